/*
 * Process-wide facade over QyerUserManager that caches a User built from the stored auth user. It
 * answers login checks and profile reads, runs register and OAuth login requests, and wipes local
 * state on logout. getUser rebuilds the cache whenever it is missing or its token is empty. Writes
 * go to QyerUserManager, and avatar and cover changes also update the cached object in place. A
 * successful login saves the user and drops the cache, then broadcasts the login action before
 * calling back with the reloaded user.
 */
package com.torbelio.android.jinnang.manager.user;

import android.content.Context;
import android.content.Intent;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.TextUtil;
import com.ixletro.utils.SharedPrefsUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.guide.user.UserService;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.setting.PushSettingActivity;
import com.torbelio.android.jinnang.httptask.SignHtpUtil;
import com.torbelio.android.jinnang.utils.CookieUtil;
import com.torbelio.android.lib.authorize.SNSBean;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.QyerAgent;

/**
 * 处理用户缓存对象，登陆，登出
 */
public class UserManager {

    /**
     * Created by the first getInstance call with that call's context; contexts passed to later
     * calls are ignored until releaseInstance clears this field.
     */
    private static UserManager             mUserManager;
    private        Context                 mContext;
    private        UserService             mUserService = new UserService();
    /**
     * Holds the counters that exist only in memory, so anything that forces a rebuild of this
     * object resets them to 0.
     */
    private        User                    cacheUser;
    public static final String INTENT_ACTION_USER_LOGIN = "android.intent.qa.action.login";
    public static final String INTENT_ACTION_USER_LOGIN_OUT = "android.intent.qa.action.login.out";
    public static final String INTENT_ACTION_USER_NOTICE = "android.intent.qa.action.notice";
    public static final String INTENT_ACTION_USER_ORDER_CAN_FILL = "android.intent.qa.action.order.can.fill";
    public static final String INTENT_ACTION_USER_PMS_UPDATE = "android.intent.qa.action.pms.update";
    public static final String INTENT_ACTION_USER_WEB_MESSAGE_UPDATE = "android.intent.qa.action.message.update";

    /**
     * 登录、注册请求的回调
     */
    public interface LoginCallback {

        void onLoginPre();

        /** 登录成功，user 已保存 */
        void onLoginResult(User user);

        void onLoginFailed(int errType, String msg);
    }



    private UserManager(Context context) {
        mContext = context;
    }

    public static UserManager getInstance(Context context) {
        if (mUserManager == null) {
            synchronized (UserManager.class) {
                if (mUserManager == null)
                    mUserManager = new UserManager(context);
            }
        }
        return mUserManager;
    }

    /**
     * Also releases the QyerUserManager singleton, so the next getInstance call on either class
     * starts from a fresh instance.
     */
    public static void releaseInstance() {
        if (mUserManager != null) {
            mUserManager.release();
            mUserManager = null;
        }
    }

    private void release() {
        QyerUserManager.releaseInstance();
    }

    // ----------------------------------数据层控制

    public void loginOut(AccountListener callback) {
        QyerUserManager.getInstance(mContext).logoutQyer(callback);
    }

    public void clearUser() {
        QyerUserManager.getInstance(mContext).getUserPrefs().loginOut();
    }

    public void saveUser(User user) {
        QyerUserManager.getInstance(mContext).setUser(user.getAuthUser());
    }

    public void updateUserAvatar(String avatar) {
        // getUser may rebuild the cache first; the new avatar is then set on that object and also
        // persisted through QyerUserManager.
        User user = getUser();
        user.setAvatar(avatar);
        QyerUserManager.getInstance(mContext).saveAvatar(avatar);
    }

    public boolean isUserBindPhone() {
        return QyerUserManager.getInstance(mContext).isUserBindPhone();
    }

    public void setUserBindPhone(boolean bindPhone) {
        QyerUserManager.getInstance(mContext).setUserBindPhone(bindPhone);
    }

    public void updateUserCover(String cover) {
        User user = getUser();
        user.setCover(cover);
        QyerUserManager.getInstance(mContext).updateUserCover(cover);
    }

    public void saveDeniedThirdPartyLogin(String token) {
        QyerUserManager.getInstance(mContext).saveDeniedThirdPartyLogin(token);
    }

    public void setPmsUnreadCount(int count) {
        User user = getUser();
        // Broadcasts only for a logged-in user whose count actually changes; for example, setting
        // 3 when the count is already 3 sends nothing.
        if (user.isLogin() && user.getPmsUnreadCount() != count) {
            user.setPmsUnreadCount(count);
            mContext.sendBroadcast(new Intent(INTENT_ACTION_USER_PMS_UPDATE));
        }
    }

    public void clearWebMessageCount_Pay() {
        User user = getUser();
        // Follows the same rule: no broadcast when logged out or when the pay count is already 0.
        if (user.isLogin() && user.getWebMessageCountPay() != 0) {
            user.setWebMessageCountPay(0);
            mContext.sendBroadcast(new Intent(INTENT_ACTION_USER_WEB_MESSAGE_UPDATE));
        }
    }

    public void clearNoticeCount() {
        User user = getUser();
        // Clears the notice count silently; unlike the other two counters, nothing is broadcast.
        if (user.isLogin()) {
            user.setNoticeCount(0);
        }
    }

    // ----------------------------------上层调用

    public User getUser() {
        // A cache with an empty token is re-read on every call, so a login stored through
        // QyerUserManager shows up here without an explicit refresh.
        if (cacheUser == null || TextUtil.isEmpty(cacheUser.getAccessToken())) {
            cacheUser = User.newUserInstance(QyerUserManager.getInstance(mContext).getUser());
        }
        return cacheUser;
    }

    public boolean isLogin() {
        return getUser().isLogin();
    }

    public boolean isLoginOut() {
        return !getUser().isLogin();
    }

    public String getUserToken() {
        return getUser().getAccessToken();
    }

    public String getUserId() {
        return getUser().getUid();
    }

    public String getUserName() {
        return getUser().getUserName();
    }

    public String getAvatar() {
        return getUser().getAvatar();
    }

    public String getImUserId() {
        return getUser().getImUserId();
    }

    public void userLogout() {
        // Sent first because getUserToken reads the cache, which is nulled on the next line; after
        // that, push prefs, the stored user, cookies, the analytics id and the "HomeNewerTask"
        // prefs are cleared.
        mUserService.launchLogoutRequest(getUserToken());
        // Nulled before clearUser, so the next getUser rebuilds from the already cleared store.
        cacheUser = null;
        PushSettingActivity.clearPrefs();
        clearUser();
        CookieUtil.removeLocalCookie(mContext);
        QyerAgent.clearUserId();
        new SharedPrefsUtil(QaApplication.getContext(), "HomeNewerTask").removeAllKey();
    }

    // ----------------------------------登录、注册

    public void registerByUserEmail(String email, String userName, String pwd, LoginCallback callback) {
        executeLoginTask(UserAccountHtpUtil.getRegisterByUserEmail(email, userName, pwd), callback);
    }

    public void registerByUserMobile(String mobile, String code, String userName, String pwd, LoginCallback callback) {
        executeLoginTask(UserAccountHtpUtil.getRegisterByUserMobile(mobile, code, userName, pwd), callback);
    }

    public void doOauthLogin(SNSBean snsBean, LoginCallback callback) {
        executeLoginTask(UserAccountHtpUtil.getOauth(snsBean), callback);
    }

    /**
     * The server answers with the login data (UserJsonBean); the user is saved and announced as
     * an auth-layer login is, then handed to the callback.
     */
    private void executeLoginTask(HttpTaskParams params, final LoginCallback callback) {
        HttpTask task = new HttpTask(params);
        task.setListener(new QyerJsonListener<UserJsonBean>(UserJsonBean.class) {
            @Override
            public void onTaskPre() {
                callback.onLoginPre();
            }

            @Override
            public void onTaskResult(UserJsonBean result) {
                // A null parsed result goes down the failure path with FAILED_RESPONSE and an
                // empty message, so the callback always gets either a result or a failure.
                if (result == null) {
                    onTaskFailed(HttpTask.FAILED_RESPONSE, "");
                    return;
                }
                // Saving first and then nulling the cache makes getUser reload from
                // QyerUserManager, so the callback receives only the fields that survive the
                // getAuthUser round trip.
                saveUser(result.newUserInstance());
                cacheUser = null;
                // Runs before the callback, so the login broadcast, analytics ids and list
                // download all use the newly saved id and token.
                getLoginListener().onLoginSuccess();
                callback.onLoginResult(getUser());
            }

            @Override
            public void onTaskFailed(int failedCode, String msg) {
                callback.onLoginFailed(failedCode, msg);
            }
        });
        task.execute();
    }

    /**
     * 注册后提交用户填写的邀请码（为空时不提交）
     */
    public void registerCompareInviteCode(User user, String inviteCode) {
        // An empty invite code sends no request.
        if (TextUtil.isEmpty(inviteCode)) {
            return;
        }
        // Sent with the user's uid and the device IMEI; the empty listener below discards the
        // result.
        HttpTask task = new HttpTask(SignHtpUtil.getSignSignUp(user.getUid(), "150827", DeviceCons.DEVICE_IMEI, inviteCode));
        task.setListener(new QyerJsonListener<Object>(Object.class) {
            @Override
            public void onTaskResult(Object result) {
            }
        });
        task.execute();
    }

    public AuthInfoConfig.AuthListener getLoginListener() {
        // A new listener is created on each call; onLoginSuccess reads the id and token through
        // getUser, so the user must already be saved when it fires.
        return new AuthInfoConfig.AuthListener() {
            @Override
            public void onLoginSuccess() {
                mContext.sendBroadcast(new Intent(INTENT_ACTION_USER_LOGIN));
                QyerAgent.setUserId(getUserId());
                QyerAgent.setUserName(getUserName());
                mUserService.loginUserAndDownloadJnList(getUserId(), getUserToken());
            }

            @Override
            public void onLogoutSuccess() {
                mUserManager.userLogout();
            }
        };
    }


}
