/*
 * Creates swipe-refresh widgets bound to an activity and a root view, in a plain form and an HTTP
 * form, and gives each the same single opaque colour 0xFF38FFCF as its refresh colour scheme
 * before returning it.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.view.View;

import com.rentalor.plugin.ExSwipeRefreshHttpWidget;
import com.rentalor.plugin.ExSwipeRefreshWidget;

public class QaWdigetUtil {

	public static ExSwipeRefreshWidget getSwipeRefreshWidget(Activity activity, View root) {
		ExSwipeRefreshWidget widget = new ExSwipeRefreshWidget(activity, root);
		widget.getSwipeRefreshView().setColorSchemeColors(0xFF38FFCF);
		return widget;
	}

	public static ExSwipeRefreshHttpWidget getSwipeRefreshHttpWidget(Activity activity, View root) {
		ExSwipeRefreshHttpWidget widget = new ExSwipeRefreshHttpWidget(activity, root);
		widget.getSwipeRefreshView().setColorSchemeColors(0xFF38FFCF);
		return widget;
	}
}
