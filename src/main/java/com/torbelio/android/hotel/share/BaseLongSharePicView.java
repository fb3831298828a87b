/*
 * Provides a base layout for share pictures, plus static helpers. The helpers render a view into a
 * bitmap, build a QR bitmap for a link, load a blurred remote image, and write bitmaps as JPEG
 * files to the app cache or to the public camera folder. Subclasses assign rootView, and
 * generateBitmap draws it through getBitmapFromView. The bitmap can then go to saveBitmap, which
 * returns a cache path, or to saveToGallery. saveToGallery consults RxPermissions and calls
 * saveToGalleryWithPermission only after the permission is granted, showing a dialog while a
 * request is pending.
 */
package com.torbelio.android.hotel.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.WriterException;
import com.ixletro.ui.view.dialog.QaAlertDialog;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.utils.QaImageUtil;
import com.torbelio.android.hotel.utils.QhDialogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaseLongSharePicView extends LinearLayout {

    /**
     * Held statically so the permission callback in saveToGallery can dismiss it later; the one
     * field is shared by every instance and every call.
     */
    private static QaAlertDialog alertDialog;
    /**
     * The subclass must set this before generateBitmap is called, because it is the view drawn
     * into the bitmap.
     */
    public View rootView;
    public BaseLongSharePicView(Context context) {
        super(context);
    }

    public BaseLongSharePicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLongSharePicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Yields null if rootView is null or not yet laid out, since a zero width or height makes
     * bitmap creation throw inside getBitmapFromView, which catches it.
     */
    public Bitmap generateBitmap() {
        return getBitmapFromView(rootView);
    }

    /**
     * Encodes the url as a square QR bitmap whose sides are 60 dp converted to pixels. A null url
     * or an encoding failure returns null.
     */
    public static Bitmap getQrCodefromURL(String url) {
        if (url != null) {
            try {
                return QaImageUtil.createQRCode(url, DensityUtil.dip2px(60), DensityUtil.dip2px(60));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * blurIterations and blurRadius go straight into BlurPostProcessor, so Fresco blurs the
     * decoded image before display. Passing the old controller lets Fresco reuse it. Any
     * exception, such as Uri.parse rejecting a null picUrl, is logged and the view keeps its
     * current controller.
     */
    public static void showUrlBlur(SimpleDraweeView simpleDraweeView, String picUrl, int blurRadius, int blurIterations) {
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(picUrl))
                    .setPostprocessor(new BlurPostProcessor(blurIterations, simpleDraweeView.getContext(), blurRadius))
                    .build();
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController()).setImageRequest(request).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the external cache when external storage is mounted and the internal cache otherwise,
     * then appends dir and creates the whole directory chain if absent. For example, a dir of a/b
     * gives <cacheDir>/a/b with no trailing separator.
     */
    public static String getImagePath(Context context, String dir) {

        String directoryPath = "";
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            directoryPath = context.getExternalCacheDir() + File.separator + dir;
        } else {
            directoryPath = context.getCacheDir() + File.separator + dir;
        }

        File file = new File(directoryPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return directoryPath;
    }

    /**
     * Writes a full-quality JPEG named from the current millisecond time under a fixed cache
     * subdirectory and returns its full path. On IOException it shows the failure toast and
     * returns an empty string, so callers must test for empty rather than null.
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {

        long currentTime = System.currentTimeMillis();
        String dirPath = "qyer/cache/pic/share";
        // Two saves in the same millisecond produce the same name, and because FileOutputStream
        // truncates an existing file, the later save replaces the earlier one.
        String fileName = "picture_" + currentTime + ".jpg";
        String savePath = getImagePath(context, dirPath) + File.separator + fileName;
        File filePic;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            filePic = new File(savePath);
            if (!filePic.exists()) {
                filePic.createNewFile();
            }
            fos = new FileOutputStream(filePic);
            bos = new BufferedOutputStream(fos);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(context.getString(R.string.qh_dialog_save_pic_fail));
            return "";
        }
        return savePath;
    }

    /**
     * Has three branches. If the permission is already granted, it saves at once. If RxPermissions
     * reports it revoked, it only shows a toast. Otherwise it shows a dialog that ignores outside
     * touches, requests the permission at runtime, and saves only when the callback reports it
     * granted.
     */
    public static void saveToGallery(FragmentActivity context, Bitmap bitmap) {
        RxPermissions rxPermissions = new RxPermissions(context);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            saveToGalleryWithPermission(context, bitmap);
        } else if (rxPermissions.isRevoked(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtil.showToast(R.string.toast_please_grant_permissons);
        } else {
            alertDialog = QhDialogUtil.getCommonAlertDialog(context, context.getString(R.string.qh_tips_permission_location_for_hotel), "", "", null);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean granted) {
                    // Dismissed before branching so the dialog closes whether the request was
                    // granted or denied.
                    alertDialog.dismiss();
                    if (granted) {
                        saveToGalleryWithPermission(context, bitmap);
                    } else {
                        ToastUtil.showToast(context.getString(R.string.toast_please_grant_permissons));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast(context.getString(R.string.toast_please_grant_permissons));
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Writes the JPEG into DCIM/Camera on external storage, then inserts the bitmap into
     * MediaStore and broadcasts a media scan of the written file so gallery apps list it. A write
     * failure toasts and returns early. A registration failure also toasts failure even though the
     * file is already on disk.
     */
    private static void saveToGalleryWithPermission(Activity context, Bitmap bitmap) {
        long currentTime = System.currentTimeMillis();
        // Ends with a separator, and this exact string is appended to the success toast.
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String fileName = "picture_" + currentTime + ".jpg";
        File file = new File(storePath, fileName);
        FileOutputStream fos;
        BufferedOutputStream bos = null;

        try {
            File storeDir = new File(storePath);
            if (!storeDir.exists()) {
                storeDir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            ToastUtil.showToast(context.getString(R.string.qh_dialog_save_pic_fail));
            e.printStackTrace();
            return;
        }

        try {
            // insertImage compresses and stores its own copy of the bitmap through the content
            // resolver, independent of the file written above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            ToastUtil.showToast(context.getString(R.string.qh_dialog_save_pic_success) + storePath);
        } catch (Exception e) {
            ToastUtil.showToast(context.getString(R.string.qh_dialog_save_pic_fail));
            e.printStackTrace();
        }
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap, background first, then the
     * view. A null view or a zero width or height makes creation throw, and the catch then returns
     * null.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bmp;
        try {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // Re-applies the existing bounds without measuring, so child positions are current
            // before drawing but the size never changes.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            Drawable bgDrawable = view.getBackground();
            if (bgDrawable != null)
                //有背景的话跟着view画
                bgDrawable.draw(canvas);
            else
                canvas.drawColor(Color.TRANSPARENT);

            //再跟着view画
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            bmp = null;
        }
        return bmp;
    }
}
