/*
 * Binds a SearchUgcItem result of view type 2 into item_search_ugc_poi. The name goes into tvName,
 * with a badge drawable on the right only when the item's activity is non-empty. The icon in
 * ivType and the text in tvSecond then depend on whether the item is self-created or, failing
 * that, on its string type.
 */
package com.torbelio.android.jinnang.adapter.post.provider;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import com.torbelio.android.jinnang.utils.ResourcesUtil;

public class UgcHistoryTopicProvider extends BaseItemProvider<SearchUgcItem, BaseViewHolder> {


    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_search_ugc_poi;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchUgcItem item, int position) {
        if (item == null) {
            return;
        }
        ((TextView) helper.getView(R.id.tvName)).setText(item.getName());
        // Starting from null means a recycled row that showed a badge loses it when the new item
        // has no activity, since null clears the right-hand drawable slot.
        Drawable drawable = null;
        if (TextUtil.isNotEmpty(item.getActivity())) {
            drawable = ResourcesUtil.getResources().getDrawable(R.drawable.ic_topic_being);
        }
        ((TextView) helper.getView(R.id.tvName)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        ((TextView) helper.getView(R.id.tvName)).setCompoundDrawablePadding(10);
        if (item.isCreateBySelf()) {
            ((ImageView) helper.getView(R.id.ivType)).setImageResource(R.drawable.ic_ugc_add_topic);
            ((TextView) helper.getView(R.id.tvSecond)).setText(item.getDesc());
        } else {
            // Types are compared as strings, and only "0", "1" and "2" map to an icon; any other
            // value sets no icon in this call.
            if (item.getType().equals("0")) {
                //话题
                ((ImageView) helper.getView(R.id.ivType)).setImageResource(R.drawable.ic_ugc_topic);

            } else if (item.getType().equals("1")) {
                ((ImageView) helper.getView(R.id.ivType)).setImageResource(R.drawable.ic_ugc_poi);
            } else if (item.getType().equals("2")) {
                ((ImageView) helper.getView(R.id.ivType)).setImageResource(R.drawable.ic_ugc_hotel);
            }
            ((TextView) helper.getView(R.id.tvSecond)).setText(item.getDesc());
        }
    }


}
