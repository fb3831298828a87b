/*
 * Binds view type 7 rows by passing the theme place list to the topic widget held by
 * MainDestTopicRecommendHolderRv, which already sits in the shared frame layout. A null widget
 * field skips the refresh.
 */
package com.torbelio.android.uitest.dest.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.uitest.dest.holder.MainDestTopicRecommendHolderRv;
import com.torbelio.android.uitest.dest.model.ThemePlaceData;

public class MainDestTopicRecommendProvider extends BaseItemProvider<ThemePlaceData, MainDestTopicRecommendHolderRv> {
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
        if (helper.mTopicRecommendWidget != null) {
            helper.mTopicRecommendWidget.invalidate(data.getTheme_place());
        }
    }
}
