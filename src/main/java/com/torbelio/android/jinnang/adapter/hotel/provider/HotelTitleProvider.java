/*
 * Fills a section header for the hotel search list with the title and tip text, fixed vertical
 * padding, and a switch on the item's type. Type 0 shows a clickable action view and hides the
 * tip; any other type hides the action and shows the tip. It registers view type 3 with the search
 * history title layout.
 */
package com.torbelio.android.jinnang.adapter.hotel.provider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.SearchHotelTitle;

public class HotelTitleProvider extends BaseItemProvider<SearchHotelTitle, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, SearchHotelTitle data, int position) {
        if (null == data) {
            return;
        }
        RelativeLayout rlSearchHistory = (RelativeLayout) helper.getView(R.id.rlSearchHistory);
        // Sets 5 dp top and 8 dp bottom padding, converted to pixels, with zero left and right
        // padding replacing whatever the layout declared.
        rlSearchHistory.setPadding(0, DensityUtil.dip2px(5), 0, DensityUtil.dip2px(8));
        TextView mTvSearchLabel1 = helper.getView(R.id.tvSearchLabel1);
        mTvSearchLabel1.setText(data.getTitle());
        TextView mTvTip = helper.getView(R.id.tvTip);
        mTvTip.setText(data.getTip());
        if (data.getType() == 0) {//热门酒店,无标题tip
            helper.getView(R.id.tvHotAction).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvTip).setVisibility(View.GONE);
            // Only type 0 headers register the action view for click handling.
            helper.addOnClickListener(R.id.tvHotAction);
        } else {
            helper.getView(R.id.tvHotAction).setVisibility(View.GONE);
            helper.getView(R.id.tvTip).setVisibility(View.VISIBLE);
            TextView mTvHotAction = helper.getView(R.id.tvHotAction);
            // Clearing the listener stops a recycled view that was last bound as type 0 from still
            // reacting to taps on the now hidden action.
            mTvHotAction.setOnClickListener(null);
        }
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.view_search_ugc_history_title;
    }
}
