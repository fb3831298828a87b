/*
 * Shows nearby hotels as rows with a name, a star label, the lowest price with its currency, a
 * distance and a picture. createConvertView inflates the row and caches its views in a ViewHolder
 * tag, and freshConvertView fills them for a position. Pictures load through the adapter's
 * AsyncImageLoader. A cached drawable is shown directly, and otherwise a default icon is shown
 * until the callback sets the loaded image, provided the view is still tagged with the same URL.
 * The row background marks only the last row, or a single row, as the bottom of the list.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.poi.data.PoiNearHotel;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;

import java.util.List;

public class PoiHotelAdapter extends CustomizeAdapter<PoiNearHotel> {

	private AsyncImageLoader mAsyncImageLoader;

	public PoiHotelAdapter(Context context,List<PoiNearHotel> list) {
		super(context,list);

		mAsyncImageLoader = new AsyncImageLoader();
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
	}

	@Override
	protected View createConvertView(int position, ViewGroup parent) {

		View convertView = null;
		ViewHolder viewHolder = null;
		
		// Inflated with a null root, so root layout_* attributes in the XML are ignored.
		convertView = getLayoutInflater().inflate(com.torbelio.android.jinnang.R.layout.poi_item_near_hotel,null);
		viewHolder = new ViewHolder();
		viewHolder.mRootView = convertView.findViewById(R.id.poi_hotel_item_root);
		viewHolder.mTvHotelName = (TextView) convertView.findViewById(R.id.tvHotelName);
		viewHolder.mTvHotelStar = (TextView) convertView.findViewById(R.id.tvHotelStar);
		viewHolder.mTvHotelLowerPrice = (TextView) convertView.findViewById(R.id.tvHotelLowerPrice);
		viewHolder.mTvCurrencyCode = (TextView) convertView.findViewById(R.id.tvCurrencyCode);
		viewHolder.mTvHotelDistance = (TextView) convertView.findViewById(R.id.tvHotelDistance);
		viewHolder.mIvHotelIcon = (ImageView) convertView.findViewById(R.id.ivHotelIcon);
		// freshConvertView relies on this tag to recover the holder.
		convertView.setTag(viewHolder);

		return convertView;
	}


	@Override
	protected void freshConvertView(int position, View convertView, ViewGroup parent) {
		final PoiNearHotel hotel = getItem(position);
		final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		
		viewHolder.mTvHotelName.setText(hotel.getChineseName());
		viewHolder.mTvHotelLowerPrice.setText(String.valueOf(hotel.getLowerPrice()));
		// The price and the currency are split across two views. For price 300 and code CNY the
		// rows read "300" and " CNY起".
		viewHolder.mTvCurrencyCode.setText(" " + hotel.getCurrencyCode() + "起");
		viewHolder.mTvHotelStar.setText(hotel.getChineseStar());
		// The distance is shown with a metre suffix, so 250 becomes "250m".
		viewHolder.mTvHotelDistance.setText(String.valueOf(String.valueOf(hotel.getDistance()) + "m"));

		final ImageView iv = viewHolder.mIvHotelIcon;
		// The tag lets the asynchronous callback detect that a recycled row now belongs to another
		// hotel.
		iv.setTag(hotel.getPic());

		Drawable vm = mAsyncImageLoader.asyncImageLoad(hotel.getPic(), new AsyncImageLoader.ImageCallback() {

			@Override
			public void onImageLoaded(String imagePath, Drawable vm) {

				// The loaded image is applied only if the row still shows the same picture URL and
				// a drawable arrived.
				if ((imagePath.equals(iv.getTag())) && vm != null) {
					iv.setImageDrawable(vm);
				}
			}
		});
		if (vm != null) {
			viewHolder.mIvHotelIcon.setImageDrawable(vm);
		} else {
			// The placeholder also clears any image left over from the row's previous use.
			viewHolder.mIvHotelIcon.setImageResource(R.drawable.icon_user_head_def);
		}
		
		if(getCount() == 1) {
			// A lone row and the last row share the bottom background. Every other row, including
			// the first, uses the middle one.
			viewHolder.mRootView.setBackgroundResource(R.drawable.jn_list_item_bg_down_selector);
		} else if(position == getCount() -1) {
			viewHolder.mRootView.setBackgroundResource(R.drawable.jn_list_item_bg_down_selector);
		} else {
			viewHolder.mRootView.setBackgroundResource(R.drawable.jn_list_item_bg_mid_selector);
		}
	}
	
	/**
	 * Holds the row's child views so binding avoids repeated findViewById lookups.
	 */
	private final class ViewHolder {

		public View mRootView;
		public ImageView mIvHotelIcon;
		public TextView mTvHotelName;
		public TextView mTvHotelStar;
		public TextView mTvHotelLowerPrice;
		public TextView mTvCurrencyCode;
		public TextView mTvHotelDistance;
	}
}
