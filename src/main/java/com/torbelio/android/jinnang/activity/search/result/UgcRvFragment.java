/*
 * Shows the first-page search results for a keyword as a two-column staggered grid, mixing a "came
 * from" tip, a keyword card, up to two destinations with a "more" entry, a tag row and posts. The
 * first page comes from a fetch endpoint as a SearchUgcBean and is flattened by convertListData
 * into the adapter. Later pages come from the general search endpoint as a SearchUgcList and are
 * handed to the base implementation. Clicks are sent by each item's type code to post detail,
 * destination pages, the category list, the diversion dialog or removal of the tip. A chat
 * shortcut may first send the user to log in and then opens the chat when the result returns.
 */
package com.torbelio.android.jinnang.activity.search.result;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.util.NumberUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.view.ExTipView;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.activity.search.SearchFragmentParams;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.base.SearchPostItemDecoration;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.result.UgcRvAdapter;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.SearchChat;
import com.torbelio.android.jinnang.bean.search.SearchFromOther;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.bean.search.SearchMore;
import com.torbelio.android.jinnang.bean.search.SearchUgcBean;
import com.torbelio.android.jinnang.bean.search.SearchUgcBeanTag;
import com.torbelio.android.jinnang.bean.search.SearchUgcList;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.PostJumpUtils;
import com.torbelio.android.jinnang.window.dialog.AskDiversionDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class UgcRvFragment extends BaseHttpRvFragmentEx<Object> implements SearchFragmentParams {

    /**
     * Supplied by setSearchKey; it may still be null when clicks or list building run, so most
     * reads guard it.
     */
    private SearchListParamsHelper paramsHelper;

    /**
     * Built once in initContentView and shown from the chat item, the empty-tip button and the
     * chat item appended after loading more.
     */
    private AskDiversionDialog     diversionDialog;
    private Activity               mActivity;
    /**
     * Set in initData so setSearchKey only refreshes once the fragment is set up; before that, the
     * first-visible callback does the initial load.
     */
    private boolean                isInit;
    private UgcRvAdapter           mRvAdapter;

    /**
     * Request code for the login screen opened from goChat; onActivityResult matches it to resume
     * the chat.
     */
    private static final int REQUEST_CHAT = 2;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loading waits until the page is first visible, so tabs that are never opened make no
        // request.
        launchRefreshOnly();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
    }

    @Override
    protected void initData() {
        super.initData();
        isInit = true;
        mActivity = getActivity();
        // The adapter is created here so it already exists when initContentView attaches it and
        // sets its listeners.
        mRvAdapter = new UgcRvAdapter(getActivity());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setSwipeRefreshEnable(false);
        setPageLimit(10);
        getRecyclerView().setHasFixedSize(true);
        getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addItemDecoration(new SearchPostItemDecoration(10, 0, 16));
        setAdapter(mRvAdapter);
        // Whole-item and child-view clicks go through the same handler, so a button inside an item
        // acts like a tap on the item.
        mRvAdapter.setOnItemClickListener((adapter, view, position, itemData) ->
                callPostRvAdapterItemClickListener(adapter, view, position, itemData));
        mRvAdapter.setOnItemChildClickListener(((adapter, view, position, itemData) ->
                callPostRvAdapterItemClickListener(adapter, view, position, itemData)));
        initChatDialog();
    }

    /**
     * Chooses the action from itemData.getItemIType(): 24 is a post, 12 a destination, 9 a "more"
     * entry, 10 the chat prompt and 26 the "came from" tip. Any other type, or a null item, does
     * nothing. The keyword falls back to an empty string for the events when paramsHelper is
     * missing.
     */
    private void callPostRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int position, ISearchAllType itemData) {
        //目的地ugc列表中的具体帖子的点击
        String key = "";
        if (paramsHelper != null && TextUtil.isNotEmpty(paramsHelper.getKeyword())) {
            key = paramsHelper.getKeyword();
        }
        if (itemData != null && itemData.getItemIType() == 24) {
            PostItem postItem = (PostItem) itemData;
            QyerAgent.QyEvent[] events = new QyerAgent.QyEvent[]{
                    new QyerAgent.QyEvent("kw", paramsHelper.getKeyword()),
                    new QyerAgent.QyEvent("is_together", ((PostItem) itemData).getIs_together()),
                    new QyerAgent.QyEvent("pos", position),
                    new QyerAgent.QyEvent("postid", ((PostItem) itemData).getId()),
                    new QyerAgent.QyEvent("reco_id", ((PostItem) itemData).getReco_id())
            };
            QyerAgent.onQyEvent("search_biu", new QyerAgent.QyEvent("keyword", key));
            // The base intent for the post id is built here and handed with the events to
            // PostJumpUtils, which opens the post.
            PostJumpUtils.goOnPostItemClick(getActivity(), (PostItem) itemData, position, UgcIntentHelper.getBaseIntent(getActivity(), postItem.getId(), false, null), events);

        } else if (itemData != null && itemData.getItemIType() == 12) {
            //普通目的地搜索的点击
            DestItem destItem = (DestItem) itemData;
            // A type that is missing or not a number becomes -1, which matches no case below, so
            // only the first event is logged and nothing opens. For example, "2" opens the city
            // page and "3" the country page.
            int type = NumberUtil.parseInt(destItem.getType(), -1);
            UmengAgent.onEvent(mActivity, "NewSerchReuslt_Dest_Desttop");
            switch (type) {
                case 3:
                    UmengAgent.onEvent(mActivity, "search_biu_place", "country");
                    QyerAgent.onQyEvent("search_biu_place", new QyerAgent.QyEvent("keyword", key), new QyerAgent.QyEvent("type", "country"));
                    CountryDetailActivity.startActivity(mActivity, destItem.getId());
                    break;
                case 2:
                    UmengAgent.onEvent(mActivity, "search_biu_place", "city");
                    QyerAgent.onQyEvent("search_biu_place", new QyerAgent.QyEvent("keyword", key), new QyerAgent.QyEvent("type", "city"));
                    CityDetailActivity.startActivity(mActivity, destItem.getId());
                    break;
                case 1:
                    UmengAgent.onEvent(mActivity, "search_biu_place", "poi");
                    QyerAgent.onQyEvent("search_biu_place", new QyerAgent.QyEvent("keyword", key), new QyerAgent.QyEvent("type", "poi"));
                    PoiDetailActivity.startActivity(mActivity, destItem.getId());
                    break;
            }
        } else if (itemData != null && itemData.getItemIType() == 9) {
            //普通搜索更多，点击
            String type = ((SearchMore) itemData).getType();
            QyerAgent.onQyEvent("search_biu_place_more", new QyerAgent.QyEvent("keyword", key));
            // Only the destination "more" entry built by setListData with "search_dest" opens the
            // category screen.
            if (TextUtil.isNotEmpty(type) && type.equals("search_dest")) {
                //目的地更多
                SearchCategoryActivity.startActivityFromCityOrCountry(mActivity, "des", paramsHelper, true);
            }

        } else if (itemData != null && itemData.getItemIType() == 10) {
            //聊天对话框点击
            if (diversionDialog != null && !diversionDialog.isShowing()) {
                diversionDialog.show();
            }
        } else if (itemData != null && itemData.getItemIType() == 26) {
            //移除来源提示
            mRvAdapter.getData().remove(itemData);
            // Position 0 is correct because convertListData always puts the tip first. The
            // activity is then told the tip was removed.
            mRvAdapter.notifyItemRemoved(0);
            if (getActivity() instanceof QyerSearchActivity) {
                ((QyerSearchActivity) getActivity()).updateRemoveFromOther();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the login screen started by goChat. The login state is checked again because
        // RESULT_OK alone is not relied on before opening the chat.
        if (requestCode == REQUEST_CHAT && resultCode == Activity.RESULT_OK) {
            if (QaApplication.getUserManager().isLogin()) {
                ChatSessionActivityNew.startActivity(mActivity, "4997295", "穷游无线君", "qyer", 0,
                        "搜索反馈：", "search");
            }
        }
    }

    @Override
    public void setSearchKey(SearchListParamsHelper paramsHelper, boolean shouldRefresh) {
        this.paramsHelper = paramsHelper;
        // With shouldRefresh false, or before initData has run, only the parameters are stored and
        // the next load uses them.
        if (shouldRefresh && isInit) {
            launchRefreshOnly();
        }
    }

    @Override
    public void showEmptyTip() {
        ((ExTipView) mTipView).setTipDisableView("没有找到相关结果或数据诶",
                getString(R.string.search_content_disable_button));
        // The tip's button gets the same string resource that the click check below compares
        // against, so on this screen the button opens the dialog.
        ViewUtil.showView(((ExTipView) mTipView).getButton());
        ViewUtil.showView(mTipView);
        ((ExTipView) mTipView).getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isNotEmpty(((ExTipView) mTipView).getButton().getText().toString()) && ((ExTipView) mTipView).getButton()
                        .getText().toString().equals(getString(R.string.search_content_disable_button))) {
                    if (diversionDialog != null && !diversionDialog.isShowing()) {
                        diversionDialog.show();
                    }
                }
            }
        });
    }

    @Override
    protected ObjectRequest<Object> getRequest(int pageIndex, int pageLimit) {
        // pageIndex picks every part of the request. The first page uses URL_APP_API_FETCH with
        // modules "fugc,place" and the fetch spec, and parses a SearchUgcBean. Later pages use
        // URL_GET_SEARCH_ALL with "fugc" alone and an empty spec, and parse a SearchUgcList.
        // invalidateContent tells the two apart by the parsed class.
        ObjectRequest<Object> request = QyerReqFactory.newGet(pageIndex == PAGE_START_INDEX ? HttpApi.URL_APP_API_FETCH : HttpApi.URL_GET_SEARCH_ALL,
                pageIndex == PAGE_START_INDEX ? SearchUgcBean.class : SearchUgcList.class,
                SearchHttpUtil.getSearchUgcListContentParams(paramsHelper,
                        pageLimit, pageIndex, pageIndex == PAGE_START_INDEX ? "fugc,place" : "fugc",
                        pageIndex == PAGE_START_INDEX, pageIndex == PAGE_START_INDEX ? "qyer/search/index:place,qyer/search/index:fugc" : ""),
                SearchHttpUtil.getBaseHeader());
        return request;
    }

    @Override
    protected boolean invalidateContent(Object ugcBean) {
        if (ugcBean instanceof SearchUgcBean) {
            SearchUgcBean bean = ((SearchUgcBean) ugcBean);
            // The place section's keyword is copied up so that convertListData sees a single
            // keyword card.
            if (bean != null && bean.getPlace() != null && bean.getPlace().getKeyword() != null) {
                bean.setKeyword(bean.getPlace().getKeyword());
            }
            // setData replaces the whole list, so each first-page response starts the grid fresh.
            // Load-more is switched on only when that page produced items.
            mRvAdapter.setData(convertListData(bean));
            if (getPageIndex() == PAGE_START_INDEX && mRvAdapter.getRealItemCount() != 0) {
                setLoadMoreEnable(true);
            }
            // Returns true when the built list has any entry, even if the only entry is the "came
            // from" tip.
            return CollectionUtil.isNotEmpty(mRvAdapter.getData());
        } else {
            return super.invalidateContent(ugcBean);
        }
    }

    @Override
    protected List<?> getListInvalidateContent(Object ugcBean) {
        if (ugcBean instanceof SearchUgcList) {
            // Pages after the first are SearchUgcList; their entry list is what the base
            // implementation receives.
            return ((SearchUgcList) ugcBean).getEntry();
        }
        return super.getListInvalidateContent(ugcBean);
    }

    @Override
    protected void onLoadMoreFinished() {
        super.onLoadMoreFinished();
        // Once loading more ends, a chat prompt is appended at the bottom of the list.
        mRvAdapter.addData(new SearchChat(getString(R.string.search_content_disable_button)));
    }

    /**
     * Builds the list in this order: the "came from" tip when a pre_id is set; a keyword card
     * and/or destinations chosen by keyword type; one tag row; then the posts. A "place" keyword
     * shows its card with no destination list. "extra_info" and "extra_place" show the card and up
     * to two destinations.
     */
    private List<ISearchAllType> convertListData(SearchUgcBean ugcBean) {
        List<ISearchAllType> listData = new ArrayList<>();
        if (paramsHelper != null && TextUtil.isNotEmpty(paramsHelper.getPre_id())) {
            listData.add(new SearchFromOther(paramsHelper.getPre_name(), 26));
        }
        if (ugcBean.getKeyword() != null && (TextUtil.isEquals("extra_info", ugcBean.getKeyword().getType()) || TextUtil
                .isEquals("extra_place", ugcBean.getKeyword().getType()))) {
            listData.add(ugcBean.getKeyword());
            if (ugcBean.getPlace() != null && CollectionUtil.isNotEmpty(ugcBean.getPlace().getEntry())) {
                setListData(listData, ugcBean.getPlace().getEntry(), "查看更多相关目的地", "search_dest");
            }
        } else if (ugcBean.getKeyword() != null && TextUtil.isEquals("place", ugcBean.getKeyword().getType())) {
            listData.add(ugcBean.getKeyword());
        } else if (ugcBean.getPlace() != null && CollectionUtil.isNotEmpty(ugcBean.getPlace().getEntry())) {
            // This call passes the fugc list, so the "more" entry is built with or without the
            // flag depending on whether tags exist. The keyword branches above use the overload
            // without it.
            setListData(listData, ugcBean.getPlace().getEntry(), "查看更多相关目的地", "search_dest", ugcBean.getFugc());
        }
        if (ugcBean.getFugc() != null && CollectionUtil.isNotEmpty(ugcBean.getFugc().getTag_list())) {
            List<ISearchAllType> listType = new ArrayList<>();
            // All tags are wrapped in a single row item. Its background changes when the keyword
            // info marks a new city, and it carries the searched keyword.
            SearchUgcBeanTag bean = new SearchUgcBeanTag(ugcBean.getFugc().getTag_list());
            if (ugcBean.getKeyword() != null && ugcBean.getKeyword().getInfo() != null) {
                if (ugcBean.getKeyword().getInfo().isIs_newcity()) {
                    bean.setChangeBgColor(true);
                }
            }
            if (paramsHelper != null) {
                bean.setKeyword(paramsHelper.getKeyword());
            }
            listType.add(bean);
            listData.addAll(listType);
        }
        if (ugcBean.getFugc() != null && CollectionUtil.isNotEmpty(ugcBean.getFugc().getEntry())) {
            listData.addAll(ugcBean.getFugc().getEntry());
        }
        return listData;
    }

    private void setListData(List<ISearchAllType> listSource, List<?> listAdd, String moreDesc, String type) {
        // Passing null means the "more" entry is always built with the extra true argument.
        setListData(listSource, listAdd, moreDesc, type, null);
    }

    private void setListData(List<ISearchAllType> listSource, List<?> listAdd, String moreDesc, String type, SearchUgcList list) {
        boolean showMore = false;
        // Copies at most the first two items and stops at the third. For example, 5 destinations
        // add indices 0 and 1 plus one "more" entry, while exactly 2 add both and no "more" entry.
        for (int i = 0; i < listAdd.size(); i++) {
            if (i > 1) {
                showMore = true;
                break;
            }
            listSource.add((ISearchAllType) listAdd.get(i));
        }
        if (showMore) {
            // The two-argument form is used only when the fugc list has tags. With no list or no
            // tags, the form with true is used.
            if (list != null && CollectionUtil.isNotEmpty(list.getTag_list())) {
                listSource.add(new SearchMore(moreDesc, type));
            } else {
                listSource.add(new SearchMore(moreDesc, type, true));
            }
        }
    }

    private void initChatDialog() {
        diversionDialog = new AskDiversionDialog(mActivity);
        diversionDialog.setOnButtonClickListener(new AskDiversionDialog.OnButtonClickListener() {
            @Override
            public void goAsk() {
                if (paramsHelper != null && TextUtil.isNotEmpty(paramsHelper.getKeyword()))
                    QyerAgent.onQyEvent("search_no_result_ask", paramsHelper.getKeyword());
                // The dialog is closed before switching the search tabs to index 3.
                diversionDialog.cancel();
                ((QyerSearchActivity) mActivity).searchTabFragment.onClickTabTriggered(3);
            }

            @Override
            public void goChat() {
                diversionDialog.cancel();
                // A logged-in user goes straight to the chat. Otherwise login is started for a
                // result with REQUEST_CHAT, and onActivityResult opens the chat afterwards.
                if (QaApplication.getUserManager().getUser().isLogin()) {
                    ChatSessionActivityNew.startActivity(mActivity, "4997295", "穷游无线君", "qyer", 0,
                            "搜索反馈：", "search");
                } else {
                    LoginActivity.startLoginActivityForResultFromFrament(UgcRvFragment.this, REQUEST_CHAT);
                }
            }
        });
    }
}
