/*
 * Shows global search results as six tabs, each backed by a child fragment that getTabFragments
 * builds: mixed UGC results, hotels, threads, asks, deals and users. setSearchKey has to store
 * params before initContentView runs, because getTabFragments and the first search event read
 * them. After that, setSearchKey pushes new keywords to each existing child. The hotel tab gets
 * the hotel module's own params type, and the deal tab gets the keyword through the shared
 * DealListFilterViewModel. A tab click updates type, notifies SearchTypeChangeListener and logs
 * search and tab events. onDestroy removes every child in one transaction.
 */
package com.torbelio.android.jinnang.activity.search;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.AppInfoUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.activity.list.HotelRvResultFragment;
import com.torbelio.android.hotel.activity.list.SearchListParamsHelper;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerRvFragment;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterFragment;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterViewModel;
import com.torbelio.android.jinnang.activity.search.result.AskRvFragment;
import com.torbelio.android.jinnang.activity.search.result.ThreadRvFragment;
import com.torbelio.android.jinnang.activity.search.result.UgcRvFragment;
import com.torbelio.android.jinnang.activity.search.result.UserRvFragment;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import com.torbelio.library.qycamera.base.base.Controller;
import com.torbelio.library.qycamera.base.base.Guide;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:  全局-搜索
 */
public class SearchTabRvFragment extends QaTabViewPagerRvFragment implements SearchFragmentParams {

    /**
     * Index of the selected tab, also the initial selection passed to setTabAndFragment; it
     * indexes tabNameList, so it must stay within 0..5.
     */
    private int                     type          = 0;//这里列表顺序为，0：综合，1.酒店，2.帖子，3.问答，4.特价，5.用户
    private UgcRvFragment           ugcListFragment;
    private AskRvFragment           askListFragment;
    private ThreadRvFragment        articleListFragment;
    private DealListFilterFragment  dealListFragment;
    private HotelRvResultFragment   hotelRvResultFragment;
    private UserRvFragment          userListFragment;
    /**
     * Two different SearchListParamsHelper classes are in play: this one feeds most tabs, while
     * hotelParams below is the hotel module's type, rebuilt from it.
     */
    private com.torbelio.android.jinnang.bean.search.SearchListParamsHelper params;
    private SearchListParamsHelper  hotelParams;
    private List<DealFilterList.FilterEntity.PoiEntity> allDestinations;
    private SearchTypeChangeListener                    typeChangeListener;
    /**
     * Activity-scoped view model, created lazily in getTabFragments; the deal tab receives
     * keywords through it rather than through a direct call on the fragment.
     */
    private DealListFilterViewModel mFrameHelper;
    /**
     * Consumed once: the first search event reports 1 when set, then it is cleared.
     */
    private boolean                                     isClickHot; //是不是点击热门搜索进入的
    /**
     * Set only at the end of initContentView, so tab clicks during setup log no search event.
     */
    private boolean                                     isStart;//是否开始搜索
    /**
     * Null until the posted runnable in initContentView runs with an attached activity.
     */
    private Controller                                  ivHotelRecommendGuide;

    public void setAllDestinations(List<DealFilterList.FilterEntity.PoiEntity> allDestinations) {
        this.allDestinations = allDestinations;
    }

    public void setTypeChangeListener(SearchTypeChangeListener typeChangeListener) {
        this.typeChangeListener = typeChangeListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentViewWithTab();
    }

    public void setClickHot(boolean clickHot) {
        isClickHot = clickHot;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setShow(boolean isShow) {
        if (isShow) {
            showView(getFrameView());
        } else {
            hideView(getFrameView());
        }
    }

    @Override
    public void setSearchKey(com.torbelio.android.jinnang.bean.search.SearchListParamsHelper params, boolean isRequest) {
        this.params = params;
        hotelParams = new SearchListParamsHelper(params.getKeyword(), params.getKeywordFromType(), params.getFilter_keyword(), params.getPre_name(), params.getPre_id());
        if (isRequest) {
            if (ugcListFragment != null) {
                ugcListFragment.setSearchKey(this.params, isRequest);
            }
            if (askListFragment != null) {
                askListFragment.setSearchKey(this.params, isRequest);
            }
            if (articleListFragment != null) {
                articleListFragment.setSearchKey(this.params, isRequest);
            }
            // dealListFragment and mFrameHelper are both set in getTabFragments, so mFrameHelper
            // is non-null whenever this check passes.
            if (dealListFragment != null) {
                mFrameHelper.getListFilter().setKeyword(this.params.getKeyword());
            }
            if (userListFragment != null) {
                userListFragment.setSearchKey(this.params, isRequest);
            }
            if (hotelRvResultFragment != null) {
                hotelRvResultFragment.setSearchKey(hotelParams, isRequest);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips cleanup if the manager is already gone; commitAllowingStateLoss lets removal
        // proceed even after state has been saved.
        if (!getFragmentManager().isDestroyed()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (ugcListFragment != null) {
                ft.remove(ugcListFragment);
            }
            if (askListFragment != null) {
                ft.remove(askListFragment);
            }
            if (articleListFragment != null) {
                ft.remove(articleListFragment);
            }
            if (dealListFragment != null) {
                ft.remove(dealListFragment);
            }
            if (userListFragment != null) {
                ft.remove(userListFragment);
            }
            if (hotelRvResultFragment != null) {
                ft.remove(hotelRvResultFragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        initTabLayout();
        setTabAndFragment(getTabNames(), getTabFragments(), type, true);

        if (null != getTabLayout()) {
            // Selected and unselected colours are identical; selection is shown only by the bold
            // typeface applied in the listener below.
            getTabLayout().setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.black));
            getTabLayout().setTextAppearance(0);
            getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tab.getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tab.getTabView().getTextView().setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            final FrameLayout parent = (FrameLayout) getTabLayout().getParent();
            final ImageView child = new ImageView(getContext());
            child.setBackgroundResource(R.drawable.ic_tab03_order_hotel);
            // Posted so the tabs are laid out and tab 1 has a real right edge when the badge
            // position is computed.
            getTabLayout().post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(39), DensityUtil.dip2px(18));
                    // Places the badge near the hotel tab's right edge. Example: right 300px, tab
                    // layout left 0, 15dp at density 3 = 45px gives a margin of 255px. If tab 1 or
                    // its view is missing, or its right is still 0, the margin falls back to 90dp.
                    layoutParams.leftMargin = getTabLayout().getTabAt(1) != null && getTabLayout().getTabAt(1).getTabView() != null && getTabLayout().getTabAt(1).getTabView().getRight()
                            != 0 ? getTabLayout().getTabAt(1).getTabView().getRight() + getTabLayout().getLeft() - DensityUtil.dip2px(15) : DensityUtil.dip2px(90);
                    // The badge itself stays GONE; it serves as the tooltip view for the guide,
                    // whose label includes the app version name so each version has its own key.
                    child.setVisibility(View.GONE);
                    parent.addView(child, layoutParams);
                    if (getActivity() != null) {
                        ivHotelRecommendGuide = Guide.with(getActivity()).setLabel(AppInfoUtil.getVersionName() + "ivSearchHotelRecommend").setShowCounts(1).setTooltipView(child).build();
                        ivHotelRecommendGuide.showWithEnd();
                    }
                }
            });
        }
        getFrameView().findViewById(R.id.viewLine).setVisibility(View.INVISIBLE);
        if (null != getUnderlineIndicator()) {
            getUnderlineIndicator().setVisibility(View.GONE);
            getUnderlineIndicator().setUnderLineLeftRightPadingPx(DensityUtil.dip2px(12));
        }
        //搜索统计
        if (isClickHot) {
            QyerAgent.setSearchEvent("bigSearch", params.getKeyword(), tabNameList.get(type), 1);
            isClickHot = false;
        } else {
            QyerAgent.setSearchEvent("bigSearch", params.getKeyword(), tabNameList.get(type), 0);
        }
        isStart = true;

    }

    /**
     * Filled by getTabNames in the same order as getTabFragments; getPageTitle and the search
     * events index it by tab position.
     */
    List<String> tabNameList = new ArrayList<>();

    /**
     * Appends the six titles to the shared field and returns it, so the titles passed to
     * setTabAndFragment and those read later are the same list.
     */
    private List<String> getTabNames() {
        tabNameList.add(getString(R.string.search_ugc));
        tabNameList.add(getString(R.string.home_deal_hotel_main));
        tabNameList.add(getString(R.string.search_Article));
        tabNameList.add(getString(R.string.search_Ask));
        tabNameList.add(getString(R.string.search_Deal));
        tabNameList.add(getString(R.string.search_User));
        return tabNameList;
    }

    /**
     * Creates new child fragments and overwrites the fields. Each child receives the keyword with
     * isRequest false, so it only stores it. The list order fixes the tab index of each child.
     */
    private List<? extends Fragment> getTabFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        ugcListFragment = new UgcRvFragment();
        askListFragment = new AskRvFragment();
        articleListFragment = new ThreadRvFragment();
        hotelRvResultFragment = new HotelRvResultFragment();
        // Caps the hotel tab at ten results.
        hotelRvResultFragment.setPageLimit(10);//酒店数量最多展示10个
        userListFragment = new UserRvFragment();
        dealListFragment = DealListFilterFragment.instantiate(getActivity(), DealListFilterFragment.DEALS_FOR_SEARCH);
        // The view model comes from the activity, so the deal fragment created above can share the
        // same filter state.
        if (mFrameHelper == null) {
            mFrameHelper = ViewModelProviders.of(getActivity()).get(DealListFilterViewModel.class);
        }
        mFrameHelper.setKeyword(params.getKeyword());
        ugcListFragment.setSearchKey(params, false);
        askListFragment.setSearchKey(params, false);
        articleListFragment.setSearchKey(params, false);
        // Destination list is attached to the shared params object before it reaches the user tab.
        params.setAllDestinations(allDestinations);
        userListFragment.setSearchKey(params, false);
        hotelRvResultFragment.setRequestCity(true, FROM_TYPE.HOTEL_SEARCH);
        hotelRvResultFragment.setSearchKey(hotelParams, false);
        fragmentList.add(ugcListFragment);
        fragmentList.add(hotelRvResultFragment);
        fragmentList.add(articleListFragment);
        fragmentList.add(askListFragment);
        fragmentList.add(dealListFragment);
        fragmentList.add(userListFragment);

        return fragmentList;
    }


    @Override
    public boolean onClickTabTriggered(int type) {
        if (type == 3) {
            //在搜索结果页“龙门阵”点击量
            UmengAgent.onEvent(getActivity(), "search_lmsectionclick");
        }
        // Tapping the hotel tab ends the recommendation guide if it was built.
        if (type == 1) {//酒店
            if (ivHotelRecommendGuide != null) {
                ivHotelRecommendGuide.end();
            }
        }
        setCurrentItem(type);
        // The deal tab (index 4) drops the tab bar elevation to 0; every other tab uses 4.
        if (type == 4) {
            getFrameView().findViewById(R.id.rvTabLayoutParent).setElevation(0);
        } else {
            getFrameView().findViewById(R.id.rvTabLayoutParent).setElevation(4);
        }
        if (type == 0)
            QaTextSpanUtil.setCheckBiuTab(getActivity(), getTabLayout().getTabAt(0), true);
        else
            QaTextSpanUtil.setCheckBiuTab(getActivity(), getTabLayout().getTabAt(0), true);
        this.type = type;
        if (typeChangeListener != null) {
            typeChangeListener.TypeChange(type);
        }
        // Logs with flag 1 only after setup has finished, since isStart is false until
        // initContentView ends.
        if (isStart) {
            QyerAgent.setSearchEvent("bigSearch", params.getKeyword(), tabNameList.get(this.type), 1);
        }
        String typeName = "";
        // Maps the tab index to the event value; an index outside 0..5 leaves it empty.
        switch (type) {

            case 0:
                typeName = "biu";
                break;
            case 1:

                typeName = "hotel";
                break;
            case 2:
                typeName = "bbs";
                break;
            case 3:
                typeName = "ask";
                break;
            case 4:
                typeName = "mall";
                break;
            case 5:
                typeName = "user";
                break;
            default:
                break;
        }
        UmengAgent.onEvent(getActivity(), "searchResultTabClick", typeName);

        return super.onClickTabTriggered(type);


    }

    @Override
    public ExFragmentFixedPagerAdapter getFixedPagerAdapter() {
        // Uses the child fragment manager so the tab fragments belong to this fragment.
        return new SearchTabAdapter(getChildFragmentManager());

    }



    public class SearchTabAdapter extends ExFragmentFixedPagerAdapter {

        public SearchTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab 0 gets its special span title; each other title has its first two characters set
            // to 16dip, e.g. a two-character title is sized entirely.
            if (position == 0) {
                return QaTextSpanUtil.getSpanBiuSmall(getActivity(), true);
            } else {
                SpannableString ss = null;
                ss = new SpannableString(tabNameList.get(position));
                // 设置字体大小，true表示前面的字体大小单位为dip
                ss.setSpan(new AbsoluteSizeSpan(16, true), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return ss;
            }
        }

    }


    /**
     * Receives the new tab index after each tab click.
     */
    public interface SearchTypeChangeListener {
        void TypeChange(int newType);
    }
}
