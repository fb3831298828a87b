/*
 * Holds one together entry with its icon size, cover, colors, name, tag, status and start and end
 * times. The time setters also fill the formatted startDate and endDate strings, which getDateStr
 * joins for display. locationTagDesc is transient and has to be set in code. canDoExposure reads
 * up_status alone.
 */
package com.torbelio.android.jinnang.bean.together;

import android.text.SpannableStringBuilder;

import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;

public class Together {

    private String sj_id;
    private String bg_id;
    private String sj_icon;//交友图标
    private int sj_width;//交友宽
    private int sj_height;//交友高
    private String sj_cover;
    private String contact = "";
    private long start_time;
    private long end_time;
    private String startDate = "";
    private String endDate = "";
    private String text_color;
    private String sj_name;
    private String tag_desc;
    private int status;
    /**
     * Marked transient, so serializers that skip transient fields leave it out; it stays null
     * until setLocationTagDesc runs.
     */
    private transient SpannableStringBuilder locationTagDesc;
    private int up_status;// 只有状态为0才处理


    public SpannableStringBuilder getLocationTagDesc() {
        return locationTagDesc;
    }

    public void setLocationTagDesc(SpannableStringBuilder locationTagDesc) {
        this.locationTagDesc = locationTagDesc;
    }

    public String getSj_icon() {
        return sj_icon;
    }

    public void setSj_icon(String sj_icon) {
        this.sj_icon = sj_icon;
    }

    public int getSj_width() {
        return sj_width;
    }

    public void setSj_width(int sj_width) {
        this.sj_width = sj_width;
    }

    public int getSj_height() {
        return sj_height;
    }

    public void setSj_height(int sj_height) {
        this.sj_height = sj_height;
    }

    public String getSj_id() {
        return sj_id;
    }

    public void setSj_id(String sj_id) {
        this.sj_id = sj_id;
    }

    public String getSj_cover() {
        return sj_cover;
    }

    public void setSj_cover(String sj_cover) {
        this.sj_cover = sj_cover;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = TextUtil.filterNull(contact);
    }

    public long getStart_time() {
        return start_time;
    }

    /**
     * Multiplies by 1000 before formatting, so a stored 1500 reaches getFormatMonthDay2 as
     * 1500000. Values of 0 or less leave startDate as it was ("" at first, or an earlier date).
     * Calling this after setStartDate overwrites the manual value whenever start_time is positive.
     */
    public void setStart_time(long start_time) {
        this.start_time = start_time;
        if (start_time > 0) {
            startDate = TimeUtil.getFormatMonthDay2(start_time * 1000);
        }
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Works like setStart_time: endDate is recomputed only for positive values, so passing 0 later
     * does not clear an earlier formatted date.
     */
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
        if (end_time > 0) {
            endDate = TimeUtil.getFormatMonthDay2(end_time * 1000);
        }
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getBg_id() {
        return bg_id;
    }

    public void setBg_id(String bg_id) {
        this.bg_id = bg_id;
    }

    public String getSj_name() {
        return sj_name;
    }

    public void setSj_name(String sj_name) {
        this.sj_name = sj_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTag_desc() {
        return tag_desc;
    }

    public void setTag_desc(String tag_desc) {
        this.tag_desc = tag_desc;
    }

    /**
     * Joins the two formatted dates; if neither time was ever positive, the result is " - ".
     */
    public String getDateStr() {
        return getStartDate() + " - " + getEndDate();
    }


    public int getUp_status() {
        return up_status;
    }

    public void setUp_status(int up_status) {
        this.up_status = up_status;
    }

    /**
     * True only when up_status is 0, which is also its default, so a new object returns true until
     * a nonzero status is set.
     */
    public boolean canDoExposure() {
        return up_status == 0;
    }


}
