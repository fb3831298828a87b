/*
 * Builds request objects for the order flow: version check, product and price lookup, order
 * submission and detail, refunds, favorites, coupons, travellers, mailing addresses and insurance
 * areas. A static initializer joins every endpoint URL onto one base address when the class loads.
 * Each static method then collects form parameters into a map and passes the URL, the map and a
 * response class to OrderReqFactory or QyerReqFactory, or builds a JsonObjectRequest directly.
 * Most methods read the access token, and some the user id, from OrderService.getUserLoginHelper()
 * when the request is built, so the values reflect whoever is logged in at that moment. Order
 * submission also attaches a random four-character value and a hash built from it, using the
 * private md5 and getRandomText helpers.
 */
package com.torbelio.android.order.http;

import android.content.Context;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.http.volley.toolbox.JsonObjectRequest;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.EuropeCountrySet;
import com.torbelio.android.order.bean.OrderInfoAfterPut;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.OrderPriceInfo;
import com.torbelio.android.order.bean.OrderProductFields;
import com.torbelio.android.order.bean.OrderProductsBuyInfo;
import com.torbelio.android.order.bean.OrderProductsInfo;
import com.torbelio.android.order.bean.OrderRefund;
import com.torbelio.android.order.bean.OrderRefundApply;
import com.torbelio.android.order.bean.PriceDate;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.android.order.bean.VersionInfo;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.bean.insurance.InsuranceArea;
import com.torbelio.android.order.bean.user.UserPostAddressInfo;
import com.torbelio.android.order.bean.user.UserTravellerList;
import com.torbelio.android.order.utils.AppInfoUtil;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the URL fields below are shared by every caller in the process.
 */
public class OrderApi {

    /**
     * The URL fields start as null and get their values in the static initializer, so they are
     * non-null once the class has loaded.
     */
    public static String URL_GET_ORDER_PRICE_INFO = null;// 获取价格信息
    public static String URL_GET_PRODUCT_FILEDS_VERSION2 = null;// 查询产品信息(新)
    public static String URL_DISCOUNT_ORDER_SUBMIT_NEW = null;// 提交订单(新)
    public static String URL_GET_ORDER_DETAIL = null;// 获取订单信息(新)

    public static String URL_GET_PRODUCTS_INFO = null;// 查询产品信息
    public static String URL_GET_PRODUCT_BUY_INFO = null;// 查询产品购买信息
    public static String URL_GET_PRODUCT_CATEGORY_INFO = null;// 查询产品套餐信息

    public static String URL_GET_DEAL_DETAIL = null;
    public static String URL_USERDEAL_FAVORITE_ADD = null;
    public static String URL_USERDEAL_FAVORITE_DEL = null;
    public static String URL_GET_DEAL_LOW_PRICE = null;
    public static String URL_BIND_COUPON = null;
    public static String URL_USERDEAL_ORDER_DEL = null;
    public static String URL_USERDEAL_ORDER_GET_SERVER_TIME = null;
    public static String URL_DISCOUNT_GET_ORDER_REFUND_INFO_BYID = null;
    public static String URL_DISCOUNT_POST_ORDER_REFUND_BYID = null;
    public static String URL_CHECK_EURO_TRAIN = null;
    public static String URL_GET_TRAVELLER_LIST = null;
    public static String URL_GET_ADD_TRAVELLER = null;
    public static String URL_GET_DEL_TRAVELLER = null;
    public static String URL_GET_SAVE_POST_ADDRESS = null;
    public static String URL_GET_DEL_POST_ADDRESS = null;
    public static String URL_GET_POST_ADDRESS_LIST = null;
    public static String URL_GET_INSURANCE_AREA = null;
    public static String URL_HOLIDAYINFO_NEW = null;

    public static String URL_GET_NEW_VERSION = null;// 获取版本内容

    /**
     * Every endpoint except the three page templates is built by joining a path onto this value.
     * Because the fields are public and not final, reassigning URL_BASE later leaves the endpoint
     * strings that were already built unchanged.
     */
    public static String URL_BASE = null;

    /**
     * Both templates hold one %s placeholder after lid=, which must be filled, for example with
     * String.format, before the string is a usable address.
     */
    public static String WEBVIEW_PAY_DESCRIPTION = null;
    public static String WEBVIEW_PAY_DESCRIPTION_2 = null;

    /**
     * Unlike the two templates above, this address has no placeholder.
     */
    public static String WEBVIEW_ALERT_TRICK_TIP = null;


    static {
        // URL_BASE must be assigned before the lines below read it. If it were still null, each
        // concatenation would produce a string beginning with "null".
        URL_BASE = "https://open.trip-service.example";

        URL_GET_NEW_VERSION = URL_BASE + "/qyer/startpage/check_version";

        URL_USERDEAL_ORDER_GET_SERVER_TIME = URL_BASE + "/app/time";

        URL_GET_PRODUCTS_INFO = URL_BASE + "/lastminute/info/app_get_productsinfo";
        URL_GET_PRODUCT_BUY_INFO = URL_BASE + "/lastminute/info/app_get_buyinfo";
        URL_GET_PRODUCT_CATEGORY_INFO = URL_BASE + "/lastminute/info/app_get_category";
        URL_GET_ORDER_PRICE_INFO = URL_BASE + "/lastminute/info/app_get_priceinfo";
        URL_GET_PRODUCT_FILEDS_VERSION2 = URL_BASE + "/lastminute/info/get_product_fields";
        URL_DISCOUNT_ORDER_SUBMIT_NEW = URL_BASE + "/lastminute/order/put";
        URL_GET_ORDER_DETAIL = URL_BASE + "/lastminute/info/detail";

        URL_GET_DEAL_DETAIL = URL_BASE + "/qyer/discount/zk/get_detail";
        URL_USERDEAL_FAVORITE_ADD = URL_BASE + "/lastminute/add_favor";
        URL_USERDEAL_FAVORITE_DEL = URL_BASE + "/lastminute/del_favor";
        URL_GET_DEAL_LOW_PRICE = URL_BASE + "/qyer/discount/zk/get_ValidDate";
        URL_BIND_COUPON = URL_BASE + "/qyer/discount/zk/bind_coupon";
        URL_USERDEAL_ORDER_DEL = URL_BASE + "/lastminute/app_post_del_orderform";
        URL_DISCOUNT_GET_ORDER_REFUND_INFO_BYID = URL_BASE + "/lastminute/app_post_query_refund";
        URL_DISCOUNT_POST_ORDER_REFUND_BYID = URL_BASE + "/lastminute/app_post_apply_refund";
        WEBVIEW_PAY_DESCRIPTION = "https://m.trip-service.example/z/clause?lid=%s&source=app";
        WEBVIEW_PAY_DESCRIPTION_2 = "https://m.trip-service.example/z/contract?lid=%s&source=app";
        WEBVIEW_ALERT_TRICK_TIP = "https://m.trip-service.example/place/guide/zt/page/eUJ1eeTLKRc/?lk=1";
        URL_CHECK_EURO_TRAIN = URL_BASE + "/qyer/discount/zk/get_raileuro";
        URL_GET_TRAVELLER_LIST = URL_BASE + "/qyer/discount/zk/get_traveler_list";
        URL_GET_ADD_TRAVELLER = URL_BASE + "/qyer/discount/zk/save_traveler";
        URL_GET_DEL_TRAVELLER = URL_BASE + "/qyer/discount/zk/del_traveler";
        URL_GET_SAVE_POST_ADDRESS = URL_BASE + "/qyer/discount/zk/save_traveler_mail";
        URL_GET_DEL_POST_ADDRESS = URL_BASE + "/qyer/discount/zk/del_traveler_mail";
        URL_GET_POST_ADDRESS_LIST = URL_BASE + "/qyer/discount/zk/get_traveler_maillist";
        URL_GET_INSURANCE_AREA = URL_BASE + "/lastminute/info/insurance_area";

        URL_HOLIDAYINFO_NEW = URL_BASE + "/qyer/fugc/post/holidaylist";

    }

    /**
     * 检查更新
     */
    public static ObjectRequest<VersionInfo> checkNewVersion(Context context) {
        // The version name and code come from AppInfoUtil. Appending "" turns the code into a
        // string, so a code of 57 is sent as "57".
        Map<String, String> formParams = new HashMap<>();
        formParams.put("version", AppInfoUtil.getVersionName(context));
        formParams.put("build", AppInfoUtil.getVersionCode(context) + "");
        return OrderReqFactory.newGet(URL_GET_NEW_VERSION, VersionInfo.class, formParams);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 新版接口
    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 查询产品信息
     */
    public static ObjectRequest<OrderProductsInfo> getProductsInfoParams(String id, String europeCountryCodes) {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("id", id);
        // country_codes is sent only when non-empty. A null or "" value leaves the key out
        // entirely instead of sending an empty value.
        if (TextUtil.isNotEmpty(europeCountryCodes)) {
            formParams.put("country_codes", europeCountryCodes);
        }
        return OrderReqFactory.newGet(URL_GET_PRODUCTS_INFO, OrderProductsInfo.class, formParams);
    }
    /**
     * 查询产品购买信息
     *
     * @param id :
     *               如果类型是类别，则传递类别ID
     *               如果类型是产品，则传递产品ID
     * @param type
     *            0:产品，1:类别
     */
    public static ObjectRequest<OrderProductsBuyInfo> getProductBuyInfo(String id, int type, String europeCountryCodes) {
        Map<String, String> formParams = new HashMap<>();
        // The same id is always sent as id, and is sent a second time as pid or cid depending on
        // type.
        formParams.put("id", id);
        // Only 0 selects pid. Any other value, such as 2 as well as 1, falls through to cid.
        if (type == 0) {//产品
            formParams.put("pid", id);
        } else {//类别
            formParams.put("cid", id);
        }
        if (TextUtil.isNotEmpty(europeCountryCodes)) {
            formParams.put("country_codes", europeCountryCodes);
        }

        return OrderReqFactory.newGet(URL_GET_PRODUCT_BUY_INFO, OrderProductsBuyInfo.class, formParams);
    }
    /**
     * 查询产品套餐信息
     *
     * @param pid
     *            必填： 产品ID
     * @param lid
     *            必填： 产品线路ID
     */
    public static ObjectRequest<List<PriceDate>> getProductCategoryInfo(String pid, String lid, String europeCountryCodes) {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("pid", pid);
        formParams.put("lid", lid);
        if (TextUtil.isNotEmpty(europeCountryCodes)) {
            formParams.put("country_codes", europeCountryCodes);
        }

        // The declared result is a list of PriceDate, while the factory receives the element class
        // PriceDate.class.
        return OrderReqFactory.newGet(URL_GET_PRODUCT_CATEGORY_INFO, PriceDate.class, formParams);
    }

    /**
     * 查询产品
     */
    public static ObjectRequest<OrderProductFields> getProductFields(SubmitOrderInfoVersion2 orderInfo) {
        Map<String, String> formParams = new HashMap<>();

        // The token is read whether or not the user is logged in, unlike getDealDetail, which
        // checks login first.
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());

        // When orderInfo is null, the request carries only the token.
        if (orderInfo != null) {
            formParams.put("lid", orderInfo.getLid());
            formParams.put("pid", orderInfo.getPid());
            formParams.put("cid", orderInfo.getCid());
            // compon_data must be non-null because URLEncoder.encode dereferences it. The
            // single-argument encode uses the platform default charset. getSubmitOrder sends this
            // field unencoded instead.
            formParams.put("compon_data", URLEncoder.encode(orderInfo.getCompon_data()));
            if (TextUtil.isNotEmpty(orderInfo.getEurope_country_codes())) {
                formParams.put("country_codes", orderInfo.getEurope_country_codes());
            }
            // The dates are sent only as a pair. If the begin date is set but the end date is
            // empty, neither date is sent.
            if (TextUtil.isNotEmpty(orderInfo.getDate_begin()) && TextUtil.isNotEmpty(orderInfo.getDate_end())) {
                formParams.put("date_begin", orderInfo.getDate_begin());
                formParams.put("date_end", orderInfo.getDate_end());
            }
        }
        return OrderReqFactory.newGet(URL_GET_PRODUCT_FILEDS_VERSION2, OrderProductFields.class, formParams);
    }

    /**
     * 获取价格信息
     */
    public static ObjectRequest<OrderPriceInfo> getPriceInfo(String cid, String pid, String date_begin, String date_end, String coupon_style, String coupon, String compon_data, String tie_insurances) {
        Map<String, String> formParams = new HashMap<>();
        // Every argument is added without an emptiness check except tie_insurances. compon_data is
        // URL-encoded here the same way as in getProductFields.
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        formParams.put("cid", cid);
        formParams.put("pid", pid);
        formParams.put("coupon_style", coupon_style);
        formParams.put("coupon", coupon);
        formParams.put("compon_data", URLEncoder.encode(compon_data));
        formParams.put("date_begin", date_begin);
        formParams.put("date_end", date_end);
        if (TextUtil.isNotEmpty(tie_insurances)) {
            formParams.put("tie_insurances", tie_insurances);
        }

        return OrderReqFactory.newGet(URL_GET_ORDER_PRICE_INFO, OrderPriceInfo.class, formParams);
    }

    /**
     * 提交订单
     */
    public static ObjectRequest<OrderInfoAfterPut> getSubmitOrder(SubmitOrderInfoVersion2 orderInfo, String areaValue, String pushTorkenId) {
        // orderInfo and orderInfo.getUserInfo() must both be non-null, because the lines below
        // dereference them with no checks.
        Map<String, String> formParams = new HashMap<>();
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        formParams.put("cid", orderInfo.getCid());
        formParams.put("pid", orderInfo.getPid());
        formParams.put("price", orderInfo.getPrice());
        formParams.put("compon_data", orderInfo.getCompon_data());
        if (TextUtil.isNotEmpty(orderInfo.getInfo_tmp_id())) {
            formParams.put("info_tmp_id", orderInfo.getInfo_tmp_id());
        }
        // The boolean is sent as "1" for true and "0" for false.
        formParams.put("is_update_contact", orderInfo.isUpdateContact() ? "1" : "0");
        formParams.put("name", orderInfo.getUserInfo().getName());
        formParams.put("phone", orderInfo.getUserInfo().getPhone());
        formParams.put("email", orderInfo.getUserInfo().getEmail());
        formParams.put("nationcode", areaValue);
        formParams.put("weixin_id", orderInfo.getUserInfo().getWeixin_id());
        formParams.put("coupon_style", orderInfo.getCoupon_style());
        formParams.put("coupon", orderInfo.getCoupon());
        formParams.put("message", orderInfo.getMessage());
        // activecode, taken from pushTorkenId, is sent only when no user is logged in. For a
        // logged-in user the argument is ignored.
        if (!OrderService.getUserLoginHelper().isLogin()) {
            formParams.put("activecode", pushTorkenId);
        }
        formParams.put("euro_data", orderInfo.getEuro_data());
        if (TextUtil.isNotEmpty(orderInfo.getInsurance_data())) {
            formParams.put("insurance_data", orderInfo.getInsurance_data());
        }
        if (TextUtil.isNotEmpty(orderInfo.getTie_insurances())) {
            formParams.put("tie_insurances", orderInfo.getTie_insurances());
        }
        // a must be generated before b because b folds it in: b = md5(md5(compon_data) + a + cid).
        // For example, with a = "k3x9" and cid = "12", the 32-character hex digest of compon_data
        // is followed by "k3x9" and then "12", and that string is hashed again. The hash uses the
        // same unencoded compon_data and cid that are sent above, so any change to how those
        // fields are sent should be matched in this step.
        String randomA = getRandomText();
        String randomB = md5(md5(orderInfo.getCompon_data()) + randomA + orderInfo.getCid());
        formParams.put("a", randomA);
        formParams.put("b", randomB);

        return OrderReqFactory.newPost(URL_DISCOUNT_ORDER_SUBMIT_NEW, OrderInfoAfterPut.class, formParams);
    }

    /**
     * 获取订单信息
     */
    public static ObjectRequest<OrderInfoNew> getOrderDetail(String orderId) {
        // Sends the same parameters as the two-argument overload called with false.
        Map<String, String> formParams = new HashMap<>();
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        formParams.put("order_id", orderId);
        return OrderReqFactory.newGet(URL_GET_ORDER_DETAIL, OrderInfoNew.class, formParams);
    }

    /**
     * 获取订单信息
     */
    public static ObjectRequest<OrderInfoNew> getOrderDetail(String orderId, boolean isOnlyInWechat) {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        formParams.put("order_id", orderId);
        // include_ad=1 is added only when the flag is true. When it is false the key is absent,
        // which makes the request identical to the one-argument overload.
        if(isOnlyInWechat){
            formParams.put("include_ad", "1");
        }
        return OrderReqFactory.newGet(URL_GET_ORDER_DETAIL, OrderInfoNew.class, formParams);
    }

    /**
     * 特卖---------------------------------------------------------------------------------------------
     */

    /**
     * 获取最新价格等信息
     */
    public static ObjectRequest<DealLowPrice> getDetailLowPrice(String id) {
        // No token is sent, so the request does not depend on the login state.
        Map<String, String> formParams = new HashMap<>();
        formParams.put("id", id);
        return OrderReqFactory.newGet(URL_GET_DEAL_LOW_PRICE, DealLowPrice.class, formParams);
    }

    /**
     * 特卖详情
     */
    public static QyerRequest<DealDetail> getDealDetail(String id, String europeCountryCodes) {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("id", id);
        // The token is attached only for a logged-in user, so guests can still build this request
        // with just the id and optional country codes.
        if (OrderService.getUserLoginHelper().isLogin()) {
            formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        }
        if (TextUtil.isNotEmpty(europeCountryCodes)) {
            formParams.put("country_codes", europeCountryCodes);
        }

        return OrderReqFactory.newGet(URL_GET_DEAL_DETAIL, DealDetail.class, formParams);
    }

    /**
     * 获取退款信息
     */
    public static QyerRequest<OrderRefund> getOrderRefundInfo(String mOrderId) {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        formParams.put("order_id", mOrderId);

        // This request is built as a POST through QyerReqFactory rather than OrderReqFactory.
        return QyerReqFactory.newPost(URL_DISCOUNT_GET_ORDER_REFUND_INFO_BYID, OrderRefund.class, formParams);
    }

    /**
     * 退款申请
     *
     * @param remark
     *            ：退款理由
     * @param charge
     *            ：退款说明
     */
    public static QyerRequest<OrderRefundApply> postApplayRefund(String mOrderId, String remark,
                                                         String charge) {
        // remark is sent as remark and charge as refund_desc. Both are forwarded exactly as given,
        // with no emptiness checks.
        Map<String, String> params = new HashMap<>();
        params.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        params.put("order_id", mOrderId);
        params.put("remark", remark);
        params.put("refund_desc", charge);
        return QyerReqFactory.newPost(URL_DISCOUNT_POST_ORDER_REFUND_BYID, OrderRefundApply.class, params);
    }

    /**
     * 用户添加收藏
     */
    public static JsonObjectRequest getFavoriteAdd(String dealId) {
        // The map starts from whatever OrderReqFactory.getDefaultParams returns. id and
        // oauth_token are added on top and replace any default entries with the same key. The map
        // is then set on a POST JsonObjectRequest built here instead of through a factory.
        Map<String, String> formParams = OrderReqFactory.getDefaultParams();
        formParams.put("id", dealId);
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL_USERDEAL_FAVORITE_ADD);
        request.setParams(formParams);
        return request;
    }

    /**
     * 用户取消收藏
     */
    public static JsonObjectRequest getFavoriteDel(String dealId) {
        // Matches getFavoriteAdd step for step, differing only in the delete URL.
        Map<String, String> formParams = OrderReqFactory.getDefaultParams();
        formParams.put("id", dealId);
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL_USERDEAL_FAVORITE_DEL);
        request.setParams(formParams);
        return request;
    }

    /**
     * 删除订单
     *
     */
    public static ObjectRequest<Object> getOrderDel(String orderId) {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        formParams.put("order_id", orderId);
        // Built as a POST by QyerReqFactory, with Object.class as the response type.
        return QyerReqFactory.newPost(URL_USERDEAL_ORDER_DEL, Object.class, formParams);
    }

    /**
     * 绑定优惠券
     *
     * @param code
     *            batchno
     */
    public static QyerRequest<Object> getBindCoupon(String code) {
        Map<String, String> formParams = new HashMap<>();
        // The coupon code is sent under the key batchno.
        formParams.put("batchno", code);
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());

        return OrderReqFactory.newPost(URL_BIND_COUPON, Object.class, formParams);
    }

    /**
     * 获取欧铁类型
     */
    public static QyerRequest<EuropeCountrySet> getOrderType(String id) {
        Map<String, String> formParams = new HashMap<>();
        // Only the id is sent, with no token.
        formParams.put("id", id);
        return OrderReqFactory.newGet(URL_CHECK_EURO_TRAIN, EuropeCountrySet.class, formParams);
    }

    /**
     * 获取联系人数据
     */
    public static QyerRequest<UserTravellerList> getTravellerList() {
        Map<String, String> formParams = new HashMap<>();
        // The traveller and address calls all send both the user id and the token, read from the
        // login helper when the request is built.
        formParams.put("track_user_id", OrderService.getUserLoginHelper().getUserId());
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        return OrderReqFactory.newGet(URL_GET_TRAVELLER_LIST, UserTravellerList.class, formParams);
    }

    /**
     * 用户保存联系人（修改和添加）
     */
    public static QyerRequest<Object> postSaveTraveller(String id, String travellerStr) {
        Map<String, String> params = new HashMap<>();
        params.put("track_user_id", OrderService.getUserLoginHelper().getUserId());
        params.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        // travellerStr is forwarded unchanged as a single field, together with the record id.
        params.put("traveller", travellerStr);
        params.put("id", id);
        return OrderReqFactory.newPost(URL_GET_ADD_TRAVELLER, Object.class, params);
    }

    /**
     * 用户联系人删除
     */
    public static QyerRequest<Object> postDelTraveller(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("track_user_id", OrderService.getUserLoginHelper().getUserId());
        params.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        params.put("id", id);
        return OrderReqFactory.newPost(URL_GET_DEL_TRAVELLER, Object.class, params);
    }

    /**
     * 邮寄地址 保存地址 修改/添加
     */
    public static QyerRequest<Object> postSavePostAddress(String postId, String receiverName, String receiverPhoneCode, String receiverPhone, String receiverAddress) {
        Map<String, String> params = new HashMap<>();
        params.put("track_user_id", OrderService.getUserLoginHelper().getUserId());
        params.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        // receiverPhoneCode is sent under the key country_code, separate from the phone number
        // itself.
        params.put("id", postId);
        params.put("name", receiverName);
        params.put("country_code", receiverPhoneCode);
        params.put("phone", receiverPhone);
        params.put("address", receiverAddress);
        return OrderReqFactory.newPost(URL_GET_SAVE_POST_ADDRESS, Object.class, params);
    }

    /**
     * 获取邮寄地址列表
     */
    public static QyerRequest<List<UserPostAddressInfo>> getPostAddressList() {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("track_user_id", OrderService.getUserLoginHelper().getUserId());
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        // As in getProductCategoryInfo, a list is declared as the result while the element class
        // is passed to the factory.
        return OrderReqFactory.newGet(URL_GET_POST_ADDRESS_LIST, UserPostAddressInfo.class, formParams);
    }

    /**
     * 删除邮寄地址
     */
    public static QyerRequest<Object> postDelAddress(String id) {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("track_user_id", OrderService.getUserLoginHelper().getUserId());
        formParams.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        formParams.put("id", id);
        return OrderReqFactory.newPost(URL_GET_DEL_POST_ADDRESS, Object.class, formParams);
    }

    /**
     * 保险区域列表
     */
    public static QyerRequest<List<InsuranceArea>> getInsuranceAreaList(String pid) {
        Map<String, String> formParams = new HashMap<>();
        // Only pid is sent, with no token or user id.
        formParams.put("pid", pid);
        return OrderReqFactory.newGet(URL_GET_INSURANCE_AREA, InsuranceArea.class, formParams);
    }

    /**
     * Returns the lowercase hex form of the MD5 digest of the string's bytes in the platform
     * default charset. The 16 digest bytes become 32 characters. Any exception, including the
     * NullPointerException from a null input, is printed and the method returns null.
     */
    private static String md5(String string) {
        try {
            char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte[] b = md.digest();

            int j = b.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = b[i];
                // The byte is widened to int with sign extension. Because >>> binds tighter than
                // &, the & 0xf keeps only the high nibble. For byte 0xA3 (-93), the int 0xFFFFFFA3
                // shifted right by 4 is 0x0FFFFFFA, and masking gives 0xA, which becomes 'a'. The
                // low nibble 0x3 then becomes '3', giving "a3".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Makes four independent picks from 36 symbols, so characters may repeat, and there are 36^4 =
     * 1,679,616 possible results.
     */
    private static String getRandomText() {
        String[] beforeShuffle = new String[] { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o",
                "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
        // Math.random() returns a value in [0, 1), so 36.0 times it lies in [0, 36), and the cast
        // truncates that to an index from 0 to 35, which is always in bounds. For example, 0.5
        // gives 18, which selects "s".
        return beforeShuffle[(int) (36.0 * Math.random())] + beforeShuffle[(int) (36.0 * Math.random())] + beforeShuffle[(int) (36.0 * Math.random())]
                + beforeShuffle[(int) (36.0 * Math.random())];
    }

}
