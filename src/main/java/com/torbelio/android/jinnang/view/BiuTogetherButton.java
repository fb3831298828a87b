/*
 * A ViewGroup that shows three gradient hearts of different sizes and angles with a bitmap drawn
 * over them, the hearts pulsing in scale. onFinishInflate adds three HeartView children, onLayout
 * sizes and places them by fractions of the width, and dispatchDraw paints the bitmap after the
 * children. When built from attributes the view owns a ValueAnimator swinging from 1.0 to 1.3 and
 * back each second without end; attaching and visibility changes start it, detaching and GONE
 * cancel it, and each update sets every child's scale.
 */
package com.torbelio.android.jinnang.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.GradientDrawableUtil;

public class BiuTogetherButton extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {

    public static final String TAG = "BiuTogetherButton";

    /**
     * 开始渐变颜色
     */
    private int startColor = Color.parseColor("#FF7C79");

    /**
     * 结束渐变颜色
     */
    private int endColor = Color.parseColor("#FFB5B5");

    /**
     * Width recorded at each layout; child placement and the overlay bitmap's rectangle both
     * derive from it, and it is 0 before the first layout.
     */
    private int measuredSize;

    private ValueAnimator valueAnimator;

    public BiuTogetherButton(Context context) {
        super(context);
        txBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.biu_btn_together_tx);
    }

    private Bitmap txBitmap;

    public BiuTogetherButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor creates the animator; the others leave it null.
        valueAnimator = ValueAnimator.ofFloat(1.0f, 1.3f);
        valueAnimator.addUpdateListener(this);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setDuration(1000);
        txBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.biu_btn_together_tx);
    }

    public BiuTogetherButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        txBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.biu_btn_together_tx);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.e(TAG, "onLayout" + measuredSize);
        try {
            //auto size
            measuredSize = getWidth();

            HeartView child = (HeartView) getChildAt(0);
            child.setData(-10, measuredSize / 3, GradientDrawableUtil.alpha(startColor, 0.8f), GradientDrawableUtil.alpha(endColor, 0.8f));
            child.layout(measuredSize / 3, measuredSize / 5, measuredSize * 2 / 3, measuredSize * 8 / 15);
            child = (HeartView) getChildAt(1);
            child.setData(-50, measuredSize / 4, GradientDrawableUtil.alpha(startColor, 0.5f), GradientDrawableUtil.alpha(endColor, 0.5f));
            child.layout(measuredSize * 2 / 12, measuredSize * 5 / 12, measuredSize * 5 / 12, measuredSize * 8 / 12);
            child = (HeartView) getChildAt(2);
            child.setData(45, measuredSize / 5, GradientDrawableUtil.alpha(startColor, 0.3f), GradientDrawableUtil.alpha(endColor, 0.3f));
            child.layout(measuredSize * 9 / 15, measuredSize * 8 / 15, measuredSize * 12 / 15, measuredSize * 11 / 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(new HeartView(getContext()));
        addView(new HeartView(getContext()));
        addView(new HeartView(getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Not started while GONE; onVisibilityChanged starts it later when the view becomes
        // visible or invisible.
        if (valueAnimator != null && getVisibility() != GONE)
            valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null)
            valueAnimator.cancel();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Also fires for visibility changes of ancestors; INVISIBLE still starts the animator, and
        // only GONE cancels it.
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == GONE) {
            if (valueAnimator != null)
                valueAnimator.cancel();
        } else {
            if (valueAnimator != null)
                valueAnimator.start();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super so the bitmap covers the hearts; with width 300 it fills
        // (75,187)-(225,243), and before layout the rectangle is empty.
        Rect destRect = new Rect(measuredSize / 4, measuredSize * 10 / 16, measuredSize * 3 / 4, measuredSize * 13 / 16);
        canvas.drawBitmap(txBitmap, null, destRect, new Paint());
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Scale applies around each child's default pivot, its center, so the hearts grow in
        // place.
        Float data = (Float) animation.getAnimatedValue();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setScaleX(data);
            view.setScaleY(data);
        }
    }

    /**
     * Builds a heart outline around centerX and centerY sized by radius and draws it rotated by
     * angle degrees about that center.
     */
    class Heart {

        private Path path = new Path();
        private float centerX;
        private float centerY;
        private float radius;
        private int angle;

        public void setPath(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            path.reset();
        }

        public void setAngle(int angle) {
            this.angle = angle;
        }

        public void drawHeart(Canvas canvas, Paint paint) {
            // Starts at the top notch two thirds of the radius above center, curves down the left
            // lobe to just left of the point, rounds the point half a radius below center, and
            // mirrors up the right lobe back to the notch.
            path.moveTo(centerX, centerY - radius / 3 * 2);
            path.cubicTo(centerX - radius / 3
                    , centerY - radius
                    , centerX - radius / 4 * 5
                    , centerY - radius / 4 * 2
                    , centerX - radius / 9
                    , centerY + radius / 2 - radius / 9);
            path.quadTo(centerX
                    , centerY + radius / 2
                    , centerX + radius / 9
                    , centerY + radius / 2 - radius / 9);
            path.cubicTo(centerX + radius / 4 * 5
                    , centerY - radius / 4 * 2
                    , centerX + radius / 3
                    , centerY - radius
                    , centerX
                    , centerY - radius / 3 * 2);
            canvas.save();
            // The rotation sits between save and restore so it affects only this heart.
            canvas.rotate(angle, centerX, centerY);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }

    class HeartView extends View {

        private Heart heart = new Heart();
        private Paint paint = new Paint();
        private int size;

        public HeartView(Context context) {
            super(context);
            // The shader set in setData supplies the fill colors in place of this red.
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
        }

        public void setData(int angle, int size, int startColor, int endColor) {
            // Center and radius are all half of size, so the heart fits the child's size-by-size
            // box; the gradient runs diagonally from the top-left corner to (size,size) and clamps
            // beyond it.
            heart.setPath(size / 2, size / 2, size / 2);
            heart.setAngle(angle);
            Shader shader = new LinearGradient(0, 0, size, size, startColor, endColor, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            heart.drawHeart(canvas, paint);
            Log.e(TAG, "onDraw-child");
        }
    }


}
