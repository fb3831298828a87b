/*
 * Shows a post's voice clip as a 30dp-high player strip, created in code and placed inside the
 * container found by id. initConverterView builds the player and its controller, then replaces the
 * container's children with that player. convert sets up the first voice entry and gives the
 * controller the duration and event info. checkData requires a non-null first voice entry and a
 * non-empty image list before convert can run.
 */
package com.torbelio.android.jinnang.adapter.post.detail.media;

import android.view.View;
import android.widget.FrameLayout;

import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.VoiceInfo;
import com.torbelio.android.jinnang.view.video.UgcVoiceController;
import com.torbelio.android.jinnang.view.video.UgcVoicePlayerView;

/**
 * 声音
 */
public class DetailVoiceViewConverter extends BaseDetailMediaConverter<UgcDetail, BaseViewHolder, FrameLayout> {

    private static final String TAG = "DetailVoiceViewConverter";

    private UgcVoiceController mVoiceController;
    private UgcVoicePlayerView mVoicePlayerView;

    public DetailVoiceViewConverter(BaseViewHolder holder, View mItemView, int mediaViewId) {
        super(holder, mItemView, mediaViewId);
    }

    @Override
    protected void initConverterView(BaseViewHolder holder, FrameLayout LayoutContainer) {
        // The player and controller are built in code rather than taken from the layout, so this
        // container's only child is this player.
        mVoicePlayerView = new UgcVoicePlayerView(LayoutContainer.getContext());
        mVoiceController = new UgcVoiceController(LayoutContainer.getContext(), mVoicePlayerView);
        mVoicePlayerView.setController(mVoiceController);
        // The player's first child gets a transparent background.
        mVoicePlayerView.getChildAt(0).setBackgroundResource(R.color.transparent);
        if (LayoutContainer.getChildCount() > 0) {
            // Any existing children are cleared, so a container that already holds views ends up
            // with only the new player.
            LayoutContainer.removeAllViews();
        }
        // The 30dp height is converted to pixels, and the width fills the container.
        LayoutContainer.addView(mVoicePlayerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(30)));
    }

    @Override

    public void convert(UgcDetail item, int position) {
        // Only the first voice entry is used, and checkData guarantees it exists and is not null.
        VoiceInfo info = item.getVoice_info().get(0);
        mVoicePlayerView.setPlayTag(TAG);
        // Unlike the video converter, the raw position is used here for both the play position and
        // the event info, with no header offset.
        mVoicePlayerView.setPlayPosition(position);
        mVoicePlayerView.setReleaseWhenLossAudio(false);//禁止失去焦点后释放资源
        mVoicePlayerView.setUpLazy(info.getUrl(), true, null, null, "");
        mVoiceController.setDuration(info.getDurationTxt());
        mVoiceController.setEventInfo(String.valueOf(position), item.getId(), item.getReco_id());
    }

    @Override
    public boolean checkData(UgcDetail item) {
        // The image list must also be non-empty, even though convert does not read it.
        return item != null && CollectionUtil.isNotEmpty(item.getVoice_info()) && item.getVoice_info().get(0) != null && CollectionUtil.isNotEmpty(item.getImg_info());
    }

    @Override
    public void onDetachedFormWindow() {

    }


}
