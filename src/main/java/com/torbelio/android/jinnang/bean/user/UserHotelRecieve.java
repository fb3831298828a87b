/*
 * A generic holder of a list whose elements each expose a hotel through UserHotel.
 */
package com.torbelio.android.jinnang.bean.user;

import java.util.List;

/**
 * 用户收藏类泛型接口
 */
public interface UserHotelRecieve<T extends UserHotel> {

    public List<T> getList();
}
