/*
 * A floating button whose content is a vertically centred horizontal row. The base class adds its
 * icon to the LinearLayout built here, so the index-based add and remove methods count the icon as
 * a child, and clearContentViews removes it too.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class QaFloatHorView extends QaFloatView {
    /**
     * Assigned by onCreateContentView while the superclass constructor runs; it must stay without
     * an initializer, or that initializer would reset it to null after super returns.
     */
    private LinearLayout mContentLayout;

    public QaFloatHorView(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup onCreateContentView() {
        mContentLayout = new LinearLayout(getContext());
        mContentLayout.setGravity(Gravity.CENTER_VERTICAL);
        return mContentLayout;
    }

    public void addViewAtIndex(View view, int index) {
        mContentLayout.addView(view, index);
    }

    public void removeViewAtIndex(int index) {
        mContentLayout.removeViewAt(index);
    }

    public void clearContentViews() {
        mContentLayout.removeAllViews();
    }
}
