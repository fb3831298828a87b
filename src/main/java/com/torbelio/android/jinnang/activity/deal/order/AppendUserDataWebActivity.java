package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebViewActivity;
import com.torbelio.android.jinnang.event.OrderListRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class AppendUserDataWebActivity extends QaWebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		setTitle(getResources().getString(R.string.append_info), true);
	}

	@Override
	public void onTitleBackClick(View v) {
		super.onTitleBackClick(v);
	}

	@Override
	public boolean onOverrideUrl(WebView view, String url) {
		// Any parse or handling error is printed and the URL falls through to the superclass check
		// below.
		try {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			String authority = uri.getHost();
			String path = uri.getPath();
			String msg = uri.getQueryParameter("msg");
			// lastminute://page/close closes the form; without a msg the submission succeeded
			if ("lastminute".equals(scheme) && "page".equals(authority) && "/close".equals(path)) {
				// A non-empty msg closes quietly, with no list refresh and no toast.
				if (TextUtil.isNotEmpty(msg)) {
					finish();
				} else {
					EventBus.getDefault().post(new OrderListRefreshEvent());
					showToast(R.string.submit_info_success);
					finish();
				}
				// Returning true keeps the WebView from loading the close link itself.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean override = super.onOverrideUrl(view, url);
		// When the superclass consumes a link, this screen closes as well, which also runs the
		// order detail reopen in finish().
		if(override){
			finish();
		}
		return override;
	}

	@Override
	public void finish() {
		// Every close, including back and in-page close links, reopens the order detail screen
		// when the order starter was used; the single-URL starter carries no order to return to.
		if (getIntent().hasExtra("order_id")) {
			OrderDetailActivity.startActivity(this, getIntent().getStringExtra("order_id"), getIntent().getStringExtra("order_detail_url"));
		}
		super.finish();
	}

	public static void startActivity(Activity activity, String url) {
		Intent intent = new Intent();
		intent.setClass(activity, AppendUserDataWebActivity.class);
		intent.putExtra("KEY_URL", url);
		intent.putExtra("from_class", activity.getClass().getSimpleName());
		activity.startActivity(intent);
	}

	/**
	 * The order id and detail URL stored here are what finish() checks and forwards to
	 * OrderDetailActivity.
	 */
	public static void startActivity(Activity activity, String orderId, String orderDetailUrl, String url) {
		Intent intent = new Intent();
		intent.setClass(activity, AppendUserDataWebActivity.class);
		intent.putExtra("KEY_URL", url);
		intent.putExtra("from_class", activity.getClass().getSimpleName());
		intent.putExtra("order_id", orderId);
		intent.putExtra("order_detail_url", orderDetailUrl);
		activity.startActivity(intent);
	}
}
