/*
 * Binds the view fields of DesLocalRushBuyActivity to views found in its layout and clears them
 * again later. Either constructor looks up five required views by id and stores them straight into
 * the activity's fields. unbind then nulls those fields and the stored target, so one binding
 * instance can be released only once.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

/**
 * 本地产品
 */
public class DesLocalRushBuyActivity_ViewBinding implements Unbinder {
    private DesLocalRushBuyActivity target;

    @UiThread
    public DesLocalRushBuyActivity_ViewBinding(DesLocalRushBuyActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DesLocalRushBuyActivity_ViewBinding(DesLocalRushBuyActivity target, View source) {
        this.target = target;

        target.mLlTabs = Utils.findRequiredViewAsType(source, R.id.llTabs, "field 'mLlTabs'", LinearLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
        target.mFlBuyListContainer = Utils.findRequiredViewAsType(source, R.id.flBuyListContainer, "field 'mFlBuyListContainer'", FrameLayout.class);
        target.mFlRecommendContainer = Utils.findRequiredViewAsType(source, R.id.flRecommendContainer, "field 'mFlRecommendContainer'", FrameLayout.class);
        target.mRlBuyListContent = Utils.findRequiredViewAsType(source, R.id.rlBuyListContent, "field 'mRlBuyListContent'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DesLocalRushBuyActivity target = this.target;
        // A second unbind finds the target already nulled and throws rather than silently clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlTabs = null;
        target.mViewLine = null;
        target.mFlBuyListContainer = null;
        target.mFlRecommendContainer = null;
        target.mRlBuyListContent = null;
    }
}
