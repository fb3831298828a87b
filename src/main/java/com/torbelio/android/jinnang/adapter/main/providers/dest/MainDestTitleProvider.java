/*
 * Binds a section title row: it sets the title text, then sets padding that depends on the data's
 * bottom padding and its parent type, then sets the "see more" label from the data's flag.
 */
package com.torbelio.android.jinnang.adapter.main.providers.dest;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.DestTitleEntity;

/**
 * 目的地标题
 */
public class MainDestTitleProvider extends BaseItemProvider<DestTitleEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }


    @Override
    public int layout() {
        return R.layout.item_main_deal_module_title;
    }

    @Override
    public void convert(BaseViewHolder helper, DestTitleEntity data, int position) {
        if (data == null) {
            return;
        }

        // An empty title leaves the text from a previously bound row in a recycled view.
        if (TextUtil.isNotEmpty(data.getTitle())) {
            helper.setText(R.id.title, data.getTitle());
        }

        int bottomPadding = 0;
        // Zero means "use the 15dp default", so a bottom padding of exactly zero cannot be
        // requested.
        if (data.getBottomPadding() == 0) {
            bottomPadding = DensityUtil.dip2px(15.0F);
        } else {
            bottomPadding = data.getBottomPadding();
        }
        // Type 10 matches the view type of the topic ad provider; those titles get 20dp top and
        // 15dp right padding, all others 25dp top and no right padding.
        if (data.getParentIType() == 10) {
            helper.getView(R.id.rlTitle).setPadding(DensityUtil.dip2px(15.0F), DensityUtil.dip2px(20.0F), DensityUtil.dip2px(15.0F), bottomPadding);
        } else {
            helper.getView(R.id.rlTitle).setPadding(DensityUtil.dip2px(15.0F), DensityUtil.dip2px(25.0F), 0, bottomPadding);
        }
        helper.setVisible(R.id.tvSeeMore, data.isShowMore());
    }


}
