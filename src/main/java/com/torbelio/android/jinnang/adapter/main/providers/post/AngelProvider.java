/*
 * Binds one AngelDetail record into a row of a multi-type list, which hides the row when the
 * record is null. It fills the count, title and tip texts and styles the action button from the
 * record's mark state and user count. It also wires two areas of the row to open the record's
 * intro and H5 URLs. Clicks on the action button are left to the owning adapter through the
 * holder.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.config.AngelDetail;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

public class AngelProvider extends BaseItemProvider<AngelDetail, BaseViewHolder> {

    /**
     * Used only as the launch context for URL clicks; styling reads the inherited mContext
     * instead.
     */
    Activity mActivity;

    public AngelProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, AngelDetail data, int position) {
        // A null record collapses the row and returns before any listener is attached.
        if (data == null) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        // Reset explicitly because a recycled row may still be gone from an earlier null bind.
        helper.itemView.setVisibility(View.VISIBLE);
        refreshView(helper, data);
        // Registered through the holder, so the adapter's child-click listener handles this
        // button, not this provider.
        helper.addOnClickListener(R.id.tvGo);
        // Each bind replaces the listener, so the lambda always captures the record currently
        // shown.
        helper.getView(R.id.tvQa).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ActivityUrlUtil2.startActivityByHttpUrl(mActivity, data.getUrl_intro());
        });
        helper.getView(R.id.rlShare).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ActivityUrlUtil2.startActivityByHttpUrl(mActivity, data.getUrl_h5());
        });

    }


    private void refreshView(BaseViewHolder helper, AngelDetail data) {
        helper.setText(R.id.tvNum, data.getTotal());
        helper.setText(R.id.tvTitle, data.getTitle());
        helper.setText(R.id.tvTips, data.getTip());
        TextView textView = helper.getView(R.id.tvGo);
        if (data.isHasmark()) {
            textView.setBackground(mContext.getDrawable(R.drawable.shape_bg_rectangle_corner_red_ff5d72));
            textView.setTextColor(Color.parseColor("#FF5D72"));
            // Ten or more users switches to the share label, e.g. 10 shows share while 9 still
            // asks for speed-up help.
            if (data.getUser_total() >= 10) {
                textView.setText("分享活动");
            } else {
                textView.setText("加速助力");
            }

        } else {
            textView.setBackground(mContext.getDrawable(R.drawable.shape_bg_rectangle_gradient_corner_red));
            textView.setTextColor(mContext.getResources().getColor(R.color.white_normal));
            textView.setText("打卡助力");
        }

    }

    @Override
    public int viewType() {
        // Must differ from the view types of every other provider registered in the same adapter.
        return 40;
    }

    @Override
    public int layout() {
        return R.layout.item_angel_action;
    }
}
