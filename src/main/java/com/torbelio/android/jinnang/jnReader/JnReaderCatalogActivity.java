/*
 * Shows a book's catalog as a list and returns the picked entry to the caller. On each resume it
 * builds a new adapter from the intent's catalog list, bookmark flags, current page and id, then
 * scrolls near the current page. A row click puts the row position under "page" in the same intent
 * and finishes with RESULT_OK. The title-bar left button finishes with code 1 when the "First"
 * extra is true and 0 otherwise. The back key finishes with code 1 only when "First" is true;
 * otherwise the superclass handles it.
 */
package com.torbelio.android.jinnang.jnReader;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.entity.BookCatalog;
import com.torbelio.android.jinnang.view.adapter.ReaderCatalogAdapter;

import java.util.ArrayList;

public class JnReaderCatalogActivity extends BaseActivity implements
		Animation.AnimationListener {

	private ArrayList<BookCatalog> mAlBookCatalogs;
	private ArrayList<String> mAlBookmarkFlag;
	private ListView mLvCatalog;

	private boolean mIsFrist;
	private ReaderCatalogAdapter mAdapter;

	private int mCurPage;
	private String mJnId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_mulu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The extras are read again on every resume, so the adapter is rebuilt from the current
		// intent each time.
		mAlBookCatalogs = (ArrayList<BookCatalog>) getIntent()
				.getSerializableExtra("bookcatalog");
		mAlBookmarkFlag = (ArrayList<String>) getIntent()
				.getSerializableExtra("bookmarkFlag");
		mCurPage = getIntent().getIntExtra("CurrPage", 0);
		mJnId = getIntent().getStringExtra("JnId");

		mAdapter = new ReaderCatalogAdapter(this, mAlBookCatalogs,mAlBookmarkFlag, mCurPage, mJnId);
		// Relies on initView having assigned mLvCatalog before onResume runs.
		mLvCatalog.setAdapter(mAdapter);
		// Pages are taken as one-based: a "CurrPage" of 5 selects row index 4. A missing extra
		// defaults to 0, which gives -1.
		mLvCatalog.setSelection(mCurPage - 1);
		mLvCatalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is zero-based and is returned in the launching intent itself.
				getIntent().putExtra("page", position);
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	protected void initView() {
		mIsFrist = getIntent().getBooleanExtra("First", false);
		if (mIsFrist) {
			this.setTitleBar(4, null, getResources().getString(
					R.string.title_jinnang_mulu), null);
		} else {
			this.setTitleBar(4, null, getResources().getString(
					R.string.title_jinnang_mulu), null);
		}
		mLvCatalog = (ListView) this.findViewById(R.id.lvMulu);
	}

	@Override
	protected void onViewClick(View view) {

	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
		switch (buttonEvent) {
		case LEFT_TEXT_BUTTON:
			if (mIsFrist) {
				this.setResult(1);
			} else {
				setResult(0);
			}
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (mIsFrist) {
				setResult(1);
				finish();
				// Returning false after finish keeps the superclass from handling this back press
				// as well.
				return false;
			}
			// When "First" is false the back key falls through to the superclass's default
			// handling.
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

}
