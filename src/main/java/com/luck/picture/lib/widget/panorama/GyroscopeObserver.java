/*
 * Integrates gyroscope angular speed over time into two rotation angles, each clamped to ±π/9.
 * Each attached panorama view receives angle / (π/9) as a progress from −1 to 1: horizontal views
 * get the Y angle and vertical views get the X angle. register starts listening and resets the
 * time base, unregister stops it, and views are attached or detached separately.
 */
package com.luck.picture.lib.widget.panorama;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.LinkedList;

/**
 * 读取陀螺仪，把设备转过的角度换成全景图的移动进度（-1~1）交给所挂的 {@link PanoramaImageView}。
 */
public class GyroscopeObserver implements SensorEventListener {
    /**
     * Sensor timestamps are in nanoseconds; this factor turns a difference into seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;
    /** 转过这个角度（弧度）时移到图片一端 */
    private static final double MAX_ROTATE_RADIAN = Math.PI / 9;

    private SensorManager mSensorManager;
    /**
     * 0 means the next event only sets the time base.
     */
    private long mLastTimestamp;
    private double mRotateRadianY;
    private double mRotateRadianX;
    /**
     * Views are added at the front and duplicates are skipped.
     */
    private final LinkedList<PanoramaImageView> mViews = new LinkedList<>();

    public void register(Context context) {
        // The manager is kept after the first lookup until unregister clears it.
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (sensor != null) {
            // Without a gyroscope nothing is registered and the views never move.
            // SENSOR_DELAY_FASTEST asks for the highest event rate.
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
        // Resetting makes the first event after a pause only set the time base, so time spent
        // unregistered is not counted as rotation.
        mLastTimestamp = 0;
    }

    /**
     * 从给定的进度开始跟随陀螺仪（拖动后接着转动不会跳回）
     */
    public void register(Context context, float progressX, float progressY) {
        // Turns a progress back into an angle; 0.5 becomes π/18, so updates continue from that
        // point instead of jumping back to 0.
        mRotateRadianX = progressX * MAX_ROTATE_RADIAN;
        mRotateRadianY = progressY * MAX_ROTATE_RADIAN;
        register(context);
    }

    public void unregister() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            // Clearing it makes the next register look the manager up again from its context.
            mSensorManager = null;
        }
    }

    void setPanoramaImageView(PanoramaImageView view) {
        if (view != null && !mViews.contains(view)) {
            mViews.addFirst(view);
        }
    }

    void removePanoramaImageView(PanoramaImageView view) {
        mViews.remove(view);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mLastTimestamp == 0) {
            mLastTimestamp = event.timestamp;
            return;
        }
        // For example, events 20 ms apart give 20,000,000 ns × 1e-9 = 0.02 s.
        float dT = (event.timestamp - mLastTimestamp) * NS2S;
        mLastTimestamp = event.timestamp;
        // values[1] is the angular speed around the device's Y axis in rad/s. For example, 0.5
        // rad/s for 0.02 s adds 0.01 rad. Because the sum is held within ±π/9, turning back from a
        // limit responds at once.
        mRotateRadianY = clamp(mRotateRadianY + event.values[1] * dT);
        mRotateRadianX = clamp(mRotateRadianX + event.values[0] * dT);
        for (PanoramaImageView view : mViews) {
            if (view.getOrientation() == PanoramaImageView.ORIENTATION_HORIZONTAL) {
                // 0.01 rad gives a progress of 0.01 / 0.349 ≈ 0.029, and at a limit it is exactly
                // ±1. Views with any other orientation are skipped.
                view.updateProgress((float) (mRotateRadianY / MAX_ROTATE_RADIAN));
            } else if (view.getOrientation() == PanoramaImageView.ORIENTATION_VERTICAL) {
                view.updateProgress((float) (mRotateRadianX / MAX_ROTATE_RADIAN));
            }
        }
    }

    private static double clamp(double radian) {
        return Math.max(-MAX_ROTATE_RADIAN, Math.min(MAX_ROTATE_RADIAN, radian));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
