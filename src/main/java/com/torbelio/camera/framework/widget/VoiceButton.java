/*
 * Draws a capsule-shaped recording progress bar whose full length is maxDuartion (30), with a
 * remaining-time label at its right end. Callers push recording progress through
 * setRecordAnimValue and mark segment boundaries with addPauseMoment. setActivatedDeleteArea and
 * removeMoment highlight and remove the last segment. startPlayAnim and stopPlayAnim drive a
 * playback sweep through a ValueAnimator that updates playAnimValue. Progress, pause marks and
 * playback are all kept as fractions 0..1 of maxDuartion, so onDraw just multiplies them by the
 * view width.
 */
package com.torbelio.camera.framework.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.android.library.video_trim.utils.UIUtils;
import com.ixletro.utils.LogMgr;

import java.util.LinkedList;

public class VoiceButton extends View {
    private float playAnimValue;

    /**
     * state only switches the base colour of the inner bar in onDraw.
     */
    public enum State {
        PlAYING, STOP, RECORDING
    }

    private Paint strokePaint;
    private State state = State.STOP;
    private int lineHeight = 0;
    /**
     * Replaced by 4dp in init; the inner bar is this much thinner than the white outline.
     */
    private int strokeWidth = 20;
    private int maxDuartion = 30;
    private float descent;
    private Path path;
    private PorterDuffXfermode xfermode;
    private LinearGradient shader;
    private Paint wavePaint;
    private PorterDuffXfermode waveXfermode;
    private float amplitude;
    private int waveLength;
    private boolean activatedDeleteAreaFlag;
    /**
     * Pause marks as fractions of maxDuartion, oldest first; the last entry bounds the segment
     * that removeMoment deletes.
     */
    private LinkedList<Float> pausePercentArray = new LinkedList<>();
    /**
     * Recorded fraction 0..1; onDraw blacks out everything to the right of it.
     */
    private float recordAnimValue = 0;
    private TextPaint textPaint;
    private int textSize = 24;
    /**
     * 播放效果
     */
    private ValueAnimator playAnimator;
    public VoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = UIUtils.dp2Px(4, getContext());
        wavePaint = new Paint();
        wavePaint.setColor(Color.WHITE);
        wavePaint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setTextSize(UIUtils.dp2Px(16, getContext()));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        descent = textPaint.getFontMetrics().descent;
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        waveXfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
        // Animates 0..maxDuartion linearly over maxDuartion * 1000 ms; the listener divides by
        // maxDuartion again, so playAnimValue runs 0..1.
        playAnimator = ValueAnimator.ofFloat(0, maxDuartion);
        playAnimator.setInterpolator(new LinearInterpolator());
        playAnimator.setDuration(maxDuartion * 1000);
        playAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                playAnimValue = (float) animation.getAnimatedValue() / maxDuartion;
                invalidate();
            }
        });
        path = new Path();
        setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, wavePaint);
    }

    public VoiceButton(Context context) {
        super(context);
        init();
    }

    public VoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuilt on every measure pass; it runs across the view at mid-height from the first
        // colour at the left edge to the second at the right, using getWidth and getHeight from
        // the last layout.
        shader = new LinearGradient(0, getHeight() / 2, getWidth(), getHeight() / 2, Color.parseColor("#FF06CCC7"), Color.parseColor("#FF15DB91"), Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //白框
        lineHeight = getHeight();
        // The stroke is as thick as the view is tall, and the line is inset by half the height, so
        // the round caps just reach both ends: with height 60 the line runs 30..width-30 and the
        // caps reach 0 and width.
        strokePaint.setStrokeWidth(lineHeight);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setXfermode(null);
        canvas.drawLine(lineHeight / 2, getHeight() / 2, getWidth() - lineHeight / 2, getHeight() / 2, strokePaint);
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        //绿线
        lineHeight = getHeight() - strokeWidth;
        strokePaint.setStrokeWidth(lineHeight);
        strokePaint.setXfermode(null);
        if (state == State.PlAYING) {
            strokePaint.setShader(null);
            strokePaint.setColor(Color.parseColor("#007551"));
        } else {
            strokePaint.setShader(shader);
        }
        canvas.drawLine((lineHeight + strokeWidth) / 2, getHeight() / 2, getWidth() - (lineHeight + strokeWidth) / 2, getHeight() / 2, strokePaint);
        // From here SRC_ATOP paints only over pixels the inner bar covered in this layer, so later
        // lines take the capsule's rounded shape; it stays set for drawDeleteArea and drawPause.
        strokePaint.setXfermode(xfermode);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setShader(shader);
        // Playback sweep: gradient from the left edge to playAnimValue of the width, over the
        // plain base colour used while playing.
        canvas.drawLine(0, getHeight() / 2, getWidth() * playAnimValue, getHeight() / 2, strokePaint);
        strokePaint.setShader(null);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        // Blacks out the part not yet recorded, from recordAnimValue of the width to the right
        // end.
        canvas.drawLine(getWidth() * recordAnimValue, getHeight() / 2, getWidth() - strokeWidth / 2, getHeight() / 2, strokePaint);
        // The delete highlight is drawn before the pause marks so the marks stay visible over it.
        drawDeleteArea(canvas);
        drawPause(canvas);
        canvas.restoreToCount(save);
        // Remaining time: recordAnimValue 0.5 gives 30 - 15 = 15, shown as 15''; drawn after
        // restoring the layer, centred over the right end cap.
        canvas.drawText((maxDuartion - (int) (recordAnimValue * maxDuartion)) + "''", getWidth() - getHeight() / 2, getHeight() / 2 + descent, textPaint);
    }

    private void drawWave(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        wavePaint.setColor(Color.parseColor("#1CB3D6"));
        wavePaint.setXfermode(null);
        path.reset();
        path.moveTo(getWidth() / 3, getHeight() - strokeWidth / 2);
        waveLength = getWidth() / 18;
        // Each hump is three quadratic segments, each 2*waveLength wide: a rise to amplitude, a
        // bulge that peaks at 1.5 times amplitude and comes back, then a fall to the baseline;
        // close joins back along the baseline.
        path.rQuadTo(waveLength, 0, waveLength * 2, -amplitude);
        path.rQuadTo(waveLength, -amplitude, waveLength * 2, 0);
        path.rQuadTo(waveLength, amplitude, waveLength * 2, amplitude);
        path.close();
        canvas.drawPath(path, wavePaint);
        // Later humps blend with LIGHTEN, which keeps the lighter channel values where humps
        // overlap.
        wavePaint.setXfermode(waveXfermode);
        path.reset();
        wavePaint.setColor(Color.parseColor("#FF1CE8F8"));
        amplitude = amplitude;
        path.moveTo(getWidth() / 3, getHeight() - strokeWidth / 2);
        waveLength = getWidth() / 24;
        path.rQuadTo(waveLength, 0, waveLength * 2, -amplitude);
        path.rQuadTo(waveLength, -amplitude, waveLength * 2, 0);
        path.rQuadTo(waveLength, amplitude, waveLength * 2, amplitude);
        path.close();
        canvas.drawPath(path, wavePaint);
        // Doubles amplitude for the last two humps; the doubled value is stored in the field, so
        // it carries into the next call unless setAmplitude runs first.
        amplitude = amplitude * 4 / 2;
        path.reset();
        wavePaint.setColor(Color.parseColor("#EBA9A7"));
        path.moveTo(getWidth() / 2 - getHeight() / 2, getHeight() - strokeWidth / 2);
        waveLength = getWidth() / 14;
        path.rQuadTo(waveLength, 0, waveLength * 2, -amplitude);
        path.rQuadTo(waveLength, -amplitude, waveLength * 2, 0);
        path.rQuadTo(waveLength, amplitude, waveLength * 2, amplitude);
        path.close();
        canvas.drawPath(path, wavePaint);
        path.reset();
        wavePaint.setColor(Color.parseColor("#FFF8E71C"));
        path.moveTo(getHeight() / 2, getHeight() - strokeWidth / 2);
        waveLength = getWidth() / 14;
        path.rQuadTo(waveLength, 0, waveLength * 2, -amplitude);
        path.rQuadTo(waveLength, -amplitude, waveLength * 2, 0);
        path.rQuadTo(waveLength, amplitude, waveLength * 2, amplitude);
        path.close();
        canvas.drawPath(path, wavePaint);
        canvas.restoreToCount(save);
    }

    private void drawPause(Canvas canvas) {
        strokePaint.setColor(Color.WHITE);
        // Pause marks are 4-pixel vertical lines over the full height, still drawn with SRC_ATOP,
        // so they show only inside the bar.
        strokePaint.setStrokeWidth(4);
        for (float percent : pausePercentArray) {
            canvas.drawLine(getWidth() * percent, 0, getWidth() * percent, getHeight(), strokePaint);
        }
    }

    private void drawDeleteArea(Canvas canvas) {
        // Highlights the newest segment: from 0 to the only mark, or between the last two marks.
        if (activatedDeleteAreaFlag) {
            strokePaint.setColor(Color.parseColor("#F2381B"));
            if (pausePercentArray.size() == 1) {
                canvas.drawLine(0, getHeight() / 2, getWidth() * pausePercentArray.getLast().floatValue(), getHeight() / 2, strokePaint);
            }
            if (pausePercentArray.size() > 1) {
                canvas.drawLine(getWidth() * pausePercentArray.get(pausePercentArray.size() - 2), getHeight() / 2, getWidth() * pausePercentArray.getLast(), getHeight() / 2, strokePaint);
            }
        }
    }

    public void addPauseMoment(float moment) {
        // moment uses the same units as maxDuartion, so 12 is stored as 0.4; zero or negative
        // moments are ignored.
        if (moment > 0) {
            pausePercentArray.add(moment / maxDuartion);
            invalidate();
        }
    }

    public void removeMoment() {
        if (pausePercentArray.size() > 0) {
            pausePercentArray.removeLast();
            activatedDeleteAreaFlag = false;
            if (pausePercentArray.size() > 0) {
                // Rewinds recorded progress to the previous mark, so the blacked-out part grows
                // back over the deleted segment.
                recordAnimValue = pausePercentArray.getLast().floatValue();
            } else {
                recordAnimValue = 0;
            }
            invalidate();
        }
    }

    public void setActivatedDeleteArea(boolean actived) {
        activatedDeleteAreaFlag = actived;
        invalidate();
    }

    public void startPlayAnim() {
        if (playAnimator != null) {
            // start replays the sweep from 0; state only changes the base colour in onDraw.
            playAnimator.start();
        }
        state = State.PlAYING;
    }

    public void stopPlayAnim() {
        if (playAnimator != null) {
            // cancel leaves playAnimValue at its last value, so the sweep stays drawn where it
            // stopped.
            playAnimator.cancel();
        }
        state = State.STOP;
    }

    public void setRecordAnimValue(float recordAnimValue) {
        // Converts to a fraction: 7.5 becomes 0.25.
        this.recordAnimValue = recordAnimValue / maxDuartion;
        LogMgr.e("recordAnimValue", "recordAnimValue----" + recordAnimValue);
        invalidate();
    }

    void setAmplitude(float amplitude) {
        // No invalidate here; the value is read only when drawWave runs.
        this.amplitude = amplitude;
    }

    public void resetView() {
        // Clears the pause marks and the progress; playAnimValue and activatedDeleteAreaFlag keep
        // their values.
        pausePercentArray.clear();
        recordAnimValue = 0;
        invalidate();
    }

}
