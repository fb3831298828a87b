/*
 * Callbacks a post-detail screen forwards to its action: inherited web view events, login changes,
 * title back clicks, activity results and share-dialog requests.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.content.Intent;

import com.torbelio.android.jinnang.widget.QaWebViewBaseWidget;

public interface ArticleDetailAction extends QaWebViewBaseWidget.WebViewListener {

    /**
     * 当用户登陆状态发生改变
     */
    public void onUserLoginStatusChanged(boolean isLoggined);

    public void onActivityTitleBackClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onShowShareDialog();
}
