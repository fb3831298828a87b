/*
 * Binds the single video row of the post media list. It shows a play icon, uses the first frame as
 * the thumbnail when one exists, and shows the choose-cover label only for videos that are local
 * files.
 */
package com.torbelio.android.jinnang.adapter.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.camera.framework.base.VideoModel;

public class PostNoteVideoProvider extends BaseItemProvider<VideoModel, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, VideoModel item, int position) {
        // A model with no video leaves the row unbound.
        if (item != null && item.getVideo() != null) {
            FrescoImageView fiv = helper.getView(R.id.fiv);
            helper.setVisible(R.id.ivPlay, true);
            helper.setVisible(R.id.tvChooseCover, !isOnlineEdit(item));
            String path = item.getVideo().getPath();
            // Without a first frame, the video's own path is used as the image source.
            fiv.setImageURI(item.getFisrtFrame() != null ? item.getFisrtFrame().getPath() : path);
        }
    }

    /**
     * A null path, or one starting with "http" (which also covers https), counts as an online
     * video. For such a video the choose-cover label is hidden.
     */
    private boolean isOnlineEdit(VideoModel item) {
        String path = item.getVideo().getPath();
        return (path == null || path.startsWith("http"));
    }

    @Override
    public int viewType() {
        return PostNoteRvAdapter.TYPE_VIDEO;
    }

    @Override
    public int layout() {
        return R.layout.item_post_note_pic;
    }
}
