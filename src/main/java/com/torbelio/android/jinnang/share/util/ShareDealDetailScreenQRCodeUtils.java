package com.torbelio.android.jinnang.share.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.torbelio.android.jinnang.share.dialog.BiuBaseLongPicView;
import com.torbelio.android.jinnang.share.dialog.DealDetailPicShareDialog;

/**
 * 截屏分享：在截图下方拼一条带链接二维码的白边，存成文件后用图片分享框分享。可在后台线程调用。
 */
public class ShareDealDetailScreenQRCodeUtils {

    private static final String QR_TIP = "长按识别二维码查看详情";

    public void showShare(final Activity activity, String picPath, String url) {
        if (activity == null || picPath == null) {
            return;
        }
        Bitmap screenShot = BitmapFactory.decodeFile(picPath);
        Bitmap qrCode = BiuBaseLongPicView.getQrCodefromURL(url);
        if (screenShot == null || qrCode == null) {
            return;
        }
        int width = screenShot.getWidth();
        int qrSize = width / 5;
        int margin = qrSize / 4;
        final Bitmap result = Bitmap.createBitmap(width, screenShot.getHeight() + qrSize + margin * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(screenShot, 0, 0, null);
        int top = screenShot.getHeight() + margin;
        canvas.drawBitmap(qrCode, null, new Rect(width - margin - qrSize, top, width - margin, top + qrSize), null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(qrSize / 5f);
        canvas.drawText(QR_TIP, margin, top + qrSize / 2f, paint);
        screenShot.recycle();

        final String path = BiuBaseLongPicView.saveBitmap(activity, result);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    new DealDetailPicShareDialog(activity, result, path).show();
                }
            }
        });
    }
}
