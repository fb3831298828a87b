/*
 * Drop-down menu for a POI detail screen with share entries and error-report entries. show stores
 * the PoiDetail that every later action reads and drops the window below the anchor unless it is
 * already showing, so show must come before any click. onClick dismisses the window, then
 * dispatches on the clicked view's id. Share entries build a share dialog for one channel, most of
 * them after logging an analytics event. Error-report entries first require a logged-in user. They
 * then either open a correction web page for the POI or ask for confirmation and pass the clicked
 * view on to the listener set by setOnViewClickListener.
 */
package com.torbelio.android.jinnang.window.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rentalor.window.pop.ExPopWindow;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.webview.DestErrCorrectWebActivity;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.share.beanutil.Poi2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog.ShareType;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog.OnViewClickListener;
import com.torbelio.android.lib.util.UmengAgent;

public class PoiDetailMorePopWindow extends ExPopWindow implements QaDimenConstant, OnClickListener {


	private Activity mActivity;
	private PoiDetail mPoiDetail;

	public PoiDetailMorePopWindow(Activity activity) {
		super(activity);
		mActivity = activity;
		initContentView();
	}

	private void initContentView() {
		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.view_poi_detail_pop_more, null);
		super.setContentView(contentView);
		setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// All ten entries route to onClick, which tells them apart by view id.
		contentView.findViewById(R.id.tvWeixinSession).setOnClickListener(this);
		contentView.findViewById(R.id.tvWeixinTimeline).setOnClickListener(this);
		contentView.findViewById(R.id.tvWeibo).setOnClickListener(this);
		contentView.findViewById(R.id.tvEmail).setOnClickListener(this);
		contentView.findViewById(R.id.tvqq).setOnClickListener(this);
		contentView.findViewById(R.id.tvcopy).setOnClickListener(this);

		contentView.findViewById(R.id.tvErrDestInfo).setOnClickListener(this);
		contentView.findViewById(R.id.tvErrDestMap).setOnClickListener(this);

		contentView.findViewById(R.id.tvErrDestClose).setOnClickListener(this);
		contentView.findViewById(R.id.tvErrDestRepeat).setOnClickListener(this);
	}

	/**
	 * A new share dialog is built from the current mPoiDetail on every share, so it uses the last
	 * detail passed to show.
	 */
	private void shareTo(ShareType type) {
		Poi2ShareInfo poi2ShareInfo = new Poi2ShareInfo(mPoiDetail);
		QaShareDialog shareDialog = new QaShareDialog(mActivity, poi2ShareInfo, false);
		shareDialog.shareBean2Channel(type);
	}

	@Override
	public void onClick(View v) {
		// Dismissing comes first, so the menu closes even when a login check below returns early.
		dismiss();
		switch (v.getId()) {
		case R.id.tvWeixinSession:
			// 微信好友
			UmengAgent.onEvent(mActivity, "place_poi_share_Wechat");//微信点击量
			shareTo(ShareType.WEIXIN_SESSION);
			break;
		case R.id.tvWeixinTimeline:
			// 微信朋友圈
			UmengAgent.onEvent(mActivity, "place_poi_share_WechatCircle");//微信点击量
			shareTo(ShareType.WEIXIN_TIMELINE);
			break;
		case R.id.tvWeibo:
			// 微博
			UmengAgent.onEvent(mActivity, "place_poi_share_Weibo");
			shareTo(ShareType.WEIBO);
			break;
		case R.id.tvqq:
			// QQ
			shareTo(ShareType.QQ);
			break;
		case R.id.tvEmail:
			// 邮寄
			UmengAgent.onEvent(mActivity, "place_poi_share_email");
			shareTo(ShareType.EMAIL);
			break;
		case R.id.tvcopy:
			shareTo(ShareType.COPY);
			break;
		case R.id.tvErrDestInfo:
			// Without a login the user is sent to the login screen and the tap is dropped; it must
			// be repeated after logging in.
			if (!isLogin()) {
				return;
			}
			UmengAgent.onEvent(mActivity, "share_poi_errorReport_info");//分享页面纠错，点击基本纠错量
			// The correction page address is built from the POI id, so mPoiDetail must already be
			// set by show.
			DestErrCorrectWebActivity.startActivity(mActivity,
					"https://m.poiguide.example/place/poi/" + mPoiDetail.getId() + "/contrib/edit/");
			break;
		case R.id.tvErrDestMap:
			if (!isLogin()) {
				return;
			}
			UmengAgent.onEvent(mActivity, "share_poi_errorReport_coordinate");//分享页面纠错，点击标记坐标量
			DestErrCorrectWebActivity.startActivity(mActivity,
					"https://m.poiguide.example/place/poi/" + mPoiDetail.getId() + "/contrib/contribmap/");
			break;
		case R.id.tvErrDestClose:
			if (!isLogin()) {
				return;
			}
			UmengAgent.onEvent(mActivity, "share_poi_errorReport_closed");//分享页面纠错，点击停业纠错量
			// The tapped view is kept for the confirm callback so the listener can tell a closure
			// report from a duplicate report by its id.
			showDestErrCorrectDialog(R.string.confirm_dest_close, v);
			break;
		case R.id.tvErrDestRepeat:
			if (!isLogin()) {
				return;
			}
			UmengAgent.onEvent(mActivity, "share_poi_errorReport_redundant");//分享页面纠错，点击重复纠错量
			showDestErrCorrectDialog(R.string.confirm_dest_repeat, v);
			break;
		}
	}

	/**
	 * The outside listener runs only after the user confirms, and the confirm dialog is dismissed
	 * before it is called.
	 */
	private void showDestErrCorrectDialog(int msgId, final View v) {
		QaDialogUtil.getConfirmDialog(mActivity, msgId, new OnViewClickListener() {
			@Override
			public void onViewClick(QaBaseDialog baseDialog, View clickView) {
				baseDialog.dismiss();
				callbackOnViewClickListener(v);
			}
		}).show();
	}

	/**
	 * mPoiDetail is replaced even while the menu is showing, but in that case the window is not
	 * shown again.
	 */
	public void show(PoiDetail poiDetail, View parent) {
		mPoiDetail=poiDetail;
		if (!isShowing()) {
			setDropDownAttr(parent, 0, 0);
			showAsDropDown();
		}
	}

	@Override
	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		super.setOnDismissListener(onDismissListener);
	}

	/**
	 * Returns whether a user is logged in, and opens the login screen as a side effect when none
	 * is.
	 */
	private boolean isLogin() {
		if (!QaApplication.getUserManager().isLogin()) {
			LoginActivity.startActivity(mActivity);
			return false;
		}
		return true;
	}

	// -----------------事件回调---------------------

	private OnClickListener mListener;

	/**
	 * A null listener is ignored, so passing null does not clear an earlier one.
	 */
	public void setOnViewClickListener(OnClickListener listener) {
		if (null != listener) {
			mListener = listener;
		}
	}

	private void callbackOnViewClickListener(View clickView) {
		if (null != mListener) {
			mListener.onClick(clickView);
		}
	}

}
