/*
 * Gives this module a local name for com.rentalor.db.ExDBHelp, passing the context, name and
 * version straight to it.
 */
package com.torbelio.android.lib.db;

import android.content.Context;

/**
 * The module's name for {@link com.rentalor.db.ExDBHelp}.
 */
public abstract class ExDBHelp extends com.rentalor.db.ExDBHelp {

    public ExDBHelp(Context context, String name, int version) {
        super(context, name, version);
    }
}
