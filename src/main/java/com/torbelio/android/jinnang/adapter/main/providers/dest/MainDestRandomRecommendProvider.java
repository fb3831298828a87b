/*
 * Supplies view type 2 on the shared frame-layout row. It forwards the random recommendation list
 * to the widget that MainDestRandomRecommendHolderRv placed into the row's container.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.providers.dest.holder.MainDestRandomRecommendHolderRv;
import com.torbelio.android.jinnang.bean.main.dest.RandomRecommendData;

public class MainDestRandomRecommendProvider extends BaseItemProvider<RandomRecommendData,
        MainDestRandomRecommendHolderRv> {

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainDestRandomRecommendHolderRv helper, RandomRecommendData data, int position) {
        // Only the widget is null-checked. data and data.getRandom() are dereferenced as they are,
        // so both must be non-null.
        if (helper.mRandomRecommendWidget != null) {
            helper.mRandomRecommendWidget.invalidate(data.getRandom().getList());
        }
    }
}
