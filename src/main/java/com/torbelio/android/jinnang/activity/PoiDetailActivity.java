/*
 * Shows an about-style screen that formats the app version name into its text, and a tappable text
 * view that opens a web address through the system VIEW intent.
 */
package com.torbelio.android.jinnang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;

public class PoiDetailActivity extends BaseActivity {

	private TextView mTvUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_detail);
	}

	@Override
	protected void initView() {
		setTitleBar(TYPE_BACK, null, getResources().getString(R.string.about), null);
		TextView tvAboutInfo = (TextView) findViewById(R.id.mTvAboutInfo);
		tvAboutInfo.setText(String.format(getResources().getString(R.string.about_info), Gl.getVersionName()));

		mTvUrl = (TextView) findViewById(R.id.mTvUrl);
		mTvUrl.setOnClickListener(this);
	}

	@Override
	protected void onViewClick(View view) {
		if (view == mTvUrl) {
			// The scheme is added in front of the resource string to form the URI.
			startUriActivity("http://" + getString(R.string.about_url));
		}
	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
	}

	private void startUriActivity(String uriStr) {
		// Any exception from parsing or starting the activity, such as no app handling VIEW, is
		// swallowed, so the tap simply does nothing.
		try {
			Uri uri = Uri.parse(uriStr);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Exception e) {
		}
	}
}
