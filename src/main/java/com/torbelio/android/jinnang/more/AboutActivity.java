/*
 * Shows the about screen with the app version and reveals the distribution channel on a long press
 * of the info text. Tapping the check-new-version view runs a manual update check through the
 * Umeng update agent. A progress dialog stays up until the agent's callback dismisses it and
 * reports the result, and a separate download listener reports how a download ended.
 */
package com.torbelio.android.jinnang.more;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.BaseActivity;
import com.torbelio.android.jinnang.net.NetConnectionHelper;
import com.torbelio.android.jinnang.utils.ToastUtil;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 关于页面
 * 
 */
public class AboutActivity extends BaseActivity implements View.OnLongClickListener {
    /**
     * Meta-data key read from the manifest's application entry to find the channel shown on long
     * press.
     */
    private static String KUmengChannel = "UMENG_CHANNEL";
    private View mTvCheckNewVersion;
    /**
     * Dialog of the most recent update check; the update callback compares against it to ignore
     * results that belong to an earlier check.
     */
    private Dialog mCheckVersionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }

    @Override
    protected void initView() {
        setTitleBar(4, null, getResources().getString(R.string.about), null);
        TextView tvInfo = (TextView) findViewById(R.id.mTvAboutInfo);
        // The about_info string is a format template whose placeholder receives the version name.
        tvInfo.setText(String
                .format(getResources().getString(R.string.about_info), Gl.getVersionName()));
        tvInfo.setOnLongClickListener(this);

        mTvCheckNewVersion = findViewById(R.id.about_tv_check_new_version);
        mTvCheckNewVersion.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        // Every click routed here starts an update check; the check view is the only view this
        // class registers for clicks, so no view test is done.
        handleRightNowUpdate();
    }

    private void startUriActivity(String uriStr) {
        try {
            Uri uri = Uri.parse(uriStr);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception e) {
        }
    }

    @Override
    protected void handleTitleBarEvent(int event) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Stays in effect when the package lookup throws NameNotFoundException.
        String channel = "qyer";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString(KUmengChannel);
        } catch (PackageManager.NameNotFoundException e) {
        }

        ToastUtil.makeToast(channel);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void handleRightNowUpdate() {

        // Without a network connection only a toast is shown; no dialog or request is started.
        if (!NetConnectionHelper.isConnectToNetwork(this)) {
            showToast(R.string.no_network);
        } else {
            final Dialog d = showCheckVersionDialog();
            mCheckVersionDialog = d;

            // Auto popup off leaves the result to the listener below, and Wi-Fi-only off allows
            // the check on any connection.
            UmengUpdateAgent.setUpdateAutoPopup(false);
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                @Override
                public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                    // Only the callback whose dialog is still the current one acts; statuses other
                    // than 0, 1 and 3 just dismiss the dialog.
                    if (d == mCheckVersionDialog) {
                        mCheckVersionDialog.dismiss();
                        // Status 0 hands updateInfo to the agent's own update dialog, while 1 and
                        // 3 show the matching toasts.
                        switch (updateStatus) {
                            case 0:
                                UmengUpdateAgent.showUpdateDialog(AboutActivity.this, updateInfo);
                                break;
                            case 1:
                                showToast(R.string.update_current_new_version);
                                break;
                            case 3:
                                showToast(R.string.update_timeout);
                                break;
                        }
                    }
                }
            });
            UmengUpdateAgent.setOnDownloadListener(new UmengDownloadListener() {
                @Override
                public void OnDownloadEnd(int result) {
                    // Download results other than 1 and 0 show nothing.
                    switch (result) {
                        case 1:
                            showToast(R.string.downloadSuccess);
                            break;
                        case 0:
                            showToast(R.string.downloadFailed);
                            break;
                    }
                }
            });
            // Listeners are set before update so the result of this request reaches them; the
            // analytics event is logged for each check started.
            UmengUpdateAgent.update(this);
            UmengEvent.event("setupClickUpdate");
        }
    }

    private Dialog showCheckVersionDialog() {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.update_check));
        // Outside touches cannot close the dialog, so it stays until the update callback dismisses
        // it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        return pd;
    }

}
