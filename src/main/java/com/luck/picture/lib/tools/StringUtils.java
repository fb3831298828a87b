/*
 * Provides two picker text helpers. One shrinks everything after the first line break of a
 * TextView's text; the other tells from an album title's prefix whether it is the all-photos
 * album.
 */
package com.luck.picture.lib.tools;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;

public class StringUtils {

    /**
     * 空列表提示的首行（如"啊哦～"）之后的说明用小一号的字
     */
    public static void tempTextFont(TextView tv, int mimeType) {
        String text = tv.getText().toString().trim();
        int newLine = text.indexOf('\n');
        // There is nothing to style when the text has no break or starts with one. The text is
        // trimmed first, so a leading break is already gone.
        if (newLine <= 0 || mimeType == PictureMimeType.ofAudio() && text.isEmpty()) {
            return;
        }
        Spannable placeSpan = new SpannableString(text);
        // The span starts at the break and runs to the end, drawing that part at 80% of the view's
        // text size. Any earlier spans are lost because the text was turned into a plain String.
        placeSpan.setSpan(new RelativeSizeSpan(0.8f), newLine, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(placeSpan);
    }

    /**
     * 是否是相机胶卷（全部照片）这个相册
     */
    public static boolean isCamera(String title) {
        // Matching is by prefix and is case-sensitive, covering both Chinese and English titles. A
        // null title gives false.
        return title != null && (title.startsWith("相机胶卷") || title.startsWith("所有") || title.startsWith("全部")
                || title.startsWith("Camera Roll") || title.startsWith("All"));
    }
}
