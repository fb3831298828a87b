/*
 * Declares a flat catalogue of String constants that serve as event identifiers for usage
 * statistics, grouped loosely by screen: home, last-minute deals, destination, city, country, POI,
 * hotel, community, profile, search and others. Callers just read a constant wherever an event
 * name is needed; there are no methods, no mutable state and no required call order. Interface
 * fields are implicitly public, static and final, so the mixed "public static final" and "public
 * final static" spellings mean the same thing, and every value is a compile-time constant. Java
 * copies such constants into each class that reads them, so an edited value only reaches callers
 * that are recompiled. Some values are held by more than one name, and keys that differ only in
 * letter case are distinct strings.
 */
package com.torbelio.android.jinnang.event;

/**
 * 统计事件常量
 */
public interface UmengEvent {

	/** 首页 */
	public static final String CLICK_HOME = "Home";
	/** 最后一分钟 */
	public static final String CLICK_LASTMINUTE = "Homezkbutton";
	/** BBS */
	public static final String CLICK_BBS = "BBS";
	/** 城市指南 */
	public static final String CLICK_DEST = "Dest";
	/** 我的 */
	public static final String CLICK_MY = "My";
	/** 问答 */
	public static final String CLICK_FORUM = "Forum";
	/** 最后一分钟单次浏览次数 */
	public static final String HOME_CLICK_ZKBUTTON = "Homezkbutton";
	/** 优惠折扣列表全部点击次数 */
	public static final String HOME_CLICK_ZKALL = "Homezkall";
	/** 最后一分钟单个item点击次数 */
	public static final String HOME_CLICK_ZK = "Homezk";
	/** 发现－微杂志 */
	public static final String HOME_CLICK_MGUIDE = "Homemicroguide";
	/** 发现－主题 */
	public static final String HOME_CLICK_TOPIC = "Hometopic";
	/** 发现－帖子 */
	public static final String HOME_CLICK_THREAD = "Homethread";
	/** 发现－最新优惠 */
	public static final String HOME_CLICK_WIN = "Homenewin";
	/** 发现－我的计划 */
	public static final String HOME_CLICK_PLANBUTTON = "Homemyplanbutton";
	/** 发现－锦囊导航 */
	public static final String HOME_CLICK_GUIDEBUTTON = "Homeguidebutton";
	/** 发现－热门酒店城市 */
	public static final String HOME_CLICK_HOTEL = "Homehotel";
	/** 最新贴点击 */
	public static final String BBS_CLICK_LATEST = "BBSlatest";

	/**
	 * Key for a hash-tag click, with no Javadoc of its own. It starts lower-case, unlike the
	 * capitalised tab keys above it. String equality in Java is case-sensitive, so "ClickHashTag"
	 * would be a different event from this one.
	 */
	public static final String CLICK_HASH_TAG = "clickHashTag";

	/** 点击关注 */
	public static final String FOLLOW_RECOMMEND_USER = "followRecommend";
	/** 联系人推荐 */
	public static final String FOLLOW_RECOMMEND_CONTACT = "followContact";
	/** 查看更多推荐用户 */
	public static final String FOLLOW_RECOMMEND_MORE = "followRecommendMore";

	/**
	 * The value is the bare word "type", not a screen-specific event name like its neighbours.
	 * Because the constant is inlined into every class that reads it, changing the word here only
	 * affects classes recompiled afterwards; stale builds keep sending "type".
	 */
	public static final String CLICK_FEED_TYPE = "type";
	/** feed列表曝光 */
	public static final String FEED_IMPRESSIONS = "feedImpressions";
	/** 热门关键词点击 */
	public static final String CLICK_24HOT_TAG = "home24PopularCardClick";

	/** feed流里面的项目 */
	public static final String CLICK_FEED = "clickFeed";
	/** feed流-广告项被点击 */
	public static final String CLICK_FEED_AD = "clickFeedAd";
	/** banner点击位置 0-n */
	public static final String CLICK_BANNER = "clickBanner";
	/** 分类点击位置 0-n */
	public static final String CLICK_CATEGORY = "clickCategory";
	/** 分类列表页feed点击 */
	public static final String CLICK_TAGDETAIL_FEED = "tagClickFeed";
	/** 多日游点击 */
	public static final String HOME_CLICK_DISCOUNT_SUBJECT = "homezkzt";
	/** 折扣券点击 */
	public static final String HOME_CLICK_DISCOUNT = "homezkadd";
	/** 目的地超链接点击 */
	public static final String LIST_DESTINATIONCLICK = "list_destinationclick";
	/** 导航区域点击 */
	public static final String LIST_SEQUENCECLICK = "list_sequenceclick";
	/** 产品分类点击 */
	public static final String LIST_PRODUCTCATEGORYCLICK = "list_productcategoryclick";
	/** 打开H5点击 */
	public static final String LIST_MORECLICK = "list_moreclick";
	/** 标签外部点击 */
	public static final String LIST_TAGOUTSIDECLICK = "list_tagoutsideclick";

	/** 最后一分钟－目的地抢购-热门城市信息点击 */
	public static final String LM_DES_CLICK = "lm_desclick";
	/** 最后一分钟－目的地抢购－全部点击 */
	public static final String LM_DES_MORE_CLICK = "lm_desmoreclick";
	/** 最后一分钟-消息提醒按钮点击 */
	public static final String LM_MESSAGE_CLICK = "lm_messageclick";
	/** 最后一分钟－特卖－主营产品 */
	public static final String LM_SALE_PRODUCT_CLICK = "lm_saleproductclick";
	/** 最后一分钟－特卖－更多 */
	public static final String LM_SALE_MORE_CLICK = "lm_salemoreclick";
	/** 最后一分钟－空载页 */
	public static final String LM_NO_RESULT_CLICK = "lm_noresultclick";
	/** 最后一分钟－目的地几日游更多列表点击 */
	public static final String LM_DESTINATION_TOPIC_PAGE_PRODUCT_CLICK = "lm_destinationtopicpageproductclick";
	/** 最后一分钟－目的地达人推荐点击 */
	public static final String LM_DESTINATION_QUESTION_CLICK = "lm_destinationquestionclick";
	/** 最后一分钟－目的地达人推荐去页内预定按钮 */
	public static final String LM_DESTINATION_QUESTION_PAGE_BOOK_CLICK = "lm_destinationquestionpagebookclick";
	/** 最后一分钟－目的地推荐点击 */
	public static final String LM_DESTINATION_TOPIC_CLICK = "lm_destinationtopicclick";
	/** 最后一分钟－目的地热门活动点击 */
	public static final String LM_LOCAL_ACTIVITYCLICK = "lm_localactivityclick";
	/** 最后一分钟－目的地热门活动更多产品点击 */
	public static final String LM_LOCAL_SALES_PAGE_PRODUCT_CLICK = "lm_localsalespageproductclick";
	/** 最后一分钟－推荐卡片分享按钮点击 */
	public static final String LM_SCREEN_SHOT_SHARE_CLICK = "lm_screenshotshareclick";
	/** 最后一分钟－选择按钮点击 */
	public static final String LM_CHOOSE_SCREEN_SHOT_CLICK = "lm_choosescreenshotclick";
	/** 最后一分钟－详情推荐卡片分享按钮点击 */
	public static final String LM_DETAIL_SCREEN_SHOT_CLICK = "lm_detailscreenshotclick";
	/** 最后一分钟－目的地加载次数 */
	public static final String LM_DESTINATIONSHOWTIMES = "lm_destinationshowtimes";
	/** 最后一分钟－门票POI点击 */
	public static final String LM_DESTINATIONTICKETPOICLICK = "lm_destinationticketPOIclick";
	/** 最后一分钟－搜索目的地弹层 */
	public static final String LMSEARCH_SEARCH_DESTINATION = "lmsearch_searchdestination";
	/** 最后一分钟－点击目的地 */
	public static final String LMSEARCH_CLICK_DESTINATION = "lmsearch_clickdestination";
	/** 最后一分钟－搜索功能 */
	public static final String LMHOMEPAGE_SEARCHCLICK = "lmhomepage_searchclick";
	/** 最后一分钟－首页banner点击 */
	public static final String LMHOMEPAGE_BANNER = "lmhomepage_banner";
	/** 最后一分钟－首页出发地点击 */
	public static final String LMHOMEPAGE_DEPATURECLICK = "lmhomepage_depatureclick";
	/** 最后一分钟－首页分组点击 */
	public static final String LMHOMEPAGE_FIRSTCATEGORY = "lmhomepage_firstcategory";
	/** 最后一分钟－首页潜在分组点击 */
	public static final String LMHOMEPAGE_SECONDCATEGORY = "lmhomepage_secondcategory";
	/** 最后一分钟－首页更多按钮点击 */
	public static final String LMHOMEPAGE_SECONDCATEGORYALLCLICK = "lmhomepage_secondcategoryallclick";
	/** 最后一分钟－首页优惠信息 */
	public static final String LMHOMEPAGE_SALESCLICK = "lmhomepage_salesclick";
	/** 最后一分钟－首页推荐 */
	public static final String LMHOMEPAGE_RECOMMANDCLICK = "lmhomepage_recommandclick";
	/** 最后一分钟－首页头部精选活动 */
	public static final String LMHOMEPAGE_TOPIC_CLICK = "lmhomepage_activityclick";
	/** 最后一分钟－攻略点击 */
	public static final String LMHOMEPAGE_GUIDE_ARTICLE_CLICK = "lmhomepage_guidearticleclick";
	/** 最后一分钟－攻略更多点击 */
	public static final String LMHOMEPAGE_GUIDE_ARTICLE_MORE = "lmhomepage_guidearticlemore";
	/** 最后一分钟－攻略内更多列表点击 */
	public static final String LMHOMEPAGE_GUIDE_ARTICLE_MORE_ITEM_CLICK = "lmhomepage_guidearticlemoreclick";
	/** 最后一分钟－底部活动点击 */
	public static final String LMHOMEPAGE_TOPIC_PRODUCT_CLICK = "lmhomepage_activityproductclick";

	/** 最后一分钟－特卖更多点击 */
	public static final String LMCITY_SELECTION_PRODUCT_CLICK = "lmcity_selectionproductclick";
	/** 最后一分钟－优惠券点击 */
	public static final String LMCITY_COUPON_CLICK = "lmcity_couponclick";
	/** 最后一分钟－首次城市点击 */
	public static final String LMCITY_FIRST_CATEGORY_CLICK = "lmcity_firstcategoryclick";
	/** 最后一分钟－玩乐更多点击 */
	public static final String LMPLAY_TAB_PRODUCT_CLICK = "lmplay_tabproductclick";
	/** 最后一分钟－优惠券页点击领取 */
	public static final String LMCOUPON_SAVE_CLICK = "lmcoupon_saveclick";
	/** 最后一分钟－目的地列表点击进入目的地 */
	public static final String LMDES_DES_CLIK = "lmdes_desclik";
	/** 最后一分钟－目的地列表点击搜索 */
	public static final String LMDES_SEARCH_CLICK = "lmdes_searchclick";
	/** 最后一分钟－国家页首次分组点击 */
	public static final String LMCOUNTRY_FIRST_CATEGORY_CLICK = "lmcountry_firstcategoryclick";
	/** 最后一分钟－国家页热点城市点击 */
	public static final String LMCOUNTRY_HOT_CITY_CLICK = "lmcountry_hotcityclick";
	/** 最后一分钟－我的订单页信息点击 */
	public static final String LM_ORDER_SUBMIT = "lmOrderSubmit";
	/** 最后一分钟－订单信息页下单点击 */
	public static final String LM_ORDER = "lmOrder";
	/** 最后一分钟－属性点击下一步 */
	public static final String LM_PROPERTY_NEXT = "lmProperetyNext";
	/** 最后一分钟－产品详情页信息点击 */
	public static final String LM_PROPERTY = "lmProperty";
	/** 最后一分钟－支付页保险选择点击 */
	public static final String LM_PAYMENT = "lmPayment";
	/** 最后一分钟－支付页支付按钮点击 */
	public static final String LM_PAYMENT_PAY_NOW = "lmPaymentPayNow";
	/** 最后一分钟－订单详情按钮点击 */
	public static final String ORDER_DETAIL_ACTION = "orderdetail_buttonclick";
	/** 最后一分钟－订单列表按钮点击 */
	public static final String ORDER_LIST_ACTION = "orderlist_buttonclick";
	/** 最后一点分钟－点击订单详情页的旅游保险去购买 */
	public static final String ORDER_DETAIL_LM_INSURANCE_CLICK = "orderdetail_lminsuranceclick";
	/** 最后一分钟－首页经典路线产品点击 */
	public static final String LM_CLASSIC_ROUTEPRODUCTCLICK = "lm_classicrouteproductclick";

	/** 最后一分钟－详情点击推荐卡片 */
	public static final String LM_DETAIL_PRODUCT_RECOM = "lmDetailProductRecom";
	/** 最后一分钟－详情点击日历 */
	public static final String LM_DETAIL_CALENDAR_BAR = "lmDetailCalendarBar";
	/** 最后一分钟－详情点击立即预订 */
	public static final String LM_DETAIL_BOOK_NOW = "lmDetialBookNow";

	/** 最后一-发现点击banner */
	public static final String LM_HOME_PAGE_BANNER = "LmHomePageBanner";
	/** 最后一-发现点击收藏目的地 */
	public static final String LM_HOME_PAGE_FAVORITE_GATE = "LmHomePagFavoriteGate";
	/** 最后一-发现点击目的地类型 */
	public static final String LM_HOME_PAGE_PTYPE_GATE2 = "LmHomePagePtypeGate2";
	/** 最后一-发现点击主题阵地 */
	public static final String LM_HOME_PAGE_ZT_GATE = "LmHomePageZTGate";

	/** 最后一-热门钻石点击 */
	public static final String LMHOMEPAGE_SETTLED_ACTIVITY = "lmhomepage_settledactivity";
	/** 最后一-特卖页 商品点击 */
	public static final String LM_SELECTION_PAGE_PRODUCT_CLICK = "lmselectionpage_productclick";

	/** 产品详情点击收藏 */
	public static final String LM_DETAIL_FAV = "lmDetailFaverite";
	/** 产品详情点击联系 */
	public static final String LM_DETAIL_CONTACT = "lmDetailContact";

	/** 折扣详情 */
	public static final String DEAL_DETAIL = "LmDetail";

	/** first tab click */
	public static final String FIRSTTAB_CLICK = "firsttab_click";

	/** 第一个tab里面的最新攻略点击 */
	public static final String FIRSTTAB_LMGUIDE_CLICK = "firsttab_lmguideclick";

	/** 订单支付错误码 */
	public static final String ORDER_PAY_ERROR = "statusCode";
	/** 订单成功选择产品 */
	public static final String ORDER_CHOOSEPRODUCT = "order_chooseproduct";
	/** 订单成功--selectprodcut */
	public static final String SELECT_PRODOCUT_MONTH = "chooseproduct_monthclick";
	/** 订单成功--complete order */
	public static final String ORDER_CONFIRM = "order_confirm";
	/** 订单成功 */
	public static final String ORDER_SUCCESS = "order_success";
	/** 订单完善信息成功 */
	public static final String ORDER_INFORMATIONADDED = "order_informationadded";

	/** UGC内容 */
	public static final String UGC_CONTENT = "content";
	/**
	 * The four keys from here down share one literal prefix, "home_serch_Cal_", and differ only in
	 * the final word: Ask, Desc, Hotel, User. Any code that compares or groups these keys must
	 * match that prefix character for character, including its capital C.
	 */
	public static final String HOME_SEARCH_CAL_ASK = "home_serch_Cal_Ask";
	/**
	 * Same prefix as the line above; the suffix "Desc" is the only part that tells this key apart
	 * from its three siblings.
	 */
	public static final String HOME_SEARCH_CAL_DESC = "home_serch_Cal_Desc";
	public static final String HOME_SEARCH_CAL_HOTEL = "home_serch_Cal_Hotel";
	/**
	 * Last of the four "home_serch_Cal_" keys; the suffix "User" is the only part that separates
	 * it from the Ask, Desc and Hotel variants.
	 */
	public static final String HOME_SEARCH_CAL_USER = "home_serch_Cal_User";

	/**
	 * A single camel-case key with no Javadoc and no shared prefix, so it cannot be picked up by
	 * matching on any group prefix used elsewhere in this catalogue.
	 */
	public static final String BIG_SEARCH = "bigSearch";

	/** 首页任务入口点击 */
	public static final String HOME_TASK_POP = "homePopup";
	/** 首页任务弹层点击 */
	public static final String HOME_TASK_POP_CLICK = "homePopupClick";
	/** 我的任务入口点击 */
	public static final String MEE_TASK_CLICK = "myTaskClick";
	/** 通知中心打开开关 */
	public static final String NOTICE_OPEN_PUSH = "Notice_openpush";
	/** 决策页第一次点击 */
	public static final String CITY_BIU_CITY_BOOTY = "biu_city_booty";
	/** 玩法页第一次点击 */
	public static final String CITY_BIU_CITY_BIU = "biu_city_biu";
	/** 出行须知页第一次点击 */
	public static final String CITY_BIU_CITY_GUIDE = "biu_city_guide";
	/** 玩法子分类 行程-去 */
	public static final String CITY_BIU_CITY_GROUP = "Biu_city_group";
	/** 攻略页第一次点击 */
	public static final String CITY_BIU_CITY_KINGKONG = "biu_city_kingkong";
	/** 问答页第一次点击 */
	public static final String CITY_BIU_CITY_ASK = "biu_city_ask";
	/** 社区页第一次点击 */
	public static final String CITY_BIU_CITY_BBS = "biu_city_bbs";
	/** 二次页进入详情 */
	public static final String CITY_BIU_CITY_DETAIL = "biu_cityDetail";
	/** 二次页进入地图 */
	public static final String CITY_BIU_CLICK_MAP = "biu_city_map";
	/** 二次页地图进入POI */
	public static final String CITY_BIU_CLICK_MAP_POI = "biu_city_mappoi";

	/** 目的地页二次页点击进入标签列表 */
	public static final String CLICK_NEW_CITY_BIU_TAG_LIST = "9.34_city_biu_tag_list";
	/** 目的地页二次页点击进入攻略页 */
	public static final String CLICK_NEW_CITY_KINGKONG_GUIDE = "9.34_city_kingkong_guide";
	/** 目的地页二次页点击进入社区页 */
	public static final String CLICK_NEW_CITY_KINGKONG_BBS = "9.34_city_kingkong_bbs";
	/** 目的地页二次页点击进入门票页 */
	public static final String CLICK_NEW_CITY_KINGKONG_TICKET = "9.34_city_kingkong_ticket";
	/** 目的地页二次页点击进入结伴页 */
	public static final String CLICK_NEW_CITY_KINGKONG_TOGETHER = "9.34_city_kingkong_together";
	/** 目的地页二次页点击进入酒店页 */
	public static final String CLICK_NEW_CITY_KINGKONG_HOTEL = "9.34_city_kingkong_hotel";
	/** 目的地页二次页点击进入问答页 */
	public static final String CLICK_NEW_CITY_KINGKONG_ASK = "9.34_city_kingkong_ask";
	/** 目的地页二次页点击正在旅行 */
	public static final String CLICK_NEW_CITY_TRAVELING = "9.34_city_traveling";
	/** 目的地页二次页点击POI列表 */
	public static final String CLICK_NEW_CITY_POI_LIST = "9.34_city_poi_list";
	/** 目的地页二次页点击POI更多 */
	public static final String CLICK_NEW_CITY_POI_MORE = "9.34_city_poi_more";
	/** 目的地页二次页POI分类 */
	public static final String CLICK_NEW_CITY_POI_TYPE = "9.34_city_poi_type";
	/** 目的地页二次页INSURANCE跳转保险webview */
	public static final String CLICK_NEW_CITY_KINGKONG_INSURANCE = "9.34_city_kingkong_insurance";

	/** wishtolist 搜索开关 */
	public static final String POILIST_WISHTOLIST_SWITCH = "SwitchList";

	/** poi 地址/电话/网站 */
	public static final String POI_DETAIL = "poiDetail";
	/** poi更多详情 */
	public static final String POI_DETAIL_DISC = "POIdetaildisc";
	/** poi所有点评 */
	public static final String POI_DETAIL_ALL_DISC = "POIdetailalldisc";
	/** poi点评列表 */
	public static final String POI_DISC_LIST = "POIdisclist";

	/** 酒店打点key */
	public static final String UMENG_KEY_HOTEL = "umeng_key_event";

	/** 国家-商品更多 */
	public final static String COUNTRY_SHOP_MORE = "Country_shop_more";
	/** 国家-商品 */
	public final static String COUNTRY_SHOP = "Country_shop";
	/** 国家-攻略 */
	public final static String COUNTRY_NOTES = "Country_notes";
	/** 国家-攻略弹层 */
	public final static String COUNTRY_NOTES_MORE = "Country_notes_more";
	/** 国家-问答 */
	public final static String COUNTRY_ASK = "Country_ask";
	/** 国家-问答弹层 */
	public final static String COUNTRY_ASK_MORE = "Country_ask_more";
	/** 2级页-提问 */
	public final static String COUNTRY_ASK_CREATE = "9.36.5_province_ask";
	/** 推荐城市按钮 */
	public final static String COUNTRY_ALL_CITY = "allCity(Country)";
	/** 查看全部目的地 */
	public final static String DEST_PLACE_ALLCOUNTRY = "place_allcountry";
	/** 我的收藏 */
	public final static String DEST_PLACE_COLLECTION = "place_mycollection";
	/** 历史浏览 */
	public final static String DEST_PLACE_HISTORY = "place_history";
	/** 热门-月度热门目的地卡片点击 */
	public final static String DEST_PLACE_MONTHLYHOT = "place_monthlyhot";
	/** 热门-话题推荐 */
	public final static String DEST_PLACE_TOPICREC = "place_topicrec";
	/** 热门-卡屏目的地卡片点击 */
	public final static String DEST_PLACE_CARD = "place_card";
	/** 热门—最受欢迎目的地榜单点击 */
	public final static String DEST_PLACE_HOTREC = "place_hotrec";
	/** 免签证目的地分组推荐点击 */
	public final static String DEST_PLACE_FREEOFVISA = "place_freeofvisa";
	/** 度假海岛分组推荐点击 */
	public final static String DEST_PLACE_ISLAND = "place_island";
	/** 目的地首页搜索框 */
	public final static String DEST_PLACE_SEARCH = "place_search";

	/** 弹层第一次点击城市标签 */
	public final static String PROVINCE_CITY = "9.36.5_province_city";
	/** 弹层点击城市信息攻略更多 */
	public final static String PROVINCE_GUIDE_MORE = "9.36.5_province_guide_MORE";
	/** 弹层点击城市信息攻略 */
	public final static String PROVINCE_GUIDE = "9.36.5_province_guide";
	/** 弹层实时玩家 */
	public final static String PROVINCE_REAL_TIME = "9.36.5_province_traveling";
	/** 弹层点击城市-全部城市 */
	public final static String PROVINCE_ALL_CITY = "9.36.5_province_city_more";
	/** 弹层进入问答对应页（穷游生活） */
	public final static String PROVINCE_TAB_BIU = "9.36.5_province_tab_biu";
	/** 弹层进入问答对应页（hotel） */
	public final static String PROVINCE_TAB_BIUBAN = "9.36.5_province_tab_biuban";
	/** 弹层进入问答对应页（ponit）第二次进入 */
	public final static String PROVINCE_BIU = "9.36.5_province_biu";
	/** 弹层进入问答对应页（ponit）第一次进入 */
	public final static String PROVINCE_BIUBAN = "9.36.5_province_biuban";
	/** 弹层点击问答攻略更多 */
	public final static String PROVINCE_ASK_MORE = "9.36.5_province_ask_more";
	/** 弹层点击问答攻略 */
	public final static String PROVINCE_NOTES = "9.36.5_province_bbs";
	/** 弹层点击问答攻略更多 */
	public final static String PROVINCE_NOTES_MORE = "9.36.5_province_bbs_more";
	/** 弹层搜索 */
	public final static String PROVINCE_SEARCH = "9.36.5_province_search";

	/** 城市页第一次点击 */
	public final static String CITY_FIRSTCATEGORY = "city_firstcategory";
	/** 城市页第二次点击 */
	public final static String CITY_SECONDCATEGORY = "city_secondcategory";
	/** 城市页更多点击 */
	public final static String CITY_SECONDCATEGORYALLCLICK = "city_secondcategoryallclick";
	/** 城市页商品点击 */
	public final static String CITY_LISTPRODUCTCLICK = "city_listproductclick";
	/** 城市页攻略点击 */
	public final static String CITY_GUIDECLICK = "city_guideclick";
	/** 城市页导览点击 */
	public final static String CITY_M_GUIDE = "CityMGuideclick";
	/** 城市页酒店点击 */
	public final static String CITY_HOTEL = "CityHotelclick";

	/** 国家页第一次点击 */
	public final static String COUNTRY_FIRSTCATEGORY = "country_firstcategory";
	/** 国家页第二次点击 */
	public final static String COUNTRY_SECONDCATEGORY = "country_secondcategory";
	/** 国家页更多点击 */
	public final static String COUNTRY_SECONDCATEGORYALLCLICK = "country_secondcategoryallclick";
	/** 国家页商品点击 */
	public final static String COUNTRY_LISTPRODUCTCLICK = "country_listproductclick";
	/** 国家页攻略点击 */
	public final static String COUNTRY_GUIDECLICK = "country_guideclick";
	/** 国家页热门城市点击 */
	public final static String COUNTRY_HOTCITYCLICK = "country_hotcityclick";
	/** 国家页一日游点击 */
	public final static String COUNTRY_DAY_TOUR_LIST = "Countrydaytourclick";
	/** 国家页自由行点击 */
	public final static String COUNTRY_FREE_WALKER = "Countryfreewalkerclick";
	/** 国家页自由行列表 */
	public final static String COUNTRY_FREE_WALKER_LIST = "Countryfreewalkerlist";
	/** 国家页自由行全部点击 */
	public final static String COUNTRY_FREE_WALKER_ALL = "Countryfreewalkerall";
	/** 城市页一日游点击 */
	public final static String CITY_DAY_TOUR = "Citydaytourclick";
	/** 城市页一日游列表 */
	public final static String CITY_DAY_TOUR_LIST = "Citydaytourlist";
	/** 城市页一日游全部点击 */
	public final static String CITY_DAY_TOUR_ALL = "Citydaytourall";
	/** 城市页自由行点击 */
	public final static String CITY_FREE_WALKER = "Cityfreewalkerclick";
	/** 城市页自由行列表 */
	public final static String CITY_FREE_WALKER_LIST = "Cityfreewalkerlist";
	/** 城市页自由行全部点击 */
	public final static String CITY_FREE_WALKER_ALL = "Cityfreewalkerall";
	/** 酒店筛选点击 */
	public final static String HOTEL_CLICK_SELECT = "Hotelselect";
	/** poi-不喜欢 */
	public final static String PLACE_POI_DISLIKE = "place_poi_dislike";
	/** poi-去过 */
	public final static String PLACE_POI_BEENTO = "place_poi_beento";
	/** poi-想去 */
	public final static String PLACE_POI_LIKE = "place_poi_like";
	/** poi页-产品点击 */
	public final static String POI_CLICK_PRODUCT = "place_poi_product";

	/** 目的地排行中一个按钮点击 */
	public final static String DEST_CLICK_PLACE_HOT = "Place_Hot";
	/** 目的地热门省 */
	public final static String DEST_CLICK_PLACE_HOT_CITY = "Place_Hot_City";
	/** 目的地排行中一个按钮点击 */
	public final static String DEST_CLICK_PLACE_REGION = "Place_Region";
	/** 目的地区域省 */
	public final static String DEST_CLICK_PLACE_REGION_COUNTRY = "Place_Region_Country";
	/** 目的地区域市 */
	public final static String DEST_CLICK_PLACE_REGION_CITY = "Place_Region_City";

	/** POI详情-想去 */
	public final static String POI_CLICK_LIKE = "place_poi_like";
	/** POI详情-景点列表 */
	public final static String POI_CLICK_ATTRLIST = "place_poi_attrList";
	/** POI详情-附近 */
	public final static String POI_CLICK_NEARBY = "place_poi_nearby";
	/** POI详情-全部点评 */
	public final static String POI_CLICK_ALLREVIEW = "place_poi_allReview";
	/** POI详情-图片 */
	public final static String POI_CLICK_PIC = "place_poi_pic";
	/** POI详情-地图 */
	public final static String POI_CLICK_MAP = "place_poi_map";
	/** 开机图启动量 */
	public final static String SPLASH_FLASH_DOWNLOAD = "flashdownload";
	/** 首页搜索关键词酒店点击量 */
	public final static String HOME_SEARCH_KEYHOTEL = "home_serch_keyhotel";
	/** 首页搜索热门酒店点击量 */
	public final static String HOME_SEARCH_HOTHOTEL = "home_serch_hothotel";
	/** 分享 */
	public final static String SHARE_QQ = "share_QQ";
	/**
	 * Continues the share-channel group whose Javadoc sits on SHARE_QQ. Every key from SHARE_QQ
	 * down to SHARE_COLLECT begins with "share_", followed by a channel or action word such as
	 * "Qzone", "wechat" or "weibo".
	 */
	public final static String SHARE_QZONE = "share_Qzone";
	public final static String SHARE_WECHAT = "share_wechat";
	public final static String SHARE_WECHAT_CIRCLE = "share_wechatCircle";
	/**
	 * Part of the "share_" family; the value spells the browser word as "defaltBrowser", and that
	 * exact spelling is the key, so any comparison against it must use this constant, not a
	 * retyped string.
	 */
	public final static String SHARE_DEF_BROWSER = "share_defaltBrowser";
	public final static String SHARE_MORE = "share_more";
	/**
	 * Copy-link action within the "share_" family. It is listed with the channel keys even though
	 * it names an action rather than a destination app.
	 */
	public final static String SHARE_COPY_LINK = "share_copylink";
	public final static String SHARE_WEIBO = "share_weibo";
	/**
	 * "share_collect" sits in the share family by prefix; it is a different string from
	 * WEBVIEW_BOOKING_COLLECT ("webveiw_booking_collect") and from the POI collect key
	 * "place_poi_fave", so the three record separate events.
	 */
	public final static String SHARE_COLLECT = "share_collect";
	/**
	 * Uses the "oauth_" prefix rather than "share_", the same prefix as OAUTH_RELIEVEBINDING and
	 * OAUTH_SETPASSWORD further down, even though it is declared among the share keys.
	 */
	public final static String OAUTH_CANCEL = "oauth_cancel";
	/**
	 * The constant name starts with HOME_, but the value starts with "feed_appstore_". A search
	 * over values by the "home" prefix will not find this key or its partner on the next line.
	 */
	public final static String HOME_SHOW_APP_COMMENT_CARD = "feed_appstore_appearance";
	/**
	 * Partner of the line above: the two values differ only after "feed_appstore_", "appearance"
	 * for showing the card and "goreview" for the click through.
	 */
	public final static String HOME_CLICK_APP_COMMENT_ON = "feed_appstore_goreview";
	/**
	 * Starts with a capital "Home_" while HOME_CLICK_NAV, HOME_CLICK_SEARCH and most other home
	 * keys start with lower-case "home_". Because comparison is case-sensitive, the two spellings
	 * never match each other.
	 */
	public final static String HOME_ENTRANCE1 = "Home_entrance1";

	// ===POI 分享
	public final static String POI_CLICK_SHARE_WECHAT = "place_poi_share_Wechat";
	/**
	 * POI share keys extend "place_poi_share_" with a channel word. For the same channel they
	 * differ from the general share keys: "place_poi_share_Wechat" versus "share_wechat", so a POI
	 * share and a generic share are always separate strings.
	 */
	public final static String POI_CLICK_SHARE_WECHAT_CIRCLE = "place_poi_share_WechatCircle";
	public final static String POI_CLICK_SHARE_WEIBO = "place_poi_share_Weibo";
	/**
	 * The only POI share key whose channel word starts lower-case ("email"), unlike "Wechat",
	 * "WechatCircle" and "Weibo" just above.
	 */
	public final static String POI_CLICK_SHARE_EMAIL = "place_poi_share_email";
	// ===POI 错误报告
	public final static String POI_CLICK_ERROR_CLOSED = "share_poi_errorReport_closed";
	/**
	 * The POI error-report keys begin with "share_poi_errorReport" even though they sit under the
	 * POI heading. Each detail key appends "_" plus a reason word: "_closed", "_coordinate",
	 * "_info" or "_redundant".
	 */
	public final static String POI_CLICK_ERROR_COORDINATE = "share_poi_errorReport_coordinate";
	public final static String POI_CLICK_ERROR_INFO = "share_poi_errorReport_info";
	/**
	 * The constant name says REPEAT, but the appended word in the value is "redundant"; any report
	 * lookup must use the value, not a word derived from the constant name.
	 */
	public final static String POI_CLICK_ERROR_REPEAT = "share_poi_errorReport_redundant";
	/**
	 * Holds the bare prefix shared by the four detail keys above. Example: appending "_info" to
	 * this value gives exactly "share_poi_errorReport_info", the value of POI_CLICK_ERROR_INFO.
	 */
	public final static String SHARE_POI_ERRORREPORT = "share_poi_errorReport";

	/**
	 * The value "Country_" ends in an underscore. Used as-is it is a complete key; if a caller
	 * appends a suffix, for example "Map", the result is "Country_Map", which is a different
	 * string from COUNTRY_CLICK_MAP ("CountryMap").
	 */
	public static final String COUNTRY_CLICK_ENTRYS = "Country_";
	/**
	 * Holds "CountryCity", the same string as COUNTRY_CITY on the next line. Equal literals are
	 * interned by Java, so the two constants are interchangeable down to reference equality and
	 * produce one indistinguishable event.
	 */
	public static final String COUNTRY_CLICK_CITY = "CountryCity";
	/**
	 * Duplicate of COUNTRY_CLICK_CITY's value; editing one of the two lines does not change the
	 * other, so any change meant for both must be made on both lines.
	 */
	public static final String COUNTRY_CITY = "CountryCity";
	public static final String COUNTRY_CLICK_MAP = "CountryMap";
	public static final String COUNTRY_CLICK_PLAN = "CountryPlan";
	public static final String COUNTRY_CLICK_GUIDE = "CountryGuide";
	/**
	 * Uses the "Action(Page)" form, "BeenTo(Country)", which matches BeenTo(City) and BeenTo(POI)
	 * further down; the page name inside the parentheses is the only part that varies between
	 * them.
	 */
	public static final String COUNTRY_CLICK_BEENTO = "BeenTo(Country)";
	/**
	 * Follows the same parenthesised form as the line above; it is a different string from the
	 * city like key, "CityLike", which uses plain concatenation instead.
	 */
	public static final String COUNTRY_CLICK_LIKE = "Like(Country)";
	public static final String COUNTRY_CLICK_JOURNAL = "CountryJournal";
	public static final String COUNTRY_CLICK_TIPS = "CountryTips";
	public static final String COUNTRY_CLICK_PARTNER = "CountryTogether";
	/**
	 * Parenthesised all-discount key for the country page. Its city counterpart is
	 * CITY_CLICK_ALLDIST; the two values differ only inside the parentheses.
	 */
	public static final String COUNTRY_CLICK_ALLDISC = "allDisc(County)";
	/**
	 * Pairs with CITY_CLICK_ALLMGUIDE ("allMGuide(City)"); only the text in parentheses differs
	 * between the country and city forms.
	 */
	public static final String COUNTRY_CLICK_ALLMGUIDE = "allMGuide(Country)";
	public static final String COUNTRY_CLICK_ASK = "CountryAsk";
	public static final String COUNTRY_CLICK_DISC = "CountryDisc";
	public static final String COUNTRY_CLICK_MGUIDE = "CountryMGuide";
	/**
	 * Unlike the "Country..." keys around it, this value begins with "biu_oldcountry_"; it pairs
	 * with CITY_CLICK_KINGKONG ("biu_oldcity_kingkong") in the city-page block further down.
	 */
	public static final String COUNTRY_CLICK_KINGKONG = "biu_oldcountry_kingkong";

	/**
	 * Same trailing-underscore form as COUNTRY_CLICK_ENTRYS. Appending "Map" would give
	 * "City_Map", which differs from CITY_CLICK_MAP ("CityMap") because of the underscore.
	 */
	public static final String CITY_CLICK_ENTRYS = "City_";
	public static final String CITY_CLICK_MAP = "CityMap";
	public static final String CITY_CLICK_PLAN = "CityPlan";
	public static final String CITY_CLICK_GUIDE = "CityGuide";
	/**
	 * The city group mixes two forms: this key uses parentheses, "BeenTo(City)", while the like
	 * and dislike keys just below use plain concatenation, "CityLike" and "CityDislike".
	 */
	public static final String CITY_CLICK_BEENTO = "BeenTo(City)";
	public static final String CITY_CLICK_FLIGHT_HOTEL = "CityFlightHotel";
	public static final String CITY_CLICK_LIKE = "CityLike";
	public static final String CITY_CLICK_DISLIKE = "CityDislike";
	public static final String CITY_CLICK_JOURNAL = "CityJournal";
	public static final String CITY_CLICK_TIPS = "CityTips";
	public static final String CITY_CLICK_PARTNER = "CityTogether";
	public static final String CITY_CLICK_TRANS = "CityTransport";
	public static final String CITY_CLICK_VISA = "CityVisa";
	public static final String CITY_CLICK_WIFI = "CityWiFi";
	/**
	 * "CityHotel" is distinct from CITY_HOTEL ("CityHotelclick") and from CITY_MAINTAB_HOTEL
	 * ("City_maintab_hotel"); each constant yields its own event string even though all three
	 * relate to hotels on the city page.
	 */
	public static final String CITY_CLICK_HOTEL = "CityHotel";
	public static final String CITY_CLICK_LOCAL_PROD = "CityLocalProd";
	public static final String CITY_CLICK_DISC = "CityDisc";
	/**
	 * The constant name ends in ALLDIST, but the value reads "allDisc(City)", the city twin of
	 * COUNTRY_CLICK_ALLDISC. Code should refer to it by this constant name.
	 */
	public static final String CITY_CLICK_ALLDIST = "allDisc(City)";
	public static final String CITY_CLICK_ASK = "CityAsk";
	public static final String CITY_CLICK_ALLMGUIDE = "allMGuide(City)";
	/**
	 * "CityMGuide" and CITY_M_GUIDE ("CityMGuideclick") share a prefix but are different strings,
	 * so a startsWith test on this value would also match the other one.
	 */
	public static final String CITY_CLICK_MGUIDE = "CityMGuide";
	public static final String CITY_CLICK_REST = "CityRest";
	/**
	 * The constant name ends in ATT, while the value ends in "Attr"; CITY_CLICK_ATTR_TICKET
	 * ("CityAttrTicket") further down begins with this whole value.
	 */
	public static final String CITY_CLICK_ATT = "CityAttr";
	public static final String CITY_CLICK_SHOP = "CityShop";
	public static final String CITY_CLICK_ACT = "CityActivity";

	/**
	 * POI-list keys in this block use the "Action(POIList)" form; the filter keys starting a few
	 * lines below switch to the "Action_POIList" form.
	 */
	public static final String POILIST_CLICK_SELECT = "Select(POIList)";
	/**
	 * Holds "Sort(POIList)", the same string as POILIST_SORT near the end of this block, so the
	 * two names record one event.
	 */
	public static final String POILIST_CLICK_SORT = "Sort(POIList)";
	/**
	 * "Like(POIList)" differs from POILIST_LIST_LIKE ("Like_POIList") only by parentheses versus
	 * underscore, which makes them two separate keys.
	 */
	public static final String POILIST_CLICK_LIKE = "Like(POIList)";
	/**
	 * Filter keys end in "_POIList". The city-map filters further down repeat the same leading
	 * words with "_CityMap", for example "FilterFood_POIList" versus "FilterFood_CityMap", so the
	 * page suffix is what tells them apart.
	 */
	public static final String POILIST_FLITER_FOOD = "FilterFood_POIList";
	public static final String POILIST_FILTER_LEISURE = "FilterLeisure_POIList";
	public static final String POILIST_FILTER_MORE = "FilterMoreCate_POIList";
	/**
	 * Cancel variant of the more-categories filter; it extends FILTER_MORE's leading word with
	 * "Cancel" before the "_POIList" suffix.
	 */
	public static final String POILIST_FILTER_MORE_CANCEL = "FilterMoreCateCancel_POIList";
	public static final String POILIST_FILTER_ATTR = "FilterAttraction_POIList";
	public static final String POILIST_FLITER_SHOPPING = "FilterShopping_POIList";
	/**
	 * The four list-map keys from here use "Kind" + "ListMap(City)", with the kind being Rest,
	 * Shop, Att or Act; only that first word differs between them.
	 */
	public static final String POILIST_REST_CLICK_MAP = "RestListMap(City)";
	public static final String POILIST_SHOP_CLICK_MAP = "ShopListMap(City)";
	public static final String POILIST_ATT_CLICK_MAP = "AttListMap(City)";
	public static final String POILIST_ACT_CLICK_MAP = "ActListMap(City)";
	/**
	 * Whole-list key in the underscore form, "AllPOI_POIList", placed with the filter keys rather
	 * than the parenthesised keys above them.
	 */
	public static final String POILIST_ALL_POI = "AllPOI_POIList";

	/**
	 * Each sort option has its own key of the form "Sort" + option + "_POIList". These sit beside
	 * the single parenthesised key POILIST_SORT further down and are distinct strings from it.
	 */
	public static final String POILIST_SORT_DISTANCE = "SortDistance_POIList";
	public static final String POILIST_SORT_GRADE = "SortGrade_POIList";
	public static final String POILIST_SORT_OVERALL = "SortOverall_POIList";
	public static final String POILIST_SORT_BEENTO = "SortBeento_POIList";
	/**
	 * Map, tag, wish-to, detail, like and dislike keys continue the "Action_POIList" form; the
	 * page suffix is identical in all of them, so only the leading word varies.
	 */
	public static final String POILIST_MAP = "Map_POIList";
	public static final String POILIST_RECOMM_TAG = "RecommTag_POIList";
	public static final String POILIST_WISH_TO = "WishTo_POIList";
	public static final String POILIST_POI_DETAIL = "POIDetail_POIList";
	/**
	 * "Like_POIList" is not equal to POILIST_CLICK_LIKE ("Like(POIList)"); the two constants
	 * record different events despite the similar wording.
	 */
	public static final String POILIST_LIST_LIKE = "Like_POIList";
	public static final String POILIST_LIST_DISLIKE = "Dislike_POIList";

	/**
	 * Wish-to-list keys reuse the "Action_Page" form with the page word "WishToList", for example
	 * "Map_WishToList" against "Map_POIList".
	 */
	public static final String WISHTOLIST_MAP = "Map_WishToList";
	public static final String WISHTOLIST_POI_DETAIL = "POIDetail_WishToList";
	/**
	 * Dislike on the wish-to list; its POI-list counterpart is POILIST_LIST_DISLIKE, and the two
	 * differ only in the page suffix.
	 */
	public static final String WISHTOLIST_DISLIKE = "Dislike_WishToList";

	/**
	 * POI-detail action keys here use the "POI" prefix, except the last one, which uses the
	 * parenthesised "BeenTo(POI)" to match the country and city been-to keys.
	 */
	public static final String POI_CLICK_AROUD = "POIAround";
	public static final String POI_CLICK_MGUIDE = "POIMGuide";
	public static final String POI_CLICK_SHARE = "POIShare";
	/**
	 * Completes the parenthesised been-to set: "BeenTo(Country)", "BeenTo(City)" and this
	 * "BeenTo(POI)".
	 */
	public static final String POI_CLICK_BEENTO = "BeenTo(POI)";

	/**
	 * Same value as POILIST_CLICK_SORT above; editing only one of the two lines would split what
	 * is now a single event into two.
	 */
	public static final String POILIST_SORT = "Sort(POIList)";// 4位二级属性值：Distance,Overall,Grade,Beento

	/**
	 * Hotel-list keys come in native and H5 pairs: each pair shares the same leading text and ends
	 * in "native" or "h5", for example "HomeHotellistnative" and "HomeHotellisth5".
	 */
	public static final String HOME_HOTEL_LIST_NATIVE = "HomeHotellistnative";
	public static final String HOME_HOTEL_LIST_H5 = "HomeHotellisth5";
	public static final String CITY_HOTEL_LIST_NATIVE = "CityHotellistnative";
	public static final String CITY_HOTEL_LIST_H5 = "CityHotellisth5";
	/**
	 * Click keys for the two list kinds follow the same pairing, "Hotellistclick" followed by
	 * "native" or "h5".
	 */
	public static final String HOTEL_CLICK_NATIVE = "Hotellistclicknative";
	public static final String HOTEL_CLICK_H5 = "Hotellistclickh5";

	/**
	 * Hotel keys in this block mostly start with "Hotel"; HOTEL_CLICK_BOOKING, HOTEL_ALL_CLICK and
	 * HOTEL_CLICK_KNOW instead hold lower-case words without that prefix.
	 */
	public static final String HOTEL_SEARCH = "Hotelsearch";
	public static final String HOTEL_REGION = "Hotelregion";
	public static final String HOTEL_CLICK_HOT_CITY = "Hotel(hotcity)";
	/**
	 * The empty-result case is a separate key, "Hotelsearch(no)", not a parameter on HOTEL_SEARCH,
	 * so the two counts are recorded apart.
	 */
	public static final String HOTEL_SEARCH_EMPTY = "Hotelsearch(no)";
	public static final String HOTEL_CLICK_SORT = "Hotelsort";
	public static final String HOTEL_DETAIL = "Hoteldetail";
	/**
	 * Value is "clickbooking", with no hotel prefix, so it cannot be found by searching values
	 * that begin with "Hotel".
	 */
	public static final String HOTEL_CLICK_BOOKING = "clickbooking";
	public static final String HOTEL_REGION_CLICK = "Hotelregionclick";
	public static final String HOTEL_REGION_CLICK_HOTEL = "Hotel(regionhotel)";
	public static final String HOTEL_ALL_CLICK = "allbookclick";
	public static final String SEARCH_HOTEL_LIST_CLICK = "Hotellistsearch";
	/**
	 * The constant name ends in KNOW, but the value is "clicknow"; code should use this constant
	 * name.
	 */
	public static final String HOTEL_CLICK_KNOW = "clicknow";

	/**
	 * Hotel payment keys: the values "pay" and "paySuc" are short generic words, unlike the
	 * prefixed hotel keys just above.
	 */
	public static final String HOTEL_LIST_ALL_PRICE = "hotellist_allprice";
	public static final String HOTEL_PAY = "pay";
	public static final String HOTEL_PAY_SUCCESS = "paySuc";
	public static final String BOOKING_WEBVIEW_QA = "BookingWebView_QA";
	/**
	 * Declared "public final static" like some other lines; inside an interface this is the same
	 * as "public static final", and both are also the implicit default.
	 */
	public final static String WEBVIEW_BOOKING_COLLECT = "webveiw_booking_collect";

	/**
	 * City-page keys in this block use three forms: "City(...)" with parentheses, "City_..." with
	 * underscores and plain "City..." concatenation.
	 */
	public static final String CITY_NO_RECOMMEND = "City(norecommend)";
	public static final String CITY_NO_HOTEL = "City(nohotel)";
	public static final String CITY_CLICK_HOTEL_SEARCH = "City(hotelsearch)";
	public static final String CITY_CLICK_ALL_HOTEL = "City(allhotel)";
	/**
	 * Top POI key; the "_More" variant declared in the later city block extends this value as
	 * "City_Top_POI_More".
	 */
	public static final String CITY_CLICK_TOP_POI = "City_Top_POI";
	public static final String CITY_CLICK_TOP_LIST = "City_Top_List";
	/**
	 * The local-tour pair differs only by the "_More" suffix on the second key.
	 */
	public static final String CITY_CLICK_LOCALTOUR = "City_LocalTour";
	public static final String CITY_CLICK_LOCALTOUR_MORE = "City_LocalTour_More";
	/**
	 * The four "City_Necessary_" keys differ only in their last word: Flight, Visa, WiFi or
	 * LocalTransport.
	 */
	public static final String CITY_CLICK_NECESSARY_FLIGHT = "City_Necessary_Flight";
	public static final String CITY_CLICK_NECESSARY_VISA = "City_Necessary_Visa";
	public static final String CITY_CLICK_NECESSARY_WIFI = "City_Necessary_WiFi";
	public static final String CITY_CLICK_NECESSARY_LOCALTRANSPORT = "City_Necessary_LocalTransport";
	/**
	 * Both UGC keys end in "_ugc_item". The next constant's name starts with CITY_, but its value
	 * starts with "poi_detail_".
	 */
	public static final String CITY_CLICK_HOME_UGC = "city_home_ugc_item";
	public static final String CITY_CLICK_POI_DETAIL_UGC = "poi_detail_ugc_item";
	/**
	 * "CityMostPopPOI" is a leading part of CITY_CLICK_POP_POILIST ("CityMostPopPOIList") a few
	 * lines down, so a startsWith test on this value would match both.
	 */
	public static final String CITY_CLICK_POP_POI = "CityMostPopPOI";

	public static final String CITY_CLICK_READMORE_MGUIDE = "City_Readmore_Mguide";
	/**
	 * List form of the most-popular-POI key above; the extra "List" suffix is all that separates
	 * them.
	 */
	public static final String CITY_CLICK_POP_POILIST = "CityMostPopPOIList";
	public static final String CITY_CLICK_WANT_POILIST = "CityWishToList";
	/**
	 * The three recommendation keys share the leading text "CityRecomm" before the word "Event" or
	 * "Prod"; the list key on the following line continues from "Prod".
	 */
	public static final String CITY_CLICK_RECOMM_EVENT = "CityRecommEvent";
	public static final String CITY_CLICK_RECOMM_PROD = "CityRecommProd";
	public static final String CITY_CLICK_RECOMM_PRODLIST = "CityREcommProdList";

	/**
	 * Hotel keys on the city page in "City_Hotel_" form; CITY_HOTEL_GUIDE ("City_Hotel_guide") is
	 * distinct from CITY_HOTELTAB_GUIDE ("City_Hoteltab_guide") further down.
	 */
	public static final String CITY_CLICK_HOTEL_AREA = "City_Hotel_HotelArea";
	public static final String CITY_CLICK_HOTEL_ALL = "City_Hotel_allHotel";
	public static final String CITY_HOTEL_GUIDE = "City_Hotel_guide";

	/**
	 * Older profile keys are mostly "My" followed by a lower-case word. Several words reappear in
	 * the next block with a capital, such as "Mygone" versus "MyGone" and "Myfans" versus
	 * "MyFans", and the case-sensitive strings keep them apart.
	 */
	public static final String MY_SCAN = "my_scan";
	/**
	 * "MyIM" is all capitals after "My", unlike the lower-case pattern of its neighbours.
	 */
	public static final String MY_MYIM = "MyIM";
	public static final String MY_CLICK_ZK = "Myzk";
	/**
	 * "MyBBS" here and MY_BBS ("MyBbs") in the next block differ only in letter case, so they are
	 * two events.
	 */
	public static final String MY_CLICK_BBS = "MyBBS";
	public static final String MY_CLICK_FOLLOW = "Myfollow";
	public static final String MY_CLICK_FANS = "Myfans";
	/**
	 * "Mytogo" also leads the add keys MY_TOGO_CLICK_ADD ("Mytogoadd") and its city and POI
	 * variants, so a prefix match on this value would catch those too.
	 */
	public static final String MY_CLICK_TOGO = "Mytogo";
	public static final String MY_CLICK_GONE = "Mygone";
	public static final String MY_CLICK_GUIDE = "Myguide";
	public static final String MY_CLICK_PLAN = "Myplan";
	/**
	 * "Myask" and MY_ASK ("MyAsk") below differ only in the capital A.
	 */
	public static final String MY_ASK_CLICK = "Myask";

	/**
	 * Newer profile keys use "My" followed by a capitalised word. Compare each with the older
	 * lower-case key of the same word before reusing either: for example "MyGuide" here against
	 * "Myguide" above.
	 */
	public final static String MY_EDIT_PROFILE = "MyEditprofile";
	public final static String MY_AVATAR = "MyAvatar";
	public final static String MY_PROFILE = "MyProfile";
	public final static String MY_PRIVILEGE = "MyPrivilege";
	public final static String MY_GUIDE = "MyGuide";
	/**
	 * "MyToge" and MY_PARTNER_CLICK ("Mytoge"), declared further down, differ only in the capital
	 * T.
	 */
	public final static String MY_TOGE = "MyToge";
	public final static String MY_ASK = "MyAsk";
	public final static String MY_BBS = "MyBbs";
	/**
	 * Holds "Myinform", the same value as MY_CLICK_INFORM in the later profile block, so both
	 * names record one event.
	 */
	public final static String MY_INFORM = "Myinform";
	public final static String MY_SETTING = "MySetting";
	public final static String MY_FAVORITE = "MyFavorite";
	public final static String MY_FOLLOWS = "MyFollows";
	public final static String MY_FANS = "MyFans";
	public final static String MY_GONE = "MyGone";
	public final static String MY_POSTS = "MyPosts";
	/**
	 * The value "MyLikenfave" runs two words together; references should use the constant name,
	 * not a retyped string.
	 */
	public final static String MY_LIKE = "MyLikenfave";
	public final static String MY_TRAVEL_MAP = "MyTravelMap";
	/**
	 * Same value as MAP_FOOT_PRINT_ADD in the footprint-map block; the two names send an identical
	 * string.
	 */
	public final static String MY_TRAVEL_MAP_ADD = "MyTravelMap_add";
	/**
	 * The only member here with mixed-case spelling in the name; the value "MyWallet" follows the
	 * capitalised form.
	 */
	public final static String MY_Wallet = "MyWallet";
	/**
	 * "Notice" is a leading part of NOTICE_OPEN_PUSH ("Notice_openpush"), so an exact comparison
	 * is needed to tell them apart.
	 */
	public final static String NOTICE_CENTER = "Notice";

	/**
	 * "MyOrders" differs by one letter from MY_ORDER ("MyOrder") in the later profile block; they
	 * are two separate keys.
	 */
	public final static String MY_ORDERS = "MyOrders";
	/**
	 * These collection and order keys use the leading letter "M" alone rather than "My", so a
	 * prefix search on "My" misses them.
	 */
	public final static String MY_COLLECTION_POST = "Mcollectionpost";
	public final static String MY_COLLECTION_DISCOUNT = "Mcollectiondiscount";
	public final static String MY_DISCOUNT_ORDER = "Mdiscountorder";
	/**
	 * Service-click key in lower-case snake case, unlike the camel-case profile keys around it.
	 */
	public final static String MY_SERVICE_CLICK = "my_serviceclick";
	/**
	 * Search hot-tag key. Its value begins with "search_", not with a profile prefix, even though
	 * it is declared in the profile area.
	 */
	public final static String QYER_SEARCH_HISTORY_HOT_TAG = "search_hottag";

	/***************** 成长签到相关 *****************/

	/** 签到按钮点击 */
	public final static String SIGN_CHECKIN_CLICKL_JCJ = "checkinClickLJCJ";

	/** 签到成功 */
	public final static String SIGN_CHECKIN_SUCCESS = "checkInSuccess";

	/** 参加抽奖成功 */
	public final static String SIGN_CJ_JOIN_SUCCESS = "CJjoinsuccess";

	/** 邀请函发送成功 */
	public final static String SIGN_INVITATION_SUCCESS = "invitationSuccess";

	// 发布失败页
	public final static String POST_NEW_FAILED = "postNewFailed";
	/**
	 * Failure-page keys share the "postNew" prefix with the base-info and edit-page keys that
	 * follow.
	 */
	public final static String POST_NEW_SAVE_BTN = "postNewSaveBtn";
	/**
	 * Exit confirmation on the failure page; a separate key from the save button above.
	 */
	public final static String POST_NEW_EXIT_CONFIRM = "postNewExitConfirm";

	// 基础信息页
	public final static String POST_NEW_ADD_TOPIC = "postNewAddTopic";
	/**
	 * Base-info page add keys: Topic, Place and Hotel each follow "postNewAdd". Success variants
	 * below append "Suc" to the same leading text.
	 */
	public final static String POST_NEW_ADD_PLACE = "postNewAddPlace";
	/**
	 * Hotel add on the base-info page; its success counterpart is POST_NEW_ADD_HOTELSUC
	 * ("postNewAddHotelSuc").
	 */
	public final static String POST_NEW_ADD_HOTEL = "postNewAddHotel";

	// 下一步
	public final static String POST_NEW_ADD_PLACESUC = "postNewAddPlaceSuc";
	/**
	 * Success keys append "Suc" to the add-key value: "postNewAddPlace" becomes
	 * "postNewAddPlaceSuc", and the hotel and topic keys follow the same rule.
	 */
	public final static String POST_NEW_ADD_HOTELSUC = "postNewAddHotelSuc";
	/**
	 * Topic success key; the value ends in "Suc", although the constant name spells it as "_SUC".
	 */
	public final static String POST_NEW_ADD_TOPIC_SUC = "postNewAddTopicSuc";

	// 快速添加地点
	public final static String POST_NEW_ADD_PLACE_QUICK = "postNewAddPlaceQuick";

	// 话题banner
	public final static String POST_BAN_SELECT_TOPIC = "postBanSelectTopic";
	/**
	 * Topic banner keys all begin "postBan", unlike the "postNew" page keys above.
	 */
	public final static String POST_BAN_EDIT = "postBanEdit";
	public final static String POST_BAN_CLICK = "postBanClick";
	public final static String POST_BAN_CHANGE_BG = "postBanChangeBg";
	/**
	 * More-info action on the topic banner.
	 */
	public final static String POST_BAN_MORE_INFO = "postBanMoreInfo";

	// 编辑内容页
	public final static String POST_NEW_EDIT_CONTENT = "postNewEditContent";
	// 编辑视频页
	public final static String POST_NEW_EDIT_VIDEO = "postNewEditVideo";
	// 编辑音频页
	public final static String POST_NEW_EDIT_SOUND = "postNewEditSound";

	/**
	 * Question-and-answer keys mostly start with "Ask"; the last two start with "Answer" instead,
	 * so a prefix match on "Ask" misses them.
	 */
	public final static String ASK_ADD_SUC = "Askaddsuccess";
	public final static String ASK_CLICK_ANSWER_ADD = "Askdetailansweradd";
	public final static String ASK_ANSWER_ADD_SUC = "Askanswersuccess";
	public final static String ASK_CLICK_SEARCH = "Asklistsearch";
	public final static String ASK_CLICK_SEARCH_ADD = "Asksearchadd";
	public final static String ASK_CLICK_DETAIL_TOO = "Askdetailtoo";
	/**
	 * "AnswerDetail" is distinct from ASK_DETAIL ("AskDetail") in the later question block.
	 */
	public final static String ASK_ANSWER_DETAIL = "AnswerDetail";
	/**
	 * The constant name says REPLY_SUC, but the value is "Answercommentadd"; look it up by the
	 * constant name.
	 */
	public final static String ASK_ANSWER_REPLY_SUC = "Answercommentadd";

	/**
	 * Keys prefixed "ban"; the click keys append "Click" followed by a target such as Author, Post
	 * or Chat, and the filter keys add "Filter" and a dimension.
	 */
	public final static String BAN_CONTENT = "banContent";
	public final static String BAN_CLICK_AUTHOR = "banClickAuthor";
	/**
	 * The three filter keys differ only in their last word: Date, Type or Place.
	 */
	public final static String BAN_CLICK_FILTER_DATE = "banClickFilterDate";
	public final static String BAN_CLICK_FILTER_TYPE = "banClickFilterType";
	public final static String BAN_CLICK_FILTER_PLACE = "banClickFilterPlace";
	public final static String BAN_CLICK_POST = "banClickPost";
	public final static String BAN_CLICK_CHAT = "banClickChat";

	/**
	 * Operation-slot keys share the prefix "operation_"; the article keys extend
	 * "operation_articleguide" with "click", "more" or "moreclick".
	 */
	public final static String MARKET_CONSTANT_ACTIVITY = "operation_constantactivity";
	public final static String MARKET_TOPIC_MORE = "operation_activityguidemore";
	public final static String MARKET_TOPIC_PRODUCT_CLICK = "operation_activityguideproduct";
	public final static String MARKET_TOPIC_CLICK = "operation_activityguideclick";
	public final static String MARKET_RECOMMEAND_ARTICLE = "operation_articleguideclick";
	public final static String MARKET_RECOMMEAND_ARTICLE_MORE = "operation_articleguidemore";
	/**
	 * Its value "operation_articleguidemoreclick" begins with MARKET_RECOMMEAND_ARTICLE_MORE's
	 * value, so a prefix test on the shorter one also matches this.
	 */
	public final static String MARKET_RECOMMEAND_ALL_CLICK = "operation_articleguidemoreclick";
	/**
	 * Uses a hyphen, "shophotel-tbtj", where the other operation keys use underscores, and does
	 * not start with "operation_".
	 */
	public static final String MARKET_HOME_HOTEL_TAB_SPECIAL_RECOMMEND = "shophotel-tbtj";

	/**
	 * Value "threadzk" has no page prefix, unlike the hotel-list keys that follow it.
	 */
	public final static String ATRICLE_DEAL = "threadzk";
	public final static String HOTELLIST_HOTELDETAIL = "hotellist_hoteldetail";
	/**
	 * "hotellist_" keys here continue in the hotel-list block at the end of this catalogue, which
	 * holds the same prefix.
	 */
	public final static String HOTELLIST_BANGDAN = "hotellist_bangdan";

	// 提交订单
	public final static String HOTEL_DETAIL_RATEPLANORDER_CLICK = "hotelDetailRatePlanOrderClick";

	/** 版块点击 */
	public final static String BBS_CLICK_FORUM = "EnterboardBoard";
	/** 帖子详情页，点击话题 */
	public final static String BBS_CLICK_FORUM_DETAIL = "TopicThreadBoardname";
	/** 二次页点击IM按钮 */
	public final static String BBS_FORUMICLK_IM = "ForumclickIM";
	/** 二次页点击IM按钮进入IM列表 */
	public final static String BBS_FORUMICLK_IM_NO_NAME = "DiscussIMINTO";
	/** 社区筛选（二次页）点击次数 */
	public final static String FORUM_CLICK_BEST = "Forumclickbest";
	/** 最新二次页点击次数 */
	public final static String FORUM_CLICK_NEW = "Forumclicknew";
	/** 更多筛选（二次页）点击次数 */
	public final static String FORUM_CLICK_MORE = "Forumclickmore";
	/** 更多筛选（二次页）点击最新攻略次数 */
	public final static String FORUM_CLICK_MORESTYLE = "Forumclickmorestyle";
	/** 二次页点击攻略按钮 */
	public final static String THREAD_ADD_STYLE = "threadaddstyle";
	/** 点击结伴 */
	public final static String BBS_toge = "BBStoge";
	/** 二次页点击攻略发帖成功 */
	public final static String THREAD_ADD_SUC = "threadadded";
	/** 帖子回复楼层 */
	public final static String THREAD_REPLY_FLOOR = "Threadreplyfloor";
	/** 帖子回复楼层成功 */
	public final static String THREAD_REPLY_FLOOR_SUC = "Threadreplyfloorsuc";
	/** 帖子分享点击量 */
	public final static String THREAD_CLICK_SHARE = "Threadclickshare";
	/** 帖子回复点击量 */
	public final static String THREAD_CLICK_REPLY = "Threadclickreply";
	/** 帖子收藏 */
	public final static String THREAD_CLICK_SAVE = "Threadclicksave";
	/** 帖子点击作者提醒 */
	public final static String THREAD_CLICK_AUTHOR = "Threadclickauthor";

	/** 帖子详情页点击作者计划 */
	public final static String THREAD_CLICK_AUTHOR_HOTEL = "post_authorplan";
	/** 帖子详情页点击作者计划卡片收藏 */
	public final static String THREAD_CLICK_AUTHOR_HOTEL_COLLECT = "post_authorplan_collect";
	/** 帖子详情页点击作者计划卡片卡片点击 */
	public final static String THREAD_CLICK_AUTHOR_HOTEL_CLICK = "post_authorplan_hotelcard";

	/** 帖子详情页电梯点击 */
	public final static String THREAD_CLICK_Elevator = "ThreadClickElevator";
	/** 帖子发送 */
	public final static String THREAD_REPLY_SUC = "Threadreplysuc";

	/** 帖子主题页 第一次进入 */
	public final static String BBS_CLICK_TOPIC = "CommunityNavTopic";
	/** 社区结伴页 第一次进入 */
	public final static String BBS_CLICK_FRIENDS = "CommunityNavFriends";
	/** 帖子我的版块 第一次进入 */
	public final static String BBS_CLICK_ENTER_BOARD = "CommunityNavEnterboard";
	/** 社区版块－版块点击 */
	public final static String BBS_CLICK_FORUM_GROUP = "EnterboardSideNav";

	/** 社区版块－话题搜索点击 */
	public final static String TOPIC_SEARCH = "topicSearch";
	/** 攻略页搜索事件 */
	public final static String BBS_CLICK_SEARCH = "BBSsearch";
	/** 攻略页第一次点击 */
	public final static String BBS_ASK = "BBSask";
	/** 帖子详情 */
	public static final String BBS_THREAD_DETAIL = "ThreadDetail";

	/** 攻略页二次页复用搜索动作事件 */
	public final static String SEARCH_BBS_OP_ITEM = "searchBbsOpItem";
	/** 帖子主题页 帖子卡片 */
	public static final String TOPIC_THREAD_CARD_BODY = "TopicThreadCardbody";

	/**
	 * Holds "TopicThreadBoardname", the same string as BBS_CLICK_FORUM_DETAIL. Likewise
	 * BBS_CLICK_HOTARTICLE_DETAIL repeats TOPIC_THREAD_CARD_BODY's value, so each pair yields one
	 * event.
	 */
	public static final String TOPIC_THREAD_BOARD_NAME = "TopicThreadBoardname";

	/**
	 * 话题列表页-第一次点击页面价格详情
	 */
	public final static String DETAIL_PRICE_GUIDE_CLICK = "detail_priceguideclick";
	/**
	 * 订单提交页-点击立即使用优惠券
	 */
	public final static String DETAIL_COUPON_CLICK = "detail_couponclick";

	/**
	 * 计划首页之想去页面打点
	 */
	public final static String ONWAY_CLICK_WANTTO = "otwClickWantTo";

	/**
	 * 计划首页点击"足迹地图"添加
	 */
	public final static String MY_GONE_CLICK_ADD = "Mygoneadd";
	/**
	 * 计划首页点击"想去页面"添加
	 */
	public final static String MY_TOGO_CLICK_ADD = "Mytogoadd";
	/**
	 * 计划首页点击"足迹地图"添加城市进入城市列表页面
	 */
	public final static String MY_GONE_CLICK_CITY_ADD = "Mygonecityadd";

	/**
	 * 计划首页点击"想去页面"添加城市进入城市列表页面
	 */
	public final static String MY_TOGO_CLICK_CITY_ADD = "Mytogocityadd";

	/**
	 * 计划首页点击"足迹地图"添加POI进入POI页面
	 */
	public final static String MY_GONE_CLICK_POI_ADD = "Mygonepoiadd";

	/**
	 * 计划首页点击"想去页面"添加POI进入POI页面
	 */
	public final static String MY_TOGO_CLICK_POI_ADD = "Mytogopoiadd";

	/**
	 * OTW-进入计划详情页
	 */
	public final static String ONWAY_PLAN_DETAIL = "otwPlan";

	/**
	 * OTW-手动添加行程
	 */
	public final static String ONWAY_MAN_JOIN = "otwManJoin";
	/**
	 * OTW-自动添加行程
	 */
	public final static String ONWAY_AUTO_JOIN = "otwAutoJoin";

	/**
	 * OTW-攻略头部信息点击:comment，bbs，chatroom，qyer
	 */
	public final static String ONWAY_CLICK_BOARD = "otwClickBoard";

	/**
	 * OTW-查看攻略点击:guide，plan，mguide
	 */
	public final static String ONWAY_CLICK_GUIDE = "otwClickGuide";

	/**
	 * OTW-刷新路线
	 */
	public final static String ONWAY_CLICK_ROUTE_REFRESH = "otwRefreshRoute";

	/**
	 * OTW-路线去过
	 */
	public final static String ONWAY_CLICK_ROUTE = "otwRoutebeento";

	/**
	 * OTW-查看攻略页面，点击闲暇时间推荐的not been to
	 */
	public final static String ONWAY_CLICK_ROUTE_GUESS_BEEN = "otwGuessbeento";

	/**
	 * OTW-攻略详情页面-底部搜索点击
	 */
	public final static String ONWAY_CLICK_POI_SEARCH = "otwPoiSearch";

	/**
	 * OTW-攻略详情页面-计划点击
	 */
	public final static String ONWAY_CLICK_PLAN = "otwClickPlan";
	/**
	 * OTW-攻略详情页面-景点点击
	 */
	public final static String ONWAY_CLICK_ATT = "otwClickAtt";
	/**
	 * OTW-攻略详情页面-餐厅点击
	 */
	public final static String ONWAY_CLICK_REST = "otwClickRest";
	/**
	 * OTW-攻略详情页面-POI点击
	 */
	public final static String ONWAY_CLICK_POI = "poiDetail(OTW)";
	/**
	 * OTW-示例攻略中的POI点击事件
	 */
	public final static String ONWAY_DEMO_CLICK_POI = "poiDetail(OTWGuide)";

	/**
	 * OTW-查看攻略出行提示中天气信息进入webview页面
	 */
	public final static String ONWAY_CLICK_WEATHER = "otwClickWeather";

	/**
	 * OTW-攻略二次页面想去POI按钮点击
	 */
	public final static String ONWAY_POILIST_CLICK_WANTTO = "otwPoiListClickWantTo";
	/**
	 * OTW-想去二次页面POI去过按钮点击
	 */
	public final static String ONWAY_WANTTO_CLICK_BEENTO = "otwWantToClickBeenTo";
	/**
	 * OTW-想去二次页面POI点评按钮点击
	 */
	public final static String ONWAY_WANTTO_CLICK_COMM = "otwWantToClickComm";

	/**
	 * OTW-计划首页─删除 poi
	 */
	public final static String ONWAY_ROUTE_POI_DELETE = "otwPOIdelete";

	/**
	 * OTW-计划首页─查看更多计划
	 */
	public final static String ONWAY_CLICK_ROUTE_PLAN = "otwPlanlistClick";

	/**
	 * OTW-计划首页─重新规划路线
	 */
	public final static String ONWAY_CLICK_ROUTE_RE_RECOMMEND = "otwPlanRoute";

	/**
	 * OTW-计划首页─路线地图
	 */
	public final static String ONWAY_CLICK_ROUTE_MAP = "otwRouteMap";

	/**
	 * OTW-计划首页─点击游玩
	 */
	public final static String ONWAY_CLICK_ROUTE_YW = "otwYW";

	/**
	 * OTW-计划首页─点击微锦囊
	 */
	public final static String ONWAY_CLICK_ROUTE_MGUIDE = "otwMGuide";

	/**
	 * OTW-计划首页─点击餐厅
	 */
	public final static String ONWAY_CLICK_ROUTE_REST = "otwRest";

	/**
	 * OTW-计划首页─点击结伴
	 */
	public final static String ONWAY_CLICK_ROUTE_TOGE = "otwToge";

	/**
	 * OTW-计划首页─点击问答
	 */
	public final static String ONWAY_CLICK_ROUTE_ASK = "otwAsk";

	/**
	 * OTW-没有计划的时候，点击“底部经典路线”
	 */
	public final static String ONWAY_CLASSIC = "otwClassic";

	/**
	 * OTW-计划页没有推荐的时候，点击“附近转转”
	 */
	public final static String ONWAY_AROUND = "otwAround";

	/**
	 * OTW-攻略详情页-点击“tips”中的二维码
	 */
	public final static String ONWAY_CLICK_QYER = "otwClickQyer";

	/**
	 * OTW-没有路线
	 */
	public final static String ONWAY_ROUTE_NO = "otwNoRoute";

	/**
	 * OTW-点击聊天室
	 */
	public final static String ONWAY_CLICK_CHATROOM = "otwClickChatRoom";

	/**
	 * 攻略详情页-点击“tips”中的购物娱乐模块
	 */
	public final static String ONWAY_CLICK_SHOP_AND_ACT = "otwClickShopNAct";

	/**
	 * OTW:国际机票搜索
	 */
	public final static String CTRIP_FLIGHT_SEARCH_CITY = "ctripflight_search_city";

	/**
	 * OTW:国际机票搜索
	 */
	public final static String CTRIP_FLIGHT_SEARCH_COUNTRY = "ctripflight_search_country";

	/**
	 * OTW:中转机票搜索
	 */
	public final static String CTRIP_FLIGHT_SEARCH_ZSJ = "ctripflight_search_zsj";

	/** Dest Bbs 点赞 */
	public static final String BBS_ARTICLE_DO_LIKE = "ThreadDetailToolBar_ThumbUp";

	/** Dest Bbs 帖子介绍浏览时长 */
	public static final String BBS_ARTICLE_DETAIL_DURATION = "CommunityThreadDetialStayAveDuration";

	/** Dest Bbs 帖子选中页码 */
	public static final String BBS_ARTICLE_PAGE_PICKER = "ThreadDetailToolBar_PagePicker";

	/** 搜索折扣版块点击 */
	public static final String SEARCH_LMSECTION_CLICK = "search_lmsectionclick";

	/** Dest Bbs 热文列表资讯浏览时长 */
	public static final String BBS_HOTARTICLE_DURATION = "CommunityFeedStayAveDuration";

	/** Dest Top Search 搜索tab切换 */
	public static final String search_Result_Tab_Click = "searchResultTabClick";

	/** Dest Top Search 最新攻略查看更多 */
	public static final String NEWSEARCHRESULT_GUIDE_GUIDEMORE = "NewSerchReuslt_Guide_GuideMore";

	/** Dest Top Search 最新攻略帖子点击 */
	public static final String NEWSEARCHRESULT_GUIDE_GUIDETOP = "NewSerchReuslt_Guide_GuideTop";

	/** Dest Top Search 排行目的地查看更多 */
	public static final String NEWSEARCHRESULT_DEST_MOREDEST = "NewSerchReuslt_Dest_moreDest";

	/** Dest Top Search 排行目的地点击 */
	public static final String NEWSEARCHRESULT_DEST_DESTTOP = "NewSerchReuslt_Dest_Desttop";

	/** Dest Top Search 排行酒店查看更多 */
	public static final String NEWSEARCHRESULT_HOTEL_HOTELMORE = "NewSerchReuslt_Hotel_HotelMore";

	/** Dest Top Search 排行酒店点击 */
	public static final String NEWSEARCHRESULT_HOTEL_HOTELTOP = "NewSerchReuslt_Hotel_Hoteltop";

	/** Dest Bbs 热文详情点击 */
	public static final String BBS_CLICK_HOTARTICLE_DETAIL = "TopicThreadCardbody";

	/** Dest Top Search 空载页询问 */
	public static final String SEARCH_NO_RESULT_ASK = "search_no_result_ask";
	/** Dest Top Search Guide 空载指引 */
	public static final String SEARCH_BIU = "search_biu";
	/**
	 * The constant name ends in TAB, but the value ends in "tag"; refer to it by name.
	 */
	public static final String SEARCH_BIU_TAB = "search_biu_tag";
	/** Dest Top Search Dest 空载指引 */
	public static final String SEARCH_BIU_PLACE = "search_biu_place";
	/**
	 * "More" variant of SEARCH_BIU_PLACE; it appends "_more" to that value.
	 */
	public static final String SEARCH_BIU_PLACE_MORE = "search_biu_place_more";

	/** Dest Top Guide BookMark */
	public static final String CONTENT_CLICK_BOOKMARK = "contentClickBookmark";
	/**
	 * Bookmark-flow keys for content share the "content" prefix: the click, the success, creating
	 * a folder and the long-press bookmark each have their own key.
	 */
	public static final String CONTENT_BOOKMARK_SUCCEED = "contentBookmarkSucceed";
	public static final String CONTENT_CREATE_NEW_FOLDER = "contentCreateNewFolder";
	/**
	 * Long-press bookmark is kept apart from the plain click key CONTENT_CLICK_BOOKMARK.
	 */
	public static final String CONTENT_CLICK_HOLD_BOOKMARK = "contentClickHoldBookmark";

	/** Dest Top Guide Follow */
	public static final String CONTENT_FOLLOW = "contentFollow";

	/** Dest Top Guide Share */
	public static final String CONTENT_CLICK_SHARE = "contentClickShare";
	/**
	 * Success key for content sharing, separate from the click key above it, so clicks and
	 * completed shares are counted apart.
	 */
	public static final String CONTENT_SHARE_SUCCEED = "contentShareSucceed";
	/**
	 * "contentShareType" names a share type rather than a click or success step.
	 */
	public static final String CONTENT_SHARE_TYPE = "contentShareType";

	/** Dest Top Guide Like */
	public static final String CONTENT_CLICK_LIKE = "contentClickLike";
	/**
	 * Unlike key paired with the like key above; the double-click like on the next line is a third
	 * separate key.
	 */
	public static final String CONTENT_CLICK_UNLIKE = "contentClickUnLike";
	/**
	 * Double-tap like is recorded under its own key, not under CONTENT_CLICK_LIKE.
	 */
	public static final String CONTENT_DOUBLECLICK_LIKE = "contentDoubleClickLike";// 双击点赞

	/** Dest Top Guide ImagePlayer */
	public static final String CONTENT_CLICK_SLIDE_PIC = "contentClickSlidePic";
	/**
	 * Topic-tag and plain tag clicks are distinct keys: "contentClickTopicTag" versus
	 * "contentClickTag".
	 */
	public static final String CONTENT_CLICK_TOPIC_TAG = "contentClickTopicTag";
	public static final String CONTENT_CLICK_TAG = "contentClickTag";

	/** Dest Top Guide Tag */
	public static final String CONTENT_CLICK_MORE = "contentClickMore";

	/** Dest Top Guide Play Voice */
	public static final String CONTENT_CLICK_PLAY_VOICE = "contentClickPlayVoice";
	/**
	 * Video play counterpart to the voice-play key above.
	 */
	public static final String CONTENT_CLICK_PLAY_VIDEO = "contentClickPlayVideo";
	/**
	 * The value ends in "Hotelcard", with a lower-case c.
	 */
	public static final String CONTENT_CLICK_HOTEL_CARD = "contentClickHotelcard";

	/** Dest Top Guide To Comment */
	public static final String CONTENT_CLICK_TO_COMMENT = "contentClickToComment";

	/** Dest Top Guide 曝光 */
	public static final String CONTENT_LM_PRESSIONS = "contentlmpressions";

	/** Dest Top Guide HotelSearch */
	public static final String contentHotelSearchClick = "contentHotelSearchClick";
	/**
	 * Constants in this group are named in lower camel case identical to their values, unlike the
	 * upper-case names elsewhere; both forms are ordinary compile-time constants.
	 */
	public static final String contentHotelToplistClick = "contentHotelToplistClick";
	/**
	 * The value "contentHotellmpressions" is the exact key; use the constant instead of retyping
	 * it.
	 */
	public static final String contentHotellmpressions = "contentHotellmpressions";

	/** 帖子分享点击量 */
	public static final String SHARE_THREAD_ONLYHOST = "share_thread_onlyhost";
	/**
	 * Second thread-share variant; it differs from SHARE_THREAD_ONLYHOST only after
	 * "share_thread_".
	 */
	public static final String SHARE_THREAD_WITHOUTPIC = "share_thread_withoutPic";

	// 商城下单
	public static final String SHOP_ORDER_BIU = "shoporder_biu";
	/**
	 * 搜索结果页统计打点
	 */
	public static final String SEARCH_RESULT_HOTEL_TOPLIST_CLICK = "searchResultHotelToplistClick";

	// POI 门票
	public static final String CLICK_POI_TICKET_BTN = "poi_ticket";
	/**
	 * Ticket keys on a POI share the "poi_ticket" prefix; the note and purchase keys append
	 * "_note" and "_purchase" to the button key's value.
	 */
	public static final String CLICK_POI_TICKET_ATTENTION = "poi_ticket_note";
	/**
	 * Ticket purchase key; it extends the button key "poi_ticket" with "_purchase".
	 */
	public static final String CLICK_POI_TICKET_BUY = "poi_ticket_purchase";

	// MALL 页分类点击
	public static final String QYER_DEAL_MALL_CATEGORY = "mall_category";
	// MALL 页搜索点击
	public static final String QYER_DEAL_MALL_NAV_SEARCH = "mall_nav_search";
	// MALL 页banner点击
	public static final String QYER_DEAL_MALL_BANNER = "mall_banner";
	// MALL 页精选主题点击
	public static final String QYER_DEAL_MALL_FUN_SALE_THEME = "mall_funsale_theme";
	// MALL 页精选主题－商品点击
	public static final String QYER_DEAL_MALL_FUN_SALE_GOODS = "mall_funsale_goods";
	// MALL 页精选主题－更多主题点击
	public static final String QYER_DEAL_MALL_FUN_SALE_MORE = "mall_funsale_more";
	// MALL 页-限时特卖-点击
	public static final String QYER_DEAL_MALL_SALE_ON_TIME = "mall_saleontime";
	// MALL 页-限时特卖-查看更多
	public static final String QYER_DEAL_MALL_SALE_ON_TIME_MORE = "mall_saleontime_more";
	// MALL 页-当季热门-点击
	public static final String QYER_DEAL_MALL_SEASON_HOT = "mall_seasonhot";
	// MALL 页-当季热门-商品点击
	public static final String QYER_DEAL_MALL_SEASON_HOT_PRODUCT = "mall_seasonhot_product";
	// MALL 页-精选活动点击
	public static final String QYER_DEAL_MALL_OTHER_ACTIVITY = "mall_otheractivity";
	// MALL 页-热门城市点击次数
	public static final String QYER_DEAL_MALL_HOT_CITY = "mall_hotcity";
	// MALL 页-热门城市查看更多
	public static final String QYER_DEAL_MALL_HOT_CITY_MORE = "mall_hotcity_more";
	// MALL 页-猜你喜欢点击次数
	public static final String QYER_DEAL_MALL_GUESS_LIKE = "mall_guesslike";
	// MALL 页-编辑推荐点击次数
	public static final String QYER_DEAL_MALL_ENJOY_RECOMMAND = "mall_enjoyrecommand";
	// 首页-热门目的地-更多
	public static final String LM_HOME_DEST_PLATE_MORE = "LmHomePageDestinationPlateMore";
	// 首页-热门目的地-推荐产品
	public static final String LM_HOME_DEST_PLATE_LM = "LmHomePageDestinationPlateLM";
	// 首页-热门目的地-推荐城市
	public static final String LM_HOME_DEST_PLATE_CITY = "LmHomePageDestinationPlateCity";
	// 首页-运营位置产品线卡片
	public static final String LM_HOME_OPER_TOPIC_LM = "LmHomePageOperationTopicLM";
	// 首页-运营位置查看更多
	public static final String LM_HOME_OPER_TOPIC_MORE = "LmHomePageOperationTopicMore";
	// 首页-猜你喜欢
	public static final String LM_HOME_YOU_MAY_LIKE = "LmHomePageYouMayLike";
	// 首页-特别策划
	public static final String LM_HOME_SPECIAL_GATE = "LmHomePageSpecialDealGate";
	// 首页-产品分类
	public static final String LM_HOME_PTYPE_GATE = "LmHomePagePtpyeGate";
	// lm 列表页-顶部分类标签
	public static final String LM_LIST_PTYPE_GATE = "LmListPtypeGate";
	// lm 列表页-属性分类标签
	public static final String LM_LIST_PTYPE_GATE_ALL = "LmList_PtypeGate";
	// lm 列表页-更多筛选
	public static final String LM_LIST_FILTER_MORE = "LmListingFilterMore";
	// lm 列表页-更多-目的地
	public static final String LM_LIST_FILTER_DEST = "LmListingFilterDestination";
	// lm 列表页-更多-产品分类
	public static final String LM_LIST_FILTER_PTYPE = "LmListingFilterPtype";
	// lm 列表页-更多-排序
	public static final String LM_LIST_FILTER_ORDER = "LmListingFilterOrder";
	// lm 列表页-头部筛选
	public static final String LM_LIST_FLITER = "lmListFilter";
	// lm 列表页-搜索栏
	public static final String LM_LIST_SEARCH_BAR = "LmListSearchBar";
	// lm 列表-当地玩乐-滑动
	public static final String LM_LIST_TH_TODO_SLIDE = "LmListingThingsToDoSlide";

	// lm搜索－跳转列表页
	public static final String LM_SEARCH_2_LIST_PAGE = "LmSearcht2ListingPage";
	// lm搜索－搜索结果提醒
	public static final String LM_SEARCH_RESULT_ALARM = "LmSearchResultAlram";

	/**
	 * Feed
	 */
	public static final String FEED_CLICK_LIKE = "feedClickLike";
	/**
	 * Unlike counterpart of FEED_CLICK_LIKE, spelled "UnLike" with a capital L, matching
	 * CONTENT_CLICK_UNLIKE's spelling.
	 */
	public static final String FEED_CLICK_UNLIKE = "feedClickUnLike";
	
	/**
	 * Group
	 */
	public static final String GROUP_CONTENT_CLICK_LIKE = "groupContentClickLike";
	/**
	 * Group comment key; the content like key above shares the "groupContentClick" prefix.
	 */
	public static final String GROUP_CONTENT_CLICK_TO_COMMENT = "groupContentClickToComment";

	/** 截屏 */
	public static final String APP_SCREEN_SHOT = "AppScreenShot";

	/** 问答 */
	public static final String ASK_DETAIL = "AskDetail";
	/**
	 * Last-minute keys inside the question pages use the "ask_lm" prefix; the two differ by
	 * "moreclick" versus "productclick".
	 */
	public static final String ASK_LM_MORE = "ask_lmmoreclick";
	public static final String ASK_LM_PRODUCT = "ask_lmproductclick";

	/** 社区首页 */
	public static final String BBS_HOME_ASK_CARD_CLICK = "bbsHomeAskCardClick";
	/**
	 * Community home keys all start with "bbsHome" and end with "Click", except
	 * BBS_HOME_GOTO_CARD_SHOW, which ends with "Show" to record a display rather than a tap.
	 */
	public static final String BBS_HOME_ASK_MORE_CLICK = "bbsHomeAskMoreClick";
	public static final String BBS_HOME_ASK_NEW_CLICK = "bbsHomeAskNewClick";
	public static final String BBS_HOME_AUTHOR_CARD_CLICK = "bbsHomeAuthorCardClick";
	public static final String BBS_HOME_AUTHOR_FOLLOW_CLICK = "bbsHomeAuthorFollowClick";
	public static final String BBS_HOME_BANNER_CLICK = "bbsHomeBannerClick";
	public static final String BBS_HOME_BUDDY_CARD_CLICK = "bbsHomeBuddyCardClick";
	public static final String BBS_HOME_BUDDY_MORE_CLICK = "bbsHomeBuddyMoreClick";
	public static final String BBS_HOME_BUDDY_NEW_CLICK = "bbsHomeBuddyNewClick";
	/**
	 * The constant name puts CLICK before SEARCH, while the value puts "Search" before "Click";
	 * only the value is sent.
	 */
	public static final String BBS_HOME_CLICK_SEARCH = "bbsHomeSearchClick";
	public static final String BBS_HOME_GOTO_CARD_CLICK = "bbsHomeGotoCardClick";
	/**
	 * Display key for the goto card, paired with the click key above; it is the only "Show" key in
	 * this block.
	 */
	public static final String BBS_HOME_GOTO_CARD_SHOW = "bbsHomeGotoCardShow";
	public static final String BBS_HOME_NAV_CLICK = "bbsHomeNavClick";
	public static final String BBS_HOME_TOPIC_CLICK = "bbsHomeTopicClick";
	public static final String BBS_HOME_TOPIC_MORE_CLICK = "bbsHomeTopicMoreClick";
	/**
	 * "bbsHomeTopQyerClick" is a leading part of the thread key on the next line.
	 */
	public static final String BBS_HOME_TOP_QYER_CLICK = "bbsHomeTopQyerClick";
	public static final String BBS_HOME_TOP_QYER_THREAD_CLICK = "bbsHomeTopQyerThreadClick";

	/** 私信敏感词举报 */
	public static final String CHAT_BADWORDS_REPORT = "mail_badwords_report";

	/** 城市地图 */
	public static final String CITYMAP_FILTER = "CityMap_fliter";
	/**
	 * City-map keys share the "CityMap_" prefix; the two filter keys spell the word "fliter", and
	 * that exact spelling is the key.
	 */
	public static final String CITYMAP_FILTER_RESET = "CityMap_fliter_reset";
	/**
	 * Tap keys on the city map: the hotel and main taps differ only in the word before "tap".
	 */
	public static final String CITYMAP_HOTEL_TAP = "CityMap_hoteltap";
	public static final String CITYMAP_MAIN_TAP = "CityMap_maintap";
	public static final String CITYMAP_RELOCATE = "CityMap_relocate";
	public static final String CITYMAP_RESEARCH = "CityMap_research";
	/**
	 * Search on the city map; "CityMap_research" on the line above is a separate key.
	 */
	public static final String CITYMAP_SEARCH = "CityMap_search";

	/** 城市页 */
	public static final String CITY_ATT_SHOP = "CityAtt&Shopclick";
	/**
	 * "CityAttrTicket" starts with the value of CITY_CLICK_ATT ("CityAttr"), so a prefix match on
	 * that shorter key also catches this one.
	 */
	public static final String CITY_CLICK_ATTR_TICKET = "CityAttrTicket";
	/**
	 * The three "City_Featured_" keys end in Attr, Food or Shopping.
	 */
	public static final String CITY_CLICK_FEATURED_ATTR = "City_Featured_Attr";
	public static final String CITY_CLICK_FEATURED_FOOD = "City_Featured_Food";
	public static final String CITY_CLICK_FEATURED_SHOPPING = "City_Featured_Shopping";
	/**
	 * Uses the "biu_oldcity_" prefix; it pairs with COUNTRY_CLICK_KINGKONG
	 * ("biu_oldcountry_kingkong").
	 */
	public static final String CITY_CLICK_KINGKONG = "biu_oldcity_kingkong";
	/**
	 * Lower-case last-minute keys on the city page; COUNTRY_CLICK_LMMORE and
	 * COUNTRY_CLICK_LMPRODUCT follow the same form with "country_".
	 */
	public static final String CITY_CLICK_LMMORE = "city_lmmoreclick";
	public static final String CITY_CLICK_LMPRODUCT = "city_lmproductclick";
	/**
	 * The constant name starts with CITY_, but the value is "Search_POIList", in the POI-list
	 * underscore form.
	 */
	public static final String CITY_CLICK_SEARCH_POILIST = "Search_POIList";
	/**
	 * Extends CITY_CLICK_TOP_POI ("City_Top_POI") with "_More".
	 */
	public static final String CITY_CLICK_TOP_POI_MORE = "City_Top_POI_More";
	/**
	 * Parenthesised city key like "City(norecommend)" and "City(nohotel)" in the earlier city
	 * block.
	 */
	public static final String CITY_NO_PREFERENCE = "City(nopreference)";
	public static final String CITY_TRAVEL_NOTES_BANKUAI = "city_travel_notes_bankuai";

	/** 城市页酒店tab */
	public static final String CITY_HOTELTAB_DATESELECT = "City_Hoteltab_Dateselect";
	/**
	 * Hotel-tab keys share the prefix "City_Hoteltab_". Most blocks come in pairs of a base key
	 * and a "more" variant, such as "fav" and "favmore".
	 */
	public static final String CITY_HOTELTAB_FAV = "City_Hoteltab_fav";
	public static final String CITY_HOTELTAB_FAVMORE = "City_Hoteltab_favmore";
	public static final String CITY_HOTELTAB_GOSEARCH = "City_Hoteltab_goSearch";
	public static final String CITY_HOTELTAB_GUIDE = "City_Hoteltab_guide";
	public static final String CITY_HOTELTAB_GUIDEMORE = "City_Hoteltab_guidemore";
	public static final String CITY_HOTELTAB_GUIDETAB = "City_Hoteltab_guidetab";
	/**
	 * The three price-band hotel groups (high, low, mid) each have a "_top" and a "_more" key, six
	 * keys in all.
	 */
	public static final String CITY_HOTELTAB_HIGHHOTEL_MORE = "City_Hoteltab_highhotel_more";
	public static final String CITY_HOTELTAB_HIGHHOTEL_TOP = "City_Hoteltab_highhotel_top";
	public static final String CITY_HOTELTAB_LOWHOTEL_MORE = "City_Hoteltab_lowhotel_more";
	public static final String CITY_HOTELTAB_LOWHOTEL_TOP = "City_Hoteltab_lowhotel_top";
	public static final String CITY_HOTELTAB_MIDHOTEL_MORE = "City_Hoteltab_midhotel_more";
	public static final String CITY_HOTELTAB_MIDHOTEL_TOP = "City_Hoteltab_midhotel_top";
	/**
	 * The selection group has its own "_more" and "_top" pair, written with a capital
	 * "QyerSelect".
	 */
	public static final String CITY_HOTELTAB_QYERSELECT_MORE = "City_Hoteltab_QyerSelect_more";
	public static final String CITY_HOTELTAB_QYERSELECT_TOP = "City_Hoteltab_QyerSelect_top";
	public static final String CITY_HOTELTAB_TIPS = "City_Hoteltab_tips";
	/**
	 * "City_Hoteltab_top" is a leading part of "City_Hoteltab_toplist",
	 * "City_Hoteltab_toplistmore" and "City_Hoteltab_topmore", so matching must be exact.
	 */
	public static final String CITY_HOTELTAB_TOP = "City_Hoteltab_top";
	public static final String CITY_HOTELTAB_TOPLIST = "City_Hoteltab_toplist";
	public static final String CITY_HOTELTAB_TOPLISTMORE = "City_Hoteltab_toplistmore";
	public static final String CITY_HOTELTAB_TOPMORE = "City_Hoteltab_topmore";

	/** 城市页主tab */
	public static final String CITY_MAINTAB_ASK = "city_maintab_ask";
	/**
	 * Main-tab keys on the city page mix three case forms: "city_maintab_", "City_maintab_" and
	 * "CIty_maintab_". Each spelling is a separate key, so copy the constant rather than the
	 * pattern.
	 */
	public static final String CITY_MAINTAB_ASK_CREATE = "city_maintab_ask_create";
	public static final String CITY_MAINTAB_ASK_MORE = "city_maintab_ask_more";
	/**
	 * The hotel main-tab keys start with capital letters: "City_maintab_hotel" here and
	 * "CIty_maintab_hotel_more" on the next line.
	 */
	public static final String CITY_MAINTAB_HOTEL = "City_maintab_hotel";
	public static final String CITY_MAINTAB_HOTEL_MORE = "CIty_maintab_hotel_more";
	/**
	 * The magazine pair starts with a capital "City_" like the hotel pair above, unlike the
	 * lower-case ask, notes and shop keys.
	 */
	public static final String CITY_MAINTAB_MEGAZINE = "City_maintab_megazine";
	public static final String CITY_MAINTAB_MEGAZINE_MORE = "City_maintab_megazine_more";
	public static final String CITY_MAINTAB_MEMO_ADD = "city_maintab_memo_add";
	/**
	 * "city_maintab_more" is a complete key on its own and is also a leading part of none of the
	 * others, since their "more" keys add a section word first.
	 */
	public static final String CITY_MAINTAB_MORE = "city_maintab_more";
	public static final String CITY_MAINTAB_NOTES = "city_maintab_notes";
	public static final String CITY_MAINTAB_PIC = "city_maintab_pic";
	public static final String CITY_MAINTAB_RELATIVE = "city_maintab_relative";
	public static final String CITY_MAINTAB_SEARCH = "city_maintab_search";
	public static final String CITY_MAINTAB_SHOP = "city_maintab_shop";
	public static final String CITY_MAINTAB_SHOP_MORE = "city_maintab_shop_more";

	/** 3D Touch */
	public static final String CLICK_3D_TOUCH = "3dtouche";
	/** 折扣详情咨询点击 */
	public static final String CLICK_DEAL_CONSULT = "dealDetailChatClick";

	/** 新版目的地页 */
	public static final String CLICK_NEW_CITY = "9.34_city";
	/**
	 * The keys from here begin with a dotted numeric part; that part belongs to the string and
	 * must stay exactly as written. CLICK_NEW_CITY's value is a leading part of every key that
	 * extends it with an underscore.
	 */
	public static final String CLICK_NEW_CITY_CITY_BIU_GROUP = "9.34_city_compilations_biu";
	public static final String CLICK_NEW_CITY_CITY_BIU_LIST = "9.34_city_biu_list";
	public static final String CLICK_NEW_CITY_CITY_GUIDE = "9.36_city_compilations_guide";
	/**
	 * Country and province keys use the same dotted leading part followed by "_country" or
	 * "_province".
	 */
	public static final String CLICK_NEW_COUNTRY = "9.36.5_country";
	public static final String CLICK_NEW_PROVINCE = "9.36.5_province";
	/**
	 * Holds "poiDetail", the same string as POI_DETAIL in the POI block, so the two names send one
	 * event; the suffixed forms such as "poiDetail(dest)" stay distinct.
	 */
	public static final String CLICK_POI = "poiDetail";

	/** 门票搜索 */
	public static final String CLICK_SEARCH_TICKET_HOT_POI = "9.37_z_ticket_hot_poi";
	/**
	 * Ticket-search keys share a dotted leading part and "_z_ticket_"; the local keys extend
	 * "_local" with "_more" or "_poi".
	 */
	public static final String CLICK_SEARCH_TICKET_LOCAL = "9.37_z_ticket_local";
	public static final String CLICK_SEARCH_TICKET_LOCAL_MORE = "9.37_z_ticket_local_more";
	public static final String CLICK_SEARCH_TICKET_LOCAL_POI = "9.37_z_ticket_local_poi";
	/**
	 * Shop-index ticket key with a different dotted leading part from the three ticket-search keys
	 * above.
	 */
	public static final String CLICK_SHOP_INDEX_TICKET = "9.36_shop_index_ticket";

	/** 国家页 */
	public static final String COUNTRY_CLICK_ALLCITY = "allCity(Country)";
	/**
	 * Holds "allCity(Country)", the same string as COUNTRY_ALL_CITY, so both constants record one
	 * event.
	 */
	public static final String COUNTRY_CLICK_LMMORE = "country_lmmoreclick";
	/**
	 * Country twin of CITY_CLICK_LMPRODUCT; the values differ only in "country_" versus "city_".
	 */
	public static final String COUNTRY_CLICK_LMPRODUCT = "country_lmproductclick";

	/** 折扣 */
	public static final String DEAL_2_SEARCH = "deal2Search";
	/**
	 * The two product-detail keys share "productdetail_" and end in "contactclick" or
	 * "favorclick".
	 */
	public static final String DEAL_DETAIL_CONTACT = "productdetail_contactclick";
	public static final String DEAL_DETAIL_FAVOR = "productdetail_favorclick";
	public static final String DEAL_SEARCH = "dealSearch";
	/**
	 * "dealDetail" here and DEAL_DETAIL ("LmDetail") near the top are different keys despite the
	 * similar names.
	 */
	public static final String DETAIL_CLICKDEAL = "dealDetail";

	/** 目的地 */
	public static final String DESTINATION_FEATURECLICK = "destination_featureclick";
	/**
	 * The value is the single word "Country", a leading part of many country keys such as
	 * "CountryCity" and "CountryMap".
	 */
	public static final String DEST_CLICK_COUNTRY = "Country";
	public static final String DEST_CLICK_DZ = "Dest(dz)";
	/**
	 * A suffixed form of "poiDetail"; ONWAY_CLICK_POI and ONWAY_DEMO_CLICK_POI use the same form
	 * with "(OTW)" and "(OTWGuide)".
	 */
	public static final String DEST_CLICK_POI = "poiDetail(dest)";

	/** 目的地城市地图 */
	public static final String DEST_CITY_MAP_CLICK_CANCEL = "FilterMoreCateCancel_CityMap";
	/**
	 * City-map filter keys reuse the POI-list filter words with the suffix "_CityMap"; for example
	 * "FilterFood_CityMap" parallels "FilterFood_POIList".
	 */
	public static final String DEST_CITY_MAP_CLICK_FOOD = "FilterFood_CityMap";
	public static final String DEST_CITY_MAP_CLICK_MORE = "FilterMoreCate_CityMap";
	public static final String DEST_CITY_MAP_CLICK_PLAY = "FilterLeisure_CityMap/";
	public static final String DEST_CITY_MAP_CLICK_SHOPPING = "FilterShopping_CityMap";
	public static final String DEST_CITY_MAP_CLICK_SIGHT = "FilterAttraction_CityMap";
	/**
	 * Map detail and action keys keep the "_CityMap" suffix, each after its own action word.
	 */
	public static final String DEST_MAP_CLICK_DETAIL = "POIDetail_CityMap";
	public static final String DEST_MAP_CLICK_LOCATION = "GetCurrLocation_CityMap";
	public static final String DEST_MAP_CLICK_PANTO = "WishToButton_CityMap";
	public static final String DEST_MAP_CLICK_PATH = "POIGetDirection_CityMap";
	public static final String DEST_MAP_CLICK_RELOAD = "NewAreaSearch_CityMap";
	/**
	 * Card-slide key on the city map, in the same suffix form.
	 */
	public static final String DEST_MAP_INFOR_SELECT_POI = "POICardSlide_CityMap";

	/** 收藏 */
	public static final String FAVORITE_DELETE = "FavoriteDelete";
	/**
	 * Favorite create key; the delete key above shares the "Favorite" prefix.
	 */
	public static final String FAVORITE_NEW = "FavoriteNew";

	/** 版块发帖 */
	public static final String FORUM_CLICK_ADD = "Forumclickadd";

	/** 锦囊 */
	public static final String GUIDE_CLICK_READ_HOTEL = "cityguide_WebView_hotel";
	/**
	 * Guide web-view keys share "cityguide_WebView_" and end in "hotel" or "lm".
	 */
	public static final String GUIDE_CLICK_READ_LASTMINUTE = "cityguide_WebView_lm";
	/**
	 * Download key with no shared prefix; it starts with "Guide", unlike the web-view keys above.
	 */
	public static final String GUIDE_DOWNLOAD = "Guidedownload";

	/** 首页 */
	public static final String HOME_CLICK_BANNER = "home_banner";
	/**
	 * Home keys in this block mostly start with lower-case "home_", while the follow, loading,
	 * place, topic and weekly keys start with "Home_"; the two spellings never compare equal.
	 */
	public static final String HOME_CLICK_CITY_ATTR = "home_city_main_attraction";
	public static final String HOME_CLICK_CITY_FOOD = "home_city_main_food";
	public static final String HOME_CLICK_CITY_GUIDE = "home_city_main_qyerGuide";
	public static final String HOME_CLICK_CITY_HISTORY = "home_city_history";
	/**
	 * "home_city_main" is a leading part of the attraction, food, guide, like and relocate keys
	 * around it, and of MAP_HOME_MAIN_CLICK ("home_city_main_map").
	 */
	public static final String HOME_CLICK_CITY_MAIN = "home_city_main";
	public static final String HOME_CLICK_CITY_POILIKE = "home_city_main_poiLike";
	public static final String HOME_CLICK_CITY_RELOCAL = "home_city_main_reLocate";
	/**
	 * Capital "Home_feed_ad" differs from CLICK_FEED_AD ("clickFeedAd") and from the lower-case
	 * feed keys below.
	 */
	public static final String HOME_CLICK_FEED_AD = "Home_feed_ad";
	/**
	 * Ends in an underscore. Used as-is it is a complete key; if a caller appends a suffix, for
	 * example "3", the result is "home_feed_article_3".
	 */
	public static final String HOME_CLICK_FEED_ARTICLE = "home_feed_article_";
	public static final String HOME_CLICK_FEED_GROUP = "home_feed_selected";
	/**
	 * "home_feed_list_" ends in an underscore and is also a leading part of the two sub-item keys
	 * on the next lines.
	 */
	public static final String HOME_CLICK_FEED_RANK = "home_feed_list_";
	public static final String HOME_CLICK_FEED_SUBITEM = "home_feed_list_item_";
	/**
	 * Ends in an underscore like the article, list and video keys; "home_feed_list_allItem_"
	 * extends the list key above.
	 */
	public static final String HOME_CLICK_FEED_SUBITEM_ALL = "home_feed_list_allItem_";
	/**
	 * "home_feed_video_" ends in an underscore, so it is a leading part of HOME_FEED_VIDEO_PLAY
	 * ("home_feed_video_play").
	 */
	public static final String HOME_CLICK_FEED_VIDEO = "home_feed_video_";
	public static final String HOME_CLICK_NAV = "home_nav";
	public static final String HOME_CLICK_POI_COMMENT = "home_poiComment";
	public static final String HOME_CLICK_SEARCH = "home_search";
	public static final String HOME_FEED_FOLLOW_LOGIN = "Home_feed_follow_login";
	/**
	 * The follow-setup success key extends the setup key's value with "_success".
	 */
	public static final String HOME_FEED_FOLLOW_SETUP = "Home_feed_follow_setup";
	public static final String HOME_FEED_FOLLOW_SETUP_SUCCESS = "Home_feed_follow_setup_success";
	public static final String HOME_FEED_LOADINGMORE = "Home_feed_loadingmore";
	public static final String HOME_FEED_PLACE = "Home_feed_place";
	public static final String HOME_FEED_TODAY_TOPIC = "Home_feed_todaytopic";
	public static final String HOME_FEED_VIDEO_PLAY = "home_feed_video_play";
	public static final String HOME_FEED_WEEKLYSELECTION = "Home_feed_weeklyselection";
	/**
	 * Topic keys for the home page: "HomeLMTopicLM" and "HomeOperationTopicLM" differ only in
	 * their middle word.
	 */
	public static final String HOME_LM_TOPIC_LM = "HomeLMTopicLM";
	public static final String HOME_OPERATION_TOPIC_LM = "HomeOperationTopicLM";
	/**
	 * Lower-case "homepage_" keys are distinct from the "home_" and "Home_" families above.
	 */
	public static final String HOME_PAGE_FOR_TRAVEL_CLICK = "homepage_waitingfortravelclick";
	public static final String HOME_PAGE_RECOMMEND_CLICK = "homepage_recommendclick";

	/** 酒店登录 */
	public static final String HOTELLOGIN_CANCEL = "Hotellogin_cancel";
	/**
	 * Hotel login go key; it pairs with the cancel key above under "Hotellogin_".
	 */
	public static final String HOTELLOGIN_GO = "Hotellogin_go";

	/** 酒店订单 */
	public static final String HOTELORDER_BY_MAPS = "HotelOrder_ByMaps";
	/**
	 * Hotel-order keys share "HotelOrder_"; the goto key extends the hotel-detail key's value with
	 * "_GoTo".
	 */
	public static final String HOTELORDER_HOTEL_DETAIL = "HotelOrder_HotelDetail";
	public static final String HOTELORDER_HOTEL_DETAIL_GOTO = "HotelOrder_HotelDetail_GoTo";
	public static final String HOTELORDER_NAVI = "HotelOrder_Navi";
	public static final String HOTELORDER_TIPS = "HotelOrder_Tips";
	public static final String HOTELORDER_TO_CITY = "HotelOrder_ToCity";
	public static final String HOTELORDER_TO_QA = "HotelOrder_ToQA";
	/**
	 * "hotelSearchClick" has no "HotelOrder_" prefix even though it is declared in this block.
	 */
	public static final String HOTEL_SEARCH_CLICK = "hotelSearchClick";

	/** 最后一分钟 */
	public static final String LM_DEST_PLATE_LM_CARD = "LmDestinationPlatePageLMCard";
	/**
	 * Last-minute keys here mix "Lm", "lm" and "lm_" prefixes; each spelling is a separate string.
	 */
	public static final String LM_DEST_PLATE_TH_TODO = "LmDestinationPlatePageThingsToDo";
	public static final String LM_DES_ASSOCIATIVEC_PAGE_CLICK = "lm_desassociativecpageclick";
	public static final String LM_DETAIL_SHARE = "lmDetailShare";
	/**
	 * The three "lm_homepageselect" keys end in "pageproductclick", "pagetabclick" or
	 * "productclick".
	 */
	public static final String LM_HOMEPAGE_SELECT_PAGE_PRODUCT_CLICK = "lm_homepageselectpageproductclick";
	public static final String LM_HOMEPAGE_SELECT_PAGE_TAB_CLICK = "lm_homepageselectpagetabclick";
	public static final String LM_HOMEPAGE_SELECT_PRODUCT_CLICK = "lm_homepageselectproductclick";
	public static final String LM_HOME_PAGE_FAVORITE_LM = "LmHomePageFavoriteLm";
	public static final String LM_HOME_PAGE_ZT_LM = "LmHomePageZTLm";
	/**
	 * "lmList" differs in case from LM_LIST_CARD ("LmListingCard") and the other "LmList" keys.
	 */
	public static final String LM_LIST = "lmList";
	public static final String LM_LIST_CARD = "LmListingCard";
	public static final String LM_LIST_DEST_RECORDS = "LmListDestRecords";
	/**
	 * Filter key for local entertainment, with the value spelled "LmLisiting"; use the constant
	 * rather than retyping it.
	 */
	public static final String LM_LIST_FILTER_LOCAL_ETM = "LmLisitingFilterLocalEntertainment";
	public static final String LM_SEARCH_BAR = "LmSearchBar";
	public static final String LM_SEARCH_CLEAN = "LmSearchCleanUp";
	public static final String LM_SEARCH_HISTORY = "LmSearchHistory";
	/**
	 * Search keys in this group share "LmSearch" and end in Bar, CleanUp, History or Pop.
	 */
	public static final String LM_SEARCH_POP = "LmSearchPop";

	/** 私信推送 */
	public static final String MAIL_PUSH_NO = "mail_push_no";
	/**
	 * Mail push answer keys differ only in "yes" versus "no".
	 */
	public static final String MAIL_PUSH_YES = "mail_push_yes";

	/** 主tab酒店 */
	public static final String MAIN_TAB_HOTEL = "Hotel";

	/** 商城 */
	public static final String MALL_HOTEL_SEARCH_CLICK = "mallHotelSearchClick";
	/**
	 * Mall tab key; the hotel search key above shares the "mall" prefix.
	 */
	public static final String MALL_TAB_CLICK = "mallTabClick";

	/** 足迹地图 */
	public static final String MAP_FOOT_PRINT_ADD = "MyTravelMap_add";
	/**
	 * Holds "MyTravelMap_add", the same value as MY_TRAVEL_MAP_ADD, so both names send one event;
	 * the share key here is distinct.
	 */
	public static final String MAP_FOOT_PRINT_SHARE = "MyTravelMap_share";
	/**
	 * Starts with "home_city_main", so it belongs by value to the home city keys even though it is
	 * declared under the footprint map.
	 */
	public static final String MAP_HOME_MAIN_CLICK = "home_city_main_map";

	/** 目的地 banner 与金刚位 */
	public static final String MDD_BANNER = "MddBanner";
	/**
	 * "MddKingkong" pairs with "MddBanner" above under the same "Mdd" prefix.
	 */
	public static final String MDD_KING_KONG = "MddKingkong";

	/** 我的 */
	public static final String MY = "My";
	/**
	 * Holds "Myinform", the same value as MY_INFORM; MY on the line above likewise repeats
	 * CLICK_MY's "My".
	 */
	public static final String MY_CLICK_INFORM = "Myinform";
	public static final String MY_CLICK_LETTER = "Myletter";
	/**
	 * "My_HotelOrder" uses an underscore, unlike the other profile keys here.
	 */
	public static final String MY_HOTEL_ORDER = "My_HotelOrder";
	public static final String MY_ORDER = "MyOrder";
	/**
	 * "MyOrderPayNow" extends MY_ORDER's value "MyOrder".
	 */
	public static final String MY_ORDER_PAY_NOW = "MyOrderPayNow";
	/**
	 * "Mytoge" differs from MY_TOGE ("MyToge") only in the capital T, so the two are separate
	 * events.
	 */
	public static final String MY_PARTNER_CLICK = "Mytoge";
	public static final String MY_POSTSNEW = "MyPostsNew";
	/**
	 * Extends "MyTravelMap_add" with "onpic", so a startsWith test on the add key also matches
	 * this one.
	 */
	public static final String MY_TRAVEL_MAP_ADD_ONPIC = "MyTravelMap_addonpic";

	/** 我的结伴 */
	public static final String MYTOGE_CARD_END = "mytoge_card_end";
	/**
	 * Partner-card keys share "mytoge_card_"; the constant name says ONGONG while the value ends
	 * in "ongoing".
	 */
	public static final String MYTOGE_CARD_ONGONG = "mytoge_card_ongoing";
	public static final String MYTOGE_PUSH = "mytoge_push";
	public static final String MYTOGE_SUPER = "mytoge_super";
	/**
	 * The super keys nest: "mytoge_super" leads "mytoge_super_improve", which leads
	 * "mytoge_super_improve_set".
	 */
	public static final String MYTOGE_SUPER_IMPROVE = "mytoge_super_improve";
	public static final String MYTOGE_SUPER_IMPROVE_SET = "mytoge_super_improve_set";
	public static final String MYTOGE_SUPER_USE = "mytoge_super_use";

	/** 第三方登录 */
	public static final String OAUTH_RELIEVEBINDING = "oauth_relievebinding";
	/**
	 * Set-password key; it shares the "oauth_" prefix with OAUTH_CANCEL and OAUTH_RELIEVEBINDING.
	 */
	public static final String OAUTH_SETPASSWORD = "oauth_setpassword";

	/** OTW */
	public static final String ONWAY_CLICK_DEMO = "otwClickDemo";
	/**
	 * "otwClickMGuide" differs from ONWAY_CLICK_ROUTE_MGUIDE ("otwMGuide") by the "Click" word.
	 */
	public static final String ONWAY_CLICK_MGUIDE = "otwClickMGuide";

	/** 结伴 */
	public static final String PARTNER_ADD_CLICK = "FriendsCreatethread";
	/**
	 * Partner keys mix "Friends" and "Toge" prefixes; each success key is a separate value, not a
	 * suffix on its click key.
	 */
	public static final String PARTNER_ADD_SUCCESS = "Togeaddsuccess";
	public static final String PARTNER_DETAIL_CLICK = "FriendsCardbody";
	public static final String PARTNER_REPLY_AUTHOR_CLICK = "TogeDetailreplyauthor";
	public static final String PARTNER_REPLY_AUTHOR_SUCCESS = "TogeDetailreplyauthorsuccess";
	/**
	 * The floor-reply keys are "TogeDetailreplylouceng" for the click and
	 * "TogeDetailreplylcsuccess" for success.
	 */
	public static final String PARTNER_REPLY_CLICK = "TogeDetailreplylouceng";
	public static final String PARTNER_REPLY_SUCCESS = "TogeDetailreplylcsuccess";
	public static final String PARTNER_SEARCH_CITY_CLICK = "FriendsDestination";
	/**
	 * Search by leave time; the destination search key above shares the "Friends" prefix.
	 */
	public static final String PARTNER_SEARCH_TIME_CLICK = "FriendsLeavetime";

	/** POI 页 */
	public static final String PLACE_POI_BIU = "place_poi_biu";
	/**
	 * POI keys share "place_poi_". PLACE_POI_MAP and PLACE_POI_PIC repeat POI_CLICK_MAP and
	 * POI_CLICK_PIC exactly, as PLACE_POI_LIKE and POI_CLICK_LIKE do.
	 */
	public static final String PLACE_POI_CITY = "place_poi_city";
	/**
	 * Collect on a POI sends "place_poi_fave", not a "collect" word.
	 */
	public static final String PLACE_POI_COLLECT = "place_poi_fave";
	public static final String PLACE_POI_KINGKONG = "place_poi_kingkong";
	public static final String PLACE_POI_MAP = "place_poi_map";
	public static final String PLACE_POI_MOREINFO = "place_poi_moreinfo";
	public static final String PLACE_POI_PIC = "place_poi_pic";
	public static final String PLACE_POI_POST = "place_poi_post";
	/**
	 * Rank keys use hyphens, "poi-rank" and "poi-rank-show", and no "place_" prefix; the show key
	 * extends the click key's value.
	 */
	public static final String PLACE_POI_RANK_CLICK = "poi-rank";
	public static final String PLACE_POI_RANK_SHOW = "poi-rank-show";
	/**
	 * Review keys use the "place_poiReview_" prefix, with a capital R.
	 */
	public static final String POI_ALLREVIEW_CLICK_USEFUL = "place_poiReview_useful";
	public static final String POI_ALLREVIEW_CLICK_WRITE = "place_poiReview_writeReview";
	public static final String POI_CLICK_FOODLIST = "place_poi_foodList";
	public static final String POI_CLICK_HOTEL = "place_poi_hotel";
	public static final String POI_CLICK_SHOPPINGLIST = "place_poi_shoppingList";
	public static final String POI_CLICK_UPLOAD_PIC = "place_poi_uploadPic";
	public static final String POI_CLICK_WRITE_REVIEW = "place_poi_writeReview";
	/**
	 * "Place_Search_SearchAll" begins with a capital P, unlike the "place_poi_" keys above.
	 */
	public static final String POILIST_CLICK_SEARCH_ALL = "Place_Search_SearchAll";

	/** 玩乐 */
	public static final String PLAY_AROUNDCITYCLICK = "play_aroundcityclick";
	/**
	 * Play keys share "play_"; the around keys differ only in "city" versus "country".
	 */
	public static final String PLAY_AROUNDCOUNTRYCLICK = "play_aroundcountryclick";
	public static final String PLAY_GUIDECLICK = "play_guideclick";
	public static final String PLAY_LOCALPOIALLCLICK = "play_localpoiallclick";
	public static final String PLAY_LOCALPOICLICK = "play_localpoiclick";
	public static final String PLAY_LOCALPOIPRODUCTCLICK = "play_localpoiproductclick";
	/**
	 * The local-section keys end in "allclick" or "productclick", like the local POI keys above.
	 */
	public static final String PLAY_LOCALSECTIONALLCLICK = "play_localsectionallclick";
	public static final String PLAY_LOCALSECTIONPRODUCTCLICK = "play_localsectionproductclick";
	public static final String PLAY_TABCLICK = "play_tabclick";

	/** 个人主页 */
	public static final String PROFILE_ASK = "ProfileAsk";
	/**
	 * Profile keys share "Profile" followed by a capitalised word.
	 */
	public static final String PROFILE_BBS = "ProfileBbs";
	public static final String PROFILE_EDIT = "ProfileEdit";
	public static final String PROFILE_FANS = "ProfileFans";
	public static final String PROFILE_FOLLOWS = "ProfileFollows";
	/**
	 * "ProfileFollowBtn" is distinct from "ProfileFollows" above.
	 */
	public static final String PROFILE_FOLLOW_BTN = "ProfileFollowBtn";
	public static final String PROFILE_GONE = "ProfileGone";
	public static final String PROFILE_MAIL = "ProfileMail";
	public static final String PROFILE_POST = "ProfilePost";

	/** 搜索结果 */
	public static final String SEARCH_RESULT_HOTEL_CLICK = "searchResultHotelClick";
	/**
	 * The "searchResultHotel" keys continue with the lower-camel constant
	 * searchResultHotelBtnClick.
	 */
	public static final String SEARCH_RESULT_HOTEL_TOALL_CLICK = "searchResultHotelToallClick";
	public static final String SEARCH_SUGGEST_CLICK = "searchSuggestClick";
	/**
	 * Named in lower camel case identical to its value, like the hotel constants further down.
	 */
	public static final String searchResultHotelBtnClick = "searchResultHotelBtnClick";

	/** 发布入口 */
	public static final String TABBAR_ADD_BTN = "tabbarAddBtn";
	/**
	 * Publish-entry keys: the tab-bar and tag-detail buttons each have their own key.
	 */
	public static final String TAG_DETAIL_ADD_BTN = "tagDetailAddBtn";
	/**
	 * The value is "tagdetail_intoplace", unrelated in form to the constant name.
	 */
	public static final String TAG_DETAIl_RIGHT_CLICK = "tagdetail_intoplace";

	/** 结伴操作 */
	public static final String TOGETHER_ACTION = "banHalfOp";
	/**
	 * Mail partner keys share "toge_mail_"; quick ask, send card and partner card each have their
	 * own key.
	 */
	public static final String TOGE_MAIL_QUICKASK = "toge_mail_quickask";
	public static final String TOGE_MAIL_SENDCARD = "toge_mail_sendcard";
	public static final String TOGE_MAIL_TOGECARD = "toge_mail_togecard";

	/** 话题分享 */
	public static final String TOPIC_CLICK_SHARE = "Topicshare";

	/** 折扣搜索酒店 */
	public static final String ZK_SEARCH_HOTHOTEL = "zk_serch_hothotel";
	/**
	 * Discount hotel search keys parallel HOME_SEARCH_KEYHOTEL and HOME_SEARCH_HOTHOTEL, differing
	 * only in "zk_" versus "home_".
	 */
	public static final String ZK_SEARCH_KEYHOTEL = "zk_serch_keyhotel";

	/** 首页结伴筛选 */
	public static final String homeBanFilterClick = "homeBanFilterClick";

	/** 酒店详情 */
	public static final String hotelDetail = "hotelDetail";
	/**
	 * These lower-camel keys start with "hotelDetail", the value of the constant above, which
	 * differs in case from HOTEL_DETAIL ("Hoteldetail").
	 */
	public static final String hotelDetailChannelClick = "hotelDetailChannelClick";
	public static final String hotelDetailHotelCardClick = "hotelDetailHotelCardClick";
	public static final String hotelDetailOrderBtnClick = "hotelDetailOrderBtnClick";

	/** 酒店榜单 */
	public static final String hotelToplist = "hotelToplist";
	/**
	 * Toplist keys extend "hotelToplist" with an action word and "Click".
	 */
	public static final String hotelToplistChangeClick = "hotelToplistChangeClick";
	public static final String hotelToplistCollectClick = "hotelToplistCollectClick";
	public static final String hotelToplistDetailClick = "hotelToplistDetailClick";
	/**
	 * The to-all key; SEARCH_RESULT_HOTEL_TOALL_CLICK uses the same ending in the search-result
	 * group.
	 */
	public static final String hotelToplistToallClick = "hotelToplistToallClick";

	/** 酒店列表 */
	public static final String hotellist_date = "hotellist_date";
	public static final String hotellist_filter = "hotellist_filter ";
	/**
	 * Hotel-list keys here share "hotellist_" with HOTELLIST_HOTELDETAIL and HOTELLIST_BANGDAN
	 * declared earlier; this key extends "hotellist_hoteldetail" with "_btn".
	 */
	public static final String hotellist_hoteldetail_btn = "hotellist_hoteldetail_btn";
	public static final String hotellist_map = "hotellist_map";
	/**
	 * "hotellist_outfilter" is a separate key from the filter key above.
	 */
	public static final String hotellist_outfilter = "hotellist_outfilter";
	/**
	 * "hotellist_search" differs from SEARCH_HOTEL_LIST_CLICK ("Hotellistsearch") by case and
	 * underscore.
	 */
	public static final String hotellist_search = "hotellist_search";
}
