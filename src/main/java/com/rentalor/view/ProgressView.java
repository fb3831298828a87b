/*
 * ImageView that keeps spinning a drawable, taken from the progress_src attribute or set later, as
 * a loading indicator. The rotation comes from an animation resource with a linear interpolator
 * for constant speed, and it is started and stopped by the visibility changes below.
 */
package com.rentalor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.rentalor.lib.R;

public class ProgressView extends ImageView {
    private Drawable mDrawable;

    private Animation operatingAnim;

    public ProgressView(Context context, AttributeSet attrs){
        super(context, attrs);

        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.ex_imageview_rotate);
        operatingAnim.setInterpolator(new LinearInterpolator());

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        mDrawable = ta.getDrawable(R.styleable.ProgressView_progress_src);
        setImageDrawable(mDrawable);

        // Starts spinning at once if inflated visible, since setVisibility may never be called.
        if(getVisibility() == VISIBLE) {
            startAnimation(operatingAnim);
        }
    }

    public void setProgressDrawable(Drawable drawable){
        mDrawable = drawable;
        setImageDrawable(mDrawable);
    }

    /**
     * Clearing first makes the animation restart from its start instead of continuing.
     */
    public void restartAnimation(){
        if(operatingAnim != null) {
            clearAnimation();
            startAnimation(operatingAnim);
        }
    }


    @Override
    public void setVisibility(int visibility){
        // Returning early on an unchanged value keeps a running rotation from being restarted.
        if(getVisibility() == visibility) {
            //避免同一可见性多次回调时造成的[动画播放异常]
            return;
        }
        super.setVisibility(visibility);

        switch (visibility){
            case INVISIBLE:
            case GONE:
                clearAnimation();
                break;

            case VISIBLE:
                startAnimation(operatingAnim);
                break;
        }
    }
}
