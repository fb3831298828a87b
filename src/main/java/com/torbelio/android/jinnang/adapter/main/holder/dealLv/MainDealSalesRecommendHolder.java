/*
 * Shows one row of two product cards side by side. initConvertView binds the views through
 * ButterKnife and computes the image width. invalidateConvertView fills the left and right cards
 * from the DealHotGoods at mPosition and keeps that item in mItem. onItemClick reads mItem to find
 * the tapped product, logs events and opens its detail screen. The right card is hidden when there
 * is no right product, while the left card itself is never hidden.
 */
package com.torbelio.android.jinnang.adapter.main.holder.dealLv;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.bean.main.DealHotGoods;
import com.torbelio.android.jinnang.bean.main.DealMarketHomeProduct;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.RaAnalysis;
import com.torbelio.android.lib.util.UmengAgent;

public class MainDealSalesRecommendHolder extends ExViewHolderBase {

    /**
     * These fields are package-private so the binding class can assign and clear them.
     */
    @BindView(R.id.rlLeft)
    RelativeLayout    rlLeft;
    @BindView(R.id.tvTitleLeft)
    TextView          tvLeftTitle;
    @BindView(R.id.tvPriceLeft)
    TextView          tvLeftPrice;
    @BindView(R.id.fivPivLeft)
    FrescoImageView   fivLeft;
    @BindView(R.id.rlRight)
    RelativeLayout    rlRight;
    @BindView(R.id.tvTitleRight)
    TextView          tvRightTitle;
    @BindView(R.id.tvPriceRight)
    TextView          tvRightPrice;
    @BindView(R.id.fivPivRight)
    FrescoImageView   fivRight;
    @BindView(R.id.tvDiscountLeft)
    TextView tvDiscountLeft;
    @BindView(R.id.tvDiscountRight)
    TextView tvDiscountRight;

    private ExAdapter mHostAdapter;
    private Activity  mActivity;
    /**
     * Set by invalidateConvertView. onItemClick relies on this field to find the product behind a
     * tap.
     */
    private DealHotGoods mItem;
    /**
     * Width in pixels: the screen width minus a 15dp margin on each side and a 10dp gap. If
     * dip2px(15) gives 45 and dip2px(10) gives 30 on a 1080px screen, width is 1080 - 90 - 30 =
     * 960.
     */
    int width;

    public MainDealSalesRecommendHolder(ExAdapter hostAdapter, Activity activity) {
        this.mHostAdapter = hostAdapter;
        this.mActivity = activity;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_main_deal_recommend;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
        width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) * 2 - DensityUtil.dip2px(10);
    }

    @Override
    public void invalidateConvertView() {
        if (null != mHostAdapter && mHostAdapter.getItem(mPosition) instanceof DealHotGoods) {
            mItem = (DealHotGoods) mHostAdapter.getItem(mPosition);
            DealMarketHomeProduct leftProduct = mItem.getLeftHotGoods();
            // With no left product, the left views are left as they were and keep any content from
            // an earlier bind.
            if (leftProduct != null) {
                // The height is width / 1.4, truncated. For a width of 960 that is 685.71, so 685.
                fivLeft.resize(leftProduct.getPic(), width, (int) (width / 1.4));
                tvLeftTitle.setText(leftProduct.getTitle());
                tvLeftPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(leftProduct.getPrice()));
                // The tag holds the product shown, but onItemClick reads mItem and not this tag.
                rlLeft.setTag(leftProduct);
                // The discount label is shown only for non-empty tag text. Hiding it otherwise
                // stops a reused view from keeping an old label.
                if (TextUtil.isNotEmpty(leftProduct.getTag_txt())){
                    tvDiscountLeft.setText(leftProduct.getTag_txt());
                    ViewUtil.showView(tvDiscountLeft);
                } else {
                    ViewUtil.hideView(tvDiscountLeft);
                }
            }

            DealMarketHomeProduct rightProduct = mItem.getRightHotGoods();
            if (rightProduct != null) {
                fivRight.resize(rightProduct.getPic(), width, (int) (width / 1.4));
                tvRightTitle.setText(rightProduct.getTitle());
                tvRightPrice.setText(PriceReplaceHtml.getPriceSpanedForHomeSpecial(rightProduct.getPrice()));
                rlRight.setTag(rightProduct);
                // An earlier bind of the same view may have hidden this card in the else branch
                // below, so it is shown again explicitly.
                ViewUtil.showView(rlRight);
                if (TextUtil.isNotEmpty(rightProduct.getTag_txt())){
                    tvDiscountRight.setText(rightProduct.getTag_txt());
                    ViewUtil.showView(tvDiscountRight);
                } else {
                    ViewUtil.hideView(tvDiscountRight);
                }
            } else {
                ViewUtil.hideView(rlRight);
            }
        }
    }

    @OnClick({R.id.rlLeft, R.id.rlRight})
    void onItemClick(View view) {
        DealMarketHomeProduct item = null;
        // The clicked view's id picks the side. Any other id leaves item null, and the tap is
        // ignored.
        if (view.getId() == R.id.rlLeft)
            item = mItem.getLeftHotGoods();
        else if (view.getId() == R.id.rlRight)
            item = mItem.getRightHotGoods();
        if (item != null) {
            // The same title is logged under two event names. The detail screen then opens with
            // both the id and the url, and the click is also reported to RaAnalysis under this
            // class's simple name.
            UmengAgent.onEvent(mActivity, "LmHomePageYouMayLike", item.getTitle());
            UmengAgent.onEvent(mActivity, "lmhomepage_recommandclick", item.getTitle());
            DealDetailActivity.startActivityForDealFilter(mActivity, item.getId(), item.getUrl());
            RaAnalysis.getInstance().trigger(this.getClass().getSimpleName(), RaAnalysis.RaDealModel.LmHomePage_Recom, item.getId());
        }
    }
}
