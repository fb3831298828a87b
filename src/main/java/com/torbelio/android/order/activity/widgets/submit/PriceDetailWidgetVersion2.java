/*
 * Shows an order's price breakdown in a panel that slides up from the bottom and back down.
 * onCreateView inflates the layout, binds the fields and loads both animations, and
 * invalidatePriceDetails rebuilds the purchase, tie-in insurance and price row lists plus the
 * total from an OrderPriceInfo. show and dismiss animate the inner mLlDiv container and share the
 * isRunningAnim and isShowing flags with their animation listeners, so a new transition is refused
 * while one is playing. onDestroy nulls the bound fields, so no other method may be called after
 * it.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.OrderPrice;
import com.torbelio.android.order.bean.OrderPriceInfo;
import com.torbelio.android.order.bean.OrderTieInsurancePrice;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.torbelio.order.R2;

public class PriceDetailWidgetVersion2 extends ExLayoutWidget {

	@BindView(R2.id.llBuyInfo)
	LinearLayout	mLlBuyInfo;
	@BindView(R2.id.llBuyTieInfo)
	LinearLayout	mLlBuyTieInfo;
	@BindView(R2.id.llPriceInfo)
	LinearLayout	mLlPriceInfo;
	@BindView(R2.id.tvPriceNeedToPay)
	TextView		mTvPriceNeedToPay;
	@BindView(R2.id.tvTotal)
	TextView		mTvTotal;
	@BindView(R2.id.tvInsuranceInfo)
	TextView		mTvInsuranceInfo;
	@BindView(R2.id.llDiv)
	LinearLayout	mLlDiv;

	/**
	 * Loaded once in onCreateView and reused by every show and dismiss; each call replaces the
	 * listener before starting the animation.
	 */
	private Animation	showAnimation;
	private Animation	dismissAnimation;

	/**
	 * Set in onAnimationStart and cleared in onAnimationEnd; show and dismiss return early while
	 * it is true, so transitions do not overlap.
	 */
	private boolean isRunningAnim = false;
	/**
	 * Turns true only when the slide-in finishes and false only when the slide-out finishes, so it
	 * still reads false while the panel is sliding in.
	 */
	private boolean isShowing     = false;

	public PriceDetailWidgetVersion2(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... objects) {
		View rootView = LayoutInflater.inflate(activity, R.layout.qyorder_view_order_price_details);
		ButterKnife.bind(this, rootView);

		showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.qyorder_zslide_in_up);
		dismissAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.qyorder_zslide_out_down);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// ButterKnife.bind builds a fresh binding for the content view, and unbind immediately
		// nulls every bound field and the close icon's listener.
		ButterKnife.bind(this, getContentView()).unbind();
	}


	/**
	 * Rebuilds every dynamic row from scratch, so a second call replaces rows instead of appending
	 * them; a null argument leaves the current rows as they are. getTotal() must not be null,
	 * because its text and price are written unconditionally at the end.
	 */
	public void invalidatePriceDetails(OrderPriceInfo priceinfo) {
		if (priceinfo == null) return;
		mLlBuyInfo.removeAllViews();
		mLlBuyTieInfo.removeAllViews();
		mLlPriceInfo.removeAllViews();

		// Every section starts hidden and is shown again only if its list has entries, so a
		// section filled last time but empty now disappears.
		ViewUtil.goneView(mLlBuyInfo);
		ViewUtil.goneView(mLlBuyTieInfo);
		ViewUtil.goneView(mTvInsuranceInfo);
		ViewUtil.goneView(mLlPriceInfo);

		// Purchase rows are an optional product title, one row per item with title and price both
		// at size 13 in 50% black, and then one divider.
		if (!CollectionUtil.isEmpty(priceinfo.getBuy())) {
			if (TextUtil.isNotEmpty(priceinfo.get_productTitle())) {
				mLlBuyInfo.addView(getBuyItemTitleView(priceinfo.get_productTitle()));
			}
			for (int i = 0; i < CollectionUtil.size(priceinfo.getBuy()); i++) {
				mLlBuyInfo.addView(getPriceItemView(priceinfo.getBuy().get(i), 13, getActivity().getResources().getColor(R.color.black_trans50), false, 13, getActivity()
					.getResources().getColor(R.color.black_trans50)));
			}
			mLlBuyInfo.addView(getSplitView());
			ViewUtil.showView(mLlBuyInfo);
		}

		// Each insurance group gets its own optional title, its item rows and a trailing divider,
		// and the insurance label appears only when at least one group exists. For example, two
		// groups of two items give up to two titles, four rows and two dividers.
		if (CollectionUtil.isNotEmpty(priceinfo.getBuy_tie())) {
			for (OrderTieInsurancePrice insurancePrice: priceinfo.getBuy_tie()) {
				if(TextUtil.isNotEmpty(insurancePrice.getTitle())){
					mLlBuyTieInfo.addView(getBuyItemTitleView(insurancePrice.getTitle()));
				}
				for (OrderPrice orderPrice : insurancePrice.getItems()) {
					mLlBuyTieInfo.addView(getPriceItemView(orderPrice, 13, getActivity().getResources().getColor(R.color.black_trans50), false, 13, getActivity()
							.getResources().getColor(R.color.black_trans50)));
				}
				mLlBuyTieInfo.addView(getSplitView());
			}
			ViewUtil.showView(mLlBuyTieInfo);
			ViewUtil.showView(mTvInsuranceInfo);
		}

		// Price rows use size 14 with 80% black titles; the first row's amount is 90% black and
		// every later amount is red, so with three entries only the second and third amounts are
		// red.
		if (!CollectionUtil.isEmpty(priceinfo.getPrice())) {
			for (int i = 0; i < CollectionUtil.size(priceinfo.getPrice()); i++) {
				if (i == 0) {
					mLlPriceInfo.addView(getPriceItemView(priceinfo.getPrice().get(i), 14, getActivity().getResources().getColor(R.color.black_trans80), false, 14, getActivity
						().getResources().getColor(R.color.black_trans90)));
				} else {
					mLlPriceInfo.addView(getPriceItemView(priceinfo.getPrice().get(i), 14, getActivity().getResources().getColor(R.color.black_trans80), false, 14, getActivity
						().getResources().getColor(R.color.red_ff3e6a)));
				}
			}
			ViewUtil.showView(mLlPriceInfo);
		}

		mTvTotal.setText(priceinfo.getTotal().getTxt());
		mTvPriceNeedToPay.setText(priceinfo.getTotal().getPrice());
	}

	/**
	 * A full-width divider, dip2px of 0.5 high, tinted 10% black and placed with a top margin of
	 * dip2px of 10 below the row before it.
	 */
	private View getSplitView() {
		View splitView = new View(getActivity());
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 0.5f));
		llp.setMargins(0, DensityUtil.dip2px(getActivity(), 10), 0, 0);
		splitView.setLayoutParams(llp);
		splitView.setBackgroundColor(getActivity().getResources().getColor(R.color.black_trans10));
		return splitView;
	}

	/**
	 * Inflates one title and price row and styles it from the arguments; TextView.setTextSize
	 * takes the sizes as scaled pixels. Every call in this file passes false for isBold. Top and
	 * bottom margins of dip2px of 3 space the rows apart.
	 */
	private View getPriceItemView(OrderPrice orderPrice, int titleTextSize, int titleTextColor, boolean isBold, int priceTextSize, int priceTextColor) {
		View itemView = LayoutInflater.inflate(getActivity(), R.layout.qyorder_item_order_price);
		TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
		TextView tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);

		tvTitle.setTextSize(titleTextSize);
		tvTitle.setTextColor(titleTextColor);
		tvTitle.setTypeface(isBold? Typeface.DEFAULT_BOLD: Typeface.DEFAULT);

		tvPrice.setTextSize(priceTextSize);
		tvPrice.setTextColor(priceTextColor);

		tvTitle.setText(orderPrice.getTxt());
		tvPrice.setText(orderPrice.getPrice());

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 3), 0, DensityUtil.dip2px(getActivity(), 3));
		itemView.setLayoutParams(layoutParams);

		return itemView;
	}

	/**
	 * Group heading row; no layout params are set here, unlike price rows.
	 */
	private View getBuyItemTitleView(String title){
		View itemView = LayoutInflater.inflate(getActivity(), R.layout.qyorder_order_price_product_title);
		TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		return itemView;
	}

	@OnClick(R2.id.ivClose)
	void closeWidget() {
		dismiss();
	}

	public void dismiss() {
		if (getActivity().isFinishing()) return;
		if (ViewUtil.isInvisible(getContentView())) return;
		if (isRunningAnim) return;

		// The content view is hidden only in onAnimationEnd, so the slide-out is drawn before the
		// panel disappears; the finishing check there skips the change if the activity began
		// finishing during the animation.
		dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isRunningAnim = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isShowing = false;
				isRunningAnim = false;
				if (getActivity().isFinishing()) return;
				ViewUtil.goneView(getContentView());
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		mLlDiv.startAnimation(dismissAnimation);
	}

	/**
	 * Refuses to start when the activity is finishing, the content view is already visible or a
	 * transition is running.
	 */
	public void show() {
		if (getActivity().isFinishing()) return;
		if (ViewUtil.isVisible(getContentView())) return;
		if (isRunningAnim) return;

		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isRunningAnim = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isRunningAnim = false;
				isShowing = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		// The content view is made visible before the animation starts so the slide-in is actually
		// drawn.
		ViewUtil.showView(getContentView());
		mLlDiv.startAnimation(showAnimation);
	}

	public boolean isShowing() {
		return isShowing;
	}
}
