package com.torbelio.android.jinnang.share.beanutil;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * 描述：分享应用本身（下载页）
 */
public class App2ShareInfo implements Bean2ShareInfo {


	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		String channel = ShareConst.getChannelParams(type);
		return ShareConst.toShareInfo(type, ResLoader.getStringById(R.string.app_name), ResLoader.getStringById(R.string.share_app_desc_jncore),
				ShareConst.getShareAPPUrl() + channel, null);
	}
}
