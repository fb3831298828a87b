/*
 * A button whose background is built in code from styled attributes. It uses a rounded solid shape
 * in the pressed colour while enabled and pressed, the normal colour while enabled, and a third
 * colour, grey by default, in any other state. The one- and two-argument constructors chain to the
 * three-argument one. That constructor reads the colours, corner radius and gravity, falls back to
 * defaults, then applies them in init.
 */
package com.torbelio.android.auth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.ixletro.utils.DensityUtil;
import com.torbelio.android.auth.R;

public class NextButton extends AppCompatButton {
    private int normal_color;
    private int pressed_color;
    private int enabled_color;
    private int radius_size;
    private int gravity;

    public NextButton(Context context) {
        this(context,null);
    }

    public NextButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NextButton);

        normal_color = typedArray.getColor(R.styleable.NextButton_normal_color, Color.parseColor("#FF3333"));
        pressed_color = typedArray.getColor(R.styleable.NextButton_pressed_color, Color.parseColor("#CC3333"));
        enabled_color = typedArray.getColor(R.styleable.NextButton_enabled_color, Color.GRAY);
        // The radius defaults to 4dp converted to pixels. A supplied dimension is truncated to an
        // int.
        radius_size = (int) typedArray.getDimension(R.styleable.NextButton_radius_size, DensityUtil.dip2px(4.0F));
        // Reads android:gravity through this styleable and falls back to centre when it is absent.
        gravity = typedArray.getInt(R.styleable.NextButton_android_gravity, Gravity.CENTER);
        typedArray.recycle();
        init();
    }

    private void init() {
        setGravity(gravity);
        setBackgroundDrawable(getStateListDrawable(getSolidRectDrawable(radius_size, pressed_color), getSolidRectDrawable(radius_size, normal_color)));
    }

    /**
     * Static, so other code can build the same rounded solid shape. Each call returns a new
     * drawable.
     */
    public static GradientDrawable getSolidRectDrawable(int radius, int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(radius);
        gd.setColor(color);
        //  LINEAR_GRADIENT, RADIAL_GRADIENT and SWEEP_GRADIENT.
        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return gd;
    }

    /**
     * A StateListDrawable uses the first state set that matches, so order matters.
     * Pressed-and-enabled must come before enabled, or the pressed shape would never be chosen.
     * The empty set matches whatever is left, which here is the disabled button.
     */
    public StateListDrawable getStateListDrawable(Drawable pressdDrawable, Drawable normalDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        //设置点击态
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressdDrawable);
        //设置默认态
        drawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        // Uses the instance's radius_size rather than a parameter, so this method depends on the
        // constructor having read that attribute first.
        GradientDrawable svgCould = getSolidRectDrawable(radius_size,enabled_color);
        drawable.addState(new int[]{}, svgCould);
        return drawable;
    }
}
