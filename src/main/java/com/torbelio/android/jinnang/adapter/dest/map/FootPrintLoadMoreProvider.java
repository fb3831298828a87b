/*
 * Binds the load-more row of the footprint list under view type 3. It only registers its title
 * container for the adapter's child click callback, so a tap is handled by whatever listens to
 * child clicks on the adapter.
 */
package com.torbelio.android.jinnang.adapter.dest.map;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.FootprintLoadMore;

public class FootPrintLoadMoreProvider extends BaseItemProvider<FootprintLoadMore, BaseViewHolder> {

    private Activity mActivity;

    public FootPrintLoadMoreProvider(Activity activity) {
        mActivity = activity;
    }


    @Override
    public void convert(BaseViewHolder helper, FootprintLoadMore item, int position) {
        helper.addOnClickListener(R.id.rlTitleDiv);
    }

    @Override
    public int viewType() {
        // FootPrintRvAdapter also matches this value to give the row full span.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_map_footprint_loadmore;
    }
}
