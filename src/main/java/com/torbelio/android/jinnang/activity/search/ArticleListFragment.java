/*
 * Shows paged article search results under a sort bar, plus a bottom bar that opens the forum the
 * search matched. onActivityCreated builds the list, marks the fragment ready and loads; after
 * that, setSearchKey and taps on the sort bar re-run the query through launchRefreshOnly. Each
 * query is built by getXListViewRequest from the shared key, ForumId and order_type fields. On the
 * first page of results, getListOnInvalidateContent stores the matched forum in the forum field,
 * builds the bottom bar once via enterFourm and shows it, and the bar's click listener reads that
 * field when tapped.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.adapter.search.ThreadListAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsPhotoArticleItem;
import com.torbelio.android.jinnang.bean.search.SearchArticle;
import com.torbelio.android.jinnang.bean.search.SearchForum;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;

import java.util.List;

public class ArticleListFragment extends QaHttpFrameXlvFragment<SearchArticle> implements SearchFragment,
        ExBaseWidget.OnWidgetViewClickListener {

    /**
     * Set only in onActivityCreated. Until then setSearchKey just stores the key, and the first
     * refresh in onActivityCreated picks it up.
     */
    private boolean                isInit;
    //全局文字关键字
    private String                 key;
    private ThreadListAdapter      mAdapter;
    private SearchForum            forum;
    private LinearLayout           llEnterFourm;
    private TextView               tvFourmName;
    private int                    pageLimit = 20;
    private ArticleTypeWidget      mArticleTypeWidget_top;
    /**
     * True once enterFourm has built bottomEnterFourm and tvFourmName. Those fields are null
     * before that, so code that touches them either checks this flag or runs right after
     * enterFourm.
     */
    private boolean                isAdd;
    /**
     * Forum filter sent with every query. initData reads it from the "FID" argument; without
     * arguments it stays empty.
     */
    private String                 ForumId   = "";
    /**
     * Sort value sent with every query: "default", "new" or "digest", set by initData and
     * onWidgetViewClick.
     */
    private String                 order_type = "";
    private View                   bottomEnterFourm;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        isInit = true;
        launchRefreshOnly();
    }

    @Override
    public void setSearchKey(String KeyWord, boolean isFlash) {
        key = KeyWord;
        // A new key shows the sort bar again, which showEmptyTip may have hidden. It also clears
        // the forum from the old results and hides the bottom bar until page one of the new
        // results finds a forum.
        if (isFlash && isInit) {
            ViewUtil.showView(mArticleTypeWidget_top.getContentView());
            forum = null;
            if (isAdd) ViewUtil.goneView(bottomEnterFourm);
            launchRefreshOnly();
        }
    }

    @Override
    protected void initData() {
        mAdapter = new ThreadListAdapter(getActivity());
        // newInstance stores the id under "FID" after passing it through filterNull.
        if (getArguments() != null) ForumId = getArguments().getString("FID", "");
        order_type = "default";
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View clickView) {
                // This assumes every adapter item is a BbsPhotoArticleItem; another item type
                // would throw ClassCastException here.
                BbsPhotoArticleItem item = mAdapter.getItem(position);
                if (item != null) {
                    ArticleDetailActivity.startActivityByTopic(getActivity(), item.getView_url(), false);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setPageLimit(pageLimit);
        getListView().setBackgroundResource(android.R.color.white);
        getListView().setAdapter(mAdapter);
        setSwipeRefreshEnable(false);

        mArticleTypeWidget_top = new ArticleTypeWidget(getActivity());
        // The sort widget is overlaid at the top of the frame, and the 50dp top margin set below
        // pushes the list beneath it.
        getFrameView().addView(mArticleTypeWidget_top.getContentView(), new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mArticleTypeWidget_top.setLineHide();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();
        params.topMargin = DensityUtil.dip2px(50);
        getListView().setLayoutParams(params);
        mArticleTypeWidget_top.setOnWidgetViewClickListener(this);
    }

    @Override
    protected Request<SearchArticle> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<SearchArticle> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        // Search endpoint with key, ForumId, page size, start index and order_type; the fixed 0
        // and empty string are passed as they stand.
        return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, SearchArticle.class, SearchHttpUtil
                .getSearchArticleContentParams(key, ForumId, pageLimit, nextPageStartIndex, 0, order_type, ""),
                SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListOnInvalidateContent(SearchArticle result) {
        //只有找到版块时才显示进入版块的入口
        if (getCurrentPageIndex() == 1 && result != null && result.getKeyWord() != null && result.getKeyWord()
                .getInfo() != null && result.getKeyWord().getInfo().getForum() != null) {
            // Only page 1 updates the forum bar, so later pages keep whatever page 1 set. Example:
            // a page-1 forum with both fid and name set builds the bar on the first hit (isAdd
            // false), shows it and labels it with the name, two spaces and 版块. A forum missing
            // either field is still stored, but the bar is left as it was.
            forum = result.getKeyWord().getInfo().getForum();
            if (forum != null && TextUtil.isNotEmpty(forum.getFid()) && TextUtil.isNotEmpty(forum.getName())) {
                if (!isAdd) enterFourm();
                ViewUtil.showView(bottomEnterFourm);
                tvFourmName.setText(result.getKeyWord().getInfo().getForum().getName() + "  版块");

            }
        }
        // The entry list is what the list shows; a null result gives null.
        return result == null ? null : result.getEntry();
    }

    @Override
    protected void showEmptyTip() {
        super.showEmptyTip();
        //隐藏默认文章等选择
        mArticleTypeWidget_top.setLineHide();
        // With no results the sort widget is hidden until a new search key is loaded.
        ViewUtil.goneView(mArticleTypeWidget_top.getContentView());
    }

    /**
     * Builds the 47dp bottom bar once. It is added to the frame gone and the caller shows it. The
     * list gets a matching 47dp bottom margin so the bar does not cover its last rows.
     */
    private void enterFourm() {
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(47));
        frameLayout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bottomEnterFourm = ViewUtil.inflateLayout(R.layout.view_enter_foums_bottom);
        tvFourmName = (TextView) bottomEnterFourm.findViewById(R.id.tvFourmName);
        llEnterFourm = (LinearLayout) bottomEnterFourm.findViewById(R.id.llEnterFourm);
        setPublishListener();
        isAdd = true;
        getFrameView().addView(bottomEnterFourm, frameLayout);
        ViewUtil.goneView(bottomEnterFourm);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();
        params.bottomMargin = DensityUtil.dip2px(47);
        getListView().setLayoutParams(params);
    }

    private void setPublishListener() {
        llEnterFourm.setClickable(true);
        llEnterFourm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // forum is read at tap time, so a tap follows the latest page-1 result. After
                // setSearchKey clears it, taps do nothing until a new forum arrives.
                if (forum != null && TextUtil.isNotEmpty(forum.getFid())) {
                    BbsForumActivity.startAcitvityWithCommunity(getActivity(), String.valueOf(forum.getFid()));
                }
            }
        });
    }

    public static ArticleListFragment newInstance(String fid) {
        Bundle args = new Bundle();
        // initData reads this "FID" value back as ForumId, which limits the article search.
        args.putString("FID", TextUtil.filterNull(fid));
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Each sort tab sets order_type and re-runs the query; any other view id is ignored.
        switch (v.getId()) {
            case R.id.TvDefault:
                order_type = "default";
                launchRefreshOnly();
                break;
            case R.id.TvNew:
                order_type = "new";
                launchRefreshOnly();
                break;
            case R.id.TvPopular:
                order_type = "digest";
                launchRefreshOnly();
                break;
        }
    }
}
