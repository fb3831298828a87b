/*
 * Shows an account web page in the X5 web activity and watches for "qyer" scheme links that end
 * it. A close link from userAccountWeb finishes the screen, except after a successful password
 * change, when it logs out and opens SettingActivity instead. After a successful login result, the
 * initial URL is reloaded.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebX5Activity;
import com.torbelio.android.jinnang.activity.setting.SettingActivity;
import com.tencent.smtt.sdk.WebView;

public class UserUpdatePwdActivity extends QaWebX5Activity {

    /**
     * Compared in onActivityResult; nothing in this class starts an activity with it.
     */
    private final int REQ_CODE_LOGIN = 0;

    @Override
    protected void initData() {
        super.initData();
        // Set by startActivityNoShare; hides the title's more button.
        if (getIntent().getBooleanExtra("noShare", false)) {
            disableTitleMore();
        }

    }

    @Override
    protected void initContentView() {
        super.initContentView();

        hideView(getNavigationBar());
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
    }

    @Override
    public boolean onOverrideUrl(WebView view, String url) {

        Uri uri = Uri.parse(url);
        if ("qyer".equals(uri.getScheme())) {

            String host = uri.getHost();
            String from = uri.getQueryParameter("from");
            String action = uri.getQueryParameter("action");
            String status = uri.getQueryParameter("status");

            if ("action=close".equals(host) && "userAccountWeb".equals(from)) {
                if ("success".equals(status)) {
                    if ("password".equals(action)) {
                        // Returns true without calling finish; the logout callbacks decide what
                        // happens next. Every other close link finishes and then still returns
                        // false.
                        logout();
                        return true;
                    }
                    finish();
                } else {
                    finish();
                }
            }
        }

        return false;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads are handed to startUriActivity rather than handled in the page.
        ActivityUtil.startUriActivity(UserUpdatePwdActivity.this, url, true);
    }

    public void logout() {
        // On success the local user is cleared and settings are opened; on failure the server's
        // message is shown, or a default toast if that message is blank.
        QaApplication.getUserManager().loginOut(new AccountListener() {
            @Override
            public void onAccountTaskPre() {
            }

            @Override
            public void onAccountTaskSuccess(Object content) {
                QaApplication.getUserManager().userLogout();
                SettingActivity.startActivity(UserUpdatePwdActivity.this);
            }

            @Override
            public void onAccountTaskFailed(String error, int errorCode, SNSBean snsBean) {
                if (TextUtil.isEmptyTrim(error)) {
                    showToast(R.string.toast_logout_faild);
                } else {
                    showToast(error);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_LOGIN) {
            // Reloads the starting page after a login result of RESULT_OK.
            UserUpdatePwdActivity.this.getPresenter().load(UserUpdatePwdActivity.this.getInitialUrl());
        }
    }

    /**
     * Puts the URL under KEY_URL and sets noShare so the title's more button is disabled.
     */
    public static void startActivityNoShare(Context context, String url) {
        Intent intent = new Intent(context, UserUpdatePwdActivity.class);
        intent.putExtra("KEY_URL", url);
        intent.putExtra("noShare", true);
        context.startActivity(intent);
    }

}
