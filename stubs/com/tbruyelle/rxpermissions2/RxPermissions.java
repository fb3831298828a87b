/*
 * Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2), which no registry serves here. It
 * asks Android: isGranted reads the permission state, isRevoked asks the package manager whether a
 * policy revoked it, and request() emits true at once when everything is granted, otherwise asks
 * the user through a headless fragment added to the activity and emits whether all were granted
 * once the system's answer comes back.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mActivity.getPackageManager().isPermissionRevokedByPolicy(permission, mActivity.getPackageName());
    }

    public Observable<Boolean> request(final String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= isGranted(permission);
        }
        // With no permissions the loop leaves allGranted true, so this emits true, where
        // RxPermissions throws IllegalArgumentException for an empty request.
        if (allGranted) {
            return Observable.just(true);
        }
        // The request starts here, when request() is called, not on subscribe as in RxPermissions,
        // and a PublishSubject gives the answer only to observers subscribed before it arrives.
        PublishSubject<Boolean> subject = PublishSubject.create();
        RequestFragment fragment = new RequestFragment();
        fragment.mPermissions = permissions;
        fragment.mSubject = subject;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return subject;
    }

    /**
     * Headless fragment: asks for the permissions once it is created and carries the system
     * dialog's answer back, then takes itself away.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        String[] mPermissions;
        PublishSubject<Boolean> mSubject;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mSubject != null) {
                requestPermissions(mPermissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || mSubject == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = mSubject;
            mSubject = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
