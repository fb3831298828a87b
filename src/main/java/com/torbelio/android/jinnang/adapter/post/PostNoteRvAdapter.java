/*
 * Builds the media row list of the post editor from a MediaModel and lets one provider per row
 * type draw each row. For images, the voice row always comes first, then the images, then an
 * optional add tile. A video model gives one video row. Drag moves from the touch callback go
 * through onItemMove, which keeps the model's image list in step with the rows. Voice playback
 * callbacks are handed on to the voice provider.
 */
package com.torbelio.android.jinnang.adapter.post;

import android.view.ViewGroup;

import com.example.audio.Voice;
import com.example.audio.VoiceManager;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.base.VideoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Post编辑页的媒体列表
 */
public class PostNoteRvAdapter extends BaseMultipleRvAdapter<Object, BaseViewHolder> implements
        VoiceManager.VoicePlayCallBack {

    public static final int TYPE_VOICE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_ADD_IMAGE = 2;
    public static final int TYPE_VIDEO = 3;
    /**
     * Gap of 10 dp, converted to pixels once when the class loads.
     */
    private static final int DP_DIVIDER = DensityUtil.dip2px(10);
    /**
     * Model last given to setMedia; onItemMove reorders its image list.
     */
    private MediaModel mMediaModel;

    /**
     * Kept so that the playback callbacks below can reach the voice row; it is set only in
     * getItemProviders.
     */
    private PostNoteVoiceProvider mVoiceProvider;

    public PostNoteRvAdapter() {
        finishInitialize();
    }

    @Override
    protected int getItemViewType(Object bean) {
        //根据实体返回类型
        if (bean instanceof Voice) {
            return TYPE_VOICE;
        } else if (bean instanceof LocalMedia) {
            return TYPE_IMAGE;
        } else if (bean instanceof VideoModel) {
            return TYPE_VIDEO;
        } else if (bean instanceof AddImageObject) {
            return TYPE_ADD_IMAGE;
        } else {
            // Any other object gets -1, which matches none of the four providers.
            return -1;
        }
    }

    /**
     * The first row has the gap on both sides and every other row only on its right, so each pair
     * of rows and both ends are 10 dp apart.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView
                .getLayoutParams();

        if (position == 0) {
            marginLayoutParams.leftMargin = DP_DIVIDER;
            marginLayoutParams.rightMargin = DP_DIVIDER;
        } else {
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = DP_DIVIDER;
        }

        super.onBindViewHolder(holder, position);
    }

    public void setMedia(MediaModel mediaModel) {
        mMediaModel = mediaModel;
        // A null model empties the list at once.
        if (mediaModel == null) {
            clear();
            notifyDataSetChanged();
        } else if (mediaModel.getMeidaType() != MediaModel.MEIDA_TYPE.VIDEO) {
            //图片以及语音
            List<Object> data = new ArrayList<>();
            // The voice row is added even when there is no recording. This keeps image rows at
            // positions 1 onward, the offset that onItemMove relies on.
            if (mediaModel.getTotalVoice() != null) {
                data.add(mediaModel.getTotalVoice());
            } else {
                data.add(new Voice(-1, null, null));//默认一个长度为-1的空语音
            }

            // With no images, no add tile is added, and the list holds only the voice row.
            if (CollectionUtil.isNotEmpty(mediaModel.getImages())) {
                data.addAll(mediaModel.getImages());
                // For example, 3 images of type IMAGES give five rows: voice, three images, add
                // tile. With 10 images there is no add tile.
                if (CollectionUtil.size(mediaModel.getImages()) < 10 && mediaModel
                        .getMeidaType() == MediaModel.MEIDA_TYPE.IMAGES) {
                    //图片集合小于10张并且没有全景图片的情况下
                    data.add(new AddImageObject());
                }
            }
            setData(data);
        } else {
            //视频
            List<Object> data = new ArrayList<>();
            data.add(mediaModel.getVideoModel());
            setData(data);
            notifyDataSetChanged();
        }
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providerDelegates = new ArrayList<>();
        // The order of the providers here does not set the row types; each provider reports its
        // own code through viewType.
        providerDelegates.add(mVoiceProvider = new PostNoteVoiceProvider());
        providerDelegates.add(new PostNoteImageProvider());
        providerDelegates.add(new PostNoteAddImageProvider());
        providerDelegates.add(new PostNoteVideoProvider());
        return providerDelegates;
    }

    /**
     * 用户拖拽Item时调用<br></>
     * 此方法简单的交换两个数据集合中的数据,同时调用Adapter中notifyItemMoved()方法交换两个 ItemView
     */
    public void onItemMove(int fromPosition, int toPosition) {

        // The model's image list is the one that is kept, while the rows live in a separate list
        // built by setMedia. That is why both are reordered.
        if (mMediaModel != null) {
            List<LocalMedia> medias = mMediaModel.getImages();
            // Row 0 is the voice row, so row n is image n-1. Moves that touch row 0 or fall past
            // the image list leave the model unchanged.
            if (medias != null && fromPosition > 0 && toPosition > 0 && (fromPosition - 1) < medias
                    .size()
                    && (toPosition - 1) < medias.size()) {
                LocalMedia localMedia = medias.get(fromPosition - 1);

                medias.set(fromPosition - 1, medias.get(toPosition - 1));

                medias.set(toPosition - 1, localMedia);
            }

        }
        // Rows are moved by swapping with each neighbour in turn. For example, moving row 2 to row
        // 1 swaps rows 2 and 1, and image indexes 1 and 0.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getData(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getData(), i, i - 1);
            }
        }
        // Moves the row views without rebinding them, so a drag in progress keeps its holder.
        notifyItemMoved(fromPosition, toPosition);
    }


    /**
     * Each playback callback below goes straight to the voice provider, which owns the countdown.
     */
    @Override
    public void voiceTotalLength(long length, String filePath) {
        mVoiceProvider.voiceTotalLength(length, filePath);
    }

    @Override
    public void playDoing(long pos, String filePath) {
        mVoiceProvider.playDoing(pos, filePath);
    }

    @Override
    public void playPause() {
        mVoiceProvider.playPause();
    }

    @Override
    public void playStart() {
        mVoiceProvider.playStart();

    }

    @Override
    public void playFinish() {
        mVoiceProvider.playFinish();
    }

    @Override
    public void playStop() {
        mVoiceProvider.playStop();
    }

    /**
     * Placeholder object whose only job is to map to TYPE_ADD_IMAGE.
     */
    public static class AddImageObject {

    }


}
