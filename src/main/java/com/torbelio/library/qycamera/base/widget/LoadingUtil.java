/*
 * Keeps at most one loading dialog in a static field. show and showWithPercent dismiss any current
 * dialog and then create a new one, with or without percentage text. updatePercent forwards to the
 * current dialog, and hide dismisses it and drops the reference. Cancelling the dialog finishes
 * the owning activity when the context is one, and also clears the field.
 */
package com.torbelio.library.qycamera.base.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.library.qycamera.base.R;

import java.lang.ref.WeakReference;

public class LoadingUtil {

    /**
     * Holds the dialog, and through it its context, until hide() or a cancel clears it.
     */
    private static LoadingDialog mLoadingDialog;

    public static void show(Context context) {
        // Read back at once, while the caller's argument still keeps the context reachable, so the
        // dialog receives that same context.
        WeakReference<Context> context1 = new WeakReference<>(context);
        // hide() leaves the field null, so the check below always builds a fresh dialog and the
        // chosen percent mode always applies.
        hide();
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog( context1.get(),false);
        }
        mLoadingDialog.show();
    }
    public static void showWithPercent(Context context) {
        WeakReference<Context> context1 = new WeakReference<>(context);
        hide();
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog( context1.get(),true);
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing when no dialog exists.
     */
    public static void updatePercent(int percent) {
        if (mLoadingDialog != null) {
            mLoadingDialog.updatePercent(percent);
        }
    }

    public static boolean isShowing() {
        if (mLoadingDialog != null) {
            return mLoadingDialog.isShowing();
        }
        return false;
    }

    public static void hide() {
        if (mLoadingDialog != null) {
            // Stops the animation first, then removes the window.
            mLoadingDialog.hide();
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Transparent-themed dialog with an animated image and an optional percentage label.
     */
    static class LoadingDialog extends QaBaseDialog {
        private ValueAnimator valueAnimator;
        private AnimationDrawable mAnimDrawable;
        /**
         * Points to the text view of this dialog once it is set up.
         */
        private TextView mPercentageTextView;
        private boolean showPercent;

        public LoadingDialog(Context context, boolean showPercent) {
            super(context, R.style.base_ex_theme_dialog_bg_transparent);
            this.showPercent = showPercent;
            // Touching outside does not close it, but a cancel, such as the back key, goes to the
            // listener below.
            setCanceledOnTouchOutside(false);
            setOnCancelListener(new OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Ends the activity that opened the dialog, then clears the static field so
                    // the next show creates a new dialog.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    mLoadingDialog.setOnCancelListener(null);
                    mLoadingDialog = null;
                }
            });
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_base_loading);
        }

        @Override
        protected void initContentView() {
            // The image's background must be an AnimationDrawable, or the cast below throws.
            ImageView loadingView = (ImageView) findViewById(R.id.loadingImageView);
            mPercentageTextView = (TextView) findViewById(R.id.percentageTextView);
            if (showPercent) {
                mPercentageTextView.setVisibility(View.VISIBLE);
            } else {
                mPercentageTextView.setVisibility(View.GONE);
            }
            mAnimDrawable = (AnimationDrawable) loadingView.getBackground();
        }
        /**
         * For example, 42 shows "42%"; this needs the views to have been looked up first.
         */
        public void updatePercent(int percent) {
            mPercentageTextView.setText(percent+"%");
        }


        @Override
        public void show() {
            // The animation starts only after the window is shown.
            super.show();
            if (mAnimDrawable != null) {
                mAnimDrawable.start();
            }
            if (showPercent) {
                if (valueAnimator!=null) {
                    valueAnimator.start();
                }
            }
        }

        /**
         * The drawable is stopped and dropped, so showing this same dialog again would not restart
         * it; LoadingUtil builds a new dialog for each show anyway.
         */
        @Override
        public void hide() {
            super.hide();
            if (mAnimDrawable != null) {
                mAnimDrawable.stop();
            }
            if (valueAnimator!=null) {
                valueAnimator.cancel();
            }
            mAnimDrawable = null;
            valueAnimator = null;
        }
    }
}
