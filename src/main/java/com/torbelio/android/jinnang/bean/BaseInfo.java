/*
 * Contract for any item that can supply a title string.
 */
package com.torbelio.android.jinnang.bean;

public interface BaseInfo {

    String getTitle();
}
