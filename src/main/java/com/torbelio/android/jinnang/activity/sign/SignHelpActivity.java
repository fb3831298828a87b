/*
 * Shows a help web page in a full-screen web view with caching off, loading the url from the
 * launch intent and keeping links to the help address inside the same view. The title bar shows
 * the intent's title when one is given, otherwise the first non-empty title the page reports. A
 * menu icon in the title bar opens a share panel, and picking a default share target shares the
 * url's invite parameter through a share dialog. The page is reloaded whenever a started activity
 * returns.
 */
package com.torbelio.android.jinnang.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.share.JoyShare;
import com.ixletro.share.ShareItem;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.bean.share.BaseShare;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.share.beanutil.AppSign2ShareInfo;
import com.torbelio.android.jinnang.share.dialog.QaShareDialog;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextUtil;

import java.util.List;

public class SignHelpActivity extends QaWebFrameActivity implements UmengEvent, QaDimenConstant {

	/**
	 * Address fragment that checkHttpUrl matches links against; matching links are loaded in this
	 * view instead of being passed to the base class.
	 */
	private final String	URL_HELP			= "torbelio.com/mileage/sign/help";
	private TextView		mTvTitleView;
	private String			mUrl;
	private JoyShare		mJoyShare;

	private boolean			mFirstReceiveTitle	= true;// 确保只有第一次收到的标题起作用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentFullScreenWebView(true);
		setWebViewCacheMode(WebSettings.LOAD_NO_CACHE);
		// mUrl is assigned only in initData, so this load expects initData to have run during
		// super.onCreate. A missing extra becomes an empty string through filterNull.
		loadUrl(mUrl);
	}

	@Override
	protected void initData() {
		mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
		// The title-bar icon calls show on mJoyShare without a null check, so the panel must be
		// built before that icon can be tapped.
		initJoyShare();
	}

	@Override
	protected void initTitleView() {
		String title = TextUtil.filterNull(getIntent().getStringExtra("title"));
		if (TextUtil.isEmpty(title)) {
			mTvTitleView = addTitleMiddleTextViewWithBack("");
		} else {
			mTvTitleView = addTitleMiddleTextViewWithBack(title);
			// A title from the caller takes priority: clearing the flag makes
			// onWebViewReceiveTitle ignore every page title.
			mFirstReceiveTitle = false;
		}

		addTitleRightImageView(R.drawable.ic_more_black_svg_18, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mJoyShare.show();
			}
		});
	}

	@Override
	protected void initContentView() {

	}

	private void initJoyShare() {
		mJoyShare = new JoyShare(this);
		mJoyShare.setData(getShareItems());
		mJoyShare.setOnItemClickListener(new OnItemClickListener<ShareItem>() {
			@Override
			public void onItemClick(int position, View view, ShareItem shareItem) {
				onShareItemClick(position, view, shareItem);
			}
		});
	}

	public List<ShareItem> getShareItems() {
		return mJoyShare.getDefaultItems();
	}

	/**
	 * Returns true only for items carrying a default share type, after starting the share; other
	 * items return false. The panel is dismissed in both cases. The shared content is the loaded
	 * url's invite query parameter, so a url ending in ?invite=abc shares "abc".
	 */
	public boolean onShareItemClick(int position, View view, ShareItem shareItem) {
		mJoyShare.dismiss();
		boolean handleRet = true;
		ShareItem.DEFAULT defaultType = shareItem.mDefault;
		if (defaultType != null) {
			BaseShare shareBean = new BaseShare();
			shareBean.setContent(QaTextUtil.getParameterValue(mUrl, "invite"));
			QaShareDialog.share(this, defaultType, new AppSign2ShareInfo(shareBean));
		} else {
			handleRet = false;
		}
		return handleRet;
	}

	@Override
	public boolean onWebViewShouldOverrideUrlLoading(String url) {
		boolean handleRet = true;
		if (ActivityUrlUtil.checkHttpUrl(url, URL_HELP)) {
			loadUrl(url);
		} else {
			handleRet = super.onWebViewShouldOverrideUrlLoading(url);
		}
		return handleRet;
	}

	@Override
	public void onWebViewReceiveTitle(String title) {
		super.onWebViewReceiveTitle(title);
		if (mFirstReceiveTitle && !TextUtil.isEmpty(title)) {
			mTvTitleView.setText(title);
			mFirstReceiveTitle = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads after every result, whatever the request or result code.
		reloadUrl();
	}

	public static void startActivity(Activity activity, String url) {
		// An empty title makes the page's own first title appear in the title bar.
		startActivity(activity, url, "");
	}

	public static void startActivity(Activity activity, String url, String title) {
		Intent intent = new Intent(activity, SignHelpActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

}
