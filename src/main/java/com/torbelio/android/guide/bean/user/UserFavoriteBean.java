/*
 * Wraps a UserFavoriteList under the field favorites, with a plain getter and setter and no
 * checks.
 */
package com.torbelio.android.guide.bean.user;

public class UserFavoriteBean {

   private UserFavoriteList favorites;


    public UserFavoriteList getFavorites() {
        return favorites;
    }

    public void setFavorites(UserFavoriteList favorites) {
        this.favorites = favorites;
    }
}
