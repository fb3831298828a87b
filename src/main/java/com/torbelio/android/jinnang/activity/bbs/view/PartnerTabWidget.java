/*
 * Keeps the partner list's current filter: the selected cities and a start and end time. Clicks on
 * the city, day and clear views are all forwarded to the widget click listener. The host opens the
 * picker and passes its result back through setData, which stores it and calls invalidate to
 * redraw the labels and the clear button. The host reads the filter through getList, getmStartTime
 * and getmEndTime.
 */
package com.torbelio.android.jinnang.activity.bbs.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerSelectCityActivity;
import com.torbelio.android.jinnang.activity.common.DayPickerActivity;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 结伴列表顶部的筛选：目的地、出发时间，和清除筛选。点击都交给 OnWidgetViewClickListener。
 */
public class PartnerTabWidget extends ExLayoutWidget implements View.OnClickListener {

    private TextView mTvCity;
    private TextView mTvDay;
    private View mClear;
    /**
     * Starts empty and is never null, because setData substitutes an empty list when the result
     * holds none.
     */
    private ArrayList<CityDetail> mList = new ArrayList<>();
    private long mStartTime;
    private long mEndTime;

    public PartnerTabWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_partner_tab, null);
        mTvCity = view.findViewById(R.id.tv_select_city);
        mTvDay = view.findViewById(R.id.tv_select_day);
        mClear = view.findViewById(R.id.tvPartnerClear);
        mTvCity.setOnClickListener(this);
        mTvDay.setOnClickListener(this);
        mClear.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The filter is reset before the click is forwarded, so the listener already sees an empty
        // filter.
        if (v == mClear) {
            mList.clear();
            mStartTime = 0;
            mEndTime = 0;
            invalidate();
        }
        callbackWidgetViewClickListener(v);
    }

    /**
     * 选城市、选日期页的结果
     */
    @SuppressWarnings("unchecked")
    public void setData(int requestCode, Intent data) {
        // A result without data leaves the filter unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == BbsForumActivity.REQ_CITY_CODE) {
            Object cities = data.getSerializableExtra(PartnerSelectCityActivity.RESULT_KEY_ARRATLIST_STRING_CITY_DATA);
            // Any extra that is not an ArrayList clears the city filter.
            mList = cities instanceof ArrayList ? (ArrayList<CityDetail>) cities : new ArrayList<CityDetail>();
        } else if (requestCode == BbsForumActivity.REQ_DATE_CODE) {
            // A missing extra reads as 0, which counts as no date.
            mStartTime = data.getLongExtra(DayPickerActivity.EXTRA_BEGIN_DATE, 0);
            mEndTime = data.getLongExtra(DayPickerActivity.EXTRA_END_DATE, 0);
        }
        // A request code other than the two handled still redraws, with nothing changed.
        invalidate();
    }

    private void invalidate() {
        if (mList.isEmpty()) {
            mTvCity.setText(R.string.partner_select_city);
        } else {
            StringBuilder sb = new StringBuilder();
            for (CityDetail city : mList) {
                // Names are joined with commas and no spaces, so two cities give "A,B" from their
                // cnname values.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(city.getCnname());
            }
            mTvCity.setText(sb);
        }
        // Only the start time decides whether a range is shown. A start in month 3 on day 5 and an
        // end on day 9 give "03.05-03.09".
        if (mStartTime <= 0) {
            mTvDay.setText(R.string.partner_select_day);
        } else {
            SimpleDateFormat df = new SimpleDateFormat("MM.dd", Locale.CHINA);
            mTvDay.setText(df.format(new Date(mStartTime)) + "-" + df.format(new Date(mEndTime)));
        }
        // The clear button shows only while some filter is set.
        mClear.setVisibility(isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 没有任何筛选条件
     */
    public boolean isEmpty() {
        return mList.isEmpty() && mStartTime <= 0 && mEndTime <= 0;
    }

    public ArrayList<CityDetail> getList() {
        return mList;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public long getmEndTime() {
        return mEndTime;
    }
}
