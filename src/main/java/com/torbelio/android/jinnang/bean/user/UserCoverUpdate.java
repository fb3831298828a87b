/*
 * Holds a cover string for a cover update, starting empty and stored through TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.TextUtil;

public class UserCoverUpdate {
    private String cover = "";

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = TextUtil.filterNull(cover);
    }
}
