/*
 * Binds the date-selection activity's calendar, day labels, underline views and select bar to its
 * fields, and sends debounced taps on the departure bar to onDepartDateClick. The one-argument
 * constructor looks views up in the window's decor view, and unbind then clears every field and
 * the listener so the activity is no longer referenced.
 */
package com.torbelio.android.jinnang.activity.deal.filter.ctrip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.library.calendar.CalendarPickerView;

public class CtripSelectDateActivity_ViewBinding implements Unbinder {
    private CtripSelectDateActivity target;

    private View viewLlLeft;

    /**
     * Looks views up from the decor view, so the activity's layout must already be set, or the
     * required lookups fail.
     */
    public CtripSelectDateActivity_ViewBinding(CtripSelectDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CtripSelectDateActivity_ViewBinding(final CtripSelectDateActivity target, View source) {
        this.target = target;

        target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarPickerView'", CalendarPickerView.class);
        target.tvDepartDay = Utils.findRequiredViewAsType(source, R.id.tvDepartDay, "field 'tvDepartDay'", TextView.class);
        target.tvBackDay = Utils.findRequiredViewAsType(source, R.id.tvBackDay, "field 'tvBackDay'", TextView.class);
        target.vDepartDayBottom = Utils.findRequiredView(source, R.id.v_left, "field 'vDepartDayBottom'");
        target.vRightDayBottom = Utils.findRequiredView(source, R.id.v_right, "field 'vRightDayBottom'");
        target.llBar = Utils.findRequiredViewAsType(source, R.id.llSelectBar, "field 'llBar'", LinearLayout.class);

        // Kept in a field only so unbind can detach its listener; a tap here reaches the activity
        // through the debounced listener.
        viewLlLeft = Utils.findRequiredView(source, R.id.ll_left, "method 'onDepartDateClick'");
        viewLlLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDepartDateClick();
            }
        });
    }

    @Override
    public void unbind() {
        CtripSelectDateActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of silently clearing fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarPickerView = null;
        target.tvDepartDay = null;
        target.tvBackDay = null;
        target.vDepartDayBottom = null;
        target.vRightDayBottom = null;
        target.llBar = null;

        // Removing the listener drops the anonymous class, which holds the activity.
        viewLlLeft.setOnClickListener(null);
        viewLlLeft = null;
    }
}
