/*
 * Holds one log entry as text and turns its money text into a number and into a display string.
 */
package com.torbelio.android.jinnang.bean.wallet;

import com.rentalor.util.TextUtil;

/**
 * One entry of the wallet's log (an income or a withdrawal); money is signed.
 */
public class WalletLog {
    private String title = "";
    private String submittime = "";
    private String money = "";

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubmittime() { return submittime; }
    public void setSubmittime(String submittime) { this.submittime = submittime; }
    public void setMoney(String money) { this.money = money; }

    /**
     * Any text that Double.parseDouble rejects, null or empty included, gives 0, so such an entry
     * counts as neither income nor expense.
     */
    public double getMoney() {
        try {
            return Double.parseDouble(money);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The amount as shown, with a plus sign in front of an income.
     */
    public String getMoneyStr() {
        String m = TextUtil.filterNull(money);
        // Example: "12.5" parses above zero and becomes "+12.5", while "-3" and "+5" stay as they
        // are; unparseable text also stays unchanged because it reads as 0.
        return getMoney() > 0 && !m.startsWith("+") ? "+" + m : m;
    }
}
