/*
 * Serializable contact details for an order, with isEmpty reporting whether the contact was left
 * blank.
 */
package com.torbelio.android.order.bean;

import com.torbelio.payment.TextUtil;

import java.io.Serializable;

public class OrderContacts implements Serializable {

    private String email = "";
    private String phone = "";
    private String name = "";
    private String comment = "";
    private String weixin_id = "";
    private String nationcode = "";

    public String getNationcode() {
        return nationcode;
    }

    /**
     * nationcode is filtered when written, name, email, phone and comment are filtered when read,
     * and weixin_id is not filtered at all.
     */
    public void setNationcode(String nationcode) {
        this.nationcode = TextUtil.filterNull(nationcode);
    }


    public void setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
    }

    public String getWeixin_id() {
        return this.weixin_id;
    }


    public String getName() {
        return TextUtil.filterNull(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return TextUtil.filterNull(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return TextUtil.filterNull(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setComment(String comment){
        this.comment = comment;
    }

    public String getComment(){
        return TextUtil.filterNull(comment);
    }

    /**
     * Reads the raw fields rather than the getters. Name, phone and email are tested with
     * TextUtil.isEmptyTrim, but weixin_id is tested with TextUtil.isEmpty. comment and nationcode
     * play no part.
     */
    public boolean isEmpty() {
        return TextUtil.isEmptyTrim(name) && TextUtil.isEmptyTrim(phone) && TextUtil.isEmptyTrim(email) && TextUtil.isEmpty(weixin_id);
    }
}
