/*
 * Drives a record, pause and finish cycle and a single player, all from the main thread. Each
 * start creates a fresh Microphone on a new file in the cache's voice folder. Each pause stops it,
 * appends a Voice with the segment's elapsed length to mRecList and adds that length to
 * mRecTimeSum, so the list and the sum move together. Finishing pauses any open segment and joins
 * the listed files into one new file. Two Runnables on the main-looper handler poll every 100 ms,
 * one for level and elapsed time while recording and one for position while playing. Each stops
 * re-posting once its field is null.
 */
package com.example.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 分段录音（用麦克风 {@link Microphone}）和播放。每次开始录音新建一段（ADTS AAC 文件），暂停时该段加入列表；
 * 结束录音时把各段依次接成一个文件。回调都在主线程。
 */
public class VoiceManager {
    /**
     * Poll period in milliseconds for both progress Runnables.
     */
    private static final long TICK = 100;
    private static final String SUFFIX = ".aac";

    public interface VoiceRecordCallBack {
        void recStart(boolean isSuccess);

        /** 录音中，time 为已录的总时长 */
        void recDoing(long time, String fileName);

        /** 音量等级（0~90） */
        void recVoiceGrade(int level);

        /** 暂停，time 为这一段的时长 */
        void recPause(long time, String fileName);

        /** 结束，得到合成的整段录音 */
        void recFinish(long totalTime, String fileName, String filePath);
    }

    public interface VoicePlayCallBack {
        void playStart();

        void playDoing(long time, String fileName);

        void playStop();

        void playPause();

        void playFinish();

        void voiceTotalLength(long time, String path);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Segments in recording order; concat writes them in this order. Every method that changes the
     * list keeps mRecTimeSum equal to the sum of their lengths.
     */
    private final List<Voice> mRecList = new ArrayList<>();
    private long mRecTimeSum;
    private Microphone mRecorder;
    private String mRecFilePath;
    /**
     * elapsedRealtime at the start of the current segment, so a segment's length is unaffected by
     * wall-clock changes.
     */
    private long mSegmentStart;
    private MediaPlayer mPlayer;
    private String mPlayPath;
    private VoiceRecordCallBack mRecordCallBack;
    private VoicePlayCallBack mPlayCallBack;

    private final Runnable mRecordTick = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            if (mRecordCallBack != null) {
                int amplitude = 0;
                try {
                    amplitude = mRecorder.getMaxAmplitude();
                } catch (RuntimeException ignore) {
                }
                // Converts peak amplitude to decibels relative to 1. For example, 1000 gives 60
                // and 32767 gives about 90. Both 0 and 1 give 0, which avoids taking the log of 0.
                mRecordCallBack.recVoiceGrade(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
                // The total is the finished segments plus the time since this one started; for
                // example, 12000 ms recorded before and 3500 ms now gives 15500.
                mRecordCallBack.recDoing(mRecTimeSum + SystemClock.elapsedRealtime() - mSegmentStart, mRecFilePath);
            }
            // Re-posts itself. removeCallbacks in pauseRecord and reset breaks the chain;
            // otherwise the null check above ends it.
            mHandler.postDelayed(this, TICK);
        }
    };

    private final Runnable mPlayTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            if (mPlayCallBack != null) {
                mPlayCallBack.playDoing(mPlayer.getCurrentPosition(), mPlayPath);
            }
            mHandler.postDelayed(this, TICK);
        }
    };

    public VoiceManager(Context context) {
        // Keeps the application context when there is one; the context is only used to reach the
        // cache directory.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setVoiceRecordListener(VoiceRecordCallBack callBack) {
        mRecordCallBack = callBack;
    }

    public void setVoicePlayListener(VoicePlayCallBack callBack) {
        mPlayCallBack = callBack;
    }

    /**
     * Returns the live list itself. Changes made to it from outside do not update mRecTimeSum.
     */
    public List<Voice> getRecEntityList() {
        return mRecList;
    }

    /**
     * 已录各段的总时长（毫秒）
     */
    public long getmRecTimeSum() {
        return mRecTimeSum;
    }

    /**
     * Replaces the segments and recomputes the sum from their lengths; null clears both.
     */
    public void setRecordList(List<Voice> voices) {
        mRecList.clear();
        mRecTimeSum = 0;
        if (voices != null) {
            for (Voice voice : voices) {
                mRecList.add(voice);
                mRecTimeSum += voice.getLength();
            }
        }
    }

    private File voiceDir() {
        File dir = new File(mContext.getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 没在录时开始新的一段，在录时暂停（这一段加入列表）
     */
    public void pauseOrStartVoiceRecord() {
        if (mRecorder != null) {
            pauseRecord();
        } else {
            startRecord();
        }
    }

    private void startRecord() {
        // Any playback is stopped first, which fires playStop if something was playing.
        stopPlay();
        mRecFilePath = new File(voiceDir(), "segment_" + System.currentTimeMillis() + SUFFIX).getAbsolutePath();
        Microphone recorder = new Microphone(mRecFilePath);
        try {
            // On failure, the half-built recorder is released and mRecorder stays null, so the
            // next call tries a fresh start.
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            if (mRecordCallBack != null) {
                mRecordCallBack.recStart(false);
            }
            return;
        }
        mRecorder = recorder;
        mSegmentStart = SystemClock.elapsedRealtime();
        if (mRecordCallBack != null) {
            mRecordCallBack.recStart(true);
        }
        // The tick is posted only after mRecorder is set, since the tick exits at once while
        // mRecorder is null.
        mHandler.postDelayed(mRecordTick, TICK);
    }

    private void pauseRecord() {
        // The tick is removed first, so no recDoing arrives after recPause.
        mHandler.removeCallbacks(mRecordTick);
        long length = SystemClock.elapsedRealtime() - mSegmentStart;
        try {
            mRecorder.stop();
        } catch (IOException | RuntimeException e) {
            // A failed stop counts the segment as empty. Its file is then deleted and not listed,
            // but recPause still reports it with length 0.
            length = 0;
        }
        mRecorder.release();
        mRecorder = null;
        File file = new File(mRecFilePath);
        if (length > 0) {
            mRecList.add(new Voice(length, file.getName(), mRecFilePath));
            mRecTimeSum += length;
        } else {
            file.delete();
        }
        if (mRecordCallBack != null) {
            mRecordCallBack.recPause(length, mRecFilePath);
        }
    }

    /**
     * 结束录音：各段接成一个文件，通过 recFinish 交出
     */
    public void stopVoiceRecord() {
        if (mRecorder != null) {
            pauseRecord();
        }
        // With no segments there is nothing to join and no recFinish callback.
        if (mRecList.isEmpty()) {
            return;
        }
        File out = new File(voiceDir(), "voice_" + System.currentTimeMillis() + SUFFIX);
        try {
            // The segment files stay on disk and stay listed, so a later stop joins them again
            // into another new file.
            concat(mRecList, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (mRecordCallBack != null) {
            mRecordCallBack.recFinish(mRecTimeSum, out.getName(), out.getAbsolutePath());
        }
    }

    /** ADTS 的 AAC 帧可以直接首尾相接 */
    private static void concat(List<Voice> voices, File out) throws IOException {
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            for (Voice voice : voices) {
                // Each input is closed in its own finally, and a failure on any one stops the
                // whole join. The partly written output is then closed but stays on disk.
                InputStream is = new FileInputStream(voice.getFilePath());
                try {
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                } finally {
                    is.close();
                }
            }
        } finally {
            os.close();
        }
    }

    /**
     * 去掉第 index 段；deleteFile 时同时删除其文件
     */
    public void removeFileAtIndex(int index, boolean deleteFile) {
        if (index < 0 || index >= mRecList.size()) {
            return;
        }
        Voice voice = mRecList.remove(index);
        // Clamped at 0, so a sum that disagrees with the list cannot turn negative.
        mRecTimeSum = Math.max(0, mRecTimeSum - voice.getLength());
        if (deleteFile && voice.getFilePath() != null) {
            new File(voice.getFilePath()).delete();
        }
    }

    /**
     * 停止录音和播放，清空各段（不删文件）
     */
    public void reset() {
        // Stops the recorder without pauseRecord, so the open segment is neither listed nor
        // reported and its file is kept.
        if (mRecorder != null) {
            mHandler.removeCallbacks(mRecordTick);
            try {
                mRecorder.stop();
            } catch (IOException | RuntimeException ignore) {
            }
            mRecorder.release();
            mRecorder = null;
        }
        stopPlay();
        mRecList.clear();
        mRecTimeSum = 0;
    }

    public void startPlay(String filePath) {
        stopPlay();
        mPlayPath = filePath;
        // The player becomes mPlayer only after start succeeds, so a failure leaves no player and
        // no tick.
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Natural completion releases the player and reports playFinish rather than
                    // playStop. A later stopPlay then finds mPlayer null and does nothing.
                    releasePlayer();
                    if (mPlayCallBack != null) {
                        mPlayCallBack.playFinish();
                    }
                }
            });
            // prepare is synchronous, so this call blocks until the source is ready.
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            if (mPlayCallBack != null) {
                mPlayCallBack.playStop();
            }
            return;
        }
        mPlayer = player;
        if (mPlayCallBack != null) {
            mPlayCallBack.voiceTotalLength(player.getDuration(), filePath);
            mPlayCallBack.playStart();
        }
        mHandler.postDelayed(mPlayTick, TICK);
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mPlayTick);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 停止播放；正在播放时回调 playStop
     */
    public void stopPlay() {
        // Returns quietly when nothing is playing, so playStop fires only for a player that
        // existed.
        if (mPlayer == null) {
            return;
        }
        try {
            // stop can throw in some player states; the player is released either way.
            mPlayer.stop();
        } catch (RuntimeException ignore) {
        }
        releasePlayer();
        if (mPlayCallBack != null) {
            mPlayCallBack.playStop();
        }
    }
}
