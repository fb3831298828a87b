/*
 * Keeps local copies of hybrid web modules up to date and exposes a map from each resource's
 * module-relative path to its local file, plus a MIME-type lookup for such URLs. fetchOpenApi asks
 * the server for the module list and version, and storePath2Url keys each known package by a
 * directory suffix. If the server version is newer than the stored one, the stored version is
 * updated, the hybrid directory is emptied and every module is downloaded again. Otherwise
 * checkModule downloads only modules whose directory is missing and indexes the rest. Each
 * finished download goes to setUnzipSubscribe, which checks the zip's MD5, unzips it into the
 * hybrid directory plus the suffix and indexes it through generateFileUrlMap.
 */
package com.torbelio.android.jinnang.utils.hybrid;

import android.webkit.MimeTypeMap;

import com.rentalor.util.IOUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.MD5Util;
import com.rentalor.util.NumberUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.Progress;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.DownloadRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.alipay.Rsa;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.torbelio.android.jinnang.utils.QaZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HybirdManager {

    private static final String HYB_PROJ_NAME = "qyer_hyb_app";

    /**
     * Directory suffixes. A module is unpacked into the hybrid directory plus one of these, and
     * the same string forms the prefix removed from indexed paths.
     */
    private static final String TYPE_BBS        = "/bbs";
    private static final String TYPE_DISCOUNT   = "/discount";
    private static final String TYPE_GUIDE      = "/guide";
    private static final String TYPE_POI_DETAIL = "/poi_detail";
    private static final String TYPE_PLACE_GUIDE = "/place_guide";


    private static       HybirdManager                      mInstance;
    /**
     * Relative path such as "js/a.js" mapped to its absolute local path. Several background
     * threads write to it, so a concurrent map is used.
     */
    private              ConcurrentHashMap<String, String>  mHybirdResourceMap;
    /**
     * Module suffix mapped to its server info. storePath2Url rebuilds it on every response, and
     * the response handler and checkModule iterate it.
     */
    private              Map<String, HybridBean.HybridInfo> mModulePathUrlMap;

    /**
     * RSA public key that Rsa.decryt uses to recover the expected MD5 from each module's
     * check_sum.
     */
    private static final String                             PUBLIC_KEY   =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0k3msZYFqJ1ztimANeSrMgaJm\n" +
                    "UyOEN6Hzm9qudwJwbJvwpkI6cnfejQugIhVbaUDFqxN96kjVJ3Ff4zK+k7qbYqLu\n" +
                    "J3gMgMnI09Dikr0+16gTrxj3naD2snQO1rp+pj27oF3SGMQ9fUCKimQv3Qu5iVjb\n" +
                    "P7gnKNGa07mBomfF7QIDAQAB";

    /**
     * On a new instance both fields are still null, so both maps are always created here.
     */
    private HybirdManager() {
        if (mHybirdResourceMap == null) {
            mHybirdResourceMap = new ConcurrentHashMap<>();
        }
        if (mModulePathUrlMap == null) {
            mModulePathUrlMap = new HashMap<>();
        }
    }

    public static HybirdManager getInstance() {
        if (mInstance == null) {
            synchronized (HybirdManager.class) {
                mInstance = new HybirdManager();
            }
        }
        return mInstance;
    }

    /**
     * Sends a GET with the base parameters, the app version and build, the locally stored hybrid
     * version and the project name. Null responses are filtered out, and errors are only printed
     * in debug builds.
     */
    public void fetchOpenApi() {
        String url = HttpApi.URL_BASE + "/qyer/startpage/hybrid";
        Map<String, String> publicParams = BaseHtpUtil.getBaseParams();
        publicParams.put("version", "9.53.11");
        publicParams.put("build", Integer.toString(95311));
        publicParams.put("hyb_version",
                Integer.toString(QaApplication.getCommonPrefs().getHybirdVersion()));
        publicParams.put("hyb_proj_name", HYB_PROJ_NAME);

        QyerRequest request = QyerReqFactory.newGet(url, HybridBean.class, publicParams);
        // The response is handled on a new thread, so the directory deletion and map updates below
        // run off the thread that delivered it.
        JoyHttp.getLauncher().launchRefreshOnly(request).observeOn(Schedulers.newThread()).filter
                (new Func1<HybridBean, Boolean>() {
                    @Override
                    public Boolean call(HybridBean hybridBean) {
                        return hybridBean != null;
                    }
                }).subscribe(new Action1<HybridBean>() {
            @Override
            public void call(HybridBean hybridBean) {
                // This must come before the loops below, because they iterate the map it rebuilds.
                storePath2Url(hybridBean);
                // Entries from the previous run are dropped and are refilled only as modules are
                // indexed or unzipped, so the map can be partly empty for a while.
                if (mHybirdResourceMap != null && !mHybirdResourceMap.isEmpty()) {
                    mHybirdResourceMap.clear();
                }
                // A missing or unparseable version becomes 0. Example: server "12" with stored 11
                // saves 12, empties the directory and downloads every module.
                int hybirdVersion = NumberUtil.parseInt(hybridBean.getVersion(), 0);
                if (hybirdVersion > QaApplication.getCommonPrefs().getHybirdVersion()) {
                    // The new version is saved before any download finishes. On later runs
                    // checkModule downloads any module directory that is still missing.
                    QaApplication.getCommonPrefs().saveHybirdVersion(hybirdVersion);
                    IOUtil.deleteDir(QaStorageUtil.getHybirdDir(), false);
                    for (Map.Entry<String, HybridBean.HybridInfo> entry : mModulePathUrlMap
                            .entrySet()) {
                        downloadZipFile(entry.getValue(), entry.getKey());
                    }
                } else {
                    checkModule();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (LogMgr.isDebug()) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds each module path as the absolute hybrid directory plus the key, which begins with
     * "/". A missing directory starts a download, and an existing one is indexed as it is.
     */
    private void checkModule() {
        for (Map.Entry<String, HybridBean.HybridInfo> entry : mModulePathUrlMap.entrySet()) {
            File file = new File(QaStorageUtil.getHybirdDir().getAbsoluteFile()+entry.getKey());
            if (!file.exists()) {
                downloadZipFile(entry.getValue(), entry.getKey());
            } else {
                generateFileUrlMap(file, entry.getKey());
            }
        }
    }

    /**
     * Downloads the module zip into the hybrid directory. The launcher emits Progress updates, and
     * the file is passed on only when progress reaches 100. Errors are just printed in debug
     * builds.
     */
    private void downloadZipFile(final HybridBean.HybridInfo hybridInfo, final String type) {
        DownloadRequest request = new DownloadRequest(Request.Method.GET, hybridInfo.getUrl(),
                true, QaStorageUtil.getHybirdDir());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Progress<File>>() {
            @Override
            public void call(Progress<File> progress) {
                if (progress.getProgress() == 100) {
                    setUnzipSubscribe(hybridInfo, progress.getEntity(), type);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (LogMgr.isDebug()) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * Moves verification and unpacking onto an IO thread.
     */
    private void setUnzipSubscribe(final HybridBean.HybridInfo hybridInfo, File file, final
    String type) {
        Observable.just(file).observeOn(Schedulers.io()).subscribe(new Action1<File>() {
            @Override
            public void call(File zip) {
                try {
                    // The zip's MD5 must equal the decrypted check_sum. On a mismatch nothing is
                    // unzipped or indexed, and the zip stays on disk.
                    if (MD5Util.getInstance().getFileMD5String(zip).equals(Rsa.decryt(hybridInfo
                            .getCheck_sum(), PUBLIC_KEY))) {
                        // Unzips next to the archive into parent plus type, for example the hybrid
                        // directory plus "/bbs". That directory is indexed before the zip is
                        // deleted.
                        QaZipUtil.unZip(zip.getAbsolutePath(), zip.getParent() + type);
                        generateFileUrlMap(new File(zip.getParent() + type), type);
                        zip.delete();
                    }
                } catch (IOException e) {
                    if (LogMgr.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (LogMgr.isDebug()) {
                    throwable.printStackTrace();
                }
            }
        });
    }


    /**
     * Walks the directory recursively. Each file is keyed by its path with "<hybrid dir><type>/"
     * removed, so "/h/bbs/js/a.js" becomes "js/a.js". The method returns at once when given null
     * or a non-directory.
     */
    private void generateFileUrlMap(File file, String type) {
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
     * Rebuilds the suffix map from hybrid_info and skips null entries. Packages other than the
     * three below are ignored, and when a package appears twice the later entry wins.
     */
    private void storePath2Url(HybridBean hybridBean) {
        mModulePathUrlMap.clear();
        for (HybridBean.HybridInfo hybridInfo : hybridBean.getHybrid_info()) {
            if(hybridInfo == null){
                continue;
            }
            switch(hybridInfo.getPackage()){
                case "hybrid_bbs":
                    mModulePathUrlMap.put(TYPE_BBS, hybridInfo);
                    break;
                case "hybrid_guide":
                    mModulePathUrlMap.put(TYPE_GUIDE, hybridInfo);
                    break;
                case "hybrid_placeguide":
                    mModulePathUrlMap.put(TYPE_PLACE_GUIDE, hybridInfo);
                    break;
            }
        }
    }

    /**
     * Returns the live map rather than a copy, and background indexing keeps changing its entries.
     */
    public Map<String, String> getResourceMap() {
        return mHybirdResourceMap;
    }

    /**
     * Takes the extension from the URL and forces "js" to application/x-javascript. Any other
     * extension goes to Android's MimeTypeMap, for example "a/b.css" gives "text/css", and the
     * result can be null for unknown extensions.
     */
    public String getFileMimeType(String url) {
        String type = MimeTypeMap.getFileExtensionFromUrl(url);
        if ("js".equals(type)) {
            return "application/x-javascript";
        }

        return type != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(type) : null;
    }


}
