/*
 * Adapts the order module's login hooks to this app's user manager: status, id and token queries
 * read QaApplication's user manager at call time, and login or phone binding open the app's own
 * activities. After a quick login the returned bean is copied into a User and saved, cookies are
 * synced, and then a login broadcast is sent, so the user is stored before any receiver reacts.
 */
package com.torbelio.android.jinnang.config;

import android.app.Activity;
import android.content.Intent;

import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.utils.CookieUtil;
import com.torbelio.android.order.UserLoginHelper;
import com.torbelio.android.order.bean.user.UserJsonBean;

public class OrderLoginHelper extends UserLoginHelper {

    @Override
    public boolean isLogin() {
        return QaApplication.getUserManager().isLogin();
    }

    @Override
    public boolean isBindPhone() {
        return QaApplication.getUserManager().isUserBindPhone();
    }

    @Override
    public String getUserId() {
        return QaApplication.getUserManager().getUserId();
    }

    @Override
    public String getAccessToken() {
        return QaApplication.getUserManager().getUserToken();
    }

    @Override
    public void startLoginActivityForResult(Activity activity, int requestCode) {
        // requestCode is forwarded so the login result comes back to the calling activity.
        LoginActivity.startLoginActivityForResult(activity, requestCode, 1);
    }

    @Override
    public void callBackQuickLoginSuccess(Activity activity, UserJsonBean userBean) {
        User user = newUserInstance(userBean);

        QaApplication.getUserManager().saveUser(user);
        CookieUtil.synCookies(activity);
        // This custom action string is the login signal receivers listen for; it goes out only
        // after the user is saved and cookies are synced.
        activity.sendBroadcast(new Intent("android.intent.qa.action.login"));
    }

    @Override
    public void startBindPhoneDialog(Activity activity) {
        BindPhoneDialogActivity.startActivity(activity);
    }

    /**
     * Copies only the listed fields from the bean; any other User field keeps whatever the User
     * constructor gives it.
     */
    private User newUserInstance(UserJsonBean userBean) {
        User user = new User();
        user.setAccessToken(userBean.getAccess_token());
        user.setUid(userBean.getUser_id());
        user.setUserName(userBean.getUsername());
        user.setGender(userBean.getGender());
        user.setAvatar(userBean.getAvatar());
        user.setTitle(userBean.getTitle());
        user.setCover(userBean.getCover());
        user.setMap(userBean.getMap());
        return user;
    }

}
