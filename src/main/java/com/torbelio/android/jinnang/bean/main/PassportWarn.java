/*
 * Pairs a warning's content text with an info_url, both strings stored as given and null until
 * their setters run.
 */
package com.torbelio.android.jinnang.bean.main;

import java.io.Serializable;

public class PassportWarn implements Serializable {

    private String content;
    private String info_url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

}
