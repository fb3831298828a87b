/*
 * Inflates a tab bar holding one search-content text view and forwards taps on it through the
 * widget's click callback, with the tapped view as argument.
 */
package com.torbelio.android.jinnang.activity.bbs.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;

public class ASKTabWidget extends ExLayoutWidget implements View.OnClickListener {


	TextView content;

	public ASKTabWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		View contentView = View.inflate(activity,
				R.layout.view_bbs_ask_tab, null);
		content = (TextView) contentView.findViewById(R.id.tv_searchcontent);
		content.setOnClickListener(this);
		return contentView;
	}
	
	@Override
	public void onClick(View v) {
		
		// Nothing changes locally; the listener registered on the widget decides what a tap does.
		callbackWidgetViewClickListener(v);
	
	}

}
