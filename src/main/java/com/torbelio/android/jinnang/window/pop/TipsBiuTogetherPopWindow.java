/*
 * Shows a text bubble near the bottom of the screen that bobs up and down and removes itself when
 * the motion finishes. The constructor builds a non-focusable window and one reusable animator
 * whose end listener dismisses the window; show() fills in the text, places the window and starts
 * the animator, and dismiss() cancels it.
 */
package com.torbelio.android.jinnang.window.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.together.TogetherTips;

public class TipsBiuTogetherPopWindow {

    private PopupWindow        popupWindow;

    private TextView           tvTip;
    private ObjectAnimator     translationYAnim;
    private TogetherTips       info;
    /**
     * Navigation bar height in pixels, added to the bottom offset in show() so the bubble stays
     * clear of the bar; zero when the device has none.
     */
    private int                nvaBarHegit = 0;

    public TipsBiuTogetherPopWindow(Activity activity) {
        View contentView = ViewUtil.inflateLayout(R.layout.dialog_tips_biu_together);
        tvTip = (TextView) contentView.findViewById(R.id.tvTip);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);


        if (translationYAnim == null) {
            // Moves the tip between -5 and 5 pixels; 1200 ms per run with 5 repeats in REVERSE
            // mode makes six runs, so the bubble closes itself after about 7.2 seconds.
            translationYAnim = ObjectAnimator.ofFloat(tvTip, "translationY", -5, 5, -5);
            translationYAnim.setDuration(1200);
            translationYAnim.setRepeatCount(5);
            translationYAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cancelling the animator also ends it, so this listener runs after dismiss()
                    // too, not only on a natural finish.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                }

            });
            translationYAnim.setRepeatMode(ValueAnimator.REVERSE);
        }
        
        if(DeviceUtil.hasNavigationBar(activity)){
        	nvaBarHegit =  DeviceUtil.getNavigationBarHeight(activity);
        }

    }

    public void show(View parent, TogetherTips info) {
        // Does nothing when already showing, so a running animation is never restarted, or when
        // there is no bubble text.
        if (parent == null || isShowing() || info == null || TextUtil.isEmpty(info.getBubble())) {
            return;
        }

        this.info = info;
        tvTip.setText(info.getBubble());
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, DensityUtil.dip2px(70)+nvaBarHegit);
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
