/*
 * Shows one list that combines recent search keywords with a hot-search section, and reports taps
 * and scrolls to a HotListener. Recent keywords are read from and written to QaShareUtil under
 * STORE_NAME and KEY_HISTORY, kept most-recent-first and capped at six. The history section's
 * entry list is the historydata list itself, so edits to it show after notifyDataSetChanged. Hot
 * keywords arrive through the listener from getJsonListener and are appended after the history
 * section. The constructor runs initData after the super constructor, and initData relies on the
 * list field that onInitView sets.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.search.HotAdapter;
import com.torbelio.android.jinnang.bean.search.SearchItem;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SearchHotlistWidget extends ExViewWidget {
    Activity       mContext;
    ListView       list;
    HotAdapter     hotadapter = new HotAdapter();
    SearchItem     hotdata;
    SearchItem     history;
    HotListener    listener;
    View           contentview;
    List<String>   historydata;
    final String   STORE_NAME = "SEARCH_SHARE_DATA";
    /**
     * Storage key for the history. A non-empty String passed as the first constructor argument
     * replaces it; an empty one falls back to this default.
     */
    String         KEY_HISTORY = "SHARE_HISTORY";
    QyerJsonListener jsonListener = new QyerJsonListener<List<String>>(String.class) {

                                      @Override
                                      public void onTaskFailed(int errorType, String errorMsg) {

                                      }

                                      @Override
                                      public void onTaskPre() {

                                      }

                                      @Override
                                      public void onTaskResult(List<String> result) {
                                          // Results that arrive after the activity has started
                                          // finishing are dropped.
                                          if (mContext.isFinishing()) {
                                              return;
                                          }
                                          hotdata = new SearchItem();
                                          hotdata.setName("热门搜索");
                                          hotdata.setEntry(result);
                                          // hotdata was just assigned, so setHotSearchData takes
                                          // its non-null branch and appends this section unless
                                          // the adapter already contains it.
                                          setHotSearchData(hotdata);
                                          if (listener != null) {
                                              listener.onshowHotHistoryView();
                                          } else {
                                              onListenerErro();
                                          }
                                      }
                                  };

    public QyerJsonListener getJsonListener() {
        return jsonListener;
    }

    public List<String> getHistorydata() {
        if (historydata == null) {
            historydata = QaShareUtil.getData(mContext, STORE_NAME, KEY_HISTORY);
        }
        return historydata;
    }

    public void setHotSearchData(SearchItem list) {
        // Once hotdata is set, the argument is ignored and the stored hotdata is added instead. It
        // is appended, so it follows the history section at index 0.
        if (hotdata != null) {
            if (hotadapter.getData().contains(hotdata)) {
                return;
            }
            hotadapter.getData().add(hotdata);
        } else {
            hotdata = list;
            hotadapter.getData().add(hotdata);
        }
        hotadapter.notifyDataSetChanged();
        LogMgr.i("setHotSearchData", "content:" + hotadapter.getCount());
    }

    public void hideHotHistoryView() {
        // Only flips the adapter flag; unlike showHotHistoryView, it leaves the content view's
        // visibility unchanged.
        hotadapter.setIsShow(false);
    }

    public void showHotHistoryView() {
        ViewUtil.showView(contentview);
        hotadapter.setIsShow(true);
    }

    public void saveHistoryData(String keyword) {
        // Moves the keyword to the front and keeps at most six: saving g onto [a,b,c,d,e,f] drops
        // f and gives [g,a,b,c,d,e], while saving c gives [c,a,b,d,e,f]. historydata must already
        // be loaded, which initData does.
        if (historydata.contains(keyword)) {
            historydata.remove(keyword);
        } else {
            // history is null after the user has cleared it, so the section is rebuilt on the
            // shared list and put back at the top.
            if (history == null) {
                history = new SearchItem();
                history.setName("搜索历史");
                history.setEntry(historydata);
                hotadapter.getData().add(0, history);
            }
            if (historydata.size() >= 6) {
                historydata.remove(5);
            }
        }
        historydata.add(0, keyword);
        hotadapter.notifyDataSetChanged();
        QaShareUtil.SaveData(mContext, STORE_NAME, KEY_HISTORY, historydata);
    }

    public SearchHotlistWidget(Activity activity, View rootView, Object... args) {
        super(activity, rootView, args);
        mContext = activity;
        if (args.length > 0 && args[0] instanceof String) {
            KEY_HISTORY = TextUtil.filterEmpty((String) args[0], "SHARE_HISTORY");
        }
        initData();
    }

    @Override
    protected void onInitView(View contentView, Object... args) {
        contentview = contentView;
        list = (ListView) contentView.findViewById(R.id.lv_hot_history);
        list.setVisibility(View.VISIBLE);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView listview, int state) {
                // Any change in scroll state asks the host to hide its input window.
                if (listener != null) {
                    listener.hiddenInputWindow();
                } else {
                    onListenerErro();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // If no listener is set yet, setListener requests the load later, as long as hotdata is
        // still null.
        if (listener != null) {
            listener.loadHotHistory();
        } else {
            onListenerErro();
        }
    }

    private void initData() {

        // The history section is created first and placed at index 0, so hot results appended
        // later come after it.
        history = new SearchItem();
        history.setName("搜索历史");
        history.setEntry(getHistorydata());

        hotadapter = new HotAdapter();
        hotadapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View view) {
                String keyword = hotadapter.getcontent(position);
                if (listener != null) {
                    listener.click(keyword);
                } else {
                    onListenerErro();
                }
            }
        });

        hotadapter.setOnClearListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Removes the section and sets history to null so saveHistoryData rebuilds it.
                // historydata is emptied in place because the section shares it, and the stored
                // data under STORE_NAME is cleared.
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
        hotadapter.getData().add(0, history);
        hotadapter.notifyDataSetChanged();

        list.setAdapter(hotadapter);
    }

    public void setListener(HotListener listener) {
        this.listener = listener;
        // Until hot data has arrived, setting a listener triggers loadHotHistory. The listener
        // must not be null, because it is called here without a check.
        if (hotdata == null) {
            listener.loadHotHistory();
        }
    }

    private void onListenerErro() {
    }

    /**
     * Host callbacks: hide input on scroll, show the view once hot data arrives, start the
     * hot-list request, and receive a tapped keyword.
     */
    interface HotListener {
        public void hiddenInputWindow();

        public void onshowHotHistoryView();

        public void loadHotHistory();

        public void click(String keyword);
    }

}
