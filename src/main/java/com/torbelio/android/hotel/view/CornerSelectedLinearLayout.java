/*
 * Draws its own background behind the children: a fill with rounded top corners, then a highlight
 * for the selected child that rises from a strip along the bottom edge, joined to the strip by
 * concave curves. Both shapes are painted in dispatchDraw before super.dispatchDraw, so the
 * children draw on top of them. selectPosition changes the highlighted child and redraws.
 */
package com.torbelio.android.hotel.view;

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
import com.torbelio.android.hotel.R;

/**
 * 顶部两角为圆角背景的LinearLayout，选中项绘制圆角高亮背景
 * 选中项非首项时，左下方与底部圆滑衔接
 * 选中项非末项时，右下方与底部圆滑衔接
 */
public class CornerSelectedLinearLayout extends LinearLayout {
    private float mCornerRadiusPixes;
    /**
     * Field initialisers run before the constructor body, so this default is ready when init reads
     * the attributes.
     */
    private final float DEFAULT_CORNER_RADIUS_PIXES = DensityUtil.dip2px(8);
    // 选中项背景色
    private int mSelectedColor;
    // 非选中项（整体）背景色
    private int mBackgroundColor;
    private Paint paint;
    // 默认选中第一项
    private int mSelectedPosition = 0;

    public CornerSelectedLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public CornerSelectedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CornerSelectedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet set) {
        setupAttrs(set);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int h = canvas.getHeight();
        int w = canvas.getWidth();
        RectF rf = new RectF();
        rf.set(0, 0, w, h);
        Path path = new Path();
        // Round-rect radii come in x/y pairs starting at the top-left corner, so filling the first
        // four entries rounds only the two top corners.
        float[] cornerArr = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        cornerArr[0] = cornerArr[1] = cornerArr[2] = cornerArr[3] = mCornerRadiusPixes;
        path.addRoundRect(rf, cornerArr, Path.Direction.CW);
        paint.setColor(mBackgroundColor);
        canvas.drawPath(path, paint);

        //被选中的item
        View selectedView = getChildAt(mSelectedPosition);
        // getChildAt returns null for an out-of-range index, and then no highlight is drawn.
        if(selectedView != null){
            Path selectedPath = new Path();
            float l = selectedView.getLeft();
            float r = selectedView.getRight();
            selectedPath.moveTo(0, h);
            // For a non-first item, a convex quarter circle rises from the bottom-left corner to a
            // strip R high and the path runs along it. A concave quarter circle then turns up into
            // the item's left edge. Example with R 8 and h 48: the strip top is at y 40, and the
            // curve meets the edge at y 32.
            if (mSelectedPosition != 0) {
                rf.set(0, h - mCornerRadiusPixes, mCornerRadiusPixes * 2, h + mCornerRadiusPixes);
                selectedPath.arcTo(rf, 180, 90);
                selectedPath.lineTo(l - mCornerRadiusPixes, h - mCornerRadiusPixes);
                rf.set(l - mCornerRadiusPixes * 2, h - mCornerRadiusPixes * 3, l, h - mCornerRadiusPixes);
                selectedPath.arcTo(rf, 90, -90);
            }
            // The path goes up the item's left edge and rounds its top-left and top-right corners
            // with radius R. It then comes down the right edge to h - 2R.
            selectedPath.lineTo(l, mCornerRadiusPixes);
            rf.set(l, 0, l + mCornerRadiusPixes * 2, mCornerRadiusPixes * 2);
            selectedPath.arcTo(rf, 180, 90);
            selectedPath.lineTo(r - mCornerRadiusPixes, 0);
            rf.set(r - mCornerRadiusPixes*2, 0, r, mCornerRadiusPixes * 2);
            selectedPath.arcTo(rf, 270, 90);
            selectedPath.lineTo(r, h - mCornerRadiusPixes*2);

            // A non-last item mirrors the left side; for the last item, the right side runs
            // straight to the bottom-right corner (w, h).
            if (mSelectedPosition != getChildCount() - 1) {
                rf.set(r, h - mCornerRadiusPixes * 3, r + mCornerRadiusPixes*2, h - mCornerRadiusPixes);
                selectedPath.arcTo(rf, 180, -90);
                selectedPath.lineTo(w - mCornerRadiusPixes, h - mCornerRadiusPixes);
                rf.set(w - mCornerRadiusPixes*2, h - mCornerRadiusPixes, w, h + mCornerRadiusPixes);
                selectedPath.arcTo(rf, 270, 90);
            } else {
                selectedPath.lineTo(w, h);
            }
            selectedPath.close();
            paint.setColor(mSelectedColor);
            canvas.drawPath(selectedPath, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void setupAttrs(AttributeSet set){
        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.CornerSelectedLinearLayout);
        // With a null attribute set, as from the one-argument constructor, the 8 dp radius and the
        // colours given here apply.
        mCornerRadiusPixes = typedArray.getDimension(R.styleable.CornerSelectedLinearLayout_cornerRadius, DEFAULT_CORNER_RADIUS_PIXES);
        mBackgroundColor = typedArray.getColor(R.styleable.CornerSelectedLinearLayout_backgroundColor, Color.parseColor("#F4F4F4"));
        mSelectedColor = typedArray.getColor(R.styleable.CornerSelectedLinearLayout_selectedColor, Color.WHITE);
        typedArray.recycle();
    }

    public void selectPosition(int position){
        // Out-of-range positions are ignored, and the current selection stays.
        if(position >= 0 && position < getChildCount()) {
            mSelectedPosition = position;
            invalidate();
        }
    }
}
