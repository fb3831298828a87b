/*
 * Shows a two-pane place picker: a left list of categories, and a right list of places for the
 * selected category with a header of tappable feature tags above it. getRequest builds one fetch,
 * and its parsed DestCategoryFetch is handled in invalidateContent, which appends the custom place
 * groups after the placehome categories, fills both lists and shows the category at
 * continentPosition. Tapping a category updates continentPosition, the header tags and the right
 * list. Tapping a place records it as a recent visit and hands it on according to the FromType in
 * the "data01" extra, which each static start method sets: it is returned as the result, or opens
 * a country or city page, or opens a forum page.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.bbs.CreamOfBBSActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.adapter.dest.DestAllAdapter;
import com.torbelio.android.jinnang.bean.dest.BuyRecomm;
import com.torbelio.android.jinnang.bean.dest.CustomDestCategory;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.DestCategory;
import com.torbelio.android.jinnang.bean.dest.DestCategoryFetch;
import com.torbelio.android.jinnang.bean.dest.DestData;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MainDestActivity extends QaHttpFrameVFragmentActivity<DestCategoryFetch> implements UmengEvent {
	/** ：返回上个界面带的data数据 (Dest dest) */
	public static int REQ_CODE = 11;
	private ListView mListView, mLvContinent;
	private AutoChangeLineViewGroup mVgIcon;
	private DestAllAdapter mAdapter;
	private ContinentAdapter mContinentAdapter;
	/**
	 * Index of the selected row in the left list. ContinentAdapter compares each row with it to
	 * highlight the selection, and invalidateContent uses it to pick which category fills the
	 * right list, starting at 0.
	 */
	private int continentPosition = 0;
	/**
	 * True while the selected category is named "热门城市". openDetailPage reads it only to choose
	 * which analytics event to send.
	 */
	private boolean mIsHotTab = false;
	/**
	 * Replaced in initData by the "data01" extra and read by openDetailPage to choose where a
	 * tapped place goes. If the extra is absent, the cast gives null, which matches neither NORMAL
	 * nor ROUTE, so the forum branch runs.
	 */
	private FromType type_from = FromType.NORMAL;
	/**
	 * The merged category list from the last accepted response, indexed by continentPosition.
	 */
	private List<DestCategory> mDestAllCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fmt_main_dest);
		launchCacheAndRefresh();
	}

	@Override
	protected void initData() {
		mContinentAdapter = new ContinentAdapter();
		type_from = (FromType) getIntent().getSerializableExtra("data01");

		mAdapter = new DestAllAdapter(this);

		// Clicks arrive with the id of the tapped cell, and each group of ids is the cells of one
		// row kind. The adapter maps the row position to the place in that section: recent visits,
		// hot cities or normal places.
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View itemView) {
				switch (itemView.getId()) {
					case R.id.flLastestRootLeft:
					case R.id.flLastestRootRight:
						Dest dest = mAdapter.getDestLastest(position);
						if (dest != null) {
							LatestVisitDesUtil.saveLatestVisitList(dest);
							openDetailPage(dest.getFlag(), dest);
						}
						break;
					case R.id.flRootLeft:
					case R.id.flRootRight:
						// A hot-city cell without a URL is forced to flag 0, so openDetailPage
						// treats it as a city. With a URL and flag 2, the URL opens directly and
						// the place is not saved to recent visits. With a URL and any other flag,
						// nothing happens.
						dest = mAdapter.getDestByHot(position);
						if (dest != null) {
							String url = dest.getUrl();
							if (TextUtils.isEmpty(url)) {
								dest.setFlag(0);
								LatestVisitDesUtil.saveLatestVisitList(dest);
								openDetailPage(dest.getFlag(), dest);
							} else if (dest.getFlag() == 2) {//判断是否是H5城市
								ActivityUrlUtil2.startActivityByHttpUrl(MainDestActivity.this, url);
								return;
							}
						}
						break;
					case R.id.rlRootLeft:
					case R.id.rlRootMid:
					case R.id.rlRootRight:
						dest = mAdapter.getDestByNormal(position);
						if (dest != null) {
							LatestVisitDesUtil.saveLatestVisitList(dest);
							openDetailPage(dest.getFlag(), dest);
						}

						break;

					default:
						break;
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();

		View view = ViewUtil.inflateLayout(R.layout.qy_view_search);
		TextView textView = (TextView) view.findViewById(R.id.tvRight);
		textView.setText("搜索国家、城市、景点、美食");
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QyerSearchActivity.startActivity(MainDestActivity.this);
			}
		});
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.rightMargin = DimenCons.DP_10;
		addTitleMiddleView(view, layoutParams);
	}

	@Override
	protected void initContentView() {
		// 左边分类列表
		mLvContinent = (ListView) findViewById(R.id.lvDestContinent);
		mLvContinent.setAdapter(mContinentAdapter);
		mLvContinent.setVisibility(View.VISIBLE);

		//右边目的地列表
		mListView = (ListView) findViewById(R.id.lvDestGroup);
		// Multiplying by 1.0 keeps the platform's default scroll friction unchanged.
		mListView.setFriction(ViewConfiguration.getScrollFriction()
				* (1.0f/* 摩擦系数 */));
		mListView.setBackgroundColor(Color.WHITE);
		// The header is added here, before invalidateContent calls setAdapter on this list,
		// because older Android versions reject addHeaderView after an adapter is set.
		addHeadRecomend();

		mLvContinent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DestCategory bean = mContinentAdapter.getItem(position);
				if (bean != null) {
					// The tag name "热门城市" marks the hot-cities category. Any other name counts as
					// a region, and its name is sent as the event value.
					if ("热门城市".equals(bean.getTagname())) {
						mIsHotTab = true;
						onUmengEvent("Place_Hot");
					} else {
						mIsHotTab = false;
						onUmengEvent("Place_Region", bean.getTagname());
					}
				}

				continentPosition = position;
				mContinentAdapter.notifyDataSetChanged();
				updateBugIntro(bean.getTagdata().getBuy_intro());

				// Only the first category shows the recent-visits section, with an empty list if
				// none are saved. Other categories get an empty list with the section switched
				// off.
				if (position == 0) {
					List<Dest> listData = LatestVisitDesUtil.getLatestVisitList();
					if (listData == null) {
						listData = new ArrayList<Dest>();
					}
					mAdapter.setmLatestVistList(listData, true);
				} else {
					mAdapter.setmLatestVistList(new ArrayList<Dest>(), false);
				}
				mAdapter.setAllData(bean);
				mAdapter.notifyDataSetChanged();
				// The header tags live in the ListView, not the adapter, so an empty adapter hides
				// them together with the list.
				if (mAdapter.isEmpty()) {
					com.rentalor.util.ViewUtil.goneView(mListView);
				} else {
					com.rentalor.util.ViewUtil.showView(mListView);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the adapter's event-bus registration when the screen goes away.
		if (mAdapter != null) mAdapter.unregistEventBus();
	}

	/**
	 * Wraps the line-wrapping tag group in a vertical container and adds it as the list header, so
	 * the tags scroll together with the places.
	 */
	private void addHeadRecomend() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		AbsListView.LayoutParams lparams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(lparams);


		mVgIcon = new AutoChangeLineViewGroup(this);
		mVgIcon.setPadding(DensityUtil.dip2px(10),
				DensityUtil.dip2px(15), DensityUtil.dip2px(10), 0);
		mVgIcon.setBackgroundColor(getResources().getColor(R.color.white));
		mVgIcon.verticalSpacing = DensityUtil.dip2px(12);
		mVgIcon.horizontalSpacing = DensityUtil.dip2px(12);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mVgIcon.setLayoutParams(layoutParams);
		layout.addView(mVgIcon);
		mListView.addHeaderView(layout);
	}

	/** @descrp 设置小分类的列表 */
	private void updateBugIntro(List<BuyRecomm> mBuyRecommList) {
		// Clears the tags of the previously selected category before rebuilding them.
		mVgIcon.removeAllViewsInLayout();

		// A null or empty list hides the whole tag group.
		if (CollectionUtil.isEmpty(mBuyRecommList)) {
			mVgIcon.setVisibility(View.GONE);
			return;
		}
		mVgIcon.setVisibility(View.VISIBLE);

		for (int i = 0; i < CollectionUtil.size(mBuyRecommList); i++) {
			final BuyRecomm data = mBuyRecommList.get(i);
			if (data == null) {
				// Building stops at the first null entry, so no entries after it are shown.
				break;
			}
			View subView = createSubItemView(data);
			mVgIcon.addView(
					subView,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Inflates one green rounded tag whose title stays on a single line and is cut with an
	 * ellipsis. A tap logs the title, then opens the URL if there is one, otherwise opens the deal
	 * list for the tag. When both are empty, only the event is sent.
	 */
	private View createSubItemView(final BuyRecomm data) {
		View moreView = com.rentalor.util.ViewUtil
				.inflateLayout(R.layout.item_search_hothistory_grid_subitem);
		TextView subItemView = (TextView) moreView.findViewById(R.id.tvSubItem);
		subItemView.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_green);
		subItemView.setText(data.getTitle());
		subItemView.setTextColor(subItemView.getResources().getColor(R.color.qa_text_green));
		subItemView.setSingleLine(true);
		subItemView.setEllipsize(TextUtils.TruncateAt.END);
		moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onUmengEvent("destination_featureclick", data.getTitle());
				if (TextUtil.isNotEmpty(data.getUrl())) {
					ActivityUrlUtil.startActivityByHttpUrl(MainDestActivity.this, data.getUrl());

				} else if (TextUtil.isNotEmpty(data.getTag())) {
					DealListActivity.startActivityByCategoryId(MainDestActivity.this, data.getTag());
				}
			}
		});
		return moreView;
	}

	@Override
	protected Request<DestCategoryFetch> getRequest() {
		// A single GET asks for two keyed parts, placehome and custom_place, and both are parsed
		// into one DestCategoryFetch.
		return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, DestCategoryFetch.class, DestHtpUtil.fetchDestAllAndCustomPlaceParams(
				"qyer/footprint/placehome:placehome,qyer/config/get:custom_place"), DestHtpUtil.getBaseHeader());
	}

	@Override
	protected boolean invalidateContent(DestCategoryFetch destCategoryFetch) {
		// Returns false when the response or its placehome list is null or empty. Custom places
		// alone are not enough to show the screen.
		if (destCategoryFetch == null || CollectionUtil.isEmpty(destCategoryFetch.getPlacehome())) {
			return false;
		}
		// Each custom group becomes a DestCategory appended to the placehome list itself. Only
		// places with a non-empty getCnname are kept, and each kept place gets flag 2. For
		// example, 5 placehome categories plus 2 custom groups give 7 left rows, with the custom
		// groups at positions 5 and 6.
		if (CollectionUtil.isNotEmpty(destCategoryFetch.getCustomPlace())) {
			List<CustomDestCategory> customPlace = destCategoryFetch.getCustomPlace();
			for (CustomDestCategory customDestCategory : customPlace) {
				DestCategory destCategory = new DestCategory();
				destCategory.setTagid(customDestCategory.getTagid());
				destCategory.setTagname(customDestCategory.getTagname());
				DestData tagData = new DestData();
				for (Dest dest : customDestCategory.getCitylist()) {
					if (TextUtil.isNotEmpty(dest.getCnname())) {
						dest.setFlag(2);
						tagData.getCitylist().add(dest);
					}
				}
				destCategory.setTagdata(tagData);
				destCategoryFetch.getPlacehome().add(destCategory);
			}
		}

		mDestAllCategory = destCategoryFetch.getPlacehome();
		//填充左侧分类数据
		mContinentAdapter.setData(destCategoryFetch.getPlacehome());
		mContinentAdapter.notifyDataSetChanged();

		// The first category is selected first, so if it is the hot list, the hot-tab flag is set
		// here.
		if ("热门城市".equals(destCategoryFetch.getPlacehome().get(0).getTagname())) {
			mIsHotTab = true;
		}
		List<Dest> listData = LatestVisitDesUtil.getLatestVisitList();
		if (listData == null) {
			listData = new ArrayList<Dest>();
		}
		mAdapter.setmLatestVistList(listData, true);
		// continentPosition is 0 on the first load and keeps any earlier selection when a later
		// response arrives.
		mAdapter.setAllData(getDestCategory(continentPosition));
		mListView.setAdapter(mAdapter);

		//一进来就设置最新的第一个分类，
		updateBugIntro(getDestCategory(continentPosition).getTagdata().getBuy_intro());
		mAdapter.notifyDataSetChanged();
		return true;
	}

	/**
	 * Returns null when no categories have been loaded. The position must be below the list size.
	 */
	private DestCategory getDestCategory(int position) {
		if (!CollectionUtil.isEmpty(mDestAllCategory)) {
			return mDestAllCategory.get(position);
		}
		return null;
	}

	/**
	 * i is the place's flag: 1 means a country and any other value a city. It picks the analytics
	 * events and, for ROUTE, which page opens. NORMAL returns the Dest and finishes, and ROUTE
	 * opens a page and finishes. Any other type opens the forum page and leaves this screen open.
	 */
	private void openDetailPage(int i, Dest dest) {
		if (i == 1) {
			if (!mIsHotTab) {
				onUmengEvent("Place_Region_Country");
			}
			onUmengEvent("Country", dest.getName());
		} else {
			if (mIsHotTab) {
				onUmengEvent("Place_Hot_City");
			} else {
				onUmengEvent("Place_Region_City");
			}
		}
		if (type_from == FromType.NORMAL) {
			Intent intent = new Intent();
			intent.putExtra("data01", dest);
			// The caller reads the chosen Dest from the "data01" extra.
			setResult(RESULT_OK, intent);
			finish();
		} else if (type_from == FromType.ROUTE) {
			if (i == 1) {
				MainDestRvActivity.startActivityForCountry(this, dest.getId(), dest.getName());
			} else {
				MainDestRvActivity.startActivityForCity(this, dest.getId(), dest.getName());
			}
			finish();

		} else {
			CreamOfBBSActivity.startActivity(MainDestActivity.this, dest);
		}
	}

	/**
	 * Adapter for the left list. The selected row, whose position equals continentPosition, gets a
	 * white background and green text, and the others get gray with title-colored text. Rows read
	 * continentPosition only when they are rebound, so a change must be followed by
	 * notifyDataSetChanged.
	 */
	private class ContinentAdapter extends ExAdapter<DestCategory> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new DataHolder();
		}

		private class DataHolder extends ExViewHolderBase {
			private TextView textView;
			private RelativeLayout mRlRootDiv;

			@Override
			public void initConvertView(View convertView) {
				mRlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlRootDiv);
				textView = (TextView) convertView.findViewById(R.id.textview1);
				textView.setTextColor(textView.getResources().getColor(R.color.qa_text_title));
				textView.setPadding(DensityUtil.dip2px(6), 0, 0, 0);
			}

			@Override
			public void invalidateConvertView() {
				textView.setText(getItem(mPosition).getTagname());
				if (mPosition == continentPosition) {
					mRlRootDiv.setBackgroundResource(android.R.color.white);
					textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
				} else {
					mRlRootDiv.setBackgroundResource(R.color.ql_dst_pop_bg_gray);
					textView.setTextColor(textView.getResources().getColor(R.color.qa_text_title));
				}
			}

			@Override
			public int getConvertViewRid() {
				return R.layout.item_deal_pop_selected_simple_text;
			}

		}
	}

	public enum FromType {
		/** 行程=ROUTE 返回结果=NORMAL 论坛=BBS */
		ROUTE, NORMAL, BBS;
	}

	/**
	 * The all-countries list opened from the destination tab: a tapped place opens its destination
	 * page, as from a trip.
	 */
	public static void startActivity(Activity activity) {
		startActivity4Route(activity);
	}

	public static void startActivity4Route(Activity activity) {
		Intent intent = new Intent(activity, MainDestActivity.class);
		intent.putExtra("data01", FromType.ROUTE);
		activity.startActivity(intent);
	}

	/**
	 * The caller receives REQ_CODE, and on success the chosen Dest in the "data01" extra.
	 */
	public static void startActivity4Result(Activity activity) {
		Intent intent = new Intent(activity, MainDestActivity.class);
		intent.putExtra("data01", FromType.NORMAL);
		activity.startActivityForResult(intent, REQ_CODE);
	}

	public static void startActivity4BBS(Context context) {
		Intent intent = new Intent(context, MainDestActivity.class);
		intent.putExtra("data01", FromType.BBS);
		context.startActivity(intent);
	}
}
