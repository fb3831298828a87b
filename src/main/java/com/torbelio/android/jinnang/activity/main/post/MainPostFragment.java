/*
 * Builds a home screen from one HomePost response: getRequest supplies the cached request, and
 * invalidateContent hands the result to refreshHeader. That fills the banner pager, the horizontal
 * tag strip and the search-hint flipper, and rebuilds one child page per tag in mViewPager. While
 * a page is being dragged, onPageScrolled drives scrollToTab and updateCurrentPosition, which keep
 * the tag strip centred and highlighted. EventBus is registered on first visibility and
 * unregistered in onDestroy. Visibility changes start or stop banner autoscroll, hint flipping and
 * video playback.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixletro.http.LaunchMode;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.LogoutEvent;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.follow.MainFollowPostFragment;
import com.torbelio.android.jinnang.activity.user.message.UserMessageCenterActivity;
import com.torbelio.android.jinnang.adapter.main.HomeBannerPagerAdapter;
import com.torbelio.android.jinnang.adapter.main.TagGroupPostAdapter;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostHeadTagGroupAdapter;
import com.torbelio.android.jinnang.bean.main.HomeNewerTask;
import com.torbelio.android.jinnang.bean.main.PassportWarn;
import com.torbelio.android.jinnang.bean.post.HomePost;
import com.torbelio.android.jinnang.bean.post.HomeSlide;
import com.torbelio.android.jinnang.bean.post.TagGroup;
import com.torbelio.android.jinnang.bean.search.SearchSpecialExtra;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.event.QaNoticeEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.video.UgcManagerHandler;
import com.torbelio.android.jinnang.window.HomeNewerTaskDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * qa圈子 首页
 */
@Deprecated
public class MainPostFragment extends BaseHttpUiFragment<HomePost> implements QaDimenConstant, UmengEvent {

    @BindView(R.id.appbar)
    AppBarLayout         mAppbar;
    /**
     * Pager adapter backed by mPostFragments; it is read for the follow and post child fragments
     * when forwarding publish, refresh, scroll-to-top and activity results.
     */
    private TagGroupPostAdapter                mTahHomeAdapter;
    private HomeBannerPagerAdapter<HomeSlide>  mBannerPagerAdapter;
    private HomePostHeadTagGroupAdapter        mHomeHeadViewTopicAdapter;
    private LinearLayoutManager                mLinearLayoutManager;
    /**
     * Hints currently shown in viewFlipper, in the same order as its children, so a child index
     * can index this list.
     */
    private List<SearchSpecialExtra>           specialExtras;
    /**
     * Shared with mTahHomeAdapter, so clearing and refilling it and then notifying the adapter
     * changes the pages.
     */
    private List<Fragment>                     mPostFragments;

    @BindView(R.id.vTipRed)      View         vTipRed;
    @BindView(R.id.tvNotiNum)    TextView     tvNotiNum;
    @BindView(R.id.ivSearchIcon) ImageView    ivSearchIcon;
    @BindView(R.id.rvTopic)      RecyclerView mRvTopic;
    @BindView(R.id.vf)           ViewFlipper     viewFlipper;
    @BindView(R.id.rlSearchBar)  RelativeLayout  rlSearchBar;
    @BindView(R.id.flBannerDiv)  FrameLayout     flBannerDiv;
    @BindView(R.id.coordinator)  CoordinatorLayout mCoordLayout;

    @BindView(R.id.ipiBanner)  IconPageIndicator   mViewPagerIndicator;
    @BindView(R.id.asvpBanner) AutoScrollViewPager mBannerViewPager;
    @BindView(R.id.viewpager)  ViewPager           mViewPager;

    /**
     * Last position and offset passed to scrollToPositionWithOffset, kept so that unchanged values
     * skip the scroll call.
     */
    private int mOldPosition = 0;
    private int mOldScrollOffset;
    /**
     * positionOffset from the previous scrollToTab call; the difference to it tells which way the
     * pager is moving.
     */
    protected float mOldPositionOffset;
    /**
     * Page most recently scrolled over; 0 routes publish and scroll-to-top calls to the follow
     * fragment, and any other value routes them to the post fragment. It starts at 1 to match
     * setCurrentItem(1).
     */
    protected int mIndicatorPosition = 1;
    /**
     * True after a tag tap, so onPageScrolled skips scrollToTab until the next scroll-state change
     * clears it.
     */
    private boolean isClickTop = false;

    HomeNewerTaskDialog mNewerTaskDialog;

    @OnClick({R.id.rlMessage})
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Unlogged users are sent to login instead of the message center.
        if (QaApplication.getUserManager().isLogin()) {
            UserMessageCenterActivity.startActivity(getActivity());
        } else {
            LoginActivity.startActivity(getActivity());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.frag_main_home2);

        mNewerTaskDialog = new HomeNewerTaskDialog(getActivity());
        // The dialog reports when its task is ready, and the fragment decides whether to show it.
        mNewerTaskDialog.setOnNewerTaskReadyListener(new HomeNewerTaskDialog.OnNewerTaskReadyListener() {
            @Override
            public void onNewerTaskReady() {
                // Shows the dialog only while the fragment is visible to the user.
                if (getUserVisibleHint()) {
                    mNewerTaskDialog.show();
                }
            }

            @Override
            public void onNewerTaskClick(HomeNewerTask newerTask) {
                // A task needs a logged-in user; otherwise login opens and routing is skipped.
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startActivity(getActivity());
                    return;
                }

                QaApplication.getUrlRouter().doMatch(newerTask.getMessioninfo().getUrl(),
                        (pool, option, standardUrl) -> {
                            // The router callback dismisses the dialog before starting the matched
                            // screen and returns that start's result.
                            if (mNewerTaskDialog.isShowing()) {
                                mNewerTaskDialog.dismiss();
                            }
                            return ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), pool, option, standardUrl);
                        });
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // With a network the cache-and-refresh launch is used; offline it falls back to
        // cache-or-refresh.
        if (DeviceUtil.isNetworkEnable()) {
            launchCacheAndRefresh();
        } else {
            launchCacheOrRefresh();
        }
        // The registration guard keeps a repeated call from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
        // Asks the dialog to show each time the fragment becomes visible.
        if (visible && mNewerTaskDialog != null)
            mNewerTaskDialog.show();

        if (mBannerViewPager != null) {
            // Autoscroll runs only while visible; the isAutoScroll checks avoid redundant start
            // and stop calls.
            if (!mBannerViewPager.isAutoScroll() && visible) {
                mBannerViewPager.startAutoScroll();
            }

            if (mBannerViewPager.isAutoScroll() && !visible) {
                mBannerViewPager.stopAutoScroll();
            }
        }

        // A single hint never flips, so flipping is only toggled when there are at least two
        // children.
        if (viewFlipper != null && viewFlipper.getChildCount() > 1) {
            if (visible) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }

        // Video playback is resumed or paused only when the follow page, index 0, is current.
        if (null != mViewPager && mViewPager.getCurrentItem() == 0) {
            if (visible) {
                UgcManagerHandler.onResume();
            } else {
                UgcManagerHandler.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is true only when this fragment is visible and the follow page is
        // showing.
        MainFollowPostFragment.mIsInFront = getUserVisibleHint() && null != mViewPager && mViewPager.getCurrentItem() == 0;
    }

    /**
     * Handled on the posting thread with priority 1; only locally created posts are forwarded to a
     * child list.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onPublishSuccess(PostNoteEvent noteEvent) {
        LogMgr.d("MainPostFragment", "onPublishSuccess.....");
        if (noteEvent.getPostItem().isLocal()) {
            doPublishSuccess(noteEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifaction(QaNoticeEvent event) {
        // A null event counts as 0. A positive count shows the number, e.g. 3 shows its count
        // string; a negative count shows only the red dot; 0 hides both.
        int noticeCount = event == null ? 0 : event.getNoticeCount();
        if (noticeCount > 0) {
            ViewUtil.hideView(vTipRed);
            ViewUtil.showView(tvNotiNum);
            tvNotiNum.setText(event.getNoticeCountStr());
        } else if (noticeCount < 0) {
            ViewUtil.showView(vTipRed);
            ViewUtil.hideView(tvNotiNum);
            tvNotiNum.setText("");
        } else {
            ViewUtil.hideView(tvNotiNum);
            ViewUtil.hideView(vTipRed);
        }
    }

    /**
     * 触发login事件，刷新关注列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginDoneEvent event) {
        if (event != null) {
            refreshFollowFragment();
        }
    }

    /**
     * 触发logout事件，刷新关注列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        if (event != null) {
            refreshFollowFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onFragmentFirstVisible.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        mBannerPagerAdapter = new HomeBannerPagerAdapter<>();
        // The touch listener pauses banner autoscroll while a finger is down and resumes it on
        // release.
        mBannerPagerAdapter.setOnViewTouchListener(new PageAdapterTouchListener());
        mBannerPagerAdapter.setOnItemViewClickListener((position,
                                                        view) -> {
            // A null slide at the clicked position ends the click without tracking or navigation.
            HomeSlide homeSlide = mBannerPagerAdapter.getItem(position);
            if (homeSlide == null)
                return;

            String h5Url = homeSlide.getUrl();
            // Records a clickBanner event with the slide URL through both agents, then opens that
            // URL.
            UmengAgent.onEvent(getActivity(), "clickBanner", h5Url);
            QyerAgent.onQyEvent("clickBanner", new QyerAgent.QyEvent("url", h5Url));
            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), h5Url);
        });
    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this, getContentView());
        // Dragging pages moves the tag strip along with them, and selecting a page updates the
        // follow page's in-front flag.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                isClickTop = false;
            }

            @Override
            public void onPageScrolled(int i,
                                       float v,
                                       int i1) {
                if (!isClickTop) {
                    scrollToTab(i, v);
                }
            }

            @Override
            public void onPageSelected(int i) {
                MainFollowPostFragment.mIsInFront = 0 == i;
            }
        });
        // initHeadView sets mBannerPagerAdapter on the banner pager, so initData must already have
        // created it.
        initHeadView();
        // Starts empty; pages appear only after invalidateTagGroupRecycler fills the list.
        mPostFragments = new ArrayList<>();
        mTahHomeAdapter = new TagGroupPostAdapter(getChildFragmentManager(),
                mPostFragments);
        mViewPager.setAdapter(mTahHomeAdapter);
    }

    /**
     * HeadView 相关设置
     */
    private void initHeadView() {
        // Banner pages slide over 800 ms, advance every 3000 ms and wrap around.
        ViewUtil.setViewPagerScrollDuration(mBannerViewPager, 800);
        mBannerViewPager.setInterval(3000);
        mBannerViewPager.setCycle(true);
        mBannerViewPager.setAdapter(mBannerPagerAdapter);

        mViewPagerIndicator.setIndicatorSpace(DensityUtil.dip2px(2));
        mViewPagerIndicator.setViewPager(mBannerViewPager);
        viewFlipper.setOnClickListener((v) -> {
            VdsAgent.lambdaOnClick(v);
            if (CollectionUtil.isNotEmpty(specialExtras)) {
                // The displayed child index is valid in specialExtras because both come from the
                // same list in the same order.
                int position = viewFlipper.getDisplayedChild();
                QyerSearchActivity.startActivityWithHint(getActivity(), specialExtras.get(position));
            }
        });
        initHeadTopic();
    }

    private void initHeadTopic() {
        // The tag strip scrolls horizontally, and its layout manager is reused by scrollToTab to
        // find and offset tabs.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        mRvTopic.setLayoutManager(mLinearLayoutManager);
        mHomeHeadViewTopicAdapter = new HomePostHeadTagGroupAdapter();
        mRvTopic.setAdapter(mHomeHeadViewTopicAdapter);
        mHomeHeadViewTopicAdapter.setOnItemClickListener((adapter, view, position, item) -> callHeadViewTopicClick(position));
    }

    private void callHeadViewTopicClick(int position) {
        // Posted so the highlight, strip scroll and page switch run after the click is handled;
        // isClickTop is set last, so the pager's scroll does not re-offset the strip.
        mRvTopic.post(() -> {
            mHomeHeadViewTopicAdapter.setLastActivePosition(position);
            mRvTopic.scrollToPosition(position);
            mViewPager.setCurrentItem(position);
            isClickTop = true;
        });
    }

    @Override
    protected QyerRequest<HomePost> getRequest() {
        // Asks for page 1 with 30 items; the fixed cache key makes each load read and write the
        // same cache entry.
        QyerRequest<HomePost> request = QyerReqFactory.newGet(HttpApi.URL_GET_HOME_POST, HomePost.class,
                MainHtpUtil.getPostDataParams(1,
                        30, ""));
        request.setCacheKey("qyer_app-index_home1");
        return request;
    }

    @Override
    public void doOnRetry() {
        // A retry refreshes from the network first and then caches.
        launchRefreshAndCache();
    }

    @Override
    protected boolean invalidateContent(HomePost homePost) {
        // Always reports the content as valid after redrawing the header from homePost.
        refreshHeader(homePost);
        return true;
    }

    public void refreshHeader(HomePost homePost) {
        // homePost must be non-null; each part is redrawn from its own list.
        invalidateBanner(homePost.getSlide());
        invalidateTagGroupRecycler(homePost.getTag_list());
        invalidateSearchViewFlipper(homePost.getSearchSpecialExtras());
    }

    private void invalidateBanner(List<HomeSlide> mHomeSlides) {
        mBannerPagerAdapter.setData(mHomeSlides);
        // The indicator is notified as well, so its dot count follows the new slide count.
        mBannerPagerAdapter.notifyDataSetChanged();
        mViewPagerIndicator.notifyDataSetChanged();
    }

    /**
     * 发帖后刷新关注或qa列表
     */
    public void doPublishSuccess(PostNoteEvent noteEvent) {
        if (noteEvent != null) {
            // Child 0 is the follow list; any other page goes to the post fragment.
            if (mIndicatorPosition == 0) {
                if (null != mTahHomeAdapter.getFollowFragment()) {
                    mTahHomeAdapter.getFollowFragment().doPublishLocal(noteEvent);
                }
            } else {
                if (null != mTahHomeAdapter.getPostFragment()) {
                    mTahHomeAdapter.getPostFragment().doPublishLocal(noteEvent);
                }
            }
        }
    }

    /**
     * 刷新关注列表
     */
    public void refreshFollowFragment() {
        // Does nothing until the adapter holds a follow fragment.
        if (null != mTahHomeAdapter.getFollowFragment()) {
            mTahHomeAdapter.getFollowFragment().refreshFollowAdapter();
        }
    }

    /**
     * 回滚到第一个view
     */
    public void scroolToFirstPosition() {
        // Scrolls whichever list is under mIndicatorPosition back to its first item.
        if (mIndicatorPosition == 0) {
            if (null != mTahHomeAdapter.getFollowFragment()) {
                mTahHomeAdapter.getFollowFragment().scroolToFirstPosition(0);
            }
        } else {
            if (null != mTahHomeAdapter.getPostFragment()) {
                mTahHomeAdapter.getPostFragment().scroolToFirstPosition(0);
            }
        }
    }

    /**
     * 显示关注 和每个圈子信息
     */
    public void invalidateTagGroupRecycler(@Nullable List<TagGroup> head_tags) {
        // A null or empty list leaves the current tags and pages unchanged.
        if (CollectionUtil.isEmpty(head_tags))
            return;
        // With at least two tags, index 1 is preselected to match the page selected at the end.
        if (head_tags.size() > 1)
            head_tags.get(1).setSelect(true);
        mHomeHeadViewTopicAdapter.setData(head_tags);
        mPostFragments.clear();
        // Index 0 always becomes the follow page regardless of its tag. Later tags become post
        // pages; the method returns at the first null entry, before the adapter is notified.
        for (int i = 0; i < head_tags.size(); i++) {
            TagGroup item = head_tags.get(i);
            if (i == 0) {
                mPostFragments.add(MainFollowPostFragment.newInstance(getContext(), i));
            } else {
                if (null == item) {
                    return;
                }
                mPostFragments.add(MainPostItemFragment.newInstance(getContext(), item.getTag_id(), item.getTagName(), i));
            }
        }
        mTahHomeAdapter.notifyDataSetChanged();
        // Opens on the first tag page; with a single tag, ViewPager clamps this to page 0.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        // Results are forwarded only to the follow fragment.
        if (null != mTahHomeAdapter && null != mTahHomeAdapter.getFollowFragment()) {
            mTahHomeAdapter.getFollowFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void invalidateSearchViewFlipper(@Nullable List<SearchSpecialExtra> extras) {
        // An empty or null list is replaced by a single built-in hint, so the flipper always has
        // at least one child.
        if (CollectionUtil.isEmpty(extras)) {
            extras = new ArrayList<>();
            SearchSpecialExtra extra = new SearchSpecialExtra();
            extra.setContent("这些年你住过的# 网红酒店");
            extras.add(extra);
        }

        if (CollectionUtil.size(extras) > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }

        // Stored before the children are rebuilt, so click indices match the new views.
        specialExtras = extras;
        viewFlipper.removeAllViews();
        ViewUtil.showView(ivSearchIcon);
        ViewUtil.showView(viewFlipper);

        for (int index = 0; index < extras.size(); index++) {
            SearchSpecialExtra item = extras.get(index);
            viewFlipper.addView(createFlipperChild(item));
        }
    }

    /**
     * Each hint is a single-line, end-ellipsized 14dip text, centred vertically and filling the
     * flipper's height.
     */
    private View createFlipperChild(SearchSpecialExtra extra) {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textView.getResources().getColor(R.color.black_trans60));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(extra.getContent());
        return textView;
    }

    public static MainPostFragment instantiate(FragmentActivity activity) {
        // Created through Fragment.instantiate with an empty Bundle.
        return (MainPostFragment) Fragment.instantiate(activity, MainPostFragment.class.getName(), new Bundle());
    }

    private boolean isPassportWarn(PassportWarn warn) {
        // True only outside cache-or-refresh mode, and only when warn has both content and an info
        // URL.
        return getLaunchMode() != LaunchMode.CACHE_OR_REFRESH && null != warn && TextUtil.isNotEmpty(warn.getContent()) && TextUtil.isNotEmpty(warn.getInfo_url());
    }

    class PageAdapterTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v,
                               MotionEvent event) {
            int action = event.getAction();
            // Down or move pauses the banner and up or cancel restarts it; returning false lets
            // the pager still receive the touch.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mBannerViewPager.stopAutoScroll();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    mBannerViewPager.startAutoScroll();
                    break;
            }
            return false;
        }

    }

    /**
     * The position of the view relative to the ViewPager
     */
    protected void scrollToTab(int position, final float positionOffset) {
        // Keeps the selected tab centred in the strip. For example, with a 400px strip, a 100px
        // tab at position 2 and an 80px next tab: selectOffsetX = 200 - 50 = 150, last2now = 250
        // and now2next = 250 - 160 = 90. At offset 0.5 this gives 150 - 45 = 105. Position 0 stays
        // at offset 0, and an unlaid-out tab leaves 0.
        int newScrollX = 0;
        View selectedTab = mLinearLayoutManager.findViewByPosition(position);
        final View nextTab = mLinearLayoutManager.findViewByPosition(position + 1);
        if (selectedTab != null) {
            int scrollV = mRvTopic.getMeasuredWidth();
            float selectOffsetX = position == 0 ? 0 : ((float) scrollV / 2 - (float) selectedTab.getMeasuredWidth() / 2);
            float last2now = selectOffsetX + selectedTab.getMeasuredWidth();
            if (nextTab != null) {
                float now2next = last2now - ((float) scrollV / 2 - (float) nextTab.getMeasuredWidth() / 2);
                newScrollX = (int) (selectOffsetX - now2next * positionOffset);
            } else {
                newScrollX = (int) selectOffsetX;
            }
        }

        mIndicatorPosition = position;
        mRvTopic.stopScroll();
        // Skips the layout call when neither the position nor the offset changed since the last
        // frame.
        if (position != mOldPosition || newScrollX != mOldScrollOffset) {
            mLinearLayoutManager.scrollToPositionWithOffset(position, newScrollX);
        }
        // Passes the change in offset since the last call, so updateCurrentPosition can tell
        // forward from backward movement.
        updateCurrentPosition(position, positionOffset - mOldPositionOffset, positionOffset);

        mOldPosition = position;
        mOldScrollOffset = newScrollX;
        mOldPositionOffset = positionOffset;

    }

    /**
     * 导致上划列表滚到指定的位置
     *
     * @param position       位置
     * @param processValue   与上次滚动偏移值之差
     * @param positionOffset 滚动偏移值，0.0f到1.0f
     */
    protected void updateCurrentPosition(int position, float processValue, float positionOffset) {
        if (mHomeHeadViewTopicAdapter == null) {
            return;
        }
        // Moving forward past 0.599 highlights the next tab, and moving back below 0.401
        // highlights the current one; otherwise -1 keeps the highlight. For example, position 2
        // moving forward at 0.65 highlights tab 3.
        position = processValue > 0 && positionOffset >= 0.599f ? position + 1 : (processValue < 0 && positionOffset <= 0.401f ? position : -1);
        // Resets the highlight only when the target is valid and differs from the active tab.
        if (position >= 0 && position != mHomeHeadViewTopicAdapter.getLastActivePosition()) {
            mHomeHeadViewTopicAdapter.setLastActivePosition(position);

        }
    }
}
