/*
 * Callback that receives any number of loaded values as an array.
 */
package com.torbelio.android.jinnang.activity.hotel;

public interface OnDataLoadListener {
    void OnDataLoad(Object... objects);
}
