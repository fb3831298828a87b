/*
 * Shows the product summary on the order page: title, type text, optional start date and buy-count
 * rows, and, when price data is given, buy and price lists with a total. invalidateProductInfo is
 * the entry point and hides the whole view for a null product. When price info is present,
 * invalidatePriceDetails rebuilds both lists from scratch on each call, using getPriceItemView for
 * rows and getSplitView for the divider that closes each list.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.OrderPrice;
import com.torbelio.android.order.bean.OrderPriceInfo;
import com.torbelio.android.order.bean.ProductBasicInfo;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;
import com.torbelio.order.R2;

/**
 * 商品基础信息
 */

public class OrderBasicInfoWidget extends ExLayoutWidget {

    @BindView(R2.id.tvProductTitle)
    TextView     mTvProductTitle;
    @BindView(R2.id.tvTypeTxt)
    TextView     mTvTypeTxt;
    @BindView(R2.id.tvStartDateTxt)
    TextView     mTvStartDateTxt;
    @BindView(R2.id.tvBuyCountTxt)
    TextView     mTvBuyCountTxt;
    @BindView(R2.id.rlBuyCount)
    RelativeLayout mRlBuyCount;
    @BindView(R2.id.rlStartDate)
    RelativeLayout mRlStartDate;
    @BindView(R2.id.llDiv)
    LinearLayout mLlDiv;
    @BindView(R2.id.llBuyInfo)
    LinearLayout mLlBuyInfo;
    @BindView(R2.id.llPriceInfo)
    LinearLayout mLlPriceInfo;
    @BindView(R2.id.tvTotal)
    TextView     mTvTotal;
    @BindView(R2.id.tvPriceNeedToPay)
    TextView     mTvPriceNeedToPay;

    public OrderBasicInfoWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // Inflated through the ixletro LayoutInflater helper, not the Android class, and bound to
        // this widget's fields.
        View view = LayoutInflater.inflate(activity, R.layout.qyorder_view_product_des_title);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Binds afresh to the content view only to unbind it, which sets every bound field to
        // null; the widget must not touch its views afterwards.
        ButterKnife.bind(this, getContentView()).unbind();
    }

    public void invalidateProductInfo(ProductBasicInfo productBasicInfo) {
        invalidateProductInfo(productBasicInfo, null);
    }

    /**
     * Each optional row is shown only when its text is non-empty, e.g. an empty start date hides
     * mRlStartDate.
     */
    public void invalidateProductInfo(ProductBasicInfo productBasicInfo, OrderPriceInfo priceInfo) {
        if (productBasicInfo == null) {
            ViewUtil.goneView(getContentView());
            return;
        }
        ViewUtil.showView(getContentView());

        mTvProductTitle.setText(productBasicInfo.getTitle());
        mTvTypeTxt.setText(productBasicInfo.getP_txt());

        if (TextUtil.isEmpty(productBasicInfo.getStart_date())) {
            ViewUtil.goneView(mRlStartDate);
        }
        else {
            ViewUtil.showView(mRlStartDate);
            mTvStartDateTxt.setText(productBasicInfo.getStart_date());
        }
        if (TextUtil.isEmpty(productBasicInfo.getBuy_info())) {
            ViewUtil.goneView(mRlBuyCount);
        }
        else {
            ViewUtil.showView(mRlBuyCount);
            mTvBuyCountTxt.setText(productBasicInfo.getBuy_info());
        }

        if (priceInfo == null) {
            ViewUtil.goneView(mLlDiv);
        }
        else {
            ViewUtil.showView(mLlDiv);
            // With price info, the buy-count row is hidden even if buy_info was set just above.
            ViewUtil.goneView(mRlBuyCount);
            invalidatePriceDetails(priceInfo);
        }
    }

    /**
     * Both lists are emptied and hidden first, so repeated calls do not stack rows. Each list is
     * shown only when it has entries, and a divider follows its last row.
     */
    private void invalidatePriceDetails(OrderPriceInfo priceInfo) {
        mLlBuyInfo.removeAllViews();
        mLlPriceInfo.removeAllViews();

        ViewUtil.goneView(mLlBuyInfo);
        ViewUtil.goneView(mLlPriceInfo);
        if (!CollectionUtil.isEmpty(priceInfo.getBuy())) {
            for (int i = 0; i < CollectionUtil.size(priceInfo.getBuy()); i++) {
                mLlBuyInfo.addView(getPriceItemView(priceInfo.getBuy().get(i), 14, getActivity().getResources().getColor(R.color.black_trans60),
                        14, getActivity().getResources().getColor(R.color.black_trans80)));
            }
            mLlBuyInfo.addView(getSplitView());
            ViewUtil.showView(mLlBuyInfo);
        }

        if (!CollectionUtil.isEmpty(priceInfo.getPrice())) {
            for (int i = 0; i < CollectionUtil.size(priceInfo.getPrice()); i++) {
                mLlPriceInfo.addView(getPriceItemView(priceInfo.getPrice().get(i), 14, getActivity().getResources().getColor(R.color.black_trans60),
                        14, getActivity().getResources().getColor(R.color.black_trans80)));
            }
            mLlPriceInfo.addView(getSplitView());
            ViewUtil.showView(mLlPriceInfo);
        }

        // The total's text and amount come from getTotal().
        mTvTotal.setText(priceInfo.getTotal().getTxt());
        mTvPriceNeedToPay.setText(priceInfo.getTotal().getPrice());
    }

    /**
     * A 1dp full-width line with a 14dp top margin, drawn with the qyorder_bg_xu_line_qian
     * drawable.
     */
    private View getSplitView() {
        View view = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //
                DensityUtil.dip2px(getActivity(), 1));
        layoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 14), 0, 0);
        view.setLayoutParams(layoutParams);
        view.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.qyorder_bg_xu_line_qian));
        return view;
    }

    /**
     * Inflates one title/price row. Every caller passes size 14 with black_trans60 for the title
     * and black_trans80 for the price; setTextSize(float) reads the size as sp.
     */
    private View getPriceItemView(OrderPrice orderPrice, int titleSize, int titleColor, int priceSize, int priceColor) {
        View view = LayoutInflater.inflate(getActivity(), R.layout.qyorder_item_order_price);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);

        tvTitle.setTextSize(titleSize);
        tvTitle.setTextColor(titleColor);
        tvPrice.setTextSize(priceSize);
        tvPrice.setTextColor(priceColor);

        tvTitle.setText(orderPrice.getTxt());
        tvPrice.setText(orderPrice.getPrice());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 3dp above and below each row.
        layoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 3), 0, DensityUtil.dip2px(getActivity(), 3));
        view.setLayoutParams(layoutParams);

        return view;
    }

}
