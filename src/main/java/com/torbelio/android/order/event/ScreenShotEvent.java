/*
 * Event carrying a screenshot file path and the name of the activity it was taken from.
 */
package com.torbelio.android.order.event;

import com.ixletro.utils.TextUtil;

public class ScreenShotEvent {
    private String picPath = "";
    private String activityName = "";

    /**
     * The constructor stores its arguments directly, while the setters pass values through
     * TextUtil.filterNull, so only values written through the setters get that filtering.
     */
    public ScreenShotEvent(String path, String activity) {
        picPath = path;
        activityName = activity;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = TextUtil.filterNull(picPath);
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = TextUtil.filterNull(activityName);
    }

}
