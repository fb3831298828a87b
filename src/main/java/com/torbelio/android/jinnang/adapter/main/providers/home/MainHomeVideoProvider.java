/*
 * Binds autoplaying video rows of view type 2 from the item_home_feed_video layout. As a ListItem,
 * it is told through setActive and deactivate which row is the active one. convert fills the text,
 * stores the video URL as the tag of texture_view, and starts playback when the file is already
 * downloaded and this row is active. If the file is not downloaded and the device is on Wi-Fi,
 * convert starts a download instead. That download's completion starts playback only if the bound
 * position is still the active one. startVideo plays only a locally downloaded file found through
 * the stored tag. mActivePosition and the weak reference to the playing view are shared across all
 * rows this provider binds.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.media.MediaPlayer;
import android.view.View;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.Progress;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.video.items.ListItem;
import com.torbelio.android.jinnang.adapter.video.widget.TextureVideoView;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.manager.video.VideoDownloadManager;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.io.File;
import java.lang.ref.WeakReference;

@Deprecated
public class MainHomeVideoProvider extends BaseItemProvider<HomeFeedItem, BaseViewHolder> implements ListItem {

    /**
     * Points at the view startVideo last started; stopVideo clears it only when it actually stops
     * a playing view.
     */
    private WeakReference<TextureVideoView>      mTexureViewWeakRef;
    /**
     * -1 after deactivate; before any setActive call it holds the int default 0, so row 0 counts
     * as active on early binds.
     */
    private int mActivePosition;

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_video;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItem item, int position) {
        if (item == null) {
            ViewUtil.goneView(helper.itemView);

        } else {
            ((FrescoImageView) helper.getView(R.id.video_cover)).setImageURI(item.getCover(), DimenCons.SCREEN_WIDTH);
            helper.setText(R.id.tvColumn, item.getColumn());
            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setText(R.id.tvSubject, item.getSubject());

            // startVideo reads this tag to find the URL, so the tag must be set before the
            // playback checks below run.
            helper.setTag(R.id.texture_view, item.getVideo_url());
            if (TextUtil.isNotEmpty(item.getTagStr())) {
                helper.setText(R.id.tvTags, item.getTagStr());
                ViewUtil.showView(helper.getView(R.id.tvTags));
            } else {
                ViewUtil.goneView(helper.getView(R.id.tvTags));
            }
            helper.getView(R.id.tvTitle).setVisibility(TextUtil.isEmpty(item.getTitle())?View.GONE:View.VISIBLE);
            helper.getView(R.id.tvSubject).setVisibility(TextUtil.isEmpty(item.getSubject())?View.GONE:View.VISIBLE);

            //已经下载
            if (VideoDownloadManager.getInstance().isVideoDownload(item.getVideo_url())) {
                // An already downloaded video starts on bind only for the active row; other rows
                // wait for setActive.
                if (mActivePosition == position) {
                    startVideo(helper.itemView);
                }
            } else {
                //判断当前是否为wifi状态
                if (DeviceUtil.isWifiNetWork()) {
                    VideoDownloadManager.getInstance().downloadVideo(item.getVideo_url(), false, new VideoDownloadManager.VideoDownloadListener() {
                        @Override
                        public void onBefore(Request request) {

                        }

                        @Override
                        public void onProgress(Progress<File> progressFile) {

                        }

                        @Override
                        public void onComplete(Progress<File> progressFile) {
                            String videoPath = VideoDownloadManager.getInstance().getDownloadFilePath(item.getVideo_url());
                            // The check compares the bound position with mActivePosition as it
                            // stands when the download finishes. A deactivate in the meantime sets
                            // it to -1, and no bound row has position -1, so no playback starts.
                            if (TextUtil.isNotEmpty(videoPath) && position == mActivePosition) {
                                startVideo(helper.itemView);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            }
        }
    }


    public WeakReference<TextureVideoView> getTexureViewWeakRef() {
        return mTexureViewWeakRef;
    }

    /**
     * Keeps the cover image in step with playback: the cover hides once the player is prepared and
     * reappears on a playback error. It also hides when the texture surface is destroyed.
     */
    public static class VideoViewHolder extends BaseViewHolder {

        public VideoViewHolder(View itemView) {
            super(itemView);
            TextureVideoView videoView = (TextureVideoView) itemView.findViewById(R.id.texture_view);
            final FrescoImageView cover = (FrescoImageView) itemView.findViewById(R.id.video_cover);
            videoView.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ViewUtil.hideView(cover);
                }

                @Override
                public void onCompletion(MediaPlayer mp) {

                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                }

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false leaves the error for the caller to handle further; the cover
                    // is shown first so the row does not stay blank.
                    ViewUtil.showView(cover);
                    return false;
                }
            });
            videoView.setSurfaceTexureDestroyedListner(() -> ViewUtil.hideView(cover));
        }
    }


    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // The position is recorded before startVideo runs, so a download finishing later can match
        // it against its bound position.
        mActivePosition = newActiveViewPosition;
        LogMgr.d("HomeAdapter","AdVideoView setActive position = "+newActiveViewPosition);
        startVideo(newActiveView);
    }

    @Override
    public void deactivate(View currentView, int position) {
        // Resetting to -1 stops pending download completions from starting playback for any row.
        mActivePosition = -1;
        LogMgr.d("HomeAdapter","AdVideoView deactivate position ="+position);
        stopVideo(currentView);
    }

    private void startVideo(View itemView){
        TextureVideoView videoView = (TextureVideoView) itemView.findViewById(R.id.texture_view);
        final FrescoImageView cover = (FrescoImageView) itemView.findViewById(R.id.video_cover);
        // Skipping a view that is already playing keeps a repeated setActive or rebind from
        // restarting the video.
        if (videoView != null && !videoView.isPlaying()) {
            String url = (String) videoView.getTag();
            // Stays empty when the view has no URL tag, so nothing is played.
            String videoPath = "";
            if (TextUtil.isNotEmpty(url)) {
                videoPath = VideoDownloadManager.getInstance().getDownloadFilePath(url);
            }

            // Only a local file path found by VideoDownloadManager is played; a URL whose file is
            // not downloaded leaves the view idle.
            if (!TextUtil.isEmpty(videoPath)) {
                videoView.setVideoPath(videoPath);
                videoView.start();
                mTexureViewWeakRef = new WeakReference<>(videoView);
            }
        }
    }

    private void stopVideo(View itemView){
        TextureVideoView videoView = (TextureVideoView) itemView.findViewById(R.id.texture_view);
        final FrescoImageView cover = (FrescoImageView) itemView.findViewById(R.id.video_cover);
        // The cover is shown even when nothing is playing, so an inactive row always ends up
        // showing its cover.
        ViewUtil.showView(cover);
        if (videoView != null && videoView.isPlaying()) {
            videoView.stop();
            mTexureViewWeakRef = null;
        }
    }

}
