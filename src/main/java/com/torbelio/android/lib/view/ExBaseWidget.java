/*
 * Lets this module's code extend the plugin base widget through a local class name.
 */
package com.torbelio.android.lib.view;

import android.app.Activity;

/**
 * The module's name for {@link com.rentalor.plugin.ExBaseWidget}.
 */
public class ExBaseWidget extends com.rentalor.plugin.ExBaseWidget {

    public ExBaseWidget(Activity activity) {
        super(activity);
    }
}
