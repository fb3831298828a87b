/*
 * A floating tip panel that inflates its layout into this LinearLayout, fills the title with three
 * differently colored 14dp spans, and pins itself to the bottom-right corner of a FrameLayout
 * parent. The constructor leaves it at 0.1 alpha, and show() then fades it to full opacity once,
 * with isShow blocking any repeat.
 */
package com.torbelio.android.jinnang.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.SpannableUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

/**
 * 我关注(评论)信息浮层
 */
public class QaPartnerAboutMeFloatTip extends LinearLayout implements QaDimenConstant {

    /**
     * Set by the first show() and never cleared, so every later call returns at once.
     */
    private boolean isShow = false;

    public QaPartnerAboutMeFloatTip(Context context, int widthDp, int bottomDp) {
        super(context);
        initView(widthDp, bottomDp);
    }

    private void initView(int widthDp, int bottomDp) {
        View view = ViewUtil.inflateLayout(R.layout.view_partner_about_me_float_tip, this);
        // The inflated view is 70% of the screen width, e.g. 756px on a 1080px-wide screen, with
        // wrap-content height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (DeviceUtil.getScreenWidth() * 0.7f), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        // Starts nearly transparent so show() can fade this container from the same 0.1 value.
        setAlpha(0.1f);
        // 一个TextView 3种文本颜色 和 3种不同样式
        TextView qaTitle = view
                .findViewById(R.id.qaTitle);
        // The three strings are joined in order; the middle one uses black_trans40 and passes
        // true, while the outer two use black_trans26 and pass false.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(SpannableUtil
                .getSpannableTextByDp(getContext().getString(R.string.partner_about_me_tip1), 14,
                        getContext().getResources().getColor(R.color.black_trans26), false));
        spannableStringBuilder.append(SpannableUtil
                .getSpannableTextByDp(getContext().getString(R.string.partner_about_me_tip2), 14,
                        getContext().getResources().getColor(R.color.black_trans40), true));
        spannableStringBuilder.append(SpannableUtil
                .getSpannableTextByDp(getContext().getString(R.string.partner_about_me_tip3), 14,
                        getContext().getResources().getColor(R.color.black_trans26), false));
        qaTitle.setText(spannableStringBuilder);
        initTipLayoutParams(widthDp, bottomDp);
    }

    private void initTipLayoutParams(int widthDp, int bottomDp) {
        // Right padding is half of widthDp and bottom padding is bottomDp, both passed as given to
        // setPadding, which takes pixels; e.g. widthDp 48 gives a right padding of 24.
        setPadding(0, 0, widthDp / 2, bottomDp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // FrameLayout params mean the parent is expected to be a FrameLayout; the gravity places
        // the tip in that parent's bottom-right corner.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        setLayoutParams(params);
    }

    public void show() {
        if (isShow) {
            return;
        }
        isShow = true;
        // Animates this container's alpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0.1f, 1f);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
