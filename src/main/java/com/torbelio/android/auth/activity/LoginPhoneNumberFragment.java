/*
 * Phone-number login tab that holds a PhoneNumVerifyWidget built without an SNSBean and forwards
 * resume, pause and activity results to it. widget is null until initContentView runs. onResume
 * and onActivityResult check for this, but the getters and setPauseStatus assume the view already
 * exists.
 */
package com.torbelio.android.auth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ixletro.ui.fragment.BaseUiFragment;
import com.torbelio.android.auth.R;

public class LoginPhoneNumberFragment extends BaseUiFragment {
	private LinearLayout llPhoneView;
	private PhoneNumVerifyWidget widget;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.fragment_phonenumber_login);
	}

	public PhoneNumVerifyWidget getWidget() {
		return widget;
	}

	public LinearLayout getLlNumCode(){
		return widget.getLlNumCode();
	}

	public LinearLayout getLlPhone(){
		return widget.getLlPhone();
	}

	protected void initContentView() {
		super.initContentView();
		llPhoneView = (LinearLayout) findViewById(R.id.llPhoneView);
		// A null bean means this widget is used for plain phone login rather than for binding a
		// third-party account.
		widget = new PhoneNumVerifyWidget(getActivity(), null);
		llPhoneView.addView(widget.getContentView());
	}

	public void setPauseStatus(){
		widget.setPauseStatus();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(widget != null){
			widget.onResume();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(widget != null){
			widget.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Created through Fragment.instantiate and given the label the hosting tabs show.
	 */
	public static BaseUiFragment instantiate(Context context) {
		BaseUiFragment f = (BaseUiFragment) Fragment.instantiate(context,
				LoginPhoneNumberFragment.class.getName());
		f.setLabel(R.string.phone_login);
		return f;
	}
}
