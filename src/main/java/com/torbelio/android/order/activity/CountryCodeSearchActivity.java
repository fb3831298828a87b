/*
 * Lets the user pick a country calling code from a list parsed out of the "country.txt" asset,
 * either by scrolling a sectioned list with a side strip of section labels or by typing into a
 * search box, and hands the chosen code back to the caller. onCreate starts an AsyncTask that
 * parses the JSON off the main thread. Its onPostExecute fills the grouped mDataSource, the flat
 * list adapter, the section labels and the label strip, and only then builds the two title
 * animations. Tapping the search title animates into search mode; back, cancel or the empty
 * overlay animate out again, and mIsInAnimation blocks other transitions while either runs. Typing
 * filters mDataSource into the result list, and a tap in either list puts the code in the result
 * Intent and finishes.
 */
package com.torbelio.android.order.activity;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.adapter.CountryCodeSearchAdapter;
import com.torbelio.android.order.adapter.CountryCodeSearchResultAdapter;
import com.torbelio.android.order.bean.CountryCode;
import com.torbelio.android.order.utils.AssetsUtil;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.android.order.utils.SoftInputHandler;
import com.torbelio.android.order.view.AutoScaleTextView;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeSearchActivity extends BaseUiActivity implements TextWatcher, OnClickListener,
		OnItemClickListener {

	/**
	 * Extra key under which the chosen CountryCode's getCode() value is put in the result Intent.
	 */
	public static final String	EX_COUNTRY_CODE_RESULT	= "countrycode";
	private CountryCodeSearchAdapter mAdapter;
	private ListView			mLvCountryList;
	private ListView			mLvSearchResult;
	private CountryCodeSearchResultAdapter	mSearchResultAdapter;
	/**
	 * One inner list per section, as returned by setSortContent; read both by section lookup and
	 * by search, and null until loading completes.
	 */
	private List<List<CountryCode>> mDataSource;
	private RelativeLayout		mRlSearchEmpty;
	private LinearLayout		mLlAlpha;
	private TextView			mTvShowNumber;
	/**
	 * Labels in group order, one per non-empty group, so index i here matches entry i of
	 * mSectionTextViewList and the i-th non-empty group counted in getSectionPosition.
	 */
	private List<String>		mSectionList;
	private FrameLayout			fl_Search;
	private EditText			mEtSearch;
	private ImageView			mIvClearContent;
	/**
	 * True from the end of the title-change animation until the end of the title-back animation.
	 */
	private boolean				mIsInSearchMode;
	private boolean				mIsInAnimation;
	private View				mViewTransEmpty;
	private ValueAnimator		mTitleChangeAnimation;
	private ValueAnimator		mTitleBackAnimation;
	private View				mTitleView;
	private SoftInputHandler	mSoftHandler;
	/**
	 * Reused across keystrokes: cleared on each change and the same instance is handed to the
	 * result adapter.
	 */
	private List<CountryCode>	mTempResultList;
	private List<TextView>		mSectionTextViewList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qyorder_act_visa_country_search);
		// Until this task finishes, mTitleChangeAnimation stays null, which is why the search
		// title click checks it.
		new LoadAssetsCountryCode().execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		OrderModuleRaUtil.getInstance().trigger(getClass().getSimpleName());
	}

	private class LoadAssetsCountryCode extends AsyncTask<Integer, Integer, List<CountryCode>> {

		@Override
		protected List<CountryCode> doInBackground(Integer... params) {
			return JSON.parseArray(AssetsUtil.getTextByUtf8(CountryCodeSearchActivity.this, "country.txt"), CountryCode.class);
		}

		@Override
		protected void onPostExecute(List<CountryCode> result) {
			// On a null parse nothing is set up: the list stays empty, no label strip is built and
			// the animations are never created, so search mode cannot be entered.
			if (result == null) {
				return;
			}
			// mSectionList must be filled before setAlphaView, since the strip is built from it.
			List<List<CountryCode>> countryCodeList = CountryCodeSearchAdapter.setSortContent(CountryCodeSearchActivity.this, result);
			mDataSource = countryCodeList;
			mAdapter.setData(reGroupData(countryCodeList));
			mAdapter.notifyDataSetChanged();
			setSectionList(countryCodeList);
			setAlphaView(mSectionList);
			initContentAnimations();
		}
	}

	/**
	 * Flattens the groups into one list in group order, skipping empty groups and null items; the
	 * main list's positions follow this order.
	 */
	private List<CountryCode> reGroupData(List<List<CountryCode>> countryCodeList) {
		List<CountryCode> result = new ArrayList<CountryCode>();
		for (int i = 0; i < CollectionUtil.size(countryCodeList); i++) {
			List<CountryCode> list = countryCodeList.get(i);
			if (CollectionUtil.isEmpty(list)) {
				continue;
			}
			for (int j = 0; j < CollectionUtil.size(list); j++) {
				CountryCode item = list.get(j);
				if (item != null) {
					result.add(list.get(j));
				}
			}
		}
		return result;
	}

	/**
	 * Appends without clearing, taking each non-empty group's label from its first item.
	 */
	private void setSectionList(List<List<CountryCode>> countryCodeList) {
		if (countryCodeList == null) {
			return;
		}
		for (int i = 0; i < countryCodeList.size(); i++) {
			List<CountryCode> list = countryCodeList.get(i);
			if (CollectionUtil.isEmpty(list)) {
				continue;
			}
			mSectionList.add(list.get(0).getSection());
		}
	}

	/**
	 * Finds the section's index among the labels, then adds up the sizes of that many non-empty
	 * groups before it. Example: group sizes [5, 0, 3, 4] give labels for groups 0, 2 and 3; for
	 * the third label nIndex is 2, the sum is 5 + 3 = 8, and the loop breaks at group 3, returning
	 * row 8. An unknown label gives indexOf -1, so the loop breaks at once and returns 0.
	 */
	public int getSectionPosition(String section) {
		List<List<CountryCode>> data = mDataSource;
		int nIndex = 0;
		int nPosition = 0;
		int nGroup = 0;
		nIndex = mSectionList.indexOf(section);

		for (int i = 0; i < data.size(); i++) {
			List<CountryCode> list = data.get(i);
			if (CollectionUtil.isEmpty(list)) {
				continue;
			}
			if (nGroup >= nIndex) {
				break;
			}
			nGroup++;
			nPosition += list.size();
		}
		LogMgr.w("CountryCodeSearchAdapter", "section = " + section + ",positon = " + nPosition);
		return nPosition;
	}

	@Override
	public void onBackPressed() {
		// Back is ignored mid-animation so the mode flags cannot be flipped halfway through a
		// transition.
		if (mIsInAnimation) {
			return;
		}
		// In search mode, back only leaves search; the screen closes on a later back press.
		if (mIsInSearchMode) {
			mTitleBackAnimation.start();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void initData() {
		mSectionTextViewList = new ArrayList<TextView>();
		mSectionList = new ArrayList<String>();
		mSoftHandler = new SoftInputHandler(this);
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		setTitle(R.string.qyorder_visa_search_title);
	}

	@Override
	protected void initContentView() {
		mTitleView = getToolbar();
		mLvCountryList = (ListView) findViewById(R.id.lvCountryList);
		mLvSearchResult = (ListView) findViewById(R.id.lvSearchResult);
		mRlSearchEmpty = (RelativeLayout) findViewById(R.id.rlSearchEmpty);
		mRlSearchEmpty.setOnClickListener(this);
		mLlAlpha = (LinearLayout) findViewById(R.id.ll_alpha);
		mTvShowNumber = (TextView) findViewById(R.id.tv_show_number);
		fl_Search = (FrameLayout) findViewById(R.id.fl_Search);
		mEtSearch = (EditText) findViewById(R.id.et_search);
		mEtSearch.addTextChangedListener(this);
		mIvClearContent = (ImageView) findViewById(R.id.iv_clear_content);
		mIvClearContent.setOnClickListener(this);
		findViewById(R.id.cancle_search).setOnClickListener(this);
		findViewById(R.id.flSearchTitle).setOnClickListener(this);
		mViewTransEmpty = findViewById(R.id.viewEmpty);
		mViewTransEmpty.setOnClickListener(this);
		mAdapter = new CountryCodeSearchAdapter();
		mAdapter.setOnItemClickListener(this);
		mLvCountryList.setAdapter(mAdapter);
		mSearchResultAdapter = new CountryCodeSearchResultAdapter();
		// Resolves the tapped item from mSearchResultAdapter by position instead of using the item
		// argument.
		mSearchResultAdapter.setOnItemClickListener(new OnItemClickListener<CountryCode>() {

			@Override
			public void onItemClick(int position, View view, CountryCode item) {
				CountryCode code = mSearchResultAdapter.getItem(position);
				setCodeResultAndFinish(code);
			}
		});
		mLvSearchResult.setAdapter(mSearchResultAdapter);
		mLvCountryList.setOnScrollListener(scrollListener);
		// Scrolling the results only hides the keyboard; search mode and the query stay.
		mLvSearchResult.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
					mSoftHandler.hideSoftInput(mEtSearch);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * 设置字母列表
	 * @param sectionList
	 */
	private void setAlphaView(List<String> sectionList) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Weight 1 splits the strip's length equally among the labels.
		params.weight = 1;
		for (int i = 0; i < sectionList.size(); i++) {
			String str = sectionList.get(i);
			AutoScaleTextView textView = new AutoScaleTextView(this);
			textView.setText(str);
			textView.serMaxTextSize(11);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(getResources().getColor(R.color.ql_green));
			mSectionTextViewList.add(textView);
			mLlAlpha.addView(textView, params);
		}
		mLlAlpha.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Maps the touch Y to a label index: 20dp is taken off the top, and the height
				// left after 40dp is removed is shared among the labels. Example: 540px height,
				// 20px for 20dp, 26 labels gives about 19px per label, so y = 120 gives (120 - 20)
				// / 19.2 ≈ 5.2, which becomes label 5.
				int pos = (int) ((event.getY() - DensityUtil.dip2px(CountryCodeSearchActivity.this, 20)) / ((mLlAlpha.getMeasuredHeight() - DensityUtil
						.dip2px(CountryCodeSearchActivity.this, 40)) / mSectionTextViewList.size()));
				// Touches above or below the labels are clamped to the first or last label.
				if (pos >= mSectionTextViewList.size()) {
					pos = mSectionTextViewList.size() - 1;
				}
				if (pos < 0) {
					pos = 0;
				}
				// Runs on every touch event, including moves, so dragging along the strip keeps
				// jumping the list.
				showIntroContent(mSectionTextViewList.get(pos).getText().toString());
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mLlAlpha.setBackgroundColor(getResources().getColor(R.color.black_trans6));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// Lifting the finger clears the highlight and hides the large label bubble.
					mLlAlpha.setBackgroundDrawable(null);
					mTvShowNumber.setVisibility(View.GONE);
				}
				return true;
			}
		});
		showView(mLlAlpha);
	}

	private void showIntroContent(final String title) {
		mTvShowNumber.setText(title);
		int nPosition = getSectionPosition(title);
		// The hot-category label jumps the list but shows no bubble.
		if (title.equals(getString(R.string.qyorder_hot_category_section))) {
			goneView(mTvShowNumber);
		} else {
			showView(mTvShowNumber);
		}
		mLvCountryList.setSelection(nPosition);
	}

	/**
	 * 初始化内容动画
	 */
	private void initContentAnimations() {
		// The content's resting top margin, captured once; the change animation shrinks both the
		// toolbar height and this margin from it to the status bar height, and the back animation
		// reverses the same range.
		final int moveInstance = getContentViewLp().topMargin;
		LogMgr.w("VisaCountrySearchActivity", "moveInstance = " + moveInstance);

		mTitleChangeAnimation = ValueAnimator.ofInt(moveInstance, DimenCons.STATUS_BAR_HEIGHT);
		mTitleChangeAnimation.setTarget(getContentView());
		mTitleChangeAnimation.setDuration(250);
		mTitleChangeAnimation.addUpdateListener(new AnimatorUpdateListener() {

			// One LayoutParams is reused for every frame, and only its height is replaced.
			FrameLayout.LayoutParams lp	= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				LogMgr.w("VisaCountrySearchActivity", "value = " + value);
				lp.height = value;
				mTitleView.setLayoutParams(lp);
				getContentViewLp().topMargin = value;
			}
		});
		mTitleChangeAnimation.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				mIsInAnimation = true;
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The search panel, focus and keyboard appear only after the title has finished
				// collapsing.
				mIsInAnimation = false;
				mIsInSearchMode = true;
				showView(findViewById(R.id.rlSearchContent));
				mEtSearch.setFocusable(true);
				mEtSearch.setFocusableInTouchMode(true);
				mEtSearch.requestFocus();
				mSoftHandler.showSoftInput(mEtSearch);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		mTitleBackAnimation = ValueAnimator.ofInt(DimenCons.STATUS_BAR_HEIGHT, moveInstance);
		mTitleBackAnimation.setTarget(getContentView());
		mTitleBackAnimation.setDuration(250);
		mTitleBackAnimation.addUpdateListener(new AnimatorUpdateListener() {

			FrameLayout.LayoutParams lp	= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				LogMgr.w("VisaCountrySearchActivity", "value = " + value);
				lp.height = value;
				mTitleView.setLayoutParams(lp);
				getContentViewLp().topMargin = value;
			}
		});
		mTitleBackAnimation.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				mIsInAnimation = true;
				// Clearing the text fires onTextChanged with an empty query, which hides the
				// results before the search panel is gone.
				mEtSearch.setText("");
				mSoftHandler.hideSoftInput(mEtSearch);
				goneView(findViewById(R.id.rlSearchContent));
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Search mode ends only once the title is fully restored, so clicks during the
				// animation are still refused.
				mIsInAnimation = false;
				mIsInSearchMode = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	/**
	 * Scrolling the main list during search clears the query, hides the keyboard and hides
	 * fl_Search. mIsInSearchMode stays true, so back still runs the title-back animation.
	 */
	OnScrollListener	scrollListener	= new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == OnScrollListener.SCROLL_STATE_FLING)
					&& !mIsInAnimation && mIsInSearchMode) {
				mEtSearch.setText("");
				mSoftHandler.hideSoftInput(mEtSearch);
				goneView(fl_Search);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_clear_content) {
			mEtSearch.setText("");
			ViewUtil.hideView(mIvClearContent);
		} else if (id == R.id.cancle_search) {
			// Cancel and the empty overlay both leave search mode only when it is settled, not
			// mid-animation.
			if (!mIsInAnimation && mIsInSearchMode) {
				mTitleBackAnimation.start();
			}
		} else if (id == R.id.flSearchTitle) {
			// The null check covers taps that arrive before the asset load has built the
			// animations.
			if (!mIsInAnimation && !mIsInSearchMode && mTitleChangeAnimation != null) {
				mTitleChangeAnimation.start();
			}
		} else if (id == R.id.viewEmpty) {
			if (!mIsInAnimation && mIsInSearchMode) {
				mTitleBackAnimation.start();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Created lazily on the first text change.
		if (mTempResultList == null) {
			mTempResultList = new ArrayList<CountryCode>();
		}
		mTempResultList.clear();
		String str = s.toString().trim();
		if (TextUtil.isNotEmpty(str)) {
			for (int i = 0; i < CollectionUtil.size(mDataSource); i++) {
				List<CountryCode> dataList = mDataSource.get(i);
				for (int n = 0; n < CollectionUtil.size(dataList); n++) {
					CountryCode countryCode = dataList.get(n);
					if (countryCode == null) {
						continue;
					}
					// The name match is case-sensitive; the pinyin match lowercases both sides.
					boolean isContain = countryCode.getName().contains(str) || countryCode.getPinyin().toLowerCase().contains(str.toLowerCase());
					if (!isContain) {
						continue;
					}
					// A country listed in more than one group is added only once, compared by name
					// against every result kept so far.
					boolean isDuplication = false;
					for (CountryCode searchResult : mTempResultList) {
						if (searchResult.getName().equals(countryCode.getName())) {
							isDuplication = true;
						}
					}
					if (!isDuplication) {
						mTempResultList.add(countryCode);
					}
				}
			}
		}
		// Runs even for an empty query, so stale results are cleared.
		mSearchResultAdapter.setData(mTempResultList);
		mSearchResultAdapter.notifyDataSetChanged();

		// An empty query shows the transparent overlay, and tapping it leaves search mode.
		if (TextUtil.isEmpty(str)) {
			ViewUtil.goneView(mRlSearchEmpty);
			ViewUtil.goneView(mLvSearchResult);
			ViewUtil.hideView(mIvClearContent);
			ViewUtil.showView(mViewTransEmpty);
		} else {
			ViewUtil.showView(mIvClearContent);
			ViewUtil.goneView(mViewTransEmpty);
			// Typing shows fl_Search again after the main-list scroll listener hid it.
			showView(fl_Search);
			if (mSearchResultAdapter.getCount() == 0) {
				ViewUtil.showView(mRlSearchEmpty);
				ViewUtil.goneView(mLvSearchResult);
			} else {
				ViewUtil.goneView(mRlSearchEmpty);
				ViewUtil.showView(mLvSearchResult);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onItemClick(int position, View view, Object item) {
		// Positions index the flattened list built by reGroupData.
		CountryCode code = mAdapter.getItem(position);
		setCodeResultAndFinish(code);
	}

	private void setCodeResultAndFinish(CountryCode code) {
		// With a null code the screen closes without setResult, so the caller receives the default
		// canceled result and no extra.
		if (code != null) {
			Intent intent = new Intent();
			intent.putExtra(EX_COUNTRY_CODE_RESULT, code.getCode());
			setResult(RESULT_OK, intent);
		}
		mSoftHandler.hideSoftInput(mEtSearch);
		finish();
	}

	public static void startActivity(Activity act) {
		Intent intent = new Intent(act, CountryCodeSearchActivity.class);
		act.startActivity(intent);
	}

	/**
	 * The chosen code comes back through the caller's onActivityResult under
	 * EX_COUNTRY_CODE_RESULT.
	 */
	public static void startActivityForResult(Activity act, int requestCode) {
		Intent intent = new Intent(act, CountryCodeSearchActivity.class);
		act.startActivityForResult(intent, requestCode);
	}
}
