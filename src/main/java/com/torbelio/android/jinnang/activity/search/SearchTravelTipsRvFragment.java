/*
 * Shows one combined search-result page for a keyword. The first time the fragment becomes
 * visible, or when a new key arrives with a refresh request, it loads a single page of results for
 * the place, hotel, feed, thread and jn categories. invalidateContent checks whether any section
 * has content. If so, invalidataList flattens the sections into one mixed list for the adapter:
 * section titles, at most three entries per section, "more" links, and a feedback footer. The item
 * click listener sends each kind of row to its own screen. A diversion dialog lets the user switch
 * to the ask tab or open a support chat, and if the user is not logged in it goes through a login
 * round trip that finishes in onActivityResult.
 */
package com.torbelio.android.jinnang.activity.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.result.SearchAllTipRvAdapter;
import com.torbelio.android.jinnang.bean.search.BbsArticleItem;
import com.torbelio.android.jinnang.bean.search.DealItem;
import com.torbelio.android.jinnang.bean.search.DealItemList;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.SearchAllCategoryBean;
import com.torbelio.android.jinnang.bean.search.SearchAsk;
import com.torbelio.android.jinnang.bean.search.SearchChat;
import com.torbelio.android.jinnang.bean.search.SearchFeedBean;
import com.torbelio.android.jinnang.bean.search.SearchGuide;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;
import com.torbelio.android.jinnang.bean.search.SearchKeyWord;
import com.torbelio.android.jinnang.bean.search.SearchList;
import com.torbelio.android.jinnang.bean.search.SearchMore;
import com.torbelio.android.jinnang.bean.search.SearchTitle;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.window.dialog.AskDiversionDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchTravelTipsRvFragment extends BaseHttpRvFragmentEx<Object> implements SearchFragment {


    /**
     * The search keyword used by getRequest and by the "more" links. It stays null until
     * setSearchKey is called.
     */
    private String key;
    private SearchAllTipRvAdapter rvAdapter;
    private Activity mActivity;
    /**
     * Overwritten from the response's keyword type on every list build, and read only inside
     * invalidataList.
     */
    private String keyWordType = "";
    private AskDiversionDialog diversionDialog;
    /**
     * Becomes true in initData, so setSearchKey cannot start a refresh before the adapter and view
     * exist.
     */
    private boolean isInit;
    /**
     * Request code for the login screen started from goChat, matched again in onActivityResult.
     */
    private static final int REQUEST_CHAT = 2;


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load happens here, and later key changes reload through setSearchKey.
        launchRefreshOnly();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
    }


    @Override
    protected void initData() {
        super.initData();
        // From this point setSearchKey may trigger refreshes directly.
        isInit = true;
        mActivity = getActivity();
        // initContentView attaches this adapter and its click listener, so it must already exist
        // when that method runs.
        rvAdapter = new SearchAllTipRvAdapter(getActivity());
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initContentView() {
        super.initContentView();

        setSwipeRefreshEnable(false);
        // getRequest forwards only pageIndex and not pageLimit, and invalidateContent turns
        // load-more off, so the page limit has no effect on the query.
        setPageLimit(10);
        setAdapter(rvAdapter);
        // The dialog has to exist before a type-10 row is clicked, because the click handler skips
        // a null dialog.
        initChatDialog();

        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchAllType item) {
                //目的地详情
                if (item != null && item.getItemIType() == 12) {
                    // A non-numeric or missing type parses to -1, and so does any value other than
                    // 1, 2 or 3. Such a row only logs the Desttop event and opens no screen.
                    int type = NumberUtil.parseInt(((DestItem) item).getType(), -1);
                    UmengAgent.onEvent(mActivity, "NewSerchReuslt_Dest_Desttop");
                    switch (type) {
                        case 1:
                            UmengAgent.onEvent(mActivity, "search_biu_place", "poi");
                            QyerAgent.onQyEvent("search_biu_place", "poi");
                            PoiDetailActivity.startActivity(mActivity, ((DestItem) item).getId());
                            break;
                        case 2:
                            UmengAgent.onEvent(mActivity, "search_biu_place", "city");
                            QyerAgent.onQyEvent("search_biu_place", "city");
                            CityDetailActivity.startActivity(mActivity, ((DestItem) item).getId());
                            break;
                        case 3:
                            UmengAgent.onEvent(mActivity, "search_biu_place", "country");
                            QyerAgent.onQyEvent("search_biu_place", "country");
                            CountryDetailActivity.startActivity(mActivity, ((DestItem) item).getId());
                            break;
                    }
                }
                //酒店详情
                if (item != null && item.getItemIType() == 13) {
                    // Hotel rows with an empty url log nothing and open nothing.
                    String url = ((SearchHotelItem) item).getUrl();
                    if (TextUtil.isNotEmpty(url)) {
                        UmengAgent.onEvent(mActivity, "NewSerchReuslt_Hotel_Hoteltop");
                        BookingHotelActivity.startActivity(mActivity, url, "");
                    }
                }
                //商品详情
                if (item != null && item.getItemIType() == 14) {
                    // The numeric deal id is turned into a String for the detail screen.
                    DealDetailActivity.startActivity(mActivity, String.valueOf((((DealItem) item).getId())));
                }
                //游记详情
                if (item != null && item.getItemIType() == 16) {
                    String url = ((BbsArticleItem) item).getView_url();
                    if (TextUtil.isNotEmpty(url)) {
                        // The article url goes through the app URL router, and the callback starts
                        // whichever activity the router matched for that url.
                        QaApplication.getUrlRouter().doMatch(url, (typePool, urlOption, path) -> ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool, urlOption, path));
                    }
                }
                //文章详情
                if (item != null && item.getItemIType() == 15) {
                    String url = ((SearchFeedBean) item).getUrl();
                    if (TextUtil.isNotEmpty(url)) {
                        QaApplication.getUrlRouter().doMatch(url, (typePool, urlOption, path) -> ActivityUrlUtil2.startActivityByHttpUrl(mActivity, typePool, urlOption, path));
                    }

                }
                //查看更多
                if (item != null && item.getItemIType() == 9) {
                    // Maps the "more" row's type to a screen. "deal" opens the deal list, "hotel"
                    // opens booking only when the key is non-empty, and "des" opens the category
                    // screen for result code 10002. Any other non-empty type, such as "guide",
                    // "thread", "feed" or "ask", opens the matching category screen, and an empty
                    // type does nothing.
                    String type = ((SearchMore) item).getType();
                    if (TextUtil.isNotEmpty(type) && type.equals("deal")) {
                        DealListActivity.startActivityByKeywords(mActivity, key);
                    } else if (TextUtil.isNotEmpty(type) && type.equals("hotel")) {
                        UmengAgent.onEvent(mActivity, "NewSerchReuslt_Hotel_HotelMore");
                        if (TextUtil.isNotEmpty(key)) {
                            BookingHotelActivity.startActivityByKeywords(mActivity, key, "app_android_search_result_hotelpart_more");
                        }
                    } else if (TextUtil.isNotEmpty(type) && type.equals("des")) {
                        UmengAgent.onEvent(mActivity, "NewSerchReuslt_Dest_moreDest");
                        SearchCategoryActivity.startActivityForResult(mActivity, "des", key, true, 10002);
                    } else if (TextUtil.isNotEmpty(type)) {
                        if (type.equals("guide")) {
                            UmengAgent.onEvent(mActivity, "NewSerchReuslt_Guide_GuideMore");
                        }
                        SearchCategoryActivity.startActivity(mActivity, type, key);
                    }
                }
                //分流提示
                if (item != null && item.getItemIType() == 10) {
                    // The isShowing check stops repeated taps from showing the dialog again while
                    // it is already open.
                    if (diversionDialog != null && !diversionDialog.isShowing()) {
                        diversionDialog.show();
                    }
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes the login round trip started in goChat. Chat opens only if login returned
        // RESULT_OK and the user is now logged in, using the same arguments as the direct path.
        if (requestCode == REQUEST_CHAT && resultCode == Activity.RESULT_OK && QaApplication.getUserManager().isLogin()) {
            ChatSessionActivityNew.startActivity(getActivity(), "4997295", "客服小助手", "qyer", 0, "搜索反馈：", "search");
        }
    }


    @Override
    public void setSearchKey(String key, boolean isRefresh) {
        // The key is always stored. It is fetched immediately only when a refresh is requested and
        // initData has run; otherwise the first-visible load fetches it.
        this.key = key;
        if (isRefresh && isInit) {
            launchRefreshOnly();
        }
    }

    @Override
    protected ObjectRequest<Object> getRequest(int pageIndex, int pageLimit) {
        // GET request whose response is parsed as SearchAllCategoryBean. The query carries the
        // key, the page index and the comma-separated category list.
        QyerRequest<Object> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH,
                SearchAllCategoryBean.class,
                SearchHttpUtil.getSearchListAllContent(key, pageIndex, "place,hotel,feed,thread,jn"),
                SearchHttpUtil.getBaseHeader());
        return request;
    }


    @Override
    protected boolean invalidateContent(Object result) {
        // A null response counts as no content, so the base class can show its empty or failed
        // state.
        if (result == null) {
            return false;
        }
        // Reads the three top-level parts once; the content check and the list build both depend
        // on them.
        SearchList list = ((SearchAllCategoryBean) result).getList();
        SearchAsk askList = ((SearchAllCategoryBean) result).getAskList();
        DealItemList dealList = ((SearchAllCategoryBean) result).getGetDealList();
        if (result instanceof SearchAllCategoryBean) {

            // Content counts as present if any one of eight sources is non-empty. The keyword only
            // counts when its info is non-null.
            if ((list != null && list.getThread() != null && CollectionUtil.isNotEmpty(list.getThread().getEntry()))
                || (list != null && list.getKeyword() != null && list.getKeyword().getInfo() != null)
                || (list != null && list.getPlace() != null && CollectionUtil.isNotEmpty(list.getPlace().getEntry()))
                || (list != null && list.getJn() != null && CollectionUtil.isNotEmpty(list.getJn().getEntry()))
                || (list != null && list.getFeed() != null && CollectionUtil.isNotEmpty(list.getFeed().getEntry()))
                || (list != null && list.getHotel() != null && CollectionUtil.isNotEmpty(list.getHotel().getEntry()))
                || (askList != null && askList.getList() != null && CollectionUtil.isNotEmpty(askList.getList()))
                || (dealList != null && dealList.getList()!=null && CollectionUtil.isNotEmpty(dealList.getList()))) {
                // Every section arrives in one response, so after the list is set, load-more is
                // switched off and further pages are never requested.
                setBackgroundColor(getResources().getColor(R.color.qa_bg_app_main));
                rvAdapter.setData(invalidataList((SearchAllCategoryBean) result));
                setLoadMoreEnable(false);
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Builds rows in a fixed order: the keyword card or top ask section, then destinations, jn,
     * hotels, deals, travel threads, articles, asks if not already placed, and finally the
     * feedback row. For example, a keyword of type "ask" with five asks gives an ask title, three
     * asks and an "ask" more row at the top, and the later ask section is skipped.
     */
    private List invalidataList(SearchAllCategoryBean result) {
        List listAll = new ArrayList();

        // Records whether asks were already placed at the top, so the ask section is never added
        // twice.
        boolean isSetAskList = false;
        if (result.getList() != null && result.getList().getKeyword() !=null) {
            SearchKeyWord keyWord = result.getList().getKeyword();
            if (keyWord != null) {
                keyWordType = keyWord.getType();
                if (TextUtil.isNotEmpty(keyWordType) && keyWord.getType().equals("ask")) {

                    if (result.getAskList() != null && CollectionUtil.isNotEmpty(result.getAskList().getList())) {
                        isSetAskList = true;
                        listAll.add(new SearchTitle("问答"));
                        setListData(listAll, result.getAskList().getList(), "查看更多相关问答", "ask");
                    }
                } else if (TextUtil.isNotEmpty(keyWordType) && (keyWord.getType().equals("extra_info") || keyWord.getType().equals("place") || keyWord.getType().equals("extra_place"))) {
                    // Only these three keyword types show the keyword object itself as a row. Any
                    // other non-"ask" type adds nothing here.
                    listAll.add(keyWord);
                }
            }
        }


        if (result.getList() != null && result.getList().getPlace() != null && CollectionUtil.isNotEmpty(result.getList().getPlace().getEntry())) {
            listAll.add(new SearchTitle("目的地"));
            setListData(listAll, result.getList().getPlace().getEntry(), "查看更多相关目的地", "des");

        }


        if (result.getList() != null && result.getList().getJn() != null && CollectionUtil.isNotEmpty(result.getList().getJn().getEntry())) {
            listAll.add(new SearchTitle("锦囊"));
            // Unlike setListData, jn entries are grouped into a single row. With five entries, a
            // new SearchGuide holds a subList view of entries 0 to 2 and a "guide" more row
            // follows. With three or fewer, the original jn object is added unchanged and no more
            // row appears.
            if (result.getList().getJn().getEntry().size() > 3) {
                SearchGuide guide = new SearchGuide();
                guide.setEntry(result.getList().getJn().getEntry().subList(0, 3));
                listAll.add(guide);
                listAll.add(new SearchMore("查看更多相关锦囊", "guide"));
            } else {
                listAll.add(result.getList().getJn());
            }
        }


        //酒店查看更多
        if (result.getList() != null && result.getList().getHotel() != null && CollectionUtil.isNotEmpty(result.getList().getHotel().getEntry())) {
            listAll.add(new SearchTitle("酒店"));
            setListData(listAll, result.getList().getHotel().getEntry(), "查看更多相关酒店", "hotel");
        }

        //商品
        if (result.getGetDealList() != null && CollectionUtil.isNotEmpty(result.getGetDealList().getList())) {
            listAll.add(new SearchTitle("商品"));
            setListData(listAll, result.getGetDealList().getList(), "查看更多相关商品", "deal");
        }


        if (result.getList() != null && result.getList().getThread() != null && CollectionUtil.isNotEmpty(result.getList().getThread().getEntry())) {
            listAll.add(new SearchTitle("游记"));
            setListData(listAll, result.getList().getThread().getEntry(), "查看更多相关游记", "thread");
        }


        if (result.getList() != null && result.getList().getFeed() != null && CollectionUtil.isNotEmpty(result.getList().getFeed().getEntry())) {
            listAll.add(new SearchTitle("文章"));
            setListData(listAll, result.getList().getFeed().getEntry(), "查看更多相关文章", "feed");

        }


        // Asks appear here only when the keyword branch did not already place them at the top.
        if (result.getAskList() != null && CollectionUtil.isNotEmpty(result.getAskList().getList()) && !isSetAskList) {
            listAll.add(new SearchTitle("问答"));
            setListData(listAll, result.getAskList().getList(), "查看更多相关问答", "ask");

        }


        // Added unconditionally, so every built list ends with the feedback row, even if every
        // section was empty.
        listAll.add(new SearchChat("没有搜到您想要的？点这里反馈给我们！"));

        return listAll;
    }


    // Adds at most three entries, then a "more" item if the list is longer
    private void setListData(List listContainer, List entryList, String moreText, String type) {
        // With five entries, indices 0, 1 and 2 are added; at i equal to 3 the flag is set and the
        // loop stops, then one SearchMore is appended. With exactly three entries no more row is
        // added, and an empty list adds nothing.
        boolean isAddMore = false;
        for (int i = 0; i < entryList.size(); i++) {
            if (i > 2) {
                isAddMore = true;
                break;
            }
            listContainer.add(entryList.get(i));
        }
        if (isAddMore) {
            listContainer.add(new SearchMore(moreText, type));
        }
    }

    private void initChatDialog() {
        // Created once per content-view setup; both buttons cancel it before acting.
        diversionDialog = new AskDiversionDialog(getActivity());
        diversionDialog.setOnButtonClickListener(new AskDiversionDialog.OnButtonClickListener() {
            @Override
            public void goAsk() {
                // Switches the host activity's search tab to index 2. The cast throws
                // ClassCastException if the host is not a QyerSearchActivity.
                diversionDialog.cancel();
                ((QyerSearchActivity) getActivity()).searchTabFragment.onClickTabTriggered(2);
            }

            @Override
            public void goChat() {
                diversionDialog.cancel();
                User user = QaApplication.getUserManager().getUser();
                // A logged-in user goes straight to chat. Otherwise login starts for result with
                // REQUEST_CHAT, and onActivityResult opens the chat afterwards.
                if (user.isLogin()) {
                    ChatSessionActivityNew.startActivity(getActivity(), "4997295", "客服小助手", "qyer", 0, "搜索反馈：", "search");
                } else {
                    LoginActivity.startLoginActivityForResultFromFrament(SearchTravelTipsRvFragment.this, REQUEST_CHAT);
                }
            }
        });
    }


}
