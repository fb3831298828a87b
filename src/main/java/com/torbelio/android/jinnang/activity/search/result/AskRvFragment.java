/*
 * Shows search results for questions in a recycler list with a publish bar pinned above it. The
 * first page comes from an endpoint that returns questions together with an optional model block
 * and ad items, and invalidataList merges these into one row list. Later pages come from a
 * separate question-list endpoint and go through the base class's list handling. setSearchKey must
 * set the search params before initContentView runs, because that method reads the keyword to
 * build the adapter. Loading starts when the fragment is first visible and reruns only when a
 * forced key change arrives after initData.
 */
package com.torbelio.android.jinnang.activity.search.result;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.ASKADActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.activity.search.SearchFragmentParams;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.result.AskRvAdapter;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.bbs.ask.AskList;
import com.torbelio.android.jinnang.bean.search.SearchAskItem;
import com.torbelio.android.jinnang.bean.search.SearchAskList;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.httptask.AskHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class AskRvFragment extends BaseHttpRvFragmentEx<Object> implements SearchFragmentParams {
    private Activity mActivity;
    /**
     * Set in initData. setSearchKey refreshes only once this is true; before that it just stores
     * the params for the first-visible load.
     */
    private boolean               isInit;
    private SearchListParamsHelper paramsHelper;
    /**
     * Once true it stays true for this fragment, so the model block is added to the rows at most
     * once, even across refreshes.
     */
    private boolean               hasAddDealProduct;

    private RelativeLayout addContent;
    private AskRvAdapter rvAdapter;
    /**
     * First ad item from the latest first-page response. A tapped question can open the ad screen
     * only while this is non-null.
     */
    SearchAskItem askItem;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        launchRefreshOnly();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
    }

    @Override
    protected void initData() {
        super.initData();
        isInit = true;
        mActivity = getActivity();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setSwipeRefreshEnable(false);
        setPageLimit(10);
        addPublishView();
        rvAdapter = new AskRvAdapter(getActivity(), paramsHelper.getKeyword());
        setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchAllType obj) {
                // Only rows of item type 17 respond, and they are cast to ASKItem. If the cast or
                // the launch throws, the exception is caught and the tap does nothing. A row with
                // a non-null type opens the ad screen when an ad has been captured; otherwise the
                // question detail opens from its app view URL.
                if (obj != null && obj.getItemIType() == 17) {
                    try {
                        if(askItem != null && ((ASKItem) obj).getType() != null){
                            ASKADActivity.startActivity(getActivity(), paramsHelper.getKeyword(), askItem);
                        } else {
                            AskDetailActivity.startActivity(getActivity(), ((ASKItem) obj).getAppview_url());
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    public void setSearchKey(SearchListParamsHelper SearchListParamsHelper, boolean forceUpdateResult) {
        paramsHelper = SearchListParamsHelper;
        if (forceUpdateResult && isInit) {
            launchRefreshOnly();
        }
    }

    @Override
    protected ObjectRequest<Object> getRequest(int start, int limit) {
        ObjectRequest<Object> request = null;
        // The first page turns load-more off. invalidateContent turns it back on only when it sees
        // a non-empty question list, so an empty first page leaves paging off.
        if (start == PAGE_START_INDEX) {
            request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, SearchAskList.class, SearchHttpUtil.getSearchAsk
                    (paramsHelper, start, limit), SearchHttpUtil.getBaseHeader());
            setLoadMoreEnable(false);
        } else {
            request = QyerReqFactory.newGet(HttpApi.URL_GET_ASK_ANSWER_SEARCH_LIST, AskList.class, AskHtpUtil
                    .getAskSearchListParams(paramsHelper,
                            "", limit, start, ""), AskHtpUtil.getBaseHeader
                    ());
        }
        return request;
    }

    /**
     * First-page responses are merged here, and any other response type, such as the later AskList
     * pages, goes to the base class. A null entry, or a first page with no questions, returns
     * false.
     */
    @Override
    protected boolean invalidateContent(Object entry) {
        if (entry == null) {
            return false;
        }
        if (entry instanceof SearchAskList) {
            SearchAskList _entry = (SearchAskList) entry;
            if (_entry.getAskList() != null && CollectionUtil.isNotEmpty(_entry.getAskList().getList())) {
                rvAdapter.setData(invalidataList(_entry));
                setLoadMoreEnable(true);
                return true;
            }
        } else {
            return super.invalidateContent(entry);
        }
        return false;
    }

    @Override
    protected List<?> getListInvalidateContent(Object content) {
        // Later pages are expected to be AskList; any other content fails the cast and yields
        // null.
        try {
            return ((AskList) content).getList();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A first page with a model block, questions q1 to q3 and one ad yields model, q1, ad, q2, q3.
     * Without the model block, or on a later refresh once hasAddDealProduct is already set, it
     * yields q1, ad, q2, q3. The insertion indexes stay in range because the question list is
     * checked non-empty before the ad is inserted.
     */
    private List invalidataList(SearchAskList askList) {
        List list = new ArrayList();
        if (askList.getAskList().getModel_list() != null && CollectionUtil.isNotEmpty(askList.getAskList()
                .getModel_list().getList())
                && CollectionUtil.isNotEmpty(askList.getAskList().getList()) && !hasAddDealProduct) {
            hasAddDealProduct = true;
            list.add(askList.getAskList().getModel_list());
        }

        if (askList.getAskList().getList() != null && CollectionUtil.isNotEmpty(askList.getAskList().getList())) {
            list.addAll(askList.getAskList().getList());
            if(askList.getAdList() != null && askList.getAdList().size() > 0){
                askItem = askList.getAdList().get(0);
                // Index 2 is used only when this call placed the model block at the head of the
                // list.
                if(hasAddDealProduct && list.get(0) == askList.getAskList().getModel_list()){
                    list.add(2, askList.getAdList().get(0));
                } else {
                    list.add(1, askList.getAdList().get(0));
                }
            }
        }
        return list;
    }

    private void addPublishView() {
        // The bar is 53 dp tall and fills the width. Clicking it sends a signed-out user to login
        // with request code 8; a signed-in user goes to the publish screen with request code 9.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(53));
        addContent = new RelativeLayout(getActivity());
        addContent.setBackgroundResource(R.drawable.bg_card_btm_shadow);
        TextView publish = new TextView(getActivity());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_add_new_ask);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        publish.setTextColor(getResources().getColor(R.color.green_text));
        publish.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        publish.setText(getResources().getText(R.string.bbs_ask_add_ask));
        publish.setCompoundDrawables(drawable, null, null, null);
        publish.setCompoundDrawablePadding(DensityUtil.dip2px(10));
        publish.setGravity(Gravity.CENTER_VERTICAL);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        publish.setLayoutParams(rlp);
        addContent.addView(publish);
        addContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!QaApplication.getUserManager().isLogin()) {
                    LoginActivity.startLoginActivityForResult(getActivity(), 8);
                } else {
                    AskPublishActivity.startActivityForResult(getActivity(), null, null, null, null, "",
                            9);
                }
            }
        });
        getContentParent().addView(addContent, frameParams);

        // push the list content below the publish bar once it has been measured
        addContent.postDelayed(() -> {
            // Runs 50 ms after posting. It is skipped if the fragment is finishing or has no
            // content view; otherwise the content's top margin grows by the bar's measured height.
            if (!isFinishing() && getContentView() != null) {
                getContentViewLp().topMargin = getContentViewLp().topMargin + addContent.getMeasuredHeight();
                getContentView().requestLayout();
            }
        }, 50);
    }

}
