/*
 * Builds a scrolling header view with an auto-cycling banner pager and its page indicator, a row
 * of equal-width icon entries, and a search trigger. onCreateView inflates the layout, binds the
 * views, creates the banner adapter and then configures the pager, so the adapter exists before
 * the pager is given it. invalidateContent then fills the banner and the icons from two lists.
 * onResume and onPause switch auto-scroll on and off. A touch listener passed into the adapter
 * pauses scrolling while a slide is pressed, and clicks on slides and icons go through the app's
 * URL router, which logs an analytics event and opens the matched screen.
 */
package com.torbelio.android.jinnang.activity.main.bbs;

import android.app.Activity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.rentalor.view.autoscrollviewpager.BaseBannerSlide;
import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.bean.main.MainHotIcon;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

@Deprecated
public class MainBbsHeaderWidgetNew extends ExLayoutWidget implements View.OnClickListener, QaDimenConstant {

    @BindView(R.id.asvpBanner)
    AutoScrollViewPager         mBannerViewPager;
    @BindView(R.id.ipiBanner)
    IconPageIndicator           mViewPagerIndicator;

    @BindView(R.id.tv_search)
    TextView                    tvSearch;

    @BindView(R.id.flBannerDiv)
    FrameLayout                 flBanner;
    @BindView(R.id.vgBbs)
    AutoChangeLineViewGroup     viewGroup;
    /**
     * Created in initData and shared by the pager and the indicator; invalidateBanner refills it
     * in place, not by replacement.
     */
    private HomeBannerPagerAdapter<HomeSlide> mViewPagerAdapter;

    public MainBbsHeaderWidgetNew(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = View.inflate(activity, R.layout.view_bbs_home_header, null);
        // Binding must come before initBannerViews, which calls methods on the bound pager and
        // indicator.
        ButterKnife.bind(this, view);
        initData();
        initBannerViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    /**
     * Each branch checks the current state first, so calling this twice with the same flag does
     * nothing; the null check covers a call made before onCreateView has bound the views.
     */
    void setUserVisibleHint(boolean isVisibleToUser) {
        /**
         * 自动滚动
         */
        if (mBannerViewPager != null) {
            if (!mBannerViewPager.isAutoScroll() && isVisibleToUser) {
                mBannerViewPager.startAutoScroll();
            }
            if (mBannerViewPager.isAutoScroll() && !isVisibleToUser) {
                mBannerViewPager.stopAutoScroll();
            }
        }
    }

    private void initData() {
        mViewPagerAdapter = new HomeBannerPagerAdapter<>();
        mViewPagerAdapter.setOnViewTouchListener(new PageAdapterTouchListener());
    }

    private void initBannerViews() {
        // Pages take 300 ms to slide, advance every 3000 ms, and wrap around at the end because
        // cycling is on.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 300);

        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(2));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }

    public void invalidateContent(List<HomeSlide> slide, List<MainHotIcon> icon_list){
        invalidateBanner(slide);
        invalidateIcon(icon_list);
    }

    /**
     * A null or empty list hides the whole banner frame but leaves the previous slides in the
     * adapter. Otherwise the old data is cleared, the new list is set, and both adapter and
     * indicator are refreshed. The indicator shows only for two or more slides, since a single
     * page needs no dots.
     */
    private void invalidateBanner(List<HomeSlide> sildes) {
        if (CollectionUtil.isEmpty(sildes)) {
            ViewUtil.goneView(flBanner);
        } else {
            mViewPagerAdapter.clear();
            mViewPagerAdapter.setData(sildes);
            mViewPagerAdapter.notifyDataSetChanged();
            mViewPagerIndicator.notifyDataSetChanged();
            if (CollectionUtil.isNotEmpty(sildes) && sildes.size() > 1) {
                ViewUtil.showView(mViewPagerIndicator);
            } else {
                ViewUtil.goneView(mViewPagerIndicator);
            }
            ViewUtil.showView(flBanner);
        }
    }

    private void invalidateIcon(List<MainHotIcon> iconList) {
        // A null or empty list hides the icon row; otherwise old tiles are removed first so
        // repeated calls do not pile up.
        if(CollectionUtil.isEmpty(iconList) && CollectionUtil.isEmpty(iconList)){
            ViewUtil.goneView(viewGroup);
        }else {
            viewGroup.removeAllViews();
            // The screen width minus 15dp margins on each side and 10dp gaps between icons is
            // split evenly. At density 3 on a 1080 px screen with 4 icons: (1080 - 45*2 - 30*3) /
            // 4 = 225 px per tile. The list is non-empty here, so the divisor is at least 1.
            int itemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) * 2 - DensityUtil.dip2px(10)*(CollectionUtil.size(iconList)-1)) / CollectionUtil.size(iconList);
            for (int i = 0; i < CollectionUtil.size(iconList); i++) {
                MainHotIcon data = iconList.get(i);
                // A null entry ends the loop, so icons after it are not shown, though the width
                // was already computed for the full count.
                if (data == null) {
                    break;
                }
                viewGroup.addView(createEntryItem(data), new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ViewUtil.showView(viewGroup);
        }
    }

    /**
     * Each tile shows the icon image and a 12sp caption. A tap does nothing when the link is
     * empty. Otherwise the router's callback logs the link with the click event and opens the
     * matched screen, and its result is returned to the router.
     */
    private View createEntryItem(final MainHotIcon data) {
        View convertView = ViewUtil.inflateLayout(R.layout.item_main_bbs_icon_entry);
        FrescoImageView draweeView = (FrescoImageView) convertView.findViewById(R.id.aivIcon);
        draweeView.setImageURI(data.getIcon_pic());
        TextView textView = (TextView) convertView.findViewById(R.id.tvIcon);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(data.getIcon());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtil.isNotEmpty(data.getLink_url())){
                    QaApplication.getUrlRouter().doMatch((data.getLink_url()), new MatchListener() {
                        @Override
                        public boolean callBack(TypePool typePool, UrlOption urlOption, String tagPath) {
                            UmengAgent.onEvent(getActivity(),"bbsHomeNavClick",data.getLink_url()+"");
                            return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, tagPath);
                        }
                    });
                }
            }
        });

        return convertView;
    }

    @Override
    @OnClick({R.id.tv_search})
    public void onClick(View v) {
        // Only the search view is routed here; it logs an event and opens the search screen with 0
        // as its argument.
        switch (v.getId()) {
            case R.id.tv_search: // 搜索
                UmengAgent.onEvent(getActivity(), "bbsHomeSearchClick");
                QyerSearchActivity.startActivity(getActivity(), 0);
                break;
        }
    }

    ///////////////////////////// inner-class ////////////////////////////////
    class HomeBannerPagerAdapter<T extends BaseBannerSlide> extends ExPagerAdapter<T> implements IconPagerAdapter, QaDimenConstant {

        /**
         * Layout inflated for every slide page.
         */
        private int             mLayoutRes;

        /**
         * Set by the outer widget; every slide forwards its touch events to it.
         */
        private View.OnTouchListener mOnTouchListener;

        public HomeBannerPagerAdapter() {
            mLayoutRes = R.layout.item_bbs_home_banner_viewpager;
        }

        public void clear() {
            if (getData() != null) {
                getData().clear();
            }
        }

        @Override
        public int getCount() {
            // With zero or one slide the real count is used, so a lone slide cannot be swiped.
            // With two or more, a huge count lets the pager be swiped in either direction
            // indefinitely, and getLoopCount gives the real size used to fold positions back.
            return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isLoop() {
            return true;
        }

        @Override
        public int getLoopCount() {
            return super.getCount();
        }

        @Override
        protected View getItem(ViewGroup container, final int position) {
            // Folds the virtual position onto a real slide, e.g. 3 slides and position 7 give 7 %
            // 3 = 1, the second slide.
            int absPosition = position % getLoopCount();
            final T data = getItem(absPosition);
            View convertView = ViewUtil.inflateLayout(mLayoutRes);
            FrescoImageView aiv = (FrescoImageView) convertView.findViewById(R.id.ivViewPagerItem);
            // Height follows from full screen width over the image view's aspect ratio, e.g. 1080
            // / 2.0 = 540 px. The image is requested at that size only when the slide has a photo.
            int heightPixels = (int) (DeviceUtil.getScreenWidth()/aiv.getAspectRatio());
            if(TextUtil.isNotEmpty(data.getPhoto())) {
                aiv.setImageGifURI(data.getPhoto(), DeviceUtil.getScreenWidth(), heightPixels);
            }

            View mark = convertView.findViewById(R.id.ivAdMark);
            // INVISIBLE rather than GONE keeps the mark's space, so the layout does not shift
            // between ad and non-ad slides.
            mark.setVisibility(data.isAds() ? View.VISIBLE : View.INVISIBLE);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(data != null){
                        String url = data.getUrl();
                        if(TextUtil.isNotEmpty(url)){
                            QaApplication.getUrlRouter().doMatch((url), new MatchListener() {
                                @Override
                                public boolean callBack(TypePool typePool, UrlOption urlOption, String tagPath) {
                                    // The logged value is the virtual pager position, which can be
                                    // far larger than the slide count after wrapping, not the
                                    // folded index.
                                    UmengAgent.onEvent(getActivity(),"bbsHomeBannerClick",position+"");
                                    return  ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), typePool, urlOption, tagPath);
                                }
                            });
                        }
                    }
                }
            });

            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    if (mOnTouchListener != null) {
                        mOnTouchListener.onTouch(v, ev);
                    }
                    // Returning false leaves the event unconsumed, so the page's click handling
                    // still runs after the forwarded touch.
                    return false;
                }
            });
            return convertView;
        }

        public void setOnViewTouchListener(View.OnTouchListener l) {
            mOnTouchListener = l;
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same selector drawable as its indicator icon.
            return R.drawable.selector_ipi_rectangle;
        }
    }

    /**
     * Pauses auto-scroll while a finger is down or moving on a slide and resumes it on release or
     * cancel. It returns false so the slide still handles the touch itself.
     */
    private class PageAdapterTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // 按下
                case MotionEvent.ACTION_MOVE:
                    mBannerViewPager.stopAutoScroll();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: // 起来
                    mBannerViewPager.startAutoScroll();
                    break;
            }
            return false;
        }
    }
}
