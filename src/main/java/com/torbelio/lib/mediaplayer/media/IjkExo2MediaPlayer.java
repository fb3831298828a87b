/*
 * Adapts VideoDecoderEngine to QyerMediaPlayer. Control calls pass straight to the engine, looping
 * is handled here by restarting when the engine ends, and the stereo volume is averaged. Engine
 * callbacks are moved to the main thread and dropped once release has been called.
 */
package com.torbelio.lib.mediaplayer.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.torbelio.lib.mediaplayer.listener.OnMediaEventListener;

import java.io.IOException;

/**
 * 基于解码引擎 {@link VideoDecoderEngine} 的播放器：管理状态，把引擎的事件在主线程交给监听者。
 */
public class IjkExo2MediaPlayer implements QyerMediaPlayer, VideoDecoderEngine.Callback {
    private final Context mAppContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private VideoDecoderEngine mEngine;
    private OnMediaEventListener mListener;
    private boolean mLooping;
    private boolean mReleased;

    public IjkExo2MediaPlayer(Context context) {
        // The application context is held when available, so the player keeps no reference to an
        // activity.
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // This player acts as the engine's callback, so engine events arrive at the onEngine
        // methods below.
        mEngine = new VideoDecoderEngine(this);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        // A null context falls back to the stored application context.
        mEngine.setDataSource(context != null ? context : mAppContext, uri);
    }

    @Override
    public void setSurface(Surface surface) {
        mEngine.setSurface(surface);
    }

    @Override
    public void prepareAsync() {
        mEngine.prepare();
    }

    @Override
    public void start() {
        mEngine.play();
    }

    @Override
    public void pause() {
        mEngine.pause();
    }

    @Override
    public void stop() {
        mEngine.stop();
    }

    @Override
    public void seekTo(long msec) {
        mEngine.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return mEngine.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mEngine.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mEngine.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return mEngine.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mEngine.getVideoHeight();
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    @Override
    public void setVolume(float left, float right) {
        // The engine takes one level, the average of both channels; (1 + 0) / 2 gives 0.5.
        mEngine.setVolume((left + right) / 2);
    }

    @Override
    public void release() {
        // The flag is set first, so a runnable that is already running sees it; queued runnables
        // are removed, and the engine is released last.
        mReleased = true;
        mMainHandler.removeCallbacksAndMessages(null);
        mEngine.release();
    }

    @Override
    public void setOnMediaEventListener(OnMediaEventListener listener) {
        mListener = listener;
    }

    private void post(Runnable runnable) {
        // On the main thread the runnable runs at once, keeping the event's order; from any other
        // thread it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    @Override
    public void onEnginePrepared(final int width, final int height) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mReleased || mListener == null) {
                    return;
                }
                // The size goes out before onPrepared, with a fixed 1:1 sample aspect, so the
                // manager caches the dimensions before the view reacts.
                mListener.onVideoSizeChanged(IjkExo2MediaPlayer.this, width, height, 1, 1);
                mListener.onPrepared(IjkExo2MediaPlayer.this);
            }
        });
    }

    @Override
    public void onEngineEnded() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mReleased) {
                    return;
                }
                // When looping, the engine seeks to 0 and plays again, and no completion is
                // reported.
                if (mLooping) {
                    mEngine.seekTo(0);
                    mEngine.play();
                } else if (mListener != null) {
                    mListener.onCompletion(IjkExo2MediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void onEngineError(final int what, final int extra) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased && mListener != null) {
                    mListener.onError(IjkExo2MediaPlayer.this, what, extra);
                }
            }
        });
    }
}
