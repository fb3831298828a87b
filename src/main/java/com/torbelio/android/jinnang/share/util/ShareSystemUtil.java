package com.torbelio.android.jinnang.share.util;

/**
 * Sharing through the system (mail, sms, the chooser): the share library's system sharer.
 */
public class ShareSystemUtil extends com.qy.qyshare.util.ShareSystemUtil {
}
