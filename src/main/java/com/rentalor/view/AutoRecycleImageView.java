package com.rentalor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自动回收图片空间的imageView, 设置图片资源时最好用setImageResource
 * 从窗口分离时会调用bitmap.recycle()回收图片
 * 
 */
public class AutoRecycleImageView extends ImageView {

	public AutoRecycleImageView(Context context) {
		super(context);
	}

	public AutoRecycleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageResource(int resId) {
		// The decoded bitmap is owned by this view and recycled on detach, so it must not be
		// shared with other views.
		Bitmap bNew = BitmapFactory.decodeResource(getResources(), resId);
		setImageBitmap(bNew);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Recycling after detach means the view cannot be reattached with the same drawable; set a
		// new image before showing it again.
		recycleDrawable();
	}

	private void recycleDrawable() {
		if (getDrawable() instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) getDrawable();
			Bitmap bmp = bd.getBitmap();
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}
	}
}
