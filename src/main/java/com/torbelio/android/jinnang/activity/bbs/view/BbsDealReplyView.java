/*
 * Holds the reply and deal buttons of a partner post's bottom bar, and callers attach their own
 * click listeners. show and hide use BbsReplySelectPageView's static helpers, so both bars slide
 * the same way.
 */
package com.torbelio.android.jinnang.activity.bbs.view;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;

/**
 * 结伴帖底部栏：回复入口和当地折扣入口。
 */
public class BbsDealReplyView extends ExLayoutWidget {

    private View mBar;
    private View mReplyView;
    private View mDealView;

    public BbsDealReplyView(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_bbs_deal_reply, null);
        mBar = view.findViewById(R.id.llRoot);
        mReplyView = view.findViewById(R.id.tvReply);
        mDealView = view.findViewById(R.id.tvDeal);
        return view;
    }

    public void setReplyClick(View.OnClickListener listener) {
        mReplyView.setOnClickListener(listener);
    }

    public void setDealClick(View.OnClickListener listener) {
        mDealView.setOnClickListener(listener);
    }

    /**
     * Hides only the deal entry; the reply entry and the bar stay as they are.
     */
    public void hideDeal() {
        mDealView.setVisibility(View.GONE);
    }

    public void show(boolean animate) {
        BbsReplySelectPageView.showBar(mBar, animate);
    }

    public void hide(boolean animate) {
        BbsReplySelectPageView.hideBar(mBar, animate);
    }
}
