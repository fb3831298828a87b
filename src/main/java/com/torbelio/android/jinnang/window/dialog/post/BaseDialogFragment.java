/*
 * Base class for bottom-sheet dialog fragments. It builds a BottomSheetDialog with a transparent
 * style. On the first onStart that finds the sheet container, it sizes the sheet to getMaxHeight
 * and docks a full-width window at the bottom. It sets the peek height and expands the sheet.
 * Subclasses tune the sizes by overriding getMaxHeight, getPeekHeight and getWindowHeight.
 * getBehavior returns null until that first setup has run.
 */
package com.torbelio.android.jinnang.window.dialog.post;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

public class BaseDialogFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Only stored and exposed through its getter; nothing here uses it when sizing.
     */
    private int topOffset = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransBottomSheetDialogStyle);
    }

    /**
     * This flag is cleared only when the sheet container was found, so a start that misses the
     * container tries the setup again on the next start.
     */
    private boolean mIsFirst = true;

    @Override
    public void onStart() {
        super.onStart();
        if (mIsFirst) {
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundColor(QaApplication.getExResources().getColor(R.color.transparent));
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                layoutParams.height = getMaxHeight();
                Window window = getDialog().getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    // The window takes the larger of the two heights, e.g. a 2000px screen with an
                    // 80px status bar gives 1920 against 1500, so 1920.
                    int height = getWindowHeight() > getMaxHeight() ? getWindowHeight() : getMaxHeight();
                    // A window taller than the sheet leaves room above it, and with ADJUST_PAN the
                    // keyboard pans the window instead of resizing it.
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
                    window.setGravity(Gravity.BOTTOM);
                }
                behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(getPeekHeight());
                // The sheet opens fully expanded rather than at its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                mIsFirst = false;
            }
        }
    }

    /**
     * 获取最大高度
     */
    protected int getMaxHeight() {
        // Three quarters of the screen height, e.g. 2000px gives 1500px.
        return (int) (DeviceUtil.getScreenHeight(QaApplication.getContext()) * 0.75f);
    }

    protected int getPeekHeight() {
        return (int) (DeviceUtil.getScreenHeight(QaApplication.getContext()) * 0.75f);
    }

    /**
     * 减去手机状态栏高度
     */
    protected int getWindowHeight() {
        // Full screen height minus the status bar height, both taken from the application context.
        return DeviceUtil.getScreenHeight(QaApplication.getContext()) - DeviceUtil.getStatusBarHeight(QaApplication.getContext());
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }
}
