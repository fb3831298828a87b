package com.torbelio.android.lib.activity;

import com.ixletro.ui.extension.BaseHttpRvFragmentEx;

/**
 * 模板Rv fragment
 */
public abstract class QyerBaseRvFragment<T> extends BaseHttpRvFragmentEx {

}
