/*
 * Shows all destinations in two panes: a left list of categories and a right list of destinations
 * for the selected one, headed by a row of buy-intro chips. The base class loads the categories
 * through getRequest and hands them to invalidateContent, which fills both panes for
 * continentPosition. Tapping a category updates continentPosition, redraws the left highlight,
 * rebuilds the chips and swaps the right list's data. mIsHotTab records whether the hot-city
 * category is shown, and openDetailPage uses it only to choose analytics events.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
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
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.adapter.dest.DestAllAdapter;
import com.torbelio.android.jinnang.bean.dest.BuyRecomm;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.DestCategory;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.util.RaAnalysis;

import java.util.ArrayList;
import java.util.List;

public class MainDestActivity extends QaHttpFrameVFragmentActivity<List<DestCategory>> implements UmengEvent {

	private ListView			mLvContinent;
	private ListView			mListView;
	private AutoChangeLineViewGroup	mVgIcon;

	private ContinentAdapter	mContinentAdapter;
	private DestAllAdapter		mAdapter;
	private List<DestCategory>	mDestAllCategory;
	/**
	 * Index into mDestAllCategory of the selected category. ContinentAdapter reads it to highlight
	 * a row, and invalidateContent resets it to 0 when a reload returns fewer categories.
	 */
	private int					continentPosition	= 0;								// 选中区域，立刻反应
	/**
	 * True while the category whose tag name is "热门城市" is selected; it changes only the event
	 * names logged when a detail page opens.
	 */
	private boolean				mIsHotTab			= false;

	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, MainDestActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fmt_main_dest);
		launchCacheAndRefresh();
	}

	@Override
	protected void initData() {
		mContinentAdapter = new ContinentAdapter();
		mAdapter = new DestAllAdapter(this);
		// Each row holds several click targets, and the clicked view's id decides which adapter
		// lookup turns the position into a Dest: hot-city cells, recently visited cells, or the
		// three normal cells.
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				Dest item;
				switch (clickView.getId()) {
				case R.id.flRootLeft:
				case R.id.flRootRight:
					item = mAdapter.getDestByHot(position);
					if (item != null) {
						openDetailPage(item.getFlag(), item.getId(), item.getCnname());
					}
					break;
				case R.id.flLastestRootLeft:
				case R.id.flLastestRootRight:
					item = mAdapter.getDestLastest(position);
					if (item != null) {
						openDetailPage(item.getFlag(), item.getId(), item.getCnname());
					}
					break;
				case R.id.rlRootLeft:
				case R.id.rlRootMid:
				case R.id.rlRootRight:
					item = mAdapter.getDestByNormal(position);
					if (item != null) {
						openDetailPage(item.getFlag(), item.getId(), item.getCnname());
					}
					break;
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		addTitleMiddleTextView("全部国家");
		addTitleRightImageView(R.drawable.ic_search, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SearchCategoryActivity.startActivity(MainDestActivity.this,
						"des");
			}
		});
	}

	@Override
	protected void initContentView() {
		mLvContinent = (ListView) findViewById(R.id.lvDestContinent);
		mLvContinent.setAdapter(mContinentAdapter);
		mLvContinent.setVisibility(View.VISIBLE);
		mListView = (ListView) findViewById(R.id.lvDestGroup);
		// Multiplying by 1.0f keeps the platform's default scroll friction.
		mListView.setFriction(ViewConfiguration.getScrollFriction() * 1.0f);
		mListView.setBackgroundColor(Color.WHITE);

		// The chip header is added here, before invalidateContent attaches the adapter, because
		// older ListView versions reject headers added after setAdapter.
		addHeadRecomend();

		mLvContinent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DestCategory destCategory = mContinentAdapter.getItem(position);

				if (destCategory != null) {
					if ("热门城市".equals(destCategory.getTagname())) {
						mIsHotTab = true;
						onUmengEvent("Place_Hot");
					} else {
						mIsHotTab = false;
						onUmengEvent("Place_Region", destCategory.getTagname());
						RaAnalysis.getInstance().trigger(getClass().getSimpleName(),
								destCategory.getTagname());
					}

				}

				// The outer field changes before notifyDataSetChanged so that ContinentAdapter
				// redraws the highlight on the new row.
				continentPosition = position;
				mContinentAdapter.notifyDataSetChanged();
				updateBugIntro(destCategory.getTagdata().getBuy_intro());
				// Only the first category shows the recently visited list, and a null stored list
				// becomes an empty one. Other categories get an empty list with the flag off.
				if (position == 0) {
					List<Dest> list = LatestVisitDesUtil.getLatestVisitList();
					if (list == null) {
						list = new ArrayList<Dest>();
					}
					mAdapter.setmLatestVistList(list, true);
				} else {
					mAdapter.setmLatestVistList(new ArrayList<Dest>(), false);
				}
				mAdapter.setAllData(destCategory);
				mAdapter.notifyDataSetChanged();
				// An empty adapter hides the whole right list, chip header included.
				if (mAdapter.isEmpty()) {
					ViewUtil.goneView(mListView);
				} else {
					ViewUtil.showView(mListView);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != mAdapter) {
			mAdapter.unregistEventBus();
		}
	}

	/**
	 * Builds the header once: a vertical wrapper holding an auto-wrapping group with 12dp spacing,
	 * which updateBugIntro refills for each category.
	 */
	private void addHeadRecomend() {
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);
		llContent.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		mVgIcon = new AutoChangeLineViewGroup(this);
		mVgIcon.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil.dip2px(10), 0);
		mVgIcon.setBackgroundColor(getResources().getColor(R.color.white));
		mVgIcon.verticalSpacing = DensityUtil.dip2px(12);
		mVgIcon.horizontalSpacing = DensityUtil.dip2px(12);
		mVgIcon.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		llContent.addView(mVgIcon);
		mListView.addHeaderView(llContent);
	}

	/**
	 * Clears the chips and hides the group when the list is empty. It stops at the first null
	 * entry, so for [a, null, b] only a is shown.
	 */
	private void updateBugIntro(List<BuyRecomm> buy_intro) {
		mVgIcon.removeAllViewsInLayout();
		final List<BuyRecomm> buyRecommList = buy_intro;
		if (!CollectionUtil.isEmpty(buyRecommList)) {
			mVgIcon.setVisibility(View.VISIBLE);
		} else {
			mVgIcon.setVisibility(View.GONE);
			return;
		}
		for (int i = 0; i < CollectionUtil.size(buyRecommList); i++) {

			final BuyRecomm data = buyRecommList.get(i);
			if (null == data) {
				return;
			} else {
				View v = createSubItemView(data);
				mVgIcon.addView(v, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * Clicking logs an event, then opens the item's URL when it has one, otherwise the deal list
	 * for its tag. With neither, only the event is sent.
	 */
	private View createSubItemView(final BuyRecomm data) {
		View subView = ViewUtil.inflateLayout(R.layout.item_search_hothistory_grid_subitem);
		TextView tvsub = (TextView) subView.findViewById(R.id.tvSubItem);
		tvsub.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_green);
		tvsub.setText(data.getTitle());
		tvsub.setTextColor(tvsub.getResources().getColor(R.color.qa_text_green));
		tvsub.setSingleLine(true);
		tvsub.setEllipsize(TextUtils.TruncateAt.END);
		subView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onUmengEvent("destination_featureclick", data.getTitle());// 考虑统计
				if (TextUtil.isNotEmpty(data.getUrl())) {
					ActivityUrlUtil.startActivityByHttpUrl(MainDestActivity.this, data.getUrl());
				} else {
					if (TextUtil.isNotEmpty(data.getTag())) {
						DealListActivity.startActivityByCategoryId(MainDestActivity.this, data.getTag());
					}
				}
			}
		});
		return subView;
	}

	@Override
	protected com.ixletro.http.volley.Request<List<DestCategory>> getRequest() {
		return QyerReqFactory.newGet(HttpApi.URL_GET_ALL_COUNTRY, DestCategory.class,
				DestHtpUtil.getDestAllParams(), DestHtpUtil.getBaseHeader());
	}

	@Override
	protected boolean invalidateContent(List<DestCategory> result) {
		// An empty or null result returns false and leaves both panes and the stored categories
		// unchanged.
		if (!CollectionUtil.isEmpty(result)) {
			mDestAllCategory = result;
			mContinentAdapter.setData(result);
			mContinentAdapter.notifyDataSetChanged();

			if ("热门城市".equals(result.get(0).getTagname())) {
				mIsHotTab = true;
			}
			List<Dest> list = LatestVisitDesUtil.getLatestVisitList();
			if (list == null) {
				list = new ArrayList<Dest>();
			}
			mAdapter.setmLatestVistList(list, true);
			// Keeps the selection inside the new list; for example, position 5 with 4 returned
			// categories falls back to 0.
			if (continentPosition >= result.size()) {
				continentPosition = 0;
			}
			mAdapter.setAllData(getDestCategory(continentPosition));

			// The adapter is attached only here, after the header view, and reattached on every
			// successful load.
			mListView.setAdapter(mAdapter);
			// The clamp above makes getDestCategory return an element of the non-empty result just
			// stored.
			updateBugIntro(getDestCategory(continentPosition).getTagdata().getBuy_intro());
			mAdapter.notifyDataSetChanged();
			return true;
		}
		return false;
	}

	/**
	 * Returns null when no categories are stored; otherwise selectedPos must be a valid index.
	 */
	private DestCategory getDestCategory(int selectedPos) {
		return !CollectionUtil.isEmpty(mDestAllCategory) ? mDestAllCategory.get(selectedPos) : null;
	}

	/**
	 * Flag 1 opens the country page and any other value opens the city page. The analytics event
	 * depends on mIsHotTab, and the country path sends an extra event outside the hot tab.
	 */
	private void openDetailPage(final int flag, final String id, final String info) {
		if (flag == 1) {
			if (!mIsHotTab) {
				onUmengEvent("Place_Region_Country");
			}
			onUmengEvent("Country", info);
			CountryDetailActivity.startActivity(this, id + "");
		} else {
			if (mIsHotTab) {
				onUmengEvent("Place_Hot_City");
			} else {
				onUmengEvent("Place_Region_City");
			}
			CityDetailActivity.startActivity(this, id + "");
		}
	}

	/**
	 * Left-pane adapter. Its rows compare their position with the outer continentPosition, so it
	 * must be notified whenever that field changes.
	 */
	private class ContinentAdapter extends ExAdapter<DestCategory> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new DataHolder();
		}

		private class DataHolder extends ExViewHolderBase {
			private TextView textView;
			private RelativeLayout mRlRootDiv ;

			@Override
			public int getConvertViewRid() {
				return R.layout.item_deal_pop_selected_simple_text;
			}

			@Override
			public void initConvertView(View convertView) {
				mRlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlRootDiv);
				textView = ((TextView) convertView.findViewById(R.id.textview1));
				textView.setTextColor(textView.getResources().getColor(R.color.qa_text_title));
				textView.setPadding(DensityUtil.dip2px(6), 0, 0, 0);
			}

			@Override
			public void invalidateConvertView() {
				DestCategory destCategory = getItem(mPosition);
				textView.setText(destCategory.getTagname());

				// The selected row gets a white background and green text, and other rows get a
				// gray background and title colour. Both are set on every bind because convert
				// views are reused.
				if (mPosition == continentPosition) {
					mRlRootDiv.setBackgroundResource(android.R.color.white);
					textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
				}else {
					mRlRootDiv.setBackgroundResource(R.color.ql_dst_pop_bg_gray);
					textView.setTextColor(textView.getResources().getColor(R.color.qa_text_title));
				}

			}
		}
	}

}
