/*
 * A star rating row that fills a LinearLayout with numStar ImageViews and gives each a lit, half
 * or gray drawable from a rating on a 0 to 10 scale. The XML constructor reads the star count,
 * spacing, three drawables and first rating, then builds the stars; setStarDrawableId rebuilds
 * them with new drawables and setRating only swaps images. The code-only constructor reads
 * nothing, so the count stays 0 and no stars are created.
 */
package com.torbelio.android.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbelio.order.R;

/**
 * 星级评分控件
 */
public class RatingView extends LinearLayout {

    private int mNumStar;//显示的星个数
    private int mStarSpace;//星间距
    private int mHighLightDrawableResId;//高亮Drawable id
    private int mGrayDrawableResId;//灰色Drawable id
    private int mHalfDrawableResId;// 半颗星Drawable id
    /**
     * Each point is half a star; 10 lights five stars.
     */
    private int mRating = 0;//评分 [0,10]

    public RatingView(Context context) {
        super(context);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingView);
        mNumStar = a.getInt(R.styleable.RatingView_numStar, 0);
        mStarSpace = a.getDimensionPixelOffset(R.styleable.RatingView_spaceStar, 0);
        mHighLightDrawableResId = a.getResourceId(R.styleable.RatingView_lightDrawable, 0);
        mGrayDrawableResId = a.getResourceId(R.styleable.RatingView_darkDrawable, 0);
        mHalfDrawableResId = a.getResourceId(R.styleable.RatingView_halfDrawable, 0);
        mRating = a.getInt(R.styleable.RatingView_rating, 0);
        init();
    }

    /**
     * 动态设置星星Drawable，传0则保留原值
     *
     * @param dark      灰色星Drawable id
     * @param darkGray  半颗星Drawable id
     * @param highLight 高亮星Drawable id
     */
    public void setStarDrawableId(int dark, int darkGray, int highLight) {
        // 0 keeps the current id, so one drawable can be swapped by passing 0 for the other two.
        mGrayDrawableResId = 0 == dark ? mGrayDrawableResId : dark;
        mHalfDrawableResId = 0 == darkGray ? mHalfDrawableResId : darkGray;
        mHighLightDrawableResId = 0 == highLight ? mHighLightDrawableResId : highLight;
        // init removes and recreates every star view, not just their images.
        init();//重新初始化
        invalidate();//重画
    }

    //初始化数据
    private void init() {
        createStarViewByNumStar();
        freshStarViewByRating();
    }

    //创建星星ImageView
    private void createStarViewByNumStar() {
        // Clearing first keeps the child count equal to mNumStar, which freshStarViewByRating
        // relies on when it casts getChildAt(i).
        removeAllViews();
        for (int i = 0; i < mNumStar; i++) {
            ImageView ivStar = new ImageView(getContext());//创建ImageView
            LinearLayout.LayoutParams ivLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i < mNumStar - 1) {//最后一个ImageView不设置右边距
                ivLayoutParams.rightMargin = mStarSpace;//设置右边距(间隔)
            }
            addView(ivStar, ivLayoutParams);//添加ImageView
        }
    }

    //根据评分 刷新星星显示
    private void freshStarViewByRating() {
        // Rating 7 gives 3.5, which rounds to 4; since 4 > 3.5 that becomes 3 lit stars and a
        // half. Rating 6 gives 3.0, so 3 lit stars and no half.
        final float temp = mRating / 2f;//将[0,10]分数映射到[0,5]区间
        int numFullStar = Math.round(temp);//四舍五入取整
        boolean isHalfStar = false;
        // As mRating is an int, temp is a whole or half number, so this holds exactly for odd
        // ratings.
        if (numFullStar > temp) {//说明四舍五入后是一个多的数据
            --numFullStar;
            isHalfStar = true;//半颗星
        }

        // Ratings above 10 are not clamped; the loop only lights stars up to mNumStar, so extra
        // points are dropped.
        for (int i = 0; i < mNumStar; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i < numFullStar) {//点亮星星
                //点亮星星的ImageView设置点亮图片
                imageView.setImageResource(mHighLightDrawableResId);
            } else if (isHalfStar && i == numFullStar) {
                // The half star takes the slot right after the lit ones.
                imageView.setImageResource(mHalfDrawableResId);
            } else {
                imageView.setImageResource(mGrayDrawableResId);
            }
        }

    }

    /**
     * 根据评分显示星星个数
     *
     * @param ratingValue [0,10]
     */
    public void setRating(int ratingValue) {
        // Negative values become 0, which shows all gray stars.
        if (ratingValue < 0) {
            ratingValue = 0;
        }
        // An equal rating returns early, so the images are not set again.
        if (ratingValue == mRating) {//当前已经显示是该评分
            return;
        }
        mRating = ratingValue;
        freshStarViewByRating();
    }
}
