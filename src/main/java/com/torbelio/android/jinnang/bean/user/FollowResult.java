/*
 * Holds the result of a follow request: a success flag and a follow status string stored through
 * TextUtil.filterNull.
 */
package com.torbelio.android.jinnang.bean.user;

import com.rentalor.util.TextUtil;

/**
 * <p/>
 * 关注结果
 */
public class FollowResult {
    private boolean result;
    private String follow_status = "";

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = TextUtil.filterNull(follow_status);
    }

    /**
     * Compares follow_status against one fixed status text; any other value, including the empty
     * default, yields false.
     */
    public boolean isEachOther() {
        return "相互关注".equalsIgnoreCase(follow_status);
    }
}
