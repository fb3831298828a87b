/*
 * Builds a search panel with seven tab labels above a ViewPager of seven history-and-hot-search
 * pages, and keeps the selected index in type. onCreateView inflates the layout, collects the tab
 * TextViews into list_tab and builds the page widgets. The order of pages in initViewList matches
 * list_tab and the PAGE enum. A tab tap sets type and moves the pager; page selections reported
 * through the indicator's listener update type, highlight the matching tab and reload that page's
 * stored history. setListener needs the page widgets, so it must come after onCreateView.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.pageindicator.UnderlinePageIndicator;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixletro.utils.LayoutInflater;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.widget.ArticleHistoryAndHotWidget;
import com.torbelio.android.jinnang.activity.search.widget.AskHistoryAndHotWidget;
import com.torbelio.android.jinnang.activity.search.widget.DealHistoryAndHotWidget;
import com.torbelio.android.jinnang.activity.search.widget.GuideHistoryAndHotWidget;
import com.torbelio.android.jinnang.activity.search.widget.HotelHistoryAndHotWidget;
import com.torbelio.android.jinnang.activity.search.widget.UserHistoryAndHotWidget;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHotAndHistoryWidget extends ExLayoutWidget implements View.OnClickListener {

    private final int TAB_COUNT =7;

    private LinearLayout mRlTab;

    private ViewPager mVpContent;

    private ExPagerAdapter<View> mAdapter;

    private List<TextView> list_tab;

    private SearchHotHistoryListener listener;

    /**
     * Index of the current page, 0 to 6, in PAGE order; tab taps and page selections both write
     * it.
     */
    int type = 0;

    private GuideHistoryAndHotWidget searchGuide;

    private ArticleHistoryAndHotWidget articleWidget;

    private UserHistoryAndHotWidget userWidget;

    /**
     * Second UserHistoryAndHotWidget, built with 2 where userWidget is built with 1.
     */
    private UserHistoryAndHotWidget ugcWidget;

    private AskHistoryAndHotWidget askWidget;

    private DealHistoryAndHotWidget dealWidget;

    private HotelHistoryAndHotWidget hotelWidget;


    public SearchHotAndHistoryWidget(Activity activity) {
        super(activity);
    }

    /**
     * Each page widget is dereferenced here, so a call before onCreateView has built them throws
     * NullPointerException. The hotel widget takes setListener; the others take setmListener.
     */
    public void setListener(SearchHotHistoryListener listener) {
        this.listener = listener;
        searchGuide.setmListener(listener);
        articleWidget.setmListener(listener);
        askWidget.setmListener(listener);
        dealWidget.setmListener(listener);
        userWidget.setmListener(listener);
        hotelWidget.setListener(listener);
        ugcWidget.setmListener(listener);
    }

    /**
     * Only stores the index; the pager moves when setSelect is called.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setSelect() {
        mVpContent.setCurrentItem(type);
    }

    public int getType() {
        return type;
    }
    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = LayoutInflater.inflate(activity, R.layout.view_search_history_and_hot);
        // list_tab is filled before the pager is set up, and onPageSelected calls tabSelect, which
        // reads list_tab.
        initTabViews(view);
        initViewPager(view);
        return view;
    }

    private void initTabViews(View view) {
        mRlTab = view.findViewById(R.id.llText);
        TextView guide = view.findViewById(R.id.tvSearchGuide);
        guide.setOnClickListener(this);
        TextView ugc = view.findViewById(R.id.tvSearchUgc);
        // The UGC tab starts with its unchecked styling, matching what tabSelect applies to index
        // 1 when it is not chosen.
        QaTextSpanUtil.setCheckBiuTab(getActivity(), ugc, false);
        ugc.setOnClickListener(this);
        TextView post = view.findViewById(R.id.tvSearchArticle);
        post.setOnClickListener(this);
        TextView ask = view.findViewById(R.id.tvSearchAsk);
        ask.setOnClickListener(this);
        TextView deal = view.findViewById(R.id.tvSearchDeal);
        deal.setOnClickListener(this);
        TextView user = view.findViewById(R.id.tvSearchUser);
        user.setOnClickListener(this);
        TextView hotel = view.findViewById(R.id.tvSearchHotel);
        hotel.setOnClickListener(this);
        // The guide tab starts selected to match the pager's first page, index 0.
        guide.setSelected(true);
        // The add order fixes tab indices: guide 0, ugc 1, article 2, ask 3, deal 4, hotel 5, user
        // 6. It matches PAGE and initViewList, and tabSelect relies on that alignment.
        list_tab = new ArrayList<>();
        list_tab.add(guide);
        list_tab.add(ugc);
        list_tab.add(post);
        list_tab.add(ask);
        list_tab.add(deal);
        list_tab.add(hotel);
        list_tab.add(user);
    }

    private List<View> initViewList(){
        List<View> list = new ArrayList<>();
        searchGuide = new GuideHistoryAndHotWidget(getActivity());
        articleWidget = new ArticleHistoryAndHotWidget(getActivity());
        askWidget = new AskHistoryAndHotWidget(getActivity());
        dealWidget = new DealHistoryAndHotWidget(getActivity());
        hotelWidget = new HotelHistoryAndHotWidget(getActivity());
        // userWidget uses 1 and ugcWidget uses 2 for the same widget class.
        userWidget = new UserHistoryAndHotWidget( getActivity(), 1);
        ugcWidget = new UserHistoryAndHotWidget( getActivity(), 2);
        // The page order must match list_tab: the UGC content view is added second, so pager index
        // 1 shows the page for the tab at list_tab index 1.
        list.add(searchGuide.getContentView());
        list.add(ugcWidget.getContentView());
        list.add(articleWidget.getContentView());
        list.add(askWidget.getContentView());
        list.add(dealWidget.getContentView());
        list.add(hotelWidget.getContentView());
        list.add(userWidget.getContentView());
        return list;
    }

    private void initViewPager(View view) {
        mAdapter = new ExPagerAdapter<View>() {
            @Override
            protected View getItem(ViewGroup container, int position) {
                // Forwards to the one-argument getItem overload with the same position; the
                // container is not used.
                return getItem(position);
            }
        };
        mAdapter.setData(initViewList());
        mVpContent = (ViewPager) view.findViewById(R.id.vpContent);
        mVpContent.setAdapter(mAdapter);
        // A limit of 5 keeps up to five pages on each side of the current one. From page 0, pages
        // 0 to 5 are retained and page 6 is built once the current page reaches 1.
        mVpContent.setOffscreenPageLimit(5);
        UnderlinePageIndicator upiLine = view.findViewById(R.id.upiLine);
        upiLine.setSelectedColor(getActivity().getResources().getColor(R.color.green));
        // The indicator is bound to the pager before it is hidden, so it still tracks page changes
        // while invisible.
        upiLine.setViewPager(mVpContent);
        if (upiLine != null) {
            upiLine.setVisibility(View.GONE);
            // VdsAgent is told about the visibility change made on the line above.
            VdsAgent.onSetViewVisibility((View) upiLine, View.GONE);
            upiLine.setUnderLineLeftRightPadingPx(DensityUtil.dip2px(12f));
        }
        // The page-change listener is set on the indicator, not on the pager, so tab highlighting
        // and history reload depend on the indicator passing page selections on.
        upiLine.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected page index becomes type, so swipes and tab taps leave the same
                // state.
                type = i;
                tabSelect(type);
                invalidateHistoryViewContent();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Clears the selection on every tab, then selects tab i. Index 1, UGC, also has its span
     * styling reset to unchecked on each pass and set to checked only when i is 1. For example, i
     * = 3 leaves UGC unchecked and selects the ask tab. Any i outside 0 to 6 throws
     * IndexOutOfBoundsException from list_tab.get.
     */
    private void tabSelect(int i) {
        for (int j = 0; j < list_tab.size(); j++) {
            TextView text = list_tab.get(j);
            if (j == 1) {
                QaTextSpanUtil.setCheckBiuTab(getActivity(), list_tab.get(j), false);
            }
            text.setSelected(false);
        }
        if (i == 1) {
            QaTextSpanUtil.setCheckBiuTab(getActivity(), list_tab.get(i), true);
        }
        list_tab.get(i).setSelected(true);

    }


    public enum PAGE {
        GUIDE, UGC, ARTICLE, ASK, LASTMINUTE, HOTEL, USER
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tvSearchGuide:
                // Each case passes setType the same number as the PAGE ordinal it scrolls to, so
                // type and the pager agree.
                setType(0);
                mVpContent.setCurrentItem(PAGE.GUIDE.ordinal(), true);
                break;
            case R.id.tvSearchUgc:
                setType(1);
                mVpContent.setCurrentItem(PAGE.UGC.ordinal(), true);
                break;
            case R.id.tvSearchArticle:
                setType(2);
                mVpContent.setCurrentItem(PAGE.ARTICLE.ordinal(), true);
                break;
            case R.id.tvSearchAsk:
                setType(3);
                mVpContent.setCurrentItem(PAGE.ASK.ordinal(), true);
                break;
            case R.id.tvSearchDeal:
                setType(4);
                mVpContent.setCurrentItem(PAGE.LASTMINUTE.ordinal(), true);
                break;
            case R.id.tvSearchHotel:
                setType(5);
                mVpContent.setCurrentItem(PAGE.HOTEL.ordinal(), true);
                break;
            case R.id.tvSearchUser:
                setType(6);
                mVpContent.setCurrentItem(PAGE.USER.ordinal(), true);
                break;
        }
    }


    /**
     * Reads the saved history list for the current type from QaShareUtil and hands it to that
     * page's widget. Type 0 refreshes both the guide and UGC widgets. Type 4, the deal page, has
     * no case, so it and any value outside 0 to 6 reload nothing.
     */
    public void invalidateHistoryViewContent() {
        switch (type) {
            case 0:
                List<String> globalSearchHistoryData = QaShareUtil.getGlobalSearchHistoryData(getActivity());
                searchGuide.invalidateHistoryItem(globalSearchHistoryData);
                // falls through: the UGC history is refreshed as well
            case 1:
                List<String> searchUgcHistoryData = QaShareUtil.getSearchUgcHistoryData(getActivity());
                ugcWidget.invalidateHistoryItem(searchUgcHistoryData);
                break;
            case 2:
                List<String> globalSearchArticleHistoryData = QaShareUtil.getGlobalSearchArticleHistoryData(getActivity());
                articleWidget.invalidateHistoryItem(globalSearchArticleHistoryData);
                break;
            case 3:
                List<String> globalSearchAskHistoryData = QaShareUtil.getGlobalSearchAskHistoryData(getActivity());
                askWidget.invalidateHistoryItem(globalSearchAskHistoryData);
                break;
            case 5:
                List<String> globalSearchHotelHistoryData = QaShareUtil.getGlobalSearchHotelHistoryData(getActivity());
                hotelWidget.invalidateHistoryItem(globalSearchHotelHistoryData);
                break;
            case 6:
                List<String> globalSearchDUserHistoryData = QaShareUtil.getSearchUserHistoryData(getActivity());
                userWidget.invalidateHistoryItem(globalSearchDUserHistoryData);
                break;
        }
    }
}
