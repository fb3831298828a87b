/*
 * Shows the coupons that can be used for one order, identified by the cid and price extras, one
 * page of ten at a time, and returns the user's choice to the caller. Every exit path goes through
 * setCouponAvailableNumAndFinish, so the result always carries the total available count from the
 * last loaded page. Tapping the coupon that is already selected asks for confirmation and then
 * returns no coupon, which clears the choice. Adding a coupon opens CouponAddActivity, and a
 * successful return reloads the list.
 */
package com.torbelio.android.jinnang.activity.deal.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.DealAllEmptyWidget;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.adapter.deal.CouponListAdapter;
import com.torbelio.android.jinnang.bean.deal.CouponInfo;
import com.torbelio.android.jinnang.bean.deal.CouponResult;
import com.torbelio.android.jinnang.bean.deal.EmptyBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaTitleDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

public class CouponAvaliableListActivity extends QaHttpFrameXlvActivity<CouponResult> implements QaDimenConstant, OnItemViewClickListener,
		ExBaseWidget.OnWidgetViewClickListener {

	/**
	 * Result keys: the chosen CouponInfo, which may be null, and the available-coupon count.
	 */
	public static final String EX_KEY_SELECTED_COUPON = "ex_key_selected_coupon";
	public static final String EX_KEY_AVAILABLE_COUPON_NUM = "ex_key_available_coupon_count";

	private DealAllEmptyWidget mEmtyWidget;
	private QaTitleDialog dialog;
	/**
	 * Keeps the header pre-draw listener from setting the padding again after the first real
	 * measurement.
	 */
	private boolean isMeasured = false;
	private int mAvaliableCouponCount = 0;

	/**
	 * The extra names here must match the ones read in initContentView, getXListViewHttpParams and
	 * onItemViewClick.
	 */
	public static void startActivity(Activity activity, String cid, String lastSelectedId, String price, boolean hasUsedCoupon, int requestCode) {
		Intent intent = new Intent(activity, CouponAvaliableListActivity.class);
		intent.putExtra("cid", cid);
		intent.putExtra("price", price);
		intent.putExtra("lastSelectedId", lastSelectedId);
		intent.putExtra("hasUsedCoupon", hasUsedCoupon);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentListView();
		executeFrameRefresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any returned intent flagged hasSuccess triggers a reload, whatever the request code, so
		// a newly added coupon appears in the list.
		if (data != null && data.getBooleanExtra("hasSuccess", false)) {
			executeFrameRefresh();
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextView(R.string.coupon_available_coupons);
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setCouponAvailableNumAndFinish(RESULT_CANCELED, null);
			}
		});
		TextView titleRightView = addTitleRightTextView(R.string.coupon_using_desc_right_title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebBrowserActivity.startActivityByFixedTitle(CouponAvaliableListActivity.this, "http://m.travel-guide.example/u/promocode/Q&A?source=app2", getString(R.string.coupon_using_desc));
			}
		});
		titleRightView.setTextSize(15);

	}

	@Override
	public void onBackPressed() {
		// The result is set before the default back handling runs, so the caller still receives
		// the count on back.
		setCouponAvailableNumAndFinish(RESULT_CANCELED, null);
		super.onBackPressed();
	}

	@Override
	protected void initContentView() {

		mEmtyWidget = new DealAllEmptyWidget(this);
		getFrameView().addView(mEmtyWidget.getContentView());
		EmptyBean emptyBean = new EmptyBean();
		emptyBean.setEmptyIcon(R.drawable.ic_coupon_item_empty);
		emptyBean.setTextTip1(getString(R.string.coupon_no_available_coupons));
		mEmtyWidget.invalidate(emptyBean);
		mEmtyWidget.setOnWidgetViewClickListener(this);

		View footer = ViewUtil.inflateLayout(R.layout.act_deal_coupon_avaliable);
		getFrameView().addView(footer);
		// The add button lives in the footer layout added just above, so it can only be found
		// after that addView call; it behaves like the empty view's button.
		findViewById(R.id.tvAddCoupon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onWidgetViewClick(v);
			}
		});
		getListView().setPadding(0, 0, 0, DP_1_PX * 71);
		getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(10));

		final QaTextView tvAmount;
		final View header;
		// The conflict notice appears only when an app discount is already in use and no coupon
		// was selected yet.
		if (getIntent().getBooleanExtra("hasUsedCoupon", false) && TextUtil.isEmpty(getIntent().getStringExtra("lastSelectedId"))) {
			header = ViewUtil.inflateLayout(R.layout.view_deal_coupon_app_conflict);
			tvAmount = (QaTextView) header.findViewById(R.id.tvAmount);
			tvAmount.setText("使用优惠券后，App立减/优惠码将自动取消");
			// Returning here also skips the adapter and paging setup below.
			if (isFinishing()) {
				return;
			}
			getFrameView().addView(header);

			// Push the list and empty view below the header once it has been laid out
			ViewTreeObserver vto = header.getViewTreeObserver();
			// Heights are zero until layout has run, so the top padding for the list and the empty
			// view is taken from the first pre-draw pass where the header is visible and has
			// height. Returning true lets each frame draw, and the flag turns later passes into
			// no-ops.
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					if (!isFinishing()) {
						if (!isMeasured && ViewUtil.isVisibale(header) && header.getHeight() > 0) {
							isMeasured = true;
							getListView().setPadding(0, tvAmount.getHeight(), 0, DP_1_PX * 71);
							mEmtyWidget.getContentView().findViewById(R.id.rlDiv).setPadding(0, tvAmount.getHeight(), 0, 0);
						}
					}
					return true;
				}
			});
		}
		final CouponListAdapter adapter = new CouponListAdapter();
		adapter.setOnItemViewClickListener(this);
		adapter.setLastSelectedId(getIntent().getStringExtra("lastSelectedId"));
		adapter.setCouponType(3);

		setAdapter(adapter);
		// Ten items per page, with page numbers starting at 1.
		setPageLimit(10);
		setPageStartIndex(1);
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int pageStartIndex, int pageLimit) {
		// Requests the "available" coupon list for this order's cid and price at the given page.
		return new HttpFrameParams(
				DealHtpUtil.getCouponList("available", getIntent().getStringExtra("cid"), getIntent().getStringExtra("price"),
						pageStartIndex, pageLimit), CouponResult.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected List<?> getListOnInvalidateContent(CouponResult result) {
		if (result != null) {
			// Keeps the server's total count for the result intent; a null result leaves the
			// previous count and yields no items.
			mAvaliableCouponCount = result.getCount();
		}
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
	public void onItemViewClick(int position, View clickView) {
		final CouponInfo coupon = (CouponInfo) getExAdapter().getItem(position);
		if (coupon.getId().equals(getIntent().getStringExtra("lastSelectedId"))) {
			// The confirm dialog is built once and reused on later taps; confirming finishes with
			// RESULT_OK and a null coupon, meaning the current coupon is no longer used.
			if (dialog == null) {

				dialog = QaDialogUtil.getConfirmDialog(CouponAvaliableListActivity.this, R.string.coupon_confirm_unuse, new QaBaseDialog.OnViewClickListener() {
					@Override
					public void onViewClick(QaBaseDialog dialog, View v) {
						dialog.dismiss();
						setCouponAvailableNumAndFinish(RESULT_OK, null);
					}
				});
			}
			dialog.show();
		} else {
			setCouponAvailableNumAndFinish(RESULT_OK, coupon);
		}
	}

	@Override
	public void onWidgetViewClick(View v) {
		// Request code 0; the reply comes back through onActivityResult, which reloads on success.
		CouponAddActivity.startActivityForResultFromAvailable(this, getIntent().getStringExtra("cid"), getIntent().getStringExtra("price"),
				0);
	}

	private void setCouponAvailableNumAndFinish(int resultCode, CouponInfo coupon) {
		Intent intent = new Intent();
		intent.putExtra(EX_KEY_SELECTED_COUPON, coupon);
		intent.putExtra(EX_KEY_AVAILABLE_COUPON_NUM, mAvaliableCouponCount);
		setResult(resultCode, intent);
		finish();
	}
}
