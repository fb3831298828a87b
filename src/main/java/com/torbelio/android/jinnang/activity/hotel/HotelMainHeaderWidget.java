/*
 * A header view for the hotel main screen with a destination picker, check-in and check-out date
 * rows, and a search button. It does not handle the taps itself; every click goes through
 * callbackWidgetViewClickListener, so the host decides what each view does. The host then writes
 * results back through setChooseCityViewText and invalidateDateViews.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTimeUtil;

import java.util.Calendar;

/**
 * package:com.torbelio.android.jinnang.activity.hotel
 */
public class HotelMainHeaderWidget extends ExLayoutWidget implements View.OnClickListener {

    /**
     * These view references are bound in onCreateView, so the setters below only work after the
     * view has been created.
     */
    private RelativeLayout mRlChooseDest;
    private TextView mTvDestCity;
    private TextView mTvStartTime, mTvEndTime;
    private TextView mTvStartWeek, mTvEndWeek;

    public HotelMainHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // The layout is inflated with a null parent, and the root view is returned to
        // ExLayoutWidget as this widget's content.
        View view = activity.getLayoutInflater().inflate(R.layout.act_hotel_main_header, null);
        LinearLayout llBookInfoDiv = (LinearLayout) view.findViewById(R.id.llBookInfoDiv);
        llBookInfoDiv.setBackgroundResource(R.drawable.bg_hotel_main);
        mRlChooseDest = (RelativeLayout) view.findViewById(R.id.rlChooseDest);
        mRlChooseDest.setOnClickListener(this);
        mTvDestCity = (TextView) view.findViewById(R.id.tvChooseDest);
        // The whole row is the click target for each date, while the inner text views only display
        // values.
        view.findViewById(R.id.id_Rl_hotel_choose_begintime).setOnClickListener(this);
        mTvStartTime = (TextView) view.findViewById(R.id.tv_hotel_start_date);
        mTvStartWeek = (TextView) view.findViewById(R.id.tv_start_date_in_week);

        view.findViewById(R.id.id_Rl_hotel_choose_leavetime).setOnClickListener(this);
        mTvEndTime = (TextView) view.findViewById(R.id.tv_hotel_end_date);
        mTvEndWeek = (TextView) view.findViewById(R.id.tv_end_date_in_week);

        view.findViewById(R.id.tvSearchHotel).setOnClickListener(this);
        return view;
    }

    public boolean isChooseCityViewTextEmpty() {
        // The host can use this to tell whether a destination has been chosen yet.
        return ViewUtil.checkTextViewEmpty(mTvDestCity);
    }

    public void setChooseCityViewText(String cityName) {
        mTvDestCity.setText(cityName);
    }

    /**
     * Both calendars must be non-null because each one is read for date text and milliseconds.
     */
    public void invalidateDateViews(Calendar cldStart, Calendar cldEnd) {
        mTvStartTime.setText(QaTimeUtil.getCalendarTimeToString(cldStart));
        mTvStartWeek.setText(QaTimeUtil.getDayWeek(cldStart.getTimeInMillis()));

        // The end date line adds the night count between the two calendars, formatted with the
        // fmt_total_nights string resource.
        mTvEndTime.setText(QaTimeUtil.getCalendarTimeToString(cldEnd) + " "
                + mTvEndTime.getContext().getString(R.string.fmt_total_nights,
                Integer.toString(QaTimeUtil.getDaysBettweenCalendar(cldStart, cldEnd))));
        mTvEndWeek.setText(QaTimeUtil.getDayWeek(cldEnd.getTimeInMillis()));
    }

    @Override
    public void onClick(View v) {
        // All registered views share this listener, so the host must tell the clicks apart by the
        // view's id.
        callbackWidgetViewClickListener(v);
    }

}
