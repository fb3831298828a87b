/*
 * Binds a MainDealSaleListData item, as view type 23, into a header card holding a banner widget,
 * title, HTML content, location, price, sold count and a row of tag chips. The custom holder moves
 * the banner widget's content view into the card's asvpBanner frame when the holder is created.
 * convert then refreshes the banner with the item's pictures and fills or hides every other field.
 * createHotelTagView is static and rebuilds a FlowLayout of tag TextViews from a list of strings.
 */
package com.torbelio.android.jinnang.adapter.deal.provider;

import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.view.FlowLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealSalesLimitBannerWidget;
import com.torbelio.android.jinnang.bean.main.MainDealSaleListData;
import com.torbelio.android.jinnang.bean.main.MarketHotel;

import java.util.List;

public class MainDealSalesLimitProvider extends BaseItemProvider<MainDealSaleListData,
        MainDealSalesLimitProvider.MainDealSalesLimitHolderRv> {

    @Override
    public void convert(MainDealSalesLimitHolderRv helper, MainDealSaleListData
            mainDealSaleListData, int position) {
        // Nothing is bound unless both the wrapper and its getData() are non-null.
        if (mainDealSaleListData == null || mainDealSaleListData.getData() == null) {
            return;
        }

        if (helper.dealSalesLimitBannerWidget != null) {
            helper.dealSalesLimitBannerWidget.invalidateBanner(mainDealSaleListData.getData()
                    .getPics());
        }

        helper.setText(R.id.tvTitle, mainDealSaleListData.getData().getTitle());
        // Non-empty content is rendered as HTML. Empty content removes the info line from the
        // layout with goneView, while location and sold count use hideView.
        if (TextUtil.isNotEmpty(mainDealSaleListData.getData().getContent())) {
            helper.setText(R.id.tvHotelInfo, Html.fromHtml(mainDealSaleListData.getData()
                    .getContent()));
            ViewUtil.showView(helper.getView(R.id.tvHotelInfo));
        } else {
            ViewUtil.goneView(helper.getView(R.id.tvHotelInfo));
        }

        if (TextUtil.isNotEmpty(mainDealSaleListData.getData().getLocation())) {
            ((TextView) helper.getView(R.id.tvLocation)).setText(mainDealSaleListData.getData()
                    .getLocation());
            ViewUtil.showView(helper.getView(R.id.tvLocation));
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvLocation));
        }

        // Same price rule as the hot-hotel card: an empty, unparseable or non-positive price is
        // shown as the formatted "0".
        if (TextUtil.isNotEmpty(mainDealSaleListData.getData().getPrice()) && NumberUtil
                .parseInt(mainDealSaleListData.getData().getPrice(), -1) > 0) {

            ((TextView) helper.getView(R.id.tvPrice))
                    .setText(MarketHotel.getPriceSSB(mainDealSaleListData.getData().getPrice(),
                            helper.itemView.getContext()));
        } else {
            ((TextView) helper.getView(R.id.tvPrice)).setText(MarketHotel.getPriceSSB("0",
                    helper.itemView.getContext()));
        }

        if (TextUtil.isNotEmpty(mainDealSaleListData.getData().getSold())) {
            ((TextView) helper.getView(R.id.tvSaledCount)).setText(mainDealSaleListData.getData().getSold());
            ViewUtil.showView(helper.getView(R.id.tvSaledCount));
        } else {
            ViewUtil.hideView(helper.getView(R.id.tvSaledCount));
        }

        // An empty tag list hides the group and drops its old chips, so a recycled card does not
        // show another item's tags.
        if (CollectionUtil.isEmpty(mainDealSaleListData.getData().getTag())) {
            ViewUtil.goneView(helper.getView(R.id.tagGroup));
            FlowLayout rvTag = (FlowLayout) helper.getView(R.id.tagGroup);
            rvTag.removeAllViews();
        } else {
            ViewUtil.showView(helper.getView(R.id.tagGroup));
            FlowLayout rvTag = (FlowLayout) helper.getView(R.id.tagGroup);
            createHotelTagView(mainDealSaleListData.getData().getTag(), rvTag);
        }
        // Registers mLimitContainer for the adapter's child-click handling, so taps on it are not
        // handled inside this provider.
        helper.addOnClickListener(R.id.mLimitContainer);
    }

    public static void createHotelTagView(List<String> tagString, FlowLayout mFlowLayout) {
        // Clearing first means that calling this twice with the same list still yields one chip
        // per non-empty tag, not two.
        mFlowLayout.removeAllViews();
        for (int i = 0; i < CollectionUtil.size(tagString); i++) {
            String mTagString = tagString.get(i);
            // Null or empty strings are skipped, so a list like ["new", "", "hot"] produces two
            // chips.
            if (com.ixletro.utils.TextUtil.isNotEmpty(mTagString)) {
                // Each chip is built in code with the application context. It has 10sp text
                // without font padding, is vertically centred, is 18dp tall and as wide as its
                // text, and has 4px compound-drawable padding and DimenCons.DP_4 horizontal
                // padding.
                TextView mTag = new TextView(BaseApplication.getContext());
                mTag.setCompoundDrawablePadding(4);
                mTag.setBackgroundResource(R.drawable.qh_shape_market_tag_gold_corner);
                mTag.setPadding(DimenCons.DP_4, 0, DimenCons.DP_4, 0);
                mTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mTag.setIncludeFontPadding(false);
                mTag.setGravity(Gravity.CENTER_VERTICAL);
                mTag.setTextColor(Color.parseColor("#FF2D241B"));
                mTag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .WRAP_CONTENT, DensityUtil.dip2px(18)));
                mTag.setText(mTagString);
                mFlowLayout.addView(mTag);
            }
        }
    }

    @Override
    public int viewType() {
        return 23;
    }

    @Override
    public int layout() {
        return R.layout.item_main_deal_header_limit;
    }

    public static class MainDealSalesLimitHolderRv extends BaseViewHolder {

        public MainDealSalesLimitBannerWidget dealSalesLimitBannerWidget;

        public MainDealSalesLimitHolderRv(View view, MainDealSalesLimitBannerWidget
                dealSalesLimitBannerWidget) {
            super(view);
            this.dealSalesLimitBannerWidget = dealSalesLimitBannerWidget;
            // A view can have only one parent, and addView throws if the child is still attached
            // elsewhere. The banner's content view is therefore detached from any previous parent
            // before it is placed in the asvpBanner frame.
            if (dealSalesLimitBannerWidget.getContentView().getParent() != null) {
                ((ViewGroup) this.dealSalesLimitBannerWidget.getContentView().getParent()).removeView
                        (this.dealSalesLimitBannerWidget.getContentView());
            }
            ((FrameLayout) this.getView(R.id.asvpBanner)).addView(this.dealSalesLimitBannerWidget.getContentView());
        }
    }
}
