/*
 * Shows a splash layout with two images and a start button; tapping the button opens MainActivity
 * and closes this screen, and onDestroy passes both image views to ViewUtil.goneImageView.
 */
package com.torbelio.android.jinnang.activity.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.ViewUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;

@Deprecated
public class SplashImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_launcher_splash_image);
		mImageViewBig = (ImageView) findViewById(R.id.ivBig);
		mImageViewTitle = (ImageView) findViewById(R.id.ivTitle);

		findViewById(R.id.tvStart).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				MainActivity.startActivity(SplashImageActivity.this);
				// Finishing after launching MainActivity means Back from the main screen does not
				// return here.
				finish();
			}
		});
	}

	ImageView mImageViewBig;
	ImageView mImageViewTitle;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewUtil.goneImageView(mImageViewBig);
		ViewUtil.goneImageView(mImageViewTitle);
	}

	/**
	 * Starts this screen from any Context; the Intent carries no extras.
	 */
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, SplashImageActivity.class));
	}
}
