/*
 * Shows one MarketTypicalBean as a full-width banner with a title and an optional split line. A
 * click logs an event and opens the bean's URL. initConvertView binds the views and computes the
 * banner width once, and each later invalidateConvertView call refreshes the row from the adapter
 * item at mPosition and remembers it for the click handler.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.MarketTypicalBean;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

public class MainDealSalesChoiceHolder extends ExViewHolderBase {
    @BindView(R.id.sdvImg)
    FrescoImageView sdvImg;
    @BindView(R.id.tvTitle)
    QaTextView tvTitle;
    @BindView(R.id.viewSplit)
    View viewSplit;

    private Activity mActivity;
    private ExAdapter mHostAdapter;
    private int width;
    private MarketTypicalBean mEntity;

    public MainDealSalesChoiceHolder(ExAdapter hostAdapter, Activity activity) {
        mHostAdapter = hostAdapter;
        mActivity = activity;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_main_deal_sales_choice;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
        // Screen width minus 15dp on each side; on a 1080px screen where 15dp is 45px, the width
        // is 1080 - 90 = 990px.
        width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) * 2;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mEntity stays null until the first successful bind, so an earlier tap does
                // nothing.
                if (mEntity != null) {
                    UmengAgent.onEvent(mActivity, "lmhomepage_guidearticleclick", mEntity.getTitle());
                    ActivityUrlUtil.startActivityByHttpUrl(mActivity, mEntity.getUrl());
                }
            }
        });
    }

    @Override
    public void invalidateConvertView() {
        // For any other item type the views keep their previous contents, and mEntity keeps the
        // previous bean.
        if (mHostAdapter.getItem(mPosition) instanceof MarketTypicalBean) {
            mEntity = (MarketTypicalBean) mHostAdapter.getItem(mPosition);
            // The height follows a 2.9:1 ratio; a width of 990px gives (int)(990 / 2.9) = 341px.
            sdvImg.resize(mEntity.getImg(), width, (int)(width / 2.9));
            tvTitle.setText(mEntity.getTitle());
            if (mEntity.isShowSplit()) {
                ViewUtil.showView(viewSplit);
            } else {
                ViewUtil.goneView(viewSplit);
            }
        }
    }
}
