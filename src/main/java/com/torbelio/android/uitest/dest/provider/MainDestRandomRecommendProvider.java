/*
 * Binds view type 2 rows by passing the random recommendation's list to the widget held by
 * MainDestRandomRecommendHolderRv, inside the shared frame layout.
 */
package com.torbelio.android.uitest.dest.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.uitest.dest.holder.MainDestRandomRecommendHolderRv;
import com.torbelio.android.uitest.dest.model.RandomRecommendData;

public class MainDestRandomRecommendProvider extends BaseItemProvider<RandomRecommendData, MainDestRandomRecommendHolderRv> {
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
        if (helper.mRandomRecommendWidget != null) {
            // getRandom() is dereferenced without a check, so each RandomRecommendData bound here
            // must carry a non-null random.
            helper.mRandomRecommendWidget.invalidate(data.getRandom().getList());
        }
    }
}
