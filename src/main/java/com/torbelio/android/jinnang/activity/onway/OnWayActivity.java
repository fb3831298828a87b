package com.torbelio.android.jinnang.activity.onway;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.activity.dest.MicroGuideJnListActivity;
import com.torbelio.android.jinnang.activity.dest.OnWayPoiListActivity;
import com.torbelio.android.jinnang.activity.guide.GuideJnForOnWayActivity;
import com.torbelio.android.jinnang.activity.plan.UserPlanListForOnWayActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.OnWayUserWantActivity;
import com.torbelio.android.jinnang.activity.user.UserMessageActivity;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.OnWayChatMsgView;
import com.torbelio.android.jinnang.view.onway.OnWayTopAnimView;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.util.UmengAgent;

public class OnWayActivity extends QyerActivity implements View.OnClickListener, QaDimenConstant, UmengEvent {
	private OnWayTopAnimView mRlTopView;
	private OnWayChatMsgView mRlChatView;

	private TextView mTvMsgCount;
	private OnWayCity mCity;
	private AsyncImageView mIvBg;

	private ImageView mIvLoading;

	@Override
	protected void onCreateClearImageCache() {
		AsyncImageView.clearCache();
	}

	@Override
	protected void onRestartClearImageCache() {
		AsyncImageView.clearCache();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_onway_main);
		registerBroadcastReceiver();
		//umeng
		OnWayManager.OnWayMode mode = QaApplication.getOnWayManager().getMode();
		if (mode == OnWayManager.OnWayMode.NORMAL) {
			UmengAgent.onEvent(this, "otwAutoJoin");
		} else if (mode == OnWayManager.OnWayMode.GUIDE_LOCATE) {
			UmengAgent.onEvent(this, "otwManJoin");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mRlChatView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mRlChatView.onPause();

        AsyncImageView.clearCache();

		if (isFinishing()) {
			unRegisterBroadcastReceiver();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mIvBg != null) {
			mIvBg.clearAsyncImage(false);
		}
		if (mRlTopView != null) {
			mRlTopView.cancelWeatherTask();
			mRlTopView = null;
		}
	}

	@Override
	protected void initData() {
		mCity = (OnWayCity) getIntent().getSerializableExtra("obj");
	}

    @TargetApi(19)
	@SuppressWarnings("deprecation")
	@Override
	protected void initTitleView() {
		if (setStatusBarTranslucent(true, false)) {
			int statusHeight = getStatusBarHeight();
			getTitleViewLayoutParams().height += statusHeight;
			getTitleView().setPadding(0, statusHeight, 0, 0);
		}
		getTitleView().setClickable(true);
		addTitleLeftBackView();
		//增加右侧“私信”按钮
		View mailView = ViewUtil.inflateLayout(R.layout.view_onway_mail);
		mailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (QaApplication.getUserManager().isLogin()) {
					UserMessageActivity.startActivity(OnWayActivity.this);
				} else {
					LoginActivity.startActivity(OnWayActivity.this);
				}
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.rightMargin = DensityUtil.dip2px(20f);
		addTitleRightView(mailView).setLayoutParams(lp);

		mTvMsgCount = (TextView) mailView.findViewById(R.id.tvMsgCount);
		int count = QaApplication.getIMManager().getUnreadMsgCount();
		setPrivateMsgCount(count);

		setTitleViewBackgroundColor(0x99000000);
		setTitleViewBackgroundAlpha(0);
	}

	@Override
	protected void initContentView() {
		initLoading();
		initBg();
		initClickListener();
		initTopView();
		initChatView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {

			String _lat = data.getExtras().getString("lat");
			String _lng = data.getExtras().getString("lng");
			double lat = Double.parseDouble(_lat);
			double lng = Double.parseDouble(_lng);
			QaApplication.getOnWayManager().executeArbitraryTask(lat, lng, mOnWayCallback);
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	private void initLoading() {
		mIvLoading = (ImageView) findViewById(R.id.ivLoading);
		ViewUtil.goneView(mIvLoading);
	}

	private void showLoading() {
		ViewUtil.showView(mIvLoading);
		Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.ex_imageview_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		mIvLoading.startAnimation(operatingAnim);
	}

	private void hideLoading() {
		mIvLoading.clearAnimation();
		ViewUtil.goneView(mIvLoading);
	}

	private void setPrivateMsgCount(int count) {
		if (count > 0) {
			ViewUtil.showView(mTvMsgCount);
			count = count > 99 ? 99 : count;
			mTvMsgCount.setText(count + "");
		} else {
			mTvMsgCount.setText("");
			ViewUtil.goneView(mTvMsgCount);
		}
	}

	/************************ broadcast receiver *************************/

	private void registerBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.qa.action.login");
		filter.addAction("android.intent.qa.action.login.out");
		filter.addAction("intent.action.force.offline");
		// 私信未读数变化
		filter.addAction("android.intent.qa.action.private.message.update");
		try {
			registerReceiver(mReceiver, filter);
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	private void unRegisterBroadcastReceiver() {
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isFinishing()) {
				return;
			}
			String action = intent.getAction();
			if (action.equals("android.intent.qa.action.login") || action.equals("android.intent.qa.action.login.out")) {
				// 进入后登陆，退出后登出 不退出
				if (mCity.isHas_chatroom()) {
					mRlChatView.initChatRoom();
				}
			} else if (action.equals("intent.action.force.offline")) {
				showToast(R.string.toast_force_offline);
				mRlChatView.showDemoMsg();
			} else if (action.equals("android.intent.qa.action.private.message.update")) {
				int count = intent.getIntExtra("count", 0);
				setPrivateMsgCount(count);
			}
		}
	};

	private void initBg() {
		mIvBg = (AsyncImageView) findViewById(R.id.aivBlurBg);
		mIvBg.setCacheFadeIn(true);
		mIvBg.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
			@Override
			public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
				return ImageUtil.fastblur(bitmap, 10);
			}
		});
		mIvBg.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				mIvBg.setAsyncCacheScaleImage(mCity.getPhoto(), (int) (SCREEN_WIDTH * SCREEN_HEIGHT * 0.6), R.drawable.bg_onway_main);
			}
		}, 50);
	}

	private void initClickListener() {
		findViewById(R.id.tvMicroJn).setOnClickListener(this);
		findViewById(R.id.tvPoi).setOnClickListener(this);
		findViewById(R.id.tvFood).setOnClickListener(this);
		findViewById(R.id.tvActive).setOnClickListener(this);
		findViewById(R.id.tvPartner).setOnClickListener(this);
		findViewById(R.id.tvAsk).setOnClickListener(this);
		findViewById(R.id.tvPlan).setOnClickListener(this);
		findViewById(R.id.tvWant).setOnClickListener(this);
		findViewById(R.id.tvJn).setOnClickListener(this);
	}

	private void initTopView() {
		mRlTopView = (OnWayTopAnimView) findViewById(R.id.rlTop);
		mRlTopView.setBackgroundResource(R.drawable.shape_radius_corners_trans40_black);
		mRlTopView.getBackground().setAlpha(0);

		mRlTopView.setAlphaAnimView(findViewById(R.id.llAlphaAnim));
		mRlTopView.invalidate(mCity);
	}

	private void initChatView() {
		mRlChatView = (OnWayChatMsgView) findViewById(R.id.rlChatMsg);
		mRlChatView.invalidate(mCity);
	}

	private void invalidate() {
		mIvBg.setAsyncCacheScaleImage(mCity.getPhoto(), (int) (SCREEN_WIDTH * SCREEN_HEIGHT * 0.6), R.drawable.bg_onway_main);
		mRlTopView.invalidate(mCity);
		mRlChatView.invalidate(mCity);
	}

	private OnWayManager.OnWayCallback mOnWayCallback = new OnWayManager.OnWayCallback() {

		@Override
		public void onPre() {
			showLoading();
		}

		@Override
		public void onSuccess(OnWayCity city) {
			if (isFinishing()) {
				return;
			}
			mCity = city;
			hideLoading();
			invalidate();
		}

		@Override
		public void onFailed(int errorCode) {
			if (isFinishing()) {
				return;
			}
			hideLoading();
			finish();
		}
	};

	public static void startActivity(Activity act, OnWayCity city) {
		if (act == null || city == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(act, OnWayActivity.class);
		intent.putExtra("obj", city);
		act.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		OnWayManager onWayMgr = QaApplication.getOnWayManager();
		String umKey = "";
		switch (v.getId()) {
		case R.id.tvMicroJn:
			// 到此一游-微锦囊列表
			umKey = "otwClickMGuide";
			MicroGuideJnListActivity.startActivityFromCity(this, onWayMgr.getCityId(), true);
			break;
		case R.id.tvPoi:
			// 到此一游-景点
			umKey = "otwClickAtt";
			OnWayPoiListActivity.startActivity(this, onWayMgr.getCityId(), "32");
			break;
		case R.id.tvFood:
			// 到此一游-美食
			umKey = "otwClickRest";
			OnWayPoiListActivity.startActivity(this, onWayMgr.getCityId(), "78");
			break;
		case R.id.tvActive:
			// 到此一游-购物节事
			umKey = "otwClickShopNAct";
			OnWayPoiListActivity.startActivity(this, onWayMgr.getCityId(), "147,148");
			break;
		case R.id.tvPlan:
			// 到此一游-我的计划
			if (QaApplication.getUserManager().isLogin()) {
				umKey = "otwClickPlan";
				UserPlanListForOnWayActivity.startActivity(this, onWayMgr.getCityId());
			} else {
				LoginActivity.startActivity(this);
			}
			break;
		case R.id.tvWant:
			// 到此一游- 想要去的城市
			if (QaApplication.getUserManager().isLogin()) {
				umKey = "otwClickWantTo";
				OnWayUserWantActivity.startActivity(this, onWayMgr.getCityId(), onWayMgr.getCityCnName());
			} else {
				LoginActivity.startActivity(this);
			}
			break;
		case R.id.tvPartner:
			// 同行
			umKey = "otwToge";
			if (mCity != null && mCity.getCountry() != null) {
				PartnerMainActivity.startActivity2City(this, mCity.getCountry().getCnname(), mCity.getCountry().getEnname(), mCity.getCountry().getId(),
						mCity.getCnname(), mCity.getEnname(), mCity.getId());
			}
			break;
		case R.id.tvAsk:
			// 问答
			umKey = "otwAsk";
			if (mCity != null && mCity.getCountry() != null) {
				AskListMainActivity.startActivityByCity(this, mCity.getCountry().getId(), "", mCity.getId(), mCity.getCnname());
			}
			break;
		case R.id.tvJn:
			// 到此一游- 国家锦囊
			umKey = "otwClickGuide";
			GuideJnForOnWayActivity.startActivityByCountryId(this, onWayMgr.getCountryCnName(),onWayMgr.getCountryId());
			break;
		default:

			break;
		}
		if (!TextUtil.isEmpty(umKey)) {
			UmengAgent.onEvent(this, umKey);
		}
	}

	@Override
	public void onBackPressed() {
		if (mRlTopView != null && mRlTopView.isOpened()) {
			mRlTopView.close();
		} else {
			super.onBackPressed();
		}
	}

}
