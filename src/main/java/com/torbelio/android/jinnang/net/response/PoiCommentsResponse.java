/*
 * Carries a count, a list of PoiComment entries and a separate ownComment, plus the BaseResponse
 * fields. The three are set independently, and nothing here checks that count matches the size of
 * the list.
 */
package com.torbelio.android.jinnang.net.response;

import com.torbelio.android.jinnang.poi.data.PoiComment;

import java.io.Serializable;
import java.util.ArrayList;

public class PoiCommentsResponse extends BaseResponse implements Serializable {
    private static final long serialVersionUID = -2139303478847609375L;
    /**
     * Defaults to 0 and is stored exactly as given.
     */
    private int count;
    private ArrayList<PoiComment> commentList;
    /**
     * Kept apart from commentList; null unless setOwnComment is called.
     */
    private PoiComment ownComment;
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<PoiComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<PoiComment> commentList) {
        this.commentList = commentList;
    }

    public PoiComment getOwnComment() {
        return ownComment;
    }

    public void setOwnComment(PoiComment ownComment) {
        this.ownComment = ownComment;
    }

}
