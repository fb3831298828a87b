/*
 * Binds a gate entry as an icon cell: its picture URL goes into the image view and its title into
 * the label. The provider is registered as view type 44 with the item_main_icon_list layout.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.MainPostGateItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainPostIconListProvider extends BaseItemProvider<MainPostGateItem.GateItem, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, MainPostGateItem.GateItem item, int position) {
        FrescoImageView fivPic = helper.getView(R.id.aivIcon);
        fivPic.setImageURI(item.getPic());
        helper.setText(R.id.tvIcon, item.getTitle());
    }

    @Override
    public int layout() {
        return R.layout.item_main_icon_list;
    }

    @Override
    public int viewType() {
        return 44;
    }


}
