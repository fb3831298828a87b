package com.torbelio.android.lib.activity;

import com.ixletro.ui.extension.BaseHttpUiFragment;

/**
 * 模板Fragment
 */
public abstract class QyerBaseFragment<T> extends BaseHttpUiFragment {




}
