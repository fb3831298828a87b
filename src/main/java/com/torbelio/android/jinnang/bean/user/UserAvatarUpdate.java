/*
 * Holds an avatar string for an avatar update, starting empty and stored through
 * TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.TextUtil;

public class UserAvatarUpdate {
    private String avatar = "";

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = TextUtil.filterNull(avatar);
    }


}
