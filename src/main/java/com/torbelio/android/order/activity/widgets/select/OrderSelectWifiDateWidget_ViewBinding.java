/*
 * Connects OrderSelectWifiDateWidget to its inflated layout: the constructor fills the seven text
 * view fields and gives the four tappable rows click listeners that call the widget's handlers.
 * unbind undoes both, and it may run only once. The target and the four row views are kept only so
 * unbind can clear them.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class OrderSelectWifiDateWidget_ViewBinding implements Unbinder {
    private OrderSelectWifiDateWidget target;
    private View viewGetWifiDate;
    private View viewReturnWifiDate;
    private View viewGetWifiTime;
    private View viewReturnWifiTime;

    public OrderSelectWifiDateWidget_ViewBinding(final OrderSelectWifiDateWidget target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and typed; the quoted description names the field in the error
        // Butter Knife reports when the view is missing.
        target.mTvGetWifiDate = Utils.findRequiredViewAsType(source, R.id.tvGetWifiDate, "field 'mTvGetWifiDate'", TextView.class);
        target.mTvGetWifiTime = Utils.findRequiredViewAsType(source, R.id.tvGetWifiTime, "field 'mTvGetWifiTime'", TextView.class);
        target.mTvReturnWifiDate = Utils.findRequiredViewAsType(source, R.id.tvReturnWifiDate, "field 'mTvReturnWifiDate'", TextView.class);
        target.mTvReturnWifiTime = Utils.findRequiredViewAsType(source, R.id.tvReturnWifiTime, "field 'mTvReturnWifiTime'", TextView.class);
        target.mTvWifiDescription = Utils.findRequiredViewAsType(source, R.id.tvWifiDescription, "field 'mTvWifiDescription'", TextView.class);
        target.mTvWifiSinglePrice = Utils.findRequiredViewAsType(source, R.id.tvWifiSinglePrice, "field 'mTvWifiSinglePrice'", TextView.class);
        target.mTvWifiUseDays = Utils.findRequiredViewAsType(source, R.id.tvWifiUseDays, "field 'mTvWifiUseDays'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlGetWifiDate, "method 'getWifiDate'");
        // The row is kept so that unbind can detach its listener.
        viewGetWifiDate = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getWifiDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlReturnWifiDate, "method 'returnWifiDate'");
        viewReturnWifiDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.returnWifiDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlGetWifiTime, "method 'getWifiTime'");
        viewGetWifiTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getWifiTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlReturnWifiTime, "method 'returWifiTime'");
        viewReturnWifiTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.returWifiTime();
            }
        });
    }

    @Override
    public void unbind() {
        OrderSelectWifiDateWidget target = this.target;
        // A second unbind fails here, because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the widget's view fields are null, so any later access to them fails.
        target.mTvGetWifiDate = null;
        target.mTvGetWifiTime = null;
        target.mTvReturnWifiDate = null;
        target.mTvReturnWifiTime = null;
        target.mTvWifiDescription = null;
        target.mTvWifiSinglePrice = null;
        target.mTvWifiUseDays = null;

        // Removing the listeners stops the rows from calling back into the widget after unbind.
        viewGetWifiDate.setOnClickListener(null);
        viewGetWifiDate = null;
        viewReturnWifiDate.setOnClickListener(null);
        viewReturnWifiDate = null;
        viewGetWifiTime.setOnClickListener(null);
        viewGetWifiTime = null;
        viewReturnWifiTime.setOnClickListener(null);
        viewReturnWifiTime = null;
    }
}
