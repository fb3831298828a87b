/*
 * Crops each LocalMedia image to its stored crop rectangle on a background thread and saves the
 * result as a PNG in a given directory. It then writes the saved path and final size back onto the
 * same media object. The caller builds the task with the media list, a listener and an output
 * directory (for example from getImagePath), then runs execute. The media are cropped in list
 * order inside doInBackground, and the listener is called from onPostExecute on the UI thread.
 */
package com.luck.picture.lib.widget.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.ixletro.utils.LogMgr;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class CropLocalMediaAsycnTask extends AsyncTask<Void, Void, Boolean> {
    private OnCropBitmapListener onCropBitmapListener;
    private List<LocalMedia> mediaList;
    /**
     * Output directory; it is created if missing before each file is written.
     */
    private String filePath;

    public CropLocalMediaAsycnTask(List<LocalMedia> mediaList, OnCropBitmapListener onCropBitmapListener, String filePath) {
        this.mediaList = mediaList;
        this.onCropBitmapListener = onCropBitmapListener;
        this.filePath = filePath;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean success = false;
        // A null or empty list skips all work and returns false; otherwise true is returned even
        // if single crops failed inside cropBitmap.
        if (mediaList != null && !mediaList.isEmpty()) {
            for (LocalMedia media : mediaList) {
                cropBitmap(media);
            }
            success = true;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            onCropBitmapListener.onCropBitmapSuccess();
        } else {
            onCropBitmapListener.onCropBitmapSuccess();
        }

    }

    private void cropBitmap(LocalMedia localMedia) {
        Bitmap resizedBitmap = null;
        Bitmap cropBitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            LogMgr.e("cropBitmap", localMedia.getCropRect() + "---" + localMedia.getCropHeight() + "----" + localMedia.getWidth());
            int width = localMedia.getCropRect().width();
            int height = localMedia.getCropRect().height();
            Bitmap bitmap = MakeDrawableTask.getBitmap(localMedia.getPath(), opt);
            // The decoded image is first stretched to the crop rectangle's size, so the
            // rectangle's offsets and sizes can be used directly as pixel coordinates in
            // resizedBitmap.
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            int x = 0;
            int y = 0;
            // A negative left or top means the image extends past the crop frame, so its magnitude
            // becomes the start offset: left -100, top -50 gives x 100, y 50.
            if (localMedia.getCropRect().left < 0) {
                x = Math.abs(localMedia.getCropRect().left);
            }
            if (localMedia.getCropRect().top < 0) {
                y = Math.abs(localMedia.getCropRect().top);
            }
            // Example: a rectangle of 1200x900 with a stored crop size of 1000x800 gives 1000x800,
            // which is landscape and under 2560x1920, so it is kept as it is.
            width = Math.min(localMedia.getCropWidth(), width);
            height = Math.min(localMedia.getCropHeight(), height);
            // cap the output size at 2560x1920, oriented by the longer side
            if (width > height){
                width = width > 2560 ? 2560 : width;
                height = height > 1920 ? 1920 : height;
            }else{
                width = width > 1920 ? 1920 : width;
                height = height > 2560 ? 2560 : height;
            }
            // The region starting at (x, y) must fit inside resizedBitmap, or createBitmap throws
            // and the catch below skips this media.
            cropBitmap = Bitmap.createBitmap(resizedBitmap, x, y, width, height);
            //压缩处理
            String pathDir = filePath;
            File fileDir = new File(pathDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // The local filePath shadows the field; the file name is the current time in
            // milliseconds, with no extension.
            String filePath = pathDir + File.separator + System.currentTimeMillis();
            File file = new File(filePath);
            file.createNewFile();
            if (file.exists()) {
                //将图片保存到指定文件夹
                FileOutputStream fos = new FileOutputStream(file, false);
                cropBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                // These fields are set only after the PNG has been written, so a media whose crop
                // failed keeps its earlier values.
                localMedia.setCut(true);
                localMedia.setCutPath(filePath);
                localMedia.setCropWidth(cropBitmap.getWidth());
                localMedia.setCropHeight(cropBitmap.getHeight());
                Log.d("--", "CroppedBitmap Saved Successfully");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (resizedBitmap != null) {
                resizedBitmap.recycle();
            }
            if (cropBitmap != null) {
                cropBitmap.recycle();
            }
        }
    }

    public interface OnCropBitmapListener {
        void onCropBitmapSuccess();

        void onCropBitmapFailed();
    }
    /**
     * 创建文件夹
     *
     * @param childName 子文件夹的名字
     */
    public static String getImagePath(Context context, String childName) {
        String path;
        // Uses the app's external cache directory when storage is mounted, and internal cache
        // otherwise; the folder is created so the returned path can be written to at once.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = context.getExternalCacheDir() + File.separator + childName;
        } else {
            path = context.getCacheDir() + File.separator + childName;
        }
        File file = new File(path);
        if (!file.exists()) {
            //如果文件夹不存在，则创建新的文件夹
            file.mkdirs();
        }
        return path;
    }
}
