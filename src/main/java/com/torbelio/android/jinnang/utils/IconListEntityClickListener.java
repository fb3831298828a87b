/*
 * Receives only the IconListEntity behind the tapped item, with no view and no parent.
 */
package com.torbelio.android.jinnang.utils;

import com.torbelio.android.jinnang.bean.dest.IconListEntity;

/**
 * Tap on one icon of a list filled by IconListAutoChangeUtil.invalidateIconList.
 */
public interface IconListEntityClickListener {

    void callbackEntryOnClick(IconListEntity entry);
}
