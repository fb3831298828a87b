/*
 * Lets the user pick one item for a deal-remind filter from a list supplied by the caller, and
 * returns that item as the activity result. startActivity packs the select type, the list and the
 * current selection into the intent, and initData unpacks them. initContentView then builds the
 * search overlay, the adapter for that type and the click handling, in that order. Only country
 * mode keeps the search bar, adds a header row and requests hot countries; invalidateContent then
 * swaps the list over to those countries. Every pick writes the chosen entity into the launching
 * intent under EXTRA_SELECTED_CATEGORY and finishes.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.rentalor.util.CollectionUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.adapter.deal.DealRemindDateSelectAdapter;
import com.torbelio.android.jinnang.adapter.deal.DealRemindOriginPlaceSelectAdapter;
import com.torbelio.android.jinnang.adapter.deal.DealRemindPlaceSelectAdapter;
import com.torbelio.android.jinnang.adapter.deal.DealRemindTypeSelectAdapter;
import com.torbelio.android.jinnang.activity.deal.DealFilterCategory.DepartureEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterCategory.PoiEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterCategory.PoiEntity.CountryEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterCategory.TimesDrangeEntity;
import com.torbelio.android.jinnang.activity.deal.DealFilterCategory.TypeEntity;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 运价提醒行程详情-选择site
 */
public class DealRemindSelectActivity extends QaHttpFrameVActivity<PoiEntity> {

	public enum SelectTypeEnum {
		SELECT_TYPE_CATEGORY_TYPE, SELECT_TYPE_CATEGORY_DATE, SELECT_TYPE_CATEGORY_PLACE_FROM, SELECT_TYPE_CATEGORY_COUNTRY,
	}

	/**
	 * The constants are used through name() as intent extra keys, so the caller and this activity
	 * must use the same constants.
	 */
	public enum IntentExtraTagEnum {
		EXTRA_SELECT_TYPE, EXTRA_DATA_LIST, EXTRA_SELECTED_STR, EXTRA_SELECTED_CATEGORY

	}

	/**
	 * initData overwrites this default; the value from the intent then decides the title, the
	 * adapter and the casts in the click handler.
	 */
	private SelectTypeEnum selectType = SelectTypeEnum.SELECT_TYPE_CATEGORY_DATE;
	private ListView mListView;
	/**
	 * The element type depends on selectType: TypeEntity, TimesDrangeEntity, DepartureEntity or
	 * CountryEntity, matching the casts in initListView.
	 */
	private ArrayList dataList;
	private ListAdapter mAdapter;
	private String selectedStr;
	/**
	 * Country mode adds one header row, so each ListView position there is one ahead of its data
	 * index.
	 */
	private final int listHeaderViewPosition = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deal_remind_select);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard when the screen is left, so it does not stay open over the next
		// screen.
		hiddenInputWindow(mEtSearch);
	}

	@Override
	protected void initData() {

		// If the select-type extra is missing, selectType is null and the switches in
		// initTitleView and initAdapters throw NullPointerException.
		selectType = (SelectTypeEnum) getIntent().getSerializableExtra(IntentExtraTagEnum.EXTRA_SELECT_TYPE.name());
		dataList = (ArrayList) getIntent().getSerializableExtra(IntentExtraTagEnum.EXTRA_DATA_LIST.name());
		selectedStr = getIntent().getStringExtra(IntentExtraTagEnum.EXTRA_SELECTED_STR.name());
	}

	@Override
	protected void initTitleView() {
		switch (selectType) {
			case SELECT_TYPE_CATEGORY_TYPE:
				addTitleMiddleTextViewWithBack(R.string.deal_select_type);
				break;
			case SELECT_TYPE_CATEGORY_DATE:
				addTitleMiddleTextViewWithBack(R.string.deal_select_date);
				break;
			case SELECT_TYPE_CATEGORY_PLACE_FROM:
				addTitleMiddleTextViewWithBack(R.string.deal_select_place_from);
				break;
			case SELECT_TYPE_CATEGORY_COUNTRY:
				addTitleMiddleTextViewWithBack(R.string.deal_select_place);
				break;

		}
	}

	@Override
	protected void initContentView() {
		mListView = (ListView) findViewById(R.id.listView1);
		// Returning false lets the ListView still scroll and take clicks after the keyboard is
		// hidden.
		mListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				hiddenInputWindow(mEtSearch);
				return false;
			}
		});
		// initSearchView runs first so that mEtSearch and mRlSearch exist for the listeners and
		// for hideFloatViews; initAdapters runs before initListView so that the header is added
		// before setAdapter.
		initSearchView();
		initAdapters();
		initListView();
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... objs) {
		// Requests hot countries, parsed into PoiEntity; only executeFrameRefresh in country mode
		// starts it.
		return new HttpFrameParams(DealHtpUtil.getHotCountry(), PoiEntity.class);
	}

	@Override
	protected boolean invalidateContent(PoiEntity e) {
		// 校验数据
		this.hotCountryList = CollectionUtil.isEmpty(e.getCountry()) ? null : e.getCountry();
		DealRemindPlaceSelectAdapter adapter = new DealRemindPlaceSelectAdapter();
		adapter.setData(hotCountryList);
		// Replaces the dataList adapter set in initListView; the header stays because it belongs
		// to the ListView and not to the adapter.
		mListView.setAdapter(adapter);
		return e != null;

	}



	// ////////////////////
	// 搜索
	// ////////////////////

	private RelativeLayout mRlSearchResult;
	private DealRemindPlaceSelectAdapter mAdapterSearchResult;
	private RelativeLayout mRlSearch;
	private EditText mEtSearch;

	private void initSearchView() {
		// 搜索结果
		mRlSearchResult = (RelativeLayout)findViewById(R.id.mRlSearchResult);
		ListView mLvSearchResult = (ListView)findViewById(R.id.lvSearchResult);
		mLvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The search result list has no header, so position indexes the adapter directly;
				// the result is returned in the launching intent.
				getIntent().putExtra(IntentExtraTagEnum.EXTRA_SELECTED_CATEGORY.name(), (Serializable) mAdapterSearchResult.getItem(position));
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			}
		});
		mLvSearchResult.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				hiddenInputWindow(mEtSearch);
				return false;
			}
		});
		mAdapterSearchResult = new DealRemindPlaceSelectAdapter();
		// Starts with an empty list so clear and add work before any text is typed.
		mAdapterSearchResult.setData(new ArrayList<CountryEntity>());
		mLvSearchResult.setAdapter(mAdapterSearchResult);
		// 搜索框
		mRlSearch = (RelativeLayout)findViewById(R.id.rlSearch);
		mEtSearch = (EditText)findViewById(R.id.mEtSearch);
		mEtSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_FORCED);
			}
		});
		mEtSearch.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void afterTextChanged(Editable s) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text hides the overlay; any other text shows it.
				if (s.length() == 0) {
					mRlSearchResult.setVisibility(View.GONE);
				} else {
					if (mRlSearchResult.getVisibility() != View.VISIBLE) {
						mRlSearchResult.setVisibility(View.VISIBLE);
					}
				}
				// Rebuilds the results from dataList on every change by case-sensitive substring
				// match on the country name: names France, Finland and Spain with the text "F"
				// give France and Finland. Empty text matches every item, but the overlay is
				// hidden by then.
				mAdapterSearchResult.clear();
				for (int i = 0; i < CollectionUtil.size(dataList); i++) {
					String searchKey = s.toString();
					// The cast assumes country items, and country mode is the only mode that
					// leaves rlSearch visible.
					CountryEntity cpc = (CountryEntity)dataList.get(i);
					if (cpc.getCountry_name().contains(searchKey)) {
						mAdapterSearchResult.add(cpc);
						mAdapterSearchResult.notifyDataSetChanged();
					}
				}
			}
		});
	}


	// 开始配置
	// ////////////////////

	private void initAdapters() {
		// Each non-country case hides the search bar and passes selectedStr to its adapter; the
		// country case instead starts the hot-country request and adds the header.
		switch (selectType) {
			case SELECT_TYPE_CATEGORY_TYPE:
				hideFloatViews();
				mAdapter = new DealRemindTypeSelectAdapter();
				((DealRemindTypeSelectAdapter) mAdapter).setData(dataList);
				((DealRemindTypeSelectAdapter) mAdapter).setSelectionStr(selectedStr);
				break;
			case SELECT_TYPE_CATEGORY_DATE:
				hideFloatViews();
				mAdapter = new DealRemindDateSelectAdapter();
				((DealRemindDateSelectAdapter) mAdapter).setData(dataList);
				((DealRemindDateSelectAdapter) mAdapter).setSelectionStr(selectedStr);
				break;
			case SELECT_TYPE_CATEGORY_PLACE_FROM:
				hideFloatViews();
				mAdapter = new DealRemindOriginPlaceSelectAdapter();
				((DealRemindOriginPlaceSelectAdapter) mAdapter).setData(dataList);
				((DealRemindOriginPlaceSelectAdapter) mAdapter).setSelectionStr(selectedStr);
				break;
			case SELECT_TYPE_CATEGORY_COUNTRY:
				mAdapter = new DealRemindPlaceSelectAdapter();
				((DealRemindPlaceSelectAdapter) mAdapter).setData(dataList);
				executeFrameRefresh();
				View headView = getLayoutInflater().inflate(R.layout.view_deal_remind_select_header, null);
				// Added here, before initListView calls setAdapter.
				mListView.addHeaderView(headView);
				break;
		}
	}

	private void initListView() {

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				switch (selectType) {
					case SELECT_TYPE_CATEGORY_TYPE:
						// Non-country modes have no header, so position maps straight to the
						// dataList index.
						getIntent().putExtra(IntentExtraTagEnum.EXTRA_SELECTED_CATEGORY.name(), (TypeEntity) dataList.get(position));
						break;

					case SELECT_TYPE_CATEGORY_DATE:
						getIntent().putExtra(IntentExtraTagEnum.EXTRA_SELECTED_CATEGORY.name(), (TimesDrangeEntity) dataList.get(position));
						break;

					case SELECT_TYPE_CATEGORY_PLACE_FROM:
						getIntent().putExtra(IntentExtraTagEnum.EXTRA_SELECTED_CATEGORY.name(), (DepartureEntity) dataList.get(position));
						break;

					case SELECT_TYPE_CATEGORY_COUNTRY:
						// A tap on the header is ignored, and the activity stays open.
						if (position == listHeaderViewPosition) {
							return;
						}
						// Indexes hotCountryList once the network adapter is shown, otherwise
						// dataList, which the initial adapter displays. Subtracting 1 skips the header.
						getIntent().putExtra(IntentExtraTagEnum.EXTRA_SELECTED_CATEGORY.name(), (Serializable) (hotCountryList != null ? hotCountryList : dataList).get(position - 1));

						break;
				}
				// Returns the launching intent, so the result still carries the input extras as
				// well as the chosen item.
				setResult(RESULT_OK, getIntent());
				finish();

			}
		});

	}

	private void hideFloatViews() {
		goneView(mRlSearch);
	}

	private void hiddenInputWindow(final EditText editText) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * The caller gets the chosen item in onActivityResult for reqCode, under
	 * EXTRA_SELECTED_CATEGORY.name().
	 */
	public static void startActivity(Activity activity, SelectTypeEnum selectType, ArrayList data, int reqCode, String selectedStr) {
		Intent intent = new Intent(activity, DealRemindSelectActivity.class);
		intent.putExtra(IntentExtraTagEnum.EXTRA_SELECT_TYPE.name(), selectType);
		intent.putExtra(IntentExtraTagEnum.EXTRA_DATA_LIST.name(), data);
		intent.putExtra(IntentExtraTagEnum.EXTRA_SELECTED_STR.name(), selectedStr);
		activity.startActivityForResult(intent, reqCode);
	}

	/**
	 * Stays null until a response with a non-empty country list arrives.
	 */
	private ArrayList<CountryEntity> hotCountryList;

}
