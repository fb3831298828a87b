/*
 * Shows one question entry from a POI page, with the POI's Chinese name highlighted in green in
 * the title and the content. The click listener is set once in the constructor and reads mAskItem
 * at tap time. invalidateItemView replaces that item on each bind, so a tap opens
 * AskDetailActivity with the current item's appview URL, and a tap before the first bind does
 * nothing.
 */
package com.torbelio.android.jinnang.adapter.dest.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.utils.QaTextUtil;

public class PoiDetailAskViewHolder extends ExRvViewHolder<ASKItem> {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private Activity mActivity;
    private ASKItem mAskItem;
    private PoiDetail mPoiDetail;

    public PoiDetailAskViewHolder(View itemView, Activity activity, PoiDetail poiDetail) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mActivity = activity;
        this.mPoiDetail = poiDetail;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAskItem != null) {
                    AskDetailActivity.startActivity(mActivity, mAskItem.getAppview_url());
                }
            }
        });
    }

    @Override
    public void invalidateItemView(int position, ASKItem askItem) {
        this.mAskItem = askItem;
        // mPoiDetail must be non-null here because its Chinese name is read on every bind; the
        // colour string is parsed again for each field.
        tvTitle.setText(QaTextUtil.highLight(askItem.getTitle(), mPoiDetail.getChinesename(), Color.parseColor("#11bf79")));
        tvContent.setText(QaTextUtil.highLight(askItem.getContent(), mPoiDetail.getChinesename(), Color.parseColor("#11bf79")));
    }
}
