/*
 * Collects a free-text feedback or guide-correction message plus a contact detail, and posts it to
 * the feedback endpoint. mType, read from the launching intent, picks the title, hint, draft key,
 * login prompt text, message template and what happens after login. Drafts are restored from
 * common preferences when the views are built and written back in onPause when the activity is
 * finishing, so a successful send clears the preferences and fields before finish() to leave
 * nothing behind. The publish button is enabled only while both fields hold text, and sending
 * re-checks them trimmed.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.bean.setting.FeedbackEmpty;
import com.torbelio.android.jinnang.httptask.SettingHttpUtil;
import com.torbelio.android.jinnang.window.dialog.LoginDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 意见反馈<br />
 * 
 */
public class FeedBackActivity extends QyerActivity {

	// 从设置界面启动
	public final int START_FROM_SETTING = 1;
	// 从锦囊界面启动
	public final int START_FROM_JN = 2;
	// 从登录反馈界面启动
	public final int START_FROM_AUTH = 4;

	private EditText mEtUserAdvice;
	private EditText mEtUserContactWay;
	private TextView tvFeedBackType;
	private Button btPublish;// 提交反馈

	private LoginDialog loginShowDialog;

	/**
	 * Launch type from the "type" extra, defaulting to START_FROM_SETTING; the literal 2 set by
	 * startActivityForJn equals START_FROM_JN. A value other than 1, 2 or 4 takes the
	 * guide-correction branches in most places, but getFeedBackContent returns an empty message
	 * for it.
	 */
	private int mType;

	/**
	 * Created lazily on the first send and reused for later attempts.
	 */
	private QaTextProgressDialog mSendingDialog;

	private SoftInputHandler mSoftInputHandler;
	/** 请求代号 登录 */
	private final int ACTIVITY_REQUEST_CODE_LOGIN = 1;
	/**
	 * Text handed to the chat session opened after a successful login from the guide-correction
	 * screen.
	 */
	private String preContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting_feedback);
	}

	@Override
	protected void initData() {
		mSoftInputHandler = new SoftInputHandler(this);
		Intent intent = getIntent();
		preContent = intent.getStringExtra("preContent");
		mType = intent.getIntExtra("type", START_FROM_SETTING);
		// Only START_FROM_SETTING gets the general chat prompt; START_FROM_AUTH and START_FROM_JN
		// share the guide prompt text.
		String contentText = mType == START_FROM_SETTING ? getString(R.string.login_chat) : getString(R.string.login_chat_jn);
		loginShowDialog = new LoginDialog(this);
		loginShowDialog.setContentText(contentText);
		loginShowDialog.setCancleText(getString(R.string.cancel));
		loginShowDialog.setConfirmText(getString(R.string.login_quick));
		loginShowDialog.setListener(new LoginDialog.onLoginBtnClickListener() {

			@Override
			public void onCancleListener(QaBaseDialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void onConfirmListener(QaBaseDialog dialog) {
				dialog.dismiss();
				// The second argument is the request code; START_FROM_SETTING is 1, the same as
				// ACTIVITY_REQUEST_CODE_LOGIN, which lets onActivityResult recognise the login
				// result whatever mType is.
				LoginActivity.startLoginActivityForResult(FeedBackActivity.this, START_FROM_SETTING);
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSoftInputHandler.finishActivityBySoftInput(mEtUserAdvice);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving only when finishing keeps an ordinary pause from rewriting preferences or showing
		// the saved toast; after a successful send the fields are already empty, so saveFeedback
		// only removes the keys.
		if (isFinishing()) {
			saveFeedback();
		}

	}

	@Override
	protected void initContentView() {
		// Needs initData to have run first, since mType and loginShowDialog are read here.
		mEtUserAdvice = (EditText) findViewById(R.id.etUserAdvice);
		tvFeedBackType = (TextView) findViewById(R.id.tvFeedBackType);
		if (mType == START_FROM_SETTING || mType == START_FROM_AUTH)
			tvFeedBackType.setText("留言反馈");
		else
			tvFeedBackType.setText(R.string.jn_correction);
		btPublish = (Button) findViewById(R.id.btPublish);

		// Settings and auth launches share one draft key; every other type uses the correction
		// key.
		if (mType == START_FROM_SETTING || mType == START_FROM_AUTH) {
			mEtUserAdvice.setHint(R.string.input_your_advice);
			mEtUserAdvice.setText(QaApplication.getCommonPrefs().getFeedback());
		} else {
			mEtUserAdvice.setHint(R.string.input_your_jn_correction_content);
			mEtUserAdvice.setText(QaApplication.getCommonPrefs().getJnCorrection());
		}

		// Moves the caret after the restored draft; skipped when nothing was restored.
		if (mEtUserAdvice.length() > 0) {
			mEtUserAdvice.setSelection(mEtUserAdvice.length());
		}

		mEtUserContactWay = (EditText) findViewById(R.id.etUserEmailOrPhone);
		// The contact detail uses one key for all types.
		mEtUserContactWay.setText(QaApplication.getCommonPrefs().getContactWay());
		mEtUserContactWay.addTextChangedListener(textWatcher);
		mEtUserAdvice.addTextChangedListener(textWatcher);
		btPublish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendFeedBackContent();
			}

		});
		// START_FROM_AUTH never shows the login prompt; other types show it on entry when logged
		// out, though the form can still be filled and sent.
		if (!QaApplication.getUserManager().isLogin() && mType != START_FROM_AUTH) {
			loginShowDialog.show();
		}

		// Same rule as textWatcher, applied once here because the drafts were set before the
		// watchers were attached.
		if (null != mEtUserAdvice && mEtUserAdvice.getText().length() > 0 && null != mEtUserContactWay
				&& mEtUserContactWay.length() > 0) {
			btPublish.setEnabled(true);
		} else {
			btPublish.setEnabled(false);
		}

	}

	/**
	 * Shared by both fields; afterTextChanged recomputes the button state from both. Lengths are
	 * untrimmed, so whitespace alone enables the button, and sendFeedBackContent then rejects it
	 * with a toast.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (null != mEtUserAdvice && mEtUserAdvice.getText().length() > 0 && null != mEtUserContactWay
					&& mEtUserContactWay.length() > 0) {
				btPublish.setEnabled(true);
			} else {
				btPublish.setEnabled(false);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login with request code 1 opens a chat session and closes this screen;
		// for START_FROM_AUTH or other types the form stays open.
		if (resultCode == RESULT_OK) {
			if (mType == START_FROM_SETTING && requestCode == ACTIVITY_REQUEST_CODE_LOGIN) {
				ChatSessionActivityNew.startActivity(this,"4997295","穷游无线君","qyer",0,null);
				finish();
			}
			if (mType == START_FROM_JN && requestCode == ACTIVITY_REQUEST_CODE_LOGIN) {
				ChatSessionActivityNew.startActivity(this,"468486","穷游锦囊编辑部","qyer",0,preContent);
				finish();
			}
		}
	}

	/**
	 * Fills a string-resource template with device model, OS release, app version, user name (or a
	 * placeholder when logged out), trimmed advice and trimmed contact; the guide variant also
	 * adds the guide name, formatted update time and page number extras.
	 */
	private String getFeedBackContent() {
		String content = "";
		if (mType == START_FROM_SETTING || mType == START_FROM_AUTH) {
			content = getResources().getString(R.string.feedback_content, Build.MODEL, Build.VERSION.RELEASE,
					AppInfoUtil.getVersionName(),
					QaApplication.getUserManager().isLogin() ? QaApplication.getUserManager().getUserName()
							: getResources().getString(R.string.no_name), mEtUserAdvice.getText().toString().trim(),
					mEtUserContactWay.getText().toString().trim());

			// Uri.decode turns any %XX sequences in the filled text, user input included, into
			// characters, e.g. "%20" becomes a space.
			content = Uri.decode(content);

		}
		if (mType == START_FROM_JN) {

			// A missing extra gives 0, which formats as the epoch instant in the device time zone;
			// SimpleDateFormat without a pattern uses the default locale's short date-time style.
			long updateTime = getIntent().getLongExtra("updateTime", 0);
			Date date = new Date(updateTime);

			SimpleDateFormat df = new SimpleDateFormat();// 格式化时间
			String updateTimeStr = df.format(date);
			content = getResources().getString(R.string.feedback_content_from_jn, Build.MODEL, Build.VERSION.RELEASE,
					AppInfoUtil.getVersionName(),
					QaApplication.getUserManager().isLogin() ? QaApplication.getUserManager().getUserName()
							: getResources().getString(R.string.no_name), mEtUserAdvice.getText().toString().trim(),
					mEtUserContactWay.getText().toString().trim(), getIntent().getStringExtra("jnName"), updateTimeStr,
					getIntent().getStringExtra("pageNum"));

			content = Uri.decode(content);
		}
		return content;

	}

	/** 发送反馈内容 */
	private void sendFeedBackContent() {
		// Checks run in order advice, contact, network; the first failure shows a toast and stops,
		// focusing the empty field where there is one.
		if (mEtUserAdvice.getText().toString().trim().length() == 0) {
			showToast(R.string.please_input_feedback_content);
			mEtUserAdvice.requestFocus();
			return;
		}
		if (mEtUserContactWay.getText().toString().trim().length() == 0) {
			showToast(R.string.please_input_contact_way);
			mEtUserContactWay.requestFocus();
			return;
		}
		String txtContactInfo = mEtUserContactWay.getText().toString().trim();
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
			return;
		}
		// The message is built here, before subscription, so it reflects the fields at the moment
		// of the tap.
		QyerRequest qyerRequest = QyerReqFactory.newPost(SettingHttpUtil.URL_FEEDBACK, FeedbackEmpty.class,
				SettingHttpUtil.getFeedbackParams(getFeedBackContent()), SettingHttpUtil.getBaseHeader());
		// doOnSubscribe shows the progress dialog as soon as subscribe runs, before any result
		// arrives.
		JoyHttp.getLauncher().launchRefreshOnly(qyerRequest).doOnSubscribe(new Action0() {
			@Override
			public void call() {
				showSendingDiaglog();
			}
		}).subscribe(new Action1<FeedbackEmpty>() {
			@Override
			public void call(FeedbackEmpty feedbackEmpty) {
				dismissSendingDialog();
				// Clearing before finish() matters: onPause then finds both fields empty and
				// removes the draft keys instead of saving the sent text back.
				clearFeedbackContent();
				finish();
				showToast(R.string.toast_common_send_success);
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				// The Throwable path dismisses the dialog before delegating to the base error
				// action.
				dismissSendingDialog();
				super.call(throwable);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
				// A cancelled request ends quietly; any other error shows a retry toast.
				if (error.isCancelCaused()) {
					return;
				}
				showToast(R.string.toast_common_send_failed_retry);
			}
		});

	}

	/**
	 * Removes only the draft key for the current type, plus the contact and email-flag keys; the
	 * setText calls fire textWatcher, which disables the button.
	 */
	private void clearFeedbackContent() {
		if (mType == START_FROM_SETTING || mType == START_FROM_AUTH) {
			QaApplication.getCommonPrefs().removeFeedback();
		} else {
			QaApplication.getCommonPrefs().removeJnCorrection();
		}
		QaApplication.getCommonPrefs().removeContactWay();
		QaApplication.getCommonPrefs().removeIsEamilContactWay();
		mEtUserAdvice.setText("");
		mEtUserContactWay.setText("");
	}

	private void showSendingDiaglog() {
		if (mSendingDialog == null) {
			mSendingDialog = new QaTextProgressDialog(this);
			mSendingDialog.setContentText(R.string.loading_sending);
		}
		// The isShowing guard avoids a second show() when sending is tapped again while the dialog
		// is visible.
		if (!mSendingDialog.isShowing()) {
			mSendingDialog.show();
		}
	}

	private void dismissSendingDialog() {
		if (mSendingDialog != null && mSendingDialog.isShowing()) {
			mSendingDialog.dismiss();
		}
	}

	/** 保存反馈内容 */
	private void saveFeedback() {
		Editable feedCont = mEtUserAdvice.getEditableText();
		Editable contScont = mEtUserContactWay.getEditableText();
		// With both fields empty, the current type's draft, contact and email-flag keys are removed
		// without a toast.
		if (TextUtil.isEmpty(feedCont.toString()) && TextUtil.isEmpty(contScont.toString())) {
			if (mType == START_FROM_SETTING || mType == START_FROM_AUTH) {
				QaApplication.getCommonPrefs().removeFeedback();
			} else {
				QaApplication.getCommonPrefs().removeJnCorrection();
			}
			QaApplication.getCommonPrefs().removeContactWay();
			QaApplication.getCommonPrefs().removeIsEamilContactWay();
			return;
		}

		// Each field is handled on its own: non-empty text is stored trimmed, empty text removes
		// its key. E.g. advice "  hi " with an empty contact stores "hi", removes the contact and
		// email-flag keys, and still shows the saved toast.
		String info = feedCont.toString().trim();
		String cont = contScont.toString().trim();
		boolean saved = false;
		if (info.length() > 0) {
			if (mType == START_FROM_SETTING || mType == START_FROM_AUTH) {
				QaApplication.getCommonPrefs().saveFeedback(info);
			} else {
				QaApplication.getCommonPrefs().saveJnCorrection(info);
			}
			saved = true;
		} else {
			if (mType == START_FROM_SETTING || mType == START_FROM_AUTH) {
				QaApplication.getCommonPrefs().removeFeedback();
			} else {
				QaApplication.getCommonPrefs().removeJnCorrection();
			}
		}
		if (cont.length() > 0) {
			QaApplication.getCommonPrefs().saveContactWay(cont);
			saved = true;
		} else {
			QaApplication.getCommonPrefs().removeContactWay();
			QaApplication.getCommonPrefs().removeIsEamilContactWay();
		}
		if (saved) {
			showToast(R.string.feedback_saved);
		}

	}

	/** 启动Activity Item Setting */
	public static void startActivityForSetting(Activity activity, int type) {
		// Sets only the type extra; jnName, updateTime, pageNum and preContent stay unset.
		Intent intent = new Intent();
		intent.setClass(activity, FeedBackActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	/**
	 * 启动Activity 锦囊纠错
	 */
	public static void startActivityForJn(Activity activity, String jnName, long updateTime, String pageNum, String preContent) {
		// Carries the guide name, update time and page number used in the correction message, and
		// preContent for the chat opened after login.
		Intent intent = new Intent();
		intent.setClass(activity, FeedBackActivity.class);
		intent.putExtra("jnName", jnName);
		intent.putExtra("updateTime", updateTime);
		intent.putExtra("pageNum", pageNum);
		intent.putExtra("type", 2);
		intent.putExtra("preContent", preContent);
		activity.startActivity(intent);
	}

}
