/*
 * Keeps one process-wide map from tab bar icon file names to the absolute paths of those icons on
 * local storage. asyncTabbarIcon deletes the old icon directory and fetches the icon config from
 * cache and network. It then compares the config's version and effect window with the version
 * saved in common prefs. Depending on the result, it downloads the zip into the new icon
 * directory, reuses files already there, or deletes them. A downloaded zip is unzipped on an IO
 * thread and walked recursively to fill the map that getTabbarIconMap hands out.
 */
package com.torbelio.android.jinnang.utils.tabbar;

import com.rentalor.util.IOUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.Progress;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.DownloadRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.main.TabbarIcon;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.torbelio.android.jinnang.utils.QaZipUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TabbarManager {

    /**
     * Keys are bare file names and values are absolute paths. The map is a ConcurrentHashMap
     * because it is filled from the IO-thread unzip callback and is also returned directly by
     * getTabbarIconMap.
     */
    private ConcurrentHashMap<String, String> tabbarIconMap;
    private static TabbarManager mInstance;

    private TabbarManager() {
        if (tabbarIconMap == null) {
            tabbarIconMap = new ConcurrentHashMap<>();
        }
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two racing
     * first callers from each building one.
     */
    public static TabbarManager getInstance() {
        if (mInstance == null) {
            synchronized (TabbarManager.class) {
                if (mInstance == null) {
                    mInstance = new TabbarManager();
                }
            }
        }
        return mInstance;
    }

    public void asyncTabbarIcon() {
        try {
            // A failure while deleting the old directory is only logged, so the config request
            // below is still sent.
            File tabbarIconOldDir = QaStorageUtil.getOldTabbarIconDir();
            if (tabbarIconOldDir.exists()) {
                IOUtil.deleteDir(tabbarIconOldDir, true);
            }
        } catch (Exception e) {
            if (LogMgr.isDebug())
                LogMgr.e("TabbarManager", "delete old dir failed => " + e.toString());
        }
        QyerRequest tabbarIconRequst = QyerReqFactory.newGet(
                HttpApi.URL_GET_CONFIG,
                TabbarIcon.class,
                MainHtpUtil.getTabbarIconParams(),
                MainHtpUtil.getBaseHeader());
        JoyHttp.getLauncher()
                .launchCacheAndRefresh(tabbarIconRequst)
                .subscribe(new Action1<ArrayList<TabbarIcon>>() {
                    @Override
                    public void call(ArrayList<TabbarIcon> tabbarIcons) {
                        // Each config result starts from an empty map, so entries from an earlier
                        // result are dropped before any rescan or download refills it.
                        if (tabbarIconMap != null && !tabbarIconMap.isEmpty()) {
                            tabbarIconMap.clear();
                        }
                        // Only the first config entry is read; an empty list would throw from
                        // get(0) here.
                        TabbarIcon tabbarIcon = tabbarIcons.get(0);
                        // The second argument is the fallback value, so a missing or unparseable
                        // deffect time becomes 0 and no window check below can pass.
                        int version = NumberUtil.parseInt(tabbarIcon.getVersion(), 0);
                        long effectTime = NumberUtil.parseLong(tabbarIcon.getEffect_time(), 0);
                        long deffectTime = NumberUtil.parseLong(tabbarIcon.getDeffect_time(), 0);
                        // The server times are compared in seconds, so the milliseconds are
                        // divided by 1000; for example, effect 1000, deffect 2000 and now 1500 is
                        // inside the window.
                        long currentTime = System.currentTimeMillis() / 1000L;
                        // A newer version is saved and downloaded only inside the strict window.
                        // Outside the window, nothing is saved, so a later call sees the version
                        // as newer again and retries.
                        if (version > QaApplication.getCommonPrefs().getTabbarIconVersion()) {
                            /**
                             * 服务端时间版本高于本地缓存版本
                             */
                            if (effectTime < currentTime && currentTime < deffectTime) {
                                /**
                                 * 当前时间在版本生效时间和版本失效时间之间
                                 * 才更新本地CommonPrefs，下次比对
                                 */
                                QaApplication.getCommonPrefs().saveTabbarIconVersion(version);
                                /**
                                 * 删除下载目录老文件，重新下载
                                 */
                                IOUtil.deleteDir(QaStorageUtil.getNewTabbarIconDir(), false);
                                downloadZipFile(tabbarIcon.getZip_url());
                            }
                        } else {
                            // For an equal or older version the window is inclusive, and outside
                            // it the local files are deleted whatever the version is.
                            if (effectTime <= currentTime && currentTime <= deffectTime) {
                                /**
                                 * 当前时间在版本生效时间和版本失效时间之间
                                 * 且版本一致时，才检查本地文件并加载到tabbarIconMap
                                 */
                                if (version == QaApplication.getCommonPrefs().getTabbarIconVersion()) {
                                    // Equal version inside the window: for example, saved 3 and
                                    // server 3 with now inside the window scans the existing
                                    // files, or downloads them again if the directory is empty. An
                                    // older version inside the window does nothing.
                                    check(tabbarIcon.getZip_url());
                                }
                            } else {
                                /**
                                 * 当前时间没有在版本生效时间和版本失效时间之间
                                 * 删除本地旧版本文件
                                 */
                                IOUtil.deleteDir(QaStorageUtil.getNewTabbarIconDir(), false);
                            }
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(JoyError throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * A new-icon directory with at least one entry is scanned into the map; a missing or empty one
     * triggers a fresh download of the zip.
     */
    private void check(String zipUrl) {
        File zipFiles = new File(QaStorageUtil.getNewTabbarIconDir().getAbsolutePath());
        if (zipFiles.exists() && zipFiles.list().length > 0) {
            generateFileUrlMap(zipFiles);
        } else {
            downloadZipFile(zipUrl);
        }
    }

    private void downloadZipFile(String zipUrl) {
        // The target is the same new-icon directory that check and the delete steps work on, so
        // the unzipped files land where later runs look for them.
        DownloadRequest downloadRequest = new DownloadRequest(Request.Method.GET, zipUrl, true, QaStorageUtil.getNewTabbarIconDir());
        JoyHttp.getLauncher()
                .launchRefreshOnly(downloadRequest)
                .subscribe(new Action1<Progress<File>>() {
                    @Override
                    public void call(Progress<File> progress) {
                        // Intermediate progress values are ignored; only the value 100 hands the
                        // downloaded file to the unzip step.
                        if (progress.getProgress() == 100) {
                            setUnzipSubscribe(progress.getEntity());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (LogMgr.isDebug())
                            throwable.printStackTrace();
                    }
                });
    }

    private void setUnzipSubscribe(File file) {
        // observeOn(Schedulers.io()) moves the unzip and the directory walk off the thread that
        // delivered the download result.
        Observable.just(file).observeOn(Schedulers.io()).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                try {
                    // The order is: extract next to the archive, scan the archive's parent
                    // directory into the map, then delete the zip. An IOException stops the later
                    // steps.
                    QaZipUtil.unZip(file.getAbsolutePath(), file.getParent());
                    generateFileUrlMap(new File(file.getParent()));
                    file.delete();
                } catch (IOException e) {
                    if (LogMgr.isDebug())
                        e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (LogMgr.isDebug())
                    throwable.printStackTrace();
            }
        });
    }

    /**
     * Recurses into subdirectories, and the key is the name relative to the file's own parent. For
     * example, /x/a/home.png is stored under "home.png", so same-named files in different folders
     * overwrite each other and the last one visited wins.
     */
    private void generateFileUrlMap(File file) {
        if (file != null && file.isDirectory()) {
            for (File listFile : file.listFiles()) {
                if (listFile.isDirectory()) {
                    generateFileUrlMap(listFile);
                } else {
                    String fileName = listFile.getAbsolutePath().replace(listFile.getParentFile().getAbsolutePath() + "/", "");
                    tabbarIconMap.put(fileName, listFile.getAbsolutePath());
                }
            }
        }
    }

    public ConcurrentHashMap<String, String> getTabbarIconMap() {
        return tabbarIconMap;
    }
}
