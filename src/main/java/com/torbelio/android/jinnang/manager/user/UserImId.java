/*
 * Holds one instant-messaging user id that starts as an empty string; the setter passes each new
 * value through TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.manager.user;

import com.rentalor.util.TextUtil;

public class UserImId {
    // 即时通讯ID
    private String im_user_id = "";

    public String getIm_user_id() {
        return im_user_id;
    }

    public void setIm_user_id(String im_user_id) {
        this.im_user_id = TextUtil.filterNull(im_user_id);
    }

}
