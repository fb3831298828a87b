/*
 * Plays a looping video from the app assets full screen on a SurfaceView, with a tappable guide
 * image near the bottom. The surface lifecycle drives the player. surfaceCreated opens a
 * MediaPlayer and prepares it asynchronously, onPrepared starts it at 700 ms, and surfaceDestroyed
 * or onError releases it. So mPlayer is non-null only between a successful open and the next
 * release. Tapping the guide opens MainActivity and finishes this screen, and finish posts a
 * SplashEvent on the default EventBus. The back key is consumed.
 */
package com.torbelio.android.jinnang.activity.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.AssetsUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.event.SplashEvent;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import org.greenrobot.eventbus.EventBus;

/** Desc: 开屏页视频 */
@Deprecated
public class SplashVideoActivity extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, QaDimenConstant {

    /**
     * Created in videoOpen and set back to null in videoRelease. videoStart checks it, so a
     * callback that arrives after release does nothing.
     */
    private MediaPlayer mPlayer;
    /**
     * Assigned in getContentView before setContentView returns. videoOpen later binds the player's
     * display to it.
     */
    private SurfaceHolder mSurfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentView also registers this activity as the surface callback, so playback cannot
        // begin until the surface exists.
        setContentView(getContentView());
        keepScreenOn();
    }

    private FrameLayout getContentView() {
        FrameLayout flContainer = new FrameLayout(this);
        flContainer.setBackgroundResource(android.R.color.black);
        VideoView videoView = new VideoView(this);
        mSurfaceHolder = videoView.getHolder();
        // Older platform versions need push buffers for MediaPlayer output to a SurfaceView. Later
        // versions ignore this setting.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(this);
        flContainer.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView ivGuid = new ImageView(this);
        ivGuid.setImageResource(R.drawable.ic_splash_guide_start);
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 48 dp is converted to pixels, so the guide sits at the same physical distance from the
        // bottom edge on every screen density.
        fllp.bottomMargin = DensityUtil.dip2px(48f);
        fllp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        flContainer.addView(ivGuid, fllp);
        ivGuid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() is overridden below, so leaving this way also posts the SplashEvent.
                MainActivity.startActivity(SplashVideoActivity.this);
                finish();
            }
        });
        return flContainer;
    }


    // ===================================== 配置屏幕常亮 =============================================


    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // ===================================== implements SurfaceHolder.Callback =============================================


    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), "surfaceCreated()");
        }
        videoOpen();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), " surfaceChanged() format=" + format + " w = " + w + " h = " + h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), " surfaceDestroyed()");
        }
        // Frees the player whenever the surface goes away, for example when the activity leaves
        // the screen. A later surfaceCreated then builds a fresh player.
        videoRelease();

    }

    // ===================================== implements MediaPlayer listeners =============================================


    @Override
    public void onPrepared(MediaPlayer mp) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), " onPrepared()");
        }
        // Skips the first 700 ms of the video before playback starts.
        videoStart(700);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), " onVideoSizeChanged() w = " + width + ", h = " + height);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), " onCompletion()");
        }
        // Seeks back to 0 and starts again, so a reported completion does not leave the screen on
        // the last frame.
        videoStart(0);

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (LogMgr.isDebug()) {
            LogMgr.d(simpleTag(), " onError()");
        }
        videoRelease();
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion. By then mPlayer is null, so videoStart returns at once.
        return false;
    }


    // ============================ Method ===============================================


    private void videoStart(int mseconds) {
        // Guards against callbacks that arrive after videoRelease has already cleared the player.
        if (mPlayer == null) {
            return;
        }
        try {
            // Both callers pass a value of 0 or more. A negative value would start playback from
            // the current position without seeking.
            if (mseconds >= 0) {
                mPlayer.seekTo(mseconds);
            }
            mPlayer.start();
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                LogMgr.e(simpleTag(), "videoStart error");
                e.printStackTrace();
            }
        }
    }

    private void videoOpen() {
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setLooping(true);
            mPlayer.setDisplay(mSurfaceHolder);
            mPlayer.setScreenOnWhilePlaying(true);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnVideoSizeChangedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            // The start offset and length select the video's bytes inside the packaged file. A
            // failure here, including a null descriptor, is caught below and releases the
            // half-built player.
            AssetFileDescriptor afd = AssetsUtil.getAssetFileDescriptor("video.mp4");
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Returns immediately. Playback begins only when onPrepared fires.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            // Frees whatever was created before the failure, so mPlayer is null again afterwards.
            videoRelease();
            if (LogMgr.isDebug()) {
                LogMgr.e(simpleTag(), "videoOpen exception");
                e.printStackTrace();
            }
        }
    }

    private void videoRelease() {
        try {
            if (mPlayer != null) {
                // Reset comes before release. Clearing the field afterwards turns any later
                // videoStart or videoRelease call into a no-op.
                mPlayer.reset();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Throwable e) {
            if (LogMgr.isDebug()) {
                LogMgr.e(simpleTag(), "videoRelease exception");
                e.printStackTrace();
            }
        }
    }


    private String simpleTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * A plain SurfaceView subclass that adds no behaviour. It only supplies the surface the player
     * draws on.
     */
    private static class VideoView extends SurfaceView {

        public VideoView(Context context) {
            super(context);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish(), so every way this screen finishes notifies EventBus
        // subscribers.
        EventBus.getDefault().post(new SplashEvent());
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SplashVideoActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are swallowed, so the back key cannot close the splash screen. All other
        // keys report "not handled".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
