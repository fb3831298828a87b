/*
 * Binds a SearchHotelTitle header for view type 3. It sets the title and tip text and pads the
 * root by dip2px(5) above and dip2px(8) below. The title's type switches between showing a
 * clickable action and showing the tip.
 */
package com.torbelio.android.hotel.adapter.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.search.SearchHotelTitle;

public class HotelTitleProvider extends BaseItemProvider<SearchHotelTitle, BaseViewHolder> {

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.qh_view_search_ugc_history_title;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHotelTitle data, int pos) {
        if (data == null) return;
        RelativeLayout rlroot = (RelativeLayout) helper.getView(R.id.rlSearchHistory);
        rlroot.setPadding(0, DensityUtil.dip2px(5), 0, DensityUtil.dip2px(8));
        ((TextView)helper.getView(R.id.tvSearchLabel1)).setText(data.getTitle());
        ((TextView)helper.getView(R.id.tvTip)).setText(data.getTip());
        // Type 0 shows the action and registers its click with the holder; any other value shows
        // the tip instead.
        if (data.getType() == 0) {
            helper.getView(R.id.tvHotAction).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvTip).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.tvHotAction);
        } else {
            // The click listener is removed in this branch because a recycled holder may still
            // carry the one set for a type 0 title.
            helper.getView(R.id.tvHotAction).setVisibility(View.GONE);
            helper.getView(R.id.tvTip).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tvHotAction)).setOnClickListener(null);
        }
    }

}
