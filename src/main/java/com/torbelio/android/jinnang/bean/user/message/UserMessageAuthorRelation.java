/*
 * Holds a single relationship string, which is "" until set; nothing here checks it against the
 * four values.
 */
package com.torbelio.android.jinnang.bean.user.message;

/**
 * The relation of the current user to a notification's author: "none", "fans", "following" or "both".
 */
public class UserMessageAuthorRelation {
    private String relationship = "";

    public String getRelationship() { return relationship; }
    public void setRelationship(String relationship) { this.relationship = relationship; }
}
