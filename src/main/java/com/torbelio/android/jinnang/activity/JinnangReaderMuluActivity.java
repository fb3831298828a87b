/*
 * Shows a guide's catalogue as a list and returns the tapped entry's position to the caller. The
 * catalogue, bookmark flags, current page and guide id come from intent extras and are handed to
 * MuluAdapter. The "frist" extra chooses the left title-bar label and the result code sent when
 * leaving without a choice.
 */
package com.torbelio.android.jinnang.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.entity.BookCatalog;
import com.torbelio.android.jinnang.view.adapter.MuluAdapter;

import java.util.ArrayList;

public class JinnangReaderMuluActivity extends BaseActivity implements Animation.AnimationListener {
	private ListView mLvCatalog;
	private ArrayList<BookCatalog> mAlBookCatalogs;
	private ArrayList<String> mAlBookmarkFlag;
	private MuluAdapter adapter;
	private  int curPage ;
	private boolean isFrist;
	private String jnId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reader_mulu);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// All extras are re-read and a new adapter is built on every resume, so the list reflects
		// the intent as it is at that moment.
		mAlBookCatalogs = (ArrayList<BookCatalog>) getIntent().getSerializableExtra("bookcatalog");
		mAlBookmarkFlag = (ArrayList<String>) getIntent().getSerializableExtra("bookmarkFlag");
		curPage = getIntent().getIntExtra("curPage", 0);
		jnId = getIntent().getStringExtra("jnId");
		System.out.println("============");
		System.out.println(jnId);
		System.out.println("============");

		adapter = new MuluAdapter(this, mAlBookCatalogs, mAlBookmarkFlag, curPage,jnId);
		mLvCatalog.setAdapter(adapter);
		// Scrolls to the position one below curPage; for example, curPage 5 scrolls to position 4.
		mLvCatalog.setSelection(curPage - 1);
		mLvCatalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen zero-based position is added to the launching intent itself, which is
				// then sent back with RESULT_OK.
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
		isFrist = getIntent().getBooleanExtra("frist", false);
		if (isFrist) {
			setTitleBar(TYPE_TEXT, getResources().getString(R.string.title_bookshelf), getResources().getString(R.string.title_jinnang_mulu), null);
		} else {
			setTitleBar(TYPE_TEXT, getResources().getString(R.string.title_reader_goon), getResources().getString(R.string.title_jinnang_mulu), null);
		}
		mLvCatalog = (ListView) findViewById(R.id.lvMulu);
	}

	@Override
	protected void onViewClick(View view) {
	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
		switch (buttonEvent) {
		case LEFT_TEXT_BUTTON:
			// Result 1 means the screen was opened with "frist" set, and 0 otherwise. No page
			// extra is added on this path.
			if (isFrist) {
				setResult(1);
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
			// With "frist" set, back ends the screen with result 1 and does not call super.
			if (isFrist) {
				setResult(1);
				finish();
				return false;
			}
			// otherwise fall through to the default handling
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
