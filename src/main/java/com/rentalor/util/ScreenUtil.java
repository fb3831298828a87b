/*
 * Answers screen questions from the application's display metrics, the window manager's real
 * metrics, system dimension resources and window insets, and draws scroll views into bitmaps. The
 * size getters read resource metrics, which can leave out the system bars, while getRealScreenSize
 * measures the whole display. getNotchHeight only answers once the activity's window is attached,
 * because its insets are null before that. The scroll-view shots need a laid-out view, since the
 * picture's size comes from the current width and child heights.
 */
package com.rentalor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.rentalor.context.ExApplication;

/**
 * Screen sizes, the status bar and notch heights, and pictures of scroll views.
 */
public class ScreenUtil {

    public static DisplayMetrics getDisplayMetrics() {
        return ExApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * The whole display, system bars included: [width, height] in pixels.
     */
    public static int[] getRealScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealMetrics counts the status and navigation bars; the fallback, used only when
            // there is no window manager, gives the resource metrics, which may leave them out.
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            dm = context.getResources().getDisplayMetrics();
        }
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusHeight() {
        // Looks the height up by name in the platform's own resources; 0 when the platform has no
        // such dimension.
        int id = ExApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? ExApplication.getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The height of the display cutout at the top of an activity's window, 0 when there is none
     * or it is not known yet.
     */
    public static int getNotchHeight(Context context) {
        // Display cutouts exist in the API only from Android P (API 28) on, and only an activity
        // has a window to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return 0;
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    /**
     * One line describing the screen, for the debug page.
     */
    public static String getDisplayInfo() {
        DisplayMetrics dm = getDisplayMetrics();
        return "width:" + dm.widthPixels + " height:" + dm.heightPixels + " density:" + dm.density
                + " densityDpi:" + dm.densityDpi + " scaledDensity:" + dm.scaledDensity;
    }

    public static Bitmap shotScrollView(ScrollView scrollView) {
        return shotScrollView(scrollView, Bitmap.Config.RGB_565);
    }

    /**
     * A picture of the scroll view's whole content, also the part scrolled out of sight.
     */
    public static Bitmap shotScrollView(ScrollView scrollView, Bitmap.Config config) {
        return shotContent(scrollView, config);
    }

    public static Bitmap shotNestedScrollView(NestedScrollView scrollView) {
        return shotContent(scrollView, Bitmap.Config.RGB_565);
    }

    private static Bitmap shotContent(ViewGroup scrollView, Bitmap.Config config) {
        int height = 0;
        // The content's height is the sum of the children's laid-out heights, because the scroll
        // view's own height covers only the visible window.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // createBitmap rejects a zero width or height, so a view that has not been laid out still
        // yields a 1 x 1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), config);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes the areas the content leaves transparent come out white
        // in the picture.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
