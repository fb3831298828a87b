/*
 * Checks a remote endpoint for a newer app version or build and, when one exists, offers it in a
 * dialog, downloads the APK and launches its installer. A startFrom method stores the request
 * parameters in fields and calls the matching check method. That method sends a GET through the
 * HTTP launcher and compares the returned version and build with the stored ones using
 * compareVersion. A newer result notifies the UpdateListener and shows the dialog, whose update
 * button starts a DownLoadRunnable thread. Its status messages reach MyHandler, which checks the
 * APK's package and signatures before starting the install activity. The release check is
 * throttled by a timestamp that showAlert writes to the "update" SharedPreferences.
 */
package com.torbelio.library.qyappupdate;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.ReqFactory;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.http.volley.VolleyLog;
import com.torbelio.library.bean.UpdateInfo;
import com.torbelio.library.bean.UpdateInfoAdHoc;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import rx.functions.Action1;

public class QYAppUpdate {

    /**
     * Endpoint of the ad hoc check; it is static and not final, so code in this package can
     * replace it.
     */
    static String API_ADHOC = "https://adhoc.example/api/v2/apps/latest";
    static String API_RELEASE = "https://release.example/startpage/check_version";

    /**
     * Created with the activity context and handed to every DownLoadRunnable this instance starts;
     * the no-argument Handler constructor binds it to the Looper of the thread that builds this
     * QYAppUpdate.
     */
    private MyHandler myHandler;
    private Context mActivityContext;

    /*adhoc*/
    private String mAppId;
    private String mAppKey;
    /**
     * Both check paths share these two version fields: each start method overwrites them, and
     * compareVersion checks them against the server's values.
     */
    private String mReleaseVersion;
    private String mBuildVersion;
    /*release*/
    private String mClientId;
    private String mClientSecret;
    private String mTrackAppChannel;
    private String mHybVersion;
    private String mHybProjectName;
    private UpdateListener mUpdateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    private QYAppUpdate(Context context) {
        this.mActivityContext = context;
        myHandler = new MyHandler(mActivityContext);
    }

    /**
     * Returns a new instance on every call, each with its own handler, fields and listener.
     */
    public static QYAppUpdate get(Context context) {
        return new QYAppUpdate(context);
    }

    public void startFromAdHoc(String appId, String appKey, String release_version, String build_version) {
        mAppId = appId;
        mAppKey = appKey;
        mReleaseVersion = release_version;
        mBuildVersion = build_version;
        checkVersionFromAdHoc();
    }

    /**
     * Same as the four-argument form, but first replaces the stored listener, even with null.
     */
    public void startFromAdHoc(String appId, String appKey, String release_version, String build_version, UpdateListener updateListener) {
        mAppId = appId;
        mAppKey = appKey;
        mReleaseVersion = release_version;
        mBuildVersion = build_version;
        mUpdateListener = updateListener;
        checkVersionFromAdHoc();
    }

    /**
     * The release check may return at once, with no request and no listener callback, if a dialog
     * was shown recently; see checkVersionFromRelease.
     */
    public void startFromRelease(String clientId, String clientSecret, String version, String build,
                                 String track_app_channel, String hyb_version, String hyb_proj_name) {
        mClientId = clientId;
        mClientSecret = clientSecret;
        mReleaseVersion = version;
        mBuildVersion = build;
        mTrackAppChannel = track_app_channel;
        mHybVersion = hyb_version;
        mHybProjectName = hyb_proj_name;
        checkVersionFromRelease();
    }

    public void startFromRelease(String clientId, String clientSecret, String version, String build,
                                 String track_app_channel, String hyb_version, String hyb_proj_name, UpdateListener updateListener) {
        mClientId = clientId;
        mClientSecret = clientSecret;
        mReleaseVersion = version;
        mBuildVersion = build;
        mTrackAppChannel = track_app_channel;
        mHybVersion = hyb_version;
        mHybProjectName = hyb_proj_name;
        mUpdateListener = updateListener;
        checkVersionFromRelease();
    }

    /**
     * 弹框
     */
    private void showAlert(final UpdateInfo updateInfo) {
        //记录弹框时间
        final SharedPreferences preferences = mActivityContext.getSharedPreferences("update", Context.MODE_PRIVATE);

        // The custom layout is set on the window only after show, because AlertDialog installs its
        // own content when first shown and would replace a layout set earlier.
        AlertDialog alertDialog = new AlertDialog.Builder(mActivityContext).create();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        window.setContentView(R.layout.dialog_layout);

        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) window.findViewById(R.id.tvContent);
        TextView tvCancel = (TextView) window.findViewById(R.id.tvCancel);
        TextView tvUpdate = (TextView) window.findViewById(R.id.tvUpdate);

        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        // 判断最低版本
        if (updateInfo.getMinimum_supported() != null && compareVersion(updateInfo.getMinimum_supported().getVersion(), mReleaseVersion) == 1) {
            tvContent.setText(updateInfo.getMinimum_supported().getDescribe());
            tvTitle.setText("需要更新");
        } else {
            tvContent.setText(updateInfo.getChangelog());
            tvTitle.setText("发现新版本");
            try {
                // Stores when the optional-update dialog appeared; checkVersionFromRelease reads
                // this key to skip checks inside the TIME_HOUR window. The required-update branch
                // does not write it, so that case is checked again on the next release start.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("time", System.currentTimeMillis());
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final AlertDialog finalAlertDialog = alertDialog;
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog in both branches, including the required-update one.
                finalAlertDialog.dismiss();

            }
        });

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no link the click does nothing and the dialog stays open.
                if (updateInfo.getLink() == null || "".equals(updateInfo.getLink())) {
                    return;
                }
                finalAlertDialog.dismiss();
                //检测是否有存储权限
                if (ActivityCompat.checkSelfPermission(mActivityContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mActivityContext, "开始下载", Toast.LENGTH_SHORT).show();
                    // The download and its polling run on a new thread, and results come back
                    // through myHandler.
                    new Thread(new DownLoadRunnable(updateInfo.getLink(), myHandler, mActivityContext)).start();
                } else {
                    Toast.makeText(mActivityContext, "请打开应用读取权限", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * AdHoc 更新
     */
    private void checkVersionFromAdHoc() {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", mAppId);
        maps.put("key", mAppKey);
        maps.put("release_version", mReleaseVersion);
        maps.put("build_version", mBuildVersion);
        ObjectRequest objectRequest = ReqFactory.newGet(
                API_ADHOC,
                UpdateInfoAdHoc.class,
                maps);
        // The first action handles the parsed result and the second any error; UpdateInfoAdHoc is
        // passed to showAlert, so it is a kind of UpdateInfo.
        JoyHttp.getLauncher().launchRefreshOnly(objectRequest).subscribe(
                new Action1<UpdateInfoAdHoc>() {
                    @Override
                    public void call(UpdateInfoAdHoc updateInfo) {
                        // A null result leads to no listener callback at all.
                        if (updateInfo != null) {
                            //判断版本新旧
                            if (compareVersion(updateInfo.getVersion(), mReleaseVersion) == 1
                                    || compareVersion(updateInfo.getBuild(), mBuildVersion) == 1) {
                                // 有新版本
                                if (mUpdateListener != null) {
                                    mUpdateListener.HaveNewVersion();
                                }
                                showAlert(updateInfo);
                            } else {
                                // 无
                                if (mUpdateListener != null) {
                                    mUpdateListener.NoNewVersion();
                                }
                                if (VolleyLog.DEBUG)
                                    android.util.Log.d("QYAppUpdate", "Not new version");
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every non-null error is reported as TimeOut, whatever its cause.
                        if (throwable != null) {
                            if (mUpdateListener != null) {
                                mUpdateListener.TimeOut();
                            }
                            if (VolleyLog.DEBUG)
                                android.util.Log.d("QYAppUpdate", "Error [" + throwable.toString() + "]");
                        }
                    }
                });
    }

    /**
     * release 更新
     */
    private void checkVersionFromRelease() {
        //距上次弹框不足TIME_HOUR小时则不检查
        SharedPreferences preferences = mActivityContext.getSharedPreferences("update", Context.MODE_PRIVATE);
        // Defaults to 0 when no dialog has been shown, so dTime equals the current epoch time and
        // the first check goes ahead unless TIME_HOUR exceeds the hours since the epoch.
        long preTime = preferences.getLong("time", 0);
        long dTime = System.currentTimeMillis() - preTime;

        // 3600L makes the product a long, so it cannot overflow int. With TIME_HOUR 24 the window
        // is 86,400,000 ms, so a dialog shown 10 hours (36,000,000 ms) ago makes this return with
        // no request and no callback. With TIME_HOUR 0 the check is never skipped unless the clock
        // has moved backwards.
        if (dTime < QyAppUpdateManager.TIME_HOUR * 3600L * 1000) {
            return;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("client_id", mClientId);
        maps.put("client_secret", mClientSecret);
        maps.put("version", mReleaseVersion);
        maps.put("build", mBuildVersion);
        maps.put("track_app_channel", mTrackAppChannel);
        maps.put("hyb_version", mHybVersion);
        maps.put("hyb_proj_name", mHybProjectName);

        QyerRequest objectRequest = QyerReqFactory.newGet(
                API_RELEASE,
                UpdateInfo.class,
                maps);
        JoyHttp.getLauncher().launchRefreshOnly(objectRequest).subscribe(
                new Action1<com.torbelio.library.bean.UpdateInfo>() {
                    @Override
                    public void call(com.torbelio.library.bean.UpdateInfo updateInfo) {
                        if (updateInfo != null) {
                            //判断版本新旧
                            if (compareVersion(updateInfo.getVersion(), mReleaseVersion) == 1
                                    || compareVersion(updateInfo.getBuild(), mBuildVersion) == 1) {
                                // 有新版本
                                if (mUpdateListener != null) {
                                    mUpdateListener.HaveNewVersion();
                                }
                                showAlert(updateInfo);
                            } else {
                                // 无
                                if (mUpdateListener != null) {
                                    mUpdateListener.NoNewVersion();
                                }
                                if (VolleyLog.DEBUG)
                                    android.util.Log.d("QYAppUpdate", "Not new version");
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable != null) {
                            if (mUpdateListener != null) {
                                mUpdateListener.TimeOut();
                            }
                            if (VolleyLog.DEBUG)
                                android.util.Log.d("QYAppUpdate", "Error [" + throwable.toString() + "]");
                        }
                    }
                });
    }


    /**
     * 比较版本大小
     */
    private int compareVersion(String version, String other_version) {
        // Returns 1, -1 or 0 by comparing dot-separated numeric segments from left to right.
        // "1.10" vs "1.9" gives 1, "1.2" vs "1.2.0" gives 0, and "1.2" vs "1.2.1" gives -1. A null
        // or empty argument gives 0, so callers treat it as not newer. A non-numeric segment makes
        // Integer.parseInt throw NumberFormatException.
        if ((version != null) && !version.equals("") && (other_version != null) && !other_version.equals("")) {
            String[] v_Arr = version.split("\\.");
            String[] o_Arr = other_version.split("\\.");
            // Runs to the longer length, so extra trailing segments on either side are still
            // examined and count only when nonzero.
            for (int i = 0; i < v_Arr.length || i < o_Arr.length; i++) {
                if ((i < v_Arr.length) && (i < o_Arr.length)) {
                    if (Integer.parseInt(v_Arr[i]) < Integer.parseInt(o_Arr[i])) {
                        return -1;
                    } else if (Integer.parseInt(v_Arr[i]) > Integer.parseInt(o_Arr[i])) {
                        return 1;
                    }
                } else if (i < v_Arr.length) {
                    // 长度不同时，则继续比较，若另一字符串的已比较部分为0，则仍然相同，否则返回1
                    if (Integer.parseInt(v_Arr[i]) != 0) {
                        return 1;
                    }
                } else if (i < o_Arr.length) {
                    // 长度不同时，则继续比较，若另一字符串的已比较部分为0，则仍然相同，否则返回-1
                    if (Integer.parseInt(o_Arr[i]) != 0) {
                        return -1;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Holds the context weakly, so pending download messages do not keep an activity reachable.
     * Only STATUS_SUCCESSFUL is acted on, and every other status code is ignored.
     */
    static class MyHandler extends Handler {
        private WeakReference<Context> mWeakReference;

        public MyHandler(Context context) {
            mWeakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DownloadManager.STATUS_SUCCESSFUL) {
                Toast.makeText(mWeakReference.get(), "下载成功", Toast.LENGTH_SHORT).show();
                Uri uri = (Uri) msg.obj;
                Intent install = new Intent(Intent.ACTION_VIEW);

                //安装包路径
                if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    String filePath = getFilePathFromContentUri(uri, mWeakReference.get().getContentResolver());
                    uri = Uri.parse("file://" + filePath);
                }
                String path = uri.getPath();
                if (path == null) {
                    return;
                }
                // The install is skipped silently unless the APK belongs to this package and
                // carries the same signatures as the installed app.
                if (!isSignedAsInstalled(mWeakReference.get(), path)) {
                    return;
                }
                // From Android N on, a file Uri cannot be handed to another app, so the file is
                // shared through the FileProvider authority with read permission. setFlags
                // replaces all flags, so FLAG_ACTIVITY_NEW_TASK is not set on this branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(mWeakReference.get(),
                            "com.torbelio.android.jinnang.fileprovider",
                            new File(path));
                    install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                }
                mWeakReference.get().startActivity(install);
            }
        }

        /**
         * True only when the archive parses, has at least one signature, declares this app's
         * package name and has a signature set equal to the installed one; HashSet comparison
         * ignores order and duplicates. A missing installed package gives false.
         */
        private static boolean isSignedAsInstalled(Context context, String apkPath) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
                PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                        || installedInfo.signatures == null) {
                    return false;
                }
                if (!context.getPackageName().equals(archiveInfo.packageName)) {
                    return false;
                }
                return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                        .equals(new HashSet<>(Arrays.asList(installedInfo.signatures)));
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Reads the DATA column of the first row for the given Uri and closes the cursor before
         * returning the path.
         */
        public static String getFilePathFromContentUri(Uri selectedVideoUri, ContentResolver contentResolver) {
            String filePath;
            String[] filePathColumn = {MediaStore.MediaColumns.DATA};

            Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
            return filePath;
        }
    }
}
