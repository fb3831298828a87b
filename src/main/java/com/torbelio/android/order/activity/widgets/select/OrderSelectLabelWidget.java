/*
 * Builds a cascading product-label picker. A vertical container holds one row per label level,
 * with the row for level N at child index N-1; each row has a title, a wrapping flexbox of
 * ProductLabelView items and a discount text. invalidateProductLabels rebuilds the first row and
 * auto-taps one label. Label taps arrive through the EventBus subscriber, which clears the row's
 * other selections and then either builds the next level's row (again auto-tapping one label) or,
 * for a leaf, trims deeper rows, posts a sticky ProductToDateEvent and starts the discount
 * countdown. onCreateView must run before any labels are set, since every step reads the container
 * it creates.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.bean.OrderProductsLabel;
import com.torbelio.android.order.bean.OrderProductsStepDiscount;
import com.torbelio.android.order.bean.ProductsLabelSet;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.event.ProductLabelClickEvent;
import com.torbelio.android.order.event.ProductToDateEvent;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSelectLabelWidget extends ExLayoutWidget {

    /**
     * Holds one child per shown level. The code relies on the child at index level - 1 being that
     * level's row, so rows are only appended in level order and trimmed from the end.
     */
    private LinearLayout         mLlLabelContainer;
    private DealLowPrice         mDealLowPrice;
    /**
     * Copied onto the leaf label's book_days just before the ProductToDateEvent is posted.
     */
    private int                  mBookNoticeDays;
    /**
     * Created on the first discounted leaf and reused afterwards, rebound each time through
     * setTextView.
     */
    private StepDiscountEndTimer mCountDownTimer;


    public OrderSelectLabelWidget(Activity activity) {
        super(activity);
        // Paired with unregister in onDestroy; without this registration, ProductLabelClickEvent
        // posts would never reach onLabelClick.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCountDownTimer != null) {
            // Stops the ticks and drops the view and label references, so no later tick writes
            // into a destroyed view.
            mCountDownTimer.cancelAndReleaseReferences();
        }
    }

    /**
     * Delivered on the main thread because onLabelClick changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlelabelClickEvent(ProductLabelClickEvent clickEvent) {
        onLabelClick(clickEvent.getLabelInfo(), clickEvent.getLabelView());
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        mLlLabelContainer = new LinearLayout(activity);
        mLlLabelContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLlLabelContainer.setBackgroundColor(activity.getResources().getColor(R.color.white_normal));
        mLlLabelContainer.setPadding(0, 0, 0, DensityUtil.dip2px(activity, 20.0F));
        mLlLabelContainer.setOrientation(LinearLayout.VERTICAL);
        return mLlLabelContainer;
    }

    /**
     * 设置产品包(标签)
     */
    public void invalidateProductLabels(ProductsLabelSet productLabelSet, int bookNoticeDays) {
        // A null or empty set leaves the existing rows and the stored book days untouched.
        if (productLabelSet == null || CollectionUtil.isEmpty(productLabelSet.getList())) {
            return;
        }
        this.mBookNoticeDays = bookNoticeDays;
        setFirstLevelLabel(productLabelSet);
    }

    public void setLowPriceInfo(DealLowPrice dealLowPrice) {
        this.mDealLowPrice = dealLowPrice;
    }

    private void onLabelClick(OrderProductsLabel labelInfo, ProductLabelView labelView) {
        if (labelInfo == null) {
            return;
        }
        LogMgr.w("OrderSelectLabelWidget", "level = " + labelInfo.getLevel() + ", title = " + labelInfo.getTitle());
        // Runs before the next level is built, so the tapped row keeps one selection and its
        // discount text is cleared; for a leaf, showDiscountTextIfNeed may show it again below.
        resetChooseStatus(labelInfo, labelView);
        if (!labelInfo.isLastLabel()) {
            // A non-leaf tap replaces every deeper row with the children of this label.
            createLabels(labelInfo);
        } else {
            // For example, a leaf at level 2 with four rows shown removes rows 3 and 4, leaving
            // the leaf's row last.
            removeNextLevleChilds(labelInfo);
            ProductToDateEvent toDateEvent = new ProductToDateEvent();
            labelInfo.setBook_days(mBookNoticeDays);
            toDateEvent.setLabelInfo(labelInfo);
            // Posted sticky, so a subscriber that registers later still receives the last chosen
            // leaf.
            EventBus.getDefault().postSticky(toDateEvent);

            showDiscountTextIfNeed(labelInfo, labelView);
        }
    }

    /**
     * 刷新或者停止倒计时
     */
    private void showDiscountTextIfNeed(OrderProductsLabel labelInfo, ProductLabelView labelView) {
        if (labelInfo == null || labelView == null) {
            return;
        }
        OrderProductsStepDiscount discount = labelInfo.getStep_discount();

        // Only a leaf with a step discount and non-empty text gets the countdown; any other label
        // stops a running timer.
        if (labelInfo.isLastLabel() && labelInfo.isStepDisCount() && TextUtil.isNotEmpty(discount.getTxt())) {
            // The discount text lives in the row for the label's level, the same view that
            // resetChooseStatus has just cleared.
            TextView tvDiscount = (TextView) mLlLabelContainer.getChildAt(labelInfo.getLevel() - 1).findViewById(R.id.tvDisCountText);
            if (mCountDownTimer == null) {
                // The duration is the current epoch millisecond count, so the timer does not run
                // out on its own. It stops through cancelAndReleaseReferences: here, on destroy,
                // or when a tick finds the discount over. Ticks arrive once per second.
                mCountDownTimer = new StepDiscountEndTimer(System.currentTimeMillis(), 1000L);
            }
            // Rebinding before start lets one timer follow whichever leaf was tapped last.
            mCountDownTimer.setTextView(tvDiscount, labelInfo, labelView);
            mCountDownTimer.start();

            ViewUtil.showView(tvDiscount);
        } else if (mCountDownTimer != null) {
            mCountDownTimer.cancelAndReleaseReferences();
        }
    }

    private void setFirstLevelLabel(ProductsLabelSet productsLabelSet) {
        // A new first-level set discards every row, including all deeper levels.
        mLlLabelContainer.removeAllViews();

        View labelListView = LayoutInflater.inflate(getActivity(), R.layout.qyorder_view_product_select_label, null);
        TextView labelTitle = labelListView.findViewById(R.id.tvTitle);
        FlexboxLayout layoutLabels = labelListView.findViewById(R.id.vgLabels);
        layoutLabels.setFlexWrap(FlexWrap.WRAP);

        labelTitle.setText(productsLabelSet.getTeam_title());

        int selectPosition = -1;
        for (int i = 0; i < CollectionUtil.size(productsLabelSet.getList()); i++) {
            OrderProductsLabel labelInfo = productsLabelSet.getList().get(i);
            if (labelInfo != null) {
                // A label is a leaf when it has no child set or an empty child list; onLabelClick
                // uses this flag to choose between building a row and posting the date event.
                labelInfo.setLastLabel(labelInfo.getChild() == null || CollectionUtil.isEmpty(labelInfo.getChild().getList()));
                // With the low-price deal enabled, only a label matching the deal is auto-picked
                // (the first match). Disabled state is not checked on that path, and if nothing
                // matches, no label is tapped.
                if (isLowPriceEnable() && selectPosition == -1) {//有低价标签, 优先选择低价标签
                    // A match is either the deal's product id or the parent_info entry at index
                    // level - 1, so parent_info is indexed by label level.
                    if (labelInfo.getId().equals(mDealLowPrice.getLowtaginfo().getProduct_info().getId()) || (CollectionUtil.isNotEmpty(mDealLowPrice.getLowtaginfo().getParent_info()) && labelInfo
                            .getId()
                            .equals(mDealLowPrice.getLowtaginfo().getParent_info().get(labelInfo.getLevel() - 1).getId()))) {
                        selectPosition = layoutLabels.getChildCount();
                    }
                } else {
                    // Without the deal, the first label whose is_disabled is not 1 is picked.
                    if (labelInfo.getIs_disabled() != 1 && selectPosition == -1) {
                        selectPosition = layoutLabels.getChildCount();
                    }
                }

                ProductLabelView productLabelView = new ProductLabelView(getActivity());
                productLabelView.setLabelInfo(labelInfo);
                layoutLabels.addView(productLabelView);
            }
        }
        // The row is attached before the auto-click, so the click chain finds it at index level -
        // 1.
        mLlLabelContainer.addView(labelListView);
        if (selectPosition != -1) {//自动选择标签
            // selectPosition holds the child index of the matched label view, so skipped null
            // entries do not shift it.
            layoutLabels.getChildAt(selectPosition).findViewById(R.id.tvLabel).performClick();
        }
    }


    private boolean isLowPriceEnable() {
        // The deal only counts when it is set and reports enabled; setLowPriceInfo must be called
        // before invalidateProductLabels for the deal to steer the first selection.
        return mDealLowPrice != null && mDealLowPrice.isEnable();
    }

    /**
     * 删除点击层级的后面所有的标签
     */
    private void removeNextLevleChilds(OrderProductsLabel labelInfo) {
        // Rows for levels 1 through level sit at indices 0 through level - 1, so every row from
        // index level onward belongs to a deeper level.
        int level = labelInfo.getLevel();
        int i = mLlLabelContainer.getChildCount();
        mLlLabelContainer.removeViews(level, i - level);
    }

    /**
     * 重置点击标签所在Container的状态(清除其他标签的选择状态, 隐藏打折信息)
     */
    private void resetChooseStatus(OrderProductsLabel labelInfo, ProductLabelView labelView) {
        // Reads the row for the tapped label's level; the cast below holds because only
        // ProductLabelView items are added to the flexbox.
        View labelListView = mLlLabelContainer.getChildAt(labelInfo.getLevel() - 1);
        FlexboxLayout layoutLabels = labelListView.findViewById(R.id.vgLabels);
        for (int i = 0; i < layoutLabels.getChildCount(); i++) {
            ProductLabelView labelViewTemp = (ProductLabelView) layoutLabels.getChildAt(i);
            // The tapped view itself is skipped; its own selected state is not changed here.
            if (labelView != labelViewTemp) {
                labelViewTemp.setIsSelected(false);//取消其他标签的选择
            }
        }
        //隐藏打折信息
        TextView tvDiscountText = labelListView.findViewById(R.id.tvDisCountText);
        tvDiscountText.setText("");
        ViewUtil.goneView(tvDiscountText);
    }

    /**
     * 根据点击的标签创建子标签的View
     */
    private void createLabels(OrderProductsLabel labelInfo) {
        // Trimming first puts the new row at index level, directly after the tapped label's row.
        removeNextLevleChilds(labelInfo);
        ProductsLabelSet productsLabelSet = labelInfo.getChild();

        View labelListView = LayoutInflater.inflate(getActivity(), R.layout.qyorder_view_product_select_label, null);
        TextView labelTitle = labelListView.findViewById(R.id.tvTitle);
        FlexboxLayout layoutLabels = labelListView.findViewById(R.id.vgLabels);
        layoutLabels.setFlexWrap(FlexWrap.WRAP);

        // onLabelClick only calls this for labels not marked as leaves, which were flagged as
        // having a non-null child set with a non-empty list.
        labelTitle.setText(productsLabelSet.getTeam_title());

        int selectPosition = -1;
        for (int i = 0; i < CollectionUtil.size(productsLabelSet.getList()); i++) {
            OrderProductsLabel labelInfoTemp = productsLabelSet.getList().get(i);
            if (labelInfoTemp != null) {
                labelInfoTemp.setLastLabel(labelInfoTemp.getChild() == null || CollectionUtil.isEmpty(labelInfoTemp.getChild().getList()));
                if (isLowPriceEnable() && selectPosition != -1) {//优先选择低价标签
                    if ((labelInfoTemp.getLevel() - 1) < CollectionUtil.size(mDealLowPrice.getLowtaginfo().getParent_info()) && labelInfoTemp
                            .getId()
                            .equals(mDealLowPrice.getLowtaginfo().getParent_info().get(labelInfoTemp.getLevel() - 1).getId()) || labelInfoTemp.getId().equals(
                            mDealLowPrice.getLowtaginfo().getProduct_info().getId())) {
                        selectPosition = layoutLabels.getChildCount();
                    }
                } else {
                    // While no index is held yet, the first label whose is_disabled is not 1 is
                    // taken.
                    if (labelInfoTemp.getIs_disabled() != 1 && selectPosition == -1) {
                        selectPosition = layoutLabels.getChildCount();
                    }
                }
                ProductLabelView productLabelView = new ProductLabelView(getActivity());
                productLabelView.setLabelInfo(labelInfoTemp);
                layoutLabels.addView(productLabelView);
            }
        }
        // Attached before the auto-click, so a tap on one of its labels finds this row at its
        // level's index.
        mLlLabelContainer.addView(labelListView);

        if (selectPosition != -1) {
            // Simulates a tap on the chosen label, the same way setFirstLevelLabel does.
            layoutLabels.getChildAt(selectPosition).findViewById(R.id.tvLabel).performClick();
        }
    }

    /**
     * 折扣结束计时
     */
    static class StepDiscountEndTimer extends CountDownTimer {

        private TextView             mTextView;
        private OrderProductsLabel   mLabelInfo;
        private ProductLabelView     mCurrentSelectLabelView;


        public StepDiscountEndTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void setTextView(TextView textView, OrderProductsLabel labelInfo, ProductLabelView currentSelectLabelView) {
            this.mTextView = textView;
            this.mLabelInfo = labelInfo;
            this.mCurrentSelectLabelView = currentSelectLabelView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTextView == null) {
                return;
            }
            // end_time and the server clock are subtracted in the same unit, then multiplied by
            // 1000 for formatting. For example, end 1000 and now 940 give 60000.
            long needFormatLongTime = (mLabelInfo.getStep_discount().getEnd_time() - ServerTimeUtil.getInstance().getCurrentTime()) * 1000;

            // A difference of exactly zero still renders once; only a negative difference ends the
            // discount.
            if (needFormatLongTime < 0) {
                onStepDiscountEnd();
                return;
            }
            // The format arguments are the discount text and the remaining time as formatted by
            // DealTimeUtil.
            mTextView.setText(mTextView.getContext().getString(R.string.qyorder_fmt_step_discount_end_time, mLabelInfo.getStep_discount().getTxt(),
                    DealTimeUtil.getStepDiscountEndTime(needFormatLongTime)));
        }

        @Override
        public void onFinish() {
        }

        /**
         * 打折标签已结束
         */
        private void onStepDiscountEnd() {
            // The refresh must come first, because the release nulls the label and view that it
            // uses.
            forceRefreshLabelView();//结束了需要刷新标签View, 刷新日历的数据
            cancelAndReleaseReferences();
        }

        public void cancelAndReleaseReferences() {
            // Can be called more than once; a second call cancels an already stopped timer and
            // re-nulls the fields.
            cancel();
            mTextView = null;
            mLabelInfo = null;
            mCurrentSelectLabelView = null;
        }

        /**
         * 设置mCurrentSelectLabelView的状态并且手动点击标签, 强制更新日历数据
         */
        private void forceRefreshLabelView() {
            if (mLabelInfo != null && mLabelInfo.getStep_discount() != null) {
                // The status is written into the shared label object before the simulated tap, so
                // the click handling sees the updated discount.
                mLabelInfo.getStep_discount().setStatus(3);//已结束
            }
            if (mCurrentSelectLabelView != null) {
                // The flag is set first and the simulated tap on tvLabel follows, so the flag is
                // in place when the tap is handled.
                mCurrentSelectLabelView.setForceRefresh(true);
                mCurrentSelectLabelView.findViewById(R.id.tvLabel).performClick();
            }
        }
    }
}
