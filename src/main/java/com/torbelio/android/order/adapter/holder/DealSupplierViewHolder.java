/*
 * Binds a deal's supplier entry: name, a 50dp square image, an optional business-licence icon and
 * an optional shop-entry arrow. The constructor sets one click listener on the whole row, which
 * forwards to DealHolderClickActions.onSupplierEntryClick. invalidateItemView rebinds the per-item
 * parts each time the holder is reused. The licence click is sent through OrderService's
 * pay-result callback with the stored Activity, so the page opens from that Activity.
 */
package com.torbelio.android.order.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.utils.FrescoUtil;
import com.torbelio.order.R;

public class DealSupplierViewHolder extends ExLvViewHolder<DealDetail.SupplierBean> {

    /**
     * Compared against SupplierBean.getType(). Any other type hides the shop and auth labels.
     */
    private final String                     TYPE_AUTH_SHOP = "2";
    private       SimpleDraweeView           mIvSupplierImg;
    private       TextView                   mTvSupplierName;
    private       ImageView                  mIvDealShopEntry;
    private       ImageView                  ivSupplierType;
    private       Context                    mContext;
    private       Activity                   mActivity;
    private       TextView                   mTvShop;
    private       TextView                   mTvAuth;

    public DealSupplierViewHolder(View view, final Activity activity, final DealHolderClickActions supplierClickActions) {
        super(view);
        mIvSupplierImg = (SimpleDraweeView) view.findViewById(R.id.ivSupplierImg);
        mIvDealShopEntry = (ImageView) view.findViewById(R.id.ivDealShopEntry);
        mTvSupplierName = (TextView) view.findViewById(R.id.tvSupplierName);
        mTvShop = (TextView) view.findViewById(R.id.tvShop);
        mTvAuth= (TextView) view.findViewById(R.id.tvAuth);
        ivSupplierType = (ImageView) view.findViewById(R.id.ivSupplierLicence);
        // This one listener covers the whole row, shop-entry arrow included, since the arrow has
        // no listener of its own. A null action set makes taps do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (supplierClickActions != null) {
                    supplierClickActions.onSupplierEntryClick();
                }
            }
        });
        mActivity = activity;
        // The application context is kept only to turn dp into pixels while binding.
        mContext = activity.getApplicationContext();
    }

    @Override
    public void invalidateItemView(int position, final DealDetail.SupplierBean item) {
        // The item is used with no null check, so callers must pass a non-null supplier.
        mTvSupplierName.setText(item.getCatename());
        if (!TYPE_AUTH_SHOP.equals(item.getType())) {
            ViewUtil.goneView(mTvShop);
            ViewUtil.goneView(mTvAuth);
        }
        // The image is requested at 50dp by 50dp, turned into pixels for this device, to match the
        // row's image slot.
        FrescoUtil.resize(mIvSupplierImg, item.getImage(), DensityUtil.dip2px(mContext, 50), DensityUtil.dip2px(mContext, 50));
        // Business licence icon opens the licence page when a URL is present
        if (TextUtil.isNotEmpty(item.getJyxk_url())) {
            ViewUtil.showView(ivSupplierType);
            // A new listener is set on each bind so that it holds the current item's URL.
            ivSupplierType.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(mActivity, item.getJyxk_url());
                }
            });
        } else {
            // The listener is cleared as well as the icon hidden, so a reused row can't open the
            // licence URL of an earlier supplier.
            ivSupplierType.setOnClickListener(null);
            ViewUtil.goneView(ivSupplierType);
        }
        // The arrow only shows that a shop page exists. Taps on it are handled by the row listener
        // from the constructor.
        if (TextUtil.isEmpty(item.getShop_url())) {
            ViewUtil.goneView(mIvDealShopEntry);
        } else {
            ViewUtil.showView(mIvDealShopEntry);
        }
    }


}
