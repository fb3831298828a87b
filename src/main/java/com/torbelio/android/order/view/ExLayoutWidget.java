/*
 * Builds the content view during construction from whatever arguments the subclass was given.
 */
package com.torbelio.android.order.view;

import android.app.Activity;
import android.view.View;

/**
 * A widget that makes its own content view: onCreateView runs in the constructor with the
 * constructor's arguments.
 */
public abstract class ExLayoutWidget extends ExBaseWidget {

    public ExLayoutWidget(Activity activity, Object... args) {
        super(activity);
        // This runs before the subclass's own field initializers, so onCreateView must take its
        // data from args, not from fields.
        setContentView(onCreateView(activity, args));
    }

    protected abstract View onCreateView(Activity activity, Object... args);
}
