/*
 * Stand-in for the sephiroth target tooltip (it.sephiroth.android.library.tooltip.Tooltip), which
 * no registry serves here: a small popup with the given text next to an anchor view (above it for
 * TOP, to its right for RIGHT), at most maxWidth wide, styled with the given style (its text
 * colour, size and background). It closes when touched inside (the touch still goes on to the
 * view below, as TOUCH_INSIDE_NO_CONSUME says) and, with a timeout above 0, after that many ms.
 * The floating animation moves it gently up and down. No dimming overlay is drawn.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    /**
     * Only TOP and RIGHT exist in this stub, unlike the library, whose Gravity also has LEFT,
     * BOTTOM and CENTER.
     */
    public enum Gravity {
        TOP, RIGHT
    }

    public static final class ClosePolicy {

        public static final ClosePolicy TOUCH_INSIDE_NO_CONSUME = new ClosePolicy(true, false);

        final boolean closeOnTouchInside;
        final boolean consume;

        private ClosePolicy(boolean closeOnTouchInside, boolean consume) {
            this.closeOnTouchInside = closeOnTouchInside;
            this.consume = consume;
        }
    }

    public static final class AnimationBuilder {

        public static final AnimationBuilder DEFAULT = new AnimationBuilder(8, 400);

        final int radiusDp;
        final long duration;

        private AnimationBuilder(int radiusDp, long duration) {
            this.radiusDp = radiusDp;
            this.duration = duration;
        }
    }

    public interface TooltipView {

        void show();

        void hide();

        boolean isShown();
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipPopup(context, builder);
    }

    public static class Builder {

        private View mAnchor;
        private Gravity mGravity = Gravity.TOP;
        private CharSequence mText;
        private ClosePolicy mClosePolicy = ClosePolicy.TOUCH_INSIDE_NO_CONSUME;
        private long mShowDuration;
        private int mMaxWidth;
        private boolean mOverlay = true;
        private AnimationBuilder mFloatingAnimation;
        private int mStyleId;

        public Builder anchor(View view, Gravity gravity) {
            mAnchor = view;
            mGravity = gravity;
            return this;
        }

        public Builder text(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            mClosePolicy = policy;
            mShowDuration = milliseconds;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            mMaxWidth = maxWidth;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            mOverlay = overlay;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            mFloatingAnimation = animation;
            return this;
        }

        public Builder withStyleId(int styleId) {
            mStyleId = styleId;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static class TooltipPopup implements TooltipView {

        private final Builder mBuilder;
        private final TextView mTextView;
        private final PopupWindow mPopup;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private boolean mPendingShow;
        private final Runnable mHideRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };

        TooltipPopup(Context context, Builder builder) {
            mBuilder = builder;
            mTextView = new TextView(context, null, 0, builder.mStyleId);
            mTextView.setText(builder.mText);
            if (builder.mMaxWidth > 0) {
                mTextView.setMaxWidth(builder.mMaxWidth);
            }
            mPopup = new PopupWindow(mTextView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mPopup.setTouchable(true);
            mPopup.setOutsideTouchable(false);
            mPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mBuilder.mClosePolicy.closeOnTouchInside) {
                        hide();
                        return mBuilder.mClosePolicy.consume;
                    }
                    return false;
                }
            });
        }

        @Override
        public void show() {
            final View anchor = mBuilder.mAnchor;
            if (anchor == null || mPopup.isShowing()) {
                return;
            }
            if (anchor.getWindowToken() == null) {
                // Not on screen yet: show once the anchor has been attached and laid out.
                if (!mPendingShow) {
                    mPendingShow = true;
                    anchor.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPendingShow && anchor.getWindowToken() != null) {
                                mPendingShow = false;
                                show();
                            }
                        }
                    });
                }
                return;
            }
            mPendingShow = false;
            mTextView.measure(View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int x;
            int y;
            if (mBuilder.mGravity == Gravity.RIGHT) {
                x = location[0] + anchor.getWidth();
                y = location[1] + (anchor.getHeight() - mTextView.getMeasuredHeight()) / 2;
            } else {
                x = location[0] + (anchor.getWidth() - mTextView.getMeasuredWidth()) / 2;
                y = location[1] - mTextView.getMeasuredHeight();
            }
            mPopup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
            if (mBuilder.mFloatingAnimation != null) {
                float radius = mBuilder.mFloatingAnimation.radiusDp * anchor.getResources().getDisplayMetrics().density;
                Animation floating = new TranslateAnimation(0, 0, -radius / 2, radius / 2);
                floating.setDuration(mBuilder.mFloatingAnimation.duration);
                floating.setRepeatMode(Animation.REVERSE);
                floating.setRepeatCount(Animation.INFINITE);
                mTextView.startAnimation(floating);
            }
            if (mBuilder.mShowDuration > 0) {
                mHandler.postDelayed(mHideRunnable, mBuilder.mShowDuration);
            }
        }

        @Override
        public void hide() {
            mPendingShow = false;
            mHandler.removeCallbacks(mHideRunnable);
            mTextView.clearAnimation();
            if (mPopup.isShowing()) {
                mPopup.dismiss();
            }
        }

        @Override
        public boolean isShown() {
            return mPopup.isShowing();
        }
    }
}
