/*
 * Draws the same guide rows as the list adapter, but for a RecyclerView. onCreateViewHolder
 * inflates item_jn_list_item, the holder binds its views in its constructor, and the base adapter
 * then calls invalidateItemView for each item. Here the split line always gets the 11.7dp right
 * margin, and clicks are wired through bindOnClickListener rather than a listener on each view.
 */
package com.torbelio.android.jinnang.guidearc.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.BaseJnInfo;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.text.SimpleDateFormat;

public class JnNodeRvAdapter extends ExRvAdapter<JnNodeRvAdapter.ViewHolder, BaseJnInfo> {

    /**
     * Reached by all holders through the inner class; formats millisecond times at day precision.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent and view type are not used; every row is the same layout inflated by
        // ViewUtil.
        return new ViewHolder(ViewUtil.inflateLayout(R.layout.item_jn_list_item));
    }

    class ViewHolder extends ExRvViewHolder<BaseJnInfo> {
        @BindView(R.id.fiv_cover)
        FrescoImageView fivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_category)
        TextView tvCategory;
        @BindView(R.id.tv_update_time)
        TextView tvUpdateTime;
        @BindView(R.id.splitLine)
        View spitLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Called from the constructor so the fields are bound before the first
            // invalidateItemView call.
            initConvertView(itemView);
        }

        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            bindOnClickListener(this);
            // Applied with no flag, so every row in this adapter gets the margin.
            RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) spitLine.getLayoutParams();
            rllp.rightMargin = DensityUtil.dip2px(11.7f);
        }

        @Override
        public void invalidateItemView(int position, BaseJnInfo item) {
            // The cover is resized to 56.5 by 86.3 dp, converted to pixels.
            fivCover.resize(item.coverUrl(), DensityUtil.dip2px(56.5f), DensityUtil.dip2px(86.3f));
            tvTitle.setText(item.name());
            invalidateCategoryCountry(item.continentName(), item.countryName());
            invalidateUpdateTime(item);
        }

        private void invalidateCategoryCountry(String category, String country) {
            // Shows continent/country when both are present, otherwise the one that is non-empty,
            // and otherwise empty text so recycled rows are cleared.
            if (!TextUtil.isEmpty(category) && !TextUtil.isEmpty(country)) {
                tvCategory.setText(category + "/" + country);
            } else if (!TextUtil.isEmpty(category)) {
                tvCategory.setText(category);
            } else if (!TextUtil.isEmpty(country)) {
                tvCategory.setText(country);
            } else {
                tvCategory.setText("");
            }
        }

        private void invalidateUpdateTime(BaseJnInfo jnInfo) {
            // The local time takes priority over the remote one. Non-positive values count as
            // absent, and a row with neither shows an empty date.
            if (jnInfo.localUpdateTime() <= 0) {
                if (jnInfo.updateTime() <= 0) {
                    tvUpdateTime.setText("");
                } else {
                    tvUpdateTime.setText(tvUpdateTime.getContext().getString(R.string.fmt_update,
                            mSdf.format(jnInfo.updateTime())));
                }
            } else {
                tvUpdateTime.setText(tvUpdateTime.getContext().getString(R.string.fmt_update,
                        mSdf.format(jnInfo.localUpdateTime())));
            }
        }
    }
}
