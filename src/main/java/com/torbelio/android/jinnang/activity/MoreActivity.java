/*
 * Builds a settings-and-extras screen whose title-bar button switches between login and logout
 * depending on Gl.instance.hasToken(), and whose rows each launch another screen or a share flow.
 * A grid of apps is first filled from a serialized local cache, then refreshed through ApiManager
 * action 0. The result comes back to onPostExecute or taskStoped, which update the grid and, on
 * success, rewrite the cache. Those callbacks use the views looked up in initView, so initView
 * must have run before a response arrives. A one-time tip popup is anchored above one row and is
 * dismissed by any touch or key press.
 */
package com.torbelio.android.jinnang.activity;

import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.entity.App;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.NetConnectionHelper;
import com.torbelio.android.jinnang.net.response.AppResponse;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.LogA;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.GridViewEx;
import com.torbelio.android.jinnang.view.adapter.CustomBaseAdapter;
import com.torbelio.android.jinnang.view.adapter.QyerAppAdapter;
import com.torbelio.android.sns.activity.SinaWeiboService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * 
 * @功能：更多
 */
public class MoreActivity extends BaseActivity implements INetCallBackLintener, AdapterView.OnItemClickListener {

	private static final String TAG = MoreActivity.class.getSimpleName();

	private GridViewEx mGvQyerApp;
	private LinearLayout mllQyerAppDiv;
	private ProgressBar mPbLoading;
	/**
	 * Created inside a posted runnable in showReqJnTip; hideReqJnTip sets it back to null once
	 * dismissed.
	 */
	private PopupWindow mReqJnTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
	}

	/**
	 * Action id 0 with no parameters; the response is delivered to onPostExecute, or a failure to
	 * taskStoped, both switching on the same id 0.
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
		// The right-hand button text is picked once here from the token state; onActivityResult
		// and onDialogClickResult rebuild the bar so it follows logins and logouts.
		setTitleBar(1, null, getStringFromRes(R.string.title_more), Gl.instance.hasToken() ? getStringFromRes(R.string.logout) : getStringFromRes(R.string.login));

		LinearLayout settingBtn = (LinearLayout) findViewById(R.id.llbtnSetting);
		settingBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startSettingActivity();
			}
		});

		LinearLayout aboutBtn = (LinearLayout) findViewById(R.id.llbtnAbout);
		aboutBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAboutActivity();
			}
		});

		LinearLayout opinionBtn = (LinearLayout) findViewById(R.id.llbtnOpinionWe);
		opinionBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startOpinionWe();
			}
		});

		LinearLayout shareBtn = (LinearLayout) findViewById(R.id.llBtnAppShare);
		shareBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startShareApp();
			}
		});

		LinearLayout feedbackBtn = (LinearLayout) findViewById(R.id.llBtnideaFeedBack);
		feedbackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startFeedback();
				UmengEvent.event("moreClickfeedback");
			}
		});

		LinearLayout llBtnReqJn = (LinearLayout) findViewById(R.id.llbtnReqJn);
		llBtnReqJn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRequestJn();
			}
		});

		LinearLayout recAppBtn = (LinearLayout) findViewById(R.id.llbtnRecommendApp);
		recAppBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startRecAppActivity();
			}
		});

		mllQyerAppDiv = (LinearLayout) findViewById(R.id.llQyerAppDiv);
		mPbLoading = (ProgressBar) findViewById(R.id.pbQyerAppLoading);
		mGvQyerApp = (GridViewEx) findViewById(R.id.gvQyerApp);

		// getQyerAppsFromLocal returns null when there is no readable cache, and the adapter is
		// built from whatever it returns.
		QyerAppAdapter qyerAppAdapter = new QyerAppAdapter(this, getQyerAppsFromLocal());
		mGvQyerApp.setAdapter(qyerAppAdapter);
		mGvQyerApp.setOnItemClickListener(this);
		// With cached items the grid stays visible and is refreshed quietly when online. Without
		// them the spinner is shown and the list is loaded when online. If offline, the whole
		// section is hidden and no request is made.
		if (qyerAppAdapter.getCount() > 0) {
			// The string returned by NetConnectionHelper is compared to "network_state_nothing",
			// and only that value is treated as offline.
			if (!NetConnectionHelper.getNetworkState(this).equals("network_state_nothing")) {
				loadAppInfo();// 静默更新
			}
		} else {
			if (!NetConnectionHelper.getNetworkState(this).equals("network_state_nothing")) {
				showQyerAppProgress();
				loadAppInfo();
			} else {
				hideQyerAppDiv();// 直接隐藏啦
			}
		}
		showReqJnTip(llBtnReqJn);
	}

	/**
	 * The flag defaults to true, so the first visit shows the tip. It is saved as false right
	 * after posting, before the runnable runs, so the tip is attempted at most once.
	 */
	private void showReqJnTip(final View anchorView) {
		if (SharePreferenceHelper.getInstance(this).getBooleanValueByKey("firstShowReqJnTip", true)) {
			// Posting defers the work until the anchor has been laid out, so getWidth and
			// getHeight are no longer zero.
			anchorView.post(new Runnable() {
				@Override
				public void run() {
					ImageView iv = new ImageView(MoreActivity.this);
					iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					iv.setImageResource(R.drawable.req_jn_tip);
					// Example: an anchor 500 wide and 100 high gives pww 400 and pwh 266 (400 /
					// 1.5 = 266.67, truncated). The x offset (500 - 400) / 2 = 50 centers the tip,
					// and the y offset -(100 + 266) = -366 lifts it from below the anchor to just
					// above it.
					int pww = (int) (anchorView.getWidth() * 0.8);
					int pwh = (int) (pww / 1.5);
					// Not focusable, so touches still reach this activity, where
					// dispatchTouchEvent dismisses the tip.
					mReqJnTip = new PopupWindow(iv, pww, pwh, false);
					mReqJnTip.showAsDropDown(anchorView, (anchorView.getWidth() - pww) / 2, -(anchorView.getHeight() + pwh));
				}
			});
			SharePreferenceHelper.getInstance(this).saveBooleanValueToSharePreferences("firstShowReqJnTip", false);
		}
	}

	private void hideReqJnTip() {
		if (mReqJnTip != null && mReqJnTip.isShowing()) {
			mReqJnTip.dismiss();
			mReqJnTip = null;
		}
	}

	private void startSettingActivity() {
		Intent intent = new Intent(this, SettingActivity.class);
		startActivity(intent);
		UmengEvent.event("moreClickSetup");
	}

	private void startAboutActivity() {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
		UmengEvent.event("moreClickAbout");
	}

	private void startOpinionWe() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.torbelio.android.jinnang"));
		// Targeting the platform's internal resolver activity makes the system list the apps that
		// can handle the market URI, so the user chooses one.
		intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
		startActivity(intent);
		UmengEvent.event("moreClickRec");
	}

	private void startShareApp() {
		Intent intent = new Intent(this, ShareActivity.class);
		intent.putExtra("share_type", 0);
		startActivity(intent);
	}

	private void startFeedback() {
		Intent intent = new Intent(this, Feedback2Activity.class);
		intent.putExtra("from", 1);
		startActivity(intent);
		UmengEvent.event("moreClickfeedback");
	}

	private void startRecAppActivity() {
		Intent intent = new Intent(this, RecommendAppActivity.class);
		startActivity(intent);
		UmengEvent.event("moreClickRecApp");
	}

	/**
	 * Shares a text resource and a bundled bitmap through SinaWeiboService. The listener turns the
	 * known error codes 1, 2, 20016, 20017, 20019 and 21315 into specific toasts, and any other
	 * code into a generic failure toast.
	 */
	private void startRequestJn() {
		SinaWeiboService.share(MoreActivity.this, "YOUR_SINA_APP_KEY", "http://sns.whalecloud.com/sina2/callback", getResources().getString(R.string.share_request_jn), BitmapFactory.decodeResource(
				this.getResources(), R.drawable.share_screen_cache), new SinaWeiboService.ShareListener() {
			@Override
			public void onShareSuccess() {
				showToast(R.string.send_succeed);
			}

			@Override
			public void onShareFailed(int errorInfo) {
				switch (errorInfo) {
				case 1:
					showToast(R.string.no_network);
					break;
				case 2:
					showToast(R.string.network_timeout);
					break;
				case 20019:
					showToast(R.string.toast_weibo_repeat);
					break;
				case 20017:
					showToast(R.string.toast_weibo_similarty);
					break;
				case 20016:
					showToast(R.string.toast_weibo_out_limit);
					break;
				case 21315:
					showToast(R.string.toast_weibo_token_expired);
					break;
				default:
					showToast(R.string.send_failed);
					break;
				}
			}
		});
		// Logged as soon as the share is started, regardless of its outcome.
		UmengEvent.event("moreClickWant");
	}

	@Override
	protected void onViewClick(View view) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 is the LoginActivity launch in handleTitleBarEvent, and only RESULT_OK
		// changes anything here.
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case RESULT_OK:
				setTitleBar(1, null, getStringFromRes(R.string.title_more), Gl.instance.hasToken() ? getStringFromRes(R.string.logout) : getStringFromRes(R.string.login));
				showToast(R.string.login_succeed);
				break;
			case RESULT_CANCELED:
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
		// When a token exists, event 0 opens the logout dialog, whose answer arrives in
		// onDialogClickResult. Otherwise it starts LoginActivity for result with request code 0.
		switch (buttonEvent) {
		case 0:
			if (Gl.instance.hasToken()) {
				mDialogUtil.showLogoutDialog();
				UmengEvent.event("moreClickLogout");
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("from", 1);
				startActivityForResult(intent, 0);
				UmengEvent.event("moreClickLogin");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
		super.onDialogClickResult(type);
		if (type == DialogUtil.DialogListener.TDialogClickType.ELogoutConfirm) {
			// Clears the stored token key, then rebuilds the title bar so the button text is
			// chosen again from hasToken().
			SharePreferenceHelper.getInstance(this).clearShareByKey("sp_key_qyer_token");
			setTitleBar(1, null, getStringFromRes(R.string.title_more), Gl.instance.hasToken() ? getStringFromRes(R.string.logout) : getStringFromRes(R.string.login));
		} else if (type == DialogUtil.DialogListener.TDialogClickType.EUnbindSina) {

		}
	}

	@Override
	public void onPre(int actionId) {
		switch (actionId) {
		default:
			break;
		}
	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
		LogA.d("############　onPostExecute");
		switch (actionId) {
		case 0:
			hideQyerAppProgress();

			// The cast assumes that responses for action 0 are always AppResponse.
			List<App> apps = ((AppResponse) response).getAppList();
			// A non-empty list replaces the grid data. An empty or null list hides the section,
			// even if cached items were showing.
			if (apps != null && apps.size() != 0) {
				QyerAppAdapter qyerAppAdapter = (QyerAppAdapter) mGvQyerApp.getAdapter();
				qyerAppAdapter.setData(apps);
				qyerAppAdapter.notifyDataSetChanged();
			} else {
				hideQyerAppDiv();
			}
			// The received list is written to the cache file, which the next initView reads.
			writeQyerAppsToLocal(apps);
			break;

		default:
			break;
		}
	}

	@Override
	public void running() {

	}

	@Override
	public void taskStoped(int actionId, Exception e) {
		LogA.d("############　taskStoped");
		e.printStackTrace();

		// On failure, any cached items already in the grid stay visible; the section is hidden
		// only when the adapter is empty.
		switch (actionId) {
		case 0:
			hideQyerAppProgress();
			if (mGvQyerApp.getAdapter().getCount() == 0) {
				hideQyerAppDiv();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
	 * caught and turned into false.
	 */
	private boolean isAppExist(String packageName) {
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		return packageInfo == null ? false : true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An installed app is launched directly. Otherwise its appstoreUrl is opened, and nothing
		// opens when that URL is empty. The event is logged in every case.
		App app = (App) parent.getItemAtPosition(position);
		if (isAppExist(app.packageName)) {
			Intent intent = new Intent();
			intent = getPackageManager().getLaunchIntentForPackage(app.packageName);
			startActivity(intent);
		} else {
			if (!TextUtils.isEmpty(app.appstoreUrl)) {
				Uri uri = Uri.parse(app.appstoreUrl);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		}
		UmengEvent.event("moreClickDownloadMoreQyerApp", app.subName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the adapter free its resources when the screen is destroyed.
		CustomBaseAdapter cba = (CustomBaseAdapter) mGvQyerApp.getAdapter();
		if (cba != null) {
			cba.release();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch anywhere dismisses the tip before normal dispatch; onKeyDown does the same for
		// key presses.
		hideReqJnTip();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		hideReqJnTip();
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Deserializes the app list from the private file "QyerApps" and closes the stream in finally.
	 * A missing file, a corrupt stream or an unknown class leaves the result null.
	 */
	private List<App> getQyerAppsFromLocal() {
		List<App> apps = null;
		ObjectInputStream oic = null;
		try {
			oic = new ObjectInputStream(openFileInput("QyerApps"));
			apps = (List<App>) oic.readObject();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (oic != null) {
				try {
					oic.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return apps;
	}

	private void writeQyerAppsToLocal(List<App> apps) {
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any earlier content, so the file holds only the latest list.
			// Failures are only printed, and the in-memory grid is unaffected.
			oos = new ObjectOutputStream(openFileOutput("QyerApps", MODE_PRIVATE));
			oos.writeObject(apps);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
