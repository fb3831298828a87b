/*
 * Holds the answer to an order submit: the order id and an access token, both defaulting to "",
 * and the user info, which is null unless set.
 */
package com.torbelio.android.order.bean;

import com.torbelio.android.order.bean.user.UserJsonBean;
import java.io.Serializable;

/**
 * What an order submit answers: the new order id and, for a user signed in by the order, the account.
 */
public class OrderInfoAfterPut implements Serializable {

    private String id = "";
    private String access_token = "";
    /**
     * This is null unless the response set it.
     */
    private UserJsonBean loginuserinfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public UserJsonBean getLoginuserinfo() {
        return loginuserinfo;
    }

    public void setLoginuserinfo(UserJsonBean loginuserinfo) {
        this.loginuserinfo = loginuserinfo;
    }
}
