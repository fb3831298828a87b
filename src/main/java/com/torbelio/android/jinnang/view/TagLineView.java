/*
 * Draws a white horizontal line at the view's vertical center that grows outward from the middle
 * or shrinks back toward it, driven by a linear ValueAnimator. A public start or reset call sets
 * the tag string, which picks what the next onDraw draws, and then starts the animator. Each
 * animation frame stores its progress in fraction and posts an invalidate, so onDraw redraws the
 * segment at the new length. The line's full length is mLineWidth, which onMeasure overwrites with
 * the measured width on every measure pass.
 */
package com.torbelio.android.jinnang.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.torbelio.android.jinnang.R;

public class TagLineView extends View {

    /**
     * Full length the line reaches at fraction 1; half of it extends to each side of the center.
     */
    private int mLineWidth;//线条宽度
    private int mLineHeight;//线条高度
    private int mLineColor;//线条颜色
    private int mAnimDuration;//动画时长
    private Paint mPaint;
    private ValueAnimator animator;//动画渲染器
    /**
     * Progress from 0 to 1, written by the animator's update listener and read by drawBottomPath
     * on the next draw.
     */
    private float fraction;//动画百分比
    private Path mPath;
    private Path mPathLeft;
    private Path mPathRight;

    /**
     * Picks the drawing mode for onDraw; null or any value other than the start and reset strings
     * makes the draw produce nothing.
     */
    private String tag = "";
    private String START_ANIMATION = "START_ANIMATION";
    private String RESET_ANIMATION = "RESET_ANIMATION";
    private String CLEAN_ANIMATION = "CLEAN_ANIMATION";
    private int RADIUS = 100;


    public TagLineView(Context context) {
        super(context);
        init(context, null);
    }

    public TagLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TagLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public TagLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
    }

    public int getLineWidth() {
        return mLineWidth;
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagLineView);

        // Before layout, getWidth() and getHeight() return 0, so without these attributes the size
        // starts at 0 until onMeasure sets it.
        mLineWidth = (int) typedArray.getDimension(R.styleable.TagLineView_lineWidth, getWidth());
        mLineHeight = (int) typedArray.getDimension(R.styleable.TagLineView_lineHeight, getHeight());
        mLineColor = typedArray.getColor(R.styleable.TagLineView_lineColor, Color.GRAY);
        mAnimDuration = typedArray.getInt(R.styleable.TagLineView_animDuration, 500);
        typedArray.recycle();

        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        // The paths are flat horizontal lines, so this 6-pixel white stroke is what gives the line
        // its thickness.
        mPaint.setStrokeWidth(6);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);

        mPath = new Path();
        mPathLeft = new Path();
        mPathRight = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears the whole canvas to transparent; after tag becomes null, later draws fall through
        // to drawBottomPath and draw nothing until a start or reset sets the tag again.
        if (TextUtils.equals(tag, CLEAN_ANIMATION)) {
            //清空画布
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            //清除还会覆盖下次的刷新，必须置空,否则下次onDraw(canvas)直接走这里了
            tag = null;
            return;
        }
        drawBottomPath(canvas);
    }

    //开启渐进动画
    private void startAnimator() {
        //如果在执行着动画，就不需要再起一个动画
        if (animator != null && animator.isRunning()) {
            // Because a running animator is kept, resetAnim during the grow animation only
            // switches the tag, and the same rising fraction now shrinks the line. At fraction 0.6
            // the line jumps from 60% of its length to 40%.
            return;
        }

        //initAnimUpdate
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(mAnimDuration);
        // Starting from 0 means the first draw shows no line in grow mode and the full line in
        // reset mode.
        fraction = 0;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                // postInvalidate may be called from any thread; each animation frame leads to one
                // onDraw.
                postInvalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

    }

    public void drawBottomPath(Canvas canvas) {

        // Two segments start at the center, each with half-length (lineWidth/2)*fraction. With
        // width 400 and lineWidth 400 at fraction 0.5, the line spans x=100 to x=300. lineWidth/2
        // is integer division, so a width of 401 gives halves of 200.
        if (tag != null && tag.equals(START_ANIMATION)) {
            mPathLeft.reset();
            mPathLeft.moveTo(getWidth() / 2, getHeight() / 2);
            mPathLeft.lineTo(getWidth() / 2 - ((getLineWidth() / 2) * fraction), getHeight() / 2);
            canvas.drawPath(mPathLeft, mPaint);

            mPathRight.reset();
            mPathRight.moveTo(getWidth() / 2, getHeight() / 2);
            mPathRight.lineTo(getWidth() / 2 + ((getLineWidth() / 2) * fraction), getHeight() / 2);
            canvas.drawPath(mPathRight, mPaint);
        }

        if (tag != null && tag.equals(RESET_ANIMATION) ) {
            // This path is reset first, so only the current shorter segment is stroked.
            mPathLeft.reset();
            mPathLeft.moveTo(getWidth() / 2, getHeight() / 2);
            // Shrinking uses 1 - fraction as the half-length in one path through both ends. With
            // lineWidth 400 at fraction 0.25 it spans 150 on each side of the center, and at
            // fraction 1 it collapses to the center point.
            mPathLeft.lineTo(getWidth() / 2 - ((getLineWidth() / 2) * (1.f - fraction)), getHeight() / 2);
            mPathLeft.lineTo(getWidth() / 2 + ((getLineWidth() / 2) * (1.f - fraction)), getHeight() / 2);
            canvas.drawPath(mPathLeft, mPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Every measure pass replaces the line width with the measured width, so a width passed to
        // startAnim(int) or setLineWidth lasts only until the next measure.
        mLineWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        mLineHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(mLineWidth, mLineHeight);
    }


    /**
     * Sets the length and grow mode; an animator that is already running is not restarted, so the
     * new mode takes over its current fraction.
     */
    public void startAnim(int lineWidth) {
        setLineWidth(lineWidth);
        tag = START_ANIMATION;
        startAnimator();
    }

    public void startAnim() {
        startAnim(getLineWidth());
    }


    public void startDelayAnim() {
        // The width is read when the posted runnable runs 10 ms later, not at call time, so a
        // measure pass in between supplies its width.
        postDelayed(() -> startAnim(getLineWidth()), 10);
    }

    public void resetAnim() {
        tag = RESET_ANIMATION;
        startAnimator();
    }


    public void cleanAnim() {
        tag = CLEAN_ANIMATION;
        tag = null;
    }

    /**
     * Only the mode is set here and nothing invalidates, so the canvas is cleared on the next draw
     * that the running animator or another call triggers.
     */
    public void cleanAnim(int lineWidth) {
        setLineWidth(lineWidth);
        tag = CLEAN_ANIMATION;
    }

}
