/*
 * Callbacks through which QYAppUpdate reports a version check's outcome.
 */
package com.torbelio.library.qyappupdate;

public interface UpdateListener {

    void NoNewVersion();

    void TimeOut();

    void HaveNewVersion();
}
