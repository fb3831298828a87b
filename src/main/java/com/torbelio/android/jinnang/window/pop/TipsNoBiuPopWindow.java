/*
 * Shows a bobbing image bubble near the bottom of the screen; tapping it opens the bubble's link
 * for a logged-in user or the login screen otherwise. The constructor builds the window, the click
 * handler and an endlessly repeating animator; show() stores the bubble, loads its icon, places
 * the window and starts the animator, which runs until dismiss() cancels it.
 */
package com.torbelio.android.jinnang.window.pop;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.main.BubbleInfo;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class TipsNoBiuPopWindow {

    private FrescoImageView    imageView;

    private PopupWindow        popupWindow;
    private ObjectAnimator     translationYAnim;
    /**
     * Set by show() and read by the click handler, which does nothing until the first show.
     */
    private BubbleInfo         bubbleInfo;
    private int                nvaBarHegit = 0;

    public TipsNoBiuPopWindow(Activity activity) {
        View contentView = ViewUtil.inflateLayout(R.layout.dialog_tips_nobiu);
        imageView = (FrescoImageView) contentView.findViewById(R.id.ivTip);

        imageView.setOnClickListener(v -> {
            // Also checks that the host activity is still alive before starting another screen
            // from it.
            if ((bubbleInfo != null & activity != null) && !activity.isFinishing()) {
                boolean loginState = QaApplication.getUserManager().isLogin();
                if (loginState) {
                    ActivityUrlUtil2.startActivityByHttpUrl(activity, bubbleInfo.getBubble_url());
                } else {
                    LoginActivity.startActivity(activity);
                }
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);


        if (translationYAnim == null) {
            // Swings the image between -5 and 5 pixels, 1200 ms each way; with INFINITE repeats it
            // never ends by itself, so only dismiss() stops it.
            translationYAnim = ObjectAnimator.ofFloat(imageView, "translationY", -5, 5, -5);
            translationYAnim.setDuration(1200);
            translationYAnim.setRepeatCount(ValueAnimator.INFINITE);
            translationYAnim.setRepeatMode(ValueAnimator.REVERSE);
        }

        if (DeviceUtil.hasNavigationBar(activity)) {
            nvaBarHegit = DeviceUtil.getNavigationBarHeight(activity);
        }
    }

    public void show(View parent, BubbleInfo bubbleInfo) {

        if (parent == null || isShowing() || bubbleInfo == null) {
            return;
        }

        this.bubbleInfo = bubbleInfo;
        imageView.setImageURI(bubbleInfo.getBubble_icon());
        // Placed 56 dp plus the navigation bar height above the bottom edge, lower than the text
        // tips, which use 70 dp.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, DensityUtil.dip2px(56) + nvaBarHegit);
        translationYAnim.start();
    }

    public void dismiss() {
        if (isShowing() && translationYAnim != null) {
            translationYAnim.cancel();
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
