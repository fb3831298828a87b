/*
 * A serializable bean of a traveller's details plus two local flags, selected and isNew.
 * toJsonString uses fastjson to turn the seven detail fields into JSON text and leaves the two
 * flags out.
 */
package com.torbelio.android.order.bean.user;

import java.io.Serializable;

/**
 * A saved traveller of the user (passport details); new ones are not yet on the server.
 */
public class UserTravellerInfo implements Serializable {

    private String id = "";
    private String firstname_en = "";
    private String lastname_en = "";
    private String sex = "";
    private String birthday = "";
    /**
     * The field and its JSON key in toJsonString share the spelling nationnality, so changing one
     * without the other alters the key that is sent.
     */
    private String nationnality = "";
    private String identity_num = "";
    /**
     * Both flags default to false, and toJsonString leaves them out.
     */
    private boolean selected;
    private boolean isNew;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstname_en() {
        return firstname_en;
    }

    public void setFirstname_en(String firstname_en) {
        this.firstname_en = firstname_en;
    }

    public String getLastname_en() {
        return lastname_en;
    }

    public void setLastname_en(String lastname_en) {
        this.lastname_en = lastname_en;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNationnality() {
        return nationnality;
    }

    public void setNationnality(String nationnality) {
        this.nationnality = nationnality;
    }

    public String getIdentity_num() {
        return identity_num;
    }

    public void setIdentity_num(String identity_num) {
        this.identity_num = identity_num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * The traveller as the JSON the save request sends (without the local selection state).
     */
    public String toJsonString() {
        // Each field is put under a key equal to its own name. A field set to an empty string is
        // still written, with an empty value.
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("id", id);
        json.put("firstname_en", firstname_en);
        json.put("lastname_en", lastname_en);
        json.put("sex", sex);
        json.put("birthday", birthday);
        json.put("nationnality", nationnality);
        json.put("identity_num", identity_num);
        // The key order in the output follows the JSONObject's internal map and is not necessarily
        // the order of the put calls.
        return json.toJSONString();
    }
}
