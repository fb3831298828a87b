/*
 * Binds view type 1 section headers: sets the title text and pads the header 15 dp on the left and
 * 25 dp on top.
 */
package com.torbelio.android.uitest.dest.provider;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.DestTitleEntity;

public class MainDestTitleProvider extends BaseItemProvider<DestTitleEntity, BaseViewHolder> {



    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_module_title;
    }

    @Override
    public void convert(final BaseViewHolder helper, DestTitleEntity data, int position) {
        helper.setText(R.id.title, data.getTitle());
        // A bottom padding of 0 means unset and falls back to 15 dp. Any other value goes straight
        // to setPadding as pixels, without dp conversion, and the right padding is always 0.
        int bottomPadding = data.getBottomPadding() == 0 ? DensityUtil.dip2px(15) : data.getBottomPadding();
        helper.getView(R.id.rlTitle).setPadding(DensityUtil.dip2px(15), DensityUtil.dip2px(25),
                0, bottomPadding);
    }
}
