/*
 * Turns a list of photo URL strings into pager pages, each holding one photo view that can be
 * tapped or dragged away. The pager calls getItem(container, position) to build each page, and the
 * primary-page callback reports which page is current. All three user-facing events go to one
 * optional PhotoItemClickListener. That listener field is read when each event fires rather than
 * when the page is built, so setting it after pages exist still takes effect.
 */
package com.torbelio.android.jinnang.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.photoview.OnPhotoTapListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaDragPhotoView;

public class CityPhotoBrowserAdapter extends ExPagerAdapter<String> {

	private PhotoItemClickListener	photoItemClickListener;

	/**
	 * Builds a fresh page every time it is called, with no view reuse; the pager owns the returned
	 * view.
	 */
	@Override
	protected View getItem(ViewGroup container, final int position) {
		View inflate = ViewUtil.inflateLayout(R.layout.item_public_photo_item_detail2);
		QaDragPhotoView mPhotoView = (QaDragPhotoView) inflate.findViewById(R.id.photoView);

		// The single-argument overload returns the URL string stored at this position in the
		// adapter's data list.
		final String cityPhoto = getItem(position);
		// The literal "670" is appended straight onto the stored URL, with no separator, to form
		// the URI that gets loaded.
		mPhotoView.setPhotoUri(cityPhoto + "670");

		mPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {

			@Override
			public void onPhotoTap(ImageView view, float x, float y) {
				if (photoItemClickListener != null) {
					// Position is captured when the page is built, so a tap always reports the
					// index this page was created for.
					photoItemClickListener.onPhotoItemClick(position);
				}
			}
		});

		mPhotoView.setOnExitListener(new QaDragPhotoView.OnExitListener() {

			@Override
			public void onExit(QaDragPhotoView view, float translateX, float translateY, float w, float h) {
				if (photoItemClickListener != null) {
					photoItemClickListener.onDragPhotoExit(view, translateX, translateY, w, h);
				}
			}
		});
		return inflate;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Forwards only when the pager supplied a page object and a listener is currently set; the
		// superclass call runs first in every case.
		if (object != null && photoItemClickListener != null) {
			photoItemClickListener.onPrimaryItem(container, position, object);
		}
	}

	public void setOnPhotoItemClickListener(PhotoItemClickListener photoItemClickListener) {
		this.photoItemClickListener = photoItemClickListener;
	}

	public interface PhotoItemClickListener {

		void onPhotoItemClick(int position);

		void onDragPhotoExit(QaDragPhotoView view, float translateX, float translateY, float w, float h);

		void onPrimaryItem(ViewGroup container, int position, Object object);
	}

}
