// Stand-in for Umeng update's UmengUpdateListener (Umeng update is not served here).
// Told the result of an update check: UmengUpdateAgent reports status 1 (no update).
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
