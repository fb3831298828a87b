/*
 * String constants for intent action names and extra keys that go with broadcasts about country,
 * POI, deal, city guide and hotel booking question, answer and subscription updates. The file also
 * holds generic numbered data keys and the package and activity class name of a separate plan app.
 * Senders and receivers must use the same constants for a broadcast to match.
 */
package com.torbelio.android.jinnang.intent;

public interface QaIntent {
    String ACTION_COUNTRY_BEENTO_UPDATE = "android.qa.intent.action.country.beento.update";
    String ACTION_COUNTRY_PLANTO_UPDATE = "android.qa.intent.action.country.planto.update";
    String ACTION_POI_BEENTO_UPDATE = "android.qa.intent.action.beento.update";
    String ACTION_POI_PLANTO_UPDATE = "android.qa.intent.action.planto.update";
    String ACTION_POI_COMMENTON_UPDATE = "android.qa.intent.action.commenton.update";

    String ACTION_DEAL_FAVORITE_UPDATE = "android.qa.intent.action.deal.favorite.update";
    String ACTION_DEAL_DEST_RECORDS_UPDATE = "android.qa.intent.action.deal.dest.records.update";

    String ACTION_CITY_TAB_GUIDE_REFRESH = "android.qa.intent.action.city.tab.guide.refresh";

    String ACTION_BOOKING_HOTEL_PUBLISH_QUESTION_UPDATE = "android.qa.intent.action.booking.hotel.publish.question.update";
    String ACTION_BOOKING_HOTEL_PUBLISH_ANSWER_UPDATE = "android.qa.intent.action.booking.hotel.publish.answer.update";
    /**
     * 订阅更新
     */
    String ACTION_BOOKING_HOTEL_COLLECT_UPDATE = "android.qa.intent.action.booking.hotel.collect.update";

    /**
     * Generic extra keys: a plain id key and numbered keys whose values run from data01 to data05.
     */
    String KEY_ID = "id";
    String KEY01 = "data01";
    String KEY02 = "data02";
    String KEY03 = "data03";
    String KEY04 = "data04";
    String KEY05 = "data05";

    String EXTRA_STRING_POI_ID = "poiId";
    String EXTRA_STRING_COUNTRY_ID = "coutryId";
    String EXTRA_STRING_DEAL_ID = "dealId";
    String EXTRA_STRING_CITY_ID = "cityId";
    String EXTRA_STRING_CITY_PIC = "cityPic";


    String EXTRA_BEAN_POI_USER_COMMENT = "poiUserComment";
    String EXTRA_BEAN_USER_PROFILE = "userProfile";

    /**
     * The POI and country variants of the plan-to and been-to state share one key string each, so
     * an extra written under one is read under the other; only the broadcast action tells whether
     * it concerns a POI or a country.
     */
    String EXTRA_BOOLEAN_POI_PLAN_TO_STATE = "plantoState";
    String EXTRA_BOOLEAN_COUNTRY_PLAN_TO_STATE = "plantoState";
    String EXTRA_BOOLEAN_POI_BEEN_TO_STATE = "beentoState";
    String EXTRA_BOOLEAN_COUNTRY_BEEN_TO_STATE = "beentoState";
    String EXTRA_BOOLEAN_DEAL_FAVORITE_STATE = "dealFavoriteState";

    String EXTRA_BOOLEAN_BOOKING_HOTEL_PUBLISH_QUESTION_STATE = "publishQuestionState";
    String EXTRA_BOOLEAN_BOOKING_HOTEL_PUBLISH_ANSWER_STATE = "publishAnswerState";
    /**
     * 订阅状态
     */
    String EXTRA_BOOLEAN_BOOKING_HOTEL_COLLECT_STATE = "collectState";

    // MapBox
    String EXTRA_MAPBOX_CAMERA_POSTION = "publishAnswerState";

    /**
     * PLAN_PKG_CLS appends the activity path to the package, giving
     * com.torbelio.android.plan.activity.main.MainActivity as a fully qualified class name.
     */
    String PLAN_PKG = "com.torbelio.android.plan";
    String PLAN_PKG_CLS = PLAN_PKG + ".activity.main.MainActivity";

}
