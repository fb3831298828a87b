/*
 * One child destination listed under a search keyword in SearchKeyDetailInfo.hot_children. It
 * holds an id, Chinese and English names, beento, photo and type, all strings kept as set.
 */
package com.torbelio.android.jinnang.bean.search;

import java.io.Serializable;

public class SearchKeyWordDest implements Serializable {

    /**
     * It is serialized as an element of the hot_children list, so it is Serializable with a fixed
     * id.
     */
    private static final long serialVersionUID = 1L;
    /**
     * No field has a default, so an unset field reads back as null.
     */
    private String id;
    private String cn_name;
    private String en_name;
    private String beento;
    private String photo;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getBeento() {
        return beento;
    }

    public void setBeento(String beento) {
        this.beento = beento;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
