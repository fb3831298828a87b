/*
 * Holds the travel dates and destinations of a partner post and shows them as text. Tapping the
 * city or date row opens a picker for a result. PartnerPublishActivity passes the result back
 * through onResultData, which splits destinations into cities and countries and stores the date
 * range. The getters then turn these lists into comma-joined id strings for the request, and
 * checkData and isEmpty drive validation and the leave dialog.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.DayPickerActivity;
import com.torbelio.android.jinnang.bean.bbs.partner.CityDetail;

import java.util.ArrayList;

/**
 * 选择时间地点等
 */
public class PartnerPublishCategoryWidget extends ExViewWidget implements View.OnClickListener {
    /**
     * Request codes for the two pickers; onResultData tells their results apart by these values.
     */
    private final int REQ_DATE_CODE = 0;
    private final int REQ_CITY_CODE = 1;

    private TextView      mTvTime;
    private TextView      mTvCity;

    /**
     * Set only by setTime(String) and read back by getTime; the long range below is what
     * validation and the request use.
     */
    private String        mTime;
    private long          mStartTime, mEndTime;

    private ArrayList<CityDetail> mCitys;
    private ArrayList<CityDetail> mCountrys;

    public PartnerPublishCategoryWidget(Activity mActivity, View view) {
        super(mActivity, view);
    }

    @Override
    protected void onInitView(View view, Object... args) {
        mTvCity = (TextView) view.findViewById(R.id.tv_city);
        mTvCity.setOnClickListener(this);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);
        mTvTime.setOnClickListener(this);

        view.findViewById(R.id.ll_city).setOnClickListener(this);
        view.findViewById(R.id.ll_day).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_city:
            case R.id.tv_city:
                String countryId = "";
                // With no cities and exactly one country chosen, that country's id is passed so
                // the city picker opens scoped to it; otherwise it gets an empty id.
                if (CollectionUtil.isEmpty(mCitys) && mCountrys != null && mCountrys.size() == 1) {
                    countryId = mCountrys.get(0).getId();
                }
                PartnerSelectCityActivity.startActivityForResult(getActivity(),  countryId,
                        REQ_CITY_CODE, getSelectedDests());
                break;
            case R.id.ll_day:
            case R.id.tv_time:
                // The current range is passed in; it is 0 and 0 if nothing has been chosen yet.
                DayPickerActivity.startPartnerDayPickerForResult(getActivity(), mStartTime, mEndTime, REQ_DATE_CODE);
                break;
            default:
                break;
        }
    }

    public void onResultData(int requestCode, Intent data) {
        switch (requestCode) {
            case REQ_CITY_CODE:
                getCityResult(data);
                // 城市结果之后也读取日期, 没有日期时不会改动
            case REQ_DATE_CODE:
                getDayResult(data);
                break;
            default:
                break;
        }
    }

    private ArrayList<CityDetail> getSelectedDests() {
        // Countries come first, then cities, in one new list, so neither stored list is handed to
        // the picker directly.
        ArrayList<CityDetail> citys = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(mCountrys)) {
            citys.addAll(mCountrys);
        }
        if (CollectionUtil.isNotEmpty(mCitys)) {
            citys.addAll(mCitys);
        }
        return citys;
    }

    private void getCityResult(Intent data) {
        // Returns with nothing changed when the extra is absent.
        ArrayList<CityDetail> array = (ArrayList<CityDetail>) data.getSerializableExtra("ARRAY_CITY_DATA");
        if (array == null) {
            return;
        }
        ArrayList<CityDetail> citys = new ArrayList<>();
        ArrayList<CityDetail> countrys = new ArrayList<>();
        for (CityDetail cd : array) {
            if (cd.isCountry()) {
                countrys.add(cd);
            } else {
                citys.add(cd);
            }
        }
        // setCity must run before setCountry, because setCountry rebuilds the label from mCitys.
        // Reversing the order would show the previous cities.
        setCity(citys);
        setCountry(countrys);
    }

    private void getDayResult(Intent data) {
        // Missing extras read as 0, which setTime(long, long) ignores.
        long begin = data.getLongExtra("beginDate", 0);
        long end = data.getLongExtra("endDate", 0);
        setTime(begin, end);
    }

    ////////////////////// Getter Setter ///////////////////////////////////

    public void setTime(long start, long end) {
        // Both bounds must be non-zero, so a half-picked range leaves the old dates and label in
        // place.
        if (start != 0 && end != 0) {
            mStartTime = start;
            mEndTime = end;
            String startTime = TimeUtil.getSimpleDataText(mStartTime);
            String endTime = TimeUtil.getSimpleDataText(mEndTime);
            // Shown as the two dates from TimeUtil.getSimpleDataText joined by a dash.
            mTvTime.setText(startTime + "-" + endTime);
        }
    }

    public void setTime(String time) {
        // Empty input shows the default hint instead of blank text.
        mTvTime.setText(TextUtil.filterEmpty(time, getActivity().getString(R.string.partner_edit_time_defult)));
        mTime = TextUtil.filterNull(time);
    }

    private String getNamesStr(ArrayList<CityDetail> dests) {
        if (CollectionUtil.isEmpty(dests)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (CityDetail dest : dests) {
            // A comma is added before each name, and the leading one is removed after the loop.
            // For example, names A and B build ",A,B" and the method returns "A,B".
            sb.append(",");
            sb.append(dest.getCnname());
        }
        sb.delete(0, 1);
        return sb.toString();
    }

    /**
     * Replaces the contents of mCitys; a null argument leaves the list empty and not null. It does
     * not refresh the label; setCountry does that.
     */
    public void setCity(ArrayList<CityDetail> citys) {
        if (mCitys == null) {
            mCitys = new ArrayList<>();
        } else {
            mCitys.clear();
        }
        if (citys != null) {
            mCitys.addAll(citys);
        }
    }

    public void setCountry(ArrayList<CityDetail> countrys) {
        if (mCountrys == null) {
            mCountrys = new ArrayList<>();
        } else {
            mCountrys.clear();
        }
        if (countrys != null) {
            mCountrys.addAll(countrys);
        }

        // Countries are listed first and cities appended after a comma, for example
        // "China,Beijing". With no countries, only the cities appear; with neither, the default
        // hint appears.
        String countryName = getNamesStr(mCountrys);
        String cityName = getNamesStr(mCitys);
        String name;
        if (!TextUtil.isEmptyTrim(countryName)) {
            name = countryName + (TextUtil.isEmptyTrim(cityName) ? "" : "," + cityName);
        } else {
            name = cityName;
        }

        String showName = TextUtil.filterEmpty(name, getActivity().getString(R.string.partner_edit_city_default));
        mTvCity.setText(showName);
    }

    public String getCountryIdsStr() {
        return getIdsStr(mCountrys);
    }

    public String getCityIdsStr() {
        return getIdsStr(mCitys);
    }

    public String getCitysStr() {
        return getNamesStr(mCitys);
    }

    private String getIdsStr(ArrayList<CityDetail> dests) {
        if (CollectionUtil.isEmpty(dests)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (CityDetail dest : dests) {
            // A comma follows each id and the last one is removed after the loop. For example, ids
            // 12 and 34 give "12,34,", then "12,34". An empty or null list gives "".
            sb.append(dest.getId());
            sb.append(",");
        }
        sb.delete(sb.length() - 1, sb.length());
        return sb.toString();
    }

    public String getTime() {
        return mTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public boolean checkData() { // 校验分类数据
        // The date range is checked first, so a form missing both dates and destinations only
        // reports the missing dates.
        if (!(mStartTime != 0 && mEndTime != 0)) {
            ToastUtil.showToast(getActivity().getResources().getString(R.string.partner_send_time_empty_erro));
        } else if (CollectionUtil.isEmpty(mCitys) && CollectionUtil.isEmpty(mCountrys)) {
            ToastUtil.showToast(getActivity().getResources().getString(R.string.partner_send_city_empty_erro));
        } else {
            return true;
        }
        return false;
    }

    public boolean isEmpty() {
        // A form counts as empty when it has no cities and no dates. The activity uses this for
        // its back handling.
        return CollectionUtil.isEmpty(mCitys) && mStartTime == 0 && mEndTime == 0;
    }
}
