/*
 * Builds the home-screen header: a check-in button, an auto-scrolling banner pager with an icon
 * indicator, navigation entries, a three-picture subject block and a comment entry. onCreateView
 * must run before anything else. It creates the banner adapter and fills the view fields that
 * invalidate, the lifecycle hooks and onClick later dereference. invalidate pushes a HomeInfo into
 * the check-in URL, the banner adapter and the subject pictures, and keeps the subject list for
 * later clicks. Every registered click goes through the single onClick switch on view id. Banner
 * auto-scroll is started and stopped by the lifecycle hooks, by parentViewPagerChanged and by
 * touches on banner pages.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.SubjectMainActivity;
import com.torbelio.android.jinnang.activity.deal.DealMainActivity;
import com.torbelio.android.jinnang.activity.dest.InviteCommentActivity;
import com.torbelio.android.jinnang.activity.guide.GuideJnAllActivity;
import com.torbelio.android.jinnang.activity.hotel.HotelMainActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.sign.SignWebViewActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectWebViewActivity;
import com.torbelio.android.jinnang.adapter.main.HomeViewPagerPicAdapter;
import com.torbelio.android.jinnang.bean.main.Checkin;
import com.torbelio.android.jinnang.bean.main.HomeInfo;
import com.torbelio.android.jinnang.bean.main.HomeSlide;
import com.torbelio.android.jinnang.bean.main.HomeSubject;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.onway.OnWayEntranceView;
import com.torbelio.android.lib.util.RaAnalysis;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class MainHomeHeaderWidget extends ExLayoutWidget implements QaDimenConstant, View.OnClickListener {

    private AutoScrollViewPager         mBannerViewPager;
    private IconPageIndicator           mViewPagerIndicator;
    private HomeViewPagerPicAdapter     mViewPagerAdapter;
    private ImageView                   mIvCheckin;
    /**
     * Set only by invalidateCheckin; stays null until a HomeInfo with a check-in arrives, and is
     * then passed as-is to the sign page.
     */
    private String                      mCheckinUrl;
    // poi点评
    private View                        mPoiView;
    // 玩转目的地View
    private OnWayEntranceView           mOnWayEntranceView;
    /** ↓ HomeSubject */
    // 专题View
    private View                        mLlHomeSubject;
    // 三个专题的封面图片
    private AsyncImageView              mAivHomeBigPhoto;
    private AsyncImageView              mAivHomeSmallPhotoLeft;
    private AsyncImageView              mAivHomeSmallPhotoRight;

    /**
     * Holds the last list of at least three subjects, so that the picture clicks map to indices 0,
     * 1 and 2.
     */
    private List<HomeSubject>           mSubjectList;
    // 专题图片大小参数
    private int                         bigPicOfPixels;
    private int                         smallPicOfPixels;

    public MainHomeHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerViewPager.startAutoScroll();
        mOnWayEntranceView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerViewPager.stopAutoScroll();
        // The entrance view is released and its field cleared only when the activity is really
        // finishing, so an ordinary pause keeps it alive for the next onResume.
        if (isActivityFinishing() && mOnWayEntranceView != null) {
            mOnWayEntranceView.finishing();
            mOnWayEntranceView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1011 is the request code onClick uses when it sends a logged-out user to login. The
        // result code is ignored; a successful login is detected by checking the login state
        // again, and the user then continues to the comment page.
        if (requestCode == 1011 && QaApplication.getUserManager().isLogin()) {
            InviteCommentActivity.startActivity(getActivity());
        }
        // Every result, not only 1011, is forwarded so the entrance view can handle its own
        // requests; the null check covers the time after onPause cleared it.
        if (mOnWayEntranceView != null) {
            mOnWayEntranceView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // Must come first because initBannerViews attaches the adapter created here.
        initData();

        View headView = activity.getLayoutInflater().inflate(R.layout.item_main_home_header_bk, null);
        initCheckinViews(headView);
        initBannerViews(headView);
        initBarView(headView);
        initSubjectView(headView);
        initPoiView(headView);
        return headView;
    }

    /**
     * result must be non-null; its check-in, slide and subject parts are each handled separately
     * and may be null or empty.
     */
    public void invalidate(HomeInfo result) {
        invalidateCheckin(result.getCheckin());
        invalidateBanner(result.getSlide());
        invalidateSubject(result.getSubject());
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The cases match the ids registered in initBarView, initSubjectView, initPoiView and
        // initCheckinViews; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_poi:
                UmengAgent.onEvent(getActivity(), "home_poiComment");
                if (QaApplication.getUserManager().isLoginOut()) {
                    LoginActivity.startLoginActivityForResult(getActivity(), 1011);
                } else {
                    InviteCommentActivity.startActivity(getActivity());
                }
                break;
            case R.id.llHomeJinnang:
                UmengAgent.onEvent(getActivity(), "Homeguidebutton");
                GuideJnAllActivity.startActivity(getActivity());
                break;
            case R.id.llHomeDeal:
                UmengAgent.onEvent(getActivity(), "Homezkbutton");
                RaAnalysis.getInstance().trigger("MainHomeFragment", RaAnalysis.RaDealModel.HomePage_Lm_Gate);
                DealMainActivity.startActivity(getActivity());
                break;
            case R.id.llHomeHotel:
                UmengAgent.onEvent(getActivity(), "Homehotel");
                // The stored event list is cleared and then given one value, chosen by whether
                // hotels open as a web page or natively.
                String eventValue = UmengAgent.isWebHotel() ? "HomeHotellisth5" : "HomeHotellistnative";
                UmengAgent.clearEventList("umeng_key_event");
                UmengAgent.saveEventList("umeng_key_event", eventValue);
                HotelMainActivity.startActivity(getActivity());
                break;
            // The three picture frames map to subject indices 0 (big), 1 (small left) and 2 (small
            // right).
            case R.id.flHomeBigPhoto:
                startSubjectActivity(0);
                break;
            case R.id.flHomeSmallLeftPhoto:
                startSubjectActivity(1);
                break;
            case R.id.flHomeSmallRightPhoto:
                startSubjectActivity(2);
                break;
            case R.id.subjectClick:
                SubjectMainActivity.startActivity(getActivity());
                break;
            case R.id.ivCheckin:
                SignWebViewActivity.startActivity(getActivity(), mCheckinUrl);
                break;
            default:
                break;
        }
    }

    private void initData() {
        mViewPagerAdapter = new HomeViewPagerPicAdapter();
        // Banner item clicks are routed to onClickBanner with the page position.
        mViewPagerAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                onClickBanner(position);
            }
        });
        // Touching a banner page pauses auto-scroll; see PageAdapterTouchListener.
        mViewPagerAdapter.setOnViewTouchListener(new PageAdapterTouchListener());
    }

    private void initCheckinViews(View headView) {
        mIvCheckin = (ImageView) headView.findViewById(R.id.ivCheckin);
        mIvCheckin.setOnClickListener(this);
        // The check-in button starts hidden, and invalidateCheckin only stores its URL.
        ViewUtil.goneView(mIvCheckin);
    }

    private void initBannerViews(View headView) {
        // Banner height follows screen width, e.g. a 1080 px wide screen gives (int)(1080 ×
        // 0.5325) = 575 px.
        int bannerDivHeight = (int) (SCREEN_WIDTH * 0.532500f);

        FrameLayout flBannerDiv = (FrameLayout) headView.findViewById(R.id.flBannerDiv);
        flBannerDiv.getLayoutParams().height = bannerDivHeight;

        mBannerViewPager = (AutoScrollViewPager) headView.findViewById(R.id.asvpBanner);
        // Page change animates over 800 ms, auto-advance fires every 3000 ms, and cycling wraps
        // from the last page back to the first.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mViewPagerAdapter);

        mViewPagerIndicator = (IconPageIndicator) headView.findViewById(R.id.ipiBanner);
        mViewPagerIndicator.setIndicatorSpace(DP_1_PX * 3);
        // The indicator reads its page count from the pager's adapter, so the adapter must be set
        // first.
        mViewPagerIndicator.setViewPager(mBannerViewPager);
    }

    /**导航栏*/
    private void initBarView(View headView) {
        headView.findViewById(R.id.llHomeDeal).setOnClickListener(this);
        headView.findViewById(R.id.llHomeJinnang).setOnClickListener(this);
        headView.findViewById(R.id.llHomeHotel).setOnClickListener(this);
        // Not given a click listener here; this view is only driven through onResume, onPause and
        // onActivityResult.
        mOnWayEntranceView = (OnWayEntranceView) headView.findViewById(R.id.llHomeOnway);
    }

    //点评view
    private void initPoiView(View headView) {
        mPoiView = headView.findViewById(R.id.tv_poi);
        mPoiView.setOnClickListener(this);
    }

    // 专题View
    private void initSubjectView(View headView) {
        mLlHomeSubject = headView.findViewById(R.id.llHomeSubject);

        mAivHomeBigPhoto = (AsyncImageView) headView.findViewById(R.id.aivHomeBigPhoto);
        mAivHomeSmallPhotoLeft = (AsyncImageView) headView.findViewById(R.id.aivHomeSmallPhotoLeft);
        mAivHomeSmallPhotoRight = (AsyncImageView) headView.findViewById(R.id.aivHomeSmallPhotoRight);


        // E.g. with SCREEN_WIDTH 1080, DP_16_PX 48 and DP_1_PX 3: big width 1080 − 96 = 984 and
        // height (int)(984 × 0.41095892) = 404; small width (1080 − 114) / 2 = 483 and height
        // (int)(483 × 0.6571429) = 317. The areas are then 397,536 and 153,111 px.
        int bigPicWidth = SCREEN_WIDTH - DP_16_PX * 2;
        int smallPicWidth = (SCREEN_WIDTH - DP_1_PX * 38) / 2;
        int bigPicheight = (int) (bigPicWidth * 0.41095892f);
        int smallPicheight = (int) (smallPicWidth * 0.6571429f);
        bigPicOfPixels = bigPicWidth * bigPicheight;
        smallPicOfPixels = smallPicWidth * smallPicheight;
        // Only heights are forced; widths come from the layout.
        headView.findViewById(R.id.flHomeBigPhoto).getLayoutParams().height = bigPicheight;
        headView.findViewById(R.id.flHomeSmallLeftPhoto).getLayoutParams().height = smallPicheight;
        headView.findViewById(R.id.flHomeSmallRightPhoto).getLayoutParams().height = smallPicheight;

        //初始化3个可点击的帖子
        headView.findViewById(R.id.flHomeBigPhoto).setOnClickListener(this);
        headView.findViewById(R.id.flHomeSmallLeftPhoto).setOnClickListener(this);
        headView.findViewById(R.id.flHomeSmallRightPhoto).setOnClickListener(this);
        headView.findViewById(R.id.subjectClick).setOnClickListener(this);

        // Hidden until invalidateSubject receives at least three subjects.
        ViewUtil.goneView(mLlHomeSubject);
    }

    // ---------invalidate------------

    private void invalidateCheckin(Checkin checkIn) {
        // A null check-in leaves the previous URL in place.
        if (checkIn != null) {
            mCheckinUrl = checkIn.getUrl();
        }
    }

    private void invalidateBanner(List<HomeSlide> slide) {
        putInRookiePage(slide);
        // Old slides are cleared before the new list is set. Both the adapter and the indicator
        // are notified, so the number of indicator icons matches the number of pages.
        mViewPagerAdapter.clear();
        mViewPagerAdapter.setData(slide);
        mViewPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
    }

    // 填充专题
    private void invalidateSubject(List<HomeSubject> subject) {
        // Fewer than three subjects hides the whole block, and mSubjectList keeps its previous
        // value in that case. Any extra subjects beyond the third are not shown.
        if (CollectionUtil.isEmpty(subject) || subject.size() < 3) {
            ViewUtil.goneView(mLlHomeSubject);
        } else {
            mSubjectList = subject;
            // The big picture and the two small ones use different target areas and different
            // default covers.
            mAivHomeBigPhoto.setAsyncCacheScaleImage(subject.get(0).getPhoto(), bigPicOfPixels, R.drawable.layer_bg_cover_def_120);
            mAivHomeSmallPhotoLeft.setAsyncCacheScaleImage(subject.get(1).getPhoto(), smallPicOfPixels, R.drawable.layer_bg_cover_def_90);
            mAivHomeSmallPhotoRight.setAsyncCacheScaleImage(subject.get(2).getPhoto(), smallPicOfPixels, R.drawable.layer_bg_cover_def_90);
            ViewUtil.showView(mLlHomeSubject);
        }
    }

    private void putInRookiePage(List<HomeSlide> slide) {
    }

    private void onClickBanner(int position) {
    }

    /**
     * 玩转新版入口的点击事件
     */
    private void onRookieViewClick() {
        UmengAgent.onEvent(getActivity(), "Homenewin");
        QaApplication.getCommonPrefs().saveClickRookiePage();
        QaApplication.getCommonPrefs().saveNoRookie();
        // 无数据
        if (mViewPagerAdapter.isEmpty() || mViewPagerAdapter.getData().size() <= 1) {
            return;
        }
        // 取消原先展示
        mBannerViewPager.setAdapter(null);
        // 删除position=0的数据
        mViewPagerAdapter.getData().remove(0);
        // 再重新绑定数据
        mBannerViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerIndicator.notifyDataSetChanged();
    }

    private void startSubjectActivity(int index) {
        // Ignores clicks until invalidateSubject has stored a list of three or more, which keeps
        // index 0–2 in range. A null entry at the index is skipped silently.
        if (mSubjectList == null || mSubjectList.size() < 3) {
            return;
        }
        // 主题
        HomeSubject subject = mSubjectList.get(index);
        if (subject != null) {
            UmengAgent.onEvent(getActivity(), "Hometopic", subject.getTitle());
            // The subject's URL and title open a web page tagged with a fixed source name.
            SubjectWebViewActivity.startActivity(getActivity(), subject.getUrl(), subject.getTitle(), "HomeOperationTopicLM");
        }
    }

    /**
     * Any exception thrown while resolving or starting the URL is swallowed; its stack trace is
     * printed only in debug builds.
     */
    public void distributeUrl(String url) {
        try {
            ActivityUrlUtil.startActivityByHttpUrl(getActivity(), url);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when the parent tab pager changes page. Auto-scroll runs only while this header's tab
     * is current, and each branch acts only when the state actually differs, so repeated calls are
     * harmless.
     */
    public void parentViewPagerChanged(boolean isCurrentTabPage) {
        if (mBannerViewPager != null) {

            if (!mBannerViewPager.isAutoScroll() && isCurrentTabPage) {
                mBannerViewPager.startAutoScroll();
            }

            if (mBannerViewPager.isAutoScroll() && !isCurrentTabPage) {
                mBannerViewPager.stopAutoScroll();
            }
        }
    }

    /**
     * Auto-scroll stops while a finger is down or moving on a page and resumes on release or
     * cancel, so the banner does not advance under the user's finger.
     */
    class PageAdapterTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            NBSEventTrace.onTouchEvent(view, motionEvent);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mBannerViewPager.stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mBannerViewPager.startAutoScroll();
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the page's own click handling still
            // receives it.
            return false;
        }
    }

}
