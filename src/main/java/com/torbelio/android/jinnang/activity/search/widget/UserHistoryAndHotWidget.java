/*
 * Shows the stored search history as a grid of fixed-width text items, with a control that clears
 * it, for either user search or UGC search as chosen by the constructor's type. onCreateView
 * inflates the layout, computes the item width and loads the history stored for that type.
 * invalidateHistoryItem can be called again later to rebuild the grid. Tapping an item passes its
 * text to the listener set through setmListener.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.SearchHotHistoryListener;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.List;

public class UserHistoryAndHotWidget extends ExLayoutWidget {
    /**
     * Values for type. With any other value, no stored history is loaded and clearing removes only
     * the views.
     */
    public static final int SEARCH_USER = 1;
    public static final int SEARCH_UGC = 2;

    private QaTextView tvClearHistory;
    private AutoChangeLineViewGroup historyDiv;
    private RelativeLayout rlSearchLayout;
    private SearchHotHistoryListener subItemListener;
    private int type;
    /**
     * Width in pixels given to every history item; it is computed in onCreateView before the first
     * call to invalidateHistoryItem.
     */
    private int mItemWidth;

    public void setmListener(SearchHotHistoryListener subItemListener) {
        this.subItemListener = subItemListener;
    }

    /**
     * @param type 1：用户搜索 2：UGC搜索
     */
    public UserHistoryAndHotWidget(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {

        View searchNoResultView = activity.getLayoutInflater().inflate(R.layout.view_search_user, null);
        rlSearchLayout = searchNoResultView.findViewById(R.id.rlSearchLayout);
        historyDiv = searchNoResultView.findViewById(R.id.historyDiv);
        tvClearHistory = searchNoResultView.findViewById(R.id.tvClearHistory);

        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides and empties the grid, then deletes the stored list for this type so it
                // does not come back the next time onCreateView runs.
                ViewUtil.goneView(rlSearchLayout);
                historyDiv.removeAllViews();
                if (type == SEARCH_USER) {
                    QaShareUtil.clearSearchUserHistoryData(getActivity());
                } else if (type == SEARCH_UGC) {
                    QaShareUtil.clearSearchUgcHistoryData(getActivity());
                }
            }
        });

        // Screen width minus two 10dp margins and two 14dp paddings, split into thirds. If dip2px
        // gives 30 and 42 on a 1080px screen, (1080 - 60 - 84) / 3 = 312px; integer division drops
        // any remainder.
        mItemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10) * 2 - DensityUtil.dip2px(14) * 2) / 3;

        if (type == SEARCH_USER) {
            invalidateHistoryItem(QaShareUtil.getSearchUserHistoryData(getActivity()));
        } else if (type == SEARCH_UGC) {
            invalidateHistoryItem(QaShareUtil.getSearchUgcHistoryData(getActivity()));
        }


        return searchNoResultView;
    }

    public void invalidateHistoryItem(List<String> data) {
        // A non-empty list rebuilds the grid from scratch. Blank entries are skipped, so a list of
        // only blanks shows the section with no items in it.
        if (CollectionUtil.isNotEmpty(data)) {
            ViewUtil.showView(rlSearchLayout);
            historyDiv.removeAllViews();
            for (final String s : data) {
                if (TextUtil.isNotEmpty(s)) {
                    // Each item gets the fixed third-of-width size and wraps its height to the
                    // text.
                    historyDiv.addView(createSubItemView(s),
                            new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            ViewUtil.goneView(rlSearchLayout);
            if (historyDiv != null) {
                historyDiv.removeAllViews();
            }
        }
    }

    private View createSubItemView(final String data) {
        View subItemView = getItemView(data);
        subItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored; the text is stored as the view's
                // tag and read back for the callback.
                if (subItemListener != null) {
                    v.setTag(data);
                    subItemListener.onClickHotHistoryItem((String) v.getTag());
                }
            }
        });
        return subItemView;
    }

    private View getItemView(String data) {
        View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView tvSubItem = itemView.findViewById(R.id.tvSubItem);
        // Single-line text stops a long query from wrapping inside its fixed-width cell.
        tvSubItem.setSingleLine(true);
        tvSubItem.setText(data);
        return itemView;
    }

}
