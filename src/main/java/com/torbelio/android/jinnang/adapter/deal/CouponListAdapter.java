/*
 * Binds each CouponInfo into a coupon row that shows its discount text, title, validity period and
 * rule name, plus an optional expandable rule detail, a selected mark and used-or-unused styling.
 * Callers set the last selected id and the coupon type on the adapter, and every bind of the
 * holder reads them. Expand/collapse state is kept per list position in mCollapsedStatus and
 * handed to ExpandableTextView. That state is wiped whenever the data set changes.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.CouponInfo;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.order.view.ExpandableTextView;

public class CouponListAdapter extends ExAdapter<CouponInfo> implements QaDimenConstant {

	/**
	 * Compared with each item's id on every bind; the matching row gets the selected background
	 * and check icon.
	 */
	private String mLastSelectedId = "";
	/**
	 * Only the value 2 is tested below: it greys out every row, whatever the item's own expired
	 * flag says.
	 */
	private int mCouponType;// 优惠券状态：未使用、已使用、已过期

	private Resources mResource = QaApplication.getContext().getResources();
	/**
	 * Keyed by list position, so entries describe positions, not coupons; notifyDataSetChanged
	 * clears it for that reason.
	 */
	private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

	public void setLastSelectedId(String id) {
		this.mLastSelectedId = TextUtil.filterNull(id);
	}

	public void setCouponType(int couponType) {
		mCouponType = couponType;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new CouponViewHolder();
	}

	private class CouponViewHolder extends ExViewHolderBase {

		private View viewLine;
		private TextView tvCouponValue;
		private TextView tvCouponName;
		private TextView tvCouponDuration;
		private TextView tvCouponRule;
		private ExpandableTextView expandableTextView;
		private LinearLayout llCouponDesc;
		private ImageView ivSelected;
		private LinearLayout llCouponItem;
		private ImageView ivCouponType;
		CouponInfo item;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_coupon;
		}

		@Override
		public void initConvertView(View view) {
			viewLine = view.findViewById(R.id.vLine);
			tvCouponValue = (TextView) view.findViewById(R.id.tvCouponValue);
			tvCouponName = (TextView) view.findViewById(R.id.tvCouponName);
			tvCouponDuration = (TextView) view.findViewById(R.id.tvCouponDuration);
			tvCouponRule = (TextView) view.findViewById(R.id.tvCouponRule);
			expandableTextView = (ExpandableTextView) view.findViewById(R.id.expand_text_view);
			llCouponDesc = (LinearLayout) view.findViewById(R.id.llCoupunDesc);
			llCouponItem = (LinearLayout) view.findViewById(R.id.llCouponItem);
			ivSelected = (ImageView) view.findViewById(R.id.ivCouponSelected);
			ivCouponType = (ImageView) view.findViewById(R.id.ivCouponType);

			// Lets a tap anywhere in the description block toggle the expandable text, not just a
			// tap on the text itself.
			llCouponDesc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					expandableTextView.onClick(v);
				}
			});

			// Only the content area reports item clicks, passing the holder's current position to
			// the adapter's item listener.
			view.findViewById(R.id.llCouponContent).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			// Hidden first so a recycled row never keeps the previous item's description; it is
			// shown again below only when rule detail is non-empty.
			ViewUtil.goneView(llCouponDesc);

			item = getItem(mPosition);
			tvCouponValue.setText(item.getDiscount_txt());
			tvCouponName.setText(item.getTitle());

			setTvCouponDuration(tvCouponDuration, item.getAvailable_time());
			tvCouponRule.setText(item.getRule_name());

			if (!TextUtil.isEmpty(item.getRule_detail())) {
				expandableTextView.setText(item.getRule_detail(), mCollapsedStatus, mPosition);
				ViewUtil.showView(llCouponDesc);
				ViewUtil.showView(viewLine);
			} else {
				ViewUtil.goneView(viewLine);
				ViewUtil.goneView(llCouponDesc);
			}

			// A null item id throws NullPointerException here; String.valueOf leaves the stored
			// String unchanged.
			if (item.getId().equals(String.valueOf(mLastSelectedId))) {
				ViewUtil.showView(ivSelected);
				llCouponItem.setBackgroundDrawable(mResource
						.getDrawable(R.drawable.shape_bg_coupon_selected));
			} else {
				ViewUtil.goneView(ivSelected);
				llCouponItem.setBackgroundColor(mResource.getColor(android.R.color.white));
			}

			// A row is greyed with the used header when the adapter type is 2 or the coupon itself
			// is expired; both cases share one drawable.
			if (mCouponType == 2 || item.isIs_expered()) {// 已过期或者已使用
				tvCouponValue.setTextColor(mResource.getColor(R.color.ql_gray_trans_40));
				ivCouponType.setBackgroundDrawable(mResource.getDrawable(R.drawable.ic_coupon_item_used_header));// 已过期和已使用的一样
			} else {
				tvCouponValue.setTextColor(mResource.getColor(R.color.ql_deal_price_red));
				ivCouponType.setBackgroundDrawable(mResource
						.getDrawable(R.drawable.ic_coupon_item_unused_header));
			}

		}

		/**
		 * Only strings with a dot after the first character are trimmed: trailing zeros go, then a
		 * trailing dot. So "12.50" becomes "12.5" and "12.00" becomes "12", while "100" keeps its
		 * zeros.
		 */
		private String filterCouponValue(String strCouponValue) {
			int index = strCouponValue.indexOf(".");
			if (index > 0) {
				return strCouponValue.replaceAll("0+?$", "").replaceAll("[.]$", "");
			}
			return strCouponValue;
		}

		// 文字超出可用宽度时，在“至”后手动换行
		private void setTvCouponDuration(TextView textView, String duration) {
			// Available width is the screen width minus two 10dp margins, a 105dp column and
			// another 10dp. When the measured text is wider and contains 至 after its first
			// character, a line break is put after every 至, so "A至B" shows as "A至" over "B".
			int screenWidth = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(10) * 2
					- DensityUtil.dip2px(105) - DensityUtil.dip2px(10);
			if (textView.getPaint().measureText(duration) > screenWidth && duration.indexOf("至") > 0) {
				duration = duration.replaceAll("至", "至\n");
			}
			textView.setText(duration);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// Cleared before the base refresh so that the rebound rows read fresh per-position state.
		mCollapsedStatus.clear();
		super.notifyDataSetChanged();
	}

}
