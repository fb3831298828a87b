/*
 * Searches tag suggestions of one kind (topic, place or hotel, chosen by the "type" argument) for
 * the current search key and lists them. Tapping a result returns it to the host activity as
 * "ugcItem" and finishes. setArguments fixes the type and its display label. setSearchKey stores
 * the key and starts a refresh once initData has run; if a key is already set, the first time the
 * fragment becomes visible also loads. getRequest posts the key, page, page size and type, and
 * getListInvalidateContent takes the matching list from the response and may add a create entry at
 * the top. The click handler logs analytics per type and saves real picks to search history.
 */
package com.torbelio.android.jinnang.activity.post.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.activity.search.SearchFragment;
import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import com.torbelio.android.jinnang.adapter.post.UgcHistoryRvAdapter;
import com.torbelio.android.jinnang.bean.post.SearchTagSuggest;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class UgcPoiRvFragment extends BaseHttpRvFragmentEx<SearchTagSuggest> implements SearchFragment {

    /**
     * Suggestion kind, sent with the request and used to pick the response list: 0 topic, 1 place,
     * 2 hotel.
     */
    private int type;
    /**
     * Set in initData; setSearchKey refreshes only once this is true, so a key given before then
     * is only stored.
     */
    private boolean isInit;
    private Activity mActivity;
    /**
     * Current search text; starts empty, so onFragmentFirstVisible skips loading until a key
     * arrives.
     */
    private String key = "";
    private String typeName;
    private UgcHistoryRvAdapter rvAdapter;


    public static UgcPoiRvFragment newInstance(Context context, int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        return (UgcPoiRvFragment) Fragment.instantiate(context, UgcPoiRvFragment.class.getName(), b);
    }


    /**
     * Reads type, which is 0 if the arguments or the key are missing, and derives typeName, the
     * label used for a created entry; a type outside 0–2 leaves typeName null.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args) {
            type = args.getInt("type", 0);
        }
        if (type == 0) {
            typeName = "话题";
        } else if (type == 1) {
            typeName = "地点";

        } else if (type == 2) {
            typeName = "酒店";
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (TextUtil.isNotEmpty(key)) {
            launchRefreshOnly();
        }
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisibleToUser) {
        super.onFragmentVisibleChanged(isVisibleToUser);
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
        // Pull-to-refresh and load-more are off, so loads come only from setSearchKey and first
        // visibility; 20 is the page size handed to getRequest.
        setSwipeRefreshEnable(false);
        setPageLimit(20);
        rvAdapter = new UgcHistoryRvAdapter(mActivity);
        setAdapter(rvAdapter);
        setLoadMoreEnable(false);
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchUgcAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchUgcAllType bean) {
                // Only entries whose getItemIType() is 2 are treated as SearchUgcItem results;
                // null and other adapter entries ignore the tap.
                if (bean != null && bean.getItemIType() == 2) {
                    SearchUgcItem item = (SearchUgcItem) bean;
                    // Each type string "0", "1" and "2" sends one matching event to both analytics
                    // agents; other values send none.
                    if (item.getType().equals("0")) {
                        UmengAgent.onEvent(getActivity(), "postNewAddTopicSuc");
                        QyerAgent.onQyEvent("postNewAddTopicSuc");
                    } else if (item.getType().equals("1")) {
                        UmengAgent.onEvent(getActivity(), "postNewAddPlaceSuc");
                        QyerAgent.onQyEvent("postNewAddPlaceSuc");

                    } else if (item.getType().equals("2")) {
                        UmengAgent.onEvent(getActivity(), "postNewAddHotelSuc");
                        QyerAgent.onQyEvent("postNewAddHotelSuc");
                    }

                    Intent intent = new Intent();
                    intent.putExtra("ugcItem", item);
                    // The result is set before finish() so the caller receives the picked item.
                    mActivity.setResult(Activity.RESULT_OK, intent);

                    // items created from the search key are not saved to history
                    if (!item.isCreateBySelf()) {
                        // History entries are keyed type_name_id, e.g. type 1, name Louvre, id 42
                        // gives 1_Louvre_42; 10 is passed as the last argument.
                        QaShareUtil.saveGlobalSearchUgcInsertHistoryData(getContext(), item.getType() + "_" + item.getName() + "_" + item.getId(), 10);
                    }

                    finish();
                }
            }
        });
    }

    @Override
    protected void requestFocus() {

    }

    @Override
    protected void setFocusView() {

    }

    @Override
    protected ObjectRequest<SearchTagSuggest> getRequest(final int page, final int pageSize) {
        return QyerReqFactory.newPost(HttpApi.URL_GET_SERARCH_TAGSUGGEST, SearchTagSuggest.class, SearchHttpUtil
                        .getSearchUgcTagSuggestParams(key, pageSize, page, String.valueOf(type), ""),
                SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(SearchTagSuggest searchTagSuggest) {
        // A null response reports no content; anything else goes to the base check.
        if (searchTagSuggest == null) {
            return false;
        }
        return super.invalidateContent(searchTagSuggest);
    }


    @Override
    protected List<?> getListInvalidateContent(SearchTagSuggest searchTagSuggest) {
        List<SearchUgcItem> dataList = null;


        try {

            // Picks the list matching this fragment's type; any other type leaves dataList null.
            if (type == 0) {
                dataList = searchTagSuggest.getTopic();
            } else if (type == 1) {
                dataList = searchTagSuggest.getPlace();
            } else if (type == 2) {
                dataList = searchTagSuggest.getHotel();

            }
            // on the first page, offer creating the searched key when no result matches it exactly
            if (mTempIndex == 1 && searchTagSuggest.getCreate_flag() == 1) {
                boolean isHave = false;
                if (dataList != null && CollectionUtil.isNotEmpty(dataList)) {
                    for (int i = 0; i < dataList.size(); i++) {
                        // Exact, case-sensitive match against the key: key Paris with results
                        // "Paris Hotel" and "Paris 15e" finds none, so a create entry is prepended
                        // at index 0.
                        if (dataList.get(i).getName().equals(key)) {
                            isHave = true;
                            break;
                        }
                    }
                }

                if (!isHave) {
                    SearchUgcItem bean = new SearchUgcItem();
                    // The created entry takes its id and name from the response's filter keyword
                    // fields, not from key, and is flagged so the click handler leaves it out of
                    // history.
                    bean.setId(searchTagSuggest.getFilter_keyword_key());
                    bean.setName(searchTagSuggest.getFilter_keyword());
                    bean.setType("" + type);
                    bean.setType_name(typeName);
                    bean.setCreateBySelf(true);
                    bean.setDesc("创建" + typeName);
                    dataList.add(0, bean);
                }
            }

        } catch (Exception e) {

        }

        return dataList;
    }

    /**
     * Always stores the key; refreshes only when asked and after initData, otherwise
     * onFragmentFirstVisible loads with the stored key later.
     */
    @Override
    public void setSearchKey(String searchKey, boolean isRefresh) {
        this.key = searchKey;
        if (isRefresh && isInit) {
            launchRefreshOnly();
        }
    }


}
