/*
 * Draws a plain divider row whose height and colour come from a CommonDividerEntity, with a
 * fallback when either is unset; the constructor fixes the view type.
 */
package com.torbelio.android.hotel.adapter.provider.common;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.common.CommonDividerEntity;

public class CommonDividerProvider extends BaseItemProvider<CommonDividerEntity, BaseViewHolder> {

    private int mItemType;

    public CommonDividerProvider(int itemType) {
        this.mItemType = itemType;
    }

    @Override
    public int viewType() {
        return mItemType;
    }

    @Override
    public int layout() {
        return R.layout.item_common_divider;
    }

    @Override
    public void convert(BaseViewHolder holder, CommonDividerEntity item, int position) {
        // A positive height is applied as pixels, so 3 gives a 3-pixel divider; zero or a negative
        // value falls back to 6dp converted to pixels.
        if (item.getHeight() > 0) {
            holder.getView(R.id.divider).getLayoutParams().height = item.getHeight();
        } else {
            holder.getView(R.id.divider).getLayoutParams().height = DensityUtil.dip2px(6f);
        }

        // The colour is a resource id passed to setBackgroundResource; 0 means unset and falls
        // back to qa_f5f5f5.
        if (item.getColor() != 0) {
            holder.getView(R.id.divider).setBackgroundResource(item.getColor());
        } else {
            holder.getView(R.id.divider).setBackgroundResource(R.color.qa_f5f5f5);
        }
    }
}
