/*
 * Holds the international tab's hotel search condition and list data, and writes that condition
 * into the header widget it shares with the domestic tab. Init restores the last saved condition
 * for key 1; without one it applies a fixed default city, then requests the user's favourite
 * destination, which can replace the default and notify the listener. configHotelSearch always
 * writes the search name, but writes dates, nights and guests only while the header's current tab
 * is 1. Here date and guest changes only update the stored condition; the header picks them up on
 * the next configHotelSearch, for example through refresh or onHotelTabShow. invalidateData
 * flattens a server payload into the tab's item list and updates mTitlePos and canLoadMore.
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

class MainHotelInternationalController {


    /**
     * 国际酒店列表数据
     */
    private List<IMainHotelItem> mHotelTabRvData;
    /**
     * The last payload given to invalidateData, kept alongside the list built from it.
     */
    private MarketHomeHotel      mHotelTabData;
    //酒店搜索条件
    private HotelSearchCondition mHotelCondition;
    /**
     * Public flags for the owner; this class itself writes only canLoadMore and mTitlePos, inside
     * combineHotelTabData.
     */
    public  boolean              isFirstShow   = true;
    public  boolean              canLoadMore   = true;
    /**
     * Index of the first 大家怎么住 content item, or -1 until such a payload arrives; a later payload
     * without the section leaves the old value.
     */
    public  int                  mTitlePos     = -1;
    private MainHotelHeaderWidget mHeaderWidget;

    MainHotelInternationalController(MainHotelHeaderWidget mHeaderWidget, InternationalCondintionListenter listener){
        this.mHeaderWidget = mHeaderWidget;
        this.listener = listener;
    }

    /**
     * Key 1 selects the international record. Applying the default before the request makes
     * mHotelCondition non-null, so a later server reply keeps its dates and guests.
     */
    void initInternationalHotelSearch() {
        //先从DB取,为空再从网络取
        HotelSearchCondition condition = LatestVisitHotelUtil.getLastHotelSearchCondition(1);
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
     * With a null condition only the saved check-in info is copied onto the existing condition and
     * the header is left alone, which requires mHotelCondition to be set already.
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
        mHeaderWidget.setInternationalHotelSearchName(searchContent, true);
        //checkin & checkout
        String checkIn = TimeUtil.getFormatMonthDay2(condition.getStartDateInMillis());
        String checkOut = TimeUtil.getFormatMonthDay2(condition.getEndDateInMillis());
        // 1: international tab
        if (mHeaderWidget.getCurrentTab() == 1) {
            mHeaderWidget.setHotelTime(checkIn, checkOut, condition.getDayDiff() + "晚");
            //客人数量
            mHeaderWidget.setPeopleSelect(condition.getPeopleSelectModel());
        }
    }


    /**
     * A failed request falls back to the default city, replacing whatever condition was set before
     * the reply.
     */
    void getFavDest() {
        QyerRequest request = QyerReqFactory.newGet(HotelApi.URL_USER_DEST_FAV, UserFavDest.class);
        JoyHttp.getLauncher().launchRefreshOnly(request)
               .subscribe(new Action1<UserFavDest>() {
                   @Override
                   public void call(UserFavDest bean) {
                       // An empty city id or "0" leaves the current condition unchanged.
                       if (!TextUtil.isNotEmpty(bean.getCity_id()) || "0".equals(bean.getCity_id())) {
                           return;
                       }
                       // Country id "11" is left to the domestic controller; every other country
                       // id is applied here.
                       if (bean.getCity_countryid().equals("11")) {
                           return;//用户目的地为国际时，才刷新，防止被国内覆盖。
                       }
                       // The chosen city inherits the current dates and guests from the condition
                       // set by the default.
                       configHotelSearchConditionByCityInfo(bean.getCity_id(), bean.getHotel_city_id(), bean.getCity_countryid(), bean.getCity_name());
                       // Notified only when the server destination replaced the condition; the
                       // listener may be null.
                       if(listener != null){
                           listener.internationalConditionRefresh();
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
     * Only search content is filled in, with type "1" on every recommendation; dates and guests
     * are set by the caller.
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
        configHotelSearchConditionByCityInfo("55", "359", "215", "曼谷");
    }
    /**
     * Previous dates and guests are copied to the new city when a condition exists; otherwise
     * checkSelf is run on the new condition.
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
    interface InternationalCondintionListenter{
        void internationalConditionRefresh();
    }
    private InternationalCondintionListenter listener;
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
     * Both fields change together, so the list and the original payload always match.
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
     * Needs at least two dates: the first becomes check-in and the second check-out, and extra
     * entries are ignored. The header is not redrawn here, so the new dates appear on the next
     * configHotelSearch.
     */
    void setSelectDates(List<Date> dates) {
        if (CollectionUtil.size(dates) < 2) {
            return;
        }
        mHotelCondition.setStartDateInMillis(dates.get(0)
                                                  .getTime());
        mHotelCondition.setEndDateInMillis(dates.get(1)
                                                .getTime());
    }
    /**
     * Stores the guest model on the current condition without redrawing the header;
     * mHotelCondition must already be set.
     */
    void setPeopleSelectModel(PeopleSelectModel model) {
        mHotelCondition.setPeopleSelectModel(model);

    }

    /**
     * ----------------------------组合数据
     *
     */
    private List<IMainHotelItem> combineHotelTabData(MarketHomeHotel data) {
        // Builds ads, then the grid board, then either the 大家怎么住 section or hot cities, never
        // both; a payload with none of them yields an empty list.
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
        // More than four 大家怎么住 entries are required, so a list of exactly four falls through to
        // the hot-city branch.
        if (data.getBiu() != null && CollectionUtil.size(data.getBiu()
                                                             .getList()) > 4) {
            //大家怎么住标题
            result.add(new CommonTitleEntity(11).title("大家怎么住")
                                                                                 .leftPadding(DimenCons.DP_10)
                                                                                 .bottomPadding(10));
            // Read after the title is added, so it points at the first content item; with only ads
            // present, for example, the title is at 1 and mTitlePos becomes 2.
            mTitlePos = result.size();
            //大家怎么住内容
            result.addAll(data.getBiu()
                              .getList());
            // Paging is allowed only with the 大家怎么住 list shown; hot cities switch it off, and a
            // payload with neither section leaves it unchanged.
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
