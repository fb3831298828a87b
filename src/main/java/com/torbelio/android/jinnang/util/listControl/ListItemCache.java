/*
 * Holds view-holder caches for list rows. Each cache wraps one inflated row view and resolves a
 * child widget with findViewById the first time it is requested. The result is kept so later calls
 * skip the lookup. CountryItemCache covers a country row; JnItemCache covers a JinNang row.
 * JnItemCache also records the data position and the country group/child pair currently bound to
 * the row.
 */
package com.torbelio.android.jinnang.util.listControl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

public class ListItemCache {

	/** 国家列表项的控件缓存 */
	public static class CountryItemCache {
		/**
		 * The row view given at construction; every lookup searches under it, so it must be the
		 * inflated country item layout.
		 */
		private View mBaseView;
		private TextView mTvName;
		private View mDivider;

		public CountryItemCache(View v) {
			mBaseView = v;
		}

		public TextView getTvName() {
			// A null field means not yet looked up. If the id is missing from the layout,
			// findViewById returns null and the search repeats on every call.
			if (mTvName == null) {
				mTvName = (TextView) mBaseView.findViewById(R.id.country_item_name);
			}
			return mTvName;
		}

		public View getDivider() {
			if (mDivider == null) {
				mDivider = mBaseView.findViewById(R.id.country_item_divider);
			}
			return mDivider;
		}
	}

	/**
	 * Every getter below uses the same lazy lookup, keyed by an id in the JinNang row layout.
	 * ListControl reads the button, size text, progress bar and progress text through it.
	 */
	public static class JnItemCache {

		private View mBaseView;
		private View mRootView;
		private ImageView mIvPic;
		private TextView mTvCountryName;
		private TextView mTvCityName;
		private TextView mTvDate;
		private TextView mTvCount;
		private ImageView mIvNew;
		private ImageView mIvUpdate;
		private View mLlBtn;
		private ProgressBar mPbDownload;
		private TextView mTvFileSize;
		private TextView mTvProgress;
		private LinearLayout mLlLeftPart;

		private int mBindIndex = -1;// 绑定的数据下标，默认值为-1

		/** 国家分组下标{group, child}，创建时重置为{-1，-1} */
		private int[] mCountryGroup = new int[2];

		public JnItemCache(View v) {
			mBaseView = v;
			// Both indices start at -1, so a fresh cache reports no country group until
			// setCountryGroup is called.
			setCountryGroup(-1, -1);
		}

		public int getBindIndex() {
			return mBindIndex;
		}

		public void setBindIndex(int index) {
			// The index is stored as given, with no range check.
			mBindIndex = index;
		}

		public View getRootView() {
			if (mRootView == null) {
				mRootView = mBaseView.findViewById(R.id.jn_list_root);
			}
			return mRootView;
		}

		public ImageView getIvPic() {
			if (mIvPic == null) {
				mIvPic = (ImageView) mBaseView.findViewById(R.id.jn_list_item_iv_humbnail);
			}
			return mIvPic;
		}

		public TextView getTvCountryName() {
			if (mTvCountryName == null) {
				mTvCountryName = (TextView) mBaseView.findViewById(R.id.jn_list_item_tv_countryName);
			}
			return mTvCountryName;
		}

		public TextView getTvCityName() {
			if (mTvCityName == null) {
				mTvCityName = (TextView) mBaseView.findViewById(R.id.jn_list_item_tv_cityName);
			}
			return mTvCityName;
		}

		public ProgressBar getPbDownload() {
			if (mPbDownload == null) {
				mPbDownload = (ProgressBar) mBaseView.findViewById(R.id.jn_list_item_pb_download);
			}
			return mPbDownload;
		}

		public TextView getTvDate() {
			if (mTvDate == null) {
				mTvDate = (TextView) mBaseView.findViewById(R.id.jn_list_item_tv_updatetime);
			}
			return mTvDate;
		}

		public TextView getTvCount() {
			if (mTvCount == null) {
				mTvCount = (TextView) mBaseView.findViewById(R.id.jn_list_item_tv_count);
			}
			return mTvCount;
		}

		public ImageView getIvNew() {
			if (mIvNew == null) {
				mIvNew = (ImageView) mBaseView.findViewById(R.id.jn_list_item_iv_new);
			}
			return mIvNew;
		}

		public ImageView getIvUpdate() {
			if (mIvUpdate == null) {
				mIvUpdate = (ImageView) mBaseView.findViewById(R.id.jn_list_item_iv_update);
			}
			return mIvUpdate;
		}

		/**
		 * Returned as a plain View; ListControl finds the button ImageView inside it by its own
		 * id.
		 */
		public View getLlBtn() {
			if (mLlBtn == null) {
				mLlBtn = mBaseView.findViewById(R.id.jn_list_item_download_btn);
			}
			return mLlBtn;
		}

		public LinearLayout getLlLeftPart() {
			if (mLlLeftPart == null) {
				mLlLeftPart = (LinearLayout) mBaseView.findViewById(R.id.jn_list_left_part);
			}
			return mLlLeftPart;
		}

		public TextView getTvFileSize() {
			if (mTvFileSize == null) {
				mTvFileSize = (TextView) mBaseView.findViewById(R.id.jn_list_item_file_size);
			}
			return mTvFileSize;
		}

		public TextView getTvProgress() {
			if (mTvProgress == null) {
				mTvProgress = (TextView) mBaseView.findViewById(R.id.jn_list_item_tv_progress);
			}
			return mTvProgress;
		}

		/**
		 * Writes into the same array instance that getCountryGroup hands out, so an array returned
		 * earlier sees the new values.
		 */
		public void setCountryGroup(int groupIdx, int childIdx) {
			mCountryGroup[0] = groupIdx;
			mCountryGroup[1] = childIdx;
		}

		/**
		 * Returns the internal array, not a copy: index 0 is the group and 1 the child. A caller's
		 * writes change this cache's state.
		 */
		public int[] getCountryGroup() {
			return mCountryGroup;
		}
	}

}
