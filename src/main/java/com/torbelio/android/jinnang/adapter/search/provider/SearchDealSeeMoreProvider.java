/*
 * Binds a SearchMore item into a see-all row whose text comes from the item and whose color and
 * arrow are set in code.
 */
package com.torbelio.android.jinnang.adapter.search.provider;

import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchMore;

public class SearchDealSeeMoreProvider extends BaseItemProvider<SearchMore, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.item_searchall_base_more;
    }

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchMore item, int position) {
        TextView textView = holder.getView(R.id.tvSeeAll);
        textView.setText(item.getContent());
        // Color and arrow are reapplied on every bind. In setCompoundDrawablesWithIntrinsicBounds
        // a 0 means no drawable on that side, so only the right side gets the arrow.
        textView.setTextColor(textView.getResources().getColor(R.color.black_trans90));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_black_right, 0);
    }
}
