/*
 * Draws a background bitmap and paints colored wave humps over it, clipped to a rounded rectangle
 * and blended with LIGHTEN in an offscreen layer. startWaveAnimAuto starts a worker thread that
 * runs while mIsDrawing is set. Every 50 ms it may push a random amplitude into setAmplitude, then
 * calls postInvalidate so onDraw repaints from the shared wave list. onMeasure must run with a
 * positive width before onDraw, since the clip and background rectangles are created there.
 * stopWaveAnim clears the flags; detaching or becoming GONE calls it, and the thread then leaves
 * its loop.
 */
package com.torbelio.android.jinnang.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.R;

import java.util.ArrayList;
import java.util.Random;

public class BiuButton extends View implements Runnable {
	private ArrayList<Wave> waveArrayList = new ArrayList<>();
	private Wave wave;
	private Paint wavePaint;
	private Path path;
	private Paint normalPaint;
	/**
	 * Each wave draws from these colors; nextInt(4) in initData and setAmplitude picks an index
	 * 0..3, so the array needs at least four entries.
	 */
	private String[] colorArrary = {"#1CB3D6", "#1CE8F8", "#EBA9A7", "#F8E71C"};//波浪颜色
	private Random mRandom = new Random();
	private PorterDuffXfermode mPorterDuffXfermode;
	/**
	 * setAmplitude indexes the list up to this count, and initData adds exactly this many waves,
	 * so both must stay in step.
	 */
	private int waveCount = 4;//波浪个数；
	private int waveSpeed = 1;//波浪速度；
	private Bitmap bg;
	private Rect bgRect;
	private PaintFlagsDrawFilter filter;
	private Thread mThread;
	/**
	 * The worker loop checks this flag; stopWaveAnim clears it, and the thread exits after its
	 * current iteration.
	 */
	private boolean mIsDrawing;
	private RectF mRectF;
	private boolean mAuto = false;
	int vertivalMargin = DensityUtil.dip2px(20);
	int horizontalMargin = DensityUtil.dip2px(20);
	private float[] radiusArray = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

	public BiuButton(Context context) {
		super(context);
		initView();
		initData();
	}

	/**
	 * Sets up paints, bitmap and waves, as the other two constructors do.
	 */
	public BiuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		initData();

	}

	public BiuButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
		initData();
	}

	/**
	 * Every wave starts with amplitude 0 at x 0, so nothing visible is drawn until setAmplitude
	 * assigns an amplitude.
	 */
	private void initData() {
		for (int i = 0; i < waveCount; i++) {
			wave = new Wave();
			wave.setMaxAmplitude(0);//最大振幅
			wave.setPrgress(waveSpeed);//设置初速度
			wave.setStartX(0);//设置开始位置
			int c = mRandom.nextInt(4);
			wave.setWaveColor(colorArrary[c]);//设置波浪颜色
			waveArrayList.add(wave);
		}
	}

	private void initView() {
		wavePaint = new Paint();
		path = new Path();
		wavePaint.setColor(Color.RED);
		wavePaint.setAntiAlias(true);
		wavePaint.setStrokeWidth(10);
		normalPaint = new Paint();
		normalPaint.setStyle(Paint.Style.FILL);
		normalPaint.setColor(Color.RED);
		normalPaint.setAntiAlias(true);
		mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
		bg = BitmapFactory.decodeResource(getResources(), R.drawable.biu_btn_bg);
		filter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		setLayerType(View.LAYER_TYPE_SOFTWARE, wavePaint);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// If width is 0 the rectangles stay as they were, null before the first positive measure,
		// and onDraw needs them.
		if (viewWidth > 0) {
			bgRect = new Rect(0, 0, viewWidth, viewHeight);
			mRectF = new RectF(0, 0, viewWidth, viewHeight);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(filter);
		path.reset();
		canvas.drawBitmap(bg, null, bgRect, normalPaint);
		// clip the waves to the rounded background
		path.addRoundRect(mRectF, 100, 100, Path.Direction.CW);
		canvas.clipPath(path);
		// Waves go into a transparent layer, so LIGHTEN blends them only with each other.
		// restoreToCount then composites the result over the background inside the clip.
		int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), normalPaint, Canvas.ALL_SAVE_FLAG);
		for (int i = 0; i < waveArrayList.size(); i++) {
			wave = waveArrayList.get(i);
			wavePaint.setXfermode(mPorterDuffXfermode);
			wavePaint.setColor(Color.parseColor(wave.getWaveColor()));
			path.reset();
			// The path starts at the bottom edge and runs three relative curves, each 2·waveLength
			// wide. For x0 0, L 100, h 60 and height 200, it passes (0,200), (200,140) and
			// (400,140), bulging up to 80 via control (300,80), and ends at (600,200). close()
			// then seals the hump along the bottom.
			path.moveTo(wave.getStartX(), getHeight());
			int waveLength = wave.getWaveLength();
			int currenHeight = wave.getCurrenHeight();
			path.rQuadTo(waveLength, 0, waveLength * 2, -currenHeight);//二阶贝塞尔曲线
			path.rQuadTo(waveLength, -currenHeight, waveLength * 2, 0);
			path.rQuadTo(waveLength, currenHeight, waveLength * 2, currenHeight);
			path.close();
			canvas.drawPath(path, wavePaint);

		}
		canvas.restoreToCount(sc);
		wavePaint.setXfermode(null);
	}


	@Override
	public void run() {
		while (mIsDrawing) {
			try {
				if (mAuto) {
					// Random amplitude below 40% of height, raised to at least height/3 in integer
					// division. For height 300, v falls in [0,120) and any value up to 100 becomes
					// 100, so the result lies in [100,120).
					double v = Math.random() * getHeight() * 0.4f;
					if (v > getHeight() / 3) {

					} else {
						v = getHeight() / 3;
					}
					this.setAmplitude((float) v);
				}
				// This runs off the UI thread, so it uses postInvalidate rather than invalidate.
				postInvalidate();
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the first wave whose current height is 0 or less is reassigned, because of the break.
	 * If every wave has a positive height, the call does nothing. The new start x is random in
	 * [-3/4·width, width/4). For width 400 that is nextInt(400) - 300, giving -300..99.
	 */
	public void setAmplitude(float amplitude) {
		for (int i = 0; i < waveCount; i++) {
			Wave wave = waveArrayList.get(i);
			if (wave.getCurrenHeight() > 0) {
				continue;
			}
			wave.setMaxAmplitude((int) amplitude);//最大振幅
			wave.setPrgress(waveSpeed);//设置初速度
			// nextInt needs a positive bound, so before layout the start position is left
			// unchanged.
			if (getWidth() > 0) {
				wave.setStartX(mRandom.nextInt(getWidth()) - getWidth() * 3 / 4);//设置开始位置
			}
			int c = mRandom.nextInt(4);
			wave.setWaveColor(colorArrary[c]);//设置波浪颜色
			// With width 0 this gives a waveLength of 0 and a flat path.
			wave.setWaveLength(getWidth() / 5);
			break;
		}
	}

	/**
	 * This only affects waves that setAmplitude assigns later; waves already set keep the speed
	 * they were given.
	 */
	public void setWaveSpeed(int waveSpeed) {
		this.waveSpeed = waveSpeed;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopWaveAnim();
	}


	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Only GONE stops the animation; INVISIBLE leaves the thread running.
		if (visibility == GONE) {
			stopWaveAnim();
		}
	}

	public boolean isVisiable() {
		return getVisibility() == VISIBLE;
	}

	/**
	 * Flags are cleared first and then set again before a new thread is started for this view.
	 */
	public void startWaveAnimAuto() {
		stopWaveAnim();
		LogMgr.e("节日", "start");
		mAuto = true;
		mIsDrawing = true;
		new Thread(this).start();
	}

	public void stopWaveAnim() {
		mIsDrawing = false;
		mAuto = false;
		LogMgr.e("节日", "stop");
	}
}
