/*
 * Runs a search screen. The title bar's text box switches the body between three views: a hot and
 * history list while the box is empty, an autocomplete list while the user types, and a results
 * fragment after a search. searchKeyword is the single path into results. It is reached from the
 * keyboard's search key, from picks in either list, and from a "keywords" intent extra. The input
 * and isAdd flags keep text-watcher events and fragment attachment in step. Each new autocomplete
 * request aborts the one before it, so only the latest typed text can fill the list.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.bean.search.HotelAutoComplete;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 搜索activity
 */
@Deprecated
public class SearchActivity extends QyerFragmentActivity implements AutoCompleteWidget.LoadListener, SearchHotlistWidget.HotListener {

	String TAG;
	EditText SearchET;

	View hotlistview;
	View autoview;
	View clear;

	AutoCompleteWidget autoCompleteWidget;// 自动完成列表绑定数据类
	SearchHotlistWidget searchHotlistWidget;

	public Fragment fragment;// 搜索fragment 总页面

	SoftInputHandler mSoftInputHandler;// 键盘控制类

	QyerRequest<HotelAutoComplete> request0;// 热门和搜索历史model
	QyerRequest<HotelAutoComplete> request2;// 自动完成model

	/**
	 * Set just before the code writes the box itself, and cleared by the next text change, so that
	 * write does not reopen autocomplete.
	 */
	boolean input = false;//标记文本变化是否由程序自己输入引起，此时监听中不做处理

	/**
	 * True only while the results fragment is attached to the content frame; removeSearchcontent
	 * sets it false and searchKeyword sets it true.
	 */
	boolean isAdd = false;//fragment 添加与删除标记位

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_hot_history_autocomplete);

		TAG = getClass().getName();

		// A non-empty "keywords" extra, as set by startSearchActivityAndRefresh, starts a search
		// at once. This relies on mSoftInputHandler and SearchET already being set up by initData
		// and initTitleView.
		String key = TextUtil.filterNull(getIntent().getStringExtra("keywords"));
		if (TextUtil.isNotEmpty(key)) {
			JoyHttp.abort(request0);
			JoyHttp.abort(request2);
			searchKeyword(key);
		}
	}

	@Override
	protected void initData() {
		mSoftInputHandler = new SoftInputHandler(this);
	}

	@Override
	protected void initTitleView() {
		View search = View.inflate(this, R.layout.act_search_title, null);
		SearchET = (EditText) search.findViewById(R.id.et_search);

		SearchET.setHint(getEditHint());
		SearchET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Consumes the one change caused by searchKeyword's setText, so showing results
				// does not bring the autocomplete list back.
				if (input) {// 如果程序自己输入导致的文本变化不作处理
					input = false;
				} else {
					// Typing hides the hot list, asks for suggestions and shows the clear button.
					// Emptying the box reverses this and aborts any pending suggestion request, so
					// a late reply cannot refill the hidden list.
					if (!TextUtil.isEmpty(s.toString())) {
						hideHotHistoryView();
						showAutoComplete(s.toString());
						showView(clear);
					} else {
						ShowHotHistoryView();
						hideAutoComplete();
						// 取消自动完成请求
						JoyHttp.abort(request2);
						hideView(clear);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		SearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is handled. Blank or whitespace-only text returns
				// false, leaving the event unconsumed, so nothing is searched.
				if (((actionId == EditorInfo.IME_ACTION_SEARCH))) {
					if (TextUtil.isEmptyTrim(v.getText().toString())) {
						return false;
					}
					JoyHttp.abort(request2);
					searchKeyword(v.getText().toString());
					return true;
				} else {
					return false;
				}
			}
		});

		SearchET.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tapping the box while results are shown detaches the results fragment and goes
				// back to editing.
				if (fragment != null && isAdd) {
					removeSearchcontent();
				}

			}
		});

		clear = search.findViewById(R.id.iv_clear_content);
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text goes through the watcher's empty branch, which restores the
				// hot list and hides this button.
				SearchET.setText("");
			}
		});

		hideView(clear);
		addTitleMiddleView(search);

		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity finishes only after the keyboard is hidden.
				mSoftInputHandler.hideSoftInputPost(v, new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		});
	}

	/**
	 * 自定义搜索框提示文本，并设置颜色
	 */
	public CharSequence getEditHint() {
		String hintText = QaApplication.getCommonPrefs().getMainSearchHint();
		SpannableString ss = new SpannableString(hintText);// 定义hint的值
		// The span covers the whole hint, from 0 to its length, so all of it takes the white
		// editor colour.
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qa_text_editor_white)), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/** 隐藏软键盘 **/
	private void hiddenInputWindow(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/** 显示软键盘 **/
	private void showInputWindow(EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	protected void initContentView() {

		hotlistview = findViewById(R.id.fl_content);
		autoview = findViewById(R.id.rl_search_autocompleteview);

		// 初始化自动完成
		autoCompleteWidget = new AutoCompleteWidget(this, autoview, "");
		autoCompleteWidget.setMlistener(this);
		autoCompleteWidget.hideView();

		// 初始化热门和历史搜索
		searchHotlistWidget = getsearchHotlistWidget();
		if (searchHotlistWidget != null) {
			searchHotlistWidget.setListener(this);
		}
	}

	/** 获得SearchHotlistWidget对象 **/
	public SearchHotlistWidget getsearchHotlistWidget() {
		return new SearchHotlistWidget(this, hotlistview, "");
	}

	/** 显示自动完成 **/
	private void showAutoComplete(String string) {
		// The results fragment is removed as well, so suggestions never sit over a stale result
		// page.
		autoCompleteWidget.showKeyWordContent(string);
		removeSearchcontent();
	}

	/** 隐藏自动完成 **/
	private void hideAutoComplete() {
		autoCompleteWidget.hideView();
	}

	/** 隐藏热门和历史列表 **/
	private void hideHotHistoryView() {
		if (searchHotlistWidget != null) {
			searchHotlistWidget.hideHotHistoryView();
		}
	}

	/** 显示热门和历史列表 **/
	private void ShowHotHistoryView() {

		if (searchHotlistWidget != null) {
			// Detaching the results fragment first means the hot list is not covered by old
			// results.
			removeSearchcontent();
			searchHotlistWidget.showHotHistoryView();
		}

	}

	/** SP存储搜索历史 **/
	private void saveHistoryData(String keyword) {
		if (searchHotlistWidget != null) {
			searchHotlistWidget.saveHistoryData(keyword);
		}
	}

	/** 获得Fragment对象 **/
	protected Fragment getSearchFragment() {
		// The fragment is created lazily and reused, so later searches refresh the same instance
		// instead of building a new one.
		if (fragment == null) fragment = new SearchTabFragment();
		return fragment;
	}

	/** 按关键词搜索 **/
	private void searchKeyword(String KeyWord) {

		final String Word = KeyWord;
		// 隐藏键盘后显示搜索结果并传递关键词
		mSoftInputHandler.hideSoftInputPost(SearchET, new Runnable() {

			@Override
			public void run() {
				// The flag is raised before setText so the watcher ignores this change; the cursor
				// is then moved to the end of the keyword.
				input = true;
				SearchET.setText(Word);
				SearchET.setSelection(Word.length());
				hideAutoComplete();
				// On the first search the fragment is added and given the key with isFlash false;
				// later searches pass true so it reloads in place. Whatever getSearchFragment
				// returns must implement SearchFragment, or the cast throws.
				if (fragment == null) {
					fragment = getSearchFragment();
					isAdd = false;
				}
				if (!isAdd) {
					isAdd = true;
					addFragment(R.id.fl_content, fragment);
					((SearchFragment) fragment).setSearchKey(Word, false);
				} else {
					((SearchFragment) fragment).setSearchKey(Word, true);
				}
				showView(clear);
				// 保存历史记录
				saveHistoryData(Word);
				hideHotHistoryView();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 8 is used by the ask list's publish bar when it sends a user who is not
		// logged in to log in. A successful login then opens the publish screen under code 9.
		// super is only forwarded on RESULT_OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 8: {
				AskPublishActivity.startActivityForResult(this, null, null, null, null, "", 9);
				break;
			}
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** 删除Fragment **/
	private void removeSearchcontent() {

		// commitAllowingStateLoss lets this run even after the activity state has been saved.
		// Resetting isAdd makes the next search add the fragment again.
		final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		if (fragment != null && isAdd) {
			transaction.remove(fragment);
			transaction.commitAllowingStateLoss();
			isAdd = false;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.zslide_stay, R.anim.anim_in_to_rightout);
	}

	public static void startSearchActivity(Activity act) {
		Intent intent = new Intent(act, SearchActivity.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
	}

	public static void startSearchActivityAndRefresh(Activity act, String keywords) {
		Intent intent = new Intent(act, SearchActivity.class);
		intent.putExtra("keywords", keywords);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.anim_rightout_to_in, R.anim.zslide_stay);
	}

	@Override
	public void onload(String key) {

		// Aborting the previous request keeps a slower, older reply from overwriting suggestions
		// for newer text.
		JoyHttp.abort(request2);

		request2 = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_AUTOCOMPLATE, HotelAutoComplete.class, SearchHttpUtil.getAutoComplate(key), SearchHttpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request2).subscribe(new Action1<HotelAutoComplete>() {
			@Override
			public void call(HotelAutoComplete hotelAutoComplete) {
				// An empty entry list clears and hides the suggestion view rather than showing an
				// empty panel. Errors do the same before default error handling.
				if (hotelAutoComplete.getEntry().size() > 0) {
					autoCompleteWidget.setData((ArrayList<String>) hotelAutoComplete.getEntryStr());
				} else {
					autoCompleteWidget.clearData();
					autoCompleteWidget.hideView();
				}
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable t) {
				autoCompleteWidget.clearData();
				autoCompleteWidget.hideView();
				super.call(t);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
			}
		});

	}

	@Override
	public void onclick(String key) {
		// List callbacks are ignored once the activity is finishing, so no search or view change
		// starts on a dying screen.
		if (!isFinishing()) {
			searchKeyword(key);
		}
	}

	@Override
	public void hiddenInputWindow() {
		if (!isFinishing()) {
			hiddenInputWindow(SearchET);
		}
	}

	@Override
	public void click(String KEY) {
		if (!isFinishing()) {
			searchKeyword(KEY);
		}
	}

	@Override
	public void onshowHotHistoryView() {
		if (!isFinishing()) {
			ShowHotHistoryView();
		}
	}

	@Override
	public void loadHotHistory() {
		request0 = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_HOT_HISTORY, HotelAutoComplete.class, SearchHttpUtil.getHotHistory(), SearchHttpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request0).subscribe(new Action1<HotelAutoComplete>() {
			@Override
			public void call(HotelAutoComplete hotelAutoComplete) {
				// The entry strings go to the hot list widget's own listener, which fills the hot
				// and history views.
				searchHotlistWidget.getJsonListener().onTaskResult(hotelAutoComplete.getEntryStr());
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable t) {
				autoCompleteWidget.clearData();
				autoCompleteWidget.hideView();
				super.call(t);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
			}
		});
	}

}
