/*
 * Drives the city header: it shows the Chinese and English city names, loads weather into the
 * right-hand weather view, and on a weather tap expands into a weather detail panel. Expanding
 * fades the view set by setAlphaAnimView to transparent, grows this view's height to 5.4 times its
 * start, fades its background in and adds a WeatherDetailView; closing runs the reverse. isOpened
 * and isClosed are both false during either animation, so toggle ignores taps mid-transition.
 * setAlphaAnimView and invalidate must run before the first weather tap, since the animators use
 * the views they set up.
 */
package com.torbelio.android.jinnang.view.onway;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.SearchCityActivity;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.bean.onway.WeatherData;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * @Description:在途 顶部动画view
 */
public class OnWayTopAnimView extends RelativeLayout implements View.OnClickListener, UmengEvent {
	/**
	 * With this rate a 100 px header grows by 440 px to 540 px when opened.
	 */
	private static final float				EXTEND_RATE				= 4.4f;//展开高度比
	/**
	 * Milliseconds, used by both the open and the close animation.
	 */
	private static final int				ANIM_DURATION			= 350;

	private TextView						mTvCnName;
	private WeatherRightView				mWeatherRightView;

	private ObjectAnimator					mOpenAnimator, mCloseAnimator;
	private View							mAlphaAnimView;
	/**
	 * Height before opening; the close animation shrinks by EXTEND_RATE times this value, and it
	 * stays 0 until the first open, so a close before any open leaves the height unchanged.
	 */
	private int								mRlTopHeight;
	/**
	 * isOpened becomes true only when the open animation ends and isClosed only when the close
	 * animation ends; both are false while either runs.
	 */
	private boolean							isOpened				= false;
	private boolean							isClosed				= true;

	private WeatherDetailView				mWeatherDetailView;
	/**
	 * Mirrors the detail view's weather request on the small weather view: a spinner while
	 * loading, then today's temperature and code, or cleared text when no entry for today came
	 * back.
	 */
	private WeatherDetailView.IWeatherListener	mWeatherListener		= new WeatherDetailView.IWeatherListener() {
		@Override
		public void onPre() {
			mWeatherRightView.showLoading();
		}

		@Override
		public void onComplete(WeatherData weather) {
			mWeatherRightView.stopLoading();
			if (weather != null && weather.getToday() != null) {
				mWeatherRightView.setText(weather.getToday().getTemp(), weather.getToday().getCode());
			} else {
				mWeatherRightView.setText(null, null);
			}

		}
	};


	public OnWayTopAnimView(Context context) {
		super(context);
	}

	public OnWayTopAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public OnWayTopAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setAlphaAnimView(View v) {
		mAlphaAnimView = v;
	}

	/**
	 * Each call looks the child views up again and creates a fresh WeatherDetailView that
	 * immediately starts loading weather for the city id.
	 */
	public void invalidate(OnWayCity data) {
		initCityName(data.getCnname(), data.getEnname());
		initWeather(data.getId());
	}

	/**
	 * Takes the Chinese name first and the English name second.
	 */
	private void initCityName(String... name) {
		mTvCnName = (TextView) findViewById(R.id.tvCnName);
		mTvCnName.setText(name[0]);
		mTvCnName.setOnClickListener(this);

		TextView tvEnName = (TextView) findViewById(R.id.tvEnName);
		tvEnName.setText(name[1]);
	}

	private void initWeather(String cityId) {
		mWeatherRightView = (WeatherRightView) findViewById(R.id.vWeather);
		mWeatherRightView.setOnClickListener(this);

		// The detail view is only created here; it is added to this layout when the open animation
		// starts.
		mWeatherDetailView = new WeatherDetailView(getContext());
		mWeatherDetailView.setWeatherListener(mWeatherListener);
		mWeatherDetailView.setCityId(cityId);
		mWeatherDetailView.asyncWeatherData();
	}

	private boolean isOpenAnimRunning() {
		return mOpenAnimator != null && mOpenAnimator.isRunning();
	}

	private boolean isCloseAnimRunning() {
		return mCloseAnimator != null && mCloseAnimator.isRunning();
	}

	/**
	 * 设置是否变透明,全透明后阻止点击，并在里面添加一层子view（和最底层一样）
	 * 高度膨胀，添加详情布局
	 */
	private void startOpenAnim() {
		if (isOpenAnimRunning()) return;

		// The current height is the base; e.g. at 100 px the update below sets 100 + 4.4 *
		// fraction * 100, reaching 540 px at the end.
		mRlTopHeight = getHeight();
		// Assumes the parent is a LinearLayout; any other parent type makes this cast throw.
		final LinearLayout.LayoutParams rlTopLp = (LinearLayout.LayoutParams) getLayoutParams();
		final Drawable bg = getBackground();

		mOpenAnimator = ObjectAnimator.ofFloat(mAlphaAnimView, "alpha", 1.0f, 0.0f);
		mOpenAnimator.setDuration(ANIM_DURATION);
		mOpenAnimator.setInterpolator(new DecelerateInterpolator());
		mOpenAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				rlTopLp.height = mRlTopHeight + (int) (EXTEND_RATE * animation.getAnimatedFraction() * mRlTopHeight);
				setLayoutParams(rlTopLp);
				// The background fades in from 0 to 255 while the header grows, so getBackground
				// must not return null.
				bg.setAlpha((int) (255f * animation.getAnimatedFraction()));
			}
		});
		mOpenAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// Cleared at the start, so toggle and the content touch listener treat the panel
				// as not closed for the whole animation.
				isClosed = false;
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// Places the detail panel under the divider, in the space the growing height opens
				// up.
				lp.addRule(RelativeLayout.BELOW, R.id.vDividerBottom);
				addView(mWeatherDetailView, lp);
				mWeatherDetailView.show();

				// Removes the down arrow and makes the name unclickable, so city search cannot be
				// opened while the panel shows.
				mTvCnName.setCompoundDrawables(null, null, null, null);
				mTvCnName.setClickable(false);
				mWeatherRightView.showCloseIcon();
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isOpened = true;

				// mAlphaAnimView must be a ViewGroup; its children are made unclickable once it is
				// fully transparent so taps do not reach hidden controls.
				ViewGroup vg = (ViewGroup) mAlphaAnimView;
				for (int i = 0; i < vg.getChildCount(); i++) {
					vg.getChildAt(i).setClickable(false);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		mOpenAnimator.start();
	}

	private void startCloseAnim() {
		if (isCloseAnimRunning()) return;

		// Starts from the current height; e.g. 540 px shrinks by 4.4 * fraction * 100 back to 100
		// px when mRlTopHeight is 100.
		final int height = getHeight();
		final LinearLayout.LayoutParams rlTopLp = (LinearLayout.LayoutParams) getLayoutParams();
		final Drawable bg = getBackground();

		mCloseAnimator = ObjectAnimator.ofFloat(mAlphaAnimView, "alpha", 0.0f, 1.0f);
		mCloseAnimator.setDuration(ANIM_DURATION);
		mCloseAnimator.setInterpolator(new DecelerateInterpolator());
		mCloseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				rlTopLp.height = height - (int) (EXTEND_RATE * animation.getAnimatedFraction() * mRlTopHeight);
				setLayoutParams(rlTopLp);
				bg.setAlpha((int) (255f * (1f - animation.getAnimatedFraction())));
			}
		});
		mCloseAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				isOpened = false;

				// Removes the detail panel only if it is still the last child, so closing when it
				// was never added leaves the layout as it is.
				View child = getChildAt(getChildCount() - 1);
				if (child == mWeatherDetailView) {
					mWeatherDetailView.close();
					removeView(mWeatherDetailView);
				}

				Drawable drawable = getResources().getDrawable(R.drawable.ic_down_arrow_white);
				// setCompoundDrawables draws with the drawable's existing bounds, so they are set
				// to its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				mTvCnName.setCompoundDrawables(null, null, drawable, null);
				mTvCnName.setClickable(true);
				mWeatherRightView.showWeather();
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				isClosed = true;

				ViewGroup vg = (ViewGroup) mAlphaAnimView;
				for (int i = 0; i < vg.getChildCount(); i++) {
					// Restores clicks on the children now that they are fully visible again.
					vg.getChildAt(i).setClickable(true);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		mCloseAnimator.start();
	}

	private void toggle() {
		// Reinstalls the touch listener on the Activity's content view on every tap; getContext
		// must be an Activity.
		initContentTouchListener();

		// With neither flag set an animation is running, so the tap is ignored.
		if (isOpened) {
			startCloseAnim();
		} else if (isClosed) {
			startOpenAnim();
		}
	}

	// Blocks touches on the content while the panel is not fully closed
	private void initContentTouchListener() {
		((Activity) getContext()).findViewById(R.id.svContent).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				// Returning true consumes the touch, so the content cannot scroll or be tapped
				// until the close animation has ended.
				return !isClosed;
			}
		});
	}

	public boolean isOpened() {
		return isOpened;
	}

	/**
	 * Starts the close animation whatever the current state, unlike toggle.
	 */
	public void close() {
		startCloseAnim();
	}

	public void cancelWeatherTask() {
		// Does nothing before invalidate has created the detail view.
		if (mWeatherDetailView != null) mWeatherDetailView.cancelHttp();
	}


	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.tvCnName:
			SearchCityActivity.startActivityForResult((Activity) getContext(), 2, 0);
			break;
		case R.id.vWeather:
			// The analytics event is logged only outside SIMPLE mode; the toggle runs in every
			// mode.
			if (QaApplication.getOnWayManager().getMode() != OnWayManager.OnWayMode.SIMPLE) {
				UmengAgent.onEvent(getContext(), "otwClickWeather");
			}
			toggle();
			break;
		default:
			break;
		}
	}
}
