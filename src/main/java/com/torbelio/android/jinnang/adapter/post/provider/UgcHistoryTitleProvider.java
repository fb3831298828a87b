/*
 * Binds a section header for SearchUgcTitle items of view type 0 using
 * view_search_ugc_history_title. The title and tip texts are always set. The item's type then
 * picks which view shows. Type 0 shows tvHotAction, whose click only shows a fixed toast, and
 * hides the tip. Every other type shows the tip, hides the action and clears its listener.
 */
package com.torbelio.android.jinnang.adapter.post.provider;

import android.view.View;
import android.widget.TextView;

import com.rentalor.util.ToastUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SearchUgcTitle;

public class UgcHistoryTitleProvider extends BaseItemProvider<SearchUgcTitle, BaseViewHolder> {


    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.view_search_ugc_history_title;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchUgcTitle item, int position) {
        if (item == null) {
            return;
        }
        ((TextView) helper.getView(R.id.tvSearchLabel1)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tvTip)).setText(item.getTip());
        if (item.getType() == 0) {
            helper.getView(R.id.tvHotAction).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvTip).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tvHotAction)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("删除");
                }
            });
        } else {
            // Both visibilities and the listener are set in this branch as well, so a holder last
            // bound to a type 0 header loses its action view and its click handler.
            helper.getView(R.id.tvHotAction).setVisibility(View.GONE);
            helper.getView(R.id.tvTip).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tvHotAction)).setOnClickListener(null);

        }
    }


}
