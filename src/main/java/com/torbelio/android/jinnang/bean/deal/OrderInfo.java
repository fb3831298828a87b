/*
 * Holds one deal order as a serializable bean: prices, counts and buyer details as strings, nested
 * product, supplier, order-form and traveller data, and a second OrderInfo for the balance part.
 * Four int codes (payment, products_type, pay_type and supplier_type) are stored raw, and each
 * getter turns its code into a nested enum constant through that enum's valueOfCode, which falls
 * back to NONE when no constant matches. Every setter stores its argument unchanged, while a few
 * getters substitute "0" or pass the value through TextUtil before returning it. No value is
 * computed from other fields, so fields can be set in any order.
 */
package com.torbelio.android.jinnang.bean.deal;

import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 -2 - 支付宝退款成功
 -1 - 支付超时
 0 - 未支付
 1 - 已支付
 */
public class OrderInfo implements Serializable {

    /**
     * Fixed explicitly, so Java serialization compares this value instead of a hash computed from
     * the class shape; streams written before a field is added stay readable until this number
     * changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stored and returned as a raw int with no enum conversion, unlike payment; it is 0 until set.
     */
    private int    orderStatus;
    /**
     * Has no initializer, so it stays null until set, unlike the other String fields here, which
     * start as "".
     */
    private String orderStatusDesc;
    /**
     * The "" defaults let the plain getters return non-null strings for an order that was never
     * filled; passing null to a setter still stores null.
     */
    private String id               = "";
    private String num              = "";
    private String unit_price       = "";
    private String price            = "";
    /**
     * Read back through getCoupon_discount, which replaces an empty value with "0".
     */
    private String coupon_discount  = "";
    private String sub_total_price  = "";
    private String total_price      = "";
    /**
     * Starts at -3, not 0, so an order whose payment was never set is read as NONE, not as
     * ORDER_PAYMENT_PAY_NO.
     */
    private int    payment          = -3;
    /**
     * Read back through getRooms, which replaces an empty value with "0".
     */
    private String rooms            = "";
    private String lastalipaydatetime = "";
    private String lastminute_title = "";
    private String lastminute_price = "";

    /**
     * With no setter call this stays 0, which getProducts_type maps to PRODUCT_TYPE_PAY_ALL, not
     * to NONE.
     */
    private int    products_type;

    private String products_title = "";
    private String products_departure_date = "";
    private String supplier_title = "";
    /**
     * With no setter call this stays 0, and no SupplierTypeTagEnum constant has code 0, so
     * getSupplier_type returns NONE.
     */
    private int    supplier_type;
    private String supplier_phone = "";
    /**
     * With no setter call this stays 0, which getPay_type maps to PAY_TYPE_UNPAY.
     */
    private int    pay_type;
    private String qyer_des = "";

    private String secondpay_start_time = "";
    private String secondpay_end_time = "";
    private int    stock;

    private String                    lastminute_pic = "";
    private String                    return_time = "";
    private OrderInfoProducts         products;
    private OrderInfoLastminute       lastminute;
    private OrderInfoOrderform        orderform;
    /**
     * Null until setTravelers is called; the setter and getter hand the same list object back and
     * forth, so changes made through either reference show up in both.
     */
    private ArrayList<TravellerBean> travelers;
    /**
     * A nested instance of this same class, null until set, so callers must check for null before
     * reading the balance part.
     */
    private OrderInfo                 balance_order;// 尾款


    private String buyerinfo_name        = "";
    private String buyerinfo_phone       = "";
    private String buyerinfo_email       = "";
    private String buyerinfo_weixin_id   = "";
    private String buyer_msg             = "";
    private String room_price_total      = "";
    private OrderInfoSupplier supplier;


    private boolean canDel;    //是否可以删除
    /**
     * Explicitly false, the same value a boolean field gets by default, as canDel does.
     */
    private boolean canRefund = false;

    private String orderDetailUrl = "";

    private String alipay_account = "";
    private String itBPayTime     = "";


    public boolean isCanRefund() {
        return canRefund;
    }

    public void setCanRefund(boolean canRefund) {
        this.canRefund = canRefund;
    }

    public String getOrderDetailUrl() {
        // Unlike most getters here, the value goes through TextUtil.filterNull instead of being
        // returned as stored.
        return TextUtil.filterNull(orderDetailUrl);
    }

    public void setOrderDetailUrl(String orderDetailUrl) {
        this.orderDetailUrl = orderDetailUrl;
    }

    public String getLastminute_pic() {
        return lastminute_pic;
    }

    public String getReturn_time() {
        return return_time;
    }

    public void setReturn_time(String return_time) {
        this.return_time = return_time;
    }


    public void setLastminute_pic(String lastminute_pic) {
        this.lastminute_pic = lastminute_pic;
    }

    public String getSecondpay_start_time() {
        return secondpay_start_time;
    }

    public void setSecondpay_start_time(String secondpay_start_time) {
        this.secondpay_start_time = secondpay_start_time;
    }

    public String getSecondpay_end_time() {
        return secondpay_end_time;
    }

    public void setSecondpay_end_time(String secondpay_end_time) {
        this.secondpay_end_time = secondpay_end_time;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public OrderInfo getBalance_order() {
        return balance_order;
    }

    public void setBalance_order(OrderInfo balance_order) {
        this.balance_order = balance_order;
    }

    public String getLastalipaydatetime() {
        return lastalipaydatetime;
    }

    public void setLastalipaydatetime(String lastalipaydatetime) {
        this.lastalipaydatetime = lastalipaydatetime;
    }

    public String getLastminute_title() {
        return lastminute_title;
    }

    public void setLastminute_title(String lastminute_title) {
        this.lastminute_title = lastminute_title;
    }

    public String getLastminute_price() {
        return lastminute_price;
    }

    public void setLastminute_price(String lastminute_price) {
        this.lastminute_price = lastminute_price;
    }

    /**
     * Converts on each call. For example, a stored 2 gives PRODUCT_TYPE_PAY_FOOTER, and a stored 7
     * matches nothing and gives NONE.
     */
    public ProductTypeTagEnum getProducts_type() {
        return ProductTypeTagEnum.valueOfCode(products_type);
    }

    /**
     * Takes the int code while the getter returns an enum, so copying the value between objects
     * needs getCode() on the returned constant.
     */
    public void setProducts_type(int products_type) {
        this.products_type = products_type;
    }


    public String getProducts_title() {
        return products_title;
    }

    public void setProducts_title(String products_title) {
        this.products_title = products_title;
    }


    public String getProducts_departure_date() {
        return products_departure_date;
    }

    public void setProducts_departure_date(String products_departure_date) {
        this.products_departure_date = products_departure_date;
    }


    public String getSupplier_title() {
        return supplier_title;
    }

    public void setSupplier_title(String supplier_title) {
        this.supplier_title = supplier_title;
    }

    /**
     * A stored 2 gives SUPPLIER_TYPE_AUTHEN, and 0 or any other code without a constant gives
     * NONE.
     */
    public SupplierTypeTagEnum getSupplier_type() {
        return SupplierTypeTagEnum.valueOfCode(supplier_type);
    }

    public void setSupplier_type(int supplier_type) {
        this.supplier_type = supplier_type;
    }

    public String getSupplier_phone() {
        return supplier_phone;
    }

    public void setSupplier_phone(String supplier_phone) {
        this.supplier_phone = supplier_phone;
    }

    /**
     * A stored 1 gives PAY_TYPE_WEB; -1 and every unmatched code both give NONE.
     */
    public PayTypeTagEnum getPay_type() {
        return PayTypeTagEnum.valueOfCode(pay_type);
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getQyer_des() {
        return qyer_des;
    }

    public void setQyer_des(String qyer_des) {
        this.qyer_des = qyer_des;
    }

    public OrderInfoProducts getProducts() {
        return products;
    }

    public void setProducts(OrderInfoProducts products) {
        this.products = products;
    }

    public OrderInfoLastminute getLastminute() {
        return lastminute;
    }

    public void setLastminute(OrderInfoLastminute lastminute) {
        this.lastminute = lastminute;
    }

    public OrderInfoOrderform getOrderform() {
        return orderform;
    }

    public void setOrderform(OrderInfoOrderform orderform) {
        this.orderform = orderform;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The raw int is kept and converted on every call. With the default of -3 and no setter call,
     * this returns NONE.
     */
    public OrderPaymemtTagEnum getPayment(){
        return OrderPaymemtTagEnum.valueOfCode(payment);
    }
    /**
     * Any int is accepted. A code with no constant, such as 5, is kept, but getPayment reads it
     * back as NONE, so the raw value cannot be recovered through this class.
     */
    public void setPayment(int payment) {
        this.payment = payment;
    }
    public String getBuyerinfo_name() {
        return buyerinfo_name;
    }

    public void setBuyerinfo_name(String buyerinfo_name) {
        this.buyerinfo_name = buyerinfo_name;
    }

    public String getBuyerinfo_phone() {
        return buyerinfo_phone;
    }

    public void setBuyerinfo_phone(String buyerinfo_phone) {
        this.buyerinfo_phone = buyerinfo_phone;
    }

    public String getBuyerinfo_email() {
        return buyerinfo_email;
    }

    public void setBuyerinfo_email(String buyerinfo_email) {
        this.buyerinfo_email = buyerinfo_email;
    }


    public String getBuyerinfo_weixin_id() {
        return TextUtil.filterNull(buyerinfo_weixin_id);
    }

    public void setBuyerinfo_weixin_id(String buyerinfo_weixin_id) {
        this.buyerinfo_weixin_id = buyerinfo_weixin_id;
    }

    public String getBuyer_msg() {
        return TextUtil.filterNull(buyer_msg);
    }

    public void setBuyer_msg(String buyer_msg) {
        this.buyer_msg = buyer_msg;
    }

    public String getRoom_price_total() {
        return room_price_total;
    }

    public void setRoom_price_total(String room_price_total) {
        this.room_price_total = room_price_total;
    }

    public OrderInfoSupplier getSupplier() {
        return supplier;
    }

    public void setSupplier(OrderInfoSupplier supplier) {
        this.supplier = supplier;
    }

    public String getItBPayTime() {
        return itBPayTime;
    }

    public void setItBPayTime(String itBPayTime) {
        this.itBPayTime = itBPayTime;
    }

    public ArrayList<TravellerBean> getTravelers() {
        // Returns the stored reference, or null if setTravelers was never called.
        return travelers;
    }

    public void setTravelers(ArrayList<TravellerBean> travelers) {
        this.travelers = travelers;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getRooms() {
        // Substitutes "0" whenever TextUtil.isEmpty reports the stored value empty. For example,
        // the default "" gives "0", while "2" is returned unchanged.
        return TextUtil.isEmpty(rooms) ? "0" : rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getCoupon_discount() {
        // Uses TextUtil.isEmptyTrim rather than the isEmpty used by getRooms; when that reports
        // the value empty, "0" is returned in place of the stored text.
        return TextUtil.isEmptyTrim(coupon_discount) ? "0" : coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getSub_total_price() {
        // Passed through TextUtil.filterNull, as getTotal_price is, rather than returned raw.
        return TextUtil.filterNull(sub_total_price);
    }

    public void setSub_total_price(String sub_total_price) {
        this.sub_total_price = sub_total_price;
    }

    public String getTotal_price() {
        return TextUtil.filterNull(total_price);
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    /**
     * Maps the numeric payment codes from the class header to constants. NONE uses -3, a code
     * the server does not send, so -2 maps to ORDER_PAYMENT_REFOUD_SUCCESS.
     */
    public enum OrderPaymemtTagEnum {
        NONE(-3),
        ORDER_PAYMENT_PAY_OUTTIME(-1), //支付超时
        ORDER_PAYMENT_PAY_NO(0), //未支付
        ORDER_PAYMENT_PAY_OK(1), //支付成功
        ORDER_PAYMENT_REFOUD_SUCCESS(-2);// 支付宝退款成功
        private int code;

        public int getCode() {
            return this.code;
        }

        OrderPaymemtTagEnum(int code) {
            this.code = code;
        }

        public static OrderPaymemtTagEnum valueOfCode(int code) {
            // Walks the constants in declaration order and returns the first with an equal code.
            // For example, -2 passes NONE, ORDER_PAYMENT_PAY_OUTTIME, ORDER_PAYMENT_PAY_NO and
            // ORDER_PAYMENT_PAY_OK before it matches ORDER_PAYMENT_REFOUD_SUCCESS.
            for (OrderPaymemtTagEnum ttEnum : OrderPaymemtTagEnum.values()) {
                if (ttEnum.getCode() == code) {
                    return ttEnum;
                }
            }
            // Reached for any code no constant carries, so callers never get null from this
            // lookup.
            return NONE;
        }
    }

    public enum PayTypeTagEnum {
        /**
         * Its code -1 makes NONE both the direct match for -1 and the fallback for unknown codes.
         */
        NONE("无效状态", -1),
        PAY_TYPE_UNPAY("未支付", 0),
        PAY_TYPE_WEB("支付宝", 1),;

        private String name;
        private int    code;

        public String getName() {
            return this.name;
        }

        public int getCode() {
            return this.code;
        }

        PayTypeTagEnum(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public static PayTypeTagEnum valueOfCode(int code) {
            // Same linear lookup as in OrderPaymemtTagEnum; the codes are distinct, so the
            // declaration order does not change the result.
            for (PayTypeTagEnum ttEnum : PayTypeTagEnum.values()) {
                if (ttEnum.getCode() == code) {
                    return ttEnum;
                }
            }
            return NONE;
        }
    }

    public enum ProductTypeTagEnum {
        /**
         * Code -1 maps here directly, and every code other than 0, 1 and 2 falls back here too.
         */
        NONE("无效状态", -1),
        PRODUCT_TYPE_PAY_ALL("全款", 0),
        PRODUCT_TYPE_PAY_HEADER("预付款", 1),
        PRODUCT_TYPE_PAY_FOOTER("余款", 2),;

        private String name;
        private int    code;

        public String getName() {
            return this.name;
        }

        public int getCode() {
            return this.code;
        }

        ProductTypeTagEnum(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public static ProductTypeTagEnum valueOfCode(int code) {
            for (ProductTypeTagEnum ttEnum : ProductTypeTagEnum.values()) {
                if (ttEnum.getCode() == code) {
                    return ttEnum;
                }
            }
            return NONE;
        }
    }

    public enum SupplierTypeTagEnum {
        NONE("无效状态", -1),
        /**
         * The codes start at 1, so 0, the unset default of supplier_type, has no match and ends up
         * as NONE.
         */
        SUPPLIER_TYPE_UNAUTHEN("非认证商家", 1),
        SUPPLIER_TYPE_AUTHEN("认证商家", 2),;

        private String name;
        private int    code;

        public String getName() {
            return this.name;
        }

        public int getCode() {
            return this.code;
        }

        SupplierTypeTagEnum(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public static SupplierTypeTagEnum valueOfCode(int code) {
            for (SupplierTypeTagEnum ttEnum : SupplierTypeTagEnum.values()) {
                if (ttEnum.getCode() == code) {
                    return ttEnum;
                }
            }
            // Reached for every code other than -1, 1 and 2.
            return NONE;
        }
    }


}
