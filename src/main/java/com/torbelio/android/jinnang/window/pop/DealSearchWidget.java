/*
 * Builds the search panel that lists past search keywords and hot recommendations as chips in
 * wrapping grids. setData fills both grids once. History and hot POI chips hand their keyword to
 * the OnCateTypeItemClick listener, while link and hotel chips open other activities. History, hot
 * POI and marked hotel taps also report Umeng events. addHistory appends a chip for a newly saved
 * keyword, and the clear action empties the grid and the saved keywords.
 */
package com.torbelio.android.jinnang.window.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.search.HotRecommendItem;
import com.torbelio.android.jinnang.bean.search.SearchHotPoi;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.util.UmengAgent;

public class DealSearchWidget extends ExLayoutWidget implements UmengEvent {

    private AutoChangeLineViewGroup mHistoryDiv;
    private OnCateTypeItemClick mOnItemClickListener;
    /**
     * Set on the first setData call even when the content view is missing, so every later call
     * returns at once.
     */
    private boolean hasData;

    public DealSearchWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_deal_pop_search_result, null);

        // Clearing removes the history chips, hides the history area and saves null keywords to
        // the common prefs.
        view.findViewById(R.id.tvClearHistory).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(getActivity(), "LmSearchCleanUp");
                if (mHistoryDiv != null) {
                    mHistoryDiv.removeAllViews();
                }
                hideHistoryDiv();
                QaApplication.getCommonPrefs().saveKeywords(null);
            }
        });
        return view;
    }

    public void setData(String[] historyList, SearchHotPoi searchHotPoi) {
        if (hasData) {
            return;
        }
        hasData = true;

        if (getContentView() == null) {
            return;
        }
        if (mHistoryDiv == null) {
            mHistoryDiv = (AutoChangeLineViewGroup) getContentView().findViewById(R.id.historyDiv);
        }
        AutoChangeLineViewGroup hotPoiDiv = (AutoChangeLineViewGroup) getContentView().findViewById(R.id.hotPoiDiv);

        // A non-empty array shows the history area, and blank entries are skipped. Null hides the
        // area, while an empty array leaves its visibility unchanged.
        if (historyList != null) {
            if (historyList.length > 0) {
                showHistoryDiv();
            }
            for (String item : historyList) {
                if (TextUtil.isNotEmpty(item)) {
                    mHistoryDiv.addView(createSubItemView(1, item));
                }
            }
        } else {
            hideHistoryDiv();
        }
        // Hot chips share one grid in this order: config links, which open a subject page; hotel
        // cities, which open hotel booking; then POI keywords, which go to the listener.
        // searchHotPoi must be non-null.
        for (int i = 0; i < CollectionUtil.size(searchHotPoi.getConfig_link()); i++) {
            hotPoiDiv.addView(createCarSubItemView(searchHotPoi.getConfig_link().get(i)));
        }

        for (int i = 0; i < CollectionUtil.size(searchHotPoi.getHotel_city()); i++) {
            hotPoiDiv.addView(createHotelSubItemView(searchHotPoi.getHotel_city().get(i)));
        }

        for (int i = 0; i < CollectionUtil.size(searchHotPoi.getPoi()); i++) {
            hotPoiDiv.addView(createSubItemView(2, searchHotPoi.getPoi().get(i)));
        }
    }

    /**
     * Does nothing when the item has no URL. Otherwise it reports an event chosen by the mark (热门
     * or 专属; other marks report none) and opens hotel booking with the URL and city id.
     */
    private View createHotelSubItemView(final HotRecommendItem data) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothotel_grid_subitem, null);
        ((TextView) view.findViewById(R.id.tvSubItem)).setText(data.getKeyword());
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtil.isNotEmpty(data.getUrl())) {
                    if (TextUtil.isNotEmpty(data.getMark()) && data.getMark().equals("热门")) {
                        UmengAgent.onEvent(getActivity(), "zk_serch_hothotel");
                    } else if (TextUtil.isNotEmpty(data.getMark()) && data.getMark().equals("专属")) {
                        UmengAgent.onEvent(getActivity(), "zk_serch_keyhotel");
                    }
                    BookingHotelActivity.startActivity(getActivity(), data.getUrl(), data.getCity_id());
                }
            }
        });
        return view;
    }

    /**
     * Opens the item's URL in SubjectDetailActivity. The chip sits in the hot grid, so addHistory
     * never compares its keyword tag.
     */
    private View createCarSubItemView(final HotRecommendItem item) {
        View view = getItemView(item.getKeyword());
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SubjectDetailActivity.startActivity(getActivity(), item.getUrl());
            }
        });
        view.setTag(item.getKeyword());
        return view;
    }

    /**
     * Type 1 is a history chip and type 2 a hot POI chip. Each reports its own event with the
     * keyword and passes the keyword to the listener; any other type does nothing. The keyword tag
     * lets addHistory spot duplicates.
     */
    private View createSubItemView(final int type, final String keyword) {
        View view = getItemView(keyword);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (type == 1) {
                    UmengAgent.onEvent(getActivity(), "LmSearchHistory", keyword);
                    callbackOnCateTypeItemClick(keyword);
                } else if (type == 2) {
                    UmengAgent.onEvent(getActivity(), "LmSearchPop", keyword);
                    callbackOnCateTypeItemClick(keyword);
                }
            }
        });
        view.setTag(keyword);
        return view;
    }

    /**
     * Shared chip: green rounded background, one line, ellipsized at the end.
     */
    private View getItemView(String keyword) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView tvSubItem;
        tvSubItem = (TextView) view.findViewById(R.id.tvSubItem);
        tvSubItem.setBackgroundResource(R.drawable.shape_round_rect_solid_qa_green);
        tvSubItem.setText(keyword);
        tvSubItem.setSingleLine(true);
        tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    /**
     * 设置列表点击事件监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnCateTypeItemClick listener) {
        this.mOnItemClickListener = listener;
    }

    private void callbackOnCateTypeItemClick(String params) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(params);
        }
    }

    /**
     * Adds a history chip only when the history grid is already resolved and no chip has this
     * keyword tag. The saved keywords string must also contain the keyword right after a comma:
     * saved ",paris,rome" with "rome" matches ",rome", so the chip is added and the area shown.
     */
    public void addHistory(String params) {
        if (TextUtil.isEmptyTrim(params)) {
            return;
        }
        if (mHistoryDiv != null) {
            final int size = mHistoryDiv.getChildCount();
            boolean isContans = false;
            for (int i = 0; i < size; i++) {
                if (params.equals(mHistoryDiv.getChildAt(i).getTag())) {
                    isContans = true;
                    break;
                }
            }
            if (!isContans) {
                String keywords = QaApplication.getCommonPrefs().getKeywords();
                if (TextUtil.isNotEmpty(keywords) && keywords.contains("," + params)) {
                    mHistoryDiv.addView(createSubItemView(1, params));
                    showHistoryDiv();
                }
            }
        }

    }

    /**
     * Hides both the rlHistoryDiv wrapper and the grid, resolving the grid on first use. The
     * content view must already exist.
     */
    private void hideHistoryDiv() {
        ViewUtil.goneView(getContentView().findViewById(R.id.rlHistoryDiv));
        if (mHistoryDiv == null) {
            mHistoryDiv = (AutoChangeLineViewGroup) getContentView().findViewById(R.id.historyDiv);
        }
        ViewUtil.goneView(mHistoryDiv);
    }

    private void showHistoryDiv() {
        ViewUtil.showView(getContentView().findViewById(R.id.rlHistoryDiv));
        if (mHistoryDiv == null) {
            mHistoryDiv = (AutoChangeLineViewGroup) getContentView().findViewById(R.id.historyDiv);
        }
        ViewUtil.showView(mHistoryDiv);
    }

    /**
     * Receives the keyword of a tapped history or hot POI chip.
     */
    public interface OnCateTypeItemClick {
        void onItemClick(String params);
    }

}
