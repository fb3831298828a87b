/*
 * Builds the header of a city page: city names, a weather summary, a tip area, and shortcut
 * entries that open list screens for the current city. Tapping the weather summary expands the top
 * block, which grows to 5.4 times its height while its dark background fades in. The overlay fades
 * out and a weather detail view is added below the divider. Closing reverses these steps. Two
 * flags, isOpened and isClosed, gate the toggle so taps during an animation are ignored. The
 * adapter must be set before any toggle, since both animations call it.
 */
package com.torbelio.android.jinnang.view.onway;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.PartnerMainActivity;
import com.torbelio.android.jinnang.activity.dest.MicroGuideJnListActivity;
import com.torbelio.android.jinnang.activity.dest.OnWayPoiListActivity;
import com.torbelio.android.jinnang.activity.hotel.SearchCityActivity;
import com.torbelio.android.jinnang.adapter.onway.main.OnWayMainAdapter;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.bean.onway.WeatherData;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.view.TitleTabLayout;
import com.torbelio.android.lib.util.UmengAgent;

public class OnWayHeadView extends LinearLayout implements View.OnClickListener, UmengEvent {

	/** 开闭动画时间 */
	private static final int ANIM_DURATION = 350;
	/** 下拉倍数 */
	private static final float EXTEND_RATE = 4.4F;

	private View vMainView;
	/** 点击打开或者关闭的入口 */
	private RelativeLayout mWeatherDiv;
	/** 打开/关闭 alpha动画渐变view */
	private View mAlphaAnimView;
	/** 打开或者关闭状态 */
	private boolean isOpened = false;
	/**
	 * Both flags are false while either animation runs. That makes toggle() a no-op until the
	 * current animation finishes.
	 */
	private boolean isClosed = true;

	private WeatherDetailView mWeatherDetailView;
	private TextView mTvCnName;
	/**设置线条*/
	private View mWeatherTopLine;
	/** tip view */
	private TextView mTipView;

	/** 全部首屏高度-缩放 */
	private int mRlTopHeight;
	/** 打开动画 */
	private ObjectAnimator mOpenAnimator;
	/** 关闭动画 */
	private ObjectAnimator mCloseAnimator;

	private WeatherRightView mWeatherRightView;

	private TitleTabLayout mTitleTabLayout;
	private OnWayMainAdapter mBaseAdapter;

	/**
	 * Only this constructor inflates the layout and looks up the children. The two attribute
	 * constructors leave every view field null.
	 */
	public OnWayHeadView(Context context) {
		super(context);
		vMainView = ViewUtil.inflateLayout(R.layout.view_onway_headview, this);
		initView();
	}

	public OnWayHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public OnWayHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The icon is drawn above the text.
	 */
	public void showNoneImageView() {
		ViewUtil.showView(mTipView);
		mTipView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_onway_null, 0, 0);
		mTipView.setText(R.string.onway_nomore);

	}

	public void showNetError() {
		ViewUtil.showView(mTipView);
		mTipView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tip_null_white, 0, 0);
		mTipView.setText(R.string.toast_common_network_failed_try);
	}

	public void setNetErrorClick(OnClickListener click) {
		mTipView.setOnClickListener(click);
	}

	/**
	 * Null names become safe values through filterNull. Each call builds a fresh weather detail
	 * view and starts a new fetch.
	 */
	public void invalidate(OnWayCity data) {
		initCityName(TextUtil.filterNull(data.getCnname()), TextUtil.filterNull(data.getEnname()));
		initWeather(data.getId());
	}

	public boolean isOpened() {// 是否打开
		return isOpened;
	}

	public void close() {
		startCloseAnim();
	}

	public void cancelWeatherTask() {
		// The detail view exists only after invalidate() has run once.
		if (mWeatherDetailView != null) {
			mWeatherDetailView.cancelHttp();
		}
	}

	public void onDestroy() {
		cancelWeatherTask();
	}

	public TitleTabLayout getTableLayout() {
		return mTitleTabLayout;
	}

	public void goneTableLayout() {
		ViewUtil.goneView(mTitleTabLayout);
	}

	public void hideTipView() {
		ViewUtil.goneView(mTipView);
	}

	public void setBaseAdapter(OnWayMainAdapter exAdapter) {
		this.mBaseAdapter = exAdapter;
	}

	private void initView() {
		mWeatherDiv = (RelativeLayout) vMainView.findViewById(R.id.rlTop);
		mAlphaAnimView = vMainView.findViewById(R.id.llAlphaAnim);
		mWeatherTopLine = vMainView.findViewById(R.id.vDividerBottom);
		mTipView = (TextView) vMainView.findViewById(R.id.tvTipView);
		mWeatherRightView = (WeatherRightView) vMainView.findViewById(R.id.vWeather);
		mTitleTabLayout = (TitleTabLayout) vMainView.findViewById(R.id.tlTabLayout);


		// The background starts fully transparent. The open animation raises its alpha to 255.
		mWeatherDiv.setBackgroundResource(R.drawable.shape_radius_corners_trans40_black);
		mWeatherDiv.getBackground().setAlpha(0);

		vMainView.findViewById(R.id.tvMicroJn).setOnClickListener(this);
		vMainView.findViewById(R.id.tvPoi).setOnClickListener(this);
		vMainView.findViewById(R.id.tvFood).setOnClickListener(this);
		vMainView.findViewById(R.id.llPartner).setOnClickListener(this);
		vMainView.findViewById(R.id.llQa).setOnClickListener(this);
	}

	/**
	 * Expects name[0] as the Chinese name and name[1] as the English name. The Chinese name also
	 * acts as the tap target for city search.
	 */
	private void initCityName(String... name) {
		mTvCnName = (TextView) vMainView.findViewById(R.id.tvCnName);
		mTvCnName.setText(name[0]);
		mTvCnName.setOnClickListener(this);

		TextView tvEnName = (TextView) vMainView.findViewById(R.id.tvEnName);
		tvEnName.setText(name[1]);
	}

	private void initWeather(String cityId) {
		mWeatherRightView.setOnClickListener(this);
		// 替换天气状态天气详情填充内容
		mWeatherDetailView = new WeatherDetailView(getContext());
		mWeatherDetailView.setWeatherListener(mWeatherListener);
		mWeatherDetailView.setCityId(cityId);
		mWeatherDetailView.asyncWeatherData();
	}

	/** 天气详情网络数据监听 **/
	private WeatherDetailView.IWeatherListener mWeatherListener = new WeatherDetailView.IWeatherListener() {
		@Override
		public void onPre() {
			mWeatherRightView.showLoading();
		}

		@Override
		public void onComplete(WeatherData weather) {
			mWeatherRightView.stopLoading();
			// Missing data or a missing "today" entry clears the summary text.
			if (weather == null || weather.getToday() == null) {
				mWeatherRightView.setText(null, null);
			} else {
				mWeatherRightView.setText(weather.getToday().getTemp(), weather.getToday().getCode());
			}
		}
	};

	private boolean isOpenAnimRunning() {
		return mOpenAnimator != null && mOpenAnimator.isRunning();
	}

	private boolean isCloseAnimRunning() {
		return mCloseAnimator != null && mCloseAnimator.isRunning();
	}

	// 开启动画
	private void startOpenAnim() {
		// Repeated taps while opening are dropped instead of stacking animators.
		if (!isOpenAnimRunning()) {
			mRlTopHeight = mWeatherDiv.getHeight();
			final LayoutParams rlTopLp = (LayoutParams) mWeatherDiv.getLayoutParams();
			final Drawable bg = mWeatherDiv.getBackground();
			mOpenAnimator = ObjectAnimator.ofFloat(mAlphaAnimView, "alpha", 1.0f, 0.0f);
			mOpenAnimator.setDuration(ANIM_DURATION);
			mOpenAnimator.setInterpolator(new DecelerateInterpolator());
			mOpenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					// 拉伸
					rlTopLp.height = mRlTopHeight + (int) (EXTEND_RATE * animation.getAnimatedFraction() * mRlTopHeight);
					mWeatherDiv.setLayoutParams(rlTopLp);
					// 透明渐变
					bg.setAlpha((int) (255 * animation.getAnimatedFraction()));
				}
			});
			mOpenAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					// isOpened becomes true only in onAnimationEnd. Until then both flags are
					// false.
					isClosed = false;
					// Fills the block below the divider line, which is shown here.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					lp.addRule(RelativeLayout.BELOW, R.id.vDividerBottom);
					ViewUtil.showView(mWeatherTopLine);
					mWeatherDiv.addView(mWeatherDetailView, lp);
					mWeatherDetailView.show();
					// Removes the down arrow. The close animation puts it back and re-enables the
					// tap.
					mTvCnName.setCompoundDrawables(null, null, null, null);
					mTvCnName.setClickable(false);
					mWeatherRightView.showCloseIcon();
					
					mBaseAdapter.setListShowOrHide(true);
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					isOpened = true;
					// The overlay has faded to alpha 0 and is now also removed from layout.
					ViewUtil.goneView(mAlphaAnimView);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			mOpenAnimator.start();

		}
	}

	// 关闭动画
	private void startCloseAnim() {
		if (!isCloseAnimRunning()) {
			// Shrinks from the current, expanded height by 4.4 × the stored collapsed height.
			// Example: 540 − 440 = 100 px at the end.
			final int height = mWeatherDiv.getHeight();
			final LayoutParams rlTopLp = (LayoutParams) mWeatherDiv.getLayoutParams();
			final Drawable bg = mWeatherDiv.getBackground();

			// The open animation left the overlay gone, so it must be visible before it can fade
			// back in.
			ViewUtil.showView(mAlphaAnimView);
			mCloseAnimator = ObjectAnimator.ofFloat(mAlphaAnimView, "alpha", 0.0f, 1.0f);
			mCloseAnimator.setDuration(ANIM_DURATION);
			mCloseAnimator.setInterpolator(new DecelerateInterpolator());
			mCloseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					rlTopLp.height = height - (int) (EXTEND_RATE * animation.getAnimatedFraction() * mRlTopHeight);
					mWeatherDiv.setLayoutParams(rlTopLp);
					bg.setAlpha((int) (255 * (1.0f - animation.getAnimatedFraction())));
				}
			});
			mCloseAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					isOpened = false;
					mWeatherDetailView.close();
					ViewUtil.hideView(mWeatherTopLine);
					mWeatherDiv.removeView(mWeatherDetailView);
					// setCompoundDrawables needs explicit bounds, so they are set to the
					// drawable's minimum size.
					Drawable drawable = getResources().getDrawable(R.drawable.ic_down_arrow_white);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mTvCnName.setCompoundDrawables(null, null, drawable, null);
					mTvCnName.setClickable(true);
					mWeatherRightView.showWeather();
					
					ViewUtil.showView(mAlphaAnimView);
					mBaseAdapter.setListShowOrHide(false);

				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Only now can toggle() open again.
					isClosed = true;
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
			mCloseAnimator.start();
		}
	}

	/**
	 * 切换打开或关闭
	 */
	private void toggle() {
		// Opens only from the fully closed state and closes only from the fully opened state.
		if (isOpened) {
			startCloseAnim();
		} else if (isClosed) {
			startOpenAnim();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		OnWayManager onWayMgr = QaApplication.getOnWayManager();
		switch (v.getId()) {
		case R.id.tvCnName:
			// Request code 2 distinguishes this search from the entrance pin's request code 1.
			SearchCityActivity.startActivityForResult((Activity) getContext(), 2, 0);
			break;
		case R.id.vWeather:
			// The click event is recorded except in SIMPLE mode. The toggle happens in every mode.
			if (QaApplication.getOnWayManager().getMode() != OnWayManager.OnWayMode.SIMPLE) {
				UmengAgent.onEvent(getContext(), "otwClickWeather");// 切换天气print
			}
			toggle();
			break;
		case R.id.tvMicroJn:
			MicroGuideJnListActivity.startActivityFromCity((Activity) getContext(), onWayMgr.getCityId(), true);
			break;
		case R.id.tvPoi:
			// The two POI entries open the same screen and differ only in the string passed.
			OnWayPoiListActivity.startActivity((Activity) getContext(), onWayMgr.getCityId(), "32");
			break;
		case R.id.tvFood:
			OnWayPoiListActivity.startActivity((Activity) getContext(), onWayMgr.getCityId(), "78");
			break;
		case R.id.llPartner:
			PartnerMainActivity.startActivity((Activity) getContext());
			break;
		case R.id.llQa:
			AskListMainActivity.startActivity((Activity) getContext());
			break;

		}
	}

}
