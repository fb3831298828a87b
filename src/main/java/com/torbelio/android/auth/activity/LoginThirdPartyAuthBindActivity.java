/*
 * After a third-party sign-in, shows that account's avatar and name and hosts a
 * PhoneNumVerifyWidget carrying the bean so a phone number can be bound. The widget has a
 * phone-entry row (llPhone) and a code-entry row (llNumCode). setOtherAction moves to the code
 * stage, and back from that stage returns to phone entry instead of closing. A LoginDoneEvent
 * closes the screen.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.sso.SNSBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginThirdPartyAuthBindActivity extends BaseAccountActivity {
	private TextView tvName, tvContract;
	private FrescoImage ivPhoto;
	private LinearLayout llAddPhoneNum;
	private SNSBean mBean;
	private LinearLayout llBindPhone;
	private FrameLayout container;
	private PhoneNumVerifyWidget widget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login_third_auth_bind_2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1223 && resultCode == RESULT_OK) {
			// Only OK results for request 1223 reach the widget.
			widget.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(widget != null){
			widget.setPauseStatus();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMain(LoginDoneEvent event) {
		finish();
	}

	@Override
	protected void initData() {
		super.initData();
		// Read before initContentView, which dereferences it, so this screen must be started with
		// a non-null bean under "bean".
		mBean = (SNSBean) getIntent().getSerializableExtra("bean");
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		addTitleBackView(R.drawable.qyauth_ic_back_black).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	protected void initContentView() {
		tvName = (TextView) findViewById(R.id.tvName);
		tvContract = (TextView) findViewById(R.id.tvContract);
		ivPhoto = (FrescoImage) findViewById(R.id.ivPhoto);
		ivPhoto.setImageURI(mBean.getSnsAvatar());
		tvName.setText("Hi , " + mBean.getSnsName());

		llAddPhoneNum = (LinearLayout) findViewById(R.id.llAddPhoneNum);
		llBindPhone = (LinearLayout) findViewById(R.id.llBindPhone);
		container = (FrameLayout) findViewById(R.id.container);

		widget = new PhoneNumVerifyWidget(this, mBean);
		container.addView(widget.getContentView());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(widget != null){
			widget.onResume();
		}
	}

	@Override
	public void onBackPressed() {
		// Back from the code stage restores the header, the contract text and the phone row; from
		// the phone stage it finishes.
		if(widget != null && widget.getLlNumCode().getVisibility() == View.VISIBLE){
			llAddPhoneNum.setVisibility(View.VISIBLE);
			tvContract.setVisibility(View.VISIBLE);
			widget.getLlPhone().setVisibility(View.VISIBLE);
			widget.getLlNumCode().setVisibility(View.INVISIBLE);
		} else {
			finish();
		}
	}

	/**
	 * Example: GONE hides the header and contract, hides the phone row and shows the code row.
	 * VISIBLE shows the phone row and makes the code row INVISIBLE, but leaves the header as it
	 * was; onBackPressed restores the header.
	 */
	public void setOtherAction(int visibility){
		if(llAddPhoneNum.getVisibility() == View.VISIBLE && visibility == View.GONE){
			llAddPhoneNum.setVisibility(View.GONE);
			tvContract.setVisibility(View.GONE);
		}
		widget.getLlPhone().setVisibility(visibility);
		widget.getLlNumCode().setVisibility(visibility == View.GONE ? View.VISIBLE : View.INVISIBLE);
	}

	public static void startActivity(Activity aty, SNSBean bean) {
		Intent intent = new Intent(aty, LoginThirdPartyAuthBindActivity.class);
		intent.putExtra("bean", bean);
		aty.startActivity(intent);
	}

}
