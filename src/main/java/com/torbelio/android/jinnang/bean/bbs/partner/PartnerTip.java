/*
 * Pairs a link with the picture shown for it. Both strings start null, and the accessors store and
 * return them with no checks.
 */
package com.torbelio.android.jinnang.bean.bbs.partner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PartnerTip as the server sends it; fastjson fills the fields by their JSON names.
 */
public class PartnerTip implements Serializable {

    protected String url;
    protected String photo;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

}
