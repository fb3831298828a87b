package com.torbelio.android.jinnang.adapter.search.result;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * Shows a post group's name, count and up to three cover images.
 */
public class CityBiuGroupItemAdapter extends BaseRvAdapter<CityHomeBean.CityPostGroup, BaseViewHolder> {
    public CityBiuGroupItemAdapter() {
        super(R.layout.item_city_biu_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityHomeBean.CityPostGroup item) {
        helper.setText(R.id.tvGroup, item.getName());
        helper.setText(R.id.tvNum, item.getNumber() + "条精选分享");
        // Only the first three covers are drawn; extra entries are ignored, and with fewer than
        // three the remaining image views keep whatever they showed before.
        if (CollectionUtil.isNotEmpty(item.getCover_list())) {
            for (int i = 0; i < item.getCover_list().size(); i++) {
                switch (i) {
                    case 0:
                        ((FrescoImageView) helper.getView(R.id.frvPic1)).setImageURI(item.getCover_list().get(i));
                        break;
                    case 1:
                        ((FrescoImageView) helper.getView(R.id.frvPic2)).setImageURI(item.getCover_list().get(i));
                        break;
                    case 2:
                        ((FrescoImageView) helper.getView(R.id.frvPic3)).setImageURI(item.getCover_list().get(i));
                        break;
                }
            }
        }
    }
}
