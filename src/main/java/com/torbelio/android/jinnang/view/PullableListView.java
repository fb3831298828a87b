/*
 * Answers the pulling layout's two questions from the list's own scroll state via
 * canScrollVertically. A pull down is allowed only when the list cannot scroll further up, and a
 * pull up only when it cannot scroll further down.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for a {@link PullableLayout}: it can be pulled down at its top and up at its end.
 */
public class PullableListView extends ListView implements PullableLayout.Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return !canScrollVertically(1);
    }
}
