/*
 * Shows a paged list of question search results for a keyword and area, with a product header
 * widget above the rows and an optional floating publish button. Requests are built from the
 * keyword, area name, page index and page limit; responses pass through invalidateContent and
 * invalidateXListView, which drop untitled items, update paging and refresh the header. A fragment
 * created as deferred does not load when created, leaves the area empty, and shows no empty, error
 * or loading tips, clearing the list instead. Hosts drive it through excuteSearchRequest,
 * clearList and reload, and may take over row clicks and touches through OnListViewTouchListener.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.bbs.BBSASKListAdapter;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.bbs.ask.AskList;
import com.torbelio.android.jinnang.bean.search.SearchAskItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.AskHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaFloatView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表
 */
public class AskListFragement extends QaHttpFrameXlvFragment<AskList> implements OnItemViewClickListener, UmengEvent, ExBaseWidget.OnWidgetViewClickListener {

    private String mKeyWord       = "";
    private String ForumId;
    private String mAreaName      = "";
    /**
     * Reset to null before each refresh request and then set to the id of the last titled item
     * shown.
     */
    private String mQuestionId;
    private String web_url;
    /**
     * Read from the executeOnCreated argument, default true; false marks a deferred tab that waits
     * for a search call.
     */
    private boolean mExecuteOnCreated; //当tab页切换的时候进行请求
    private boolean mHasFloatAddView;
    private AskProductHeaderWidget mAskProductHeaderWidget;

    private OnListViewTouchListener mListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        if (mExecuteOnCreated) {
            launchRefreshOnly();
        }
    }

    @Override
    public void onDestroy() {
        if (mAskProductHeaderWidget != null) {
            mAskProductHeaderWidget.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        mExecuteOnCreated = getArguments().getBoolean("executeOnCreated", true);
        mHasFloatAddView = getArguments().getBoolean("hasFloatAddView", false);
        ForumId = getArguments().getString("ForumId", "");
        mAreaName = QaTextUtil.getAskAreaName(getArguments().getString("countryName"), getArguments().getString("cityName"));
        if (!mExecuteOnCreated) {//当不能即时请求的时候，地址栏位一定空
            // With the area cleared, a deferred fragment's searches are filtered by keyword alone.
            mAreaName = "";
        }
    }

    @Override
    protected void initContentView() {
        getListView().setBackgroundColor(0xffffffff);
        getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The host is told about touches only while the list has rows; returning false
                // lets the list still scroll and handle clicks.
                if (!getExAdapter().isEmpty() && mListener != null) {
                    mListener.onListViewTouchDownAction();
                }
                return false;
            }
        });
        if (!mExecuteOnCreated) {
            setSwipeRefreshEnable(true);
        }
        BBSASKListAdapter bbsaskListAdapter = new BBSASKListAdapter(0);
        bbsaskListAdapter.setOnItemViewClickListener(this);
        setAdapter(bbsaskListAdapter);
        // Paging starts at page 1 with 10 results per page.
        setCurrentPageIndex(1);
        setPageLimit(10);

        mAskProductHeaderWidget = new AskProductHeaderWidget(getActivity());
        mAskProductHeaderWidget.setOnWidgetViewClickListener(this);
        addHeaderView(mAskProductHeaderWidget.getContentView());
    }

    @Override
    protected Request<AskList> getRequest() {
        // A full refresh forgets the last item id before asking for the first page.
        mQuestionId = null;
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<AskList> getXListViewRequest(int startPage, int pageLimit) {
        // Keyword, area, limit and page are sent as search parameters, plus an empty final value.
        return QyerReqFactory.newGet(
                HttpApi.URL_GET_ASK_ANSWER_SEARCH_LIST,
                AskList.class,
                AskHtpUtil.getAskSearchListParams(mKeyWord, mAreaName, pageLimit, startPage, ""),
                AskHtpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListOnInvalidateContent(AskList askList) {
        if (askList.getList() != null) {
            return askList.getList();
        }
        // A response whose list is null yields null rather than an empty list.
        return null;
    }

    @Override
    protected boolean invalidateContent(AskList askList) {
        // The floating publish button is added on the first response only, and only when the
        // hasFloatAddView argument asked for it.
        if (!mFloatBtnIsShowOn && mHasFloatAddView) {
            initFloatBtnPublish();
        }
        invalidateXListView(askList.getList(), false);
        mAskProductHeaderWidget.invalidate(askList.getModel_list());
        web_url = askList.getModel_list().getWeb_url();
        // Reports no content only when nothing titled remains and the raw page was short; for
        // example three untitled items return false, while ten untitled items still return true
        // since a full page means more may follow.
        if (CollectionUtil.isEmpty(filterAskResult(askList.getList()))
                && CollectionUtil.size(askList.getList()) < getPageLimit()) {
            return false;
        }
        getListView().setSelection(0);
        return true;
    }

    private boolean mFloatBtnIsShowOn = false;

    private void initFloatBtnPublish() {
        QaFloatView mFloatBtnPublish = new QaFloatView(getActivity());
        mFloatBtnPublish.setImageResource(R.drawable.ic_plus);
        mFloatBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the publish screen with the country and city ids and names
                // from the fragment arguments and request code 1001; others are sent to login.
                if (QaApplication.getUserManager().isLogin()) {
                    final Bundle bundle = getArguments();
                    AskPublishActivity.startActivityForResult(getActivity(),
                            bundle.getString("countryId"),
                            bundle.getString("countryName"),
                            bundle.getString("cityId"),
                            bundle.getString("cityName"), "", 1001);
                } else {
                    LoginActivity.startActivity(getActivity());
                }
            }
        });//发问 1001
        getFrameView().addView(mFloatBtnPublish);
        mFloatBtnIsShowOn = true;
    }

    @Override
    protected void invalidateXListView(List<?> listData, boolean append) {
        // The raw size, counted before untitled items are removed, decides whether more pages
        // exist, so a page of ten with four titled rows still enables load more.
        int listSize = CollectionUtil.size(listData);
        // Untitled items are dropped; if none remain the adapter keeps its old data when
        // appending, and is cleared on a refresh.
        List<SearchAskItem> mAskListData = filterAskResult((List<SearchAskItem>) listData);
        if (CollectionUtil.isEmpty(mAskListData)) {
            if (append) {
                return;
            }
            mAskListData = new ArrayList<>();
        } else {
            // Ids are concatenated with an empty string, so whatever type getId returns is stored
            // as text.
            mQuestionId = mAskListData.get(mAskListData.size() - 1).getId() + "";
        }
        //判断是否加载更多
        ExAdapter<SearchAskItem> adapter = (ExAdapter<SearchAskItem>) getExAdapter();
        if (append) {
            adapter.addAll(mAskListData);
            adapter.notifyDataSetChanged();
            setLoadMoreEnable(listSize >= getPageLimit());//再次开启加载更多
            // An appended page advances the page index by one, while a refresh resets it to the
            // start index.
            setCurrentPageIndex(getCurrentPageIndex() + 1);
        } else {
            adapter.setData(mAskListData);
            adapter.notifyDataSetChanged();
            if (listSize == 0) {
                // A null list, as passed by clearList, empties the adapter and turns load more
                // off.
                setLoadMoreEnable(false);
            } else {
                setLoadMoreEnable(listSize >= getPageLimit());
            }
            setCurrentPageIndex(getPageStartIndex());
        }
        // The footer is hidden while pull loading is enabled and shown once it is off.
        if (getListView().isPullLoadEnable()) {
            goneLoadMoreFooterView();
        } else {
            showLoadMoreFooterView();
        }
    }

    private List<SearchAskItem> filterAskResult(List<SearchAskItem> items) {
        if (CollectionUtil.isEmpty(items)) {
            // Null or empty input is returned as is, so a null list stays null for the callers'
            // isEmpty checks.
            return items;
        }
        List<SearchAskItem> result = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SearchAskItem askItem = items.get(i);
            if (!TextUtil.isEmpty(askItem.getTitle())) {
                result.add(askItem);
            }
        }
        return result;
    }

    @Override
    protected void showEmptyTip() {
        // Deferred tabs show no empty or error tip; they reset the keyword and clear the list.
        if (mExecuteOnCreated) {
            super.showEmptyTip();
        } else {
            clearList();
        }
    }

    @Override
    protected void showErrorTip() {
        // Same rule as showEmptyTip: deferred tabs clear the list instead of showing the error
        // tip.
        if (mExecuteOnCreated) {
            super.showErrorTip();
        } else {
            clearList();
        }
    }

    @Override
    protected void switchLoadingOnFrameRefresh() {
        // Deferred tabs skip the loading state the parent class shows on refresh.
        if (mExecuteOnCreated) {
            super.switchLoadingOnFrameRefresh();
        }

    }


    public void excuteSearchRequest(String keyword) {
        // All ASCII spaces are removed, so " tokyo food " becomes "tokyofood"; repeating the
        // current keyword starts no request.
        keyword = TextUtil.filterNull(keyword).replaceAll(" ", "");
        if (keyword.equals(mKeyWord)) {
            return;
        }
        mKeyWord = keyword;
        launchRefreshOnly();
    }

    public void clearList() {
        // Resetting the keyword means the next excuteSearchRequest with any non-empty keyword
        // always triggers a refresh.
        mKeyWord = "";
        invalidateXListView(null, false);
    }

    public void abortHttpFrameTask() {
        abortLauncher();
    }

    @Override
    public void onItemViewClick(int position, View view) {
        ASKItem item = (ASKItem) getExAdapter().getItem(position);
        if (item == null) {
            return;
        }
        // A host listener takes over row clicks; without one the row opens AskDetailActivity with
        // the item's app view url.
        if (mListener != null) {
            mListener.onListViewItemClick(item);
        } else {
            AskDetailActivity.startActivity(getActivity(), item.getAppview_url());
        }
    }

    public void setOnListViewTouchListener(OnListViewTouchListener listener) {
        mListener = listener;
    }

    public interface OnListViewTouchListener {

        /**
         * 列表被触摸时回调
         */
        boolean onListViewTouchDownAction();

        void onListViewItemClick(ASKItem item);
    }


    @Override
    public void onWidgetViewClick(View v) {
        UmengAgent.onEvent(getActivity(), "ask_lmmoreclick");

        // The more click prefers the web url from the last response and otherwise opens the deal
        // list by the space-stripped keyword.
        if (TextUtil.isNotEmpty(web_url)) {
            DealListActivity.startActivityByWebUrl(getActivity(), web_url);
        } else {
            mKeyWord = TextUtil.filterNull(mKeyWord).replaceAll(" ", "");
            DealListActivity.startActivityByKeywords(getActivity(), mKeyWord);
        }
    }

    public void reload() {
        // Resets to page 1 and cancels any running request before refreshing so an older response
        // cannot overwrite the new one.
        setPageStartIndex(1);
        abortLauncher();
        launchRefreshOnly();
    }

    /**
     * @param context
     * @param argBundle
     * @param execute       是否初始化执行
     * @param hasFloatAdd   是否右下角有编辑按钮
     */
    public static AskListFragement newInstance(Context context, Bundle argBundle, boolean execute, boolean hasFloatAdd) {
        // isEmpty records whether the caller's bundle had no entries before the flags are added to
        // that same bundle.
        argBundle.putBoolean("isEmpty", argBundle.isEmpty());
        argBundle.putBoolean("executeOnCreated", execute);
        argBundle.putBoolean("hasFloatAddView", hasFloatAdd);
        return (AskListFragement) Fragment.instantiate(context, AskListFragement.class.getName(), argBundle);
    }

    public static AskListFragement newInstance(Context context, Bundle argBundle) {
        // This overload always creates a deferred fragment with no floating button and marks the
        // bundle as non-empty.
        argBundle.putBoolean("isEmpty", false);
        argBundle.putBoolean("executeOnCreated", false);
        argBundle.putBoolean("hasFloatAddView", false);
        return (AskListFragement) Fragment.instantiate(context, AskListFragement.class.getName(), argBundle);
    }
}
