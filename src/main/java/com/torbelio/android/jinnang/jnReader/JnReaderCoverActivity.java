/*
 * Shows the guide's big cover and its two names from the launching intent, then moves to
 * JnReaderActivity after 1.5 s or on a tap on the root, whichever comes first. Both paths meet in
 * startReader, which the mReaderStarted flag lets run only once, and onDestroy drops the pending
 * timer.
 */
package com.torbelio.android.jinnang.jnReader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 锦囊封面：解压后先显示大封面，点击或稍等片刻后带着同样的 extras 进入阅读页
 */
public class JnReaderCoverActivity extends BaseActivity {

	private static final long COVER_SHOW_MILLIS = 1500;

	private View mRoot;
	private boolean mReaderStarted;

	private final Runnable mStartReaderRunnable = new Runnable() {
		@Override
		public void run() {
			startReader();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide_jn_reader_cover);
		// mRoot is only assigned in initView, so initView must have run by this line or this
		// throws.
		mRoot.postDelayed(mStartReaderRunnable, COVER_SHOW_MILLIS);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, a cover left early, e.g. by Back, would still open the reader when the
		// timer fires.
		mRoot.removeCallbacks(mStartReaderRunnable);
	}

	@Override
	protected void initView() {
		mRoot = findViewById(R.id.root);
		mRoot.setOnClickListener(this);
		((FrescoImageView) findViewById(R.id.aivCover)).setImageURI(getIntent().getStringExtra("JnBigCover"));
		((TextView) findViewById(R.id.tvJnNameCn)).setText(getIntent().getStringExtra("JnNameCh"));
		((TextView) findViewById(R.id.tvJnNameEn)).setText(getIntent().getStringExtra("JnNameEn"));
	}

	@Override
	protected void onViewClick(View v) {
		if (v == mRoot) {
			startReader();
		}
	}

	@Override
	protected void handleTitleBarEvent(int type) {
	}

	private void startReader() {
		if (mReaderStarted) {
			return;
		}
		mReaderStarted = true;
		// Copying the incoming intent hands on all its extras, so the reader gets the same guide
		// data as the cover.
		Intent intent = new Intent(getIntent());
		intent.setClass(this, JnReaderActivity.class);
		startActivity(intent);
		finish();
	}
}
