/*
 * Builds the "more" screen, which holds the login label, links to other screens, a Wi-Fi-only
 * download switch, a new-version marker and a grid of apps. The grid first shows a list cached in
 * the private file "QyerApps". When the network is available, ApiManager action 0 fetches a fresh
 * list, and onPostExecute or taskStoped receives the result. onPostExecute puts the new list in
 * the grid's adapter and writes it back to the cache. The login label is redrawn after a
 * successful login result and after a confirmed logout.
 */
package com.torbelio.android.jinnang.more;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.ShareActivity;
import com.torbelio.android.jinnang.entity.App;
import com.torbelio.android.jinnang.global.Channel;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.NetConnectionHelper;
import com.torbelio.android.jinnang.net.response.AppResponse;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.utils.DialogUtil.DialogListener.TDialogClickType;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.GridViewEx;
import com.torbelio.android.jinnang.view.adapter.CustomBaseAdapter;
import com.torbelio.android.jinnang.view.adapter.QyerAppAdapter;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 更多活动
 * 
 */
public class MoreActivity extends BaseActivity implements INetCallBackLintener, AdapterView.OnItemClickListener {

	private static final String TAG = MoreActivity.class.getSimpleName();

	/**
	 * Request code for the login screen; onActivityResult matches it before refreshing the login
	 * label.
	 */
	private static final int REQUESTCODE_LOGIN = 0x00;

	private TextView mTvLoginState;
	private ScrollView mScrollView;
	private View mTvHasNewVersion;
	private ToggleButton mTbOnlyWifi;
	private View mLlRecommandApp;
	private LinearLayout mllQyerAppDiv;
	private ProgressBar mPbLoading;
	private GridViewEx mGvQyerApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is set, so this call comes ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
	}
	
	/**
	 * Action id 0 requests the app list; the reply comes back to onPostExecute or taskStoped with
	 * the same id, so those switches must keep using 0.
	 */
	private void loadAppInfo() {
		ApiManager.getInstance().send(0, null, this);
	}
	
	private void showQyerAppProgress() {
		mPbLoading.setVisibility(View.VISIBLE);
	}

	private void hideQyerAppProgress() {
		mPbLoading.setVisibility(View.GONE);
	}
	
	private void hideQyerAppDiv() {
		mllQyerAppDiv.setVisibility(View.GONE);
	}
	
	@Override
	protected void initView() {
		setTitleBar(1, null, getStringFromRes(R.string.title_more), null);

		mTvLoginState = (TextView) findViewById(R.id.more_tv_login_state);
		setTvLoginState();
		mScrollView = (ScrollView) findViewById(R.id.more_sv_root);

		findViewById(R.id.more_tv_question).setOnClickListener(this);
		findViewById(R.id.more_layout_login_state).setOnClickListener(this);
		findViewById(R.id.llbtnAbout).setOnClickListener(this);
		findViewById(R.id.llbtnOpinionWe).setOnClickListener(this);
		findViewById(R.id.llBtnAppShare).setOnClickListener(this);
		
		findViewById(R.id.llBtnideaFeedBack).setOnClickListener(this);
		findViewById(R.id.llbtnRecommendApp).setOnClickListener(this);
		mTvHasNewVersion = findViewById(R.id.more_tv_has_new_version);
		mLlRecommandApp = findViewById(R.id.llRecommandApp);
		
		
		// The recommended-apps entry is hidden unless the current channel reports that it has
		// recommended apps.
		if (Channel.getInstance().hasRecommendApp() == false) {
			mLlRecommandApp.setVisibility(View.GONE);
		}
		// The channel download panel and its click listener appear only when the channel supplies
		// non-empty text, so the listener for llbtnDownloadChannelApp is never attached to a
		// hidden panel.
		if(TextUtils.isEmpty(Channel.getInstance().getChannleAppDownloadText()) == true) {
			findViewById(R.id.llbtnDownloadQQAppPanel).setVisibility(View.GONE);
		} else {
			findViewById(R.id.llbtnDownloadQQAppPanel).setVisibility(View.VISIBLE);
			findViewById(R.id.llbtnDownloadChannelApp).setOnClickListener(this);
			TextView tv = ((TextView)findViewById(R.id.mTvChaaelAppDownload));
			tv.setText(Channel.getInstance().getChannleAppDownloadText());
		}
		
		mllQyerAppDiv = (LinearLayout)findViewById(R.id.llQyerAppDiv);
		mPbLoading = (ProgressBar)findViewById(R.id.pbQyerAppLoading);
		mGvQyerApp = (GridViewEx)findViewById(R.id.gvQyerApp);
		
		// getQyerAppsFromLocal returns null when the cache file is missing or cannot be read, so
		// the adapter may start without data.
		QyerAppAdapter qaa = new QyerAppAdapter(MoreActivity.this, getQyerAppsFromLocal());
		mGvQyerApp.setAdapter(qaa);
		mGvQyerApp.setOnItemClickListener(this);
		
		// Cached entries are refreshed without a spinner. With no cached entries, the spinner
		// shows while loading, or the whole section is hidden when offline. For example, 0 cached
		// apps and no network leads to hideQyerAppDiv with no request.
		if (qaa.getCount() > 0) {
			if (!NetConnectionHelper.getNetworkState(this).equals("network_state_nothing")) {
				loadAppInfo();
			}
		} else {
			if (!NetConnectionHelper.getNetworkState(this).equals("network_state_nothing")) {
				showQyerAppProgress();
				loadAppInfo();
			} else {
				hideQyerAppDiv();
			}
		}

		mTbOnlyWifi = (ToggleButton) findViewById(R.id.more_btn_only_wifi_download);
		// The switch means "Wi-Fi only", which is the inverse of the stored allow-2G flag: a
		// stored true leaves the switch unchecked, and checking it stores false.
		mTbOnlyWifi.setChecked(Gl.getSettingInfo().getAllowUse2GState() == false);
		mTbOnlyWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Gl.getSettingInfo().setAllowUse2GState(!isChecked);
				if(isChecked)
					UmengEvent.event("setupSwitchToWifiOnly");
				else
					UmengEvent.event("setupSwitchToAllNetwork");
				mTbOnlyWifi.setChecked(isChecked);
			}
		});

		// This only configures the update agent and its listener; no update request is started in
		// checkNewVersion itself.
		checkNewVersion();
		
	}

	/**
	 * 检查新版本
	 */
	private void checkNewVersion() {
		// 不显示自动弹出dialog
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// 可选择 不仅只在wifi网络环境下检查是否有新版本
		UmengUpdateAgent.setUpdateOnlyWifi(false);

		// 如果有更新，显示新版本标记
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				// Only status 0 reveals the new-version marker; every other status leaves it as it
				// was.
				switch (updateStatus) {
					case 0: // has update
						mTvHasNewVersion.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * 关于
	 */
	private void startAboutActivity() {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
		UmengEvent.event("moreClickAbout");
	}

	/**
	 * 在应用市场评价我们
	 */
	private void startOpinionWe() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.torbelio.android.jinnang"));
		// The explicit component sends the market intent through the platform resolver activity
		// rather than straight to one handler.
		intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
		startActivity(intent);
		UmengEvent.event("moreClickRec");
	}

	/**
	 * 分享应用
	 */
	private void startShareApp() {
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("ShareType", 0);
		startActivity(intent);
	}

	/**
	 * 填写意见反馈
	 */
	private void startMailFeedBackAct() {
		Intent intent = new Intent(this, FeedbackMailAct.class);
		startActivity(intent);
		UmengEvent.event("moreClickfeedback");
	}

	/**
	 * 推荐应用
	 */
	private void startRecAppActivity() {
		Intent intent = new Intent(this, RecommendAppActivity.class);
		startActivity(intent);
		UmengEvent.event("moreClickRecApp");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUESTCODE_LOGIN:
				switch (resultCode) {
					// Only RESULT_OK refreshes the label and shows the success toast; a cancelled
					// login leaves the label unchanged.
					case RESULT_OK:
						setTvLoginState();
						showToast(R.string.login_succeed);
						break;

					default:
						break;
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void handleTitleBarEvent(int buttonEvent) {
	}

	@Override
	public void onDialogClickResult(TDialogClickType type) {
		super.onDialogClickResult(type);
		// A confirmed logout removes the stored token, uid and name, then redraws the label from
		// the new state.
		if (type == TDialogClickType.ELogoutConfirm) {

			SharePreferenceHelper.getInstance(this).clearShareByKey("sp_key_qyer_token");
			SharePreferenceHelper.getInstance(this).clearShareByKey("sp_key_qyer_uid");
			SharePreferenceHelper.getInstance(this).clearShareByKey("sp_key_qyer_name");

			setTvLoginState();
		}
	}

	@Override
	public void onPre(int actionId) {
		
	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
		QyerLog.d(TAG, "onPostExecute = " + actionId);
		switch (actionId) {
			case 0:
				hideQyerAppProgress();
				
				// The cast relies on action 0 always answering with an AppResponse.
				List<App> apps = ((AppResponse)response).getAppList();
				if (apps == null || apps.size() == 0) {
					hideQyerAppDiv();
				} else {
					QyerAppAdapter qaa = (QyerAppAdapter)mGvQyerApp.getAdapter();
					qaa.setData(apps);
					qaa.notifyDataSetChanged();
				}
				// The cache is overwritten even when the list is null or empty, so the next visit
				// follows the "no cached entries" branch in initView.
				writeQyerAppsToLocal(apps);
				mScrollView.scrollTo(0, 0);
				break;
			default:
				break;
		}
	}

	@Override
	public void running() {
		
	}
	
	@Override
	public void taskStoped(int actionId, Exception exception) {
		QyerLog.d(TAG, "taskStop = " + actionId);
		switch (actionId) {
			case 0:
				hideQyerAppProgress();
				// On failure, a grid already filled from the cache stays visible; the section is
				// hidden only when it has nothing to show.
				if (mGvQyerApp.getAdapter().getCount() == 0) {
					hideQyerAppDiv();
				}
				mScrollView.scrollTo(0, 0);
				break;
			default:
				break;
		}
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for packages that are not installed, which
	 * leaves packageInfo null and the result false.
	 */
	private boolean isAppExist(String packageName) {
		boolean isExist = false;
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			QyerLog.e(TAG, "NameNotFoundException", e);
		}
		
		if (packageInfo == null) {
			isExist = false;
		} else {
			isExist = true;
		}
		
		return isExist;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		App app = (App)parent.getItemAtPosition(position);
		if (isAppExist(app.packageName) == true) {
			Intent intent = new Intent();
			intent = getPackageManager().getLaunchIntentForPackage(app.packageName);//根据包名找到目标应用
			startActivity(intent);//直接打开目标应用
		} else {
			// When the app is not installed and has no store URL, nothing opens, but the click
			// event below is still logged.
			if (TextUtils.isEmpty(app.appstoreUrl) == false) {
				Uri uri = Uri.parse(app.appstoreUrl);
				Intent it = new Intent(Intent.ACTION_VIEW,uri);
				startActivity(it);
			}
		}
		UmengEvent.event("moreClickDownloadMoreQyerApp", app.subName);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is fetched back from the grid and released only if one was set.
		CustomBaseAdapter cba = (CustomBaseAdapter)mGvQyerApp.getAdapter();
		if (cba != null) {
			cba.release();
		}
	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
			// The same row logs out when a token exists and otherwise opens login for a result, so
			// the label is refreshed on return.
			case R.id.more_layout_login_state:
				if (Gl.instance.hasToken()) {
					mDialogUtil.showLogoutDialog();
					UmengEvent.event("moreClickLogout");
				} else {
					Intent intent = new Intent(this, LoginActivity.class);
					intent.putExtra("from", 1);
					startActivityForResult(intent, REQUESTCODE_LOGIN);
					UmengEvent.event("moreClickLogin");
				}
				break;
			case R.id.more_tv_question:
				Intent intent = new Intent(this, QuestionAct.class);
				startActivity(intent);
				break;
			case R.id.llbtnAbout:
				startAboutActivity();
				break;
			case R.id.llBtnideaFeedBack:
				startMailFeedBackAct();
				UmengEvent.event("moreClickfeedback");
				break;
			case R.id.llbtnOpinionWe:
				startOpinionWe();
				break;
			case R.id.llBtnAppShare:
				startShareApp();
				break;
			case R.id.llbtnRecommendApp:
				startRecAppActivity();
				break;
			case R.id.llbtnDownloadChannelApp:
				startOutsideWebBrowser(Channel.getInstance().getChannleAppDownloadUrl());
				break;
			default:
				break;
		}
	}

	/**
	 * Reads back the list that writeQyerAppsToLocal serialized. Any exception, such as a missing
	 * file or an incompatible class, is logged and gives null. The stream is closed in finally
	 * whether or not the read worked.
	 */
	private List<App> getQyerAppsFromLocal() {
		List<App> apps = null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(openFileInput("QyerApps"));
			apps = ((List<App>)in.readObject());
		} catch (Exception e) {
			QyerLog.e(TAG, "Exception", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					QyerLog.e(TAG, "Exception", e);
				}
			}
		}
		
		return apps;
	}

	/**
	 * Replaces the private "QyerApps" file with the serialized list; write and close errors are
	 * logged and never reach the caller.
	 */
	private void writeQyerAppsToLocal(List<App> apps) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(openFileOutput("QyerApps", Context.MODE_PRIVATE));
			out.writeObject(apps);
		} catch (Exception e) {
			QyerLog.e(TAG, "Exception", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					QyerLog.e(TAG, "IOException", e);
				}
			}
		}
	}

	/**
	 * 设置登陆显示文本
	 */
	private void setTvLoginState() {
		String str;
		// A logged-in user sees the stored name; otherwise the label shows the fixed text "未登录".
		if (Gl.instance.hasToken()) {
			str = SharePreferenceHelper.getInstance(this).getStringValueByKey("sp_key_qyer_name");
		} else {
			str = "未登录";
		}
		mTvLoginState.setText(str);
	}
}
