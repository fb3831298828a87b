package com.ixletro.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar under a web page: its image items (back, close, forward, a custom one, share) in the order
 * the layout holds them.
 */
public class NavigationBar extends LinearLayout {

    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The index-th image item of the bar, counting through its nested groups. */
    public ImageView getIvNav(int index) {
        List<ImageView> items = new ArrayList<>();
        collect(this, items);
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** The custom item: the fourth image item. */
    public ImageView getCustomItem() {
        return getIvNav(3);
    }

    private static void collect(ViewGroup group, List<ImageView> items) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                items.add((ImageView) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, items);
            }
        }
    }
}
