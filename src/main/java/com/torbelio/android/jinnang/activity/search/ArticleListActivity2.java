package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.BbsForumActivity;
import com.torbelio.android.jinnang.activity.search.widget.ArticleSelectorWidget;
import com.torbelio.android.jinnang.adapter.bbs.GlobalThreadRvAdapter;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.bean.bbs.SearchThread;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostBbsArticleItem;
import com.torbelio.android.jinnang.bean.search.SearchForum;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;
import java.util.Map;

/**
 * 搜索-帖子列表
 *
 */
public class ArticleListActivity2 extends BaseHttpRvActivityEx<SearchThread> {

    private TextView                tvForumName;
    private View                    bottomEnterForum;
    /**
     * Forum taken from the first page's response; the bottom bar opens it only when it is set and
     * has a non-empty fid.
     */
    private SearchForum             mForumData;
    private ArticleSelectorWidget   mArticleSelectorWidget;
    /**
     * Sent with every request; no method in this class assigns it, so it stays empty.
     */
    private String                  ForumId         = "";
    private String                  order_type      = "";
    /**
     * Digest filter value from the selector; 0 also makes getRequest pass true as its eighth
     * argument.
     */
    private int                     thread_digest   = 0;
    private String                  key, tagId;
    private GlobalThreadRvAdapter   mAdapter;
    /**
     * Source key passed through to the search request; a missing extra becomes an empty string.
     */
    private String                  fromKey         = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        super.initData();
        key = getIntent().getStringExtra("key");
        tagId = getIntent().getStringExtra("tag");
        // A null or empty "type" extra becomes "default", so later equals calls on order_type do
        // not hit null.
        order_type = TextUtil.filterEmpty(getIntent().getStringExtra("type"), "default");
        fromKey = TextUtil.filterEmpty(getIntent().getStringExtra("from_key"), "");

        mAdapter = new GlobalThreadRvAdapter();
        mAdapter.setOnItemClickListener((BaseRvAdapter adapter, View view, int position, IMainPostItem item) -> {
            // Only item types 39 and 36 open a page, and both casts assume the item is a
            // PostBbsArticleItem; taps on any other type do nothing.
            switch (item.getItemIType()) {
                case 39:// 信息流广告
                    PostBbsArticleItem articleItem = (PostBbsArticleItem) item;
                    // Ads are opened through the ad launcher with their landing link, content type
                    // and click-monitor URL, not just the view URL.
                    QyerBaseAd qyerAd = new QyerBaseAd(articleItem.getView_url(), articleItem.getDes_link(), articleItem.getContent_type_op(), articleItem.getClick_monitor_url());
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(ArticleListActivity2.this, qyerAd);
                    break;

                case 36:
                    ActivityUrlUtil2.startActivityByHttpUrl(ArticleListActivity2.this, ((PostBbsArticleItem) item).getView_url());
                    break;
            }
        });
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle("全部" + key + "帖子");
        // Removing the toolbar shadow lets the selector widget, placed right under the toolbar,
        // join it with no visible seam.
        getToolbar().setElevation(0);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The top margin is the toolbar height plus 45dp, which keeps the first rows from being
        // hidden behind the toolbar and the selector widget.
        setRvLayoutParams(true, getToolbarHeight() + DensityUtil.dip2px(45));
        enterForum();
        addThreadSelectorWidget();
        setAdapter(mAdapter);
        setSwipeRefreshEnable(false);

    }

    private void addThreadSelectorWidget() {
        mArticleSelectorWidget = new ArticleSelectorWidget(this);
        RelativeLayout.LayoutParams lytParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Puts the selector just below the toolbar, inside the gap left by the list's top margin.
        lytParams.topMargin = getToolbarHeight();
        getContentParent().addView(mArticleSelectorWidget.getContentView(), lytParams);
        mArticleSelectorWidget.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object obj) {
                // Strings longer than one character are treated as a sort key and anything shorter
                // as a digest number; for example "new" sets order_type, while "1" sets
                // thread_digest to 1 and leaves the sort unchanged.
                if (obj.toString().length() > 1) {
                    order_type = obj.toString();
                } else {
                    thread_digest = TextUtil.parseInt(obj.toString());
                }
                launchRefreshOnly();
            }
        });
        // Highlights the popular option when the launch extra asked for "digest", so the widget
        // matches the first request.
        if (order_type.equals("digest")) {
            mArticleSelectorWidget.setPopularSelect();
        }
    }

    private void enterForum() {
        bottomEnterForum = inflateLayout(R.layout.view_enter_foums_bottom);
        tvForumName = (TextView) bottomEnterForum.findViewById(R.id.tvFourmName);
        setPublishListener();
        getContentParent().addView(bottomEnterForum, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(47), Gravity.BOTTOM | Gravity.CENTER));
        ViewUtil.goneView(bottomEnterForum);
        // Reserves 47dp at the bottom for the bar, which starts hidden until the first page shows
        // whether a forum was matched.
        setRvLayoutParams(false, DensityUtil.dip2px(47));
    }

    private void setPublishListener() {
        bottomEnterForum.setClickable(true);
        bottomEnterForum.setOnClickListener(v -> {
            if (mForumData != null && TextUtil.isNotEmpty(mForumData.getFid())) {
                UmengAgent.onEvent(ArticleListActivity2.this, "city_travel_notes_bankuai");
                BbsForumActivity.startAcitvityWithCommunity(ArticleListActivity2.this, mForumData.getFid());
            }
        });
    }

    @Override
    protected List<?> getListInvalidateContent(SearchThread t) {
        // Only the first page (mTempIndex at PAGE_START_INDEX) decides the bottom bar; loading
        // more pages leaves it alone.
        if (mTempIndex == PAGE_START_INDEX) {
            if (t == null || t.getKeyWord() == null || t.getKeyWord().getInfo() == null || t.getKeyWord().getInfo().getForum() == null) {
                ViewUtil.goneView(bottomEnterForum);
                setRvLayoutParams(false, 0);
            } else {
                mForumData = t.getKeyWord().getInfo().getForum();
                ViewUtil.showView(bottomEnterForum);
                // A forum with an empty name hides the bar and clears the margin, though
                // mForumData is still stored.
                if (TextUtil.isEmpty(t.getKeyWord().getInfo().getForum().getName())) {
                    ViewUtil.goneView(bottomEnterForum);
                    setRvLayoutParams(false, 0);
                } else {
                    tvForumName.setText(t.getKeyWord().getInfo().getForum().getName() + " 版块");
                }
            }
        }
        // A null response yields a null list instead of throwing.
        return t == null ? null : t.getEntry();
    }

    @Override
    protected ObjectRequest<SearchThread> getRequest(int startIndex, int limit) {

        return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL,
                SearchThread.class,
                SearchHttpUtil.getSearchArticleContentParams(key, ForumId, limit, startIndex, thread_digest, order_type, tagId, thread_digest == 0, fromKey),
                SearchHttpUtil.getBaseHeader());
    }

    /**
     * isTop chooses which margin the value goes into; the other margin keeps whatever
     * getContentViewLp returns.
     */
    private void setRvLayoutParams(boolean isTop, int margin) {
        FrameLayout.LayoutParams lytParams = getContentViewLp();
        if (isTop) {// 修改Rv的上边梗
            lytParams.topMargin = margin;
        } else {// 修改Rv的下边梗
            lytParams.bottomMargin = margin;
        }
        getRecyclerView().setLayoutParams(lytParams);
    }

    public static void startActivity(Activity activity, String key) {
        // A null type becomes "default" in initData, and a null fromKey becomes an empty string.
        startActivity(activity, key, null, null, null);
    }

    public static void startActivity(Activity activity, String key, String tag) {
        startActivity(activity, key, null, tag, null);
    }

    public static void startActivity(Activity activity, String key, String type, String tag, String fromKey) {
        Intent intent = new Intent(activity, ArticleListActivity2.class);
        intent.putExtra("key", key);
        intent.putExtra("tag", tag);
        intent.putExtra("type", type);
        intent.putExtra("from_key", fromKey);
        activity.startActivity(intent);
    }
}
