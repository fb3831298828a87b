/*
 * Builds the home feed screen: it fetches a HomePost through the base HTTP fragment, from cache,
 * network or both, and invalidateContent spreads each response over the second-floor pull-down,
 * the header grid, the tag tabs and the rotating search hint. Each non-null tag group becomes a
 * child fragment in mPostFragments, a list the ViewPager adapter shares, and invalidateTabLayout
 * then styles the matching tabs. mTabChangeListener holds the selected indicator position, which
 * scrolling, publishing and tab styling read to choose between the follow page at index 0 and the
 * current post page. Views must be bound in initContentView before any init method runs. The
 * EventBus subscription starts on first visibility and ends in onDestroy.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.LogoutEvent;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.ClickOnSpecialOfferEvent;
import com.torbelio.android.jinnang.activity.main.hotel.MainHotelPackageFragment;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.ClassicsHeader;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.MainPostCoordinatorLayout;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.SecondFloorManager;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.SecondFloorMultipleListener;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.SecondFloorSmartRefreshLayout;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.follow.MainFollowPostFragment;
import com.torbelio.android.jinnang.activity.user.message.UserMessageCenterActivity;
import com.torbelio.android.jinnang.adapter.main.MainPostHeaderRvAdapter;
import com.torbelio.android.jinnang.adapter.main.TagGroupPostAdapter;
import com.torbelio.android.jinnang.bean.main.HomeNewerTask;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.HomePost;
import com.torbelio.android.jinnang.bean.post.MainPostGateItem;
import com.torbelio.android.jinnang.bean.post.PostItem;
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
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.HomeNewerTaskDialog;
import com.torbelio.android.lib.util.ApiMetadata;
import com.torbelio.android.lib.util.EventBusUtils;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPostFragmentV3 extends BaseHttpUiFragment<HomePost> implements QaDimenConstant, UmengEvent,
        ExBaseWidget.OnWidgetViewClickListener, BaseRvAdapter.OnItemClickListener<IMainPostItem> {

    /**
     * Size passed to setTextSize, so scaled pixels, for the selected tab's label when its group
     * has no tag image.
     */
    private static final float MAX_TITLE_TEXT_SIZE = 19f;
    private static final float MIN_TITLE_TEXT_SIZE = 15f;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.ivSearchIcon)
    ImageView ivSearchIcon;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.clSearchBar)
    ConstraintLayout clSearchBar;
    @BindView(R.id.header)
    TwoLevelHeader twoLevelHeader;
    @BindView(R.id.vf)
    ViewFlipper viewFlipper;
    @BindView(R.id.llSeachInfo)
    RelativeLayout llSeachInfo;
    @BindView(R.id.secondFloorBg)
    FrescoImageView secondFloorBg;
    @BindView(R.id.refreshLayout)
    SecondFloorSmartRefreshLayout refreshLayout;
    @BindView(R.id.twoLevelBGContainer)
    FrameLayout twoLevelBGContainer;
    @BindView(R.id.classics)
    ClassicsHeader classics;
    @BindView(R.id.lottieLoadingView)
    LottieAnimationView lottieLoadingView;
    @BindView(R.id.biuForeground)
    ImageView biuForeground;

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.container)
    MainPostCoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.mContainer)
    LinearLayout mContainer;

    @BindView(R.id.mHeaderRecyclerView)
    RecyclerView mHeaderRecyclerView;

    @BindView(R.id.rlNoti)
    RelativeLayout rlNoti;
    @BindView(R.id.ic_notifications)
    ImageView icNotifications;
    @BindView(R.id.tvNotiNum)
    TextView tvNotiNum;
    @BindView(R.id.vTipRed)
    View vTipRed;
    @BindView(R.id.tvSpecialOffer)
    TextView mTvSpecialOffer;

    /**
     * Holds the selected indicator position, the together position, the tag groups and the flipper
     * views; index 0 always means the follow page.
     */
    private MainTabChangeListener mTabChangeListener;
    /**
     * Built over the same mPostFragments instance, so clearing or adding to that list changes the
     * adapter's pages directly.
     */
    private TagGroupPostAdapter mTahHomeAdapter;
    private List<Fragment> mPostFragments;
    /**
     * Assigned only at the end of invalidateTabLayout; while it is null, switchPostTabByTagId does
     * nothing.
     */
    private List<TagGroup> mListTagGroup;
    /**
     * Kept in the same order as the flipper's children, so getDisplayedChild() can index it
     * directly.
     */
    private List<SearchSpecialExtra> specialExtras;
    /**
     * One list reused for every rebuild: cleared, refilled, then handed to mTabChangeListener.
     */
    private List<View> viewFlipperList = new ArrayList<>();
    private SecondFloorMultipleListener secondFloorMultipleListener;

    private MainPostHeaderRvAdapter mPostHeaderRvAdapter;
    private MainPostViewModel postViewModel;
    private MainPostDataController mPostDataController;
    /**
     * Created lazily in doGetNewerTask; invalidateContent checks whether it is on screen before
     * setting up the second floor.
     */
    private HomeNewerTaskDialog mNewerTaskDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the returned view; setContentView fills it with the home layout
        // that initContentView binds.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.frag_main_home_v3);
        return view;
    }

    @OnClick({R.id.rlNoti, R.id.tvSpecialOffer})
    void onClick(View view) {
        // The notification badge opens the message center only for a logged-in user, otherwise the
        // login screen; the special-offer label posts an event for other subscribers to handle.
        if (R.id.rlNoti == view.getId()) {
            if (QaApplication.getUserManager().isLogin()) {
                UserMessageCenterActivity.startActivity(getActivity());
            } else {
                LoginActivity.startActivity(getActivity());
            }
        } else if (R.id.tvSpecialOffer == view.getId()) {
            UmengAgent.onEvent(getActivity(), "home_search");
            EventBusUtils.post(new ClickOnSpecialOfferEvent());
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loader is chosen by network state: with a network, cache plus refresh; without one,
        // cache or refresh.
        if (DeviceUtil.isNetworkEnable()) {
            launchCacheAndRefresh();
        } else {
            launchCacheOrRefresh();
        }
        // Creates the newer-task dialog before invalidateContent can query it.
        doGetNewerTask();
        // Registered here, on first visibility only, and unregistered in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisibleToUser) {
        super.onFragmentVisibleChanged(isVisibleToUser);
        // Flipping matters only with two or more hints, and stops while the fragment is hidden.
        if (viewFlipper != null && viewFlipper.getChildCount() > 1) {
            if (isVisibleToUser) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }
        // The UGC video handler is resumed or paused only while the follow page, item 0, is
        // current.
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            if (isVisibleToUser) {
                UgcManagerHandler.onResume();
            } else {
                UgcManagerHandler.onPause();
            }
        }
    }

    @Override
    protected void initData() {
        mPostDataController = new MainPostDataController();
        // Scoped to the activity, so other fragments of the same activity get this same instance.
        postViewModel = ViewModelProviders.of(getActivity()).get(MainPostViewModel.class);
    }

    @Override
    protected void initContentView() {
        // Binding must come first, because every init method below dereferences bound views.
        ButterKnife.bind(this, getContentView());
        initHeadView();
        initSecondFloorView();
        // The list exists before the adapter is created and is shared with it; initHeadView has
        // already created mTabChangeListener, which the tab rebuild needs.
        mPostFragments = new ArrayList<>();
        mTahHomeAdapter = new TagGroupPostAdapter(getChildFragmentManager(), mPostFragments);
        mViewPager.setAdapter(mTahHomeAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        initRecyclerView();
        initDocker();
    }

    private void initDocker() {
        // The coordinator layout takes mContainer as its top view with a 72dp height, and it also
        // receives every app bar offset.
        mCoordinatorLayout.setTopView(mContainer, DensityUtil.dip2px(72));
        mAppBarLayout.addOnOffsetChangedListener(mCoordinatorLayout);
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            // Past 72dp of collapse, the search bar turns white and the app bar gains 4px of
            // elevation. At density 3, 72dp is 216px, so an offset of -220 gives the white bar.
            if (Math.abs(verticalOffset) > DensityUtil.dip2px(72f)) {
                clSearchBar.setBackgroundColor(Color.WHITE);
                appBarLayout.setElevation(4.0F);
            } else {
                clSearchBar.setBackgroundColor(getColorInt(R.color.qa_home_bg_color));
                appBarLayout.setElevation(0.0F);
            }
        });
    }


    private void initRecyclerView() {
        // Six spans; the decoration gets the same count so its spacing math matches the grid.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager
                .VERTICAL);
        mHeaderRecyclerView.setLayoutManager(layoutManager);
        mPostHeaderRvAdapter = new MainPostHeaderRvAdapter(getActivity());
        mHeaderRecyclerView.addItemDecoration(new V3ItemDecoration(6));
        mHeaderRecyclerView.setAdapter(mPostHeaderRvAdapter);
        mHeaderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The adapter is paused while a fling settles and resumed once the list is idle;
                // the dragging state changes nothing.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        mPostHeaderRvAdapter.onScrollPause();
                    }
                    break;
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        mPostHeaderRvAdapter.onScrollResume();
                    }
                    break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mPostHeaderRvAdapter.setOnItemClickListener(this);
    }


    private void initSecondFloorView() {
        // The two-level callback always returns false; the pull behavior is configured by the
        // listener and rates below.
        twoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                return false;
            }
        });
        // One slot of the listener is passed as null; the listener gets the refresh layout, tabs,
        // loading animation, background container and header.
        secondFloorMultipleListener = new SecondFloorMultipleListener(getActivity(), refreshLayout, mTabLayout,
                lottieLoadingView, twoLevelBGContainer, null,
                classics);
        refreshLayout.setOnMultiPurposeListener(secondFloorMultipleListener);
        refreshLayout.setHeader(classics);
        // Drag, maximum, floor and refresh values are ratios; the floor ratio 1.1 sits between the
        // 0.02 refresh trigger and the 1.36 maximum.
        refreshLayout.setDragRate(0.8f);
        twoLevelHeader.setMaxRage(1.36f);
        /*
         * 二楼区
         */
        twoLevelHeader.setFloorRage(1.1f);
        /*
         * 触发刷新距离 twoLevelHeader.mRefreshRate
         */

        twoLevelHeader.setRefreshRage(0.02f);
    }

    private void initHeadView() {
        // Opens search with the hint currently shown. Flipping stops first so the displayed child
        // stays the one that was tapped. llSeachInfo is the shared element named "searchView" in
        // the transition.
        viewFlipper.setOnClickListener(v -> {
            if (CollectionUtil.isNotEmpty(specialExtras)) {
                UmengAgent.onEvent(getActivity(), "home_search");
                viewFlipper.stopFlipping();
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), llSeachInfo,
                        "searchView");
                QyerSearchActivity.startActivityByTransition(getActivity(),
                        specialExtras.get(viewFlipper.getDisplayedChild()), options.toBundle());
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Static flag shared with the follow fragment: true only while page 0 is selected.
                MainFollowPostFragment.mIsInFront = i == 0;
                // When the adapter returns a fragment, pull-to-refresh is enabled and the listener
                // is pointed at the child found by the adapter's generated tag. That child must
                // implement MainPostOnRefresh for the cast to hold; if it is not added yet, null
                // is passed.
                if (mTahHomeAdapter.getItem(i) != null) {
                    refreshLayout.setEnableRefresh(true);
                    MainPostOnRefresh mainPostOnRefresh = (MainPostOnRefresh) getChildFragmentManager()
                            .findFragmentByTag(mTahHomeAdapter.makeFragmentName(mViewPager.getId(), i));
                    secondFloorMultipleListener.setRefreshFragment(mainPostOnRefresh);
                } else {
                    refreshLayout.setEnableRefresh(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The listener is given the pager, the search views and the tab layout; its tag groups,
        // flipper views and positions are filled in later by the tab and flipper rebuilds.
        mTabChangeListener = new MainTabChangeListener(mViewPager, getActivity(), mTabLayout, null, llSeachInfo,
                ivSearchIcon, mTabLayout);
        mTabLayout.addOnTabSelectedListener(mTabChangeListener);
    }


    @Override
    protected QyerRequest<HomePost> getRequest() {
        // Requests page 1 with 30 items. The cache key appends the app version, so a response
        // cached by another app version is not reused.
        QyerRequest<HomePost> qyerRequest = QyerReqFactory.newGet(HttpApi.URL_GET_HOME_POST, HomePost.class, MainHtpUtil
                .getPostDataParams(1, 30, true, ""));
        qyerRequest.setCacheKey("qyer_app-index_home1" + ApiMetadata.APP_VERSION_NAME);
        return qyerRequest;
    }

    @Override
    public void doOnRetry() {
        // A retry loads from the network first and then falls back to cache.
        launchRefreshAndCache();
    }

    /**
     * The ad bean must be set before show uses it; the last argument to show is true when no
     * newer-task dialog is on screen. Returning true marks the response as shown.
     */
    @Override
    protected boolean invalidateContent(HomePost postList) {
        //初始化二楼动画
        SecondFloorManager.getInstance()
                .setAdSfBean(postList.getAd_sf());
        SecondFloorManager.getInstance()
                .show(refreshLayout, twoLevelHeader, secondFloorBg, secondFloorMultipleListener, classics,
                        lottieLoadingView, biuForeground, mNewerTaskDialog == null || !mNewerTaskDialog.isShowing());
        // combineData turns the response into the item list for the six-span header grid.
        mPostHeaderRvAdapter.setData(mPostDataController.combineData(postList));
        refreshHeader(postList);
        return true;
    }

    /**
     * 设置tag列表和搜索框 内容
     *
     * @param postList 首页数据
     */
    public void refreshHeader(HomePost postList) {
        invalidateTagGroupRecycler(postList.getTag_list());
        invalidateSearchViewFlipper(postList.getSearchSpecialExtras());
    }

    /**
     * Called on both login and logout, so the follow list matches the current account.
     */
    public void refreshFollowFragment() {
        if (mTahHomeAdapter.getFollowFragment() != null) {
            mTahHomeAdapter.getFollowFragment()
                    .refreshFollowAdapter();
        }
        viewFlipper.animate()
                .start();
    }

    /**
     * Indicator 0 scrolls the follow fragment to the top; any other position scrolls the adapter's
     * post fragment. A missing fragment is skipped.
     */
    public void scrollToFirstPosition() {
        if (mTahHomeAdapter != null) {
            if (mTabChangeListener.getIndicatorPosition() == 0) {
                MainFollowPostFragment fragment = mTahHomeAdapter.getFollowFragment();
                if (fragment != null) {
                    fragment.scroolToFirstPosition(0);
                }
            } else {
                MainPostItemFragment fragment = mTahHomeAdapter.getPostFragment();
                if (fragment != null) {
                    fragment.scroolToFirstPosition(0);
                }
            }
        }
    }

    /**
     * A negative position is ignored. A position at or beyond the page count leaves the pager
     * where it is but still moves the indicator; with 5 pages, position 7 sets only the indicator.
     */
    public void switchPostTabByPos(int position) {
        if (position < 0) {
            return;
        }
        if (mTahHomeAdapter != null && position < mTahHomeAdapter.getCount()) {
            mViewPager.setCurrentItem(position);
        }
        mTabChangeListener.setIndicatorPosition(position);
    }

    /**
     * Linear scan: the first group whose tag id equals tagId is selected. Each non-null group must
     * have a non-null tag id for equals to be called.
     */
    public void switchPostTabByTagId(String tagId) {
        if (TextUtil.isEmpty(tagId) || mListTagGroup == null) {
            return;
        }
        for (int i = 0; i < mListTagGroup.size(); i++) {
            if (mListTagGroup.get(i) != null && mListTagGroup.get(i)
                    .getTag_id()
                    .equals(tagId)) {
                mViewPager.setCurrentItem(i);
                mTabChangeListener.setIndicatorPosition(i);
                break;
            }
        }
    }


    /**
     * A detached fragment has no context and skips the rebuild. An empty or null list keeps the
     * current pages.
     */
    public void invalidateTagGroupRecycler(List<TagGroup> classifyTags) {
        if (getContext() == null) {
            return;
        }
        if (!CollectionUtil.isEmpty(classifyTags)) {
            mPostFragments.clear();
            for (int i = 0; i < classifyTags.size(); i++) {
                TagGroup tagGroup = classifyTags.get(i);
                // Index 0 always becomes the follow page, whatever group, even a null one, sits
                // there.
                if (i == 0) {
                    mPostFragments.add(MainFollowPostFragment.newInstance(getContext(), i));
                    continue;
                }
                if (tagGroup == null) {
                    // A null tag group ends the rebuild here, keeping only the pages built so far.
                    break;
                }
                // If several groups are flagged together, the last one's index is kept.
                if (tagGroup.isTogether()) {
                    mTabChangeListener.setTogetherPosition(i);
                }
                // The checks run in order: web page, ask, travel note, hotel package, then the
                // default post list; the first flag that is true decides the page type.
                if (tagGroup.isJumpWebview()) {
                    mPostFragments.add(MainPostWebFragment.newInstance(getContext(), tagGroup.getUrl(), true, i));
                } else if (tagGroup.isAsk()) {
                    mPostFragments.add(MainPostAskFragment.newInstance(getContext()));
                } else if (tagGroup.isTravelNote()) {
                    mPostFragments.add(MainPostTravelNoteFragment.newInstance(getContext()));
                } else if (tagGroup.isHotelPackage()) {
                    mPostFragments.add(MainHotelPackageFragment.newInstance(getContext()));
                } else {
                    mPostFragments.add(MainPostItemFragment.newInstance(getContext(), tagGroup.getTag_id(),
                            tagGroup.getTagName(), i));
                }
            }
            // Trims the tags to the pages actually built, so tabs and pages stay the same length.
            // With 6 groups and a null at index 3, pages 0 to 2 exist and 3 tags remain.
            classifyTags = new ArrayList<>(classifyTags.subList(0, mPostFragments.size()));
            mTahHomeAdapter.setListTagGroup(classifyTags);
            mTahHomeAdapter.notifyDataSetChanged();
            //默认选中第二个tab
            mTabChangeListener.setIndicatorPosition(1);
            invalidateTabLayout(classifyTags);
            mViewPager.setCurrentItem(1, false);
        }
    }

    /**
     * 设置顶部tab，并显示小红点，选中的tab显示logo或加粗的文字
     */
    private void invalidateTabLayout(List<TagGroup> classifyList) {
        //从SP里面拿到保存好的最新tag id
        String tagNewIds = QaApplication.getCommonPrefs()
                .getHotTagNewIds();
        // Each tab gets a custom view. A red dot shows when the group asks for one and its tag id
        // is not found, by a substring test, in the stored new-tag-id string.
        for (int i = 0; i < classifyList.size(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            TagGroup tagGroup = classifyList.get(i);
            if (tab != null && tagGroup != null) {
                View view = ViewUtil.inflateLayout(R.layout.item_home_tablayout_taggroup);
                TextView tvName = view.findViewById(android.R.id.text1);
                View vTabDot = view.findViewById(R.id.vTabDot);
                ImageView ivHasTagImg = view.findViewById(R.id.fivLogo);
                if (tagGroup.isShowDot()) {
                    if (!tagNewIds.contains(tagGroup.getTag_id())) {
                        // The dot view carries its group's tag id as its view tag.
                        vTabDot.setTag(tagGroup.getTag_id());
                        ViewUtil.showView(vTabDot);
                    } else {
                        ViewUtil.goneView(vTabDot);
                    }
                } else {
                    ViewUtil.goneView(vTabDot);
                }
                //选中的tab，带有logo，或者带有文字
                if (i == mTabChangeListener.getIndicatorPosition()) {
                    if (tagGroup.isHasTagImage()) {
                        ViewUtil.showView(ivHasTagImg);
                        ViewUtil.goneView(tvName);
                    } else {
                        tvName.setTextSize(MAX_TITLE_TEXT_SIZE);
                        tvName.setTypeface(Typeface.DEFAULT_BOLD);
                        ViewUtil.goneView(ivHasTagImg);
                        ViewUtil.showView(tvName);
                    }
                } else {
                    ViewUtil.goneView(ivHasTagImg);
                }
                // The tag image is loaded into every tab's logo view, including the ones kept
                // hidden.
                Glide.with(getContext())
                        .load(tagGroup.getTag_name_image())
                        .into(ivHasTagImg);
                tab.setText(tagGroup.getTag_name());
                tab.setCustomView(view);
            }
        }
        // Stores the trimmed list, so its indices line up with the pager's pages for
        // switchPostTabByTagId.
        mListTagGroup = classifyList;
        mTabChangeListener.setListTagGroup(classifyList);
    }

    /**
     * 设置搜索框轮播内容，列表为空时显示默认内容。
     */
    public void invalidateSearchViewFlipper(List<SearchSpecialExtra> searchSpecialExtras) {
        //默认内容
        if (CollectionUtil.isEmpty(searchSpecialExtras)) {
            searchSpecialExtras = new ArrayList<>();
            SearchSpecialExtra fix = new SearchSpecialExtra();
            fix.setContent("这些年你住过的# 网红酒店");
            searchSpecialExtras.add(fix);
        }

        // Flipping starts only for two or more hints; a single hint, including the default one,
        // stays still.
        if (CollectionUtil.size(searchSpecialExtras) > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }
        // The list is swapped before the children are rebuilt, keeping its indices aligned with
        // the flipper's children for the click handler.
        specialExtras = searchSpecialExtras;
        viewFlipper.removeAllViews();
        viewFlipperList.clear();
        ViewUtil.showView(ivSearchIcon);
        ViewUtil.showView(viewFlipper);
        // One TextView per hint, added in list order to both the flipper and viewFlipperList.
        for (int i = 0; i < searchSpecialExtras.size(); i++) {
            View view = createFlipperChild(searchSpecialExtras.get(i));
            viewFlipper.addView(view);
            viewFlipperList.add(view);
        }
        mTabChangeListener.setViewFlipperList(viewFlipperList);
    }

    /**
     * Builds one single-line hint: ellipsized at the end, vertically centered, 14dp text, tagged
     * "flipper".
     */
    private View createFlipperChild(SearchSpecialExtra specialExtra) {
        TextView textView = new TextView(getContext());
        textView.setTag("flipper");
        textView.setSingleLine(true);
        textView.setLayoutParams(new ViewFlipper.LayoutParams(ViewFlipper.LayoutParams.WRAP_CONTENT, ViewFlipper
                .LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#99000000"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(specialExtra.getContent());
        return textView;

    }

    /**
     * 发帖完成，交给当前tab的列表处理。
     */
    public void doPublishSuccess(PostNoteEvent postNoteEvent) {
        // A null event is ignored. Routing matches scrollToFirstPosition: indicator 0 goes to the
        // follow list, any other position to the post list.
        if (postNoteEvent != null) {
            if (mTabChangeListener.getIndicatorPosition() == 0) {
                MainFollowPostFragment fragment = mTahHomeAdapter.getFollowFragment();
                if (fragment != null) {
                    fragment.doPublishLocal(postNoteEvent);
                }
            } else {
                MainPostItemFragment fragment = mTahHomeAdapter.getPostFragment();
                if (fragment != null) {
                    fragment.doPublishLocal(postNoteEvent);
                }
            }
        }
    }

    /**
     * The dialog is created once, but its listener is reset on each call. The dialog is shown only
     * while the fragment's user-visible hint is set.
     */
    private void doGetNewerTask() {
        if (mNewerTaskDialog == null) {
            mNewerTaskDialog = new HomeNewerTaskDialog(getActivity());
        }
        mNewerTaskDialog
                .setOnNewerTaskReadyListener(new HomeNewerTaskDialog.OnNewerTaskReadyListener() {
                    @Override
                    public void onNewerTaskReady() {
                        if (getUserVisibleHint()) {
                            mNewerTaskDialog.show();
                        }
                    }

                    @Override
                    public void onNewerTaskClick(HomeNewerTask data) {
                        // A guest is sent to login and the dialog stays open; a logged-in user
                        // opens the task URL, then the dialog closes.
                        if (!QaApplication.getUserManager()
                                .isLogin()) {
                            LoginActivity.startActivity(getActivity());
                            return;
                        }
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), data.getMessioninfo()
                                .getUrl());
                        if (mNewerTaskDialog.isShowing()) {
                            mNewerTaskDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the follow fragment, and only when both the adapter and
        // that fragment exist.
        if (mTahHomeAdapter != null) {
            if (mTahHomeAdapter.getFollowFragment() != null) {
                mTahHomeAdapter.getFollowFragment()
                        .onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Priority 1 on the posting thread runs this before lower-priority subscribers. A local item
     * goes to the current tab's list, a success-type event opens the post's detail, and one event
     * can trigger both.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onPublishSuccess(PostNoteEvent postNoteEvent) {
        LogMgr.d("MainPostFragment", "onPublishSuccess.....");
        if (postNoteEvent.getPostItem() != null && postNoteEvent.getPostItem()
                .isLocal()) {
            doPublishSuccess(postNoteEvent);
        }
        if (postNoteEvent.isSuccessType()) {
            PostItem item = postNoteEvent.getPostItem();
            if (item != null && getActivity() != null) {
                getActivity().startActivity(UgcIntentHelper.getBaseIntent(getActivity(), item.getId(), true, null));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifaction(QaNoticeEvent event) {
        // A null event counts as zero, so getNoticeCountStr is reached only for a non-null event
        // with a positive count.
        int noticeCount = 0;
        if (event == null) {
            noticeCount = 0;
        } else {
            noticeCount = event.getNoticeCount();
        }
        //红点与数字只能存在一个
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginDoneEvent login) {
        if (login != null) {
            refreshFollowFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent logout) {
        if (logout != null) {
            refreshFollowFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume: true only if this fragment is user-visible and the pager is
        // on page 0.
        MainFollowPostFragment.mIsInFront = getUserVisibleHint() && mViewPager != null && mViewPager
                .getCurrentItem() == 0;
        if (mPostHeaderRvAdapter != null) {
            mPostHeaderRvAdapter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPostHeaderRvAdapter != null) {
            mPostHeaderRvAdapter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onFragmentFirstVisible.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onWidgetViewClick(View view) {

    }

    public static MainPostFragmentV3 instantiate(FragmentActivity activity) {
        // The arguments bundle is empty; the fragment needs no arguments.
        Bundle bundle = new Bundle();
        MainPostFragmentV3 instance = (MainPostFragmentV3) Fragment.instantiate(activity, MainPostFragmentV3.class
                .getName(), bundle);
        return instance;
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainPostItem data) {
        // Only item type 44 acts, and its data is cast to a gate item. Null data or a detached
        // fragment returns at once.
        if (data == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (data.getItemIType() == 44) {
            MainPostGateItem.GateItem gate = (MainPostGateItem.GateItem) data;
            String url = gate.getUrl();
            QaApplication.getUrlRouter()
                    .doMatch(url, (TypePool pool, UrlOption option, String matchedUrl) -> {
                        boolean intercept;
                        switch (pool.getUrlType()) {
                            case 996:
                                Uri uri = Uri.parse(url);
                                int type = -1;
                                if (uri != null) {
                                    // The lowercased host is mapped to a type and the type to an
                                    // event label. An unknown host keeps -1 and logs nothing; a
                                    // host of GUIDE becomes guide, then 1, then the second label.
                                    // The host must be non-null for toLowerCase.
                                    String host = uri.getHost()
                                            .toLowerCase();
                                    switch (host) {
                                        case "bbs":
                                            type = 3;
                                            break;
                                        case "hotel":
                                            type = 0;
                                            break;
                                        case "guide":
                                            type = 1;
                                            break;
                                        case "ask":
                                            type = 2;
                                            break;
                                        case "webview":
                                            type = 4;
                                            break;
                                    }
                                    switch (type) {
                                        case 0:
                                            UmengAgent.onEvent(getActivity(), "home_nav", "订酒店");
                                            break;
                                        case 1:
                                            UmengAgent.onEvent(getActivity(), "home_nav", "锦囊");
                                            break;
                                        case 2:
                                            UmengAgent.onEvent(getActivity(), "home_nav", "问答");
                                            break;
                                        case 3:
                                            UmengAgent.onEvent(getActivity(), "home_nav", "游记");
                                            break;
                                        case 4:
                                            UmengAgent.onEvent(getActivity(), "home_nav", "榜单");
                                            break;
                                    }
                                }
                                intercept = true;
                                break;
                            // URL type 61 logs its own label; every other type returns false.
                            case 61:
                                intercept = true;
                                UmengAgent.onEvent(getActivity(), "home_nav", "做行程");
                                break;
                            default:
                                intercept = false;
                        }
                        return intercept;
                    });
            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), gate.getUrl());
        }
    }

    /**
     * Adds equal horizontal padding to full-width rows of the header grid: header views and
     * type-44 items.
     */
    public class V3ItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;

        public V3ItemDecoration(int spanCount) {
            this.spanCount = spanCount;
            // Screen width minus six 34dp cells, split into seven gaps with integer division. A
            // 1080px screen at density 3 gives (1080 - 612) / 7 = 66, so each side gets 33px.
            spacing = (ScreenUtil.getScreenWidth() - DensityUtil.dip2px(34) * spanCount) / (spanCount + 1);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // filterMatchParent returns true for a matching item; every other item keeps zero
            // offsets.
            if (!filterMatchParent(outRect, view, parent, state)) {
                return;
            }
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }

    }

    /**
     * A view with no adapter position (-1) is below any header count, so it matches whenever the
     * adapter is a BaseRvAdapter. Otherwise the item matches only when its view type is 44.
     */
    private boolean filterMatchParent(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean match = false;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof BaseRvAdapter) {
            if (position < ((BaseRvAdapter) adapter).getHeaderLayoutCount()) {
                match = true;
            }
        }
        if (!match) {
            if (adapter != null && adapter.getItemViewType(position) == 44) {
                match = true;
            }
        }
        return match;
    }
}
