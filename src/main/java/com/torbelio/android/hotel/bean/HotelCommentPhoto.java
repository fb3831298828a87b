/*
 * A serializable holder for one comment photo's pic string, which is null until set.
 */
package com.torbelio.android.hotel.bean;

import java.io.Serializable;

/**
 * A photo of a hotel comment.
 */
public class HotelCommentPhoto implements Serializable {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
