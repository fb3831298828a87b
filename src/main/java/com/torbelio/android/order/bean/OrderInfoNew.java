/*
 * Holds one order's details as a serializable bean: identifiers, status, prices and price rows,
 * goods and supplier lists, payment options, hotel data, action URLs, recommendations, and other
 * orders of the same group nested as further OrderInfoNew objects. The status is kept as a raw int
 * and turned into OrderStatusEnum on each read, so an unknown code comes back as NONE. Several
 * flags arrive as strings and are read through boolean helpers that treat only "1" as true. Some
 * string fields pass through TextUtil.filterNull when set and others when read, so whether a
 * getter can return null depends on the field. The label constants at the end hold the Chinese
 * texts for order action buttons.
 */
package com.torbelio.android.order.bean;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.bean.deal.DealItem;
import com.torbelio.android.order.bean.deal.DesCountryCommonBean;
import com.torbelio.android.order.bean.hotel.HotelCancelPolicy;
import com.torbelio.android.order.bean.hotel.HotelInfo;
import com.torbelio.android.order.bean.hotel.HotelOrderInfo;
import com.torbelio.android.order.bean.hotel.HotelOrderQuestion;
import com.torbelio.android.order.bean.hotel.HotelTourist;
import com.torbelio.android.order.bean.hotel.NoticeInfo;
import com.torbelio.android.order.bean.user.UserJsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderInfoNew implements Serializable {

    /**
     * getSerialVersionUID returns this same value as a literal, so the two must be changed
     * together.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";// 订单ID
    private String order_id = "";// 订单order_id
    /**
     * List and object fields with no initializer, like these, start null, while most string fields
     * start as empty strings.
     */
    private ArrayList<OrderInfoGoods> goods;
    private ArrayList<OrderInfoSupplierNew> suppliers;
    /**
     * -1 is the code of OrderStatusEnum.NONE, so a fresh object reports NONE until setStatus is
     * given a known code.
     */
    private int status = -1; // 订单状态
    private ArrayList<OrderInfoBill> bills;

    private String status_txt = "";// 订单状态描述
    /**
     * Kept as text; isRefundable counts only "1", so the default "0" means not refundable.
     */
    private String is_refundable = "0";// 是否支持退款

    private ArrayList<OrderPrice> price_list;// 订单价格明细列表

    /**
     * AVAILABLE_PAYMENT_METHOD 可用支付方式 pay_credit:线上支付 paypal_direct:paypal支付 official_credit:实体店支付
     * alipay_direct:支付宝支付
     */
    private ArrayList<String> available_payment_method;

    private String access_token = "";


    private String itBPayTime = "";// 剩余支付时间

    /**
     * Defaults to false until setCan_review is called.
     */
    private boolean can_review;// 能否写评论


    /**
     * 确认函
     */
    private String confirmation = "";

    /**
     * 填写信息链接
     */
    private String info_fill_url = "";

    /**
     * 退款详情链接
     */
    private String refund_detail_url = "";

    /**
     * 退款补充链接
     */
    private String refund_supplement_url = "";

    /**
     * 出行日期
     */
    private String start_date = "";

    /**
     * 保险PDF链接
     */
    private String insurance_pdf_url = "";

    /**
     * 是否acco 相关
     */
    private String is_hotel = "";
    private String payment_method = "";
    private HotelOrderInfo hotel_order_info;
    private HotelInfo hotel_info;
    private List<HotelCancelPolicy> cancel_policy;
    private List<HotelOrderQuestion> question_list;
    /**
     * Two-level list of HotelTourist; both the outer list and any inner list may be null, since
     * nothing here creates them.
     */
    private List<List<HotelTourist>> tourist;
    private List<OrderPaySuccessAd> ad_pay_banner;
    private OrderCutPriceInfo hack_coupon_info;
    /**
     * is_show_hack holds the raw flag and isShowHack a derived boolean; the boolean changes only
     * inside setIs_show_hack, so it stays false unless that setter runs.
     */
    private String is_show_hack;
    private boolean isShowHack;
    private String hack_btn_txt;
    private String hack_url;
    private List<DesCountryCommonBean> recommend_fields;
    private List<DealItem> recommend_products;
    private UserJsonBean loginuserinfo;

    private OrderInfoUserMessage user_message;

    private Map<String, String> available_payment_method_msg;

    /**
     * 获取价格明细
     */
    private String price_detail_url = "";

    /**
     * 取消订单
     */
    private String cancel_url = "";

    /**
     * 重发旅行信息函
     */
    private String resend_confirmation_url = "";

    /**
     * 获取发票
     */
    private String invoice_url = "";

    private String payment_method_txt = "";

    private String price_list_txt = "";


    /**
     * 是否为（待成团/待出团）标记
     */
    private String is_group_mode = "";

    /**
     * 待成团/待出团后台标记
     */
    private OrderGroupInfo group_info;

    /**
     * 团出行的出游人拼。
     */
    private List<OrderInfoNew> other_order_infos;

    /**
     * 提示信息内容。
     */
    private NoticeInfo notice_info;

    private ProductBasicInfo basic;
    private OrderPriceInfo price_info;

    /**
     * These values are stored as text, not numbers; every getter among them except
     * getOrder_detail_url passes the value through TextUtil.filterNull.
     */
    private String sub_total_price = "";// 商品小计
    private String coupon_id = ""; // 优惠券id列表
    private String coupon_discount = ""; // 优惠券抵扣金额
    private String excl_discount = ""; // 礼包抵扣金额
    private String total_price = "";
    private String payment_time = "";// 支付时间
    private String order_detail_url = "";
    private String submit_time = "";
    private String countDown = "";

    /**
     * 订单是否已经支付—已支付，保险出单，成功，待出行，已出行
     *
     * @return true为已出单
     */
    public boolean isPaySuccess() {
        // True only for codes 5, 12, 13, 14 and 15. Example: status 14 maps to
        // ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START and gives true, while 6 (refund success),
        // 20 and any unknown code (mapped to NONE) give false. Each comparison calls getStatus
        // again, and each call rescans the enum.
        return getStatus() == OrderStatusEnum.ORDER_STATUS_PAY_OK
                || getStatus() == OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO || getStatus() == OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS
                || getStatus() == OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START
                || getStatus() == OrderStatusEnum.ORDER_STATUS_PAY_SUCCESS_AND_CONFIRMED_STARTED;
    }

    /**
     * Returns the literal 1L rather than reading serialVersionUID.
     */
    public static long getSerialVersionUID() {
        return 1L;
    }

    /**
     * 订单状态
     */
    public enum OrderStatusEnum {

        /**
         * Codes are not contiguous: 8, 9 and 16 to 19 have no constant, so valueOfCode maps them
         * to NONE, the same as -1.
         */
        NONE(-1)// 无订单的状态
        , ORDER_STATUS_PAY_NO(0)// 待支付
        , ORDER_STATUS_CLOSED(1)// 已关闭
        , ORDER_STATUS_REFUNDING(2)// 待退款
        , ORDER_STATUS_SUPPLIER_AGREE_REFUND(3)// 供应商通过退票申请
        , ORDER_STATUS_SUPPLIER_RUFUSE_REFUND(4)// 供应商拒绝退票
        , ORDER_STATUS_PAY_OK(5)// 已支付
        , ORDER_STATUS_REFUND_SUCCESS(6)// 退款成功
        , ORDER_STATUS_PAY_OUT_TIME(7)// 支付过期

        , ORDER_STATUS_OUT_TIME_LESS_THAN_7_DAYS(10)// < 7天，已经过期
        , ORDER_STATUS_OUT_TIME_MORE_THAN_7_DAYS(11)// > 7天，已经过期
        , ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO(12)//保险出单并已填写出行人信息
        , ORDER_STATUS_PAY_SUCCESS(13)
        , ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START(14)//保险出单、已确认函，未出行
        , ORDER_STATUS_PAY_SUCCESS_AND_CONFIRMED_STARTED(15)//保险出单、已确认函已出行
        , ORDER_STATUS_CONFIRMED_REFUND_AND_FILL_INFO(20)
        ;

        private int code;

        public int getCode() {
            return code;
        }

        OrderStatusEnum(int code) {
            this.code = code;
        }

        /**
         * Linear scan over values(), which returns a new array on each call; the first constant
         * whose code matches is returned, otherwise NONE. Example: 12 gives
         * ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO, 9 gives NONE. Each code appears once, so the
         * first match is the only match.
         */
        public static OrderStatusEnum valueOfCode(int code) {
            for (OrderStatusEnum ose : values()) {
                if (ose.getCode() == code) {
                    return ose;
                }
            }
            return NONE;
        }
    }

    public String getIs_hotel() {
        return is_hotel;
    }

    /**
     * @return true为单品
     */
    public boolean isHotel() {
        // Compares with the literal first, so a null is_hotel yields false instead of throwing;
        // only the exact string "1" counts.
        return "1".equals(is_hotel);
    }

    public void setIs_hotel(String is_hotel) {
        this.is_hotel = is_hotel;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public HotelOrderInfo getHotel_order_info() {
        return hotel_order_info;
    }

    public void setHotel_order_info(HotelOrderInfo hotel_order_info) {
        this.hotel_order_info = hotel_order_info;
    }

    public HotelInfo getHotel_info() {
        return hotel_info;
    }

    public void setHotel_info(HotelInfo hotel_info) {
        this.hotel_info = hotel_info;
    }

    public List<HotelCancelPolicy> getCancel_policy() {
        return cancel_policy;
    }

    public void setCancel_policy(List<HotelCancelPolicy> cancel_policy) {
        this.cancel_policy = cancel_policy;
    }

    public List<HotelOrderQuestion> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<HotelOrderQuestion> question_list) {
        this.question_list = question_list;
    }

    public List<List<HotelTourist>> getTourist() {
        return tourist;
    }

    public void setTourist(List<List<HotelTourist>> tourist) {
        this.tourist = tourist;
    }

    public List<OrderPaySuccessAd> getAd_pay_banner() {
        return ad_pay_banner;
    }

    public void setAd_pay_banner(List<OrderPaySuccessAd> ad_pay_banner) {
        this.ad_pay_banner = ad_pay_banner;
    }

    public OrderCutPriceInfo getHack_coupon_info() {
        return hack_coupon_info;
    }

    public void setHack_coupon_info(OrderCutPriceInfo hack_coupon_info) {
        this.hack_coupon_info = hack_coupon_info;
    }

    public String getIs_show_hack() {
        return is_show_hack;
    }

    public void setIs_show_hack(String is_show_hack) {
        this.is_show_hack = is_show_hack;
        // Keeps the derived boolean in step with the raw flag; a null or any value other than "1"
        // makes it false.
        isShowHack = "1".equals(is_show_hack);
    }

    public boolean isShowHack() {
        return isShowHack;
    }

    public String getHack_btn_txt() {
        return hack_btn_txt;
    }

    public void setHack_btn_txt(String hack_btn_txt) {
        this.hack_btn_txt = hack_btn_txt;
    }

    public String getHack_url() {
        return hack_url;
    }

    public void setHack_url(String hack_url) {
        this.hack_url = hack_url;
    }

    public String getInsurance_pdf_url() {
        return insurance_pdf_url;
    }

    public void setInsurance_pdf_url(String insurance_pdf_url) {
        this.insurance_pdf_url = insurance_pdf_url;
    }

    public OrderInfoUserMessage getUser_message() {
        return user_message;
    }

    public void setUser_message(OrderInfoUserMessage user_message) {
        this.user_message = user_message;
    }

    public String getRefund_supplement_url() {
        return refund_supplement_url;
    }

    public void setRefund_supplement_url(String refund_supplement_url) {
        // Filtered when stored, as are the setters of refund_detail_url, info_fill_url,
        // confirmation, status_sub_txt and access_token, so their getters return the field
        // unchanged.
        this.refund_supplement_url = TextUtil.filterNull(refund_supplement_url);
    }

    public String getRefund_detail_url() {
        return refund_detail_url;
    }

    public void setRefund_detail_url(String refund_detail_url) {
        this.refund_detail_url = TextUtil.filterNull(refund_detail_url);
    }

    public String getInfo_fill_url() {
        return info_fill_url;
    }

    public void setInfo_fill_url(String info_fill_url) {
        this.info_fill_url = TextUtil.filterNull(info_fill_url);
    }

    public String getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = TextUtil.filterNull(confirmation);
    }

    public String getStatus_sub_txt() {
        return status_sub_txt;
    }

    public void setStatus_sub_txt(String status_sub_txt) {
        this.status_sub_txt = TextUtil.filterNull(status_sub_txt);
    }

    /**
     * Declared after its accessors, which Java allows; like its neighbours it starts as an empty
     * string.
     */
    private String status_sub_txt = "";

    public List<DesCountryCommonBean> getRecommend_fields() {
        return recommend_fields;
    }

    public void setRecommend_fields(List<DesCountryCommonBean> recommend_fields) {
        this.recommend_fields = recommend_fields;
    }

    public List<DealItem> getRecommend_products() {
        return recommend_products;
    }

    public void setRecommend_products(List<DealItem> recommend_products) {
        this.recommend_products = recommend_products;
    }

    public UserJsonBean getLoginuserinfo() {
        return loginuserinfo;
    }

    public void setLoginuserinfo(UserJsonBean loginuserinfo) {
        this.loginuserinfo = loginuserinfo;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = TextUtil.filterNull(access_token);
    }

    public Map<String, String> getAvailable_payment_method_msg() {
        return available_payment_method_msg;
    }

    public void setAvailable_payment_method_msg(Map<String, String> available_payment_method_msg) {
        this.available_payment_method_msg = available_payment_method_msg;
    }

    public String getPrice_detail_url() {
        return price_detail_url;
    }

    public void setPrice_detail_url(String price_detail_url) {
        // price_detail_url, cancel_url, resend_confirmation_url and invoice_url are stored and
        // returned without filterNull, so they hold null if a setter is given null.
        this.price_detail_url = price_detail_url;
    }

    public String getCancel_url() {
        return cancel_url;
    }

    public void setCancel_url(String cancel_url) {
        this.cancel_url = cancel_url;
    }

    public String getResend_confirmation_url() {
        return resend_confirmation_url;
    }

    public void setResend_confirmation_url(String resend_confirmation_url) {
        this.resend_confirmation_url = resend_confirmation_url;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    public String getPayment_method_txt() {
        return payment_method_txt;
    }

    public void setPayment_method_txt(String payment_method_txt) {
        this.payment_method_txt = payment_method_txt;
    }

    public String getId() {
        // Filtered on read instead of on write: setId stores whatever it gets, null included, and
        // only this getter filters.
        return TextUtil.filterNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return TextUtil.filterNull(order_id);
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCountDown() {
        return TextUtil.filterNull(countDown);
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getCoupon_id() {
        return TextUtil.filterNull(coupon_id);
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getSub_total_price() {
        return TextUtil.filterNull(sub_total_price);
    }

    public void setSub_total_price(String sub_total_price) {
        this.sub_total_price = sub_total_price;
    }

    public String getCoupon_discount() {
        return TextUtil.filterNull(coupon_discount);
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getExcl_discount() {
        return TextUtil.filterNull(excl_discount);
    }

    public void setExcl_discount(String excl_discount) {
        this.excl_discount = excl_discount;
    }

    public String getTotal_price() {
        return TextUtil.filterNull(total_price);
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPayment_time() {
        return TextUtil.filterNull(payment_time);
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public ArrayList<OrderInfoGoods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<OrderInfoGoods> goods) {
        this.goods = goods;
    }

    public ArrayList<OrderInfoSupplierNew> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(ArrayList<OrderInfoSupplierNew> suppliers) {
        this.suppliers = suppliers;
    }

    public OrderStatusEnum getStatus() {
        // Converts on every call, so a code passed to setStatus takes effect at once; the raw int
        // has no getter.
        return OrderStatusEnum.valueOfCode(status);
    }

    /**
     * Accepts any int; a value with no matching constant is kept as given and read back as NONE.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<OrderInfoBill> getBills() {
        return bills;
    }

    public void setBills(ArrayList<OrderInfoBill> bills) {
        this.bills = bills;
    }

    public String getItBPayTime() {
        return itBPayTime;
    }

    public void setItBPayTime(String itBPayTime) {
        this.itBPayTime = itBPayTime;
    }


    public String getOrder_detail_url() {
        return order_detail_url;
    }

    public void setOrder_detail_url(String order_detail_url) {
        this.order_detail_url = order_detail_url;
    }

    public String getStatus_txt() {
        return TextUtil.filterNull(status_txt);
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getIs_refundable() {
        // Returns the filtered raw text, while isRefundable reads the field directly.
        return TextUtil.filterNull(is_refundable);
    }

    public void setIs_refundable(String is_refundable) {
        this.is_refundable = is_refundable;
    }

    /**
     * @return 是否可以退款
     */
    public boolean isRefundable() {
        // Same rule as isHotel: only exactly "1" counts, and null gives false.
        return "1".equals(this.is_refundable);
    }

    public ArrayList<String> getAvailable_payment_method() {
        return available_payment_method;
    }

    public void setAvailable_payment_method(ArrayList<String> available_payment_method) {
        this.available_payment_method = available_payment_method;
    }

    public String getSubmit_time() {
        return TextUtil.filterNull(submit_time);
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public ArrayList<OrderPrice> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(ArrayList<OrderPrice> price_list) {
        this.price_list = price_list;
    }

    public boolean isCan_review() {
        return can_review;
    }

    public void setCan_review(boolean can_review) {
        this.can_review = can_review;
    }

    public String getStart_date() {
        return TextUtil.filterNull(start_date);
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public ProductBasicInfo getBasic() {
        return basic;
    }

    public void setBasic(ProductBasicInfo basic) {
        this.basic = basic;
    }

    public OrderPriceInfo getPrice_info() {
        return price_info;
    }

    public void setPrice_info(OrderPriceInfo price_info) {
        this.price_info = price_info;
    }

    public String getPrice_list_txt() {
        return price_list_txt;
    }

    public void setPrice_list_txt(String price_list_txt) {
        this.price_list_txt = price_list_txt;
    }

    public String getIs_group_mode() {
        return is_group_mode;
    }

    /**
     * @return true: 待成团订单。
     */
    public boolean isGroupMode() {
        // Only exactly "1" marks group mode; null or any other text gives false.
        return "1".equals(is_group_mode);
    }

    public void setIs_group_mode(String is_group_mode) {
        this.is_group_mode = is_group_mode;
    }

    public OrderGroupInfo getGroup_info() {
        return group_info;
    }

    public void setGroup_info(OrderGroupInfo group_info) {
        this.group_info = group_info;
    }

    public List<OrderInfoNew> getOther_order_infos() {
        // Each entry is a full OrderInfoNew, so orders can nest inside orders; the list starts
        // null.
        return other_order_infos;
    }

    public void setOther_order_infos(List<OrderInfoNew> other_order_infos) {
        this.other_order_infos = other_order_infos;
    }

    public NoticeInfo getNotice_info() {
        return notice_info;
    }

    public void setNotice_info(NoticeInfo notice_info) {
        this.notice_info = notice_info;
    }


    //--------------------------------订单状态文本-----------------------

    /**
     * 立即支付
     */
    public static final String TXT_PAY_RIGHT_NOW = "立即支付";

    /**
     * 去评价
     */
    public static final String TXT_TO_REVIEW = "去评价";

    /**
     * 售后状态
     */
    public static final String TXT_TO_ASK_REFUND = "申请退款";
    public static final String TXT_TO_SEE_REFUND_DETAIL = "退款详情";

    /**
     * 出单后 - 填写信息
     */
    public static final String TXT_FILL_ORDER_INFO = "立即补充";

    /**
     * 保险出单后
     */
    public static final String TXT_TO_SEE_CONFIRMATION = "查看确认函";
    public static final String TXT_TO_SEE_INSURANCE = "查看保单";

    /**
     * 已关闭或失效是用户商品
     */
    public static final String TXT_RE_BUY_DEAL = "重新购买";

    /**
     * 删除和关闭用户订单
     */
    public static final String TXT_TO_DELETE_ORDER = "删除订单";
}
