/*
 * Carries one user's flash-sale state: two integer status codes, plus strings for the wait count,
 * the stock refresh and order deadlines, and the order id. The raw int codes are stored exactly as
 * set. The getters translate them through the nested enums on each call, so callers work with enum
 * constants while the stored form stays the number. Unknown codes map to a NONE constant instead
 * of failing.
 */
package com.torbelio.android.jinnang.bean.seckill;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

/**
 * 用户状态
 */
public class SecKillUserStatus implements Serializable {


    private static final long serialVersionUID = 1L;
    private String user_id = "";
    /**
     * Defaults to 0, which getUser_status reads as USER_UNLOGIN until a value is set.
     */
    private int user_status;
    /**
     * Defaults to 0, which maps to SecKillStatusEnum.NONE.
     */
    private int seckill_status;
    private String wait_count = "";
    private String stock_refresh_time = "";
    private String order_end_time = "";
    private String order_id = "";

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = TextUtil.filterNull(user_id);
    }

    /**
     * Example: 7 gives USER_INQUEUE, while 42 or -1 both give NONE.
     */
    public UserStatusEnum getUser_status() {
        return UserStatusEnum.valueOfCode(user_status);
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    /**
     * A stored 0 and an unknown code such as 9 both come back as NONE, so the two cases can't be
     * told apart here.
     */
    public SecKillStatusEnum getSeckill_status() {
        return SecKillStatusEnum.valueOfCode(seckill_status);
    }

    public void setSeckill_status(int seckill_status) {
        this.seckill_status = seckill_status;
    }

    public String getWait_count() {
        return wait_count;
    }

    public void setWait_count(String wait_count) {
        this.wait_count = TextUtil.filterNull(wait_count);
    }

    public String getStock_refresh_time() {
        return stock_refresh_time;
    }

    public void setStock_refresh_time(String stock_refresh_time) {
        this.stock_refresh_time = TextUtil.filterNull(stock_refresh_time);
    }

    public String getOrder_end_time() {
        return order_end_time;
    }

    public void setOrder_end_time(String order_end_time) {
        this.order_end_time = TextUtil.filterNull(order_end_time);
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = TextUtil.filterNull(order_id);
    }

    public enum UserStatusEnum {

        USER_UNLOGIN(0),// 未登陆
        USER_UNSTART_UNENROLL(1),// 未开始 未报名
        USER_UNENROLL_UNCHEER(2),// 未报名 未助力
        USER_UNENROLL_CHEER(3),// 未报名 已助力
        USER_ENROLL_UNCHEER(4),// 已报名 未助力
        USER_ENROLL_CHEER(5),// 已报名 已助力
        USER_START_UNENROLL(6),// 已开始 未报名
        USER_INQUEUE(7),// 已排队
        USER_ON_TURN(8),// 轮到自己
        USER_BOOK_EXPIRED(9),// 下单过期
        USER_SECKILL_SUCCESS(10),// 抢购成功
        USER_STOCK_REFRESH(11),// 等待库存刷新
        NONE(-1);
        private int code;

        private UserStatusEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Linear search over all constants; the codes are unique, so the first match is the only
         * one. Any code with no constant falls back to NONE (-1).
         */
        public static UserStatusEnum valueOfCode(int code) {
            for (UserStatusEnum en : values()) {
                if (en.getCode() == code) {
                    return en;
                }
            }
            return NONE;
        }
    }

    public enum SecKillStatusEnum {

        /**
         * Code 0 also serves as the fallback for unknown codes in valueOfCode.
         */
        NONE(0),
        UNSTART_ENROLL(1),
        START_ENROLL(2),// 已开始 已报名
        ING(3),// 秒杀中
        OVER(4),// 已结束
        OFF_SALE(5);// 下架
        private int code;

        private SecKillStatusEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public static SecKillStatusEnum valueOfCode(int code) {
            for (SecKillStatusEnum en : values()) {
                if (en.getCode() == code) {
                    return en;
                }
            }
            return NONE;
        }
    }

}
