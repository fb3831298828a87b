/*
 * Full-screen player for a UGC video that continues the playback state of the screen that opened
 * it and hands the state back on exit. onCreate builds the player and its close controller, copies
 * and then releases the state kept in SwitchUtil, and starts playing on the surface. The pause,
 * resume and destroy callbacks pass through to the player. finish saves the state again before
 * closing, so the caller can resume from the same point.
 */
package com.torbelio.android.jinnang.activity.post.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.video.SwitchUtil;
import com.torbelio.android.jinnang.view.video.UgcFullVideoController;
import com.torbelio.android.jinnang.view.video.UgcMediaPlayerView;

/**
 * UGC详情-全屏视频播放
 */
public class UgcFullVideoActivity extends BaseUiActivity {

	private UgcMediaPlayerView mVideoPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_ugc_full_video);

		mVideoPlayer = (UgcMediaPlayerView) findViewById(R.id.videoView);

		//关闭双击暂停和播放
		mVideoPlayer.setHandleDoubleClick(false);
		// The close button goes through finish(), so closing this way also saves the playback
		// state.
		UgcFullVideoController controller = new  UgcFullVideoController(this, mVideoPlayer);
		controller.getIvClose().setOnClickListener(view -> finish());
		mVideoPlayer.setController(controller);

		// The previous page's state is copied only when SwitchUtil reports it valid. It is
		// released right after the copy.
		if (SwitchUtil.isSwitchValid()) {
			if (null != mVideoPlayer) {
				//克隆上一个页面的播放状态到这个页面
				SwitchUtil.clonePlayState(mVideoPlayer);
				SwitchUtil.release();
			}
		}

		//视频填充模式
		mVideoPlayer.setVideoFixSize(false);
		mVideoPlayer.setSurfaceToPlay();
	}

	@Override
	protected void initData() {
		super.initData();

	}

	@Override
	protected void initContentView() {
		super.initContentView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mVideoPlayer.onVideoPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Playback resumes each time the page returns to the foreground and is paused in onPause.
		mVideoPlayer.onVideoResume(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mVideoPlayer.releaseTextureView();
	}

	/**
	 * Saving must come before the player is completed and the activity finishes, or the caller
	 * would have no state to restore. RESULT_OK is always set; the exit animation is turned off.
	 */
	@Override
	public void finish() {
		//保存播放状态
		SwitchUtil.savePlayState(mVideoPlayer);
		setResult(Activity.RESULT_OK);
		mVideoPlayer.onCompletionWithoutManager();
		super.finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Started for a result so the caller is notified when the full-screen page closes. It slides
	 * in from the right.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, UgcFullVideoActivity.class);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.anim_rightout_to_in, 0);
	}

}
