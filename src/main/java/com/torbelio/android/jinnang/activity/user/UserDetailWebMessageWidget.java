/*
 * Title-bar badge that shows the sum of a message count and a text-reply count. The view is
 * inflated from a layout, and taps on it are reported through the base widget's click callback.
 * Each setter stores its own count and then redraws the badge from both counts.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

public class UserDetailWebMessageWidget extends ExLayoutWidget implements QaDimenConstant{

	private View mNotify;
	// 消息数量
	private int MsgCount;
	// 文字回复数
	private int TextNum;

	TextView tvMsgcount;
	
	public UserDetailWebMessageWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... objs) {
		mNotify = ViewUtil.inflateLayout(R.layout.view_use_rmsg_notify);
		tvMsgcount = (TextView) mNotify.findViewById(R.id.tv_msgcount);
		mNotify.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callbackWidgetViewClickListener(v);
			}
		});
		return mNotify;
	}

	/**
	 * A sum up to 99 is shown as-is, anything above that as "99+", and the badge text is hidden
	 * when the sum is zero or negative. For example, 60 messages plus 45 replies give 105, which
	 * shows "99+".
	 */
	private void setTvMsgcount() {
		int sum = TextNum + MsgCount;
		if (sum > 0) {
			ViewUtil.showView(tvMsgcount);
			if (sum > 99) {
				tvMsgcount.setText("99+");
			} else {
				tvMsgcount.setText(String.valueOf(sum));
			}
		} else {
			ViewUtil.hideView(tvMsgcount);
		}
	}
	
	/**
	 * 设置消息数量
	 * */
	public void setMsgCount(int msgCount) {
		this.MsgCount = msgCount;
		setTvMsgcount();
	}

	/**
	 * 设置文字回复数
	 * */
	public void setTextNum(int num) {
		this.TextNum = num;
		setTvMsgcount();
	}
	
}
