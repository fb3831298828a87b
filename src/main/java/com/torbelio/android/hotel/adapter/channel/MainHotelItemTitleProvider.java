/*
 * Binds a section title row: it hides the see-more view, sets the title text, and applies the
 * entity's left, top and bottom padding with a fixed right padding of 17 dp. The view type is 11
 * unless the constructor is given another, so the same layout can serve under different type
 * numbers.
 */
package com.torbelio.android.hotel.adapter.channel;

import android.view.View;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.common.CommonTitleEntity;

public class MainHotelItemTitleProvider extends BaseItemProvider<CommonTitleEntity, BaseViewHolder> {


    /**
     * Returned by viewType, so it must differ from every other provider's type registered in the
     * same adapter.
     */
    private int mItemType = 11;


    public MainHotelItemTitleProvider(){

    }

    public MainHotelItemTitleProvider(int itemType){
        this.mItemType =  itemType;
    }

    @Override
    public int viewType() {
        return mItemType;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_main_deal_module_title;
    }

    @Override
    public void convert(BaseViewHolder helper, CommonTitleEntity data, int position) {
        View seeMoreView = helper.getView(R.id.tvSeeMore) ;
        seeMoreView.setVisibility(View.GONE);
        helper.setText(R.id.title, data.getTitle());

        helper.getView(R.id.title).setPadding(data.getLeftPadding(),data.getTopPadding(),DensityUtil.dip2px(17), data.getBottomPadding());

    }


}
