/*
 * Keeps app-wide settings (a first-launch flag, the last saved version code, a device token and a
 * purchase database uid) in one named preference file through a lazily created singleton.
 * getInstance builds the wrapper from the application context, so no activity is kept alive. Every
 * accessor reads or writes through the same SharedPrefsUtil. releaseInstance drops the cached
 * object, so the next getInstance call creates a fresh one.
 */
package com.torbelio.android.guide.prefs;

import android.content.Context;

import com.ixletro.utils.SharedPrefsUtil;

public class CommonPrefs {

    private static CommonPrefs mSettingPrefs;

    private final String KEY_IS_FIRST = "key_isfirst";
    private final String KEY_VERSION_CODE = "key_version_code";
    private final String KEY_TOKEN = "key_device_token";
    private final String KEY_PURCHASE_DB_UID = "key_purchase_db_uid";


    private SharedPrefsUtil mSharePrefs;

    private CommonPrefs(Context context) {
        mSharePrefs = new SharedPrefsUtil(context, "qyer_guide_android");
    }

    /**
     * Only the first call's context is used; later calls return the cached instance whatever
     * context they pass.
     */
    public static CommonPrefs getInstance(Context context) {
        if (mSettingPrefs == null) {
            mSettingPrefs = new CommonPrefs(context.getApplicationContext());
        }
        return mSettingPrefs;
    }

    public static void releaseInstance() {
        if (mSettingPrefs != null) {
            mSettingPrefs = null;
        }
    }

    /**
     * Defaults to true while the key has never been written, so a fresh install counts as a first
     * launch until turnOffFirstLaunchIfOn runs.
     */
    public boolean isFirstLaunch() {
        return mSharePrefs.getBoolean(KEY_IS_FIRST, true);
    }

    public void turnOffFirstLaunchIfOn() {
        if (isFirstLaunch()) {
            mSharePrefs.putBoolean(KEY_IS_FIRST, false);
        }
    }

    public int getVersionCode() {
        return mSharePrefs.getInt(KEY_VERSION_CODE, 0);
    }

    /**
     * Returns false when no version code was ever saved, so a fresh install is not treated as
     * older. For example, stored 5 with compar 7 gives true, and stored 7 with compar 7 gives
     * false.
     */
    public boolean isVersionCodeLessThan(int compar) {
        if (!mSharePrefs.contains(KEY_VERSION_CODE)) {
            return false;
        }
        if (getVersionCode() < compar) {
            return true;
        }
        return false;
    }

    public void saveVersionCode(int versionCode) {
        mSharePrefs.putInt(KEY_VERSION_CODE, versionCode);
    }

    public void saveDeviceToken(String token) {
        mSharePrefs.putString(KEY_TOKEN, token);
    }

    public String getDeviceToken() {
        return mSharePrefs.getString(KEY_TOKEN);
    }

    // //////////////////////////////////////////////////////////////////////////////
    // purchase
    // //////////////////////////////////////////////////////////////////////////////

    public void savePurchaseDbUid(String uid) {
        mSharePrefs.putString(KEY_PURCHASE_DB_UID, uid);
    }

    public void clearPurchaseDbUid() {
        mSharePrefs.removeKey(KEY_PURCHASE_DB_UID);
    }

    public String getPurchaseDbUid() {
        return mSharePrefs.getString(KEY_PURCHASE_DB_UID);
    }
}
