/*
 * Holds the deal list's keyword and filter conditions and turns them into query maps: getParams
 * for the full list and getFilterParams for a filter-only request. Some setters clear other
 * fields: a new or empty keyword resets city, country and category, and a new category clears the
 * sub-filters. refreshFilter tells observers which part to reload, and notifyConditionsChanged
 * calls each registered DealFilterObserver. Being Serializable lets it travel in a Bundle.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.database.Observable;
import android.text.TextUtils;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.io.Serializable;
import java.util.Map;

public class DealListFilterParamsHelper extends Observable<DealListFilterParamsHelper.DealFilterObserver> implements Serializable, HttpApi {

    public enum STATE {
        REFRESH_ALL,//所有都刷新（列表+筛选）
        DO_NOT_REFRESH,//不刷新
        REFRESH_FIRST,//一二级都有更改操作，刷新一级位置筛选项数据（一、二筛选项目有个收缩展开有联动，需要更新）
        REFRESH_SECOND//二级操作下的刷新，刷新列表
    }


    /**
     * Defaults to REFRESH_ALL, so a fresh helper refreshes both list and filters.
     */
    private STATE refreshFilter = STATE.REFRESH_ALL;

    public STATE getRefreshFilter() {
        return refreshFilter;
    }

    public void setRefreshFilter(STATE refreshFilter) {
        this.refreshFilter = refreshFilter;
    }

    private String keyword;//关键字


    public DealListFilterParamsHelper(String keyword) {
        this.keyword = keyword;
    }

    public DealListFilterParamsHelper() {
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        // Clears on a changed or empty keyword. "a" to "b" clears, "a" to "a" keeps the ids, and
        // "" to "" still clears. After clearing, id is "" and getParams sends tag "0".
        if (!TextUtils.equals(this.keyword, keyword) || TextUtil.isEmpty(keyword)) {
            cityID = "";
            countryID = "";
            id = "";
        }
        this.keyword = keyword;
    }

    /**
     * Returns the same field as getTime.
     */
    public String getTimes() {
        return time;
    }

    public void setTime(String times) {
        this.time = times;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getTime() {
        return time;
    }

    /**
     * Exactly one departure field holds the place and the other is set to "", so getParams sends
     * at most one of them.
     */
    public void setSource_place(String source_place, boolean isInland) {

        if (isInland) {
            inland_departure_city = source_place;
            abroad_departure_city = "";
        } else {
            abroad_departure_city = source_place;
            inland_departure_city = "";
        }
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getS_type() {
        return s_type;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public String getId() {
        return id;
    }

    /**
     * clearSub runs first, so choosing a category wipes time, order, departure cities, days and
     * s_type. Keyword, city, country, page, count and shuffle are left as they were.
     */
    public void setId(String id) {
        clearSub();
        this.id = id;
    }

    private void clearSub() {
        this.time = "";
        this.order = "";
        this.inland_departure_city = "";
        this.abroad_departure_city = "";
        this.days = "";
        this.s_type = "";
    }



    /**
     * Starts as "0", the value getParams also sends when id is empty.
     */
    private String id = "0";//类别id 如：亲子玩乐
    private String countryID = "";//国家id
    private String cityID = "";//城市id
    private String time;//时间
    private String order;//排序
    private String inland_departure_city;//gi 国内出发城市
    private String abroad_departure_city;//gi 出境出发城市
    private String days;//gi 天数
    private String s_type;
    /**
     * Pages start at 1 with 10 items each unless changed.
     */
    private int page = 1;//当前页
    private int count = 10;//大小
    private boolean shuffle;//默认false


    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    /**
     * Starts from the default params and adds the token only when logged in. Optional fields go in
     * only when non-empty, while tag, shuffle, page and count are always present. A fresh helper
     * sends tag "0", shuffle "false", page "1", count "10".
     */
    public Map<String, String> getParams() {
        Map<String, String> params = BaseHtpUtil.getDefaultParams();
        if (QaApplication.getUserManager().isLogin()) {
            params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        }
        if (TextUtil.isNotEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (TextUtil.isNotEmpty(inland_departure_city)) {
            params.put("inland_departure_city", inland_departure_city);
        }
        if (TextUtil.isNotEmpty(abroad_departure_city)) {
            params.put("abroad_departure_city", abroad_departure_city);
        }
        if (TextUtil.isNotEmpty(time)) {
            params.put("time", time);
        }
        if (TextUtil.isNotEmpty(days)) {
            params.put("days", days);
        }
        if (TextUtil.isNotEmpty(order)) {
            params.put("order", order);
        }
        if (TextUtil.isNotEmpty(cityID)) {
            params.put("city_id", cityID);
        }
        if (TextUtil.isNotEmpty(countryID)) {
            params.put("country_id", countryID);
        }
        if (TextUtil.isNotEmpty(s_type)) {
            params.put("s_type", s_type);
        }
        params.put("tag", TextUtil.isEmpty(id) ? "0" : id);
        params.put("shuffle", String.valueOf(shuffle));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return params;
    }

    /**
     * Sends only keyword, city and country plus shuffle and page; the time, order, departure,
     * days, s_type and tag filters are left out.
     */
    public Map<String, String> getFilterParams() {
        Map<String, String> params = BaseHtpUtil.getDefaultParams();
        if (QaApplication.getUserManager().isLogin()) {
            params.put("oauth_token", QaApplication.getUserManager().getUserToken());
        }
        if (TextUtil.isNotEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (TextUtil.isNotEmpty(cityID)) {
            params.put("city_id", cityID);
        }
        if (TextUtil.isNotEmpty(countryID)) {
            params.put("country_id", countryID);
        }
        params.put("shuffle", String.valueOf(shuffle));
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(0));//要进行两次请求，这一次只请求筛选，列表数据可省略不要
        return params;
    }

    /**
     * 发送数据变动通知
     */
    public void notifyConditionsChanged() {
        // Iterating from the end keeps every observer notified even if one unregisters itself
        // inside its callback, since removing index i leaves i-1 valid.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onFilterConditionsChanged(this);
        }
    }

    /**
     * A class with an empty callback rather than an interface, so subclasses override only what
     * they need.
     */
    public static class DealFilterObserver {
        public void onFilterConditionsChanged(DealListFilterParamsHelper paramsHelper) {

        }
    }
}
