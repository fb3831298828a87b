/*
 * Holds a list of UserFavotite entries under the field list, with a plain getter and setter.
 */
package com.torbelio.android.guide.bean.user;

import java.util.List;

public class UserFavoriteList {
    private List<UserFavotite> list;

    public List<UserFavotite> getList() {
        return list;
    }

    public void setList(List<UserFavotite> list) {
        this.list = list;
    }
}
