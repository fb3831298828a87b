/*
 * Runs a search screen for points of interest in one city and category, both taken from the
 * launching intent. Typing in the title search box sends an autocomplete request, and its
 * suggestions appear in a popup under the title. Picking a suggestion or pressing the keyboard
 * search action starts a paged list request, and tapping a result opens the detail screen. The
 * list request is built from mKeyWord, mCityId and mCategoryId in getXListViewHttpParams, so every
 * path sets mKeyWord before it refreshes. isPopWindowShow tracks the popup, and autoViewHeight,
 * recomputed on each global layout, caps the popup's height.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.Listview.XListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.dest.AutoComplateAdapter;
import com.torbelio.android.jinnang.adapter.dest.PoiListSearchAdapter;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.HotelAutoComplete;
import com.torbelio.android.jinnang.bean.search.SearchDest;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;

/**
 * 路上位置搜索页面, 需要指定城市以及类别
 */
public class OnWayPoiSearchActivity extends
		QaHttpFrameXlvActivity<SearchDest> implements QaDimenConstant,
		ViewTreeObserver.OnGlobalLayoutListener, OnItemViewClickListener {

	// --------------搜索框部分

	private EditText mEtSearch;
	private View mClear;
	/**
	 * Last submitted keyword, read when the list request is built; set by a suggestion tap or by
	 * the keyboard search action.
	 */
	private String mKeyWord;

	// --------------AutoComplete显示部分
	private PopupWindow mAutoComplateWindow;
	private ListView mLvAutoResult;
	/**
	 * True only between showPopupViewInWindow and closePopupViewInWindow; dismiss and resizing act
	 * only while it is set.
	 */
	private boolean isPopWindowShow;
	private AutoComplateAdapter mAutoAdapter;
	/**
	 * Separate request id for suggestions, so they can be aborted without touching the frame's
	 * list request.
	 */
	private final int HTTP_TASK_WHAT_AUTO = 1;

	// --------------搜索的poi列表结果部分
	private PoiListSearchAdapter mAdapter;
	private String mCityId;

	// -----------辅助参数
	private SoftInputHandler mInputHandler; // 用来处理软键盘和finish相关操作

	/**
	 * Space left below the title for the suggestion popup; recomputed in onGlobalLayout and used
	 * as the popup list's height cap.
	 */
	public int autoViewHeight; // 自动填充窗口view可以填充的高度

	private String mCategoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
	}

	@Override
	protected void initData() {
		mCategoryId = getIntent().getStringExtra("cate");
		mCityId = getIntent().getStringExtra("city");
		mInputHandler = new SoftInputHandler(this);
		mAutoAdapter = new AutoComplateAdapter();
		mAutoAdapter.setOnItemViewClickListener(this);
		mAdapter = new PoiListSearchAdapter();
		mAdapter.setOnItemViewClickListener(this);
	}

	@Override
	protected void initTitleView() {
		// Color resource ids come from the extras written by startActivity.
		setTitleViewBackgroundColor(getResources().getColor(
				getIntent().getIntExtra("titlecolor", 0)));
		setStatusBarColor(getResources().getColor(
				getIntent().getIntExtra("statuscolor", 0)));
		addTitleMiddleView(initSearchTitleView());
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Back goes through the soft input handler with the search box instead of
				// finishing directly.
				mInputHandler.finishActivityBySoftInput(mEtSearch);
			}
		});
	}

	@Override
	protected void initContentView() {
		XListView listView = getListView();
		setSwipeRefreshEnable(false);
		setPageLimit(10);
		// Layout callbacks fire when the visible window frame changes, such as when the keyboard
		// opens or closes, keeping autoViewHeight current.
		listView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		listView.setBackgroundResource(android.R.color.white);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only a finger drag on the list hides the keyboard and popup; flings and idle
				// states leave them alone.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					hideSoftInput();
					closePopupViewInWindow();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		listView.setAdapter(mAdapter);
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex,
			int pageLimit) {
		// The page start index is sent as a string.
		return new HttpFrameParams(DestPoiHtpUtil.getPoiListSearch(mKeyWord,
				mCityId, mCategoryId, nextPageStartIndex + ""), SearchDest.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... objects) {
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected List<?> getListOnInvalidateContent(SearchDest result) {
		// A null result yields a null list rather than an empty one.
		return result == null ? null : result.getEntry();
	}

	@Override
	public void onItemViewClick(int position, View clickView) {
		// Both adapters report here: llRoot clicks are read as suggestion rows in mAutoAdapter,
		// and rlRoot clicks as result rows in mAdapter.
		switch (clickView.getId()) {
		case R.id.llRoot:
			String key = mAutoAdapter.getItem(position);
			if (key != null) {
				mKeyWord = key;
				executePoiListResult(mKeyWord, true);
			}
			break;
		case R.id.rlRoot:
			DestItem item = mAdapter.getItem(position);
			if (item != null) {
				 PoiDetailActivity.startActivity(this, item.getId());
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onGlobalLayout() {
		// 获取listview中view可以和填充的高度
		Rect r = new Rect();
		getListView().getWindowVisibleDisplayFrame(r);
		// Example: a 1800 px visible frame with TITLE_BAR_HEIGHT 150 and DP_20_PX 60 gives 1590 px
		// for the popup.
		autoViewHeight = (r.bottom - r.top) - TITLE_BAR_HEIGHT - DP_20_PX;
		changePopupWindowHeight();
	}

	// -----------------搜索框初始化
	/** 初始化搜索框view */
	private View initSearchTitleView() {
		View searchTitleView = View.inflate(this,
				R.layout.act_search_title, null);
		initEditorView(searchTitleView);
		initClearButton(searchTitleView);
		return searchTitleView;
	}

	/** 初始化清空按钮 */
	private void initClearButton(View view) {
		mClear = view.findViewById(R.id.iv_clear_content);
		mClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Setting empty text fires onTextChanged, which aborts requests, empties the list,
				// hides this button and closes the popup.
				mEtSearch.setText("");
				mInputHandler.showSoftInput(mEtSearch);
			}
		});
		// Hidden at first because the box starts empty.
		hideView(mClear);
	}

	/** 初始化输入框 */
	private void initEditorView(View searchTitleView) {
		mEtSearch = (EditText) searchTitleView.findViewById(R.id.et_search);
		mEtSearch.setHint(getHintString());
		mEtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text resets the screen; abortAllHttpTask stops both suggestion and list
				// requests.
				if (TextUtil.isEmpty(s)) {
					abortAllHttpTask();
					showEmptyContentView();
					hideView(mClear);
					closePopupViewInWindow();
				} else {
					// Every non-empty edit, including one made by code, starts a new suggestion
					// request.
					executeAutoKeyComplete(s);
					showView(mClear);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					mKeyWord = v.getText().toString();
					// Blank input returns false so the keyboard keeps its default handling;
					// mKeyWord has still been overwritten by then.
					if (TextUtil.isEmptyTrim(mKeyWord)) {
						return false;
					}
					// false: the typed text is already in the box, so it is not rewritten.
					executePoiListResult(mKeyWord, false);
					return true;
				}
				return false;
			}
		});
		mEtSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Tapping the box while results load or are shown clears them and returns to
				// typing.
				if (isFrameHttpTaskRunning() || !mAdapter.isEmpty()) {
					abortFrameHttpTaskIfRunning();
					showEmptyContentView();
				}
			}
		});
	}

	// -------------- 执行搜索
	private void executeAutoKeyComplete(CharSequence keyWords) {
		// Only suggestions for the newest text matter, so any earlier request is dropped.
		if (isHttpTaskRunning(HTTP_TASK_WHAT_AUTO)) {
			abortHttpTask(HTTP_TASK_WHAT_AUTO);
		}
		executeHttpTask(
				HTTP_TASK_WHAT_AUTO,
				DestPoiHtpUtil.getPoiAutoComplateSearch(keyWords.toString(),
						mCityId, mCategoryId),
				new QyerJsonListener<HotelAutoComplete>(
						HotelAutoComplete.class) {
					@Override
					public void onTaskResult(HotelAutoComplete result) {
						// Non-empty suggestions show or refresh the popup; an empty list closes
						// it.
						if (!CollectionUtil.isEmpty(result.getEntryStr())) {
							showPopupView(result.getEntryStr());
						} else {
							if (isPopWindowShow) {
								closePopupViewInWindow();
							}
						}
					}

					@Override
					public void onTaskFailed(int failedCode, String msg) {

					}
				});
	}

	/** 执行搜索poi列表的结果 */
	private void executePoiListResult(String keyWord,
			boolean isChangeEditorView) {
		// Aborting first stops results for an older keyword from arriving after the new refresh
		// starts.
		abortFrameHttpTaskIfRunning();
		executeFrameRefresh();
		hideSoftInput();
		closePopupViewInWindow();
		if (isChangeEditorView) {
			// setText re-enters onTextChanged and starts a suggestion request, so the abort must
			// come after it, not before.
			mEtSearch.setText(keyWord);
			mEtSearch.setSelection(keyWord.length()); // 设置光标位置
			abortHttpTask(HTTP_TASK_WHAT_AUTO);
		}
	}

	// --------------弹出窗口模块

	private void showPopupView(List<String> entryStr) {
		// The popup is built lazily, the first time suggestions arrive.
		if (mAutoComplateWindow == null) {
			initPopupWindow();
		}
		if (!isPopWindowShow) {
			showPopupViewInWindow();
		}
		// Data is set after showing so changePopupWindowHeight sees isPopWindowShow as true and
		// resizes.
		setAutoDate(entryStr);
	}

	/** 初始化弹出窗口 */
	private void initPopupWindow() {
		View autoView = View.inflate(this, R.layout.popup_poi_search_auto, null);
		mLvAutoResult = (ListView) autoView
				.findViewById(R.id.lvAutocomplete);
		mLvAutoResult.setAdapter(mAutoAdapter);
		// Width is the screen width minus the back button's measured width, matching the x offset
		// used in showAsDropDown.
		mAutoComplateWindow = new PopupWindow(autoView, SCREEN_WIDTH
				- getTitleLeftView().getMeasuredWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** 显示弹出窗口 */
	private void showPopupViewInWindow() {
		// Nothing is shown while the activity is finishing, and the flag stays false.
		if (!isFinishing()) {
			mAutoComplateWindow.showAsDropDown(getTitleView(), getTitleLeftView().getMeasuredWidth(), 0);
			isPopWindowShow = true;
		}
	}

	/** 关闭弹出窗口 */
	private void closePopupViewInWindow() {
		if (isPopWindowShow) {
			mAutoComplateWindow.dismiss();
			isPopWindowShow = false;
		}
	}

	/** 给pop设置数据 */
	private void setAutoDate(List<String> entryStr) {
		mAutoAdapter.setData(entryStr);
		mAutoAdapter.notifyDataSetChanged();
		changePopupWindowHeight();
	}

	/**
	 * 根据自动填充列表中item的高度改变POP窗体的大小
	 */
	private void changePopupWindowHeight() {
		if (isPopWindowShow && mAutoAdapter != null) {
			int totalHeight = getListViewItemHeight();
			// Example: 6 rows of 120 px total 720; with autoViewHeight 600 the list gets 600 and
			// scrolls, otherwise it fits its rows exactly.
			if (totalHeight >= autoViewHeight) {
				mLvAutoResult.getLayoutParams().height = autoViewHeight;
			} else {
				mLvAutoResult.getLayoutParams().height = totalHeight;
			}
		}
	}

	/**
	 * 取item高度
	 */
	private int getListViewItemHeight() {
		int height = 0;
		for (int i = 0; i < mAutoAdapter.getCount(); i++) {
			// Each row is inflated fresh and measured with unspecified specs, so the cost grows
			// with the suggestion count.
			View listItem = mAutoAdapter.getView(i, null, mLvAutoResult);
			listItem.measure(0, 0);
			height += listItem.getMeasuredHeight();
		}
		return height;
	}

	private void hideSoftInput() {
		mInputHandler.hideSoftInput(mEtSearch);
	}

	// --------------- 辅助方法
	/** 得到hint字符串 */
	private String getHintString() {
		String hint = "";
		// Each case must match the whole category string, so "147,148" matches only that exact
		// text; other categories get an empty hint.
		switch (mCategoryId) {
		// 吃喝玩购乐
		case "32":
			hint = getResources().getString(R.string.search_view);
			break;
		case "78":
			hint = getResources().getString(R.string.search_food);
			break;
		case "147,148":
			hint = getResources().getString(R.string.search_shoppong_and_act);
			break;
		}
		return hint;
	}

	/** 清空当前的搜索结果, 显示默认的空显示页面 */
	private void showEmptyContentView() {
		// Empties the results and shows the content area with the failed, disabled and loading
		// states hidden.
		mAdapter.clear();
		mAdapter.notifyDataSetChanged();
		showContent();
		hideFailed();
		hideContentDisable();
		hideLoading();
	}

	/**
	 * The extra keys must match those read in initData and initTitleView.
	 */
	public static void startActivity(Activity activity, String cityId,
			String categoryId, int titleColorRid, int statusColorResId) {
		Intent intent = new Intent(activity, OnWayPoiSearchActivity.class);
		intent.putExtra("city", cityId);
		intent.putExtra("cate", categoryId);
		intent.putExtra("titlecolor", titleColorRid);
		intent.putExtra("statuscolor", statusColorResId);
		activity.startActivity(intent);
	}
}
