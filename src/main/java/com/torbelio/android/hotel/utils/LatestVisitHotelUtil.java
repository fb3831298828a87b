/*
 * Keeps the most recent hotel search condition in QyHotelMMKV. There is one slot for hotelType 0
 * (internal) and another for every other type (international), plus a single check-in record of
 * dates and people that both share. Each change method reads or builds a condition, writes it to
 * the matching slot, then calls refreshWholeCheckInfo. That call copies the dates and people into
 * the shared record and posts RefreshHotelTabEvent(true) on the default EventBus.
 * getLastHotelSearchCondition reads a slot back and attaches the shared check-in record, which the
 * last change of either type wrote.
 */
package com.torbelio.android.hotel.utils;

import com.ixletro.ui.BaseApplication;
import com.torbelio.android.hotel.activity.list.CityModel;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.event.RefreshHotelTabEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 酒店搜索条件 记录工具类
 */
public class LatestVisitHotelUtil {

    /**
     * 保存酒店记录，用于记录前一次查询；
     */
    public static void saveHotelSearchConditionWithRefresh(HotelSearchCondition hotelSearchCondition, int hotelType) {
        // Saving comes first, so the slot and the shared check-in record both hold the new values
        // before the refresh event is posted.
        saveHotelSearchConditionWithoutRefresh(hotelSearchCondition, hotelType);
        //这里处理刷新逻辑
        refreshWholeCheckInfo(hotelSearchCondition);
    }

    /**
     * 保存酒店记录，用于记录前一次查询；
     */
    public static void saveHotelSearchConditionWithoutRefresh(HotelSearchCondition hotelSearchCondition, int hotelType) {
        // Only 0 selects the internal slot; 1, -1 or any other value goes to the international
        // one.
        if (hotelType == 0) {
            QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternalHotelSearchConidtion(hotelSearchCondition);
        } else {
            QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternationalHotelSearchCondition(hotelSearchCondition);
        }
    }

    /**
     * Writes the condition's start, end and people into the shared check-in record as a new
     * helper, then posts the event so listeners reload; a null condition throws before either
     * step.
     */
    private static void refreshWholeCheckInfo(HotelSearchCondition hotelSearchCondition) {
        QyHotelMMKV.getInstance(BaseApplication.getContext()).saveHotelCheckinInfo(
                new HotelDetailParamsHelper(hotelSearchCondition.getStartDateInMillis(), hotelSearchCondition.getEndDateInMillis(), hotelSearchCondition.getPeopleSelectModel()));
        EventBus.getDefault().post(new RefreshHotelTabEvent(true));
    }

    /**
     * Builds a new condition from scratch, so nothing from the stored one is kept, and picks the
     * slot from content.isInternal() because there is no hotelType argument. A null content makes
     * isInternal() throw; the catch prints it, so nothing is saved and no event is posted. The
     * same catch also absorbs failures in the save or refresh step.
     */
    public static void changeHotelSearchCondition(HotelSearchRecommend content, PeopleSelectModel peopleSelectModel, long startDateInMillis, long endDateInMillis) {
        try {
            HotelSearchCondition hotelSearchCondition = new HotelSearchCondition();
            hotelSearchCondition.setSearchContent(content);
            hotelSearchCondition.setStartDateInMillis(startDateInMillis);
            hotelSearchCondition.setEndDateInMillis(endDateInMillis);
            hotelSearchCondition.setPeopleSelectModel(peopleSelectModel);
            if (content.isInternal()) {
                QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternalHotelSearchConidtion(hotelSearchCondition);
            } else {
                QyHotelMMKV.getInstance(BaseApplication.getContext()).saveInternationalHotelSearchCondition(hotelSearchCondition);
            }
            refreshWholeCheckInfo(hotelSearchCondition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 只有日期变了，其他不变
     */
    public static void changeHotelSearchConditionDate(long startDateInMillis, long endDateInMillis, int hotelType) {
        // Edits the stored condition in place and writes it back to the same slot. When that slot
        // is empty nothing is saved and no event is posted, and the shared check-in record stays
        // as it was.
        QyHotelMMKV hotelMMKV = QyHotelMMKV.getInstance(BaseApplication.getContext());

        HotelSearchCondition hotelSearchCondition = null;
        if (hotelType == 0) {
            hotelSearchCondition = hotelMMKV.getInternalHotelSearchCondition();
        } else {
            hotelSearchCondition = hotelMMKV.getInternationalHotelSearchCondition();
        }

        if (hotelSearchCondition != null) {
            hotelSearchCondition.setStartDateInMillis(startDateInMillis);
            hotelSearchCondition.setEndDateInMillis(endDateInMillis);
            saveHotelSearchConditionWithoutRefresh(hotelSearchCondition, hotelType);
            refreshWholeCheckInfo(hotelSearchCondition);
        }
    }

    /**
     * 只有人数变了，其他不变
     */
    public static void changeHotelSearchConditionNumber(PeopleSelectModel peopleSelectModel, int hotelType) {
        // Same flow as the date change, but only the people selection is replaced; an empty slot
        // leaves everything unchanged.
        QyHotelMMKV hotelMMKV = QyHotelMMKV.getInstance(BaseApplication.getContext());

        HotelSearchCondition hotelSearchCondition = null;
        if (hotelType == 0) {
            hotelSearchCondition = hotelMMKV.getInternalHotelSearchCondition();
        } else {
            hotelSearchCondition = hotelMMKV.getInternationalHotelSearchCondition();
        }

        if (hotelSearchCondition != null) {
            hotelSearchCondition.setPeopleSelectModel(peopleSelectModel);
            saveHotelSearchConditionWithoutRefresh(hotelSearchCondition, hotelType);
            refreshWholeCheckInfo(hotelSearchCondition);
        }
    }

    /**
     * Returns null when nothing is stored for the type.
     */
    public static HotelSearchCondition getLastHotelSearchCondition(int hotelType) {
        HotelSearchCondition hotelSearchCondition = null;
        if (hotelType == 0) {
            hotelSearchCondition = QyHotelMMKV.getInstance(BaseApplication.getContext()).getInternalHotelSearchCondition();
        } else {
            hotelSearchCondition = QyHotelMMKV.getInstance(BaseApplication.getContext()).getInternationalHotelSearchCondition();
        }

        // A stored business-district search is handed back widened to its city: district id and
        // district name become empty and the display name becomes the city name.
        if (hotelSearchCondition != null && hotelSearchCondition.getSearchContent() != null && hotelSearchCondition.getSearchContent().isBusiness_district()) {
            hotelSearchCondition.getSearchContent().setBusiness_district_id("");
            hotelSearchCondition.getSearchContent().setName(hotelSearchCondition.getSearchContent().getCity_name());
            hotelSearchCondition.getSearchContent().setBusiness_district_name("");
        }

        // 拿到最新保存的日期和人数信息
        HotelDetailParamsHelper hotelDetailParamsHelper = getHotelCheckinInfo();
        // getHotelCheckinInfo never returns null, so any stored condition leaves with a check-in
        // record attached.
        if (hotelSearchCondition != null) {
            hotelSearchCondition.setCheckInInfo(hotelDetailParamsHelper);
        }

        return hotelSearchCondition;
    }

    /**
     * 切换到指定城市的搜索条件，同时更新日期和人数
     */
    public static void changeHotelSearchConditionType(CityModel cityInfo, long checkInDateInMills, long checkOutDateInMills, PeopleSelectModel peopleSelectModel) {
        // The slot comes from the city's hotel type; if nothing is stored for that type the call
        // does nothing.
        int hotelType = cityInfo.getHotelType();
        QyHotelMMKV hotelMMKV = QyHotelMMKV.getInstance(BaseApplication.getContext());

        HotelSearchCondition hotelSearchCondition = null;
        if (hotelType == 0) {
            hotelSearchCondition = hotelMMKV.getInternalHotelSearchCondition();
        } else {
            hotelSearchCondition = hotelMMKV.getInternationalHotelSearchCondition();
        }

        if (hotelSearchCondition != null) {
            // A stored condition with no search content gets only its dates and people updated.
            HotelSearchRecommend recommend = hotelSearchCondition.getSearchContent();

            if (recommend != null) {
                // The stored search becomes a search for the given city: type set to "1", and the
                // city id and both name fields are copied from the city model; all other content
                // fields stay as they were.
                recommend.setType("1");
                recommend.setCity_id(cityInfo.getCity_id());
                recommend.setName(cityInfo.getCityname());
                recommend.setCity_name(cityInfo.getCityname());
            }
            hotelSearchCondition.setStartDateInMillis(checkInDateInMills);
            hotelSearchCondition.setEndDateInMillis(checkOutDateInMills);
            hotelSearchCondition.setPeopleSelectModel(peopleSelectModel);

            saveHotelSearchConditionWithoutRefresh(hotelSearchCondition, hotelType);
            refreshWholeCheckInfo(hotelSearchCondition);
        }
    }

    /**
     * Never returns null. A stored record is passed through checkSelf, and when none exists a
     * default one is created and goes through the same check.
     */
    public static HotelDetailParamsHelper getHotelCheckinInfo() {
        HotelDetailParamsHelper hotelDetailParamsHelper = QyHotelMMKV.getInstance(BaseApplication.getContext()).getHotelCheckinInfo();
        if (hotelDetailParamsHelper != null) {
            //去除在app重新启动时候的过期时间
            hotelDetailParamsHelper.checkSelf();
        } else {
            //初始化
            hotelDetailParamsHelper = new HotelDetailParamsHelper();
            hotelDetailParamsHelper.checkSelf();
        }
        return hotelDetailParamsHelper;
    }

    /**
     * Writes the given helper's dates and people as a new helper into the shared record and posts
     * the same refresh event as refreshWholeCheckInfo. Neither search-condition slot is touched.
     */
    public static void saveHotelCheckinInfo(HotelDetailParamsHelper hotelDetailParamsHelper) {
        QyHotelMMKV.getInstance(BaseApplication.getContext()).saveHotelCheckinInfo(
                new HotelDetailParamsHelper(hotelDetailParamsHelper.getStartDateInMillis(), hotelDetailParamsHelper.getEndDateInMillis(), hotelDetailParamsHelper.getPeopleSelectModel()));
        EventBus.getDefault().post(new RefreshHotelTabEvent(true));
    }
}
