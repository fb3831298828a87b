/*
 * Draws the voice row of the post media list and counts the playback down on it. convert stores
 * the action label, the length and a new CountDownTimer. playStart and playStop then drive that
 * timer, so they need a bound voice with a file first. The state is held once per provider, so it
 * follows the most recently bound voice row.
 */
package com.torbelio.android.jinnang.adapter.post;

import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.example.audio.Voice;
import com.example.audio.VoiceManager;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;

public class PostNoteVoiceProvider extends BaseItemProvider<Voice, BaseViewHolder> implements
        VoiceManager.VoicePlayCallBack {

    private TextView tvAction;
    private TextView tvLabel;
    /**
     * Length in milliseconds of the last bound voice, used to restore the label after a countdown.
     */
    private long voiceTotalLength;
    private CountDownTimer timer;

    @Override
    public void convert(BaseViewHolder helper, Voice item, int position) {
        RelativeLayout rlAudio = helper.getView(R.id.rlAudio);
        tvAction = helper.getView(R.id.tvAction);
        tvLabel = helper.getView(R.id.tvLabel);
        // A null voice or an empty file path, such as the adapter's placeholder of length -1,
        // shows the add-audio state.
        if (item == null || TextUtil.isEmpty(item.getFilePath())) {
            rlAudio.setBackgroundResource(R.drawable.bg_post_no_audio);
            tvAction.setBackgroundResource(R.drawable.ic_post_add_audio);
            tvAction.setText("");
            tvLabel.setTextColor(rlAudio.getResources().getColor(R.color.post_green));
            tvLabel.setText(R.string.add_audio);
            // Any earlier countdown is cancelled, so it cannot overwrite the add-audio label.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } else {
            voiceTotalLength = item.getLength();
            rlAudio.setBackgroundResource(R.drawable.bg_post_audio);
            tvAction.setBackgroundResource(R.drawable.ic_post_audio_length);
            // Milliseconds are shown as whole seconds with a trailing quote mark; 12500 ms becomes
            // 12".
            tvAction.setText(item.getLength() / 1000 + "\"");
            tvLabel.setTextColor(rlAudio.getResources().getColor(R.color.white));
            tvLabel.setText(R.string.audio_capsule);

            // The timer is only built here. It ticks every 1000 ms and does not run until
            // playStart.
            timer = new CountDownTimer(item.getLength(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvAction.setText(millisUntilFinished / 1000 + "\"");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the full length is shown again.
                    tvAction.setText(voiceTotalLength / 1000 + "\"");
                }
            };
        }

    }

    @Override
    public int viewType() {
        return PostNoteRvAdapter.TYPE_VOICE;
    }


    @Override
    public int layout() {
        return R.layout.item_post_note_audio;
    }


    @Override
    public void playDoing(long pos, String filePath) {

    }

    @Override
    public void playPause() {

    }


    @Override
    public void voiceTotalLength(long length, String filePath) {

    }

    @Override
    public void playStart() {
        // Starts the countdown for the row bound last.
        timer.start();

    }

    @Override
    public void playFinish() {

    }

    @Override
    public void playStop() {
        // Stopping resets the label to the full length and ends the countdown.
        tvAction.setText(voiceTotalLength / 1000 + "\"");
        timer.cancel();

    }
}
