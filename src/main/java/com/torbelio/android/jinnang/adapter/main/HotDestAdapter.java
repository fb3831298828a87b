/*
 * Shows hot destination countries in a list, one row per item with a cover image and a title.
 */
package com.torbelio.android.jinnang.adapter.main;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DealHotCountry;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotDestAdapter extends BaseRvAdapter<DealHotCountry, BaseViewHolder> {

    public HotDestAdapter() {
        super(R.layout.item_main_deal_hot_dest);
    }

    @Override
    protected void convert(BaseViewHolder tools, DealHotCountry bean) {
        // The cover image is loaded from bean.getImg() through the FrescoImageView, and the title
        // goes into tvCnName.
        FrescoImageView ivCate = tools.getView(R.id.sdvCateCover);
        ivCate.setImageURI(bean.getImg());
        tools.setText(R.id.tvCnName, bean.getTitle());
    }
}
