/*
 * Edits one text field of the user's profile and posts it to the server. A caller starts it
 * through startActivityByInfor with a label, the field key sent to the server, the current value
 * and a length cap. initData reads those extras and adjusts the layout for the username or bio
 * key. The title bar shows a confirm icon whose look follows whether the text is empty, and
 * initContentView loads the text and keeps data in step with each keystroke. sendChangeMsg posts
 * the key and data, then broadcasts the returned profile and hands it back as the activity result.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import rx.functions.Action1;

public class EditActivity extends QyerActivity {

	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_notice)
	TextView tvNotice;
	/**
	 * Current text of the field. It starts as the caller's value and is replaced on each text
	 * change, so sendChangeMsg posts what is typed.
	 */
	private String data;
	private String name;
	/**
	 * Field name sent to the server; the keys "username" and "bio" get their own handling in this
	 * class.
	 */
	private String key;
	int icon = 0;
	private int margin;
	private ImageView confirm;
	/**
	 * Length cap from the caller. The default -1, or any value of zero or less, leaves the input
	 * unlimited; the bio editor passes 50.
	 */
	private int maxContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit);
	}

	@Override
	protected void initData() {
		ButterKnife.bind(this);
		margin = DensityUtil.dip2px(16);
		data = getIntent().getStringExtra("data");
		name = getIntent().getStringExtra("name");
		key = getIntent().getStringExtra("Key");
		maxContent=getIntent().getIntExtra("maxContent", -1);
		// Username shows the notice line. Bio gets a 150dp tall input with 16dp side margins, plus
		// a hint when the passed value is empty.
		if (key.equals("username")) {
			tvNotice.setVisibility(View.VISIBLE);
		} else if (key.equals("bio")) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtil.dip2px(150));
			params.setMargins(margin, 0, margin, 0);
			etContent.setLayoutParams(params);
			if (data.equals("") || data == null) {
				etContent.setHint("一段话介绍你自己,50字以内");
			}
		}

	}

	@Override
	protected void initTitleView() {
		addTitleLeftImageView(R.drawable.ic_back_black_svg_18, new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		getTitleView().setElevation(com.ixletro.utils.DensityUtil.dip2px(this,4));
		// Reads data, so initData must already have filled it. A non-empty value starts the
		// confirm icon in its enabled look, and an empty one in its disabled look.
		if (data.length() > 0) {
			icon = R.drawable.btn_edit_confirm;
		} else {
			icon = R.drawable.btn_edit_confirm_disable;
		}
		confirm = addTitleRightImageView(icon, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendChangeMsg();
			}
		});

	}

	@Override
	protected void initContentView() {
		tvName.setText(name);
		// EditeUserInforActivity shows the string qy_personal_info in place of an empty bio and
		// passes that displayed text here. This turns it back into a hint and an empty value, so
		// it is not edited or posted as real text.
		if (TextUtils.equals(data, getResources().getString(R.string.qy_personal_info))) {
			etContent.setHint(R.string.qy_personal_info);
			data = "";
		} else {
			etContent.setText(data);
		}
		if(maxContent>0){
			etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxContent)});
		}

		etContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				data = s.toString();
				// The bio key gets the disabled-look icon whatever its text. Whether a send
				// happens is decided by sendChangeMsg, not by this icon.
				if (data.length() > 0 && !"bio".equals(key)) {
					icon = R.drawable.btn_edit_confirm;
				} else {
					icon = R.drawable.btn_edit_confirm_disable;
				}
				confirm.setImageResource(icon);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * Starts the editor for a result. The requestcode comes back to the caller's onActivityResult,
	 * with the returned profile under "user_profile".
	 */
	public static void startActivityByInfor(Activity activity, String name, String key, String data,int maxContent, int requestcode) {
		Intent intent = new Intent(activity, EditActivity.class);
		intent.putExtra("data", data);
		intent.putExtra("name", name);
		intent.putExtra("Key", key);
		intent.putExtra("maxContent", maxContent);
		activity.startActivityForResult(intent, requestcode);
	}

	private void sendChangeMsg() {
		// An empty value is dropped for every key except bio. A bio can therefore be cleared by
		// posting an empty string, while an empty username is not sent.
		if (data.length() < 1 && !"bio".equals(key)) {
			return;
		}
		String token = QaApplication.getUserManager().getUserToken();
		QyerRequest request = QyerReqFactory.newPost(UserHtpUtil.URL_POST_USER_EDIT, UserProfile.class, UserHtpUtil.postUserInforParams(key, data, token), UserHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<UserProfile>() {

			@Override
			public void call(UserProfile profile) {
				// On success it broadcasts and then sets the result before finish, so broadcast
				// receivers and the caller both get the server's profile.
				sendUserProfileChangeBroadcast(profile);
				Intent intent = new Intent();
				intent.putExtra("user_profile", profile);
				setResult(Activity.RESULT_OK, intent);
				finish();
				ToastUtil.showToast("修改成功");
			}
		}, new QyerErrorAction() {

			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
				// Cancelled requests end silently. Other errors are turned into a message by
				// ErrorHelper and shown as a toast.
				if (error.isCancelCaused()) {
					return;
				}
				String erroString = ErrorHelper.getErrorType(EditActivity.this, error);
				showToast(erroString);
			}
		});
	}

	private void sendUserProfileChangeBroadcast(UserProfile profile) {
		Intent intent = new Intent();
		intent.setAction("android.intent.qa.action.user.profilechange");
		intent.putExtra("user_profile", profile);
		sendBroadcast(intent);
	}

	private void showErroMSG(String text) {
		tvConfirm.removeCallbacks(hidView);
		ViewUtil.showView(tvConfirm);
		tvConfirm.setText(text);
		tvConfirm.postDelayed(hidView, 2000);
	}

	Runnable hidView = new Runnable() {

		@Override
		public void run() {
			ViewUtil.hideView(tvConfirm);
		}
	};

	/**
	 * Tapping tv_confirm takes the same path as the confirm icon in the title bar.
	 */
	@OnClick(R.id.tv_confirm)
	public void onClick() {
		sendChangeMsg();
	}

}
