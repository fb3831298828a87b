/*
 * Binds seven layout views by id onto OrderDealDetailActivity's fields and clears them again. The
 * constructor looks each view up in the source view, failing if it is missing or of the wrong
 * type, and unbind nulls every field and forgets the target, so it may run only once.
 */
package com.torbelio.android.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.order.view.ExScrollView;
import com.torbelio.order.R;

public class OrderDealDetailActivity_ViewBinding implements Unbinder {
    private OrderDealDetailActivity target;

    public OrderDealDetailActivity_ViewBinding(OrderDealDetailActivity target) {
        // Uses the window's decor view as the source, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDealDetailActivity_ViewBinding(OrderDealDetailActivity target, View source) {
        this.target = target;

        target.mFlHeaderInfo = Utils.findRequiredViewAsType(source, R.id.flHeaderInfo, "field 'mFlHeaderInfo'", FrameLayout.class);
        target.mFlDetailInfo = Utils.findRequiredViewAsType(source, R.id.flDetailInfo, "field 'mFlDetailInfo'", FrameLayout.class);
        target.mFlRecommends = Utils.findRequiredViewAsType(source, R.id.flRecommends, "field 'mFlRecommends'", FrameLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ExScrollView.class);
        target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'mFlTitle'", FrameLayout.class);
        target.mFlFooter = Utils.findRequiredViewAsType(source, R.id.flFooter, "field 'mFlFooter'", FrameLayout.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'mRlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OrderDealDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlHeaderInfo = null;
        target.mFlDetailInfo = null;
        target.mFlRecommends = null;
        target.mScrollView = null;
        target.mFlTitle = null;
        target.mFlFooter = null;
        target.mRlContent = null;
    }
}
