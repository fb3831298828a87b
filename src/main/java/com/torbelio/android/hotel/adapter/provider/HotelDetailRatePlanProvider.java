/*
 * Binds one bookable rate plan row on the hotel detail page. convert fills three icon-and-text
 * lists through addItemView, builds the price through getPriceSSB with a night count from
 * hotelDays, then switches the tax line, book button and online-pay label between a gray sold-out
 * look and the normal red look. When the hosting adapter implements IRatePlanTotalPrice, its stay
 * length replaces the date scan, and if it asks for totals the total price replaces the per-night
 * price. A coupon text or an activity image, with a shared divider, and an optional HTML price
 * note finish the row.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.ImageUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.detail.IRatePlanTotalPrice;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.List;

public class HotelDetailRatePlanProvider extends BaseItemProvider<HotelDetailRatePlan, BaseViewHolder> {
	/**
	 * Evaluated once at class initialization: the screen width left after 210dp, divided by 12dp
	 * per character, is how many characters fit on one line; e.g. if dip2px gives 630 px and 36 px
	 * on a 1080 px screen, (1080 - 630) / 36 = 12.
	 */
	private static final int infoListLineMaxCount = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(210)) / DensityUtil.dip2px(12);

	@Override
	public int viewType() {
		return 17;
	}

	@Override
	public int layout() {
		return R.layout.item_hotel_detail_rate_plan;
	}

	@Override
	public void convert(BaseViewHolder helper, HotelDetailRatePlan item, int position) {
		addItemView((LinearLayout) helper.getView(R.id.llInfoList), item.getInfo_list());
		addItemView((LinearLayout) helper.getView(R.id.llPolicyList), item.getPolicy_list());
		addItemView((LinearLayout) helper.getView(R.id.llRecommendList), item.getRecommend_list());

		String price = item.getPrice();
		boolean isTotalPrice = false;
		// needShowTotalPrice is only asked when the adapter implements IRatePlanTotalPrice;
		// otherwise the per-night price is shown.
		if (helper.getAdapter() instanceof IRatePlanTotalPrice && ((IRatePlanTotalPrice) helper.getAdapter()).needShowTotalPrice()) {
			price = item.getTotal_price();
			isTotalPrice = true;
		}
		helper.setText(R.id.tvPrice, getPriceSSB(price, hotelDays(helper), isTotalPrice, item.is_isNoRoom()));

		TextView tvTax = helper.getView(R.id.tvTax);
		if (item.is_isNoRoom()) {
			tvTax.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qh_ic_gray_check_mark, 0, 0, 0);
			int grayColor = helper.itemView.getContext().getResources().getColor(R.color.qh_color_cccccc);
			tvTax.setTextColor(grayColor);
			helper.setBackgroundRes(R.id.tvBookBtn, R.drawable.shape_gray_top_round);
			helper.setText(R.id.tvBookBtn, R.string.room_full);
			helper.setBackgroundRes(R.id.tvOnlinePay, R.drawable.shape_rectangle_radius_stroke_gray_bottom_corner);
			helper.setTextColor(R.id.tvOnlinePay, grayColor);
		} else {
			tvTax.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qh_ic_blue_check_mark, 0, 0, 0);
			tvTax.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.gray_050505_trans60));
			helper.setBackgroundRes(R.id.tvBookBtn, R.drawable.shape_red_gradient_top_round);
			helper.setText(R.id.tvBookBtn, R.string.qh_book);
			helper.setBackgroundRes(R.id.tvOnlinePay, R.drawable.shape_rectangle_radius_stroke_red_bottom_corner);
			helper.setTextColor(R.id.tvOnlinePay, helper.itemView.getContext().getResources().getColor(R.color.red_ff3e6a));
		}

		helper.addOnClickListener(R.id.llBookBtn);
		helper.addOnClickListener(R.id.llPrice);

		// Coupon and activity image share one slot: when both exist the activity image wins and
		// the coupon text is hidden again, and the divider flDiv shows if either exists.
		boolean hasCoupon = item.getCoupon() != null && TextUtil.isNotEmpty(item.getCoupon().getCoupon_id());
		boolean hasActivity = TextUtil.isNotEmpty(item.getFirstActivityImageUrl());
		helper.setGone(R.id.tvCoupon, hasCoupon);
		helper.setGone(R.id.fivPic, hasActivity);
		helper.setGone(R.id.flDiv, hasActivity || hasCoupon);
		if (hasActivity) {
			helper.setGone(R.id.tvCoupon, false);
			ImageUtil.frescoWrapWidth((FrescoImage) helper.getView(R.id.fivPic), item.getFirstActivityImageUrl(), DensityUtil.dip2px(14));
		} else if (hasCoupon) {
			helper.setText(R.id.tvCoupon, item.getCoupon().getText());
		}
		if (item.getPrice_desc() != null && TextUtil.isNotEmpty(item.getPrice_desc().getText())) {
			helper.setGone(R.id.tvPriceDesc, true);
			helper.setGone(R.id.view, true);
			helper.setText(R.id.tvPriceDesc, Html.fromHtml(item.getPrice_desc().getText()));
		} else {
			helper.setGone(R.id.tvPriceDesc, false);
			helper.setGone(R.id.view, false);
		}
	}

	private void addItemView(LinearLayout layout, List<HotelDetailRatePlan.InfoEntity> list) {
		// The holder's layout may still hold rows from a previous binding, so it is emptied before
		// rebuilding.
		layout.removeAllViews();
		if (CollectionUtil.isNotEmpty(list)) {
			LinearLayout.LayoutParams lpcr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lpcr.topMargin = DimenCons.DP_5;
			int strWidth = 0;
			for (HotelDetailRatePlan.InfoEntity entity : list) {
				strWidth += entity.getText().length();
				View view = LayoutInflater.inflate(layout.getContext(), R.layout.qh_item_hotel_rate_plan_info);
				FrescoImage imageView = view.findViewById(R.id.fivIcon);
				TextView textView = view.findViewById(R.id.tvInfo);
				imageView.setImageURI(entity.getIcon());
				textView.setText(entity.getText());
				textView.setTypeface(entity.isBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
				textView.setTextColor(TextUtil.isNotEmpty(entity.getColor()) ? Color.parseColor(entity.getColor()) : layout.getContext().getResources().getColor(R.color.black_trans80));
				layout.addView(view, lpcr);
			}
			// Only the info list changes orientation: its summed text length is compared with
			// infoListLineMaxCount, so with a limit of 12, entries of 5 and 8 characters total 13
			// and stack vertically.
			if (layout.getId() == R.id.llInfoList) {
				layout.setOrientation(strWidth > infoListLineMaxCount ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
			}
		}
		// An empty list leaves the layout with no children and GONE.
		layout.setVisibility(CollectionUtil.isNotEmpty(list) ? View.VISIBLE : View.GONE);
	}

	/**
	 * 获取入住天数
	 */
	private int hotelDays(BaseViewHolder helper) {
		// Prefers the stay length the adapter reports through IRatePlanTotalPrice; otherwise uses
		// the day difference of the first HotelDetailSelectDateEntity in the adapter's data, and
		// falls back to 1 when there is none.
		if (helper.getAdapter() instanceof IRatePlanTotalPrice) {
			return ((IRatePlanTotalPrice) helper.getAdapter()).getStayDays();
		}
		List list = helper.getAdapter().getData();
		if (CollectionUtil.isNotEmpty(list)) {
			for (Object item : list) {
				if (item instanceof HotelDetailSelectDateEntity) {
					HotelDetailSelectDateEntity dateEntity = (HotelDetailSelectDateEntity) item;
					return HotelJumpUtils.getDayDiff(dateEntity.getI_startDateInMillis(), dateEntity.getI_endDateInMillis());
				}
			}
		}
		return 1;
	}

	/**
	 * The night prefix appears only for stays longer than one night: a total price reads like "3晚共
	 * ¥" followed by the price, a per-night one gets the "每晚 " prefix; a sold-out plan turns
	 * prefix, currency sign and price gray.
	 */
	public SpannableStringBuilder getPriceSSB(String priceText, int days, boolean isTotalPrice, boolean isFull) {
		SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
		if (days > 1) {
			String noteText;
			if (isTotalPrice) {
				noteText = days + "晚共 ";
			} else {
				noteText = "每晚 ";
			}
			builder.append(noteText)
					.setFontSize(10, true)
					.setForegroundColor(BaseApplication.getContext().getResources().getColor(isFull ? R.color.qh_color_cccccc : R.color.gray_050505_trans40));
		}
		int color = BaseApplication.getContext().getResources().getColor(isFull ? R.color.qh_color_cccccc : R.color.red_ff3e6a);
		return builder.append("¥")
				.setFontSize(14, true)
				.setBold()
				.setForegroundColor(color)
				.append(priceText)
				.setFontSize(20, true)
				.setTypeface(Typeface.DEFAULT_BOLD)
				.setForegroundColor(color)
				.create();

	}

}
