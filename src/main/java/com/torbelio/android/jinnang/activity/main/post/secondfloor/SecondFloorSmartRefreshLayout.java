/*
 * Subclasses SmartRefreshLayout without changing its behaviour. Both constructors pass straight to
 * the parent, the attribute one being used by layout inflation, so the second-floor code can name
 * this type.
 */
package com.torbelio.android.jinnang.activity.main.post.secondfloor;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The home page's refresh layout, whose header holds the second floor.
 */
public class SecondFloorSmartRefreshLayout extends SmartRefreshLayout {

    public SecondFloorSmartRefreshLayout(Context context) {
        super(context);
    }

    public SecondFloorSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
