/*
 * Holds one local ticket tile: the catename and cnname strings, a photo and a link. Getters turn
 * null into "", so a tile with only one of the two names set returns "" for the other.
 */
package com.torbelio.android.jinnang.bean.deal.category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A bean of the deal screens, as the server sends it. */
public class CategoryLocalTicketsItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Neither name falls back to the other; a caller that wants one when the other is empty must
     * make that choice itself.
     */
    private String catename;
    private String cnname;
    private String photo;
    private String url;

    public String getCatename() {
        return catename == null ? "" : catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getCnname() {
        return cnname == null ? "" : cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
