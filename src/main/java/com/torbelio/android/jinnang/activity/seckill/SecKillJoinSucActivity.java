/*
 * Shows a user's rank in a flash-sale event after they join it, and offers ways to share it.
 * startActivity puts the event id in the intent extra "id". initData reads that extra, and
 * onCreate starts a request for the rank of the current user in that event. invalidateContent
 * writes the returned rank into the text view. Three buttons share through fixed channels, one
 * shows a QR code image dialog, and one opens the rank list for the same event.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.seckill.SecKillRankUser;
import com.torbelio.android.jinnang.httptask.SecKillHtpUtil;
import com.torbelio.android.jinnang.share.beanutil.SecKillRank2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

/**
 * 参与成功页面（分享页面）
 *
 */
public class SecKillJoinSucActivity extends QaHttpFrameVActivity<SecKillRankUser> implements View.OnClickListener {
	/**
	 * Event id taken from the intent. It is used both for the rank request and for opening the
	 * rank list.
	 */
	private String mId;
	private TextView mTvUserRank, view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_seckill_join_suc);
		// Starts the rank request. getHttpParamsOnFrameExecute reads mId, which initData fills
		// from the intent.
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		// The extra key "id" has to match the key written in startActivity.
		mId = TextUtil.filterNull(getIntent().getStringExtra("id"));
	}
	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.friend_cheer_for_me);
	}

	@Override
	protected void initContentView() {
		mTvUserRank = (TextView) findViewById(R.id.tvUserRank);
		findViewById(R.id.tvWeixin).setOnClickListener(this);
		findViewById(R.id.tvWeixinFriend).setOnClickListener(this);
		findViewById(R.id.tvSinaWeibo).setOnClickListener(this);
		findViewById(R.id.tvQRCode).setOnClickListener(this);
		findViewById(R.id.tvLookRank).setOnClickListener(this);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// Asks for the current user's rank in event mId, using the user id from the application's
		// user manager.
		return new HttpFrameParams(SecKillHtpUtil.getSecKillRankUserInfo(mId, QaApplication.getUserManager().getUserId()), SecKillRankUser.class);
	}

	@Override
	protected boolean invalidateContent(SecKillRankUser document) {
		// On a null document the rank text is left unchanged and false is returned, which tells
		// the frame that no content was shown.
		if (document != null) {
			mTvUserRank.setText(document.getRank());
		}
		return document != null;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A dialog with new share info is built on every click. Only the three share cases send it
		// to a channel.
		QaShareDialog dialog = new QaShareDialog(this, new SecKillRank2ShareInfo(), false);
		switch (v.getId()) {
		case R.id.tvWeixin:
			dialog.shareBean2Channel(QaShareDialog.ShareType.WEIXIN_SESSION);
			break;
		case R.id.tvWeixinFriend:
			dialog.shareBean2Channel(QaShareDialog.ShareType.WEIXIN_TIMELINE);
			break;
		case R.id.tvSinaWeibo:
			dialog.shareBean2Channel(QaShareDialog.ShareType.WEIBO);
			break;
		case R.id.tvQRCode:
			QaDialogUtil.getImageDialog(this, R.drawable.ic_share_qr_code, false).show();
			break;
		case R.id.tvLookRank:
			SecKillRankActivity.startActivity(this, mId, false, "");
			break;

		default:
			break;
		}
	}

	public static void startActivity(Activity activity, String id) {
		Intent intent = new Intent();
		intent.setClass(activity, SecKillJoinSucActivity.class);
		intent.putExtra("id", id);
		activity.startActivity(intent);
		// Applies the enter and exit animations right after startActivity, since Android requires
		// overridePendingTransition to follow immediately.
		activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
	}
}
