package com.torbelio.android.jinnang.share.beanutil;

import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ShareConst;

/**
 * 描述：锦囊分享
 */
public class Guide2ShareInfo implements Bean2ShareInfo {

	private JnInfo mJnInfo;

	public Guide2ShareInfo(JnInfo jnInfo) {
		mJnInfo = jnInfo;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType type) {
		String channel = ShareConst.getChannelParams(type);
		ShareInfo share = ShareConst.toShareInfo(type, mJnInfo.getNameCn(), mJnInfo.getNameCn(),
				ShareConst.getShareJinnangUrlByEnName(mJnInfo.getNameEn(), channel), mJnInfo.getCover670420());
		share.setContentId(mJnInfo.getJnId());
		return share;
	}
}
