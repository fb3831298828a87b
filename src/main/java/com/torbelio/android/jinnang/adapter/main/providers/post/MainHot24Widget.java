/*
 * Builds a home-page banner block from an auto-scrolling, cycling ViewPager, a page indicator,
 * today's date and a title and description pair. invalidate supplies the slide list, and it skips
 * work when the same list instance arrives again, using the pager's tag. As pages scroll,
 * onPageScrolled fades the texts and swaps them to the next slide halfway through a forward swipe.
 * Auto-scroll stops in onPause and restarts in onResume or after new data. Tapping a slide that
 * has a URL sends two analytics events and opens that slide's ad target.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.bean.post.HomeSlide;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.text.SimpleDateFormat;
import java.util.List;

public class MainHot24Widget extends ExLayoutWidget
        implements ViewPager.OnPageChangeListener, ValueAnimator.AnimatorUpdateListener {
    private final float BANNER_ASPECT_RATIO = 0.75f;
    private List<HomeSlide> mSlides;

    private HomeBannerPagerAdapter<HomeSlide> mViewPagerAdapter;
    private AutoScrollViewPager mBannerViewPager;
    private IconPageIndicator mViewPagerIndicator;
    private TextView tvTitle;
    private TextView tvDes;
    private View ivAct;


    public MainHot24Widget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = ViewUtil.inflateLayout(activity, R.layout.item_home_24_hot);
        mBannerViewPager = view.findViewById(R.id.hotAsvpBanner);
        mViewPagerIndicator = view.findViewById(R.id.hotIpiBanner);
        ivAct = view.findViewById(R.id.ivAct);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvDes = view.findViewById(R.id.tvDes);
        // Any exception from the date formatting is only printed, and the date view then keeps its
        // layout text.
        try {
            // The pattern puts month.day on the first line and the year on the second, and only
            // its pattern string is handed to TimeUtil.
            SimpleDateFormat format = new SimpleDateFormat("MM.dd\nyyyy");
            TextView tv = view.findViewById(R.id.tvDate);
            tv.setText(TimeUtil.getFormatTime(System.currentTimeMillis(), format.toPattern()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pager height is half the screen width minus three 5 dp gaps, times 1.3; e.g. 1080 px
        // with DP_5 = 15 gives about (1080 - 45) / 2 * 1.3 = 672 px.
        int itemW = (int) ((ScreenUtil.getScreenWidth() - 3 * DimenCons.DP_5) / 2 * 1.3f);
        // The height is written into the existing layout params, so it takes effect on the next
        // layout pass.
        mBannerViewPager.getLayoutParams().height = itemW;

        mViewPagerAdapter = new HomeBannerPagerAdapter<>(BANNER_ASPECT_RATIO, R.layout.item_main_post_banner_viewpager);

        mViewPagerAdapter.setOnItemViewClickListener((position, viewClicked) -> {
            HomeSlide slide = mViewPagerAdapter.getItem(position);
            String url = slide.getUrl();
            String des_link = slide.getDes_link();
            // Slides without a URL ignore taps, and both events are logged before navigation
            // starts.
            if (TextUtil.isNotEmpty(url)) {
                UmengAgent.onEvent(getActivity(), "clickBanner", url);
                QyerAgent.onQyEvent("clickBanner", new QyerAgent.QyEvent("pos", position), new QyerAgent.QyEvent("photo", slide.getPhoto()),
                        new QyerAgent.QyEvent("url", url), new QyerAgent.QyEvent("des_link", des_link));
                // Navigation goes through the slide's ad object rather than the url string checked
                // above.
                ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), slide.getQyerBaseAd());
            }
        });
        // Page changes animate over 800 ms and advance every 3000 ms, and cycling wraps from the
        // last page back to the first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000L);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        // This widget registers as listener so that onPageScrolled can drive the text fades.
        mBannerViewPager.addOnPageChangeListener(this);

        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mViewPagerIndicator.setViewPager(mBannerViewPager);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers calls made before onCreateView has created the pager.
        if (mBannerViewPager != null) {
            mBannerViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerViewPager != null) {
            mBannerViewPager.startAutoScroll();
        }
    }

    public void invalidate(List<HomeSlide> slides) {
        // A null or empty list hides the whole block.
        if (CollectionUtil.isEmpty(slides)) {
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());
        // This is an identity check against the list stored at the setTag call below, so a changed
        // list passed as the same instance is not rebound.
        if (slides == mBannerViewPager.getTag()) {
            return;
        }
        mSlides = slides;
        // Only the title is set here; the description is first filled during scrolling.
        tvTitle.setText(slides.get(0).getTitle());


        mBannerViewPager.setTag(mSlides);
        // The indicator is shown only when there are at least two slides.
        if (CollectionUtil.size(slides) > 1) {
            ViewUtil.showView(mViewPagerIndicator);
        } else {
            ViewUtil.hideView(mViewPagerIndicator);
        }

        mViewPagerAdapter.setData(slides);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
        mBannerViewPager.startAutoScroll();
    }


    /**
     * Offset from the previous scroll callback, compared with the new one to tell the scroll
     * direction.
     */
    private float curPos = 0f;

    /**
     * 当页面在滚动的时候会调用此方法，在滚动开始前，滚动的过程中，滚动完毕后都会调用此方法。
     * position正在滚动的item索引（position和position+1），positionOffset是此时页面偏移的百分比,positionOffsetPixels是偏移的距离
     * 此方法是指在viewpager滑动的时候,以及viewpager图片变换的时候我都能收到通知
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (CollectionUtil.isNotEmpty(mSlides)) {
            // Positions are wrapped into the list size; e.g. with 3 slides, position 4 gives 1 and
            // 2, and position 2 gives 2 and 0.
            int lastPos = position % CollectionUtil.size(mSlides);
            int showPos = (position + 1) % CollectionUtil.size(mSlides);
            // itemShow is the slide at the current position and itemHide the one after it.
            HomeSlide itemShow = mViewPagerAdapter.getItem(lastPos);
            HomeSlide itemHide = mViewPagerAdapter.getItem(showPos);
            LogMgr.e("ooox", position + "  " + positionOffset);
            if (itemShow != null && itemHide != null) {
                // Texts are reset to the current slide on every callback, and a later branch may
                // overwrite them.
                tvTitle.setText(itemShow.getTitle());
                tvDes.setText(itemShow.getSubTitle());
                float alpha2 = 0f;
                // The offset grew since the last call. Below 0.5 the alpha is 1 - 2 * offset (0.25
                // gives 0.5); from 0.5 on, the texts switch to the next slide and the alpha is 2 *
                // (offset - 0.5) (0.75 gives 0.5), so the text fades out and then back in.
                if (curPos < positionOffset) {//右滑动
                    if (positionOffset < 0.5f) {
                        alpha2 = 1f - 2 * positionOffset;
                        tvTitle.setAlpha(alpha2);
                        tvDes.setAlpha(alpha2);
                        ivAct.setAlpha(alpha2);
                    } else {
                        tvTitle.setText(itemHide.getTitle());
                        tvDes.setText(itemHide.getSubTitle());

                        alpha2 = 2 * (positionOffset - 0.5f);
                        tvTitle.setAlpha(alpha2);
                        tvDes.setAlpha(alpha2);
                        ivAct.setAlpha(alpha2);
                    }
                } else {//左滑动
                    // When the offset did not grow, the alpha is simply 1 - offset (0.3 gives
                    // 0.7), and the text does not switch.
                    tvTitle.setAlpha(1 - positionOffset);
                    tvDes.setAlpha(1 - positionOffset);
                    ivAct.setAlpha(1 - positionOffset);
                }

            }
            // The offset is stored even when a slide lookup returned null.
            curPos = positionOffset;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Sets description and icon alpha from the animator's Float value, and does nothing until both
     * views exist.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        if (tvDes == null || ivAct == null) {
            return;
        }
        tvDes.setAlpha(value);
        ivAct.setAlpha(value);
    }

}
