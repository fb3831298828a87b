/*
 * Fills an advertisement area shown after payment: an optional full-width banner and up to two
 * deal cards side by side. onInitView takes the PaySuccessAdsBean given as the first widget
 * argument, looks up the views and sizes the deal images, then hands the bean to
 * invalidateViewData. That method hides or fills the banner, then the left card and, only when a
 * left deal exists, the right card. Each tappable cover opens a link or a deal detail screen
 * through the stored activity. aivWidth is shared: onInitView sets it, the banner branch may
 * overwrite it, and then it feeds the product image size.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DealListItem;
import com.torbelio.android.jinnang.bean.deal.PaySuccessAdsBean;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.DealGetProductTypeUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextUtil;

public class PaySuccessAdsWidget extends ExViewWidget {

    private Activity mActivity;
    private AsyncImageView aivBanner;
    private View aivBannerCover;
    private FrameLayout mLlLeftPanle;
    private FrameLayout mLlRightPanle;
    private AsyncImageView mAivDealImg1;
    private View mViewProductTypeSplit1;
    private ImageView mIvProductType1;
    private TextView mTvTitle1;
    private TextView mTvDate1;
    private TextView mTvPrice1;
    private TextView mTvDiscount1;
    private AsyncImageView mAivDealImg2;
    private View mViewProductTypeSplit2;
    private ImageView mIvProductType2;
    private TextView mTvTitle2;
    private TextView mTvDate2;
    private TextView mTvPrice2;
    private TextView mTvDiscount2;
    private LinearLayout mLlLeftCover;
    private LinearLayout mLlRightCover;
    /**
     * A pixel width shared across methods; its value when productImgHeight is computed depends on
     * whether the banner branch ran.
     */
    private int aivWidth;

    public PaySuccessAdsWidget(Activity activity, View parentView, Object... bean) {
        super(activity, parentView, bean);
        mActivity = activity;
        LogMgr.e("aivwidth", "" + aivWidth);
    }

    @Override
    protected void onInitView(View parentView, Object... bean) {
        // The first extra argument must be a PaySuccessAdsBean; any other type fails the cast.
        final PaySuccessAdsBean banner = (PaySuccessAdsBean) bean[0];
        aivBanner = (AsyncImageView) parentView.findViewById(R.id.aivBanner);
        aivBannerCover = parentView.findViewById(R.id.aivCover);
        mLlLeftPanle = (FrameLayout) parentView.findViewById(R.id.llLeftPanle);
        mLlRightPanle = (FrameLayout) parentView.findViewById(R.id.llRightPanle);
        mAivDealImg1 = (AsyncImageView) parentView.findViewById(R.id.aivDealImg1);
        ViewGroup.LayoutParams lp = mAivDealImg1.getLayoutParams();
        // Each deal image takes half the screen minus 15dp, with height at a 168:113 ratio using
        // integer division. For example, a 1080px screen at density 3 gives 540 - 45 = 495 wide
        // and 495*113/168 = 332 high.
        aivWidth = DeviceUtil.getScreenWidth()/2 - DensityUtil.dip2px(15);
        lp.width = aivWidth;
        lp.height = aivWidth*113/168;
        mViewProductTypeSplit1 = parentView.findViewById(R.id.vProductTypeSplit1);
        mIvProductType1 = (ImageView) parentView.findViewById(R.id.ivDealProductType1);
        mTvTitle1 = (TextView) parentView.findViewById(R.id.tvTitle1);
        mTvDate1 = (TextView) parentView.findViewById(R.id.tvDate1);
        mTvPrice1 = (TextView) parentView.findViewById(R.id.tvPrice1);
        mTvDiscount1 = (TextView) parentView.findViewById(R.id.tvDiscount1);
        mAivDealImg2 = (AsyncImageView) parentView.findViewById(R.id.aivDealImg2);
        // The second image gets the very same LayoutParams object as the first, so both cards
        // share one size and a later change to one affects the other.
        mAivDealImg2.setLayoutParams(lp);
        mViewProductTypeSplit2 = parentView.findViewById(R.id.vProductTypeSplit2);
        mIvProductType2 = (ImageView) parentView.findViewById(R.id.ivDealProductType2);
        mTvTitle2 = (TextView) parentView.findViewById(R.id.tvTitle2);
        mTvDate2 = (TextView) parentView.findViewById(R.id.tvDate2);
        mTvPrice2 = (TextView) parentView.findViewById(R.id.tvPrice2);
        mTvDiscount2 = (TextView) parentView.findViewById(R.id.tvDiscount2);
        mLlLeftCover = (LinearLayout) parentView.findViewById(R.id.llLeftCover);
        mLlRightCover = (LinearLayout) parentView.findViewById(R.id.llRightCover);

        invalidateViewData(banner);
    }

    private void invalidateViewData(final PaySuccessAdsBean bean) {

        // A missing banner or a blank image URL hides both the image and the clickable cover laid
        // over it.
        if (bean.getBanner() == null || TextUtil.isEmptyTrim(bean.getBanner().getImg())) {
            ViewUtil.goneView(aivBanner);
            ViewUtil.goneView(aivBannerCover);
        } else {
            ViewGroup.LayoutParams lp = aivBanner.getLayoutParams();
            // The banner spans the screen width minus 20dp at a 340:135 ratio, and the cover gets
            // the same size so a tap anywhere on the image lands on it. For example, 1020px wide
            // gives 1020*135/340 = 405 high.
            aivWidth = QaDimenConstant.SCREEN_WIDTH - QaDimenConstant.DP_20_PX;
            lp.width = aivWidth;
            lp.height = aivWidth * 135 / 340;
            lp = aivBannerCover.getLayoutParams();
            lp.width = aivWidth;
            lp.height = aivWidth * 135 / 340;
            aivBanner.setAsyncScaleImage(bean.getBanner().getImg(), R.drawable.layer_bg_cover_def_120);
            LogMgr.e("aivwidth", "" + aivWidth);
            LogMgr.e("paysuccess ads", bean.getBanner().getImg());
            // bean.getBanner() is read again on each tap, so the link comes from the bean's banner
            // at that moment.
            aivBannerCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUrlUtil.startActivityByHttpUrl(mActivity, bean.getBanner().getLink());
                }
            });
        }

        // Computed as aivWidth squared times 113/168 and passed to the image loader as its size
        // argument; with aivWidth 495 this is 245025*113/168 = 164808.
        int productImgHeight = (aivWidth*aivWidth)*113/168;
        // With no left deal, no cards are shown even if a right deal exists, because both panels
        // are hidden and the method returns.
        if (bean.getLeftDeal() == null){
            mLlLeftPanle.setVisibility(View.GONE);
            mLlRightPanle.setVisibility(View.GONE);
            return;
        }
        mLlLeftPanle.setVisibility(View.VISIBLE);
        final DealListItem leftDeal = bean.getLeftDeal();
        mAivDealImg1.setAsyncScaleImage(leftDeal.getPic(), productImgHeight, R.drawable.layer_bg_cover_def_90);
        // Slot 0 holds a color for the split bar and slot 1 an image resource for the type icon.
        int[] productInfo = DealGetProductTypeUtil.getProduct(leftDeal.getProductType());
        mViewProductTypeSplit1.setBackgroundColor(productInfo[0]);
        mIvProductType1.setImageResource(productInfo[1]);
        mTvTitle1.setText(leftDeal.getTitle());
        mTvDate1.setText(TextUtil.isEmptyTrim(leftDeal.getDepartureTime()) ? "-" : leftDeal.getDepartureTime());
        mTvPrice1.setText(QaTextUtil.getPriceSpaned(leftDeal.getPrice()));
        // The discount label is written only when the text is non-empty and not "0"; otherwise it
        // keeps the text it already had.
        if (!(TextUtil.isEmpty(leftDeal.getLastminute_des()) || "0".equals(leftDeal.getLastminute_des()))) {
            mTvDiscount1.setText(leftDeal.getLastminute_des());
        }
        mLlLeftCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealDetailActivity.startActivity(mActivity, leftDeal.getId());
            }
        });

        final DealListItem rightDeal = bean.getRightDeal();
        // A missing right deal uses INVISIBLE rather than GONE, so the panel still takes its space
        // and the left card keeps its half-width position.
        if (rightDeal == null){
            mLlRightPanle.setVisibility(View.INVISIBLE);
            return;
        }
        mLlRightPanle.setVisibility(View.VISIBLE);
        if (rightDeal != null) {
            mAivDealImg2.setAsyncScaleImage(rightDeal.getPic(), productImgHeight, R.drawable.layer_bg_cover_def_90);
            int[] productInfo2 = DealGetProductTypeUtil.getProduct(rightDeal.getProductType());
            mViewProductTypeSplit2.setBackgroundColor(productInfo2[0]);
            mIvProductType2.setImageResource(productInfo2[1]);
            mTvTitle2.setText(rightDeal.getTitle());
            mTvDate2.setText(TextUtil.isEmptyTrim(rightDeal.getDepartureTime()) ? "-" : rightDeal.getDepartureTime());
            mTvPrice2.setText(QaTextUtil.getPriceSpaned(rightDeal.getPrice()));
            if (!(TextUtil.isEmpty(rightDeal.getLastminute_des()) || "0".equals(rightDeal.getLastminute_des()))) {
                mTvDiscount2.setText(rightDeal.getLastminute_des());
            }
            mLlRightCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DealDetailActivity.startActivity(mActivity, rightDeal.getId());
                }
            });
        }
    }
}
