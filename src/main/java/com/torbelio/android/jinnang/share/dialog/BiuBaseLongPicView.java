package com.torbelio.android.jinnang.share.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享长图的基类：子类把布局填进 rootView，这里负责把整张图画成 Bitmap、生成二维码、保存和模糊背景。
 */
public abstract class BiuBaseLongPicView extends FrameLayout {

    private static final int QR_SIZE = 300;

    protected View rootView;

    public BiuBaseLongPicView(Context context) {
        super(context);
    }

    public BiuBaseLongPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BiuBaseLongPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 整张长图
     */
    public Bitmap generateBitmap() {
        return getBitmapFromView(this);
    }

    public static Bitmap getBitmapFromView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap getQrCodefromURL(String url) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showUrlBlur(FrescoImageView imageView, String url, int iterations, int blurRadius) {
        // iterations: BlurPostprocessor runs its own fixed number of passes
        imageView.blur(url, blurRadius);
    }

    /**
     * 写入缓存目录，返回文件路径；失败返回空串
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void saveToGallery(Activity activity, Bitmap bitmap) {
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share_" + System.currentTimeMillis(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showToast(uri != null ? R.string.toast_save_pic_succeed : R.string.toast_save_pic_failed);
    }
}
