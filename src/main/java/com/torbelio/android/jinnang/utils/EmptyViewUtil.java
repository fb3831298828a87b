/*
 * Creates a DealAllEmptyWidget for the activity and packs the icon, action text, two tip lines and
 * divide value into an EmptyBean. It passes the bean to the widget's invalidate before returning
 * the widget.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;

import com.torbelio.android.jinnang.activity.deal.DealAllEmptyWidget;
import com.torbelio.android.jinnang.bean.deal.EmptyBean;

public class EmptyViewUtil {

	public static DealAllEmptyWidget createEmptyView(Activity activity, int emptyIcon, String textAction, String textTip1, String textTip2, int divide) {
		DealAllEmptyWidget dealAllEmptyWidget = new DealAllEmptyWidget(activity);
		EmptyBean emptyBean = new EmptyBean();
		emptyBean.setEmptyIcon(emptyIcon);
		emptyBean.setDivide(divide);
		emptyBean.setTextAction(textAction);
		emptyBean.setTextTip1(textTip1);
		emptyBean.setTextTip2(textTip2);
		dealAllEmptyWidget.invalidate(emptyBean);
		return dealAllEmptyWidget;
	}
}
