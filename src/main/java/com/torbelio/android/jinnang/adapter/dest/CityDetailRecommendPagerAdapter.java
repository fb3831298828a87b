/*
 * Pager adapter in which each page shows one recommend tag group as a set of image-and-title
 * tiles. getItem builds a fresh view and holder for each page, binds it at once and tags the view
 * with its holder. Tapping a tile sends that tile's list entry to the listener registered through
 * setOnSubItemViewClickListener.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 目的地-城市详情-活动
 */
public class CityDetailRecommendPagerAdapter extends ExPagerAdapter<CityDetail.CityRecommendTagBean> {
    /**
     * Shared by all pages and read at click time, so a listener set after the pages are built
     * still receives taps.
     */
    private OnSubItemViewClickListener mSubItemClickListener;

    @Override
    protected View getItem(ViewGroup container, int position) {
        DataViewHolder dataViewHolder = new DataViewHolder();
        // A new view is inflated for every page request; no earlier page view is reused here.
        View contentView = ViewGroup.inflate(container.getContext(), dataViewHolder.getConvertViewRid(), null);
        dataViewHolder.initConvertView(contentView);
        dataViewHolder.invalidateConvertView(position);
        contentView.setTag(dataViewHolder);
        return contentView;
    }

    private class DataViewHolder extends ExViewHolderBase {
        private RelativeLayout rlRootDiv;

        @Override
        public void invalidateConvertView() {
            final CityDetail.CityRecommendTagBean data = getItem(mPosition);
            // Binds child i of the root div to entry i. The layout must therefore hold at least as
            // many LinearLayout children as there are entries, each with the image at index 0 and
            // the title at index 1. Children beyond the entry count are left as they are.
            for (int i = 0; i < CollectionUtil.size(data.getLists()); i++) {
                final LinearLayout linearLayout = (LinearLayout) rlRootDiv.getChildAt(i);
                FrescoImageView fivImage = (FrescoImageView) linearLayout.getChildAt(0);
                TextView tvTitle = (TextView) linearLayout.getChildAt(1);
                ViewUtil.showView(fivImage);
                ViewUtil.showView(tvTitle);
                // The image is requested at half the screen width.
                fivImage.setImageURI(data.getLists().get(i).getPhoto(), DeviceUtil.getScreenWidth() / 2);
                tvTitle.setText(data.getLists().get(i).getTag_name());
                // Each tile's listener captures its own entry, so a tap reports that entry and not
                // the page.
                setOnClickListener(linearLayout, data.getLists().get(i));
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_dest_city_detail_recommend;
        }

        @Override
        public void initConvertView(View convertView) {
            rlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlDiv);
        }

        private void setOnClickListener(View view, final CityDetail.CityRecommendTagBean.ListsBean data) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSubItemClickListener != null) {
                        mSubItemClickListener.onSubItemClick(data);
                    }
                }
            });
        }
    }


    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOnSubItemViewClickListener(OnSubItemViewClickListener subItemClickListener) {
        if (subItemClickListener != null) {
            mSubItemClickListener = subItemClickListener;
        }
    }

    public interface OnSubItemViewClickListener<V> {
        void onSubItemClick(V obj);
    }
}
