/*
 * Shows a paged list of the coupons usable for the current order and returns the user's pick to
 * the caller. The base list activity calls getRequest with page and limit (10 per page, from page
 * 1). getListInvalidateContent then supplies each page's rows and records the server's available
 * count. Tapping a different coupon returns it with RESULT_OK. Tapping the one passed in as
 * lastSelectedId asks for confirmation, then returns RESULT_OK with a null coupon. The bottom add
 * button and the empty widget both open CouponAddActivity, and a hasSuccess result from it reloads
 * the list. Title back, system back, item taps and the confirm dialog all finish through
 * setCouponAvailableNumAndFinish, which attaches the latest count.
 */
package com.torbelio.android.order.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.BaseHttpLvActivity;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.activity.CommonWebActivity;
import com.torbelio.android.order.adapter.coupon.CouponListAdapter;
import com.torbelio.android.order.bean.EmptyBean;
import com.torbelio.android.order.bean.coupon.CouponInfo;
import com.torbelio.android.order.bean.coupon.CouponResult;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.dialog.base.QaTitleDialog;
import com.torbelio.android.order.dialog.utils.QaDialogBaseUtil;
import com.torbelio.android.order.event.OrderUmengAgent;
import com.torbelio.android.order.http.CouponApi;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.android.order.view.EmptyWidget;
import com.torbelio.android.order.view.ExBaseWidget;
import com.torbelio.order.R;

import java.util.List;

public class CouponAvaliableListActivity extends BaseHttpLvActivity<CouponResult> implements OnItemClickListener<CouponInfo>, ExBaseWidget.OnWidgetViewClickListener {

    private EmptyWidget                mEmtyWidget;
    /**
     * Becomes true once the conflict header has a real height, so its margins are applied once
     * even though the pre-draw callback keeps firing.
     */
    private boolean                    isMeasured            = false;
    /**
     * Built on the first tap on the selected coupon and reused afterwards.
     */
    private QaTitleDialog              dialog;
    /**
     * Count from the most recent non-null response; stays 0 if nothing has loaded.
     */
    private int                        mAvaliableCouponCount = 0;
    /**
     * Result extra keys that callers read: the chosen CouponInfo, which may be null, and the
     * available count.
     */
    public static final String         EX_KEY_SELECTED_COUPON = "ex_key_selected_coupon";
    public static final String         EX_KEY_AVAILABLE_COUPON_NUM = "ex_key_available_coupon_count";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the first page as soon as the activity is created.
        launchFrameRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OrderModuleRaUtil.getInstance().trigger(getClass().getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新列表
        if (data != null && data.getBooleanExtra("hasSuccess", false)) {
            launchFrameRefresh();
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle(R.string.qyorder_coupon_available_coupons);
        addTitleRightView(getString(R.string.qyorder_coupon_using_desc_right_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderUmengAgent.postUmentEvent(CouponAvaliableListActivity.this, "SubmitDiscountCouponIntroduction");
                CommonWebActivity.startActivity(CouponAvaliableListActivity.this, "http://m.tripguide.example/u/promocode/Q&A?source=app2", getString(R.string.qyorder_coupon_using_desc));
            }
        });
    }

    @Override
    public void onTitleBackClick(View v) {
        setCouponAvailableNumAndFinish(Activity.RESULT_CANCELED, null);
    }

    @Override
    public void onBackPressed() {
        // The helper has already set the result and called finish before super runs.
        setCouponAvailableNumAndFinish(Activity.RESULT_CANCELED, null);
        super.onBackPressed();
    }

    @Override
    protected void initContentView() {
        getContentParent().setBackgroundResource(R.color.ql_bg_app_main);
        getListView().setDivider(null);
        getSwipeRefreshLayout().setColorSchemeResources(R.color.ql_green);
        mEmtyWidget = new EmptyWidget(this);
        getContentParent().addView(mEmtyWidget.getContentView());
        EmptyBean emptyBean = new EmptyBean();
        emptyBean.setEmptyIcon(R.drawable.qyorder_ic_coupon_item_empty);
        emptyBean.setTextTip1(getString(R.string.qyorder_coupon_no_available_coupons));
        mEmtyWidget.invalidate(emptyBean);
        mEmtyWidget.setOnWidgetViewClickListener(this);

        // Pins the add-button bar to the bottom of the content area, over the list.
        View btnWrapper = inflateLayout(R.layout.qyorder_act_user_coupon_avaliable, getContentParent(), false);
        FrameLayout.LayoutParams llP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        llP.gravity = Gravity.BOTTOM;
        getContentParent().addView(btnWrapper, llP);
        // The add button shares the empty widget's click handler, so both open the add screen.
        findViewById(R.id.tvAddCoupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWidgetViewClick(view);
            }
        });
        // The 71 dp bottom margin keeps the last list rows out from under the pinned button bar.
        getContentViewLp().bottomMargin = DensityUtil.dip2px(getApplicationContext(), 71);

        ((FrameLayout.LayoutParams) mEmtyWidget.getContentView().getLayoutParams()).topMargin = getToolbarHeight() + DimenCons.STATUS_BAR_HEIGHT;
        // The header appears only when hasUsedCoupon is true and no lastSelectedId was passed in.
        if (getIntent().getBooleanExtra("hasUsedCoupon", false)
                && TextUtil.isEmpty(getIntent().getStringExtra("lastSelectedId"))) {
            final View header = inflateLayout(R.layout.qyorder_view_coupon_app_conflict, getContentParent());
            final TextView tvAmount = (TextView) header.findViewById(R.id.tvAmount);

            // The top padding adds the toolbar height, so the text starts below the toolbar.
            tvAmount.setPadding(0, getToolbarHeight() + DensityUtil.dip2px(this, 17), 0, DensityUtil.dip2px(this, 17));

            tvAmount.setText("使用优惠券后，App立减/优惠码将自动取消");

            if (isFinishing()) {
                return;
            }
            // The header's height is unknown until layout, so the margins are set in a pre-draw
            // callback. Returning true lets every draw go ahead.
            header.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (isFinishing()) {
                        return true;
                    }
                    if (!isMeasured && ViewUtil.isVisible(header)) {
                        if (header.getHeight() > 0) {
                            isMeasured = true;
                            // Replaces the toolbar-based top margin set earlier for the list and
                            // the empty widget with the height of the header text, which already
                            // includes the toolbar padding.
                            getContentViewLp().topMargin = tvAmount.getHeight();
                            ((FrameLayout.LayoutParams) mEmtyWidget.getContentView().getLayoutParams()).topMargin = tvAmount.getHeight();
                        }

                    }
                    return true;
                }
            });
        }
        CouponListAdapter adapter = new CouponListAdapter();
        adapter.setOnItemClickListener(this);
        // Lets the adapter mark the coupon that is currently applied.
        adapter.setLastSelectedId(getIntent().getStringExtra("lastSelectedId"));
        // Type 3 is passed as-is to CouponListAdapter.
        adapter.setCouponType(3);
        setAdapter(adapter);
        // Ten rows per page, and the first request asks for page 1.
        setPageLimit(10);
        setPageIndex(1);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected ObjectRequest<CouponResult> getRequest(int page, int limit) {
        // A hotel confirm id is set only by startActivityForHotel, and when present it takes
        // priority over cid and price.
        String hotelConfirmId = getIntent().getStringExtra("hotelConfirmId");

        if (TextUtil.isNotEmpty(hotelConfirmId)) {
            return CouponApi.getCouponList("available", hotelConfirmId, page, limit);
        } else {
            return CouponApi.getCouponList("available", getIntent().getStringExtra("cid"), getIntent().getStringExtra("price"), page, limit);
        }
    }

    @Override
    protected List<?> getListInvalidateContent(CouponResult order) {
        if (order != null) {
            // A null response keeps the previous count and gives the base class a null list.
            mAvaliableCouponCount = order.getCount();
        }
        return order == null ? null : order.getList();
    }

    @Override
    public void showEmptyTip() {
        // The empty state uses this activity's own widget rather than the base class tip.
        showView(mEmtyWidget.getContentView());
    }

    @Override
    public void hideTipView() {
        super.hideTipView();
        // Hides the custom empty widget along with the base class tips.
        hideView(mEmtyWidget.getContentView());
    }

    @Override
    public void onItemClick(int position, View view, CouponInfo info) {
        // A tap on the coupon already in use means dropping it, so a confirmation comes first.
        if (info.getId().equals(getIntent().getStringExtra("lastSelectedId"))) {
            if (dialog == null) {
                dialog = QaDialogBaseUtil.getConfirmDialog(this, R.string.qyorder_confirm_cancle_use_coupon, new QaBaseDialog.OnViewClickListener() {
                    @Override
                    public void onViewClick(QaBaseDialog dialog, View view) {
                        dialog.dismiss();
                        // Returns RESULT_OK with a null coupon, unlike the back paths, which
                        // return RESULT_CANCELED.
                        setCouponAvailableNumAndFinish(CouponAddActivity.RESULT_OK, null);
                    }
                });
            }
            dialog.show();
        } else {
            setCouponAvailableNumAndFinish(CouponAddActivity.RESULT_OK, info);
        }
    }

    @Override
    public void onWidgetViewClick(View view) {
        OrderUmengAgent.postUmentEvent(this, "SubmitAddDiscountCoupon");
        // Launches with request code 0; onActivityResult reacts only to the hasSuccess extra.
        CouponAddActivity.startActivityForResultFromAvailable(this, getIntent().getStringExtra("cid"), getIntent().getStringExtra("price"), 0);
    }

    /**
     * Cancel and select send the same two extras, so the caller can update the count either way.
     */
    private void setCouponAvailableNumAndFinish(int result, CouponInfo info){
        Intent intent = new Intent();
        intent.putExtra(EX_KEY_SELECTED_COUPON, info);
        intent.putExtra(EX_KEY_AVAILABLE_COUPON_NUM, mAvaliableCouponCount);
        setResult(result, intent);
        finish();
    }

    /**
     * The caller decides hasUsedCoupon here, whereas startActivityForHotel derives it from
     * lastSelectedId.
     */
    public static void startActivity(Activity activity, String cid, String lastSelectedId, String price, boolean hasUsedCoupon, int requestCode) {
        Intent intent = new Intent(activity, CouponAvaliableListActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("price", price);
        intent.putExtra("lastSelectedId", lastSelectedId);
        intent.putExtra("hasUsedCoupon", hasUsedCoupon);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForHotel(Activity activity, String lastSelectedId, String hotelConfirmId, int requestCode) {
        Intent intent = new Intent(activity, CouponAvaliableListActivity.class);
        intent.putExtra("lastSelectedId", lastSelectedId);
        // hasUsedCoupon is true only when a coupon is already selected, but the header needs an
        // empty lastSelectedId. The conflict header therefore never shows on this path.
        intent.putExtra("hasUsedCoupon", TextUtil.isNotEmpty(lastSelectedId));
        intent.putExtra("hotelConfirmId", hotelConfirmId);
        activity.startActivityForResult(intent, requestCode);
    }
}
