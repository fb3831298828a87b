/*
 * Plain data holder with two time ranges kept as long min/max pairs, a traveller total and two
 * string flags. Each setter stores its argument unchanged, each getter returns it, and no method
 * relates one value to another.
 */
package com.torbelio.android.order.bean;

public class EuroProductsInfo {

    /**
     * Each min/max pair is stored independently, and nothing here checks that min does not exceed
     * max.
     */
    private long min_send_mail_time;
    private long max_send_mail_time;
    /**
     * Null until setTotal is called, unlike the string fields, which start as empty strings.
     */
    private TravellerInfo total;

    private long min_use_time;
    private long max_use_time;
    private String need_first_date="";
    //打印须知：是 选中，否 不选中
    private String print_option="";

    public long getMax_use_time() {
        return max_use_time;
    }

    public void setMax_use_time(long max_use_time) {
        this.max_use_time = max_use_time;
    }

    public String getPrint_option() {
        return print_option;
    }

    public void setPrint_option(String print_option) {
        this.print_option = print_option;
    }

    public String getNeed_first_date() {
        return need_first_date;
    }

    public void setNeed_first_date(String need_first_date) {
        this.need_first_date = need_first_date;
    }

    public long getMin_use_time() {
        return min_use_time;
    }

    public void setMin_use_time(long min_use_time) {
        this.min_use_time = min_use_time;
    }

    public long getMin_send_mail_time() {
        return min_send_mail_time;
    }

    public void setMin_send_mail_time(long min_send_mail_time) {
        this.min_send_mail_time = min_send_mail_time;
    }

    public long getMax_send_mail_time() {
        return max_send_mail_time;
    }

    public void setMax_send_mail_time(long max_send_mail_time) {
        this.max_send_mail_time = max_send_mail_time;
    }

    public TravellerInfo getTotal() {
        return total;
    }

    public void setTotal(TravellerInfo total) {
        this.total = total;
    }

    /**
     * Pairs a count with its display text; num defaults to 0 and text to an empty string.
     */
    public static class TravellerInfo {
        private int num;
        private String text = "";

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
