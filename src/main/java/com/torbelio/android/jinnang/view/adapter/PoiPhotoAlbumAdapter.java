/*
 * Fills a three-column photo grid with thumbnails of place pictures. Each cell's size is computed
 * from the screen width when the cell is created. Thumbnails use the 180 URL of each picture
 * through an AsyncImageLoader. A placeholder is shown until the callback applies the image to a
 * view that is still tagged with that URL. release frees the loader after the base adapter's
 * release.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.poi.data.PoiPic;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.Device;

import java.util.List;

/**
 * 相册适配器
 */

public class PoiPhotoAlbumAdapter extends CustomizeAdapter<PoiPic>{
	private AsyncImageLoader mAsyncImageLoader;
	
	public PoiPhotoAlbumAdapter(Context context, List<PoiPic> list) {
		super(context, list);
		mAsyncImageLoader = new AsyncImageLoader(2);
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected View createConvertView(int position, ViewGroup parent) {
		
		Context context = parent.getContext();
        ViewGroup convertView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.poi_photo_item_layout, null);
        ImageView imageView =(ImageView)convertView.findViewById(R.id.imageView);
        // The padding is given in raw pixels, not dp.
        convertView.setPadding(4, 4, 4, 4);
        
        // 设置父View的宽度、高度。
		int gridWidth = (Device.getDisplayWidthByPix(context) - parent.getPaddingLeft() - parent.getPaddingRight() - Device
				.dip2px(context, 5) * 3)/3;
		// For a 1080 px screen with no parent padding and a density of 3, each 5 dp gap is 15 px.
		// gridWidth is (1080 - 45) / 3 = 345 and the height is 355, ten pixels taller than it is
		// wide.
		int gridHeight = gridWidth + 10;
		// AbsListView.LayoutParams is used because the cell is placed directly inside a list-style
		// container such as a grid.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(gridWidth, gridHeight);
		convertView.setLayoutParams(layoutParams);
		final ViewHolder viewHolder = new ViewHolder();
		viewHolder.mImageView = imageView;
		convertView.setTag(viewHolder);
		return convertView;
	}

	@Override 
	protected void freshConvertView(int position, View convertView, ViewGroup parent) {
		
		final PoiPic poipic = getItem(position);
		final ViewHolder viewHolder=(ViewHolder)convertView.getTag();
		// The URL tag set here is what the load callback compares against after the cell is
		// recycled.
		viewHolder.mImageView.setTag(poipic.getPic180());
		Drawable vm = mAsyncImageLoader.asyncImageLoad(poipic.getPic180(), new AsyncImageLoader.ImageCallback() {
			
			@Override
			public void onImageLoaded(String imagePath, Drawable vm) {
				
				if ((imagePath.equals((String)viewHolder.mImageView.getTag())) && vm != null) {
					viewHolder.mImageView.setImageDrawable(vm);
				}
			}
		});
		if (vm == null) {
			// With no cached image, the default thumbnail hides the previous picture until the
			// download completes.
			viewHolder.mImageView.setImageResource(R.drawable.pio_pho_default_small);
		} else {
			viewHolder.mImageView.setImageDrawable(vm);
		}
		
	}
	
	// 数据放在这里
	private static final class ViewHolder{
		ImageView mImageView;
	}
	/**
	 * Releases the base adapter first, then the image loader, which is null-checked before use.
	 */
	@Override
	public void release() {
		super.release();
		if(mAsyncImageLoader!=null)
		{
			mAsyncImageLoader.release();
		}
	}

}
