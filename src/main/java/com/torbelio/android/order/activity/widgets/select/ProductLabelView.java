/*
 * Shows one selectable product label as a text chip with an optional corner tag icon, styled as
 * selected, unselected or disabled. setLabelInfo fills the text, picks the tag through
 * initLabelTagStatus and installs the click listener. A click marks the chip selected and posts a
 * ProductLabelClickEvent carrying both the label and this view on the default EventBus.
 * mIsDisabled and mIsSelected gate clicks, while setForceRefresh lets the next click bypass both
 * gates once and rebuild the tag first.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.OrderProductsLabel;
import com.torbelio.android.order.event.ProductLabelClickEvent;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;

public class ProductLabelView extends FrameLayout {

    private TextView mTvLabel;
    private ImageView mIvTag;

    /**
     * Set by setLabelInfo for a null label or one whose is_disabled is 1; while true,
     * setIsSelected changes nothing.
     */
    private boolean mIsDisabled;
    private boolean mIsSelected;
    private OrderProductsLabel mLabelInfo;
    private boolean mForceRefresh;  // 不可点击时使用强刷机制获取最新标签，需要强制刷新

    public ProductLabelView(Context context) {
        super(context);
        init(context);
    }

    public ProductLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both lookups happen once here, so every later method can rely on the two fields being set.
     */
    private void init(Context context) {
        LayoutInflater.inflate(context, R.layout.qyorder_view_product_label_item, this);
        mTvLabel = findViewById(R.id.tvLabel);
        mIvTag = findViewById(R.id.ivTag);

    }

    /**
     * When disabled it returns before restyling or recording, so the grey disabled styling stays.
     */
    public void setIsSelected(boolean isSelected) {
        if (mIsDisabled) {
            return;
        }
        if (isSelected) {
            mTvLabel.setTextColor(getResources().getColor(R.color.ql_deal_price_red));
            mTvLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.qyorder_shape_bg_stroke_corner_red));
        } else {
            mTvLabel.setTextColor(getResources().getColor(R.color.black_trans90));
            mTvLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.qyorder_shape_bg_stroke_corner_gray10));
        }
        mIsSelected = isSelected;
    }

    public void setLabelInfo(OrderProductsLabel labelInfo) {

        // A null label gives a grey disabled chip and returns before text, tag or click listener
        // are set, leaving mLabelInfo as it was.
        if (labelInfo == null) {
            mIsDisabled = true;
            mTvLabel.setTextColor(getResources().getColor(R.color.black_trans30));
            mTvLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.qyorder_shape_bg_solid_corner_gray6));
            return;
        }

        mLabelInfo = labelInfo;
        mTvLabel.setText(labelInfo.getTitle());
        mTvLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.qyorder_shape_bg_stroke_corner_gray10));
        mTvLabel.setTextColor(getResources().getColor(R.color.black_trans90));
        initLabelTagStatus(labelInfo);

        // 不可选状态
        if (1 == labelInfo.getIs_disabled()) {
            mIsDisabled = true;
            mTvLabel.setTextColor(getResources().getColor(R.color.black_trans30));
            mTvLabel.setBackgroundDrawable(getResources().getDrawable(R.drawable.qyorder_shape_bg_solid_corner_gray6));
        }

        // With mForceRefresh off, clicks on a disabled or already selected chip are ignored, so a
        // tap never deselects. With it on, the tag is rebuilt, the flag is cleared and the event
        // is posted even for a disabled chip, though setIsSelected then leaves its styling
        // unchanged.
        mTvLabel.setOnClickListener(v -> {
            if (!mForceRefresh) {
                if (mIsDisabled) {
                    return;
                }
                if (mIsSelected) {
                    return;
                }
            } else {
                //更新标签状态
                initLabelTagStatus(mLabelInfo);
                mForceRefresh = false;
            }
            setIsSelected(true);
            ProductLabelClickEvent disCountChangeEvent = new ProductLabelClickEvent();
            disCountChangeEvent.setLabelInfo(mLabelInfo);
            disCountChangeEvent.setLabelView(this);
            EventBus.getDefault().post(disCountChangeEvent);
        });
    }

    /**
     * 优惠提示
     */
    private void initLabelTagStatus(OrderProductsLabel labelInfo) {
        // Only the last label gets a tag, and attribute "1" wins over a price cut: a last label
        // with attribute "1" and a nonzero app_cut shows the sale tag, while attribute "2" with
        // the same app_cut shows the cut tag.
        if (labelInfo.isLastLabel() && "1".equals(labelInfo.getAttribute())) {
            //只出使用优惠劵tag标签
            mTvLabel.setPadding(DensityUtil.dip2px(getContext(), 7), DensityUtil.dip2px(getContext(),
                    7), DensityUtil.dip2px(getContext(), 16), DensityUtil.dip2px(getContext(), 7));
            mIvTag.setImageResource(R.drawable.qyorder_ic_saletag);
            ViewUtil.showView(mIvTag);
        } else if (labelInfo.isLastLabel() && (!TextUtil.isZero(labelInfo.getApp_cut()) || labelInfo.isStepDisCount())) {
            //减价标签
            mTvLabel.setPadding(DensityUtil.dip2px(getContext(), 7), DensityUtil.dip2px(getContext(),
                    7), DensityUtil.dip2px(getContext(), 16), DensityUtil.dip2px(getContext(), 7));
            mIvTag.setImageResource(R.drawable.qyorder_ic_order_cut);
            ViewUtil.showView(mIvTag);
        } else {
            //移除所有标签
            mTvLabel.setPadding(DensityUtil.dip2px(getContext(), 7), DensityUtil.dip2px(getContext(),
                    7), DensityUtil.dip2px(getContext(), 7), DensityUtil.dip2px(getContext(), 7));
            ViewUtil.goneView(mIvTag);
        }
    }

    /**
     * One-shot: the click it affects clears it again.
     */
    public void setForceRefresh(boolean forceRefresh) {
        mForceRefresh = forceRefresh;
    }

    /**
     * Returns the last non-null label passed to setLabelInfo, or null if there was none.
     */
    public OrderProductsLabel getlabelInfo() {
        return mLabelInfo;
    }

}
