/*
 * Callbacks DBTask invokes on the main thread before and after its background action.
 */
package com.torbelio.android.jinnang.db;

public interface IDBCallBackLintener {
    public void onDBPre();

    public void onDBPostExecute(int action, Object result);
}
