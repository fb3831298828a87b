/*
 * Takes a new password and submits it with the phone, email and token that the previous
 * verification page passed in the intent. On success it posts a VerifyDoneEvent and closes itself.
 * The phone page and the main verify page also react to that event: the main page then finishes
 * without logging out.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.event.VerifyDoneEvent;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;

import org.greenrobot.eventbus.EventBus;

public class VerifyAccountRenamePasswordActivity extends BaseUiActivity {

    /**
     * These three are set from intent extras in initData and passed unchanged to
     * verifyAccountChangePassword.
     */
    private String phone;
    private String email;
    private String token;
    private EditText etPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_verify_account_rename);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each extra goes through filterNull. The phone page passes an empty email, so for phone
        // verification only phone and token carry values.
        token = TextUtil.filterNull(getIntent().getStringExtra("token"));
        phone = TextUtil.filterNull(getIntent().getStringExtra("phone"));
        email = TextUtil.filterNull(getIntent().getStringExtra("email"));

    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitleColor(getResources().getColor(R.color.black_trans90));
        addTitleBackView(R.drawable.qyauth_ic_back_black);
        // Toolbar elevation exists only from Lollipop onward; setting it to zero removes the
        // shadow under the title bar on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getToolbar().setElevation(0);
        }
    }

    @Override
    protected void initContentView() {
        etPassword = (EditText) findViewById(R.id.etPassword);

        findViewById(R.id.tvRename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doVerifyRename();
            }
        });
    }

    private void doVerifyRename() {
        String password = etPassword.getText().toString();

        // A password of only spaces counts as empty. Otherwise the untrimmed text is what gets
        // sent.
        if (TextUtil.isEmpty(password.trim())) {
            showToast(R.string.toast_input_finish);
        } else {
            QyerUserManager.getInstance(getApplicationContext()).verifyAccountChangePassword(phone, email, token, password, new AccountListener() {

                @Override
                public void onAccountTaskPre() {
                    LoadingUtil.show(VerifyAccountRenamePasswordActivity.this);
                }

                @Override
                public void onAccountTaskSuccess(Object result) {
                    LoadingUtil.hide();
                    // The event is posted before finish so the subscribed verify pages can close
                    // as well. The main page clears its logout flag before closing.
                    EventBus.getDefault().post(new VerifyDoneEvent());
                    finish();
                }

                @Override
                public void onAccountTaskFailed(String errMsg, int errCode, SNSBean errBean) {
                    LoadingUtil.hide();
                    showToast(errMsg);
                }
            });
        }
    }


    /**
     * The extra keys must match the ones initData reads: "phone", "email" and "token".
     */
    public static void startActivity(Activity activity, String phone, String email, String token) {
        final Intent intent = new Intent(activity, VerifyAccountRenamePasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("email", email);
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }
}
