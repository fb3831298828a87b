/*
 * Loads a grouped country list from the network and shows it with a tappable letter index down the
 * side, and also searches those same countries as the user types. invalidateContent stores the
 * sorted groups in mDataSource and builds the index bar; onTextChanged reads mDataSource, so a
 * search typed before the response arrives finds nothing. When the "hot" countries are present
 * they become the first group. Tapping a country in either list first hides the keyboard. It then
 * opens a web page if the country has a URL, otherwise a deal list for the category and that
 * country.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.adapter.deal.VisaCountrySearchAdapter;
import com.torbelio.android.jinnang.adapter.deal.category.CategoryCountrySearchResultAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CategoryCoutryBean;
import com.torbelio.android.jinnang.bean.deal.category.CategoryCoutryResult;
import com.torbelio.android.jinnang.httptask.CategoryHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.AutoScaleTextView;

import java.util.ArrayList;
import java.util.List;

public class CategorySearchCountryActivity extends QaHttpFrameVActivity<CategoryCoutryResult> {

	@BindView(R.id.et_search)
	EditText						mEtSearch;
	@BindView(R.id.iv_clear_content)
	ImageView						mIvClear;
	@BindView(R.id.lvCountryList)
	ListView						mLvCountryList;
	@BindView(R.id.lvSearchResult)
	ListView						mLvSearchResult;
	//搜索不到国家时 Empty 布局
	@BindView(R.id.rlSearchEmpty)
	RelativeLayout					mRlSearchEmpty;
	@BindView(R.id.flSearchResult)
	FrameLayout						mFlSearchResult;
	/**
	 * Index bar; setAlphaView fills it with one label per section and listens for touches on it.
	 */
	@BindView(R.id.ll_alpha)
	LinearLayout					mLlSections;
	/**
	 * Overlay showing the section under the finger; it is hidden for the hot group and when the
	 * finger lifts.
	 */
	@BindView(R.id.tv_show_number)
	TextView						mTvSection;
	private VisaCountrySearchAdapter		mAdapter;
	/**
	 * 查询匹配结果集合
	 */
	private List<CategoryCoutryBean>	mTempResultList;
	/**
	 * 显示搜索结果的Adapter
	 */
	private CategoryCountrySearchResultAdapter mSearchResultAdapter;

	/**
	 * Index labels in the same order as mAdapter.getAllSection(), so a touch index computed from
	 * the bar height maps straight to a section name.
	 */
	private List<TextView>			mSectionList;

	private String mCategoryId;
	private String mTitleHint; //  搜索框的 hint
	/**
	 * Groups from the last successful response, with the hot group first when present;
	 * onTextChanged searches every group.
	 */
	private List<List<CategoryCoutryBean>> mDataSource;

	private SoftInputHandler mSoftHandler;	// 控制输入法的隐藏

	/**
	 * The extra keys must match those read in initData. A null or empty titleHint leaves the
	 * layout's own hint in place.
	 */
	public static void startActivity(Activity activity, String categoryId, String titleHint) {
		Intent intent = new Intent(activity, CategorySearchCountryActivity.class);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("titleHint", titleHint);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_category_search_country);
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		mSoftHandler = new SoftInputHandler(this);
		mCategoryId = getIntent().getStringExtra("categoryId");
		mTitleHint = getIntent().getStringExtra("titleHint");
	}

	@Override
	protected void initTitleView() {
		// Inflated without a parent; the layout params passed to addView make the custom title
		// fill the title container, whose default children are removed first.
		View titleView = LayoutInflater.from(this).inflate(R.layout.act_category_search_country_title, null);
		getTitleView().removeAllViews();
		getTitleView().addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void initContentView() {
		// Binding must come first, because every view field used below is assigned here.
		ButterKnife.bind(this);
		mSectionList = new ArrayList<TextView>();
		mAdapter = new VisaCountrySearchAdapter();
		mLvCountryList.setAdapter(mAdapter);
		mSearchResultAdapter = new CategoryCountrySearchResultAdapter();
		mLvSearchResult.setAdapter(mSearchResultAdapter);
		// The grouped list resolves a row through getDisplayItemByPosition, while the flat search
		// list uses getItem; both lead to the same navigation.
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int postion, View view) {
				onAdapterClick(mAdapter.getDisplayItemByPosition(postion));
			}
		});
		mSearchResultAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int postion, View view) {
				onAdapterClick(mSearchResultAdapter.getItem(postion));
			}
		});
		if (TextUtil.isNotEmpty(mTitleHint)) {
			mEtSearch.setHint(mTitleHint);
		}
		// An empty listener makes the empty layout clickable, so touches on it are consumed
		// instead of reaching views beneath it.
		mRlSearchEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
	}

	/**
	 * Navigation runs inside the Runnable given to hideSoftInputPost, so the next screen opens
	 * after the keyboard is dismissed. A null item does nothing.
	 */
	private void onAdapterClick(final CategoryCoutryBean info) {
		mSoftHandler.hideSoftInputPost(mLvCountryList, new Runnable() {
			@Override
			public void run() {
				if (info != null) {
					if (TextUtil.isNotEmpty(info.getUrl())) {
						SubjectDetailActivity.startActivity(CategorySearchCountryActivity.this, info.getUrl());
					} else {
						DealListActivity.startActivityByCountryId(CategorySearchCountryActivity.this, mCategoryId, info.getCountry_id());
					}
				}
			}
		});
	}

	/**
	 * GET on the country-list endpoint with the query parameters and base headers from
	 * CategoryHtpUtil; the body is parsed into CategoryCoutryResult.
	 */
	@Override
	protected Request<CategoryCoutryResult> getRequest() {
		return QyerReqFactory.newGet(HttpApi.URL_GET_COUNTRY_LIST, CategoryCoutryResult.class, CategoryHtpUtil.getCategoryCountryListParams
				("1785"), CategoryHtpUtil.getBaseHeader());
	}

	/**
	 * Returns false for a null result and true once the list and index bar are filled.
	 */
	@Override
	protected boolean invalidateContent(CategoryCoutryResult result) {
		if (result == null) {
			return false;
		}
		List<List<CategoryCoutryBean>> contentList = VisaCountrySearchAdapter.setSortContent(result.getList());
		//如果热门国家存在，则在最前面添加“热门”分组
		if (!CollectionUtil.isEmpty(result.getPop())) {
			// The hot list becomes group 0. Its first bean gets the hot label as its section,
			// which is how the adapter and index bar show it as a section. The emptiness check
			// guarantees get(0) exists.
			contentList.add(0, result.getPop());
			contentList.get(0).get(0).setSection(QaApplication.getContext().getString(R.string.hot));
		}
		mDataSource = contentList;
		mAdapter.setData(contentList);
		mAdapter.notifyDataSetChanged();

		// setAlphaView adds new labels on each call without removing old ones.
		setAlphaView(mAdapter.getAllSection());
		return true;
	}

	private void setAlphaView(List<String> alist) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Equal weights split the bar's space evenly among the labels, which the touch mapping
		// below assumes.
		params.weight = 1;
		for (int i = 0; i < alist.size(); i++) {
			String section = alist.get(i);
			final AutoScaleTextView textView = new AutoScaleTextView(QaApplication.getContext());
			textView.setText(section);
			textView.serMaxTextSize(11);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(QaApplication.getContext().getResources().getColor(R.color.ql_green));
			mSectionList.add(textView);
			mLlSections.addView(textView, params);
		}
		mLlSections.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The bar has 20dp of padding at the top and at the bottom. For example, a 440dp
				// bar holding 20 sections gives (440 - 40) / 20 = 20dp per entry, so a touch at
				// 65dp maps to (65 - 20) / 20 = index 2. With no sections the touch is ignored.
				if (mSectionList.isEmpty()) {
					return true;
				}
				int index = (int) ((event.getY() - DensityUtil.dip2px(20)) / ((mLlSections.getMeasuredHeight() -
						DensityUtil.dip2px(40)) / mSectionList.size()));
				// Out-of-range values are clamped. For example, a drag 5dp above the bar gives (-5
				// - 20) / 20, which truncates to -1 and becomes 0.
				if (index >= mSectionList.size()) {
					index = mSectionList.size() - 1;
				}
				if (index < 0) {
					index = 0;
				}
				showIntroContent(mSectionList.get(index).getText().toString());
				// Down shades the bar and Up clears it and hides the overlay; every event, moves
				// included, scrolls the list to the touched section.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mLlSections.setBackgroundColor(QaApplication.getContext().getResources().getColor(R.color.black_trans6));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					mLlSections.setBackgroundDrawable(null);
					mTvSection.setVisibility(View.GONE);
				}
				return true;
			}
		});
		ViewUtil.showView(mLlSections);

	}

	/**
	 * Scrolls the country list to the first row of the given section and shows the section name in
	 * the overlay, except for the hot group.
	 */
	private void showIntroContent(String alph) {
		mTvSection.setText(alph);
		int position = mAdapter.getSectionPosition(alph);
		if (alph.equals(QaApplication.getContext().getString(R.string.hot))) {
			ViewUtil.goneView(mTvSection);
		} else {
			ViewUtil.showView(mTvSection);
		}
		mLvCountryList.setSelection(position);
	}

	/**
	 * Leaves the screen through the soft input handler, which is given the search field.
	 */
	@OnClick(R.id.cancle_search)
	void cancleSearch() {
		mSoftHandler.finishActivityBySoftInput(mEtSearch);
	}

	@OnClick(R.id.iv_clear_content)
	void clearEditText() {
		mEtSearch.setText("");
	}

	/**
	 * Runs on every edit, including the empty text set by clearEditText. The clear icon follows
	 * the raw text, but the search uses the trimmed query. So "  " shows the icon while hiding
	 * both the result list and the empty layout.
	 */
	@OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.et_search)
	void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!TextUtil.isEmpty(s.toString())) {
			showView(mIvClear);
		} else {
			hideView(mIvClear);
		}
		if (mTempResultList == null) {
			mTempResultList = new ArrayList<>();
		}
		// The list is reused and emptied on every change, so results never pile up across
		// keystrokes.
		mTempResultList.clear();

		String query = s.toString().trim();
		if (TextUtil.isNotEmpty(query)) {
			for (int i = 0; i < CollectionUtil.size(mDataSource); i++) {
				final List<CategoryCoutryBean> innerList = mDataSource.get(i);
				for (int j = 0; j < CollectionUtil.size(innerList); j++) {
					CategoryCoutryBean venue = innerList.get(j);
					if (venue == null) {
						continue;
					}
					// The Chinese name match is case-sensitive, while the English and pinyin names
					// are compared in lowercase. For example, "JA" matches an English name
					// "Japan".
					if (venue.getCountry_name().contains(query) || venue.getCountry_name_en().toLowerCase().contains(query.toLowerCase()) ||
							venue.getCountry_name_py().toLowerCase().contains(query.toLowerCase())) {
						// Countries are deduplicated by Chinese name, since a hot country also
						// appears in its letter group.
						boolean repeatFlag = false;
						for (CategoryCoutryBean repeat : mTempResultList) {
							if (repeat.getCountry_name().equals(venue.getCountry_name()))
								repeatFlag = true;
						}
						if (!repeatFlag)
							mTempResultList.add(venue);
					}

				}
			}
		}

		mSearchResultAdapter.setData(mTempResultList);
		mSearchResultAdapter.notifyDataSetChanged();

		// An empty query hides both the result list and the empty layout; otherwise exactly one of
		// them is shown, depending on whether anything matched.
		if (TextUtil.isEmpty(query)) {
			ViewUtil.goneView(mRlSearchEmpty);
			ViewUtil.goneView(mLvSearchResult);
		} else {
			if (mSearchResultAdapter.getCount() == 0) {
				// 如果没有搜到content 就显示empty布局 隐藏列表
				ViewUtil.showView(mRlSearchEmpty);
				ViewUtil.goneView(mLvSearchResult);
			} else {
				ViewUtil.goneView(mRlSearchEmpty);
				ViewUtil.showView(mLvSearchResult);
			}
		}
	}
}
