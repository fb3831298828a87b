/*
 * Searches all entries from DataMgr as the user types and fills DataMgr's shared search list,
 * which the SearchListAdapter displays. Each text change lowercases the query and clears the list.
 * It then matches the query against names, English names, pinyin and country names, and refreshes
 * the adapter. reInit repeats the last non-empty search. init clears the shared list so results
 * from an earlier search don't show.
 */
package com.torbelio.android.jinnang.view.controller;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface;
import com.torbelio.android.jinnang.view.adapter.SearchListAdapter;

import java.util.ArrayList;

public class SearchListController extends BaseController implements TextWatcher {

	/**
	 * The length filter set in init caps the query at this many characters.
	 */
	private final int MAX_INPUT_COUNT = 16;
	private EditText mSearchEditText;
	private View     mBtnCancel;
	private ImageView mIvClear;
	private TextView  mTvNotFound;
	private String    mEditText;
	/**
	 * A query that matches either key also adds the entry with this id, after the normal matches,
	 * if it is not already listed.
	 */
	private final String DUBAI_KEY_CN = "阿联酋";
	private final String DUBAI_KEY_EN = "alianqiu";
	private final String DUBAI_ID     = "56";
	
	public SearchListController(BaseActivity act, View root) {
		super(act, root);
	}

	@Override
	protected void init() {
		super.init();
		
		mListView = (ListView) mRoot.findViewById(R.id.list_search_listView);
		View header = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mListView.addHeaderView(header);
		View footer = mActivity.getLayoutInflater().inflate(R.layout.empty_list_header_footer, null);
		mListView.addFooterView(footer);
		
		mSearchEditText = (EditText) mRoot.findViewById(R.id.list_search_editText);
		mSearchEditText.addTextChangedListener(this);
		mSearchEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_INPUT_COUNT) });
		mIvClear = (ImageView) mRoot.findViewById(R.id.list_search_iv_clear);
		mIvClear.setOnClickListener(this);
		mBtnCancel = mRoot.findViewById(R.id.list_search_btn_cancel);
		mBtnCancel.setOnClickListener(this);
		
		mTvNotFound = (TextView) mRoot.findViewById(R.id.list_search_tv_not_found);
		
		mListAdapter = new SearchListAdapter(mActivity, mListView);
		mListView.setAdapter(mListAdapter);
		
		getJns().clear();
	}

	@Override
	public void doCallback(DownloadInterface.Result result) {
		
	}

	@Override
	public void onClick(View v) {
		if(v.equals(mIvClear )) {
			// setText fires afterTextChanged, which clears the results and shows the not-found
			// text, so that text is hidden again after it.
			mSearchEditText.setText("");
			mTvNotFound.setVisibility(View.GONE);
		} else if(v.equals(mBtnCancel)) {
			mActivity.finish();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Lowercasing here means the query is already in the form that containsLower compares
		// against.
		mEditText = s.toString().toLowerCase();
		
		getJns().clear();
		if (mEditText.length() > 0) {
			doSearch();
			mIvClear.setVisibility(View.VISIBLE);
		} else {
			mIvClear.setVisibility(View.INVISIBLE);
		}
		
		// An empty query also leaves the list empty, so not-found shows until the clear button
		// hides it.
		if (getJns().size() == 0) {
			mTvNotFound.setVisibility(View.VISIBLE);
		} else {
			mTvNotFound.setVisibility(View.GONE);
		}
		mListAdapter.notifyDataSetChanged();
	}
	
	private boolean isNotEmpty(String str) {
		return str != null && str.length() != 0;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mListAdapter.onDestroy();
	}
	
	public void reInit() {
		// With no stored query there is nothing to rerun, but the adapter is still told to
		// refresh.
		if (isNotEmpty(mEditText)) {
			getJns().clear();
			doSearch();
		}
		mListAdapter.notifyDataSetChanged();
	}

	private void doSearch() {
		ArrayList<JinNang> jinNangs = DataMgr.getInstance().getAllJns();
		for (int i = 0; i < jinNangs.size(); i++) {
			JinNang jn = jinNangs.get(i);
			if (containsLower(jn.getValue(JinNang.TJnAttrs.EName), mEditText) || containsLower(jn.getValue(JinNang.TJnAttrs.EEnName), mEditText) || containsLower(jn.getValue(JinNang.TJnAttrs.EPinyin), mEditText)
						|| containsLower(jn.getValue(JinNang.TJnAttrs.ECountryNameEn), mEditText)
						|| containsLower(jn.getValue(JinNang.TJnAttrs.ECountryNameCn), mEditText)
						|| containsLower(jn.getValue(JinNang.TJnAttrs.ECountryNamePy), mEditText)) {
				getJns().add(jn);
			}
		}
		//check dubai exist or not,if not add it
		if (containsLower(DUBAI_KEY_CN, mEditText) || containsLower(DUBAI_KEY_EN, mEditText)) {
			JinNang dubai = DataMgr.getInstance().getJnFromMap(DUBAI_ID);
			// contains, which uses equals, keeps the entry from being added twice when it already
			// matched on its own fields above.
			if (dubai != null && !getJns().contains(dubai)) {
				getJns().add(dubai);
			}
		}
	}

	private boolean containsLower(String a, String b) {
		// False for a null or empty field; otherwise a case-insensitive substring test, e.g.
		// "Dubai" contains "dub".
		return isNotEmpty(a) && ((a.toLowerCase()).contains(b.toLowerCase()) || a.equalsIgnoreCase(b));
	}

	@Override
	public ArrayList<JinNang> getJns() {
		return DataMgr.getInstance().getSearchJns();
	}
}
