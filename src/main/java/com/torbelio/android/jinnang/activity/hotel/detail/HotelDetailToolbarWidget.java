/*
 * Fades the hotel detail toolbar from transparent to opaque white as the list scrolls, and manages
 * the favourite star. onScrolled adds up the scroll offset and starts the open animator past a
 * threshold, or the close animator below it. Both animators share one update listener that sets
 * the background and title alpha. Their start and end listeners move mStatus through
 * STATUS_PROCESS to STATUS_OPEN or STATUS_CLOSE. changeSearchTextStatus then picks a light or dark
 * status bar and black or white icons. It reads hotelDetailBasicInfo without a null check, so
 * setHotelDetailBasicInfo must have run before any animation ends.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.ui.view.JToolbar;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.StatusBarUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelCollectActionDelegate;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.common.CollectUrlBean;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailBasicInfo;

public class HotelDetailToolbarWidget {

    private static final String TAG        = "MainDealSearchWidget";
    /**
     * Computed once, when the class loads. For example, a 1920 px tall screen gives a 320 px
     * threshold.
     */
    private static final int    SCROLL_LENGTH = DeviceUtil.getScreenHeight(BaseApplication.getContext()) / 6;
    private static final int    STATUS_OPEN    = 1;
    private static final int    STATUS_CLOSE   = 4;
    /**
     * Set while either animator is running. onScrolled then only accumulates the offset and makes
     * no decision.
     */
    private static final int    STATUS_PROCESS = 8;

    private static final int DEFAULT_ANIMATION_DURATION = 200;

    private HotelDetailActivity mActivity;
    private JToolbar                   toolbar;
    private ImageButton                titleBackView;
    private ImageButton                favoriteIcon;
    private TextView                   tvTitle;
    private TextView                   tvSubTitle;
    private ValueAnimator              openAnimator;
    private ValueAnimator              closeAnimator;
    /**
     * Starts closed, which matches the transparent toolbar, the white icons and the dark status
     * bar set in the constructor.
     */
    private int                        mStatus        = STATUS_CLOSE;
    /**
     * Running sum of every dy received. It is never reset, so it follows the list's offset from
     * the first scroll event on.
     */
    private int                        mScrolledValue;

    private String mCnName;
    private String mEnName;

    private HotelCollectActionDelegate collectActionDelegate;
    private HotelDetailBasicInfo hotelDetailBasicInfo;

    public HotelDetailToolbarWidget(HotelDetailActivity activity, View rootView, JToolbar jToolbar) {
        mActivity = activity;
        toolbar = jToolbar;
        // The top padding and a height of 56dp plus the status bar let the background reach under
        // the status bar while the content sits below it.
        toolbar.setPadding(0, DimenCons.STATUS_BAR_HEIGHT, 0, 0);
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = DimenCons.DP(56) + DimenCons.STATUS_BAR_HEIGHT;
        toolbar.setLayoutParams(layoutParams);
        // The delegate is created before initView, because the star's click handler uses it.
        collectActionDelegate = new HotelCollectActionDelegate(mActivity, rootView);
        initView();
        StatusBarUtil.setDarkMode(activity);
    }

    protected void initView() {
        // The white stroke star matches the initial closed state.
        favoriteIcon = mActivity.addTitleRightView(R.drawable.ic_white_stroke_star, v -> onFaviorateClick(v));
        titleBackView = mActivity.getTitleBackView();
        View contentView = ViewUtil.inflateLayout(R.layout.view_hotel_detail_title);
        tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) contentView.findViewById(R.id.tvSubTitle);
        mActivity.addTitleMiddleView(contentView, null);
        initAnimation();
    }

    private void onFaviorateClick(View v) {
        // 跳转登录页
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(mActivity);
            return;
        }
        // Does nothing until setHotelDetailBasicInfo has supplied the hotel.
        if (collectActionDelegate != null && hotelDetailBasicInfo != null) {
            collectActionDelegate.handleCollectAction4Detail(hotelDetailBasicInfo, "", "");
            collectActionDelegate.setOnCollectionListener(new HotelCollectActionDelegate.onCollectListener<CollectUrlBean>() {
                @Override
                public void onCollectionSuccess(int position, CollectUrlBean collectUrlBean) {
                    // Stores the new collection id, so later calls to changeSearchTextStatus leave
                    // the yellow star in place.
                    hotelDetailBasicInfo.setCollection_id(collectUrlBean.getId());
                    favoriteIcon.setImageResource(R.drawable.ic_star_yellow_collected);
                }

                @Override
                public void onCollectionCancel(int position) {
                    hotelDetailBasicInfo.setCollection_id("");
                    // Black on the open white toolbar. When closed, and also while an animation
                    // runs, the star is white. An animation that ends later redraws the star,
                    // because the id is now empty.
                    if (mStatus == STATUS_OPEN) {
                        favoriteIcon.setImageResource(R.drawable.ic_black_stroke_star);
                    } else {
                        favoriteIcon.setImageResource(R.drawable.ic_white_stroke_star);
                    }
                }
            });
        }
    }

    /**
     * Example with a 320 px threshold: totals of 300 then 340 start the open animator. Scrolling
     * back to 310 starts the close animator. Scroll events that arrive while an animator runs only
     * add to the total.
     */
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        mScrolledValue += dy;
        LogMgr.d(TAG, "mScrolledValue " + mScrolledValue);
        if (isAnimatorRunning()) {
            return;
        }
        // startOpen and startClose return at once when already in that state, so calling them on
        // every event costs little.
        if (mScrolledValue > SCROLL_LENGTH) {
            startOpen();
        } else {
            startClose();
        }
    }

    public void setHotelName(String cnName, String enName) {
        mCnName = cnName;
        mEnName = enName;
        tvTitle.setText(cnName);
        // enName must not be null. When both names are equal, the subtitle is hidden instead of
        // repeating the title.
        if (!mEnName.equals(mCnName)){
            tvSubTitle.setText(mEnName);
        } else {
            ViewUtil.goneView(tvSubTitle);
        }
        // Matches the alpha to the current state so names set mid-page are not shown on a
        // transparent toolbar. During STATUS_PROCESS they get alpha 0 until the next animation
        // frame overrides it.
        if (mStatus == STATUS_OPEN) {
            tvTitle.setAlpha(1);
            if (ViewUtil.isVisibale(tvSubTitle)) {
                tvSubTitle.setAlpha(1);
            }
        } else {
            tvTitle.setAlpha(0);
            if (ViewUtil.isVisibale(tvSubTitle)) {
                tvSubTitle.setAlpha(0);
            }
        }
    }

    private void initAnimation() {
        // Shared by both animators. The animated value runs 0 to 1 when opening (accelerating) and
        // 1 to 0 when closing (decelerating), each over 200 ms.
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LogMgr.d(TAG, "animation fraction " + animation.getAnimatedValue());
                changeConentViewBackGround((float) animation.getAnimatedValue());
            }
        };

        // open animator
        openAnimator = new ValueAnimator();
        openAnimator.setFloatValues(0f, 1f);
        openAnimator.setInterpolator(new AccelerateInterpolator());
        openAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        openAnimator.addUpdateListener(updateListener);
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Marking the state as in progress makes onScrolled ignore thresholds until this
                // animation ends.
                mStatus = STATUS_PROCESS;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mStatus = STATUS_OPEN;
                changeSearchTextStatus(mStatus);
            }
        });

        // close animator
        closeAnimator = new ValueAnimator();
        closeAnimator.setFloatValues(1f, 0f);
        closeAnimator.setInterpolator(new DecelerateInterpolator());
        closeAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        closeAnimator.addUpdateListener(updateListener);
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mStatus = STATUS_PROCESS;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mStatus = STATUS_CLOSE;
                changeSearchTextStatus(mStatus);
            }
        });
    }

    private void changeConentViewBackGround(float value) {
        // Example: a value of 0.5 gives alpha 127, which is half-transparent white. A value of 1
        // gives opaque white.
        int alpha = (int) (255 * value);
        int color = Color.argb(alpha, 255, 255, 255);
        toolbar.setBackgroundColor(color);
        tvTitle.setAlpha(value);
        if (ViewUtil.isVisibale(tvSubTitle)) {
            tvSubTitle.setAlpha(value);
        }
    }

    private void changeSearchTextStatus(int status) {
        if (status == STATUS_OPEN) {
            StatusBarUtil.setLightMode(mActivity);
            titleBackView.setImageResource(R.drawable.ic_back_black_svg_18);
           // The star is recoloured only when not collected, so a collected hotel keeps its yellow
           // star in both states.
           if (TextUtil.isEmpty(hotelDetailBasicInfo.getCollection_id())){
               favoriteIcon.setImageResource(R.drawable.ic_black_stroke_star);
           }
        } else {
            StatusBarUtil.setDarkMode(mActivity);
            titleBackView.setImageResource(R.drawable.ic_back_white_svg_18);
            if (TextUtil.isEmpty(hotelDetailBasicInfo.getCollection_id())){
                favoriteIcon.setImageResource(R.drawable.ic_white_stroke_star);
            }
        }
    }

    /**
     * If the close animator is still started, it is cancelled first. On Android, cancel also calls
     * onAnimationEnd. The open animation then always runs its full 0 to 1 range.
     */
    void startOpen() {
        if (isOpen()) {
            return;
        }
        if (openAnimator.isStarted()) {
            return;
        }
        if (closeAnimator.isStarted()) {
            closeAnimator.cancel();
        }
        LogMgr.d(TAG, "open animation start");
        openAnimator.start();
    }

    /**
     * Mirror of startOpen, with the roles of the two animators swapped.
     */
    void startClose() {
        if (isClose()) {
            return;
        }
        if (closeAnimator.isStarted()) {
            return;
        }
        if (openAnimator.isStarted()) {
            openAnimator.cancel();
        }
        LogMgr.d(TAG, "close animation start");
        closeAnimator.start();
    }

    public boolean isOpen() {
        return mStatus == STATUS_OPEN;
    }

    public boolean isClose() {
        return mStatus == STATUS_CLOSE;
    }

    /**
     * True while either animator runs, because both set STATUS_PROCESS on start.
     */
    private boolean isAnimatorRunning() {
        return mStatus == STATUS_PROCESS;
    }

    /**
     * The argument must not be null. This only switches the star to yellow; an empty id leaves
     * whatever icon is shown.
     */
    public void setHotelDetailBasicInfo(HotelDetailBasicInfo hotelDetailBasicInfo) {
        this.hotelDetailBasicInfo = hotelDetailBasicInfo;
        if (TextUtil.isNotEmpty(hotelDetailBasicInfo.getCollection_id())){
            favoriteIcon.setImageResource(R.drawable.ic_star_yellow_collected);
        }
    }
}
