/*
 * Shows a small bubble menu just above an anchor view, with a retry icon or a copy icon chosen by
 * how many click listeners the constructor gets. The constructor reads the size and offset
 * dimensions and builds the window once; show() then places it from those stored numbers without
 * measuring, and outside touches close it through dismiss().
 */
package com.torbelio.android.jinnang.window.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torbelio.android.jinnang.R;

/**
 * 小气泡菜单
 *
 */
public class PopupMenu {
    private PopupWindow                popupWindow;
    /**
     * Used only to position the bubble in show(); the window wraps its content, so these
     * dimensions must match the layout's real size for the bubble to sit centred.
     */
    private int                        popupWidth, popupHeight;
    private View.OnClickListener[]     onClickListeners;
    private int                        popupOffset;

    public PopupMenu(Context context, View.OnClickListener... onClickListeners) {
        this.onClickListeners = onClickListeners;
        popupWidth = context.getResources().getDimensionPixelSize(R.dimen.popup_width);
        popupHeight = context.getResources().getDimensionPixelSize(R.dimen.popup_height);
        popupOffset = context.getResources().getDimensionPixelSize(R.dimen.popup_offset);
        popupWindow = new PopupWindow(context, null, R.style.ex_theme_dialog_bg_transparent);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        setContentView(contentView);
    }

    private void setContentView(View contentView) {
        popupWindow.setContentView(contentView);
        ImageView ivCopy = (ImageView) contentView.findViewById(R.id.ivCopy);
        ImageView ivRetry = (ImageView) contentView.findViewById(R.id.ivRetry);
        // One listener shows only the retry icon; two show only the copy icon, bound to the first
        // listener; other counts keep the layout's own visibility.
        if (onClickListeners.length == 1) {
            ivCopy.setVisibility(View.GONE);
            ivRetry.setVisibility(View.VISIBLE);
            ivRetry.setOnClickListener(onClickListeners[0]);
        } else if (onClickListeners.length == 2) {
            ivRetry.setVisibility(View.GONE);
            ivCopy.setVisibility(View.VISIBLE);
            ivCopy.setOnClickListener(onClickListeners[0]);
        }
    }

    public void show(View anchor) {
        if (onClickListeners == null || anchor == null) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Object tag = anchor.getTag();
        int offset = 0;
        // A Boolean tag picks the side: true moves the bubble left by half of popupOffset, false
        // moves it right; other tags leave it centred.
        if (tag != null && tag instanceof Boolean) {
            boolean isUser = ((Boolean) tag).booleanValue();
            offset = isUser ? -popupOffset : popupOffset;
        }
        // Example: anchor x=100, width 200, popupWidth 120, popupOffset 40 and tag true give x =
        // 100 - 60 + 100 - 20 = 120; anchor y=500 and popupHeight 60 give y = 440, right above the
        // anchor.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0] - popupWidth / 2 + anchor.getWidth() / 2 + offset / 2, location[1]
                        - popupHeight);
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
