package com.torbelio.android.jinnang.bean.share;

/**
 * What one share sends (text, link, picture, title, ...): the share library's share info.
 */
public class ShareInfo extends com.qy.qyshare.bean.ShareInfo {
}
