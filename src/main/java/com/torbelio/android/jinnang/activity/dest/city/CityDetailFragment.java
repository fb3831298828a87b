/*
 * Shows one city's detail page: a collapsing header with a cover image, a toolbar that fades to
 * white as the header collapses, an avatar banner, and a view pager that starts with a guide tab.
 * initData reads the city id and back-button flag, initContentView binds views and subscribes to
 * the activity-scoped DestViewModel, and doLoadCityDetail fetches the city home data. On success,
 * initTabLayout writes the data into the header, toolbar and view model, where other observers
 * pick it up; on failure the error tip is shown. A destination chosen through destModelLiveData
 * triggers a fresh load when the view model reports a city.
 */
package com.torbelio.android.jinnang.activity.dest.city;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NotchUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.fragment.BaseHttpUiFragment;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailGuideFragment;
import com.torbelio.android.jinnang.activity.dest.CityDetailThreadFragment;
import com.torbelio.android.jinnang.activity.dest.CityDetailTogetherFragment;
import com.torbelio.android.jinnang.activity.dest.country.DestToolBarWidget;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.adapter.dest.city.CityFragmentStateAdapter;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.MainDestIconListData;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.bean.dest.country.DestBiuTabData;
import com.torbelio.android.jinnang.bean.post.TagGroup;
import com.torbelio.android.jinnang.event.PostUgcEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.avatars.MainDestAvatarsWidget;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * @ClassName: CityDetailFragment
 * @Package com.torbelio.android.jinnang.activity.dest.city
 */
public class CityDetailFragment extends BaseHttpUiFragment implements ExBaseWidget.OnWidgetViewClickListener {

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout                  coordinatorLayout;
    @BindView(R.id.fivCover)
    FrescoImageView                    fivCover;
    @BindView(R.id.appBarLayout)
    AppBarLayout                       appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout            collapsing_toolbar;
    @BindView(R.id.tabLayout)
    TabLayout                          tabLayout;
    @BindView(R.id.tabLayoutBg)
    TabLayout                          tabLayoutBg;
    @BindView(R.id.viewpager)
    ViewPager                          viewPager;
    @BindView(R.id.destTitleBar)
    View                               destSearchBar;
    @BindView(R.id.viewCorners)
    View                               viewCorners;
    @BindView(R.id.toolbar)
    Toolbar                            toolbar;
    @BindView(R.id.tvRealTimePost)
    TextView                           tvRealTimePost;
    @BindView(R.id.avatarBannerContainer)
    FrameLayout                        avatarBannerContainer;
    DestToolBarWidget                  mToolbarWidget;
    String                             mCityId;
    String                             mCityName;
    String                             mCityTagId;
    DestViewModel                      destViewModel;
    CityFragmentStateAdapter           mPagerAdapter;
    /**
     * Parallel to titleList: the fragment at each index appears under the title at the same index
     * in the pager.
     */
    List<Fragment>                     fragmentList;
    List<String>                       titleList;
    CityDetailGuideFragment           fragmentGuide;
    CityDetailThreadFragment           fragmentTread;
    CityDetailTogetherFragment         fragmentTogether;
    /**
     * When true, the toolbar shows a back button and hides the been-to entry; when false, it shows
     * the been-to entry instead.
     */
    private boolean                   showBackBtn;
    private MainDestAvatarsWidget mDestAvatarsWidget;
    /**
     * Holds the most recent city home request; its tag and cache key are both built from the city
     * id.
     */
    QyerRequest<CityHomeBean> requestCityHome;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.frag_city_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            mCityId = getArguments().getString("id");
            // The key data01 carries the back-button flag written by newInstance.
            showBackBtn = getArguments().getBoolean("data01", false);
        }
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Binding must happen before any use of the annotated fields below.
        ButterKnife.bind(this, getContentView());
        new NotchUtil(getActivity()).setView(toolbar).builder();
        mToolbarWidget = new DestToolBarWidget(getActivity(), destSearchBar);
        mToolbarWidget.setBackBtnVisible(showBackBtn);
        mToolbarWidget.setBeenToViewVisible(!showBackBtn);
        mToolbarWidget.setOnWidgetViewClickListener(this);
        // Alpha grows linearly with how far the header has collapsed. An offset of minus half of
        // TOOL_BAR_SCROLL_MAX_LENGTH gives about 127, and any offset beyond the full length is
        // clamped to 255, which is fully white.
        appBarLayout.addOnOffsetChangedListener((layout, offset) -> {
            // 计算出背景颜色的透明比
            int alpha = (int) (Math.abs(offset * 1.0f) * 255 / DestToolBarWidget.TOOL_BAR_SCROLL_MAX_LENGTH);
            // 根据透明比生成白色的颜色值
            int colorWhite = Color.argb(alpha > 255 ? 255 : alpha, 0xff, 0xff, 0xff);
            // 给Toolbar设置背景颜色，使其安装我们预想的效果渐变
            toolbar.setBackgroundColor(colorWhite);
        });
        // The toolbar widget also receives the offsets, so it can update its own views as the
        // header moves.
        appBarLayout.addOnOffsetChangedListener(mToolbarWidget);

        // Scoped to the activity, so this fragment shares one view model instance with the other
        // fragments of the same activity.
        destViewModel = ViewModelProviders.of(getActivity()).get(DestViewModel.class);

        destViewModel.destModelLiveData.observe(this, new Observer<Dest>() {
            @Override
            public void onChanged(Dest dest) {
                // Expands the header back to full height before any reload, so a new city starts
                // fully visible.
                resetAppBarBehavior();
                // A null dest or a non-city destination only resets the header; no request is
                // made.
                if (dest != null && destViewModel.isCity()) {//目的地选择为此城市时重新请求数据
                    mCityId = dest.getId();
                    mCityName = dest.getName();
                    mCityId = dest.getId();
                    doLoadCityDetail(mCityId);
                }
            }
        });
        destViewModel.isDestPostBiuSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isBeen) {
                if (isBeen != null && mToolbarWidget != null&&destViewModel.isCity()) {
                    // The been-to entry is shown only when there is no back button and the city
                    // has no post yet.
                    mToolbarWidget.setBeenToViewVisible(!showBackBtn && !isBeen);
                }
            }
        });
        initAvatarsPager();
        // On the first call fragmentGuide is null and the list is empty, so the guide tab is
        // created. On later calls the guide is already listed and is not added twice.
        if(!fragmentList.contains(fragmentGuide)){
            fragmentGuide = CityDetailGuideFragment.newInstance(getContext());
            fragmentList.add(fragmentGuide);
            titleList.add("玩乐攻略");
        }

        // The adapter is created only once; later calls just refresh its fragments and titles. The
        // offscreen limit of 3 keeps up to three pages on each side alive.
        if (mPagerAdapter == null) {
            mPagerAdapter = new CityFragmentStateAdapter(getChildFragmentManager());
            viewPager.setAdapter(mPagerAdapter);
            viewPager.setOffscreenPageLimit(3);
        }
        mPagerAdapter.setFragments(fragmentList);
        mPagerAdapter.setTitles(titleList);
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner widget follows the fragment's pause and resume; the null check covers calls
        // made before initContentView has created it.
        if (null != mDestAvatarsWidget) {
            mDestAvatarsWidget.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mDestAvatarsWidget) {
            mDestAvatarsWidget.onResume();
        }
    }

    private void initAvatarsPager() {
        mDestAvatarsWidget = new MainDestAvatarsWidget(getActivity());
        avatarBannerContainer.addView(mDestAvatarsWidget.getContentView());
    }

    /**
     * The parameter shadows the field. An empty id returns before any state changes.
     */
    public void doLoadCityDetail(String mCityId) {
        if (TextUtil.isEmpty(mCityId)) return;
        if(CollectionUtil.isNotEmpty(fragmentList)){
            // Jumps to the first tab without animation, so the new city opens on the guide.
            viewPager.setCurrentItem(0,false);
        }
        requestCityHome = QyerReqFactory.newGet(HttpApi.URL_GET_CITY_HOME, CityHomeBean.class, DestHtpUtil.getCityDetailParams(mCityId));
        // Appending the city id keeps each city's cached response separate.
        requestCityHome.setCacheKey(HttpApi.URL_GET_CITY_HOME + "&cityid=" + mCityId);
        requestCityHome.setTag(mCityId);
        // The city id, which is also the request tag, is checked with JoyHttp. If a request for
        // that id is already launched, the method returns before showing loading or launching
        // again.
        if (JoyHttp.isRequestLaunched(mCityId)) return;
        switchLoading();
        // Both the cached data and a network refresh are requested. A null bean leaves the loading
        // state in place, while an error runs the shared error action and then shows the retry
        // tip.
        JoyHttp.getLauncher()
                .launchCacheAndRefresh(requestCityHome)
                .subscribe(new Action1<CityHomeBean>() {
                    @Override
                    public void call(CityHomeBean cityHomeBean) {
                        if (cityHomeBean != null) {
                            switchContent();
                            initTabLayout(cityHomeBean);
                        }
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        switchTipView();
                    }
                });
    }

    /*
     * apply the loaded city data to the header, toolbar and view model
     */
    public void initTabLayout(CityHomeBean data) {
        // Server values replace the id and name, so later posts and toolbar actions use what the
        // response returned.
        mCityId = data.getCity_id();
        mCityName = data.getCnname();
        mCityTagId = data.getCity_tag_id();
        if (CollectionUtil.isNotEmpty(data.getCity_pic())) {
            fivCover.setImageURI(data.getCity_pic().get(0));
        }
        // The second argument is true when a back button is shown or the city already has a post.
        mToolbarWidget.invalidateView(mCityName, showBackBtn || data.isHasPost());
        mToolbarWidget.setId(mCityId);
        mToolbarWidget.setName(mCityName);
        mToolbarWidget.setType("city");
        // Passes the first city picture, or null when the picture list is empty or missing.
        destViewModel.updateDest(data.getCity_tag_id(), data.getCnname(), data.getEnname(),
                CollectionUtil.isNotEmpty(data.getCity_pic()) ? data.getCity_pic().get(0) : null);
        destViewModel.isDestPostBiuSuccess.setValue(data.isHasPost());

        // The current dest object is edited in place, so these fields change without notifying
        // destModelLiveData observers.
        destViewModel.destModelLiveData.getValue().setTagId(data.getCity_tag_id());
        destViewModel.destModelLiveData.getValue().setCnname(data.getCnname());
        destViewModel.destModelLiveData.getValue().setEnname(data.getEnname());
        // Cities outside the white list publish null for the biu count, avatars, hotel packages,
        // tags and icons, so observers of those values get nothing to show.
        destViewModel.biuNumber.setValue(data.isInWhiteList() ? data.getBiu_num() : null);
        destViewModel.biuAvatarList.setValue(data.isInWhiteList() ? data.getBiu_avatar_list() : null);
        destViewModel.hotelPackageList.setValue(data.isInWhiteList() ? data.getHp_list() : null);
        destViewModel.tagList.setValue(data.isInWhiteList() ? new DestBiuTabData(data.getCity_tag_id(), data.getTag_list(), mCityId) : null);
        MainDestIconListData mainDestIcon = new MainDestIconListData(data.getIcon_list());
        mainDestIcon.setDestId(mCityId);
        destViewModel.iconList.setValue(data.isInWhiteList() ? mainDestIcon : null);

        // The avatar widget reads back the values just published, so a non-white-listed city
        // passes nulls. The quick-post text is removed once there are avatars to show.
        mDestAvatarsWidget.invalidate(destViewModel.biuAvatarList.getValue(), destViewModel.biuNumber.getValue());
        if (CollectionUtil.isNotEmpty(destViewModel.biuAvatarList.getValue())) {
            ViewUtil.goneView(tvRealTimePost);
        }
        // For example, a white-listed city whose feiyan object is present and open gets
        // shape_bg_d2fdf6_corner4. A missing or closed feiyan, or a non-white-listed city, gets
        // the default header corners.
        if (data.isInWhiteList() && data.getFeiyan() != null && data.getFeiyan().isOpen()) {
            viewCorners.setBackgroundResource(R.drawable.shape_bg_d2fdf6_corner4);
        } else {
            viewCorners.setBackgroundResource(R.drawable.shape_bg_dest_top_corner_header);
        }

        // Published last, so its observers find the other view model fields already updated for
        // this city.
        destViewModel.cityHomeBeanMutableLiveData.setValue(data);
    }

    public void switchBiuStatus() {
        // Posts the UGC event only when the fragment is hosted by MainActivity; anywhere else the
        // call does nothing.
        if (getActivity() instanceof MainActivity) {
            LogMgr.d("city","onEventPostTaskStart");
            EventBus.getDefault().post(new PostUgcEvent(0,new TagGroup(mCityTagId, mCityId, mCityName,"1","3")));
        }
    }

    public void switchQuickPostBtn(boolean show) {
        // Visible only when requested and no avatars are published. Otherwise it is INVISIBLE,
        // which keeps its layout space.
        tvRealTimePost.setVisibility(show && CollectionUtil.isEmpty(destViewModel.biuAvatarList.getValue()) ? View.VISIBLE : View.INVISIBLE);
    }

    public void resetAppBarBehavior() {
        // Only an AppBarLayout.Behavior is handled; any other behavior leaves the header
        // untouched.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            // Only a moved header is reset: the offset goes back to 0 and the bar expands with
            // animation.
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                appBarLayout.setExpanded(true, true);
            }
        }
    }

    @Override
    public void onWidgetViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvBeen:
                // Publishes the click through the view model for whichever observer handles the
                // been-to action.
                if (destViewModel != null)
                    destViewModel.beenToViewClick.setValue(true);
                break;
            default:
        }
    }

    @OnClick({R.id.tvRealTimePost, R.id.avatarBannerContainer})
    public void onClick(View view) {
        if (view.getId() == R.id.avatarBannerContainer) {
            UmengAgent.onEvent(getActivity(), "9.34_city_traveling");
        }
        // Both views lead to the guide tab's post section; the guide is given the app bar before
        // gotoPostPart is called.
        if(fragmentGuide != null){
            fragmentGuide.setAppBarLayout(appBarLayout);
            fragmentGuide.gotoPostPart();
        }
    }

    /**
     * The argument keys match those read in initData.
     */
    public static CityDetailFragment newInstance(Context context, String cityId, boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putString("id", cityId);
        bundle.putBoolean("data01", showBack);
        return (CityDetailFragment) CityDetailFragment.instantiate(context, CityDetailFragment.class.getName(), bundle);
    }

    @Override
    public void doOnRetry() {
        // Without a network, only a toast is shown and the state is unchanged; otherwise the
        // current city id is reloaded.
        if(!isNetworkEnable()){
            showToast(R.string.toast_common_no_network);
            return;
        }
        doLoadCityDetail(mCityId);
    }

    /**
     * Each of the three switch methods shows one of loading, content or error tip and hides the
     * other two.
     */
    public void switchLoading() {
        showLoading();
        hideContent();
        hideTipView();
    }

    public void switchContent() {
        showContent();
        hideLoading();
        hideTipView();
    }

    public void switchTipView() {
        showErrorTip();
        hideLoading();
        hideContent();
    }
}
