/*
 * Renders a home-feed video-ad row that plays its video only from a file already stored by
 * VideoDownloadManager. convert binds the texts and cover and stores the video URL and row
 * position as view tags. Depending on the download state and network, it then plays,
 * auto-downloads on Wi-Fi, or shows a size prompt on mobile data; tapping the prompt starts the
 * download. The list drives setActive and deactivate through ListItem. mActivePosition, shared by
 * the provider and its holders, decides whether a finished download starts playback. The most
 * recently started video view is held in a weak reference.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

@Deprecated
public class MainHomeAdsVideoProvider extends BaseItemProvider<HomeFeedItem, MainHomeAdsVideoProvider.AdsVideoViewHolder> implements
        ListItem {

    /**
     * Set whenever playback starts, either from startVideo or from the holder's prompt-started
     * download. stopVideo clears it when it stops a playing view, and it is exposed through
     * getVideoViewWeakReference. Being weak, it does not keep the view alive.
     */
    private WeakReference<TextureVideoView> videoViewWeakReference;
    /**
     * Position of the row the list has marked active, or -1 if none. Only a bind or download
     * completion for this exact position starts playback.
     */
    private int                             mActivePosition = -1;

    @Override
    public int viewType() {
        // -111 keeps this provider's rows apart from the image ads (-1) and slide ads (-11).
        return -111;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_ads_video;
    }

    @Override
    public void convert(AdsVideoViewHolder helper, HomeFeedItem item, int position) {
        if (null == item) {
            ViewUtil.goneView(helper.itemView);
            return;
        }
        final ImageView voiceSwitch = helper.getView(R.id.img_voice_switch);
        final TextView tvWiFiPreload = helper.getView(R.id.WiFi_preload);
        final TextView tvFlowAlert = helper.getView(R.id.tvFlowAlert);
        final TextureVideoView textureView = helper.getView(R.id.texture_view);
        final FrescoImageView videoCover = helper.getView(R.id.video_cover);

        videoCover.setImageURI(item.getCover(), DimenCons.SCREEN_WIDTH);
        helper.setText(R.id.tvTitle, item.getVideo_title());
        helper.setText(R.id.tvSubject, item.getVideo_desc());

        // The column label is shown only when it has non-whitespace text. The true/false pairing
        // of setGone follows that rule.
        if (!TextUtil.isEmptyTrim(item.getColumn())) {
            helper.setGone(R.id.tvColumn, true);
            helper.setText(R.id.tvColumn, item.getColumn());
        } else {
            helper.setGone(R.id.tvColumn, false);
        }

        //空标题隐藏
        helper.getView(R.id.tvTitle).setVisibility(TextUtil.isEmpty(item.getVideo_title()) ? View.GONE : View.VISIBLE);

        helper.getView(R.id.tvSubject).setVisibility(TextUtil.isEmpty(item.getVideo_desc()) ? View.GONE : View.VISIBLE);

        //记录视频地址和条目位置，播放时取用
        helper.setTag(R.id.texture_view, item.getVideo_url());
        helper.setTag(R.id.video_cover, position);
        // The video view is made visible on every bind because the mobile-data branch hides it,
        // and the holder may be reused.
        textureView.setVisibility(View.VISIBLE);

        // A stored file means the row can play at once, but only if it is already the active row.
        // Otherwise setActive starts it later.
        if (VideoDownloadManager.getInstance().isVideoDownload(item.getVideo_url())) {
            //下载过了
            if (mActivePosition == position) {
                startVideo(helper.itemView);
            }

        } else {
            // Auto-download needs both Wi-Fi and an available network. On a connection that is
            // neither Wi-Fi nor mobile, nothing is downloaded.
            if (DeviceUtil.isWifiNetWork()) {
                if (!DeviceUtil.isNetworkDisable()) {
                    //wifi网络自动下载
                    VideoDownloadManager.getInstance().downloadVideo(item.getVideo_url(), false, new VideoDownloadManager
                            .VideoDownloadListener() {

                        @Override
                        public void onBefore(Request request) {
                        }

                        @Override
                        public void onProgress(Progress<File> progressFile) {
                        }

                        @Override
                        public void onComplete(Progress<File> progressFile) {
                            // The position here is the one captured at bind time. If another row
                            // became active in the meantime, mActivePosition differs and nothing
                            // plays.
                            if (mActivePosition == position) {
                                startVideo(helper.itemView);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            } else if (DeviceUtil.isMobileNetWork()) {
                // On mobile data, nothing downloads until the user taps the size prompt; the
                // switch, preload label and video view are hidden until then.
                try {
                    tvWiFiPreload.setVisibility(View.GONE);
                    voiceSwitch.setVisibility(View.GONE);
                    textureView.setVisibility(View.GONE);
                    // The size is divided by 1024 * 1024 and formatted to one decimal. For
                    // example, "5767168" gives 5.5, which is inserted into the
                    // feed_video_flow_alert text.
                    float value = Float.parseFloat(item.getVideo_size()) / (1024 * 1024);
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    String strSize = decimalFormat.format(value);
                    tvFlowAlert.setText(String.format(ResourcesUtil.getString(R.string.feed_video_flow_alert), strSize));
                    tvFlowAlert.setVisibility(View.VISIBLE);
                } catch (NumberFormatException e) {
                    // An unparsable size empties the prompt text. The views hidden above stay
                    // hidden, and the prompt's visibility is left as it was.
                    tvFlowAlert.setText("");
                }
            }
        }

    }

    /**
     * ButterKnife fills the annotated fields in the constructor before initView runs, so the
     * listeners can use them. provider gives the download callback access to mActivePosition and
     * the weak reference.
     */
    public static class AdsVideoViewHolder extends BaseViewHolder {
        @BindView(R.id.img_voice_switch) ImageView         voiceSwitch;
        @BindView(R.id.WiFi_preload) TextView          tvWiFiPreload;
        @BindView(R.id.tvFlowAlert) TextView          tvFlowAlert;
        @BindView(R.id.texture_view) TextureVideoView textureView;
        @BindView(R.id.video_cover) FrescoImageView   videoCover;
        MainHomeAdsVideoProvider provider;

        public AdsVideoViewHolder(MainHomeAdsVideoProvider provider1, View itemView) {
            super(itemView);
            this.provider = provider1;
            ButterKnife.bind(this, itemView);
            initView();
        }

        private void initView() {
            // Rows start muted, and the voice switch toggles sound from then on.
            textureView.mute();
            textureView.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The cover hides once the player is prepared. It comes back on a player error
                    // or when the surface is destroyed, so the row never shows an empty video
                    // area.
                    ViewUtil.hideView(videoCover);
                }

                @Override
                public void onCompletion(MediaPlayer mp) {

                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                }

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

                }

                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return false;
                }

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ViewUtil.showView(videoCover);
                    return false;
                }
            });
            textureView.setSurfaceTexureDestroyedListner(() -> ViewUtil.showView(videoCover));
            voiceSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon is switched together with the mute state so it always reflects the
                    // current sound setting.
                    if (textureView.isMute()) {
                        textureView.unMute();
                        voiceSwitch.setImageResource(R.drawable.ic_voice_unmute);
                    } else {
                        textureView.mute();
                        voiceSwitch.setImageResource(R.drawable.ic_voice_mute);
                    }
                }
            });
            tvFlowAlert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the prompt brings back the voice switch and video view, hides the
                    // prompt and downloads the URL stored in the texture view's tag.
                    voiceSwitch.setVisibility(View.VISIBLE);
                    textureView.setVisibility(View.VISIBLE);
                    tvFlowAlert.setVisibility(View.GONE);
                    downLoadVideo((String) textureView.getTag());
                }
            });
        }

        /**
         * Used by the size prompt. It does nothing without a network or without a URL in the
         * texture view's tag.
         */
        private void downLoadVideo(final String videoUrl) {
            if (!DeviceUtil.isNetworkDisable()) {
                // 有网络才去下载
                if (videoUrl == null) {
                    return;
                }
                VideoDownloadManager.getInstance().downloadVideo(videoUrl, false, new VideoDownloadManager.VideoDownloadListener() {

                    @Override
                    public void onBefore(Request request) {

                    }

                    @Override
                    public void onProgress(Progress<File> progressFile) {

                    }

                    @Override
                    public void onComplete(Progress<File> progressFile) {
                        // The cover's tag is read at completion time, so a reused holder compares
                        // the row it shows now, not the one that started the download. The tag
                        // must be the Integer set by convert.
                        int position = (int) videoCover.getTag();
                        if (provider.mActivePosition != -1) {
                            if (provider.mActivePosition == position) {
                                tvWiFiPreload.setVisibility(View.VISIBLE);
                                tvFlowAlert.setVisibility(View.GONE);
                                String videoPath = VideoDownloadManager.getInstance().getDownloadFilePath(videoUrl);
                                if (TextUtil.isNotEmpty(videoPath)) {
                                    // Playback starts only if the view is not already playing, so
                                    // a repeated completion does not restart the video.
                                    if (textureView != null && !textureView.isPlaying()) {
                                        textureView.setVideoPath(videoPath);
                                        textureView.start();
                                        provider.videoViewWeakReference = new WeakReference<TextureVideoView>(textureView);
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        }
    }

    public WeakReference<TextureVideoView> getVideoViewWeakReference() {
        return videoViewWeakReference;
    }

    @Override
    public void setActive(final View view, int position) {
        LogMgr.d("HomeAdapter", "AdVideoView setActive position = " + position);
        mActivePosition = position;
        startVideo(view);
    }

    @Override
    public void deactivate(View view, int position) {
        LogMgr.d("HomeAdapter", "AdVideoView deactivate position =" + position);
        // Resetting to -1 first stops late download callbacks from starting this row.
        mActivePosition = -1;
        stopVideo(view);
    }

    private void startVideo(View itemView) {
        // Views are looked up from itemView because setActive and deactivate receive only the row
        // view, not the holder.
        TextureVideoView textureView = (TextureVideoView) itemView.findViewById(R.id.texture_view);
        ImageView voiceSwitch = (ImageView) itemView.findViewById(R.id.img_voice_switch);
        if (textureView != null) {
            String url = (String) textureView.getTag();
            // An empty or missing URL tag leaves path empty, so nothing plays.
            String path = "";
            if (TextUtil.isNotEmpty(url)) {
                path = VideoDownloadManager.getInstance().getDownloadFilePath(url);
            }
            if (!TextUtil.isEmpty(path)) {
                // A video that is already playing is not restarted, but the mute icon below is
                // still set.
                if (!textureView.isPlaying()) {
                    textureView.setVideoPath(path);
                    textureView.start();
                    videoViewWeakReference = new WeakReference<>(textureView);
                }
                voiceSwitch.setImageResource(R.drawable.ic_voice_mute);
            }
        }
    }

    private void stopVideo(View itemView) {
        TextureVideoView textureView = (TextureVideoView) itemView.findViewById(R.id.texture_view);
        FrescoImageView videoCover = (FrescoImageView) itemView.findViewById(R.id.video_cover);
        // The cover is shown even when the video was not playing, so a deactivated row always
        // displays its image.
        if (videoCover != null) {
            videoCover.setVisibility(View.VISIBLE);
        }
        // The weak reference is cleared only when a playing view is actually stopped.
        if (textureView != null && textureView.isPlaying()) {
            textureView.stop();
            videoViewWeakReference = null;
        }
    }
}
