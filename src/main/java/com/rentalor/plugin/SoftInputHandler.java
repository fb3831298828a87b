package com.rentalor.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard of an activity's views.
 */
public class SoftInputHandler {

    /** Delay before the keyboard is asked for, so that the view has its window focus. */
    private static final long SHOW_DELAY = 200L;

    /** Set while a delayed show is pending, so that a touch does not hide the keyboard first. */
    private static volatile boolean sSoftKeyLocked;

    private final Activity mActivity;

    public SoftInputHandler(Activity activity) {
        mActivity = activity;
    }

    private static InputMethodManager getImm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static boolean showSoftInput(View view) {
        if (view == null) {
            return false;
        }
        view.requestFocus();
        InputMethodManager imm = getImm(view);
        return imm != null && imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInputDelay(final View view) {
        if (view == null) {
            return;
        }
        sSoftKeyLocked = true;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                sSoftKeyLocked = false;
                showSoftInput(view);
            }
        }, SHOW_DELAY);
    }

    /**
     * Returns whether the keyboard was showing and is now being hidden.
     */
    public static boolean hideSoftInput(View view) {
        return hideSoftInput(view, 0);
    }

    /** The same, with the InputMethodManager's hide flags. */
    public static boolean hideSoftInput(View view, int flags) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = getImm(view);
        return imm != null && imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }

    /**
     * Hides the keyboard and runs the action after that, on the view's next message.
     */
    public static void hideSoftInputPost(View view, Runnable action) {
        hideSoftInputPost(view, 0, action);
    }

    public static void hideSoftInputPost(View view, int flags, Runnable action) {
        hideSoftInput(view, flags);
        if (action == null) {
            return;
        }
        if (view != null) {
            view.post(action);
        } else {
            action.run();
        }
    }

    /**
     * Hides the keyboard first and then finishes the activity the view belongs to.
     */
    public static void finishActivityBySoftInput(final View view) {
        hideSoftInputPost(view, new Runnable() {
            @Override
            public void run() {
                Context context = view == null ? null : view.getContext();
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * True while a showSoftInputDelay is still waiting to show the keyboard.
     */
    public boolean isSoftKeyLocked() {
        return sSoftKeyLocked;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
