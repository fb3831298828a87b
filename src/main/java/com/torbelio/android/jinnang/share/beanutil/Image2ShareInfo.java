package com.torbelio.android.jinnang.share.beanutil;

import android.graphics.Bitmap;

import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;

/**
 * A picture to share as it is, whatever the target.
 */
public class Image2ShareInfo implements Bean2ShareInfo {

	private final Bitmap mBitmap;

	public Image2ShareInfo(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	@Override
	public ShareInfo getShareInfo(QaShareDialog.ShareType shareType) {
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setBitmap(mBitmap);
		return shareInfo;
	}
}
