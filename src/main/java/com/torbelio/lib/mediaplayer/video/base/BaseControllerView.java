/*
 * Abstract base for a video player's control overlay: the constructor builds the content view
 * through the subclass's initContentView, then finds the seek bar by getSeekBarId and routes its
 * drag and touch events to the ControlMedia player. onClickUiToggle maps a state code onto the
 * Controller changeUiTo methods, which concrete subclasses implement. The player reference may be
 * null, so every forward to it is guarded.
 */
package com.torbelio.lib.mediaplayer.video.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.torbelio.lib.mediaplayer.listener.OnControllerClickListener;
import com.torbelio.lib.mediaplayer.utils.LogMedia;

/**
 * 控制器视图基类
 */
public abstract class BaseControllerView implements Controller, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * Player that receives the seek-bar callbacks; when null, those callbacks are dropped.
     */
    private ControlMedia mVideoView;
    protected Context mContext;
    /** 顶层容器 */
    protected View mContentView;
    private OnControllerClickListener mClickListner;

    public BaseControllerView(Context context, ControlMedia videoView) {
        if (context == null) {
            throw new NullPointerException("context can't be null when init ControllerView!");
        }

        mContext = context;
        mVideoView = videoView;

        // initContentView runs here, before any subclass field initializers, so implementations
        // must not rely on subclass fields; it must return the view before setSeekBarListeners
        // searches it.
        mContentView = initContentView(context);
        setSeekBarListeners();
    }

    protected abstract View initContentView(Context context);

    protected abstract int getSeekBarId();
    
    protected abstract int getThumbId();

    public void setOnControllerClickListener(OnControllerClickListener clickListener) {
        mClickListner = clickListener;
    }
    
    protected void callbackClickListener(View v) {
        if(mClickListner != null) {
            mClickListner.onControllerClick(v);
        }
    }

    /**
     * Passing a null root means the layout's root LayoutParams are not applied.
     */
    protected View inflateView(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    protected void setSeekBarListeners() {
        int seekBarId = getSeekBarId();
        // A seek bar ID of 0 means there is no seek bar, so wiring is skipped; onTouch matches
        // against this same ID.
        if(seekBarId != 0) {
            SeekBar seekBar = (SeekBar) mContentView.findViewById(seekBarId);
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(this);
                seekBar.setOnTouchListener(this);
            }
        }
    }

    public ControlMedia getVideoView() {
        return mVideoView;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoView != null) {
            mVideoView.onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only events on the view whose ID equals getSeekBarId are handled; returning false below
        // lets the SeekBar still process the touch and move its thumb.
        if (v.getId() == getSeekBarId()) {
            switch (event.getAction()) {
                // A press also runs the MOVE branch, so the player gets both down and move, and
                // the parents are locked from the first touch.
                case MotionEvent.ACTION_DOWN:
                    LogMedia.e("BaseControllerView", "progressACTION_DOWN");
                    if (mVideoView != null) {
                        mVideoView.onTouchSeeBarActionDown();
                    }
                    // 继续执行 MOVE 的处理
                case MotionEvent.ACTION_MOVE:
                    LogMedia.e("BaseControllerView", "progressACTION_MOVE");
                    if (mVideoView != null) {
                        mVideoView.onTouchSeeBarActionMove();
                    }
                    // 禁止可能上层父View拦截事件
                    ViewParent view = mContentView.getParent();
                    while (view != null) {
                        view.requestDisallowInterceptTouchEvent(true);
                        view = view.getParent();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    LogMedia.e("BaseControllerView", "progressACTION_UP");
                    if (mVideoView != null) {
                        mVideoView.onTouchSeeBarActionUp();
                    }
                    // 启用可能上层父View拦截事件
                    view = mContentView.getParent();
                    while (view != null) {
                        view.requestDisallowInterceptTouchEvent(false);
                        view = view.getParent();
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public View getThumbImageView() {
        return null;
    }

    @Override
    public void onSurfaceUpdate(Surface surface) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    
    @Override
    public void onClickUiToggle(int state) {
        /** 播放状态 */
        switch (state) {
            // Each code maps to one changeUiTo method, e.g. state 3 shows buffering; any other
            // value, 4 included, leaves the UI unchanged.
            case 1:
                changeUiToPreparingShow();
                break;
            case 2:
                changeUiToPlayingShow();
                break;
            case 3:
                changeUiToPlayingBufferingShow();
                break;
            case 5:
                changeUiToPauseShow();
                break;
            case 6:
                changeUiToCompleteShow();
                break;
            default:
                break;
        }
    }

}
