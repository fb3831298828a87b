/*
 * Touch listener that keeps taps, scrolls and selections on an EditText from opening the soft
 * keyboard by accident. It records where and when a touch goes down, and closes the keyboard once
 * a vertical move passes the system touch slop. On release it either performs a normal click that
 * opens the keyboard, or forwards the event to the EditText with showSoftInputOnFocus turned off.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.rentalor.util.LogMgr;
import com.sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * EditText 防误触
 */
public class EditTextTouchSlopListener implements View.OnTouchListener {

    private final int        touchSlop;
    private final EditText   editText;
    private       long       downTime;
    private       float      downY;
    private final static int SCROLL_FACTOR = 1000;
    /**
     * 单击的最长时间
     */
    private final static int CLICK_FACTOR  = 500;

    public EditTextTouchSlopListener(Context context, EditText editText) {
        // Slop comes from the device's ViewConfiguration in pixels and is compared only with
        // vertical movement.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.editText = editText;
        if (editText != null)
            editText.setTextIsSelectable(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move events return false so the EditText still handles them; only some up
        // events are consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = event.getY();
                downTime = System.currentTimeMillis();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    if (editText != null) {
                        EmoticonsKeyboardUtils.closeSoftKeyboard(editText);
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                float aFloat = (float) (System.currentTimeMillis() - downTime);
                // A distance exactly equal to the slop falls to the scroll branch.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    //点击位置小雨onTouchSlop
                    if (editText != null) {
                        // A tap under 500 ms while text is selected is handed to the EditText with
                        // soft input disabled, so the selection changes without the keyboard.
                        // Slower taps, or taps with no selection, click and open the keyboard.
                        if (editText.hasSelection() && aFloat < CLICK_FACTOR) {
                            editText.setShowSoftInputOnFocus(false);
                            editText.onTouchEvent(event);
                            editText.setShowSoftInputOnFocus(true);
                            return true;
                        } else {
                            editText.performClick();
                            EmoticonsKeyboardUtils.openSoftKeyboard(editText);
                        }
                    }
                } else {
                    //滑动位置大于onTouchSlop
                    if (editText != null && aFloat < SCROLL_FACTOR) {
                        // A move past the slop released within 1000 ms is forwarded the same way.
                        // Slower drags return false, so the EditText receives the up event itself.
                        editText.setShowSoftInputOnFocus(false);
                        editText.onTouchEvent(event);
                        editText.setShowSoftInputOnFocus(true);
                        return true;
                    }

                }
                LogMgr.e("nice", aFloat + "   " + (editText != null && editText.hasSelection()));
            }
            break;
        }
        return false;
    }
}
