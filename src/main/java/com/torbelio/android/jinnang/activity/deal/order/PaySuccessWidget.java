/*
 * Builds and fills the screen shown after an order is paid: a status header, two action buttons,
 * an optional bargain-invitation line, an optional banner ad, a recommended-deal list and a row of
 * category tiles. onCreateView inflates the layout and keeps the views in fields, so it has to run
 * before invalidateContent. invalidateContent then takes one OrderInfoNew and picks texts,
 * visibility and click targets from it. It also hands the recommended products to
 * invalidateDealList and the recommended fields to invalidateCategory.
 */
package com.torbelio.android.jinnang.activity.deal.order;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.SpannableUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.adapter.deal.DealListAdapter;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.HomeAutoChangeLineViewGroup;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.bean.OrderPaySuccessAd;
import com.torbelio.android.order.bean.deal.DealItem;
import com.torbelio.android.order.bean.deal.DesCountryCommonBean;
import com.torbelio.android.order.utils.FrescoUtil;

import java.text.NumberFormat;
import java.util.List;
import java.util.Random;

public class PaySuccessWidget extends ExLayoutWidget {

    private QaTextView             tvOrderDesSuccess, tvOrderDesNeedFillInfo, tvCutPriceInfo;
    private QaTextView             tvActionLeft, tvActionRight;
    private QaBoldTextView         tvOrderPayStatus;
    /**
     * Set once in the constructor; it chooses which button texts, status line, description and
     * click targets invalidateContent applies.
     */
    private boolean                mNeedFillInfo;
    private NoCacheListView        mLvdeal;
    private HomeAutoChangeLineViewGroup vgCategory;
    /**
     * Kept so the click listeners read the order passed to the most recent invalidateContent call.
     */
    private OrderInfoNew           mOrderInfo;
    private FrescoImageView        ivPayAd;
    private RelativeLayout         rlPayAd;

    /**
     * The fill-info flag is stored before any content is bound, so every later invalidateContent
     * call uses the same mode.
     */
    public PaySuccessWidget(Activity activity, boolean needFillInfo) {
        super(activity);
        mNeedFillInfo = needFillInfo;
    }

    @Override
    protected View onCreateView(final Activity activity, Object... params) {
        // Every view field below is looked up once from this inflated root and reused on each
        // invalidateContent call.
        View contentView = ViewUtil.inflateLayout(R.layout.view_pay_success_widget, null);
        tvActionLeft = (QaTextView) contentView.findViewById(R.id.tvOrderDetailActionLeft);
        tvActionRight = (QaTextView) contentView.findViewById(R.id.tvOrderDetailActionRight);
        tvOrderPayStatus = (QaBoldTextView) contentView.findViewById(R.id.tvOrderPayStatus);
        tvOrderDesSuccess = (QaTextView) contentView.findViewById(R.id.tvOrderPayDescription1);
        tvOrderDesNeedFillInfo = (QaTextView) contentView.findViewById(R.id.tvOrderPayDescription2);
        vgCategory = (HomeAutoChangeLineViewGroup) contentView.findViewById(R.id.vgCategory);
        mLvdeal = (NoCacheListView) contentView.findViewById(R.id.lvDeal);
        tvCutPriceInfo = (QaTextView) contentView.findViewById(R.id.tvOrderCutPriceInvitation);
        ivPayAd = (FrescoImageView) contentView.findViewById(R.id.ivPayAd);
        rlPayAd = (RelativeLayout) contentView.findViewById(R.id.rlPayAd);
        QaBoldTextView tvPush2Buy =(QaBoldTextView) contentView.findViewById(R.id.tvPush2Buy); 
        Random rd = new Random();
        // nextDouble() lies in [0, 1), so value lies in [0.8, 0.9), for example 0.8537.
        double value = rd.nextDouble()/10+0.8;
        NumberFormat percent = NumberFormat.getPercentInstance();  
        percent.setMinimumFractionDigits(2);  
        // The percent formatter with two minimum fraction digits turns that value into text such
        // as "85.37%", which is put into the format string.
        tvPush2Buy.setText(getActivity().getString(R.string.fmt_push_buy_text_paysuccess, percent.format(value)));
        return contentView;
    }

    public void invalidateContent(OrderInfoNew orderInfo) {
        mOrderInfo = orderInfo;
        // All four checks must pass: the flag is on, the hack URL is non-empty, the coupon info
        // exists and its max price is non-empty. It is final so the anonymous listeners below can
        // capture it.
        final boolean hasHackPrice = mOrderInfo.isShowHack() && TextUtil.isNotEmpty(mOrderInfo.getHack_url()) && mOrderInfo.getHack_coupon_info() != null
                && TextUtil.isNotEmpty(mOrderInfo.getHack_coupon_info().getReal_price_max());
        
        
        if (mNeedFillInfo) {
            tvActionLeft.setText(R.string.order_pay_success_fill_now);
            // In fill-info mode the right button invites to bargain when a hack price exists;
            // otherwise it offers to fill the information later.
            tvActionRight.setText(hasHackPrice ? R.string.order_cut_price_invitation : R.string.order_pay_success_fill_later);
            tvOrderPayStatus.setText(R.string.order_pay_success_fill_info_remind);
            tvActionRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bargain path opens the hack URL and leaves this activity running. The
                    // fill-later path opens the info-filling web page and finishes this screen.
                    if (hasHackPrice) {
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mOrderInfo.getHack_url());
                    } else {
                        AppendUserDataWebActivity.startActivity(getActivity(), mOrderInfo.getId(), mOrderInfo.getOrder_detail_url(), mOrderInfo.getInfo_fill_url());
                        getActivity().finish();
                    }
                }
            });
            tvActionLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both modes send the left button to the order detail page by order id and
                    // detail URL, then close this screen.
                    OrderDetailActivity.startActivity(getActivity(), mOrderInfo.getId(), mOrderInfo.getOrder_detail_url());
                    getActivity().finish();
                }
            });
            // In fill-info mode the fill-info description replaces the supplier-contact text.
            ViewUtil.goneView(tvOrderDesSuccess);
            ViewUtil.showView(tvOrderDesNeedFillInfo);
        } else {
            tvActionLeft.setText(R.string.to_order_details);
            // In the paid-only mode the right button either invites to bargain or returns to the
            // market page.
            tvActionRight.setText(hasHackPrice ? R.string.order_cut_price_invitation : R.string.continue_shopping);
            tvOrderPayStatus.setText(R.string.order_pay_status_success);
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
                    if (hasHackPrice) {
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mOrderInfo.getHack_url());
                    } else {
                        MainActivity.startActivityForMarket(getActivity());
                        getActivity().finish();
                    }
                }
            });
            ViewUtil.showView(tvOrderDesSuccess);
            ViewUtil.goneView(tvOrderDesNeedFillInfo);
            // Fills the contact message with the common phone and email from the order's user
            // message, in that order, as the format arguments.
            tvOrderDesSuccess.setText(getActivity().getString(R.string.fmt_supplier_will_contact_you2, mOrderInfo.getUser_message().getCommon().getCommon_phone(), mOrderInfo
                    .getUser_message().getCommon().getCommon_email()));
        }

        // The invitation line is shown only with a hack price, and the max refund amount is styled
        // at 12 dp in the price red color.
        if (hasHackPrice) {
            SpannableStringBuilder sp = new SpannableStringBuilder();
            sp.append("下单后分享好友来砍价，最高可返");
            sp.append(SpannableUtil.getSpannableTextByDp(mOrderInfo.getHack_coupon_info().getReal_price_max(), 12, R.color.ql_deal_price_red, true));
            sp.append("元");
            tvCutPriceInfo.setText(sp);
            ViewUtil.showView(tvCutPriceInfo);
        } else {
            ViewUtil.goneView(tvCutPriceInfo);
        }
        // Only the first banner is used, and the ad area is shown only when that banner has both
        // an image URL and a target URL.
        if (mOrderInfo.getAd_pay_banner() != null && CollectionUtil.isNotEmpty(mOrderInfo.getAd_pay_banner())) {
            OrderPaySuccessAd paySuccessAd = mOrderInfo.getAd_pay_banner().get(0);
            if (paySuccessAd != null && TextUtil.isNotEmpty(paySuccessAd.getContent_url()) && TextUtil.isNotEmpty(paySuccessAd.getTarget_url())) {
                // The target URL is copied into a final local so the lambda opens this banner's
                // link, not a later one.
                final String url = paySuccessAd.getTarget_url();
                ivPayAd.setImageURI(paySuccessAd.getContent_url());
                ivPayAd.setOnClickListener(v -> ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), url));
                ViewUtil.showView(rlPayAd);
                // The height follows the width at a ratio of 2.8 after removing 14 dp on each
                // side. For example, a 1080 px width with 42 px per side gives (1080 - 84) / 2.8 =
                // 355.7, cast to 355.
                rlPayAd.getLayoutParams().height = (int) ((DeviceUtil.getScreenWidth(QaApplication.getContext())-DensityUtil.dip2px(14)-DensityUtil.dip2px(14))/2.8);
            } else {
                ViewUtil.goneView(rlPayAd);
            }
        } else {
            ViewUtil.goneView(rlPayAd);
        }
        
        // The deal list and the category tiles are rebuilt from the same order on every call.
        invalidateDealList(mOrderInfo.getRecommend_products());
        invalidateCategory(mOrderInfo.getRecommend_fields());
    }


    /**
     * A fresh adapter is built each call; its click listener reads items back from that same
     * adapter by position.
     */
    private void invalidateDealList(List<DealItem> list) {
        final DealListAdapter adapter = new DealListAdapter();
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                DealItem dealItem = adapter.getItem(position);
                // A position with no item is ignored rather than opening a detail page.
                if (dealItem != null) {

                    DealDetailActivity.startActivityForDealFilter(getActivity(), dealItem.getId(), dealItem.getUrl());
                }
            }
        });
        adapter.setData(list);
        mLvdeal.setAdapter(adapter);
        // The list is made non-focusable so it does not take focus inside the surrounding page.
        mLvdeal.setFocusable(false);
    }

    private void invalidateCategory(List<DesCountryCommonBean> list) {
        // Old tiles are cleared first so repeated calls do not add duplicates.
        vgCategory.removeAllViews();
        // An empty list hides the whole category row and adds nothing.
        if (CollectionUtil.isEmpty(list)) {
            ViewUtil.goneView(vgCategory);
            return;
        }
        int len = CollectionUtil.size(list);
        for (int i = 0; i < len; i++) {
            final DesCountryCommonBean bean = list.get(i);
            // Each bean gets its own inflated tile showing its cover image and name.
            View item = ViewUtil.inflateLayout(R.layout.item_cityfun_category, null);
            SimpleDraweeView ivCategoryIcon = (SimpleDraweeView) item.findViewById(R.id.category_icon);
            QaTextView tvCategoryName = (QaTextView) item.findViewById(R.id.category_name);
            ivCategoryIcon.setImageURI(FrescoUtil.getUriFromyNetImg(bean.getCover()));
            tvCategoryName.setText(bean.getName());
            // The listener captures this iteration's bean, so each tile opens the deal list at its
            // own URL.
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DealListActivity.startActivityByWebUrl(getActivity(), bean.getUrl());
                }
            });
            vgCategory.addView(item);
        }
    }

    private String getSearchType(String strUrl) {
        String code = "";
        if (TextUtil.isNotEmpty(strUrl)) {
            String[] arrayUrl = strUrl.split("_");
            if (arrayUrl != null && arrayUrl.length > 6) {
                code = arrayUrl[5];
            }
        }
        return code;
    }
}
