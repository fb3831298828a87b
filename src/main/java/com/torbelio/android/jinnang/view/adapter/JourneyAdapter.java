/*
 * Shows the journeys held in the shared DataMgr journey list as rows of title, update time, a
 * day-and-expense line and a picture. Each row view is inflated once and reused; an ItemCache kept
 * in its tag looks up and keeps the child views. Pictures go through AsyncImageLoader, which
 * caches files in the bitmap cache directory and may answer later through a callback. Each row's
 * background is picked from its position, so the first, middle, last and only rows get different
 * selectors.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JourneyData;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;

public class JourneyAdapter extends BaseAdapter {

	private final static String TAG = JourneyAdapter.class.getSimpleName();
	private LayoutInflater mInflater;
	protected AsyncImageLoader mAsyncImageLoader;

	public JourneyAdapter(Activity aty) {
		mInflater = aty.getLayoutInflater();
		// Loader is built once per adapter, so every row shares its memory and disk cache.
		mAsyncImageLoader = new AsyncImageLoader(3);
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
	}

	@Override
	public int getCount() {
		// Reads the live list on each call; getView indexes the same list, so the two stay in step
		// only while the list is not changed between a count and a redraw.
		return DataMgr.getInstance().getJourneyDatas().size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the index itself, boxed, rather than the JourneyData at that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ItemCache vc;
		// A recycled row already carries its ItemCache in the tag, so only a fresh inflate needs a
		// new one.
		if (rowView == null) {
			rowView = mInflater.inflate(R.layout.journey_item, null);
			vc = new ItemCache(rowView);
			rowView.setTag(vc);
		} else {
			vc = (ItemCache) rowView.getTag();
		}
		JourneyData tmpJourneyData = DataMgr.getInstance()
				.getJourneyDatas().get(position);

		vc.getTvTitle().setText(
				tmpJourneyData.getValue(JourneyData.TJourneyAttr.ETitle));
		vc.getTvUpdateTime().setText(
				tmpJourneyData.getValue(JourneyData.TJourneyAttr.EUpdateTime));
		// With no expense the line holds only the day count and the day suffix; otherwise the
		// expense and the currency suffix follow.
		if (TextUtils.isEmpty(tmpJourneyData
				.getValue(JourneyData.TJourneyAttr.EExpense))) {
			vc.getTvContent().setText(
					tmpJourneyData.getValue(JourneyData.TJourneyAttr.ETotalDay)
							+ "天");
		} else {
			vc.getTvContent().setText(
					tmpJourneyData.getValue(JourneyData.TJourneyAttr.ETotalDay)
							+ "天, 花费"
							+ tmpJourneyData
									.getValue(JourneyData.TJourneyAttr.EExpense) + "元");
		}
		setPic(vc, tmpJourneyData);

		// Example with three rows: position 0 gets the up selector, 1 the mid one, 2 the down one;
		// a single row gets the plain selector.
		int count = getCount();
		if (count == 1) {
			vc.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_selector);
		} else if (position == 0) {
			// top
			vc.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_up_selector);
		} else if (position == count - 1) {
			// down
			vc.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_down_selector);
		}
		else {
			// mid
			vc.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_mid_selector);
		}
		return rowView;
	}

	protected void setPic(final ItemCache vc, JourneyData tmpJourneyData) {
		try {
			final ImageView iv = vc.getIv();
            String strImgUrl = tmpJourneyData.getValue(JourneyData.TJourneyAttr.EPicUrl);
            // The URL is stored on the view before loading so a late callback can tell whether
            // this view has since been reused for another row.
            iv.setTag(strImgUrl);

            Drawable tmpDrawable = mAsyncImageLoader.asyncImageLoad(strImgUrl, new AsyncImageLoader.ImageCallback() {
				@Override
				public void onImageLoaded(String imagePath, Drawable drawable) {
					// Drops results for a URL the view no longer shows, and null drawables.
					if (iv.getTag().equals(imagePath) && drawable != null) {
						iv.setImageDrawable(drawable);
					}
				}
			});
            // A non-null return means the image was ready at once; otherwise the default picture
            // stands until the callback arrives.
            if (tmpDrawable != null) {
            	iv.setImageDrawable(tmpDrawable);
			}
            else {
				iv.setImageResource(R.drawable.journey_default_pic);
            }
		} catch (Exception e) {
			QyerLog.e(TAG, "Exception = ", e);
		}
	}

	/**
	 * Each getter finds its child view on first use and keeps it, so lookups happen once per
	 * inflated row.
	 */
	private class ItemCache {
		private View mRootView;
		private ImageView mIv;
		private TextView mTvTitle, mTvUpdateTime, mTvContent;
		private View mBaseView;

		public ItemCache(View v) {
			mBaseView = v;
		}

		public View getRootView() {
			if (mRootView == null) {
				mRootView = mBaseView.findViewById(R.id.journet_item_layout_root);
			}
			return mRootView;
		}

		public ImageView getIv() {
			if (mIv == null) {
				mIv = (ImageView) mBaseView.findViewById(R.id.journey_item_iv);
			}
			return mIv;
		}

		public TextView getTvTitle() {
			if (mTvTitle == null) {
				mTvTitle = (TextView) mBaseView.findViewById(R.id.journey_item_title);
			}
			return mTvTitle;
		}

		public TextView getTvUpdateTime() {
			if (mTvUpdateTime == null) {
				mTvUpdateTime = (TextView) mBaseView.findViewById(R.id.journey_item_update_time);
			}
			return mTvUpdateTime;
		}

		public TextView getTvContent() {
			if (mTvContent == null) {
				mTvContent = (TextView) mBaseView.findViewById(R.id.journey_item_content);
			}
			return mTvContent;
		}
	}
}
