/*
 * Shows a paged list of coupons that can be used for an order given by the cid and price extras. A
 * tap on a row returns that row's CouponInfo to the caller under EX_KEY_SELECTED_COUPON and closes
 * the screen. The footer add button and the empty-state widget both open CouponAddActivity with
 * the same cid and price. When that screen comes back with hasSuccess set, the list reloads. The
 * footer bar is shown and hidden together with the list content, and the empty widget takes the
 * list's place when there is nothing to show.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.adapter.deal.CouponListAdapter;
import com.torbelio.android.jinnang.bean.deal.CouponInfo;
import com.torbelio.android.jinnang.bean.deal.CouponResult;
import com.torbelio.android.jinnang.bean.deal.EmptyBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 可用的购物券
 *
 */
public class CouponAvaliableListActivity extends QaHttpFrameXlvActivity<CouponResult> implements OnItemViewClickListener,
        ExBaseWidget.OnWidgetViewClickListener {


    /**
     * Extra key under which the caller reads the selected coupon from the result intent.
     */
    public static final String EX_KEY_SELECTED_COUPON = "ex_key_selected_coupon";
    /**
     * Placeholder view swapped in by showContentDisable and hideContentDisable.
     */
    private EmptyWidget mEmtyWidget;
    private LinearLayout mLlFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加成功后刷新列表
        if (data != null && data.getBooleanExtra("hasSuccess", false)) {
            // Reloads from the first page through getHttpParamsOnFrameExecute.
            executeFrameRefresh();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.coupon_available_coupons);
        addTitleRightImageView(R.drawable.ic_coupon_use_desc, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 使用说明
                WebBrowserActivity.startActivityByFixedTitle(CouponAvaliableListActivity.this, "http://m.travelapp.example/u/promocode/Q&A?source=app2", getString(R.string.coupon_using_desc));
            }
        });

    }

    @Override
    protected void initContentView() {
        View footer = ViewUtil.inflateLayout(R.layout.act_deal_coupon_avaliable);
        // The footer is added to the frame view rather than to the list, so it stays fixed below
        // the scrolling rows.
        getFrameView().addView(footer);
        mLlFooterView = (LinearLayout) findViewById(R.id.llFooter);
        // EmptyWidget
        mEmtyWidget = new EmptyWidget(this);
        getFrameView().addView(mEmtyWidget.getContentView());
        EmptyBean emptyBean = new EmptyBean();
        emptyBean.setEmptyIcon(R.drawable.ic_coupon_item_empty);
        emptyBean.setDivide(1);
        emptyBean.setTextTip1(getString(R.string.coupon_no_available_coupons));
        emptyBean.setTextAction(getString(R.string.title_coupon_add));
        mEmtyWidget.invalidate(emptyBean);
        // Tapping the empty widget's action goes to onWidgetViewClick, which opens the add-coupon
        // screen.
        mEmtyWidget.setOnWidgetViewClickListener(this);
        CouponListAdapter adapter = new CouponListAdapter();
        adapter.setOnItemViewClickListener(this);
        adapter.setLastSelectedId(getIntent().getStringExtra("lastSelectedId"));
        adapter.setCouponType(3);
        setAdapter(adapter);
        setLoadmoreProgressBackgroundIcon(R.drawable.ic_loading_yuan_gray);
        getListView().setPadding(0, 0, 0, DP_1_PX * 71); // 留出给+按钮的区域
        // The 10 dp spacer footer sits after the last row, inside the bottom padding.
        getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(10));
        // Pages hold 10 items and numbering starts at 1, so the first request uses nextIndex=1 and
        // pageLimit=10.
        setPageLimit(10);
        setPageStartIndex(1);
        findViewById(R.id.tvAddCoupon).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The footer button reuses the empty widget's handler, so both paths open the same
                // add screen.
                onWidgetViewClick(v);
            }
        });

    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextIndex, int pageLimit) {
        // 可用的购物券列表
        return new HttpFrameParams(DealHtpUtil.getCouponList("available", getIntent().getStringExtra("cid"), getIntent()
                .getStringExtra("price"), nextIndex, pageLimit), CouponResult.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The first load and later reloads both start from the page start index with the same
        // limit.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected List<?> getListOnInvalidateContent(CouponResult result) {
        // A null response gives a null list.
        return result == null ? null : result.getList();
    }

    @Override
    protected void showContentDisable() {
        showView(mEmtyWidget.getContentView());
    }

    @Override
    protected void hideContentDisable() {
        hideView(mEmtyWidget.getContentView());
    }

    @Override
    protected void hideContent() {
        super.hideContent();
        // The footer bar is hidden together with the list so that it does not float over a loading
        // or error view.
        hideView(mLlFooterView);
    }

    @Override
    protected void showContent() {
        super.showContent();
        showView(mLlFooterView);
    }

    @Override
    public void onItemViewClick(int position, View clickView) {
        Intent intent = new Intent();
        // The adapter item at the tapped position is cast to CouponInfo and becomes the selection
        // result.
        intent.putExtra(EX_KEY_SELECTED_COUPON, (CouponInfo) getExAdapter().getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onWidgetViewClick(View v) {
        //添加购物券
        CouponAddActivity.startActivityForResultFromAvailable(CouponAvaliableListActivity.this, getIntent().getStringExtra("cid"), getIntent().getStringExtra("price"), 0);
    }

    /**
     * Parameter order is cid, lastSelectedId, price; the activity reads all three back from the
     * intent extras.
     */
    public static void startActivity(Activity activity, String cid, String lastSelectedId, String price, int requestCode) {
        Intent intent = new Intent(activity, CouponAvaliableListActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("price", price);
        intent.putExtra("lastSelectedId", lastSelectedId);
        activity.startActivityForResult(intent, requestCode);
    }
}
