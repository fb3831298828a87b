/*
 * Shows a dropdown of keyword suggestions and passes the chosen one to a host-supplied
 * LoadListener. The host calls setMlistener, then showKeyWordContent for each typed key. The
 * widget either shows the suggestions it already holds or calls onload, and the host's request
 * reports back through the listener from getJsonListener. That callback fills the adapter through
 * setData, which shows the view, or clears and hides it on failure or an empty result.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.search.AutoCompleteAdapter;
import com.torbelio.android.jinnang.bean.search.HotelAutoComplete;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;

@Deprecated
public class AutoCompleteWidget extends ExViewWidget {
    private View              mContentView;

    /**
     * The last key passed to showKeyWordContent, compared with the next key to decide whether the
     * current rows still apply.
     */
    private String            KeyWord = "";
    private LoadListener      mlistener;
    private ListView          listView;
    private AutoCompleteAdapter  autoAdapter;

    private QyerJsonListener  jsonListener = new QyerJsonListener<HotelAutoComplete>(HotelAutoComplete.class) {

        @Override
        public void onTaskFailed(int errorType, String errorMsg) {

            // clearData hides the view only when it removed rows, so hideView is also called to
            // hide a view that was already empty.
            clearData();
            hideView();

        }

        @Override
        public void onTaskPre() {

        }

        @Override
        public void onTaskResult(HotelAutoComplete result) {

            // An empty result is handled like a failure, so suggestions for an earlier key are not
            // left on screen.
            if (result.getEntry().size() > 0) {
                setData((ArrayList<String>) result.getEntryStr());
            } else {
                clearData();
                hideView();
            }
        }
    };

    public AutoCompleteWidget(Activity activity, View rootView, Object... args) {
        super(activity, rootView, args);
    }

    @Override
    protected void onInitView(View contentView, Object... args) {
        mContentView = contentView;

        autoAdapter = new AutoCompleteAdapter();
        autoAdapter.setData(new ArrayList<String>());
        autoAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View view) {
                if (autoAdapter.isEmpty()) {
                    return;
                }
                // Clamps the tapped position into 0..size-1: with 3 rows, position 5 becomes 2 and
                // -1 becomes 0.
                if (position >= autoAdapter.getData().size()) {
                    position = autoAdapter.getData().size() - 1;
                }
                if (position < 0) {
                    position = 0;
                }
                String keyWord = autoAdapter.getItem(position);
                if (mlistener != null) {
                    mlistener.onclick(keyWord);
                }
            }
        });
        listView = (ListView) contentView.findViewById(R.id.lv_autocomplete);
        listView.setAdapter(autoAdapter);

    }

    /**
     * 设置加载与点击监听
     * 
     * @param mlistener 监听事件
     */
    public void setMlistener(LoadListener mlistener) {
        this.mlistener = mlistener;
    }

    // 关键词相同且已有内容时直接显示，否则清空并重新加载
    public void showKeyWordContent(String key) {
        if (TextUtil.isEmpty(key)) {
            return;
        }
        // A new key drops the previous key's rows before the listener is asked to load, so old
        // suggestions are not shown while the new ones are pending.
        if (!KeyWord.equals(key)) {
            KeyWord = key;
            clearData();
            if (mlistener != null) {
                mlistener.onload(key);
            } else {
                // Without a listener no load starts, so setMlistener must be called first.
                noListenerErro();
            }

        } else {
            // For the same key, rows already held are shown again; if there are none, for example
            // after an empty or failed result, the load is retried.
            if (autoAdapter != null && autoAdapter.getCount() > 0) {
                showView();
            } else {
                if (mlistener != null) {
                    mlistener.onload(key);
                } else {
                    noListenerErro();
                }
            }
        }
    }

    /**
     * 网络请求返回监听
     */
    public QyerJsonListener getJsonListener() {
        return jsonListener;
    }

    /**
     * 显示当前view
     */
    public void showView() {
        if (mContentView != null) {
            if (mContentView.getVisibility() != View.VISIBLE) {
                mContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏当前view
     */
    public void hideView() {
        if (mContentView != null) {
            if (mContentView.getVisibility() == View.VISIBLE) {
                mContentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 清除数据,同时隐藏view
     */
    public void clearData() {
        if (autoAdapter != null) {
            if (autoAdapter.getCount() > 0) {
                autoAdapter.clear();
                autoAdapter.notifyDataSetChanged();
                hideView();
            }
        }
    }

    /**
     * 加载数据，同时显示view
     * 
     * @param data
     */
    @SuppressWarnings("unchecked")
    public void setData(ArrayList<String> data) {

        // Null or empty data is ignored and leaves the current rows and visibility as they are.
        if (data != null && data.size() != 0) {
            // Existing rows are removed first so the new data replaces them instead of being
            // appended.
            if (autoAdapter.getData() == null) {
                autoAdapter.setData(new ArrayList<String>());
            } else if (autoAdapter.getCount() > 0) {
                autoAdapter.getData().clear();
            }
            autoAdapter.getData().addAll(data);
            autoAdapter.notifyDataSetChanged();
            showView();
        } 
    }

    private void noListenerErro() {
    }

    /**
     * Host callbacks: onload must start a request for the keyword, and onclick receives the chosen
     * suggestion text.
     */
    interface LoadListener {
        public void onload(String Keyword);

        public void onclick(String Keyword);
    }

}
