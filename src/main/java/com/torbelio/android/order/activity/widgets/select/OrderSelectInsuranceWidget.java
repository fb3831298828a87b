/*
 * Lets the user pick an insurance start date and end date with two DatePickerDialogs, and reports
 * the chosen range over EventBus. The constructor builds both dialogs from the product label.
 * Tapping a row moves its dialog to the stored Calendar and shows it. The 完成 button passes the
 * picked date to updateStartDate or updateEndDate, which check it against the other date and the
 * day limit and then write the text views. Each text change runs the TextWatcher, which posts a
 * NumChangeEvent once both views hold text; when the label's compon id is 17, the end date is
 * derived from the start and has no dialog.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.OrderProductsLabel;
import com.torbelio.android.order.event.NumChangeEvent;
import com.torbelio.android.order.utils.DateUtils;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class OrderSelectInsuranceWidget extends ExLayoutWidget {


    @BindView(R2.id.tvGetInsuranceStartDate)
    TextView   mTvStartDate;
    @BindView(R2.id.rlGetInsuranceStartDate)
    RelativeLayout mRlGetStartDate;
    @BindView(R2.id.tvGetInsuranceEndDate)
    TextView   mTvEndDate;
    @BindView(R2.id.rlGetInsuranceEndDate)
    RelativeLayout mRlGetEndDate;

    /**
     * The begin dialog is limited to the range from today plus book days up to one year from today
     * minus one day. The end dialog is built only outside the compon-id-17 case and has only a
     * lower bound.
     */
    private DatePickerDialog mBeginDatePickerDialog;
    private DatePickerDialog mEndDatePickerDialog;
    /**
     * Set by onViewClicked so that updatePickedDate knows which dialog to move.
     */
    private boolean          mIsSelectStartDate;
    private boolean          mIsYearInsurance;
    /**
     * These Calendars hold the confirmed or default dates, but the text views, not these fields,
     * decide whether a date counts as chosen.
     */
    private Calendar         mStartDate;
    private Calendar         mEndDate;
    /**
     * Upper limit on the inclusive day count between start and end; it stays 0 when the label is
     * null.
     */
    private int maxDaysDuration = 0;

    public OrderSelectInsuranceWidget(Activity activity, OrderProductsLabel productsLabel, int duration) {
        super(activity);
        // With no label the widget shows a toast, hides its content and returns before any dialog,
        // Calendar or watcher is set up, so later taps find null dialogs and open nothing.
        if (productsLabel == null) {
            ToastUtil.showToast(getActivity(), "产品选择出错，请重新选择！");
            ViewUtil.goneView(getContentView());
            return;
        }
        this.maxDaysDuration = duration;
        initDatePickerDialog(productsLabel);
        mTvStartDate.addTextChangedListener(mTextWatcher);
        mTvEndDate.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        View contentV = LayoutInflater.from(activity).inflate(R.layout.qyorder_view_product_select_insurance_date, null);
        ButterKnife.bind(this, contentV);
        return contentV;
    }


    /**
     * Start is checked before end, so only one toast appears, naming the first empty field.
     */
    public boolean checkHasSelected() {
        if (TextUtil.isEmpty(mTvStartDate.getText())) {
            ToastUtil.showToast(getActivity(), "请选择开始日期");
            return false;
        } else if (TextUtil.isEmpty(mTvEndDate.getText())) {
            ToastUtil.showToast(getActivity(), "请选择结束日期");
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R2.id.rlGetInsuranceStartDate, R2.id.rlGetInsuranceEndDate})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rlGetInsuranceStartDate) {
            //选择开始日期
            mIsSelectStartDate = true;
            updatePickedDate(mStartDate);
            // Showing only when not already showing keeps a second tap from reopening the dialog.
            if (mBeginDatePickerDialog != null && !mBeginDatePickerDialog.isShowing()) {
                mBeginDatePickerDialog.show();
            }

        } else if (view.getId() == R.id.rlGetInsuranceEndDate) {
            //选择结束日期
            if (TextUtil.isEmpty(mTvStartDate.getText())) {
                ToastUtil.showToast(getActivity(), "请先选择开始日期");
                return;
            }
            mIsSelectStartDate = false;
            updatePickedDate(mEndDate);
            if (mEndDatePickerDialog != null && !mEndDatePickerDialog.isShowing()) {
                mEndDatePickerDialog.show();
            }

        }
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change of either text view, including clearing. Nothing is posted
            // until both views hold text, so clearing the end date sends no event.
            if (TextUtil.isNotEmpty(mTvStartDate.getText()) && TextUtil.isNotEmpty(mTvEndDate.getText())) {
                NumChangeEvent event = new NumChangeEvent();
                event.setEventType(2);
                event.setStartdate(mTvStartDate.getText().toString());
                event.setEnddate(mTvEndDate.getText().toString());

                // The posted day count is the helper's result plus one; for example, a result of 6
                // is posted as 7 days.
                int days = DateUtils.daysBetween(mEndDate, mStartDate);
                event.setDaysNum(days + 1);
                LogMgr.w("OrderSelectInsuranceWidget", "days = " + days);
                EventBus.getDefault().post(event);
            }

        }
    };

    private void updatePickedDate(Calendar mCurrentData) {
        // The date is null when the constructor returned early, and then the dialog keeps its last
        // position.
        if (mCurrentData != null) {
            if (mIsSelectStartDate) {
                mBeginDatePickerDialog.updateDate(mCurrentData.get(Calendar.YEAR),
                        mCurrentData.get(Calendar.MONTH),
                        mCurrentData.get(Calendar.DAY_OF_MONTH));
            } else {
                if (mEndDatePickerDialog != null) {
                    mEndDatePickerDialog.updateDate(mCurrentData.get(Calendar.YEAR),
                            mCurrentData.get(Calendar.MONTH),
                            mCurrentData.get(Calendar.DAY_OF_MONTH));
                }
            }
        }
    }

    private void initDatePickerDialog(OrderProductsLabel productsLabel) {
        try {
            // A compon id of 17 switches to the fixed one-year mode, where the end date follows
            // the start.
            mIsYearInsurance = productsLabel.getCompon_id() == 17;
            Calendar minDate = Calendar.getInstance();
            // For example, with 3 book days the earliest start is three days from now. The latest
            // start is one year from now minus one day.
            minDate.add(Calendar.DATE, productsLabel.getBook_days());
            Calendar maxDate = Calendar.getInstance();
            maxDate.add(Calendar.YEAR, 1);
            maxDate.add(Calendar.DATE, -1);
            mStartDate = Calendar.getInstance();
            mStartDate.add(Calendar.DATE, productsLabel.getBook_days());
            mEndDate = Calendar.getInstance();
            // In year mode the end row stops taking clicks, and mEndDate stays at now until a
            // start date is confirmed.
            if (mIsYearInsurance) {
                mRlGetEndDate.setClickable(false);
            } else {
                mEndDate = Calendar.getInstance();
                mEndDate.add(Calendar.DATE, productsLabel.getBook_days());
            }

            // The date-set listener is null, so the picked date is read from the DatePicker inside
            // the positive button instead.
            mBeginDatePickerDialog = new DatePickerDialog(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog), null,
                    minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH),
                    minDate.get(Calendar.DAY_OF_MONTH));
            mBeginDatePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
            mBeginDatePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

            mBeginDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", (dialog, which) -> {
                int  year    = mBeginDatePickerDialog.getDatePicker().getYear();
                int  month   = mBeginDatePickerDialog.getDatePicker().getMonth();
                int  day     = mBeginDatePickerDialog.getDatePicker().getDayOfMonth();
                // getMonth is zero-based, so 1 is added for the display text. The raw month goes
                // to updateStartDate because Calendar.set also takes zero-based months.
                String dateText = DealTimeUtil.getDateText(year, month + 1, day, 1);
                updateStartDate(year, month, day, dateText);

            });
            mBeginDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBeginDatePickerDialog.cancel();
                }
            });
            if (!mIsYearInsurance) {
                mEndDatePickerDialog = new DatePickerDialog(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog),
                        null,
                        minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH),
                        minDate.get(Calendar.DAY_OF_MONTH));
                // The end dialog has no maximum date; the day limit is enforced in updateEndDate
                // instead.
                mEndDatePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
                mEndDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", (dialog, which) -> {

                    int date_year  = mEndDatePickerDialog.getDatePicker().getYear();
                    int date_month = mEndDatePickerDialog.getDatePicker().getMonth();
                    int date_day   = mEndDatePickerDialog.getDatePicker().getDayOfMonth();
                    String dateText = DealTimeUtil.getDateText(date_year, date_month + 1, date_day, 1);

                    updateEndDate(date_year, date_month, date_day, dateText);

                });
                mEndDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mEndDatePickerDialog.cancel();
                    }
                });
            }


        } catch (Exception e) {
            // Any exception leaves the dialogs not yet built unset, and it is printed only when
            // LogMgr.DEBUG is on.
            if (LogMgr.DEBUG) {
                e.printStackTrace();
            }
        }

    }

    private void updateStartDate(int year, int month, int day, String dateText) {
        mStartDate.set(year, month, day);
        // Before the start text changes, an existing end date whose span would exceed
        // maxDaysDuration is cleared, and mEndDate moves to the new start.
        if (!mIsYearInsurance && TextUtil.isNotEmpty(mTvEndDate.getText().toString())
                && DateUtils.daysBetween(mEndDate, mStartDate) + 1 > maxDaysDuration) {
            mEndDate.set(year, month, day);
            mTvEndDate.setText("");
            ToastUtil.showToast(getActivity(), "最多只可选择" + maxDaysDuration + "天");
        }
        // This setText triggers the watcher. In year mode, the end text set below triggers it
        // again with both new dates.
        mTvStartDate.setText(dateText);

        if (mIsYearInsurance) {
            mEndDate.set(year, month, day);
            // The end is one year later minus one day; a start on the 10th gives an end on the 9th
            // of the same month one year on.
            mEndDate.add(Calendar.YEAR, 1);
            mEndDate.add(Calendar.DATE, -1);
            mTvEndDate.setText(DealTimeUtil.getDateText(mEndDate.get(Calendar.YEAR), mEndDate.get(Calendar.MONTH) + 1, mEndDate.get(Calendar.DATE), 1));
        }

        // Handles a start moved past an existing end. The end is reset to the start, and its text
        // is cleared with a toast only if one is shown, so a first pick gives no toast.
        if (mEndDate.before(mStartDate)) {
            //若结束日期小于开始日期，则清空结束日期，提示重选
            mEndDate.set(year, month, day);
            if (TextUtil.isNotEmpty(mTvEndDate.getText().toString())) {
                mTvEndDate.setText("");
                ToastUtil.showToast(getActivity(), "开始日期不能晚于结束日期！");

            }
        }
    }

    private void updateEndDate(int date_year, int date_month, int date_day, String dateText) {
        mEndDate.set(date_year, date_month, date_day);
        // Resetting mEndDate to the start makes the end dialog reopen at the start date after a
        // rejected pick.
        if (mEndDate.before(mStartDate)) {
            ToastUtil.showToast(getActivity(), "结束日期不能早于开始日期！");
            mTvEndDate.setText("");
            mEndDate.set(mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH),mStartDate.get(Calendar.DAY_OF_MONTH));
        } else {
            // For example, with maxDaysDuration 30, a helper result of 30 gives 31 days and is
            // rejected, while 29 gives 30 and is accepted.
            int days = DateUtils.daysBetween(mEndDate, mStartDate) + 1;
            if (days > maxDaysDuration) {
                ToastUtil.showToast(getActivity(),"最多只可选择" + maxDaysDuration + "天" );
                mTvEndDate.setText("");
                mEndDate.set(mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH),mStartDate.get(Calendar.DAY_OF_MONTH));
            } else {
                mTvEndDate.setText(dateText);
            }
        }
    }

}
