/*
 * Draws a fixed row for SearchUgcLocation items of view type 6 in the item_search_ugc_poi layout.
 * That layout is shared with topic results. Instead of showing data from the item, convert blanks
 * both texts and gives them fixed heights and backgrounds. It also swaps the type icon, so nothing
 * from the item itself is displayed. A null item returns early and leaves the recycled view as it
 * was.
 */
package com.torbelio.android.jinnang.adapter.post.provider;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SearchUgcLocation;

public class UgcGetLocationProvider extends BaseItemProvider<SearchUgcLocation, BaseViewHolder> {


    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_search_ugc_poi;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchUgcLocation item, int position) {
        if (item == null) {
            return;
        }
        ((TextView) helper.getView(R.id.tvName)).setText("");
        ((TextView) helper.getView(R.id.tvSecond)).setText("");
        ((TextView) helper.getView(R.id.tvName)).setHeight(DensityUtil.dip2px(15));
        ((TextView) helper.getView(R.id.tvSecond)).setHeight(DensityUtil.dip2px(10));
        ((TextView) helper.getView(R.id.tvName)).setBackgroundResource(R.drawable.bg_open_location);
        ((ImageView) helper.getView(R.id.ivType)).setImageResource(R.drawable.ic_set_prmision);
        ((TextView) helper.getView(R.id.tvSecond)).setBackgroundResource(R.drawable.bg_set_permision);
    }


}
