/*
 * Supplies view type 6 on a frame-layout row and refreshes the holder's hot-in-season widget with
 * the month from the data. MainDestHotInSeasonHolderRv has already put the widget into the row, so
 * convert only passes the month on.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.providers.dest.holder.MainDestHotInSeasonHolderRv;
import com.torbelio.android.jinnang.bean.main.dest.HotInSeasonData;

public class MainDestHotInSeasonProvider extends BaseItemProvider<HotInSeasonData,
        MainDestHotInSeasonHolderRv> {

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
        // A holder whose widget field is null is skipped. The data itself is not null-checked.
        if (helper.mHotInSeasonWidget != null) {
            helper.mHotInSeasonWidget.invalidate(data.getMonth());
        }
    }
}
