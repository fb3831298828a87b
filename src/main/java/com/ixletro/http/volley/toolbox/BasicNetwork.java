/*
 * Hands the given HTTP stack to Volley's BasicNetwork unchanged, under the fork's package.
 */
package com.ixletro.http.volley.toolbox;

import com.android.volley.toolbox.BaseHttpStack;

/**
 * Volley's network under the fork's package.
 */
public class BasicNetwork extends com.android.volley.toolbox.BasicNetwork {

    public BasicNetwork(BaseHttpStack httpStack) {
        super(httpStack);
    }
}
