package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeFeedWeek implements Serializable {

    private String title;
    private String url;
    private String cover;
    private String tag;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

}
