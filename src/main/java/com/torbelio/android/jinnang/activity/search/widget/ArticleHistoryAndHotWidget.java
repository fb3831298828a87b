/*
 * Shows the article-search panel: saved history keywords and server-supplied hot article groups,
 * each laid out as wrapping chips. The constructor starts a cached-then-refreshed request whose
 * result goes to invalidateHotItem, and onCreateView fills the history row from the stored article
 * history. History chips pass their keyword to the listener given through setmListener. A hot chip
 * opens its URL when it has one and otherwise passes its keyword the same way. The clear control
 * hides the history row and erases the stored article history.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.ArticleListActivity;
import com.torbelio.android.jinnang.activity.search.SearchHotHistoryListener;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.search.BaseSearchItem;
import com.torbelio.android.jinnang.bean.search.HotArticleBean;
import com.torbelio.android.jinnang.bean.search.HotArticleItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

import rx.functions.Action1;

public class ArticleHistoryAndHotWidget extends ExLayoutWidget implements View.OnClickListener, UmengEvent, QaDimenConstant {

    private LinearLayout llHistoryLayout;
    private LinearLayout llHotLayout;
    private AutoChangeLineViewGroup historyDiv;
    private QaTextView tvClearHistory;
    /**
     * Receives the keyword of a tapped history chip or of a URL-less hot chip; while it is null,
     * chip taps do nothing at all.
     */
    private SearchHotHistoryListener mListener;

    public void setmListener(SearchHotHistoryListener mListener) {
        this.mListener = mListener;
    }


    public ArticleHistoryAndHotWidget(Activity activity) {
        super(activity);
        // The hot area is requested as soon as the widget is built, so the hot groups do not wait
        // for any user action.
        executeHotSearchRefresh();
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_search_article, null);

        llHistoryLayout = (LinearLayout) view.findViewById(R.id.llHistoryLayout);
        llHotLayout = (LinearLayout) view.findViewById(R.id.llHotLayout);
        historyDiv = (AutoChangeLineViewGroup) view.findViewById(R.id.historyDiv);
        tvClearHistory = (QaTextView) view.findViewById(R.id.tvClearHistory);
        tvClearHistory.setOnClickListener(this);
        // Fills the history row from the saved article history as soon as the views exist; later
        // updates come through the public invalidateHistoryItem.
        invalidateHistoryItem(QaShareUtil.getGlobalSearchArticleHistoryData(getActivity()));

        return view;
    }

    /**
     * 设置历史搜索记录数据
     */
    public void invalidateHistoryItem(List<String> list) {
        // A null or empty list hides the whole history block, while a non-empty list rebuilds it
        // from scratch. Blank entries are skipped, so ["", "Tokyo"] yields one chip.
        if (CollectionUtil.isNotEmpty(list)) {
            ViewUtil.showView(llHistoryLayout);
            // Removing the old chips first makes every call replace the row rather than append to
            // it.
            historyDiv.removeAllViews();
            for (String data : list) {
                if (TextUtil.isNotEmpty(data)) {
                    historyDiv.addView(createHistorySubItemView(data), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            ViewUtil.goneView(llHistoryLayout);
            // Only this branch guards against historyDiv being null; the non-empty branch needs
            // onCreateView to have run first.
            if (historyDiv != null)
                historyDiv.removeAllViews();
        }
    }

    /**
     * A null bean leaves the hot area untouched, and a bean with a null thread list hides and
     * empties it. Otherwise the area is rebuilt with one group per HotArticleBean that has at
     * least one item, and groups with null or empty lists are dropped.
     */
    public void invalidateHotItem(BaseSearchItem bean) {
        if (bean != null) {
            if (bean.getThread() != null) {//显示
                ViewUtil.showView(llHotLayout);
                // Emptying before rebuilding means each delivered result replaces the groups shown
                // earlier instead of stacking new copies under them.
                llHotLayout.removeAllViews();
                if (bean != null && bean.getThread() != null && CollectionUtil.isNotEmpty(bean.getThread())) {
                    for (HotArticleBean hotArticleBean : bean.getThread()) {
                        if (hotArticleBean != null && CollectionUtil.isNotEmpty(hotArticleBean.getList()) && hotArticleBean.getList().size() > 0) {
                            llHotLayout.addView(getArticle(hotArticleBean), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                }

            } else {
                ViewUtil.goneView(llHotLayout);
                llHotLayout.removeAllViews();
            }
        }
    }

    /**
     * History chips stay inert until a listener is set, because the tap only forwards the chip's
     * text to mListener.
     */
    private View createHistorySubItemView(final String data) {
        View subItemView = getItemView(data);
        subItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    v.setTag(data);
                    mListener.onClickHotHistoryItem(data);
                }
            }
        });

        return subItemView;

    }

    private View createSubItemView(final HotArticleItem data) {
        View subItemView = getItemView(data);
        // This replaces the click listener that getItemView(HotArticleItem) attached, because a
        // View keeps only one OnClickListener. The whole action also sits behind the mListener
        // null check, so even URL navigation needs a listener.
        subItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    v.setTag(data);
                    // Each hot-chip tap is reported to the analytics event "searchBbsOpItem" with
                    // the chip's keyword before any navigation.
                    UmengAgent.onEvent(getActivity(), "searchBbsOpItem", data.getKeyword());
                    if (TextUtil.isNotEmpty(data.getUrl())) {
                        if (ActivityUrlUtil.checkQyerBbsTagScheme(getActivity(), Uri.parse(data.getUrl()))) {
                            Uri uri = Uri.parse(data.getUrl());
                            String scheme = uri.getScheme();
                            String host = uri.getHost();
                            if (scheme.equals("qyer") && host.equals("bbs")
                                    && "/tag".equals(uri.getPath())) {
                                String tag = uri.getQueryParameter("id");
                                if (TextUtil.isNotEmpty(tag)) {
                                    ArticleListActivity.startActivity(getActivity(), data.getKeyword(), tag);
                                }
                            }
                        } else {
                            // URLs that fail the tag-scheme check are handed to the generic HTTP
                            // URL router.
                            ActivityUrlUtil.startActivityByHttpUrl(getActivity(), data.getUrl());

                        }
                    } else {
                        // A hot item without a URL behaves like a history chip and lets the
                        // listener run a keyword search.
                        mListener.onClickHotHistoryItem(data.getKeyword());
                    }
                }
            }
        });

        return subItemView;

    }

    /**
     * Inflates one hot group: the title comes from the group name, and a wrapping chip container
     * holds one chip per non-null item in the group's list.
     */
    private View getArticle(HotArticleBean data) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_search_article_item, null);
        TextView tvSearchLabel = (TextView) view.findViewById(R.id.tvSearchLabel);
        tvSearchLabel.setText(data.getGroup_name());
        AutoChangeLineViewGroup viewDiv = (AutoChangeLineViewGroup) view.findViewById(R.id.viewDiv);
        if (CollectionUtil.isNotEmpty(data.getList()) && data.getList().size() > 0) {
            viewDiv.removeAllViews();
            for (HotArticleItem articleItem : data.getList()) {
                if (articleItem != null)
                    viewDiv.addView(createSubItemView(articleItem), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }

        return view;
    }

    /**
     * Chips get 20 dp horizontal and 5 dp vertical padding, a rounded gray background and a single
     * line cut off with an ellipsis at the end.
     */
    private View getItemView(String data) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView tvSubItem = (TextView) view.findViewById(R.id.tvSubItem);
        tvSubItem.setPadding(DensityUtil.dip2px(20.0F), DensityUtil.dip2px(5.0F), DensityUtil.dip2px(20.0F), DensityUtil.dip2px(5.0F));
        tvSubItem.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
        tvSubItem.setSingleLine(true);
        tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
        tvSubItem.setText(data);
        return view;
    }

    private View getItemView(final HotArticleItem bean) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView tvSubItem = (TextView) view.findViewById(R.id.tvSubItem);
        tvSubItem.setPadding(DensityUtil.dip2px(20.0F), DensityUtil.dip2px(5.0F), DensityUtil.dip2px(20.0F), DensityUtil.dip2px(5.0F));
        tvSubItem.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
        tvSubItem.setSingleLine(true);
        tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
        // An empty keyword leaves whatever text the inflated layout already has.
        if (TextUtil.isNotEmpty(bean.getKeyword())) {
            tvSubItem.setText(bean.getKeyword());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectDetailActivity.startActivity(getActivity(), bean.getUrl());
            }
        });
        // The view's tag holds the keyword, and createSubItemView later overwrites it with the
        // item itself when the chip is tapped.
        view.setTag(bean.getKeyword());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClearHistory:
                ViewUtil.goneView(llHistoryLayout);
                historyDiv.removeAllViews();
                // The stored article history is cleared under the key "SEARCH_ARTICLE_SHARE_DATA";
                // the UI is emptied first, so the row disappears at once.
                QaShareUtil.clearCategorySearchHistoryData(getActivity(), "SEARCH_ARTICLE_SHARE_DATA");
                break;
        }
    }


    public void executeHotSearchRefresh() {
        // The hot data is requested for the "thread" category and cached under its own key, apart
        // from other search categories.
        ObjectRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_HOT_HISTORY, BaseSearchItem.class, SearchHttpUtil.getHotHistoryParams("thread"));
        request.setCacheKey("URL_GET_SEARCH_ARTICLE_HOT_HISTORY");
        // Every result the launcher emits, whether from the cache or the network, goes through
        // invalidateHotItem.
        JoyHttp.getLauncher().launchCacheAndRefresh(request).subscribe(new Action1<BaseSearchItem>() {
            @Override
            public void call(BaseSearchItem bean) {
                bean.getThread();
                invalidateHotItem(bean);
            }
        }, new QyerErrorAction() {
            // Errors are ignored here, so a failed request leaves the hot area as it was.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
