/*
 * Binds a post's video to a looping player with a custom controller. Before setup, convert turns
 * the data position into an adapter position by adding the host adapter's header count. setVideo
 * uses that adapter position for the controller and player, but passes the data position again for
 * event info. active starts playback only on Wi-Fi or when the stored preference allows autoplay
 * without Wi-Fi, and registers the player with UgcManagerHandler. deActive pauses it and
 * unregisters it.
 */
package com.torbelio.android.jinnang.adapter.post.detail.media;

import android.view.View;

import com.rentalor.util.DeviceUtil;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcVideoInfo;
import com.torbelio.android.jinnang.view.video.MyVideoController;
import com.torbelio.android.jinnang.view.video.UgcDetailSharePrefsUtil;
import com.torbelio.android.jinnang.view.video.UgcManagerHandler;
import com.torbelio.android.jinnang.view.video.UgcMediaPlayerView;

/**
 * 视频
 */
public class DetailVideoViewConverter extends BaseDetailMediaConverter<UgcDetail, BaseViewHolder, UgcMediaPlayerView> {

    public final static String TAG = "DetailVideoViewConverter";
    /**
     * Post currently bound, which setVideo reads for the cover, id and reco id.
     */
    private UgcDetail mUgcDetail;
    private UgcMediaPlayerView mPlayerView;
    private MyVideoController mControllerView;

    /**
     * Key built from the tag and the adapter position.
     */
    private String mKey;

    public DetailVideoViewConverter(BaseViewHolder holder, View mItemView, int mediaViewId) {
        super(holder, mItemView, mediaViewId);
    }

    @Override
    protected void initConverterView(BaseViewHolder holder, UgcMediaPlayerView converterView) {
        mPlayerView = converterView;
        mPlayerView.setVideoFixSize(true);
        mPlayerView.setLooping(true);
        mControllerView = new MyVideoController(mPlayerView.getContext(), mPlayerView);
        mPlayerView.setController(mControllerView);
        // Registers the full-screen button's click with the holder, so the adapter's child-click
        // handling receives it.
        holder.addOnClickListener(R.id.ivFullScreen);
    }

    @Override

    public void convert(UgcDetail item, int position) {
        // Header rows shift positions: data position 3 with 1 header gives adapter position 4, so
        // mKey becomes "DetailVideoViewConverter4".
        int adapterPosition = position + mHostHolder.getAdapter().getHeaderLayoutCount();
        mKey = TAG + adapterPosition;
        mUgcDetail = item;
        setVideo(item.getVideo_info(), adapterPosition);
        ViewUtil.showView(getConverterView());
    }

    @Override
    public boolean checkData(UgcDetail item) {
        return item != null && item.getVideo_info() != null && TextUtil.isNotEmpty(item.getVideo_info().getUrl());
    }

    private void setVideo(UgcVideoInfo info, int position) {
        mControllerView.setCurrentPosition(position);
        mControllerView.setThumbUrl(mUgcDetail.getSub_cover());
        mControllerView.setDuration(info.getDurationTxt());
        // Subtracting the header count again turns 4 back into "3", so events report the data
        // position.
        mControllerView.setEventInfo(String.valueOf(position - mHostHolder.getAdapter().getHeaderLayoutCount()), mUgcDetail.getId(), mUgcDetail.getReco_id());
        // Even adapter positions use the default manager and odd ones do not, so 4 gives true and
        // 5 gives false.
        mPlayerView.setUseDefaultManager(position % 2 == 0);
        mPlayerView.setPlayTag(TAG);
        mPlayerView.setPlayPosition(position);
        mPlayerView.setReleaseWhenLossAudio(false);//禁止失去焦点后释放资源
        // Only the URL is set up here, and playback waits until active calls onStartClick.
        mPlayerView.setUpLazy(info.getUrl(), true, null, null, "");
    }

    public void setFixedSize(boolean mIsFixedSize) {
        mPlayerView.setVideoFixSize(mIsFixedSize);
    }

    @Override
    public void active() {
        // When neither condition holds, nothing runs: the player is not started and is not
        // registered with the handler.
        if (DeviceUtil.isWifiNetWork() || UgcDetailSharePrefsUtil.isVideoAutoPlayWithoutWifi()) {
            // 2: playing
            if (mPlayerView.getCurrentState() != 2) {
                mPlayerView.onStartClick();
                mControllerView.onLogEvent();
            }
            // Registration happens even when the player was already playing.
            UgcManagerHandler.onActive(mPlayerView);
        }
    }

    @Override
    public void deActive() {
        mPlayerView.onVideoPause();
        UgcManagerHandler.onDeActive(mPlayerView);
    }

    @Override
    public void onDetachedFormWindow() {

    }

    public void setDoubleClickListener(MyVideoController.OnDoubleClickListener onDoubleClickListener) {
        // A listener both sets the controller's callback and turns on double-click handling in the
        // player. Passing null clears the callback and turns it off.
        if (onDoubleClickListener != null) {
            mControllerView.setOnDoubleClickListener(onDoubleClickListener);
            mPlayerView.setHandleDoubleClick(true);
        } else {
            mControllerView.setOnDoubleClickListener(null);
            mPlayerView.setHandleDoubleClick(false);
        }
    }
}
