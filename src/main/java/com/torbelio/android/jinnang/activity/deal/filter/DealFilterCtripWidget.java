/*
 * Drives a flight-search form with a one-way/round-trip toggle, departure and destination cities,
 * and departure and return dates shown as "MM月dd日" plus a weekday. onCreateView binds the views
 * and starts departure at today and return three days later. City, date, search and swap-place
 * clicks are all handed on through callbackWidgetViewClickListener. The host reads the chosen
 * dates back with getDepartDay and getBackDay, and sets them with setDeapartDate and setBackDate.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DealFilterCtripWidget extends ExLayoutWidget {

    @BindView(R.id.tvOneWay)
    TextView     tvOneWay;
    @BindView(R.id.tvRoundTrip)
    TextView     tvRoundTrip;
    @BindView(R.id.tvDepartCity)
    TextView     tvDepartCity;
    @BindView(R.id.tvDestCity)
    TextView     tvDestCity;
    @BindView(R.id.tvDepartDay)
    TextView     tvDepartDay;
    @BindView(R.id.tvDepartWeekday)
    TextView     tvDepartWeekday;
    @BindView(R.id.tvBackDay)
    TextView     tvBackDay;
    @BindView(R.id.tvBackWeekday)
    TextView     tvBackWeekday;

    @BindView(R.id.rlDepartDate)
    RelativeLayout rlDepartDate;
    @BindView(R.id.rlBackDate)
    RelativeLayout rlBackDate;

    /**
     * Both calendars are created in onCreateView, so the date setters and getters need the view to
     * exist first.
     */
    Calendar       departCalendar;
    Calendar       backCalendar;

    /**
     * Starts in one-way mode; the two click handlers keep this flag, the tab backgrounds and the
     * return-date row in step.
     */
    boolean    isOneWay  = true;

    public DealFilterCtripWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = ViewUtil.inflateLayout(R.layout.view_deal_filter_ctrip_flight);
        // Binding must come before any field access below, since the TextViews are filled in by
        // the bind call.
        ButterKnife.bind(this, contentView);

        departCalendar = Calendar.getInstance();

        tvDepartDay.setText(getTime(departCalendar));
        tvDepartWeekday.setText(getWeek(departCalendar));

        backCalendar = Calendar.getInstance();
        // Adding days rolls across months, so Jan 30 becomes Feb 2.
        backCalendar.add(Calendar.DAY_OF_MONTH, 3);
        tvBackDay.setText(getTime(backCalendar));
        tvBackWeekday.setText(getWeek(backCalendar));

        return contentView;
    }

    /**
     * One handler serves six views; the host tells them apart by the id of the view it receives.
     */
    @OnClick({R.id.tvDepartCity, R.id.tvDestCity, R.id.rlDepartDate, R.id.rlBackDate, R.id.tvSearchFlight, R.id.ivExchangePlace})
    public void onClick(View view) {
        callbackWidgetViewClickListener(view);
    }

    @OnClick(R.id.tvOneWay)
    public void onOneWayClick() {
        // A repeated tap on the already selected tab does nothing.
        if (isOneWay) {
            return;
        }
        isOneWay = true;
        tvOneWay.setBackgroundResource(R.color.white_normal);
        tvRoundTrip.setBackgroundResource(R.color.bg_gray_item);
        ViewUtil.goneView(rlBackDate);
    }

    @OnClick(R.id.tvRoundTrip)
    public void onRoundTripClick() {
        // Only switches when currently one-way, so a second tap on round trip changes nothing.
        if (isOneWay) {
            isOneWay = false;
            tvOneWay.setBackgroundResource(R.color.bg_gray_item);
            tvRoundTrip.setBackgroundResource(R.color.white_normal);
            ViewUtil.showView(rlBackDate);
        }
    }

    /**
     * A null calendar gives an empty string. Otherwise March 5 formats as "03月05日".
     */
    private String getTime(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(date);
    }

    String getDepartDay() {
        return QaTimeUtil.getTimeWithoutChinaToString(departCalendar);
    }

    String getBackDay() {
        return QaTimeUtil.getTimeWithoutChinaToString(backCalendar);
    }

    /**
     * Setting a departure always resets the return to three days later, discarding an earlier
     * return choice. Call setBackDate afterwards to keep one.
     */
    void setDeapartDate(Date date) {
        departCalendar.setTime(date);
        tvDepartDay.setText(getTime(departCalendar));
        tvDepartWeekday.setText(getWeek(departCalendar));

        backCalendar.setTime(date);
        backCalendar.add(Calendar.DATE, 3);
        tvBackDay.setText(getTime(backCalendar));
        tvBackWeekday.setText(getWeek(backCalendar));
    }

    void setBackDate(Date date) {
        backCalendar.setTime(date);
        tvBackDay.setText(getTime(backCalendar));
        tvBackWeekday.setText(getWeek(backCalendar));
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the array.
     * Example: Wednesday is 4, giving index 3, "周三".
     */
    private String getWeek(Calendar calendar) {
        String[] week = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return week[w];
    }
}
