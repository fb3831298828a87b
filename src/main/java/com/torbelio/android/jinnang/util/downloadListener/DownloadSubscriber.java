/*
 * Marker type for listeners registered with DownloadPublisher; it adds nothing to Callback.
 */
package com.torbelio.android.jinnang.util.downloadListener;

public interface DownloadSubscriber extends DownloadInterface.Callback {

}
