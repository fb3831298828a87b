/*
 * Binds a city post group card: the group name, a count line made from getNumber() followed by a
 * fixed Chinese suffix, and up to three cover images from the item's cover list, one per fixed
 * image view.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityBiuGroupItemAdapter extends BaseRvAdapter<CityHomeBean.CityPostGroup, BaseViewHolder> {
    public CityBiuGroupItemAdapter() {
        super(R.layout.item_city_biu_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityHomeBean.CityPostGroup item) {
        helper.setText(R.id.tvGroup, item.getName());
        // Plain string concatenation, so a number of 8 renders as 8 directly followed by the
        // suffix.
        helper.setText(R.id.tvNum, item.getNumber() + "条精选分享");
        // Only the first three covers are drawn; extra entries are ignored, and with fewer than
        // three the remaining image views are cleared.
        for (int i = 0; i < 3; i++) {
            // isNotEmpty runs first, so size() is only read once that check passes. For example,
            // with five covers, indices 0 to 2 take entries 0 to 2; with two covers, index 2 fails
            // the size test and frvPic3 gets null.
            boolean hasCover = CollectionUtil.isNotEmpty(item.getCover_list()) && i < item.getCover_list().size();
            switch (i) {
                case 0:
                    ((FrescoImageView) helper.getView(R.id.frvPic1)).setImageURI(hasCover ? item.getCover_list().get(i) : null);
                    break;
                case 1:
                    ((FrescoImageView) helper.getView(R.id.frvPic2)).setImageURI(hasCover ? item.getCover_list().get(i) : null);
                    break;
                case 2:
                    ((FrescoImageView) helper.getView(R.id.frvPic3)).setImageURI(hasCover ? item.getCover_list().get(i) : null);
                    break;
            }
        }
    }
}
