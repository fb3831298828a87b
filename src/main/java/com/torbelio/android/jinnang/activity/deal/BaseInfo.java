/*
 * Minimal contract for any item that can supply a title string.
 */
package com.torbelio.android.jinnang.activity.deal;

public interface BaseInfo {

	public String getTitle();

}
