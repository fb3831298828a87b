/*
 * A floating tip that inflates a fixed layout with no runtime text, pins itself to the
 * bottom-right of a FrameLayout parent with padding taken from widthDp and bottomDp, and fades
 * from 0.1 to full alpha the first time show() is called.
 */
package com.torbelio.android.jinnang.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

public class QaPartnerMyPublishFloatTip extends LinearLayout implements QaDimenConstant {

    /**
     * Becomes true on the first show() and stays true, so the fade plays at most once per
     * instance.
     */
    private boolean isShow = false;

    public QaPartnerMyPublishFloatTip(Context context, int widthDp, int bottomDp) {
        super(context);
        initView(widthDp, bottomDp);
    }

    private void initView(int widthDp, int bottomDp) {
        View view = ViewUtil.inflateLayout(R.layout.view_partner_my_publish_float_tip, this);
        // The container starts at 0.1 alpha and show() fades it in to full opacity.
        setAlpha(0.1f);
        initTipLayoutParams(widthDp, bottomDp);
    }

    private void initTipLayoutParams(int widthDp, int bottomDp) {
        // widthDp / 2 becomes the right padding and bottomDp the bottom padding, both in
        // setPadding's pixel units; e.g. 60 and 20 give 30 on the right and 20 at the bottom.
        setPadding(0, 0, widthDp / 2, bottomDp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        setLayoutParams(params);
    }

    public void show() {
        if (isShow) {
            return;
        }
        isShow = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0.1f, 1f);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
