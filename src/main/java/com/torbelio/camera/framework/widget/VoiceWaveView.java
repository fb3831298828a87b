/*
 * Animates rising and falling coloured humps along the bottom edge, driven by a background thread.
 * run loops every 4 ms calling postInvalidate. Each onDraw reads every Wave's height through
 * getCurrenHeight, which also advances that wave one step, so animation speed follows the draw
 * rate. setAmplitude relaunches one resting wave at a time, and startWaveAnimAuto feeds it random
 * amplitudes. After stopWaveAnim the loop keeps running until no wave is still raised.
 */
package com.torbelio.camera.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class VoiceWaveView extends View implements Runnable {
    private Path path;
    private PorterDuffXfermode waveXfermode;
    private Paint wavePaint;
    private ArrayList<Wave> waveArrayList = new ArrayList<>();
    private String[] colorArrary = {"#F21CB3D6", "#F21CE8F8", "#F2EBA9A7", "#F2F8E71C"};
    private Random random = new Random();
    //波的数量
    private int waveCount = 10;
    private boolean mIsDrawing;
    private boolean mAuto = false;
    private Wave wave;

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoiceWaveView(Context context) {
        super(context);
        initView();
    }

    public VoiceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initData() {

        for (int i = 0; i < waveCount; i++) {
            wave = new Wave();
            // startX falls in [height/2, height/2 + width - width/3 - height): with width 900 and
            // height 60, nextInt(540) gives 30..569; nextInt throws if that bound is not positive.
            wave.setStartX(getHeight() / 2 + random.nextInt(getWidth() - getWidth() / 3 - getHeight()));
            // With width 900 this is 37 plus up to 18.75, truncated to 37..55; a hump is six times
            // this wide.
            wave.setWaveLength((int) (getWidth() / 24 + Math.random() * getWidth() / 48.0));
            wave.setWaveColor(colorArrary[random.nextInt(4)]);
            waveArrayList.add(wave);
        }

    }

    private void initView() {
        wavePaint = new Paint();
        wavePaint.setColor(Color.RED);
        wavePaint.setAntiAlias(true);
        wavePaint.setStrokeWidth(10);
        path = new Path();
        waveXfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
        setLayerType(View.LAYER_TYPE_SOFTWARE, wavePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Waves are created on the first draw, when the view has a size to place them in.
        if (waveArrayList.size() == 0) {
            initData();
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        wavePaint.setXfermode(null);
        for (int i = 0; i < waveArrayList.size(); i++) {
            wave = waveArrayList.get(i);
            // LIGHTEN within the layer keeps the lighter channels where humps overlap.
            wavePaint.setXfermode(waveXfermode);
            wavePaint.setColor(Color.parseColor(wave.getWaveColor()));
            path.reset();
            path.moveTo(wave.getStartX(), getHeight());
            float currentWavaLength = wave.getWaveLength();
            // Reading the height also advances the wave one step, so every draw moves every wave.
            float currentAmplitude = wave.getCurrenHeight();
            path.rQuadTo(currentWavaLength, 0, currentWavaLength * 2, -currentAmplitude);
            path.rQuadTo(currentWavaLength, -currentAmplitude, currentWavaLength * 2, 0);
            path.rQuadTo(currentWavaLength, currentAmplitude, currentWavaLength * 2, currentAmplitude);
            path.close();
            canvas.drawPath(path, wavePaint);
        }
        canvas.restoreToCount(save);

    }

    @Override
    public void run() {

        // Keeps looping after stopWaveAnim until hasWave finds no wave above zero.
        while (mIsDrawing || hasWave()) {
            if (mAuto && mIsDrawing) {
                // Auto mode feeds a random amplitude below 90 on every pass; it is dropped if no
                // wave is at rest.
                setAmplitude((float) (Math.random() * 90));
            }
            try {
                Thread.sleep(4);
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    public void setAmplitude(float amplitude) {
        //复用一个已落下的波对象
        for (Wave wave : waveArrayList) {
            // Checking the height advances this wave too; only a wave at zero or below is reused,
            // and at most one per call.
            if (wave.getCurrenHeight() > 0) {
                continue;
            }
            wave.setMaxAmplitude((int) amplitude);
            wave.setStartX(getHeight() / 2 + random.nextInt(getWidth() - getWidth() / 3 - getHeight()));
            wave.setWaveColor(colorArrary[random.nextInt(4)]);
            wave.setWaveLength((int) (getWidth() / 24 + Math.random() * getWidth() / 48.0));
            break;
        }
    }


    public void startWaveAnim() {
        mIsDrawing = true;
        // Each call starts another thread running run.
        new Thread(this).start();
    }

    public void startWaveAnimAuto() {
        mAuto = true;
        mIsDrawing = true;
        new Thread(this).start();
    }

    public void stopWaveAnim() {
        // Only clears the flags; running loops end once the waves have fallen.
        mIsDrawing = false;
        mAuto = false;
    }


    private boolean hasWave() {
        boolean tag = false;
        for (Wave wave : waveArrayList) {
            if (wave.getCurrenHeight() > 0) {
                tag = true;
            } else {
                tag = false;
            }
            if (tag) {
                // Slows the first raised wave to a step of 1 and stops searching, so true means
                // some wave is above zero.
                wave.setPrgress(1);
                break;
            }
        }
        return tag;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }



}
