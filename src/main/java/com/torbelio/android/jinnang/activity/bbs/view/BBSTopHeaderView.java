/*
 * Builds a forum's pinned-thread rows from a list and can be called again with new data.
 * invalidDate clears the old rows, then inflates one row per item and sets its title. It stores
 * the view url as the row's tag and sends taps to the widget click listener, which gets the
 * clicked row and so its tag.
 */
package com.torbelio.android.jinnang.activity.bbs.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.ForumThreadTopItem;

import java.util.List;

/**
 * The pinned threads above a forum's list: one row per thread, each row tagged with its view url
 * and handed to the widget click listener when tapped. Hidden when there is none.
 */
public class BBSTopHeaderView extends ExLayoutWidget {

    private LinearLayout mLlContent;

    public BBSTopHeaderView(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = activity.getLayoutInflater().inflate(R.layout.view_bbs_top_header, null);
        mLlContent = view.findViewById(R.id.llcontent);
        return view;
    }

    public void invalidDate(List<ForumThreadTopItem> topList) {
        // Old rows are removed first so repeated calls do not stack rows.
        mLlContent.removeAllViews();
        if (CollectionUtil.isEmpty(topList)) {
            mLlContent.setVisibility(View.GONE);
            return;
        }
        mLlContent.setVisibility(View.VISIBLE);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        for (ForumThreadTopItem item : topList) {
            // Null entries are skipped, so a list holding only nulls leaves the container visible
            // but empty.
            if (item == null) {
                continue;
            }
            // Inflating against mLlContent without attaching gives the row its layout params
            // before addView.
            View row = inflater.inflate(R.layout.item_bbs_top_header, mLlContent, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(item.getTitle());
            row.setTag(item.getView_url());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackWidgetViewClickListener(v);
                }
            });
            mLlContent.addView(row);
        }
    }
}
