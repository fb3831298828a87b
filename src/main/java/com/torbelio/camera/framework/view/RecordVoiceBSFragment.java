/*
 * Shows a bottom sheet where the user holds a button to record voice in segments, plays them back
 * in order and deletes the last one, keeping the result in a MediaModel shared through an
 * activity-scoped MediaViewModel. Storage permission must be granted before initData creates the
 * VoiceManager and wires every listener; until then the buttons do nothing. VoiceManager callbacks
 * drive the VoiceButton progress, the wave view and the tips, and post NextStepEvent values on
 * RxBus as the total recorded time crosses zero and the minimum. While recording, a background
 * thread started from recStart runs this class as a Runnable and shows a tip when the collected
 * voice levels are low. getTotalVocice stops recording and reports through MediaCallBack once the
 * model holds the final voice.
 */
package com.torbelio.camera.framework.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.example.audio.Voice;
import com.example.audio.VoiceManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.ToastUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.torbelio.camera.framework.R;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.widget.VoiceButton;
import com.torbelio.camera.framework.widget.VoiceWaveView;
import com.torbelio.library.qycamera.base.base.QyerAgent;
import com.torbelio.library.qycamera.base.base.UmengAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RecordVoiceBSFragment extends BottomSheetDialogFragment implements Runnable {
    public final static String TAG = "RecordVoiceBSFragment";
    private ImageView deleteButton;
    private ImageView recordButton;
    private ImageView startPlayButton;
    private VoiceButton voiceButton;
    private TextView recordTipsTextView;
    private VoiceWaveView waveView;
    private TextView durationLimitTip;
    //波形手势控制textTip
    private TextView textTip;
    /**
     * Current shared media; replaced each time the view model's LiveData emits, and read by
     * resetView, removeVoice and getTotalVocice.
     */
    private MediaModel mediaModel;
    /**
     * Stays null until storage permission is granted and is set back to null in onDestroy, so
     * callers outside the listeners check it first.
     */
    private VoiceManager voiceManager;
    /**
     * Both limits are in milliseconds and are compared with the VoiceManager's running total, so
     * 3000 is three seconds of recorded audio across all segments.
     */
    private long         MIN_RECORD_DUARTION = 3000;   // 录音最短时长
    private long         MAX_RECORD_DUARTION = 30000;  // 录音最长时长
    /**
     * Position in the segment list of the clip being played; playFinish advances it, and record
     * and delete set it to the end of the list.
     */
    private int          index               = 0;
    private MediaCallBack mediaCallBack;
    private RxPermissions      rxPermissions;
    private Controller         guide;
    private Controller         guide2;
    private MediaViewModel     mediaViewModel;

    /**
     * Builds the fragment through Fragment.instantiate with an empty Bundle, so it carries no
     * arguments.
     */
    public static RecordVoiceBSFragment instantiate(FragmentActivity activity) {
        return (RecordVoiceBSFragment) Fragment.instantiate(activity, RecordVoiceBSFragment.class.getName(), new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the permission request, so the listeners set later in initData
        // can use them.
        View rootView = inflater.inflate(R.layout.fragment_record_voice, container, false);
        initView(rootView);
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a granted result loads data; on denial voiceManager stays null and
                        // no touch or click listeners are installed.
                        if(aBoolean){
                            initData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return rootView;
    }

    private void initView(View rootView) {
        deleteButton = rootView.findViewById(R.id.deleteButton);
        recordButton = rootView.findViewById(R.id.recordButton);
        recordTipsTextView = rootView.findViewById(R.id.recordTipsTextView);
        startPlayButton = rootView.findViewById(R.id.startPlayButton);
        voiceButton = rootView.findViewById(R.id.voiceButton);
        waveView = rootView.findViewById(R.id.waveView);
        textTip = rootView.findViewById(R.id.textTip);
        durationLimitTip = rootView.findViewById(R.id.durationLimitTip);
        startPlayButton.setActivated(false);
    }

    void initData() {
        // 获取共享数据
        mediaViewModel = ViewModelProviders.of(getActivity()).get(MediaViewModel.class);
        mediaModel = mediaViewModel.mediaModelLiveData.getValue();
        // Guards against creating a second manager and registering the listeners twice if initData
        // runs again.
        if (voiceManager == null) {
            voiceManager = new VoiceManager(getContext());
            initListener();
        }
        // The observer fires with the current value once the fragment is active and again on every
        // later change, and each time the whole record and play state is rebuilt from the new
        // model.
        mediaViewModel.mediaModelLiveData.observe(this, media -> {
            mediaModel = media;
            resetView();
        });

    }

    /**
     * 重置播放和录制状态为初次状态
     */
    private void resetView() {
        // Clears the manager and the progress button first, so the branches below start from an
        // empty state before loading saved audio.
        voiceManager.reset();
        voiceButton.resetView();
        startPlayButton.setVisibility(View.GONE);
        startPlayButton.setActivated(false);
        deleteButton.setVisibility(View.GONE);
        if (mediaModel != null) {
            // Saved segments take precedence over a single total voice; pause marks are
            // cumulative, e.g. segments of 1200 and 2500 ms give marks at 1.2 s and 3.7 s.
            if (mediaModel.getVoiceSegments() != null && mediaModel.getVoiceSegments().size() > 0) {
                voiceManager.reset();
                voiceManager.setRecordList(mediaModel.getVoiceSegments());
                int length = 0;
                for (Voice voice : mediaModel.getVoiceSegments()) {
                    length += voice.getLength();
                    voiceButton.addPauseMoment(length / (float) 1000);
                }
                voiceButton.setRecordAnimValue(voiceManager.getmRecTimeSum() / (float) 1000);
                startPlayButton.setVisibility(View.VISIBLE);
                startPlayButton.setActivated(true);
                deleteButton.setVisibility(View.VISIBLE);
            } else if (mediaModel.getTotalVoice() != null) {
                ArrayList<Voice> voices = new ArrayList<>();
                voices.add(mediaModel.getTotalVoice());
                voiceManager.reset();
                voiceManager.setRecordList(voices);
                voiceButton.addPauseMoment(mediaModel.getTotalVoice().getLength() / (float) 1000);
                voiceButton.setRecordAnimValue(mediaModel.getTotalVoice().getLength() / (float) 1000);
                startPlayButton.setVisibility(View.VISIBLE);
                startPlayButton.setActivated(true);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                // With nothing saved, the model takes the manager's just-reset segment list.
                mediaModel.setVoiceSegments(voiceManager.getRecEntityList());
            }
        }
    }

    private void initListener() {
        initRecordAndPlayListener();
        //停止/开始播放
        startPlayButton.setOnClickListener(v -> {
            deleteButton.setActivated(false);
            voiceButton.setActivatedDeleteArea(false);
            // 循环播放说明文件
            index = 0;
            if (startPlayButton.isActivated()) {
                startPlayButton.setActivated(false);
                voiceButton.startPlayAnim();
                waveView.startWaveAnim();
                // Only the first segment is started here; playFinish chains the rest by
                // incrementing index.
                voiceManager.startPlay(voiceManager.getRecEntityList().get(index).getFilePath());
            } else {
                voiceManager.stopPlay();
            }
        });
        //删除
        deleteButton.setFocusableInTouchMode(true);

        // Deletion takes two clicks: the first arms the button, highlights the delete area on the
        // VoiceButton and shows the delete guide, and the second removes the last segment.
        deleteButton.setOnClickListener(v -> {
            voiceManager.stopPlay();
            if (deleteButton.isActivated()) {
                deleteButton.setActivated(false);
                voiceButton.setActivatedDeleteArea(false);
                removeVoice();
            } else {
                deleteButton.setActivated(true);
                voiceButton.setActivatedDeleteArea(true);
                guide2.show();
            }
        });
        //按住说话
        recordButton.setOnTouchListener((view, event) -> {
            // Points index at the last segment so a playFinish arriving after recording starts
            // does not move on to another clip.
            index = voiceManager.getRecEntityList().size() - 1;
            deleteButton.setActivated(false);
            voiceButton.setActivatedDeleteArea(false);
            // Without the audio permission it only requests it and returns false, so the touch is
            // not consumed and recording does not start.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) ToastUtil.showToast("授权后可录制声音胶囊");
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The same toggle runs on press and on release: pressing starts or resumes
                    // recording and lifting or cancelling pauses it, each pause ending one
                    // segment.
                    voiceManager.pauseOrStartVoiceRecord();
                    recordButton.setPressed(true);
                    waveView.startWaveAnim();
                    recordTipsTextView.setText(getString(R.string.hold_to_record_voice_tip3));
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    recordButton.setPressed(false);
                    voiceManager.pauseOrStartVoiceRecord();
                    break;
            }
            return true;
        });
        initGuide();
    }

    private void initRecordAndPlayListener() {
        //录制
        voiceManager.setVoiceRecordListener(new VoiceManager.VoiceRecordCallBack() {
            @Override
            public void recStart(boolean isSuccess) {
                // A new monitoring thread is created for every recording start; its loop runs
                // while isCollecting is true and the pause and finish callbacks clear it.
                isCollecting = false;
                timer = new Thread(RecordVoiceBSFragment.this);
                timer.start();
                isCollecting = true;
            }

            @Override
            public void recDoing(long time, String fileName) {
                // At 30000 ms recording is paused and the button disabled; removeVoice enables it
                // again once the total falls below the limit.
                if (time >= MAX_RECORD_DUARTION) {
                    voiceManager.pauseOrStartVoiceRecord();
                    recordButton.setEnabled(false);
                    recordTipsTextView.setText("");
                    ToastUtil.showToast("已经最长了哦");
                }
                if (time > MIN_RECORD_DUARTION) {
                    durationLimitTip.setVisibility(View.GONE);
                }
                // The button's progress is in seconds, e.g. 4500 ms becomes 4.5.
                voiceButton.setRecordAnimValue(time / (float) 1000);
            }

            @Override
            public void recVoiceGrade(int level) {
                // Maps the level to the wave height: below 20 it is used as is, above 60 it is 90,
                // and in between 35 is added, so a level of 40 draws 75.
                if (level < 20) {
                    waveView.setAmplitude(level);
                } else if (level > 60) {
                    waveView.setAmplitude(90.0F);
                } else {
                    waveView.setAmplitude(level + 35.0F);
                }
                // Every level is also collected in VoiceArray, whose sum the monitoring thread
                // reads to decide on the low-volume tip.
                VoiceArray.add(level);
                LogMgr.e("recVoiceGrade", "grade----" + level);
            }

            @Override
            public void recPause(long time, String fileName) {
                if (timer != null) {
                    isCollecting = false;
                }
                // Play and delete appear only once more than one second is recorded in total.
                if (voiceManager.getmRecTimeSum() > 1000){
                    startPlayButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    startPlayButton.setActivated(true);
                }
                recordTipsTextView.setText(getString(R.string.hold_to_record_voice_tip2));
                // A segment under one second is treated as too short: the toast is skipped when
                // the total is within one second of the maximum, and the last segment is removed
                // if it is also under a second, then progress is redrawn from the remaining total.
                if (time < 1000) {
                    if (voiceManager.getmRecTimeSum() < (MAX_RECORD_DUARTION - 1000)) {
                        ToastUtil.showToast("时间太短啦");
                    }
                    //如果时间小于1秒的话，再删除最后一个语音片段
                    if (voiceManager.getRecEntityList().size() > 0 && voiceManager.getRecEntityList().get(voiceManager.getRecEntityList().size() - 1).getLength() < 1000) {
                        voiceManager.removeFileAtIndex(voiceManager.getRecEntityList().size() - 1, true);
                    }
                    voiceButton.setRecordAnimValue(voiceManager.getmRecTimeSum() / (float) 1000);
                } else {
                    UmengAgent.onEvent(getContext(), "postNewAddVoice");
                    QyerAgent.onQyEvent("postNewChangeSize");
                    // A segment of at least one second leaves a pause mark at the new total.
                    voiceButton.addPauseMoment(voiceManager.getmRecTimeSum() / (float) 1000);
                }
                waveView.stopWaveAnim();
                // The posted value follows the total: 2 when nothing is recorded, 0 while under
                // the 3000 ms minimum (with the limit tip shown instead of the volume tip), and 1
                // once the minimum is reached.
                if (voiceManager.getmRecTimeSum() == 0) {
                    RxBus.getDefault().post(new NextStepEvent(2));
                } else if (voiceManager.getmRecTimeSum() < MIN_RECORD_DUARTION) {
                    textTip.setVisibility(View.GONE);
                    durationLimitTip.setVisibility(View.VISIBLE);
                    RxBus.getDefault().post(new NextStepEvent(0));
                } else {
                    RxBus.getDefault().post(new NextStepEvent(1));
                }
            }

            @Override
            public void recFinish(long totalTime, String lastFileName, String suffix) {
                if (timer != null) {
                    isCollecting = false;
                }
                // The model is only filled and reported when getTotalVocice has set a callback; a
                // finish without one leaves the model unchanged.
                if (mediaCallBack != null) {
                    mediaModel.setTotalVoice(new Voice(totalTime, lastFileName, suffix));
                    mediaModel.setVoiceSegments(voiceManager.getRecEntityList());
                    mediaCallBack.sourceReady();
                }
            }
        });
        voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
            @Override
            public void playStart() {
            }

            @Override
            public void playDoing(long time, String fileName) {
                // No levels arrive during playback, so the wave gets random heights between 0 and
                // 90.
                waveView.setAmplitude((float) (Math.random() * 90));
            }

            @Override
            public void playStop() {
                voiceButton.stopPlayAnim();
                // Returns the progress to the full recorded total after the play animation ends.
                voiceButton.setRecordAnimValue(voiceManager.getmRecTimeSum() / (float) 1000);
                waveView.stopWaveAnim();
                startPlayButton.setActivated(true);
            }

            @Override
            public void playPause() {
            }

            @Override
            public void playFinish() {
                // Starts the next segment until the last one, then restores the idle controls;
                // index is pre-incremented so it names the clip now playing.
                if (index < voiceManager.getRecEntityList().size() - 1) {
                    voiceManager.startPlay(voiceManager.getRecEntityList().get(++index).getFilePath());
                } else {
                    voiceButton.stopPlayAnim();
                    waveView.stopWaveAnim();
                    startPlayButton.setActivated(true);
                }
            }

            @Override
            public void voiceTotalLength(long time, String path) {
            }

        });
    }

    private void initGuide() {
        //高亮区域的点击监听
        HighlightOptions options = new HighlightOptions();
        // Tapping the highlighted area closes its guide.
        options.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guide != null){
                    guide.remove();
                }
            }
        };
        //高亮区域的点击监听
        HighlightOptions options2 = new HighlightOptions();
        options2.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guide2 != null){
                    guide2.remove();
                }
            }
        };
        // The record guide highlights the record button and is shown at the end of this method;
        // the delete guide is only built here and is shown on the first delete click.
        guide = NewbieGuide.with(this)
                .setLabel("guide1")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(recordButton, options)
                        .setLayoutRes(R.layout.view_guide_simple_record)
                )
                .build();

        guide2 = NewbieGuide.with(this)
                .setLabel("guide2")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(deleteButton, options2)
                        .setLayoutRes(R.layout.view_guide_simple_delete))
                .build();
        guide.show();
    }


    private void removeVoice() {
        // Setting index to the old size keeps a later playFinish from starting another clip, since
        // index is then beyond the last position of the shortened list.
        index = voiceManager.getRecEntityList().size();
        voiceManager.stopPlay();
        // A draft id of 0 means no draft, and the segment's file is removed along with its entry.
        if (mediaModel.getDraftId() == 0) {
            voiceManager.removeFileAtIndex(voiceManager.getRecEntityList().size() - 1, true);
        } else {
            //如果有草稿，就不真的删除文件了
            voiceManager.removeFileAtIndex(voiceManager.getRecEntityList().size() - 1, false);
        }
        //删除动画里也把那个拐点删除
        voiceButton.removeMoment();
        //删除后不够30秒时，恢复录制按钮显示
        if (voiceManager.getmRecTimeSum() < MAX_RECORD_DUARTION) {
            recordButton.setEnabled(true);
            recordTipsTextView.setText(getString(R.string.hold_to_record_voice_tip2));
        }
        // Falling below the minimum shows the limit tip again and posts 0, as recPause does.
        if (voiceManager.getmRecTimeSum() < MIN_RECORD_DUARTION) {
            durationLimitTip.setVisibility(View.VISIBLE);
            RxBus.getDefault().post(new NextStepEvent(0));
        }
        // When no segment is left, the screen returns to its first state and the model's total
        // voice is cleared, posting 2 as when nothing has been recorded.
        if (voiceManager.getRecEntityList().size() == 0) {
            //删除完成后要恢复到初始化状态
            recordTipsTextView.setText(getString(R.string.hold_to_record_voice_tip1));
            startPlayButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            mediaModel.setTotalVoice(null);
            durationLimitTip.setVisibility(View.GONE);
            RxBus.getDefault().post(new NextStepEvent(2));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped whenever the fragment pauses; the null check covers a denied storage
        // permission.
        if (voiceManager != null) {
            voiceManager.stopPlay();
        }
    }

    /**
     * The callback is stored before recording is stopped, because recFinish reads it to fill the
     * model and call sourceReady. With nothing recorded, the model takes the empty segment list
     * and the callback runs at once. If voiceManager is null, the callback is stored but never
     * called.
     */
    public void getTotalVocice(MediaCallBack callBack) {
        mediaCallBack = callBack;
        if (voiceManager != null) {
            if (voiceManager.getmRecTimeSum() > 0) {
                voiceManager.stopVoiceRecord();
            } else {
                mediaModel.setVoiceSegments(voiceManager.getRecEntityList());
                mediaCallBack.sourceReady();
            }
        }
    }

    interface MediaCallBack {
        //录制完成进展下一步时回调
        void sourceReady();
    }
    //****************录音幅度和时间检测效果提示数据
    private Thread timer;
    private boolean isCollecting;

    @Override
    public void run() {
        // Checks the collected levels every 1500 ms: a VoiceArray sum below 220 shows the
        // low-volume tip, otherwise it is hidden. An interrupt also hides it, and the tip is
        // hidden once more when the loop ends.
        while (isCollecting) {
            try {
                Thread.sleep(1500);
                if (VoiceArray.getSum() < 220) {
                    showLowerTip();
                } else {
                    hideLowerTip();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                hideLowerTip();
            }
        }
        hideLowerTip();

    }

    private void hideLowerTip() {
        // Runs on the monitoring thread, so the view change is posted to the UI thread, and it is
        // skipped once the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textTip.setVisibility(View.GONE);
                }
            });

        }
    }

    private void showLowerTip() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is read again on the UI thread, because recording may have paused
                    // between posting and running, and a late post must not bring the tip back.
                    if (isCollecting) {
                        durationLimitTip.setVisibility(View.GONE);
                        textTip.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        if (voiceManager != null) {
            // The manager is dropped after stopping playback, so the null checks in onPause and
            // getTotalVocice skip it afterwards.
            voiceManager.stopPlay();
            voiceManager = null;
        }
        super.onDestroy();
    }
}
