/*
 * Binds the fields of MainDealSalesRecommendHolder to views found in source and sends taps on both
 * card containers to target.onItemClick. unbind nulls every bound field, detaches both click
 * listeners and drops the target. The two clickable containers are also kept in their own fields,
 * so unbind can detach their listeners after it has cleared the target's fields.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealSalesRecommendHolder_ViewBinding<T extends MainDealSalesRecommendHolder> implements Unbinder {
    protected T target;

    /**
     * These references are kept separately from the target so the listeners can still be removed
     * after unbind has nulled target.rlLeft and target.rlRight.
     */
    private View viewRlLeft;
    private View viewRlRight;

    @UiThread
    public MainDealSalesRecommendHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // An untyped lookup comes first because the same view gets both the typed field and the
        // listener. The message names both the field and the method for the error text.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onItemClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        viewRlLeft = view;
        // ButterKnife's debouncing listener ignores further taps until the reset it posts after
        // the first tap has run. This prevents a double tap from opening the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on, and the holder uses its id to tell left from
                // right.
                target.onItemClick(v);
            }
        });
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleLeft, "field 'tvLeftTitle'", TextView.class);
        target.tvLeftPrice = Utils.findRequiredViewAsType(source, R.id.tvPriceLeft, "field 'tvLeftPrice'", TextView.class);
        target.fivLeft = Utils.findRequiredViewAsType(source, R.id.fivPivLeft, "field 'fivLeft'", FrescoImageView.class);

        // The right container gets the same lookup, cast and listener as the left one.
        view = Utils.findRequiredView(source, R.id.rlRight, "field 'rlRight' and method 'onItemClick'");
        target.rlRight = Utils.castView(view, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
        viewRlRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvRightTitle'", TextView.class);
        target.tvRightPrice = Utils.findRequiredViewAsType(source, R.id.tvPriceRight, "field 'tvRightPrice'", TextView.class);
        target.fivRight = Utils.findRequiredViewAsType(source, R.id.fivPivRight, "field 'fivRight'", FrescoImageView.class);
        // The discount labels need no listener, so a direct typed lookup is enough.
        target.tvDiscountLeft = Utils.findRequiredViewAsType(source, R.id.tvDiscountLeft, "field 'tvDiscountLeft'", TextView.class);
        target.tvDiscountRight = Utils.findRequiredViewAsType(source, R.id.tvDiscountRight, "field 'tvDiscountRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard rejects a second unbind of the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlLeft = null;
        target.tvLeftTitle = null;
        target.tvLeftPrice = null;
        target.fivLeft = null;
        target.rlRight = null;
        target.tvRightTitle = null;
        target.tvRightPrice = null;
        target.fivRight = null;
        target.tvDiscountLeft = null;
        target.tvDiscountRight = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewRlRight.setOnClickListener(null);
        viewRlRight = null;

        // Cleared last, so the guard above rejects any later call.
        this.target = null;
    }
}
