/*
 * Stand-in for the Netease captcha's configuration: the captcha id, the listener and the
 * activity it is shown over, set through a builder.
 */
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {

    final String captchaId;
    final CaptchaListener listener;
    final Context context;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.captchaId = builder.mCaptchaId;
        this.listener = builder.mListener;
        this.context = context;
    }

    public static class Builder {

        private String mCaptchaId;
        private CaptchaListener mListener;

        public Builder captchaId(String captchaId) {
            mCaptchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            mListener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
