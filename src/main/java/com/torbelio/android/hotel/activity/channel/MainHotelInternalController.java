/*
 * Holds the domestic tab's hotel search condition and list data, and pushes that condition into
 * the header widget it shares with the international tab. On init it restores the last saved
 * condition for key 0; if none exists it applies a fixed default city and then asks the server for
 * the user's favourite destination, which may replace that default and notify the listener. Date
 * and guest changes mutate the stored condition and re-run configHotelSearch. That method always
 * writes the search name, but writes dates, nights and guests only while the header's current tab
 * is 0. invalidateData turns a server payload into the flat item list the tab shows, updating
 * mTitlePos and canLoadMore on the way.
 */
package com.torbelio.android.hotel.activity.channel;

import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.channel.MainHotelAdsListData;
import com.torbelio.android.hotel.bean.channel.MainHotelHotCityListData;
import com.torbelio.android.hotel.bean.channel.MarketHomeHotel;
import com.torbelio.android.hotel.bean.channel.UserFavDest;
import com.torbelio.android.hotel.bean.common.CommonTitleEntity;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.utils.LatestVisitHotelUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

class MainHotelInternalController {


    /**
     * 国内酒店列表数据
     */
    private List<IMainHotelItem> mHotelTabRvData;
    /**
     * The last payload passed to invalidateData, kept next to the flattened list built from it.
     */
    private MarketHomeHotel      mHotelTabData;
    //酒店搜索条件
    private HotelSearchCondition mHotelCondition;
    /**
     * Public flags for the owner; inside this class only canLoadMore and mTitlePos are written,
     * both in combineHotelTabData.
     */
    public  boolean              isFirstShow   = true;
    public  boolean              canLoadMore   = true;
    /**
     * Index of the first 大家怎么住 content item in the built list; it stays -1 until a payload with
     * that section arrives and is not reset when a later payload lacks it.
     */
    public  int                  mTitlePos     = -1;
    private MainHotelHeaderWidget mHeaderWidget;

    MainHotelInternalController(MainHotelHeaderWidget mHeaderWidget, InternalCondintionListenter listenter){
        this.mHeaderWidget = mHeaderWidget;
        this.listenter = listenter;
    }

    /**
     * Key 0 selects the domestic record, where the international controller reads key 1. When
     * nothing is saved, the default city is applied synchronously first, so mHotelCondition is
     * non-null before the network reply arrives and that reply can reuse its dates and guests.
     */
    void initHotelSearch() {
        //先从DB取,为空再从网络取
        HotelSearchCondition condition = LatestVisitHotelUtil.getLastHotelSearchCondition(0);
        if (condition == null) {
            setDefaultHotelSearchCondition();
            getFavDest();
        } else {
            configHotelSearch(condition);
        }
    }

    void onHotelTabShow() {
        if (mHotelCondition != null) {
            configHotelSearch(mHotelCondition);
        }
    }
    /**
     * A null condition only re-applies the saved check-in info to the existing condition and
     * returns without touching the header, so mHotelCondition must already be set for that path.
     */
    void configHotelSearch(HotelSearchCondition condition) {
        if (condition == null) {
            HotelDetailParamsHelper helper = LatestVisitHotelUtil.getHotelCheckinInfo();
            mHotelCondition.setCheckInInfo(helper);
            return;
        }
        mHotelCondition = condition;
        //设置搜索内容
        String searchContent = condition.getSearchContent().isBusiness_district() ? String.format("%s · %s", condition.getSearchContent().getBusiness_district_name(), condition.getSearchContent().getCity_name()) : condition.getSearchContent().getName();
        mHeaderWidget.setInternalHotelSearchName(searchContent, true);
        //checkin & checkout
        String checkIn = TimeUtil.getFormatMonthDay2(condition.getStartDateInMillis());
        String checkOut = TimeUtil.getFormatMonthDay2(condition.getEndDateInMillis());
        // 0: domestic tab
        if (mHeaderWidget.getCurrentTab() == 0) {
            mHeaderWidget.setHotelTime(checkIn, checkOut, condition.getDayDiff() + "晚");
            //客人数量
            mHeaderWidget.setPeopleSelect(condition.getPeopleSelectModel());

        }
    }


    /**
     * Fetches the user's favourite destination; a failed request re-applies the default city,
     * replacing any condition set since.
     */
    void getFavDest() {
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_USER_DEST_FAV, UserFavDest.class);
        JoyHttp.getLauncher().launchRefreshOnly(request)
               .subscribe(new Action1<UserFavDest>() {
                   @Override
                   public void call(UserFavDest bean) {
                       // An empty city id or "0" means there is no usable destination, so the
                       // current condition stays.
                       if (!TextUtil.isNotEmpty(bean.getCity_id()) || "0".equals(bean.getCity_id())) {
                           return;
                       }
                       // Only country id "11" is applied on this tab; the international controller
                       // takes every other id, so one reply never overwrites both tabs.
                       if (!bean.getCity_countryid().equals("11")) {
                           return;//用户目的地为国内时，才刷新，防止被国际覆盖。
                       }
                       // The new city keeps the current dates and guests, because the default
                       // applied in initHotelSearch already set mHotelCondition.
                       configHotelSearchConditionByCityInfo(bean.getCity_id(), bean.getHotel_city_id(), bean.getCity_countryid(), bean.getCity_name());
                       // The listener is optional and is told only when the server destination was
                       // actually applied.
                       if(listenter != null){
                           listenter.internalConditionRefresh();
                       }
                   }
               }, new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       setDefaultHotelSearchCondition();
                   }
               });
    }

    /**
     * Builds a condition with only its search content filled; type "1" is set on every
     * recommendation built here, and dates and guests are left to the caller.
     */
    HotelSearchCondition createHotelSearchConditionByCityInfo(String cityId, String hotelId, String countryId, String cityName) {
        HotelSearchCondition searchCondition = new HotelSearchCondition();
        HotelSearchRecommend recommend = new HotelSearchRecommend();
        recommend.setType("1");
        recommend.setCity_id(cityId);
        recommend.setHotel_city_id(hotelId);
        recommend.setCountry_id(countryId);
        recommend.setName(cityName);
        searchCondition.setSearchContent(recommend);
        return searchCondition;
    }

    private void setDefaultHotelSearchCondition() {
        configHotelSearchConditionByCityInfo("11593", "1", "11", "北京");
    }
    /**
     * Carries the previous dates and guest model over to the new city; on the very first call
     * there is no previous condition, so checkSelf is called on the new one instead.
     */
    void configHotelSearchConditionByCityInfo(String cityId, String hotelId, String countryId, String cityName) {
        HotelSearchCondition condition = createHotelSearchConditionByCityInfo(cityId, hotelId, countryId, cityName);
        if (mHotelCondition != null) {
            condition.setStartDateInMillis(mHotelCondition.getStartDateInMillis());
            condition.setEndDateInMillis(mHotelCondition.getEndDateInMillis());
            condition.setPeopleSelectModel(mHotelCondition.getPeopleSelectModel());
        } else {
            condition.checkSelf();
        }
        configHotelSearch(condition);
    }

    private void addDefaultPeopleModel(HotelSearchCondition condition) {
        PeopleSelectModel defaultModel = new PeopleSelectModel(2);
        condition.setPeopleSelectModel(defaultModel);
    }
    interface InternalCondintionListenter{
        void internalConditionRefresh();
    }
    private InternalCondintionListenter listenter;
    /**
     * ---------------getter
     *
     */
    List<IMainHotelItem> getRvList() {
        return mHotelTabRvData;
    }

    public MarketHomeHotel getOriginalData(){
        return mHotelTabData;
    }
    /**
     * Both fields are replaced together on every payload, so getRvList and getOriginalData
     * describe the same data.
     */
    void invalidateData(MarketHomeHotel data) {
        mHotelTabData = data;
        mHotelTabRvData = combineHotelTabData(data);
    }

    public HotelSearchCondition getHotelCondition() {
        return mHotelCondition;
    }

    public void refresh(){
        configHotelSearch(mHotelCondition);
    }

    /**
     * Fewer than two dates are ignored; the first entry is check-in and the second check-out, and
     * any further entries are unused. mHotelCondition must already exist, and the header is
     * redrawn at once through configHotelSearch.
     */
    void setSelectDates(List<Date> dates) {
        if (CollectionUtil.size(dates) < 2) {
            return;
        }
        mHotelCondition.setStartDateInMillis(dates.get(0)
                                                  .getTime());
        mHotelCondition.setEndDateInMillis(dates.get(1)
                                                .getTime());
        configHotelSearch(mHotelCondition);
    }
    /**
     * Replaces the guest model on the current condition and redraws the header; mHotelCondition
     * must already be set.
     */
    void setPeopleSelectModel(PeopleSelectModel model) {
        mHotelCondition.setPeopleSelectModel(model);
        configHotelSearch(mHotelCondition);

    }

    /**
     * ----------------------------组合数据
     *
     */
    private List<IMainHotelItem> combineHotelTabData(MarketHomeHotel data) {
        // Items come in a fixed order: ads, then the grid board, then either the 大家怎么住 section or
        // the hot-city block, never both; a payload with none of them gives an empty list.
        List<IMainHotelItem> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(data.getQyAds())) {
            //图片广告
            result.add(new MainHotelAdsListData(data.getQyAds()));
        }

        if (data.getBoards() != null && CollectionUtil.isNotEmpty(data.getBoards()
                                                                      .getSelection_list())) {
            //九宫格
            result.add(data.getBoards());
        }
        // The 大家怎么住 section needs more than four entries; with exactly four it is skipped and hot
        // cities are tried instead.
        if (data.getBiu() != null && CollectionUtil.size(data.getBiu()
                                                             .getList()) > 4) {
            //大家怎么住标题
            result.add(new CommonTitleEntity(11).title("大家怎么住")
                                                                                 .leftPadding(DimenCons.DP_10)
                                                                                 .bottomPadding(10));
            // Taken after the title is added, so it is the index of the first content item; for
            // example, with ads and board present the title sits at 2 and mTitlePos becomes 3.
            mTitlePos = result.size();
            //大家怎么住内容
            result.addAll(data.getBiu()
                              .getList());
            // Paging stays on only while the 大家怎么住 list is shown; the hot-city branch turns it
            // off, and a payload with neither section leaves the flag as it was.
            canLoadMore = true;
        } else if (CollectionUtil.isNotEmpty(data.getHotCity())) {
            //热门城市
            MainHotelHotCityListData hotCityListData = new MainHotelHotCityListData(mHotelCondition);
            hotCityListData.setList(data.getHotCity());
            result.add(new CommonTitleEntity(11).title("热门城市")
                                                                                 .leftPadding(DimenCons.DP_10)
                                                                                 .bottomPadding(14));
            result.add(hotCityListData);
            canLoadMore = false;
        }
        return result;
    }
}
