/*
 * Turns a runtime permission request into an Observable of one Boolean. Permissions revoked by
 * policy give false at once, already granted ones are skipped, and if none remain the answer is
 * true without asking. Otherwise the remaining ones are requested through a headless
 * RxPermissionsFragment attached to the activity, which emits the result.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 Observable 请求运行时权限：全部授予时发出 true，否则发出 false。
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        // Before Android M permissions are granted at install, so this is always true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mActivity.getPackageManager().isPermissionRevokedByPolicy(permission, mActivity.getPackageName());
    }

    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one permission");
        }
        final List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (isRevoked(permission)) {
                return Observable.just(false);
            }
            if (!isGranted(permission)) {
                unrequested.add(permission);
            }
        }
        if (unrequested.isEmpty()) {
            return Observable.just(true);
        }
        // The fragment needs a FragmentActivity's support fragment manager; any other activity
        // gets false.
        if (!(mActivity instanceof FragmentActivity)) {
            return Observable.just(false);
        }
        return getFragment((FragmentActivity) mActivity).request(unrequested.toArray(new String[0]));
    }

    private RxPermissionsFragment getFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // Committed synchronously so the fragment is attached before request is called on it;
            // finding it by TAG lets later requests reuse the same fragment.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
