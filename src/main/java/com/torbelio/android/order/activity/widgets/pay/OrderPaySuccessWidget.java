/*
 * Builds and fills the screen shown after an order is paid. onCreateView inflates the layout,
 * caches its views and sets a promotional line with a random percentage. invalidateContent must
 * then be called with the order. It picks button labels and click targets by whether the user
 * still has to fill in information and whether a price-cut offer is present. It then shows or
 * hides the cut-price line and the ad banner, and fills the recommended deal list and the category
 * tags. Most click handlers go through the pay result callback from OrderService, and several
 * finish the host activity after navigating.
 */
package com.torbelio.android.order.activity.widgets.pay;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.AppendUserDataWebActivity;
import com.torbelio.android.order.activity.OrderDetailActivity;
import com.torbelio.android.order.activity.OrderTypeFilterActivity;
import com.torbelio.android.order.adapter.list.DealListAdapter;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.OrderPaySuccessAd;
import com.torbelio.android.order.bean.deal.DealItem;
import com.torbelio.android.order.bean.deal.DesCountryCommonBean;
import com.torbelio.android.order.utils.FrescoUtil;
import com.torbelio.android.order.utils.OrderModuleRaUtil;
import com.torbelio.android.order.utils.SpannableUtil;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.android.order.view.NoCacheListView;
import com.torbelio.android.order.view.OrderAutoChangeLineViewGroup;
import com.torbelio.order.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Random;

public class OrderPaySuccessWidget extends ExLayoutWidget {

	private TextView		 tvActionLeft;
	private TextView		 tvActionRight;
	private TextView		 tvOrderPayStatus;
	private TextView		 tvOrderDesSuccess;
	private TextView		 tvOrderDesNeedFillInfo;
	private NoCacheListView	 mLvdeal;
	private TextView		 tvCutPriceInfo;
	private FrescoImage		 mIvPayAd;
	private RelativeLayout	 mRlPayAd;
	/**
	 * Fixed at construction; invalidateContent uses it to choose between the fill-information set
	 * of buttons and texts and the plain success set.
	 */
	private boolean          mNeedFillInfo;
	/**
	 * Set by invalidateContent and read by the click handlers only when they fire, so they use the
	 * order from the latest call.
	 */
	private OrderInfoNew     mOrderInfo;
	private OrderAutoChangeLineViewGroup mVgCategory;

	public OrderPaySuccessWidget(Activity activity, boolean needFillInfo) {
		super(activity);
		mNeedFillInfo = needFillInfo;
    }
	
    @Override
	protected View onCreateView(Activity activity, Object... params) {
		View wholeView = LayoutInflater.inflate(getActivity(), R.layout.qyorder_view_pay_success_widget);
		tvActionLeft = (TextView) wholeView.findViewById(R.id.tvOrderDetailActionLeft);
		tvActionRight = (TextView) wholeView.findViewById(R.id.tvOrderDetailActionRight);
		tvOrderPayStatus = (TextView) wholeView.findViewById(R.id.tvOrderPayStatus);
		tvOrderDesSuccess = (TextView) wholeView.findViewById(R.id.tvOrderPayDescription1);
		tvOrderDesNeedFillInfo = (TextView) wholeView.findViewById(R.id.tvOrderPayDescription2);
		mVgCategory = wholeView.findViewById(R.id.vgCategory);
        mLvdeal = wholeView.findViewById(R.id.lvDeal);
        tvCutPriceInfo = wholeView.findViewById(R.id.tvOrderCutPriceInvitation);
        mIvPayAd = wholeView.findViewById(R.id.ivPayAd);
        mRlPayAd = wholeView.findViewById(R.id.rlPayAd);

        TextView pushBuy = wholeView.findViewById(R.id.tvPush2Buy);
        // random displayed rate between 80% and 90%
        double rate = 0.8 + (new Random().nextDouble() / 10);
        // The rate lies in [0.8, 0.9). The percent format multiplies by 100 and, with at least two
        // fraction digits, a draw of 0.537 gives 0.8537, shown as 85.37%.
        NumberFormat rateFormat = NumberFormat.getPercentInstance();
        rateFormat.setMinimumFractionDigits(2);
        pushBuy.setText(getActivity().getString(R.string.qyorder_fmt_push_buy_text_paysuccess, rateFormat.format(rate)));
		return wholeView;
	}
	
	public void invalidateContent(OrderInfoNew orderInfo) {
		mOrderInfo = orderInfo;
		// The cut-price offer counts only when the order allows it, has a cut-price URL, and has
		// coupon info with a non-empty maximum price. The listeners below capture this boolean as
		// it was at bind time, while they read the URLs from mOrderInfo at click time.
		boolean hasCutPrice = mOrderInfo.isShowHack() && TextUtil.isNotEmpty(mOrderInfo.getHack_url()) && mOrderInfo.getHack_coupon_info()!=null && TextUtil.isNotEmpty(mOrderInfo.getHack_coupon_info().getReal_price_max());
		// While information is still needed, the left button opens order details and the right one
		// opens either the cut-price page or the information-fill page. Every path here except the
		// cut-price one finishes the activity.
		if(mNeedFillInfo) {
			tvActionLeft.setText(R.string.qyorder_pay_success_fill_now);
			tvActionRight.setText(hasCutPrice ? R.string.qyorder_cut_price_invitation : R.string.qyorder_pay_success_fill_later);
			tvOrderPayStatus.setText(R.string.qyorder_pay_success_fill_info_remind);
			tvActionRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasCutPrice) {
                        OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(getActivity(), mOrderInfo.getHack_url());
                    } else {
                        AppendUserDataWebActivity.startActivity(getActivity(), mOrderInfo.getId(), mOrderInfo.getOrder_detail_url(), mOrderInfo.getInfo_fill_url());
                        getActivity().finish();
                    }
                }
            });
			tvActionLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailActivity.startActivity(getActivity(), mOrderInfo.getId(), mOrderInfo.getOrder_detail_url());
                    getActivity().finish();
                }
            });

			ViewUtil.goneView(tvOrderDesSuccess);
			ViewUtil.showView(tvOrderDesNeedFillInfo);
		} else {
			// Otherwise the left button opens order details and the right one opens the cut-price
			// page or a fixed in-app discount route. Again, only the non-cut-price targets finish
			// the activity.
			tvActionLeft.setText(R.string.qyorder_to_order_details);
			tvActionRight.setText(hasCutPrice ? R.string.qyorder_cut_price_invitation : R.string.qyorder_continue_shopping);
			tvOrderPayStatus.setText(R.string.qyorder_pay_status_success);
			tvActionLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderDetailActivity.startActivity(getActivity(), mOrderInfo.getId(), mOrderInfo.getOrder_detail_url());
                    getActivity().finish();
                }
            });
			tvActionRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(hasCutPrice) {
						OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(getActivity(), mOrderInfo.getHack_url());
					} else {
						OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(getActivity(), "qyer://main/type/discount");
						getActivity().finish();
					}
				}

			});
			ViewUtil.showView(tvOrderDesSuccess);			
			ViewUtil.goneView(tvOrderDesNeedFillInfo);
			// The success text is filled with the contact phone and email from the order's user
			// message.
			tvOrderDesSuccess.setText(getActivity().getString(R.string.qyorder_fmt_supplier_will_contact_you2, mOrderInfo.getUser_message().getCommon().getCommon_phone(), mOrderInfo.getUser_message().getCommon().getCommon_email()));
		}

        if (hasCutPrice) {
            // The line is made of a fixed prefix, then the maximum return price styled at size 12
            // in the deal price red colour, then a fixed suffix.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("下单后分享好友来砍价，最高可返");
            builder.append(SpannableUtil.getSpannableTextByDp(mOrderInfo.getHack_coupon_info().getReal_price_max(), 12, R.color.ql_deal_price_red, true));
            builder.append("元");
            tvCutPriceInfo.setText(builder);
            ViewUtil.showView(tvCutPriceInfo);
        } else {
            ViewUtil.goneView(tvCutPriceInfo);
        }

		OrderPaySuccessAd ad;
        // Only the first banner is used, and only when it is non-null with both an image URL and a
        // target URL. Short-circuiting means get(0) runs only after the list is known to be
        // non-empty.
        if (CollectionUtil.isNotEmpty(orderInfo.getAd_pay_banner()) && (ad = orderInfo.getAd_pay_banner().get(0)) != null && TextUtil.isNotEmpty(ad.getContent_url())
                && TextUtil.isNotEmpty(ad.getTarget_url())) {
            final String url = ad.getTarget_url();
            mIvPayAd.setImageURI(ad.getContent_url());
            mIvPayAd.setOnClickListener(v -> OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(getActivity(), url));
            ViewUtil.showView(mRlPayAd);
            // The banner height keeps a 2.8:1 width-to-height ratio over the screen width minus
            // two 14dp margins. On a 1080px screen where dip2px(14) gives 42, (1080 - 84) / 2.8 ≈
            // 355.7, which is truncated to 355px.
            mRlPayAd.getLayoutParams().height = (int) ((DeviceUtil.getScreenWidth(getActivity().getApplicationContext()) - DensityUtil.dip2px(14) - DensityUtil.dip2px(14)) / 2.8);
        } else {
            ViewUtil.goneView(mRlPayAd);
        }
		// Both recommendation views are rebuilt from the order on every call.
		invalidateDealList(mOrderInfo.getRecommend_products());
		invalidateCategory(mOrderInfo.getRecommend_fields());
	}

	/**
	 * Each call creates a fresh adapter over the given items. Tapping a non-null item first
	 * records its URL as the referrer through OrderModuleRaUtil, then opens
	 * OrderTypeFilterActivity with the item's id.
	 */
	private void invalidateDealList(List<DealItem> dealItems) {
		final DealListAdapter adapter = new DealListAdapter();
		adapter.setOnItemClickListener(new OnItemClickListener<DealItem>() {
			@Override
			public void onItemClick(int position, View v, DealItem dealItem) {
				if (dealItem != null) {
					OrderModuleRaUtil.getInstance().setRa_n_referer(dealItem.getUrl());
					OrderTypeFilterActivity.startActivity(getActivity(), dealItem.getId());
				}
			}
		});
		adapter.setData(dealItems);
		mLvdeal.setAdapter(adapter);
		mLvdeal.setFocusable(false);
	}
	
	
	
	private void invalidateCategory(List<DesCountryCommonBean> dataList) {
		// Old tags are removed first, so repeated calls don't stack them.
		mVgCategory.removeAllViews();
		// An empty list hides the group. Otherwise one tag is inflated per entry with its cover
		// image and name, and tapping it opens that entry's URL through the pay result callback.
		if (CollectionUtil.isEmpty(dataList)) {
			ViewUtil.goneView(mVgCategory);
		} else {
			final int size = CollectionUtil.size(dataList);
			for (int i = 0; i < size; ++i) {
				final DesCountryCommonBean bean = dataList.get(i);
				View tagView = LayoutInflater.inflate(getActivity(), R.layout.qyorder_item_cityfun_category, null);
				SimpleDraweeView ivCategoryIcon = (SimpleDraweeView) tagView.findViewById(R.id.category_icon);
				TextView tvCategoryName = (TextView) tagView.findViewById(R.id.category_name);
				
				ivCategoryIcon.setImageURI(FrescoUtil.getUriFromyNetImg(bean.getCover()));
				tvCategoryName.setText(bean.getName());
				tagView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(getActivity(), bean.getUrl());
					}
				});
				mVgCategory.addView(tagView);
			}
		}
		
	}
	
	/**
	 * Splits the tag on underscores and returns the sixth piece only when there are more than six
	 * pieces; otherwise it returns an empty string. For "a_b_c_d_e_f_g" the seven pieces give "f",
	 * while "a_b_c_d_e_f" gives "".
	 */
	private String getSearchType(String eventTag){
		String searchType = "";
		if (TextUtil.isNotEmpty(eventTag)) {
			String[]texts = eventTag.split("_");
			if (texts != null && texts.length>6) {
				searchType = texts[5];
			}
		}
		return searchType;
		
	}
}
