/*
 * Binds a list of HotelGreatPrices to rows that show a hotel's names, score, area, tags, sale
 * price and struck-through original price beside a photo. The adapter only supplies a new
 * ViewHolder. The holder inflates item_hotel_city_price and sizes the photo and price panel once
 * in initConvertView, then fills them from the current item in invalidateConvertView. The photo
 * listener and the nested PaletteListener share the holder's item field. When an item has no photo
 * color yet, the bitmap is held back and a Palette is generated from it. The color is stored on
 * the item, and the panel and photo are refreshed if the row still shows that item.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.palette.graphics.Palette;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelGreatPrices;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.AutoTagTextView;

/**
 * 特价酒店
 */
public class HotelGreatPriceAdapter extends ExAdapter<HotelGreatPrices> implements QaDimenConstant {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		// Position is ignored; each call builds a fresh holder that binds its row later through
		// mPosition.
		return new ViewHolder();
	}

	private class ViewHolder extends ExViewHolderBase {

		/**
		 * Item currently bound to this row, reassigned on every bind and read by the image
		 * listener and PaletteListener.
		 */
		HotelGreatPrices		item;
		private TextView		tvHotelCnName;
		private TextView		tvHotelEnName;
		private TextView		tvHotelRanking;
		private TextView		tvHotelStar;
		private TextView		tvHotelArea;
		private TextView		tvHotelDiscount;
		private AsyncImageView	aivHotelPhoto;
		private TextView		tvEditorRecommends;
		private View			rlHotelPriceDiv;
		private TextView		tvHotelPrice;
		private TextView		tvHotelExPrice;
		private AutoTagTextView	acvgHotelTagsDiv;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_hotel_city_price;
		}

		@Override
		public void initConvertView(View convertView) {
			tvHotelCnName = (TextView) convertView.findViewById(R.id.tvHotelCnName);
			tvHotelEnName = (TextView) convertView.findViewById(R.id.tvHotelEnName);
			tvHotelRanking = (TextView) convertView.findViewById(R.id.tvHotelRanking);
			tvHotelStar = (TextView) convertView.findViewById(R.id.tvHotelStar);
			tvHotelArea = (TextView) convertView.findViewById(R.id.tvHotelArea);
			tvHotelDiscount = (TextView) convertView.findViewById(R.id.tvHotelDiscount);
			aivHotelPhoto = (AsyncImageView) convertView.findViewById(R.id.aivHotelPhoto);
			tvEditorRecommends = (TextView) convertView.findViewById(R.id.tvEditorRecommends);
			rlHotelPriceDiv = convertView.findViewById(R.id.rlHotelPriceDiv);
			tvHotelPrice = (TextView) convertView.findViewById(R.id.tvHotelPrice);
			tvHotelExPrice = (TextView) convertView.findViewById(R.id.tvHotelExPrice);
			acvgHotelTagsDiv = (AutoTagTextView) convertView.findViewById(R.id.llHotelTagsDiv);

			// Set once when the view is created, so every later bind shows the original price
			// struck through without resetting it.
			tvHotelExPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			// The photo and price panel share one row of height width*5/14; with a width of 700 px
			// the height is 250, the photo gets 700*2/3 = 466 and the panel 700/3 = 233, so
			// integer division can leave a pixel unused.
			int aivWdith = SCREEN_WIDTH - DP_16_PX;
			int aivHeight = aivWdith * 5 / 14;
			LinearLayout.LayoutParams layoutParams;
			LinearLayout.LayoutParams layoutParams2;
			layoutParams = new LinearLayout.LayoutParams(aivWdith / 3, aivHeight);
			layoutParams2 = new LinearLayout.LayoutParams(aivWdith * 2 / 3, aivHeight);

			aivHotelPhoto.setLayoutParams(layoutParams2);
			rlHotelPriceDiv.setLayoutParams(layoutParams);

			aivHotelPhoto.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
				@Override
				public Bitmap onImageLocalBitmap(String imageUri, Bitmap b) {
					// No color yet: extract it from the photo first, the image is shown again once it is known
					if (b != null && item.getPhotoRgb() == 0) {
						// The listener keeps the item as it is now, so a later rebind of this
						// holder to another row does not change which item receives the color.
						Palette.generateAsync(b, new PaletteListener(item));
						return null;
					}
					return b;
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			item = getItem(mPosition);

			aivHotelPhoto.setAsyncCacheScaleImageByLp(item.getPhoto(), R.drawable.layer_bg_cover_def_90);

			tvHotelStar.setText(item.getStar());
			tvHotelPrice.setText(item.getSalePriceSpannable());
			tvHotelExPrice.setText(tvHotelExPrice.getContext().getString(R.string.fmt_hotel_price, item.getPrice()));

			// A blank or whitespace Chinese name moves the English name into the main slot, and
			// the second line is cleared so a recycled row keeps no old text.
			if (TextUtil.isEmptyTrim(item.getCnname())) {
				tvHotelCnName.setText(item.getEnname());
				tvHotelEnName.setText("");
			} else {
				tvHotelCnName.setText(item.getCnname());
				tvHotelEnName.setText(item.getEnname());
			}
			if (item.isRankingEmpty()) {
				ViewUtil.hideView(tvHotelRanking);
			} else {
				tvHotelRanking.setText(tvHotelRanking.getContext().getString(R.string.fmt_score, item.getRanking()));
				ViewUtil.showView(tvHotelRanking);
			}
			if (!TextUtil.isEmpty(item.getArea_name())) {
				tvHotelArea.setText(item.getArea_name());
				ViewUtil.showView(tvHotelArea);
			} else {
				ViewUtil.hideView(tvHotelArea);
			}
			if (item.isIs_recommend()) {
				ViewUtil.showView(tvEditorRecommends);
			} else {
				ViewUtil.hideView(tvEditorRecommends);
			}
			if (!CollectionUtil.isEmpty(item.getTags())) {
				acvgHotelTagsDiv.setTagArrays(item.getTags());
				ViewUtil.showView(acvgHotelTagsDiv);
			} else {
				ViewUtil.goneView(acvgHotelTagsDiv);
			}

			// The discount label and the crossed-out original price are shown or hidden together.
			if (item.hasDisCount()) {
				ViewUtil.showView(tvHotelDiscount);
				tvHotelDiscount.setText(item.getDiscount());
				ViewUtil.showView(tvHotelExPrice);
			} else {
				ViewUtil.hideView(tvHotelDiscount);
				ViewUtil.hideView(tvHotelExPrice);
			}
			// A color of 0 means none has been extracted yet; the panel is colored later by
			// PaletteListener.
			if (item.getPhotoRgb() != 0) {
				rlHotelPriceDiv.setBackgroundColor(item.getPhotoRgb());
			}
		}

		/**
		 * Receives the generated Palette and writes the chosen color back onto the item it was
		 * created for.
		 */
		private class PaletteListener implements Palette.PaletteAsyncListener {

			private HotelGreatPrices	mPaletteItem;

			public PaletteListener(HotelGreatPrices paletteItem) {
				mPaletteItem = paletteItem;
			}

			@Override
			public void onGenerated(Palette palette) {
				// Without a muted swatch the dominant color is used instead, so the color never
				// stays 0 and the image is shown.
				int rgb = palette.getMutedColor(palette.getDominantColor(Color.GRAY));
				if (null != mPaletteItem) {
					mPaletteItem.setPhotoRgb(rgb);
					// Identity check: the holder may have been rebound while the palette was
					// computed, and then only the stored color is kept.
					if (mPaletteItem == item) {
						rlHotelPriceDiv.setBackgroundColor(mPaletteItem.getPhotoRgb());
						// Reloads the photo; the item now has a nonzero color, so the listener
						// returns the bitmap instead of holding it back.
						aivHotelPhoto.setAsyncCacheScaleImageByLp(mPaletteItem.getPhoto(), R.drawable.layer_bg_cover_def_90);
					}
				}
			}
		}
	}
}
