/*
 * A widget base that adopts an existing view as its content and then hands it to onInitView, both
 * from this constructor.
 */
package com.ixletro.ui.widget;

import android.app.Activity;
import android.view.View;

/**
 * A widget over a view that already exists: onInitView runs in the constructor with that view and
 * the constructor's arguments.
 */
public abstract class ExViewWidget extends ExBaseWidget {

    public ExViewWidget(Activity activity, View view, Object... args) {
        super(activity);
        setContentView(view);
        onInitView(view, args);
    }

    /**
     * This runs before the subclass's field initializers and constructor body, so it can rely only
     * on view and args.
     */
    protected abstract void onInitView(View view, Object... args);
}
