/*
 * Offers a choice between verifying the account by phone or by email, and decides on exit whether
 * to log the user out or keep the session. Leaving the page while logged in starts a risk logout
 * through the user manager, and the page only closes once that call succeeds. When a
 * VerifyDoneEvent arrives, isCanLogout is cleared first. The finish that follows then keeps the
 * session, calls loginIn on the manager and quits the login page through LoginAuthUtil.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbelio.android.auth.R;
import com.torbelio.android.auth.event.VerifyDoneEvent;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoginAuthUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyAccountMainActivity extends BaseAccountActivity {

    private QyerUserManager mManager;
    /**
     * Stays true until a VerifyDoneEvent arrives; finish reads it to choose between logging out
     * and keeping the session.
     */
    boolean isCanLogout =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verify_account_main);
        // finish reads mManager on every path, so it relies on this assignment having run.
        mManager = QyerUserManager.getInstance(getApplicationContext());
    }

    /**
     * The rename-password page posts this after a successful password change. Clearing the flag
     * before finish makes finish keep the session instead of logging out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(VerifyDoneEvent event) {
        isCanLogout =false;
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitleColor(getResources().getColor(R.color.black_trans90));
        // The back arrow goes through the overridden finish. Leaving this way while logged in
        // therefore starts the risk logout rather than closing at once.
        addTitleLeftView(R.drawable.qyauth_ic_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initContentView() {
        findViewById(R.id.tvVerifyPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyAccountPhoneActivity.startActivity(VerifyAccountMainActivity.this);
            }
        });
        findViewById(R.id.tvVerifyEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyAccountEmailActivity.startActivity(VerifyAccountMainActivity.this);
            }
        });
    }

    @Override
    public void finish() {
        // Logged in and not yet verified: closing waits until the risk logout succeeds. On failure
        // only a toast is shown and the page stays open.
        if(mManager.isLogin() && isCanLogout){
            mManager.logoutQyerByRisk(new AccountListener() {
                @Override
                public void onAccountTaskPre() {

                }

                @Override
                public void onAccountTaskSuccess(Object result) {
                    // Clears the local login state after logoutQyerByRisk reports success. It then
                    // calls the superclass finish directly, so this override is not entered again
                    // and no second logout starts.
                    mManager.logout();
                    VerifyAccountMainActivity.super.finish();
                }

                @Override
                public void onAccountTaskFailed(String errMsg, int errCode, SNSBean errData) {
                    showToast(errMsg);
                }
            },true);
        }else{
            // Reached after a VerifyDoneEvent while still logged in, so the session is kept and
            // the login page is closed. When not logged in, the page simply finishes.
            if(!isCanLogout && mManager.isLogin()){
                mManager.loginIn();
                LoginAuthUtil.getInstance().quitLoginPage();
            }
            super.finish();
        }
    }

    public static void startActivity(Activity activity) {
        final Intent intent = new Intent(activity, VerifyAccountMainActivity.class);
        activity.startActivity(intent);
    }
}
