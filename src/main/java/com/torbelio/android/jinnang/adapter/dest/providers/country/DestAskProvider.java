/*
 * Turns a destination's question list into one block of a list item. convert empties the item's
 * frame, builds a vertical column and adds one row per question from createAskRow, which inflates,
 * fills and wires each row. The Activity given to the constructor is used for inflation, for the
 * new layouts and for opening AskDetailActivity.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.country;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.dest.country.DestAskListData;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * The questions about a destination (city or country page): one row per question, as in the
 * question lists; a tap opens the question.
 */
public class DestAskProvider extends BaseItemProvider<DestAskListData, BaseViewHolder> {

    private final Activity mActivity;

    public DestAskProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 27;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, DestAskListData data, int position) {
        FrameLayout container = (FrameLayout) helper.getView(R.id.flContainer);
        // The holder may be bound again, so the old rows are dropped first; without this, each
        // bind would stack a new column onto the previous one.
        container.removeAllViews();
        // If any level of the nested list is null, the item is left empty rather than failing. An
        // empty list still gets past this check and produces an empty column.
        if (data == null || data.getAsk_list() == null || data.getAsk_list().getList() == null) {
            return;
        }
        LinearLayout rows = new LinearLayout(mActivity);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (ASKItem item : data.getAsk_list().getList()) {
            rows.addView(createAskRow(rows, item));
        }
        container.addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates against the column so the row gets its layout params, but does not attach it; the
     * caller adds the row. Add time is read as seconds and scaled to milliseconds, and becomes 0
     * when it fails to parse: "1500000000" becomes 1500000000000 ms before formatting.
     */
    private View createAskRow(ViewGroup parent, final ASKItem item) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_photo_ask, parent, false);
        ((TextView) view.findViewById(R.id.tv_article_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_article_content)).setText(item.getContent());
        ((FrescoImageView) view.findViewById(R.id.aiv_user_photo)).setImageURI(item.getAvatar());
        ((TextView) view.findViewById(R.id.tv_user_name)).setText(item.getAuthorStr());
        ((TextView) view.findViewById(R.id.tv_reply)).setText(String.valueOf(item.getAnswer_num()));
        // add time is in seconds
        long time = NumberUtil.parseLong(item.getAdd_timeStr(), 0L) * 1000L;
        ((TextView) view.findViewById(R.id.tv_publish_time)).setText(QaTimeUtil.getCommonTimeFormatText(time));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a view URL stay tappable but do nothing.
                if (TextUtil.isNotEmpty(item.getAppview_url())) {
                    AskDetailActivity.startActivity(mActivity, item.getAppview_url());
                }
            }
        });
        return view;
    }
}
