/*
 * Holds the forum home page data: a BbsMainAskAndPartner counts object and the list of forum
 * details.
 */
package com.torbelio.android.jinnang.bean.bbs;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.bean.bbs.partner.BbsMainAskAndPartner;

import java.util.ArrayList;
import java.util.List;

public class MainBbs {

    private BbsMainAskAndPartner counts;
    private List<MainBbsForumDetail> forum_list;

    public BbsMainAskAndPartner getCounts() {
        return counts;
    }

    /**
     * A null argument is replaced by a new BbsMainAskAndPartner, so the field is non-null once
     * this setter has run.
     */
    public void setCounts(BbsMainAskAndPartner counts) {
        if (counts == null) {
            this.counts = new BbsMainAskAndPartner();
        } else {
            this.counts = counts;
        }
    }

    /**
     * When CollectionUtil.isEmpty reports the list empty, each call returns a fresh list that is
     * not stored, so items added to it are lost.
     */
    public List<MainBbsForumDetail> getForum_list() {
        if (CollectionUtil.isEmpty(forum_list)) {
            return new ArrayList<>();
        } else {
            return forum_list;
        }
    }

    public void setForum_list(List<MainBbsForumDetail> forum_list) {
        this.forum_list = forum_list;
    }
}
