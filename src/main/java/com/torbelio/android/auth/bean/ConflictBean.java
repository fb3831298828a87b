/*
 * Describes one existing account in a conflict: its uid, name, avatar and group as strings
 * defaulting to "". Z holds what the account owns.
 */
package com.torbelio.android.auth.bean;

import java.io.Serializable;

/**
 * One existing account of an account conflict.
 */
public class ConflictBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid      = "";
    private String username = "";
    private String avatar   = "";
    private String group    = "";
    /**
     * Null when the answer carries no z object, so readers must check before calling getOrders.
     */
    private Z      z;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Z getZ() {
        return z;
    }

    public void setZ(Z z) {
        this.z = z;
    }

    /**
     * What the account holds; orders > 0 asks for a confirmation before linking.
     */
    public static class Z implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Defaults to 0 when absent, which reads as no orders.
         */
        private int orders;

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }
    }
}
