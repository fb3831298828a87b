/*
 * Hosts a DestDetailGuideWidget in a list row under the fixed view type 25. The holder moves the
 * widget's content view into flContainer. convert turns the item's DEST_TYPE into a string, passes
 * the guide list, ids, name and that string to the widget, then sets its key.
 */
package com.torbelio.android.jinnang.adapter.dest.providers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.DestDetailGuideWidget;
import com.torbelio.android.jinnang.bean.dest.country.DestDetailGuideInfoData;

public class DestDetailGuideProvider extends BaseItemProvider<DestDetailGuideInfoData, DestDetailGuideProvider.ItemViewHolder> {
    public static class ItemViewHolder extends BaseViewHolder {

        private DestDetailGuideWidget mWidget;

        public ItemViewHolder(View itemView, DestDetailGuideWidget widget) {
            super(itemView);
            this.mWidget = widget;
            // The content view is detached from any earlier parent so that addView does not throw.
            if (mWidget.getContentView().getParent() != null) {
                ((ViewGroup) mWidget.getContentView().getParent()).removeView(mWidget.getContentView());
            }
            ((FrameLayout) getView(R.id.flContainer)).addView(mWidget.getContentView());
        }
    }

    @Override
    public int viewType() {
        return 25;
    }

    @Override
    public int layout() {
        return R.layout.item_common_empty_frame_layout;
    }

    @Override
    public void convert(ItemViewHolder helper, DestDetailGuideInfoData item, int position) {
        if (helper.mWidget != null) {
            // COUNTRY maps to "country" and CITY to "city"; any other type, including null, leaves
            // the empty string.
            String destType = "";
            if (item.getDestType() == DestDetailGuideInfoData.DEST_TYPE.COUNTRY) {
                destType = "country";
            } else if (item.getDestType() == DestDetailGuideInfoData.DEST_TYPE.CITY) {
                destType = "city";
            }
            helper.mWidget.invalidate(item.getGuideList(), item.getDestId(), item.getCountryId(), item.getDestName(), destType);
            // setUmengKey runs after invalidate on every bind.
            helper.mWidget.setUmengKey(item.getUmengKey());
        }
    }

}
