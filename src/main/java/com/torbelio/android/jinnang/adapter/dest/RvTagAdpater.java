/*
 * Shows theme, place or month beans as text tags in item_dest_tag_text. Each tag shows the bean's
 * title, and its selected state follows the bean's flag.
 */
package com.torbelio.android.jinnang.adapter.dest;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.MainDest;

import java.util.List;

public class RvTagAdpater extends BaseRvAdapter<MainDest.ThemePlaceOrMonthBean, BaseViewHolder> {

    public RvTagAdpater() {
        super(R.layout.item_dest_tag_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDest.ThemePlaceOrMonthBean item) {
        if (item != null) {
            // When the title is empty, setText is skipped and the tag keeps whatever text it had
            // before.
            if (TextUtil.isNotEmpty(item.getTitle())) {
                helper.setText(R.id.tvTag, item.getTitle());
            }
            // Selection is reapplied on every bind, so a recycled tag takes the state of its new
            // bean.
            helper.getView(R.id.tvTag).setSelected(item.isSelected());
        }
    }

    @Override
    public List<MainDest.ThemePlaceOrMonthBean> getData() {
        // Returns the adapter's own mData reference, so changes made through it change the
        // adapter's contents.
        return mData;
    }
}
