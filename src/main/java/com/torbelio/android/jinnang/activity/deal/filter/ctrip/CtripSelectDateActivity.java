/*
 * Lets the user pick a departure date, or a departure and return pair, on a calendar that runs
 * from today to one year ahead, and hands the choice back to the caller as the activity result.
 * Launch extras set the mode. In one-way mode with both airports given, it requests fares for a
 * three-month window and adds a price decorator: the domestic request when both airports report
 * `getDinfo().getCid()` of 1, the international one otherwise. The view's decorator list starts
 * with the today decorator, and the holiday and price decorators are appended as their responses
 * arrive. `mDepartDate` and `isSelectingDepartDate` drive both the selectable-date filter and the
 * date-selected listener.
 */
package com.torbelio.android.jinnang.activity.deal.filter.ctrip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.common.HolidayInfo;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsResponseBean.CtripAirport;
import com.torbelio.android.jinnang.bean.ctrip.CtripChinaPricesResponseBean;
import com.torbelio.android.jinnang.bean.ctrip.CtripInternationalFlightPricesResponseBean;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.CtripHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.library.calendar.CalendarCellDecorator;
import com.torbelio.android.library.calendar.CalendarCellView;
import com.torbelio.android.library.calendar.CalendarPickerView;
import com.torbelio.android.library.calendar.DefaultDayViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CtripSelectDateActivity extends QaHttpFrameVActivity {

    @BindView(R.id.tvDepartDay)
    TextView                 tvDepartDay;
    @BindView(R.id.tvBackDay)
    TextView                 tvBackDay;
    /**
     * Underline under the departure tab, visible while the next tap sets the departure date.
     */
    @BindView(R.id.v_left)
    View                     vDepartDayBottom;
    /**
     * Underline under the return tab, visible while the next tap sets the return date.
     */
    @BindView(R.id.v_right)
    View                     vRightDayBottom;

    @BindView(R.id.calendar_view)
    CalendarPickerView       calendarPickerView;
    /**
     * Bar holding both date tabs; it is gone in one-way mode, where only a single date is picked.
     */
    @BindView(R.id.llSelectBar)
    LinearLayout             llBar;

    /**
     * Comes from the launch extra and is cleared by `onDepartDateClick`. It is the lower bound in
     * `cellDateIsSelectable` and the start of the fare window.
     */
    private Date             mDepartDate;
    private Date             mBackDate;

    /**
     * True means the next tap sets the departure date, false means it sets the return date. Only
     * `showBackDateBottomLine` and `showDepartDateBottomLine` flip it after launch, and whenever
     * it is false a departure date has been set.
     */
    private boolean          isSelectingDepartDate = true;
    private boolean          mIsOneWay;

    /**
     * Assigned in `initContentView` to the moment the screen is built. It is the earliest
     * selectable day while no departure date is set.
     */
    private Calendar         startDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ctrip_select_date);
    }

    @Override
    protected void initData() {
        // Views are bound here, before any bound field is touched below.
        ButterKnife.bind(this);
        mIsOneWay = getIntent().getBooleanExtra("is_one_way", false);
        mDepartDate = (Date) getIntent().getSerializableExtra("depart_date");

        // Round trip that already has a departure date: show it, move the underline to the return
        // tab, and let the next tap pick the return date.
        if (!mIsOneWay) {//往返
            if (mDepartDate != null) {//已有出发日期
                tvDepartDay.setText(getSimpleDate(mDepartDate));
                hideView(vDepartDayBottom);
                showView(vRightDayBottom);
                isSelectingDepartDate = false;
            } else {
                //未点击出发日期
                isSelectingDepartDate = true;
            }

        } else {
            //请求查询价格
            CtripAirport sourceCity = (CtripAirport) getIntent().getSerializableExtra("source_city");
            CtripAirport destCity = (CtripAirport) getIntent().getSerializableExtra("dest_city");
            // Fares are requested only in one-way mode and only when both airports came in the
            // intent; otherwise the calendar shows no prices.
            if (sourceCity != null && destCity != null) {
                // A `cid` of 1 on both airports selects the domestic fare request; any other pair
                // goes to the international one.
                if (sourceCity.getDinfo().getCid() == 1 && destCity.getDinfo().getCid() == 1) {//国内
                    getChinaPricesInfo(sourceCity.getCode(), destCity.getCode());
                } else {
                    //国际
                    getInternationalFlightsInfo(sourceCity.getCode(), destCity.getCode());
                }
            }
        }
    }

    @Override
    protected void initTitleView() {
        // The close icon calls `finish`, which also plays the slide-down exit animation.
        addTitleLeftImageView(R.drawable.ic_close_black_svg_18, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
         // The subtitle tells the user the dates are those of the departure place.
         addTitleMiddleTextViewMainStyle("选择日期");
         addTitleMiddleTextViewSubStyle("查询日期为出发地日期").setTextColor(getResources().getColor(R.color.black_trans50));
    }

    @Override
    protected void initContentView() {
        // This holds the current time of day, but `cellDateIsSelectable` compares through
        // `compareCalendar`, which ignores time, so all of today stays selectable.
        startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        // The last day is one year ahead minus a day; opened on the 10th of a month, the range
        // ends on the 9th of that month next year.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1);
        endDate.add(Calendar.DATE, -1);

        // The list starts with the today decorator alone; the holiday and price decorators are
        // appended to the same list when their requests return.
        List<CalendarCellDecorator> decorators = new ArrayList<>();
        CalendarCellTodayDecoryator calendarCellTodayDecoryator = new CalendarCellTodayDecoryator();
        decorators.add(calendarCellTodayDecoryator);
        calendarPickerView.setDecorators(decorators);
        calendarPickerView.setOnInvalidDateSelectedListener(null);
        calendarPickerView.setOnDateSelectedListener(getDateSelectedListener());
        calendarPickerView.setCustomDayView(new DefaultDayViewAdapter());

        // Single mode selects one date per tap, so the listener builds the round-trip pair across
        // two taps.
        calendarPickerView.init(startDate.getTime(), endDate.getTime()).inMode(CalendarPickerView.SelectionMode.SINGLE);
        if (!mIsOneWay) {
            if (mDepartDate != null) {
                // Shows the departure date passed in as selected, so the user sees what the return
                // date must not precede.
                calendarPickerView.selectDate(mDepartDate);
            }
        }

        // One-way mode hides the tab bar and both underlines, because there is no second date to
        // switch to.
        if (mIsOneWay) {
            goneView(llBar);
            goneView(vDepartDayBottom);
            goneView(vRightDayBottom);
        }


        // Which dates can be tapped depends on `mDepartDate`, which changes while the screen is
        // open, so the filter checks it on each call instead of fixing a range once.
        calendarPickerView.setDateSelectableFilter(new CalendarPickerView.DateSelectableFilter() {
            @Override
            public boolean isDateSelectable(Date date) {
                return cellDateIsSelectable(date);
            }
        });

        //添加节日信息
        addHolidayInfoToCalendar();
    }


    /**
     * With a departure date set, days before it are rejected; without one, days before today are.
     * Example: with departure on the 15th, the 14th compares as -1 and is rejected, while the 15th
     * compares as 0 and stays selectable, so a same-day return is allowed.
     */
    private boolean cellDateIsSelectable(Date date) {
        boolean result = true;
        if (mDepartDate != null) {
            Calendar date2 = Calendar.getInstance();
            date2.setTime(date);
            Calendar departDate = Calendar.getInstance();
            departDate.setTime(mDepartDate);
            if (compareCalendar(date2, departDate) < 0) {
                result = false;
            }
        } else {
            Calendar date2 = Calendar.getInstance();
            date2.setTime(date);
            if (compareCalendar(date2, startDate) < 0) {
                result = false;
            }

        }
        return result;
    }

    @OnClick(R.id.llDepartDay)
    public void onDepartDateClick() {
        // The departure tab is already active, so there is nothing to reset.
        if (isSelectingDepartDate) {
            return;
        }
        // Going back to the departure tab drops the chosen departure, shows the placeholder text
        // and redraws the cells. On that redraw the holiday decorator reapplies
        // `cellDateIsSelectable`, which now falls back to today as the lower bound.
        calendarPickerView.clearOldSelections();
        mDepartDate = null;
        showDepartDateBottomLine();
        tvDepartDay.setText("无");
        ((BaseAdapter) calendarPickerView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * 获取国际机票价格
     */
    private void getInternationalFlightsInfo(String sourceCode, String targetCode) {
        // Without both airport codes no request is made and the calendar stays without prices.
        if (TextUtil.isEmpty(sourceCode) || TextUtil.isEmpty(targetCode)) {
            return;
        }
        // The window starts at the departure date if there is one, otherwise now. A departure on
        // the 5th of a month gives a window ending on the 5th three months later.
        Calendar calendar = Calendar.getInstance();
        if (mDepartDate != null) {
            calendar.setTime(mDepartDate);
        }
        String startDate = getTimeString(calendar.getTime());
        calendar.add(Calendar.MONTH, 3);
        // The international request takes one "start-end" string of two slash-separated dates
        // built by `getTimeString`.
        String endDate = startDate + "-" + getTimeString(calendar.getTime());
        CtripHttpUtil.getInternationalPrices(endDate, sourceCode, targetCode).subscribe(new Subscriber<CtripInternationalFlightPricesResponseBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the calendar without fares; the stack trace is printed
                // only in debug builds.
                if (LogMgr.isDebug()) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(CtripInternationalFlightPricesResponseBean ctripInternationalFlightPricesResponseBean) {
                // An empty result returns here, so `InternationalPriceDecorator`, which reads
                // element 0 in its constructor, never receives an empty list.
                if (ctripInternationalFlightPricesResponseBean == null || CollectionUtil.isEmpty(ctripInternationalFlightPricesResponseBean.getSearchResult())) {
                    return;
                }
                addInternationalPriceDecorator(ctripInternationalFlightPricesResponseBean.getSearchResult());
            }
        });
    }

    private void addInternationalPriceDecorator(List<CtripInternationalFlightPricesResponseBean.SearchResultBean> prices) {
        // `getDecorators` may give null, so a fresh list is started; the price decorator is
        // appended after any existing ones and the list is set back on the view.
        List<CalendarCellDecorator> decorators = calendarPickerView.getDecorators();
        if (decorators == null) {
            decorators = new ArrayList<>();
        }
        InternationalPriceDecorator calendarCellPriceDecorator = new InternationalPriceDecorator(prices);
        decorators.add(calendarCellPriceDecorator);
        calendarPickerView.setDecorators(decorators);
    }


    /**
     * 获取国内机票价格
     */
    private void getChinaPricesInfo(String sourceCode, String targetCode) {
        // Without both airport codes no request is made.
        if (TextUtil.isEmpty(sourceCode) || TextUtil.isEmpty(targetCode)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        if (mDepartDate != null) {
            calendar.setTime(mDepartDate);
        }
        // The domestic request takes start and end as separate strings formatted by `QaTimeUtil`,
        // three months apart, starting from the departure date or now.
        String startDate = QaTimeUtil.getTimeWithoutChinaToString(calendar);
        calendar.add(Calendar.MONTH, 3);
        String endDate = QaTimeUtil.getTimeWithoutChinaToString(calendar);
        // Results are observed on the main thread, so the decorator list is changed on the UI
        // thread.
        CtripHttpUtil.getChinaPrices(startDate, endDate, sourceCode, targetCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CtripChinaPricesResponseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (LogMgr.isDebug()) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(CtripChinaPricesResponseBean ctripChinaPricesResponseBean) {

                        // This guard keeps `ChinaPriceDecorator` from being built with an empty
                        // list, since its constructor reads the first and last entries.
                        if (ctripChinaPricesResponseBean == null || CollectionUtil.isEmpty(ctripChinaPricesResponseBean.getPrices())) {
                            return;
                        }
                        addChinaPriceDecorator(ctripChinaPricesResponseBean.getPrices());
                    }
                });
    }

    private void addChinaPriceDecorator(List<CtripChinaPricesResponseBean.PricesBean> prices) {
        // The same append-and-reset pattern as the international decorator, with a null list
        // replaced by a new one.
        List<CalendarCellDecorator> decorators = calendarPickerView.getDecorators();
        if (decorators == null) {
            decorators = new ArrayList<>();
        }
        ChinaPriceDecorator calendarCellPriceDecorator = new ChinaPriceDecorator(prices);
        decorators.add(calendarCellPriceDecorator);
        calendarPickerView.setDecorators(decorators);
    }

    /**
     * 添加法定节日信息（春节，清明等）
     */
    private void addHolidayInfoToCalendar() {

        // With the network disabled, no holiday request is made and cells keep plain day numbers.
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        String url = HttpApi.URL_HOLIDAYINFO;
        QyerRequest request = QyerReqFactory.newGet(url, HolidayInfo.class,
                QyerReqFactory.getDefaultParams(), BaseHtpUtil.getBaseHeader());
        // The response is cached under the URL itself.
        request.setCacheKey(HttpApi.URL_HOLIDAYINFO);
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HolidayInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the calendar simply has no holiday labels.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<HolidayInfo> holidayInfoList) {
                        // The holiday decorator is appended to whatever list is current, which may
                        // already hold a price decorator if that response arrived first.
                        List<CalendarCellDecorator> decorators = calendarPickerView.getDecorators();
                        if (decorators == null) {
                            decorators = new ArrayList<>();
                        }
                        CalendarCellHolidayDecorator calendarCellTodayDecoryator = new CalendarCellHolidayDecorator(holidayInfoList);
                        decorators.add(calendarCellTodayDecoryator);
                        calendarPickerView.setDecorators(decorators);
                    }
                });
    }

    private CalendarPickerView.OnDateSelectedListener getDateSelectedListener() {
        return new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // One-way mode returns the tapped date as `depart_date` and closes at once.
                if (mIsOneWay) {
                    Intent intent = new Intent();
                    intent.putExtra("depart_date", date);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // First tap of a round trip: store the departure, switch to the return tab and
                    // scroll the calendar to the chosen day.
                    if (isSelectingDepartDate) {
                        mDepartDate = date;
                        showBackDateBottomLine();
                        calendarPickerView.scrollToDate(date);
                        tvDepartDay.setText(getSimpleDate(date));
                    } else {
                        // A return date earlier than the departure is ignored and the screen stays
                        // open. `mDepartDate` is set here, because this branch runs only after a
                        // departure was stored or passed in.
                        if (date.before(mDepartDate)) {
                            return;
                        }
                        mBackDate = date;
                        tvBackDay.setText(getSimpleDate(date));
                        // The result is delivered 200 ms later, after the return date has been
                        // shown in its tab. The runnable reads the fields when it runs, not when
                        // it is posted.
                        tvBackDay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("depart_date", mDepartDate);
                                intent.putExtra("back_date", mBackDate);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, 200);
                    }
                }
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        };
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including the result paths, plays the slide-down exit animation.
        overridePendingTransition(R.anim.zslide_stay, R.anim.anim_slide_out_down);
    }


    private String getSimpleDate(Date date) {
        // Formats month and day only, each as two digits followed by the Chinese month and day
        // characters; a seventh of March shows "03月07日".
        SimpleDateFormat df = new SimpleDateFormat("MM月dd日");
        return df.format(date);

    }

    /**
     * 比较两个Calendar的大小，只针对于年月日
     */
    private int compareCalendar(Calendar calendar1, Calendar calendar2) {
        // Compares year, then month, then day, and ignores time of day. Different years or months
        // return ±1; within the same month it returns the day difference, so the 20th against the
        // 15th gives 5. Callers test only the sign or zero.
        if (calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR)) {
            return 1;
        } else if (calendar1.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR)) {
            return -1;
        } else {
            //yearEqual;
            if (calendar1.get(Calendar.MONTH) > calendar2.get(Calendar.MONTH)) {
                return 1;
            } else if (calendar1.get(Calendar.MONTH) < calendar2.get(Calendar.MONTH)) {
                return -1;
            } else {
                //MonthEqual
                return calendar1.get(Calendar.DAY_OF_MONTH) - calendar2.get(Calendar.DAY_OF_MONTH);
            }
        }
    }

    private void showBackDateBottomLine() {
        // Flipping the flag here makes the next tap set the return date.
        isSelectingDepartDate = false;
        hideView(vDepartDayBottom);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_leftout_to_right);
        vRightDayBottom.setAnimation(animation);
        // The underline slides into the return tab over 200 ms.
        animation.setDuration(200);
        showView(vRightDayBottom);
        animation.start();
    }

    private void showDepartDateBottomLine() {
        // Flipping the flag here makes the next tap set the departure date again.
        isSelectingDepartDate = true;
        hideView(vRightDayBottom);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_rightout_to_in);
        vDepartDayBottom.setAnimation(animation);
        animation.setDuration(200);
        showView(vDepartDayBottom);
        animation.start();
    }


    /**
     * A null date gives an empty string. Three `y` letters still print the full year, because
     * `SimpleDateFormat` shortens the year only for exactly two letters.
     */
    private String getTimeString(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("yyy/MM/dd");
        return df.format(date);
    }

    /**
     * No extras are passed, so the screen opens as a round trip with no departure date and
     * requests no fares.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, CtripSelectDateActivity.class);
        activity.startActivity(intent);
    }

    /**
     * No airports are passed, so this launch never requests fares, even in one-way mode.
     */
    public static void startActivityForResult(Activity act, int requestCode, boolean isOneWay, Date departDate) {
        Intent intent = new Intent(act, CtripSelectDateActivity.class);
        intent.putExtra("is_one_way", isOneWay);
        intent.putExtra("depart_date", departDate);
        act.startActivityForResult(intent, requestCode);
        act.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
    }

    /**
     * The only launcher that passes airports, so fares appear only when this is called with
     * `isOneWay` true.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, boolean isOneWay, Date departDate, CtripAirport sourceCity, CtripAirport targetCity) {
        Intent intent = new Intent(fragment.getActivity(), CtripSelectDateActivity.class);
        intent.putExtra("is_one_way", isOneWay);
        intent.putExtra("depart_date", departDate);
        intent.putExtra("source_city", sourceCity);
        intent.putExtra("dest_city", targetCity);

        fragment.startActivityForResult(intent, requestCode);
        // The slide-up entry animation is set on the host activity, which owns the transition.
        fragment.getActivity().overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);

    }

    @Override
    protected Request getRequest() {
        // All network work on this screen goes through the explicit requests above, so no request
        // is given to the base class.
        return null;
    }

    @Override
    protected boolean invalidateContent(Object o) {
        return false;
    }

    /**
     * Replaces today's day number with "今天".
     */
    class CalendarCellTodayDecoryator implements CalendarCellDecorator {

        public void decorate(CalendarCellView cellView, Date date) {
            if (cellView.isToday()) {
                // The text is compared first, so it is not set again on every redraw.
                if (!cellView.getDayOfMonthTextView().getText().toString().equals("今天")) {
                    cellView.getDayOfMonthTextView().setText("今天");
                }
            }
        }
    }

    /**
     * Labels holiday dates and also keeps each cell's selectable state in step with
     * `cellDateIsSelectable`.
     */
    class CalendarCellHolidayDecorator implements CalendarCellDecorator {
        private List<HolidayInfo> holidayList;

        public CalendarCellHolidayDecorator(List<HolidayInfo> holidayInfoList) {
            this.holidayList = holidayInfoList;
        }

        @Override
        public void decorate(CalendarCellView cellView, Date date) {
            // Builds a dash-separated year-month-day key and compares it with each entry's
            // `getData()`.
            SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd");
            String dateStr = df.format(date);
            if (CollectionUtil.isNotEmpty(holidayList)) {
                for (HolidayInfo holidayInfo : holidayList) {
                    if (dateStr.equals(holidayInfo.getData())) {
                        // Entries marked 休 or 班 keep the day number; any other label replaces it.
                        if (!holidayInfo.getInfo().equals("休") && !holidayInfo.getInfo().equals("班")) {
                            //不是休 和班 则是节日
                            cellView.getDayOfMonthTextView().setText(holidayInfo.getInfo());
                        }
                    }
                }
            }
            // Runs on every decorate, so after the departure date changes, redrawn cells take the
            // new lower bound.
            cellView.setSelectable(cellDateIsSelectable(date));
        }
    }

    private class ChinaPriceDecorator implements CalendarCellDecorator {
        private List<CtripChinaPricesResponseBean.PricesBean> prices;
        /**
         * Text color for fares whose flag is 1; `commonColor` is used for all others.
         */
        private int minColor;
        private int commonColor;
        private Calendar firstDate;
        private Calendar lastDate;

        /**
         * The caller guarantees a non-empty list. The first and last entries' dates bound the
         * range that `getPriceByIndex` searches.
         */
        public ChinaPriceDecorator(List<CtripChinaPricesResponseBean.PricesBean> prices) {
            this.prices = prices;
            minColor = QaApplication.getExResources().getColor(R.color.qa_bg_title_bar_main);
            commonColor = QaApplication.getExResources().getColor(R.color.qa_text_gray_959595);
            firstDate = Calendar.getInstance();
            lastDate = Calendar.getInstance();

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // If a date fails to parse, that bound stays at the current time.
            try {
                Date date = df.parse(prices.get(0).getDDate());
                firstDate.setTime(date);
                Date date1 = df.parse(prices.get(prices.size() - 1).getDDate());
                lastDate.setTime(date1);
            } catch (ParseException e) {
            }
        }

        @Override
        public void decorate(CalendarCellView cellView, Date date) {
            CtripChinaPricesResponseBean.PricesBean price = getPriceByIndex(date);
            // A missing fare or a price of 0 blanks the description line instead of showing "¥0".
            if (price != null && price.getPrice() != 0) {
                cellView.getTvDayDescribe().setText("¥" + price.getPrice());
                if (1 == price.getFlag()) {
                    cellView.getTvDayDescribe().setTextColor(minColor);
                } else {
                    cellView.getTvDayDescribe().setTextColor(commonColor);
                }
            } else {
                cellView.getTvDayDescribe().setText("");
            }
        }

        /**
         * 按索引查找当天价格
         */
        private CtripChinaPricesResponseBean.PricesBean getPriceByIndex(Date date) {
            // Assumes one entry per consecutive day starting at `firstDate`, so the position
            // follows from the day count. Dates outside the first-to-last range return null before
            // any index is worked out.
            if (CollectionUtil.isEmpty(prices)) {
                return null;
            }

            if (date.before(firstDate.getTime()) || date.after(lastDate.getTime())) {
                //不在区间内
                return null;
            }
            int index = getIndex(date);
            if (index < 0 || index >= prices.size()) {
                //索引越界
                return null;
            }

            // The entry at the computed position is accepted only if its date string contains the
            // cell's date. If a day is missing in the list, the positions shift and this check
            // returns null rather than showing another day's fare.
            CtripChinaPricesResponseBean.PricesBean pricesBean = prices.get(getIndex(date));
            SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd");
            String dateStr = df.format(date);
            if (pricesBean == null || !pricesBean.getDDate().contains(dateStr)) {
                //数组中的时间和实际的不通
                return null;
            }
            return pricesBean;
        }

        private int getIndex(Date date) {
            // Both times are divided by 86,400,000 ms, so each becomes a whole count of days since
            // the epoch. Example: 2 days and 5 hours after `firstDate` gives 2.
            long first = firstDate.getTimeInMillis() / (1000 * 60 * 60 * 24);
            long current = date.getTime() / (1000 * 60 * 60 * 24);
            return (int) (current - first);
        }

        /**
         * Linear lookup by date that reads the first ten characters of each date and stops at the
         * first entry later than the target, so it relies on the list being in ascending order.
         */
        private CtripChinaPricesResponseBean.PricesBean getThisDatePrice(Date date) {
            if (CollectionUtil.isEmpty(prices)) {
                return null;
            }
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            for (CtripChinaPricesResponseBean.PricesBean priceBean : prices) {
                Calendar ctripCalendar = Calendar.getInstance();
                String[] datestr = priceBean.getDDate().substring(0, 10).split("-");
                if (datestr.length != 3) {
                    continue;
                }
                // Months are zero-based in `Calendar`, hence the minus one.
                ctripCalendar.set(Integer.parseInt(datestr[0]), Integer.parseInt(datestr[1]) - 1, Integer.parseInt(datestr[2]));
                int compareResult = compareCalendar(ctripCalendar, dateCalendar);
                if (compareResult == 0) {//找到对应日期
                    return priceBean;
                } else if (compareResult > 0) {
                    //目前找的已经大于要找的 停止查找
                    break;
                }
            }
            return null;
        }
    }

    private class InternationalPriceDecorator implements CalendarCellDecorator {
        private List<CtripInternationalFlightPricesResponseBean.SearchResultBean> prices;
        private int minColor;
        private int commonColor;
        /**
         * Lowest positive total price in the list, starting from the first entry. Totals 900, 0
         * and 650 give 650, because the 0 is skipped.
         */
        private int minPrice = -1;
        private Calendar firstDate;
        private Calendar lastDate;

        public InternationalPriceDecorator(List<CtripInternationalFlightPricesResponseBean.SearchResultBean> prices) {
            this.prices = prices;
            minColor = QaApplication.getExResources().getColor(R.color.qa_bg_title_bar_main);
            commonColor = QaApplication.getExResources().getColor(R.color.qa_text_gray_959595);
            minPrice = prices.get(0).getTotalPrice();
            int currentMintPrice;
            for (CtripInternationalFlightPricesResponseBean.SearchResultBean priceBean : prices) {
                currentMintPrice = priceBean.getTotalPrice();
                if (currentMintPrice <= 0) {
                    continue;
                }
                minPrice = Math.min(minPrice, currentMintPrice);
            }

            firstDate = Calendar.getInstance();
            lastDate = Calendar.getInstance();

            // Outbound dates arrive slash-separated; a parse failure leaves that bound at the
            // current time.
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            try {
                Date date = df.parse(prices.get(0).getOutboundDate());
                firstDate.setTime(date);
                Date date1 = df.parse(prices.get(prices.size() - 1).getOutboundDate());
                lastDate.setTime(date1);
            } catch (ParseException e) {
            }
        }

        @Override
        public void decorate(CalendarCellView cellView, Date date) {
            CtripInternationalFlightPricesResponseBean.SearchResultBean price = getPriceByIndex(date);
            if (price != null && price.getTotalPrice() != 0) {
                cellView.getTvDayDescribe().setText("¥" + price.getTotalPrice());
                // Every day whose total equals `minPrice` gets `minColor`, so several days can be
                // highlighted.
                if (minPrice == price.getTotalPrice()) {
                    cellView.getTvDayDescribe().setTextColor(minColor);
                } else {
                    cellView.getTvDayDescribe().setTextColor(commonColor);
                }
            } else {
                cellView.getTvDayDescribe().setText("");
            }
        }

        /**
         * 按索引查找当天价格
         */
        private CtripInternationalFlightPricesResponseBean.SearchResultBean getPriceByIndex(Date date) {
            // Same positional lookup as the domestic decorator: one entry per day from
            // `firstDate`, with out-of-range dates returning null.
            if (CollectionUtil.isEmpty(prices)) {
                return null;
            }
            if (date.before(firstDate.getTime()) || date.after(lastDate.getTime())) {
                //不在区间内
                return null;
            }
            int index = getIndex(date);
            if (index < 0 || index >= prices.size()) {
                //索引越界
                return null;
            }

            CtripInternationalFlightPricesResponseBean.SearchResultBean searchResultBean = prices.get(getIndex(date));

            // The cell date is formatted with slashes to match `getOutboundDate()` before the
            // contains check.
            SimpleDateFormat df = new SimpleDateFormat("yyy/MM/dd");
            String dateStr = df.format(date);
            if (searchResultBean == null || !searchResultBean.getOutboundDate().contains(dateStr)) {
                //数组中的时间和实际的不通
                return null;
            }
            return searchResultBean;
        }

        private int getIndex(Date date) {
            // The day count is worked out as in the domestic decorator, from whole epoch days.
            long first = firstDate.getTimeInMillis() / (1000 * 60 * 60 * 24);
            long current = date.getTime() / (1000 * 60 * 60 * 24);
            return (int) (current - first);
        }

        /**
         * Scans in order and splits each outbound date on "/" into year, month and day; entries
         * without exactly three parts are skipped.
         */
        private CtripInternationalFlightPricesResponseBean.SearchResultBean getThisDatePrice(Date date) {
            if (CollectionUtil.isEmpty(prices)) {
                return null;
            }
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(date);
            for (CtripInternationalFlightPricesResponseBean.SearchResultBean priceBean : prices) {
                Calendar ctripCalendar = Calendar.getInstance();
                String[] datestr = priceBean.getOutboundDate().split("/");
                if (datestr.length != 3) {
                    continue;
                }
                // The month is reduced by one because `Calendar` months start at zero.
                ctripCalendar.set(Integer.parseInt(datestr[0]), Integer.parseInt(datestr[1]) - 1, Integer.parseInt(datestr[2]));
                int compareResult = compareCalendar(ctripCalendar, dateCalendar);
                if (compareResult == 0) {//找到对应日期
                    return priceBean;
                } else if (compareResult > 0) {
                    //目前找的已经大于要找的 停止查找
                    break;
                }
            }
            return null;
        }
    }

}
