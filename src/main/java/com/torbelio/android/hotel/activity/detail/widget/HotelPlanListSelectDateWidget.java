/*
 * Shows the dates, night count and guest counts for the price-plan list, built from a
 * HotelDetailSelectDateEntity. onCreateView inflates the layout and binds the five text fields
 * through ButterKnife, so invalidateContentView works only after the view has been created.
 * invalidateContentView first fills the date and night views through setDate, then writes the
 * adult and child counts and picks the child text colour.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.TimeUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.ViewUtil;
import com.torbelio.android.order.view.ExLayoutWidget;

/**
 * 价格日期组件
 */
public class HotelPlanListSelectDateWidget extends ExLayoutWidget {

    @BindView(4442)
    TextView tvStartDate;
    @BindView(4263)
    TextView tvEndDate;
    @BindView(4238)
    TextView tvDays;
    @BindView(4178)
    TextView tvAdultCount;
    @BindView(4200)
    TextView tvChildCount;

    public HotelPlanListSelectDateWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View view = ViewUtil.inflateLayout(R.layout.qh_view_hotel_plan_list_select_date);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Reads every value from selectDateEntity with no null check, so the caller must pass a
     * non-null entity.
     */
    public void invalidateContentView(HotelDetailSelectDateEntity selectDateEntity) {
        setDate(selectDateEntity.getI_startDateInMillis(), selectDateEntity.getI_endDateInMillis());
        tvAdultCount.setText(selectDateEntity.getAdultCount() + getActivity().getResources().getString(R.string.passenger_adult));
        tvChildCount.setText(selectDateEntity.getChildrenCount() + getActivity().getResources().getString(R.string.child));
        // A child count of zero is drawn in the translucent black_trans60 colour so that it looks
        // muted; any count above zero uses solid black.
        int color = selectDateEntity.getChildrenCount() > 0 ? getActivity().getResources().getColor(R.color.black) : getActivity().getResources().getColor(R.color.black_trans60);
        tvChildCount.setTextColor(color);
    }

    /**
     * Each date is shown as its month and day in bold, followed by " 周" and the weekday text that
     * TimeUtil.getWeekTip gives for that date.
     */
    private void setDate(long inDate, long outDate) {

        SpannableStringBuilder inDateSb = new SpannableStringUtils.Builder().append(TimeUtil.getFormatMonthDay2(inDate)).setBold().append(" 周").append(TimeUtil.getWeekTip(inDate)).create();
        tvStartDate.setText(inDateSb);

        SpannableStringBuilder outDateSb = new SpannableStringUtils.Builder().append(TimeUtil.getFormatMonthDay2(outDate)).setBold().append(" 周").append(TimeUtil.getWeekTip(outDate)).create();
        tvEndDate.setText(outDateSb);

        // The night count is the day difference between check-in and check-out with 晚 added, so a
        // difference of 2 shows "2晚".
        String days = HotelJumpUtils.getDayDiff(inDate, outDate) + "晚";
        tvDays.setText(days);
    }
}
