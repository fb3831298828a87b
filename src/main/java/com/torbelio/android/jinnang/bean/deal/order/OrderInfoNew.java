/*
 * Serializable order model combining status, price breakdown, payment data, action URLs, goods,
 * suppliers, bills, price list, user message, and post-submit recommendations with login data.
 * Status is kept as an int code and exposed as an OrderStatusEnum through valueOfCode, so unknown
 * codes fall back to NONE. Most string fields default to the empty string. Some are filtered by
 * TextUtil.filterNull on write, some on read, and a few not at all. List and object fields default
 * to null. The TXT_ constants are public Chinese label strings for order actions.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.manager.user.UserJsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *新订单对象
 */
public class OrderInfoNew implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 重新购买
     */
    public static final String TXT_RE_BUY_DEAL = "重新购买";
    /**
     * 立即支付
     */
    public static final String TXT_PAY_RIGHT_NOW = "立即支付";
    /**
     * 写评价
     */
    public static final String TXT_TO_REVIEW = "写评价";
    /**
     * 删除订单
     */
    public static final String TXT_TO_DELETE_ORDER = "删除订单";
    /**
     * 申请退款
     */
    public static final String TXT_TO_ASK_REFUND = "申请退款";
    /**
     * 查看确认函
     */
    public static final String TXT_TO_SEE_CONFIRMATION = "查看确认函";
    /**
     * 立即补充
     */
    public static final String TXT_FILL_ORDER_INFO = "立即补充";
    /**
     * 退款详情
     */
    public static final String TXT_TO_SEE_REFUND_DETAIL = "退款详情";

    /**
     * 是否可评价，api直接返回字段
     */
    private boolean can_review;

    /**
     * Stored exactly as supplied; no other field is consulted to decide reviewability.
     */
    public boolean isCan_review() {
        return can_review;
    }

    public void setCan_review(boolean can_review) {
        this.can_review = can_review;
    }

    /**
     * 退款补充资料信息
     */
    private String refund_supplement_url = "";

    public String getRefund_supplement_url() {
        return refund_supplement_url;
    }

    public void setRefund_supplement_url(String refund_supplement_url) {
        // Filtering happens on write here and in the refund-detail, info-fill, confirmation,
        // status text and token setters, so their getters return the field directly.
        this.refund_supplement_url = TextUtil.filterNull(refund_supplement_url);
    }

    /**
     * 退款详情
     */
    private String refund_detail_url = "";

    public String getRefund_detail_url() {
        return refund_detail_url;
    }

    public void setRefund_detail_url(String refund_detail_url) {
        this.refund_detail_url = TextUtil.filterNull(refund_detail_url);
    }

    /**
     * 补充资料信息
     */
    private String info_fill_url = "";

    public String getInfo_fill_url() {
        return info_fill_url;
    }

    public void setInfo_fill_url(String info_fill_url) {
        this.info_fill_url = TextUtil.filterNull(info_fill_url);
    }

    /**
     * 查看确认函
     */
    private String confirmation = "";

    public String getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = TextUtil.filterNull(confirmation);
    }

    /**
     * 订单状态描述
     */
    private String status_sub_txt = "";

    public String getStatus_sub_txt() {
        return status_sub_txt;
    }

    public void setStatus_sub_txt(String status_sub_txt) {
        this.status_sub_txt = TextUtil.filterNull(status_sub_txt);
    }

    /**
     * 您可能还想买,表单提交成功后接口返回
     */
    private List<DesCountryCommonBean> recommend_fields;
    /**
     * 类型：List，元素：DealItem 您可能还想买,表单提交成功后接口返回
     */
    private List<DealItem> recommend_products;
    /**
     * 登录信息
     */
    private UserJsonBean loginuserinfo;
    /**
     * 登录信息对应access_token
     */
    private String access_token = "";

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * order.
     */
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

    /**
     * The login user object is stored as given, while its access token is filtered on write.
     */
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


    /**
     * 订单主id
     */
    private String id = "";

    public String getId() {
        return TextUtil.filterNull(id);
    }

    /**
     * id and order_id are separate fields with their own setters; nothing here ties them together.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 订单id
     */
    private String order_id = "";
    /**
     * 订单状态
     */
    private int status = OrderStatusEnum.NONE.code;
    /**
     * 订单状态显示的中文名
     */
    private String status_txt = "";
    /**
     * 付款倒计时
     */
    private String countDown = "";
    /**
     * 订单创建时间
     */
    private String submit_time = "";

    /**
     * 优惠券: 序列id
     */
    private String coupon_id = "";
    /**
     * 商品总价: String 商品原始总价(去除优惠券、积分等其他抵扣之前的价格)
     */
    private String sub_total_price = "";
    /**
     * 优惠券抵扣金额: String
     */
    private String coupon_discount = "";
    /**
     * 积分抵扣: String
     */
    private String excl_discount = "";
    /**
     * 订单实付金额 : String
     */
    private String total_price = "";
    /**
     * 支付时间
     */
    private String payment_time = "";

    /**
     * Goods, suppliers and the user message have no default and stay null until their setters run.
     * Readers of getGoods, getSuppliers and getUser_message must therefore handle null.
     */
    private ArrayList<OrderInfoGoods> goods;
    private ArrayList<OrderInfoSupplierNew> suppliers;
    private OrderInfoUserMessage user_message;

    /**
     * Converts the stored code on every call. Code 5 gives ORDER_STATUS_PAY_OK, while a code with
     * no constant, such as 8 or 9, gives NONE, as does the default -1.
     */
    public OrderStatusEnum getStatus() {
        return OrderStatusEnum.valueOfCode(status);
    }

    /**
     * Takes the raw int, not the enum, so the setter and getter types differ; pass getCode() when
     * copying a status from an enum.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Bill list, likewise null until setBills is called.
     */
    private ArrayList<OrderInfoBill> bills;

    public ArrayList<OrderInfoBill> getBills() {
        return bills;
    }

    public void setBills(ArrayList<OrderInfoBill> bills) {
        this.bills = bills;
    }

    /**
     * Backed by itBPayTime, declared further down; returned unfiltered.
     */
    public String getItBPayTime() {
        return itBPayTime;
    }

    public void setItBPayTime(String itBPayTime) {
        this.itBPayTime = itBPayTime;
    }

    /**
     * Countdown text, filtered on read; the class neither computes nor decrements it.
     */
    public String getCountDown() {
        return TextUtil.filterNull(countDown);
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    /**
     * Static accessor for the serialization id; it does not depend on any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * 获取：订单id
     */
    public String getOrder_id() {
        return TextUtil.filterNull(order_id);
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * 获取：优惠券: 序列id
     */
    public String getCoupon_id() {
        return TextUtil.filterNull(coupon_id);
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    /**
     * 获取：商品总价
     */
    public String getSub_total_price() {
        // Subtotal, coupon discount, points discount and paid total are independent strings. This
        // class does no arithmetic between them, so their consistency depends on the values
        // supplied.
        return TextUtil.filterNull(sub_total_price);
    }

    public void setSub_total_price(String sub_total_price) {
        this.sub_total_price = sub_total_price;
    }

    /**
     * 获取：优惠券抵扣金额
     */
    public String getCoupon_discount() {
        return TextUtil.filterNull(coupon_discount);
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    /**
     * 获取：积分抵扣
     */
    public String getExcl_discount() {
        return TextUtil.filterNull(excl_discount);
    }

    public void setExcl_discount(String excl_discount) {
        this.excl_discount = excl_discount;
    }

    /**
     * 获取：订单实付金额
     */
    public String getTotal_price() {
        return TextUtil.filterNull(total_price);
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * 获取：支付时间
     */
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

    public OrderInfoUserMessage getUser_message() {
        return user_message;
    }

    public void setUser_message(OrderInfoUserMessage user_message) {
        this.user_message = user_message;
    }

    /**
     * Maps status codes to named states. The codes are not contiguous: 0 to 7, 10 to 15 and 20 are
     * defined, and NONE uses -1 as the unknown marker.
     */
    public enum OrderStatusEnum {
        /**
         * none
         */
        NONE(-1),
        /**
         * 预定未填写资料未付款
         */
        ORDER_STATUS_PAY_NO(0),
        /**
         * 预定过期已关闭
         */
        ORDER_STATUS_CLOSED(1),
        /**
         * 退款审核中
         */
        ORDER_STATUS_REFUNDING(2),
        /**
         * 供应商同意退款
         */
        ORDER_STATUS_SUPPLIER_AGREE_REFUND(3),
        /**
         * 供应商拒绝退款
         */
        ORDER_STATUS_SUPPLIER_RUFUSE_REFUND(4),
        /**
         * 已付款未出行
         */
        ORDER_STATUS_PAY_OK(5),
        /**
         * 退款成功
         */
        ORDER_STATUS_REFUND_SUCCESS(6),
        /**
         * 订单付款超时关闭
         */
        ORDER_STATUS_PAY_OUT_TIME(7),
        /**
         * 超时不足7天
         */
        ORDER_STATUS_OUT_TIME_LESS_THAN_7_DAYS(10),
        /**
         * 超时超过7天
         */
        ORDER_STATUS_OUT_TIME_MORE_THAN_7_DAYS(11),
        /**
         * 订单已完成资料填写并已付款
         */
        ORDER_STATUS_PAY_SUCCESS_AND_FILL_INFO(12),
        /**
         * 已付款未填写可填写资料
         */
        ORDER_STATUS_PAY_SUCCESS(13),
        /**
         * 已确认未开始
         */
        ORDER_STATUS_PAY_SUCCESS_CONFIRMED_NOT_START(14),
        /**
         * 已确认已开始
         */
        ORDER_STATUS_PAY_SUCCESS_AND_CONFIRMED_STARTED(15),
        /**
         * 确认函退款中并且已经填写行程信息
         */
        ORDER_STATUS_CONFIRMED_REFUND_AND_FILL_INFO(20),;

        /**
         * Fixed at construction. Each constant's code is unique, so valueOfCode finds at most one
         * match.
         */
        private int code;

        public int getCode() {
            return code;
        }

        private OrderStatusEnum(int code) {
            this.code = code;
        }

        /**
         * Scans values() linearly and returns the first constant whose code matches, or NONE when
         * none does. values() builds a new array on each call, so every lookup allocates.
         */
        public static OrderStatusEnum valueOfCode(int code) {
            OrderStatusEnum[] orderStatusEnum = OrderStatusEnum.values();
            for (OrderStatusEnum o : orderStatusEnum) {
                if (o.getCode() == code) {
                    return o;
                }
            }
            return NONE;
        }
    }

    /**
     * Null until set, like the other list fields.
     */
    private ArrayList<String> available_payment_method;

    /**
     * Defaults to "0", so an order whose refund flag is never set reports not refundable.
     */
    private String is_refundable = "0";

    /**
     * 获取：订单状态显示的中文名
     */
    public String getStatus_txt() {
        return TextUtil.filterNull(status_txt);
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    /**
     * 获取：0 不可退款 1可退款
     */
    public String getIs_refundable() {
        // Returns the flag text; isRefundable gives its boolean meaning.
        return TextUtil.filterNull(is_refundable);
    }

    public void setIs_refundable(String is_refundable) {
        this.is_refundable = is_refundable;
    }

    public boolean isRefundable() {
        // Only the exact string "1" counts. "0", any other text and null all give false, since
        // equals is called on the literal.
        return "1".equals(is_refundable);
    }

    public ArrayList<String> getAvailable_payment_method() {
        return available_payment_method;
    }

    public void setAvailable_payment_method(ArrayList<String> available_payment_method) {
        this.available_payment_method = available_payment_method;
    }

    /**
     * Payment time string read and written through getItBPayTime and setItBPayTime above, with no
     * filtering either way.
     */
    private String itBPayTime = "";
    /**
     * 订单详情URL
     */
    private String order_detail_url = "";

    public String getOrder_detail_url() {
        // Returned as stored; this URL is filtered on neither read nor write.
        return order_detail_url;
    }

    public void setOrder_detail_url(String order_detail_url) {
        this.order_detail_url = order_detail_url;
    }

    public String getSubmit_time() {
        return TextUtil.filterNull(submit_time);
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    /**
     * List of OrderPrice rows, null until set.
     */
    private ArrayList<OrderPrice> price_list;

    public ArrayList<OrderPrice> getPrice_list() {
        return price_list;
    }

    public void setPrice_list(ArrayList<OrderPrice> price_list) {
        this.price_list = price_list;
    }

    /**
     * Start date is stored and returned without any filtering.
     */
    private String start_date = "";

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

}
