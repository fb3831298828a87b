/*
 * Stand-in for the Netease captcha. The captcha is a remote service that is not rebuilt: validate()
 * never passes a check; it answers onError on the main thread (the captcha could not load), so the
 * app takes its error path.
 */
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {

    public enum CloseType {
        USER_CLOSE
    }

    private static Captcha sInstance;

    private CaptchaConfiguration mConfiguration;

    public static synchronized Captcha getInstance() {
        if (sInstance == null) {
            sInstance = new Captcha();
        }
        return sInstance;
    }

    public void init(CaptchaConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void validate() {
        final CaptchaConfiguration configuration = mConfiguration;
        if (configuration == null || configuration.listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configuration.listener.onError(-1, "captcha service is not available");
            }
        });
    }
}
