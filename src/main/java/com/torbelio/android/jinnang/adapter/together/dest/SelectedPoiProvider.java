/*
 * Draws a selected place in the destination list with its name, a description line and a cancel
 * button. The cancel button's clicks are registered with the holder so the owning adapter can
 * react to them. Its view type 7 matches the number BiuTogetherDestinationAdapter returns for
 * selected items.
 */
package com.torbelio.android.jinnang.adapter.together.dest;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;

public class SelectedPoiProvider extends BaseItemProvider<SearchUgcItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, SearchUgcItem iSearchUgcAllType, int position) {
        helper.setText(R.id.tvName, iSearchUgcAllType.getName());
        helper.setText(R.id.tvSecond, iSearchUgcAllType.getDesc());
        helper.addOnClickListener(R.id.tvCancel);
    }

    @Override
    public int viewType() {
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_biu_together_selected_poi;
    }
}
