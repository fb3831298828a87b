/*
 * Binds each hotel entry to a row of the hotel search item layout, setting the title, the cover
 * image and a description that appears only when the entry has hotel text.
 */
package com.torbelio.android.jinnang.adapter.post.detail;

import android.text.TextUtils;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.HotelListDes;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class UgcHotelSearchListAdapter extends BaseRvAdapter<HotelListDes, BaseViewHolder>{

    public UgcHotelSearchListAdapter() {
        super(R.layout.view_ugc_detal_hotel_search_item);
    }

    @Override
    public void setData(List<HotelListDes> data) {
        // Only delegates to the base adapter, so lists are handled exactly as BaseRvAdapter
        // handles them.
        super.setData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelListDes item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // Rows are recycled, so the description is hidden explicitly for empty or null hotel text;
        // without this a row could keep the text of an earlier entry.
        if (TextUtils.isEmpty(item.getHotels())){
            helper.setVisible(R.id.tvDes, false);
        }else {
            helper.setVisible(R.id.tvDes, true);
            helper.setText(R.id.tvDes, item.getHotels());
        }
        ((FrescoImageView)helper.getView(R.id.fivPic)).setImageURI(item.getCover());
    }



}
