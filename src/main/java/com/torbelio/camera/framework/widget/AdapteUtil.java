/*
 * Rewrites the density fields of both the application and the activity DisplayMetrics so that
 * widthPixels equals 360 dp. The first call records the system density and scaled density once. A
 * registered callback then refreshes the scaled density when the font scale changes, so the user's
 * font ratio carries into each later call.
 */
package com.torbelio.camera.framework.widget;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 按屏幕宽度适配：让屏幕宽度恰为 360dp，编辑页在各种屏幕上比例一致。
 */
public class AdapteUtil {
    private static final float DESIGN_WIDTH_DP = 360f;
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    public static void setCustomDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // A zero value means the system values have not been recorded yet, so the capture and the
        // callback registration happen only on the first call.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        // A 1080 px wide screen gives 1080 / 360 = 3.0, and a 720 px screen gives 2.0.
        final float targetDensity = appDisplayMetrics.widthPixels / DESIGN_WIDTH_DP;
        // The system ratio of scaled density to density is kept: with 2.75 and 3.3 the ratio is
        // 1.2, so a target of 3.0 gives 3.6.
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        // Density 1.0 corresponds to 160 dpi, so 3.0 gives 480.
        final int targetDensityDpi = (int) (160 * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity has its own metrics object, which is set as well; layouts inflated after
        // this call use the new density.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
