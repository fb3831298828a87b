/*
 * Paints an on/off switch itself instead of using a button drawable. onMeasure asks for a fixed
 * density-scaled size, and onDraw paints a rounded track in the on or off colour with a round
 * thumb at the right end when checked and the left end when not. The checked-change listener is
 * kept in mListener as well as in the superclass. This lets setChecked(checked, false) detach it
 * and reattach it around a silent change.
 */
package com.rentalor.view.lollipop.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch in the lollipop style: a rounded track, green when on and grey when off, with
 * a white thumb at its right or left end. A tap toggles it.
 */
public class SwitchButton extends CompoundButton {

    private static final int COLOR_ON = 0xFF11BF79;
    private static final int COLOR_OFF = 0xFFCCCCCC;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    /**
     * Copy of the listener given to the superclass, kept so it can be reattached after a silent
     * change.
     */
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        setClickable(true);
        setFocusable(true);
        // Background and button drawable are removed, so only onDraw paints the switch.
        setBackground(null);
        setButtonDrawable(null);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the state; with notify false the checked-change listener is not called, as when the
     * switch shows a stored setting.
     */
    public void setChecked(boolean checked, boolean notify) {
        if (notify) {
            setChecked(checked);
            return;
        }
        // Detaching, setting and reattaching in this order means the superclass has no listener to
        // call during the change.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Redraws so the track colour and thumb side follow the new state.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 44 by 26 dp plus padding, and resolveSize lets an exact or smaller parent size
        // win. At density 2 with no padding that is 88 by 52 px.
        int width = (int) (44 * mDensity) + getPaddingLeft() + getPaddingRight();
        int height = (int) (26 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A radius of half the track height makes both ends full semicircles.
        float radius = mRect.height() / 2;
        mPaint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        // Disabled switches are drawn at half opacity. setColor also sets alpha, so alpha is
        // applied after each colour.
        mPaint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float margin = 2 * mDensity;
        float thumbRadius = radius - margin;
        // The thumb centre sits one track radius in from the end, so with thumbRadius the thumb
        // keeps a 2 dp margin inside the track.
        float cx = isChecked() ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(COLOR_THUMB);
        mPaint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawCircle(cx, mRect.centerY(), thumbRadius, mPaint);
    }
}
