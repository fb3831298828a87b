/*
 * Stand-in for the video decoder engine (the native ExoPlayer/IJK playback the player library is
 * built on), which a JVM host can't run. It decodes nothing: it reads the file's duration and size
 * from the platform's MediaMetadataRetriever, keeps the player states, and moves the position with
 * the clock while "playing", reporting the end when the position reaches the duration.
 */
package com.torbelio.lib.mediaplayer.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;

class VideoDecoderEngine {

    interface Callback {
        void onEnginePrepared(int width, int height);

        void onEngineEnded();

        void onEngineError(int what, int extra);
    }

    static final int STATE_IDLE = 0;
    static final int STATE_INITIALIZED = 1;
    static final int STATE_PREPARING = 2;
    static final int STATE_PREPARED = 3;
    static final int STATE_PLAYING = 4;
    static final int STATE_PAUSED = 5;
    static final int STATE_ENDED = 6;
    static final int STATE_STOPPED = 7;
    static final int STATE_RELEASED = 8;

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private Uri uri;
    private int state = STATE_IDLE;
    private long duration;
    private int width;
    private int height;
    private long position;
    private long playStartedAt;
    private boolean playWhenReady;
    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING) {
                position = duration;
                state = STATE_ENDED;
                callback.onEngineEnded();
            }
        }
    };

    VideoDecoderEngine(Callback callback) {
        this.callback = callback;
    }

    void setDataSource(Context context, Uri uri) throws IOException {
        if (state != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (uri == null) {
            throw new IOException("no data source");
        }
        this.context = context;
        this.uri = uri;
        state = STATE_INITIALIZED;
    }

    /**
     * The surface is ignored, so no frame is ever drawn, where ExoPlayer or IJK playback renders
     * onto it.
     */
    void setSurface(Surface surface) {
    }

    void prepare() {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED) {
            throw new IllegalStateException("prepare in state " + state);
        }
        state = STATE_PREPARING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_PREPARING) {
                    return;
                }
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                        retriever.setDataSource(uri.getPath());
                    } else {
                        retriever.setDataSource(context, uri);
                    }
                    duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (RuntimeException e) {
                    state = STATE_IDLE;
                    callback.onEngineError(1, -1004);
                    return;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignore) {
                    }
                }
                state = STATE_PREPARED;
                callback.onEnginePrepared(width, height);
                if (playWhenReady) {
                    play();
                }
            }
        });
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void play() {
        if (state == STATE_PREPARING || state == STATE_INITIALIZED) {
            playWhenReady = true;
            return;
        }
        if (state == STATE_ENDED) {
            position = 0;
        }
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_ENDED) {
            state = STATE_PLAYING;
            playStartedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(endRunnable);
            handler.postDelayed(endRunnable, Math.max(0, duration - position));
        }
    }

    void pause() {
        playWhenReady = false;
        if (state == STATE_PLAYING) {
            position = getCurrentPosition();
            state = STATE_PAUSED;
            handler.removeCallbacks(endRunnable);
        }
    }

    void stop() {
        pause();
        if (state != STATE_RELEASED) {
            state = STATE_STOPPED;
            position = 0;
        }
    }

    void seekTo(long msec) {
        long target = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (state == STATE_PLAYING) {
            position = target;
            playStartedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(endRunnable);
            handler.postDelayed(endRunnable, Math.max(0, duration - position));
        } else {
            position = target;
            if (state == STATE_ENDED) {
                state = STATE_PAUSED;
            }
        }
    }

    boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    long getCurrentPosition() {
        if (state == STATE_PLAYING) {
            return Math.min(duration, position + SystemClock.uptimeMillis() - playStartedAt);
        }
        return position;
    }

    long getDuration() {
        return duration;
    }

    int getVideoWidth() {
        return width;
    }

    int getVideoHeight() {
        return height;
    }

    /**
     * The volume is ignored; no audio is played at all.
     */
    void setVolume(float volume) {
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_RELEASED;
    }
}
