/*
 * Shows a row of area tabs with a four-column grid under it that lists the blocks of the selected
 * tab. invalidateCountries builds one tab per bar, creates the grid and its adapter, and selects
 * the first tab. TabManager keeps the selected index, restyles every tab, resizes the grid
 * container to fit and swaps the grid's data. A tap on a grid cell is passed to
 * OnAreaClickListener with the cell position, view and block. An empty or null bar list only hides
 * the tab row.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.deal.category.CategoryCountryBarGridAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CategoryHotAreaBar;
import com.torbelio.android.jinnang.bean.deal.category.CategoryHotPoiBlock;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区 tabs 和对应的 gridview
 */
public class CommonAreaTabsWidget extends ExLayoutWidget {

	private LinearLayout	mLlCountryTabs;
	private FrameLayout		mFlCountriesContainer;

	private CategoryCountryBarGridAdapter mGridViewAdapter;

	private TabManager mTabManager;

	// 点击了某个地址条
	private OnAreaClickListener mOnAreaClickListener;

	/**
	 * The listener may be null; grid taps are then ignored.
	 */
	public CommonAreaTabsWidget(Activity activity, OnAreaClickListener onAreaClickListener) {
		super(activity);
		this.mOnAreaClickListener = onAreaClickListener;
	}

	@Override
	protected View onCreateView(Activity activity, Object... param) {
		View view = ViewUtil.inflateLayout(R.layout.view_category_common_area_tabs, null);
		mFlCountriesContainer = (FrameLayout) view.findViewById(R.id.flCountriedContainer);
		mLlCountryTabs = (LinearLayout) view.findViewById(R.id.llCountryTabs);
		return view;
	}

	/**
	 * Must run after onCreateView, since it fills the two containers found there.
	 */
	public void invalidateCountries(List<CategoryHotAreaBar> countryBars) {
		if (CollectionUtil.size(countryBars) == 0) {
			ViewUtil.goneView(mLlCountryTabs);
			return;
		} else {
			ViewUtil.showView(mLlCountryTabs);
		}

		mTabManager = new TabManager();
		GridView gridView = getItemGridView();
		mFlCountriesContainer.addView(gridView);
		mGridViewAdapter = new CategoryCountryBarGridAdapter(getActivity());
		mGridViewAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int postion, View view) {
				CategoryHotPoiBlock item = mGridViewAdapter.getItem(postion);
				if (item != null) {
					if (mOnAreaClickListener != null) {
						mOnAreaClickListener.onAreaClick(postion, view, item);
					}
				}
			}
		});
		gridView.setAdapter(mGridViewAdapter);

		for (int i = 0; i < CollectionUtil.size(countryBars); i++) {
			final CategoryHotAreaBar coutryBar = countryBars.get(i);
			View itemView = ViewUtil.inflateLayout(R.layout.item_category_city_fun_country_tab);
			// Width 0 with weight 1 gives each tab an equal share of the row.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams.weight = 1;
			itemView.setLayoutParams(layoutParams);
			final QaTextView tvTabName = (QaTextView) itemView.findViewById(R.id.tvTabName);
			tvTabName.setText(coutryBar.getTab_name());
			mLlCountryTabs.addView(itemView);

			// The loop index is copied into a final local so each tab's click listener selects its
			// own position.
			final int finalI = i;
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mTabManager.onTabSelect(finalI, coutryBar.getBlocks());
				}
			});
			mTabManager.mTabList.add(itemView);
		}
		// 默认选中
		mTabManager.onTabSelect(0, countryBars.get(0).getBlocks());
	}

	private GridView getItemGridView() {
		GridView gridView = new GridView(getActivity());
		gridView.setGravity(Gravity.CENTER);
		// Four columns; setGridViewHeight assumes the same count, so both must change together.
		gridView.setNumColumns(4);
		gridView.setHorizontalSpacing(DensityUtil.dip2px(10));
		gridView.setVerticalSpacing(DensityUtil.dip2px(10));
		gridView.setBackgroundColor(getActivity().getResources().getColor(R.color.white_normal));
		gridView.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(15), DensityUtil.dip2px(10), DensityUtil.dip2px(15));
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		gridView.setLayoutParams(layoutParams);
		return gridView;
	}

	/**
	 * Sets the container height to fit every row without scrolling. With 9 blocks, lines = (9 + 3)
	 * / 4 = 3, and the height is 3 row heights + 15dp + 15dp of padding + 2 × 10dp of spacing.
	 * With 0 blocks, lines is 0 and the sum comes to 30dp - 10dp = 20dp.
	 */
	private void setGridViewHeight(List<CategoryHotPoiBlock> listData) {
		int numColumns = 4;
		int lines = (CollectionUtil.size(listData) + numColumns - 1) / numColumns;
		View view = ViewUtil.inflateLayout(R.layout.item_category_city_fun_gridview);
		// Measures one sample cell with unspecified constraints to get its natural row height.
		view.measure(0, 0);
		int sumHeight = lines * view.getMeasuredHeight() + DensityUtil.dip2px(15) + DensityUtil.dip2px(15) + (lines - 1) * DensityUtil.dip2px
				(10);
		mFlCountriesContainer.getLayoutParams().height = sumHeight;
	}

	public interface OnAreaClickListener {
		/**
		 * 点击了某个地址条
		 */
		void onAreaClick(int position, View view, CategoryHotPoiBlock item);
	}

	private class TabManager {
		/**
		 * Starting at -1 lets the first selection, including position 0, pass the equality check.
		 */
		int			mCurrentSelecteIndex	= -1;
		List<View> mTabList	= new ArrayList<>();

		/**
		 * Reselecting the current tab is a no-op. The position must index mTabList.
		 */
		public void onTabSelect(int position, List<CategoryHotPoiBlock> grids) {
			if (position == mCurrentSelecteIndex) {
				return;
			}

			// Resets every tab to gray with its green marker hidden, then highlights only the
			// chosen tab.
			for (int i = 0; i < CollectionUtil.size(mTabList); i++) {
				View tabView = mTabList.get(i);
				QaTextView tvTabName = (QaTextView) tabView.findViewById(R.id.tvTabName);
				tvTabName.setTextColor(getActivity().getResources().getColor(R.color.ql_gray_normal));
				ViewUtil.goneView(tabView.findViewById(R.id.viewGreen));
			}

			View tab = mTabList.get(position);
			QaTextView tvTabName = (QaTextView) tab.findViewById(R.id.tvTabName);
			tvTabName.setTextColor(getActivity().getResources().getColor(R.color.green));
			ViewUtil.showView(tab.findViewById(R.id.viewGreen));

			mCurrentSelecteIndex = position;

			// 设置gridview的高度
			setGridViewHeight(grids);
			mGridViewAdapter.setData(grids);
			mGridViewAdapter.notifyDataSetChanged();
		}
	}
}
