/*
 * Recycler adapter that shows HotCity entries as fixed-size cards. Each holder inflates the card
 * layout, lets ButterKnife fill its annotated fields, and registers rootLayout for click
 * callbacks. On each bind it shows or hides the open marker, loads the cover photo at the card's
 * pixel size, and sets the Chinese and English names.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.HotCity;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestDestinationRvSubItemAdapter extends ExRvAdapter<DestDestinationRvSubItemAdapter.ViewHolder, HotCity> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateLayout(parent, R.layout.item_dest_country_destination_hot));
    }

    class ViewHolder extends ExRvViewHolder<HotCity> {

        private int width, height;

        @BindView(R.id.openIcon)
        ImageView openIcon;

        @BindView(R.id.rootLayout)
        ConstraintLayout rootLayout;

        @BindView(R.id.sdvCover)
        FrescoImageView sdvCover;

        @BindView(R.id.tvCnName)
        TextView tvCnName;

        @BindView(R.id.tvEnName)
        TextView tvEnName;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to come first: rootLayout stays null until ButterKnife.bind fills it,
            // and bindOnClickListener needs it.
            ButterKnife.bind(this, itemView);
            bindOnClickListener(this, itemView, rootLayout);

            // The cover size is converted from 104×69 dp to pixels once per holder and reused on
            // every bind.
            width = DensityUtil.dip2px(104);
            height = DensityUtil.dip2px(69);
        }


        @Override
        public void invalidateItemView(int position, HotCity hotCity) {

            // Both branches are needed because holders are recycled, and a reused card would
            // otherwise keep the previous city's icon state.
            if (hotCity.isOpen()) {
                ViewUtil.showView(openIcon);
            } else {
                ViewUtil.hideView(openIcon);
            }

            // resize asks for the photo at the card's pixel size rather than at whatever size the
            // source has.
            sdvCover.resize(hotCity.getPhoto(), width, height);

            tvCnName.setText(hotCity.getCnname());
            tvEnName.setText(hotCity.getEnname());
            // An empty English name collapses the line with GONE, so it takes no space; a
            // non-empty one must set VISIBLE again on reused cards.
            tvEnName.setVisibility(TextUtil.isEmpty(hotCity.getEnname()) ? View.GONE : View.VISIBLE);

        }


    }
}
