/*
 * Builds the coupon requests for the order module without sending them. Each method fills a
 * parameter map that always carries the oauth_token from the login helper. It then hands the map
 * to OrderReqFactory, which adds the shared default parameters and track_user_id. The two
 * getCouponList overloads hit the same list URL and differ only in which deal key they send, while
 * postAddCoupon binds a coupon through a POST.
 */
package com.torbelio.android.order.http;

import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.coupon.CouponAddResponse;
import com.torbelio.android.order.bean.coupon.CouponResult;

import java.util.HashMap;
import java.util.Map;

public class CouponApi {
    /**
     * Shared by both getCouponList overloads; the base comes from OrderApi.URL_BASE.
     */
    public static String URL_GET_COUPONLIST = OrderApi.URL_BASE + "/lastminute/get_coupon_list";
    //　绑定优惠券
    public static String URL_POST_ADD_COUPON = OrderApi.URL_BASE + "/lastminute/add_coupon";

    /**
     * 城市锁定请求优惠券列表
     * @param status    	优惠券状态
     * @param city_deal_id	酒店或者城市锁定id
     * @param price			所购买的价格
     * @param page  		第几页
     * @param rows_per_page	每页几项数目
     */
    public static ObjectRequest<CouponResult> getCouponList(String status, String city_deal_id, String price,
                                                            int page, int rows_per_page){
        Map<String, String> params = new HashMap<>();
        params.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        params.put("status", status);
        // cid and price are left out entirely when TextUtil.isEmpty reports them empty, rather
        // than being sent as blank values.
        if(!TextUtil.isEmpty(city_deal_id)){
            params.put("cid", city_deal_id);
        }
        if(!TextUtil.isEmpty(price)){
            params.put("price", price);
        }
        // Paging values are sent as decimal strings, so page 2 with 20 rows becomes page=2 and
        // rows_per_page=20.
        params.put("page", String.valueOf(page));
        params.put("rows_per_page", String.valueOf(rows_per_page));

        return OrderReqFactory.newGet(URL_GET_COUPONLIST, CouponResult.class, params);
    }

    /**
     * 酒店锁定请求优惠券列表
     * @param status    	优惠券状态
     * @param hotel_confirmid	酒店id
     * @param page  		第几页
     * @param rows_per_page	每页几项数目
     */
    public static ObjectRequest<CouponResult> getCouponList(String status, String hotel_confirmid,
                                                            int page, int rows_per_page){
        Map<String, String> params = new HashMap<>();
        params.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        params.put("status", status);
        // Unlike cid in the other overload, hotel_confirmid is added without an emptiness check.
        params.put("hotel_confirmid", hotel_confirmid);
        params.put("page", String.valueOf(page));
        params.put("rows_per_page", String.valueOf(rows_per_page));

        return OrderReqFactory.newGet(URL_GET_COUPONLIST, CouponResult.class, params);
    }

    /**
     * 添加优惠券请求接口
     */
    public static ObjectRequest<CouponAddResponse> postAddCoupon(String id, String pwd, String cid, String price) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("oauth_token", OrderService.getUserLoginHelper().getAccessToken());
        params.put("pwd", pwd);
        if(!TextUtil.isEmpty(cid)){
            params.put("cid", cid);
        }
        if(!TextUtil.isEmpty(price)){
            params.put("price", price);
        }
        // Sent as POST, so these fields travel in the request body instead of the URL.
        return OrderReqFactory.newPost(URL_POST_ADD_COUPON, CouponAddResponse.class, params);
    }
}
