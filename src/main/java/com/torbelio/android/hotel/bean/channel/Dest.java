/*
 * Represents a destination with Chinese and English names, photo, tag, link and an int flag.
 * Equality and hashing depend on the id alone, so two instances with the same id match in sets and
 * maps even when their other fields differ.
 */
package com.torbelio.android.hotel.bean.channel;

import android.text.TextUtils;

import com.rentalor.util.TextUtil;

import java.io.Serializable;

public class Dest implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cnname = "";
    private String enname = "";
    /**
     * The only string field without a default; it stays null under the no-argument constructor.
     */
    private String id;
    private String photo = "";
    private String tagId = "";
    private String url = "";
    private int flag;
    private boolean isInLastestVisit;

    public Dest() {
        super();
    }

    public Dest(String id, int flag) {
        super();
        this.id = id;
        this.flag = flag;
    }

    /**
     * Stores the names as given, without the TextUtil.filterNull step that the name setters apply.
     */
    public Dest(String id, String cnname, String enname, int flag) {
        super();
        this.id = id;
        this.cnname = cnname;
        this.enname = enname;
        this.flag = flag;
    }

    public boolean isInLastestVisit() {
        return isInLastestVisit;
    }

    public void setInLastestVisit(boolean isInLastestVisit) {
        this.isInLastestVisit = isInLastestVisit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCnname() {
        return cnname;
    }

    /**
     * Falls back to enname when TextUtil.isEmpty reports cnname empty.
     */
    public String getName() {
        return TextUtil.isEmpty(cnname) ? enname : cnname;
    }

    /**
     * String.valueOf on a null id yields the text "null", so this never returns null.
     */
    public String getIdStr() {
        return String.valueOf(id);
    }

    public void setCnname(String cnname) {
        this.cnname = TextUtil.filterNull(cnname);
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = TextUtil.filterNull(enname);
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * TextUtils.equals treats two null ids as equal, so two Dests built with the no-argument
     * constructor compare equal; this agrees with hashCode, where both hash the text "null".
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Dest && TextUtils.equals(getId(), ((Dest) obj).getId());
    }

    /**
     * The hash is built from the id as text, matching equals. For example, id "12" hashes the
     * string "12".
     */
    @Override
    public int hashCode() {
        return getIdStr().hashCode();
    }
}
