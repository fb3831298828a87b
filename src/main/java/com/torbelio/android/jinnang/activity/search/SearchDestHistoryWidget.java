package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.search.BaseSearchItem;
import com.torbelio.android.jinnang.bean.search.HotRecommendItem;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.LatestVisitDesUtil;
import com.torbelio.android.jinnang.utils.QaQyerIntent;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.List;

public class SearchDestHistoryWidget extends ExLayoutWidget implements View.OnClickListener, UmengEvent {
    private LinearLayout llHistoryLayout;
    private LinearLayout llHotCityLayout;
    private AutoChangeLineViewGroup historyDiv;
    private AutoChangeLineViewGroup hotCityDiv;
    private QaTextView tvClearHistory;
    /**
     * Null until setListener; every click handler checks it, so clicks made before then do
     * nothing.
     */
    private SearchHotHistoryListener mListener;

    public SearchDestHistoryWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View root = activity.getLayoutInflater().inflate(R.layout.view_search_destination_history, null);
        initContentView(root);
        return root;
    }

    private void initContentView(View contentView) {

        llHistoryLayout = (LinearLayout) contentView.findViewById(R.id.llHistoryLayout);
        llHotCityLayout = (LinearLayout) contentView.findViewById(R.id.llHotLayout);
        historyDiv = (AutoChangeLineViewGroup) contentView.findViewById(R.id.historyDiv);
        hotCityDiv = (AutoChangeLineViewGroup) contentView.findViewById(R.id.hotDiv);
        tvClearHistory = (QaTextView) contentView.findViewById(R.id.tvClearHistory);
        tvClearHistory.setOnClickListener(this);

        // History is filled as soon as the view is built, without waiting for a listener.
        invalidateHistoryItem(QaShareUtil.getSearchCityHistoryData(getActivity()));
    }

    public void invalidateHistoryItem(List<String> historyDestinationList) {
        if (CollectionUtil.isNotEmpty(historyDestinationList)) {
            ViewUtil.showView(llHistoryLayout);

            // The row is cleared before re-adding so repeated calls never duplicate chips; blank
            // entries are skipped, so ["a", "", "b"] yields two chips.
            historyDiv.removeAllViews();
            for (String historyDestination : historyDestinationList) {
                if (TextUtil.isNotEmpty(historyDestination))
                    historyDiv.addView(createSubItemView(historyDestination), new ViewGroup.LayoutParams(ViewGroup
                            .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            ViewUtil.goneView(llHistoryLayout);
            if (historyDiv != null) {
                historyDiv.removeAllViews();
            }
        }
    }

    public void invalidateHotItem(BaseSearchItem hotHistoryItem) {
        if (hotHistoryItem != null) {
            // A null hot_city list hides the section; otherwise it is shown. In both cases it is
            // emptied before any chips are added.
            if (hotHistoryItem.getHot_city() != null) {
                ViewUtil.showView(llHotCityLayout);
                hotCityDiv.removeAllViews();
            } else {
                ViewUtil.goneView(llHotCityLayout);
                hotCityDiv.removeAllViews();
            }

            if (hotHistoryItem != null && hotHistoryItem.getHot_city() != null &&
                    CollectionUtil.isNotEmpty(hotHistoryItem.getHot_city())) {
                for (HotRecommendItem hotItem : hotHistoryItem.getHot_city()) {
                    // Null items and items with an empty keyword get no chip.
                    if (hotItem != null && TextUtil.isNotEmpty(hotItem.getKeyword()))
                        hotCityDiv.addView(createHotCitySubItemView(hotItem), new ViewGroup.LayoutParams(ViewGroup
                                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            ViewUtil.goneView(llHotCityLayout);
            if (hotCityDiv != null) {
                hotCityDiv.removeAllViews();
            }
        }
    }

    public void setListener(SearchHotHistoryListener listener) {
        mListener = listener;
        // Registering a listener immediately triggers a hot-search refresh on it.
        if (listener != null)
            listener.executeHotSearchRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only tvClearHistory registers this widget as its click listener; chips use their own
        // handlers.
        if (v.getId() == R.id.tvClearHistory) {
            if (mListener != null) {
                mListener.onClickClearHistoryView();
            }
        }
    }

    private View createSubItemView(final String data) {
        View view = getItemView(data);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The chip's tag is set to its keyword before the callback is called.
                    v.setTag(data);
                    mListener.onClickHotHistoryItem(data);
                }
            }
        });
        return view;
    }

    private View createHotCitySubItemView(final HotRecommendItem item) {
        View view = getItemView(item.getKeyword());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Without a city id, a hot city behaves like a keyword chip. With one, a Dest
                    // built from the id and the keyword (used for both names, with 0) goes into
                    // the recent-visit list before the destination screen opens.
                    if (TextUtil.isEmpty(item.getCity_id())) {
                        v.setTag(item.getKeyword());
                        mListener.onClickHotHistoryItem(item.getKeyword());
                    } else {
                        LatestVisitDesUtil.saveLatestVisitList(new Dest(item.getCity_id(), item.getKeyword(),
                                item.getKeyword(), 0));
                        QaQyerIntent.startQyerActivity(getActivity(), "qyer://main/type/dest");
                    }
                }
            }
        });
        return view;
    }

    private View getItemView(String data) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView textView = (TextView) view.findViewById(R.id.tvSubItem);
        // Chips are single-line and cut with an ellipsis at the end, so a long keyword keeps the
        // chip one line high.
        textView.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // One fixed label gets qa_green text; every other chip keeps the layout's colour.
        if (TextUtil.isNotEmpty(data) && data.equals("国内酒店特卖")) {
            textView.setTextColor(textView.getResources().getColor(R.color.qa_green));
        }
        textView.setText(data);
        return view;
    }
}
