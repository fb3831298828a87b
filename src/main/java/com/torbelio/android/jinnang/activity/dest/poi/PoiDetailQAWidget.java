/*
 * Builds the questions block of a POI page entirely in code: a white vertical container, a title
 * row and an inner list holding one inflated row per question. Clicks on the right-hand "more"
 * text in the title row are reported to the widget's listener. The view must be created before
 * invalidate is called, because invalidate writes into the inner list set up there. Each
 * invalidate rebuilds the rows from scratch. A tap on a row opens the question only when it has an
 * app-view url.
 */
package com.torbelio.android.jinnang.activity.dest.poi;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;

import java.util.List;

/**
 * The questions about a POI on its page: a title row with "more" (tvMore, reported to the
 * widget's click listener), then one row per question; a tap on a row opens the question.
 */
public class PoiDetailQAWidget extends ExLayoutWidget implements View.OnClickListener {

    /**
     * Container of the question rows; it is emptied and refilled on each invalidate.
     */
    private LinearLayout mLlAsks;

    public PoiDetailQAWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        int padding = DensityUtil.dip2px(15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setBackgroundColor(activity.getResources().getColor(R.color.white));

        LinearLayout titleRow = new LinearLayout(activity);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setPadding(padding, padding, padding, 0);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText("问答");
        tvTitle.setTextColor(activity.getResources().getColor(R.color.black_trans90));
        // Width 0 with weight 1 lets the title take all spare width, which pushes the "more" text
        // to the right edge.
        titleRow.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvMore = new TextView(activity);
        // The fixed id lets the widget's click listener tell the "more" tap apart from other
        // views.
        tvMore.setId(R.id.tvMore);
        tvMore.setText("更多");
        tvMore.setGravity(Gravity.END);
        tvMore.setTextColor(activity.getResources().getColor(R.color.black_trans60));
        tvMore.setOnClickListener(this);
        titleRow.addView(tvMore);
        root.addView(titleRow);

        mLlAsks = new LinearLayout(activity);
        mLlAsks.setOrientation(LinearLayout.VERTICAL);
        root.addView(mLlAsks);
        return root;
    }

    public void invalidate(List<ASKItem> asks) {
        // Old rows are cleared first, so a null list leaves the block with only its title row.
        mLlAsks.removeAllViews();
        if (asks == null) {
            return;
        }
        for (final ASKItem ask : asks) {
            // Inflating with the parent but without attaching gives the row its layout params;
            // addView below attaches it.
            View row = getActivity().getLayoutInflater().inflate(R.layout.item_poi_detail_ask, mLlAsks, false);
            ((TextView) row.findViewById(R.id.tvTitle)).setText(ask.getTitle());
            ((TextView) row.findViewById(R.id.tvContent)).setText(ask.getContent());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtil.isNotEmpty(ask.getAppview_url())) {
                        AskDetailActivity.startActivity(getActivity(), ask.getAppview_url());
                    }
                }
            });
            mLlAsks.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }
}
