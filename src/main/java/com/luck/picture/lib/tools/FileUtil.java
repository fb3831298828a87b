/*
 * Renders a view into a new ARGB bitmap, or writes a bitmap to a JPEG file. The two can be chained
 * to save a snapshot of a view.
 */
package com.luck.picture.lib.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 把视图当前显示的内容画成一张图
     */
    public static Bitmap getBitmapFromView(View view) {
        // Each side is at least 1 because createBitmap rejects a zero size, which a view has
        // before layout. Such a view yields a blank 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把图存为 dir 下的一个 JPEG 文件，返回其路径
     */
    public static String saveBitmap(String dir, Bitmap bitmap) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            // If the folder still cannot be made, opening the stream below throws
            // FileNotFoundException, which is an IOException.
            folder.mkdirs();
        }
        // The name uses the current millisecond, so two saves in the same millisecond write the
        // same file.
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality is 90 on a 0–100 scale. The stream is closed in finally even if compress
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
