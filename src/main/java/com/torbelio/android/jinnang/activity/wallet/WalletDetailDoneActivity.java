/*
 * Confirms a withdrawal. It shows the text passed in "wallet", the frozen amount from "num",
 * today's date in two fields and a fixed arrival notice; the done button closes it.
 * WalletConfActivity opens it through startActivity and then finishes.
 */
package com.torbelio.android.jinnang.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.TimeUtil;
import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.jinnang.R;

public class WalletDetailDoneActivity extends BaseUiActivity {

    @BindView(R.id.tvDes)
    TextView textView;
    @BindView(R.id.tv02)
    TextView tv02;
    @BindView(R.id.tvDate1)
    TextView tvDate1;
    @BindView(R.id.tvDate2)
    TextView tvDate2;
    @BindView(R.id.tvDate3)
    TextView tvDate3;

    @OnClick(R.id.tvDone)
    void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.view_wallet_detail_get_done);
    }

    /**
     * Despite its name this holds the warning text string. It and num are read in initData and
     * displayed in initContentView.
     */
    String walletDetail;
    String num;

    @Override
    protected void initData() {
        super.initData();
        walletDetail = getIntent().getStringExtra("wallet");
        num = getIntent().getStringExtra("num");
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        // The views are bound here, so initContentView relies on initTitleView having run before
        // it.
        ButterKnife.bind(this);
        addTitleBackView();
        addTitleLeftTextView("我的提现", null);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        textView.setText(walletDetail);
        // For example, num "100" shows as "冻结余额¥100".
        tv02.setText(String.format("冻结余额¥%s", num));
        // Both date fields show the same device-clock time at the moment the screen opens.
        String date = TimeUtil.getSimpleTime(System.currentTimeMillis());
        tvDate1.setText(date);
        tvDate2.setText(date);
        tvDate3.setText("三个工作日到账");
    }

    /**
     * The extra keys must match those read in initData.
     */
    public static void startActivity(Activity activity, String walletC, String num) {
        Intent intent = new Intent(activity, WalletDetailDoneActivity.class);
        intent.putExtra("wallet", walletC);
        intent.putExtra("num", num);
        activity.startActivity(intent);
    }


}
