/*
 * Passes the activity and any extra arguments unchanged to the plugin layout widget, giving that
 * widget a name inside this module.
 */
package com.torbelio.android.lib.view;

import android.app.Activity;

/**
 * The module's name for {@link com.rentalor.plugin.ExLayoutWidget}: a widget whose view
 * onCreateView builds.
 */
public abstract class ExLayoutWidget extends com.rentalor.plugin.ExLayoutWidget {

    public ExLayoutWidget(Activity activity, Object... args) {
        super(activity, args);
    }
}
