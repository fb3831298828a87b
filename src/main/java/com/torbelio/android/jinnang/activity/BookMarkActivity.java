/*
 * A bookmark list screen. The base setContentView calls initView, which sets a back-button title
 * bar and builds a BookMarkController over the root layout. onResume refreshes the controller so
 * the list reloads each time the screen is shown.
 */
package com.torbelio.android.jinnang.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.controller.BookMarkController;

public class BookMarkActivity extends BaseActivity {

	private RelativeLayout mRoot;
	private BookMarkController mController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmark_list);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// mController is created inside setContentView during onCreate, which always runs before
		// onResume.
		mController.refresh(); 
	}

	@Override
	protected void initView() {
		setTitleBar(TYPE_BACK_BUTTON, null, Gl.instance.getString(R.string.title_bookmark), null);
		mRoot = (RelativeLayout) findViewById(R.id.bookmark_root);
		mController = new BookMarkController(this, mRoot);
	}

	@Override
	protected void onViewClick(View v) {

	}

	@Override
	protected void handleTitleBarEvent(int button_id) {

	}
}
