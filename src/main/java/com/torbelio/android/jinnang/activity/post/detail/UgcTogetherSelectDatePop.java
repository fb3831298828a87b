/*
 * A popup window that offers two ways to pick a date range: a horizontal list of preset
 * TogetherDateSlice items and a calendar in range mode. Tapping an unselected preset marks it,
 * resets the calendar, notifies the listener and dismisses. Picking a start and an end date in the
 * calendar clears any preset, builds a new slice from second-resolution timestamps and, after 200
 * ms, notifies the listener and dismisses. The calendar picks are kept in mInitialDates, which the
 * date callbacks, the time getters and clearSelectItems all read or reset. setRvData fills the
 * preset list, and showAsDropDown attaches the inflated view before showing.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherPostDatePickerDialog;
import com.torbelio.android.jinnang.activity.editmedia.together.BiuTogetherPostFragment;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.common.HolidayInfo;
import com.torbelio.android.jinnang.bean.post.TogetherDateSlice;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.library.calendar.CalendarCellDecorator;
import com.torbelio.android.library.calendar.CalendarCellView;
import com.torbelio.android.library.calendar.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class UgcTogetherSelectDatePop extends PopupWindow implements BaseRvAdapter.OnItemClickListener<TogetherDateSlice> {

    private Activity mActivity;
    private View mContentView;
    private CalendarPickerView mCalendarView;
    /**
     * Holds up to two calendar picks in order: index 0 is the start and index 1 is the end. It is
     * null until the first pick.
     */
    private List<Date> mInitialDates;
    private PopDateAdapter mRvAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The preset currently shown as selected. It is set by onItemClick and cleared once a calendar
     * range is completed, so only one kind of choice is active at a time.
     */
    private TogetherDateSlice mCurrentSelectedItem;
    private UgcTogetherFilterPop.OnSelectedItemChangedListener<TogetherDateSlice> mListener;

    /**
     * Stays null until the holiday request succeeds. It is then added to the calendar's
     * decorators.
     */
    private BiuTogetherPostFragment.CalendarCellHolidayDecorator mHolidayDecorator;

    public UgcTogetherSelectDatePop(Activity activity) {
        super(activity);
        mActivity = activity;
        // Inflated without a parent. It becomes the window's content only in showAsDropDown.
        mContentView = LayoutInflater.from(activity).inflate(R.layout.view_together_time_select_pop, null);
        initCalendarView(mContentView);
        mRecyclerView = mContentView.findViewById(R.id.rvTimeList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        mRvAdapter = new PopDateAdapter();
        mRecyclerView.setAdapter(mRvAdapter);
        // Puts 14dp spacing around the preset chips.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(14), DensityUtil.dip2px(14), DensityUtil.dip2px(14)));
        mRvAdapter.setOnItemClickListener(this);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Being focusable and outside-touchable, together with the background drawable set below,
        // lets a tap outside close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.black_trans30)));
        requestHoliday();
    }

    private void requestHoliday() {
        if (DeviceUtil.isNetworkEnable()) {
            // Runs only when the network is available. Otherwise the calendar shows no holiday
            // marks.
            BiuTogetherPostFragment.getHolidayInfo().subscribe(new Action1<List<HolidayInfo>>() {
                @Override
                public void call(List<HolidayInfo> holidayInfos) {
                    // Skips the work if the result arrives after the activity has started
                    // finishing.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mHolidayDecorator = new BiuTogetherPostFragment.CalendarCellHolidayDecorator(holidayInfos, QaApplication.getExResources().getColor(R.color.black_trans99));
                        // The contains check stops the decorator from being added twice to the
                        // list the calendar returns.
                        if (mCalendarView.getDecorators() != null && !mCalendarView.getDecorators().contains(mHolidayDecorator)) {
                            mCalendarView.getDecorators().add(mHolidayDecorator);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                // Errors are ignored, so the calendar simply shows no holiday marks.
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }


    private void initCalendarView(View contentView) {
        mCalendarView = contentView.findViewById(R.id.calendarView);
        mCalendarView.setNestedScrollingEnabled(false);
        mCalendarView.setMonthCenterTypeface(QaFontsUtil.getInstance(mActivity).getDinTypeface());
        mCalendarView.setCustomDayView(new BiuTogetherPostDatePickerDialog.CustomDayAdapter());
        mCalendarView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            @Override
            public void onInvalidDateSelected(Date date, boolean isOverMax) {
                if (isOverMax) {
                    // Shown only when a range would exceed the maximum set further down. The limit
                    // is passed into the message as text.
                    ToastUtil.showToast(mActivity.getResources().getString(R.string.invalid_days_max_biu2, mCalendarView.getMaxSelectedDays() + ""));
                }
            }
        });

        Date today = new Date();
        today.setTime(System.currentTimeMillis());
        // Sets the selectable window from now to six months ahead. For example, opening on 15
        // March gives an end of 15 September.
        final Calendar nextYear = Calendar.getInstance();
        nextYear.clear();
        nextYear.setTimeInMillis(System.currentTimeMillis());
        nextYear.add(Calendar.MONTH, 6);
        Date nextYearDate = nextYear.getTime();

        CalendarPickerView.FluentInitializer fluentInitializer = mCalendarView.init(today, nextYearDate);
        // RANGE mode makes the calendar report a first and a second date. OnItemDateSelected turns
        // these into start and end.
        fluentInitializer.inMode(CalendarPickerView.SelectionMode.RANGE);
        if (CollectionUtil.isNotEmpty(mInitialDates)) {
            fluentInitializer.withSelectedDates(mInitialDates);
            mCalendarView.scrollToDate(mInitialDates.get(0));
        }

        List<CalendarCellDecorator> decors = new ArrayList<>();

        decors.add(new BiuTogetherPostDatePickerDialog.CalendarCellTodayDecoryator(QaApplication.getExResources().getColor(R.color.black_trans99)));

        // Added only if the holiday data has already arrived. Otherwise requestHoliday appends it
        // later.
        if (mHolidayDecorator != null) {
            decors.add(mHolidayDecorator);
        }

        //今天之后的周六日高亮
        decors.add(new CalendarCellDecorator() {
            @Override
            public void decorate(CalendarCellView cellView, Date date) {
                // Only dates strictly after the current moment get weekend highlighting.
                if (date.after(new Date(System.currentTimeMillis()))) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    int dayofweek = c.get(Calendar.DAY_OF_WEEK);
                    if (dayofweek == Calendar.SATURDAY || dayofweek == Calendar.SUNDAY) {
                        cellView.setHighlighted(true);
                    }
                }
            }
        });
        mCalendarView.setDecorators(decors);
        // Ranges longer than 31 days trigger the invalid-date listener registered above.
        mCalendarView.setMaxSelectedDays(31);
        mCalendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                OnItemDateSelected(date);
            }

            @Override
            public void onDateUnselected(Date date) {
                // Unselecting any single date throws away the whole pending range.
                if (CollectionUtil.isNotEmpty(mInitialDates)) {
                    mInitialDates.clear();
                }
            }
        });
    }


    /**
     * Turns each calendar tap into a start or end date. Trace: with [3 Mar], tapping 1 Mar comes
     * before the start, so the list is cleared to [1 Mar] and the user is asked for an end date.
     * Tapping 5 Mar then gives [1 Mar, 5 Mar], which completes the range. A further tap on a
     * complete range of two different dates starts over.
     */
    private void OnItemDateSelected(Date date) {
        int size = CollectionUtil.size(mInitialDates);
        if (mInitialDates == null) {
            mInitialDates = new ArrayList<>(2);
        } else {
            if (size == 2) {
                // isStartEndSameOne compares with ==, so it is true only when both slots hold the
                // same Date object. In that case only the end is dropped and the new date becomes
                // the end.
                if (isStartEndSameOne()) {
                    mInitialDates.remove(1);
                } else {
                    mInitialDates.clear();
                }
            } else if (size == 1) {
                if (date.before(mInitialDates.get(0))) {
                    mInitialDates.clear();
                }
            }
        }
        mInitialDates.add(date);
        size = CollectionUtil.size(mInitialDates);
        // A single date is only a start, so the toast prompts the user to pick the end date.
        if (size == 1) {
            com.rentalor.util.ToastUtil.showToast("请选择结束日期");
        } else if (size == 2) {
            // Finishing a calendar range deselects any preset chip so the list no longer shows it
            // as active.
            if (mCurrentSelectedItem != null) {
                mCurrentSelectedItem.setItemSelected(false);
                mCurrentSelectedItem = null;
                mRvAdapter.notifyDataSetChanged();
            }
            if (hasSelectedDate() && mListener != null) {
                final TogetherDateSlice slice = new TogetherDateSlice();
                slice.setStartTime(getStartTime());
                slice.setEndTime(getEndTime());
                // The slice is built now, but the listener call and dismiss run 200 ms later on
                // the content view.
                mContentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onSelectedItemChanged(slice);
                        dismiss();
                    }
                }, 200);
            }
        }
    }


    /**
     * Does nothing when no dates are picked. Otherwise it empties the picks and re-initialises the
     * calendar over the same six-month window in range mode, clearing its visible selection.
     */
    public void clearSelectItems() {
        if (CollectionUtil.isNotEmpty(mInitialDates)) {
            mInitialDates.clear();
            Date today = new Date();
            today.setTime(System.currentTimeMillis());
            final Calendar nextYear = Calendar.getInstance();
            nextYear.clear();
            nextYear.setTimeInMillis(System.currentTimeMillis());
            nextYear.add(Calendar.MONTH, 6);
            Date nextYearDate = nextYear.getTime();
            mCalendarView.init(today, nextYearDate).inMode(CalendarPickerView.SelectionMode.RANGE);
        }
    }


    private boolean isStartEndSameOne() {
        return mInitialDates != null && mInitialDates.size() == 2 && mInitialDates.get(0) == mInitialDates.get(1);
    }

    /**
     * 获取当前选中的开始日期时间戳
     */
    public String getStartTime() {
        // Returns the start as whole seconds since the epoch, or an empty string if the range is
        // incomplete.
        return hasSelectedDate() ? String.valueOf(mInitialDates.get(0).getTime() / 1000) : "";
    }

    /**
     * 获取当前选中的结束日期时间戳
     */
    public String getEndTime() {
        // Adds one day minus one second before dividing. For example, an end of 1,700,000,000,000
        // ms gives (1,700,000,000,000 + 86,399,000) / 1000 = 1,700,086,399, which makes the end
        // inclusive of the whole day when the picked date is at midnight.
        return hasSelectedDate() ? String.valueOf((mInitialDates.get(1).getTime() + getDayMills()) / 1000) : "";
    }


    public boolean hasSelectedDate() {
        // A range counts only with exactly two dates. With zero, one or a null list, both getters
        // return an empty string.
        return CollectionUtil.size(mInitialDates) == 2;
    }

    private long getDayMills() {
        // 86,400,000 − 1,000 = 86,399,000 ms, which is one day short by one second.
        return 24 * 3600 * 1000 - 1000;
    }


    /**
     * Replaces the preset list and scrolls the calendar back to the picked start date, if there is
     * one.
     */
    public void setRvData(List<TogetherDateSlice> list) {
        mRvAdapter.setData(list);

        //日历滚动到已选的开始日期
        if (CollectionUtil.isNotEmpty(mInitialDates)) {
            mCalendarView.scrollToDate(mInitialDates.get(0));
        }
    }

    public void setOnSelectedItemChangedListener(final UgcTogetherFilterPop.OnSelectedItemChangedListener<TogetherDateSlice> listener) {
        mListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.setContentView(mContentView);
        // On API 24 only, the height is set explicitly to the space below the anchor. For example,
        // a 1920 px screen with an anchor bottom at 300 gives 1620.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, TogetherDateSlice item) {
        //选择某项时间时清除日历中的数据
        if (item != null && !item.isItemSelected()) {
            if (mCurrentSelectedItem != null)
                mCurrentSelectedItem.setItemSelected(false);
            item.setItemSelected(true);
            mCurrentSelectedItem = item;
            mRvAdapter.notifyDataSetChanged();

            // Wipes any calendar picks so the preset is the only active choice.
            clearSelectItems();

            if (mListener != null)
                mListener.onSelectedItemChanged(item);
            dismiss();
        }

    }

    /**
     * Draws each preset's name. Text colour, background and weight all follow the item's own
     * selected flag, so callers must call notifyDataSetChanged after changing the flags.
     */
    private static class PopDateAdapter extends BaseRvAdapter<TogetherDateSlice, BaseViewHolder> {

        int selectedColor;
        int normalColor;

        PopDateAdapter() {
            super(R.layout.item_together_select_date);
            // The two colours are parsed once per adapter rather than on every bind.
            selectedColor = Color.parseColor("#ffff3771");
            normalColor = Color.parseColor("#ff212121");
        }

        @Override
        protected void convert(BaseViewHolder helper, TogetherDateSlice item) {
            TextView tv = helper.getView(R.id.tvDate);
            tv.setText(item.getName());
            tv.setTextColor(item.isItemSelected() ? selectedColor : normalColor);
            tv.setBackgroundResource(item.isItemSelected() ? R.drawable.shape_bg_ff3771_trans10_12dp : R.drawable.shape_bg_f6f6f6_12dp);
            tv.setTypeface(item.isItemSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

}
