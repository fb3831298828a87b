/*
 * Binds the entries of one theme, place or month group to a single-layout RecyclerView, where each
 * row shows a cover image from the photo URL and the title in the name text view.
 */
package com.torbelio.android.jinnang.adapter.dest;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotInSearchRvSubItemAdapter extends BaseRvAdapter<MainDest.ThemePlaceOrMonthBean.ListBeanX, BaseViewHolder> {
    public HotInSearchRvSubItemAdapter() {
        super(R.layout.item_main_dest_month);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDest.ThemePlaceOrMonthBean.ListBeanX item) {
        FrescoImageView sdvCateCover = helper.getView(R.id.sdvCateCover);
        sdvCateCover.setImageURI(item.getPhoto());
        helper.setText(R.id.tvCnName, item.getTitle());
    }
}
