/*
 * Binds the row showing the place the user picked: its name, its description and a cancel button.
 */
package com.torbelio.android.jinnang.adapter.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.TogetherHotPlaceSelected;

public class TogetherHotDesSelectedProvider extends BaseItemProvider<TogetherHotPlaceSelected,
        BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, TogetherHotPlaceSelected item, int position) {
        // Name and description both come from getSelectedItem, which must not be null when the row
        // is bound.
        helper.setText(R.id.tvName, item.getSelectedItem().getName());
        helper.setText(R.id.tvSecond, item.getSelectedItem().getDesc());
        // Registers the cancel button for the adapter's child click handling, so the owning screen
        // can react to it.
        helper.addOnClickListener(R.id.tvCancel);

    }

    @Override
    public int viewType() {
        return IHotPlaceAdapterType.TYPE_SELECTED_ITEM;
    }

    @Override
    public int layout() {
        return R.layout.item_biu_together_selected_poi;
    }
}
