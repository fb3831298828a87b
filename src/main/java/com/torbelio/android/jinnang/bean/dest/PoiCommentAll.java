/*
 * Serializable bundle of one poi's comments: a total, the user's own comments, all other comments
 * and the poi's score summary. Both list getters return a new empty list in place of a missing
 * one.
 */
package com.torbelio.android.jinnang.bean.dest;

import com.rentalor.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取poi点评列表，包含self和所有点评
 */
public class PoiCommentAll implements Serializable {

    private static final long serialVersionUID = 1L;

    private String total = "";
    private ArrayList<PoiCommentItem> mycomment;// 自己的点评
    private ArrayList<PoiCommentItem> othercomment;// 所有其它的点评
    private PoiCommentScores poi_info;// poi内点评评分等信息

    public PoiCommentAll() {}

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = TextUtil.filterNull(total);
    }

    public ArrayList<PoiCommentItem> getMycomment() {
        // The empty list handed out for a null field is not stored, so items added to it are lost;
        // use setMycomment to attach a list.
        return mycomment == null ? new ArrayList<PoiCommentItem>() : mycomment;
    }

    public void setMycomment(ArrayList<PoiCommentItem> mycomment) {
        this.mycomment = mycomment;
    }

    public ArrayList<PoiCommentItem> getOthercomment() {
        return othercomment == null ? new ArrayList<PoiCommentItem>() : othercomment;
    }

    public void setOthercomment(ArrayList<PoiCommentItem> othercomment) {
        this.othercomment = othercomment;
    }

    /**
     * There is no null substitute here: the getter returns null when no PoiCommentScores was set.
     */
    public PoiCommentScores getPoi_info() {
        return poi_info;
    }

    public void setPoi_info(PoiCommentScores poi_info) {
        this.poi_info = poi_info;
    }

}
