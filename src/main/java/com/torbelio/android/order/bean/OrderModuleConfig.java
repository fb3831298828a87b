/*
 * Settings for an OrderModule: lists of batch numbers and of device pickup and return places, plus
 * an extra tip string for ordering. The three lists start null and are returned as stored; only
 * the tip is filtered on read.
 */
package com.torbelio.android.order.bean;

import com.torbelio.payment.TextUtil;

import java.util.ArrayList;

public class OrderModuleConfig {

    private ArrayList<String> batch_no; // 批次号
    private ArrayList<String> device_get_place; // 跟随器取货地点
    private ArrayList<String> device_back_place; // 跟随器还货地点

    private String ps_tip = "";// 订购时的附加提示

    public ArrayList<String> getBatch_no() {
        return batch_no;
    }

    public void setBatch_no(ArrayList<String> batch_no) {
        this.batch_no = batch_no;
    }

    public ArrayList<String> getDevice_get_place() {
        return device_get_place;
    }

    public void setDevice_get_place(ArrayList<String> device_get_place) {
        this.device_get_place = device_get_place;
    }

    public ArrayList<String> getDevice_back_place() {
        return device_back_place;
    }

    public void setDevice_back_place(ArrayList<String> device_back_place) {
        this.device_back_place = device_back_place;
    }

    public String getPs_tip() {
        // Uses the TextUtil from com.torbelio.payment, not the com.ixletro.utils one imported by
        // the other beans here.
        return TextUtil.filterNull(ps_tip);
    }

    public void setPs_tip(String ps_tip) {
        this.ps_tip = ps_tip;
    }
}
