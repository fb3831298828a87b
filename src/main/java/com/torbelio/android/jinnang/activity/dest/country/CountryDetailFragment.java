/*
 * Shows a country's detail page: a collapsing header with a cover image, a header list, an avatar
 * banner and a two-tab pager of child fragments. The arguments give the starting id, name and
 * back-button flag. initData subscribes to a CountryDetailViewModel scoped to the activity, and
 * onDataChanged turns each Response state into a loading, error, empty or content screen. Loaded
 * content is written into the toolbar widget, the header adapter and the shared DestViewModel, and
 * on the final response both child fragments are told to load their lists. When the shared
 * destination changes, the pager and app bar are reset, and a different country is loaded.
 */
package com.torbelio.android.jinnang.activity.dest.country;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NotchUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixletro.http.JoyError;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.fragment.BaseHttpUiFragment;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainActivity;
import com.torbelio.android.jinnang.activity.dest.CityListActivity;
import com.torbelio.android.jinnang.activity.dest.DestPhotoAllActivity;
import com.torbelio.android.jinnang.activity.dest.country.vo.CountryDetailModel;
import com.torbelio.android.jinnang.activity.dest.country.vo.CountryDetailViewModel;
import com.torbelio.android.jinnang.activity.dest.country.vo.ICountryDetailModel;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.search.ArticleListActivity2;
import com.torbelio.android.jinnang.adapter.dest.country.CountryDetailHeaderRvAdapter;
import com.torbelio.android.jinnang.bean.dest.CountryDetail;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.TagGroup;
import com.torbelio.android.jinnang.event.PostUgcEvent;
import com.torbelio.android.jinnang.guidearc.vo.Response;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.avatars.AvatarsPagerAdapter;
import com.torbelio.android.jinnang.view.avatars.MainDestAvatarsWidget;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for app bar offsets, header item clicks, header child clicks and
 * toolbar widget clicks.
 */
public class CountryDetailFragment extends BaseHttpUiFragment implements AppBarLayout.OnOffsetChangedListener,
        BaseRvAdapter.OnItemClickListener<IMainPostItem>, ExBaseWidget.OnWidgetViewClickListener, BaseRvAdapter.OnItemChildClickListener<IMainPostItem> {
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.fivCover)
    FrescoImageView fivCover;
    @BindView(R.id.rvHeader)
    NoCacheRecyclerView rvHeader;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private CommonPostByKeywordsFragment mBiuFragment;
    private CommonTogetherByTagIdFragment mTogetherFragment;
    @BindView(R.id.destTitleBar)
    View destSearchBar;
    @BindView(R.id.topCorner)
    View topCorner;
    private ExFragmentFixedPagerAdapter mPagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private DestToolBarWidget mToolbarWidget;
    @BindView(R.id.avatarBannerContainer)
    FrameLayout avatarBannerContainer;
    @BindView(R.id.tvRealTimePost)
    TextView tvRealTimePost;

    private AvatarsPagerAdapter<String> avatarsPagerAdapter;

    private CountryDetailHeaderRvAdapter mHeaderRvAdapter;

    /**
     * Set only from loaded data, so it is null until the first content response; it feeds the
     * together list and the PostUgcEvent tag group.
     */
    private String mTagId;
    /**
     * Both start empty. They are replaced from the arguments in initData, by the destination
     * observer and by each content response, and are read by retry and by every navigation click.
     */
    private String mCountryId = "";
    private String mCountryName = "";
    private CountryDetailViewModel mCountryDetailViewModel;
    /**
     * Kept from the last response that has a detail, so the openLayout child click can read its
     * Feiyan skip url.
     */
    private CountryDetail mCountryDetail;
    //整个活动的viewModel
    private DestViewModel mDestViewModel;
    /**
     * The argument defaults to true; while it is true, the been-to button stays hidden.
     */
    private boolean showBackBtn;
    private MainDestAvatarsWidget mDestAvatarsWidget;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root first, then this layout is set as its content; the views
        // are bound later, in initContentView.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_country_detail_new);
        return contentView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loading waits until the fragment is first seen, and it needs initData to have already
        // created mCountryDetailViewModel.
        mCountryDetailViewModel.launchData(mCountryId, mCountryName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        //获取activity的ViewModel
        mDestViewModel = ViewModelProviders.of(getActivity()).get(DestViewModel.class);

        //目的地变化时，回到第一页并展开顶部
        mDestViewModel.destModelLiveData.observe(this, new Observer<Dest>() {
            @Override
            public void onChanged(Dest dest) {
                viewPager.setCurrentItem(0);
                resetAppBarBehavior();
                //当前是国家且与已加载的国家不同时，重新加载
                if (mDestViewModel.isCountry() && dest != null && (!TextUtil.isEquals(mCountryId, dest.getId()))) {
                    mCountryId = dest.getId();
                    mCountryName = dest.getName();
                    mCountryDetailViewModel.launchData(dest.getId(), dest.getName());
                }
            }
        });

        //订阅是否已旅行的状态
        mDestViewModel.isDestPostBiuSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isBiuSuccess) {
                // A null value is ignored, and the toolbar widget only exists once initContentView
                // has run.
                if (isBiuSuccess != null && mToolbarWidget != null) {
                    if (mDestViewModel.isCountry()) {
                        //已旅行或显示返回按钮时，导航栏不显示已去过按钮
                        mToolbarWidget.setBeenToViewVisible(!showBackBtn && !isBiuSuccess);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the keys that newInstance writes; when data02 is missing, the back button is
        // shown.
        if (getArguments() != null) {
            mCountryId = getArguments().getString("id");
            mCountryName = getArguments().getString("data01");
            showBackBtn = getArguments().getBoolean("data02", true);
        }
        // Also scoped to the activity, so its LiveData outlives this fragment's view, and the
        // observer is tied to this fragment's lifecycle.
        mCountryDetailViewModel = ViewModelProviders.of(getActivity()).get(CountryDetailViewModel.class);
        mCountryDetailViewModel.getLiveData().observe(this, new Observer<Response<ICountryDetailModel>>() {
            @Override
            public void onChanged(Response<ICountryDetailModel> iCountryDetailModelResponse) {
                onDataChanged(iCountryDetailModelResponse);
            }
        });

    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Binding must come first, because every later step in this method uses bound fields.
        ButterKnife.bind(this, getContentView());

        new NotchUtil(getActivity()).setView(toolbar).builder();
        mToolbarWidget = new DestToolBarWidget(getActivity(), destSearchBar);
        mToolbarWidget.setBackBtnVisible(showBackBtn);
        mToolbarWidget.setOnWidgetViewClickListener(this);
        // A page that has a back button never shows the been-to button.
        if (showBackBtn) {
            mToolbarWidget.setBeenToViewVisible(false);
        }

        rvHeader.setLayoutManager(new LinearLayoutManager(getContext()));
        mHeaderRvAdapter = new CountryDetailHeaderRvAdapter(getActivity());
        rvHeader.setAdapter(mHeaderRvAdapter);
        mHeaderRvAdapter.setOnItemClickListener(this);
        mHeaderRvAdapter.setOnItemChildClickListener(this);

        initAvatarsPager();
        initViewPager();

        appBarLayout.addOnOffsetChangedListener(this);
        // The toolbar widget also receives offsets, alongside this fragment's own background fade
        // in onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(mToolbarWidget);
    }

    private void initAvatarsPager() {
        mDestAvatarsWidget = new MainDestAvatarsWidget(getActivity());
        avatarBannerContainer.addView(mDestAvatarsWidget.getContentView());
    }

    private void initViewPager() {
        // The tab titles line up with getFragments: index 0 is the post-by-keywords fragment and
        // index 1 is the together fragment.
        mPagerAdapter = new ExFragmentFixedPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setFragments(getFragments());
        List<String> tabTitles = new ArrayList<>(2);
        tabTitles.add(getString(R.string.how_to_play));
        tabTitles.add(getString(R.string.biu_together));
        mPagerAdapter.setTitles(tabTitles);
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page selection re-posts the PostUgcEvent for this country.
                switchBiuStatus();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * Posts a PostUgcEvent carrying the current tag id, country id and name, but only while this
     * fragment is visible, its pager is bound and its host is MainActivity. Before content loads,
     * the tag id in the event is null.
     */
    public void switchBiuStatus() {
        if (isFragmentVisible() && viewPager != null) {

            if (getActivity() instanceof MainActivity) {
                LogMgr.d("country", "onEventPostTaskStart");

                if (viewPager.getCurrentItem() == 1) {
                    EventBus.getDefault().post(new PostUgcEvent(0, new TagGroup(mTagId, mCountryId, mCountryName, "1", "2")));
                } else {
                    EventBus.getDefault().post(new PostUgcEvent(0, new TagGroup(mTagId, mCountryId, mCountryName, "1", "2")));
                }
            }
        }
    }

    /**
     * A null response shows the empty tip, and LOADING hides the tip and content to show the
     * loader. ERROR shows the error tip unless a JoyError reports a cancelled request; in that
     * case only the loader is hidden and the current content stays. A response with data fills the
     * views before revealing them, and one without data shows the empty tip.
     */
    private void onDataChanged(Response<ICountryDetailModel> response) {
        if (response == null) {
            hideLoading();
            hideContent();
            showEmptyTip();
            return;
        }

        if (response.state == Response.State.LOADING) {
            hideTipView();
            hideContent();
            showLoading();
            return;
        }

        if (response.state == Response.State.ERROR) {
            hideLoading();
            if (response.error instanceof JoyError && ((JoyError) response.error).isCancelCaused()) {
                return;
            }
            hideContent();
            showErrorTip();
            if (response.error instanceof JoyError) {
                // Debug builds show the server message, while other builds show a generic timeout
                // toast; errors that are not JoyError show no toast.
                if (com.ixletro.utils.LogMgr.DEBUG) {
                    showToast(response.message);
                } else {
                    showToast(R.string.toast_common_timeout);
                }
            }
            return;
        }

        if (response.data != null) {
            invalidateContentView(response.data);
            hideLoading();
            hideTipView();
            showContent();
        } else {
            hideLoading();
            hideContent();
            showEmptyTip();
        }
    }

    /**
     * Acts only when the app bar uses AppBarLayout.Behavior and sits at a non-zero offset, meaning
     * it is partly or fully collapsed. It zeroes the offset and then animates the bar open.
     */
    public void resetAppBarBehavior() {
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior appBarLayoutBehavior = params.getBehavior();
        if (appBarLayoutBehavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) appBarLayoutBehavior;
            int topAndBottomOffset = behavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                behavior.setTopAndBottomOffset(0);
                appBarLayout.setExpanded(true, true);
            }
        }
    }

    private void invalidateContentView(ICountryDetailModel dataModel) {
        // The loaded values replace the ones from the arguments, so retry and navigation later use
        // the server's id and name.
        mCountryId = dataModel.getCountryId();
        mTagId = dataModel.getCountryTagId();
        mCountryName = dataModel.getCountryName();
        //更新接口返回的数据
        mDestViewModel.updateDest(dataModel.getCountryTagId(), dataModel.getCountryName(), dataModel.getCountryEnName(), dataModel.getCountryCover());
        //更新是否已旅行
        mDestViewModel.isDestPostBiuSuccess.setValue(dataModel.isBeenTo());

        fivCover.setImageURI(dataModel.getCountryCover());

        // The flag is true when there is a back button or the user has already been there, the
        // same rule the isDestPostBiuSuccess observer applies.
        mToolbarWidget.invalidateView(dataModel.getCountryName(), showBackBtn || dataModel.isBeenTo());
        mToolbarWidget.setId(mCountryId);
        mToolbarWidget.setName(mCountryName);
        mToolbarWidget.setType("city");

        mHeaderRvAdapter.setData(dataModel.getRvList());

        // Reaching the detail requires the model to be a CountryDetailModel.
        CountryDetailModel countryDetailModel = ((CountryDetailModel) dataModel);
        if (countryDetailModel.getDetail() != null) {
            this.mCountryDetail = countryDetailModel.getDetail();
            // Part-open is checked first, so it takes priority over open when both hold.
            if (countryDetailModel.getDetail().isPartOpen()) {//开通部分功能
                topCorner.setBackgroundResource(R.drawable.shape_bg_fff4ce_corner4);
            } else if (countryDetailModel.getDetail().isOpen()) {//开通
                topCorner.setBackgroundResource(R.drawable.shape_bg_d2fdf6_corner4);
            } else { //未开通
                topCorner.setBackgroundResource(R.drawable.shape_bg_dest_top_corner_header);
            }
            // The real-time-post text is shown only when the avatar list is empty.
            if (CollectionUtil.isNotEmpty(countryDetailModel.getDetail().getBiu_avatar_list())) {

                ViewUtil.goneView(tvRealTimePost);
            } else {
                ViewUtil.showView(tvRealTimePost);
            }
            mDestAvatarsWidget.invalidate(countryDetailModel.getDetail().getBiu_avatar_list(), countryDetailModel.getDetail().getBiu_num());

        }
        //获取到最终响应后，每个fragment刷新一次列表
        if (dataModel.isFinalResponse()) {
            // Each list is skipped if its key is empty or its fragment has not been created;
            // intermediate responses update only the header.
            if (TextUtil.isNotEmpty(mTagId) && mTogetherFragment != null) {
                mTogetherFragment.launchTogetherList(mTagId);
            }
            if (TextUtil.isNotEmpty(mCountryName) && mBiuFragment != null) {

                mBiuFragment.launchBiuList(mCountryName);
            }
        }
    }

    /**
     * Reuses child fragments that the FragmentManager has restored under the pager's tags, such as
     * after recreation, so the fields point at the instances actually shown; otherwise it creates
     * new ones from the current name. It must run after viewPager is bound, because the pager id
     * is part of each tag.
     */
    private List<? extends Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>(2);

        Fragment fragment0 = getChildFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 0));

        if (fragment0 instanceof CommonPostByKeywordsFragment) {
            mBiuFragment = (CommonPostByKeywordsFragment) fragment0;
        } else {
            mBiuFragment = CommonPostByKeywordsFragment.newInstance(getContext(), mCountryName, true);
        }
        fragments.add(mBiuFragment);


        Fragment fragment1 = getChildFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), 1));
        if (fragment1 instanceof CommonTogetherByTagIdFragment) {
            mTogetherFragment = (CommonTogetherByTagIdFragment) fragment1;
        } else {
            mTogetherFragment = CommonTogetherByTagIdFragment.newInstance(getContext(), mCountryName);
        }
        fragments.add(mTogetherFragment);

        return fragments;
    }

    /**
     * 生成pager中fragment的tag，用于复用已存在的fragment
     */
    private String makeFragmentName(int viewPagerId, long index) {
        // This is the tag format FragmentPagerAdapter uses; lookups only find a fragment if the
        // pager adapter tags it the same way. For example, pager id 5 and index 1 give
        // android:switcher:5:1.
        return "android:switcher:" + viewPagerId + ":" + index;
    }

    @Override
    public void doOnRetry() {
        // Uses the latest id and name, which may already come from an earlier response.
        mCountryDetailViewModel.launchData(mCountryId, mCountryName);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // Fades the toolbar background from transparent to opaque white as the bar collapses.
        // verticalOffset is 0 when expanded and negative when scrolled up. For example, with a
        // scroll length of 200 and an offset of -100, alpha is 100*255/200, which truncates to
        // 127; offsets past -200 are clamped to 255.
        int barHeight = (int) DestToolBarWidget.TOOL_BAR_SCROLL_MAX_LENGTH;
        int newalpha = (int) ((Math.abs(verticalOffset * 1.f) * 255) / barHeight);
        int alphaResult = newalpha > 255 ? 255 : newalpha;

        int alphacolor = Color.argb(alphaResult, 255, 255, 255);

        toolbar.setBackgroundColor(alphacolor);


    }


    @Override
    public void onPause() {
        super.onPause();
        // The widget is created in initContentView, hence the null check; these forwards keep its
        // paging in step with this fragment's lifecycle.
        if (mDestAvatarsWidget != null) {
            mDestAvatarsWidget.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDestAvatarsWidget != null) {
            mDestAvatarsWidget.onResume();
        }
    }

    /**
     * 点击封面查看图片，点击其他区域收起
     */
    @OnClick({R.id.fivCover, R.id.avatarBannerContainer, R.id.tvRealTimePost})
    public void onCoverClick(View view) {
        // The same handler serves three views: the cover opens the country photo list, while the
        // avatar banner and the real-time-post text both collapse the app bar without animation
        // arguments.
        if (view.getId() == R.id.fivCover) {
            DestPhotoAllActivity.startActivity(getActivity(), mCountryId, null, mCountryName, "", HttpApi.URL_GET_COUNTRY_PHOTOS, "");
        } else {
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainPostItem data) {
        if (data == null) {
            return;
        }
        // Only items of type 20 react. They are cast to CommonTitleEntity, and doMoreItemClick
        // then branches on the type of their parent section.
        switch (data.getItemIType()) {
            case 20:
                CommonTitleEntity commonTitleEntity = (CommonTitleEntity) data;
                doMoreItemClick(position, commonTitleEntity);
                break;
        }
    }

    private void doMoreItemClick(int position, CommonTitleEntity data) {
        // Skips navigation once the activity is gone or finishing. Parent types 27, 17 and 23 log
        // an event and open the ask list, article list or city list for this country; any other
        // type does nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (data.getParentIType()) {
            case 27:
                UmengAgent.onEvent(getContext(), "Country_ask_more");
                AskListMainActivity.startActivityByCountry(getActivity(), mCountryId, mCountryName);
                break;
            case 17:
                UmengAgent.onEvent(getContext(), "Country_notes_more");
                ArticleListActivity2.startActivity(getActivity(), mCountryName, "", "", "country_detail");
                break;
            case 23:
                UmengAgent.onEvent(getContext(), "allCity(Country)");
                CityListActivity.startActivity(getActivity(), mCountryId, mCountryName);
                break;
        }
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Only the been-to button is handled. It sets a flag on the shared view model so an
        // observer elsewhere in the activity can respond.
        switch (v.getId()) {
            case R.id.tvBeen://已去过按钮点击
                if (mDestViewModel != null) {
                    mDestViewModel.beenToViewClick.setValue(true);
                }
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, IMainPostItem data) {
        // Expects a non-null item. Type 27 opens the ask list. For type 23, the see-more view
        // opens the city list, and openLayout follows the detail's Feiyan skip url only when a
        // detail with a non-empty url has been loaded.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (data.getItemIType()) {
            case 27:
                UmengAgent.onEvent(getContext(), "Country_ask_more");
                AskListMainActivity.startActivityByCountry(getActivity(), mCountryId, mCountryName);
                break;
            case 23:
                if (view.getId() == R.id.tvSeeMore) {
                    UmengAgent.onEvent(getContext(), "allCity(Country)");
                    CityListActivity.startActivity(getActivity(), mCountryId, mCountryName);
                } else if (view.getId() == R.id.openLayout) {
                    if (mCountryDetail != null && mCountryDetail.getFeiyan() != null && TextUtil.isNotEmpty(mCountryDetail.getFeiyan().getSkip_url())) {
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mCountryDetail.getFeiyan().getSkip_url());
                    }
                }


                break;
        }
    }

    public static CountryDetailFragment newInstance(Context context, String countryId, String countryName, boolean showBackBtn) {
        Bundle bundle = new Bundle();
        bundle.putString("id", countryId);
        bundle.putString("data01", countryName);
        bundle.putBoolean("data02", showBackBtn);

        // The keys must match the ones initData reads. instantiate creates the fragment and
        // attaches the bundle as its arguments, so a recreated fragment gets the same values.
        return (CountryDetailFragment) instantiate(context, CountryDetailFragment.class.getName(), bundle);
    }

    public static CountryDetailFragment newInstance(Context context, String countryId, String countryName) {
        // Defaults to showing the back button, which also hides the been-to button.
        return newInstance(context, countryId, countryName, true);
    }


}
