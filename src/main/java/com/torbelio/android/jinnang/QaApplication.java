/*
 * Keeps a static handle to the application, set in attachBaseContext, and starts Fresco image
 * loading in onCreate; Android calls attachBaseContext first, so the handle is ready before
 * initFresco reads it. Static getters hand out singleton prefs and managers built from
 * getContext(), plus a URL router that loads its rules from assets. releaseForExitApp releases
 * those singletons together.
 */
package com.torbelio.android.jinnang;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.rentalor.context.ExApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.torbelio.android.jinnang.manager.emoji.QyerEmojiManager;
import com.torbelio.android.jinnang.manager.guide.GuideManager;
import com.torbelio.android.jinnang.manager.main.ClipboardQyerUrlAction;
import com.torbelio.android.jinnang.manager.main.HomeCityManager;
import com.torbelio.android.jinnang.manager.onway.IMManager;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.manager.user.UserManager;
import com.torbelio.android.jinnang.prefs.BbsPrefs;
import com.torbelio.android.jinnang.prefs.CommonPrefs;
import com.torbelio.android.jinnang.prefs.FirstGuidePrefs;
import com.torbelio.android.jinnang.prefs.GuideJnReaderPrefs;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaTypeFaceUtil;
import com.torbelio.library.qyappupdate.QyAppUpdateManager;
import com.torbelio.qyrouterlibrary.router.UrlRouter;
import com.torbelio.qyrouterlibrary.utils.IOUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class QaApplication extends ExApplication {

    /**
     * Null until attachBaseContext runs; every static getter in the app can reach the Application
     * through it.
     */
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed straight after the base context is attached, so classes in
        // secondary dex files can load before onCreate.
        MultiDex.install(this);
        // Assigned here rather than in onCreate so that initFresco's getApplication() call already
        // sees a non-null Application.
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initFresco();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // getImagePipeline needs an initialized Fresco, so without the check a trim callback
        // arriving before initFresco could fail. Memory caches are cleared at every trim level.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    private void initFresco() {
        // The guard makes repeated calls keep the existing pipeline. With downsampling enabled,
        // images are decoded at a reduced size close to their target view instead of at full
        // resolution.
        if (!Fresco.hasBeenInitialized()) {
            // Create an ImagePipelineConfig...
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(getApplication())
                    // ...then just chain the call to setDownsampleEnabled(true)
                    .setDownsampleEnabled(true)
                    .build();
            // ...and call Fresco.initialize(Context, ImagePipelineConfig):
            Fresco.initialize(getApplication(), config);
        }

    }

    private void initClipboardAction() {
        // Registers this Application with the clipboard URL action singleton.
        ClipboardQyerUrlAction.getInstance().register(this);
    }


    public static FirstGuidePrefs getFirstGuidePrefs() {
        return FirstGuidePrefs.INSTANCE;
    }

    /**
     * 常用偏好设置
     */
    public static CommonPrefs getCommonPrefs() {
        return CommonPrefs.getInstance(getContext());
    }

    public static BbsPrefs getBbsPrefs() {
        return BbsPrefs.getInstance(getContext());
    }

    /**
     * Guide Reader Prefs
     */
    public static GuideJnReaderPrefs getGuideJnReaderPrefs() {
        return GuideJnReaderPrefs.getInstance(getContext());
    }

    /**
     * Guide Manager
     */
    public static GuideManager getGuideManager() {
        return GuideManager.getInstance(getContext());
    }

    /**
     * Location
     */
    public static LocationUtil getLocationUtil() {
        return LocationUtil.getInstance(getContext());
    }

    public static IMManager getIMManager() {
        return IMManager.getInstance(getContext());
    }

    public static OnWayManager getOnWayManager() {
        return OnWayManager.getInstance(getContext());
    }

    public static HomeCityManager getHomeCityManager() {
        return HomeCityManager.getInstance(getContext());
    }

    /**
     * UserManager
     */
    public static UserManager getUserManager() {
        return UserManager.getInstance(getContext());
    }


    /**
     * UrlRouter, loading the url rules from assets when needed
     */
    public static UrlRouter getUrlRouter() {
        UrlRouter qyerRouter = UrlRouter.getInstance();
        try {
            // The asset file is read and passed to loadRule only while isLoadData() reports true.
            // Every call returns the same singleton. On an IOException the trace is printed and
            // the router is still returned, possibly without rules loaded.
            if (qyerRouter.isLoadData()) {
                String rule = IOUtil.readTextFromInputStream(getAppResources().getAssets().open("qyer-url-rule.json"));
                qyerRouter.loadRule(rule);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return qyerRouter;
    }

    /**
     * 表情
     */
    public static QyerEmojiManager getEmojiManager() {
        return QyerEmojiManager.getInstance(getContext());
    }

    public static void releaseForExitApp() {
        // releaseStaticResource is inherited and runs first. After that each singleton is released
        // in turn. The fully qualified name on the last line is needed because the offline
        // GuideManager has the same simple name as the imported one.
        releaseStaticResource();
        CommonPrefs.releaseInstance();
        BbsPrefs.releaseInstance();
        GuideJnReaderPrefs.releaseInstance();
        QaTypeFaceUtil.release();
        UserManager.releaseInstance();
        GuideManager.releaseInstance();
        HomeCityManager.releaseInstance();
        LocationUtil.release();
        QyAppUpdateManager.release();
        QyerEmojiManager.release();
        com.torbelio.android.guide.offline.GuideManager.releaseInstance();
    }

    public String getCurrentProcessName() {
        String processName = null;

        // Reads the process name from /proc/<pid>/cmdline
        File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
        BufferedReader mBufferedReader = null;
        try {
            mBufferedReader = new BufferedReader(new FileReader(file));
            // cmdline holds the process name followed by a NUL terminator, and trim() strips that
            // NUL because it ranks below a space. For example, "com.torbelio.android.jinnang\0"
            // becomes "com.torbelio.android.jinnang".
            processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
        } catch (Exception e) {
            // Any failure gives null. This includes an empty file, where readLine returns null and
            // trim throws.
            processName = null;
            e.printStackTrace();
        }
        return processName;
    }
}
