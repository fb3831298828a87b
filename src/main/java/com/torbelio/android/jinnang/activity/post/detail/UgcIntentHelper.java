/*
 * Builds the intents that open UgcDetailListActivity and, from the same intents, the paged network
 * request that fills that list. Each public intent builder stores a request-type code plus the
 * extras that type needs. getRequest reads the code back and picks the endpoint, response class
 * and parameters for the requested page. The smaller getters read single extras, with fixed
 * defaults when the intent is null or the extra is missing. A key or type code used by a builder
 * must match the one its reader uses, or the list falls back to the default request.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.content.Intent;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.dest.UgcSearchDataBean;
import com.torbelio.android.jinnang.bean.dest.UgcTagDataBean;
import com.torbelio.android.jinnang.bean.post.HotelPackage;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcDetailFetchBean;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.httptask.PostHttpUtil;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;

import java.util.Map;

/**
 * UGC详情列表页的跳转Intent和对应的Http请求参数
 */
public class UgcIntentHelper {

    /**跳转来源*/
    // 当前页面的类型
    private static final String KEY_PAGE_ITEM_TYPE     = "key_page_item_type";
    // 帖子id
    private static final String KEY_POST_ID            = "id";
    //UGC列表请求额外的参数
    private static final String KEY_PARAMS_TO_PASS     = "key_params_to_pass";
    //数据来源
    private static final String KEY_REQUEST_TYPE       = "key_request_type";

    //item在列表中的索引
    private static final String KEY_INDEX_IN_LIST      = "indexInList";
    /**
     * Written only by getTagBiuIntentByPage and read by getItemInPage.
     */
    private static final String KEY_PAGE_OF_ITEM       = "PageOfItem";
    // 删除时是否发送event
    private static final String KEY_SEND_EVENT_WHEN_DELETE = "";

    //是否发布成功后进入
    private static final String KEY_IS_POST_SUCCESS    = "post_success";

    /*1 base和post发布成功后的来源*/

    //base fetch and detail
    private static final int TYPE_REQUEST_BASE_BIU               = 1;
    //发布成功后进入的动作
    private static final int TYPE_REQUEST_AFTER_POST_BIU         = 2;


    /*2 标签biu*/

    //用户biu,id和uid,id是base id
    private static final String KEY_UID = "uid";
    /**
     * Shares its getRequest branch with TYPE_REQUEST_USER_CENTER_TOGETHER.
     */
    private static final int    TYPE_REQUEST_USER_CENTER_BIU       = 3;
    //用户固定位置biu,根据countryId和cityId
    private static final String KEY_COUNTRY_ID = "country_id";
    /**
     * Also read by the tag branch of getRequest, not only by the fixed-location branch.
     */
    private static final String KEY_CITY_ID = "city_id";
    /**
     * Needs KEY_UID, KEY_COUNTRY_ID and KEY_CITY_ID.
     */
    private static final int    TYPE_REQUEST_USER_FIXED_LOCATION_BIU = 4;
    //城市tab,用到cityId和tab key
    private static final String KEY_CITY_TAB_KEY = "city_tab_key";
    /**
     * Needs KEY_CITY_ID and KEY_CITY_TAB_KEY.
     */
    private static final int    TYPE_REQUEST_CITY_TAB_BIU = 5;
    // 标签的tagid, 跟上一条的城市共用cityId。
    private static final String KEY_TAG_ID = "key_tag_id";
    //标签类型
    private static final String KEY_TAG_TYPE = "key_tag_type";
    /**
     * Needs the base id, KEY_TAG_ID and KEY_TAG_TYPE, and optionally KEY_CITY_ID.
     */
    private static final int    TYPE_REQUEST_TAG_BIU = 6;

    /*3 关键字搜索*/
    // 注意，前面的那个Id还是代表base id
    private static final String KEY_SEARCH_KEY_WORD = "key_search_key_word";
    /**
     * Needs KEY_SEARCH_KEY_WORD; the base id is stored too.
     */
    private static final int    TYPE_REQUEST_BY_SEARCH = 7;

    /*4 用户中心结伴*/
    private static final int TYPE_REQUEST_USER_CENTER_TOGETHER = 8;


    /*5 结伴筛选*/
     // 注意，前面的那个Id还是代表base id
    private static final String KEY_TOGETHER_CONDITIONS = "key_together_conditions";

    /**
     * getRequest has no case for this type, so filtered lists use the default request.
     * isTogetherFilterPage tests for it.
     */
    private static final int TYPE_REQUEST_FILTER_TOGETHER = 9;


    /*6 酒店常规帖子*/
    private static final String KEY_HOTEL_ID = "hotel_id";
    /**
     * Read with a default of false when the extra is absent.
     */
    private static final String KEY_WITH_TOP = "with_top";

    /**
     * Needs KEY_HOTEL_ID and KEY_WITH_TOP.
     */
    private static final int TYPE_REQUEST_HOTEL_BIU = 10;


    /*7 酒店精选列表帖子*/
    private static final int TYPE_REQUEST_HOTEL_PACKAGE_LIST = 11;

    /*8 酒店精选列表详情*/
    // 注意，前面的那个Id还是代表base id
    private static final int TYPE_REQUEST_HOTEL_PACKAGE_DETAIL = 12;


    /**
     * Returned by getRequestType for a null intent or a missing type extra. getRequest then takes
     * its default branch.
     */
    private static final int TYPE_NONE                         = -1;

    /**
     * All members are static; no instances.
     */
    private UgcIntentHelper() {

    }
    //发送删除事件
    public static void setSendEventWhenDelete(Intent intent) {
        // A null intent is ignored. The flag is read back by isSendEventWhenDelete, which gives
        // false for a null intent or a missing flag.
        if (intent != null) {
            intent.putExtra(KEY_SEND_EVENT_WHEN_DELETE, true);
        }
    }
    //是否发送删除事件
    public static boolean isSendEventWhenDelete(Intent intent) {
        return intent != null && intent.getBooleanExtra(KEY_SEND_EVENT_WHEN_DELETE, false);
    }
    //获取请求参数
    public static ObjectRequest<Object> getRequest(Intent intent, int initPage, int page, int pageLimited) {
        // The intent must not be null here, unlike the getters below. page == initPage marks the
        // first load: for the tag, hotel-package-detail and default types, that load goes to a
        // different endpoint and response class than later pages.
        String base_id = intent.getStringExtra(KEY_POST_ID);
        String tag_id = intent.getStringExtra(KEY_TAG_ID);

        switch (getRequestType(intent)) {
            case TYPE_REQUEST_USER_CENTER_BIU:
            case TYPE_REQUEST_USER_CENTER_TOGETHER:
                String uid = intent.getStringExtra(KEY_UID);
                // When a logged-in user opens their own list, the user-moment endpoint is used,
                // with a flag for together posts. Anyone else's list uses the generic detail list
                // filtered by uid.
                if(QaApplication.getUserManager().isLogin() && QaApplication.getUserManager().getUserId().equals(uid)){
                    boolean isTogether = getRequestType(intent) == TYPE_REQUEST_USER_CENTER_TOGETHER;
                    return QyerReqFactory.newGet(HttpApi.URL_GET_USER_MOMENT, UgcDetail.class, UgcHttpUtil.getMyTogetherList(isTogether,page,pageLimited));
                }
                return QyerReqFactory.newGet(HttpApi.GET_UGC_DETAIL_LIST, UgcDetail.class,
                        UgcHttpUtil.getUgcDetailList(base_id, uid, null, page, pageLimited));
            // Builds the list from uid, country and city only; no base id is sent.
            case TYPE_REQUEST_USER_FIXED_LOCATION_BIU:
                String uid2    = intent.getStringExtra(KEY_UID);
                String country = intent.getStringExtra(KEY_COUNTRY_ID);
                String city    = intent.getStringExtra(KEY_CITY_ID);
                return QyerReqFactory.newGet(HttpApi.URL_GET_USER_MOMENT, UgcDetail.class,
                        UgcHttpUtil.getUserDesBiuListParams(uid2, country, city, page, pageLimited));
            case TYPE_REQUEST_CITY_TAB_BIU:
                // The city id extra fills the tagId argument of the city-tab parameters, alongside
                // the tab key.
                String tagId   = intent.getStringExtra(KEY_CITY_ID);
                String cityKey = intent.getStringExtra(KEY_CITY_TAB_KEY);
                return QyerReqFactory.newGet(HttpApi.URL_GET_CITY_BIU_TAB_DATA, UgcDetail.class,
                        PostHttpUtil.getCityTabTagDetailParams(page, pageLimited, tagId, cityKey, true));
            case TYPE_REQUEST_TAG_BIU:
                // 第一页同时拉取主内容和biu列表
                int tagType = intent.getIntExtra(KEY_TAG_TYPE, 0);
                String cityId = intent.getStringExtra(KEY_CITY_ID);

                // With initPage 1, page 1 returns the combined fetch parsed as UgcDetailFetchBean,
                // and page 2 onward returns the tag list parsed as UgcTagDataBean. Callers must
                // handle both shapes.
                if (page == initPage) {
                    return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, UgcDetailFetchBean.class,
                            UgcHttpUtil.fetchTagDetailParams(page, pageLimited, base_id, tag_id, tagType, cityId, true, false));
                } else {
                    return QyerReqFactory.newGet(HttpApi.URL_GET_TAG_DETAIL, UgcTagDataBean.class,
                            PostHttpUtil.getTagDetailParams(page, pageLimited, tag_id, tagType, cityId, true, false));
                }

            // The search is limited to the "fugc" type and carries the extra base header.
            case TYPE_REQUEST_BY_SEARCH:
                String keyWord = intent.getStringExtra(KEY_SEARCH_KEY_WORD);
                return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, UgcSearchDataBean.class,
                        SearchHttpUtil.getSearchListContentParams(keyWord, pageLimited, page, "fugc", false, true)
                        , DestHtpUtil.getBaseHeader());
            case TYPE_REQUEST_HOTEL_BIU:
                // Starts from the hotel post parameters and asks for content and comments too,
                // both set to "1".
                String hotel_id = intent.getStringExtra(KEY_HOTEL_ID);
                boolean with_top = intent.getBooleanExtra(KEY_WITH_TOP, false);
                Map<String, String> map = HotelHtpUtil.getHotelPostForHotel(hotel_id, pageLimited, page, with_top);
                map.put("withcontent", "1");
                map.put("withcomment", "1");
                return QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_POST, UgcTagDataBean.class, map);
            case TYPE_REQUEST_HOTEL_PACKAGE_LIST:
                // The tag id drives the package list, and every page uses the same endpoint.
                return QyerReqFactory.newGet(HttpApi.GET_HOTEL_PACKAGE_LIST, HotelPackage.class, MainHtpUtil.getHotelPackageList(tag_id, page, pageLimited));
            case TYPE_REQUEST_HOTEL_PACKAGE_DETAIL:
                // The first page loads the single package detail by base id; later pages load the
                // tag list with tag type 0.
                if (page == initPage) {
                    Map<String, String> hotelMap = BaseHtpUtil.getBaseParams();
                    hotelMap.put("id", base_id);
                    return QyerReqFactory.newGet(HttpApi.GET_HOTEL_PACKAGE_DETAIL, UgcDetail.class, hotelMap);
                } else {
                    return QyerReqFactory.newGet(HttpApi.URL_GET_TAG_DETAIL, UgcTagDataBean.class,
                            PostHttpUtil.getTagDetailParams(page, pageLimited, tag_id, 0, true, false));
                }
            // Handles the base, after-post and together-filter types, and TYPE_NONE. The passed
            // params may be null when the extra is absent. The first page combines the post
            // detail, the first list page and a feed ad in one fetch call; later pages use the
            // plain detail list.
            default:
                UgcRequestParams params = (UgcRequestParams) intent.getSerializableExtra(KEY_PARAMS_TO_PASS);
                if (page == initPage) {
                    return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, UgcDetailFetchBean.class,
                            UgcHttpUtil.fetchUgcListFirstPage("qyer/fugc/post/detail:ugcDetail,qyer/fugc/post/getlist:ugcFirstPage,qyer/fugc/post/detailfeedad:feedAd",base_id, params, page, pageLimited));
                } else {
                    return QyerReqFactory.newGet(HttpApi.GET_UGC_DETAIL_LIST, UgcDetail.class,
                            UgcHttpUtil.getUgcDetailList(base_id, "", params, page, pageLimited));
                }


        }
    }

    /**
     * A null intent gives "", but a missing extra gives null.
     */
    public static String getPostId(Intent intent) {
        return intent == null ? "" : intent.getStringExtra(KEY_POST_ID);
    }

    /**
     * Builders set 1 for biu-style lists, 2 for together lists and 3 for the base list. The hotel
     * intents set nothing, so they read back the default of 3.
     */
    public static int getPageItemType(Intent intent) {
        return intent == null ? 3 : intent.getIntExtra(KEY_PAGE_ITEM_TYPE, 3);
    }

    public static TogetherFilterConditions getFilterConditions(Intent intent) {
        return intent == null ? null : (TogetherFilterConditions) intent.getParcelableExtra(KEY_TOGETHER_CONDITIONS);
    }

    /**
     * Negative values are clamped, so -1 reads as 0. A missing extra also gives 0.
     */
    public static int getIndexInList(Intent intent) {
        if (intent == null) {
            return 0;
        }
        int index =  intent.getIntExtra(KEY_INDEX_IN_LIST, 0);
        return index >= 0 ? index : 0;
    }

    /**
     * Same clamp as getIndexInList, applied to the page of the item.
     */
    public static int getItemInPage(Intent intent) {
        if (intent == null) {
            return 0;
        }
        int index =  intent.getIntExtra(KEY_PAGE_OF_ITEM, 0);
        return index >= 0 ? index : 0;
    }

    private static int getRequestType(Intent intent) {
        return intent == null ? TYPE_NONE : intent.getIntExtra(KEY_REQUEST_TYPE, TYPE_NONE);
    }

    public static boolean isTogetherFilterPage(Intent intent) {
        return getRequestType(intent) == TYPE_REQUEST_FILTER_TOGETHER;
    }

    public static boolean isAfterPostSuccess(Intent intent) {
        return getRequestType(intent) == TYPE_REQUEST_AFTER_POST_BIU;
    }

    public static boolean isFromHotelPackageTab(Intent intent) {
        return getRequestType(intent) == TYPE_REQUEST_HOTEL_PACKAGE_LIST;
    }

    /**
     * True for types 3, 5, 6, 7, 8, 10 and 11. False for 1, 2, 4, 9 and 12, and for TYPE_NONE.
     */
    public static boolean isUpLoadMorePage(Intent intent){
        int req_type = getRequestType(intent);
         return req_type == TYPE_REQUEST_USER_CENTER_BIU ||
                 req_type == TYPE_REQUEST_USER_CENTER_TOGETHER ||
                 req_type == TYPE_REQUEST_CITY_TAB_BIU ||
                 req_type == TYPE_REQUEST_TAG_BIU ||
                 req_type == TYPE_REQUEST_BY_SEARCH ||
                 req_type == TYPE_REQUEST_HOTEL_BIU ||
                 req_type == TYPE_REQUEST_HOTEL_PACKAGE_LIST;
    }

    // -----------------------------------------外部跳转------------------------------------------------



    public static Intent getBaseIntent(Activity activity, String base_id,
            boolean isAfterPost, UgcRequestParams params) {
        // The type is 2 after posting and 1 otherwise. isAfterPostSuccess reads this type code,
        // not the KEY_IS_POST_SUCCESS boolean stored below. The params are read back by
        // getRequest's default branch.
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, isAfterPost ? TYPE_REQUEST_AFTER_POST_BIU
                : TYPE_REQUEST_BASE_BIU);
        intent.putExtra(KEY_POST_ID, base_id);

        intent.putExtra(KEY_PAGE_ITEM_TYPE, 3);
        intent.putExtra(KEY_PARAMS_TO_PASS, params);
        intent.putExtra(KEY_IS_POST_SUCCESS, isAfterPost);

        return intent;
    }

    /**
     * 用户中心biu点击跳转：1.id2.uid3.index
     *
     * @param base_id id是base id
     * @param uid     当前user
     * @param index   postition
     */
    public static Intent getUserCenterBiuIntent(Activity activity, String base_id, String uid, int index) {
        // The index becomes the starting position read by getIndexInList.
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_USER_CENTER_BIU);
        intent.putExtra(KEY_PAGE_ITEM_TYPE, 1);
        intent.putExtra(KEY_POST_ID, base_id);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_INDEX_IN_LIST, index);

        return intent;
    }

    /**
     * 用户固定位置biu跳转：uid、countryId和cityId
     */
    public static Intent getUserFixedLocationBiuIntent(Activity activity, String uid, String countryId, String cityId) {
        // No index is stored, so getIndexInList returns 0 for this list.
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_USER_FIXED_LOCATION_BIU);
        intent.putExtra(KEY_PAGE_ITEM_TYPE, 1);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_COUNTRY_ID, countryId);
        intent.putExtra(KEY_CITY_ID, cityId);
        return intent;
    }

    /**
     * 城市tab跳转：1.tab对应的cityId 2. tab key
     */
    public static Intent getCityTabBiuIntent(Activity activity, String cityId, String cityTabKey, int index) {
        // The city id is stored under KEY_CITY_ID, which getRequest passes as the tag argument for
        // this type.
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_CITY_TAB_BIU);
        intent.putExtra(KEY_PAGE_ITEM_TYPE, 1);
        intent.putExtra(KEY_CITY_ID, cityId);
        intent.putExtra(KEY_CITY_TAB_KEY, cityTabKey);
        intent.putExtra(KEY_INDEX_IN_LIST, index);

        return intent;
    }

    /**
     * 标签biu跳转
     */
    public static Intent getTagBiuIntent(Activity activity, String base_id, String tagId, int tagType, int index) {
        // No city id is stored, so the tag request gets null for it.
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_TAG_BIU);
        intent.putExtra(KEY_PAGE_ITEM_TYPE, 1);
        intent.putExtra(KEY_POST_ID, base_id);
        intent.putExtra(KEY_TAG_ID, tagId);
        intent.putExtra(KEY_TAG_TYPE, tagType);
        intent.putExtra(KEY_INDEX_IN_LIST, index);

        return intent;
    }

    public static Intent getTagBiuIntent(Activity activity, String tagId, int tagType, int index) {
        return getTagBiuIntent(activity, "", tagId, tagType, index);
    }

    /**
     * index is stored as the item's page (KEY_PAGE_OF_ITEM) and index2 as its position in the
     * list. The city id is forwarded to the tag requests.
     */
    public static Intent getTagBiuIntentByPage(Activity activity, String base_id, String tagId, String cityId, int tagType, int index, int index2) {
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_TAG_BIU);
        intent.putExtra(KEY_PAGE_ITEM_TYPE, 1);
        intent.putExtra(KEY_POST_ID, base_id);
        intent.putExtra(KEY_TAG_ID, tagId);
        intent.putExtra(KEY_TAG_TYPE, tagType);
        intent.putExtra(KEY_CITY_ID, cityId);
        intent.putExtra(KEY_PAGE_OF_ITEM, index);
        intent.putExtra(KEY_INDEX_IN_LIST, index2);

        return intent;
    }

    /**
     * 关键字搜索biu跳转
     */
    public static Intent getKeyWordSearchIntent(Activity activity, String keyWord, int index, String base_id) {
        // The keyword drives every page of the search request.
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_BY_SEARCH);
        intent.putExtra(KEY_PAGE_ITEM_TYPE, 1);
        intent.putExtra(KEY_SEARCH_KEY_WORD, keyWord);
        intent.putExtra(KEY_POST_ID, base_id);
        intent.putExtra(KEY_INDEX_IN_LIST, index);

        return intent;
    }

    /**
     * 用户中心结伴专用intent
     */
    public static Intent getUserCenterTogetherIntent(Activity activity, String base_id, String uid, int index) {
        // Item type 2 marks a together list; requests share the user-center branch, with the
        // together flag set.
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_USER_CENTER_TOGETHER);
        intent.putExtra(KEY_PAGE_ITEM_TYPE, 2);
        intent.putExtra(KEY_POST_ID, base_id);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_INDEX_IN_LIST, index);

        return intent;
    }

    /**
     * The conditions are stored as a Parcelable and read back by getFilterConditions.
     */
    public static Intent getFilterTogetherIntent(Activity activity, String base_id, TogetherFilterConditions conditions) {
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_FILTER_TOGETHER);
        intent.putExtra(KEY_PAGE_ITEM_TYPE, 2);
        intent.putExtra(KEY_POST_ID, base_id);
        intent.putExtra(KEY_TOGETHER_CONDITIONS, conditions);

        return intent;
    }

    /**
     * Does not set a page item type, so getPageItemType reads 3.
     */
    public static Intent getHotelBiuListIntent(Activity activity, String base_id, String hotel_id, boolean with_top, int index) {
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_HOTEL_BIU);
        intent.putExtra(KEY_POST_ID, base_id);
        intent.putExtra(KEY_HOTEL_ID, hotel_id);
        intent.putExtra(KEY_WITH_TOP, with_top);

        intent.putExtra(KEY_INDEX_IN_LIST, index);

        return intent;
    }

    /**
     * Every page is requested by tag id; the base id is only stored.
     */
    public static Intent getHotelPackageListIntent(Activity activity, String base_id, String tag_id, int index) {
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_HOTEL_PACKAGE_LIST);
        intent.putExtra(KEY_POST_ID, base_id);
        intent.putExtra(KEY_TAG_ID, tag_id);
        intent.putExtra(KEY_INDEX_IN_LIST, index);

        return intent;
    }

    /**
     * The first page loads by base id, and later pages by tag id.
     */
    public static Intent getHotelPackageDetailIntent(Activity activity, String base_id, String tag_id) {
        Intent intent = getUgcIntent(activity);
        intent.putExtra(KEY_REQUEST_TYPE, TYPE_REQUEST_HOTEL_PACKAGE_DETAIL);
        intent.putExtra(KEY_POST_ID, base_id);
        intent.putExtra(KEY_TAG_ID, tag_id);

        return intent;
    }

    /**
     * Every builder targets UgcDetailListActivity; starting the intent is left to the caller.
     */
    private static Intent getUgcIntent(Activity activity) {
        return new Intent(activity, UgcDetailListActivity.class);
    }
}
