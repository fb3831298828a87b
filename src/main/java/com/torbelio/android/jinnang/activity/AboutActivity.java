/*
 * Shows an about screen with a back-style title bar, an info line that has the app version filled
 * in, and a link text. Tapping the link opens its address in whichever app handles viewing web
 * links.
 */
package com.torbelio.android.jinnang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;

public class AboutActivity extends BaseActivity {
	private TextView mTvUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

	@Override
	protected void initView() {
		setTitleBar(TYPE_BACK, null, getResources().getString(R.string.about), null);
		((TextView) findViewById(R.id.mTvAboutInfo)).setText(String.format(getResources().getString(R.string.about_info), Gl.getVersionName()));
		mTvUrl = (TextView) findViewById(R.id.mTvUrl);
		mTvUrl.setOnClickListener(this);
	}

	@Override
	protected void onViewClick(View view) {
		if (view == mTvUrl) {
			startUriActivity("http://" + getString(R.string.about_url));
		}
	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
	}

	private void startUriActivity(String uriStr) {
		// Any failure, such as no installed app able to view the link, is swallowed, so the tap
		// then does nothing visible.
		try {
			Uri uri = Uri.parse(uriStr);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Exception e) {
		}
	}
}
