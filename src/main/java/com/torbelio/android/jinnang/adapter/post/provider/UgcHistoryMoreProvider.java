/*
 * Binds a SearchUgcMore item of view type 3 to the single tvMore label in item_ugc_more_click. The
 * title becomes the label's text and the label is forced visible. Only items of type 1 register
 * the label as a click target. A null item skips binding.
 */
package com.torbelio.android.jinnang.adapter.post.provider;

import android.view.View;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SearchUgcMore;

public class UgcHistoryMoreProvider extends BaseItemProvider<SearchUgcMore, BaseViewHolder> {


    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_ugc_more_click;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchUgcMore item, int position) {
        if (item == null) {
            return;
        }
        ((TextView) helper.getView(R.id.tvMore)).setText(item.getTitle());
        helper.getView(R.id.tvMore).setVisibility(View.VISIBLE);
        // Any other type, such as 0 or 2, gets no click registration in this call.
        if (item.getType() == 1) {
            helper.addOnClickListener(R.id.tvMore);
        }
    }


}
