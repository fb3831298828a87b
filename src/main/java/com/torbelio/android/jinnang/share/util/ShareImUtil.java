/*
 * Shares a ShareInfo into an IM topic through the app's IMManager and relays the asynchronous
 * outcome to a ShareListener, reporting failure as code -5.
 */
package com.torbelio.android.jinnang.share.util;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.manager.onway.IMManager;

public class ShareImUtil {
    private ShareImUtil() {
    }


    /**
     * 分享到即时聊天
     */
    public static boolean Share2ImUtil(ShareInfo shareInfo, final ShareListener shareImListener) {
        QaApplication.getIMManager().shareInfoToTopic(shareInfo, new IMManager.ResultCallback() {
            @Override
            public void onSuccess() {
                shareImListener.onSuccess();
            }

            @Override
            public void onFailed() {
                shareImListener.onFailed(-5);
            }
        });
        // Returns false at once whatever the outcome; the real result arrives only through the
        // listener.
        return false;
    }
}
