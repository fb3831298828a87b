/*
 * Pairs a place name with one PoiCommentItem as an IMainDestItem of type 16.
 */
package com.torbelio.android.jinnang.bean.dest.poi;

import com.torbelio.android.jinnang.bean.dest.PoiCommentItem;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;
import java.io.Serializable;

public class PoiShareHeaderData implements IMainDestItem, Serializable {

    private static final long serialVersionUID = 1L;
    private String placeName;
    /**
     * Stored by reference, so a change made to the PoiCommentItem elsewhere shows here too.
     * Serializing this object also requires PoiCommentItem to be Serializable.
     */
    private PoiCommentItem poiComment;

    @Override
    public int getItemIType() {
        return 16;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public PoiCommentItem getPoiComment() {
        return poiComment;
    }

    public void setPoiComment(PoiCommentItem poiComment) {
        this.poiComment = poiComment;
    }
}
