/*
 * Renders recommended deal rows. Each row shows a cover image sized from the screen width, a today
 * tag when the item's today flag is "1", an optional subtitle tag and the name. Tapping a row logs
 * two analytics events with the deal name and opens the deal's URL if it has one.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.RecommendDealBean;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.order.utils.FrescoUtil;

/**
 * 推荐商品列表
 */
@Deprecated
public class RecommendDealAdapter extends ExAdapter<RecommendDealBean> {

    /**
     * Serves both as the analytics context and as the activity that starts the deal URL.
     */
    private Activity mActivity;

    public RecommendDealAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected ExViewHolder getViewHolder(int arg0) {

        // All rows share one holder type and layout, whatever the view type argument is.
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        SimpleDraweeView sdvImg;
        ImageView ivTodayRecommendTag;
        TextView  tvTag, tvTitle;


        @Override
        public void initConvertView(View convertView) {
            sdvImg = ((SimpleDraweeView) convertView.findViewById(R.id.sdvImg));
            ivTodayRecommendTag = (ImageView) convertView.findViewById(R.id.ivTodayRecommend);
            tvTag = (TextView) convertView.findViewById(R.id.tvTag);
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            // The listener is attached once per row view and reads mPosition only when tapped, so
            // it acts on whatever item the view is bound to at that moment.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    RecommendDealBean recommendDealBean = getItem(mPosition);

                    UmengAgent.onEvent(mActivity, "operation_articleguidemoreclick", recommendDealBean.getName());
                    UmengAgent.onEvent(mActivity, "lmhomepage_guidearticlemoreclick", recommendDealBean.getName());
                    // A deal without a URL only records the two analytics events.
                    if (TextUtil.isNotEmpty(recommendDealBean.getUrl())) {
                        ActivityUrlUtil.startActivityByHttpUrl(mActivity, recommendDealBean.getUrl());
                    }
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Any exception while binding is swallowed, and its stack trace is printed only when
            // debug logging is on. Views set before the failure keep their new values; the rest
            // keep what they showed before.
            try {
                RecommendDealBean recommendDealBean = getItem(mPosition);
                if ("1".equals(recommendDealBean.getToday())) {
                    ViewUtil.showView(ivTodayRecommendTag);
                } else {
                    ViewUtil.hideView(ivTodayRecommendTag);
                }
                // The resize target width is dip2px applied to the screen width minus dip2px(20).
                // The height is dip2px(136).
                FrescoUtil.resizeInAdapter(sdvImg, recommendDealBean.getCover(),
                        DensityUtil.dip2px(DeviceUtil.getScreenWidth() - DensityUtil.dip2px(20)),
                        DensityUtil.dip2px(136));

                // Both branches touch the tag view, so a recycled row never shows an earlier
                // item's subtitle.
                if (TextUtil.isEmpty(recommendDealBean.getSubtitle())) {
                    ViewUtil.hideView(tvTag);
                } else {
                    tvTag.setText(recommendDealBean.getSubtitle());
                    ViewUtil.showView(tvTag);
                }
                tvTitle.setText(recommendDealBean.getName());
            } catch (Exception e) {
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_discovery_recommend_deal;
        }
    }

}
