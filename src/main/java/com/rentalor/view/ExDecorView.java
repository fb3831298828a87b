/*
 * Lays out an activity's frame: views added through setContentView fill the area below the child
 * with id ex_decor_title_view. addViewWithStatusHight shifts all children below a translucent
 * status bar by setting top padding.
 */
package com.rentalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentalor.lib.R;

/**
 * The frame an activity of the library puts around its title bar and content. A view set on it
 * with setContentView (a loading or a tip view) covers the content below the title bar.
 */
public class ExDecorView extends RelativeLayout {

    public ExDecorView(Context context) {
        super(context);
    }

    public ExDecorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(int layoutResId) {
        // Inflating with this view as parent, without attaching, lets the layout resolve; the next
        // method then replaces its layout params anyway.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    public void setContentView(View view) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(BELOW, R.id.ex_decor_title_view);
        // Each call adds one more child and removes nothing, and later children draw over earlier
        // ones.
        addView(view, lp);
    }

    /**
     * Moves everything down by the status bar's height, for a window whose status bar is
     * translucent.
     */
    public void addViewWithStatusHight() {
        // Looks up the platform's dimension by name; a result of 0 means it wasn't found, and the
        // top padding then becomes 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        // Sets the top padding outright, so calling twice doesn't add the height twice.
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }
}
