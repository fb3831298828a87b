/*
 * Hosts a deal's detail web page inside the order detail activity and switches between a loading
 * overlay, the page and a tap-to-reload error image as page callbacks arrive. onCreateContentView
 * binds the layout views first, then initContentView builds the WebView, sizes the loading and
 * error panes to the screen height and registers the widget as its own WebViewListener. When a
 * page starts, loading is shown. When it finishes, the error image is shown if the network is off;
 * otherwise the page is shown and, after a short delay, loading is hidden and a taller measured
 * height is recorded. Upload requests from the page open an image chooser through the activity,
 * and onActivityResult answers the pending callback. Custom views from the chrome client take the
 * place of the activity's content root in its parent and are swapped back when hidden.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.OrderDealDetailActivity;
import com.torbelio.android.order.activity.widgets.common.BaseWebviewWidget;
import com.torbelio.android.order.activity.widgets.common.WebViewListener;
import com.torbelio.order.R;

public class DealDetailWebWidget extends BaseWebviewWidget implements WebViewListener {

	/**
	 * Request codes that tell the single-Uri upload callback apart from the Uri-array one when
	 * results come back through onActivityResult.
	 */
	private static final int                  REQUEST_CODE_FILE_CHOOSER            = 1007;
	private static final int                  REQUEST_CODE_FILE_CHOOSER_FOR_LOLLIPOP = 1008;

	@BindView(R.id.flWebview)
	FrameLayout       mFlWebview;
	@BindView(R.id.flLoading)
	FrameLayout       mFlLoading;
 	@BindView(R.id.rlLoading)
	RelativeLayout    mRlLoading;
	@BindView(R.id.flErrorTips)
	FrameLayout       mFlErrorTips;

	/**
	 * Height reported to callers: the screen height at setup, raised to the measured page height
	 * once that height exceeds the screen.
	 */
	private int       mContentHeight;

	private ImageView mIvErrorTips;
	private View      mLoadingView;

	/**
	 * Pending upload callbacks, each holding at most one request; each is cleared after it is
	 * answered so the page is never answered twice.
	 */
	private ValueCallback<Uri>   mUploadMessage;
	private ValueCallback<Uri[]> mUploadMessageForAndroid5;

	/**
	 * State kept while a custom view covers the screen: the removed content root, the view shown
	 * in its place, and the callback to notify when it is hidden.
	 */
	View             myNormalContent;
	View             myVideoView;
	WebChromeClient.CustomViewCallback callback;

	private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
 	public DealDetailWebWidget(OrderDealDetailActivity activity) {
		super(activity);
	}

	/**
	 * 另外一个activity返回数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled result or a missing intent still answers the callback, with null, so the
		// page's pending upload ends instead of waiting.
		if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
			if (null == mUploadMessage)
				return;
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		} else if (requestCode == REQUEST_CODE_FILE_CHOOSER_FOR_LOLLIPOP) {
			onActivityResultAboveL(requestCode, resultCode, intent);
		}
	}

	// For Android > 5.0
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		// Builds the Uri array from every ClipData item for multi-select results, but a non-null
		// data string replaces it with a one-element array. A non-OK result or a null intent
		// answers null. For example, two picked images in ClipData with no data string give a
		// 2-element array.
		if (requestCode != REQUEST_CODE_FILE_CHOOSER_FOR_LOLLIPOP || mUploadMessageForAndroid5 == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (intent != null) {
				String dataString = intent.getDataString();
				ClipData clipData = intent.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
			}
		}
		mUploadMessageForAndroid5.onReceiveValue(results);
		mUploadMessageForAndroid5 = null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		mWebview.getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
		super.onDestroy();
	}

	@Override
	public OrderDealDetailActivity getActivity() {
		return (OrderDealDetailActivity) super.getActivity();
	}

	@Override
	protected View onCreateContentView(Activity activity, Object... args) {
		// Inflated without a parent; binding must come before initContentView because that method
		// uses the bound frames.
		View child = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.qyorder_view_deal_web_detail, null);
		ButterKnife.bind(this, child);
		initContentView();
		return child;
	}

	@Override
	protected WebView getWebview() {
		return mWebview;
	}

	private void initContentView() {
		// Created with the application context and added at wrap-content height, so its measured
		// height follows the page content.
		mWebview = new WebView(getActivity().getApplicationContext());
		mFlWebview.addView(mWebview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Loading and error panes get a fixed screen height, so they fill the screen before the
		// page has any height of its own.
		mContentHeight = DeviceUtil.getScreenHeight(getActivity());
		mRlLoading.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContentHeight));
		mFlErrorTips.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContentHeight));
		mLoadingView = getActivity().getLoadingView();
		mFlLoading.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// getErrorTip creates the image once and returns the same instance on later calls.
		mFlErrorTips.addView(getErrorTip());

		// Registering itself lets the page callbacks below drive the show and hide state.
		setWebViewListener(this);
	}

	public int getContentHeight(){
		return mContentHeight;
	}

	private void showContent() {
		ViewUtil.showView(mWebview);
	}

	private void hideContent() {
		ViewUtil.hideView(mWebview);

	}

	private boolean isContentVisible() {
		return ViewUtil.isVisible(mWebview);
	}

	private void showLoading() {
		ViewUtil.showView(mRlLoading);
		// The animation starts only when the loading view is an ImageView holding an
		// AnimationDrawable; any other loading view is just shown.
		if (mLoadingView instanceof ImageView) {
			Drawable drawable = ((ImageView) mLoadingView).getDrawable();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).start();
			}
		}
		ViewUtil.showView(mLoadingView);
	}

	private void hideLoading() {
		ViewUtil.hideView(mRlLoading);
		ViewUtil.hideView(mLoadingView);
		if (mLoadingView instanceof ImageView) {
			Drawable drawable = ((ImageView) mLoadingView).getDrawable();
			if (drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).stop();
			}
		}
	}

	private void showErrorTips() {
		ViewUtil.showView(mFlErrorTips);
	}

	private void hideErrorTips() {
		ViewUtil.hideView(mFlErrorTips);
	}

	private ImageView getErrorTip() {
		// Built on first use. Tapping it reloads the page, which fires onWebViewPageStarted again
		// and brings loading back.
		if (mIvErrorTips == null) {
			mIvErrorTips = new ImageView(getActivity());
			mIvErrorTips.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			mIvErrorTips.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mIvErrorTips.setImageResource(getActivity().getErrorTipResId());
			mIvErrorTips.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mWebview.reload();
				}
			});
		}
		return mIvErrorTips;
	}

	private int getWebViewHeight(){
		// Both specs are UNSPECIFIED with size 0, so the WebView measures to its full content
		// height rather than the visible area.
		int count = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		mWebview.measure(count, spec);
		return mWebview.getMeasuredHeight();
	}

	@Override
	public void onWebViewPageStarted(String url, Bitmap favicon) {
		showLoading();
		hideErrorTips();
	}

	@Override
	public void onWebViewProgressChanged(WebView view, int newProgress) {

	}

	@Override
	public void onWebViewReceivedError(int errorCode, String description, String failingUrl) {
	}

	@Override
	public void onWebViewPageFinished(String url, boolean isRedirectUrl) {
		// With the network off, the page and loading are hidden and the error image is shown,
		// whatever was loaded.
		if (DeviceUtil.isNetworkDisable(getActivity())){
			hideContent();
			hideLoading();
			showErrorTips();
			return;
		}
		hideErrorTips();
		showContent();
		// measure after the page has had time to lay out
		mWebview.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Loading stays up for the 170 ms delay. mContentHeight only grows: a 3000 px page
				// on a 1920 px screen sets it to 3000, while a 1200 px page leaves it at 1920.
				hideLoading();
				int webViewHeight = getWebViewHeight();
				if (webViewHeight > DeviceUtil.getScreenHeight(getActivity())) {
					mContentHeight = webViewHeight;
				}
			}
		}, 170);
	}

	@Override
	public boolean onWebViewShouldOverrideUrlLoading(String url) {
		// Whether the WebView skips loading the URL is decided entirely by the service's
		// pay-result callback.
		return OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(getActivity(), url);
	}

	@Override
	public void openFileChooserImpl(ValueCallback<Uri> uploadMsg, String acceptType) {
		mUploadMessage = uploadMsg;
		openFileChooser(REQUEST_CODE_FILE_CHOOSER);
	}

	@Override
	public void openFileChooserImplForAndroid5(ValueCallback<Uri[]> filePathCallback) {
		mUploadMessageForAndroid5 = filePathCallback;
		openFileChooser(REQUEST_CODE_FILE_CHOOSER_FOR_LOLLIPOP);
	}

	private void openFileChooser(int requestCode) {
		// Without an activity nothing is launched and the stored upload callback stays pending.
		if (getActivity() != null) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			getActivity().startActivityForResult(Intent.createChooser(intent, "Image Chooser"), requestCode);
		}
	}


	@Override
	protected void onWebShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
		RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The content root is removed from its parent and the custom view is added to that same
		// parent, filling it.
		View content = getActivity().getContentRootView();
		ViewGroup parent = (ViewGroup) content.getParent();
		parent.removeView(content);
		parent.addView(view, coverParams);
		myNormalContent = content;
		myVideoView = view;
		callback = customViewCallback;
	}

	@Override
	protected void onWebHideCustomView() {
		// First tells the chrome client the view is gone, then puts the saved content root back
		// into the video view's parent. Calling this without a prior show does nothing.
		if (callback != null) {
			callback.onCustomViewHidden();
			callback = null;
		}
		if (myVideoView != null) {
			ViewGroup parent = (ViewGroup) myVideoView.getParent();
			parent.removeView(myVideoView);
			parent.addView(myNormalContent, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			myVideoView = null;
		}
	}

}
