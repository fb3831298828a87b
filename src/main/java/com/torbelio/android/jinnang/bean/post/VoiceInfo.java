/*
 * A voice clip in a post: url, size and duration, all text. getDurationTxt reads the duration as
 * seconds and passes milliseconds to CommonUtil.stringForTimeSecond, the same way UgcVideoInfo
 * does.
 */
package com.torbelio.android.jinnang.bean.post;

import com.ixletro.utils.MathUtil;
import com.torbelio.lib.mediaplayer.utils.CommonUtil;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * VoiceInfo as the server sends it; fastjson fills the fields by their JSON names.
 */
public class VoiceInfo implements Serializable {

    protected String url;
    protected String size;
    protected String duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationTxt() {
        // Example: "3.25" becomes 3250 ms; the (long) cast truncates, so "0.0004" gives 0.
        return CommonUtil.stringForTimeSecond((long) (MathUtil.parseFloat(duration, 0) * 1000));
    }

}
