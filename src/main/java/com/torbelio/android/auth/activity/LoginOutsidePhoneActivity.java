/*
 * Logs in with a country code, phone number and password, with an optional image captcha. The
 * account sent is "simplified country code-number". On success the user is stored; accounts
 * flagged as risky go to a verification flow instead. Otherwise, if the screen was opened with an
 * SNSBean, the third-party account is bound to the new login, and then the login is completed and
 * the login pages close. A LoginDoneEvent from elsewhere also closes this screen, and the country
 * picker result (request 1223) updates the shown code.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.util.LoginAuthUtil;
import com.torbelio.android.auth.view.CodeImageView;
import com.torbelio.android.auth.view.CountryCodeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("deprecation")
public class LoginOutsidePhoneActivity extends BaseAccountActivity {

	private EditText          mEtPhoneNumber, mEtPassword, mEtImageCode;
	private QyerUserManager   mUserManager;
	private CountryCodeView   countryCodeView;
	/**
	 * Third-party account to bind after login; null when the activity was started without the
	 * "snsbean" extra.
	 */
	private SNSBean           mBean;
	private CodeImageView ivCode;
	/**
	 * Captcha row; revealed only by showImageCodeView after a failed login.
	 */
	private View mImageCodeViewDiv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login_outside);
	}

	/**
	 * Delivered on the main thread so finish() runs there.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMain(LoginDoneEvent event) {
		finish();
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		setTitle(R.string.login_outside_phone);
		addTitleBackView();
	}

	@Override
	protected void initData() {
		super.initData();
		mUserManager = QyerUserManager.getInstance(getApplicationContext());
		mBean = (SNSBean) getIntent().getSerializableExtra("snsbean");
	}

	@Override
	protected void initContentView() {
		ivCode = (CodeImageView) findViewById(R.id.ivCode);
		mEtPhoneNumber = (EditText) findViewById(R.id.etPhoneNumber);
		mEtPassword = (EditText) findViewById(R.id.etPassword);
		mEtImageCode = (EditText) findViewById(R.id.etImageCode);
		countryCodeView = (CountryCodeView) findViewById(R.id.codeView);
		countryCodeView.init(this);
		mImageCodeViewDiv = findViewById(R.id.llImageCodeDiv);
		findViewById(R.id.tvLogin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginByAccount();
			}
		});
		findViewById(R.id.tvForget).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoginForgetPasswordActivity.startActivity(LoginOutsidePhoneActivity.this, AuthApi.URL_FIND_PWD_MOBILE);
			}
		});
		configBindExplanation();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 1223 carries the "countrycode" extra used here.
		if (requestCode == 1223 && resultCode == RESULT_OK) {
			String countryCode = data.getStringExtra("countrycode");
			countryCodeView.updateCode(countryCode);
		}
	}

	private void configBindExplanation() {
		TextView bind = (TextView) findViewById(R.id.tvBindPhoneExplanation);
		String content = getString(R.string.login_bind_phone_text);
		// The last four characters become the link; for a 20-character string the span covers
		// indices 16 to 20, so the string needs at least four characters.
		int start = content.length() - 4;
		int end = content.length();
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// If no urlListener is configured, tapping the link does nothing.
				if (AuthInfoConfig.getInstance().urlListener != null) {
					AuthInfoConfig.getInstance().urlListener.onOpenUrl(LoginOutsidePhoneActivity.this,
							"http://forum.example/thread-2779523-1.html");
				}
			}
		};
		SpannableString spannableString = new SpannableString(content);
		spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.transparent)), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		bind.setText(spannableString);
		// Without LinkMovementMethod the ClickableSpan would not receive taps.
		bind.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void loginByAccount() {
		// Example: if the simplified code is "86" and the number typed is "5551234", the account
		// sent is "86-5551234".
		String countryCode = countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode());

		String account = mEtPhoneNumber.getText().toString();
		String password = mEtPassword.getText().toString();
		String imageCode = TextUtil.filterNull(mEtImageCode.getText().toString());
		// Only trimmed emptiness is checked; the untrimmed text is what gets sent. An empty image
		// code does not block the request.
		boolean hasEmptyItem = TextUtil.isEmpty(account.trim());
		hasEmptyItem = hasEmptyItem || TextUtil.isEmpty(password.trim());

		if (hasEmptyItem) {
			showToast(R.string.toast_input_finish);
		} else {
			QyerUserManager.getInstance(getApplicationContext()).loginQyerByAccount(countryCode + "-" + account,
					password, imageCode, new AccountListener() {
						public void onAccountTaskPre() {
							LoadingUtil.show(LoginOutsidePhoneActivity.this);
						}

						@Override
						public void onAccountTaskSuccess(Object object) {
							// The loading dialog is hidden on both success and failure, so it
							// never stays on screen after the request ends.
							LoadingUtil.hide();
							loginSuccess((User) object);
						}

						@Override
						public void onAccountTaskFailed(String message, int code, SNSBean bean) {
							LoadingUtil.hide();
							showToast(message);
							// these codes mean an image captcha is required
							if (code == 246303 || code == 2462) {
								showImageCodeView();
							}
						}
					});
		}
	}

	private void showImageCodeView() {
		showView(mImageCodeViewDiv);
		// The captcha is set up for the account-login scene and requested right away.
		ivCode.initCodeScene(this, QyerUserManager.CAPTCHA_SCENE_ACCOUNTLOGIN, AuthApi.URL_POST_GET_CAPTCHA_OLD);
		ivCode.doImageCode();
	}

	public void loginSuccess(User user) {
		// The user is stored before the risk check, so the verification flow starts with this user
		// already saved.
		mUserManager.setUser(user);
		if (user.isIsrisk()) {
			// 进入可疑账号验证主流程
			VerifyAccountMainActivity.startActivity(LoginOutsidePhoneActivity.this);
			// Risky accounts skip binding and loginIn; those steps are left to the verification
			// flow.
			return;
		}

		if (mBean != null) {
			doBindAccount(user);
		}
		mUserManager.loginIn();
		LoginAuthUtil.getInstance().quitLoginPage();
	}

	private void doBindAccount(User user) {
		// Binding uses the access token and uid of the account that just logged in.
		mUserManager.bindThirdAuthAccount(user.getOauth_token().getAccess_token(), user.getUid(), mBean);
	}

    public static void startActivity(Activity aty, SNSBean bean) {
        Intent intent = new Intent(aty, LoginOutsidePhoneActivity.class);
        // Stored under "snsbean", the key initData reads back.
        intent.putExtra("snsbean", bean);
        aty.startActivity(intent);
    }

}
