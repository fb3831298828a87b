/*
 * Hosts one order-info form chosen by the "infoType" extra. The matching widget is built with the
 * optional "info" extra as its initial data, and its view becomes the screen. The title bar's
 * cancel and save buttons, and any activity results, are forwarded to that widget. Callers open
 * the screen through the static startActivityForResult helpers and read the result that the widget
 * sets before it finishes.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.plugin.SoftInputHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.activity.QyerActivity;

import java.io.Serializable;

public class FillOrderInfoActivity extends QyerActivity{

    /**
     * Hides the soft keyboard before finishing; created in initData and used by both the cancel
     * button and finishActiviyBySoftInput.
     */
    private SoftInputHandler mInputHandler;
	private BaseOrderInfoWidget mInfoWidget;
	private Object mInfo;
	/**
	 * Values of the "infoType" extra; each selects one widget class in getWidgetByType.
	 */
	public static final int WIDGET_EXPRESS_TYPE = 1;
	public static final int WIDGET_APPLICANT_TYPE = 2;
	public static final int WIDGET_TAKE_TYPE = 3;
	public static final int WIDGET_USER_TYPE = 4;
	public static final int WIDGET_PICKUP_TYPE = 5;
	public static final int WIDGET_SENDOFF_TYPE = 6;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The widget must exist before setContentView; when infoType is missing or unmatched, no
		// widget is built and no content view is set.
		if(getWidgetByType()!=null){
			setContentView(mInfoWidget.getContentView());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from screens the widget starts are passed on, so the widget can update its
		// fields.
		mInfoWidget.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void initData() {
		mInputHandler = new SoftInputHandler(this);
	}
	
	@Override
	protected void initTitleView() {
		addTitleLeftTextView(R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// 隐藏输入法，推出Activity
				mInputHandler.finishActivityBySoftInput(mInfoWidget.getContentView());
			}
		}).setTextSize(15);
		
		// The title text comes from the widget, so mInfoWidget must already be set when the title
		// view is built.
		addTitleMiddleTextView(mInfoWidget.getWidgetTitle());
		
		addTitleRightTextView(R.string.save, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				mInfoWidget.onActivitySaveClick();
			}
		}).setTextSize(15);
	}
	
	@Override
	protected void initContentView() {
	}
	
	/**
	 * Reads both extras; the first starter sends no "info", leaving mInfo null, and an infoType
	 * outside 1 to 6 (default -1) leaves mInfoWidget null.
	 */
	private BaseOrderInfoWidget getWidgetByType(){
		mInfo = getIntent().getSerializableExtra("info");
		switch (getIntent().getIntExtra("infoType", -1)) {
        case WIDGET_EXPRESS_TYPE:
        	mInfoWidget = new OrderInfoExpressWidget(this, mInfo);
            break;
        case WIDGET_APPLICANT_TYPE:
        	mInfoWidget = new OrderInfoApplicantWidget(this, mInfo);
            break;
        case WIDGET_TAKE_TYPE:
        	mInfoWidget = new OrderInfoTakeWidget(this, mInfo);
            break;
        case WIDGET_USER_TYPE:
        	mInfoWidget = new OrderInfoUserWidget(this, mInfo);
            break;
        case WIDGET_PICKUP_TYPE:
        	// Pick-up and send-off share one widget class and differ only by the 0 or 1 passed
        	// ahead of the info.
        	mInfoWidget = new OrderInfoPickUpWidget(this, 0, mInfo);
            break;
        case WIDGET_SENDOFF_TYPE:
        	mInfoWidget = new OrderInfoPickUpWidget(this, 1, mInfo);
            break;
		default:
			break;
		}
		return mInfoWidget;
	}
	
	/**
	 * Lets widgets close the screen the same way the cancel button does, hiding the keyboard
	 * first.
	 */
	public void finishActiviyBySoftInput() {
		mInputHandler.finishActivityBySoftInput(mInfoWidget.getContentView());
	}
	
	public static void startActivityForResult(Activity activity, int infoType, int requestCode) {
		Intent intent = new Intent(activity, FillOrderInfoActivity.class);
		intent.putExtra("infoType", infoType);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * info must implement Serializable, since the cast fails otherwise; it reaches the widget as
	 * its first constructor argument.
	 */
	public static void startActivityForResult(Activity activity, int infoType, Object info, int requestCode) {
		Intent intent = new Intent(activity, FillOrderInfoActivity.class);
		intent.putExtra("infoType", infoType);
		intent.putExtra("info", (Serializable) info);
		activity.startActivityForResult(intent, requestCode);
	}

}
