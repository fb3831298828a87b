/*
 * Runs Weibo's users/show call as the app's own HttpTask, with the URL built by SnsHttpTaskFactory
 * from the stored token and the uid. It reports back through the Weibo SDK's RequestListener, so
 * callers keep the SDK's callback shape. Only success and failure reach the listener.
 */
package com.torbelio.android.lib.authorize.weibo.api;

import android.content.Context;

import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.torbelio.android.lib.authorize.http.SnsHttpTaskFactory;

/**
 * Weibo's users API, held by WeiBoSsoActivity; the activity reads the user info through its
 * RequestListener and {@link User#parse(String)}.
 */
public class UsersAPI {

    /**
     * Only the token is kept, and getToken is read at each show call.
     */
    private final Oauth2AccessToken mAccessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    /**
     * Reads users/show for uid and hands the answer to the listener.
     */
    public void show(long uid, final RequestListener listener) {
        HttpTask ht = new HttpTask(SnsHttpTaskFactory.getSinaUserInfo(mAccessToken.getToken(), String.valueOf(uid)));
        ht.setListener(new HttpTaskStringListener<String>() {

            @Override
            public void onTaskPre() {
            }

            @Override
            public String onTaskResponse(String remoteData) {
                // The raw text is passed on unparsed; the listener parses it, for example with
                // User.parse.
                return remoteData;
            }

            @Override
            public void onTaskSuccess(String result) {
                listener.onComplete(result);
            }

            @Override
            public void onTaskFailed(int failedCode) {
                // The failed code is carried only in the exception's message, for example
                // "users/show failed: 3" for code 3.
                listener.onWeiboException(new WeiboException("users/show failed: " + failedCode));
            }

            // An aborted task reaches the listener with neither callback.
            @Override
            public void onTaskAbort() {
            }

            @Override
            public boolean onTaskSaveCache(String result) {
                // Answers are never cached.
                return false;
            }
        });
        ht.execute();
    }
}
