/*
 * Binds CityReads.CityReadItem entries into item_dest_city_detail_mguide rows. initConvertView
 * finds the card, cover, avatar, badge and title views once per holder. It then forwards taps on
 * the card and the avatar to callbackOnItemViewClickListener, together with the holder's current
 * position. invalidateConvertView reads the item at mPosition on every bind and sets the cover,
 * the title and the avatar. It also sets the badge visibility from the author fields.
 */
package com.torbelio.android.jinnang.adapter.dest;

import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityReads;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 城市详情
 */
public class CityDetailAdapterBK extends ExAdapter<CityReads.CityReadItem> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new DataViewHolder();
    }

    private class DataViewHolder extends ExViewHolderBase {

        private CardView        cardView;
        private FrescoImageView sdvCateCover;
        private FrescoImageView sdvUserHead;
        private FrescoImageView sdvUserAuth;
        private TextView        tvCateName;

        @Override
        public void initConvertView(View convertView) {
            // These lookups do not check for null, so each id must exist in the row layout for the
            // listeners below to attach.
            cardView = convertView.findViewById(R.id.cardView);
            sdvCateCover = convertView.findViewById(R.id.sdvCateCover);
            sdvUserHead = convertView.findViewById(R.id.ivUserHead);
            sdvUserAuth = convertView.findViewById(R.id.ivUserAuth);
            tvCateName = convertView.findViewById(R.id.tvCateName);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            // Avatar taps go through the same callback as card taps; the view argument tells the
            // listener which one was hit.
            sdvUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_city_detail_mguide;
        }

        @Override
        public void invalidateConvertView() {
            // getItem is trusted to return an item here, since its fields are read without a null
            // check.
            CityReads.CityReadItem item = getItem(mPosition);
            // The cover request uses the screen width as its target size.
            sdvCateCover.setImageURI(item.getCover(), DeviceUtil.getScreenWidth());
            if (TextUtil.isNotEmpty(item.getAuthor_avatar())) {
                sdvUserHead.setImageURI(item.getAuthor_avatar());
                ViewUtil.showView(sdvUserHead);
                // Only the string "1" shows the badge; any other value, including null, sets it to
                // GONE.
                sdvUserAuth.setVisibility("1".equals(item.getUser_auth()) ? View.VISIBLE : View.GONE);
            } else {
                // With no avatar URL, the default picture is set and then both avatar and badge
                // are removed from the layout.
                sdvUserHead.setImageURI(R.drawable.ic_def_user_small);
                ViewUtil.goneView(sdvUserHead);
                ViewUtil.goneView(sdvUserAuth);
            }
            tvCateName.setText(item.getTitle());
        }
    }
}
