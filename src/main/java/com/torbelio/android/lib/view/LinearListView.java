/*
 * Exposes the library's LinearListView under this package, passing the code and XML constructors
 * straight through so layouts can name it here.
 */
package com.torbelio.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The module's name for {@link com.rentalor.view.LinearListView}.
 */
public class LinearListView extends com.rentalor.view.LinearListView {

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
