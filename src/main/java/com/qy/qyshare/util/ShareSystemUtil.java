/*
 * Wraps Android system intents for sending SMS, sharing text or images through the chooser, email
 * with an attachment, copying to the clipboard and opening a browser. It also saves bitmaps to an
 * app cache folder or to the camera folder. File shares go through a FileProvider URI with a
 * read-grant flag. Cache paths come from getImagePath, which picks external or internal cache and
 * creates the folder. saveToGallery first asks for storage permission through RxPermissions and
 * only writes once it is granted.
 */
package com.qy.qyshare.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.IOUtil;
import com.rentalor.util.ToastUtil;
import com.qy.qyshare.R;
import com.qy.qyshare.bean.ShareInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareSystemUtil {

    private void SystemShareUtil() {
    }

    /**
     * 发送分享短信
     *
     * @param mailTo  接收号码
     * @param smsBody 分享的内容
     */
    public static void sendSMS(Context context, String mailTo, String smsBody) {
        // Both a number and a body are required; if either is null or empty, nothing is started.
        if (TextUtils.isEmpty(mailTo) || TextUtils.isEmpty(smsBody)) {
            return;
        }
        // The smsto: scheme with ACTION_SENDTO sends the intent only to messaging apps; for
        // example, mailTo "5551234" becomes "smsto:5551234".
        Uri uri = Uri.parse("smsto:" + mailTo);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", smsBody);
        context.startActivity(intent);
    }

    /**
     * 调用系统其他应用分享文字
     */
    public static void showSystemShare(Context context, String shareContent, String shareTitle) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
        context.startActivity(Intent.createChooser(intent, shareTitle));
    }

    /**
     * A null Uri returns without starting anything.
     */
    public static void showSystemShare(Context context, Uri imageUri, String shareTitle) {
        if (imageUri == null) {
            return;
        }

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予读取文件的权限

        context.startActivity(Intent.createChooser(intent, shareTitle));
    }

    /**
     * 发送分享邮件
     *
     * @param emailBody    分享的内容
     * @param emailSubject 主题
     * @param imageResId   分享邮件的图片资源
     */
    public static void sendMail(Context context, String emailBody, String emailSubject, int imageResId,String shareTittle) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        // Resources.openRawResource throws NotFoundException if imageResId names no raw resource.
        InputStream is = context.getResources().openRawResource(imageResId);
        // A fixed file name, so each email overwrites the previous attachment copy.
        File file = new File(ShareSystemUtil.getImagePath(context, "appshare/cache/pic/share"), "share_image.jpeg");

        // The image is attached only when external storage is usable and the copy succeeds;
        // otherwise the mail goes out as text only. When storage is off, the copy is not
        // attempted.
        if (DeviceUtil.sdcardIsEnable() && IOUtil.copyFileFromRaw(is, file)) {
            emailIntent.setType("application/octet-stream"); //arbitrary binary data
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(context, "com.torbelio.android.jinnang.fileprovider", file);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予读取文件的权限
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            emailIntent.setType("text/plain");
        }

        context.startActivity(Intent.createChooser(emailIntent, shareTittle));
    }

    /**
     * 复制URL
     */
    private static void copyUrl(Activity activity, ShareInfo shareInfo) {
        // The URL is stored as a raw URI clip with the label "URL", then a toast confirms the
        // copy.
        android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newRawUri("URL", Uri.parse(shareInfo.getUrl()));
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showToast(R.string.qs_toast_share_copy_finish);
    }

    /**
     * 浏览器打开url地址
     */
    public static void openBrowser(Activity activity, String url) {

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * 分享文字URL链接
     */
    public static void shareTextUrl(Activity activity, String shareContent, String imageUri) {
        // A null title leaves the chooser with its default title.
        shareTextUrl(activity, shareContent, imageUri, null);
    }

    public static void shareTextUrl(Activity activity, String shareContent, String imageUri, CharSequence title) {
        Intent it = new Intent(android.content.Intent.ACTION_SEND);
        it.setType("text/plain");
        // The imageUri argument is sent as the subject extra, so only text is shared.
        it.putExtra(Intent.EXTRA_SUBJECT, imageUri);
        it.putExtra(Intent.EXTRA_TEXT, shareContent);
        activity.startActivity(Intent.createChooser(it, title));
    }

    /**
     * 系统级分享图片
     */
    public static void shareImage(Activity activity, String imagePath) {
        shareImage(activity, imagePath, null);
    }

    /**
     * 系统级分享图片
     */
    public static void shareImage(Activity activity, String imagePath, CharSequence title) {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.setType("image/*");
        // getUriForFile throws IllegalArgumentException if imagePath is outside the paths
        // configured for this provider.
        Uri uri = FileProvider.getUriForFile(activity, "com.torbelio.android.jinnang.fileprovider", new File(imagePath));
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予读取文件的权限
        it.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(it, title));
    }

    /**
     * 获取图片路径
     */
    public static String getImagePath(Context context, String fileName) {
        // For example, with external storage mounted, "appshare/cache/pic/share" resolves to that
        // folder under getExternalCacheDir(); the folder is created if missing and its path is
        // returned.
        String directory = null;
        // 根据挂在sdcard成功与否决定存放的位置，失败的话存放位置为应用的缓存目录。
        if (Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())) {
            directory = context.getExternalCacheDir() + File.separator
                    + fileName;
        } else {
            directory = context.getCacheDir() + File.separator + fileName;
        }
        File file = new File(directory);
        if (!file.exists()) {// 判断文件目录是否存在
            file.mkdirs();
        }
        return directory;
    }


    /**
     * 把图片存到缓存目录，失败时返回空字符串
     */
    public static String saveBitmap(Context context, Bitmap bm) {
        // The file is named picture_<millis>.jpg, so two saves in the same millisecond write to
        // the same file.
        long tStamp = System.currentTimeMillis();
        String filePath = getImagePath(context, "appshare/cache/pic/share") + File.separator + "picture_" + tStamp + ".jpg";
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                f.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(f);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // JPEG quality 100, the highest the compress call accepts.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(context.getString(R.string.qs_bbs_dialog_save_pic_fail));
            // An empty string tells the caller the save failed; the toast has already been shown.
            filePath = "";
        }
        return filePath;
    }

    /**
     * 把图片存到相册，先申请存储权限
     */
    public static void saveToGallery(final FragmentActivity context, final Bitmap bm) {
        // The permission request emits a Boolean: true writes the image, while false or an error
        // shows the grant-permission toast; onSubscribe and onComplete are left empty.
        RxPermissions permissions = new RxPermissions(context);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    ShareSystemUtil.saveToGalleryWithPermission(context, bm);
                } else {
                    ToastUtil.showToast(context.getString(R.string.qs_toast_please_grant_permissons));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(context.getString(R.string.qs_toast_please_grant_permissons));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 把图片存到相册，需要先获取安卓权限
     */
    private static void saveToGalleryWithPermission(Activity context, Bitmap bm) {
        long tStamp = System.currentTimeMillis();
        // The file goes straight into DCIM/Camera on primary external storage.
        String folderPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        String fileName = "picture_" + tStamp + ".jpg";
        File button_file = new File(folderPath, fileName);
        try {
            if (!button_file.exists()) {
                // createNewFile throws IOException if the Camera folder does not exist, which
                // leads to the failure toast and return below.
                button_file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(button_file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            ToastUtil.showToast(context.getString(R.string.qs_bbs_dialog_save_pic_fail));
            e.printStackTrace();
            return;
        }

        try {
            // Also inserts the bitmap into MediaStore, then broadcasts a scan of the written file
            // so gallery apps pick it up; the success toast appends folderPath.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bm, fileName, null);
            //通知系统更新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(button_file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            ToastUtil.showToast(context.getString(R.string.qs_bbs_dialog_save_pic_success) + folderPath);
        } catch (Exception e) {
            ToastUtil.showToast(context.getString(R.string.qs_bbs_dialog_save_pic_fail));
            e.printStackTrace();
        }
    }
}
