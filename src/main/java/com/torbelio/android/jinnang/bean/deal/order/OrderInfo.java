/*
 * Models one order as a Serializable bean: identifiers, price strings, payment and refund fields,
 * and lists of goods, suppliers and bills, plus a user-message object. Most String getters pass
 * values through TextUtil.filterNull, but getItBPayTime and getOrder_detail_url return the raw
 * field. None of the list getters supply defaults. The integer status is stored as received and
 * only turned into the nested OrderStatusEnum when getStatus is read, with unknown codes mapping
 * to NONE, and isRefundable turns the string flag into a boolean.
 */
package com.torbelio.android.jinnang.bean.deal.order;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.deal.OrderInfoSupplier;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfo implements Serializable {

    /**
     * Fixed at 1; altering it makes previously serialized orders fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String                    id                  = "";   //订单id
    private String                    order_id            = "";   //订单号
    /**
     * Starts at -1, which is the code of NONE, so an order whose status was never set reads back
     * as NONE from getStatus.
     */
    private int                       status              = -1;   //订单状态，见OrderStatusEnum
    private String                    status_txt          = "";
    private String                    countDown           = "";
    private String                    coupon_id           = "";
    private String                    sub_total_price     = "";   //商品总价
    private String                    coupon_discount     = "";
    private String                    excl_discount       = "";
    private String                    total_price         = "";   //应付总价
    private String                    payment_time        = "";   //支付时间
    private String                    order_detail_url    = "";
    /**
     * Kept as a string rather than a boolean; isRefundable interprets it, and getIs_refundable
     * returns the string form.
     */
    private String                    is_refundable       = "0";  //能否退款，0：不能，1：能
    /**
     * Collection fields default to null and their getters return them unwrapped, so callers must
     * check for null before iterating.
     */
    private ArrayList<String>         available_payment_method;
    private String                    itBPayTime          = "";   //支付时间long值
    private ArrayList<OrderInfoGoods>     goods;                  //商品列表
    private ArrayList<OrderInfoSupplier>  suppliers;              //服务提供商信息
    private OrderInfoUserMessage          user_message;           //订单中关于用户的信息
    private ArrayList<OrderInfoBill>      bills;                  //该订单的交易/账单列表

    public String getId() {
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

    public ArrayList<OrderInfoSupplier> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(ArrayList<OrderInfoSupplier> suppliers) {
        this.suppliers = suppliers;
    }

    public OrderInfoUserMessage getUser_message() {
        return user_message;
    }

    public void setUser_message(OrderInfoUserMessage user_message) {
        this.user_message = user_message;
    }

    public OrderStatusEnum getStatus() {
        // Conversion happens on every read rather than in the setter, so any int can be stored.
        // Example: 5 yields ORDER_STATUS_PAY_OK, while 9 yields NONE.
        return OrderStatusEnum.valueOfCode(status);
    }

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
        // Returns the raw field without TextUtil filtering, so a null passed to the setter comes
        // back as null.
        return itBPayTime;
    }

    public void setItBPayTime(String itBPayTime) {
        this.itBPayTime = itBPayTime;
    }

    /**
     * Static accessor for the serialization constant; it does not depend on any instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getOrder_detail_url() {
        // Also unfiltered, unlike most String getters in this class.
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
        return TextUtil.filterNull(is_refundable);
    }

    public void setIs_refundable(String is_refundable) {
        this.is_refundable = is_refundable;
    }

    public boolean isRefundable() {
        // Only the exact string "1" counts as refundable. The default "0", any other value and
        // null all give false, because equals is called on the literal.
        return "1".equals(is_refundable);
    }

    public ArrayList<String> getAvailable_payment_method() {
        return available_payment_method;
    }

    public void setAvailable_payment_method(ArrayList<String> available_payment_method) {
        this.available_payment_method = available_payment_method;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so status appears as its integer code rather than the enum name,
        // and unset fields print as null.
        return "OrderInfo{" +
                "id='" + id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", status=" + status +
                ", status_txt='" + status_txt + '\'' +
                ", countDown='" + countDown + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                ", sub_total_price='" + sub_total_price + '\'' +
                ", coupon_discount='" + coupon_discount + '\'' +
                ", excl_discount='" + excl_discount + '\'' +
                ", total_price='" + total_price + '\'' +
                ", payment_time='" + payment_time + '\'' +
                ", order_detail_url='" + order_detail_url + '\'' +
                ", is_refundable='" + is_refundable + '\'' +
                ", available_payment_method=" + available_payment_method +
                ", itBPayTime='" + itBPayTime + '\'' +
                ", goods=" + goods +
                ", suppliers=" + suppliers +
                ", user_message=" + user_message +
                ", bills=" + bills +
                '}';
    }

    /**
     * 订单状态
     */
    public enum OrderStatusEnum {
        /**
         * Each constant carries a distinct integer code. valueOfCode returns the first match in
         * declaration order, so codes must stay unique for every constant to be reachable by
         * lookup.
         */
        NONE(-1),                           //默认值
        ORDER_STATUS_PAY_NO(0),             // 未支付（不可取消）
        ORDER_STATUS_CLOSED(1),             // 已关闭
        ORDER_STATUS_REFUNDING(2),          // 退款中（不可取消）
        ORDER_STATUS_SUPPLIER_AGREE_REFUND(3),  // 已退款（已关闭）
        ORDER_STATUS_SUPPLIER_RUFUSE_REFUND(4), // 退款失败
        ORDER_STATUS_PAY_OK(5),             // 已完成（不可取消）
        ORDER_STATUS_REFUND_SUCCESS(6),     // 已退款
        ORDER_STATUS_PAY_OUT_TIME(7);       // 已关闭（已取消）

        public int getCode() {
            return code;
        }

        private int code;

        OrderStatusEnum(int code) {
            this.code = code;
        }

        public static OrderStatusEnum valueOfCode(int code) {
            // Linear scan over a fresh copy of the constants array; with nine constants this costs
            // little per call.
            OrderStatusEnum[] values = OrderStatusEnum.values();
            for (OrderStatusEnum value : values) {
                if (value.getCode() == code) {
                    return value;
                }
            }
            // Fallback for any code outside -1 to 7, so callers always receive a non-null
            // constant.
            return NONE;
        }
    }

}
