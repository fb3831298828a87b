/*
 * Supplies view type 7 on the shared frame-layout row. It forwards the theme place data to the
 * topic recommendation widget held by MainDestTopicRecommendHolderRv.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.providers.dest.holder.MainDestTopicRecommendHolderRv;
import com.torbelio.android.jinnang.bean.main.dest.ThemePlaceData;

public class MainDestTopicRecommendProvider extends BaseItemProvider<ThemePlaceData,
        MainDestTopicRecommendHolderRv> {

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainDestTopicRecommendHolderRv helper, ThemePlaceData data, int position) {
        // A holder whose widget field is null is left as inflated. data must be non-null for the
        // call below.
        if (helper.mTopicRecommendWidget != null) {
            helper.mTopicRecommendWidget.invalidate(data.getTheme_place());
        }
    }
}
