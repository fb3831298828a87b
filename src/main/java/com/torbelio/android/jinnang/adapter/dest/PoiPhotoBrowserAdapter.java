/*
 * Pages through photos. Each page is a draggable photo view loaded from the photo's pic670 URL.
 * Taps, drag-to-exit gestures and changes of the current page are forwarded to one optional
 * PhotoItemClickListener. The listener is checked when each event happens, so it can be set or
 * replaced after the pages exist.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.photoview.OnPhotoTapListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiPhoto;
import com.torbelio.android.jinnang.view.QaDragPhotoView;

/**
 * 
 * 用作poi列表图片展示
 * @filename PoiPhotoBrowserAdapter.java
 */
@Deprecated
public class PoiPhotoBrowserAdapter extends ExPagerAdapter<PoiPhoto> {

	private PhotoItemClickListener	mPhotoItemClickListener;

	@Override
	protected View getItem(ViewGroup parent, final int position) {
		// A fresh layout is inflated for every page. The page's position is captured for its tap
		// callback.
		View rootLayout = ViewUtil.inflateLayout(R.layout.item_public_photo_item_detail2);
		QaDragPhotoView photoView = (QaDragPhotoView) rootLayout.findViewById(R.id.photoView);
		photoView.setPhotoUri(getItem(position).getPic670());
		photoView.setOnPhotoTapListener(new OnPhotoTapListener() {

			@Override
			public void onPhotoTap(ImageView view, float x, float y) {
				if (mPhotoItemClickListener != null) {
					mPhotoItemClickListener.onPhotoItemtClick(position);
				}
			}
		});
		photoView.setOnExitListener(new QaDragPhotoView.OnExitListener() {

			@Override
			public void onExit(QaDragPhotoView view, float x, float y, float dx, float dy) {
				if (mPhotoItemClickListener != null) {
					mPhotoItemClickListener.onDragPhotoExit(view, x, y, dx, dy);
				}
			}
		});
		return rootLayout;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The base class handles the page change first. The listener is then told only when the
		// page object is non-null.
		super.setPrimaryItem(container, position, object);
		if (object != null && mPhotoItemClickListener != null) {
			mPhotoItemClickListener.onPrimaryItem(container, position, object);
		}
	}

	public void setOnPhotoItemClickListener(PhotoItemClickListener listener) {
		this.mPhotoItemClickListener = listener;
	}

	public interface PhotoItemClickListener {

		public void onPhotoItemtClick(int position);

		/**
		 * 拖动退出监听
		 * @param view
		 * @param x
		 * @param y
		 * @param dx
		 * @param dy
		 */
		public void onDragPhotoExit(QaDragPhotoView view, float x, float y, float dx, float dy);

		/**
		 * 子项被选中回调
		 * @param container
		 * @param position
		 * @param object
		 */
		public void onPrimaryItem(ViewGroup container, int position, Object object);
	}
}
