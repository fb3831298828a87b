/*
 * Plays one bundled video on a TextureView as a page of a splash pager and, when the clip
 * finishes, asks the host SplashVPVideoActivity to move on from this page's position. Playback
 * needs three things at once: a created view, a visible hint and an available texture. Each of
 * those events calls isCanLoadData, so whichever comes last starts the video. loadVideo reads the
 * arguments, sets the caption for the page and calls play, which prepares the player; the prepared
 * listener then starts from zero. The enter and skip controls both open MainActivity and finish
 * the host.
 */
package com.torbelio.android.jinnang.activity.launcher;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.lib.activity.QyerFragment;

public class SplashVideoFragment2 extends QyerFragment implements TextureView.SurfaceTextureListener {


    @BindView(R.id.texture_view)
    TextureView textureView;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.ll_description)
    LinearLayout ll_description;
    @BindView(R.id.video_author)
    TextView mTvVideoAuthor;

    /**
     * A new player is made for each created view, and play resets it before each load.
     */
    private MediaPlayer mMediaPlayer;
    
    /**
     * Both are filled from the "position" and "videoRes" arguments: position picks the caption and
     * is passed to next(), and videoRes is the raw resource id used in the playback URI.
     */
    private int position, videoRes;
    
    /**
     * Null until the texture is available, and cleared again when the texture or the view is
     * destroyed; play hands whatever it holds to setSurface.
     */
    private Surface surface;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before inflating, so the isCanLoadData call inside onCreateContentView can already
        // load if the page is visible.
        isInit = true;
        return onCreateContentView();
    }

    @Override
    protected void initData() {

    }


    private View onCreateContentView() {
        View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_splash_video2, null);
        ButterKnife.bind(this, convertView);
        mMediaPlayer = new MediaPlayer();
        initContentView();
        // On a visible page this sets the captions at once, but play waits because the new
        // TextureView is usually not yet available.
        isCanLoadData();
        return convertView;
    }

    @Override
    protected void initContentView() {
        textureView.setSurfaceTextureListener(this);
        mBtnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and skip handlers are identical: the playing video is paused before
                // the host finishes, and the isFinishing guard keeps the host from being finished
                // twice.
                MainActivity.startActivity(getActivity());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                    getActivity().finish();
                }
            }
        });
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startActivity(getActivity());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    }
                    getActivity().finish();
                }
            }
        });
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                textureView.requestFocus();
                // Seeking to 0 makes a reload after the page is shown again start from the
                // beginning.
                mMediaPlayer.seekTo(0);
                mMediaPlayer.start();
                // Attached again on every prepare; the pager only advances when the host really is
                // a SplashVPVideoActivity.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof SplashVPVideoActivity) {
                            ((SplashVPVideoActivity) activity).next(position);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visibility change is re-evaluated, so paging away stops a loaded video and paging
        // back reloads it.
        isCanLoadData();
    }

    /**
     * isInit holds from onCreateView to onDestroyView, and isLoad records that loadVideo ran in
     * that span, so stop() is only sent to a player that was loaded.
     */
    private boolean isInit = false;
    private boolean isLoad = false;

    private void isCanLoadData() {
        //只在视图创建之后处理可见性变化
        if (isInit) {
            if (getUserVisibleHint()) {
                // This can run more than once per view, for example on visibility and again on
                // surface availability; each run restarts the clip through reset.
                loadVideo();
                isLoad = true;
            } else if (isLoad) {
                //只有加载过的才需要处理不可见事件
                mMediaPlayer.stop();
            }
        }
    }

    private void loadVideo() {
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            videoRes = getArguments().getInt("videoRes");
            // Positions 0 to 2 show an author caption with the description, position 3 shows the
            // enter button and hides the description, and any other value leaves the inflated
            // defaults.
            switch (position) {
                case 0:
                    mTvVideoAuthor.setText("@sample_author_a");
                    ll_description.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mTvVideoAuthor.setText("@sample_author_b");
                    ll_description.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mTvVideoAuthor.setText("@sample_author_c");
                    ll_description.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mBtnEnter.setVisibility(View.VISIBLE);
                    ll_description.setVisibility(View.GONE);
                    break;
            }
            // When the texture is not ready, onSurfaceTextureAvailable calls isCanLoadData later
            // and the video plays then.
            if (textureView.isAvailable()) {
                play();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes a recreated view go through the same load sequence again.
        isInit = false;
        isLoad = false;
        surface = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface is built before isCanLoadData so that play has something to render to.
        surface = new Surface(surfaceTexture);
        isCanLoadData();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surface = null;
        mMediaPlayer.stop();
        mMediaPlayer.release();
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }


    private void play() {
        try {
            videoRes = getArguments().getInt("videoRes");
            // reset puts the player back to idle, so setDataSource is allowed even after an
            // earlier prepare.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(getActivity(),
                    Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + videoRes));
            mMediaPlayer.setSurface(surface);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare blocks until the media can be played, after which the prepared listener
            // starts it.
            mMediaPlayer.prepare();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
