/*
 * Keeps app-wide settings, flags, timestamps and small histories in one preferences file through
 * an ExSharedPrefs wrapper, reached through a lazily created static instance. Most methods are a
 * save/get pair over a single key, and each getter picks its own default for the case where
 * nothing is stored. A few methods keep short most-recent-first histories. They load the stored
 * list, drop any matching entry, insert the new one at the front and trim to a cap before writing
 * the list back. The caps are six keywords or airports, three deal destinations and twenty hotel
 * calendars. Time checks compare System.currentTimeMillis with stored millisecond stamps to decide
 * whether to refresh, upload or show something again.
 */
package com.torbelio.android.jinnang.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.jinnang.bean.ctrip.CtripAirportsResponseBean;
import com.torbelio.android.jinnang.bean.deal.Segmentation;
import com.torbelio.android.jinnang.bean.hotel.LocalCityHotelCalendar;
import com.torbelio.android.jinnang.bean.main.HotelOrderSwitch;
import com.torbelio.android.jinnang.bean.post.BiuTogetherConfig;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class CommonPrefs {

    /**
     * Public, unlike the other keys, so it can be reached outside this class; it holds the
     * millisecond stamp that saveBbsEnterTime writes and isNeedRefreshBbs reads.
     */
    public static final String KEY_BBS_REFRESH_TIME = "KEY_BBS_REFRESH_TIME_DATA";
    /**
     * Each key string here is the stored name of one value; renaming a string makes data already
     * saved under the old string unreachable, while renaming only the constant changes nothing on
     * disk.
     */
    private final String KEY_DEBUG_URL                        = "debug_url";
    private final String KEY_APPVIEW_URL                        = "appview_url";
    private final String KEY_WEB_VERSION                        = "web_version";
    private final String KEY_IS_FIRST                           = "key_isfirst";
    private final String KEY_VERSION_CODE                       = "version_code";

    private final String KEY_FEED_BACK                          = "feedback";
    private final String KEY_CONTACT_WAY                        = "contact_way";
    private final String KEY_CONTACT_WAY_IS_EMAIL               = "contact_way_is_email";
    private final String KEY_SESSION_PUSH                       = "key_session_push";
    private final String KEY_JN_CORRECTION                      = "key_jn_correction";

    private final String KEY_IS_FIRST_ADD_FOOTPRINT_COUNTRY_CITY = "key_is_first_add_footprint_country_city";
    private final String KEY_IS_FIRST_ADD_FOOTPRINT_POI       = "key_is_first_add_footprint_poi";

    private final String KEY_ALL_PUSH = "key_all_push";
    private final String KEY_NEW_FANS_PUSH = "key_new_fans_push";
    private final String KEY_REPLY_ANSWER_PUSH = "key_reply_answer_push";
    private final String KEY_LIKE_COLLECT_PUSH = "key_zan_collect_push";
    private final String KEY_THREAD_MSG_PUSH    = "key_thread_msg_push";
    private final String KEY_OPEN_PUSH_SWITCH    = "key_open_push_switch"; //开启push弹泡泡的开关
    private final String KEY_OPEN_PUSH_NEXTTIME = "key_open_push_nexttime";

    private final String KEY_DEST_CITY_HISTORY_IDS = "key_dest_city_history_ids";
    private final String KEY_MAIN_SEARCH_HINT = "key_main_search_hint";
    private final String KEY_DEAL_FILTER_LOG_DEST = "key_deal_filter_log_dest"; // 日志里记录的selection
    private final String KEY_DEAL_FILTER_DEST = "key_deal_filter_dest"; // 选购里记录的selection
    private final String KEY_CITY_HOTEL_SELECT_CALENDAR = "key_city_hotel_select_calendar";

    private final String KEY_OPEN_APP_TIMES = "key_open_app_times";
    private final String KEY_IS_NEVER_ALERT_APP_COMMENT = "key_is_never_alert_app_comment";
    private final String KEY_SHOW_APP_COMMENT_ALERT_TIME = "key_show_app_comment_alert_time";
    private final String KEY_IS_SHOW_APP_COMMENT_ALERT = "key_is_show_app_comment_alert";
    private final String KEY_IS_NEVER_SHOW_BIND_PHONE_CARD = "key_is_never_show_bind_phone_card";
    private final String KEY_OPEN_BOOKING_TIME = "key_open_booking_time";

    // 地图筛选条件的记录
    private final String KEY_MAP_FILTER_LAST_VIEW_CATE = "key_map_filter_last_view_cate"; //景点
    private final String KEY_MAP_FILTER_LAST_FOOD_CATE = "key_map_filter_last_food_cate"; //美食
    private final String KEY_MAP_FILTER_LAST_ACT_CATE = "key_map_filter_last_act_cate";//活动
    private final String KEY_MAP_FILTER_LAST_SHOP_CATE ="key_map_filter_last_shop_cate";//购物
    private final String KEY_MAP_FILTER_LAST_HOTEL_CATE="key_map_filter_last_hotel_cate";//酒店
    private final String KEY_MAP_FILTER_LAST_HOTEL_CATE_STAR="key_map_filter_last_hotel_cate_star";
    private final String KEY_MAP_FILTER_LAST_HOTEL_CATE_GRADE="key_map_filter_last_hotel_cate_grade";
    /**
     * This key string ends with a space, and saved low prices live under that exact string;
     * removing the space would make getLastMapFilterByHoterPriceLow return its empty default for
     * data saved before.
     */
    private final String KEY_MAP_FILTER_LAST_HOTEL_CATE_PRICE_LOW="key_map_filter_last_hotel_cate_price_low ";//酒店的最低价
    private final String KEY_MAP_FILTER_LAST_HOTEL_CATE_PRICE_HIGH="key_map_filter_last_hotel_cate_price_high";//酒店的最高价

    /**
     * dontShowHotelOrderItemAlert stores true under this key and isDontShowHotelOrderItemAlert
     * reads it with a false default, so the alert counts as allowed until that call is made.
     */
    private final String KEY_DONT_SHOW_HOTEL_ORDER_ITEM_ALERT = "key_need_show_hotel_order_item_alert";

    private final String KEY_USER_CHECK_HAS_ZL_ENTRANCE_SWITCH = "key_user_check_has_zl_entrance_switch"; //用户中心自旅入口开关
    private final String KEY_USER_CHECK_HAS_QYERLAB_ENTRANCE_SWITCH = "key_user_check_has_qyerlab_entrance_switch"; //用户中心实验室入口开关
    private final String KEY_USER_CHECK_OPEN_QQ_ENTRANCE_SWITCH = "key_user_check_open_qq_entrance_switch"; //QQ登录入口开关
    private final String KEY_HOTEL_CARD_TO_DETAIL_SWITCH = "key_hotel_cardtodetail";

    private final String KEY_HYBIRD_VERSION = "key_hybird_version";   //当前hybird版本

    private final String KEY_CTRIP_CITY_HISTORY = "key_ctrip_city_history";
    private final String KEY_CTRIP_LAST_DEPART_CITY = "key_ctrip_last_depart_city"; //上次选择的出发地城市
    private final String KEY_TABBAR_ICON    = "key_tabbar_icon_version";     //当前icon版本
    private final String KEY_SHARE_USER_TIP = "key_share_user_tip";          //是否显示过分享用户的tip
    private final String KEY_HOME_FEED_NOTICE_NEVER_POP = "key_notice_never_pop";
    private final String KEY_HOME_FEED_NOTICE_NEVER_CLICK = "key_notice_never_click";
    private final String KEY_HOTEL_LOGIN_DIALOG_TIME   = "key_hotel_login_dialog_time";

    private final String KEY_HOME_FEED_NOTICE_RED_POINT = "key_notice_red_point";   //是否有红点
    private final String KEY_HOME_FEED_NOTICE_FIRST_ID = "key_notice_first_id";

    private final String KEY_APP_LIST = "key_app_list";
    private final String KEY_ACTIVITY_NOTICE_OPEN_TIME_MILLIS = "key_message_activity_notice_open_time_millis"; //活动通知的最后查看时间
    private final String KEY_UPLOAD_CONTACTS = "key_upload_contacts_lasttime";
    private final String KEY_SHARE_WX_CONFIG = "key_share_wx_config";
    private final String KEY_SHOW_NIU_BIU               = "key_show_niu_biu";
    private final String KEY_SHOW_NIU_BIU_CONTENT       = "key_show_niu_biu_content";         //上次泡泡的内容

    private final String KEY_HOTTAG_NEW_ID           = "key_hottag_new_ids";   //新热门目的地id

    private final String KEY_BIU_TOGETHER_CONFIG        = "key_biu_together_config";
    private final String KEY_BIU_CITY_IDS               = "key_biu_city_ids";

    private final String KEY_TAG_CITY_MAP = "key_tag_city_map";

    private final String KEY_FIRST_GET_CLIPBOARD = "key_first_get_clipboard";
    private final String KEY_GUIDE_OPEN_PUSH_CHAT = "key_guide_open_push_chat";
    private final String KEY_TOGETHER_ACTION_STATUS = "key_together_action_status";

    private final String KEY_APP_OPEN_TIMES = "key_app_open_times";
    private final String KEY_HOTEL_ACT_OPEN_TIMES = "key_hotel_activity_open_times";
    private final String KEY_IS_GUEST_UNGRANTED_PERMISSION = "key_is_guest_ungranted_permission";

    private final String KEY_HOT_IMAGE_SHOW_TIME = "key_hot_image_show_time";

    private final String KEY_IS_TO_TEMP_PAGE = "key_is_to_temp_page";
    private final String KEY_LOGIN_KEY = "key_login_key";


    /**
     * Every read and write goes through this wrapper, which the constructor opens on one fixed
     * file name, so every instance sees the same stored data.
     */
    private ExSharedPrefs mExSharedPrefs;

    /**
     * Holds the single cached instance handed out by getInstance; releaseInstance sets it to null
     * so the next getInstance builds a new wrapper.
     */
    private static CommonPrefs mSettingPrefs;

    private CommonPrefs(Context context) {
        mExSharedPrefs = new ExSharedPrefs(context, "qyer_app_android");
    }

    public static CommonPrefs getInstance(Context context) {
        // The first caller's context builds the instance; contexts passed on later calls are
        // ignored until releaseInstance resets this field.
        if (mSettingPrefs == null) {
            mSettingPrefs = new CommonPrefs(context);
        }
        return mSettingPrefs;
    }

    public static void releaseInstance() {
        // Only drops the in-memory reference; values already stored stay in the preferences file
        // and are read again by the next instance.
        if (mSettingPrefs != null) {
            mSettingPrefs = null;
        }
    }

    public void saveNoticeNeverPop(boolean neverShow) {
        mExSharedPrefs.putBoolean(KEY_HOME_FEED_NOTICE_NEVER_POP, neverShow);
    }

    public boolean getNoticeIsNeverPop() {
        // Defaults to true, so the notice counts as never popped until saveNoticeNeverPop stores a
        // value.
        return mExSharedPrefs.getBoolean(KEY_HOME_FEED_NOTICE_NEVER_POP, true);
    }

    public void saveNoticeNeverClick(boolean b) {
        mExSharedPrefs.putBoolean(KEY_HOME_FEED_NOTICE_NEVER_CLICK, b);
    }

    public boolean getNoticeIsNeverClick() {
        return mExSharedPrefs.getBoolean(KEY_HOME_FEED_NOTICE_NEVER_CLICK, true);
    }

    public void saveUserClickRedPoint() {
        // The red point is one boolean: saveNoticeHaveNewContent sets it, this method clears it,
        // and getNoticeRedPointState reads it with the wrapper's own one-argument default.
        mExSharedPrefs.putBoolean(KEY_HOME_FEED_NOTICE_RED_POINT, false);
    }

    public void saveNoticeHaveNewContent() {
        mExSharedPrefs.putBoolean(KEY_HOME_FEED_NOTICE_RED_POINT, true);
    }

    public boolean getNoticeRedPointState() {
        return mExSharedPrefs.getBoolean(KEY_HOME_FEED_NOTICE_RED_POINT);
    }

    public void saveNoticeFirstFeedId(String firstFeedId) {
        mExSharedPrefs.putString(KEY_HOME_FEED_NOTICE_FIRST_ID, firstFeedId);
    }

    public String getNoticeFirstFeedId() {
        // Returns "0" when no first feed id has been saved, so callers get a usable id string
        // rather than an empty one.
        return mExSharedPrefs.getString(KEY_HOME_FEED_NOTICE_FIRST_ID, "0");
    }

    public void saveHybirdVersion(int version) {
        mExSharedPrefs.putInt(KEY_HYBIRD_VERSION, version);
    }

    public int getHybirdVersion() {
        // A hybrid version never saved reads as 0, which is below any positive version a caller
        // compares it with.
        return mExSharedPrefs.getInt(KEY_HYBIRD_VERSION, 0);
    }

    public void saveAppViewUrl(String url) {
        mExSharedPrefs.putString(KEY_APPVIEW_URL, url);
    }

    public String getAppViewUrl() {
        return mExSharedPrefs.getString(KEY_APPVIEW_URL);
    }

    public void saveWebVersion(String version) {
        mExSharedPrefs.putString(KEY_WEB_VERSION, version);
    }

    public String getWebVersion(String defversion) {
        // Here the caller chooses the fallback; the no-argument getWebVersion below relies on
        // whatever default the wrapper applies.
        return mExSharedPrefs.getString(KEY_WEB_VERSION, defversion);
    }

    public String getWebVersion() {
        return mExSharedPrefs.getString(KEY_WEB_VERSION);
    }

    public boolean isFirstLaunch() {
        return mExSharedPrefs.getBoolean(KEY_IS_FIRST, true);
    }

    public void turnOffFirstLaunchIfOn() {
        // Reading first skips the write once the flag is already off; a missing key means first
        // launch because isFirstLaunch defaults to true.
        if (isFirstLaunch()) {
            mExSharedPrefs.putBoolean(KEY_IS_FIRST, false);
        }
    }

    public boolean isFirstGetAppList() {
        // True until turnOffGetAppList stores false, so callers see the first-time state exactly
        // once per stored preferences file.
        return mExSharedPrefs.getBoolean(KEY_APP_LIST, true);
    }

    public void turnOffGetAppList() {
        mExSharedPrefs.putBoolean(KEY_APP_LIST, false);
    }

    public int getVersionCode() {
        return mExSharedPrefs.getInt(KEY_VERSION_CODE, 0);
    }

    public boolean isVersionCodeLessThan(int versionCode) {
        // A stored code that is missing reads as 0, so any positive versionCode counts as newer.
        return getVersionCode() < versionCode;
    }


    public void saveVersionCodeIfLessThan(int versionCode) {
        // Only ever raises the stored code: with nothing stored, passing 120 saves 120, and a
        // later call with 110 leaves 120 in place.
        if (isVersionCodeLessThan(versionCode)) {
            mExSharedPrefs.putInt(KEY_VERSION_CODE, versionCode);
        }
    }

    public void saveJnCorrection(String jnCorrection) {
        mExSharedPrefs.putString(KEY_JN_CORRECTION, jnCorrection);
    }

    public String getJnCorrection() {
        // Returns an empty string, not null, when nothing is saved or after removeJnCorrection;
        // getFeedback and getContactWay follow the same rule.
        return mExSharedPrefs.getString(KEY_JN_CORRECTION, "");
    }

    public void removeJnCorrection() {
        mExSharedPrefs.removeKey(KEY_JN_CORRECTION);
    }

    public void saveFeedback(String feedback) {
        mExSharedPrefs.putString(KEY_FEED_BACK, feedback);
    }

    public void removeFeedback() {
        mExSharedPrefs.removeKey(KEY_FEED_BACK);
    }

    public String getFeedback() {
        return mExSharedPrefs.getString(KEY_FEED_BACK, "");
    }

    public void saveIsEmailContactWay(boolean isEamilContactWay) {
        mExSharedPrefs.putBoolean(KEY_CONTACT_WAY_IS_EMAIL, isEamilContactWay);
    }

    public boolean isEmailContactWay() {
        // Defaults to true, so email is the assumed contact way until saveIsEmailContactWay stores
        // false or after removeIsEamilContactWay deletes the key.
        return mExSharedPrefs.getBoolean(KEY_CONTACT_WAY_IS_EMAIL, true);
    }

    public void removeIsEamilContactWay() {
        mExSharedPrefs.removeKey(KEY_CONTACT_WAY_IS_EMAIL);
    }

    public void saveContactWay(String contactWay) {
        mExSharedPrefs.putString(KEY_CONTACT_WAY, contactWay);
    }

    public String getContactWay() {
        return mExSharedPrefs.getString(KEY_CONTACT_WAY, "");
    }

    public void removeContactWay() {
        mExSharedPrefs.removeKey(KEY_CONTACT_WAY);
    }

    public boolean isSessionPushEnable() {
        // Every push switch in this group defaults to true, so each kind of push counts as enabled
        // until a save call stores false.
        return mExSharedPrefs.getBoolean(KEY_SESSION_PUSH, true);
    }

    public void saveSessionPushEnable(boolean enable) {
        mExSharedPrefs.putBoolean(KEY_SESSION_PUSH, enable);
    }

    public boolean isFirstAddFootprintCountryCity() {
        return mExSharedPrefs.getBoolean(KEY_IS_FIRST_ADD_FOOTPRINT_COUNTRY_CITY, true);
    }

    public void saveFirstAddFootprintCountryCity() {
        mExSharedPrefs.putBoolean(KEY_IS_FIRST_ADD_FOOTPRINT_COUNTRY_CITY, false);
    }

    public boolean isFirstAddFootprintPoi() {
        return mExSharedPrefs.getBoolean(KEY_IS_FIRST_ADD_FOOTPRINT_POI, true);
    }

    public void saveFirstAddFootprintPoi() {
        mExSharedPrefs.putBoolean(KEY_IS_FIRST_ADD_FOOTPRINT_POI, false);
    }

    public boolean isAllPushEnable() {
        return mExSharedPrefs.getBoolean(KEY_ALL_PUSH, true);
    }

    public void saveAllPushEnable(boolean enable) {
        mExSharedPrefs.putBoolean(KEY_ALL_PUSH, enable);
    }

    public boolean isNewFansPushEnable() {
        return mExSharedPrefs.getBoolean(KEY_NEW_FANS_PUSH, true);
    }

    public void saveNewFansPushEnable(boolean enable) {
        mExSharedPrefs.putBoolean(KEY_NEW_FANS_PUSH, enable);
    }

    public boolean isReplyAnswerPushEnable() {
        return mExSharedPrefs.getBoolean(KEY_REPLY_ANSWER_PUSH, true);
    }

    public void saveReplyAnswerPushEnable(boolean enable) {
        mExSharedPrefs.putBoolean(KEY_REPLY_ANSWER_PUSH, enable);
    }

    public boolean isLikeCollectPushEnable() {
        return mExSharedPrefs.getBoolean(KEY_LIKE_COLLECT_PUSH, true);
    }

    public void saveLikeCollectPushEnable(boolean enable) {
        mExSharedPrefs.putBoolean(KEY_LIKE_COLLECT_PUSH, enable);
    }

    public boolean isThreadPushEnable() {
        return mExSharedPrefs.getBoolean(KEY_THREAD_MSG_PUSH, true);
    }

    public void saveThreadPushEnable(boolean enable) {
        mExSharedPrefs.putBoolean(KEY_THREAD_MSG_PUSH, enable);
    }

    public boolean isChatroomMsgPushEnable() {
        // These chatroom switches use inline key strings instead of constants; both default to
        // true like the other push switches.
        return mExSharedPrefs.getBoolean("key_chatroom_msg_push", true);
    }

    public void setChatroomMsgPushEnable(boolean enable) {
        mExSharedPrefs.putBoolean("key_chatroom_msg_push", enable);
    }

    public boolean isChatroomNoticePushEnable() {
        return mExSharedPrefs.getBoolean("key_chatroom_notice_push", true);
    }

    public void setChatroomNoticePushEnable(boolean enable) {
        mExSharedPrefs.putBoolean("key_chatroom_notice_push", enable);
    }

    /** The poi ids deleted from the on-the-way route, kept as "a,b,c" like the city history ids. */
    public void saveOnwayRouteDelPois(ArrayList<Integer> poiIds) {
        // ArrayList.toString gives "[1, 2, 3]"; stripping the brackets and spaces stores "1,2,3",
        // and an empty list stores "". The list must not be null.
        mExSharedPrefs.putString("key_onway_route_del_pois", poiIds.toString().replace("[", "").replace("]", "").replace(" ", ""));
    }

    public ArrayList<Integer> getOnwayRouteDelPois() {
        ArrayList<Integer> poiIds = new ArrayList<Integer>();
        // A stored "" splits into one empty token, which the isNotEmpty check skips, so the result
        // is an empty list; every other token must parse as an int, or Integer.valueOf throws
        // NumberFormatException.
        for (String id : mExSharedPrefs.getString("key_onway_route_del_pois", "").split(",")) {
            if (TextUtil.isNotEmpty(id)) {
                poiIds.add(Integer.valueOf(id));
            }
        }
        return poiIds;
    }

    public void removeOnwayRouteDelPois() {
        mExSharedPrefs.removeKey("key_onway_route_del_pois");
    }

    public boolean isOpenPushPopInThePast7days(){
        // When the key is absent this reads true, the same value closeOpenPushPop writes;
        // openOpenPushPop writes false.
        return mExSharedPrefs.getBoolean(KEY_OPEN_PUSH_SWITCH, true);
    }


    public void saveOpenPushNextTime(long nextTime){
        mExSharedPrefs.putLong(KEY_OPEN_PUSH_NEXTTIME,nextTime);
    }

    public long getOpenPushNextTime(){
        // Uses the wrapper's one-argument getLong, so the value before any save depends on that
        // wrapper's default.
        return mExSharedPrefs.getLong(KEY_OPEN_PUSH_NEXTTIME);
    }

    /**
     * 关闭 "开启push"弹泡泡
     */
    public void closeOpenPushPop(){
        mExSharedPrefs.putBoolean(KEY_OPEN_PUSH_SWITCH, true);
    }


    /**
     * 重新开启 "开启push"弹泡泡
     */
    public void openOpenPushPop() {
        mExSharedPrefs.putBoolean(KEY_OPEN_PUSH_SWITCH, false);
    }

    /**
     * @param cityIds 以逗号分隔保存的城市id
     */
    public void saveCityHistoryIds(ArrayList<String> cityIds) {
        if (CollectionUtil.isNotEmpty(cityIds)) {
            // Uses the same "[a, b]" to "a,b" conversion, so an id must not contain commas, spaces
            // or brackets, or it comes back split or altered. A list that CollectionUtil reports
            // as empty writes nothing and leaves the old history; removeCityHistoryIds clears it.
            mExSharedPrefs.putString(KEY_DEST_CITY_HISTORY_IDS, cityIds.toString().replace("[", "").replace("]", "").replace(" ", ""));
        }
    }

    public ArrayList<String> getCityHistoryIds() {
        String idsStr = mExSharedPrefs.getString(KEY_DEST_CITY_HISTORY_IDS);
        ArrayList<String> cityIds = new ArrayList<String>();
        if (TextUtil.isNotEmpty(idsStr)) {
            // Empty tokens are dropped: a stored ",5" splits into "" and "5" and yields just [5],
            // in stored order.
            String[] ids = idsStr.split(",");
            for (String id : ids) {
                if (TextUtil.isNotEmpty(id)) {
                    cityIds.add(id);
                }
            }
        }
        return cityIds;
    }

    public void removeCityHistoryIds() {
        mExSharedPrefs.removeKey(KEY_DEST_CITY_HISTORY_IDS);
    }

    public void saveKeywords(String keywords) {
        mExSharedPrefs.putString("deal_search_keywords", keywords);
    }

    public String getKeywords() {
        return mExSharedPrefs.getString("deal_search_keywords");
    }

    private void saveKeyordsChanged() {
        // Marks the old comma-string keywords as migrated, so changeKeywordsSaveModel converts
        // them at most once.
        mExSharedPrefs.putBoolean("keywords_changed", true);

    }

    private boolean getKeywordsChanged() {

        return mExSharedPrefs.getBoolean("keywords_changed", false);

    }

    /**
     * 将逗号分隔保存的旧搜索记录转为列表保存
     */
    public void changeKeywordsSaveModel() {
        String oldkeyword = getKeywords();
        // Converts only when no migration is recorded and an old comma string exists; with an
        // empty string nothing is written and the flag stays false.
        if (!getKeywordsChanged() && TextUtil.isNotEmpty(oldkeyword)) {
            String[] oldKeywordsArr = oldkeyword.split(",");
            ArrayList<String> newKeywordsList = new ArrayList<String>();
            int learglist = 6;
            // Keeps the first six non-empty values in order: "a,,b" becomes [a, b], and an
            // eight-value string keeps the first six because the size check ends the loop right
            // after the sixth add.
            for (String value : oldKeywordsArr) {
                if (TextUtil.isNotEmpty(value)) {
                    newKeywordsList.add(value);
                }
                if (newKeywordsList.size() == learglist) {
                    break;
                }
            }
            // The new list is written before the old key is removed and the flag set, so the old
            // string is dropped only after its replacement is stored.
            mExSharedPrefs.putSerializable("deal_search_keywords_list", newKeywordsList);
            mExSharedPrefs.removeKey("deal_search_keywords");
            saveKeyordsChanged();
        }
    }

    public ArrayList<String> getKeywordsList() {
        Serializable keywordsList = mExSharedPrefs.getSerializable("deal_search_keywords_list");
        // When no list is stored this yields a new empty list, so callers of getKeywordsList never
        // get null.
        if (keywordsList == null) {
            return new ArrayList<String>();
        } else {
            return (ArrayList<String>) keywordsList;
        }
    }

    public void saveKeywordsList(ArrayList<String> list) {
        mExSharedPrefs.putSerializable("deal_search_keywords_list", list);
    }

    public void addSearchKeyWords(String keywords) {
        if (TextUtil.isEmpty(keywords)) {
            return;
        }

        ArrayList<String> newList = getKeywordsList();
        // Removing an existing copy first keeps each keyword once and moves a repeat to the front
        // instead of duplicating it.
        if (newList.contains(keywords)) {
            newList.remove(keywords);
        }
        newList.add(0, keywords);

        // Trims to six by removing index 6 while more remain. With [a,b,c,d,e,f], adding g gives
        // [g,a,b,c,d,e,f] and then f is dropped. Adding the existing c gives [c,a,b,d,e,f] with no
        // trim.
        if (newList.size() > 6) {
            for (int i = 6; i < newList.size(); )
                newList.remove(i);
        }

        saveKeywordsList(newList);
    }

    /**
     * 保存首页搜索框的提示词
     */
    public void saveMainSearchHint(String keywords) {
        mExSharedPrefs.putString(KEY_MAIN_SEARCH_HINT, keywords);
    }

    /**
     * 获取首页搜索框的提示词
     */
    public String getMainSearchHint() {
        return mExSharedPrefs.getString(KEY_MAIN_SEARCH_HINT, "");
    }

    /**
     *  保存目的地到本地
     */
    public void saveDealFilterLog(Segmentation newDest) {
        // A null destination or one with an empty id is ignored, so every entry stored here has a
        // non-empty id.
        if (newDest == null || TextUtil.isEmpty(newDest.getId())) {
            return;
        }
        ArrayList<Segmentation> oldFilterList = getDealFilterLog();
        // 是否存在相同项
        if (CollectionUtil.isNotEmpty(oldFilterList)) {
            for (Segmentation segmentation : oldFilterList) {
                // An old entry matches only when id and departure both agree: both departures are
                // null, or both are present with equal getValue. The same id with a different
                // departure stays as a separate entry.
                if (segmentation.getId().equals(newDest.getId())) {
                    if (segmentation.getDeparture() == null && newDest.getDeparture() == null) {
                        // Removing inside the for-each is only allowed because break follows at
                        // once; continuing the loop after a remove would throw
                        // ConcurrentModificationException.
                        oldFilterList.remove(segmentation);
                        break;
                    } else if (segmentation.getDeparture() != null && newDest.getDeparture() != null &&
                            segmentation.getDeparture().getValue().equals(newDest.getDeparture().getValue())) {
                        oldFilterList.remove(segmentation);
                        break;
                    }
                }
            }
        }
        // Puts the new destination first and caps the log at three, so the stored list runs from
        // newest to oldest.
        addToDealFilterList(oldFilterList, newDest);
        mExSharedPrefs.putSerializable(KEY_DEAL_FILTER_LOG_DEST, oldFilterList);
    }

    public ArrayList<Segmentation> getDealFilterLog() {
        Serializable serializable = mExSharedPrefs.getSerializable(KEY_DEAL_FILTER_LOG_DEST);
        // A missing value gives an empty list; the unchecked cast assumes this key only ever
        // stores an ArrayList of Segmentation, as saveDealFilterLog writes.
        return serializable == null ? new ArrayList<Segmentation>() : (ArrayList<Segmentation>) serializable;
    }

    /**
     *  选购页目的地本地存储
     */
    public boolean saveDealFilterDest(Segmentation newDest) {

        // Returns false without writing on a null destination or an empty id; every other call
        // writes and returns true.
        if (newDest == null || TextUtil.isEmpty(newDest.getId())) {
            return false;
        }
        ArrayList<Segmentation> oldFilterList = getDealFilterDest();
        if (CollectionUtil.isNotEmpty(oldFilterList)) {
            for (Segmentation segmentation : oldFilterList) {
                // Unlike saveDealFilterLog, a match here is by id alone, so a destination keeps a
                // single slot whatever its departure.
                if (segmentation.getId().equals(newDest.getId())) {
                    oldFilterList.remove(segmentation);
                    break;
                }
            }
        }
        addToDealFilterList(oldFilterList, newDest);
        mExSharedPrefs.putSerializable(KEY_DEAL_FILTER_DEST, oldFilterList);
        return true;
    }


    public ArrayList<Segmentation> getDealFilterDest() {
        Serializable serializable = mExSharedPrefs.getSerializable(KEY_DEAL_FILTER_DEST);
        return serializable == null ? new ArrayList<Segmentation>() : (ArrayList<Segmentation>) serializable;
    }

    private void addToDealFilterList(ArrayList<Segmentation> list, Segmentation segInfo) {
        // Front insertion then trimming keeps the three newest: with [A,B,C] and new D the list
        // becomes [D,A,B,C], and subList(3,4).clear() drops C.
        list.add(0, segInfo);
        if (CollectionUtil.size(list) > 3)
            list.subList(3, list.size()).clear();
    }

    /**
     * 获取选购页上次选择的目的地
     */
    public String getDealLastFilterDestName(){
        // Passes "" as the default, so an empty or missing destination list gives an empty name.
        return getDealLastFilterDestName("");
    }

    /**
     * 获取选购页上次选择的目的地
     */
    public String getDealLastFilterDestName(String defaultValue) {
        ArrayList<Segmentation> list = getDealFilterDest();
        // Index 0 is the newest saved destination because both save paths insert at the front.
        return CollectionUtil.isNotEmpty(list) ? list.get(0).getName() : defaultValue;
    }

    public void saveOpenAppTimes() {
        // Adds one to the stored count, starting from 0 when absent, so the first call stores 1;
        // removeOpenAppTimes restarts the count.
        int times = getOpenAppTimes();
        mExSharedPrefs.putInt(KEY_OPEN_APP_TIMES, times + 1);
    }

    public void removeOpenAppTimes() {
        mExSharedPrefs.removeKey(KEY_OPEN_APP_TIMES);
    }

    public int getOpenAppTimes() {
        return mExSharedPrefs.getInt(KEY_OPEN_APP_TIMES, 0);
    }

    public boolean isNeverAlertAppComment() {
        return mExSharedPrefs.getBoolean(KEY_IS_NEVER_ALERT_APP_COMMENT, false);
    }

    public void saveNeverAlertAppComment(boolean isAlert) {
        mExSharedPrefs.putBoolean(KEY_IS_NEVER_ALERT_APP_COMMENT, isAlert);
    }

    public void saveAppCommentAlertTime(long time) {
        mExSharedPrefs.putLong(KEY_SHOW_APP_COMMENT_ALERT_TIME, time);
    }

    public void removeAppCommentAlertTime() {
        mExSharedPrefs.removeKey(KEY_SHOW_APP_COMMENT_ALERT_TIME);
    }

    public boolean isNeverShowBindPhoneCard() {
        return mExSharedPrefs.getBoolean(KEY_IS_NEVER_SHOW_BIND_PHONE_CARD, false);
    }

    public void saveNeverShowBindPhoneCard(boolean isShow) {
        mExSharedPrefs.putBoolean(KEY_IS_NEVER_SHOW_BIND_PHONE_CARD, isShow);
    }

    public long getAppCommentAlertTime() {
        // Returns 0 when no alert time was saved or after removeAppCommentAlertTime deleted it.
        return mExSharedPrefs.getLong(KEY_SHOW_APP_COMMENT_ALERT_TIME, 0);
    }

    public void saveOpenBookingTime(long time) {
        mExSharedPrefs.putLong(KEY_OPEN_BOOKING_TIME, time);
    }

    public void removeOpenBookingTime() {
        mExSharedPrefs.removeKey(KEY_OPEN_BOOKING_TIME);
    }

    public long getOpenBookingTime() {
        return mExSharedPrefs.getLong(KEY_OPEN_BOOKING_TIME, 0);
    }

    public boolean isShownAppCommentAlert() {
        return mExSharedPrefs.getBoolean(KEY_IS_SHOW_APP_COMMENT_ALERT, false);
    }

    public void saveShownAppCommentAlert(boolean isShown) {
        mExSharedPrefs.putBoolean(KEY_IS_SHOW_APP_COMMENT_ALERT, isShown);
    }

    public void saveLastMapFilterByView(String lastViewCategory) {
        mExSharedPrefs.putString(KEY_MAP_FILTER_LAST_VIEW_CATE, lastViewCategory);
    }

    public String getLastMapFilterByView() {
        return mExSharedPrefs.getString(KEY_MAP_FILTER_LAST_VIEW_CATE, "");
    }

    public String getLastMapFilterByFood() {
        return mExSharedPrefs.getString(KEY_MAP_FILTER_LAST_FOOD_CATE, "");
    }

    public void saveLastMapFilterByFood(String lastFoodCategory) {
        mExSharedPrefs.putString(KEY_MAP_FILTER_LAST_FOOD_CATE, lastFoodCategory);
    }

    public String getLastMapFilterByAct() {
        return mExSharedPrefs.getString(KEY_MAP_FILTER_LAST_ACT_CATE, "");
    }

    public void saveLastMapFilterByAct(String lastActCategory) {
        mExSharedPrefs.putString(KEY_MAP_FILTER_LAST_ACT_CATE, lastActCategory);
    }

    public void saveLastMapFilterByShop(String lastShopCategory){
        mExSharedPrefs.putString(KEY_MAP_FILTER_LAST_SHOP_CATE,lastShopCategory);
    }
    public String getLastMapFilterByShop() {
        return mExSharedPrefs.getString(KEY_MAP_FILTER_LAST_SHOP_CATE, "");
    }

    public void saveLastMapFilterByHotel(String lastHotelCategory){
        mExSharedPrefs.putString(KEY_MAP_FILTER_LAST_HOTEL_CATE,lastHotelCategory);
    }
    public String getLastMapFilterByHoter() {
        return mExSharedPrefs.getString(KEY_MAP_FILTER_LAST_HOTEL_CATE, "");
    }

    public void saveLastMapFilterByHotelGrade(String lastHotelCategoryGrade){
        mExSharedPrefs.putString(KEY_MAP_FILTER_LAST_HOTEL_CATE_GRADE,lastHotelCategoryGrade);
    }
    public String getLastMapFilterByHoterGrade() {
        return mExSharedPrefs.getString(KEY_MAP_FILTER_LAST_HOTEL_CATE_GRADE, "");
    }

    public void saveLastMapFilterByHotelStar(String lastHotelCategoryStar){
        mExSharedPrefs.putString(KEY_MAP_FILTER_LAST_HOTEL_CATE_STAR,lastHotelCategoryStar);
    }
    public String getLastMapFilterByHoterStar() {
        return mExSharedPrefs.getString(KEY_MAP_FILTER_LAST_HOTEL_CATE_STAR, "");
    }

    public void saveLastMapFilterByHotelPriceLow(String lastHotelCategoryPriceLow){
        mExSharedPrefs.putString(KEY_MAP_FILTER_LAST_HOTEL_CATE_PRICE_LOW,lastHotelCategoryPriceLow);
    }
    public String getLastMapFilterByHoterPriceLow() {
        return mExSharedPrefs.getString(KEY_MAP_FILTER_LAST_HOTEL_CATE_PRICE_LOW, "");
    }

    public void saveLastMapFilterByHotelPriceHigh(String lastHotelCategoryPriceHigh){
        mExSharedPrefs.putString(KEY_MAP_FILTER_LAST_HOTEL_CATE_PRICE_HIGH,lastHotelCategoryPriceHigh);
    }
    public String getLastMapFilterByHoterPriceHigh() {
        return mExSharedPrefs.getString(KEY_MAP_FILTER_LAST_HOTEL_CATE_PRICE_HIGH, "");
    }

    public void dontShowHotelOrderItemAlert() {
        mExSharedPrefs.putBoolean(KEY_DONT_SHOW_HOTEL_ORDER_ITEM_ALERT, true);
    }

    public boolean isDontShowHotelOrderItemAlert() {
        return mExSharedPrefs.getBoolean(KEY_DONT_SHOW_HOTEL_ORDER_ITEM_ALERT, false);
    }

    /**
     * 存储用户中心的自旅入口开关,默认关掉
     */
    public void storeUserZLEntranceSwitch(boolean entranceSwitch) {
        mExSharedPrefs.putBoolean(KEY_USER_CHECK_HAS_ZL_ENTRANCE_SWITCH, entranceSwitch);
    }

    /**
     * 获取用户中心自旅开关
     */
    public boolean getUserZLEntranceSwitch() {
        return mExSharedPrefs.getBoolean(KEY_USER_CHECK_HAS_ZL_ENTRANCE_SWITCH,false);
    }

    /**
     * 存储用户中心到 实验室页面的开关,默认关掉
     */
    public void storeQyerLabEntranceSwitch(boolean entranceSwitch) {
        mExSharedPrefs.putBoolean(KEY_USER_CHECK_HAS_QYERLAB_ENTRANCE_SWITCH, entranceSwitch);
    }

    /**
     * 获取用户中心实验室的开关
     */
    public boolean getQyerLabEntranceSwitch(){
        return mExSharedPrefs.getBoolean(KEY_USER_CHECK_HAS_QYERLAB_ENTRANCE_SWITCH,false);
    }

    /**
     * 存储qq登录页开关,默认不开
     *
     */
    public void storeQQLonginEntranceSwitch(boolean entranceSwitch){
        mExSharedPrefs.putBoolean(KEY_USER_CHECK_OPEN_QQ_ENTRANCE_SWITCH,entranceSwitch);
    }

    /**
     * hotel是否显示卡片
     * 默认不显示卡片
     */
    public boolean getHotelCardToDetailSwitch(){
        return mExSharedPrefs.getBoolean(KEY_HOTEL_CARD_TO_DETAIL_SWITCH,false);
    }

    /**
     * hotel是否显示卡片
     */
    public void storeHotelCardToDetailSwitch(boolean entranceSwitch){
        // Sets the value in QyHotelConfig as well as in storage, so calls through this method keep
        // both in step; getHotelCardToDetailSwitch reads only the stored copy.
        QyHotelConfig.setIsToQyerDetail(entranceSwitch);
        mExSharedPrefs.putBoolean(KEY_HOTEL_CARD_TO_DETAIL_SWITCH,entranceSwitch);
    }

    /**
     * 获取QQ登录页开关,默认不开
     *
     */
    public boolean getQQLoginEntranceSwitch(){
        return mExSharedPrefs.getBoolean(KEY_USER_CHECK_OPEN_QQ_ENTRANCE_SWITCH,false);
    }


    /**
     * 保存多城市间 选中的离店/入店时间段
     *
     * @return false 保存失败
     */
    public boolean saveCityHotelCalendar(LocalCityHotelCalendar calendar) {

        // 保存该城市列表下，最后选择的离店/入住
        if (calendar == null || TextUtil.isEmpty(calendar.getCityId())) {
            // A null calendar or an empty city id returns false and leaves the stored list
            // untouched.
            return false;
        }
        ArrayList<LocalCityHotelCalendar> oldCalendarList = getCityHotelCalendar();
        if (CollectionUtil.isNotEmpty(oldCalendarList)) {
            // An explicit Iterator allows removal during the walk; because a match is removed
            // before the new one is added, each city id appears at most once among entries saved
            // here.
            for (Iterator<LocalCityHotelCalendar> iterator = oldCalendarList.iterator(); iterator.hasNext(); ) {
                LocalCityHotelCalendar oldDest = iterator.next();
                if (oldDest.getCityId().equals(calendar.getCityId())) {
                    iterator.remove();
                    break;
                }
            }
        }
        // The new calendar goes to the front, and the list keeps at most twenty cities, dropping
        // the one saved longest ago.
        addToCityHotelCalendarList(oldCalendarList, calendar);
        mExSharedPrefs.putSerializable(KEY_CITY_HOTEL_SELECT_CALENDAR, oldCalendarList);
        return true;
    }

    /**
     * 获取保存缓存的的该城市下选中的离店/入店时间
     */
    private ArrayList<LocalCityHotelCalendar> getCityHotelCalendar() {
        Serializable dest = mExSharedPrefs.getSerializable(KEY_CITY_HOTEL_SELECT_CALENDAR);
        return dest == null ? new ArrayList<LocalCityHotelCalendar>() : (ArrayList<LocalCityHotelCalendar>) dest;
    }

    /**
     * 添加到保存的数据集合中
     */
    private void addToCityHotelCalendarList(ArrayList<LocalCityHotelCalendar> calendarList, LocalCityHotelCalendar calendar) {
        calendarList.add(0, calendar);
        int maxCount = 20;
        // With 21 entries after the insert, subList(20, 21).clear() drops the last and oldest one.
        if (calendarList.size() > maxCount) {
            calendarList.subList(maxCount, calendarList.size()).clear();
        }
    }

    /**
     * 获取保存的本地城市
     */
    public LocalCityHotelCalendar getLocalCityHotelCalendar(String cityId) {
        ArrayList<LocalCityHotelCalendar> localCityHotelCalendarList = getCityHotelCalendar();
        if (CollectionUtil.isNotEmpty(localCityHotelCalendarList)) {
            for (LocalCityHotelCalendar calendar : localCityHotelCalendarList) {
               // Returns the first entry for the city, which is its latest because saves put it at
               // the front; null when the city is absent or nothing is stored.
               if (calendar.getCityId().equals(cityId)){
                   return calendar;
               }
            }
        }
        return null;
    }

    /**
     * 保存携程机票城市搜索历史
     */
    public void saveCtripCityHistory(ArrayList<CtripAirportsResponseBean.CtripAirport> list) {
        mExSharedPrefs.putSerializable(KEY_CTRIP_CITY_HISTORY, list);
    }

    public ArrayList<CtripAirportsResponseBean.CtripAirport> getCtripCityHistory(){
        // The cast runs before the null check; a stored null casts to null and is then replaced by
        // an empty list.
        ArrayList<CtripAirportsResponseBean.CtripAirport> ctripCityList = (ArrayList<CtripAirportsResponseBean.CtripAirport>) mExSharedPrefs.getSerializable(KEY_CTRIP_CITY_HISTORY);
        return ctripCityList == null ? new ArrayList<CtripAirportsResponseBean.CtripAirport>() : ctripCityList;
    }

    public void saveOneCtripCity(CtripAirportsResponseBean.CtripAirport ctripAirport) {
        ArrayList<CtripAirportsResponseBean.CtripAirport> list = getCtripCityHistory();
        // An airport whose name is already in the history makes the method return early: nothing
        // is reordered or saved, unlike the keyword history, which moves repeats to the front.
        for (CtripAirportsResponseBean.CtripAirport ctripAirport1 : list) {
            if (ctripAirport1.getName().equals(ctripAirport.getName())) {
                return;
            }
        }

        list.add(0, ctripAirport);
        // Capped at six: after a seventh airport is inserted at index 0, the loop removes index 6
        // until six remain, dropping the oldest.
        int small = 6;
        if (CollectionUtil.size(list) > small) {
            for (int i = small; i < list.size(); ) {
                list.remove(i);
            }
        }

        saveCtripCityHistory(list);
    }

    /**
     * 保存本地上次选择的出发地数据
     */
    public void saveLastCtripDepartCity(CtripAirportsResponseBean.CtripAirport departCity) {
            mExSharedPrefs.putSerializable(KEY_CTRIP_LAST_DEPART_CITY, departCity);
    }

    public CtripAirportsResponseBean.CtripAirport getLastCtripDeaprtCity() {
        // Returns null when no departure city was saved, since a null from getSerializable casts
        // to null.
        return (CtripAirportsResponseBean.CtripAirport) mExSharedPrefs.getSerializable(KEY_CTRIP_LAST_DEPART_CITY);
    }

    /**
     * 保存当前icon版本
     */
    public void saveTabbarIconVersion(int version) {
        mExSharedPrefs.putInt(KEY_TABBAR_ICON, version);
    }

    public int getTabbarIconVersion() {
        return mExSharedPrefs.getInt(KEY_TABBAR_ICON, 0);
    }

    /**
     * 记录进入bbs的时间
     */
    public boolean saveBbsEnterTime() {
        // Returns the wrapper's put result, so a caller can see whether the stamp was stored.
        return mExSharedPrefs.putLong(KEY_BBS_REFRESH_TIME, System.currentTimeMillis());
    }

    /**
     * 距上次进入超过一小时则需要刷新
     */
    public boolean isNeedRefreshBbs() {
        long currentTime = System.currentTimeMillis();
        // With no saved time the default equals the current time, so the difference is 0 and no
        // refresh is reported. After a save at time t, the 3600000 ms hour makes this true from t
        // + 3600001 ms.
        long lastEnterTime = mExSharedPrefs.getLong(KEY_BBS_REFRESH_TIME, currentTime);
        if (currentTime - lastEnterTime > 3600000L) {
            return true;
        }
        return false;
    }

    public boolean hasShowUserShareTip() {
        return mExSharedPrefs.getBoolean(KEY_SHARE_USER_TIP, false);
    }

    public void saveDissShareUserTips() {
        mExSharedPrefs.putBoolean(KEY_SHARE_USER_TIP, true);
    }

    public void setTimeHotelLoginShow(long lastShowTime) {
        mExSharedPrefs.putLong(KEY_HOTEL_LOGIN_DIALOG_TIME, lastShowTime);
    }

    public long getTimeHotelLoginShow() {
        return mExSharedPrefs.getLong(KEY_HOTEL_LOGIN_DIALOG_TIME,0);
    }

    public void setAppOpenTimes(long count) {
        mExSharedPrefs.putLong(KEY_APP_OPEN_TIMES,count);
    }

    /**
     * This counter is separate from getOpenAppTimes: it is a long under its own key and defaults
     * to 1 instead of 0.
     */
    public long getAppOpenTimes() {
        return mExSharedPrefs.getLong(KEY_APP_OPEN_TIMES,1);
    }

    public void saveShareWxConfig(boolean isMiniProgram) {
        mExSharedPrefs.putBoolean(KEY_SHARE_WX_CONFIG, isMiniProgram);
    }

    public boolean isShareMiniProgram() {
        return mExSharedPrefs.getBoolean(KEY_SHARE_WX_CONFIG, false);
    }

    public void saveBiuTogetherConfig(BiuTogetherConfig config) {
        mExSharedPrefs.putSerializable(KEY_BIU_TOGETHER_CONFIG, config);
    }

    public BiuTogetherConfig getBiuTogetherConfig() {
        return (BiuTogetherConfig) mExSharedPrefs.getSerializable(KEY_BIU_TOGETHER_CONFIG);
    }

    public void saveBiuCityIdList(ArrayList<String> cityIdList) {
        mExSharedPrefs.putSerializable(KEY_BIU_CITY_IDS, cityIdList);
    }

    public ArrayList<String> getBiuCityIdList() {
        Serializable cityIdList = mExSharedPrefs.getSerializable(KEY_BIU_CITY_IDS);
        // Missing data gives an empty list rather than null; getTagCityMap below does the same
        // with an empty map.
        return cityIdList == null ? new ArrayList<String>() : (ArrayList<String>) cityIdList;
    }

    public void saveTagCityMap(HashMap<String, String> tagCityMap) {
        mExSharedPrefs.putSerializable(KEY_TAG_CITY_MAP, tagCityMap);
    }

    public HashMap<String,String> getTagCityMap() {
        Serializable serializable = mExSharedPrefs.getSerializable(KEY_TAG_CITY_MAP);
        return serializable == null ? new HashMap<String,String>() : (HashMap<String,String>) serializable;
    }

    public void saveActivityNoticeOpenTime(long millis) {
        mExSharedPrefs.putLong(KEY_ACTIVITY_NOTICE_OPEN_TIME_MILLIS, millis);
    }

    public long getActivityNoticeLastOpenTime() {
        return mExSharedPrefs.getLong(KEY_ACTIVITY_NOTICE_OPEN_TIME_MILLIS, 0);
    }


    /**
     * 是否可以上传联系人,默认休眠20天,20天上传一次
     */
    public boolean isUploadContacts() {
        long currentTime = System.currentTimeMillis();
        // Without a saved upload time the default is the current time, so the difference is
        // exactly 0 and the method returns true on the first check.
        long lastEnterTime = mExSharedPrefs.getLong(KEY_UPLOAD_CONTACTS, currentTime);
        // 20 days in ms: 20 × 24 × 60 × 60 = 1,728,000 as an int, then the final 1000L multiply in
        // long arithmetic gives 1,728,000,000.
        long REFRESH_TIME_DATA = 20 * 24 * 60 * 60 * 1000L;
        // After a saved upload this is true only once more than 20 days have passed; a clock moved
        // back makes the difference negative, which returns false.
        return currentTime - lastEnterTime > REFRESH_TIME_DATA || currentTime - lastEnterTime == 0;
    }

    public void saveLastUploadContactsTime() {
        mExSharedPrefs.putLong(KEY_UPLOAD_CONTACTS, System.currentTimeMillis());
    }

    public boolean saveHotTagIds(String hotTagId) {
        // A null or empty id is rejected through android.text.TextUtils.isEmpty and returns false.
        if (TextUtils.isEmpty(hotTagId)) return false;
        String newIds = getHotTagNewIds();
        if (!newIds.contains(hotTagId)) {
            // Each id is appended after a "|" separator: starting from "", saving 5 stores "|5"
            // and then 7 gives "|5|7". It returns true only when a write took place.
            mExSharedPrefs.putString(KEY_HOTTAG_NEW_ID, newIds + "|" + hotTagId);
            return true;
        } else {
            return false;
        }


    }

    public void saveChatPushGuideTime() {
        long currentTimeMillis = System.currentTimeMillis();
        mExSharedPrefs.putLong(KEY_GUIDE_OPEN_PUSH_CHAT, currentTimeMillis);
    }

    public boolean isShowChatPushGuide() {
        // A missing stamp reads as 0, which is day zero, so the guide shows when nothing has been
        // saved.
        long lastTimeMillis = mExSharedPrefs.getLong(KEY_GUIDE_OPEN_PUSH_CHAT, 0);
        long currentTimeMillis = System.currentTimeMillis();
        // Dividing epoch millis by 86400000 gives whole days since the epoch in UTC, so the guide
        // shows once per UTC day: after a save in day 19000 it stays hidden until now / 86400000
        // reaches 19001.
        long lastTime = lastTimeMillis / 86400000L;
        long showTime = currentTimeMillis / 86400000L;

        return showTime != lastTime;
    }

    public String getHotTagNewIds() {
        return mExSharedPrefs.getString(KEY_HOTTAG_NEW_ID, "");
    }

    public String getTogetherActionStatus() {
        return mExSharedPrefs.getString(KEY_TOGETHER_ACTION_STATUS, "");
    }

    public boolean saveTogetherActionStatus(String status) {
        // Saving the status already stored is skipped and returns false; a first save of "" also
        // returns false, since "" is the default read.
        if (getTogetherActionStatus().equals(status)) {
            return false;
        }
        return mExSharedPrefs.putString(KEY_TOGETHER_ACTION_STATUS, status);
    }

    //测试用
    public void saveDebugUrl(String url) {
        mExSharedPrefs.putString(KEY_DEBUG_URL, url);
    }

    //测试用
    public String getDebugUrl() {
        return mExSharedPrefs.getString(KEY_DEBUG_URL, "https://www.travelsite.example");
    }

    //清除用户相关数据
    public void removeUserData() {
        // Clears only the together-action status and the hot tag id string; every other key, the
        // login key included, keeps its value.
        mExSharedPrefs.removeKeys(KEY_TOGETHER_ACTION_STATUS,KEY_HOTTAG_NEW_ID);
    }

    // 活动广告页
    public void saveHotelActivityOpenTime(HotelOrderSwitch.HotelActivitySwitch openTime) {
        mExSharedPrefs.putSerializable(KEY_HOTEL_ACT_OPEN_TIMES, openTime);
    }

    /**
     * 活动期间内返回活动页url,否则返回空串
     */
    public String getHotelActivityOpenTime() {
        // Casts the stored object; when nothing was saved it is null, and the method falls through
        // to the empty string.
        HotelOrderSwitch.HotelActivitySwitch hotelActivitySwitch = (HotelOrderSwitch.HotelActivitySwitch) mExSharedPrefs.getSerializable(KEY_HOTEL_ACT_OPEN_TIMES);
        if (null != hotelActivitySwitch) {
            // yyyy-MM-dd parses to midnight at the start of the day in the default time zone, so
            // the window runs from start-day midnight to end-day midnight; later on the end day
            // currentTime.after(endTime) is true.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startTime = simpleDateFormat.parse(hotelActivitySwitch.getStart());
                Date endTime = simpleDateFormat.parse(hotelActivitySwitch.getEnd());
                Date currentTime = new Date(System.currentTimeMillis());
                // The URL comes back only inside that window and only when it is non-empty;
                // otherwise the method returns "".
                if (!currentTime.before(startTime) && !currentTime.after(endTime) && !TextUtil.isEmpty(hotelActivitySwitch.getUrl())) {
                    return hotelActivitySwitch.getUrl();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void saveGuestUnGrantedPermission(boolean isGranted) {
        mExSharedPrefs.putBoolean(KEY_IS_GUEST_UNGRANTED_PERMISSION, isGranted);
    }

    /**
     * 游客是否未授予权限
     *
     * @return true：未授予
     *
     */
    public boolean isGuestUnGrantedPermission() {
        // Read with the wrapper's one-argument getBoolean, so the value before any save is that
        // wrapper's default.
        return mExSharedPrefs.getBoolean(KEY_IS_GUEST_UNGRANTED_PERMISSION);
    }


    /**
     *  返回热门图片今天是否还可以显示
     * @return false: 不显示,true:可以显示
     */
    public boolean isNeedShowHotImage() {
        // Negates TimeUtil.isSameDay on the stored stamp and the current time, so the image may
        // show again whenever the last recorded show fell on another day.
        return !TimeUtil.isSameDay(mExSharedPrefs.getLong(KEY_HOT_IMAGE_SHOW_TIME), System.currentTimeMillis());
    }

    /**
     * 保存 显示过热门图片的时间
     */
    public boolean saveHotImageShowTime() {
        // Stores the current time and returns the wrapper's put result.
        return mExSharedPrefs.putLong(KEY_HOT_IMAGE_SHOW_TIME, System.currentTimeMillis());
    }

    /**
     * 是否进入临时页
     * @param isToTemp true:进入临时页
     */
    public void saveToTempPage(boolean isToTemp) {
        mExSharedPrefs.putBoolean(KEY_IS_TO_TEMP_PAGE, isToTemp);
    }
    public boolean isToTempPage() {
        return mExSharedPrefs.getBoolean(KEY_IS_TO_TEMP_PAGE);
    }


    /**
     * 保存登录key
     */
    public void saveLoginKey(String loginKey) {
        mExSharedPrefs.putString(KEY_LOGIN_KEY, loginKey);
    }

    /**
     * 获取登录key
     */
    public String getLoginKey() {
        return mExSharedPrefs.getString(KEY_LOGIN_KEY, "");
    }

    private static final String KEY_COUPON_SHOWED = "key_coupon_showed_";
    private static final String KEY_DISS_TIPS = "key_diss_tips";

    /** The coupon list of this country and city was offered once. */
    public void saveCouponShowed(String countryId, String cityId) {
        // One flag per country and city pair: country "12" and city "34" give the key
        // key_coupon_showed_12_34, and a null id becomes the text "null" in the key under Java
        // string concatenation.
        mExSharedPrefs.putBoolean(KEY_COUPON_SHOWED + countryId + "_" + cityId, true);
    }

    public boolean getCouponShowed(String countryId, String cityId) {
        return mExSharedPrefs.getBoolean(KEY_COUPON_SHOWED + countryId + "_" + cityId, false);
    }

    /** The like tip was answered and is not shown again. */
    public void saveDissTips() {
        // Stores only true; no method in this class writes false to this key.
        mExSharedPrefs.putBoolean(KEY_DISS_TIPS, true);
    }
}
