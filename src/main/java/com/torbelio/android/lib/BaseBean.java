/*
 * Base of response beans, with a single field: the ExtraEntity, read and written through its
 * accessors.
 */
package com.torbelio.android.lib;

import com.torbelio.android.lib.httptask.ExtraEntity;

/**
 * A response bean that can carry the "extra" block sent next to its "data" (see QyerExtraRequest).
 */
public class BaseBean<T> {

    private ExtraEntity extra;

    public ExtraEntity getExtra() {
        return extra;
    }

    public void setExtra(ExtraEntity extra) {
        this.extra = extra;
    }
}
