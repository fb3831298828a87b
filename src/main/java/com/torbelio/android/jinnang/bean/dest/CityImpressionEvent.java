/*
 * Wraps one comment string in a serializable object; the constructor sets it, the setter may
 * replace it later, and null is stored unchanged.
 */
package com.torbelio.android.jinnang.bean.dest;

import java.io.Serializable;

public class CityImpressionEvent implements Serializable {

    private static final long serialVersionUID = 1L;
    private String comment;

    public CityImpressionEvent(String comment) {
        this.comment = comment;
    }
    
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
