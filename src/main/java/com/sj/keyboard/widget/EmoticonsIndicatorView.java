/*
 * Draws a centred row of round dots for the pages of one emoticon set. playTo rebuilds the whole
 * row. playBy only recolors it while the dot count still matches the set, and otherwise falls back
 * to playTo. select colors the dot at the given index as selected and all the others as normal.
 */
package com.sj.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sj.keyboard.data.PageSetEntity;

/**
 * One dot per page of the shown emoticon set, the current page's dot dark.
 */
public class EmoticonsIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#FF666666");
    private static final int COLOR_NORMAL = Color.parseColor("#FFCCCCCC");

    private final int mDotSize;

    public EmoticonsIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts six density-independent pixels to physical pixels: on a density of 2, a dot is
        // 12 px across.
        mDotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the dots of the set with the dot of position selected.
     */
    public void playTo(int position, PageSetEntity pageSetEntity) {
        removeAllViews();
        int count = pageSetEntity == null ? 0 : pageSetEntity.getPageCount();
        // a set of one page needs no dots
        if (count < 2) {
            return;
        }
        // Each dot gets its own GradientDrawable, so select can recolor one without touching the
        // others. With half a dot of margin on each side, neighbouring dots sit one dot width
        // apart.
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackground(drawable);
            LayoutParams params = new LayoutParams(mDotSize, mDotSize);
            params.leftMargin = mDotSize / 2;
            params.rightMargin = mDotSize / 2;
            addView(dot, params);
        }
        select(position);
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        // A one-page set leaves no dots, so its count never matches and each call goes through
        // playTo, which again draws nothing.
        if (pageSetEntity == null || getChildCount() != pageSetEntity.getPageCount()) {
            playTo(newPosition, pageSetEntity);
            return;
        }
        select(newPosition);
    }

    /**
     * An index outside the dots leaves all of them in the normal color.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
