/*
 * Base class for bottom-sheet fragments built on NonAnimDialog, with a style that subclasses may
 * override. show ignores a call when a fragment with the same tag is already registered. onStop
 * clears the window's animation resource. onStart re-applies the sizing on every start: sheet
 * height getMaxHeight, a full-width bottom window, peek height, then the expanded state. The sheet
 * container and its behavior are kept for subclasses once the first start has found them.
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
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.ScreenUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

public class BaseSheetFragment extends BottomSheetDialogFragment {


    private BottomSheetBehavior<FrameLayout> behavior;
    private FrameLayout bottomSheet;
    private int topOffset = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new NonAnimDialog(getContext(), getStyle());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show with a tag that is already present returns quietly, so repeated taps do
        // not stack duplicate sheets.
        if (manager.findFragmentByTag(tag) != null) return;
        super.show(manager, tag);
    }

    @Override
    public void onStop() {
        if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            // Setting windowAnimations to 0 before stopping removes the window's animation
            // resource, so hiding or dismissing the window plays none.
            lp.windowAnimations = 0;
            getDialog().getWindow().setAttributes(lp);
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no first-start guard here, so the sheet is resized and forced back to expanded
        // each time the fragment starts again.
        bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(QaApplication.getExResources().getColor(R.color.transparent));
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = getMaxHeight();
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                // Same choice as before: the larger of the window height and the max height, e.g.
                // 2000 against 1500 gives 2000.
                int height = getWindowHeight() > getMaxHeight() ? getWindowHeight() : getMaxHeight();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
                window.setGravity(Gravity.BOTTOM);
            }
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }


    }

    /**
     * 获取最大高度
     */
    protected int getMaxHeight() {
        return (int) (DeviceUtil.getScreenHeight(QaApplication.getContext()) * 0.75f);
    }

    protected int getPeekHeight() {
        return (int) (DeviceUtil.getScreenHeight(QaApplication.getContext()) * 0.75f);
    }

    protected int getWindowHeight() {
        // Unlike a height with the status bar subtracted, this returns the screen height from
        // ScreenUtil as it is.
        return ScreenUtil.getScreenHeight();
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

    /**
     * Null until an onStart has found the sheet container.
     */
    public FrameLayout getBottomSheet() {
        return bottomSheet;
    }

    /**
     * Subclasses override this to change the dialog style; onCreateDialog reads it each time it
     * builds a dialog.
     */
    public int getStyle() {
        return R.style.TransBottomSheetDialogStyle;
    }
}
