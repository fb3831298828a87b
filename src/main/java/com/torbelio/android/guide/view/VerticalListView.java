/*
 * A VerticalViewPager under another name, adding only the two standard constructors; all paging
 * and touch handling come from VerticalViewPager.
 */
package com.torbelio.android.guide.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The online guide's vertical list of parts (cover, tags, pages): a vertical pager.
 */
public class VerticalListView extends VerticalViewPager {

    public VerticalListView(Context context) {
        super(context);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
