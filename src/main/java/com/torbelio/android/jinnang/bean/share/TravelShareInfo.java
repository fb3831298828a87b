/*
 * Adds an author name and an update time, both starting as "" and passed through
 * TextUtil.filterNull when set, to the content id and photo URL that BaseShare supplies.
 */
package com.torbelio.android.jinnang.bean.share;

import com.rentalor.util.TextUtil;

public class TravelShareInfo extends BaseShare {
    private String authorName = "";
    private String updateTime = "";

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = TextUtil.filterNull(authorName);
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = TextUtil.filterNull(updateTime);
    }

    /**
     * Builds a one-line debug text from this class's own fields and the inherited content id and
     * photo URL.
     */
    @Override
    public String toString() {
        return "TravelShareInfo: tid=" + getContentId() + "   authorName=" + getAuthorName()
                + "  updateTime=" + getUpdateTime() + "  photo=" + getPhotoUrl();
    }
}
