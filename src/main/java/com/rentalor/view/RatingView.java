/*
 * Builds mNumStar image views once in the constructor from the layout attributes; setRating then
 * gives each a light, half or dark drawable according to the rating. The star count is fixed after
 * construction, and later ratings change only the drawables.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.lib.R;

/**
 * A row of stars showing a rating on a scale of 0 to 10, two points a star: 7 shows three full
 * stars and one half star. The layout may set app:numStar (5 by default),
 * app:lightDrawable, app:halfDrawable, app:darkDrawable and app:rating.
 */
public class RatingView extends LinearLayout {

    /**
     * Attributes are read raw from the app namespace rather than through styled attributes.
     */
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";

    private int mNumStar = 5;
    private int mStarSpace;
    private int mLightResId = R.drawable.ic_rating_star_light_rentalor;
    private int mHalfResId = R.drawable.ic_rating_star_half_rentalor;
    private int mDarkResId = R.drawable.ic_rating_star_dark_rentalor;
    /**
     * -1 is below any stored rating, so the first setRating, even with 0, always paints the stars.
     */
    private float mRating = -1;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 2 dp between stars, with no margin after the last.
        mStarSpace = (int) (2 * context.getResources().getDisplayMetrics().density);
        float rating = 0;
        if (attrs != null) {
            mNumStar = attrs.getAttributeIntValue(NS_APP, "numStar", mNumStar);
            mLightResId = attrs.getAttributeResourceValue(NS_APP, "lightDrawable", mLightResId);
            mHalfResId = attrs.getAttributeResourceValue(NS_APP, "halfDrawable", mHalfResId);
            mDarkResId = attrs.getAttributeResourceValue(NS_APP, "darkDrawable", mDarkResId);
            // Read as an integer, so a rating set in the layout is a whole number.
            rating = attrs.getAttributeIntValue(NS_APP, "rating", 0);
        }
        for (int i = 0; i < mNumStar; i++) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i < mNumStar - 1) {
                lp.rightMargin = mStarSpace;
            }
            addView(new ImageView(context), lp);
        }
        setRating(rating);
    }

    public void setRating(int rating) {
        setRating((float) rating);
    }

    /**
     * @param rating 0 to 10; a value below 0 counts as 0, one above 10 lights every star
     */
    public void setRating(float rating) {
        if (rating < 0) {
            rating = 0;
        }
        // An unchanged rating skips repainting.
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        // 7 gives 3.5 stars, full 3 and half true: stars 0 to 2 light, 3 half, 4 dark. 5.5 gives
        // 2.75, whose 0.75 remainder still shows a half star, while 0.9 gives 0.45 and no half
        // star.
        float stars = rating / 2f;
        int full = (int) stars;
        boolean half = stars - full >= 0.5f;
        for (int i = 0; i < getChildCount(); i++) {
            // The constructor adds only ImageViews, so the cast holds unless other children are
            // added.
            ImageView star = (ImageView) getChildAt(i);
            if (i < full) {
                star.setImageResource(mLightResId);
            } else if (half && i == full) {
                star.setImageResource(mHalfResId);
            } else {
                star.setImageResource(mDarkResId);
            }
        }
    }

    public float getRating() {
        return mRating;
    }
}
