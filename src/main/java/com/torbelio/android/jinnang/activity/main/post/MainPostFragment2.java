/*
 * Runs the home post screen: a tab strip and ViewPager of child fragments built from a HomePost
 * response, a rotating search-hint flipper, a notification badge and a pull-down "second floor"
 * header. onActivityCreated sets the layout, and initContentView binds views, wires the header and
 * second floor and attaches an initially empty pager adapter. The first time the fragment becomes
 * visible it picks a load strategy, prepares the newer-task dialog and registers for bus events.
 * invalidateContent then hands ad data to SecondFloorManager and rebuilds tabs and flipper.
 * mTabChangeListener is created in initHeadView and is fed the tag list, flipper views and
 * indicator position, so initContentView must run before any data arrives.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NotchUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.bumptech.glide.Glide;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.LogoutEvent;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.hotel.MainHotelPackageFragment;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.ClassicsHeader;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.SecondFloorManager;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.SecondFloorMultipleListener;
import com.torbelio.android.jinnang.activity.main.post.secondfloor.SecondFloorSmartRefreshLayout;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.follow.MainFollowPostFragment;
import com.torbelio.android.jinnang.activity.user.message.UserMessageCenterActivity;
import com.torbelio.android.jinnang.adapter.main.TagGroupPostAdapter;
import com.torbelio.android.jinnang.bean.main.HomeNewerTask;
import com.torbelio.android.jinnang.bean.post.HomePost;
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
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base class is typed on HomePost, so getRequest and invalidateContent both work with that
 * response type; the implemented interfaces only contribute constants and event names.
 */
public class MainPostFragment2 extends BaseHttpUiFragment<HomePost> implements QaDimenConstant, UmengEvent {

    /**
     * Applied through TextView.setTextSize(float), which treats the value as scaled pixels, to the
     * label of the selected tab when it has no tag image.
     */
    private static final  float      MAX_TITLE_TEXT_SIZE                                = 19F;
    private static final  float      MIN_TITLE_TEXT_SIZE                                = 15F;
    @BindView(R.id.ic_notifications)
    ImageView                        icNotifications;
    @BindView(R.id.rlNoti)
    RelativeLayout                   rlNoti;
    @BindView(R.id.vTipRed)
    View                             vTipRed;
    @BindView(R.id.tvNotiNum)
    TextView                         tvNotiNum;
    @BindView(R.id.ivSort)
    TextView                         ivSort;
    @BindView(R.id.llSeachInfo)
    RelativeLayout                   llSeachInfo;
    @BindView(R.id.vf)
    ViewFlipper                      viewFlipper;
    @BindView(R.id.ivSearchIcon)
    ImageView                        ivSearchIcon;
    @BindView(R.id.tab_layout)
    TabLayout                        mTabLayout;
    @BindView(R.id.biuForeground)
    ImageView                        biuForeground;
    @BindView(R.id.refreshLayout)
    SecondFloorSmartRefreshLayout    refreshLayout;
    @BindView(R.id.header)
    TwoLevelHeader                   twoLevelHeader;
    @BindView(R.id.secondFloorBg)
    FrescoImageView                  secondFloorBg;
    @BindView(R.id.classics)
    ClassicsHeader                   classics;
    @BindView(R.id.twoLevelBGContainer)
    FrameLayout                      twoLevelBGContainer;
    @BindView(R.id.lottieLoadingView)
    LottieAnimationView              lottieLoadingView;
    @BindView(R.id.container)
    FrameLayout                      container;
    @BindView(R.id.headerView)
    LinearLayout                     headerView;
    @BindView(R.id.rlSearchBar)
    RelativeLayout                   rlSearchBar;
    @BindView(R.id.viewpager)
    ViewPager                        mViewPager;

    /**
     * Pager adapter that shares the mPostFragments list instance; invalidateTagGroupRecycler
     * clears and refills that same list and then calls notifyDataSetChanged.
     */
    private TagGroupPostAdapter      mTahHomeAdapter;
    private MainTabChangeListener    mTabChangeListener;
    /**
     * Stays null until invalidateTabLayout finishes the first time, which is why
     * switchPostTabByTagId checks it before searching.
     */
    private List<TagGroup>           mListTagGroup;
    private List<Fragment>           mPostFragments;
    /**
     * Search hints whose indexes line up with the flipper's children, so the displayed child index
     * selects the matching hint.
     */
    private List<SearchSpecialExtra> specialExtras;
    private ValueAnimator            timeValueAnimator;
    private ValueAnimator            timeValueAnimatorEnd;
    /**
     * Mirrors the flipper's children in order and is handed to the tab listener after each
     * rebuild.
     */
    private List<View>               viewFlipperList                                    = new ArrayList<>();
    private SecondFloorMultipleListener secondFloorMultipleListener;
    private HomeNewerTaskDialog      mNewerTaskDialog;
    private MainPostViewModel        postViewModel;

    /**
     * The item fragment for the page whose "id" argument is "-1"; it is looked up on page
     * selection and passed to the second-floor listener.
     */
    private MainPostItemFragment     findFragment;

    @OnClick({R.id.rlNoti, R.id.ivSort})
    void onClick(View view) {
        // The notification area opens the message center for logged-in users and the login screen
        // otherwise; the sort button logs the click to both analytics agents before opening the
        // filter screen.
        if (R.id.rlNoti == view.getId()) {
            if (QaApplication.getUserManager().isLogin()) {
                UserMessageCenterActivity.startActivity(getActivity());
            } else {
                LoginActivity.startActivity(getActivity());
            }
        } else if (R.id.ivSort == view.getId()) {
            UmengAgent.onEvent(getActivity(), "homeBanFilterClick");
            QyerAgent.onQyEvent("homeBanFilterClick");
            startActivity(UgcIntentHelper.getFilterTogetherIntent(getActivity(), "", null));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout is set here, after the activity exists, and the notch helper then adjusts
        // headerView for the display cutout.
        setContentView(R.layout.frag_main_home);
        NotchUtil notchUtil = new NotchUtil(getContext());
        notchUtil.setView(headerView).builder();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // With network available the cache-and-refresh path is used; offline the cache-or-refresh
        // path is used instead.
        if (DeviceUtil.isNetworkEnable()) {
            launchCacheAndRefresh();
        } else {
            launchCacheOrRefresh();
        }
        doGetNewerTask();
        // Registration happens only on first visibility and is undone in onDestroy, so bus events
        // before the first display are not received.
        EventBusUtils.register(this);
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        // A single hint is shown statically; flipping is toggled with visibility only when there
        // is more than one child.
        if (viewFlipper != null && viewFlipper.getChildCount() > 1) {
            if (isVisible) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }
        // Page 0 is the follow page, so video playback is resumed or paused with fragment
        // visibility only while that page is current.
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            if (isVisible) {
                UgcManagerHandler.onResume();
            } else {
                UgcManagerHandler.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is true only when this fragment is user-visible and the follow page
        // (index 0) is selected.
        MainFollowPostFragment.mIsInFront = getUserVisibleHint() && mViewPager != null
                && mViewPager.getCurrentItem() == 0;
    }

    @Override
    protected void initData() {
        // Scoped to the activity, so other fragments of the same activity get the same
        // MainPostViewModel instance.
        postViewModel = ViewModelProviders.of(getActivity()).get(MainPostViewModel.class);
    }

    @Override
    protected void initContentView() {
        // Binding has to come first because initHeadView and initSecondFloorView read the bound
        // views.
        ButterKnife.bind(this, getContentView());
        initHeadView();
        initSecondFloorView();

        // The adapter starts with no pages; tabs and pages appear only after
        // invalidateTagGroupRecycler runs on loaded data.
        mPostFragments = new ArrayList<>();
        mTahHomeAdapter = new TagGroupPostAdapter(getChildFragmentManager(), mPostFragments);
        mViewPager.setAdapter(mTahHomeAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initSecondFloorView() {
        twoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {

                return false;//false 关闭二楼
            }
        });

        // The sixth argument is null here; the fragment that refreshes is supplied later through
        // setRefreshFragment when the "-1" page is selected.
        secondFloorMultipleListener = new SecondFloorMultipleListener(getActivity(), refreshLayout, headerView, lottieLoadingView, twoLevelBGContainer, null, classics);
        refreshLayout.setOnMultiPurposeListener(secondFloorMultipleListener);
        refreshLayout.setHeader(classics);
        // A 0.7 drag rate makes the header move less than the finger, e.g. a 100 px drag moves it
        // about 70 px.
        refreshLayout.setDragRate(0.7f);

        //二楼容器设置
        twoLevelHeader.setMaxRage(1.37f);
        // The floor ratio of 1.2 sits below the maximum of 1.37, so the second-floor threshold can
        // be crossed before the drag reaches its limit; 0.02 is the refresh threshold.
        twoLevelHeader.setFloorRage(1.2f);
        twoLevelHeader.setRefreshRage(0.02f);
    }

    /**
     * 初始化首页调整 header UI + Anim
     */
    private void initHeadView() {
        // Tapping stops the flipping so the shown hint stays put, then opens search with the hint
        // at the displayed index and a shared-element transition named "searchView" from the
        // search box.
        viewFlipper.setOnClickListener(v -> {
            if (CollectionUtil.isNotEmpty(specialExtras)) {
                viewFlipper.stopFlipping();
                QyerSearchActivity.startActivityByTransition(getActivity(),
                        specialExtras.get(viewFlipper.getDisplayedChild()),
                        ActivityOptions.makeSceneTransitionAnimation(getActivity(), llSeachInfo, "searchView").toBundle());
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the static follow-page flag in step with the selected page, matching the
                // check done in onResume.
                MainFollowPostFragment.mIsInFront = position == 0;

                Fragment fragment = mTahHomeAdapter.getItem(position);
                // Only the page whose arguments hold id "-1" enables pull-to-refresh; its fragment
                // is found by the tag the adapter produces for this pager id and position, then
                // cast to MainPostItemFragment for the listener.
                if (fragment != null && TextUtils.equals(fragment.getArguments().getString("id"), "-1")) {
                    //触发下拉应用二楼
                    refreshLayout.setEnableRefresh(true);
                    findFragment = (MainPostItemFragment) getChildFragmentManager().findFragmentByTag(mTahHomeAdapter.makeFragmentName(mViewPager.getId(), position));
                    secondFloorMultipleListener.setRefreshFragment(findFragment);
                } else {
                    //禁止下拉应用二楼
                    refreshLayout.setEnableRefresh(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The listener receives the header, sort button, search box, icon and tab layout so it can
        // restyle them when the selected tab changes.
        mTabChangeListener = new MainTabChangeListener(mViewPager, getActivity(), headerView, ivSort, llSeachInfo, ivSearchIcon, mTabLayout);
        mTabLayout.addOnTabSelectedListener(mTabChangeListener);
    }

    @Override
    protected QyerRequest<HomePost> getRequest() {
        // Requests page 1 with 30 items; the cache key includes the app version name, so a cache
        // written by another version is not read back.
        QyerRequest<HomePost> request = QyerReqFactory.newGet(HttpApi.URL_GET_HOME_POST, HomePost.class, MainHtpUtil.getPostDataParams(1, 30, true, ""));
        request.setCacheKey("qyer_app-index_home1" + ApiMetadata.APP_VERSION_NAME);
        return request;
    }

    @Override
    public void doOnRetry() {
        // Retry goes through launchRefreshAndCache, a different base-class path than the first
        // load.
        launchRefreshAndCache();
    }

    @Override
    protected boolean invalidateContent(HomePost data) {
        // The ad data must be set before show; the last argument is true only when the newer-task
        // dialog is absent or not showing.
        SecondFloorManager.getInstance().setAdSfBean(data.getAd_sf());
        SecondFloorManager.getInstance().show(
                refreshLayout,
                twoLevelHeader,
                secondFloorBg,
                secondFloorMultipleListener,
                classics,
                lottieLoadingView,
                biuForeground,
                mNewerTaskDialog == null || !mNewerTaskDialog.isShowing()
        );
        refreshHeader(data);
        return true;
    }

    public void refreshHeader(HomePost data) {
        // Tabs are rebuilt before the flipper; both steps write into mTabChangeListener.
        invalidateTagGroupRecycler(data.getTag_list());
        invalidateSearchViewFlipper(data.getSearchSpecialExtras());
    }

    /**
     * 刷新关注页
     */
    public void refreshFollowFragment() {
        // Called after login or logout so the follow page reloads.
        if (mTahHomeAdapter.getFollowFragment() != null) {
            mTahHomeAdapter.getFollowFragment().refreshFollowAdapter();
        }
        viewFlipper.animate().start();
    }

    public void scrollToFirstPosition() {
        if (null != mTahHomeAdapter) {
            // Indicator position 0 means the follow page is current; any other position scrolls
            // whichever post fragment the adapter returns.
            if (mTabChangeListener.getIndicatorPosition() == 0) {
                MainFollowPostFragment mainFollowPostFragment = mTahHomeAdapter.getFollowFragment();
                if (mainFollowPostFragment != null) {
                    mainFollowPostFragment.scroolToFirstPosition(0);
                }
            } else {
                MainPostItemFragment mainPostItemFragment = mTahHomeAdapter.getPostFragment();
                if (mainPostItemFragment != null) {
                    mainPostItemFragment.scroolToFirstPosition(0);
                }
            }
        }
    }

    /**
     * 切换到指定 Position 的 Tab页
     */
    public void switchPostTabByPos(int pos) {
        // A negative position does nothing; a position at or beyond the page count leaves the
        // pager alone but still moves the indicator, e.g. pos 5 with 3 pages sets only the
        // indicator.
        if (pos < 0) {
            return;
        }
        if (mTahHomeAdapter != null && pos < mTahHomeAdapter.getCount()) {
            mViewPager.setCurrentItem(pos);
        }
        mTabChangeListener.setIndicatorPosition(pos);
    }

    /**
     * 切换到指定标签的 Tab页
     */
    public void switchPostTabByTagId(String tagId) {
        // A linear scan selects the first tag whose id equals tagId, e.g. ids [a, b, c] with "b"
        // selects index 1; no match, an empty id or no loaded tags leaves the selection unchanged.
        if (!TextUtil.isEmpty(tagId) && mListTagGroup != null) {
            for (int i = 0; i < mListTagGroup.size(); i++) {
                if (mListTagGroup.get(i).getTag_id().equals(tagId)) {
                    mViewPager.setCurrentItem(i);
                    mTabChangeListener.setIndicatorPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * 设置分类标签的tab
     */
    public void invalidateTagGroupRecycler(List<TagGroup> listTagGroup) {
        // When detached or given no tags, the existing pages and tabs are kept untouched.
        if (getContext() == null || CollectionUtil.isEmpty(listTagGroup)) {
            return;
        }
        mPostFragments.clear();
        TagGroup tagGroup;
        for (int i = 0; i < listTagGroup.size(); i++) {
            tagGroup = listTagGroup.get(i);
            // Index 0 always becomes the follow page, whatever that tag group contains.
            if (i == 0) {// 关注页
                mPostFragments.add(MainFollowPostFragment.newInstance(getContext(), i));
            } else if (tagGroup == null) {
                // A null group after index 0 returns at once: the fragments added so far stay in
                // the list, but the adapter is not notified and the tabs are not rebuilt.
                return;
            } else {
                // Page type is chosen in a fixed order: web view first, then ask, travel note,
                // hotel package, and otherwise a plain item fragment keyed by tag id and name.
                if (tagGroup.isTogether()) {
                    mTabChangeListener.setTogetherPosition(i);
                }
                if (tagGroup.isJumpWebview()) {
                    mPostFragments.add(MainPostWebFragment.newInstance(getContext(), tagGroup.getUrl(), true, i));
                } else if (tagGroup.isAsk()) {
                    mPostFragments.add(MainPostAskFragment.newInstance(getContext()));
                } else if (tagGroup.isTravelNote()) {
                    mPostFragments.add(MainPostTravelNoteFragment.newInstance(getContext()));
                } else if (tagGroup.isHotelPackage()) {
                    mPostFragments.add(MainHotelPackageFragment.newInstance(getContext()));
                } else {
                    mPostFragments.add(MainPostItemFragment.newInstance(getContext(), tagGroup.getTag_id(), tagGroup.getTagName(), i));
                }
            }
        }
        mTahHomeAdapter.setListTagGroup(listTagGroup);
        mTahHomeAdapter.notifyDataSetChanged();
        // The indicator is set to 1 before the tabs are built so tab 1 gets the selected styling,
        // and the pager jumps to page 1 without animation.
        mTabChangeListener.setIndicatorPosition(1);
        invalidateTabLayout(listTagGroup);
        mViewPager.setCurrentItem(1, false);
    }

    /**
     * 设置分类Fragment标签栏
     */
    private void invalidateTabLayout(List<TagGroup> listTagGroup) {
        TabLayout.Tab tab;
        // The stored ids are matched with String.contains, a substring test: tag "12" is treated
        // as seen if the stored text holds "123".
        String hotTagNewIds = QaApplication.getCommonPrefs().getHotTagNewIds();
        for (int i = 0; i < listTagGroup.size(); i++) {
            // getTabAt can return null when the tab layout has fewer tabs than groups; such
            // entries are skipped.
            tab = mTabLayout.getTabAt(i);
            final TagGroup tagGroup = listTagGroup.get(i);
            if (tab != null && tagGroup != null) {
                View customView = ViewUtil.inflateLayout(R.layout.item_home_tablayout_taggroup);
                final TextView textView = (TextView) customView.findViewById(android.R.id.text1);
                View vTabDot = customView.findViewById(R.id.vTabDot);
                ImageView fivLogo = (ImageView) customView.findViewById(R.id.fivLogo);

                if (tagGroup.isShowDot() && !hotTagNewIds.contains(tagGroup.getTag_id())) {
                    // The tag id is kept on the dot view itself, so the dot can be identified by
                    // the tag it belongs to.
                    vTabDot.setTag(tagGroup.getTag_id());
                    ViewUtil.showView(vTabDot);
                } else {
                    ViewUtil.goneView(vTabDot);
                }

                // The selected tab shows its image instead of text when it has one, otherwise bold
                // text at the larger size; other tabs hide the image and keep the layout's text
                // style.
                if (i == mTabChangeListener.getIndicatorPosition()) {//设置选中时的TAB状态
                    if (tagGroup.isHasTagImage()) {
                        ViewUtil.showView(fivLogo);
                        ViewUtil.goneView(textView);
                    } else {
                        textView.setTextSize(MAX_TITLE_TEXT_SIZE);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        ViewUtil.goneView(fivLogo);
                        ViewUtil.showView(textView);
                    }
                } else {
                    ViewUtil.goneView(fivLogo);
                }

                // The image is loaded for every tab, even where the logo is hidden, so a later
                // selection only needs to toggle visibility.
                Glide.with(getContext()).load(tagGroup.getTag_name_image()).into(fivLogo);
                tab.setText(tagGroup.getTag_name());
                tab.setCustomView(customView);
            }
        }
        // Saved only after every tab view is built, then shared with the tab listener.
        mListTagGroup = listTagGroup;
        mTabChangeListener.setListTagGroup(mListTagGroup);
    }

    public void invalidateSearchViewFlipper(List<SearchSpecialExtra> specialExtras1) {
        // An empty or null list is replaced by one default hint, and with a single hint flipping
        // is stopped.
        specialExtras = specialExtras1;
        if (CollectionUtil.isEmpty(specialExtras)) {
            specialExtras = new ArrayList<>();
            SearchSpecialExtra extra = new SearchSpecialExtra();
            extra.setContent("这些年你住过的# 网红酒店");
            specialExtras.add(extra);
        }
        if (CollectionUtil.size(specialExtras) > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }
        // Clearing the flipper and viewFlipperList together keeps their indexes aligned with
        // specialExtras for the click handler.
        viewFlipper.removeAllViews();
        viewFlipperList.clear();
        ViewUtil.showView(ivSearchIcon);
        ViewUtil.showView(viewFlipper);
        View view;
        for (int i = 0; i < specialExtras.size(); i++) {
            view = createFlipperChild(specialExtras.get(i));
            viewFlipper.addView(view);
            viewFlipperList.add(view);
        }

        mTabChangeListener.setViewFlipperList(viewFlipperList);
    }

    private View createFlipperChild(SearchSpecialExtra extra) {
        // Each hint is a single-line, end-ellipsized 14 dp text filling the flipper's height,
        // tagged "flipper".
        TextView textView = new TextView(getContext());
        textView.setTag("flipper");
        textView.setSingleLine(true);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textView.getResources().getColor(R.color.black_trans60));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(extra.getContent());
        return textView;
    }


    /**
     * 本地插入
     *
     * @param event post
     */
    public void doPublishSuccess(PostNoteEvent event) {
        // A published post goes into the follow page when the indicator is at 0, otherwise into
        // the post fragment the adapter returns.
        if (null != event) {
            if (mTabChangeListener.getIndicatorPosition() == 0) {
                if (mTahHomeAdapter.getFollowFragment() != null) {
                    mTahHomeAdapter.getFollowFragment().doPublishLocal(event);
                }
            } else if (mTahHomeAdapter.getPostFragment() != null) {
                mTahHomeAdapter.getPostFragment().doPublishLocal(event);
            }
        }
    }

    private void doGetNewerTask() {
        // The dialog is created once and reused; the listener is replaced on each call.
        if (mNewerTaskDialog == null) {
            mNewerTaskDialog = new HomeNewerTaskDialog(getActivity());
        }
        mNewerTaskDialog.setOnNewerTaskReadyListener(new HomeNewerTaskDialog.OnNewerTaskReadyListener() {
            @Override
            public void onNewerTaskReady() {
                // The dialog appears only while this fragment is user-visible.
                if (getUserVisibleHint()) {
                    mNewerTaskDialog.show();
                }
            }

            @Override
            public void onNewerTaskClick(HomeNewerTask newerTask) {
                // Logged-out users are sent to login and the dialog stays open; logged-in users
                // open the mission URL and the dialog is dismissed.
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startActivity(getActivity());
                } else {
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), newerTask.getMessioninfo().getUrl());

                    if (mNewerTaskDialog.isShowing()) {
                        mNewerTaskDialog.dismiss();
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded only to the follow page, if present.
        if (mTahHomeAdapter != null && mTahHomeAdapter.getFollowFragment() != null) {
            mTahHomeAdapter.getFollowFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * POSTING runs the handler on the poster's thread; priority 1 lets it run before
     * default-priority subscribers.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onPublishSuccess(PostNoteEvent event) {
        LogMgr.d("MainPostFragment", "onPublishSuccess.....");
        // Locally created posts are inserted into the visible list; a success event then opens the
        // post's detail screen by its id.
        if (event.getPostItem().isLocal()) {
            doPublishSuccess(event);
        }
        if (event.isSuccessType()) {
            PostItem mPostItem = event.getPostItem();
            if (mPostItem != null && getActivity() != null) {
                getActivity().startActivity(UgcIntentHelper.getBaseIntent(getActivity(), mPostItem.getId(), true, null));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifaction(QaNoticeEvent event) {
        // A positive count shows the number, a negative count shows only the red dot, and zero
        // hides both, e.g. 3 shows "3" while -1 shows just the dot.
        int nCount = 0;
        if (event != null) {
            nCount = event.getNoticeCount();
        }
        if (nCount > 0) {
            ViewUtil.hideView(vTipRed);
            ViewUtil.showView(tvNotiNum);
            tvNotiNum.setText(event.getNoticeCountStr());
        } else if (nCount < 0) {
            ViewUtil.showView(vTipRed);
            ViewUtil.hideView(tvNotiNum);
            tvNotiNum.setText("");

        } else {
            ViewUtil.hideView(tvNotiNum);
            ViewUtil.hideView(vTipRed);
        }
    }

    /**
     * Login and logout both refresh the follow page, since its content depends on the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginDoneEvent event) {
        if (null != event) {
            refreshFollowFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        if (null != event) {
            refreshFollowFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made on first visibility.
        EventBusUtils.unregister(this);
    }

    /**
     * Creates the fragment through Fragment.instantiate with an empty argument Bundle.
     */
    public static MainPostFragment2 instantiate(FragmentActivity activity) {
        return (MainPostFragment2) Fragment
                .instantiate(activity, MainPostFragment2.class.getName(), new Bundle());
    }

}
