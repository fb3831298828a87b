/*
 * Widget for a coupon panel whose onCreateView returns null, so it builds no view of its own, and
 * whose click handler has an empty body.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExLayoutWidget;

/**
 * 优惠券面板
 */
public class UserDiscountWidget extends ExLayoutWidget implements View.OnClickListener{

    public UserDiscountWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... arg1) {
        return null;
    }

    @Override
    public void onClick(View v) {
    }

}
