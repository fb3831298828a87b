/*
 * Top-level upload payload that combines platform and client labels, user data, versions, the list
 * of pages and the Device snapshot; Gson serializes only fields marked @Expose. uid starts as an
 * empty string, while the other fields stay null until set.
 */
package com.torbelio.analytics.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class QyerData {

    @Expose public String plt; //平台
    @Expose public String cli; //手机系统平台

    @Expose public String uid = "";
    @Expose public String gender; //用户性别
    @Expose public String jsver; //客户端版本
    @Expose public String cli_version;
    @Expose public List<Page> pages;
    @Expose public Device device;

    public String getPlt() {
        return plt;
    }

    public void setPlt(String plt) {
        this.plt = plt;
    }

    public String getCli() {
        return cli;
    }

    public void setCli(String cli) {
        this.cli = cli;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getJsver() {
        return jsver;
    }

    public void setJsver(String jsver) {
        this.jsver = jsver;
    }

    public List<Page> getPages() {
        return pages;
    }

    public void setPages(List<Page> pages) {
        // Stores the given list reference without copying, so later changes to that list show in
        // this payload.
        this.pages = pages;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
