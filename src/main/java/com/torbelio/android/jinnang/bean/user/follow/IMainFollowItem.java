/*
 * Tags each list row with a view type, either title or contact, through getItemIType.
 */
package com.torbelio.android.jinnang.bean.user.follow;

public interface IMainFollowItem {
    int ITEM_CONTACTS_TITLE = 11;
    int ITEM_CONTACTS = 12;

    int getItemIType();
}
