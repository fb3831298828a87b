/*
 * Binds the "see more" row of combined search results. Every item gets its content text. Only
 * items of type search_dest are restyled, with dark text, a right arrow, a full-width left-aligned
 * layout, padding and a bottom-line toggle.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchMore;

public class SearchSeeMoreProvider extends BaseItemProvider<SearchMore, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, SearchMore data, int position) {
        TextView tvSeeAll = helper.getView(R.id.tvSeeAll);
        tvSeeAll.setText(data.getContent());
        // The type is compared as a string, and any other value leaves the row's styling untouched
        // by this method.
        if (TextUtil.isEquals("search_dest", data.getType())) {
            tvSeeAll.setTextColor(tvSeeAll.getResources().getColor(R.color.black_trans90));
            tvSeeAll.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_arrow_black_right, 0);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvSeeAll.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            tvSeeAll.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // Adds 10dp of padding on each side, converted to pixels for the current screen
            // density.
            tvSeeAll.setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10));

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) helper.getView(R.id.vLine).getLayoutParams();
            // The divider under the row is shown or hidden according to the item's
            // isShowBottomLine flag.
            helper.setGone(R.id.vLine, data.isShowBottomLine());

        }
    }

    @Override
    public int layout() {
        return R.layout.item_searchall_base_more;
    }

    @Override
    public int viewType() {
        // Type key 9 ties SearchMore items to this provider and its layout.
        return 9;
    }
}
