/*
 * A LinearLayout that paints, before its children, a background with rounded top corners and then,
 * under the child at mSelectedPosition, a tab in the selected color with rounded top corners that
 * joins a band along the bottom through concave curves. Radius, background and selected colors
 * come from styled attributes, and selectPosition moves the tab and redraws.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;

public class CornerSelectedLinearLayout extends LinearLayout {
    /**
     * Field initializers run before the constructor body, so this default is ready when init reads
     * the attributes.
     */
    private final float DEFAULT_CORNER_RADIUS_PIXES= DensityUtil.dip2px(8);
    private Paint paint;
    private float mCornerRadiusPixes;//px
    private int mBackgroundColor;
    private int mSelectedPosition=0;
    private int mSelectedColor;


    public CornerSelectedLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public CornerSelectedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CornerSelectedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrSet) {
        setupAttrs(attrSet);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        RectF rectF = new RectF();
        rectF.set(0, 0, width, height);
        Path path = new Path();
        float[] rectRadius = {0, 0, 0, 0, 0, 0, 0, 0};//每个角两个半径值，从左上开始顺时针
        rectRadius[0] = mCornerRadiusPixes;// 左上
        rectRadius[1] = mCornerRadiusPixes;// 左上
        rectRadius[2] = mCornerRadiusPixes;// 右上
        rectRadius[3] = mCornerRadiusPixes;// 右上
        // Only the top two corners are rounded; the bottom corners keep radius 0.
        path.addRoundRect(rectF, rectRadius, Path.Direction.CW);
        paint.setColor(mBackgroundColor);
        canvas.drawPath(path, paint);

        //draw selectChild
        if(getChildAt(mSelectedPosition)!=null) {
            View child=getChildAt(mSelectedPosition);
            path = new Path();
            float right = child.getRight();
            float left = child.getLeft();
            path.moveTo(0, height);

            if(mSelectedPosition!=0) {//不居最左侧，绘制左下角
                // Not the first child: from the bottom-left the path curves up to a band r tall,
                // runs to the child, and bends up through a concave quarter circle to the child's
                // left edge; with r 8 and height 40 it reaches (8,32), then (left-8,32), then
                // (left,24).
                rectF.set(0, height - mCornerRadiusPixes, 2 * mCornerRadiusPixes, height + mCornerRadiusPixes);
                path.arcTo(rectF, 180, 90);
                path.lineTo(left - mCornerRadiusPixes, height - mCornerRadiusPixes);

                rectF.set(left - 2 * mCornerRadiusPixes, height - 3 * mCornerRadiusPixes, left, height - mCornerRadiusPixes);
                path.arcTo(rectF, 90, -90);
            }
            // For the first child the path rises straight from the bottom-left corner to the
            // child's left edge.
            path.lineTo(left, mCornerRadiusPixes);

            rectF.set(left, 0, left + 2 * mCornerRadiusPixes, 2 * mCornerRadiusPixes);
            path.arcTo(rectF, 180, 90);

            path.lineTo(right - mCornerRadiusPixes, 0);
            rectF.set(right - 2 * mCornerRadiusPixes, 0, right, 2 * mCornerRadiusPixes);
            path.arcTo(rectF, 270, 90);


            path.lineTo(right, height - 2 * mCornerRadiusPixes);
            // Not the last child: mirrors the left side, curving out to the band at height minus r
            // and down to the bottom-right corner; for the last child the right side drops
            // straight to that corner.
            if(mSelectedPosition!=getChildCount()-1) {//不处于最右侧，绘制右下角
                rectF.set(right, height - 3 * mCornerRadiusPixes, right + 2 * mCornerRadiusPixes, height - mCornerRadiusPixes);
                path.arcTo(rectF, 180, -90);
                path.lineTo(width - mCornerRadiusPixes, height - mCornerRadiusPixes);

                rectF.set(width - 2 * mCornerRadiusPixes, height - mCornerRadiusPixes, width, height + mCornerRadiusPixes);
                path.arcTo(rectF, 270, 90);
            }else {
                path.lineTo(width, height);
            }
            path.close();
            paint.setColor(mSelectedColor);
            canvas.drawPath(path, paint);
        }
        // Children are drawn last so they sit on top of both shapes.
        super.dispatchDraw(canvas);
    }

    private void setupAttrs(AttributeSet attrSet) {
        Context context=getContext();
        TypedArray ta = context.obtainStyledAttributes(attrSet, R.styleable.CornerSelectedLinearLayout);
        mCornerRadiusPixes = ta.getDimension(1, DEFAULT_CORNER_RADIUS_PIXES);
        mBackgroundColor=ta.getColor(0, Color.parseColor("#F4F4F4"));
        mSelectedColor=ta.getColor(2,Color.WHITE);
        ta.recycle();
    }


    public void selectPosition(int position){
        // Out-of-range positions are ignored without a redraw.
        if(position>=0&&position<getChildCount()) {
            mSelectedPosition = position;
            invalidate();
        }
    }
}
