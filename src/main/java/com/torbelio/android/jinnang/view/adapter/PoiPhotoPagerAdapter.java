/*
 * Supplies a ViewPager with zoomable full photos. One page view per picture is inflated up front
 * by createPageItemView and kept in mListViews. Both mListViews and mPoiPicListInfo are indexed by
 * page position, so they must stay the same length and order. instantiateItem attaches a page,
 * tags its ImageViewTouch with the 670 URL and loads the image. A spinner shows while the download
 * runs. destroyItem detaches the page, asks the loader to destroy that URL's drawable and unhooks
 * the drawable from the view. getCount follows mListViews alone.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.poi.data.PoiPic;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.view.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

public class PoiPhotoPagerAdapter extends PagerAdapter{
	private static final String TAG = "PoiPhotoPagerAdapter";
	private List<PoiPic> mPoiPicListInfo;
	private Context mContext;

	private AsyncImageLoader mAsyncImageLoader;

	/**
	 * Page views, one per picture, reused every time a position is instantiated again.
	 */
	private ArrayList<View> mListViews;

	public ArrayList<View> geListView() {
		return mListViews;
	}

	/**
	 * Replacing this list changes getCount, so it must still match mPoiPicListInfo index for
	 * index.
	 */
	public void setArrayListView(ArrayList<View> mListView) {
		this.mListViews = mListView;
	}

	public List<PoiPic> getmPoiPicListInfo() {
		return mPoiPicListInfo;
	}

	public void setmPoiPicListInfo(List<PoiPic> mPoiPicListInfo) {
		this.mPoiPicListInfo = mPoiPicListInfo;
	}

	/**
	 * Appends one inflated page per picture and ignores a null list. It does not touch
	 * mPoiPicListInfo, so that list must also gain the matching pictures before those pages are
	 * shown.
	 */
	public void createPageItemView(List<PoiPic> mAddPoiPicListInfo) {
		if (mAddPoiPicListInfo != null) {
			if (mListViews == null) {
				mListViews = new ArrayList<View>();
			}

			for (int index = 0; index < mAddPoiPicListInfo.size(); index++) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				ViewGroup viewGroup = (ViewGroup) inflater.inflate(
						com.torbelio.android.jinnang.R.layout.image_item, null);

				// Each page is expected to have an ImageViewTouch as child 0 and a loading view,
				// because instantiateItem and destroyItem cast and look them up.
				mListViews.add(viewGroup);
			}
		}
	}

	public PoiPhotoPagerAdapter(Context context, List<PoiPic> mListPoipicInfo) {
		this.mContext = context;
		this.mPoiPicListInfo = mListPoipicInfo;
		mListViews = new ArrayList<View>();

		mAsyncImageLoader = new AsyncImageLoader(2);
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());

		// A null picture list leaves mListViews empty, giving a count of 0.
		createPageItemView(this.mPoiPicListInfo);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		if (mListViews == null) {
			return;
		}

		ViewGroup wrapView = (ViewGroup) mListViews.get(position);
		container.removeView(mListViews.get(position));
		ImageViewTouch mImageViewTouch = (ImageViewTouch) wrapView
				.getChildAt(0);

		// This URL was set as the tag in instantiateItem, so the loader frees the image this page
		// displayed.
		String imageUrl = (String) mImageViewTouch.getTag();
		boolean destory = mAsyncImageLoader.destroyDrawable(imageUrl);

		QyerLog.d(TAG + "destroyItem-----------------position------->" + position);
		QyerLog.d(TAG + "destroyItem---------------destory--------->" + destory);

		Drawable mDrawable = mImageViewTouch.getDrawable();

		if (mDrawable != null) {

			QyerLog.d(TAG + "destroyItem--(drawable != null)---------------object------->" + String.valueOf(object.getClass()));
			// Clearing the callback stops the drawable from holding on to or invalidating the
			// detached view.
			mDrawable.setCallback(null);

			mImageViewTouch.unscheduleDrawable(mDrawable);
		}
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {

		return mListViews == null ? 0 : mListViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// mListViews is null only after setArrayListView(null), since the constructor always
		// creates it.
		if (mListViews == null) {
			return null;
		}

		final PoiPic mPoiPic = mPoiPicListInfo.get(position);

		final ViewGroup wrapView = (ViewGroup) mListViews.get(position);

		final ImageViewTouch mImageViewTouch = (ImageViewTouch) wrapView
				.getChildAt(0);

		final View progressBar = wrapView
				.findViewById(com.torbelio.android.jinnang.R.id.image_item_loading);

		// The cached page view itself is added, so a position that is shown again reuses the same
		// view.
		container.addView(mListViews.get(position), 0);
		mImageViewTouch.setMinZoom(0.8F);
		mImageViewTouch.setTag(mPoiPic.getPic670());

		Drawable mDrawable = mAsyncImageLoader.asyncImageLoad(
				mPoiPic.getPic670(), new AsyncImageLoader.ImageCallback() {

					@Override
					public void onImageLoaded(String imagePath, Drawable vm) {

						if ((imagePath.equals((String) mImageViewTouch
								.getTag())) && vm != null) {

							BitmapDrawable mBitmapDrawable = (BitmapDrawable) vm;
							Bitmap mBitmap = mBitmapDrawable.getBitmap();

							mImageViewTouch.setImageBitmap(mBitmap, true, null, 8.0F);
							progressBar.setVisibility(View.GONE);
						}
					}
				});

		// The spinner stays visible until the callback hides it once the image arrives.
		if (mDrawable == null) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
			mImageViewTouch.setImageDrawable(mDrawable);
		}

		// The page view itself is the key object, which isViewFromObject checks by identity.
		return mListViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {

		// No pager state is saved or restored, so pages are rebuilt from the lists.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}
}
