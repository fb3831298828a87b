package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class PassportWarn implements Serializable {

    private String content;
    private String info_url;

    public String getContent() {
        return content;
    }

    public String getInfo_url() {
        return info_url;
    }

}
