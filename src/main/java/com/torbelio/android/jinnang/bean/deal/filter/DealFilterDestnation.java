/*
 * Models one destination filter option as a tree node: id, name and type strings plus an optional
 * list of child nodes of the same class, so destinations can nest to any depth.
 */
package com.torbelio.android.jinnang.bean.deal.filter;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;

/**
 *         目的地筛选项
 */
public class DealFilterDestnation {

    private String id = "";
    private String name = "";
    private String type = "";

    /** 下一级目的地列表 */
    private ArrayList<DealFilterDestnation> list;


    /**
     * The string getters pass the field through TextUtil.filterNull on read, while the setters
     * store the argument as given, so the stored field itself can still be null.
     */
    public String getId() {
        return TextUtil.filterNull(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return TextUtil.filterNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return TextUtil.filterNull(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returned without substitution, so a leaf node yields null unless setList was called.
     */
    public ArrayList<DealFilterDestnation> getList() {
        return list;
    }

    public void setList(ArrayList<DealFilterDestnation> list) {
        this.list = list;
    }
}
