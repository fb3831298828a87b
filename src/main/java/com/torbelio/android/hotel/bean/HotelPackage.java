/*
 * Describes a hotel package offer with title, lowest price, tags and a link; getUrl chooses
 * between a mini-program path and the plain web URL each time it is read.
 */
package com.torbelio.android.hotel.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.rentalor.util.DeviceUtil;
import com.ixletro.utils.TextUtil;

import java.util.List;

/**
 * @des 酒店套餐
 */

public class HotelPackage {

    //小程序的小程序路径
    private String miniapp_path;

    private String url;
    private String lid;
    private String title;
    private String self_support;
    private String min_price;
    private List<String> tag;


    public String getMiniapp_path() {
        return miniapp_path;
    }

    public void setMiniapp_path(String miniapp_path) {
        this.miniapp_path = miniapp_path;
    }

    /**
     * The mini-program path wins only when it is non-empty and DeviceUtil.hasApp finds package
     * com.tencent.mm; for example a set path with that app absent returns url instead, and the
     * check reruns on every call.
     */
    public String getUrl() {
        if (TextUtil.isNotEmpty(miniapp_path) && DeviceUtil.hasApp("com.tencent.mm")) {
            return miniapp_path;
        }
        return url;
    }

    /**
     * fastjson fills url from either a "url" or a "link" key in the incoming JSON.
     */
    @JSONField(alternateNames = "link", name = "url")
    public void setUrl(String url) {
        this.url = url;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSelf_support() {
        return self_support;
    }

    public void setSelf_support(String self_support) {
        this.self_support = self_support;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
