/*
 * Shows the default items of a JoyShare sheet and has no layout of its own. Tapping an item that
 * has a default target hands that target and the share info to QaShareDialog, then closes the
 * sheet. The share info is built once in onCreate from the intent extras, so the choice between
 * the app and a guide book is fixed before any tap. Dismissing the sheet by any path finishes the
 * activity.
 */
package com.torbelio.android.jinnang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.share.beanutil.App2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * The share sheet of the guide book screens: share type 0 shares the app, any other type the
 * guide book named in the extras (Chinese and English name, big cover). The screen closes with
 * the sheet.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bean2ShareInfo shareInfo = getShareInfo();
        final JoyShare joyShare = new JoyShare(this);
        joyShare.setData(joyShare.getDefaultItems());
        joyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
            @Override
            public void onItemClick(int position, View itemView, ShareItem item) {
                // An item without a default target only closes the sheet and shares nothing.
                if (item.mDefault != null) {
                    QaShareDialog.share(ShareActivity.this, item.mDefault, shareInfo);
                }
                joyShare.dismiss();
            }
        });
        // Also fires for the dismiss that follows a tap, so every path out of the sheet ends the
        // activity.
        joyShare.setOnDismissListener(dialog -> finish());
        joyShare.show();
    }

    /** The callers name the extras in two ways: share_type, jnName... and ShareType, JnNameCh... */
    private Bean2ShareInfo getShareInfo() {
        // The snake-case key wins and the other key is only the fallback; with neither key present
        // the type is 0 and the app itself is shared.
        int shareType = getIntent().getIntExtra("share_type", getIntent().getIntExtra("ShareType", 0));
        if (shareType == 0) {
            return new App2ShareInfo();
        }
        final String name = firstExtra("jnName", "JnNameCh");
        final String nameEn = firstExtra("jnNameEn", "JnNameEn");
        final String cover = firstExtra("jnBigCover", "JnBigCover");
        // The lambda builds the info per chosen channel, so each channel gets the app url with its
        // own channel params appended.
        return type -> ShareConst.toShareInfo(type, name, nameEn,
                ShareConst.getShareAPPUrl() + ShareConst.getChannelParams(type), cover);
    }

    private String firstExtra(String key, String otherKey) {
        String value = getIntent().getStringExtra(key);
        // When both keys are missing, null is passed on as the value.
        return value != null ? value : getIntent().getStringExtra(otherKey);
    }
}
