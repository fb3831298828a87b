/*
 * Declares SyncData, which turns a data string into an object.
 */
package com.torbelio.android.jinnang.adapter.search;

public interface ISearchDataSync {

	public Object SyncData(String data);

}
