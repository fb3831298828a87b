/*
 * Binds one hotel search result to a shared row layout: cover, names, score and star text, area,
 * activity banner, tag chips, an optional package card, price and supplier channels. convert fills
 * the plain fields and hands price and channel work to the nested view holder. There, refreshPrice
 * chooses between real-time supplier prices and the item's own price, and refreshMoreView expands
 * or collapses the per-supplier rows. The FROM_TYPE given at construction decides whether the
 * bottom channel area is enabled. Most views are set in both branches because row views are reused
 * across items.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.text.style.ImageSpan;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.ImageUtil;
import com.rentalor.util.NumberUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.SearchListParamsHelper;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.hotel.utils.ViewUtil;
import com.torbelio.android.hotel.view.FlowLayout;

import java.util.List;

public class SearchHotelProvider extends BaseItemProvider<HotelSubItem, SearchHotelProvider.SearchHotelViewHolder> {

	private Activity mActivity;
	/**
	 * Only HOTEL_LIST and HOTEL_DETAIL enable the bottom channel area and supplier rows in
	 * convert; every other value disables and clears them.
	 */
	private FROM_TYPE fromType;
	private static String hotKey = "!_tag#qyer@STAR";
	public SearchHotelProvider(Activity activity, FROM_TYPE fromType){
		mActivity = activity;
		this.fromType = fromType;
	}

	private SearchListParamsHelper paramsHelper;
	/**
	 * View type reported to the adapter. The three-argument constructor lets a caller register
	 * this same layout under a different type; the two-argument one keeps this default.
	 */
	private int itemType = 13;
	public SearchHotelProvider(Activity activity, FROM_TYPE fromType, int itemType){
		mActivity = activity;
		this.fromType = fromType;
		this.itemType = itemType;
	}


	@Override
	public int viewType() {
		return itemType;
	}

	@Override
	public int layout() {
		return R.layout.qh_item_hotel_common;
	}

	@Override
	public void convert(SearchHotelViewHolder helper, HotelSubItem item, int position) {
		// A null item returns at once, so the row keeps whatever content it was last bound with.
		if (item == null) {
			return;
		}
		//region 封面 start
		FrescoImage image = helper.getView(R.id.fivPhoto);
		image.setImageURI(item.getPic());
		//endregion

		//region 标题名称
		TextView itemTitle = helper.getView(R.id.tvTitle);
		itemTitle.setText(item.getName());
		((TextView) helper.getView(R.id.tvEnname)).setText(item.getEn_name());
		//endregion

		// region 列表 评分+星级
		((TextView) helper.getView(R.id.tvScore)).setTypeface(Typeface.DEFAULT_BOLD);
		// The grade is parsed with a 0 fallback, so an empty or unparsable grade counts as no
		// score. For example, "4.6" shows the score, its text and the star area, while "0" shows
		// an empty score with the placeholder text.
		if(NumberUtil.parseFloat(item.getGrade(), 0L) > 0){
			((TextView) helper.getView(R.id.tvScore)).setText(item.getGrade());
			((TextView) helper.getView(R.id.tvScoreText)).setText(item.getGrade_text());
			helper.setVisible(R.id.ffStar, true);
			helper.setVisible(R.id.tvSplit, true);
		}else{
			((TextView) helper.getView(R.id.tvScore)).setText("");
			((TextView) helper.getView(R.id.tvScoreText)).setText("暂无评分");
			helper.getView(R.id.ffStar).setVisibility(View.GONE);
			helper.getView(R.id.tvSplit).setVisibility(View.VISIBLE);
		}
		// This block runs after the score block and sets the final visibility of tvSplit,
		// overriding the value set above: it is visible only when a star description exists.
		if(TextUtil.isNotEmpty(item.getStarDes())){
			helper.getView(R.id.tvSplit).setVisibility(View.VISIBLE);
			((TextView) helper.getView(R.id.tvStarText)).setText(item.getStarDes());
		} else {
			helper.getView(R.id.tvSplit).setVisibility(View.GONE);
			((TextView) helper.getView(R.id.tvStarText)).setText("");
		}
		//endregion

		// region 区域
		if(item.getPosition_desc() != null && TextUtil.isNotEmpty(item.getPosition_desc().getDesc())){
			((TextView)helper.getView(R.id.tvArea)).setText(item.getPosition_desc().getDesc());
			ViewUtil.showView(helper.getView(R.id.tvArea));
		}else{
			ViewUtil.goneView(helper.getView(R.id.tvArea));
		}
		//endregion

		//region hotel row activity
		if(TextUtil.isNotEmpty(item.getActivity())){
			ViewUtil.showView(helper.getView(R.id.ivHotelActivity));
			// The banner URL is loaded through ImageUtil with a 106 dp size argument converted to
			// pixels.
			ImageUtil.frescoWrapHeight((SimpleDraweeView) helper.getView(R.id.ivHotelActivity), item.getActivity(), DensityUtil.dip2px(106));
		} else {
			ViewUtil.goneView(helper.getView(R.id.ivHotelActivity));
		}
		//endregion

		//region 酒店标签
		if(CollectionUtil.isEmpty(item.getTag_info())){
			ViewUtil.goneView(helper.getView(R.id.tagGroup));
			((FlowLayout)helper.getView(R.id.tagGroup)).removeAllViews();
		} else {
			ViewUtil.showView(helper.getView(R.id.tagGroup));
			FlowLayout tagLayout = (FlowLayout) helper.getView(R.id.tagGroup);
			// isList is true here, so selection tags are kept and styled rather than skipped.
			createHotelTagView(item.getTag_info(), tagLayout, true);
		}
		//endregion

		//region 酒店套餐
		if(item.isHp()){
			// setGone receives the isHp result, and the card content is filled only for package
			// hotels.
			helper.setGone(R.id.cardHotelPackage, true);
			createHotelPackage(helper, item);
		}else {
			helper.setGone(R.id.cardHotelPackage, false);
		}
		//endregion

		//region 价格start
		helper.refreshPrice(item);
		//endregion
		//region 渠道start
		helper.addOnClickListener(R.id.rlBottom);//渠道 点击
		// refreshMoreView then sets rlBottom's enabled state again from whether real-time prices
		// have loaded, so the true set here holds only once prices are in.
		if(fromType == FROM_TYPE.HOTEL_LIST || fromType == FROM_TYPE.HOTEL_DETAIL){
			helper.getView(R.id.rlBottom).setEnabled(true);
			helper.refreshMoreView(item);
		}else{
			// The arrow drawable and supplier rows are cleared as well, because a reused row may
			// still carry them.
			helper.getView(R.id.rlBottom).setEnabled(false);
			((TextView) helper.getView(R.id.tvFromChannel)).setCompoundDrawables(null, null, null, null);
			((LinearLayout) helper.getView(R.id.moreHotel)).removeAllViews();
			ViewUtil.goneView(helper.getView(R.id.moreHotel));
		}
		//endregion

		helper.setText(R.id.recentDescTv, item.getRecent_desc());
	}

	private void createHotelPackage(SearchHotelViewHolder helper, HotelSubItem item) {
		// Without a package or lid, the method returns before the title, price, tags and card
		// click are set, so those views keep their earlier content.
		if(item.getHotelPackage() == null || TextUtil.isEmpty(item.getHotelPackage().getLid())) {
			return;
		}
		TextView tvHotelPackageTitle = helper.getView(R.id.tvHotelPackageTitle);
		helper.addOnClickListener(R.id.cardHotelPackage);
		// When self_support is "1", the title is prefixed with an icon image span and two spaces.
		if(TextUtils.equals(item.getHotelPackage().getSelf_support(), "1")){
			tvHotelPackageTitle.setText(new SpannableStringUtils.Builder()
					.setResourceId(R.drawable.qh_ic_hotel_package_self_support, ImageSpan.ALIGN_BOTTOM).append("  ").append(item.getHotelPackage().getTitle()).create());
		}else {
			tvHotelPackageTitle.setText(item.getHotelPackage().getTitle());
		}
		// The text is "¥", the min price and "起"; the 10 size and black_trans40 color calls come
		// after the "起" suffix in the builder chain.
		helper.setText(R.id.tvHotelPackagePrice,
				new SpannableStringUtils.Builder()
						.append("¥").append(item.getHotelPackage().getMin_price()).append("起").setFontSize(10, true).setForegroundColor(helper.itemView.getContext().getResources().getColor(R.color.black_trans40))
						.create()
		);
		FlowLayout tagLayout = (FlowLayout) helper.getView(R.id.tvHotelPackageTagGroup);
		// The tag group is cleared first so chips do not pile up across rebinds; blank tag strings
		// are skipped below.
		tagLayout.removeAllViews();
		if(item.getHotelPackage() != null && CollectionUtil.isNotEmpty(item.getHotelPackage().getTag())){

			for(int i = 0; i < item.getHotelPackage().getTag().size(); i++) {
				if(TextUtil.isNotEmpty(item.getHotelPackage().getTag().get(i))){
					// Each tag becomes a 10 sp TextView with a leading icon; its 10 dp right
					// padding spaces it from the next chip.
					TextView tv = new TextView(helper.itemView.getContext());
					tv.setCompoundDrawablePadding(DimenCons.DP_4);
					tv.setPadding(0, 0, DimenCons.DP_10, 0);
					tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qh_ic_hotel_package_tag, 0, 0, 0);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
					tv.setTextColor(helper.itemView.getResources().getColor(R.color.black_trans40));
					tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setText(item.getHotelPackage().getTag().get(i));
					tagLayout.addView(tv);
				}
			}

		}
	}

	/**
	 * Holds the activity used for routing clicks, an optional params helper used for click
	 * analytics, and the down-arrow drawable shown on the channel label when rows are collapsed.
	 */
	public static class SearchHotelViewHolder extends BaseViewHolder {

		private Activity activity;
		public SearchListParamsHelper paramsHelper;
		public Drawable loadMoreDrawable;

		/**
		 * All three constructors call initDrawable. Only this one sets paramsHelper, so
		 * supplier-row analytics are sent only for holders built through it.
		 */
		public SearchHotelViewHolder(View view, Activity activity, SearchListParamsHelper paramsHelper) {
			super(view);
			this.activity = activity;
			this.paramsHelper = paramsHelper;
			initDrawable();
		}

		private void initDrawable(){
			loadMoreDrawable = itemView.getResources().getDrawable(R.drawable.ic_arrow_down_gray);
			// Bounds are required because setCompoundDrawables uses the drawable's own bounds;
			// without them the arrow would draw at zero size.
			loadMoreDrawable.setBounds(0, 0, loadMoreDrawable.getMinimumWidth(), loadMoreDrawable.getMinimumHeight());
		}

		/**
		 * The activity stays null here, and that null is what goRouter4Common receives when a
		 * supplier row is clicked.
		 */
		public SearchHotelViewHolder(View view) {
			super(view);
			initDrawable();
		}

		public SearchHotelViewHolder(View view, Activity activity) {
			super(view);
			this.activity = activity;
			initDrawable();
		}

		public View getView(final HotelSubItem data, final Supplier supplier,final int position){
			// Builds one supplier row. An activity image takes priority over a coupon, and only
			// the first activity image is used. With neither, both views are hidden.
			View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.qh_item_hotel_list_more, null);
			FrescoImage hotelIcon = view.findViewById(R.id.hotelIcon);
			FrescoImage ivActivity = view.findViewById(R.id.ivActivity);
			final TextView hotelName = view.findViewById(R.id.hotelName);
			final TextView price = view.findViewById(R.id.price);
			final TextView tvCoupon = view.findViewById(R.id.tvCoupon);
			hotelIcon.setImageURI(supplier.getSupplierIconRes());
			hotelName.setText(supplier.getSupplierName());
			if(supplier.hasActivity()){
				tvCoupon.setVisibility(View.GONE);
				ivActivity.setVisibility(View.VISIBLE);
				ImageUtil.frescoWrapWidth(ivActivity, supplier.getActivity().get(0), DensityUtil.dip2px(14));
			}else {
				if(supplier.hasCoupon()){
					tvCoupon.setVisibility(View.VISIBLE);
					ivActivity.setVisibility(View.GONE);
					tvCoupon.setText(supplier.getCoupon().getText());
				} else {
					tvCoupon.setVisibility(View.GONE);
					ivActivity.setVisibility(View.GONE);
				}
			}
			price.setTypeface(Typeface.DEFAULT_BOLD);
			price.setText(supplier.getPrice());
			// A click first logs city name and id from the request params, the keyword, the row
			// position, the hotel and the supplier price, but only when paramsHelper is set.
			// Routing to the supplier URL happens either way.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(paramsHelper != null && supplier != null) {
						QyHotelConfig.getHotelGio().onEvent(SearchHotelViewHolder.this.itemView.getContext(), "hotelSearchResultClick_event",
								new GioJson()
										.putCity(SearchHotelViewHolder.this.paramsHelper.getRequestParams().get("city_name"), SearchHotelViewHolder.this.paramsHelper.getRequestParams().get("city_id"))
										.putSearch(SearchHotelViewHolder.this.paramsHelper.getKeyword(), position)
										.putHotel(data.getName(), data.getId())
										.putHotelChannel(supplier.getSupplier(), supplier.getPriceDouble())
										.build()
						);
					}
					QyHotelConfig.getQyerRouter().goRouter4Common(activity, supplier.getUrl());
				}
			});
			return view;
		}

		/**
		 * 刷新价格,渠道
		 */
		public void refreshPrice(HotelSubItem mSubItem){
			// Real-time data uses the first entry of getDynamicSuppliersWithoutFull as the shown
			// price. If that list is empty or its first price is not above 0, the row shows sold
			// out.
			if(mSubItem.hasLoadedRealTimePrice()){
				if(CollectionUtil.isNotEmpty(mSubItem.getDynamicSuppliersWithoutFull()) && mSubItem.getDynamicSuppliersWithoutFull().get(0)._getPriceBigDicmal().doubleValue() > 0){
					ViewUtil.showView(getView(R.id.tvPrice));
					ViewUtil.hideView(getView(R.id.tvSellOut));
					((TextView)getView(R.id.tvPrice)).setText(HotelSubItem.getPriceSSB(String.valueOf(mSubItem.getDynamicSuppliersWithoutFull().get(0).getPrice()), itemView.getContext()));
					if(TextUtil.isNotEmpty(mSubItem.getDynamicPriceSpread()) || mSubItem.getDynamicSuppliersWithoutFull().get(0).hasCoupon() || mSubItem.getDynamicSuppliersWithoutFull().get(0).hasActivity()){
						// The old-price slot has a priority order: activity image, then coupon
						// badge, then struck-through spread price. The activity branch hides
						// tvOldPrice again right after this show.
						ViewUtil.showView(getView(R.id.tvOldPrice));
						TextView tvOldPrice = getView(R.id.tvOldPrice);
						FrescoImage ivActivity = getView(R.id.ivActivity);
						if(mSubItem.getDynamicSuppliersWithoutFull().get(0).hasActivity()){
							ViewUtil.hideView(getView(R.id.tvOldPrice));
							ViewUtil.showView(getView(R.id.ivActivity));
							ImageUtil.frescoWrapWidth(
									(SimpleDraweeView) getView(R.id.ivActivity),
									mSubItem.getDynamicSuppliersWithoutFull().get(0).getActivity().get(0),
									DensityUtil.dip2px(14));
						} else if (mSubItem.getDynamicSuppliersWithoutFull().get(0).hasCoupon()) {
							ViewUtil.showView(getView(R.id.tvOldPrice));
							ViewUtil.hideView(getView(R.id.ivActivity));
							tvOldPrice.setText(mSubItem.getDynamicSuppliersWithoutFull().get(0).getCoupon().getText());
							// Setting the flags to anti-alias only clears any strike-through that
							// the spread branch may have left on this reused view.
							tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
							tvOldPrice.setBackgroundResource(R.drawable.bg_hotel_use_coupon_red);
							tvOldPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
							tvOldPrice.setTextColor(itemView.getResources().getColor(R.color.red_ff3e6a));
							final int paddingLR = DensityUtil.dip2px(4f);
							final int paddingTB = DensityUtil.dip2px(1f);
							tvOldPrice.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
						} else if (TextUtil.isNotEmpty(mSubItem.getDynamicPriceSpread())){
							ViewUtil.showView(getView(R.id.tvOldPrice));
							ViewUtil.hideView(getView(R.id.ivActivity));
							// The spread shows the last supplier's price. With prices 320, 350 and
							// 410, tvPrice shows 320 and this shows "¥ 410" struck through.
							tvOldPrice.setText(String.format("¥ %s", mSubItem.getDynamicSuppliersWithoutFull().get(mSubItem.getDynamicSuppliersWithoutFull().size()-1).getPrice()));
							tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
							// Background and padding are reset because the coupon branch may have
							// applied its badge style to this view.
							tvOldPrice.setBackground(null);
							tvOldPrice.setPadding(0,0,0,0);
							tvOldPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
							tvOldPrice.setTextColor(itemView.getResources().getColor(R.color.black_trans40));
						}
					}else{
						ViewUtil.hideView(getView(R.id.tvOldPrice));
						ViewUtil.hideView(getView(R.id.ivActivity));

					}

					// The label is the first supplier's name followed by "含税价".
					ViewUtil.showView(getView(R.id.tvFromChannel));
					((TextView)getView(R.id.tvFromChannel)).setText(String.format("%s含税价", mSubItem.getDynamicSuppliersWithoutFull().get(0).getSupplierName()));
				}else {
					ViewUtil.hideView(getView(R.id.tvPrice));
					ViewUtil.hideView(getView(R.id.tvOldPrice));
					ViewUtil.hideView(getView(R.id.ivActivity));
					ViewUtil.goneView(getView(R.id.tvFromChannel));
					ViewUtil.showView(getView(R.id.tvSellOut));
				}
			}else {
				// Before real-time prices load, the item's own price is used. The string "0" means
				// sold out; any other value, null included, shows the price through getPriceSSB.
				ViewUtil.hideView(getView(R.id.tvOldPrice));
				ViewUtil.hideView(getView(R.id.ivActivity));
				ViewUtil.goneView(getView(R.id.tvFromChannel));

				ViewUtil.hideView(getView(R.id.tvSellOut));
				ViewUtil.hideView(getView(R.id.tvPrice));
				if(TextUtils.equals(mSubItem.getPrice(), "0")){
					ViewUtil.showView(getView(R.id.tvSellOut));
				}else {
					ViewUtil.showView(getView(R.id.tvPrice));
					((TextView)getView(R.id.tvPrice)).setText(mSubItem.getPriceSSB(itemView.getContext()));
				}
			}
		}

		/**
		 * 刷新  查看更多 UI
		 * @param hotel
		 */
		public void refreshMoreView(HotelSubItem hotel){
			// Once loaded, the price is refreshed again and the bottom area is enabled; until then
			// it is disabled with the loading indicator shown.
			if(hotel.hasLoadedRealTimePrice()){
				refreshPrice(hotel);
				getView(R.id.rlBottom).setEnabled(true);
				ViewUtil.goneView(getView(R.id.seeMoreLoading));
			}else{
				getView(R.id.rlBottom).setEnabled(false);
				ViewUtil.showView(getView(R.id.seeMoreLoading));
				ViewUtil.goneView(getView(R.id.tvFromChannel));
			}

			final TextView tvFromChannel = (TextView) getView(R.id.tvFromChannel);
			if(CollectionUtil.isNotEmpty(hotel.getDynamicSuppliersWithoutFull())){
				//只有一家渠道的时候，不需要显示查看更多选项
				if(hotel.hasLoadedRealTimePrice() && CollectionUtil.size(hotel.getDynamicSuppliersWithoutFull()) < 2){

					tvFromChannel.setCompoundDrawables(null, null, null, null);
					((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
					ViewUtil.goneView(getView(R.id.moreHotel));
				}else{
					// When expanded, the rows are rebuilt from scratch for each supplier, passing
					// the current adapter position for analytics. When collapsed, the arrow is
					// placed at the right of the label.
					if(hotel.isSeeMore()){
						tvFromChannel.setCompoundDrawables(null, null, null, null);
						ViewUtil.showView(getView(R.id.moreHotel));
						((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
						for(Supplier supplier : hotel.getDynamicSuppliersWithoutFull()){
							((LinearLayout) getView(R.id.moreHotel)).addView(getView(hotel, supplier, getAdapterPosition()));
						}
					}else{
						tvFromChannel.setCompoundDrawables(null, null, loadMoreDrawable, null);
						((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
						ViewUtil.goneView(getView(R.id.moreHotel));
					}
				}
			}else{
				tvFromChannel.setCompoundDrawables(null, null, null, null);
				((LinearLayout) getView(R.id.moreHotel)).removeAllViews();
				ViewUtil.goneView(getView(R.id.moreHotel));
			}
		}

	}


	/**
	 * Clears the group, then adds an 18 dp chip for each tag with a non-empty name. With isList
	 * false, selection tags are skipped. Selection tags get their own background, a cup icon and a
	 * different text color. Chips are created from the application context rather than the group's
	 * context.
	 */
	public static void createHotelTagView(List<HotelSubItem.TagBean> tagList, final FlowLayout hotelTagView, boolean isList) {
		hotelTagView.removeAllViews();
		for(int i = 0; i < CollectionUtil.size(tagList); i++) {
			HotelSubItem.TagBean tagBean = tagList.get(i);
			if(!isList && tagBean.isSelection()){
				continue;
			}

			if(TextUtil.isNotEmpty(tagBean.getName())){
				TextView tv = new TextView(BaseApplication.getContext());
				tv.setCompoundDrawablePadding(4);
				tv.setPadding(DimenCons.DP_4, 0, DimenCons.DP_4, 0);
				tv.setBackgroundResource(tagBean.isSelection() ? R.drawable.qh_ic_hotel_selection_bg_list : R.drawable.qh_shape_hotel_tag_blue_corner);
				tv.setCompoundDrawablesWithIntrinsicBounds(tagBean.isSelection() ? R.drawable.qh_ic_selectio_cup : 0, 0, 0, 0);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				tv.setIncludeFontPadding(false);
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setTextColor(Color.parseColor(tagBean.isSelection() ? "#FF9C692C" : "#FF626EFD"));
				tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(18)));
				tv.setText(tagBean.getName());
				hotelTagView.addView(tv);
			}
		}
	}

}
