/*
 * Stand-in for the legacy WeChat SDK's factory. WeChat sign-in and payment are services that are
 * not rebuilt: the API answers "installed" from the device's package list ("com.tencent.mm"),
 * sends no request anywhere (sendReq answers false), and finds no WeChat response in an intent
 * (handleIntent answers false and calls nothing). So it never grants a sign-in or a payment.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId and checkSignature are ignored here; the WeChat SDK uses checkSignature to verify
     * WeChat's package signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInAPI(context);
    }

    private static class StandInAPI implements IWXAPI {

        private final Context mContext;

        StandInAPI(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            if (mContext == null) {
                return false;
            }
            try {
                mContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
