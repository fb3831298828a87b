/*
 * Runs a three-page swipeable onboarding screen, then opens the main screen or closes. Each page
 * is built in code from a full-screen background drawable plus overlay and icon images placed on
 * it. initData builds one GuideBean per page, mapping each icon drawable to a point derived from
 * the screen size, and hands the list to the inner adapter. initContentView attaches that adapter
 * and a page indicator to the ViewPager. The adapter builds each page once, caches it in mViews
 * and tags views with drawable resource ids; playPageAnimations later reads those tags to choose
 * the entrance animations, while visibleMap and mPrevPosition limit how often they replay.
 */
package com.torbelio.android.jinnang.activity.launcher;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.bumptech.glide.Glide;
import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * app启动引导页
 */
public class SplashGuideActivity extends BaseUiActivity implements ViewPager.OnPageChangeListener {

    private IconPageIndicator    mIconPageIndicator;
    private ViewPager            mVpImage;
    private ImageExtraDrawableAdapter mImageAdapter;
    private Handler mHandler = new Handler();
    private static final String TYPE = "type";
    private              String mType;
    /**
     * Holds the pages the adapter has built, appended in the order they are first created and
     * reused afterwards; it stays empty until the pager requests its first page.
     */
    private List<View>      mViews               = new ArrayList<>(3);
    /**
     * Position whose animations last ran; -1 means none yet, so the first call for page 0 passes
     * the check in playPageAnimations.
     */
    private int             mPrevPosition         = -1;
    /**
     * Only the most recent background drift animator is kept, so cancelTranslateAnimation can stop
     * just that one.
     */
    private ObjectAnimator  mTranslatAnimator;
    /**
     * Drawable ids of the second page's full-size overlays; each id also becomes the view id of
     * its ImageView, and the first two entries are the ones faded in.
     */
    private List<Integer> secondOverlayList = new ArrayList();
    //页面位置 -> 滑动状态变化次数
    private Map<Integer, Integer> visibleMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launcher_splash_guide);
        visibleMap = new HashMap<>();
        // Opening the guide clears the first-launch flag and records the current version code if
        // the stored one is lower.
        QaApplication.getCommonPrefs().turnOffFirstLaunchIfOn();
        QaApplication.getCommonPrefs().saveVersionCodeIfLessThan(AppInfoUtil.getVersionCode());
        // Stores the type extra in mType, which decides whether the jump button shows and what the
        // last-page click does.
        getIntentData();
    }

    @Override
    protected void initData() {
        // Icon positions are fractions of the screen size; on a 1080x1920 screen the version badge
        // lands at x 1080/4.5 = 240 and y 1920/4.07 ≈ 471 after the int cast. LinkedHashMap keeps
        // insertion order, so icons are added to the page, and stacked, in the order they are put
        // here.
        Map<Integer, Point> firstShowBgpos = new LinkedHashMap<>();
        firstShowBgpos.put(R.drawable.ic_guide_first_version,new Point((int) (DeviceUtil.getScreenWidth(this)/4.5),(int) (DeviceUtil.getScreenHeight(this)/4.07)));
        firstShowBgpos.put(R.drawable.ic_guide_first_title,new Point((int) (DeviceUtil.getScreenWidth(this)/6.42),(int) (DeviceUtil.getScreenHeight(this)/1.46)));

        // The adapter uses only y for these icons and centres them horizontally, except the audio
        // icon, which is the only one also placed by its x.
        Map<Integer, Point> secondShowBgpos = new LinkedHashMap<>();
        secondShowBgpos.put(R.drawable.ic_guide_second_thumb,new Point((int) (DeviceUtil.getScreenWidth(this)/6.1),(int) (DeviceUtil.getScreenHeight(this)/9.27)));
        secondShowBgpos.put(R.drawable.ic_guide_second_audio,new Point((int) (DeviceUtil.getScreenWidth(this)/12.0),(int) (DeviceUtil.getScreenHeight(this)/3.0)));
        secondShowBgpos.put(R.drawable.ic_guide_second_title,new Point((int) (DeviceUtil.getScreenWidth(this)/4.0),(int) (DeviceUtil.getScreenHeight(this)/1.46)));

        Map<Integer, Point> thirdShowBgpos = new LinkedHashMap<>();
        thirdShowBgpos.put(R.drawable.ic_guide_third_title,new Point((int) (DeviceUtil.getScreenWidth(this)/5.0),(int) (DeviceUtil.getScreenHeight(this)/1.5)));
        thirdShowBgpos.put(R.drawable.ic_guide_third_start,new Point((int) (DeviceUtil.getScreenWidth(this)/3.95),(int) (DeviceUtil.getScreenHeight(this)/1.24)));
        ArrayList<GuideBean> lists = new ArrayList<>();
        lists.add(new GuideBean(R.drawable.ic_guide_first_bg, firstShowBgpos));
        lists.add(new GuideBean(R.drawable.ic_guide_second_bg, secondShowBgpos));
        lists.add(new GuideBean(R.drawable.ic_guide_third_bg, thirdShowBgpos));

        // Order matters: playPageAnimations fades in only the first two entries, which the adapter
        // creates fully transparent.
        secondOverlayList.add(R.drawable.ic_guide_second_overlay_bg);
        secondOverlayList.add(R.drawable.ic_guide_second_overlay_bg5);
        secondOverlayList.add(R.drawable.ic_guide_second_overlay_bg2);
        secondOverlayList.add(R.drawable.ic_guide_second_overlay_bg3);
        secondOverlayList.add(R.drawable.ic_guide_second_overlay_bg4);

        // The adapter is created here and attached to the pager in initContentView, so this data
        // step has to run first.
        mImageAdapter = new ImageExtraDrawableAdapter();
        mImageAdapter.setData(lists);

    }

    @Override
    protected void initContentView() {
        mVpImage = (ViewPager) findViewById(R.id.vpTextImage);
        ViewUtil.setViewPagerScrollDuration(mVpImage, 400);
        mVpImage.setAdapter(mImageAdapter);
        mIconPageIndicator = (IconPageIndicator) findViewById(R.id.ipiTextImage);
        mIconPageIndicator.setIndicatorSpace(DimenCons.DP_1 * 4);
        mIconPageIndicator.setViewPager(mVpImage);
        // Page-change callbacks are registered on the indicator, after it has been bound to the
        // pager, rather than directly on the pager.
        mIconPageIndicator.setOnPageChangeListener(this);


        // ViewPager does not report onPageSelected for its initial page, so page 0's animations
        // are started by hand. The 400 ms delay gives the adapter time to build the first page,
        // since playPageAnimations does nothing while mViews is empty.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                playPageAnimations(0);
            }
        },400);
    }


    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Animations replay only while this page's scroll-state counter is missing or 0. For
        // example, after two state changes with page 1 current its count reaches 1, and selecting
        // page 1 again no longer animates.
        if (visibleMap.get(i) == null || visibleMap.get(i) == 0){
            playPageAnimations(i);
        }
        // playPageAnimations may have just set mPrevPosition to i, and in that case the drift
        // animation it started keeps running.
        if (mPrevPosition != i) {
            cancelTranslateAnimation();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Counts state changes per page currently shown, whatever the new state value is: the
        // first change stores 0 and each later one adds 1.
        int currentItem = mVpImage.getCurrentItem();
        if (visibleMap.get(currentItem) == null){
            visibleMap.put(currentItem,0);
        }else{
            visibleMap.put(currentItem,visibleMap.get(currentItem)+1);
        }
    }

    private void playPageAnimations(final int position) {
        // Skips a repeat for the page that last animated, and waits until at least one page
        // exists.
        if (position != mPrevPosition && !CollectionUtil.isEmpty(mViews)) {

           // The view comes from the pager's current item, not from position. The page is
           // identified by the background drawable stored as a tag on its image, so these branches
           // depend on the tags set in the adapter.
           View bg = mViews.get(mVpImage.getCurrentItem()).findViewById(R.id.fivGuide);
            if (bg!=null && R.drawable.ic_guide_first_bg == (int)bg.getTag()){
                startTranslateAnimation(bg);
                // Looking views up by drawable id works because the adapter gave each icon view
                // its drawable id as view id. The version badge was created at alpha 0 and fades
                // in over 1520 ms.
                startAlphaAnimation(findViewById(R.drawable.ic_guide_first_version), 1520, 0);
            }
           ViewGroup iconlayout = mViews.get(mVpImage.getCurrentItem()).findViewById(R.id.rlIconList);
            // Unboxing the tag relies on the adapter having set it; every page the adapter builds
            // tags rlIconList.
            if ((int) iconlayout.getTag() == R.drawable.ic_guide_second_bg){
                int delay = 0;
                // Staggers the two transparent overlays at 0 and 160 ms, then the thumb and audio
                // icons follow at 440 and 600 ms, so each one starts while the previous is still
                // scaling.
                for (int i = 0; i <2; i++){
                    View viewById = findViewById(secondOverlayList.get(i));
                    startAlphaAndScaleAnimation(viewById,delay,delay);
                    delay+=160;
                }
                startAlphaAndScaleAnimation(findViewById(R.drawable.ic_guide_second_thumb), 440, 440);
                startAlphaAndScaleAnimation(findViewById(R.drawable.ic_guide_second_audio), 600, 600);
            }

            mPrevPosition = position;
        }
    }

    /**
     * Fades from invisible to opaque while scaling from half size past 1.06 and back to 1, each
     * over 480 ms; alpha and scale may start after different delays.
     */
    private void startAlphaAndScaleAnimation(View targetView, long delayAlpha, long delayScale) {
        ObjectAnimator translateAlpha = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(targetView, "scaleX", 0.5f, 1.06f, 1);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(targetView, "scaleY", 0.5f, 1.06f, 1);
        translateAlpha.setDuration(480);
        translateX.setDuration(480);
        translateY.setDuration(480);
        translateAlpha.setStartDelay(delayAlpha);
        translateX.setStartDelay(delayScale);
        translateY.setStartDelay(delayScale);
        translateAlpha.start();
        translateX.start();
        translateY.start();
    }

    private void startAlphaAnimation(View targetView, long duration, long delay) {
        ObjectAnimator translateAlpha = ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f);
        translateAlpha.setDuration(duration);
        translateAlpha.setStartDelay(delay);
        translateAlpha.start();
    }

    private void startTranslateAnimation(View targetView) {
        // Drifts the view upward by a fifth of its height over 15 s; with a height of 1920 px it
        // ends at -384. The height is read at call time, so a view not yet laid out gives 0 and no
        // movement.
        mTranslatAnimator = ObjectAnimator.ofFloat(targetView, "translationY", 0f, -targetView.getHeight() / 5);
        mTranslatAnimator.setDuration(15000);
        mTranslatAnimator.start();
    }

    private void cancelTranslateAnimation() {
        // Cancels only a running animator, so a finished or never-started drift is left alone.
        if (mTranslatAnimator != null && mTranslatAnimator.isRunning()) {
            mTranslatAnimator.cancel();
        }
    }


    /**
     * Builds each guide page once from its GuideBean: the background image, a page-specific
     * overlay layer and then the positioned icons. It also wires the jump button and, on the last
     * page, the full-page click area.
     */
    private class ImageExtraDrawableAdapter extends ExPagerAdapter<GuideBean> implements IconPagerAdapter {

        @Override
        protected View getItem(ViewGroup container, int position) {
            View    pageView = null;
            // Builds a new page only until mViews holds one per item. After that it returns the
            // cached view by position, which relies on the pages having first been requested in
            // position order.
            if (mViews.size() != getCount()) {
                GuideBean guideBean = getItem(position);
                pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_splash_guide, null);
                FrescoImageView imageView = (FrescoImageView) pageView.findViewById(R.id.fivGuide);
                imageView.setImageURI(guideBean.drawable);
                // The same background drawable id is stored as a tag on both the image and the
                // icon layer, so playPageAnimations can tell the pages apart.
                imageView.setTag(guideBean.drawable);
                RelativeLayout iconlayout = pageView.findViewById(R.id.rlIconList);
                iconlayout.setTag(guideBean.drawable);
                //第一个页面设置覆盖层背景
                if (R.drawable.ic_guide_first_bg == guideBean.drawable) {
                    iconlayout.setBackground(getDrawable(R.drawable.ic_guide_first_overlay_bg));
                    //第二个页面布局添加图片
                } else  if (R.drawable.ic_guide_second_bg == guideBean.drawable){
                    // The second page gets a black layer holding all five overlays as full-size
                    // images, each with its drawable id as view id.
                    iconlayout.setBackgroundResource(R.color.black);
                    for (Integer id:secondOverlayList) {
                        ImageView overlay = new ImageView(SplashGuideActivity.this);
                        overlay.setId(id);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        overlay.setLayoutParams(params);
                        overlay.setBackground(getDrawable(id));
                        // Only the two overlays that playPageAnimations fades in start
                        // transparent; the others show at once.
                        if (id == R.drawable.ic_guide_second_overlay_bg| id == R.drawable.ic_guide_second_overlay_bg5){
                            overlay.setAlpha(0f);
                        }
                        iconlayout.addView(overlay);
                    }
                } else if (R.drawable.ic_guide_third_bg == guideBean.drawable){
                    ImageView voiceBg = new ImageView(SplashGuideActivity.this);
                    // The third page shows an animated image loaded through Glide, placed just
                    // below the middle of the screen: on a 1920 px tall screen the top margin is
                    // 1920/2.1 ≈ 914.
                    Glide.with(SplashGuideActivity.this).load(R.drawable.ic_guide_third_voice_gif).into(voiceBg);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.topMargin = (int)(DeviceUtil.getScreenHeight(SplashGuideActivity.this)/2.1);
                    voiceBg.setLayoutParams(params);
                    iconlayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    iconlayout.addView(voiceBg);
                }
                for (int resId:guideBean.iconsMap.keySet()) {
                    ImageView iv = new ImageView(SplashGuideActivity.this);
                    iv.setTag(resId);
                    // These three icons start transparent because playPageAnimations fades them
                    // in; the other icons appear immediately.
                    if (resId == R.drawable.ic_guide_first_version | resId == R.drawable.ic_guide_second_thumb | resId == R.drawable.ic_guide_second_audio) {
                        iv.setAlpha(0f);
                    }
                    iv.setImageResource(resId);
                    iv.setId(resId);
                    iv.setY(guideBean.iconsMap.get(resId).y);
                    // Only the audio icon uses an absolute x; the rest are centred horizontally by
                    // a layout rule, and all of them take y from the map.
                    if (resId != R.drawable.ic_guide_second_audio) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        iv.setLayoutParams(params);
                    } else {
                        iv.setX(guideBean.iconsMap.get(resId).x);
                    }
                    iconlayout.addView(iv);
                }
                mViews.add(pageView);
            } else {
                pageView = mViews.get(position);
            }

            View mJumpview = pageView.findViewById(R.id.ivJump);
            // The jump button shows for every type except "2", including when no type was passed.
            if (!TextUtil.isNotEmpty(mType) || !"2".equals(mType)) {
                ViewUtil.showView(mJumpview);
            } else {
                ViewUtil.goneView(mJumpview);
            }
            mJumpview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainActivity.startActivity(SplashGuideActivity.this);
                    finish();
                }
            });
            // The last page gets a full-page click target. It opens the main screen only when the
            // type is "1", and finishes this activity in every case.
            boolean isLast = getCount() - 1 == position;
            if (isLast) {
                final View clicker = pageView.findViewById(R.id.vClicker);
                clicker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtil.isNotEmpty(mType) && "1".equals(mType)) {
                            MainActivity.startActivity(SplashGuideActivity.this);
                        }
                        finish();
                    }
                });
                showView(clicker);
            }
            return pageView;

        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getIconResId(final int index) {
            // Every indicator dot uses the same selector drawable.
            return R.drawable.selector_ipi_splash_guide_white;
        }

        @Override public int getLoopCount() {
            return 0;
        }

        @Override public boolean isLoop() {
            return false;
        }

    }

    /**
     * Passes the launch type through the "type" extra, which getIntentData reads back.
     */
    public static void startActivity(Activity activity,String type) {
        Intent intent = new Intent();
        intent.putExtra(TYPE, type);
        intent.setClass(activity, SplashGuideActivity.class);
        activity.startActivity(intent);
    }

    public void getIntentData() {
        final Intent intent = getIntent();
        if (intent != null) {
            mType = intent.getStringExtra(TYPE);
        }
    }

    /**
     * One guide page: its background drawable id and, in insertion order, each icon drawable id
     * mapped to its on-screen point.
     */
    class GuideBean{
        public GuideBean(int drawable, Map<Integer,Point> iconsMap){
            this.drawable = drawable;
            this.iconsMap = iconsMap;
        }
        int drawable;
        Map<Integer,Point> iconsMap;
    }
}
