/*
 * Binds a section title row: it hides the see-more view, sets the title text and applies padding
 * from the entity on every side except the right, which is fixed at 15dp.
 */
package com.torbelio.android.jinnang.adapter.main.providers.hotel;

import android.view.View;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;

public class MainHotelItemTitleProvider extends BaseItemProvider<CommonTitleEntity, BaseViewHolder> {

    /**
     * Defaults to type 11; the int constructor lets the same title layout be registered under a
     * different view type.
     */
    private int mItemType=11;

    public MainHotelItemTitleProvider(int viewType){
        mItemType=viewType;
    }

    public MainHotelItemTitleProvider(){
    }

    @Override
    public int viewType() {
        return mItemType;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_module_title;
    }

    @Override
    public void convert(BaseViewHolder helper, CommonTitleEntity data, int position) {
        helper.getView(R.id.tvSeeMore).setVisibility(View.GONE);
        helper.setText(R.id.title, data.getTitle());
        helper.getView(R.id.title).setPadding(
                data.getLeftPadding(),
                data.getTopPadding(),
                DensityUtil.dip2px(15),
                data.getBottomPadding());
    }
}
