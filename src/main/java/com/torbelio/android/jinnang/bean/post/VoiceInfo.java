package com.torbelio.android.jinnang.bean.post;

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
    protected String durationTxt;

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationTxt() {
        return durationTxt;
    }

}
