/*
 * Shows the wallet overview by hosting a WalletDetailFragment in the flContainer frame of its
 * layout, under a title bar with a back button. The static startActivity only launches it when the
 * network is available and otherwise shows a toast.
 */
package com.torbelio.android.jinnang.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.jinnang.R;

public class WalletDetailActivity extends BaseUiActivity {


    private WalletDetailFragment walletDetailFragment;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.act_des_local);
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        addTitleBackView();
        addTitleLeftTextView("我的钱包", null);
    }

    @Override
    protected void initContentView() {
        // The base setup runs before the fragment is added to flContainer.
        super.initContentView();
        walletDetailFragment = WalletDetailFragment.newInstance(this);
        addFragment(R.id.flContainer, walletDetailFragment);
    }


    public static void startActivity(final Activity currentActivity) {
        // When offline, no intent is sent and only the no-network toast appears.
        if (DeviceUtil.isNetworkEnable(currentActivity)) {
            Intent intent = new Intent(currentActivity, WalletDetailActivity.class);
            currentActivity.startActivity(intent);
        } else {
            ToastUtil.show(R.string.toast_common_no_network);
        }

    }

}
