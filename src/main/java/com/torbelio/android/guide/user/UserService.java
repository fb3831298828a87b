/*
 * Builds and launches user requests to the guide API for a login sync token, logout and the
 * purchase list. Each create method puts one form field into a new map. It then builds a POST to
 * guideApiUrl for an endpoint key, signed by createAuthHeader with the same key and params. The
 * launch methods pass these requests to JoyHttp's refresh-only launcher and return its Observable.
 */
package com.torbelio.android.guide.user;

import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.guide.base.http.BaseHttpService;
import com.torbelio.android.guide.base.http.GuideReqFactory;
import com.torbelio.android.guide.base.http.GuideRequest;
import com.torbelio.android.guide.bean.user.UserFavoriteBean;
import com.torbelio.android.guide.bean.user.UserSyncToken;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

public class UserService extends BaseHttpService {

    @Inject
    public UserService() {
    }

    public GuideRequest<UserSyncToken> createSyncTokenRequest(String qyerToken) {
        Map<String, String> params = new HashMap<>();
        params.put("login[oauth_token]", qyerToken);

        // The same endpoint key goes to both the URL and the auth header, so the two must change
        // together.
        return GuideReqFactory.newPost(guideApiUrl("app-login-token:login"), UserSyncToken.class, params, createAuthHeader("app-login-token:login", params));
    }

    public GuideRequest<Object> createLogoutRequest(String qyerToken) {
        Map<String, String> params = new HashMap<>();
        params.put("logout[oauth_token]", qyerToken);

        return GuideReqFactory.newPost(guideApiUrl("app_logout:logout"), Object.class, params, createAuthHeader("app_logout:logout", params));
    }

    /**
     * Asks the purchase-orderlist endpoint for the user id's list, parsed as UserFavoriteBean.
     */
    public GuideRequest<UserFavoriteBean> createJNPurchaseListRequest(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("favorites[uid]", userId);

        return GuideReqFactory.newPost(guideApiUrl("purchase-orderlist:favorites"), UserFavoriteBean.class, params, createAuthHeader("purchase-orderlist:favorites", params));
    }


    /**
     * The request carries only the oauth token.
     */
    public Observable<UserSyncToken> launchSyncTokenRequest(String userId, String oauthToken) {
        return JoyHttp.getLauncher().launchRefreshOnly(createSyncTokenRequest(oauthToken));
    }


    public Observable<Object> launchLogoutRequest(String oauthToken) {
        GuideRequest<Object> request = createLogoutRequest(oauthToken);
        return JoyHttp.getLauncher().launchRefreshOnly(request);
    }

    /**
     * Sends the sync-token request with accessToken as the token. The result is ignored on
     * success; on failure, the JoyErrorAction default runs and the trace is printed in debug
     * builds.
     */
    public void loginUserAndDownloadJnList(final String cityId, String accessToken) {
        launchSyncTokenRequest(cityId, accessToken)
                .subscribe(new Action1<UserSyncToken>() {
                    @Override
                    public void call(UserSyncToken userGuideJnList) {
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                        if (LogMgr.isDebug()) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
