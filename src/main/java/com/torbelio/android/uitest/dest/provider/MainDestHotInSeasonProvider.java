/*
 * Binds view type 6 rows by handing the month list to the widget held in
 * MainDestHotInSeasonHolderRv inside the shared frame layout. The holder has already placed the
 * widget's view, so binding only refreshes its data, and a null widget field skips that refresh.
 */
package com.torbelio.android.uitest.dest.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.uitest.dest.holder.MainDestHotInSeasonHolderRv;
import com.torbelio.android.uitest.dest.model.HotInSeasonData;

public class MainDestHotInSeasonProvider extends BaseItemProvider<HotInSeasonData, MainDestHotInSeasonHolderRv> {
    @Override
    public int viewType() {
        return 6;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_frame_layout;
    }

    @Override
    public void convert(MainDestHotInSeasonHolderRv helper, HotInSeasonData data, int position) {
        if (helper.mHotInSeasonWidget != null) {
            helper.mHotInSeasonWidget.invalidate(data.getMonth());
        }
    }
}
