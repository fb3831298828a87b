/*
 * Shows a city's impressions in a full-screen web page, with a bottom footer button to add or edit
 * the user's own impression and a title button that switches the page's sort order through
 * JavaScript. The intent extras are read in initData. The page is reloaded in every onResume. An
 * EventBus subscription, registered in onCreate and unregistered in onDestroy, keeps mContent
 * current so the editor always opens with the latest text.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.dest.CityImpressionEvent;
import com.torbelio.android.jinnang.widget.QaWebViewBaseWidget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城市印象列表
 */
public class CityImpressionListActivity extends QaWebFrameActivity {

	private QaWebViewBaseWidget	mWebViewWidget;
	private String	mCityId;
	private String	mCommentId;
	private String	mContent;
	/**
	 * True means the next tap switches to time order. The first tap calls sortByType('time'), the
	 * second calls sortByType() with no argument, and so on alternately.
	 */
	private boolean	isSort	= true;
	private String	mUrl	= "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentFullScreenWebView(true);
		mWebViewWidget = getWebWidget();
		// Registered here and unregistered in onDestroy; without this, CityImpressionEvent posts
		// would never update mContent.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		// The other three extras are trimmed, but the url is used as given.
		mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
		mContent = TextUtil.filterNull(getIntent().getStringExtra("content")).trim();
		mCityId = TextUtil.filterNull(getIntent().getStringExtra("cityId")).trim();
		mCommentId = TextUtil.filterNull(getIntent().getStringExtra("commentId")).trim();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so returning from the editor or login screen
		// reloads the list.
		loadUrl(mUrl);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CityImpressionEvent event) {
		// Only the cached text changes; the page itself is refreshed by the reload in onResume.
		mContent = event.getComment();
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		addTitleMiddleTextView("城市印象");
		addTitleRightImageView(R.drawable.ic_sort_city_impression, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSort) {
					mWebViewWidget.getWebView().loadUrl("javascript:sortByType('time')");
					ToastUtil.showToast("已切换到时间排序");
				} else {
					mWebViewWidget.getWebView().loadUrl("javascript:sortByType()");
					ToastUtil.showToast("已切换到默认排序");
				}
				// Flipped after the call, so the toast and the JavaScript always describe the
				// order just applied.
				isSort = !isSort;
			}
		});

	}

	@Override
	protected void initContentView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(48));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		View buttonView = ViewUtil.inflateLayout(R.layout.view_city_impression_web_footer);
		TextView tv = (TextView) buttonView.findViewById(R.id.tv);
		// The label is fixed when the view is built: a non-empty comment id shows the edit text,
		// otherwise the add text.
		if (TextUtil.isNotEmpty(mCommentId)) {
			tv.setText(getResources().getString(R.string.edit_city_impression));
		} else {
			tv.setText(getResources().getString(R.string.add_city_impression));
		}
		getExDecorView().addView(buttonView, params);
		// The bottom padding matches the 48dp footer height so the web content is not hidden
		// behind the button; both values must change together.
		getFrameView().setPadding(0, 0, 0, DensityUtil.dip2px(48));
		buttonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (QaApplication.getUserManager().isLogin()) {
					// Passes request code 1001 and the current id, comment id and cached content.
					CityImpressionEditActivity.startActivityForResult(CityImpressionListActivity.this, mCityId, mCommentId,
							mContent, 1001);
				} else {
					LoginActivity.startActivity(CityImpressionListActivity.this);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The extra keys must match those read in initData.
	 */
	public static void startActivity(Activity activity, String url, String cityId, String commentId, String content) {
		Intent getIntent = new Intent(activity, CityImpressionListActivity.class);
		getIntent.putExtra("url", url);
		getIntent.putExtra("cityId", cityId);
		getIntent.putExtra("commentId", commentId);
		getIntent.putExtra("content", content);
		activity.startActivity(getIntent);
	}
}
