/*
 * Owns at most one QyerMediaPlayer at a time. prepare releases any old player and builds an
 * IjkExo2MediaPlayer with this manager as its event listener. It applies looping, mute and the
 * remembered surface, and keeps the new player only if prepareAsync is called without an
 * exception. Player events come back through the OnMediaEventListener methods, which cache the
 * video size and forward to the current listener. The control methods do nothing when no player
 * exists.
 */
package com.torbelio.lib.mediaplayer.manager;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.torbelio.lib.mediaplayer.listener.GSYMediaPlayerListener;
import com.torbelio.lib.mediaplayer.listener.OnMediaEventListener;
import com.torbelio.lib.mediaplayer.media.IjkExo2MediaPlayer;
import com.torbelio.lib.mediaplayer.media.QyerMediaPlayer;
import com.torbelio.lib.mediaplayer.utils.LogMedia;
import com.torbelio.lib.mediaplayer.video.base.GSYVideoViewBridge;

/**
 * 视频管理器：持有一个播放器，为当前的播放视图播放，事件转给该视图。子类在构造时调用 {@link #init()}。
 */
public class GSYVideoBaseManager implements GSYVideoViewBridge, OnMediaEventListener {
    protected static final String TAG = "GSYVideoBaseManager";

    protected QyerMediaPlayer mediaPlayer;
    /**
     * listener is the view that receives forwarded events; lastListener is only stored and
     * returned here.
     */
    protected GSYMediaPlayerListener listener;
    protected GSYMediaPlayerListener lastListener;
    protected boolean needMute;
    protected int currentVideoWidth;
    protected int currentVideoHeight;
    /**
     * The surface is remembered so that a player created after setDisplay still renders to it.
     */
    private Surface surface;

    /**
     * Subclass constructors call this to start with no player and no listeners.
     */
    protected void init() {
        mediaPlayer = null;
        listener = null;
        lastListener = null;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    @Override
    public void prepare(Context context, String url, boolean looping, float speed) {
        releaseMediaPlayer();
        // The size is reset so that the previous video's dimensions are not reported before
        // onVideoSizeChanged arrives.
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        IjkExo2MediaPlayer player = new IjkExo2MediaPlayer(context);
        player.setOnMediaEventListener(this);
        player.setLooping(looping);
        // Mute is expressed as volume 0 on both channels and sound as volume 1.
        player.setVolume(needMute ? 0 : 1, needMute ? 0 : 1);
        try {
            player.setDataSource(context, Uri.parse(url));
            // With no surface yet, the player prepares without one, and a later setDisplay
            // attaches it.
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            LogMedia.e(TAG, "prepare failed: " + e);
            player.release();
            if (listener != null) {
                listener.onError(1, -1004);
            }
            return;
        }
        // The field is assigned only after a successful setup, so it never refers to a player that
        // failed.
        mediaPlayer = player;
    }

    @Override
    public void setDisplay(Surface surface) {
        this.surface = surface;
        // A live player switches to the new surface immediately.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void releaseSurface(Surface surface) {
        // The given Surface is released, but the remembered one is cleared only when it is that
        // same object.
        if (surface != null) {
            surface.release();
        }
        if (this.surface == surface) {
            this.surface = null;
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        // With no player, both position and duration read as 0.
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    @Override
    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        // The new setting applies at once to a live player and, through needMute, to players
        // prepared later.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(needMute ? 0 : 1, needMute ? 0 : 1);
        }
    }

    @Override
    public boolean isNeedMute() {
        return needMute;
    }

    @Override
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // The field is cleared so later control calls become no-ops instead of reaching a
            // released player.
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(QyerMediaPlayer mp) {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(QyerMediaPlayer mp) {
        if (listener != null) {
            // A player finishing is reported as onAutoCompletion; onCompletion is sent only by
            // releaseAllVideos.
            listener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(QyerMediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError(what, extra);
        }
        // Returning true marks the error as handled.
        return true;
    }

    @Override
    public boolean onInfo(QyerMediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(QyerMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // The size is cached before the listener is told, so a listener that reads
        // getCurrentVideoWidth sees the new value.
        currentVideoWidth = width;
        currentVideoHeight = height;
        if (listener != null) {
            listener.onVideoSizeChanged();
        }
    }
}
