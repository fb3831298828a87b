/*
 * Collects the buyer's contact details on the order submission screen and, when the verification
 * row is shown, requests an SMS code for the phone number. onCreateView fills the fields from the
 * SubmitOrderInfo in args[0] and wires the listeners. The owning activity then calls
 * showVerify/hideVerify, checkContactInfos and getContactInfo. The send-code button's enabled
 * state depends on three things: the phone text watcher, mIsInCountDown, and the DisTime countdown
 * that starts after a successful request. The country code is kept in mTvCountryCode with a
 * leading "+", and every reader strips that "+" again.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.activity.ExActivity;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.OrderContacts;
import com.torbelio.android.jinnang.bean.deal.order.SubmitOrderInfo;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.order.activity.CountryCodeSearchActivity;

/**
 * @category 联系人信息控件
 */
public class ContactInfoWidget extends ExLayoutWidget implements QaDimenConstant {
	/**
	 * Task id used both to abort and to start the code request, so only one such request runs at a
	 * time.
	 */
	private final int				HT_TASK_SEND_VERIFYCODE		= 78;
	/**
	 * Request code passed to CountryCodeSearchActivity and matched again in onActivityResult.
	 */
	private final int				REQ_CHOOSE_COUNTRY_CODE		= 11;
	private ExActivity				activity;
	private EditText				mEtContactName;
	private EditText				mEtContactPhone;
	private EditText				mEtContactEmail;
	private EditText				mEtContactWeixin;
	private QaTextProgressDialog	mQaTextProgressDialog;
	private LinearLayout			mLlVerifyCode;
	private QaTextView				mTvVerifyTitle;
	private QaTextView				mTvSendVerifyCode;
	private EditText				mEtVerifyCode;
	private LinearLayout			mLlCountryCode;
	private QaTextView				mTvCountryCode;

	private RelativeLayout			mRlStoreContact;
	private ImageView				mIvStoreContact;

	private View					viewBelowVerify;
	private DisTime					mDisTime;
	/**
	 * True while the resend countdown is showing seconds; it is set by onTick and cleared when the
	 * countdown ends. While it is true, the phone watcher and showVerify leave the button
	 * disabled.
	 */
	private boolean					mIsInCountDown;

	public ContactInfoWidget(ExActivity activity, Object... args) {
		super(activity, args);
		this.activity = activity;
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		// Expects args[0] to be a SubmitOrderInfo; its user info prefills the form.
		View view = ViewUtil.inflateLayout(R.layout.view_contact_info, null);
		initContentViews(view, (SubmitOrderInfo) args[0]);
		initEvent();
		return view;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQ_CHOOSE_COUNTRY_CODE:
				// A cancelled pick or an empty code leaves the current country code unchanged. A
				// picked code such as "44" is shown as "+44".
				if (resultCode == Activity.RESULT_OK && data != null) {
					String code = data.getStringExtra("countrycode");
					if (TextUtil.isNotEmpty(code)) {
						mTvCountryCode.setText("+" + code);
					}
				}
				break;
		}
	}

	private void initContentViews(View view, SubmitOrderInfo submitOrderInfo) {
		// 保存联系人信息的勾选栏
		mIvStoreContact = (ImageView) view.findViewById(R.id.iv_checkbox);
		mRlStoreContact = (RelativeLayout) view.findViewById(R.id.rlStoreContact);

		// 联系人信息
		mEtContactName = (EditText) view.findViewById(R.id.etContactName);// 姓名
		mEtContactPhone = (EditText) view.findViewById(R.id.etContactPhone);// 手机号码
		mEtContactEmail = (EditText) view.findViewById(R.id.etContactEmail);// 电子邮箱
		mEtContactWeixin = (EditText) view.findViewById(R.id.etContactWeiXin);// 微信ID
		mEtVerifyCode = (EditText) view.findViewById(R.id.etVerifyCode);// 验证码输入框
		mTvSendVerifyCode = (QaTextView) view.findViewById(R.id.tvSendVerifyCode);// 验证码按钮
		mLlCountryCode = (LinearLayout) view.findViewById(R.id.llCountryCode);// 国家代码
		mTvCountryCode = (QaTextView) view.findViewById(R.id.tvCountryCode);// 国家代码

		mTvVerifyTitle = (QaTextView) view.findViewById(R.id.tvVerifyCode);// 验证码标题
		mLlVerifyCode = (LinearLayout) view.findViewById(R.id.llVerifyCode);// 验证码内容
		viewBelowVerify = view.findViewById(R.id.vSplitBelowVerify);// 验证码分隔线

		// 绘制联系人信息
		initContactInfo(submitOrderInfo.getUserInfo());
	}

	/*用户的订单联系人信息*/
	public void initContactInfo(OrderContacts contacts) {
		// Only non-empty values overwrite the fields, so a null contacts object or blank
		// properties keep whatever the layout already shows.
		if (contacts != null) {
			if (TextUtil.isNotEmpty(contacts.getName())) {
				mEtContactName.setText(contacts.getName());
				// Puts the cursor after the prefilled name so typing appends to it.
				mEtContactName.setSelection(contacts.getName().length());
			}
			if (TextUtil.isNotEmpty(contacts.getPhone())) {
				mEtContactPhone.setText(contacts.getPhone());
			}
			if (TextUtil.isNotEmpty(contacts.getEmail())) {
				mEtContactEmail.setText(contacts.getEmail());
			}
			if (TextUtil.isNotEmpty(contacts.getWeixin_id())) {
				mEtContactWeixin.setText(contacts.getWeixin_id());
			}
			if (TextUtil.isNotEmpty(contacts.getNationcode())) {
				mTvCountryCode.setText("+" + contacts.getNationcode());
			}
		}
	}

	private void initEvent() {
		mRlStoreContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				mIvStoreContact.setSelected(!mIvStoreContact.isSelected());
			}
		});
		// 条件：已登录；显示保存联系人状态栏
		if (QaApplication.getUserManager().isLogin()) {
			mIvStoreContact.setSelected(true);
			ViewUtil.showView(mRlStoreContact);
		} else {
			mIvStoreContact.setSelected(false);
			ViewUtil.hideView(mRlStoreContact);
		}
		// 给获取验证码按钮添加点击事件
		mTvSendVerifyCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				sendVerifyCode();
			}
		});
		// Starts disabled; only the phone watcher, showVerify or the end of a countdown can enable it.
		disableSendVerifyCode();
		// 国家代码点击事件
		mLlCountryCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				showCountry();
			}
		});
		// 添加输入监听
		mEtContactPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Acts only while the verification row is visible and no countdown is running. A
				// blank or whitespace-only number disables the button again.
				if (ViewUtil.isVisibale(mLlVerifyCode) && !mIsInCountDown) {
					if (!TextUtil.isEmpty(s.toString().trim())) {
						enableSendVerifyCode();
					} else {
						disableSendVerifyCode();
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
	}

	/**
	 * 获取验证码
	 */
	private void sendVerifyCode() {
		// Normalises "+86" to "86" for both the format check and the request.
		String contryCode = mTvCountryCode.getText().toString().replace("+", "").trim();
		String mobile = mEtContactPhone.getText().toString().trim();
		if (TextUtil.isEmpty(mobile)) {
			ToastUtil.showToast(R.string.toast_common_mobile_empty);
			return;
		} else if ("86".equals(contryCode) || "0086".equals(contryCode)) {
			// 手机号码校验规则
			if (!TextUtil.isMobile(mobile)) {
				ToastUtil.showToast(R.string.toast_setting_phone_error);
				return;
			}
		}
		if (DeviceUtil.isNetworkDisable()) {
			ToastUtil.showToast(R.string.toast_common_no_network);
			return;
		} else {
			// The request is sent only when the host is SubmitOrderStep2Activity. Any pending
			// request with the same id is aborted first.
			if (activity instanceof SubmitOrderStep2Activity) {
				activity.abortHttpTask(HT_TASK_SEND_VERIFYCODE);
				activity.executeHttpTask(HT_TASK_SEND_VERIFYCODE, DealHtpUtil.getQuickBuyVerifyCode(mobile, contryCode), new QyerJsonListener<Object>(
					Object.class) {
					@Override
					public void onTaskPre() {
						showDialog();
					}

					@Override
					public void onTaskResult(Object result) {
						dismissDialog();
						// On success the button is locked for 60 seconds. On failure it stays
						// usable and the server message, if any, is toasted.
						startDisTime(60);
					}

					@Override
					public void onTaskFailed(int failedCode, String msg) {
						dismissDialog();
						if (!TextUtil.isEmpty(msg)) {
							ToastUtil.showToast(msg);
						}
					}
				});
			}

		}
	}

	private void showDialog() {
		// The dialog is created once and reused. It cannot be cancelled, so it stays until the
		// task result or failure dismisses it.
		if (mQaTextProgressDialog == null) {
			mQaTextProgressDialog = new QaTextProgressDialog(getActivity());
			mQaTextProgressDialog.setContentText(R.string.get_verification_code);
			mQaTextProgressDialog.setCancelable(false);
		}
		if (!mQaTextProgressDialog.isShowing()) {
			mQaTextProgressDialog.show();
		}
	}

	private void dismissDialog() {
		// Skips dismissal when the activity is finishing or the dialog never appeared.
		if (!getActivity().isFinishing() && mQaTextProgressDialog != null && mQaTextProgressDialog.isShowing()) {
			mQaTextProgressDialog.dismiss();
		}
	}

	public String getNationCode() {
		// Unlike getContactInfo, this does not trim the result.
		return mTvCountryCode.getText().toString().replace("+", "");
	}

	/*
	 * 国家代码
	 */
	private void showCountry() {
		CountryCodeSearchActivity.startActivityForResult(getActivity(), REQ_CHOOSE_COUNTRY_CODE);
	}

	/**
	 * 联系人模块某些特殊的操作
	 */
	public void showStoreContact() {
		mIvStoreContact.setSelected(true);
		ViewUtil.showView(mRlStoreContact);
	}

	public void hideStoreContact() {
		// The checkbox is left selected while the row is removed, so isStroreContactSeleted still
		// reports true.
		mIvStoreContact.setSelected(true);
		ViewUtil.goneView(mRlStoreContact);
	}

	public void showVerify() {
		ViewUtil.showView(mTvVerifyTitle);
		ViewUtil.showView(mLlVerifyCode);
		ViewUtil.showView(viewBelowVerify);
		// Showing the row re-enables the button only if a number is already typed and no countdown
		// is running.
		if (!mIsInCountDown && TextUtil.isNotEmpty(mEtContactPhone.getText().toString().trim())) {
			enableSendVerifyCode();
		}
	}

	public void hideVerify() {
		ViewUtil.goneView(mTvVerifyTitle);
		ViewUtil.goneView(mLlVerifyCode);
		ViewUtil.goneView(viewBelowVerify);
	}

	public boolean checkContactInfos() {
		boolean result = false;
		String name = mEtContactName.getText().toString().trim();
		String phone = mEtContactPhone.getText().toString().trim();
		String email = mEtContactEmail.getText().toString().trim();
		String verifyCode = mEtVerifyCode.getText().toString().trim();

		// A true result from checkMailFormat means the address is accepted; a false result
		// triggers the format error below.
		boolean iserrormail = TextUtil.checkMailFormat(email);
		// Checks run in a fixed order and only the first failure is toasted. The verification code
		// is required only while its row is visible, and the WeChat ID is never required.
		if (TextUtil.isEmpty(name)) {// 不能为空
			ToastUtil.showToast(R.string.toast_input_name);
		} else if (TextUtil.isEmpty(phone)) { // 不能为空
			ToastUtil.showToast(R.string.toast_input_phone);
		} else if (ViewUtil.isVisibale(mLlVerifyCode) && TextUtil.isEmpty(verifyCode)) { // 不能为空
			ToastUtil.showToast("请填写验证码");
		} else if (TextUtil.isEmpty(email)) { // 不能为空
			ToastUtil.showToast(R.string.toast_input_email);
		} else if (!iserrormail) {// 格式不对
			ToastUtil.showToast(R.string.toast_email_error);
		} else {
			result = true;
		}

		return result;
	}

	/* 获取联系人信息 */
	public OrderContacts getContactInfo() {
		OrderContacts userinfo = new OrderContacts();
		userinfo.setEmail(mEtContactEmail.getText().toString().trim());
		userinfo.setWeixin_id(mEtContactWeixin.getText().toString().trim());
		userinfo.setPhone(mEtContactPhone.getText().toString().trim());
		userinfo.setName(mEtContactName.getText().toString().trim());
		userinfo.setNationcode(mTvCountryCode.getText().toString().replace("+", "").trim());
		return userinfo;
	}

	/*
	 * 是否选中保存联系人信息
	 */
	public boolean isStroreContactSeleted() {
		return mIvStoreContact.isSelected();
	}

	/*
	 * 获取用户填写的验证码
	 */
	public String getVerifyCode() {
		// Returned without trimming, unlike the values in getContactInfo.
		return mEtVerifyCode.getText().toString();
	}

	private void startDisTime(int time) {
		// For example, 60 seconds becomes a 60000 ms countdown with 1000 ms ticks. The button is
		// disabled immediately rather than waiting for the first tick.
		mDisTime = new DisTime(time * 1000, 1000);
		mDisTime.start();
		disableSendVerifyCode();
	}

	class DisTime extends CountDownTimer {

		public DisTime(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mDisTime.cancel();
			updateVerificationResendView(0);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The count is truncated to whole seconds, so 59400 ms remaining shows as 59.
			updateVerificationResendView((int) (millisUntilFinished / 1000));
		}
	}

	private void updateVerificationResendView(int time) {
		if (time > 0) {
			mIsInCountDown = true;
			mTvSendVerifyCode.setText(getActivity().getString(R.string.fmt_phone_code_resend_2, String.valueOf(time)));
		} else {
			// After the countdown the button reads "resend". It is enabled only if the phone field
			// is still non-empty.
			mIsInCountDown = false;
			mTvSendVerifyCode.setText(getActivity().getString(R.string.phone_code_resend));
			if(TextUtil.isNotEmpty(mEtContactPhone.getText().toString().trim())){
				enableSendVerifyCode();
			}else {
				disableSendVerifyCode();
			}
		}
	}

	private void enableSendVerifyCode() {
		mTvSendVerifyCode.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_bg_green_btn));
		mTvSendVerifyCode.setTextColor(getActivity().getResources().getColor(R.color.qa_green));
		mTvSendVerifyCode.setEnabled(true);
	}

	private void disableSendVerifyCode() {
		mTvSendVerifyCode.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_bg_rectangle_gray_trans30));
		mTvSendVerifyCode.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_trans_30));
		mTvSendVerifyCode.setEnabled(false);
	}

}
