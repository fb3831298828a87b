/*
 * Collects an account name and password to finish a phone registration, using the phone number,
 * code, type and optional SNSBean that startActivity puts in the intent. registerPhone sends all
 * of them to QyerUserManager.registerQyer. On success, loginSuccess binds the third-party account
 * when an SNSBean was given, stores and logs in the user, then leaves the login pages. A
 * LoginDoneEvent also closes the screen.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.util.LoginAuthUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册设置用户名密码
 */
public class RegistCreateAccountActivity extends BaseAccountActivity {


	private EditText	etAccount;
	private EditText	etPassword;
	/**
	 * These values come from intent extras in initData and are null if an extra was not supplied.
	 */
	private String		phoneNumber;
	private String		phoneCode;
	private String		type;
	private SNSBean mBean;
	private QyerUserManager mUserManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_regist_account);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMain(LoginDoneEvent event) {
		finish();
	}


	@Override
	protected void initData() {
		super.initData();
		phoneNumber = getIntent().getStringExtra("phonenumber");
		phoneCode = getIntent().getStringExtra("phonecode");
		type = getIntent().getStringExtra("type");
		mBean= (SNSBean) getIntent().getSerializableExtra("snsbean");
		mUserManager = QyerUserManager.getInstance(getApplicationContext());
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		addTitleBackView();
		setTitle(R.string.regist);
	}

	@Override
	protected void initContentView() {
		etAccount = (EditText) findViewById(R.id.etAccount);
		etPassword = (EditText) findViewById(R.id.etPassword);
		findViewById(R.id.tvRegist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				registerPhone();
			}
		});
	}


	private void registerPhone() {
		String account = etAccount.getText().toString();
		String password = etPassword.getText().toString();
		// Input made only of whitespace counts as empty, but the untrimmed strings are what get
		// sent.
		boolean accountEmpty = TextUtil.isEmpty(account.trim());
		boolean passwordEmpty = TextUtil.isEmpty(password.trim());
		if (accountEmpty || passwordEmpty) {
			showToast(R.string.toast_input_finish);
			return;
		}
		mUserManager.registerQyer(phoneNumber,phoneCode, account, password,type, new AccountListener() {
			@Override
			public void onAccountTaskPre() {
				LoadingUtil.show(RegistCreateAccountActivity.this);
			}

			@Override
			public void onAccountTaskSuccess(Object result) {
				LoadingUtil.hide();
				showToast(R.string.regist_done);
				loginSuccess((User) result);

			}

			@Override
			public void onAccountTaskFailed(String errorMsg, int errorCode, SNSBean bean) {
				LoadingUtil.hide();
				showToast(errorMsg);
			}
		});
	}


    public void loginSuccess(User user) {


        // Binding runs before the user is stored, using the new user's access token and uid.
        if (mBean != null) {
            doBindAccount(user);
        }
        mUserManager.setUser(user);
        mUserManager.loginIn();
        LoginAuthUtil.getInstance().quitLoginPage();

    }

	private void doBindAccount(User user) {
		mUserManager.bindThirdAuthAccount(
				user.getOauth_token().getAccess_token(),
				user.getUid(),
				mBean);
	}

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void startActivity(Activity activity, String phoneNumber, String phoneCode, String type, SNSBean bean) {
        Intent intent = new Intent(activity, RegistCreateAccountActivity.class);
        intent.putExtra("phonenumber", phoneNumber);
		intent.putExtra("phonecode", phoneCode);
		intent.putExtra("type", type);
		intent.putExtra("snsbean", bean);
        activity.startActivity(intent);
    }
}
