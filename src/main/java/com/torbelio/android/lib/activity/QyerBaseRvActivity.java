/*
 * Generic base activity over BaseHttpRvActivityEx; its onCreate adds nothing beyond the superclass
 * setup.
 */
package com.torbelio.android.lib.activity;

import android.os.Bundle;

import com.ixletro.ui.extension.BaseHttpRvActivityEx;

public abstract class QyerBaseRvActivity<T> extends BaseHttpRvActivityEx {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
