/*
 * Converts a raw server bean into the ShareInfo content to send for the given share target.
 */
package com.torbelio.android.jinnang.share.util;

import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;

/**
 * 封装服务器原始bean到ShareInfo的转换
 */
public interface Bean2ShareInfo {

    ShareInfo getShareInfo(QaShareDialog.ShareType shareType);
}
