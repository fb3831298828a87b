package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class HomeIcon implements Serializable {

    private String icon;
    private String flag;
    private String name;
    private String url;

    public String getIcon() {
        return icon;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

}
