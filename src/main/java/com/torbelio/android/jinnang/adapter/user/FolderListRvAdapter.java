/*
 * Shows folder thumbnails in a recycler view. Each item is an image address, loaded with
 * setImageGifURI at 74dp by 74dp. Null or empty items skip loading.
 */
package com.torbelio.android.jinnang.adapter.user;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 文件夹列表Adapter
 */
public class FolderListRvAdapter extends BaseRvAdapter<String, BaseViewHolder> {


    public FolderListRvAdapter() {
        super(R.layout.item_folder_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item == null) {
            return;
        }
        if (TextUtil.isNotEmpty(item)) {
            FrescoImageView ivFolderPic = helper.getView(R.id.fivFolderItemIcon);
            ivFolderPic.setImageGifURI(item, DensityUtil.dip2px(74), DensityUtil.dip2px(74));
        }
    }
}
