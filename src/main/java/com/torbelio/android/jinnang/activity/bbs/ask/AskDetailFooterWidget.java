/*
 * Builds a footer bar with two text buttons, one for asking the same question and one for adding
 * or updating an answer, and slides it in or out from the bottom. Clicks on either button are
 * passed on through the widget's click callback with the tapped view. The mHiding flag ties hide
 * to its 300 ms exit animation, so repeated hide calls while that animation runs do nothing until
 * it ends or show resets it.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.event.UmengEvent;

public class AskDetailFooterWidget extends ExLayoutWidget implements View.OnClickListener, UmengEvent {

    private View      mContentView;
    private TextView  mTvAskSame;
    private TextView  mTvAnswer;
    private Animation mShowAnim;
    private Animation mHideAnim;
    /**
     * True from the start of an animated hide until its end callback, or until show resets it.
     */
    private boolean   mHiding;

    public AskDetailFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        mContentView = activity.getLayoutInflater().inflate(R.layout.view_bbs_ask_detail_footer, null);
        mTvAskSame = (TextView) mContentView.findViewById(R.id.tvAskSame);
        mTvAskSame.setOnClickListener(this);
        mTvAnswer = (TextView) mContentView.findViewById(R.id.tvAnswer);
        mTvAnswer.setOnClickListener(this);

        mShowAnim = AnimationUtils.loadAnimation(activity, R.anim.zslide_in_up_fast);
        // Both animations are forced to 300 ms, whatever duration the animation resources set.
        mShowAnim.setDuration(300);
        mHideAnim = AnimationUtils.loadAnimation(activity, R.anim.zslide_out_down);
        mHideAnim.setDuration(300);
        mHideAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mHiding = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return mContentView;
    }

    @Override
    public void onClick(View v) {
        callbackWidgetViewClickListener(v);
    }

    public void updateAskSameText(boolean isAskSameed, String askSameNum) {
        mTvAskSame.setText(R.string.bbs_ask_same);
    }

    public void updateAnswerText(boolean isAnswered) {
        // The label reads as update when the user has already answered, otherwise as add.
        mTvAnswer.setText(isAnswered ? getActivity().getString(R.string.update_answer) : getActivity().getString(R.string.add_answer));
    }

    public void show(boolean needAnim) {
        if (mContentView.getVisibility() != View.VISIBLE) {
            // Any running hide animation is cleared and mHiding reset directly, so a later hide is
            // not blocked by a stale flag.
            mContentView.clearAnimation();
            mHiding = false;
            mContentView.setVisibility(View.VISIBLE);
            if (needAnim) {
                mContentView.startAnimation(mShowAnim);
            }
        }
    }

    public void hide(boolean needAnim) {
        if (mContentView.getVisibility() != View.INVISIBLE) {
            // Skips the call while an animated hide is still running.
            if (!mHiding) {
                mContentView.clearAnimation();
                ViewUtil.hideView(mContentView);
                if (needAnim) {
                    getContentView().startAnimation(mHideAnim);
                    mHiding = true;
                } else {
                    // A hide without animation leaves nothing running, so the flag stays clear.
                    mHiding = false;
                }
            }
        }
    }

}
