// Stand-in for Umeng update's UmengDownloadListener (Umeng update is not served here).
// Told the result of an update download; the stand-in never downloads, so it is never told.
package com.umeng.update;

public interface UmengDownloadListener {

    void OnDownloadEnd(int result);
}
