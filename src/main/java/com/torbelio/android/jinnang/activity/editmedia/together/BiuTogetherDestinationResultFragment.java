/*
 * Shows suggestion results for a search key in a single, non-paged list and reports a tapped
 * result to the registered listener. The type and the create flag come from the arguments.
 * setSearchKey stores the key and reloads once initData has run, and first visibility loads only
 * when a key is already set. Each response is reduced to the topic, hotel or place list chosen by
 * the type. When creation is allowed and no result has exactly the typed keyword as its name, a
 * self-created entry for that keyword is put first.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import com.torbelio.android.jinnang.adapter.together.dest.BiuTogetherDestinationAdapter;
import com.torbelio.android.jinnang.bean.post.SearchTagSuggest;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 结伴目的地的搜索结果（地点联想）。选中一项交给 OnItemSelectedListener；
 * createNewItem 为 true 时，没有同名结果可"创建"搜索词。
 */
public class BiuTogetherDestinationResultFragment extends BaseHttpRvFragmentEx<SearchTagSuggest> {

    private static final String KEY_TYPE = "type";
    private static final String KEY_CREATE = "createNewItem";

    private int mType;
    private boolean mCreateNewItem;
    /**
     * Set once initData has read the arguments; until then setSearchKey only stores the key.
     */
    private boolean mInit;
    private String mKey = "";
    private OnItemSelectedListener mListener;

    /**
     * Stores createNewItem exactly as passed in.
     */
    public static BiuTogetherDestinationResultFragment newInstanceWithNoCreateNewItem(Context context, int type, boolean createNewItem) {
        Bundle b = new Bundle();
        b.putInt(KEY_TYPE, type);
        b.putBoolean(KEY_CREATE, createNewItem);
        return (BiuTogetherDestinationResultFragment) Fragment.instantiate(context,
                BiuTogetherDestinationResultFragment.class.getName(), b);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        if (args != null) {
            // Without a type argument the type is 1, which selects the place list.
            mType = args.getInt(KEY_TYPE, 1);
            mCreateNewItem = args.getBoolean(KEY_CREATE, false);
        }
        mInit = true;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        BiuTogetherDestinationAdapter adapter = new BiuTogetherDestinationAdapter();
        setAdapter(adapter);
        setSwipeRefreshEnable(false);
        setPageLimit(20);
        // Load-more is off, so only the first page of 20 suggestions is ever shown.
        setLoadMoreEnable(false);
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchUgcAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchUgcAllType bean) {
                // Only SearchUgcItem results reach the listener, and taps made before a listener
                // is set are dropped.
                if (bean instanceof SearchUgcItem && mListener != null) {
                    mListener.onItemSelectedItem((SearchUgcItem) bean);
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (TextUtil.isNotEmpty(mKey)) {
            launchRefreshOnly();
        }
    }

    /**
     * Overridden with an empty body, so the base focus hooks do nothing here.
     */
    @Override
    protected void requestFocus() {
    }

    @Override
    protected void setFocusView() {
    }

    @Override
    protected ObjectRequest<SearchTagSuggest> getRequest(int page, int pageSize) {
        // Sent as a POST carrying the key, page size, page and the type as a string.
        return QyerReqFactory.newPost(HttpApi.URL_GET_SERARCH_TAGSUGGEST, SearchTagSuggest.class,
                SearchHttpUtil.getSearchUgcTagSuggestParams(mKey, pageSize, page, String.valueOf(mType), ""),
                SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(SearchTagSuggest suggest) {
        // A null response is treated as not shown and never reaches the base class or
        // getListInvalidateContent.
        return suggest != null && super.invalidateContent(suggest);
    }

    @Override
    protected List<?> getListInvalidateContent(SearchTagSuggest suggest) {
        List<SearchUgcItem> list = new ArrayList<>();
        // Type 0 reads the topics, 2 the hotels, and any other value the places.
        List<SearchUgcItem> places = mType == 0 ? suggest.getTopic() : mType == 2 ? suggest.getHotel() : suggest.getPlace();
        if (CollectionUtil.isNotEmpty(places)) {
            list.addAll(places);
        }
        // Creation needs the argument flag, a server create_flag of 1 and a non-empty filter
        // keyword. The name match below is exact and case-sensitive, so a keyword "abc" with a
        // result named "Abc" still gets its own created entry, inserted at index 0.
        if (mCreateNewItem && suggest.getCreate_flag() == 1 && TextUtil.isNotEmpty(suggest.getFilter_keyword())) {
            boolean exists = false;
            for (SearchUgcItem item : list) {
                if (suggest.getFilter_keyword().equals(item.getName())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                SearchUgcItem item = new SearchUgcItem();
                item.setId(suggest.getFilter_keyword_key());
                item.setName(suggest.getFilter_keyword());
                item.setType(String.valueOf(mType));
                item.setCreateBySelf(true);
                list.add(0, item);
            }
        }
        return list;
    }

    /**
     * 搜索词变化；isRefresh 时立即请求
     */
    public void setSearchKey(String searchKey, boolean isRefresh) {
        mKey = searchKey;
        if (isRefresh && mInit) {
            launchRefreshOnly();
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelectedItem(SearchUgcItem poiItem);
    }
}
