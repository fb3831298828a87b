/*
 * Shows a level-up alert on a transparent window, with a custom image, a confirm button labelled
 * for viewing new rights and a light image that spins while the dialog is visible. A tap anywhere
 * on the root layout cancels the dialog. show builds a single rotation animator on first use and
 * starts it. dismiss cancels it, so each later show restarts the spin from 0 degrees.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.torbelio.android.jinnang.R;

public class UserQFLevelUpAlertDialog extends QaAlertDialog {

    private ObjectAnimator animator;
    private ImageView ivLight;
    private int mAlertImageRes;

    public UserQFLevelUpAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_user_qflevel_up_alert);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setConfirmText(R.string.see_new_rights);

        ImageView ivAlertImage = findViewById(R.id.ivQFLevelUpAlert);
        // A resource id of 0 means none was set, so the image from the layout stays.
        if (null != ivAlertImage && 0 != mAlertImageRes) {
            ivAlertImage.setImageResource(mAlertImageRes);
        }

        View rootLayout = findViewById(R.id.rootLayout);
        if (null != rootLayout) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancel rather than dismiss, so any cancel listener registered on the dialog
                    // is notified.
                    UserQFLevelUpAlertDialog.this.cancel();
                }
            });
        }

        ivLight = findViewById(R.id.ivLight);
    }

    @Override
    public void show() {
        super.show();

        if (null == animator) {
            // One full turn every 40000 ms, which is 9 degrees per second. It repeats forever, and
            // the linear interpolator keeps the speed constant.
            animator = ObjectAnimator.ofFloat(ivLight, "rotation", 0f, 360f).setDuration(40000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }

        animator.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (null != animator) {
            animator.cancel();
        }
    }

    /**
     * Must be called before initContentView runs to have any effect, because the id is applied
     * only there.
     */
    public void setAlertImageRes(int imageRes) {
        mAlertImageRes = imageRes;
    }
}
