/*
 * Shows a horizontal row of star images whose fill follows a float rating. The attribute
 * constructor reads the star count, spacing, three drawable ids and a starting rating, adds one
 * ImageView per star, then paints each star as full, half or dark. setRating keeps the rating at
 * or below the star count and repaints only on a change; clear empties every star image without
 * touching the stored rating.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbelio.android.jinnang.R;

public class RatingView extends LinearLayout {
	private int mNumStar;
	private float mRating;
	private int mHighLightDrawableResId;
	private int mHalfDrawableResId;
	private int mDarkDrawableResId;
	private int mStarSpace;

	public RatingView(Context context) {
		super(context);
	}

	public RatingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.RatingView);
		// Indices are positions within the RatingView styleable array; an absent attribute reads
		// as 0, so without a star count no stars are built.
		mNumStar = typeArray.getInt(1, 0);
		mStarSpace = typeArray.getDimensionPixelOffset(5, 0);
		mHighLightDrawableResId = typeArray.getResourceId(2, 0);
		mHalfDrawableResId = typeArray.getResourceId(3, 0);
		mDarkDrawableResId = typeArray.getResourceId(4, 0);
		mRating = typeArray.getFloat(0, 0);

		init();
	}

	private void init() {
		createStarViewByNumStar();
		freshStarViewByRating();
		// Passing the attribute rating back through setRating caps it at mNumStar: with 5 stars, a
		// rating of 7 becomes 5 and the row is repainted; otherwise nothing changes.
		setRating(mRating);
	}

	private void createStarViewByNumStar() {
		for (int i = 0; i < mNumStar; i++) {
			ImageView view = new ImageView(getContext());
			LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Only gaps between stars get spacing; the last star has no right margin.
			if (i < mNumStar - 1) {
				llp.rightMargin = mStarSpace;
			}
			addView(view, llp);
		}
	}

	private void freshStarViewByRating() {
		// A fraction of .5 or more shows a half star, less rounds down: 2.7 rounds to 3, which is
		// above 2.7, so two full stars and a half; 2.3 rounds to 2, giving two full stars only.
		int ratingInt = Math.round(mRating);
		boolean half = ratingInt > mRating;
		if (half) {
			ratingInt--;
		}

		for (int i = 0; i < mNumStar; i++) {
			ImageView view = (ImageView) getChildAt(i);
			if (i < ratingInt) {
				view.setImageResource(mHighLightDrawableResId);
			} else {
				if (half && i == ratingInt) {
					view.setImageResource(mHalfDrawableResId);
				} else {
					view.setImageResource(mDarkDrawableResId);
				}
			}

		}
	}

	public void setRating(float rating) {
		if (rating > mNumStar) {
			rating = mNumStar;
		}
		// The stars are redrawn only when the value changes.
		if (rating != mRating) {
			mRating = rating;
			freshStarViewByRating();
		}
	}

	public void clear() {
		for (int i = 0; i < mNumStar; i++) {
			ImageView view = (ImageView) getChildAt(i);
			// Resource 0 leaves the star without an image; mRating stays as it was, so setRating
			// with the same value will not repaint.
			view.setImageResource(0);
		}
	}

}
