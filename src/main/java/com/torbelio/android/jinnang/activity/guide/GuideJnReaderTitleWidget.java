/*
 * Finds the reader's title bar views once in onInitView and sends each button's click, by view id,
 * to a single OnTitleViewsClickListener. The reader pushes the current page's title and position
 * text in through invalidatePageInfo, and it shows or hides the map button. Visibility is tracked
 * in mIsShow, which each showOrHideByAnim call flips before QaViewAnimation fades the whole bar in
 * or out.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.jinnang.utils.QaViewAnimation;

/**
 * The reader's title bar: back, the current page's title (a tap opens the catalog), the page
 * position, and the map and feedback buttons. A tap on the page shows or hides it.
 */
public class GuideJnReaderTitleWidget extends ExViewWidget implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvIndex;
    private View mBtnMap;
    private QaViewAnimation mViewAnimation;
    /**
     * Starts true because the bar is visible when the reader opens.
     */
    private boolean mIsShow = true;
    private OnTitleViewsClickListener mListener;

    public GuideJnReaderTitleWidget(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    protected void onInitView(View view, Object... args) {
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvIndex = (TextView) view.findViewById(R.id.tvIndex);
        mBtnMap = view.findViewById(R.id.btnMap);
        view.findViewById(R.id.ivBack).setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mBtnMap.setOnClickListener(this);
        view.findViewById(R.id.btnFeedback).setOnClickListener(this);
        // One animation object fades the whole bar, using the shared alpha show and hide
        // animations.
        mViewAnimation = new QaViewAnimation(view, QaAnimUtil.getFloatViewAlphaShowAnim(), QaAnimUtil.getFloatViewAlphaHideAnim());
    }

    public void setOnTitleViewsClickListener(OnTitleViewsClickListener listener) {
        mListener = listener;
    }

    public void showOrHideMapView(boolean show) {
        if (show) {
            ViewUtil.showView(mBtnMap);
        } else {
            ViewUtil.goneView(mBtnMap);
        }
    }

    /**
     * Both strings are set as given; the caller builds the position text.
     */
    public void invalidatePageInfo(String pageTitle, String pageInfoText) {
        mTvTitle.setText(pageTitle);
        mTvIndex.setText(pageInfoText);
    }

    public boolean isShow() {
        return mIsShow;
    }

    /** Hides a shown bar and shows a hidden one; isShow tells the new state at once. */
    public void showOrHideByAnim() {
        mIsShow = !mIsShow;
        mViewAnimation.startShowOrHide(mIsShow);
    }

    @Override
    public void onClick(View v) {
        // Until a listener is set, every tap on the bar is ignored.
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                mListener.onBackViewClick(v);
                break;
            case R.id.tvTitle:
                mListener.onPageTitleViewClick(v);
                break;
            case R.id.btnMap:
                mListener.onMapViewClick(v);
                break;
            case R.id.btnFeedback:
                mListener.onFeedBackViewClick(v);
                break;
            default:
                break;
        }
    }

    public interface OnTitleViewsClickListener {
        void onBackViewClick(View view);

        void onPageTitleViewClick(View view);

        void onMapViewClick(View view);

        void onFeedBackViewClick(View view);
    }
}
