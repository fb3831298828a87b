package com.rentalor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Starts the system's own pages: a link in another app, the app market, the notification
 * settings, the camera.
 */
public class ActivityUtil {

    /**
     * Opens the url in an app that views it; with chooser true the user picks the app.
     *
     * @return false when no app takes it
     */
    public static boolean startUriActivity(Activity activity, String url, boolean chooser) {
        if (activity == null || TextUtil.isEmptyTrim(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        try {
            activity.startActivity(chooser ? Intent.createChooser(intent, null) : intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens this app's page in the market app.
     */
    public static boolean startAppMarketActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean isOppenNotify(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the notification settings of this app (its details page on old systems).
     */
    public static void startAPPNotifySetting(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogMgr.w("ActivityUtil", "no notification settings page");
        }
    }

    /**
     * A new, empty image entry for a camera shot: in the app's cache when inCache is true, else in
     * the shared pictures.
     */
    public static Uri createImageUri(Context context, boolean inCache) {
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        if (inCache) {
            File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "camera");
            dir.mkdirs();
            return Uri.fromFile(new File(dir, name));
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            uri = Uri.fromFile(new File(dir, name));
        }
        return uri;
    }

    /**
     * The file path behind a file or media uri; "" when it has none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return TextUtil.filterNull(uri.getPath());
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return TextUtil.filterNull(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            LogMgr.w("ActivityUtil", "no path for " + uri);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Starts the camera to write its photo to the uri; a file uri is handed over through the app's
     * file provider.
     */
    public static void startCameraActivityForResult(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, "file".equals(output.getScheme())
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(output.getPath())) : output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
