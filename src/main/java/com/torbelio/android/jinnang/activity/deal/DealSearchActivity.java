/*
 * Keyword search screen that returns the chosen keyword to its caller. The title bar holds an edit
 * text with a clear button, and DealSearchHotlistWidget fills the content area. The widget calls
 * back through HotListener to load hot searches, show its list, hide the keyboard or report a
 * tapped keyword. An IME search action and a widget tap both end in backToSearch, which hides the
 * keyboard, saves the keyword as history through the widget, puts it under "data" and finishes
 * with RESULT_OK.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.activity.QyerActivity;

/**
 * 特价-搜索页-集合了热门热门搜索，热门搜索。
 * 
 */
public class DealSearchActivity extends QyerActivity implements DealSearchHotlistWidget.HotListener {
	// 搜索框
	private EditText mEtSearch;
	private View mIvClearEdit;
	private SoftInputHandler mInputHandler;
	/**
	 * Task id sent with the hot-search request in loadHotHistory.
	 */
	private final int HTTPTASK_CODE_GET_HOT = 0;

	/** 搜索的关键词 */
	private String mSearchKeyWords;
	private DealSearchHotlistWidget searchHotlistWidget;
	private View hotlistview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_hot_history_autocomplete);
	}

	@Override
	protected void initData() {
		mInputHandler = new SoftInputHandler(this);
		// Used in initTitleSearchView to prefill the search box, so initData must run first.
		mSearchKeyWords = TextUtil.filterNull(getIntent().getStringExtra(INTENT_KEYWORDS));
	}

	@Override
	protected void initTitleView() {
		View contentView = initTitleSearchView();
		addTitleMiddleView(contentView);
		// The back button hides the keyboard first and then finishes without setResult, so the
		// caller receives RESULT_CANCELED.
		addTitleLeftBackView(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				NBSEventTrace.onClickEvent(v);
				mInputHandler.hideSoftInputPost(v, new Runnable() {

					@Override
					public void run() {
						finish();
					}
				});
			}
		});

	}

	@Override
	protected void initContentView() {
		hotlistview = findViewById(R.id.fl_content);


		searchHotlistWidget = new DealSearchHotlistWidget(this, hotlistview, "");
		searchHotlistWidget.setListener(this);
	}


	private View initTitleSearchView() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.act_search_title, null);
		mEtSearch = (EditText) contentView.findViewById(R.id.et_search);
		mIvClearEdit = contentView.findViewById(R.id.iv_clear_content);
		mEtSearch.setText(mSearchKeyWords);
		// Places the cursor at the end of the prefilled text.
		mEtSearch.setSelection(mSearchKeyWords.length());
		mEtSearch.setHint(R.string.search_hint);
		// The clear button is shown only while the text is non-empty, both here at start and on
		// every change below.
		if (!TextUtil.isEmpty(mSearchKeyWords)) {
			ViewUtil.showView(mIvClearEdit);
		} else {
			ViewUtil.hideView(mIvClearEdit);
		}
		mEtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtil.isEmpty(s.toString())) {
					ViewUtil.showView(mIvClearEdit);
				} else {
					ViewUtil.hideView(mIvClearEdit);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only a search action with non-blank text is consumed; whitespace-only text
				// returns false and starts no search.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!TextUtil.isEmptyTrim(v.getText().toString())) {
						backToSearch(v.getText().toString());
						return true;
					}
				}
				return false;
			}
		});
		mIvClearEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				mEtSearch.setText("");
			}
		});

		return contentView;
	}

	private void ShowHotHistoryView() {

		searchHotlistWidget.showHotHistoryView();
	}

	@Override
	public void hiddenInputWindow() {
		// The isFinishing checks in these widget callbacks skip work once backToSearch or the back
		// button has begun finishing the activity.
		if (!isFinishing()) {
			mInputHandler.hideSoftInput(mEtSearch);
		}

	}

	@Override
	public void click(String KEY) {
		if (!isFinishing()) {
			backToSearch(KEY);
		}
	}

	@Override
	public void onshowHotHistoryView() {
		if(!isFinishing())
		{
			ShowHotHistoryView();
		}
		
		
	}

	/**
	 * 获取热门搜索数据
	 */
	@Override
	public void loadHotHistory() {
		// 单独加载热门搜索
		executeHttpTask(HTTPTASK_CODE_GET_HOT, DealHtpUtil.getHotSearchData(), searchHotlistWidget.getJsonListener());
	}

	public void backToSearch(final String data) {
		// The keyword is saved and the result set inside the runnable, after the keyboard hide is
		// posted, and finish runs last.
		mInputHandler.hideSoftInputPost(mEtSearch, new Runnable() {

			@Override
			public void run() {
				saveHistoryData(data);
				Intent intent = new Intent();
				intent.putExtra(INTENT_DATA, data);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/** 保存历史搜索数据 */
	private void saveHistoryData(String keyword) {
		// 记录历史数据
		searchHotlistWidget.saveHistoryData(keyword);
	}



	private static final String INTENT_KEYWORDS = "keywords";
	private static final String INTENT_DATA = "data";

	/**
	 * The caller reads the chosen keyword from the returned intent under the extra "data".
	 */
	public static void startActivityForResult(Activity activity, String keyWords, int requestCode) {
		Intent intent = new Intent(activity, DealSearchActivity.class);
		intent.putExtra(INTENT_KEYWORDS, keyWords);
		activity.startActivityForResult(intent, requestCode);
	}

}
