/*
 * Generic base activity over BaseHttpUiActivity; its onCreate adds nothing beyond the superclass
 * setup.
 */
package com.torbelio.android.lib.activity;

import android.os.Bundle;

import com.ixletro.ui.extension.BaseHttpUiActivity;

/**
 * 模板Activity
 */
public abstract class QyerBaseActivity<T> extends BaseHttpUiActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
