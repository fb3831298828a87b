/*
 * Holds a list of OtherFav entries; the list is null until setList is called.
 */
package com.torbelio.android.jinnang.bean.user;

import java.util.List;

public class UserFavOther {
    List<OtherFav> list;

    public List<OtherFav> getList() {
        return list;
    }

    public void setList(List<OtherFav> list) {
        this.list = list;
    }
}
