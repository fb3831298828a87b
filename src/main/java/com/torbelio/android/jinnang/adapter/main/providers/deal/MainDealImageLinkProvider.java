/*
 * Binds an ImageLinkBean to a single image by loading its pic value into the fivPic image view.
 */
package com.torbelio.android.jinnang.adapter.main.providers.deal;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.deal.ImageLinkBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainDealImageLinkProvider extends BaseItemProvider<ImageLinkBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 8;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_image_link;
    }

    @Override
    public void convert(BaseViewHolder helper, ImageLinkBean item, int position) {
        FrescoImageView fivPic = helper.getView(R.id.fivPic);
        // Nothing else in the row is bound here; the layout shows only this picture.
        fivPic.setImageURI(item.getPic());
    }


}
