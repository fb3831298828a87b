/*
 * Shows a seckill rules page. The URL from the "url" extra loads into a web browser widget
 * inserted at the top of the layout's llContent. A close icon and a button both finish the
 * activity.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.QaWebViewBrowserWidget;
import com.torbelio.android.lib.activity.QyerActivity;

public class SecKillRuleActivity extends QyerActivity{

	public static void startActivity(Activity activity, String url) {
		Intent intent = new Intent();
		intent.setClass(activity, SecKillRuleActivity.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	private String mUrl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_seckill_rule);
	}

	@Override
	protected void initData() {
		mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView().setImageResource(R.drawable.ic_close);
		addTitleMiddleTextView(R.string.seckill_rule);
	}


	@Override
	protected void initContentView() {
		// getBrowserWidget looks up llContent, so the act_seckill_rule layout must already be set
		// when this runs.
		QaWebViewBrowserWidget browserWidget = getBrowserWidget();
		browserWidget.loadUrl(mUrl);
		findViewById(R.id.tvKnow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				finish();
			}
		});
	}



	private QaWebViewBrowserWidget getBrowserWidget() {
		QaWebViewBrowserWidget webBrowserWidget = new QaWebViewBrowserWidget(this);
		// Weight 1 lets the web view fill the space its siblings in llContent leave, and index 0
		// places it above them.
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lllp.weight = 1;
		LinearLayout llContent = (LinearLayout)findViewById(R.id.llContent);
		llContent.addView(webBrowserWidget.getContentView(), 0, lllp);
		return webBrowserWidget;
	}
}
