/*
 * Switches an EditText between editable and read-only, shows the soft keyboard for it, and watches
 * an activity's window layout to tell a listener the keyboard's height and whether it is showing.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Input boxes and the soft keyboard.
 */
public class QaEditTextUtil {

	/** Told when the soft keyboard shows or hides. */
	public interface OnSoftKeyboardChangeListener {
		void onSoftKeyBoardChange(int softKeybardHeight, boolean visible);
	}

	/** Whether the box takes input (and focus); a box that does not only reacts to clicks. */
	public static void setEditTextEditable(EditText editText, boolean editable) {
		editText.setFocusable(editable);
		editText.setFocusableInTouchMode(editable);
		editText.setCursorVisible(editable);
		if (editable) {
			editText.requestFocus();
		}
	}

	/** Focuses the box and shows the keyboard for it. */
	public static void showSoftInputFromWindow(EditText editText, int flags) {
		// Focusability is turned back on first, because a box made read-only by
		// setEditTextEditable cannot take focus otherwise.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, flags);
		}
	}

	/**
	 * Tells the listener each time the visible part of the activity's window shrinks or grows by
	 * more than a quarter of its height (the keyboard shows or hides), with the keyboard's height.
	 */
	public static void observeSoftKeyboard(Activity activity, final OnSoftKeyboardChangeListener listener) {
		final View decorView = activity.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				int height = decorView.getHeight();
				// The keyboard's height is the window height minus the bottom of its visible
				// frame, and the listener is called on every layout pass. For example, a height of
				// 1920 with a visible bottom of 1100 gives 820, which is more than 1920 / 4 = 480,
				// so visible is true. A negative difference is sent as 0.
				int keyboardHeight = height - rect.bottom;
				listener.onSoftKeyBoardChange(Math.max(keyboardHeight, 0), keyboardHeight > height / 4);
			}
		});
	}
}
