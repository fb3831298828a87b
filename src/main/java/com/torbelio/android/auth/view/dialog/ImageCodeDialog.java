/*
 * Shows a captcha dialog for the second verification step of SMS login (type 1) or password login
 * (type 2). showImageCodeView loads the image for the scene that matches type. The send button
 * submits the typed code, together with the stored mobile, password and SNS data, through
 * QyerUserManager. For SMS a good result posts a VerifySmsDoneEvent; for password login it stores
 * the user, then either opens account verification or posts a done event and leaves the login
 * page. The context is cast to Activity, so the dialog must be built from an Activity.
 */
package com.torbelio.android.auth.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.activity.VerifyAccountMainActivity;
import com.torbelio.android.auth.bean.VerifyBean;
import com.torbelio.android.auth.event.VerifyAccountDoneEvent;
import com.torbelio.android.auth.event.VerifySmsDoneEvent;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.util.LoginAuthUtil;
import com.torbelio.android.auth.view.CodeImageView;

import org.greenrobot.eventbus.EventBus;

public class ImageCodeDialog extends QaBaseDialog{

	private Context context;
	private CodeImageView codeImageView;
	private TextView tvSend;
	private ImageView ivClose;
	private EditText etImageCode;
	private String mobile;
	private SNSBean snsBean;
	private String password;
	private int type;// 1 短信登录 2 密码登录

	public ImageCodeDialog(Context context) {
		super(context);
		this.context = context;
	}

	public void setSnsBean(SNSBean snsBean) {
		this.snsBean = snsBean;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * etImageCode is assigned only in initContentView, so calling this before that throws
	 * NullPointerException. Each call clears the previous captcha entry.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
		etImageCode.setText("");
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_imagecode_ver);
	}

	@Override
	protected void initContentView() {
		codeImageView = (CodeImageView) findViewById(R.id.ivCode);
		tvSend = (TextView) findViewById(R.id.tvSend);
		ivClose = (ImageView) findViewById(R.id.ivClose);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		etImageCode = (EditText) findViewById(R.id.etImageCode);
		tvSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A blank or whitespace-only entry shows a prompt and sends nothing.
				if (TextUtil.isNotEmpty(etImageCode.getText().toString().trim())) {
					QyerUserManager.getInstance(getContext()).getSmsOrAccmoutVerifyStep2(
							"", mobile, password, type,
							snsBean, 2, etImageCode.getText().toString(), null, new AccountListener() {
								@Override
								public void onAccountTaskPre() {
									LoadingUtil.show(getContext());
								}

								@Override
								public void onAccountTaskSuccess(Object result) {
									LoadingUtil.hide();
									dismiss();
									// result is cast to VerifyBean with no check, so the manager
									// must return that type here.
									VerifyBean verifyBean = (VerifyBean) result;
									if(type == 1){
										if(TextUtil.isNotEmpty(verifyBean.getMobile())){

											ToastUtil.show("短信发送成功！");
											// The event carries 1 when no SNS account is attached
											// and 2 when snsBean is set.
											EventBus.getDefault().post(new VerifySmsDoneEvent(snsBean==null?1:2));
										}else{
											ToastUtil.show("发送失败，请重试！");
										}
									}else if(type==2){
										if(TextUtil.isNotEmpty(verifyBean.getUid())){
											QyerUserManager.getInstance(context).setUser(verifyBean);
											// A risky account goes to VerifyAccountMainActivity
											// instead of finishing login, even though the user was
											// already stored above.
											if(verifyBean.isIsrisk()){
												VerifyAccountMainActivity.startActivity((Activity) context);
											}else{
												String verifySuccess = "Hi，"+verifyBean.getUsername()+"\n继续旅程吧";
												EventBus.getDefault().post(new VerifyAccountDoneEvent(verifySuccess));
												QyerUserManager.getInstance(context).loginIn();
												LoginAuthUtil.getInstance().quitLoginPage();
											}
										}else{
											ToastUtil.show("登录失败，请重试！");
										}
									}
								}

								@Override
								public void onAccountTaskFailed(String desc, int code, SNSBean snsBean) {
									LoadingUtil.hide();
									ToastUtil.showToast(getContext().getApplicationContext(), desc);
									// Only this failure code closes the dialog; any other failure
									// leaves it open for another try.
									if(code==246301401){
										dismiss();
									}
								}
							});
				}else{
					ToastUtil.show("请输入图形验证码");
				}
			}
		});
	}

	public void showImageCodeView() {
		// type picks the captcha scene. For any other value initCodeScene is skipped, but
		// doImageCode still runs.
		if (type == 1) {
			codeImageView.initCodeScene((Activity) context, "sms_login", AuthApi.URL_POST_GET_CAPTCHA);
		} else if (type == 2) {
			codeImageView.initCodeScene((Activity) context, "pswd_login", AuthApi.URL_POST_GET_CAPTCHA);
		}
		codeImageView.doImageCode();
	}
}
