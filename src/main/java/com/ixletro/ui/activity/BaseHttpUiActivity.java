/*
 * Adds a loading view and a tip view over the content frame before the subclass templates run,
 * then switches among them with show and hide calls. The tip's button leads through onTipViewClick
 * to doOnRetry, which subclasses override to reload.
 */
package com.ixletro.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixletro.R;
import com.ixletro.ui.view.ExTipView;
import com.ixletro.ui.view.JLoadingView;

/**
 * An activity with the states of a load over its content: loading, content, failure tip and empty tip.
 */
public abstract class BaseHttpUiActivity extends BaseUiActivity {

    public static final int TIP_TYPE_FAILED = 0;
    public static final int TIP_TYPE_EMPTY = 1;

    protected View mTipView;
    protected View mLoadingView;

    @Override
    protected void onInitTemplate() {
        FrameLayout parent = getContentParent();
        mLoadingView = getLoadingView();
        mLoadingView.setVisibility(View.GONE);
        // Inserted at index 1, above the content at 0. The tip view added next also goes to index
        // 1, so the order becomes content, tip, loading, then the title bar on top. Both overlays
        // fill the whole frame, including the area under the bar.
        parent.addView(mLoadingView, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addTipView(parent);
        // Called last so initData and the other templates can already call showLoading or the tip
        // methods.
        super.onInitTemplate();
    }

    /** Adds the tip view over the content, hidden; a screen may put its own. */
    public void addTipView(FrameLayout parentView) {
        mTipView = getTipView();
        mTipView.setVisibility(View.GONE);
        parentView.addView(mTipView, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    public View getTipView() {
        ExTipView tipView = new ExTipView(this);
        tipView.getButton().setOnClickListener(v -> onTipViewClick());
        return tipView;
    }

    public View getLoadingView() {
        return JLoadingView.get(this);
    }

    /** 0 shows the failure tip, 1 the empty tip. */
    public void setTipType(int tipType) {
        // A custom tip view from an overridden getTipView gets no image change.
        if (mTipView instanceof ExTipView) {
            // Any value other than TIP_TYPE_EMPTY shows the failure image.
            if (tipType == TIP_TYPE_EMPTY) {
                ((ExTipView) mTipView).setTipDisableView(R.drawable.ic_tip_empty_ixletro);
            } else {
                ((ExTipView) mTipView).setTipFaildView(R.drawable.ic_tip_failed_ixletro);
            }
        }
    }

    /** The tip's reload button. */
    protected void onTipViewClick() {
        doOnRetry();
    }

    protected void doOnRetry() {
    }

    /** The image of the failure tip. */
    public int getErrorTipResId() {
        return R.drawable.ic_tip_failed_ixletro;
    }

    public void showLoading() {
        // The tip is hidden first, but the content keeps whatever state it has.
        hideTipView();
        showView(mLoadingView);
    }

    public void hideLoading() {
        goneView(mLoadingView);
    }

    public void showContent() {
        hideTipView();
        showView(getContentView());
    }

    public void hideContent() {
        // INVISIBLE, so the content keeps its space in the layout.
        hideView(getContentView());
    }

    public void showErrorTip() {
        setTipType(TIP_TYPE_FAILED);
        // Loading and content are left as they are, and the tip draws over the content.
        showView(mTipView);
    }

    public void showEmptyTip() {
        setTipType(TIP_TYPE_EMPTY);
        showView(mTipView);
    }

    public void hideTipView() {
        goneView(mTipView);
    }
}
