package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeFeedPoiSuggest implements Serializable {

    private String name;
    private String type;
    private String id;
    private String cover;
    private String parent_name;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getParent_name() {
        return parent_name;
    }

}
