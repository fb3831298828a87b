/*
 * Registers a new account from an email, username, password and repeated password, then logs in
 * with the same credentials. Tapping mRlRegist validates the form and calls regist(), which sends
 * action 5 through ApiManager with this activity as callback. A RegistResponse for action 5 stores
 * the username and calls login(), which sends action 3. An AccessTokenResponse for action 3 saves
 * the token, uid and name in shared preferences, sets RESULT_OK and finishes. setClickable
 * brackets the whole chain: onPre for action 5 disables the button, and login success or any
 * stopped task enables it again.
 */
package com.torbelio.android.jinnang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.entity.AccessToken;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.response.AccessTokenResponse;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.RegistResponse;
import com.rentalor.util.MD5Util;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.ToastUtil;
import com.torbelio.android.jinnang.utils.UmengEvent;

import java.util.HashMap;

public class RegistActivity extends BaseActivity implements INetCallBackLintener {
    private EditText mEtMail, mEtUsername, mEtPwd, mEtPwdRepeat;
    private RelativeLayout mRlRegist;
    private ProgressBar mPbRunning;
    /**
     * Obtained in onCreate; receives the username after registration and the token data after
     * login.
     */
    private SharePreferenceHelper mSpHelper;
    /**
     * Set by regist() and reused by login(), so the login request sends the same username and
     * password that were registered.
     */
    private String username, pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist);
        mSpHelper = SharePreferenceHelper.getInstance(this);
    }

    @Override
    protected void initView() {
        setTitleBar(TYPE_NORMAL, getStringFromRes(R.string.title_cancle), getStringFromRes(R.string.title_regist), null);
        mEtMail = (EditText) findViewById(R.id.regist_et_email);
        mEtUsername = (EditText) findViewById(R.id.regist_et_user_name);
        mEtPwd = (EditText) findViewById(R.id.regist_et_pwd);
        mEtPwdRepeat = (EditText) findViewById(R.id.regist_et_pwd_repeat);

        mRlRegist = (RelativeLayout) findViewById(R.id.mRlRegist);
        mRlRegist.setOnClickListener(this);
        mPbRunning = (ProgressBar) findViewById(R.id.mPbLoading);

        if (QyerLog.isDevelopMode()) {
            test();
        }
    }

    // Fills the form with sample data in develop mode
    private void test() {
        mEtMail.setText("tester024@mail.example");
        mEtUsername.setText("测试注册009");
        mEtPwd.setText("123456");
        mEtPwdRepeat.setText("123456");

    }

    @Override
    protected void onViewClick(View v) {
        if (v == mRlRegist) {
            UmengEvent.event("signupClickSignup");
            String strPwd = mEtPwd.getText().toString().trim();
            String strPwdRepeat = mEtPwdRepeat.getText().toString().trim();
            boolean isMailEmpty = TextUtils.isEmpty(mEtMail.getText().toString().trim());
            boolean isNameEmpty = TextUtils.isEmpty(mEtUsername.getText().toString().trim());
            boolean isPwdEmpty = TextUtils.isEmpty(strPwd);
            boolean isPwdRepeatEmpty = TextUtils.isEmpty(strPwdRepeat);

            // Checks run in a fixed order and only the first failure shows a toast: email,
            // username, password, repeat, minimum length, then match. For example, an empty email
            // together with a short password reports only the email.
            if (isMailEmpty) {
                ToastUtil.makeToast("请输入您的常用邮箱");
            } else if (isNameEmpty) {
                ToastUtil.makeToast("请输入您要显示的用户名");
            } else if (isPwdEmpty) {
                ToastUtil.makeToast("请输入密码（不少于6位）");
            } else if (isPwdRepeatEmpty) {
                ToastUtil.makeToast("请重复输入密码");
            } else if (mEtUsername.getText().toString().trim().length() < 2 || mEtPwd.getText().toString().trim().length() < 2) {
                ToastUtil.makeToast(R.string.error_username_pwd2);
            } else {
                // Compares trimmed values, so "123456 " and "123456" count as a match.
                if (!strPwd.equals(strPwdRepeat)) {
                    ToastUtil.makeToast("密码不匹配!");
                } else {
                    regist();
                }
            }
        }
    }

    private void regist() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The request sends the untrimmed field text, while validation used the trimmed text.
        params.put("email", mEtMail.getText().toString());
        username = mEtUsername.getText().toString();
        params.put("username", username);
        pwd = mEtPwd.getText().toString();
        params.put("password", pwd);
        params.put("account_s", MD5Util.getAccountS(mEtUsername.getText().toString(), mEtPwd.getText().toString()));
        // Action id 5 marks the registration request; onPre, onPostExecute and taskStoped switch
        // on the same id.
        ApiManager.getInstance().send(5, params, this);
    }

    private void login() {
        QyerLog.d("regist succeed...doLogin");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", pwd);
        params.put("account_s", MD5Util.getAccountS(mEtUsername.getText().toString(), mEtPwd.getText().toString()));
        // Action id 3 marks login. onPre has no case for it, so the button stays disabled from the
        // registration step until this request ends.
        ApiManager.getInstance().send(3, params, this);
    }

    @Override
    protected void handleTitleBarEvent(int id) {
        switch (id) {
            case LEFT_IMAGE_BUTTON:
                UmengEvent.event("signupClickCancel");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void running() {

    }

    @Override
    public void onPre(int actionId) {
        switch (actionId) {
            case 5:
                // Shows the progress bar and blocks repeat taps while registration runs.
                setClickable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostExecute(int actionId, BaseResponse response) {
        switch (actionId) {
            case 3: {
                if (response instanceof AccessTokenResponse) {
                    UmengEvent.event("signupSucceed");
                    ToastUtil.makeToast(R.string.regist_login_succeed);
                    setClickable(true);
                    AccessToken token = ((AccessTokenResponse) response).getToken();
                    mSpHelper.saveStringValueToSharePreferences("sp_key_qyer_token", token.getAccess_token());
                    mSpHelper.saveStringValueToSharePreferences("sp_key_qyer_uid", token.getUid());
                    // The name goes through saveSpHelperValue, so an empty or "null" name from the
                    // token leaves the username stored after registration in place.
                    saveSpHelperValue("sp_key_qyer_name", token.getUserName());
                    QyerLog.d("www", "token.getUserName() = " + token.getUserName());
                    setResult(RESULT_OK);
                    finish();
                }

            }
                break;
            case 5: {
                if (response instanceof RegistResponse) {

                    // Stores the typed, untrimmed username right away; a successful login may
                    // later overwrite it with the server's name.
                    mSpHelper.saveStringValueToSharePreferences("sp_key_qyer_name", mEtUsername.getText().toString());
                    QyerLog.d("www", "mEtUsername.getText() = " + mEtUsername.getText().toString());
                    QyerLog.d("regist succeed...");

                    // Login starts only when the response is a RegistResponse.
                    login();
                }
            }
                break;
            default:
                break;
        }
    }

    private void saveSpHelperValue(String key, String value) {
        // Example: the value "null" returns early and leaves the stored value unchanged, while
        // "traveller" is saved under the key.
        if (value.isEmpty() || value.equals("null")) {
            return;
        }
        mSpHelper.saveStringValueToSharePreferences(key, value);
    }

    @Override
    public void taskStoped(int actionId, Exception e) {
        switch (actionId) {
            case 3: {
                // The exception message is shown to the user as is.
                ToastUtil.makeToast(e.getMessage());
            }
                break;
            case 5: {
                QyerLog.d("ACTION_ID_REGIST stop..." + e.getMessage());
                ToastUtil.makeToast(e.getMessage());
            }
                break;
            default:
                break;
        }
        // Runs for every stopped action, including ids this class never sends, so the button is
        // always usable again after a failure.
        setClickable(true);
    }

    private void setClickable(boolean clickable) {
        if (clickable) {
            // INVISIBLE rather than GONE keeps the bar's layout space, so the button does not
            // shift.
            mPbRunning.setVisibility(View.INVISIBLE);
        } else {
            mPbRunning.setVisibility(View.VISIBLE);
        }
        mRlRegist.setClickable(clickable);
    }
}
