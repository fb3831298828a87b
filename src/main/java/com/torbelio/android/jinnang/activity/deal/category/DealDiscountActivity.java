/*
 * Hosts a DealDiscountFragment in the container of a shared layout, under a fixed title with a
 * back button.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.jinnang.R;

public class DealDiscountActivity extends BaseUiActivity {

	/**
	 * Passes no extras, because the discount type is fixed when the fragment is created in
	 * onCreate.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, DealDiscountActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_dest_rv);
		if (savedInstanceState == null) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			// The fragment is added on first create only (recreation keeps the restored one), and always
			// asks for discount type "2".
			transaction.add(R.id.container, DealDiscountFragment.newInstance(this, "2"));
			// The commit is asynchronous, so the fragment attaches after onCreate returns.
			transaction.commit();
		}
	}

	@Override
	protected void initTitleView() {
		setTitle("限时立减");
		addTitleBackView();
	}

	/**
	 * Content and data both come from the fragment added in onCreate, so these hooks stay empty.
	 */
	@Override
	protected void initContentView() {

	}

	@Override
	protected void initData() {

	}

}
