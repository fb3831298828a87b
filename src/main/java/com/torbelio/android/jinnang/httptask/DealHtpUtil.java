/*
 * Static builders for the request parameters of deal, favourite, order, traveller, coupon and
 * verification-code endpoints. Each builder starts from an inherited GET, POST or plain base map,
 * then adds named string parameters. Some builders also set a cache key. Many read the current
 * user's token from QaApplication.getUserManager() at the moment they are called, so a built
 * object carries whatever login state existed then. The upper half returns HttpTaskParams bound to
 * an endpoint constant. The section after the "Native Map" marker returns plain maps from
 * getBaseParams, with no URL attached, and mostly mirrors the upper half's keys. The class keeps
 * no state of its own.
 */
package com.torbelio.android.jinnang.httptask;

import android.util.Pair;

import com.rentalor.http.FetchUtil;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.QaApplication;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class DealHtpUtil extends BaseHtpUtil {

	public static HttpTaskParams getMainDealList() {
		// Each HttpTaskParams builder first picks GET or POST through getBaseGetParams or
		// getBasePostParams with an endpoint constant, then adds parameters. Parameter key
		// spellings such as "page_size", "pageSize" and "pagesize" differ between endpoints and
		// are sent exactly as written.
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_INDEX);
		// The keyword comes from the last destination filter stored in the common preferences, so
		// the request follows whatever the user last picked elsewhere.
		final String destName = QaApplication.getCommonPrefs().getDealLastFilterDestName();
		params.addParam("zk_kw", destName);
		// The cache key is the bare URL and leaves out "zk_kw", so requests with different stored
		// destination names produce the same key string.
		params.setCacheKey(URL_DISCOUNT_INDEX);
		return params;
	}

	public static HttpTaskParams getLastminuteHomeData() {
		final HttpTaskParams params = getBaseGetParams(URL_LASTMINUTE_GET_HOME);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		params.setCacheKey(URL_LASTMINUTE_GET_HOME);
		return params;
	}

	public static HttpTaskParams getLastminuteHomeProductMoreData(int page, int pageSize) {
		final HttpTaskParams params = getBaseGetParams(URL_GET_HOME_PRODUCT_MORE);
		// Callers count pages from 1 while this endpoint receives a value one lower, so page 1 is
		// sent as "0" and page 3 as "2".
		params.addParam("page", "" + (page - 1));
		params.addParam("pageSize", "" + pageSize);
		return params;
	}

	public static HttpTaskParams getMainDealHotGoods(int page, int pageSize) {
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_HOT_GOODS);
		// Unlike the lastminute builder above, page is sent unchanged, and the size key is the
		// all-lowercase "pagesize".
		params.addParam("page", "" + page);
		params.addParam("pagesize", "" + pageSize);
		return params;
	}

	public static HttpTaskParams getDealCategory() {

		return getBasePostParams(URL_DISCOUNT_CATEGORY);
	}

	public static HttpTaskParams getDealListByTag(int page, int pageSize, String goodsTag, String areaID, String countryId, String depDateId, String daysId,
			String orderby, String ordervalue, String searchDest, String keywords, String searchSeq) {
		final HttpTaskParams params = getBasePostParams(URL_DISCOUNT_LIST);
		params.addParam("page", "" + page);
		params.addParam("page_size", "" + pageSize);

		// For the first three filters an empty value, as judged by TextUtil.isEmpty, is replaced
		// by "0". For example, goodsTag null with areaID "12" sends product_type "0" and
		// continent_id "12".
		params.addParam("product_type", TextUtil.isEmpty(goodsTag) ? "0" : goodsTag);
		params.addParam("continent_id", TextUtil.isEmpty(areaID) ? "0" : areaID);
		params.addParam("country_id", TextUtil.isEmpty(countryId) ? "0" : countryId);
		// Departure date and duration fall back to "" rather than "0", so an empty filter still
		// sends the key, with no value.
		params.addParam("departure", TextUtil.isEmpty(depDateId) ? "" : depDateId);
		params.addParam("times", TextUtil.isEmpty(daysId) ? "" : daysId);
		params.addParam("is_show_pay", "1");
		params.addParam("is_show_supplier", "1");
		// The order, city and keyword values are added without any fallback and may be null or
		// empty, exactly as the caller passed them.
		params.addParam("orderName", orderby);
		params.addParam("orderValue", ordervalue);
		params.addParam("city_id", searchDest);
		params.addParam("kw", keywords);
		// 更多搜索加入排序参数
		params.addParam("sequence", searchSeq);

		// The cache key ignores every filter and page argument, so all tag-list requests build the
		// same key string.
		params.setCacheKey(URL_DISCOUNT_LIST);
		return params;

	}

	public static HttpTaskParams getDealCategotyTotal() {
		return getBasePostParams(URL_USERDEAL_CATEGORU_TOTAL);
	}

	public static HttpTaskParams getDestDealList(String country_id) {
		final HttpTaskParams params = getBaseGetParams(URL_DEST_DISCOUNT_LIST);
		// The argument named country_id is sent under the key "type", not "country_id".
		params.addParam("type", country_id);
		return params;
	}

	public static HttpTaskParams getSubscribeAdd(HashMap<String, String> params) {
		final HttpTaskParams htpParams = getBasePostParams(URL_USERDEAL_SUBSCRIBE_ADD);
		// A null or empty map skips the copy entirely, leaving only the token. Entries that are
		// null, or whose value is null, are dropped one by one.
		if (params != null && params.size() > 0) {
			Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> next = iterator.next();
				if (next != null && next.getValue() != null) {
					htpParams.addParam(next.getKey(), next.getValue());
				}
			}
		}
		// The token is added after the caller's entries, so it comes last even if the map also
		// held an "oauth_token" key.
		htpParams.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		return htpParams;
	}

	public static HttpTaskParams getRemindDel(String remindId) {
		final HttpTaskParams params = getBasePostParams(URL_USERDEAL_SUBSCRIBE_DEL);
		params.addParam("id", remindId);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	public static HttpTaskParams getSubscribeList(int max_id, int pageSize) {
		final HttpTaskParams params = getBasePostParams(URL_USERDEAL_SUBSCRIBE_LIST);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		params.addParam("max_id", "" + max_id);
		params.addParam("page_size", "" + pageSize);
		// The cache key appends the current user id to the URL but leaves out max_id and
		// page_size. With user id 42, every page builds the key URL_USERDEAL_SUBSCRIBE_LIST +
		// "?user_id=42".
		params.setCacheKey(URL_USERDEAL_SUBSCRIBE_LIST + "?user_id=" + QaApplication.getUserManager().getUserId());
		return params;
	}

	public static HttpTaskParams getHotCountry() {
		return getBasePostParams(URL_USERDEAL_HOT_COUNTRY);
	}

	/**
	 * 获取当前服务器时间
	 */
	public static HttpTaskParams getServerTime() {
		return getBasePostParams(URL_USERDEAL_ORDER_GET_SERVER_TIME);
	}

	public static HttpTaskParams getFavoriteDealAdd(String fav_id) {
		final HttpTaskParams params = getBasePostParams(URL_USERDEAL_FAVORITE_ADD);
		params.addParam("id", fav_id);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	public static HttpTaskParams getFavoriteDealDel(String fav_id) {
		final HttpTaskParams params = getBasePostParams(URL_USERDEAL_FAVORITE_DEL);
		params.addParam("id", fav_id);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * This overload posts to URL_USERDEAL_FAVORITE_LIST. The (page, pos, pageSize) overload below
	 * instead issues a GET to URL_USER_FAVORITE_DEAL_LIST with an extra "pos" key.
	 */
	public static HttpTaskParams getFavoriteList(int page, int pageSize) {
		final HttpTaskParams params = getBasePostParams(URL_USERDEAL_FAVORITE_LIST);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		params.addParam("page", "" + page);
		params.addParam("page_size", "" + pageSize);
		params.addParam("is_show_pay", "1");
		params.addParam("is_show_supplier", "1");
		return params;
	}

	public static HttpTaskParams getFavoriteList(int page, String pos, int pageSize) {
		final HttpTaskParams params = getBaseGetParams(URL_USER_FAVORITE_DEAL_LIST);
		params.addParam("pos", pos);
		params.addParam("page", page + "");
		params.addParam("page_size", pageSize + "");
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		params.addParam("is_show_pay", "1");
		params.addParam("is_show_supplier", "1");
		return params;
	}

	/**
	 * This method posts to the same URL as the GET overload above, but sends no "pos" and uses the
	 * camel-case key "pageSize" in place of "page_size".
	 */
	public static HttpTaskParams getFavoriteNewList(int page, int pageSize) {
		final HttpTaskParams params = getBasePostParams(URL_USER_FAVORITE_DEAL_LIST);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		params.addParam("page", String.valueOf(page));
		params.addParam("pageSize", String.valueOf(pageSize));
		params.addParam("is_show_pay", "1");
		params.addParam("is_show_supplier", "1");
		return params;
	}

	/**
	 * 获取商品详细信息
	 * @param deal_id
	 * @param userToken
	 * @param jumpTag
	 */
	public static HttpTaskParams getDealDetailById(String deal_id, String userToken, String jumpTag) {

		// The jumpTag goes to the two-argument base factory. The token comes from the caller
		// rather than the user manager, so a detail request can be built with any token, including
		// none.
		final HttpTaskParams params = getBasePostParams(URL_DISCOUNT_DETAIL, jumpTag);
		params.addParam("id", deal_id);
		params.addParam("oauth_token", userToken);
		return params;
	}

	public static HttpTaskParams getDealSpecialListById(String pid) {
		final HttpTaskParams params = getBasePostParams(URL_DISCOUNT_SPECIAL_LIST);
		params.addParam("id", pid);
		return params;
	}

	/**
	 * Two overloads of getDestDealList hit this URL. This one adds product_type, abroad, time and
	 * order; the four-string overload sends only type, id, count and page.
	 */
	public static HttpTaskParams getDestDealList(String type, String id, String count, String page, String special_type, String abroad, String time, String order) {
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_GET_DEST_TICKETS_FREEWALKER);
		params.addParam("type", type);
		params.addParam("id", id);
		params.addParam("count", count);
		params.addParam("page", page);
		params.addParam("product_type", special_type);
		// abroad passes through TextUtil.filterNull. time and order pass through
		// TextUtil.filterEmpty with "1" as the second argument.
		params.addParam("abroad", TextUtil.filterNull(abroad));
		params.addParam("time", TextUtil.filterEmpty(time, "1"));
		params.addParam("order", TextUtil.filterEmpty(order, "1"));
		return params;
	}

	public static HttpTaskParams getDestDealLocalList(String type, String id, String count, String page, String special_type, String abroad, String time,
			String order) {
		// The body matches the eight-argument getDestDealList key for key; only the endpoint
		// constant differs.
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_GET_DEST_LOCAL);
		params.addParam("type", type);
		params.addParam("id", id);
		params.addParam("count", count);
		params.addParam("page", page);
		params.addParam("product_type", special_type);
		params.addParam("abroad", TextUtil.filterNull(abroad));
		params.addParam("time", TextUtil.filterEmpty(time, "1"));
		params.addParam("order", TextUtil.filterEmpty(order, "1"));
		return params;
	}

	public static HttpTaskParams getPoiListDealList(String id, int poiLevel, String count, String page) {
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_GET_POILIST);
		params.addParam("city_id", id);
		// The int level is sent as text under "type", for example poiLevel 2 becomes "2", and id
		// is sent under "city_id".
		params.addParam("type", poiLevel + "");
		params.addParam("count", count);
		params.addParam("page", page);
		return params;
	}

	public static HttpTaskParams getDealProdcut(String proid) {
		final HttpTaskParams params = getBasePostParams(URL_DISCOUNT_GET_DEAL_PRODUCT);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		params.addParam("id", proid);
		return params;
	}

	public static HttpTaskParams getDepartureDate(String pid) {
		final HttpTaskParams params = getBasePostParams(URL_DISCOUNT_DEPARTURE_DATE);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		params.addParam("pid", pid);
		params.addParam("is_show_all", "1");
		return params;
	}

	/**
	 * The input's bytes use the platform default charset, so the same text can hash differently on
	 * devices with different defaults. Any exception, including a null plainText raising a
	 * NullPointerException inside the try, is printed, and the method then returns null.
	 */
	private static String md5(String plainText) {
		try {
			final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
			final MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			final byte b[] = md.digest();
			final int j = b.length;
			// An MD5 digest is 16 bytes, so the result is 32 lowercase hex characters: two per
			// byte, high nibble first.
			final char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				final byte byte0 = b[i];
				// A byte promotes to a sign-extended int before the shift, so the mask keeps only
				// the high nibble. Byte 0xAB (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and
				// masks to 0xA, giving 'a'; the low nibble 0xB then gives 'b'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String getRandomText() {
		// The table holds 36 single-character strings: 26 lowercase letters followed by 10 digits.
		final String[] Sum = { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z",
				"0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
		// Math.random() lies in [0, 1), so the product lies in [0, 36) and the cast always yields
		// an index from 0 to 35. The four draws are independent, so characters may repeat, giving
		// 36^4 = 1,679,616 possible results.
		final int first = (int)(Math.random() * 36);
		final int secend = (int)(Math.random() * 36);
		final int three = (int)(Math.random() * 36);
		final int four = (int)(Math.random() * 36);
		return Sum[first] + Sum[secend] + Sum[three] + Sum[four];
	}

	public static HttpTaskParams getOrderList(int nPage, int pageSize, String strType) {
		final HttpTaskParams params = getBasePostParams(URL_USERDEAL_ORDER_LIST);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		// A page size of 0 is replaced by "10", while any other value is sent as is; 20 sends "20"
		// and -5 sends "-5".
		params.addParam("pageSize", pageSize == 0 ? "10" : pageSize + "");
		params.addParam("page", "" + nPage);
		params.addParam("type", strType);

		return params;
	}

	public static HttpTaskParams getOrderComment(String strOrderId, String strText, int nStar) {
		final HttpTaskParams params = getBasePostParams(URL_ORDER_COMMENT);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		// The star rating goes out as its decimal text. This builder has no image field, unlike
		// getOrderCommentParams further down.
		params.addParam("star", nStar + "");
		params.addParam("comment", strText);
		params.addParam("oid", strOrderId);
		return params;
	}

	public static HttpTaskParams getOrderStatusCnt() {
		final HttpTaskParams params = getBaseGetParams(URL_ORDER_STATUS_COUNT);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 获取订单信息
	 * @param orderId
	 */
	public static HttpTaskParams getOrderInfoById(String orderId) {
		final HttpTaskParams htpParams = getBasePostParams(URL_DISCOUNT_GET_ORDER_INFO_BYID);
		htpParams.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		htpParams.addParam("order_id", orderId);
		return htpParams;
	}

	public static HttpTaskParams getDeleteOrderByOrderId(String orderId) {
		final HttpTaskParams htpParams = getBasePostParams(URL_USERDEAL_ORDER_DEL);
		htpParams.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		htpParams.addParam("id", orderId);
		return htpParams;
	}

	/**
	 * This is the four-string overload of getDestDealList. Java tells the four overloads apart by
	 * argument count and types: (String), (String, String, int, int) and two all-String versions
	 * with four and eight arguments.
	 */
	public static HttpTaskParams getDestDealList(String type, String id, String count, String page) {
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_GET_DEST_TICKETS_FREEWALKER);
		params.addParam("type", type);
		params.addParam("id", id);
		params.addParam("count", count);
		params.addParam("page", page);
		return params;
	}

	/**
	 * Unlike the eight-argument getDestDealLocalList, this one sends no "type" key.
	 */
	public static HttpTaskParams getDestDealLocalList(String id, String count, String page) {
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_GET_DEST_LOCAL);
		params.addParam("id", id);
		params.addParam("count", count);
		params.addParam("page", page);
		return params;
	}

	public static HttpTaskParams getPoiDealList(String city_id, String poi_id, String count, String page) {
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_GET_POI_LIST);
		params.addParam("city_id", city_id);
		params.addParam("poi_id", poi_id);
		params.addParam("count", count);
		params.addParam("page", page);
		return params;
	}

	public static HttpTaskParams getUpdateOrderStatus(String out_trade_no) {
		final HttpTaskParams htpParams = getBasePostParams(URL_DISCOUNT_UPDATE_ORDER_STATUS);
		htpParams.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		htpParams.addParam("out_trade_no", out_trade_no);
		return htpParams;
	}

	public static HttpTaskParams getHotSearchData() {
		final HttpTaskParams params = getBaseGetParams(URL_GET_HOT_SEARCH);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		// The cache key is the bare URL and leaves out the token, so hot-search requests from
		// different users build the same key string.
		params.setCacheKey(URL_GET_HOT_SEARCH);

		return params;
	}

	/**
	 * 获取所有的出行人信息
	 */
	public static HttpTaskParams getAllTraveller() {
		final HttpTaskParams params = getBaseGetParams(URL_TRAVELLER_GET_ALL);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * 添加或修改出行人
	 * @param bean
	 * @param source
	 */
	public static Map<String, String> AddOrMedefyTraveller(TravellerBean bean, String source) {
		// This returns a plain map rather than HttpTaskParams, so the caller supplies the
		// endpoint. The bean must be non-null, because each of its getters is called
		// unconditionally.
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// Every traveller field is copied whether or not it is set. Keys are the server's
		// spellings, including "nationnality", and must not be renamed.
		params.put("id", bean.getId());
		params.put("isadult", bean.getIsadult());
		params.put("sex", bean.getSex());
		params.put("nationnality", bean.getNationnality());
		params.put("firstname", bean.getFirstname());
		params.put("firstname_en", bean.getFirstname_en());
		params.put("lastname", bean.getLastname());
		params.put("lastname_en", bean.getLastname_en());
		params.put("identity_type", bean.getIdentity_type());
		params.put("identity_num", bean.getIdentity_num());
		params.put("identity_place", bean.getIdentity_place());
		params.put("identity_validity", bean.getIdentity_validity());
		params.put("birth_place", bean.getBirth_place());
		params.put("birthday", bean.getBirthday());
		params.put("source", source);

		return params;

	}

	public static HttpTaskParams delTraveller(String id) {
		final HttpTaskParams params = getBasePostParams(URL_TRAVELLER_DELETE_URL);
		params.addParam("id", id);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	public static Map<String, String> getOrderRefundInfo(String orderId) {
		// Like the traveller builder, the refund builders return bare maps holding the token and
		// the order id under "order_id".
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("order_id", orderId);
		return params;
	}

	public static Map<String, String> postApplayRefund(String order_id, String cancel_remark, String refund_desc) {
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("order_id", order_id);
		// The cancel_remark argument is sent under the key "remark".
		params.put("remark", cancel_remark);
		params.put("refund_desc", refund_desc);
		return params;
	}

	public static HttpTaskParams getCouponList(String status, String cid, String price, int curPage, int rowsPerPage) {
		final HttpTaskParams params = getBaseGetParams(URL_GET_COUPONLIST);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		// status is always sent. cid and price are added only when non-empty, so an empty coupon
		// filter omits those keys rather than sending blanks.
		params.addParam("status", status);
		if (!TextUtil.isEmpty(cid)) {
			params.addParam("cid", cid);
		}
		if (!TextUtil.isEmpty(price)) {
			params.addParam("price", price);
		}
		params.addParam("page", String.valueOf(curPage));
		params.addParam("rows_per_page", String.valueOf(rowsPerPage));
		return params;
	}

	public static HttpTaskParams postAddCoupon(String id, String pwd, String cid, String price) {
		final HttpTaskParams htpParams = getBasePostParams(URL_POST_ADD_COUPON);
		htpParams.addParam("id", id);
		htpParams.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		htpParams.addParam("pwd", pwd);
		// As in getCouponList, cid and price are optional while id and pwd are always sent.
		if (!TextUtil.isEmpty(cid)) {
			htpParams.addParam("cid", cid);
		}
		if (!TextUtil.isEmpty(price)) {
			htpParams.addParam("price", price);
		}
		return htpParams;
	}

	public static HttpTaskParams getProductFields(String cid, String price, int quantity) {
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_GET_PRODUCT_FILEDS);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		// cid and price are sent even when empty here, unlike the coupon builders. The quantity
		// becomes the "num" key.
		params.addParam("cid", cid);
		params.addParam("price", price);
		params.addParam("num", String.valueOf(quantity));
		return params;
	}

	public static HttpTaskParams getAds(String pos) {
		final HttpTaskParams params = getBaseGetParams(URL_DISCOUNT_GET_ADS);
		params.addParam("pos", pos);
		return params;
	}

	public static HttpTaskParams getAdsOfPaySuccess(String logId) {
		// This reuses getAds with the fixed position "pay_callback" and then adds the log id, so
		// it shares getAds' GET base and endpoint.
		final HttpTaskParams params = getAds("pay_callback");
		params.addParam("lid", logId);
		return params;
	}

	/**
	 * 根据房价和数量等条件返回预定金额
	 * @param pid
	 * @param index
	 * @param rooms
	 * @param couponId
	 * @param promoCode
	 */
	public static HttpTaskParams getOrderPrice(String pid, int index, int rooms, String couponId, String promoCode) {
		final HttpTaskParams params = getBasePostParams(URL_GET_ORDER_PRICE);
		params.addParam("oauth_token", QaApplication.getUserManager().getUserToken());
		// The argument named pid is sent as "cid" and index as "num". The coupon and promo values
		// are added even when null or empty.
		params.addParam("cid", pid);
		params.addParam("num", String.valueOf(index));
		params.addParam("rooms", String.valueOf(rooms));
		params.addParam("coupon_id", couponId);
		params.addParam("promo_code", promoCode);

		return params;
	}

	/**
	 * 快速预定获取验证码
	 * @param phone
	 * @param areaCode
	 */
	public static HttpTaskParams getQuickBuyVerifyCode(String phone, String areaCode) {
		// The method delegates with codetype fixed to "quickbuy", so the phone and area-code
		// handling stays in one place.
		return getPhoneVerifycode(phone, areaCode, "quickbuy");
	}

	/**
	 * 手机注册、绑定等发送验证码的接口
	 * @param phone
	 * @param areacode
	 * @param codetype
	 */
	public static HttpTaskParams getPhoneVerifycode(String phone, String areacode, String codetype) {
		final HttpTaskParams htpParams = getBaseGetParams(URL_GET_PHONE_VERIFY_CODE);
		htpParams.addParam("phone", phone);
		// The area code is sent under the key "nationcode".
		htpParams.addParam("nationcode", areacode);
		htpParams.addParam("codetype", codetype);
		return htpParams;
	}

	// ----------------Native Map转换----------------//
	public static Map<String, String> getDeleteOrderByOrderIdParams(String orderId) {
		// This mirrors getDeleteOrderByOrderId's keys, but no endpoint is attached, so the caller
		// must pair it with URL_USERDEAL_ORDER_DEL.
		final Map<String, String> htpParams = getBaseParams();
		htpParams.put("oauth_token", QaApplication.getUserManager().getUserToken());
		htpParams.put("id", orderId);
		return htpParams;
	}

	public static Map<String, String> getOrderInfoByIdParams(String orderId) {
		final Map<String, String> htpParams = getBaseParams();
		htpParams.put("oauth_token", QaApplication.getUserManager().getUserToken());
		htpParams.put("order_id", orderId);
		return htpParams;
	}

	public static HttpTaskParams getFilterAllPlaces() {
		final HttpTaskParams params = getBaseGetParams(HttpApi.URL_GET_FILTER_ALL_PLACES);
		// The URL is qualified with HttpApi here, and the cache key is fixed because the request
		// carries no arguments.
		params.setCacheKey(HttpApi.URL_GET_FILTER_ALL_PLACES);
		return params;
	}

	/**
	 * This is the map form of getDestDealList: country_id again goes under "type", the ints are
	 * converted to text and the current token is added.
	 */
	public static Map<String, String> getDestDealList(String country_id, String id, int page, int count) {
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("type", country_id);
		params.put("id", id);
		params.put("page", page + "");
		params.put("count", count + "");
		return params;
	}

	public static Map<String, String> getCouponListParams(String status, String cid, String price, int curPage, int rowsPerPage) {
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("status", status);
		// The conditional cid and price keys follow the same rules as getCouponList, so both forms
		// send identical keys for identical input.
		if (!TextUtil.isEmpty(cid)) {
			params.put("cid", cid);
		}
		if (!TextUtil.isEmpty(price)) {
			params.put("price", price);
		}
		params.put("page", String.valueOf(curPage));
		params.put("rows_per_page", String.valueOf(rowsPerPage));
		return params;
	}

	public static Map<String, String> getRecommendDealListParams(int nPage, int pageSize) {
		final Map<String, String> params = getBaseParams();
		params.put("page", "" + nPage);
		params.put("pageSize", "" + pageSize);
		return params;
	}

	public static Map<String, String> getDealDetailByIdParams(String deal_id, String userToken, String jumpTag) {
		// The jumpTag goes to the one-argument getBaseParams overload, matching
		// getDealDetailById's use of the two-argument POST factory. The token is the caller's.
		final Map<String, String> params = getBaseParams(jumpTag);
		params.put("id", deal_id);
		params.put("oauth_token", userToken);
		return params;

	}

	public static Map<String, String> getHotCountryParams() {
		return getBaseParams();
	}

	public static Map<String, String> getDestDealListParams(String country_id) {
		final Map<String, String> params = getBaseParams();
		params.put("type", country_id);
		return params;
	}

	public static Map<String, String> getAllTravellerParams() {
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	public static Map<String, String> getLastminuteHomeDataParams() {
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// Unlike getLastminuteHomeData, this map also sends a fixed "from_key" literal along with
		// the token.
		params.put("from_key", "qyerandroid-shop-hotelicon");
		return params;
	}

	public static Map<String, String> getMarketFetchParams() {
		// Each put gives FetchUtil an endpoint, a label and key-value Pairs for one request.
		// build() runs last to turn both entries into a single map, and the token is read when
		// this method runs.
		return new FetchUtil()
				.put(HttpApi.URL_MARKET_ENTRY_HOTEL, "market_home", Pair.create("oauth_token", QaApplication.getUserManager().getUserToken()), Pair.create("from_key", "qyerandroid-shop-hotelicon"))
				.put(HttpApi.URL_GET_CONFIG, "mini_program", Pair.create("key", "qyer_app_discount-miniapp_path"))
				.build();
	}

	public static Map<String, String> getLastminuteHomeProductMoreDataParams(int page, int pageSize) {
		final Map<String, String> params = getBaseParams();
		// This keeps the same one-lower page conversion as getLastminuteHomeProductMoreData, so
		// page 1 is sent as "0".
		params.put("page", "" + (page - 1));
		params.put("pageSize", "" + pageSize);
		return params;
	}

	public static Map<String, String> getFavoriteListParams(int page, String pos, int pageSize) {
		final Map<String, String> params = getBaseParams();
		params.put("pos", pos);
		params.put("page", page + "");
		params.put("page_size", pageSize + "");
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("is_show_pay", "1");
		params.put("is_show_supplier", "1");
		return params;
	}

	public static Map<String, String> getOrderListParams(int nPage, int pageSize, String strType) {
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		// The page-size rule matches getOrderList: 0 becomes "10" and any other value is sent
		// unchanged.
		params.put("pageSize", pageSize == 0 ? "10" : pageSize + "");
		params.put("page", "" + nPage);
		params.put("type", strType);
		return params;
	}

	public static Map<String, String> getDestDealLocalListParams(String type, String id, String count, String page, String special_type, String abroad,
			String time, String order) {
		final Map<String, String> params = getBaseParams();
		params.put("type", type);
		params.put("id", id);
		params.put("count", count);
		params.put("page", page);
		params.put("product_type", special_type);
		// abroad, time and order go through the same TextUtil calls as the eight-argument
		// getDestDealLocalList, so both forms stay in step.
		params.put("abroad", TextUtil.filterNull(abroad));
		params.put("time", TextUtil.filterEmpty(time, "1"));
		params.put("order", TextUtil.filterEmpty(order, "1"));
		return params;
	}

	public static Map<String, String> getOrderInfoByIdPaySuccess(String orderId, boolean includeAds) {
		final Map<String, String> htpParams = getBaseParams();
		htpParams.put("oauth_token", QaApplication.getUserManager().getUserToken());
		htpParams.put("order_id", orderId);
		// When includeAds is false the key is left out entirely rather than sent as "0".
		if (includeAds) {
			htpParams.put("include_ad", "1");
		}
		return htpParams;
	}

	public static Map<String, String> getFilterAllPlacesParams() {
		return getBaseParams();
	}

	public static Map<String, String> getOrderStatusCntParams() {
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	/**
	 * One map serves both adding and removing a favourite. The endpoint the caller uses decides
	 * which action happens.
	 */
	public static Map<String, String> getFavDealAddOrDelParams(String deal_id) {
		final Map<String, String> params = getBaseParams();
		params.put("id", deal_id);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	public static Map<String, String> getOrderCommentParams(String strOrderId, String strText, int nStar, String img_arr) {
		final Map<String, String> params = getBaseParams();
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("star", nStar + "");
		params.put("comment", strText);
		params.put("oid", strOrderId);
		// Images are attached only when img_arr is non-empty by TextUtil.isNotEmpty. Otherwise the
		// map matches getOrderComment's keys.
		if (TextUtil.isNotEmpty(img_arr)) {
			params.put("img_arr", img_arr);
		}
		return params;
	}

	public static Map<String, String> postAddCouponParams(String id, String pwd, String cid, String price) {
		final Map<String, String> params = getBaseParams();
		params.put("id", id);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		params.put("pwd", pwd);
		if (!TextUtil.isEmpty(cid)) {
			params.put("cid", cid);
		}
		if (!TextUtil.isEmpty(price)) {
			params.put("price", price);
		}
		return params;
	}

	public static Map<String, String> delTravellerParams(String id) {
		final Map<String, String> params = getBaseParams();
		params.put("id", id);
		params.put("oauth_token", QaApplication.getUserManager().getUserToken());
		return params;
	}

	public static Map<String, String> getJnDealCount(String country_id) {
		final Map<String, String> params = getBaseParams();
		params.put("country_id", country_id);
		// city_id is always sent, as an empty string, whatever country is requested.
		params.put("city_id", "");
		return params;
	}

	/**
	 * 获取服务器时间
	 */
	public static Map<String, String> getServerTimeParams() {
		return getBaseParams();
	}

	public static Map<String, String> getUpdateOrderStatusParams(String out_trade_no) {
		final Map<String, String> htpParams = getBaseParams();
		htpParams.put("oauth_token", QaApplication.getUserManager().getUserToken());
		htpParams.put("out_trade_no", out_trade_no);
		return htpParams;
	}

	/**
	 * All four arguments are always sent; the ints are converted to decimal text.
	 */
	public static Map<String, String> getQyerFeaturedDealParams(String country_id, String city_id, int nPage, int count) {
		final Map<String, String> params = getBaseParams();
		params.put("country_id", country_id);
		params.put("city_id", city_id);
		params.put("page", "" + nPage);
		params.put("count", "" + count);
		return params;
	}

	public static Map<String, String> getQyerCityFunParams(String identity, int page, int count, String jumpType) {
		final Map<String, String> params = getBaseParams();
		// The "identify" key is added only when jumpType equals "theme" and identity is non-empty.
		// For example, jumpType "city" with identity "7" sends just page and count.
		if (TextUtil.isNotEmpty(jumpType) && jumpType.equals("theme") && TextUtil.isNotEmpty(identity)) {
			params.put("identify", identity);
		}
		params.put("page", page + "");
		params.put("count", count + "");
		return params;
	}

}
