/*
 * Downloads, verifies and unpacks hybrid web modules, and keeps a static map from module-relative
 * resource paths to local files. fetchOpenApi compares the server's module version with the stored
 * one. When the server's is newer, it remembers the old value, saves the new one and downloads
 * each known package. If any download, checksum or unzip fails, the old version is written back,
 * so the next fetch sees the update again. When the version is not newer, or the request fails,
 * the existing module directories are found by suffix and re-indexed on IO threads. clear() nulls
 * the map, and the next fetchOpenApi recreates it.
 */
package com.torbelio.android.jinnang.utils.hybrid;

import android.webkit.MimeTypeMap;

import com.rentalor.util.MD5Util;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.Progress;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.DownloadRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.alipay.Rsa;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.torbelio.android.jinnang.utils.QaZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HybridUtil {

    private static final String HYB_PROJ_NAME = "qyer_hyb_app";

    /**
     * Relative path mapped to absolute local path, written from IO threads. clear() sets it to
     * null and fetchOpenApi creates it again.
     */
    private static       ConcurrentHashMap<String, String> mHybirdResourceMap = new
            ConcurrentHashMap<>();
    /**
     * Suffixes naming module directories under the hybrid directory. They are also the prefix
     * removed when indexing.
     */
    private static final String                            TYPE_BBS        = "/bbs";
    private static final String                            TYPE_DISCOUNT   = "/discount";
    private static final String                            TYPE_GUIDE      = "/guide";
    private static final String                            TYPE_POI_DETAIL = "/poi_detail";

    /**
     * Stored version from before the latest update, which restoreHybirdVersion writes back. It is
     * volatile so that callbacks on other threads see the value written by the response handler.
     */
    private static volatile int sPreviousHybirdVersion;

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0k3msZYFqJ1ztimANeSrMgaJm\n" +
            "UyOEN6Hzm9qudwJwbJvwpkI6cnfejQugIhVbaUDFqxN96kjVJ3Ff4zK+k7qbYqLu\n" +
            "J3gMgMnI09Dikr0+16gTrxj3naD2snQO1rp+pj27oF3SGMQ9fUCKimQv3Qu5iVjb\n" +
            "P7gnKNGa07mBomfF7QIDAQAB";

    /**
     * Sends a GET with the base parameters, the app version and build, the stored hybrid version
     * and the project name.
     */
    public static void fetchOpenApi() {
        // Recreates the map after clear() has set it to null.
        if (mHybirdResourceMap == null) {
            mHybirdResourceMap = new ConcurrentHashMap<>();
        }
        String url = HttpApi.URL_BASE + "/qyer/startpage/hybrid";
        Map<String, String> publicParams = BaseHtpUtil.getBaseParams();
        publicParams.put("version", "9.53.11");
        publicParams.put("build", Integer.toString(95311));
        publicParams.put("hyb_version", Integer.toString(QaApplication.getCommonPrefs()
                .getHybirdVersion()));
        publicParams.put("hyb_proj_name", HYB_PROJ_NAME);

        QyerRequest request = QyerReqFactory.newGet(url, HybridBean.class, publicParams);
        JoyHttp.getLauncher().launchRefreshOnly(request).filter(new Func1<HybridBean, Boolean>() {
            @Override
            public Boolean call(HybridBean hybridBean) {
                return hybridBean != null;
            }
        }).subscribe(new Action1<HybridBean>() {
            @Override
            public void call(HybridBean hybridBean) {
                // Missing or unparseable versions become 0. Example: server "12" with stored 11
                // remembers 11, saves 12 and downloads. If a module then fails, 11 is restored, so
                // the next call sees 12 > 11 again.
                int hybirdVersion = NumberUtil.parseInt(hybridBean.getVersion(), 0);
                if (hybirdVersion > QaApplication.getCommonPrefs().getHybirdVersion()) {
                    sPreviousHybirdVersion = QaApplication.getCommonPrefs().getHybirdVersion();
                    QaApplication.getCommonPrefs().saveHybirdVersion(hybirdVersion);
                    downLoadHybirdResource(hybridBean.getHybrid_info());
                } else {
                    // Nothing newer, so index what is already on disk.
                    generateFileUrlMap();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // If the request fails, the modules already on disk are still indexed.
                generateFileUrlMap();
            }
        });
    }

    /**
     * Rolls the stored version back so the next fetch treats the update as pending.
     */
    private static void restoreHybirdVersion() {
        QaApplication.getCommonPrefs().saveHybirdVersion(sPreviousHybirdVersion);
    }

    /**
     * A null or empty list does nothing. Each entry is matched against the four package names, and
     * entries with an unmatched package are skipped.
     */
    private static void downLoadHybirdResource(List<HybridBean.HybridInfo> list) {
        if (CollectionUtil.isNotEmpty(list)) {
            for (HybridBean.HybridInfo hybridInfo : list) {
                if ("hybrid_bbs".equals(hybridInfo.getPackage())) {
                    downloadZipFile(hybridInfo, TYPE_BBS);
                }
                if ("hybrid_discount".equals(hybridInfo.getPackage())) {
                    downloadZipFile(hybridInfo, TYPE_DISCOUNT);
                }
                if ("hybrid_guide".equals(hybridInfo.getPackage())) {
                    downloadZipFile(hybridInfo, TYPE_GUIDE);
                }
                if ("hybrid_poi_detail".equals(hybridInfo.getPackage())) {
                    downloadZipFile(hybridInfo, TYPE_POI_DETAIL);
                }
            }
        }
    }

    /**
     * Downloads the zip into the hybrid directory and starts unpacking only once progress reaches
     * 100. A download error restores the previous version, and the completion action does nothing.
     */
    private static void downloadZipFile(final HybridBean.HybridInfo hybridInfo, final String type) {
        DownloadRequest request = new DownloadRequest(Request.Method.GET, hybridInfo.getUrl
                (), true, QaStorageUtil.getHybirdDir());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Progress<File>>() {
            @Override
            public void call(Progress<File> fileProgress) {
                if (fileProgress.getProgress() == 100) {
                    setUnzipSubscribe(hybridInfo, fileProgress.getEntity(), type);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                restoreHybirdVersion();
            }
        }, new Action0() {
            @Override
            public void call() {

            }
        });
    }

    /**
     * Runs on an IO thread. If the zip's MD5 equals the check_sum decrypted with the public key,
     * it unzips into parent plus type and indexes the result. A mismatch restores the previous
     * version, and the zip is deleted in both cases. An IOException also restores the version but
     * skips the delete.
     */
    private static void setUnzipSubscribe(final HybridBean.HybridInfo hybridInfo, File file,
                                          final String type) {

        Observable.just(file).observeOn(Schedulers.io()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                try {
                    if (MD5Util.getInstance().getFileMD5String(file).equals(Rsa.decryt
                            (hybridInfo.getCheck_sum(), PUBLIC_KEY))) {
                        QaZipUtil.unZip(file.getAbsolutePath(), file.getParent() + type);
                        generateFileUrlMap(new File(file.getParent() + type), type);
                    } else {
                        restoreHybirdVersion();
                    }
                    file.delete();
                } catch (IOException e) {
                    restoreHybirdVersion();
                }
            }
        });
    }

    /**
     * Only the top-level entries of the hybrid directory are checked. Each entry whose path ends
     * with a known suffix is indexed in its own IO task, and entries with no matching suffix are
     * skipped.
     */
    private static void generateFileUrlMap() {
        File hybirdDir = QaStorageUtil.getHybirdDir();
        if (hybirdDir != null && hybirdDir.exists()) {
            for (File file : hybirdDir.listFiles()) {
                final String type = getFileDirectoryType(file);
                if (TextUtil.isNotEmpty(type)) {
                    Observable.just(file).observeOn(Schedulers.io()).subscribe(new Action1<File>
                            () {
                        @Override
                        public void call(File file) {
                            generateFileUrlMap(file, type);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the matching suffix, or "" for null or no match. For example, ".../bbs" gives "/bbs"
     * and ".../m.zip" gives "".
     */
    private static String getFileDirectoryType(File file) {
        if (file != null && file.getAbsolutePath().endsWith(TYPE_DISCOUNT)) {
            return TYPE_DISCOUNT;
        }
        if (file != null && file.getAbsolutePath().endsWith(TYPE_BBS)) {
            return TYPE_BBS;
        }
        if (file != null && file.getAbsolutePath().endsWith(TYPE_GUIDE)) {
            return TYPE_GUIDE;
        }
        if (file != null && file.getAbsolutePath().endsWith(TYPE_POI_DETAIL)) {
            return TYPE_POI_DETAIL;
        }
        return "";
    }

    /**
     * Recursive walk that keys each file by its path with "<hybrid dir><type>/" removed, so
     * ".../guide/css/a.css" becomes "css/a.css". The method returns at once on null or a
     * non-directory.
     */
    private static void generateFileUrlMap(File file, String type) {
        if (file == null || !file.isDirectory()) {
            return;
        }
        for (File item : file.listFiles()) {
            if (item.isDirectory()) {
                generateFileUrlMap(item, type);
            } else {
                String url = item.getAbsolutePath().replace(QaStorageUtil.getHybirdDir()
                        .getAbsolutePath() + type + "/", "");
                mHybirdResourceMap.put(url, item.getAbsolutePath());
            }
        }
    }

    /**
     * Returns the live map, or null after clear() until fetchOpenApi runs again.
     */
    public static Map<String, String> getResourceMap() {
        return mHybirdResourceMap;
    }

    public static void clear() {
        mHybirdResourceMap.clear();
        mHybirdResourceMap = null;
    }

    /**
     * Returns application/x-javascript for "js" and otherwise uses Android's MimeTypeMap. The
     * result can be null when the extension is unknown.
     */
    public static String getFileMimeType(String url) {
        String type = MimeTypeMap.getFileExtensionFromUrl(url);
        if ("js".equals(type)) {
            return "application/x-javascript";
        }

        return type != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension
                (type) : null;
    }


}
