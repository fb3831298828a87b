/*
 * Builds a list row with a fixed layout, under a view type chosen at construction. It pairs that
 * row with an entity that reports the same type and carries a URL.
 */
package com.torbelio.android.jinnang.adapter.base;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class BaseSeeMoreProvider extends BaseItemProvider<BaseSeeMoreProvider.BaseSeeMoreEntity, BaseViewHolder> {
    private int mItemType;

    public BaseSeeMoreProvider(int itemType) {
        mItemType = itemType;
    }

    @Override
    public int viewType() {
        return mItemType;
    }

    @Override
    public int layout() {
        return R.layout.item_dest_poi_see_more;
    }

    /**
     * Left empty, so the row shows only what its layout holds. The entity's URL and the position
     * are not read here.
     */
    @Override
    public void convert(BaseViewHolder helper, BaseSeeMoreEntity data, int position) {

    }


    public static class BaseSeeMoreEntity implements IMainPostItem {

        private int mItemType;

        public BaseSeeMoreEntity(int mItemType) {
            this.mItemType = mItemType;
        }

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int getItemIType() {
            return mItemType;
        }
    }
}
