/*
 * Opens a url in the X5 web activity base through startTarget; this class is passed to it so that
 * this dialog-themed activity is the one launched.
 */
package com.torbelio.android.jinnang.activity.post;

import android.app.Activity;

import com.torbelio.android.jinnang.activity.aframe.QaWebX5Activity;

/**
 * 帖子里的链接、结伴的联系方式等网页，以弹窗样式打开（主题见清单）。
 */
public class CommonDialogWebActivity extends QaWebX5Activity {

    public static void startActivity(Activity activity, String url) {
        startTarget(CommonDialogWebActivity.class, activity, url);
    }
}
