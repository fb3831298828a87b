/*
 * A footer bar whose single button opens SecKillJoinSucActivity for the seckill id most recently
 * passed to invalidateViews; the id stays empty until then.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;

public class SecKillRankFooterWidget extends ExLayoutWidget {

    private String mId = "";

    public SecKillRankFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_seckill_rank_footer, null);
        initContentViews(contentView);
        return contentView;
    }

    private void initContentViews(View convertView) {
        TextView tvCheerForMe = (TextView) convertView.findViewById(R.id.tvCheerForMe);
        tvCheerForMe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is reported to the tracing agent before navigating.
                NBSEventTrace.onClickEvent(v);
                SecKillJoinSucActivity.startActivity(getActivity(), mId);
            }
        });
    }

    /**
     * 更新UI，暂时不需要UI刷新
     */
    protected void invalidateViews(String id) {
        // Only stores the id for the click handler; no view changes.
        mId = id;
    }
}
