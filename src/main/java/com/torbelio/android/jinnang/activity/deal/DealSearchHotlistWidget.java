/*
 * Shows a list with a search-history section and a hot-searches section, and tells a host through
 * HotListener when an entry is tapped, the list scrolls or hot data is needed. initData builds the
 * adapter with the history section loaded from shared storage. A host passes getJsonListener to
 * its request, and onTaskResult adds the hot section and asks the host to show it. saveHistoryData
 * and the clear button both change the same historydata list that the history section wraps, and
 * both write the change back to storage.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.search.HotAdapter;
import com.torbelio.android.jinnang.bean.search.SearchItem;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

public class DealSearchHotlistWidget extends ExViewWidget {

    /**
     * Callbacks to the host: a tapped entry's text, a request to fetch hot searches, a cue to show
     * the list once hot data arrives, and a cue to hide the soft keyboard on scroll.
     */
    interface HotListener {
        void click(String content);

        void loadHotHistory();

        void onshowHotHistoryView();

        void hiddenInputWindow();

    }

    private HotListener     listener;
    private ListView        list;
    private HotAdapter   hotadapter;
    private SearchItem hotdata;
    private List<String>    historydata;
    private SearchItem history;
    private Activity        mContext;
    /**
     * Store name and key under which QaShareUtil persists the history list; clearing wipes the
     * whole store.
     */
    private final String    STORE_NAME = "DEAL_SEARCH_SHARE_DATA";
    private final String    KEY_HISTORY   = "SHARE_HISTORY";
    private View            contentview;

    public DealSearchHotlistWidget(Activity activity, View contentView,
                                    Object... objects) {
        super(activity, contentView, objects);
        hotadapter = new HotAdapter();
        mContext = activity;
        initData();
    }

    @Override
    protected void onInitView(View contentView, Object... args) {
        contentview = contentView;
        // The list must be assigned here before initData runs, because initData attaches the
        // adapter to it.
        list = (ListView) contentview.findViewById(R.id.lv_hot_history);
        list.setVisibility(View.VISIBLE);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Any scroll state change hides the input window, so the keyboard goes away as soon as
            // the user drags the list.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listener != null) {
                    listener.hiddenInputWindow();
                } else {
                    onListenerErro();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        if (listener != null) {
            listener.loadHotHistory();
        } else {
            onListenerErro();
        }
    }
    QyerJsonListener<List<String>> jsonListener = new QyerJsonListener<List<String>>(String.class) {
        @Override
        public void onTaskPre() {


        }

        @Override
        public void onTaskResult(List<String> result) {
            // Results that arrive after the activity has begun finishing are dropped, so no views
            // are touched on a closing screen.
            if (!DealSearchHotlistWidget.this.mContext.isFinishing()) {

                hotdata=new SearchItem();
                hotdata.setName("热门搜索");
                hotdata.setEntry(result);
                setHotSearchData(hotdata);
                if(listener!=null){
                    listener.onshowHotHistoryView();
                }else{
                    onListenerErro();
                }
            }
        }

        @Override
        public void onTaskFailed(int errorType, String strResId) {

        }
    };

    /**
     * Hand this to the hot-search request so its result ends up in onTaskResult.
     */
    public QyerJsonListener getJsonListener() {
        return jsonListener;
    }

    /**
     * Loads the stored history once and caches it; later calls return the same list, which
     * saveHistoryData changes in place.
     */
    public List<String> getHistorydata() {
        if (historydata == null) {
            historydata = QaShareUtil.getData(mContext, STORE_NAME,
                    KEY_HISTORY);
        }
        return historydata;
    }

    /**
     * When the hotdata field is already set, the argument is not used and that field's item is
     * added only if the adapter lacks it, so repeated results never add a second hot section.
     */
    public void setHotSearchData(SearchItem hotitem) {
        if (hotdata != null) {
            if (hotadapter.getData().contains(hotdata)) {
                return;
            }else{
                hotadapter.getData().add(hotdata);
            }
        } else {
            hotdata = hotitem;
            hotadapter.getData().add(hotdata);
        }
        hotadapter.notifyDataSetChanged();
        LogMgr.i("setHotSearchData", "content:" + hotadapter.getCount());
    }

    public void hideHotHistoryView() {
        hotadapter.setIsShow(false);
    }

    public void showHotHistoryView() {
        ViewUtil.showView(contentview);
        hotadapter.setIsShow(true);
    }

    /**
     * A repeated term is moved to the front instead of duplicated. A new term drops index 5 when
     * six or more are stored, then goes to index 0, so with six entries the list stays at six. If
     * the clear button had removed the section, a new history item wrapping the same list is put
     * back at the top.
     */
    public void saveHistoryData(String content) {
        if (historydata.contains(content)) {
            historydata.remove(content);
        } else {
            if (history == null) {
                history=new SearchItem();
                history.setName("搜索历史");
                history.setEntry(historydata);
                hotadapter.getData().add(0, history);
            }
            if (historydata.size() >= 6) {
                historydata.remove(5);
            }
        }
        historydata.add(0, content);
        hotadapter.notifyDataSetChanged();
        QaShareUtil.SaveData(mContext, STORE_NAME, KEY_HISTORY, historydata);
    }

    private void initData() {
        // The history item wraps the cached list itself, so later changes to historydata show up
        // in this section without rebuilding it.
        history=new SearchItem();
        history.setName("搜索历史");
        history.setEntry(getHistorydata());
        hotadapter = new HotAdapter();
        hotadapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                String Str = hotadapter.getcontent(position);
                if (listener != null) {
                    listener.click(Str);
                } else {
                    onListenerErro();
                }
            }
        });
        hotadapter.setOnClearListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts while the history section is present; nulling history lets
                // saveHistoryData rebuild the section on the next search.
                if (hotadapter.getData().contains(history)) {
                    hotadapter.getData().remove(history);
                    history = null;
                    historydata.clear();
                    hotadapter.notifyDataSetChanged();
                    QaShareUtil.clearData(mContext, STORE_NAME);
                }
            }
        });
        hotadapter.setData(new ArrayList<SearchItem>());
        // History is inserted at index 0 so it stays above the hot section added later.
        hotadapter.getData().add(0, history);
        hotadapter.notifyDataSetChanged();
        list.setAdapter(hotadapter);
    }

    /**
     * The listener must be non-null because it is called at once when no hot data has been loaded
     * yet, which starts the fetch.
     */
    public void setListener(HotListener listener) {
        this.listener = listener;
        if(hotdata==null){
            listener.loadHotHistory();
        }

    }

    private void onListenerErro() {

    }

}
