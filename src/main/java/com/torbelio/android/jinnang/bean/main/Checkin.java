package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class Checkin implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

}
