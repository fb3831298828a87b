/*
 * Loads a deal's product data over HTTP for the dealId it is started with, and for non-WiFi
 * products shows a product-selection fragment filled with that data. Loading runs through the base
 * frame activity: getHttpParamsOnFrameExecute builds the request and invalidateContent receives
 * the parsed DealProduct. onCreate registers for EventBus events and for a login broadcast, and
 * onDestroy removes both. An OrderSubmitEvent with status 1 closes the screen, and a login
 * broadcast makes the fragment reload its data. When the activity is finishing, onPause removes
 * the fragment.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.util.LogMgr;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragmentActivity;
import com.torbelio.android.jinnang.activity.deal.order.SelectProductFragment;
import com.torbelio.android.jinnang.bean.deal.DealProduct;
import com.torbelio.android.jinnang.event.OrderSubmitEvent;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import de.greenrobot.event.EventBus;

public class SubmitOrderActivity extends QaHttpFrameVFragmentActivity<DealProduct> {

    /**
     * The deal id is passed under the "dealId" extra key, which initData reads back.
     */
    public static void startActivity(Activity activity, String dealId) {
        Intent intent = new Intent(activity, SubmitOrderActivity.class);
        intent.putExtra("dealId", dealId);
        activity.startActivity(intent);
    }

    /**
     * Created only on the first switch to position 0, and cleared again in closeSelf.
     */
    private SelectProductFragment selectProduct;//选择产品
    private Fragment mCurrentFragment;
    private ImageView ivBack;
    private TextView title;
    private String dealId;
    private DealProduct dealProduct;
    private final int REQ_CODE_CLOSE_ACTIVITY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AsyncImageView.clearCache();
        setContentView(R.layout.act_deal_order_submit);
        // Registration lets onEventMainThread receive OrderSubmitEvent. It is undone in onDestroy
        // so the bus does not keep hold of a destroyed activity.
        EventBus.getDefault().register(this);
        // Starts the request built by getHttpParamsOnFrameExecute. That request uses dealId, so
        // initData must already have read it.
        executeFrameRefresh();
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OrderSubmitEvent event) {
        // Only status 1 is handled; every other status is ignored.
        switch (event.getStatus()) {
            case 1://关闭本页
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        dealId = getIntent().getStringExtra("dealId");
    }

    @Override
    protected void initTitleView() {
        ivBack = addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                SubmitOrderActivity.this.finish();
            }
        });
        title = addTitleMiddleTextView(R.string.select_product);
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells a real close apart from going into the background. The fragment is
        // removed only on a real close.
        if (isFinishing()) {
            closeSelf();
        }
    }

    /**
     * 关闭所有fragment
     */
    private void closeSelf() {
        try {
            if (selectProduct != null) {
                // commitAllowingStateLoss is used because the activity's state may already be
                // saved at this point, and a plain commit would then throw.
                getSupportFragmentManager().beginTransaction().remove(selectProduct).commitAllowingStateLoss();
                selectProduct = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换Fragment页
    private void switchWFragment(int position) {
        // Only position 0 exists. The fragment is added to flContent once, and switched to only
        // when it is not already the current one.
        switch (position) {
            case 0:
                if (selectProduct == null) {
                    selectProduct = new SelectProductFragment();
                    addFragment(R.id.flContent, selectProduct);
                }
                if (mCurrentFragment != selectProduct) {
                    switchFragment(selectProduct);
                    mCurrentFragment = selectProduct;
                    LogMgr.e("selectProduct 1 is clicked");
                }
                break;
        }
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {

        return new HttpFrameParams(DealHtpUtil.getDealProdcut(dealId), DealProduct.class);
    }

    @Override
    protected boolean invalidateContent(DealProduct result) {
        dealProduct = result;
        if (result == null) {
            return false;
        } else if (!result.isWifiProduct()) {
            switchWFragment(0);
            // Runs right after switchWFragment(0), which ensures selectProduct is not null here.
            selectProduct.invalidateDealProductValue(dealId, dealProduct, true);
        }
        return true;
    }

    private void unRegisterReceiver() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException.
            // The catch absorbs it and prints the trace only in debug builds.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private void registerReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            // This is the only action in the filter, so it is the only broadcast receiveDeal gets.
            filter.addAction("android.intent.qa.action.login");
            registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            receiveDeal(intent);
        }
    };

    private void receiveDeal(Intent data) {
        if (data.getAction().equals("android.intent.qa.action.login")) {
            // The fragment may be null if the product has not loaded, is a WiFi product, or was
            // removed by closeSelf. In that case the login broadcast is ignored.
            if (selectProduct != null) {
                selectProduct.executeDataRefresh();
            }
        }
    }
}
