/*
 * Describes one promotional activity for the main post list, with public fields mirrored by
 * getters and setters. getUrl prefers back_url over url. getItemIType returns the fixed 8, so
 * every instance reports the same item type to IMainPostItem consumers.
 */
package com.torbelio.android.jinnang.bean.together;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class TogetherAction implements IMainPostItem {
    /**
     * Defaults to "1" when the data supplies no icon.
     */
    public String icon = "1";//图标类型
    public String activity_id;
    public String background_img;
    public String logo_img;
    public String price_now;
    public String price_ori;
    public String title;
    public String button_title;
    public String back_url;
    public String font_color;
    public String url;
    public String android_rimg;
    /**
     * Starts at 0; no code here checks it against the current time.
     */
    public long endtime = 0;//活动的结束时间

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    public String getLogo_img() {
        return logo_img;
    }

    public void setLogo_img(String logo_img) {
        this.logo_img = logo_img;
    }

    public String getPrice_now() {
        return price_now;
    }

    public void setPrice_now(String price_now) {
        this.price_now = price_now;
    }

    public String getPrice_ori() {
        return price_ori;
    }

    public void setPrice_ori(String price_ori) {
        this.price_ori = price_ori;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public String getBack_url() {
        return back_url;
    }

    public void setBack_url(String back_url) {
        this.back_url = back_url;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    /**
     * Returns back_url whenever TextUtil.isNotEmpty accepts it and falls back to url otherwise.
     * For example, with back_url "" and url set, url is returned. Because getBack_url and getUrl
     * read different fields, setUrl does not change getUrl's result while back_url is non-empty.
     */
    public String getUrl() {
        if (TextUtil.isNotEmpty(back_url)) {
            return back_url;
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getAndroid_rimg() {
        return android_rimg;
    }

    public void setAndroid_rimg(String android_rimg) {
        this.android_rimg = android_rimg;
    }

    /**
     * Constant for every instance; list code that switches on the item type relies on this value
     * staying 8.
     */
    @Override
    public int getItemIType() {
        return 8;
    }
}
