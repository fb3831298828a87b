/*
 * Runs a Weibo or QQ login inside a WebView, chosen by the TYPE_KEY extra, and returns the outcome
 * to the caller as result extras. initView loads loginUrl, so it has to run after initData has set
 * that field. MyWebViewClient stores each page URL in mCurrentUrl. When a page on the login URL's
 * host finishes loading, it shows a white cover view and injects script that passes the page text
 * to InJavaScriptLocalObj.showSource. showSource parses that text as JSON, copies the fields into
 * a WebLoginResponse, puts them into an Intent and finishes with RESULT_OK; if parsing fails it
 * only hides the cover. Because bridge calls run off the UI thread, the cover is switched through
 * mHandler.
 */
package com.torbelio.android.jinnang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.utils.UmengEvent;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户登陆方式配置的webview
 */
public class WebLoginActivity extends BaseActivity {
	
	private static final String TAG = WebLoginActivity.class.getSimpleName();
	/**
	 * Values for the TYPE_KEY extra; initData picks Weibo for 0, which is also used when the extra
	 * is missing, and QQ for any other value.
	 */
	public static final int TYPE_WEIBO_LOGIN = 0;
	public static final int TYPE_QQ_LOGIN = 1;
	public static final String TYPE_KEY = "login_type";
	
	private WebView mWvContent;
	private ProgressBar mPb;
	private View mVIewWhite;
	
	/**
	 * The two %s slots are filled by String.format in initData, which overwrites this template
	 * with the formatted result.
	 */
	private String weiboLoginUrl = "https://login.tripnotes.example/login.php?action=weibo&ismobile=1&client=%s&client_secret=%s";
	private String qqLoginUrl = "https://login.tripnotes.example/login.php?action=qq&ismobile=1&client=%s&client_secret=%s";
	private String loginUrl;
	private int login_tyep;
	/**
	 * Written by the web client callbacks on the UI thread and read by showSource on the
	 * JavaScript bridge thread, hence volatile.
	 */
	private volatile String mCurrentUrl;

	/**
	 * Compares only hosts, ignoring case, so any path or query on the login server matches while a
	 * provider page on another host does not; a null url, a null loginUrl or a URL without a host
	 * gives false.
	 */
	private boolean isLoginHost(String url) {
		if (url == null || loginUrl == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(loginUrl).getHost());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_login);
		
	}
	
	@Override
	public void initData() {
		super.initData();
		weiboLoginUrl=String.format(weiboLoginUrl, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
		qqLoginUrl=String.format(qqLoginUrl, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
		login_tyep = getIntent().getIntExtra(TYPE_KEY, 0);
		if(login_tyep == TYPE_WEIBO_LOGIN){
			//微博登陆
			loginUrl = weiboLoginUrl;
		}else{
			//Q Q登陆
			loginUrl = qqLoginUrl;
		}
	}

	@Override
	protected void initView() {
		// 根据登录方式变换标题
		if(login_tyep == TYPE_WEIBO_LOGIN){
			//微博登陆
			setTitleBar(
					TYPE_BACK, null,
					getResources().getString(R.string.login_by_weibo), null);
		}else{
			//Q Q登陆
			setTitleBar(
					TYPE_BACK, null,
					getResources().getString(R.string.login_by_qq), null);
		}
		
		mPb = (ProgressBar) findViewById(R.id.progressBar);
		mWvContent = (WebView) findViewById(R.id.webView1);

		mWvContent.getSettings().setJavaScriptEnabled(true);
		// Exposes the bridge to page script as window.local_obj, the name the script injected in
		// onPageFinished calls.
		mWvContent.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		mWvContent.loadUrl(loginUrl);
		mWvContent.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				mPb.setProgress(newProgress);
				if (newProgress == 100) {
					// Posting the reset lets the bar show 100 first and then return to 0 once the
					// load has ended.
					mWvContent.post(new Runnable() {
						@Override
						public void run() {
							mPb.setProgress(0);
						}
					});

				}
			}
		});

		mWvContent.setWebViewClient(new MyWebViewClient());
		mVIewWhite = findViewById(R.id.view);
	}

	@Override
	protected void onViewClick(View v) {
	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
	}

	/**
	 * Message codes for mHandler, which is created with the activity on the main thread and so can
	 * change views for calls made from showSource's thread.
	 */
	private final int SHOW_VIEW_WHITE = 0;
	private final int HIDE_VIEW_WHITE = 1;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_VIEW_WHITE:
				mVIewWhite.setVisibility(View.VISIBLE);
				break;
			case HIDE_VIEW_WHITE:
				mVIewWhite.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
	};

	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Stored both at start and at finish, so showSource can check that the page it reads
			// is still on the login host.
			mCurrentUrl = url;
			super.onPageStarted(view, url, favicon);
			QyerLog.d(TAG, "onPageStarted");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			QyerLog.d(TAG, "onPageFinished ");
			super.onPageFinished(view, url);
			mCurrentUrl = url;
			// Pages off the login host are the provider's own screens, which the user must see, so
			// the cover is hidden there; on the login host the cover goes up while the page text
			// is read as JSON.
			if (!isLoginHost(url)) {
				mHandler.sendEmptyMessage(HIDE_VIEW_WHITE);
				return;
			}
			mHandler.sendEmptyMessage(SHOW_VIEW_WHITE);
			// 读取页面文本，交给showSource解析登录结果
			view.loadUrl("javascript:window.local_obj.showSource(document.getElementsByTagName('html')[0].innerText);");
		}

	}
	

	public final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(String html) {
			QyerLog.d(TAG, "showSource, length:" + (html == null ? 0 : html.length()));
			// Checks the host again because the view may have moved to another page between the
			// injection and this call.
			if (!isLoginHost(mCurrentUrl)) {
				mHandler.sendEmptyMessage(HIDE_VIEW_WHITE);
				return;
			}
			try{
				// The page text must be a JSON object with an int "status". For 1,
				// data.access_token, data.uid and data.userinfo.username are read; for any other
				// value only "info" is read. A missing key throws and is handled by the catch
				// block.
				JSONObject jsonRoot = new JSONObject(html);
				
				WebLoginResponse resp = new WebLoginResponse();
				int status = jsonRoot.getInt("status");
				resp.setStatus(status);
				if (status ==1) {
					// 成功
					JSONObject data = jsonRoot.getJSONObject("data");
					String token =data.getString("access_token");
					resp.setAccessToken(token);
					String uid = data.getString("uid");
					resp.setUid(uid);
					JSONObject userInfo = data.getJSONObject("userinfo");
					String name = userInfo.getString("username");
					resp.setUserName(name);
				}else {
					// 失败
					String info = jsonRoot.getString("info");
					resp.setInfo(info);
				}
				// All five extras are always put; fields that the chosen branch did not set go in
				// as null.
				Intent data_b = new Intent();
				data_b.putExtra(WebLoginResponse.WEBLOGINRESP_STATUS, resp.getStatus());
				data_b.putExtra(WebLoginResponse.WEBLOGINRESP_INFO, resp.getInfo());
				data_b.putExtra(WebLoginResponse.WEBLOGINRESP_TOKEN, resp.getAccessToken());
				data_b.putExtra(WebLoginResponse.WEBLOGINRESP_UID, resp.getUid());
				data_b.putExtra(WebLoginResponse.WEBLOGINRESP_USERNAME, resp.getUserName());
				QyerLog.d("status:" + resp.getStatus());
				QyerLog.d("info:" + resp.getInfo());
				QyerLog.d("token received:" + (resp.getAccessToken() != null));
				QyerLog.d("name:" + resp.getUserName());
				// Runs for every response that parsed, whatever its status.
				if (login_tyep == TYPE_QQ_LOGIN) {
					UmengEvent.event("loginqqsuccess");
				}else if (login_tyep == TYPE_WEIBO_LOGIN) {
					UmengEvent.event("loginweibosuccess");
				}

				// RESULT_OK is set for any parsed status, so the caller reads WEBLOGINRESP_STATUS
				// to tell success from failure.
				setResult(RESULT_OK, data_b);
				finish();
			}catch(Exception e){
				QyerLog.e(TAG, "Exception",e);
				// The activity stays open and the cover is hidden, so the user still sees the
				// page.
				mHandler.sendEmptyMessage(HIDE_VIEW_WHITE);
			}
		}
	}
	
	/**
	 * 网页登录返回结果的bean
	 * 
	 */
	public class WebLoginResponse implements Serializable {

		private static final long serialVersionUID = -1238579123054876809L;

		/**
		 * Intent extra keys under which showSource stores each response field for the caller.
		 */
		public static final String WEBLOGINRESP_INFO = "webLoginResp_info";
		public static final String WEBLOGINRESP_STATUS = "webLoginResp_status";
		public static final String WEBLOGINRESP_TOKEN = "webLoginResp_token";
		public static final String WEBLOGINRESP_UID= "webLoginResp_uid";
		public static final String WEBLOGINRESP_USERNAME = "webLoginResp_username";

		/**
		 * showSource treats 1 as success; any other value carries a message in info.
		 */
		private int status;
		private String info;
		private String accessToken;
		private String mUid;
		private String mUserName;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public String getAccessToken() {
			return accessToken;
		}

		public void setAccessToken(String accessToken) {
			this.accessToken = accessToken;
		}
		
		public void setUid(String uid){
			mUid = uid;
		}
		public String getUid(){
			return mUid;
		}
		
		public void setUserName(String name){
			mUserName = name;
		}
		public String getUserName(){
			return mUserName;
		}
	}

}
