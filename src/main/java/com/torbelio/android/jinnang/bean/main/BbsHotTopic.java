package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class BbsHotTopic implements Serializable {

    private String url;
    private String photo;
    private String type;
    private String block_title;
    private String title;
    private String sub_title;

    public String getUrl() {
        return url;
    }

    public String getPhoto() {
        return photo;
    }

    public String getType() {
        return type;
    }

    public String getBlock_title() {
        return block_title;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

}
