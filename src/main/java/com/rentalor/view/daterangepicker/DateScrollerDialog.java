/*
 * Builds a title-less dialog from a layout, sets its cancel, title and sure texts from the
 * ScrollerConfig, and lets CustomDayTimeWheel wire the wheels from the same view and config. The
 * window sits at the bottom at full width. Both buttons close the dialog; only sure reports the
 * two days, read from the wheel at click time.
 */
package com.rentalor.view.daterangepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.rentalor.lib.R;
import com.rentalor.view.daterangepicker.config.ScrollerConfig;

/**
 * A bottom dialog with a start-day wheel and a finish-day wheel (CustomDayTimeWheel). "Sure"
 * hands the chosen start and finish days, in milliseconds, to the config's OnDateSetListener.
 */
public class DateScrollerDialog extends Dialog implements View.OnClickListener {

    private final ScrollerConfig mScrollerConfig;
    private final CustomDayTimeWheel mDayTimeWheel;

    public DateScrollerDialog(Context context, ScrollerConfig config) {
        super(context);
        mScrollerConfig = config;
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_scroller_rentalor, null);
        TextView cancel = (TextView) view.findViewById(R.id.tv_date_scroller_cancel);
        TextView title = (TextView) view.findViewById(R.id.tv_date_scroller_title);
        TextView sure = (TextView) view.findViewById(R.id.tv_date_scroller_sure);
        cancel.setText(config.mCancelString);
        title.setText(config.mTitleString);
        sure.setText(config.mSureString);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        mDayTimeWheel = new CustomDayTimeWheel(view, config);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public long getCurrentStartMillis() {
        // Read at call time, so it reflects wherever the start wheel stands now.
        return mDayTimeWheel.getCurrentDay().getTimeInMillis();
    }

    public long getCurrentFinishMillis() {
        return mDayTimeWheel.getCurrentFinishDay().getTimeInMillis();
    }

    @Override
    public void onClick(View v) {
        // With no callback set, sure only dismisses, just like cancel.
        if (v.getId() == R.id.tv_date_scroller_sure && mScrollerConfig.mCallback != null) {
            mScrollerConfig.mCallback.onDateSet(this, getCurrentStartMillis(), getCurrentFinishMillis());
        }
        dismiss();
    }
}
