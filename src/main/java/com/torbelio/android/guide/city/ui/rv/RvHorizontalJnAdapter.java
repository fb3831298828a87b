/*
 * Adapter for the inner grid of RvHorizontalGuideProvider. Each JnInfoJson entry is inflated from
 * the layout given to the superclass and bound to a single Fresco cover image.
 */
package com.torbelio.android.guide.city.ui.rv;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.guide.R;
import com.torbelio.android.guide.bean.dest.JnInfoJson;

public class RvHorizontalJnAdapter extends BaseRvAdapter<JnInfoJson, BaseViewHolder> {

    public RvHorizontalJnAdapter() {
        super(R.layout.qy_guide_horizontal_guide_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, JnInfoJson item) {
        final FrescoImage fivCover = holder.getView(R.id.fiv_cover);
        fivCover.setImageURI(item.getCover472708());
    }
}
