package com.torbelio.android.jinnang.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixletro.ui.activity.BaseUiActivity;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

/**
 * 扫一扫: the camera's preview frames are read for a QR code; a code found opens its link in the
 * app (its text is shown when it is no link), and the screen closes.
 */
public class CaptureActivity extends BaseUiActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera  mCamera;
    private boolean mDecoded;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        setContentView(surfaceView);
    }

    @Override
    protected void initTitleView() {
        addTitleBackView();
        setTitle(R.string.qrcode_scan_title);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                ToastUtil.showToast(R.string.toast_please_grant_permissons);
                finish();
                return;
            }
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            ToastUtil.showToast(R.string.toast_please_grant_permissons);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDecoded || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            mDecoded = true;
            onDecoded(text);
        }
    }

    /**
     * @return the text of the QR code in the frame (NV21, its luminance plane first), null when
     * there is none
     */
    static String decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    0, 0, width, height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    private void onDecoded(String text) {
        releaseCamera();
        if (!ActivityUrlUtil2.startActivityByHttpUrl(this, text)) {
            ToastUtil.showToast(text);
        }
        finish();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            releaseCamera();
        }
    }
}
