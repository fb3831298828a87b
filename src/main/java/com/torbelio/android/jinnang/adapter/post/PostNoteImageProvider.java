/*
 * Binds one picked image row in the post media list. It chooses the picture to show and shows a
 * tag icon on panorama items.
 */
package com.torbelio.android.jinnang.adapter.post;

import com.rentalor.util.TextUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PostNoteImageProvider extends BaseItemProvider<LocalMedia, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, LocalMedia item, int position) {
        FrescoImageView fiv = helper.getView(R.id.fiv);
        // A cut image is preferred whenever it has a non-empty path.
        String path = TextUtil.isNotEmpty(item.getCutPath()) ? item.getCutPath() : item.getPath();
        // For a panorama, the cover path is used if it is non-empty and the compressed path
        // otherwise; the cut or original path applies only to images that are not panoramas.
        fiv.setImageURI(item.isPanorama() ? TextUtil.isNotEmpty(item.getPanoramaCoverPath()) ? item
                .getPanoramaCoverPath() : item.getCompressPath() : path);
        helper.setVisible(R.id.ivPanoramaTag, item.isPanorama());

    }

    @Override
    public int viewType() {
        return PostNoteRvAdapter.TYPE_IMAGE;
    }

    @Override
    public int layout() {
        return R.layout.item_post_note_pic;
    }
}
