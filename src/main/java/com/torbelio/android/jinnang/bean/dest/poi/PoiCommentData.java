/*
 * Holds one comment text as an IMainDestItem that always reports type 17.
 */
package com.torbelio.android.jinnang.bean.dest.poi;

import com.torbelio.android.jinnang.bean.main.IMainDestItem;
import java.io.Serializable;

public class PoiCommentData implements IMainDestItem, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * null until setComment is called.
     */
    private String comment;

    @Override
    public int getItemIType() {
        return 17;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
