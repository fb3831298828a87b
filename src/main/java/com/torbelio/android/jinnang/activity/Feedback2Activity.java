/*
 * Lets the user write and send one of three kinds of text, chosen by the "from" extra: an error
 * report from the reader, general feedback from settings, or a comment on a guide. A live counter
 * caps input at max characters. The title bar's right button checks the text, builds the message
 * and hands it to ApiManager with this activity as the callback. isSending blocks repeat sends
 * while one is pending. For feedback only, unsent text is kept as a draft in shared preferences
 * across visits.
 */
package com.torbelio.android.jinnang.activity;

import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.response.AddCommentResponse;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.LogA;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class Feedback2Activity extends BaseActivity implements INetCallBackLintener{
	private TextView mTvCount;
	private EditText mEtCotent;
	/**
	 * Character limit. The counter shows max minus the current length, so it can go negative.
	 */
	private int max = 300;
	/**
	 * Cleared while the text is longer than max, and checked before any send.
	 */
	private boolean sendable = true;
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private int mFrom;
	private String jnName;
	private String page;
	private String updateName;
	private String jnId;
	/***是否正在发送*/
	private boolean isSending = false;
	/**
	 * Set on a successful send. onDestroy reads it to decide between saving and clearing the
	 * feedback draft.
	 */
	private boolean isSendSucceed = false;
	private boolean isDraftRestored = false;

	// 从何处启动的Activity，0 - 阅读器，1 - 设置，2 - 评论
	public static final int FROM_READER = 0;
	public static final int FROM_SETTING = 1;
	public static final int FROM_COMMENT = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
	}

	@Override
	protected void initView() {
		mTvCount = (TextView) findViewById(R.id.mTvCount);
		mTvCount.setText(String.valueOf(max));
		mEtCotent = (EditText) findViewById(R.id.mEtCotent);
		mEtCotent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Example: 310 characters turns the counter red and shows -10, and sending is
				// refused until the text is back to 300 or fewer.
				if (s.length() > max) {
					mTvCount.setTextColor(Color.RED);
					sendable = false;
				} else {
					mTvCount.setTextColor(Color.WHITE);
					sendable = true;
				}
				mTvCount.setText(String.valueOf((max - s.length())));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mFrom = getIntent().getIntExtra("from", FROM_READER);
		jnName = getIntent().getStringExtra("jnName");
		// The page is sent one-based: a curPage extra of 4 becomes "5", and a missing extra gives
		// "2".
		page = String.valueOf(getIntent().getIntExtra("curPage", 1) + 1);
		jnId = getIntent().getStringExtra("jnId");
		try {
			// The extra is Unix seconds as a string, scaled to milliseconds and shown as
			// yyyy-MM-dd. If it is missing or not a number, the exception is ignored and
			// updateName stays null.
			updateName = mDateFormat.format(new Date(Long.valueOf(getIntent().getStringExtra("updateName")) * 1000));
		} catch (Exception e) {
		}
		switch (mFrom) {
		case FROM_READER:
			setTitleBar(TYPE_NORMAL, null, getResources().getString(R.string.report_error), getStringFromRes(R.string.title_send));
			mEtCotent.setHint(R.string.report_error_hint);
			break;
		case FROM_SETTING:
			setTitleBar(TYPE_NORMAL, null, getResources().getString(R.string.feedback), getStringFromRes(R.string.title_send));
			mEtCotent.setHint(R.string.feedback_hint);
			break;
		case FROM_COMMENT:
			setTitleBar(TYPE_NORMAL, null, getResources().getString(R.string.comment), getStringFromRes(R.string.title_send));
			mEtCotent.setHint(R.string.comment_hint);
			break;
		}
	}

	@Override
	protected void onViewClick(View view) {
	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
		switch (buttonEvent) {
		case RIGHT_BUTTON:
			// Empty text shows a prompt matching the screen's kind and refocuses the box, and
			// nothing is sent.
			if (TextUtils.isEmpty(mEtCotent.getText().toString())) {
				if (mFrom == FROM_READER) {
					ToastUtil.makeToast(R.string.please_input_report_error);
				} else if (mFrom == FROM_SETTING) {
					ToastUtil.makeToast(R.string.please_input_feedback_content);
				} else if (mFrom == FROM_COMMENT) {
					ToastUtil.makeToast(R.string.please_input_comment);
				}
				mEtCotent.requestFocus();
			} else if (sendable) {
				// Ignored while an earlier request is still pending, so repeated taps do not send
				// twice.
				if (!isSending) {
					if (mFrom == FROM_READER) {
						// The same report is built twice, once to log and once to send, so keep
						// the two argument lists in step. Uri.decode undoes percent-escapes in the
						// whole formatted text, user input included.
						LogA.d(Uri.decode(String.format(getResources().getString(R.string.send_jn_content), Build.MODEL, Build.VERSION.RELEASE, Gl.getVersionName(),
								jnName, updateName, page, Gl.instance.hasToken() ? SharePreferenceHelper.getInstance(
										this).getStringValueByKey("username") : getResources().getString(R.string.no_name),
										mEtCotent.getText()
										.toString())));
						feedback(Uri
								.decode(String.format(getResources().getString(R.string.send_jn_content), Build.MODEL, Build.VERSION.RELEASE, Gl.getVersionName(),
										jnName, updateName, page, Gl.instance.hasToken() ? SharePreferenceHelper.getInstance(
												this).getStringValueByKey("username") : getResources().getString(R.string.no_name),
												mEtCotent.getText()
												.toString())));
					} else if (mFrom == FROM_SETTING) {
						feedback(Uri.decode(String.format(getResources().getString(R.string.send_content),
								Build.MODEL, 
								Build.VERSION.RELEASE, 
								Gl.getVersionName(), 
								Gl.instance.hasToken() ? SharePreferenceHelper.getInstance(this).getStringValueByKey("username") : getResources().getString(R.string.no_name), 
								mEtCotent.getText().toString())));
					} else if (mFrom == FROM_COMMENT) {
						// Comments need a login token. Without one, a login prompt is shown
						// instead of sending.
						if (Gl.instance.hasToken()) {
							comment(mEtCotent.getText().toString());
						} else {
							mDialogUtil.showLoginToComment();
						}
					}
				}
			} else {
				showToast(R.string.send_too_more);
			}
			break;
		}
	}

	/**
	 * 反馈
	 * 
	 * @param content
	 */
	private void feedback(String content) {
		LogA.d("feedback...");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("content", content);
		param.put("modified", String.valueOf(System.currentTimeMillis()));
		// Action id 1 is used for feedback and error reports and 2 for comments.
		ApiManager.getInstance().send(1, param, Feedback2Activity.this);
	}

	/**
	 * 评论
	 * 
	 * @param content
	 */
	private void comment(String content) {
		LogA.d("comment...");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("guide_id", jnId);
		param.put("content", content);

		ApiManager.getInstance().send(2, param, Feedback2Activity.this);
	}

	@Override
	public void onPre(int actionId) {
		showToast(R.string.sending);
		// Set when the request starts and cleared only in onPostExecute or taskStoped.
		isSending = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mFrom == FROM_SETTING) {
			// Only feedback keeps a draft: unsent non-empty text is stored under "feedback", and a
			// successful send clears it. An emptied box leaves any earlier stored draft as it was.
			if (!isSendSucceed) {
				String content = mEtCotent.getText().toString();
				if (!TextUtils.isEmpty(content)) {
					SharePreferenceHelper.getInstance(Feedback2Activity.this).saveStringValueToSharePreferences("feedback", content);
					showToast(R.string.feedback_saved);
	}
			} else {
				SharePreferenceHelper.getInstance(Feedback2Activity.this).clearShareByKey("feedback");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mFrom == FROM_SETTING && !isDraftRestored) {
			// Restores the saved draft on the first resume only, so later input is kept.
			isDraftRestored = true;
			mEtCotent.setText(SharePreferenceHelper.getInstance(Feedback2Activity.this).getStringValueByKey("feedback"));
			mEtCotent.requestFocus();
		}
	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
		showToast(R.string.send_succeed);
		// Only a comment reply is cast to AddCommentResponse, and its comment goes back to the
		// caller as the result extra.
		if (mFrom == FROM_COMMENT) {
			Intent intent = new Intent();
			// 评论成功后将评论返回给调用界面
			intent.putExtra("commont_response", ((AddCommentResponse) response).getComment());
			setResult(RESULT_OK, intent);
		}
		// finish only schedules teardown, so the flags set just after still take effect before
		// onDestroy reads isSendSucceed.
		finish();
		isSending = false;
		isSendSucceed = true;
	}

	@Override
	public void running() {
	}

	@Override
	public void taskStoped(int actionId, Exception e) {
		showToast(R.string.send_failed);
		// Clearing the flag lets the user retry with the same text, which is still in the box.
		isSending = false;
	}

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
		super.onDialogClickResult(type);
		switch (type) {
		case ELogin:
			/** 进入登录界面 */
			Intent intent = new Intent(Feedback2Activity.this, LoginActivity.class);
			startActivity(intent);
			break;
		}
	}
}
