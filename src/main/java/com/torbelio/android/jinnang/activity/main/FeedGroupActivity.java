/*
 * Displays a feed collection as a collapsing header (cover, title, subject) above a tabbed pager
 * with one list fragment per tab. Loading bypasses the base class request hook, which returns
 * null. Instead a view model fetches the collection by feed id and item types and publishes
 * loading, error and success states through LiveData, and this activity observes and renders them.
 * On success each tab id selects the subitems tagged with that tab, and each such list becomes one
 * fragment's arguments. Scrolling the app bar fades in the toolbar colour and swaps the back icon.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.ExViewPager;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.guidearc.vo.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FeedGroupActivity extends BaseHttpUiActivity<Object> implements AppBarLayout.OnOffsetChangedListener {

    @Inject
    ViewModelProvider.Factory          viewModelFactory;
    private FeedGroupViewModel         mFeedGroupViewModel;
    /**
     * Keyed by tab id; holds the subitems given to that tab's fragment.
     */
    private Map<String, List<HomeFeedItemSubitems>> map     = new HashMap<>();
    /**
     * Fragments in tab order, one per tab id; handed to the pager adapter together with tabList as
     * titles.
     */
    private List<Fragment>             fragmentList         =new ArrayList<>();
    private MyPagerAdapter             pagerAdapter;
    @BindView(R.id.appbar)
    AppBarLayout                       mAppbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout            mCollapsingToolbarLayout;
    @BindView(R.id.viewpager)
    ExViewPager                        mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout                          mTabLayout;
    @BindView(R.id.header)
    View                               mHeaderView;
    private FeedGroupHeaderWidget       mHeaderWidget;
    @BindView(R.id.toolbar)
    Toolbar                            toolbar;
    private List<String>               tabList;
    private List<HomeFeedItemSubitems> subitems;
    /**
     * The scroll distance over which the toolbar goes from transparent to opaque; for example, on
     * a 2000 px tall screen it is 500 px.
     */
    private final int                  TOOLBAR_ANIM_HEIGHT  = DeviceUtil.getScreenHeight() / 4;
    /**
     * Sent unchanged on the first load and again on retry.
     */
    private String                     FEED_TYPE            = "6,7,8";//列表内容的类型列表
    private String                     mFeedId;                        //合辑ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feed_group);
    }

    @Override
    protected void initData() {
        // This key must match the extra written by startActivity.
        mFeedId = getIntent().getStringExtra("feed_id");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setBackgroundColor(getResources().getColor(R.color.qa_bg_app_main));
        // Binding must happen before any of the annotated views below are touched.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_green);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mAppbar.addOnOffsetChangedListener(this);
        // Turned off so that the collapsing layout draws no title of its own; the header widget
        // shows the title instead.
        mCollapsingToolbarLayout.setTitleEnabled(false);
        mHeaderWidget = new FeedGroupHeaderWidget(this, mHeaderView);
        initTabLayout();
        // The model is scoped to this activity and built with the injected factory, so injection
        // must already have happened when this runs.
        mFeedGroupViewModel = ViewModelProviders.of(this, viewModelFactory).get
                (FeedGroupViewModel.class);
        // The observer is tied to this activity's lifecycle, and each posted state is rendered by
        // invalidateContent.
        mFeedGroupViewModel.getLiveData().observe(this, new Observer<Response<HomeFeedItem>>() {
            @Override
            public void onChanged(@Nullable Response<HomeFeedItem> response) {
                invalidateContent(response);
            }
        });
        // lauchData posts a loading state first, so the loading view appears before the network
        // result arrives.
        mFeedGroupViewModel.lauchData(mFeedId, FEED_TYPE);
    }

    private void initTabLayout() {
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.green));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.qa_text_title), getResources().getColor(R.color.green));
        // The tab strip takes its labels from the pager adapter's titles, which are set once data
        // arrives.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Maps each state to a view. Null shows the empty tip. LOADING shows the spinner. ERROR shows
     * the error tip, plus a toast when a message is present. Anything else is success. A success
     * with null data or an empty id also counts as empty.
     */
    private void invalidateContent(@Nullable Response<HomeFeedItem> response) {
        if (response == null) {
            hideLoading();
            hideContent();
            showEmptyTip();
        } else if (response.state == Response.State.LOADING) {
            hideTipView();
            hideContent();
            showLoading();
        } else if (response.state == Response.State.ERROR) {
            hideLoading();
            hideContent();
            showErrorTip();
            if (TextUtil.isNotEmpty(response.message)) {
                showToast(response.message);
            }
        } else {
            if (response.data != null && TextUtil.isNotEmpty(response.data.getId())) {
                mHeaderWidget.invalidateContent(response.data.getCover(), response.data.getTitle(), response.data.getSubject());
                tabList = response.data.getSubitemids();
                subitems = response.data.getSubitems();
                // The tab strip appears only with two or more tabs. More than four switches it to
                // scrollable; for example, 3 tabs stay fixed while 6 scroll.
                if (tabList != null && tabList.size() > 0) {
                    if (tabList.size() > 1) {
                        mTabLayout.setVisibility(View.VISIBLE);
                    } else {
                        mTabLayout.setVisibility(View.GONE);
                    }
                    if (tabList.size() > 4) {
                        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    }
                    for (int i = 0; i < tabList.size(); i++) {
                        // getSubitemsByTab walks subitems directly, so a response that carries tab
                        // ids must also carry a subitems list.
                        List<HomeFeedItemSubitems> subitems1 = getSubitemsByTab(subitems, tabList.get(i));
                        FeedGroupRvFragmet fragmet = FeedGroupRvFragmet.newInstance(this, subitems1);
                        fragmentList.add(fragmet);
                        map.put(tabList.get(i), subitems1);
                    }
                    // The adapter is attached first, then filled with fragments and titles.
                    // notifyDataSetChanged then rebuilds the pages and the tab labels.
                    pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                    mViewPager.setAdapter(pagerAdapter);
                    pagerAdapter.setFragments(fragmentList);
                    pagerAdapter.setTitles(tabList);
                    pagerAdapter.notifyDataSetChanged();

                } else {
                    // With no tab ids, no pager adapter is set, but the header and content are
                    // still shown below.
                    mTabLayout.setVisibility(View.GONE);
                }

                hideLoading();
                hideTipView();
                showContent();
            } else {
                hideLoading();
                hideContent();
                showEmptyTip();
            }
        }
    }

    /**
     * Keeps the non-null entries whose item_tab is non-empty and equal to type, in their original
     * order. It returns a new list, which is empty when nothing matches.
     */
    private List<HomeFeedItemSubitems> getSubitemsByTab(List<HomeFeedItemSubitems> subitems,String type) {
        List<HomeFeedItemSubitems> newList = new ArrayList<>();
        for (int i = 0; i < subitems.size(); i++) {
            if (subitems.get(i) != null && TextUtil.isNotEmpty(subitems.get(i).getItem_tab()) && subitems.get(i).getItem_tab().equals(type)) {
                newList.add(subitems.get(i));
            }
        }
        return newList;
    }

    @Override
    public void doOnRetry() {
        // Retry repeats the same load, which again starts with a loading state.
        mFeedGroupViewModel.lauchData(mFeedId, FEED_TYPE);
    }

    @Override
    protected boolean invalidateContent(Object o) {
        return false;
    }

    @Override
    protected Request<Object> getRequest() {
        return null;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero when the app bar is expanded and negative as it collapses. Its
        // absolute value over a quarter of the screen height is clamped to the 0 to 1 range.
        double percent = (double) Math.abs(verticalOffset) / (double) TOOLBAR_ANIM_HEIGHT;
        if (percent < 0D) {
            percent = 0D;
        }
        if (percent > 1D) {
            percent = 1D;
        }
        // The fraction scales the alpha byte while the RGB part stays fixed. For example, 0.5
        // gives (int)127.5 = 127, so the colour is 0x7F11BF79; shift binds tighter than the
        // bitwise or.
        int toolbarBackground = (int) (percent * 255) << 24 | 0x11bf79;
        toolbar.setBackgroundColor(toolbarBackground);
        // Past the halfway point the bar is mostly opaque, so the icon switches to white;
        // otherwise it stays green.
        if (percent > 0.5D) {
            toolbar.setNavigationIcon(R.drawable.ic_back_white);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_back_green);
        }
    }


    /**
     * Launches this screen for one collection, storing its id under the key that initData reads.
     */
    public static void startActivity(Activity activity, String feedId) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedGroupActivity.class);
        intent.putExtra("feed_id", feedId);
        activity.startActivity(intent);
    }

    /**
     * Fragments and titles are supplied through setFragments and setTitles; instantiateItem only
     * defers to the base class.
     */
    class MyPagerAdapter extends ExFragmentFixedPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
