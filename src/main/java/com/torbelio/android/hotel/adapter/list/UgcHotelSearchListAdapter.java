/*
 * Binds hotel list entries into single-layout rows that show a title, an optional hotel line and a
 * cover image loaded through Fresco by URI.
 */
package com.torbelio.android.hotel.adapter.list;

import android.text.TextUtils;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.selection.HotelListDes;

import java.util.List;

public class UgcHotelSearchListAdapter extends BaseRvAdapter<HotelListDes, BaseViewHolder> {
    public UgcHotelSearchListAdapter() {
        super(R.layout.qh_view_ugc_detal_hotel_search_item);
    }

    @Override
    public void setData(List<HotelListDes> data) {
        super.setData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelListDes item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // Both branches set visibility because holders are reused; showing tvDes explicitly undoes
        // a hide left by an earlier row.
        if(TextUtils.isEmpty(item.getHotels())){
            helper.setVisible(R.id.tvDes,false);
        }else{
            helper.setVisible(R.id.tvDes,true);
            helper.setText(R.id.tvDes, item.getHotels());
        }
        FrescoImage fivPic = helper.getView(R.id.fivPic);
        fivPic.setImageURI(item.getCover());
    }
}
