/*
 * Shows a bottom sheet in which the user holds a button to record voice segments, plays them back
 * in order, deletes the last one, and taps a finish button to store the recording in the
 * activity's shared MediaModel. A VoiceManager owns the segment list and reports recording and
 * playback progress through two callbacks that drive the VoiceButton, wave view and tips. After
 * each pause the fragment posts a NextStepEvent on RxBus, and its own subscriber enables or
 * disables the finish button. While recording, a background thread polls VoiceArray and toggles a
 * quiet-voice tip. Setup order matters: RxBus registration and views come before initData, which
 * wires listeners onto those views.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.rentalor.util.ToastUtil;
import com.example.audio.Voice;
import com.example.audio.VoiceManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.tools.DoubleUtils;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.image.NextStepEvent;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.view.VoiceArray;
import com.torbelio.camera.framework.widget.VoiceButton;
import com.torbelio.camera.framework.widget.VoiceWaveView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Implements Runnable so the fragment itself is the body of each timer thread started in recStart,
 * and OnClickListener for the finish button only.
 */
public class BiuTogetherVoiceBSFragment extends BottomSheetDialogFragment implements Runnable, View.OnClickListener {

    public static final String TAG = "BiuTogetherVoiceBSFragment";
    private VoiceButton voiceButton;
    private VoiceWaveView waveView;
    private ImageView recordButton;
    private ImageView startPlayButton;
    private TextView recordTipsTextView;
    private ImageView deleteButton;
    /**
     * Position in the VoiceManager's segment list of the segment currently playing; playFinish
     * advances it to chain playback.
     */
    private int index = 0;
    private AudioManager audioManager;
    private VoiceManager voiceManager;
    private TextView textTip;
    private TextView durationLimitTip;
    /**
     * Both limits are in milliseconds: total recorded time must exceed 3000 before finishing is
     * enabled, and recording stops at 30000.
     */
    private long MIN_RECORD_DUARTION = 3000;
    private long MAX_RECORD_DUARTION = 30000;
    private Thread timer;
    /**
     * Loop flag for run(): set true once a timer thread starts, false on pause or finish, which
     * ends that thread's loop.
     */
    private boolean isCollecting;//是否正在采样
    private BiuTogetherViewModel biuTogetherViewModel;
    private MediaModel mediaModel;
    private RxPermissions rxPermissions;
    /**
     * Any drag snaps the sheet straight back to collapsed, so together with setCancelable(false)
     * the sheet can only close through dismiss().
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
    /**
     * Assigned in onStart's posted runnable, so it is null until that runnable has run.
     */
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * Set only by getTotalVocice; recFinish writes to mediaModel only when it is non-null.
     */
    private MediaCallBack mediaCallBack;
    private TextView nextStepBtn;

    /**
     * Created through Fragment.instantiate with an empty argument bundle, using the activity as
     * context.
     */
    public static BiuTogetherVoiceBSFragment instantiate(final FragmentActivity activity) {
        return (BiuTogetherVoiceBSFragment) Fragment.instantiate(activity, BiuTogetherVoiceBSFragment.class.getName(), new Bundle());
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(false);
        final View view = getView();
        // Posted so it runs after the view is attached; the sheet container's layout params must
        // be CoordinatorLayout params holding a BottomSheetBehavior, or the casts throw
        // ClassCastException.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior<View>) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                // Clears the container's own background so only the inflated layout is drawn.
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; it lets setNextStepBtn receive the NextStepEvents
        // this fragment posts itself.
        RxBus.getDefault().register(this);
        View root = inflater.inflate(R.layout.fragment_biu_together_record_voice, container, false);
        rxPermissions = new RxPermissions(getActivity());
        // initView must come first because initData calls initListener, which attaches listeners
        // to the views found here.
        initView(root);
        initData();
        return root;
    }

    private void initView(View root) {
        deleteButton = root.findViewById(R.id.deleteButton);
        recordButton = root.findViewById(R.id.recordButton);
        recordTipsTextView = root.findViewById(R.id.recordTipsTextView);
        startPlayButton = root.findViewById(R.id.startPlayButton);
        voiceButton = root.findViewById(R.id.voiceButton);
        waveView = root.findViewById(R.id.waveView);
        textTip = root.findViewById(R.id.textTip);
        durationLimitTip = root.findViewById(R.id.durationLimitTip);
        nextStepBtn = root.findViewById(R.id.nextStepBtn);
        nextStepBtn.setOnClickListener(this);
        // Play stays inactive until a segment exists; activated means a tap will start playback.
        startPlayButton.setActivated(false);
    }


    void initData() {
        // Scoped to the activity, so the MediaModel is shared with the host and anything else that
        // asks the same activity.
        biuTogetherViewModel = ViewModelProviders.of(getActivity()).get(BiuTogetherViewModel.class);
        mediaModel = biuTogetherViewModel.mediaModelLiveData.getValue();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Builds the VoiceManager and wires its listeners once; onDestroy nulls it.
        if (voiceManager == null) {
            voiceManager = new VoiceManager(getContext());
            initListener();
        }
        // Every new MediaModel value rebuilds the UI; onClick removes this observer before posting
        // its own result so that post does not reset the sheet.
        biuTogetherViewModel.mediaModelLiveData.observe(this, new androidx.lifecycle.Observer<MediaModel>() {
            @Override
            public void onChanged(@Nullable MediaModel media) {
                mediaModel = media;
                resetView();
            }
        });
    }

    /**
     * Restores state from the model: saved segments first, else the single total voice as one
     * segment, else hands the model the manager's current list. Example with segments of 1200,
     * 2500 and 800 ms: pause marks at 1.2, 3.7 and 4.5 s.
     */
    private void resetView() {
        voiceManager.reset();
        voiceButton.resetView();
        startPlayButton.setVisibility(View.GONE);
        startPlayButton.setActivated(false);
        deleteButton.setVisibility(View.GONE);
        if (mediaModel != null) {
            if (mediaModel.getVoiceSegments() != null && mediaModel.getVoiceSegments().size() > 0) {
                voiceManager.reset();
                voiceManager.setRecordList(mediaModel.getVoiceSegments());
                // Running total in ms, so each pause mark sits at the cumulative end of its
                // segment.
                int time = 0;
                for (Voice voice : mediaModel.getVoiceSegments()) {
                    time += voice.getLength();
                    voiceButton.addPauseMoment(time / 1000f);
                }
                // The progress ring shows the manager's summed length rather than the loop total.
                voiceButton.setRecordAnimValue(voiceManager.getmRecTimeSum() / 1000f);
                startPlayButton.setVisibility(View.VISIBLE);
                startPlayButton.setActivated(true);
                deleteButton.setVisibility(View.VISIBLE);
            } else if (mediaModel.getTotalVoice() != null) {
                ArrayList<Voice> voices = new ArrayList<>();
                voices.add(mediaModel.getTotalVoice());
                voiceManager.reset();
                voiceManager.setRecordList(voices);
                voiceButton.addPauseMoment(mediaModel.getTotalVoice().getLength() / 1000f);
                voiceButton.setRecordAnimValue(mediaModel.getTotalVoice().getLength() / 1000f);
                startPlayButton.setVisibility(View.VISIBLE);
                startPlayButton.setActivated(true);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                mediaModel.setVoiceSegments(voiceManager.getRecEntityList());
            }
        }
    }


    private void initListener() {
        initRecordAndPlayListener();
        // Always starts from the first segment when activated; a tap while playing only stops, and
        // playStop re-activates the button. Deleting is disarmed first so playback and deletion
        // never overlap.
        startPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteButton.setActivated(false);
                // 播放时禁止删除
                voiceButton.setActivatedDeleteArea(false);
                index = 0;
                if (startPlayButton.isActivated()) {
                    startPlayButton.setActivated(false);
                    voiceButton.startPlayAnim();
                    waveView.startWaveAnim();
                    voiceManager.startPlay(voiceManager.getRecEntityList().get(index).getFilePath());
                } else {
                    voiceManager.stopPlay();
                }

            }
        });
        //删除片段
        deleteButton.setFocusableInTouchMode(true);
        // Two-step delete: the first tap arms it and highlights the delete area, the second
        // removes the last segment. Any tap also stops playback.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceManager.stopPlay();
                if (deleteButton.isActivated()) {
                    deleteButton.setActivated(false);
                    voiceButton.setActivatedDeleteArea(false);
                    removeVoice();
                } else {
                    deleteButton.setActivated(true);
                    voiceButton.setActivatedDeleteArea(true);
                }
            }
        });

        // Down and up both call the same toggle, so pressing starts a segment and releasing or
        // cancelling pauses it. Returning true keeps the gesture coming to this listener.
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Points at the last existing segment, which is -1 with no segments.
                index = voiceManager.getRecEntityList().size() - 1;
                deleteButton.setActivated(false);
                // 录制时禁止删除
                voiceButton.setActivatedDeleteArea(false);
                // Without the microphone permission it only requests it and returns false, so
                // nothing records on this touch; the user must press again after granting.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (!aBoolean) {
                                        ToastUtil.showToast("授权后可录制声音胶囊");
                                    }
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
                        voiceManager.pauseOrStartVoiceRecord();
                        recordButton.setPressed(true);
                        waveView.startWaveAnim();
                        recordTipsTextView.setText(getString(R.string.hold_to_record_voice_tip3));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        recordButton.setPressed(false);
                        voiceManager.pauseOrStartVoiceRecord();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

    }

    private void initRecordAndPlayListener() {
        voiceManager.setVoiceRecordListener(new VoiceManager.VoiceRecordCallBack() {
            @Override
            public void recVoiceGrade(int i) {
                // Maps the grade onto the wave: below 20 unchanged, above 60 fixed at 90, else
                // plus 35, so 40 draws 75.
                if (i < 20) {
                    waveView.setAmplitude(i);
                } else if (i > 60) {
                    waveView.setAmplitude(90);
                } else {
                    waveView.setAmplitude(i + 35);
                }
                // The raw grade also feeds VoiceArray, whose sum run() reads for the quiet-voice
                // tip.
                VoiceArray.add(i);
                LogMgr.e("recVoiceGrade", "grade----" + i);
            }

            @Override
            public void recStart(boolean isFirst) {
                isCollecting = false;
                if (audioManager != null) {
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                }
                // A new timer thread for each recording start; the previous one exits once it sees
                // isCollecting false.
                timer = new Thread(BiuTogetherVoiceBSFragment.this);
                timer.start();
                isCollecting = true;
            }

            @Override
            public void recDoing(long time_temp, String s) {
                // Reaching 30000 ms toggles recording off (which leads to recPause) and disables
                // the record button until removeVoice brings the total back under the cap.
                if (time_temp >= MAX_RECORD_DUARTION) {
                    voiceManager.pauseOrStartVoiceRecord();
                    recordButton.setEnabled(false);
                    recordTipsTextView.setText("");
                    ToastUtil.showToast("已经最长了哦");
                }
                if (time_temp > MIN_RECORD_DUARTION) {
                    durationLimitTip.setVisibility(View.INVISIBLE);
                }
                // Progress ring takes seconds, e.g. 4500 ms gives 4.5.
                voiceButton.setRecordAnimValue(time_temp / 1000f);
            }

            @Override
            public void recPause(long time, String filePath) {
                if (timer != null) {
                    isCollecting = false;
                }
                // Play and delete appear only once over a second has been kept.
                if (voiceManager.getmRecTimeSum() > 1000) {
                    startPlayButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    startPlayButton.setActivated(true);
                }
                recordTipsTextView.setText(getString(R.string.hold_to_record_voice_tip2));
                // A segment under 1000 ms is dropped; the toast is skipped when the total is
                // already within a second of the cap, i.e. 29000 ms or more.
                if (time < 1000) {
                    if (voiceManager.getmRecTimeSum() < MAX_RECORD_DUARTION - 1000) {
                        ToastUtil.showToast("时间太短啦");
                    }
                    if (voiceManager.getRecEntityList().size() > 0 && voiceManager.getRecEntityList().get(voiceManager.getRecEntityList().size() - 1).getLength() < 1000) {
                        voiceManager.removeFileAtIndex(voiceManager.getRecEntityList().size() - 1, true);
                    }
                    voiceButton.setRecordAnimValue(voiceManager.getmRecTimeSum() / 1000f);
                } else {
                    UmengAgent.onEvent(getContext(), "postNewAddVoice");
                    QyerAgent.onQyEvent("postNewChangeSize");
                    // Marks the segment boundary at the new cumulative total in seconds.
                    voiceButton.addPauseMoment(voiceManager.getmRecTimeSum() / 1000f);
                }
                waveView.stopWaveAnim();
                // Finish state from the total: 0 ms posts 2 (enabled), under 3000 posts 0
                // (disabled plus limit tip), otherwise 1. Example: keep 2000 ms, then drop an 800
                // ms segment; the total stays 2000, so 0 is posted.
                if (voiceManager.getmRecTimeSum() == 0) {
                    RxBus.getDefault().post(new NextStepEvent(2));
                } else if (voiceManager.getmRecTimeSum() < MIN_RECORD_DUARTION) {
                    textTip.setVisibility(View.INVISIBLE);
                    durationLimitTip.setVisibility(View.VISIBLE);
                    RxBus.getDefault().post(new NextStepEvent(0));
                } else {
                    RxBus.getDefault().post(new NextStepEvent(1));
                }
            }

            @Override
            public void recFinish(long length, String entity, String path) {
                if (timer != null) {
                    isCollecting = false;
                }
                // Only after getTotalVocice has set a callback does finishing copy the total and
                // the segment list into the model and call sourceReady.
                if (mediaCallBack != null) {
                    mediaModel.setTotalVoice(new Voice(length, entity, path));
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
            public void playPause() {

            }

            @Override
            public void voiceTotalLength(long length, String entity) {

            }

            @Override
            public void playStop() {
                voiceButton.stopPlayAnim();
                voiceButton.setRecordAnimValue(voiceManager.getmRecTimeSum() / 1000f);
                waveView.stopWaveAnim();
                startPlayButton.setActivated(true);
            }

            @Override
            public void playDoing(long currentLength, String s1) {
                // Playback has no level data, so the wave gets a random amplitude in [0, 90).
                waveView.setAmplitude((float) (Math.random() * 90));
            }

            @Override
            public void playFinish() {
                // Chains segments: with three, index runs 0, 1, 2, then the animations stop and
                // play re-activates.
                if (index < voiceManager.getRecEntityList().size() - 1) {
                    voiceManager.startPlay(voiceManager.getRecEntityList().get(++index).getFilePath());
                } else {
                    voiceButton.stopPlayAnim();
                    waveView.stopWaveAnim();
                    startPlayButton.setActivated(true);
                }
            }
        });
    }

    //删除片段文件
    private void removeVoice() {
        // Moves index past the end so any playFinish still pending stops instead of chaining.
        index = voiceManager.getRecEntityList().size();
        voiceManager.stopPlay();
        // The second argument is true only when the draft id is 0.
        if (mediaModel.getDraftId() == 0) {
            voiceManager.removeFileAtIndex(voiceManager.getRecEntityList().size() - 1, true);
        } else {
            voiceManager.removeFileAtIndex(voiceManager.getRecEntityList().size() - 1, false);
        }
        voiceButton.removeMoment();

        // Dropping under 30000 ms undoes the lock set by recDoing at the cap.
        if (voiceManager.getmRecTimeSum() < MAX_RECORD_DUARTION) {
            recordButton.setEnabled(true);
            recordTipsTextView.setText(getString(R.string.hold_to_record_voice_tip2));
        }
        if (voiceManager.getmRecTimeSum() < MIN_RECORD_DUARTION) {
            durationLimitTip.setVisibility(View.VISIBLE);
            RxBus.getDefault().post(new NextStepEvent(0));
        }
        // With nothing left, the sheet returns to its initial look, the model's total voice is
        // cleared and finishing is enabled again with event 2.
        if (voiceManager.getRecEntityList().size() == 0) {
            recordTipsTextView.setText(getString(R.string.hold_to_record_voice_tip1));
            startPlayButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            mediaModel.setTotalVoice(null);
            durationLimitTip.setVisibility(View.INVISIBLE);
            RxBus.getDefault().post(new NextStepEvent(2));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (voiceManager != null) {
            voiceManager.stopPlay();
        }
    }

    /**
     * With any recorded time, it stops the recording and sourceReady fires later from recFinish;
     * with none, it stores the list and calls back at once. With no VoiceManager the callback
     * never fires.
     */
    public void getTotalVocice(MediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
        if (voiceManager != null) {
            if (voiceManager.getmRecTimeSum() > 0) {
                voiceManager.stopVoiceRecord();
            } else {
                mediaModel.setVoiceSegments(voiceManager.getRecEntityList());
                this.mediaCallBack.sourceReady();
            }
        }
    }

    @Override
    public void run() {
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
        // Views may only be touched on the main thread, so work is posted there; after detaching
        // getActivity() is null and nothing is posted.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textTip.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    private void showLowerTip() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread because a pause may land between the post
                    // and this run.
                    if (isCollecting) {
                        durationLimitTip.setVisibility(View.INVISIBLE);
                        textTip.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    /**
     * Delivered on the main thread. 0 disables the button with white at alpha 0x26 (about 15%
     * opacity); 1 and 2 both enable it in opaque white.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setNextStepBtn(NextStepEvent imageNextStepEvent) {
        if (imageNextStepEvent.getEnabled() == 0) {
            nextStepBtn.setText("完成");
            nextStepBtn.setEnabled(false);
            nextStepBtn.setTextColor(Color.parseColor("#26FFFFFF"));
        } else if (imageNextStepEvent.getEnabled() == 1) {
            nextStepBtn.setText("完成");
            nextStepBtn.setEnabled(true);
            nextStepBtn.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            nextStepBtn.setText("完成");
            nextStepBtn.setEnabled(true);
            nextStepBtn.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.nextStepBtn) {
            // Ignores a second tap arriving too soon, so the finish path runs once per quick
            // burst.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            // Once the recording is stored, it detaches this fragment's observer so its own post
            // cannot trigger resetView, publishes the model to the shared LiveData, and closes the
            // sheet.
            getTotalVocice(() -> {
                biuTogetherViewModel.mediaModelLiveData.removeObservers(this);
                biuTogetherViewModel.mediaModelLiveData.postValue(mediaModel);
                dismiss();
            });
        }
    }

    /**
     * Called once the recording has been written into mediaModel.
     */
    interface MediaCallBack {
        void sourceReady();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView; the VoiceManager is stopped and released so a
        // later initData builds and wires a fresh one.
        RxBus.getDefault().unregister(this);
        if (voiceManager != null) {
            voiceManager.stopPlay();
            voiceManager = null;
        }
        super.onDestroy();
    }

}
