/*
 * Wraps a list of UserZlArticle items in one object; the list stays null until setList is called.
 */
package com.torbelio.android.jinnang.bean.user;

import java.util.List;

public class UserZlArticleList {
    private List<UserZlArticle> list;

    public List<UserZlArticle> getList() {
        return list;
    }

    public void setList(List<UserZlArticle> list) {
        this.list = list;
    }
}
