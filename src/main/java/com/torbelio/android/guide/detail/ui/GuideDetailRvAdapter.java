/*
 * Adapts a list of JnInfoJson guide items to a RecyclerView. Each row gets a GuideItemViewHolder
 * built from that holder's own layout, and binding hands the whole model to the holder to render.
 */
package com.torbelio.android.guide.detail.ui;

import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.dest.ui.rv.GuideItemViewHolder;

public class GuideDetailRvAdapter extends BaseRvAdapter<JnInfoJson, GuideItemViewHolder> {

    @Override
    protected void convert(GuideItemViewHolder vh, JnInfoJson model) {
        vh.invalidateConvertView(model);
    }

    @Override
    protected GuideItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GuideItemViewHolder(inflateItemView(GuideItemViewHolder.getLayoutId(), parent));
    }
}
