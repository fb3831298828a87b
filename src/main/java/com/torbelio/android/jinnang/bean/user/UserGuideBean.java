/*
 * Marks a user guide as a collect-folder item; it holds no data and always reports item type 1.
 */
package com.torbelio.android.jinnang.bean.user;

import java.io.Serializable;

/**
 * 用户攻略
 */
public class UserGuideBean implements ICollectFolderItem, Serializable {

    public UserGuideBean() {

    }

    @Override
    public int getItemIType() {
        return 1;
    }
}
