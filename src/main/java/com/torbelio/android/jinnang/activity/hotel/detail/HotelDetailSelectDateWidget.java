/*
 * Inflates the stay summary layout, binds its views with ButterKnife, and redraws them from a
 * HotelDetailSelectDateEntity on each invalidateContentView call. That call formats both dates and
 * the nights count through setDate, writes the adult and child counts, and picks the tip state
 * from the entity's loading and empty-supplier flags. onCreateView must run before any invalidate
 * call, because the bound fields are null until then.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.rentalor.util.TimeUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.ViewUtil;
import com.torbelio.android.order.view.ExLayoutWidget;

/**
 * Stay summary row: check-in and check-out dates, number of nights, guest counts, and a loading or
 * no-supplier tip.
 */
public class HotelDetailSelectDateWidget extends ExLayoutWidget {
    /**
     * ButterKnife.bind in onCreateView fills these fields, so they must stay non-private and
     * non-final.
     */
    @BindView(R.id.llSelectDate)
    LinearLayout   llSelectDate;
    @BindView(R.id.tvStartDate)
    TextView       tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView       tvEndDate;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.llCounts)
    LinearLayout         llCounts;
    @BindView(R.id.tvAdultCount)
    TextView             tvAdultCount;
    @BindView(R.id.tvChildCount)
    TextView             tvChildCount;
    @BindView(R.id.flTip)
    FrameLayout          flTip;
    @BindView(R.id.llProgressDiv)
    LinearLayout         llProgressDiv;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView loadingView;
    @BindView(R.id.llContent)
    LinearLayout         llContent;
    @BindView(R.id.ivEmptyTip)
    ImageView            ivEmptyTip;

    public HotelDetailSelectDateWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        final View contentView = ViewUtil.inflateLayout(R.layout.qh_view_hotel_detail_select_date);
        // Binds against the inflated view rather than the activity, so ids are looked up only
        // inside this layout.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * entity must not be null. If both loading and empty-supplier are set, loading wins and the
     * empty image is hidden.
     */
    public void invalidateContentView(HotelDetailSelectDateEntity entity) {
        // The entity holds the dates in milliseconds; setDate formats them with TimeUtil.
        setDate(entity.getI_startDateInMillis(), entity.getI_endDateInMillis());
        // The count and the label are joined with no space, so 2 adults reads "2" followed by the
        // adult label.
        tvAdultCount.setText(entity.getAdultCount() + getActivity().getResources().getString(R.string.passenger_adult));
        // The child count is joined the same way; with 0 children it reads "0" plus the child
        // label.
        tvChildCount.setText(entity.getChildrenCount() + getActivity().getResources().getString(R.string.child));

        // The child count is dimmed at 0 and shown in full black when any children are included.
        int color = entity.getChildrenCount() > 0 ? getActivity().getResources().getColor(R.color.black) :
                getActivity().getResources().getColor(R.color.black_trans60);
        tvChildCount.setTextColor(color);

        if (entity.isI_emptySupplier() || entity.isI_loading()) {
            ViewUtil.showView(flTip);
            if (entity.isI_loading()) {
                ViewUtil.showView(llProgressDiv);
                ViewUtil.hideView(ivEmptyTip);
            } else {
                ViewUtil.hideView(llProgressDiv);
                ViewUtil.showView(ivEmptyTip);
            }
        } else {
            // With neither flag set, the whole tip frame is gone and takes no space.
            ViewUtil.goneView(flTip);
        }
    }

    /**
     * Each date reads as bold month-day followed by a weekday, e.g. a bold date then " 周" and the
     * weekday tip. The nights label is the day difference computed by HotelJumpUtils.getDayDiff.
     */
    private void setDate(long startDateInMillis, long endDateInMillis) {
        SpannableStringBuilder startString = new SpannableStringUtils.Builder()
                .append(TimeUtil.getFormatMonthDay2(startDateInMillis))
                .setBold()
                .append(" 周")
                .append(TimeUtil.getWeekTip(startDateInMillis)).create();
        tvStartDate.setText(startString);
        SpannableStringBuilder endString = new SpannableStringUtils.Builder()
                .append(TimeUtil.getFormatMonthDay2(endDateInMillis))
                .setBold()
                .append(" 周")
                .append(TimeUtil.getWeekTip(endDateInMillis)).create();
        tvEndDate.setText(endString);
        // The nights text is the getDayDiff result followed by 晚; a result of 3 reads "3晚".
        tvDays.setText(HotelJumpUtils.getDayDiff(startDateInMillis, endDateInMillis) + "晚");
    }
}
