/*
 * Drives the main screen's bottom navigation: tab taps switch a pager that cannot be swiped and
 * holds five fragments, and the widget tracks the selected tab index. It also forwards activity
 * results and child-tab requests to the matching fragment. onInitView must run first, because it
 * creates the adapter, the view model and the views that every later call uses. The destination
 * label follows the first recently visited destination and then a shared view model's live data,
 * and its text size depends on the name's length. The post button and the view model's click
 * signal both lead to onPostIconClick, and the selected tab is saved and restored under the key
 * "pos".
 */
package com.torbelio.android.jinnang.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExViewPager;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.tools.DoubleUtils;
import com.torbelio.android.hotel.activity.channel.MainHotelRvFragment;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.main.deal.MainDealRvFragmentV2;
import com.torbelio.android.jinnang.activity.main.dest.MainDestRvFragmentTest;
import com.torbelio.android.jinnang.activity.main.post.MainPostFragmentV3;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.post.TagGroup;
import com.torbelio.android.jinnang.bean.together.TogetherTips;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.manager.draft.DraftDaoManager;
import com.torbelio.android.jinnang.manager.post.UgcPostTask;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.view.video.BiuButton;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页切换的TAB
 *
 */
public class MainActivityWidget extends ExViewWidget implements UmengEvent, View.OnClickListener {

    /**
     * Each position is both the pager page index and the child index inside llTab in
     * switchHomeTab, so it must match the fragment order in initFragments.
     */
    public static final int HOME_TAB_POS = 0;
    public static final int DEST_TAB_POS = 1;
    public static final int HOTEL_TAB_POS = 2;
    public static final int DEAL_TAB_POS = 3;
    public static final int MY_TAB_POS = 4;

    /** 底部tab个数*/
    private final int TAB_COUNT = 5;
    private ConstraintLayout llTab;

    private ExViewPager mVpContent;
    private ExFragmentFixedPagerAdapter mAdapter;

    private RelativeLayout rlRecommend;
    private RelativeLayout rlDest;
    private RelativeLayout rlDeal;
    private RelativeLayout rlPost;
    private RelativeLayout rlMine;

    private FrameLayout postContainer;
    private FrameLayout normalBiuContainer;

    private TextView tvDest;

    /**
     * Maximum label widths in pixels, set from 60dp and 70dp in onInitView; setDestName chooses
     * between them.
     */
    int smallMax;
    int bigMax;
    private View mViewTipRed;

    /**
     * Starts at the home tab and is changed only by switchHomeTab; the child-routing methods and
     * doDoubleClick act only when it holds their tab.
     */
    private int mCurrentTabPos = HOME_TAB_POS;
    private BiuAllWidget biuAllWidget;
    private BiuButton biuButtonNormal;
    private TextView tvDraftCount;
    private DestViewModel destViewModel;

    public MainActivityWidget(MainActivity activity, View contentView) {
        super(activity, contentView);
    }

    private boolean showBiuOnce = true;

    /**
     * Context passed to the post flow; tapping the home, deal or mine tab clears it, while the
     * destination tab keeps it.
     */
    private TagGroup tagGroup;

    public void setTagGroup(TagGroup tagGroup) {
        this.tagGroup = tagGroup;
    }

    @Override
    protected void onInitView(View rootView, Object... args) {

        // The widths must be set before setDestName can run below, and the view model must exist
        // before initLiveData observes it.
        smallMax = DensityUtil.dip2px(60);
        bigMax = DensityUtil.dip2px(70);
        initTabViews(rootView);
        initFragments(rootView);
        tvDraftCount = rootView.findViewById(R.id.tvDraftNum);
        configBiuDraftCount();
        destViewModel = ViewModelProviders.of((FragmentActivity) getActivity()).get(DestViewModel.class);
        initLiveData();

        // Seeds the label from the first recently visited destination; later live data values
        // replace it.
        List<Dest> latestVisitList = LatestVisitDesUtil.getLatestVisitList();
        if(CollectionUtil.isNotEmpty(latestVisitList)){
            setDestName(latestVisitList.get(0).getName());
        }
    }

    /**
     * Both observers are bound to the activity's lifecycle; a null destination is ignored, and a
     * true click value takes the same path as tapping the post button.
     */
    private void initLiveData() {
        destViewModel.destModelLiveData.observe((LifecycleOwner) getActivity(), new Observer<Dest>() {
            @Override
            public void onChanged(@Nullable Dest dest) {
                if(dest == null){
                    return;
                }
                setDestName(dest.getName());
            }
        });

        destViewModel.beenToViewClick.observe((LifecycleOwner) getActivity(), (isClick) ->
        {
            if (isClick)
            {
                onPostIconClick();
            }
        });
    }

    /**
     * destViewModel is only assigned in onInitView, so this does nothing before setup.
     */
    public void refreshDest(){
        if(destViewModel != null){
            destViewModel.postLatestData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment of the current tab receives the result; the other pages never see it.
        mAdapter.getItem(mCurrentTabPos).onActivityResult(requestCode,resultCode,data);
    }

    private void initTabViews(View contentView) {
        llTab = contentView.findViewById(R.id.lltab);
        rlRecommend = contentView.findViewById(R.id.rlRecommend);
        rlDest = contentView.findViewById(R.id.rlDest);
        tvDest = contentView.findViewById(R.id.tvDest);
        rlDeal = contentView.findViewById(R.id.rlLastminute);
        rlPost = contentView.findViewById(R.id.rlPost);
        postContainer = contentView.findViewById(R.id.postContainer);
        normalBiuContainer = contentView.findViewById(R.id.normalBiuContainer);
        rlMine = contentView.findViewById(R.id.rlMine);
        mViewTipRed = contentView.findViewById(R.id.vTipRed);
        biuButtonNormal = contentView.findViewById(R.id.biuButtonNormal);

        rlRecommend.setOnClickListener(this);
        rlDest.setOnClickListener(this);
        rlDeal.setOnClickListener(this);

        normalBiuContainer.setOnClickListener(this);

        rlMine.setOnClickListener(this);

        biuAllWidget = new BiuAllWidget(getActivity(), getActivity());
    }

    /**
     * Shows the draft count only when a user is logged in and the count is above zero, for example
     * "3" for three drafts; in any other case the badge is hidden.
     */
    public void configBiuDraftCount(){
        if(QaApplication.getUserManager().isLogin()){
            int draftCount = DraftDaoManager.getInstance(getActivity()).getDraftCount();
            if(draftCount > 0){
                tvDraftCount.setText(String.valueOf(draftCount));
                ViewUtil.showView(tvDraftCount);
                return;
            }
        }
        ViewUtil.hideView(tvDraftCount);
    }

    /**
     * Acts only while the post button container is visible.
     */
    public void postUgc() {
        if (normalBiuContainer.getVisibility() == View.VISIBLE) {
            onPostIconClick();
        }
    }

    private void onPostAsk() {
        if (QaApplication.getUserManager().isLogin()) {
            AskPublishActivity.startActivity(getActivity());
        } else {
            LoginActivity.startActivity(getActivity());
        }
    }

    private void initFragments(View rootView) {
        MainActivity activity = (MainActivity) getActivity();
        mAdapter = new ExFragmentFixedPagerAdapter(activity.getSupportFragmentManager());
        mAdapter.setFragmentItemDestoryEnable(false);

        // The list order must follow the tab position constants: home, destination, hotel, deal,
        // mine.
        List<Fragment> fragments = new ArrayList<Fragment>();

        fragments.add(MainPostFragmentV3.instantiate(activity));
        fragments.add(MainDestRvFragmentTest.instantiate(activity));
        fragments.add(MainHotelRvFragment.instantiate(activity));
        fragments.add(MainDealRvFragmentV2.instantiate(activity));
        fragments.add(UserDetailFragment.instantiate(activity));

        mAdapter.setFragments(fragments);

        mVpContent = rootView.findViewById(R.id.vpContent);
        // Swiping is off, so pages change only through switchHomeTab.
        mVpContent.setScrollEnabled(false);
        mVpContent.setAdapter(mAdapter);
        mVpContent.setPageMargin(com.rentalor.util.DensityUtil.dip2px(4));
        // TAB_COUNT - 1 = 4 lets the pager keep all four pages besides the current one.
        mVpContent.setOffscreenPageLimit(TAB_COUNT - 1);
    }

    public void switchHomeTab(int pos) {
        LogMgr.e("switchHomeTab pos:"+pos+"  selectPos:"+mCurrentTabPos);
        // Positions outside 0–4, such as the -1 or 5 a caller might pass, are ignored.
        if (pos < 0 || pos >= TAB_COUNT) {
            return;
        }
        boolean isHome = pos == 0;
        switchPostContainer(isHome);
        mVpContent.setCurrentItem(pos, false);
        // The new tab is selected first, and the old one is deselected only when it differs, so
        // tapping the current tab again leaves it selected.
        llTab.getChildAt(pos).setSelected(true);
        if (pos != mCurrentTabPos) {
            llTab.getChildAt(mCurrentTabPos).setSelected(false);
        }
        mCurrentTabPos = pos;
    }

    public void showMainBiuButton() {

    }

    public void showAskBiuButton() {

    }

    public void showOtherBiuButton() {

    }

    public void switchPostContainer(boolean isHome) {
    }

    private void onPostBiuTogether() {
        UmengAgent.onEvent(getActivity(), "postBanClick");
        QyerAgent.onQyEvent("postBanClick", new QyerAgent.QyEvent("type", 4));

        BiuFromManager.saveFromSource(BiuFromManager.from_MainActivity_yueTab_bottom_yue_click);
        BiuRouterUtil.navigateToBIUTogether(getActivity(),null,null);
    }

    /**
     * Acts only while the home tab is showing; page 0 is cast to the post fragment, and the child
     * tab is chosen by position.
     */
    public void switchHomeTabByChildPos(int pos) {
        if (mCurrentTabPos == HOME_TAB_POS) {
            if (mAdapter != null && mAdapter.getItem(0) != null) {
                ((MainPostFragmentV3) mAdapter.getItem(0)).switchPostTabByPos(pos);
            }
        }
    }

    public void switchHomeTabByChildTag(String tag) {
        if (mCurrentTabPos == HOME_TAB_POS) {
            if (mAdapter != null && mAdapter.getItem(0) != null) {
                ((MainPostFragmentV3) mAdapter.getItem(0)).switchPostTabByTagId(tag);
            }
        }
    }

    /**
     * Acts only while the hotel tab is current, and sets the initial inner tab of page 2.
     */
    public void switchDealTabByPos(int tabPos) {
        if (mCurrentTabPos == HOTEL_TAB_POS) {
            if (mAdapter != null && mAdapter.getItem(2) != null) {
                ((MainHotelRvFragment) mAdapter.getItem(2)).setInitialTabPosition(tabPos);
            }
        }
    }

    /**
     * Null or empty names keep the old label. Longer names get smaller text: 6 or more characters
     * use 7.6dp with smallMax, 4–5 characters use 10dp with bigMax, and up to 3 characters use
     * 14dp with bigMax.
     */
    private void setDestName(String name) {
        if(TextUtil.isEmpty(name)){
            return;
        }
        if (name.length() > 5) {
            tvDest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.6f);
            tvDest.setMaxWidth(smallMax);
        }else if (name.length() > 3) {
            tvDest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tvDest.setMaxWidth(bigMax);
        }else {
            tvDest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tvDest.setMaxWidth(bigMax);
        }
        tvDest.setText(name);
    }

    /**
     * Each tab tap switches the page and logs an event under the same name to both analytics
     * agents; the hotel tab has no listener here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlRecommend:
                switchHomeTab(HOME_TAB_POS);
                UmengAgent.onEvent(getActivity(), "Home");
                QyerAgent.onQyEvent("Home");
                // Runs after the switch, so a fast second tap on the home tab scrolls its feed to
                // the top.
                doDoubleClick();
                setTagGroup(null);
                break;
            case R.id.rlDest:
                switchHomeTab(DEST_TAB_POS);
                UmengAgent.onEvent(getActivity(), "Dest");
                QyerAgent.onQyEvent("Dest");
                break;
            case R.id.rlLastminute:
                switchHomeTab(DEAL_TAB_POS);
                UmengAgent.onEvent(getActivity(), "Homezkbutton");
                QyerAgent.onQyEvent("Homezkbutton");
                setTagGroup(null);
                break;
            case R.id.rlMine:
                switchHomeTab(MY_TAB_POS);
                UmengAgent.onEvent(getActivity(), "My");
                QyerAgent.onQyEvent("My");
                setTagGroup(null);
                break;

            case R.id.normalBiuContainer:
                onPostIconClick();
                break;
        }
    }

    /**
     * Refuses to open while an upload is running. Otherwise it logs the tap, records the source
     * and opens the publish flow. A tag group with a non-empty otherId passes country, city and
     * POI ids; other tag groups pass type and ptype; no tag group opens the flow without context.
     */
    private void onPostIconClick() {
        if (UgcPostTask.hasUploadTaskRunning()) {
            ToastUtil.showToast(R.string.toast_single_post_task);
            return;
        }

        UmengAgent.onEvent(getActivity(), "tabbarAddBtn");
        QyerAgent.onQyEvent("tabbarAddBtn", new QyerAgent.QyEvent("type", 1));
        BiuFromManager.saveFromSource(BiuFromManager.from_MainActivity_bottom_biu_click);
        if(tagGroup != null){
            if(TextUtil.isNotEmpty(tagGroup.getOtherId())){
                BiuRouterUtil.navigateToCommonBIU(getActivity(), tagGroup.tag_id, tagGroup.getTag_name(),
                        tagGroup.getCountryId(), tagGroup.getCityId(), tagGroup.getPoiId());
            }else{
                BiuRouterUtil.navigateToCommonBIU(getActivity(), tagGroup.tag_id, tagGroup.getTag_name(),tagGroup.getType(),tagGroup.getPtype());
            }

        }else{
            BiuRouterUtil.navigateToCommonBIU(getActivity(), null);
        }
    }

    public ExFragmentFixedPagerAdapter getAdapter() {
        return mAdapter;
    }

    public View getmViewTipRed() {
        return mViewTipRed;
    }

    public void showTipRed() {
        ViewUtil.showView(mViewTipRed);
    }

    public void hideTipRed() {
        ViewUtil.hideView(mViewTipRed);
    }

    /**
     * Needs both the home tab as current and a fast repeated click before it scrolls page 0 to its
     * first item.
     */
    public void doDoubleClick() {
        if (mCurrentTabPos == HOME_TAB_POS) {
            if (DoubleUtils.isFastDoubleClick()) {
                if (mAdapter != null && mAdapter.getItem(0) != null) {
                    ((MainPostFragmentV3) mAdapter.getItem(0)).scrollToFirstPosition();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wave animation runs only while the button is visible, and onPause stops it.
        if (biuButtonNormal.isVisiable()) {
            biuButtonNormal.startWaveAnimAuto();
        }
        if(destViewModel != null){
            destViewModel.refreshValue();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (biuButtonNormal.isVisiable()) {
            biuButtonNormal.stopWaveAnim();
        }
    }

    private void getBiuTogeterTips(String lat, String lon) {
        QyerReqFactory.newGet(HttpApi.URL_GET_POST_BIU_TIPS, TogetherTips.class,
                MainHtpUtil.getBIUTogetherTips(lat, lon), MainHtpUtil.getBaseHeader());
    }

    /**
     * Lint restricts int values annotated with TabPos to the five constants; with SOURCE retention
     * the annotation is not kept in class files.
     */
    @IntDef({HOME_TAB_POS, DEST_TAB_POS, HOTEL_TAB_POS, DEAL_TAB_POS, MY_TAB_POS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabPos {

    }

    /**
     * Only the tab index is saved; the fragments themselves are rebuilt by initFragments.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("pos", mCurrentTabPos);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            // -1 marks a missing value; a saved index goes through switchHomeTab, which also
            // rejects out-of-range positions.
            int pos = savedInstanceState.getInt("pos", -1);
            if (pos > -1) {
                switchHomeTab(pos);
            }
        }
    }
}
