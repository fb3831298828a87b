/*
 * Fills destination topic ad cards in a RecyclerView. Each card opens the item's URL through
 * ActivityUrlUtil2 with the activity given at construction, loads its cover resized to a fixed 158
 * by 110 dp, and passes false to setGone for both name views.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.view.View;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestTopicAdAdapter extends BaseRvAdapter<MainDest.DestTopicAd.ListBean, BaseViewHolder> {

    private final Activity mActivity;

    public DestTopicAdAdapter(Activity activity) {
        super(R.layout.item_city_destination);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MainDest.DestTopicAd.ListBean item) {

        int newWidth = DensityUtil.dip2px(158);
        int newHeight = DensityUtil.dip2px(110);
        // A fresh listener is set on every bind, so a recycled card opens the URL of the item
        // bound to it now.
        helper.getView(R.id.cdItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUrlUtil2.startActivityByHttpUrl(mActivity,item.getUrl());
            }
        });

        FrescoImageView sdvCateCover = helper.getView(R.id.sdvCateCover);
        // An empty image URL skips the load, leaving whatever image the view already holds.
        if(TextUtil.isNotEmpty(item.getImg())){
            sdvCateCover.resize(item.getImg(), newWidth, newHeight);
        }

        helper.setGone(R.id.tvCnName,false);
        helper.setGone(R.id.tvEnName,false);

    }
}
