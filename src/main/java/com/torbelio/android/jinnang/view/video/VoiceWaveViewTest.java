/*
 * Draws colored humps along the bottom edge of the view and animates them like a voice meter.
 * onDraw seeds waveCount Wave objects once the size is known, then asks each one for its next
 * height, so every redraw also moves the animation one step. startWaveAnimAuto runs run() on a
 * background worker, which feeds random amplitudes into setAmplitude and calls postInvalidate
 * every 25 ms. stopWaveAnim clears mIsDrawing, which ends the loop, and reset() then flattens the
 * humps.
 */
package com.torbelio.android.jinnang.view.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.Random;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class VoiceWaveViewTest extends View implements Runnable {

    /**
     * Loop condition for run(). The start and stop methods set it on the caller's thread, and the
     * worker thread reads it.
     */
    private boolean mIsDrawing;
    private Path path;
    private PorterDuffXfermode waveXfermode;
    private ArrayList<Wave> waveArrayList = new ArrayList<>();
    /**
     * ARGB strings for Color.parseColor. They are picked with random.nextInt(4), so the array must
     * hold at least four entries.
     */
    private String[] colorArrary = {"#F21CB3D6", "#F21CE8F8", "#F2EBA9A7", "#F2F8E71C"};
    private Random random = new Random();
    private Paint wavePaint;
    private int waveCount = 4;
    private Wave wave;
    /**
     * Step that setAmplitude forces onto a re-seeded Wave. At 0 the Wave keeps its own step of
     * maxAmplitude / 15.
     */
    private int waveSpeed = 0;

    private boolean mAuto = false;//是否自动生成

    private Subscription mRunSubscription;
    private Scheduler.Worker mWorker;

    public VoiceWaveViewTest(Context context) {
        super(context);
        initView();
    }


    public VoiceWaveViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoiceWaveViewTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Uses the current size, so it only gives useful values after layout. Example for 900 x 120:
     * widthRandom = 900 - 300 - 120 = 480, startX falls in 60..539, waveLength in 37..55 and
     * maxAmplitude in 0..59.
     */
    private void initData() {
        for (int i = 0; i < waveCount; i++) {
            wave = new Wave();
            int widthRandom = getWidth() - (getWidth() / 3) - getHeight();
            wave.setStartX(getHeight() / 2 + (widthRandom > 0 ? random.nextInt(widthRandom) : 0));
            wave.setWaveLength((int) (getWidth() / 24 + Math.random() * getWidth() / 48 ));
            wave.setMaxAmplitude((int) (Math.random() * (getHeight())) / 2);
            wave.setWaveColor(colorArrary[random.nextInt(4)]);
            waveArrayList.add(wave);
        }
    }


    private void initView(){
        wavePaint = new Paint();
        wavePaint.setColor(Color.RED);
        wavePaint.setAntiAlias(true);
        wavePaint.setStrokeWidth(10f);
        path = new Path();
        waveXfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
        setLayerType(View.LAYER_TYPE_SOFTWARE, wavePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Seeding waits for the first draw because the width and height are 0 before layout.
        if (waveArrayList.size() == 0) {
            initData();
        }
        // The humps blend with each other in this offscreen layer under LIGHTEN, and
        // restoreToCount then puts the result on the canvas.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        wavePaint.setXfermode(null);
        for (int j = 0; j < waveArrayList.size(); j++) {
            wave = waveArrayList.get(j);
            wavePaint.setXfermode(waveXfermode);
            wavePaint.setColor(Color.parseColor(wave.getWaveColor()));
            path.reset();
            int waterLineY = getHeight();
            path.moveTo(wave.getStartX(), waterLineY);
            int waveLength = wave.getWaveLength();
            // getCurrenHeight advances the wave's height as a side effect.
            int currenHeight = wave.getCurrenHeight();
            // There are three quads, each 2 * waveLength wide. They rise by c, arc through a
            // control point 2c up (a peak of 1.5c), then drop back. Example: waveLength 40 and c
            // 20 give a hump 240 px wide and 30 px high.
            path.rQuadTo(waveLength, 0, waveLength * 2, -currenHeight);
            path.rQuadTo(waveLength, -currenHeight, waveLength * 2, 0);
            path.rQuadTo(waveLength, currenHeight, waveLength * 2, currenHeight);
            path.close();
            canvas.drawPath(path, wavePaint);
        }
        canvas.restoreToCount(sc);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWaveAnim();
        if (mWorker != null) {
            // Unsubscribing the worker ends its thread. Nulling the field lets getWorker build a
            // new worker after a later start.
            mWorker.unsubscribe();
        }
        mWorker = null;
    }

    @Override
    public void run() {
        while (mIsDrawing) {
            if (mAuto) {
                // Gives 0..44 after the int cast in setAmplitude.
                setAmplitude((float) (Math.random() * 45));
            }
            postInvalidate();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        reset();
    }

    /**
     * Re-seeds at most one wave per call: the first whose height is 0 or below. setPrgress must
     * follow setMaxAmplitude, which resets the step. Example: amplitude 10 gives step 0, so with
     * waveSpeed 0 that wave stays flat and is picked again on the next call.
     */
    public void setAmplitude(float amplitude) {
        for (Wave wave : waveArrayList) {
            if (!wave.isFallen()) {
                continue;
            }
            wave.setMaxAmplitude((int) amplitude);
            if (waveSpeed != 0) {
                wave.setPrgress(waveSpeed);
            }
            int widthRandom = getWidth() - (getWidth() / 3) - getHeight();
            wave.setStartX(getHeight() / 2 + (widthRandom > 0 ? random.nextInt(widthRandom) : 0));
            wave.setWaveColor(colorArrary[random.nextInt(4)]);
            // The range here runs from width/24 to twice that (37..74 for width 900), which is
            // wider than in initData.
            wave.setWaveLength((int) (getWidth() / 24 + Math.random() * getWidth() / 24));
            break;
        }
    }

    public void setWaveSpeed(int speed) {
        waveSpeed = speed;
    }

    public void startWaveAnimAuto() {
        stopWaveAnim();
        mAuto = true;
        mIsDrawing = true;
        mRunSubscription = getWorker().schedule(new Action0() {
            @Override
            public void call() {
                try {
                    VoiceWaveViewTest.this.run();
                } catch (Exception e) {
                    // An exception that escapes run() is reported through UmengAgent instead of
                    // propagating out of the worker.
                    UmengAgent.onException(QaApplication.getContext(),
                            "Exception in play voice wave : " + e.getMessage());
                }
            }
        });
    }

    public void startWaveAnim() {
        // Only raises mIsDrawing and schedules nothing, unlike startWaveAnimAuto.
        stopWaveAnim();
        mIsDrawing = true;
    }

    public void stopWaveAnim() {
        mIsDrawing = false;
        mAuto = false;
        if (mRunSubscription != null && !mRunSubscription.isUnsubscribed()) {
            mRunSubscription.unsubscribe();
        }
    }

    private void reset() {
        // setMaxAmplitude(0) also sets the step to 0, so the humps stay flat until setAmplitude
        // re-seeds them.
        for (Wave wave : waveArrayList) {
            wave.setCurrenHeight(0);
            wave.setMaxAmplitude(0);
            postInvalidate();
        }
    }

    private Scheduler.Worker getWorker() {
        if (mWorker == null) {
            mWorker = Schedulers.newThread().createWorker();
        }
        return mWorker;
    }
}
