/*
 * Shows one catalog's page tabs above a list of its pages, and opens a tapped page either in the
 * page reader or in a plain web view. newInstance packs the catalog, the full catalog tree and the
 * guide info into arguments, and initData reads them back. onActivityCreated must build
 * mPageTabWidget and mListView first, because initData and initContentView use both. When a tab is
 * tapped, the widget passes that tab's pages to onPageTabClick, which refills the adapter. For
 * reader pages, startPageReader flattens every catalog into one ordered list and passes the tapped
 * page's index in that list to the reader.
 */
package com.torbelio.android.guide.online.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixletro.http.volley.Request;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.webview.ui.BaseWebViewActivity;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.bean.online.PageDetail;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.online.adapter.PageListAdapter;
import com.torbelio.android.guide.util.ViewUtil;
import com.torbelio.android.guide.view.ObservableScrollViewCallbacks;
import com.torbelio.android.guide.view.QaListView;

import java.util.ArrayList;
import java.util.List;

/**
 * page tab 切换 展示章节页列表
 */
public class PageListFragment extends BaseHttpUiFragment<Object> implements PageTabHeaderWidget.OnPageTabClickListener {


    private ListView mListView;

    private PageTabHeaderWidget mPageTabWidget;
    private PageListAdapter mAdapter;

    private PageDetail mPageDetail;
    private List<PageDetail> mAllPage;
    private List<PageInfo> mAllData;
    /**
     * Index of the tapped page within mAllData, or -1 until startPageReader finds it.
     */
    private int mCurrentPosition = -1;
    private JnInfoJson mJnInfo;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The flag comes from the isScrollable argument of newInstance. When it is set, a
        // QaListView is used and touch interception is handed to the activity's verticalListView,
        // so an outer scroll container can take over gestures.
        if (getArguments().getBoolean("intercept")) {//可拦截触摸事件的ListView
            mListView = ViewUtil.getQaListView(getActivity(), R.id.qy_guide_lv);
            ((QaListView) mListView).setTouchInterceptionViewGroup((ViewGroup) getActivity().findViewById(R.id.verticalListView));
            // Scroll callbacks are wired only when the host activity can receive them; otherwise
            // the list scrolls without reporting.
            if (getActivity() instanceof ObservableScrollViewCallbacks) {
                ((QaListView) mListView).setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
            }
        } else {
            mListView = ViewUtil.getCleanListView(getActivity(), R.id.qy_guide_lv);
        }

        mPageTabWidget = new PageTabHeaderWidget(getActivity());
        RelativeLayout rlPageTabList = new RelativeLayout(getActivity());

        View vTab = mPageTabWidget.getContentView();
        // The id is required because the list below is placed with a BELOW rule against it.
        vTab.setId(R.id.qy_guide_hsv);

        rlPageTabList.addView(vTab);

        RelativeLayout.LayoutParams rlpList = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlpList.addRule(RelativeLayout.BELOW, R.id.qy_guide_hsv);
        rlPageTabList.addView(mListView, rlpList);

        setContentView(rlPageTabList);
    }

    @Override
    protected void initData() {
        mPageDetail = getArguments().getParcelable("pageDetail");
        mAllPage = getArguments().getParcelableArrayList("allPage");
        mJnInfo = getArguments().getParcelable("jnInfo");

        mAdapter = new PageListAdapter();

        mPageTabWidget.setOnPageTabClickListener(this);
        // Rendering the header with this catalog is what feeds the first tab's pages to
        // onPageTabClick, through the listener set just above.
        mPageTabWidget.invalidateContent(mPageDetail);
    }

    @Override
    public void onPageTabClick(List<PageInfo> dataList) {
        // Replaces the list contents with the pages of the tapped tab; an empty list simply shows
        // no rows.
        mAdapter.setData(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initContentView() {
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener<PageInfo>() {
            @Override
            public void onItemClick(int position, View view, PageInfo info) {
                // The network check comes before anything is opened, so offline taps only show a
                // toast.
                if (DeviceUtil.isNetworkDisable(view.getContext())) {
                    ToastUtil.showToast(view.getContext(), R.string.toast_common_no_network);
                    return;
                }
                // The row item is re-read from the adapter at the clicked position rather than
                // trusting the passed-in object.
                info = mAdapter.getData().get(position);
                if (info != null) {
                    openPage(info);
                }
            }
        });
    }

    private void openPage(PageInfo pageInfo) {
        // Pages flagged with is_jnpage 1 open in the paged reader; every other value opens the
        // page URL in a generic web view.
        if (1 == pageInfo.getIs_jnpage()) {
            startPageReader(pageInfo);
        } else {
            BaseWebViewActivity.startSelf(getActivity(), pageInfo.getUrl());
        }
    }

    public void startPageReader(PageInfo pageInfo) {
        if (mAllData == null) {
            mAllData = new ArrayList<PageInfo>();
        }
        // The list is rebuilt on every open, so repeated taps never accumulate duplicates, and any
        // earlier match index is discarded.
        mAllData.clear();
        mCurrentPosition = -1;

        // Catalogs with children contribute their children's pages in order; a catalog without
        // children contributes its own page list when it has one. Every page gets the
        // jn name, jn id and catalog id, but only pages with is_jnpage 1 enter the reader list.
        for (PageDetail pageDetail : mAllPage) {
            if (pageDetail.getChildren() != null && pageDetail.getChildren().size() > 0) {
                List<PageDetail> childrenList = pageDetail.getChildren();
                for (PageDetail child : childrenList) {
                    if (child.getPagelist() != null && child.getPagelist().size() > 0) {
                        for (PageInfo info : child.getPagelist()) {
                            if (mJnInfo != null) {
                                info.setJn_name(mJnInfo.getNameCn());
                                info.setJn_id(mJnInfo.getJnId());
                            }
                            info.setCatalogId(pageDetail.getId());
                            if (1 == info.getIs_jnpage()) {
                                mAllData.add(info);
                            }
                        }
                    }
                }
            } else if (pageDetail.getPagelist() != null) {
                for (PageInfo info : pageDetail.getPagelist()) {
                    if (mJnInfo != null) {
                        info.setJn_name(mJnInfo.getNameCn());
                        info.setJn_id(mJnInfo.getJnId());
                    }
                    info.setCatalogId(pageDetail.getId());
                    if (1 == info.getIs_jnpage()) {
                        mAllData.add(info);
                    }
                }
            }
        }

        for (int i = 0; i < mAllData.size(); i++) {
            PageInfo info = mAllData.get(i);
            // A page matches only if both its page_id and its catalog id equal this fragment's
            // catalog. For example, with reader pages [p7 in catalog 3, p7 in catalog 5, p9 in
            // catalog 5] and this fragment on catalog 5, tapping p7 gives position 1. If nothing
            // matches, the position stays -1.
            if (info.getPage_id() == pageInfo.getPage_id() && info.getCatalogId() == mPageDetail.getId()) {
                if (mCurrentPosition == -1) {
                    mCurrentPosition = i;
                }
                break;
            }
        }

        // The cover prefers the guide info from the arguments and falls back to the page's own
        // cover URL. The final true tells the reader it was opened from this menu.
        PageReaderDetailActivity.startActivity(getActivity(), mAllData, pageInfo, pageInfo.getJn_name(),
                pageInfo.getJn_enname(), mJnInfo != null ? mJnInfo.getCover260390() : pageInfo.getJn_coverUrl(),
                pageInfo.getJn_id(), mCurrentPosition, true);
    }

    public static PageListFragment newInstance(FragmentActivity ctx, List<PageDetail> allPage, PageDetail pageDetail,
            JnInfoJson jnInfoJson, boolean isScrollable) {
        Bundle args = new Bundle();
        args.putParcelable("pageDetail", pageDetail);
        args.putParcelable("jnInfo", jnInfoJson);
        args.putBoolean("intercept", isScrollable);
        // The cast requires the caller's list to really be an ArrayList, or a ClassCastException
        // is thrown here.
        args.putParcelableArrayList("allPage", (ArrayList) allPage);
        return (PageListFragment) Fragment.instantiate(ctx,
                PageListFragment.class.getName(), args);
    }

    @Override
    protected Request<Object> getRequest() {
        return null;
    }

    @Override
    protected boolean invalidateContent(Object object) {
        return false;
    }

}
