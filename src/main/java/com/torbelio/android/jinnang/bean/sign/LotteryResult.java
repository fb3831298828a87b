/*
 * Both values are kept as strings that start empty. lottery_time is not parsed here, so a caller
 * that converts it must handle the empty case.
 */
package com.torbelio.android.jinnang.bean.sign;

/**
 * The answer to joining a lottery with mileage: when it is drawn (unix seconds) and the mileage left.
 */
public class LotteryResult {

    private String lottery_time = "";
    private String user_mileage = "";

    public String getLottery_time() { return lottery_time; }
    public void setLottery_time(String lottery_time) { this.lottery_time = lottery_time; }
    public String getUser_mileage() { return user_mileage; }
    public void setUser_mileage(String user_mileage) { this.user_mileage = user_mileage; }
}
