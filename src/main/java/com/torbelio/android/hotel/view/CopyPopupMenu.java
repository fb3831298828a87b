/*
 * Shows a small popup with two text actions above a long-pressed view and closes it on a touch
 * outside. Both actions share the one click listener passed to the constructor, which can tell
 * them apart by the clicked view's id. The window and its content are built once in the
 * constructor, and show and dismiss reuse them.
 */
package com.torbelio.android.hotel.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;

/**
 * 长按复制弹出菜单
 */
public class CopyPopupMenu {

    private PopupWindow popupWindow;
    private View.OnClickListener mOnClickListner;
    private TextView mTvCopy, mTvReport;
    /**
     * Pixel sizes from 205, 41 and 20 dp. They are only used to compute the show offsets, while
     * the window itself wraps its content.
     */
    private int popupWidth, popupHeight, popupOffset;

    public CopyPopupMenu(Context context, View.OnClickListener OnClickListner) {
        this.mOnClickListner = OnClickListner;
        popupWidth = DensityUtil.dip2px(205);
        popupHeight = DensityUtil.dip2px(41);
        popupOffset = DensityUtil.dip2px(20);
        popupWindow = new PopupWindow(context, null, R.style.ex_theme_dialog_bg_transparent);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);//注意要加这一句，touch事件才有效
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches reach this interceptor because the window is outside-touchable;
                // they close the menu and are consumed.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        View view = LayoutInflater.from(context).inflate(R.layout.qh_popup_longcopy_menu, null);
        setContentView(view);
    }

    private void setContentView(View view) {
        popupWindow.setContentView(view);
        mTvCopy = view.findViewById(R.id.tvCopyCnName);
        mTvReport = view.findViewById(R.id.tvCopyEnName);
        // With a null listener the actions are shown but do nothing when tapped.
        if (mOnClickListner != null) {
            mTvCopy.setOnClickListener(mOnClickListner);
            mTvReport.setOnClickListener(mOnClickListner);
        }
    }

    /**
     * @param anchor 操作view
     */
    public void show(View anchor) {
        //显示在anchor上方，水平方向按菜单宽度偏移
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Half the width difference centres the menu over the anchor; the offset is
        // negative when the anchor is narrower than the menu.
        int x = (anchor.getWidth() - popupWidth) / 2;
        // Example: a 41 dp menu plus a 20 dp gap gives a 61 dp upward offset from the anchor's
        // bottom edge, so the menu's bottom ends 20 dp above that edge.
        int y = popupHeight + popupOffset;

        PopupWindowCompat.showAsDropDown(popupWindow, anchor, x, -y, Gravity.TOP);
    }


    public void dismiss() {
        // Calling dismiss while the menu is hidden does nothing.
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
