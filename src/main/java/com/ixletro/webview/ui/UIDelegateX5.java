package com.ixletro.webview.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ixletro.R;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.webview.ui.interfaces.BaseViewWebX5;

import javax.inject.Inject;

/**
 * The title bar parts and the share sheet of an X5 WebView screen.
 */
public class UIDelegateX5 {

    @Inject
    BaseViewWebX5 mBaseViewX5;
    @Inject
    BaseUiActivity mActivity;

    private JoyShare mJoyShare;
    private View mTitleCloseBtn;

    @Inject
    public UIDelegateX5() {
    }

    public JoyShare getJoyShare() {
        if (mJoyShare == null) {
            mJoyShare = new JoyShare(mActivity);
            mJoyShare.setData(mJoyShare.getDefaultItems());
        }
        return mJoyShare;
    }

    /** A close button in the title bar that finishes the screen. */
    public View getTitleCloseBtn() {
        if (mTitleCloseBtn == null) {
            mTitleCloseBtn = mActivity.addTitleLeftTextView(mActivity.getString(R.string.ixletro_web_close), v -> mActivity.finish());
        }
        return mTitleCloseBtn;
    }

    public void fadeInTitleAll() {
        ObjectAnimator.ofFloat(mActivity.getToolbar(), "alpha", 0f, 1f).setDuration(300).start();
    }

    public ShareItem getShareItem(int position) {
        return getJoyShare().getAdapter().getItem(position);
    }
}
