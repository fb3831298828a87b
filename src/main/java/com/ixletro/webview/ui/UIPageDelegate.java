package com.ixletro.webview.ui;

import com.ixletro.share.JoyShare;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.fragment.BaseUiFragment;
import com.ixletro.webview.ui.interfaces.BaseViewPageWeb;

import javax.inject.Inject;

/**
 * The share sheet of a web page shown inside fragment F, opened on its host activity.
 */
public class UIPageDelegate<F extends BaseUiFragment> {

    @Inject
    BaseViewPageWeb mBaseView;
    @Inject
    BaseUiActivity mActivity;

    private JoyShare mJoyShare;

    @Inject
    public UIPageDelegate() {
    }

    public JoyShare getJoyShare() {
        if (mJoyShare == null) {
            mJoyShare = new JoyShare(mActivity);
            mJoyShare.setData(mJoyShare.getDefaultItems());
        }
        return mJoyShare;
    }
}
