/*
 * Binds a divider row by sizing the divider view's height and setting its background from the
 * item. Either value falls back to a default when the item leaves it at zero. The view type comes
 * from the constructor, so one class can serve several divider types.
 */
package com.torbelio.android.jinnang.adapter.dest.providers;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.CommonDividerEntity;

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
    public void convert(BaseViewHolder helper, CommonDividerEntity item, int position) {
        // Height goes straight into the layout params, which the platform reads as pixels; zero or
        // negative falls back to DensityUtil.dip2px(6).
        if (item.getHeight() > 0) {
            helper.getView(R.id.divider).getLayoutParams().height = item.getHeight();
        } else {
            helper.getView(R.id.divider).getLayoutParams().height = DensityUtil.dip2px(6);
        }
        // getColor is passed to setBackgroundResource, so it must be a resource id; 0 selects
        // R.color.qa_f5f5f5.
        if (item.getColor() != 0) {
            helper.getView(R.id.divider).setBackgroundResource(item.getColor());
        } else {
            helper.getView(R.id.divider).setBackgroundResource(R.color.qa_f5f5f5);
        }
    }
}
