/*
 * Abstract base for the order-info form widgets; each subclass supplies the screen title and the
 * save action that FillOrderInfoActivity's title bar calls.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.widget;

import android.app.Activity;

import com.rentalor.plugin.ExLayoutWidget;

public abstract class BaseOrderInfoWidget extends ExLayoutWidget{

	public BaseOrderInfoWidget(Activity activity) {
		super(activity);
	}

	public BaseOrderInfoWidget(Activity activity, Object... args) {
		super(activity, args);
	}

	/**获取widget标题*/
	protected abstract String getWidgetTitle();
	/**点击保存*/
	protected abstract void onActivitySaveClick();

}
