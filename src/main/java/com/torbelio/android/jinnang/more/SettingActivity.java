/*
 * Shows the settings screen: two toggle rows for push messages and Wi-Fi-only downloading, a Sina
 * Weibo bind/unbind button and a manual update check. Toggle changes are written straight to the
 * settings object from Gl and logged as analytics events. Binding runs an OAuth flow, while
 * unbinding and logout are confirmed through DialogUtil, whose choice comes back in
 * onDialogClickResult. The update check shows a progress dialog, registers Umeng update and
 * download listeners and then starts the check, reporting the outcome by toast or by the library's
 * update dialog.
 */
package com.torbelio.android.jinnang.more;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.NetConnectionHelper;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.sns.activity.SinaWeiboService;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivity extends BaseActivity implements INetCallBackLintener {

	private static final String TAG = "SettingActivity";

	private LinearLayout mLlBtnAcceptPushMsg;
	private ToggleButton mTbAcceptPushMsg;

	private LinearLayout mLlBtnDownloadOnlyWifi;
	private ToggleButton mTbDownloadOnlyWifi;

	private Button mBtnSinaWeiboBind;
	private Button mBtnRightNowUpdate;

	/**
	 * The dialog of the most recent update check, so a result callback can tell whether it belongs
	 * to that check.
	 */
	private Dialog mCheckVersionDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
	}

	@Override
	protected void initView() {
		setTitleBar(1, null, getStringFromRes(R.string.title_setting),
				null);

		mLlBtnAcceptPushMsg = (LinearLayout) findViewById(R.id.llBtnAcceptPushMsg);
		mLlBtnAcceptPushMsg.setOnClickListener(this);
		mTbAcceptPushMsg = (ToggleButton) findViewById(R.id.tbAcceptPushMsg);
		// The saved state is applied before the listener is attached, so this setChecked does not
		// write the value back or log an event.
		mTbAcceptPushMsg.setChecked(Gl.getSettingInfo().getAllowPushState());
		mTbAcceptPushMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Gl.getSettingInfo().setAllowPushState(isChecked);
				if (isChecked) {
					UmengEvent.event("setupSwichToMessageOn");
				} else {
					UmengEvent.event("setupSwitchToMessageOff");
				}
			}
		});

		mLlBtnDownloadOnlyWifi = (LinearLayout) findViewById(R.id.llBtnDownloadOnlyWifi);
		mLlBtnDownloadOnlyWifi.setOnClickListener(this);
		mTbDownloadOnlyWifi = (ToggleButton) findViewById(R.id.tbDownloadOnlyWifi);
		// The toggle shows the inverse of the stored flag: a stored allow-2G value of true leaves
		// "download only on Wi-Fi" unchecked.
		mTbDownloadOnlyWifi.setChecked(!Gl.getSettingInfo().getAllowUse2GState());
		mTbDownloadOnlyWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stores the negation, so checking the toggle saves allow-2G as false and
				// unchecking it saves true.
				Gl.getSettingInfo().setAllowUse2GState(!isChecked);
				if (isChecked) {
					UmengEvent.event("setupSwitchToWifiOnly");
				} else {
					UmengEvent.event("setupSwitchToAllNetwork");
				}
			}
		});

		mBtnSinaWeiboBind = (Button) findViewById(R.id.btnSinaWeiboBind);
		mBtnSinaWeiboBind.setOnClickListener(this);
		freshSinaWeiboBindText();

		mBtnRightNowUpdate = (Button) findViewById(R.id.btnRightNowUpdate);
		mBtnRightNowUpdate.setOnClickListener(this);
	}

	private void freshSinaWeiboBindText() {
		if (SinaWeiboService.isAuthorized(this)) {
			// Joins the service label with a "bound" suffix, or with a "not bound" suffix in the
			// else branch.
			mBtnSinaWeiboBind.setText(new StringBuilder(getResources().getString(R.string.sina_weibo)).append(getResources().getString(R.string.bind_sina)).toString());
		} else {
			mBtnSinaWeiboBind.setText(new StringBuilder(getResources().getString(R.string.sina_weibo)).append(getResources().getString(R.string.bind_sina_not)).toString());
		}
	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.llBtnAcceptPushMsg:
			// Flips the toggle; setChecked then fires its change listener, which saves the setting
			// and logs the event, so tapping the row acts like tapping the toggle.
			mTbAcceptPushMsg.setChecked(!mTbAcceptPushMsg.isChecked() ? true : false);
			break;
		case R.id.llBtnDownloadOnlyWifi:
			mTbDownloadOnlyWifi.setChecked(!mTbDownloadOnlyWifi.isChecked() ? true : false);
			break;
		case R.id.btnSinaWeiboBind:
			handleSinaWeiboBind();
			break;
		case R.id.btnRightNowUpdate:
			handleRightNowUpdate();
			break;
		}
	}

	private void handleSinaWeiboBind() {
		if (SinaWeiboService.isAuthorized(this)) {
			// Unbinding waits for confirmation, which arrives in onDialogClickResult as
			// EUnbindSina.
			mDialogUtil.showUnbindSinaDialog();
		} else {
			SinaWeiboService.oauth(this, "YOUR_SINA_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback", new SinaWeiboService.OauthListener() {

				@Override
				public void onSuccess() {
					showToast(R.string.bind_sina_succeed);
					freshSinaWeiboBindText();
				}

				@Override
				public void onFailed(int statusCode) {
					// A status code of 1 is shown as no network; any other failure code gets the
					// generic bind-failed message.
					if (statusCode == 1) {
						showToast(R.string.no_network);
					} else {
						showToast(R.string.bind_sina_failed);
					}

				}
			});
			// Logged as soon as the OAuth flow starts, whether or not it later succeeds.
			UmengEvent.event("setupLoginWB");
		}
	}

	private void handleRightNowUpdate() {
		if (!NetConnectionHelper.isConnectToNetwork(this)) {
			showToast(R.string.no_network);
		} else {
			// Each check captures its own dialog in d, and the field is overwritten by any later
			// check.
			final Dialog d = mCheckVersionDialog = showCheckVersionDialog();

			// With automatic popup off, the listener below decides what to show, and checking is
			// allowed on any network type.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

				@Override
				public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
					// Only the callback whose dialog is still the latest one dismisses it and
					// reacts; a callback from an earlier tap is ignored.
					if (d == mCheckVersionDialog) {
						mCheckVersionDialog.dismiss();
						// Statuses other than 0, 1 and 3 only dismiss the dialog, with no message.
						switch (updateStatus) {
						case 0: // has update
							UmengUpdateAgent.showUpdateDialog(SettingActivity.this, updateInfo);
							break;
						case 1: // has no update
							showToast(R.string.update_current_new_version);
							break;
						case 3: // time out
							showToast(R.string.update_timeout);
							break;
						}
					}

				}
			});
			UmengUpdateAgent.setOnDownloadListener(new UmengDownloadListener() {

				@Override
				public void OnDownloadEnd(int result) {
					// Any result other than 1 or 0 shows no toast.
					switch (result) {
					case 1: // download succeeded
						showToast(R.string.downloadSuccess);
						break;
					case 0: // download failed
						showToast(R.string.downloadFailed);
						break;
					}

				}
			});
			// Both listeners are registered before the check starts, so they are in place when its
			// result arrives.
			UmengUpdateAgent.update(this);
			UmengEvent.event("setupClickUpdate");
		}

	}

	private Dialog showCheckVersionDialog() {
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getResources().getString(R.string.update_check));
		// Touches outside the dialog do not close it while the check runs.
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		return pd;
	}

	@Override
	protected void handleTitleBarEvent(int btnEvent) {
	}

	@Override
	public void running() {
	}

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
		super.onDialogClickResult(type);
		// On logout the three stored account keys are cleared, then the title bar is rebuilt with
		// a logout or login button depending on whether a token remains.
		if (type == DialogUtil.DialogListener.TDialogClickType.ELogoutConfirm) {
			SharePreferenceHelper.getInstance(this).clearShareByKey("sp_key_qyer_token");
			SharePreferenceHelper.getInstance(this).clearShareByKey("sp_key_qyer_uid");
			SharePreferenceHelper.getInstance(this).clearShareByKey("sp_key_qyer_name");

			setTitleBar(1, null, getStringFromRes(R.string.title_more),
					Gl.instance.hasToken() ? getStringFromRes(R.string.logout) : getStringFromRes(R.string.login));
		} else if (type == DialogUtil.DialogListener.TDialogClickType.EUnbindSina) {
			// Removes the stored authorization, so the refresh that follows shows the not-bound
			// label.
			SinaWeiboService.writeOffAccount(this);
			freshSinaWeiboBindText();
			UmengEvent.event("setupLogoutWB");
		}
	}

	/**
	 * The network callbacks have no action on this screen.
	 */
	@Override
	public void onPre(int actionId) {
	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
	}

	@Override
	public void taskStoped(int actionId, Exception e) {

	}
}
