/*
 * Shows the question-search panel: a row of stored question-history chips and, in the hot area, a
 * fixed "add question" button. History chips pass their keyword to the listener given through
 * setmListener. The clear control hides the row and erases the stored question history. The add
 * button sends users who are not logged in to login first and logged-in users straight to the
 * question composer.
 */
package com.torbelio.android.jinnang.activity.search.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskPublishActivity;
import com.torbelio.android.jinnang.activity.search.SearchHotHistoryListener;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaShareUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;

import java.util.List;

public class AskHistoryAndHotWidget extends ExLayoutWidget implements View.OnClickListener, UmengEvent, QaDimenConstant {

    private LinearLayout llHistoryLayout;
    private LinearLayout llHotLayout;
    private AutoChangeLineViewGroup historyDiv;
    private QaTextView tvClearHistory;

    private SearchHotHistoryListener mListener;

    public void setmListener(SearchHotHistoryListener mListener) {
        this.mListener = mListener;
    }


    public AskHistoryAndHotWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_search_ask, null);

        llHistoryLayout = (LinearLayout) view.findViewById(R.id.llHistoryLayout);
        llHotLayout = (LinearLayout) view.findViewById(R.id.llHotLayout);
        historyDiv = (AutoChangeLineViewGroup) view.findViewById(R.id.historyDiv);
        tvClearHistory = (QaTextView) view.findViewById(R.id.tvClearHistory);
        tvClearHistory.setOnClickListener(this);
        // llHotLayout must already be looked up before this call, because the button row is added
        // into it.
        addPublishView();
        invalidateHistoryItem(QaShareUtil.getGlobalSearchAskHistoryData(getActivity()));

        return view;
    }

    /**
     * Builds a full-width, 53 dp high card row with centered green 14 dp text and an icon on its
     * left. setBounds is required because setCompoundDrawables draws a drawable only within bounds
     * already set on it.
     */
    private void addPublishView() {
        LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(53.0F));
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setBackgroundResource(R.drawable.bg_card_btm_shadow);
        TextView tvReply = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Drawable bookDrawable = getActivity().getResources().getDrawable(R.drawable.ic_add_new_ask);
        bookDrawable.setBounds(0, 0, bookDrawable.getMinimumWidth(), bookDrawable.getMinimumHeight());

        tvReply.setTextColor(getActivity().getResources().getColor(R.color.green_text));
        tvReply.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvReply.setText(getActivity().getResources().getText(R.string.bbs_ask_add_ask));
        tvReply.setCompoundDrawables(bookDrawable, null, null, null);
        tvReply.setCompoundDrawablePadding(DensityUtil.dip2px(10.0F));
        tvReply.setGravity(Gravity.CENTER_VERTICAL);

        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvReply.setLayoutParams(layoutParams1);
        layout.addView(tvReply);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!QaApplication.getUserManager().isLogin()) {
                    // Request codes 8 (login) and 9 (publish) let the hosting activity tell the
                    // two results apart in onActivityResult.
                    LoginActivity.startLoginActivityForResult(getActivity(), 8);
                } else {
                    // Opens the composer with no preset fields and an empty string argument.
                    AskPublishActivity.startActivityForResult(getActivity(), null, null, null, null, "", 9);
                }
            }
        });
        llHotLayout.addView(layout, bottomLayoutParams);
        // The hot area is forced visible because, in this widget, its only content is the add
        // button.
        llHotLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置历史搜索记录数据
     */
    public void invalidateHistoryItem(List<String> list) {
        // A null or empty list hides the history block, and a non-empty list rebuilds it while
        // skipping blank entries, just as in the article panel.
        if (CollectionUtil.isNotEmpty(list)) {
            ViewUtil.showView(llHistoryLayout);
            historyDiv.removeAllViews();
            for (String data : list) {
                if (TextUtil.isNotEmpty(data)) {
                    historyDiv.addView(createHistorySubItemView(data), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } else {
            ViewUtil.goneView(llHistoryLayout);
            // Only the empty branch checks historyDiv for null; the other branch relies on
            // onCreateView having run.
            if (historyDiv != null)
                historyDiv.removeAllViews();
        }
    }

    private View createHistorySubItemView(final String data) {
        View subItemView = getItemView(data);
        subItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the chip ignores taps.
                if (mListener != null) {
                    v.setTag(data);
                    mListener.onClickHotHistoryItem(data);
                }
            }
        });

        return subItemView;

    }


    private View getItemView(String data) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_search_hothistory_grid_subitem, null);
        TextView tvSubItem = (TextView) view.findViewById(R.id.tvSubItem);
        tvSubItem.setPadding(DensityUtil.dip2px(20.0F), DensityUtil.dip2px(5.0F), DensityUtil.dip2px(20.0F), DensityUtil.dip2px(5.0F));
        tvSubItem.setBackgroundResource(R.drawable.shape_bg_round_corner_gray);
        tvSubItem.setSingleLine(true);
        // Unlike the article chips, question chips are capped at 15 ems wide before the end
        // ellipsis applies.
        tvSubItem.setMaxEms(15);
        tvSubItem.setEllipsize(TextUtils.TruncateAt.END);
        tvSubItem.setText(data);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClearHistory:
                ViewUtil.goneView(llHistoryLayout);
                historyDiv.removeAllViews();
                // The stored history is cleared under "SEARCH_ASK_SHARE_DATA", which keeps
                // question history separate from article history.
                QaShareUtil.clearCategorySearchHistoryData(getActivity(), "SEARCH_ASK_SHARE_DATA");
                break;
        }
    }
}
