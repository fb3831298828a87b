/*
 * Issues the system permission request from a headless fragment and turns the answer into a single
 * emission on a subject.
 */
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 无界面的 Fragment，代 {@link RxPermissions} 发出权限请求并接收结果。
 */
public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private PublishSubject<Boolean> pending;

    public RxPermissionsFragment() {
        // Retained across configuration changes so the pending subject survives until the result
        // arrives.
        setRetainInstance(true);
    }

    Observable<Boolean> request(String[] permissions) {
        // While a request is outstanding, later calls share its subject and issue no new request.
        // A PublishSubject reaches only observers subscribed before the result comes in.
        if (pending == null) {
            pending = PublishSubject.create();
            requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
        }
        return pending;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE || pending == null) {
            return;
        }
        // Starts false for an empty result array, and one denial makes it false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> subject = pending;
        // Cleared before emitting so a subscriber that requests again from onNext starts a fresh
        // request.
        pending = null;
        subject.onNext(granted);
        subject.onComplete();
    }
}
