/*
 * Holds one hotel question as a serializable bean. reply_count is a stored total, separate from
 * reply_list. A question with 10 replies may therefore carry a reply_list of only a few entries.
 */
package com.torbelio.android.jinnang.bean.hotel;

import java.util.List;
import java.io.Serializable;

/**
 * A question about a hotel, with its reply count and first replies.
 */
public class HotelQuestion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String content = "";
    /**
     * Defaults to 0 and is never derived from reply_list.
     */
    private int reply_count;
    /**
     * Null until set. Use reply_count, not this list's size, for the full number of replies.
     */
    private List<HotelQuestionInfo> reply_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public List<HotelQuestionInfo> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<HotelQuestionInfo> reply_list) {
        this.reply_list = reply_list;
    }
}
