/*
 * Static helpers that open the hotel list and hotel detail screens from different entry points.
 * Each list helper passes HotelSelectionActivity a source constant from HotelFromManager, and most
 * first log a click event with both the Umeng and Qyer analytics agents. The detail overloads all
 * lead to HotelDetailActivity.startActivity; the shorter ones fill in empty dates, and the
 * millisecond one converts its dates to text first. The big-search helper stores the source in
 * HotelFromManager before handing off to the hotel module's own jump helper.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Context;

import com.rentalor.util.TimeUtil;

import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelDetailActivity;
import com.torbelio.android.jinnang.activity.hotel.detail.HotelSelectionActivity;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.manager.storage.HotelFromManager;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * package:com.torbelio.android.jinnang.activity.hotel
 * describe:酒店跳转逻辑
 */
public class HotelJumpUtils {

    /**
     * 从首页的Feed跳转到酒店列表
     *
     * @param contex
     * @param post
     */
    public static void goHotelSelectionFromHomeFeed(Activity contex, final PostItem post) {
        // A null post opens nothing. The checks go no deeper than that, so the post's selection
        // info must be present.
        if (post == null) {
            return;
        }
        // The post's selection info picks between a city-based list and a tag-based list. Either
        // way the post's id and the home-feed source constant are passed along.
        if (post.getSelection_info().isCityHotelList()) {
            HotelSelectionActivity.startActivityByCity(contex, post.getSelection_info().getCity_id(), post.getId()
                    , HotelFromManager.from_MainActivity_FEED);
        } else {
            HotelSelectionActivity.startActivityByTag(contex, post.getSelection_info().getTag_id(), post.getId()
                    , HotelFromManager.from_MainActivity_FEED);
        }
    }

    /**
     * 穷游搜索 酒店城市列表 跳转到 酒店列表
     *
     * @param contex
     * @param cityId
     * @param cityName
     */
    public static void goHotelSelectionFromUgcSearchHotelSelectionList(Context contex, String cityId, String cityName) {
        // The same event name goes to both analytics agents before the list opens.
        UmengAgent.onEvent(contex, "contentHotelToplistClick");
        QyerAgent.onQyEvent("contentHotelToplistClick");
        HotelSelectionActivity.startActivityByCity(contex, cityId, cityName, HotelFromManager.from_UgcDetailListActivity_Search);
    }

    /**
     * 从酒店List的榜单tab进入酒店榜单列表
     *
     * @param contex
     * @param cityId
     * @param cityName
     */
    public static void goHotelSelectionFromHotelFilterList(Context contex, String cityId, String cityName) {
        // This is the same log-then-open sequence as the search entry point, with a different
        // event name and a different source constant.
        UmengAgent.onEvent(contex, "hotellist_bangdan");
        QyerAgent.onQyEvent("hotellist_bangdan");
        HotelSelectionActivity.startActivityByCity(contex, cityId, cityName, HotelFromManager.from_HotelListFilterActivity_SearchList);
    }

    /**
     * 穷游搜索根据酒店标签搜索到列表选择目的地后跳转到酒店榜单列表
     *
     * @param contex
     * @param type
     * @param desIds
     * @param desName
     */
    public static void goHotelSelectionFromQyerSearchHotelTab(Context contex, int type, String desIds, String desName) {
        // The event is logged before the type is checked, so it is recorded even when nothing
        // opens.
        UmengAgent.onEvent(contex, "searchResultHotelToplistClick");
        // Type 1 treats desIds as a country and type 2 as a city. Any other value only logs the
        // event and starts no screen.
        if (type == 1) {
            HotelSelectionActivity.startActivityByCountry(contex, desIds, desName, HotelFromManager.from_QyerSearchActivity_hotelSelection);
        } else if (type == 2) {
            HotelSelectionActivity.startActivityByCity(contex, desIds, desName, HotelFromManager.from_QyerSearchActivity_hotelSelection);
        }
    }
    /**
     * 跳转到酒店详情页
     *
     * @param activity
     * @param id
     * @param desName
     */
    public static void goHotelDetail(Activity activity, String id, String desName) {
        // Empty strings stand in for the check-in and check-out dates.
        goHotelDetail(activity, id, desName, "", "");
    }

    /**
     * 跳转到酒店详情页
     *
     * @param activity
     * @param id
     * @param desName
     * @param checkIn
     * @param checkOut
     */
    public static void goHotelDetail(Activity activity, String id, String desName, String checkIn, String checkOut) {
        // The argument order differs from this method's own: the dates go before desName in the
        // call to HotelDetailActivity.
        HotelDetailActivity.startActivity(activity, id, checkIn, checkOut, desName);
    }

    /**
     * 跳转到酒店详情页
     *
     * @param activity
     * @param id
     * @param desName
     * @param checkIn
     * @param checkOut
     * @param peopleSelectModel
     */
    public static void goHotelDetail(Activity activity, String id, String desName, String checkIn, String checkOut, PeopleSelectModel peopleSelectModel) {
        HotelDetailActivity.startActivity(activity, id, checkIn, checkOut, desName, peopleSelectModel);
    }

    /**
     * 跳转到酒店详情页，入住、离店日期为毫秒时间
     */
    public static void goHotelDetail(Activity activity, String id, String desName, long checkIn, long checkOut, PeopleSelectModel peopleSelectModel) {
        // Each millisecond timestamp is turned into text by TimeUtil.getSimpleTypeText, then the
        // call goes to the string-date overload with the people selection.
        goHotelDetail(activity, id, desName, TimeUtil.getSimpleTypeText(checkIn), TimeUtil.getSimpleTypeText(checkOut), peopleSelectModel);
    }



    /**
     * 大搜索酒店结果顶部"查看全部"：进入该城市的酒店筛选列表，并记下来源（fromSource）；
     * 酒店模块的筛选列表不带 fromKey。
     */
    public static void goHotelFilterFromBigSearchHotelTopBar(Activity activity, String cityId, String cityName,
                                                            String fromKey, String fromSource) {
        // The source is saved before the jump, so it is already stored when the hotel module's
        // screen starts. The same-named helper in the hotel module needs its fully qualified name
        // because this class shares its simple name.
        HotelFromManager.saveFromSource(fromSource);
        com.torbelio.android.hotel.utils.HotelJumpUtils.goHotelFilterFromBigSearchHotelTopBar(activity, cityId, cityName, "", "");
    }
}
