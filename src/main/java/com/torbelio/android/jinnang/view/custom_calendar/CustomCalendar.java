/*
 * Builds one month's grid once, in the constructor: a title row with arrows, a row of week day
 * names, and 42 day cells kept in order in cells. setCalendarDate must then be called to fill the
 * cells. It indexes the categories by date string and walks a Calendar across all 42 cells,
 * starting from the Sunday on or before the 1st. Day taps go to the CustomControlDelegate. Arrow
 * taps go to the OnWidgetViewClickListener with the arrow view, whose id tells which arrow was
 * tapped.
 */
package com.torbelio.android.jinnang.view.custom_calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DepartureDateCategory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month of departure dates: a title row (with arrows to the months before and after when it
 * stands in a set of months), the week day names, and six weeks of {@link DayCellForCustomCalendar}
 * cells starting on Sunday. Days with a {@link DepartureDateCategory} show its price and stock; a
 * tap on a day is passed to the delegate as {@link ACTION#ACTION_DAY_CLICK}.
 */
public class CustomCalendar extends LinearLayout {

    public enum ACTION {
        ACTION_DAY_CLICK
    }

    public interface OnWidgetViewClickListener {
        void onWidgetViewClick(View v);
    }

    /**
     * Mutable statics shared by all instances; build reads isPresentMonth_FontColor when a
     * calendar is made, so changing it affects only calendars built afterwards.
     */
    public static int Calendar_DayBgColor = Color.parseColor("#FFFFFF");
    public static int Calendar_PressedDayBgColor = Color.parseColor("#11BF79");
    public static int Calendar_UnSaleDayBgColor = Color.parseColor("#F4F4F4");
    public static int Calendar_PriceFontColor = Color.parseColor("#FF5A5F");
    public static int Calendar_SaleOutFontColor = Color.parseColor("#999999");
    public static int Calendar_SurplusNumFontColor = Color.parseColor("#11BF79");
    public static int isPresentMonth_FontColor = Color.parseColor("#323232");
    public static int unPresentMonth_FontColor = Color.parseColor("#CCCCCC");

    /**
     * Six weeks always cover a month; for example, a 31-day month starting on a Saturday spans six
     * rows.
     */
    private static final int WEEKS = 6;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final int cellWidth;
    private final int cellHeight;
    /**
     * -1 marks a single month, which hides both arrows.
     */
    private final int currentPage;
    private final int pageCount;
    private final List<DayCellForCustomCalendar> cells = new ArrayList<DayCellForCustomCalendar>();
    private CustomControlDelegate delegate;
    private OnWidgetViewClickListener onWidgetViewClickListener;
    private TextView tvTitle;

    /** A single month with no arrows. */
    public CustomCalendar(Context context, int cellWidth, int cellHeight) {
        // With -1 and a count of 0, both arrow tests in build are false, so the title row shows no
        // arrows.
        this(context, cellWidth, cellHeight, -1, 0);
    }

    /** Month {@code currentPage} of {@code count}: arrows show where a month before or after exists. */
    public CustomCalendar(Context context, int cellWidth, int cellHeight, int currentPage, int count) {
        super(context);
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.currentPage = currentPage;
        this.pageCount = count;
        setOrientation(VERTICAL);
        build();
    }

    private void build() {
        Context context = getContext();
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView pre = newArrow(R.id.preMonth, "<", currentPage > 0);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(isPresentMonth_FontColor);
        // The next arrow needs a valid page with a later one after it; with a count of 3, index 1
        // shows the arrow and index 2 hides it.
        TextView next = newArrow(R.id.nextMonth, ">", currentPage >= 0 && currentPage < pageCount - 1);
        titleRow.addView(pre);
        // Width 0 with weight 1 gives the title all the space between the two arrows.
        titleRow.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(next);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(name);
            weekRow.addView(tv, new LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT));
        }
        addView(weekRow);

        for (int w = 0; w < WEEKS; w++) {
            LinearLayout row = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                final DayCellForCustomCalendar cell = new DayCellForCustomCalendar(context, cellWidth, cellHeight);
                // The listener reads the delegate field at tap time, so setDelegate can be called
                // after the cells are built.
                cell.setItemClick(new DayCellForCustomCalendar.OnItemClick() {
                    @Override
                    public void OnClick(DayCellForCustomCalendar v) {
                        if (delegate != null) {
                            delegate.customControlOnAction(v, ACTION.ACTION_DAY_CLICK);
                        }
                    }
                });
                // cells is filled row by row starting from Sunday, and setCalendarDate walks the
                // days in exactly this order.
                cells.add(cell);
                row.addView(cell);
            }
            addView(row);
        }
    }

    private TextView newArrow(int id, String text, boolean shown) {
        TextView tv = new TextView(getContext());
        tv.setId(id);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(24, 12, 24, 12);
        // INVISIBLE rather than GONE keeps the arrow's space, so the title stays centred whether
        // or not an arrow shows.
        tv.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWidgetViewClickListener != null) {
                    onWidgetViewClickListener.onWidgetViewClick(v);
                }
            }
        });
        return tv;
    }

    /**
     * Shows {@code month} (1 to 12) of {@code year}; each day whose date (yyyy-MM-dd) matches a
     * category carries that category.
     */
    public void setCalendarDate(ArrayList<DepartureDateCategory> categories, int year, int month) {
        Map<String, DepartureDateCategory> byDate = new HashMap<String, DepartureDateCategory>();
        if (categories != null) {
            for (DepartureDateCategory c : categories) {
                if (c != null && c.getDate() != null) {
                    // A later category with the same date replaces an earlier one; null entries
                    // and entries without a date are skipped.
                    byDate.put(c.getDate(), c);
                }
            }
        }
        tvTitle.setText(String.format(Locale.US, "%d年%d月", year, month));

        Calendar day = Calendar.getInstance();
        // clear() drops the time-of-day fields so that the day arithmetic starts from a bare date.
        day.clear();
        day.set(year, month - 1, 1);
        // activeMonth is read back from the Calendar and stays in its 0-based form, like the m
        // compared against it below.
        int activeMonth = day.get(Calendar.MONTH);
        // Steps back to the Sunday that starts the first row: DAY_OF_WEEK runs from SUNDAY (1) to
        // SATURDAY (7), so a 1st that falls on a Wednesday (4) moves back 3 days.
        day.add(Calendar.DATE, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (DayCellForCustomCalendar cell : cells) {
            int y = day.get(Calendar.YEAR);
            int m = day.get(Calendar.MONTH);
            int d = day.get(Calendar.DATE);
            // Zero-padded year-month-day with the month made 1-based again; this must match the
            // date strings of the categories exactly.
            String key = String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d);
            // Days from the neighbouring months that fill the first and last rows never get a
            // category, even if one exists for their date.
            DepartureDateCategory category = m == activeMonth ? byDate.get(key) : null;
            // Passes the 0-based m together with activeMonth so the cell can tell its own month
            // from its neighbours; the last argument marks days that have a category.
            cell.setData(category, y, m, d, day.get(Calendar.DAY_OF_WEEK), activeMonth, category != null);
            cell.invalidate();
            day.add(Calendar.DATE, 1);
        }
    }

    public void setDelegate(CustomControlDelegate delegate) {
        this.delegate = delegate;
    }

    public void setOnWidgetViewClickListener(OnWidgetViewClickListener listener) {
        this.onWidgetViewClickListener = listener;
    }
}
