/*
 * Wraps one decoded bitmap in a BitmapDrawable and in a TransitionDrawable that fades it in from
 * transparent, identified by URI plus a pixel limit. refCountAdd1 and refCountMinus1 adjust a
 * usage count, and after either change the bitmap is recycled if the count is zero or below.
 */
package com.rentalor.view.asyncimage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.rentalor.context.ExApplication;
import com.rentalor.util.LogMgr;

/**
 * The drawable for image view, if any image view is using the drawable, don't
 * recycle it.
 * 
 */
public class RecycleDrawable implements IRecycleDrawable
{
	private static final String TAG = "AsyncImageView";

	private String mUri = "";
	private int mMaxNumOfPixels;
	private int mRefCount;
	private BitmapDrawable mBmpDrawable;
	private TransitionDrawable mTransDrawable;

	public RecycleDrawable(String uri, int maxNumOfPixels, Bitmap bitmap)
	{
		setUri(uri);
		mBmpDrawable = new BitmapDrawable(ExApplication.getContext()
				.getResources(), bitmap);

		// fades in from a fully transparent color
		mTransDrawable = new TransitionDrawable(new Drawable[]
		{
			new ColorDrawable(Color.TRANSPARENT), mBmpDrawable
		});

		mMaxNumOfPixels = maxNumOfPixels;
	}

	@Override
	public void setUri(String uri)
	{
		// Null becomes empty, so hashCode and equals never dereference a null URI.
		mUri = uri == null ? "" : uri;
	}

	@Override
	public String getUri()
	{
		return mUri;
	}

	@Override
	public int getMaxNumOfPixels()
	{
		return mMaxNumOfPixels;
	}

	@Override
	public int getByteSize()
	{
		int bytes = 0;
		if (mBmpDrawable != null)
		{
			Bitmap bmp = mBmpDrawable.getBitmap();
			if (bmp != null && !bmp.isRecycled())
			{
				// Row bytes times height, so 400 row bytes and 50 rows give 20000; a recycled
				// bitmap reports 0.
				bytes = bmp.getRowBytes() * bmp.getHeight();
			}
		}
		return bytes;
	}

	@Override
	public void refCountAdd1()
	{
		mRefCount++;
		// Runs after increments too, so a count that was -2 and becomes -1 still recycles.
		checkState();
	}

	@Override
	public void refCountMinus1()
	{
		mRefCount--;
		checkState();
	}

	private void checkState()
	{
		// Recycling cannot be undone; raising the count again later does not bring the pixels
		// back.
		if (mRefCount <= 0)
		{
			Bitmap bmp = mBmpDrawable.getBitmap();
			if (bmp != null && !bmp.isRecycled())
			{
				bmp.recycle();
				if (LogMgr.isDebug())
					LogMgr.d(TAG, "recycle drawable=" + mUri);
			}
		}
	}

	@Override
	public int getRefCount()
	{
		return mRefCount;
	}

	@Override
	public int hashCode()
	{
		// Built from the same two fields as equals, so equal instances share a hash.
		return mUri.hashCode() + mMaxNumOfPixels;
	}

	@Override
	public boolean equals(Object o)
	{
		boolean equal = false;
		if (o instanceof RecycleDrawable)
		{
			RecycleDrawable rd = (RecycleDrawable) o;
			equal = mUri.equals(rd.mUri) && mMaxNumOfPixels == rd.mMaxNumOfPixels;
		}
		return equal;
	}

	@Override
	public BitmapDrawable getBitmapDrawable()
	{
		return mBmpDrawable;
	}

	@Override
	public TransitionDrawable getTransitionDrawable()
	{
		return mTransDrawable;
	}

	@Override
	public boolean checkDrawable(Drawable drawable)
	{
		// Compared by identity against both wrappers, so a view showing either the fade or the
		// plain bitmap matches.
		return drawable != null
				&& (drawable == mBmpDrawable || drawable == mTransDrawable);

	}

}
