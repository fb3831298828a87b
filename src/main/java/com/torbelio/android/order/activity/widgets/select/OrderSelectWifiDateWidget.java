/*
 * Lets the user pick a device pickup date and time slot and a return date and time slot, then
 * turns the four choices into a rental day count. Clicks on the four rows go to the inner date
 * manager, which opens a date picker or a list of 24 one-hour slots. Each confirmed choice is
 * written into the matching text view, after which calculateDaysBetweenGetAndReturn recomputes.
 * The manager's calendars and the slot list mTimeDataSource are shared state: the displayed texts
 * drive the count, while the calendars supply the uploaded dates. Each completed count is posted
 * on the default EventBus as a NumChangeEvent, and checkHasSelected checks that all four fields
 * are filled.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.adapter.SelectTypeDialogAdapter;
import com.torbelio.android.order.bean.NumCategory;
import com.torbelio.android.order.bean.OrderProductsBuyInfo;
import com.torbelio.android.order.bean.OrderProductsLabel;
import com.torbelio.android.order.dialog.QaListTitleDialog;
import com.torbelio.android.order.event.NumChangeEvent;
import com.torbelio.android.order.utils.DateUtils;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * WidgetView：选择wifi日期（取设备日期、还设备时间 ）
 */
public class OrderSelectWifiDateWidget extends ExLayoutWidget {

    @BindView(R.id.tvGetWifiDate)
    TextView              mTvGetWifiDate;       //取wifi日期
    @BindView(R.id.tvGetWifiTime)
    TextView              mTvGetWifiTime;       //取wifi时间
    @BindView(R.id.tvReturnWifiDate)
    TextView              mTvReturnWifiDate;   //还wifi日期
    @BindView(R.id.tvReturnWifiTime)
    TextView              mTvReturnWifiTime;    //还wifi时间
    @BindView(R.id.tvWifiDescription)
    TextView              mTvWifiDescription;   //Wifi计算属提示
    @BindView(R.id.tvWifiSinglePrice)
    TextView              mTvWifiSinglePrice;  //单机每天wifi价格
    @BindView(R.id.tvWifiUseDays)
    TextView              mTvWifiUseDays;      //使用天数

    /**
     * Owns the pickers and the pickup, return and earliest-date calendars; it is created in
     * initContents, so it stays null when no label info is given.
     */
    private DateSelectMananger mDateSelectManager;
    /**
     * The 24 hour-slot labels, filled the first time the time picker is built; a label's index is
     * its hour in the day count.
     */
    private List<String>       mTimeDataSource;
    /**
     * Supplies the lead days, the free-time thresholds and the description text.
     */
    private OrderProductsLabel mLabelInfo;

    /**
     * initContents writes into bound text views, so the views must already be bound by the time
     * the superclass constructor returns.
     */
    public OrderSelectWifiDateWidget(Activity activity, OrderProductsBuyInfo productsBuyInfo, OrderProductsLabel labelInfo) {
        super(activity);
        initContents(productsBuyInfo, labelInfo);
    }

    @Override
    public void onDestroy() {
        // Builds a fresh binding over the content view only to unbind it at once, which nulls the
        // seven text view fields and removes the four row click listeners; the widget must not be
        // used afterwards.
        ButterKnife.bind(this, getContentView()).unbind();
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = LayoutInflater.inflate(activity, R.layout.qyorder_view_product_select_wifi_date, null);
        // Binding here fills the @BindView fields and wires the @OnClick rows through the
        // generated ViewBinding class.
        ButterKnife.bind(this, view);
        return view;
    }

    public boolean checkHasSelected() {
        //1.wifi使用日期和时间
        if(!checkTv(mTvGetWifiDate) || !checkTv(mTvGetWifiTime) || !checkTv(mTvReturnWifiDate) || !checkTv(mTvReturnWifiTime)) {
            return false;
        }
        return true;
    }

    private boolean checkTv(TextView tv) {
        // The prompt is 请 followed by the field's hint, so each field's hint doubles as the
        // message naming what to select.
        if(TextUtil.isEmpty(tv.getText().toString())) {
            ToastUtil.showToast(getActivity(), "请" + tv.getHint().toString());
            return false;
        }
        return true;
    }

    private void initContents(OrderProductsBuyInfo productsBuyInfo, OrderProductsLabel labelInfo) {
        // With no label info nothing is set up: no date manager is created, and the description
        // and price views keep their layout state.
        if (labelInfo == null) {
            return;
        }
        mLabelInfo = labelInfo;
        // book_days is the number of days after today on which the earliest pickup date falls.
        mDateSelectManager = new DateSelectMananger(mLabelInfo.getBook_days());
        // The description is hidden, rather than shown empty, when the label has no free-time
        // text.
        if(TextUtil.isNotEmpty(mLabelInfo.getWifi_free_time_txt())) {
            mTvWifiDescription.setText(mLabelInfo.getWifi_free_time_txt());
        } else {
            ViewUtil.goneView(mTvWifiDescription);
        }
        if(productsBuyInfo != null && !CollectionUtil.isEmpty(productsBuyInfo.getCompon_list())) {
            // Only the first component's price is shown; for example, a price of 30 gives "( ¥30
            // )".
            mTvWifiSinglePrice.setText("( ¥" + productsBuyInfo.getCompon_list().get(0).getPrice() + " )");
        } else {
            ViewUtil.goneView(mTvWifiSinglePrice);
        }
    }

    private void calculateDaysBetweenGetAndReturn() {
        // Runs only once all four fields have text; otherwise the previous count and event stay as
        // they were.
        if (!TextUtil.isEmpty(mTvGetWifiDate.getText().toString()) &&
                !TextUtil.isEmpty(mTvGetWifiTime.getText().toString()) &&
                !TextUtil.isEmpty(mTvReturnWifiDate.getText().toString()) &&
                !TextUtil.isEmpty(mTvReturnWifiTime.getText() .toString())) {
            int betweenDays = 0;
            int getHour = 0;
            int returnHour = 0;
            try {
                // The count begins as DateUtils.compareDate of the two displayed date strings,
                // plus one.
                betweenDays = DateUtils.compareDate(mTvGetWifiDate.getText().toString(),
                        mTvReturnWifiDate.getText().toString(), 0) + 1;
                // Slot index times 60 plus 30 gives the minute of the day at the middle of the
                // slot. For example, "09:00 ~ 10:00" is index 9, giving 9 * 60 + 30 = 570. A text
                // not in the list would give indexOf -1 and so -30.
                getHour = mTimeDataSource.indexOf(mTvGetWifiTime.getText().toString()) * 60 + 30;
                returnHour = mTimeDataSource.indexOf(mTvReturnWifiTime.getText().toString()) * 60 + 30;
                // The thresholds are parsed as integers on the same minute scale and apply only
                // when both are present. A pickup at or after the get threshold, or a return at or
                // before the back threshold, takes one day off. For example, with a get threshold
                // of "1200", a pickup in "20:00 ~ 21:00" gives 1230 >= 1200, so one day is
                // dropped.
                if(TextUtil.isNotEmpty(mLabelInfo.getFree_get_time()) && 
                        TextUtil.isNotEmpty(mLabelInfo.getFree_back_time())) {
                    if(getHour >= Integer.valueOf(mLabelInfo.getFree_get_time()) 
                            || returnHour <= Integer.valueOf(mLabelInfo.getFree_back_time())) {
                        betweenDays--;
                    }
                }
                mTvWifiUseDays.setText("x " + betweenDays);
                postWifiDaysChangeEvent(String.valueOf(getHour), String.valueOf(returnHour), betweenDays);
            } catch (Exception e) {
                if(LogMgr.DEBUG) {
                    e.printStackTrace();
                }
                mTvWifiUseDays.setText("x 0");
                postWifiDaysChangeEvent(String.valueOf(getHour), String.valueOf(returnHour), 0);
            }
        }
    }

    /**
     * Event type 2 carries the upload-format dates from the manager's calendars, not the displayed
     * texts, plus the two minute values as strings.
     */
    private void postWifiDaysChangeEvent(String getHour, String returnHour, int betweenDays) {
        NumChangeEvent numChangeEvent = new NumChangeEvent();
        numChangeEvent.setEventType(2);
        numChangeEvent.setStartdate(mDateSelectManager.getStartDateToUpLoad());
        numChangeEvent.setStartmin(getHour);
        numChangeEvent.setEnddate(mDateSelectManager.getReturnDateToUpLoad());
        numChangeEvent.setEndmin(returnHour);
        numChangeEvent.setDaysNum(betweenDays);
        // Posted on the default EventBus; its subscribers are outside this class.
        EventBus.getDefault().post(numChangeEvent);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rlGetWifiDate)
    void getWifiDate() {
        // The pickup date can always be chosen; the other three rows require it first.
        mDateSelectManager.chooseWIfiDate(true);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rlReturnWifiDate)
    void returnWifiDate() {
        // The return date is refused until a pickup date is displayed, because it is checked
        // against that date.
        if(TextUtil.isEmpty(mTvGetWifiDate.getText())) {
            ToastUtil.showToast(getActivity(), "请先选择取设备日期");
        } else {
            mDateSelectManager.chooseWIfiDate(false);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rlGetWifiTime)
    void getWifiTime() {
        if(TextUtil.isEmpty(mTvGetWifiDate.getText())) {
            ToastUtil.showToast(getActivity(), "请先选择取设备日期");
        } else {
            mDateSelectManager.chooseTime(true);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.rlReturnWifiTime)
    void returWifiTime() {
        // The return time is also gated on the pickup date, not on the return date.
        if(TextUtil.isEmpty(mTvGetWifiDate.getText())) {
            ToastUtil.showToast(getActivity(), "请先选择取设备日期");
        } else {
            mDateSelectManager.chooseTime(false);
        }
    }

    /**
     * Holds the dialogs and calendars; mIsGetWifi records which field the open dialog is editing,
     * so the dialog callbacks know where to write.
     */
    private class DateSelectMananger {
        private DatePickerDialog    mDatePickerDialog;
        private QaListTitleDialog   mTimePickerDialog;
        private SelectTypeDialogAdapter mTimePickAdapter;
        /**
         * 最小可选日期
         */
        private Calendar mMinDate;

        /**
         * 取Wifi日期
         */
        private Calendar mGetWifiDate;

        /**
         * 还Wifi日期
         */
        private Calendar mReturnDate;

        /**
         * 是否选取时Wifi
         */
        private boolean mIsGetWifi;
        /**
         * 是否选还时Wifi
         */
        private boolean mIsReturnWifi;

        /**
         * Wifi提前天数
         */
        private int mWifiDayLead;

        /**
         * Each calendar starts at now plus the lead days, keeping the current time of day.
         * Calendar is lenient, so a day past month end rolls over: on Jan 30 with a lead of 3, day
         * 33 becomes Feb 2. The return date defaults to one day after the pickup date.
         */
        public DateSelectMananger(int wifiDayLead) {
            mWifiDayLead = wifiDayLead;
            mMinDate = Calendar.getInstance();
            mMinDate.set(Calendar.DAY_OF_MONTH, mMinDate.get(Calendar.DAY_OF_MONTH) + mWifiDayLead);
            mGetWifiDate = Calendar.getInstance();
            mGetWifiDate.set(Calendar.DAY_OF_MONTH, mGetWifiDate.get(Calendar.DAY_OF_MONTH) + mWifiDayLead);
            mReturnDate = Calendar.getInstance();
            mReturnDate.set(Calendar.DAY_OF_MONTH, mReturnDate.get(Calendar.DAY_OF_MONTH) + mWifiDayLead + 1);
        }

        private void setIsGetWifi(boolean isGetWifi) {
            // Once set, the two flags are always opposites, so syncronizeGetAndReturnDate takes
            // exactly one branch.
            mIsGetWifi = isGetWifi;
            mIsReturnWifi = !mIsGetWifi;
        }

        /**
         * 选择Wifi日期，默认取设备日期
         */
        private void chooseWIfiDate(boolean isGetWifi) {
            // The dialog is created once and reused; each call only reloads the date shown.
            if (mDatePickerDialog == null) {
                initDatePickerDialog();
            }
            setIsGetWifi(isGetWifi);
            if (isGetWifi) {
                // The picker opens on the stored calendar for the chosen field, which before any
                // pick is the constructor default.
                mDatePickerDialog.getDatePicker().updateDate(mGetWifiDate.get(Calendar.YEAR),
                        mGetWifiDate.get(Calendar.MONTH), mGetWifiDate.get(Calendar.DAY_OF_MONTH));
            } else {
                mDatePickerDialog.getDatePicker().updateDate(mReturnDate.get(Calendar.YEAR),
                        mReturnDate.get(Calendar.MONTH), mReturnDate.get(Calendar.DAY_OF_MONTH));
            }
            mDatePickerDialog.show();
        }

        /**
         * 选择Wifi时间，默认取设备时间
         * @param isGetWifi
         */
        private void chooseTime(boolean isGetWifi) {
            if(mTimePickerDialog == null) {
                initTimePickerDialog();
            }
            setIsGetWifi(isGetWifi);
            if(isGetWifi) {
                // Passes the field's current text, which is empty when no slot has been chosen
                // yet.
                mTimePickAdapter.setSelectedItem(mTvGetWifiTime.getText().toString());
            } else {
                mTimePickAdapter.setSelectedItem(mTvReturnWifiTime.getText().toString());
            }
            mTimePickerDialog.show();
        }

        private void initTimePickerDialog() {
            // The slot list is built here at most once, then shared with
            // calculateDaysBetweenGetAndReturn.
            if(CollectionUtil.isEmpty(mTimeDataSource)) {
                setTimeDataSource();
            }
            mTimePickerDialog = new QaListTitleDialog(getActivity());
            mTimePickerDialog.setCanceledOnTouchOutside(true);
            mTimePickerDialog.setTitleText("");
            mTimePickAdapter = new SelectTypeDialogAdapter(mTimeDataSource, "");
            // With the 24 slots from setTimeDataSource this is always true, so the list height is
            // fixed at 428 dp.
            if(mTimePickAdapter.getCount() > 9) {
                mTimePickerDialog.setListHeight(DensityUtil.dip2px(getActivity(), 428));
            }
            mTimePickerDialog.setAdapter(mTimePickAdapter);
            mTimePickerDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                    String selectedTime = mTimePickAdapter.getItem(position);
                    if (mIsGetWifi) {
                        mTvGetWifiTime.setHint("");
                        mTvGetWifiTime.setText(selectedTime);
                    } else {
                        mTvReturnWifiTime.setHint("");
                        mTvReturnWifiTime.setText(selectedTime);
                    }
                    // Runs only after the text is written, because the count reads its inputs from
                    // the views.
                    calculateDaysBetweenGetAndReturn();
                    mTimePickAdapter.setSelectedItem("");
                    mTimePickerDialog.dismiss();
                }
            });
        }

        private void initDatePickerDialog() {
            try {
                // A null date-set listener leaves all handling to the positive button below; the
                // picker starts on the earliest allowed date.
                mDatePickerDialog = new DatePickerDialog(new ContextThemeWrapper(getActivity(), android.R.style
                        .Theme_Holo_Light_Dialog), null, mMinDate.get(Calendar.YEAR), mMinDate.get(Calendar.MONTH), mMinDate.get(Calendar.DAY_OF_MONTH));
                //最小可选日期之前的日期置灰
                mDatePickerDialog.getDatePicker().setMinDate(mMinDate.getTimeInMillis());
                mDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the date from the picker itself when 完成 is pressed.
                                syncronizeGetAndReturnDate(mDatePickerDialog.getDatePicker());
                            }
                        });
                mDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDatePickerDialog.cancel();
                            }
                        });
            } catch (Exception e) {
                if(LogMgr.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 还Wifi日期不能小于取Wifi
         * @param datePicker
         */
        private void syncronizeGetAndReturnDate(DatePicker datePicker) {
            int year = datePicker.getYear(); //[1900, 2100]
            int month = datePicker.getMonth(); //[0, 11]
            int day = datePicker.getDayOfMonth(); //[1-31]
            Calendar calendar = null;
            // DatePicker months run 0 to 11, so one is added for the text. The trailing 0 here
            // versus 1 in the upload getters is the only difference between display and upload
            // texts.
            String dateToDisplay = DealTimeUtil.getDateText(year, month + 1, day, 0);
            if(mIsGetWifi) {
                mTvGetWifiDate.setText(dateToDisplay);
                // set(year, month, day) keeps the time of day the calendar already had.
                mGetWifiDate.set(year, month, day);
                //1.如果还日期为空(或者还wifi日期小于后取和他们为同一天)，还停留在后取日期+1day。
                if(TextUtil.isEmpty(mTvReturnWifiDate.getText().toString())) {
                    mReturnDate.set(year, month, day);
                    // Lenient rollover: a pickup of Mar 31 gives day 32, which becomes Apr 1.
                    mReturnDate.set(Calendar.DAY_OF_MONTH, day + 1);
                } else if(mReturnDate.before(mGetWifiDate) || isSameDate(mReturnDate, mGetWifiDate)) {
                    //2.还wifi日期小于后取和他们为同一天
                    mReturnDate.set(year, month, day);
                    // A shown return date that is not after the new pickup is pushed to the day
                    // after pickup and redisplayed; a later return date is kept.
                    mReturnDate.set(Calendar.DAY_OF_MONTH, day + 1);
                    mTvReturnWifiDate.setText(DealTimeUtil.getDateText(
                            mReturnDate.get(Calendar.YEAR), mReturnDate.get(Calendar.MONTH) + 1, mReturnDate.get(Calendar.DAY_OF_MONTH), 0));
                }
            } else if(mIsReturnWifi) {
                // A fresh calendar carries the current time of day, which is later than the stored
                // pickup calendar's. before() alone would therefore miss the same day, which
                // isSameDate catches.
                calendar = Calendar.getInstance();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if(calendar.before(mGetWifiDate) || isSameDate(calendar, mGetWifiDate)) {
                    // A return on or before the pickup is rejected with a toast, and the previous
                    // return date is kept.
                    ToastUtil.showToast(getActivity(), "还设备日期要晚于取设备日期");
                } else {
                    mTvReturnWifiDate.setText(dateToDisplay);
                    mReturnDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
            // Always recomputes, but this has an effect only when both time slots are also chosen.
            calculateDaysBetweenGetAndReturn();
        }

        /**
         * Upload dates come from the calendars, so before a return date is picked, the return
         * getter reports the default day after pickup.
         */
        public String getStartDateToUpLoad() {
            return DealTimeUtil.getDateText(mGetWifiDate.get(Calendar.YEAR), mGetWifiDate.get(Calendar
                    .MONTH) + 1, mGetWifiDate.get(Calendar.DAY_OF_MONTH), 1);
        }

        public String getReturnDateToUpLoad() {
            return DealTimeUtil.getDateText(mReturnDate.get(Calendar.YEAR), mReturnDate.get(Calendar
                    .MONTH) + 1, mReturnDate.get(Calendar.DAY_OF_MONTH), 1);
        }

        //[1900, 2100]   [0, 11]                      [1-31]
        private boolean isSameDate(Calendar getWifi, Calendar returnWifi) {
            // Compares year, month and day only, ignoring time of day.
            return getWifi.get(Calendar.YEAR) == returnWifi.get(Calendar.YEAR) &&
                    getWifi.get(Calendar.MONTH) == returnWifi.get(Calendar.MONTH) &&
                    getWifi.get(Calendar.DAY_OF_MONTH) == returnWifi.get(Calendar.DAY_OF_MONTH);
        }

        private void setTimeDataSource() {
            // Twenty-four one-hour slots in order, so a slot's position equals its starting hour.
            mTimeDataSource = new ArrayList<>();
            mTimeDataSource.add("00:00 ~ 01:00");
            mTimeDataSource.add("01:00 ~ 02:00");
            mTimeDataSource.add("02:00 ~ 03:00");
            mTimeDataSource.add("03:00 ~ 04:00");
            mTimeDataSource.add("04:00 ~ 05:00");
            mTimeDataSource.add("05:00 ~ 06:00");
            mTimeDataSource.add("06:00 ~ 07:00");
            mTimeDataSource.add("07:00 ~ 08:00");
            mTimeDataSource.add("08:00 ~ 09:00");
            mTimeDataSource.add("09:00 ~ 10:00");
            mTimeDataSource.add("10:00 ~ 11:00");
            mTimeDataSource.add("11:00 ~ 12:00");
            mTimeDataSource.add("12:00 ~ 13:00");
            mTimeDataSource.add("13:00 ~ 14:00");
            mTimeDataSource.add("14:00 ~ 15:00");
            mTimeDataSource.add("15:00 ~ 16:00");
            mTimeDataSource.add("16:00 ~ 17:00");
            mTimeDataSource.add("17:00 ~ 18:00");
            mTimeDataSource.add("18:00 ~ 19:00");
            mTimeDataSource.add("19:00 ~ 20:00");
            mTimeDataSource.add("20:00 ~ 21:00");
            mTimeDataSource.add("21:00 ~ 22:00");
            mTimeDataSource.add("22:00 ~ 23:00");
            mTimeDataSource.add("23:00 ~ 24:00");
        }
    }
}
