/*
 * Lets the user pick a departure date for one deal and returns it to the caller. The frame request
 * fetches departure data for the deal id given to newInstance. The result is drawn as one
 * CustomCalendar per entry, stacked in a vertical container, with day cells sized from the screen
 * width. Tapping a day that is on sale with a usable category id packs its details into a
 * ProductCategoryIntentData and finishes with RESULT_OK.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.deal.DepartureDate;
import com.torbelio.android.jinnang.bean.deal.DepartureDateCategory;
import com.torbelio.android.jinnang.bean.deal.ProductCategoryIntentData;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.view.custom_calendar.CustomCalendar;
import com.torbelio.android.jinnang.view.custom_calendar.CustomControlDelegate;
import com.torbelio.android.jinnang.view.custom_calendar.DayCellForCustomCalendar;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.text.ParseException;
import java.util.List;

public class ProductCalendarActivity extends QaHttpFrameVActivity<List<DepartureDate>> {
    /**
     * Despite its name, this key carries the deal id, both in newInstance and in initData.
     */
    private static final String INTENT_EXTRA_DATE_LIST = "INTENT_EXTRA_DATE_LIST";
    private String              dealId;
    /**
     * Result key under which the selected ProductCategoryIntentData is returned.
     */
    public static final String INTENT_EXTRA_DATE         = "INTENT_EXTRA_DATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_product_calendar);
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        dealId = getIntent().getStringExtra(INTENT_EXTRA_DATE_LIST);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.select_departure_date_please);
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Requests departure data for the deal, parsed as a list of DepartureDate, one entry per
        // calendar month shown.
        return new HttpFrameParams(DealHtpUtil.getDepartureDate(dealId), DepartureDate.class);
    }

    @Override
    protected boolean invalidateContent(List<DepartureDate> result) {
        if (!result.isEmpty()) {
            // A parse failure while building calendars is caught and printed, so months added
            // before the failure stay on screen.
            try {
                setCalendarLayout(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty list only shows a toast; no calendar is drawn.
            showToast(R.string.toast_no_category);
        }

        return result != null;
    }

    /**
     * Returns the intent rather than starting it, so the caller can launch it for a result and
     * read INTENT_EXTRA_DATE.
     */
    public static Intent newInstance(Activity activity, String dealId) {
        Intent intent = new Intent(activity, ProductCalendarActivity.class);
        intent.putExtra(INTENT_EXTRA_DATE_LIST, dealId);
        return intent;
    }

    private void setCalendarLayout(List<DepartureDate> listData) throws NumberFormatException, ParseException {
        LinearLayout llCalendarsDiv = (LinearLayout) findViewById(R.id.llCalendarsDiv);

        // Splits the screen width into seven columns after a 7dp margin, then subtracts 2.5dp per
        // cell. For example, a 1080 px screen at density 3 gives (1080 - 21) / 7 - 7.5 ≈ 143.8 px.
        float cellWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(7)) / 7f - DensityUtil.dip2px(2.5F);
        // The height comes from the unrounded width, so 143.8 px gives 215 px while the width
        // passed on is truncated to 143.
        int cellHeight = (int) (cellWidth * 1.5);//行高为宽度的1.5倍
        for (int i = 0; i < listData.size(); i++) {
            DepartureDate data = listData.get(i);
            // Calendars are appended in list order, so months appear in the order the server
            // returned them.
            llCalendarsDiv.addView(getCustomCalendarView(data, (int) cellWidth, cellHeight));
        }
    }

    private View getCustomCalendarView(DepartureDate data, int cellWidth, int cellHeight) {
        CustomCalendar calendarView = new CustomCalendar(this, cellWidth, cellHeight);
        // Year and month strings are parsed to ints; a non-numeric value throws
        // NumberFormatException up to invalidateContent's catch.
        calendarView.setCalendarDate(data.getCategory(), Integer.parseInt(data.getYear()), Integer.parseInt(data.getMonth()));
        calendarView.setDelegate(new CustomControlDelegate() {
            @Override
            public void customControlOnAction(Object contorl, Object actionTypeEnum) {
                CustomCalendar.ACTION actionEnum = (CustomCalendar.ACTION) actionTypeEnum;
                DayCellForCustomCalendar dayCell = (DayCellForCustomCalendar) contorl;
                // Only day clicks are handled; the control is cast to a day cell to read the
                // category behind that date.
                if (actionEnum == CustomCalendar.ACTION.ACTION_DAY_CLICK) {
                    DepartureDateCategory data = dayCell.getCategory();
                    callbackOnItemClick(data);
                }
            }
        });

        return calendarView;
    }

    private void callbackOnItemClick(DepartureDateCategory data) {
        // A day is accepted only when it is on sale and its cid is neither empty nor "0"; any
        // other tap is ignored and the screen stays open.
        if (data.getBuy_status() == DepartureDateCategory.BuyStatusTagEnum.BUY_STATUS_ONSALE && !TextUtils.isEmpty(data.getCid()) && !data.getCid().equals("0")) {
            selectDepartureDate(data);
        }
    }

    private void selectDepartureDate(DepartureDateCategory category) {
        ProductCategoryIntentData data = new ProductCategoryIntentData();
        data.setYear(category.getYearShow());
        data.setMonth(category.getMonthShow());
        data.setCid(category.getCid());
        data.setPrice(category.getPrice());
        // Stock is converted from string to int here; the other fields are copied as they are.
        data.setStock(Integer.parseInt(category.getStock()));
        data.setDate(category.getDate());
        data.setDays(category.getDays());
        data.setRoom_type(category.getRoom_type());
        data.setRoom_price(category.getRoom_price());
        data.setBuyLimit(category.getBuy_limit());

        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_EXTRA_DATE, data);
        // The selection is added to the launching intent and returned with RESULT_OK before the
        // screen closes.
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }
}
