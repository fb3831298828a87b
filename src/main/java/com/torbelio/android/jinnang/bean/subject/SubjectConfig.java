/*
 * Holds per-item permissions and a comment count as raw strings. Permission checks come from
 * TextUtil.isZero on the stored string rather than from plain emptiness. comment_count is stored
 * unfiltered, while the other setters pass values through TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.subject;

import com.ixletro.utils.TextUtil;

public class SubjectConfig {
    private String item_id = "";
    private String can_reply = "";
    private String can_delete = "";
    private String comment_count = "";

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = TextUtil.filterNull(item_id);
    }

    /**
     * Returns whatever TextUtil.isZero reports for can_reply, so any change to how that utility
     * reads the string changes this answer.
     */
    public boolean isCanReply() {
        return TextUtil.isZero(can_reply);
    }

    public String getCan_reply() {
        return can_reply;
    }

    public void setCan_reply(String can_reply) {
        this.can_reply = TextUtil.filterNull(can_reply);
    }

    /**
     * Same test as isCanReply, applied to can_delete.
     */
    public boolean isCanDelete() {
        return TextUtil.isZero(can_delete);
    }

    public String getCan_delete() {
        return can_delete;
    }

    public void setCan_delete(String can_delete) {
        this.can_delete = TextUtil.filterNull(can_delete);
    }

    public String getComment_count() {
        return comment_count;
    }

    /**
     * Stores the argument raw, so a null from the caller stays null.
     */
    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }
}
