/*
 * A player is made only once there is a path, a surface and a start request. openVideo returns
 * early without a path or a surface, so a start made before the surface exists is completed by
 * onSurfaceTextureAvailable. prepareAsync ends in onPrepared, which plays only if mStartWhenReady
 * is still set. stopPlayer is the only place a player is released, and scaleVideoSize keeps the
 * frame's aspect ratio through the view's transform matrix.
 */
package com.torbelio.android.jinnang.adapter.video.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * A TextureView that plays one video with a MediaPlayer: setVideoPath then start; stop releases
 * the player. The frame is fitted to the view by the ScaleType. Sound can be muted and unmuted
 * while playing.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface MediaPlayerCallback {
        void onPrepared(MediaPlayer mp);

        void onCompletion(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onVideoSizeChanged(MediaPlayer mp, int width, int height);

        boolean onInfo(MediaPlayer mp, int what, int extra);

        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnSurfaceTexureDestroyedListner {
        void onSurfaceTextureDestroyed();
    }

    private MediaPlayer mMediaPlayer;
    private String mVideoPath;
    private Surface mSurface;
    /**
     * The mute flag is kept across players: openVideo applies it to each new one, so a mute set
     * before start still holds.
     */
    private boolean mIsMute;
    /**
     * Set by start and cleared by pause and stop; it is read when the surface arrives and when
     * preparing ends.
     */
    private boolean mStartWhenReady;
    /**
     * True only from onPrepared until the next stopPlayer. start, pause and isPlaying check it, so
     * an unprepared player is never asked to play.
     */
    private boolean mPrepared;
    private ScaleType mScaleType = ScaleType.CENTER_CROP;
    /**
     * These stay 0 until the player reports a size, and while they are 0, scaleVideoSize returns
     * early.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private MediaPlayerCallback mMediaPlayerCallback;
    private OnSurfaceTexureDestroyedListner mSurfaceTexureDestroyedListner;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        mMediaPlayerCallback = callback;
    }

    public void setSurfaceTexureDestroyedListner(OnSurfaceTexureDestroyedListner listener) {
        mSurfaceTexureDestroyedListner = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        scaleVideoSize(mVideoWidth, mVideoHeight);
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
        // A new path drops the current player but leaves mStartWhenReady alone, so the new video
        // opens on the next start or the next new surface.
        stopPlayer();
    }

    public void start() {
        mStartWhenReady = true;
        // If the player is still preparing, only the flag is set, and onPrepared starts playback.
        if (mMediaPlayer == null) {
            openVideo();
        } else if (mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        // Clearing the flag also keeps onPrepared from starting a player that is still preparing.
        mStartWhenReady = false;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        mStartWhenReady = false;
        stopPlayer();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public boolean isMute() {
        return mIsMute;
    }

    public void mute() {
        mIsMute = true;
        applyVolume();
    }

    public void unMute() {
        mIsMute = false;
        applyVolume();
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            float volume = mIsMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    private void openVideo() {
        if (mVideoPath == null || mSurface == null) {
            return;
        }
        mPrepared = false;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setSurface(mSurface);
        applyVolume();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mMediaPlayerCallback != null) {
                    mMediaPlayerCallback.onPrepared(mp);
                }
                // The flag is read after the callback, so the callback can call pause to hold
                // playback back.
                if (mStartWhenReady) {
                    mp.start();
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mMediaPlayerCallback != null) {
                    mMediaPlayerCallback.onCompletion(mp);
                }
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mMediaPlayerCallback != null) {
                    mMediaPlayerCallback.onBufferingUpdate(mp, percent);
                }
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                scaleVideoSize(width, height);
                if (mMediaPlayerCallback != null) {
                    mMediaPlayerCallback.onVideoSizeChanged(mp, width, height);
                }
            }
        });
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return mMediaPlayerCallback != null && mMediaPlayerCallback.onInfo(mp, what, extra);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returns false when there is no callback, meaning the error was not handled;
                // MediaPlayer then also calls the completion listener.
                return mMediaPlayerCallback != null && mMediaPlayerCallback.onError(mp, what, extra);
            }
        });
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            if (mMediaPlayerCallback != null) {
                mMediaPlayerCallback.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            stopPlayer();
        }
    }

    private void stopPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    private void scaleVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Unknown sizes, such as before the player reports one or before layout, leave the current
        // transform unchanged.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // TextureView stretches the frame to fill the view, so sx and sy are the factors that undo
        // that stretch on each axis.
        float sx = (float) videoWidth / viewWidth;
        float sy = (float) videoHeight / viewHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        switch (mScaleType) {
            case FIT_XY:
                break;
            case CENTER_INSIDE:
            case FIT_CENTER:
            case START_INSIDE:
            case END_INSIDE: {
                // Fit whole by dividing by the larger ratio. Example: a 1920x1080 video in a
                // 1080x1080 view gives sx 1.78 and sy 1, so s is 1.78, scaleX is 1 and scaleY is
                // 0.56, leaving a band across the middle.
                float s = Math.max(sx, sy);
                scaleX = sx / s;
                scaleY = sy / s;
                break;
            }
            case NONE:
                // NONE shows the frame at its own pixel size, so in that example it is 1920 px
                // wide in the 1080 px view.
                scaleX = sx;
                scaleY = sy;
                break;
            default: {
                // Crop by dividing by the smaller ratio. In the same example s is 1, scaleX is
                // 1.78 and scaleY is 1, so the sides spill past the view.
                float s = Math.min(sx, sy);
                scaleX = sx / s;
                scaleY = sy / s;
                break;
            }
        }
        Matrix matrix = new Matrix();
        // The pivot is the view's center, so every type, including the LEFT_ and RIGHT_ ones,
        // stays centered.
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mStartWhenReady) {
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The matrix depends on the view's size, so a resize reapplies it.
        scaleVideoSize(mVideoWidth, mVideoHeight);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is released before its surface. Returning true lets the texture be released,
        // and a later start then waits for a new surface.
        stopPlayer();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexureDestroyedListner != null) {
            mSurfaceTexureDestroyedListner.onSurfaceTextureDestroyed();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
