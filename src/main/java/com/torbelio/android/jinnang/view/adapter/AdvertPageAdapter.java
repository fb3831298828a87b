/*
 * Builds ViewPager pages from a list of AD entries, each showing an image loaded asynchronously
 * and a progress bar until the image arrives. instantiateItem first looks for a pager child tagged
 * with the page position and returns it; only if none is found does it inflate a page and add it
 * to the pager. destroyItem removes nothing, so a page stays in the pager once created. Taps on a
 * page go to the optional OnPageClickListener, taps on the check button open the ad link as an
 * ACTION_VIEW Uri, and release forwards to the image loader.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.entity.AD;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;

import java.util.List;

public class AdvertPageAdapter extends PagerAdapter {
	private LayoutInflater mLayoutInflater;
	private Context context;
	private List<AD> mData;
	private OnPageClickListener mOnPageClickLisn;
	private AsyncImageLoader mAsyncImageLoader;

	/**
	 * 用于实例化AdvertPageAdapter，同时初始化图片异步加载类AsyncImageLoader
	 * @param context
	 */
	public AdvertPageAdapter(Context context) {
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
		
		mAsyncImageLoader=new AsyncImageLoader();
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
	}

	/**
	 * 用于实例化AdvertPageAdapter，同时初始化图片异步加载类AsyncImageLoader
	 * 并且传入后台数据进行适配
	 * @param context
	 * @param advList
	 */
	public AdvertPageAdapter(Context context, List<AD> advList) {
		this(context);
		mData = advList;
	}

	@Override
	public int getCount() {
		// The single-argument constructor leaves mData null, which yields zero pages.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as the key, so identity comparison is
		// enough.
		return arg0 == arg1;
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(View pagerView, int position) {
		ViewGroup vg = (ViewGroup) pagerView;
		View view = null;
		for (int i = 0; i < vg.getChildCount(); i++) {
			View child = vg.getChildAt(i);
			// The position is kept as an Integer under the R.id.ivAdvert key; a child without that
			// tag reads as null and does not match.
			if (Integer.valueOf(position).equals(child.getTag(R.id.ivAdvert))) {
				view = child;
				break;
			}
		}
		if (view == null) {
			view = createConvertView(position, view, pagerView);
			view.setTag(R.id.ivAdvert, position);
			((ViewPager) pagerView).addView(view);
		} else {
			// Returns the found page as it is, without binding the ad again.
			view = freshConvertView(position, view);
		}
		return view;
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {

	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}
	
	private void startUriActivity(String uriStr) {
		try {
			Uri uri = Uri.parse(uriStr);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Any failure in parsing the link or starting the activity, such as no app handling
			// the Uri, is caught, so the tap simply does nothing.
			context.startActivity(intent);
		} catch (Exception e) {//Uri解析错误
		}
	}
	
	private View freshConvertView(int position, View convertView) {
		return convertView;
	}

	private View createConvertView(int position, View convertView, View pagerView) {
		convertView = mLayoutInflater.inflate(R.layout.advert_item, null);
		AD advert = mData.get(position);
		final ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.pbLoading);
		final ImageView iv = (ImageView) convertView.findViewById(R.id.ivAdvert);
		final Button btn = (Button) convertView.findViewById(R.id.mBtnCheck);
		// The page's plain tag carries the ad link, so an OnPageClickListener can read it from the
		// clicked view.
		convertView.setTag(advert.getAd_link());
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnPageClickLisn != null) {
					mOnPageClickLisn.onPageClick(v);
				}
			}
		});
		
		mAsyncImageLoader.asyncImageLoad(advert.getAd_img(), new AsyncImageLoader.ImageCallback() {
			
			@Override
			public void onImageLoaded(String imagePath, Drawable drawable) {
				// With a null drawable the progress bar keeps spinning and the image stays empty.
				if(drawable!=null){
					pb.setVisibility(View.INVISIBLE);
					iv.setImageDrawable(drawable);
				}
			}
		});
		
		String url=advert.getAd_link();
		// A null or empty link hides the button with GONE, so it takes no space.
		if (TextUtils.isEmpty(url)) {
			btn.setVisibility(View.GONE);
		}else{
			btn.setVisibility(View.VISIBLE);
			// The link rides on the button's tag and is read back in the click handler.
			btn.setTag(advert.getAd_link());
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//点击事件执行跳转
					startUriActivity((String) v.getTag());
				}
			});
		}
		return convertView;
	}

	public void setOnPageClickListener(OnPageClickListener lisn) {
		// The listener is read when a page is tapped, so it can be set after pages exist.
		mOnPageClickLisn = lisn;
	}
	
	/**
	 * 释放异步资源
	 */
	public void release(){
		if (mAsyncImageLoader != null) {
			mAsyncImageLoader.release();
		}
	}

	public interface OnPageClickListener {
		public void onPageClick(View v);
	}
}
