/*
 * Builds the list of count selectors for a product order and keeps their counts, limits and the
 * order total consistent. A ProductBuyReqCompleteEvent rebuilds everything: one
 * NumCategoryItemWidget per category, an optional surcharge row, the room widget, one
 * NumRuleChecker per rule and a price calculator chosen by component id. Each NumChangeEvent then
 * runs, in order, the rule checks, the room-count adjustment, each widget's own min/max check and
 * the price calculation, which posts an OrderPriceEvent. The rebuild ends by calling numChanged
 * itself, so the first total is posted without user input. The register in the constructor must be
 * paired with onDestroy to unregister from the default EventBus.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.order.bean.NumCategory;
import com.torbelio.android.order.bean.NumRules;
import com.torbelio.android.order.bean.NumSurcharges;
import com.torbelio.android.order.event.NumChangeEvent;
import com.torbelio.android.order.event.OrderPriceEvent;
import com.torbelio.android.order.event.ProductBuyReqCompleteEvent;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 参数列表
 */
public class NumCategoryWidget extends ExLayoutWidget {
    private LinearLayout                 mLlContent;

    /** 组件列表 */
    private List<NumCategoryItemWidget>  mAllItemWidgets;
    /**
     * One checker per rule of the last buy info; cleared and refilled on each rebuild.
     */
    private List<NumRuleChecker>         mRuleCheckers;
    /**
     * Null when no buy info was received or the factory failed; every reader falls back to "0" or
     * "".
     */
    private OrderPriceCalculator         mCalculator;
    private int                          mComponId;
    /**
     * The surcharge entry whose id is "fee", or null when the buy info has none.
     */
    private NumSurcharges                mEuroSurCharge;
    private ExtraChargesWidget           mChargesWidget;
    //房间
    private NumCategoryItemWidget        mRoomWidget;

    public NumCategoryWidget(Activity act) {
        super(act);
        EventBus.getDefault().register(this);
    }

    /**
     * Both lists are created here, so the event handlers depend on the view having been created
     * before the first event arrives; the view stays hidden until data comes.
     */
    @Override
    protected View onCreateView(Activity act, Object... params) {
        View view = LayoutInflater.inflate(act, R.layout.qyorder_view_num_widget);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mRuleCheckers = new ArrayList<>();
        mAllItemWidgets = new ArrayList<>();
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void invalidateData(ProductBuyReqCompleteEvent reqCompleteEvent) {
        mComponId = reqCompleteEvent.getCompon_id();
        mAllItemWidgets.clear();
        mRuleCheckers.clear();
        mLlContent.removeAllViews();
        mRoomWidget = null;
        mCalculator = null;
        getContentView().setVisibility(View.VISIBLE);
        // With no buy info or an empty component list, a single placeholder widget is shown and a
        // price of "0" is posted; the calculator stays null, so the getters below return "".
        if (reqCompleteEvent.getBuyInfo() == null || CollectionUtil.size(reqCompleteEvent.getBuyInfo().getCompon_list()) <= 0) {
            NumCategoryItemWidget emptyWidget = new NumCategoryItemWidget(getActivity(), getEmptyNumCategory(), 0);
            mAllItemWidgets.add(emptyWidget);
            mLlContent.addView(emptyWidget.getContentView());
            EventBus.getDefault().post(new OrderPriceEvent("0"));
            return;
        }
        // The first entry with id "fee" wins; null entries are skipped.
        mEuroSurCharge = null;
        List<NumSurcharges> surcharges = reqCompleteEvent.getBuyInfo().getSurcharges();
        if (CollectionUtil.isNotEmpty(surcharges)) {
            for (NumSurcharges numSurcharge : surcharges) {
                if (numSurcharge != null && "fee".equals(numSurcharge.getId())) {
                    mEuroSurCharge = numSurcharge;
                    break;
                }
            }
        }
        boolean isExsitEuroCharges = false;
        for (NumCategory numCategory : reqCompleteEvent.getBuyInfo().getCompon_list()) {
            if (numCategory == null) {
                continue;
            }
            // Once any category key is found in the surcharge list, the remaining keys are not
            // checked.
            if (!isExsitEuroCharges) {
                isExsitEuroCharges = checkComponIsInEuroCharges(numCategory.getCompon_key());
            }
            NumCategoryItemWidget itemWidget = new NumCategoryItemWidget(getActivity(), numCategory, mComponId);
            mAllItemWidgets.add(itemWidget);
            mLlContent.addView(itemWidget.getContentView());
        }
        
        //有欧元直接和这个人数一起显示
        if (isExsitEuroCharges) {
            // Created before getPriceCalculator so the surcharge calculator for ids 13 and 14
            // receives this widget.
            mChargesWidget = new ExtraChargesWidget(getActivity(), mEuroSurCharge);
            mLlContent.addView(mChargesWidget.getContentView());
        }

        mRoomWidget = getCategoryByComponKey("rooms");
        // This may return null if the factory throws. The discount is then not set.
        mCalculator = getPriceCalculator(mComponId, mAllItemWidgets);
        if (mCalculator != null) {
            mCalculator.setDiscountInfo(reqCompleteEvent.getDiscountReportInfo());
        }
        //检查规则
        if (CollectionUtil.size(reqCompleteEvent.getBuyInfo().getRules()) > 0) {
            for (NumRules numRules : reqCompleteEvent.getBuyInfo().getRules()) {
                // Collects the widgets whose key appears in the rule's key list, in display order,
                // which is also the order of names in the rule message.
                List<NumCategoryItemWidget> ruleWidgets = new ArrayList<>();
                for (NumCategoryItemWidget itemWidget : mAllItemWidgets) {
                    if (numRules.getCompon_keys().contains(itemWidget.getComponKey())) {
                        ruleWidgets.add(itemWidget);
                    }
                }
                mRuleCheckers.add(new NumRuleChecker(numRules, ruleWidgets));
            }
        }
        // A fresh event with no component key runs the full check and posts the initial price.
        numChanged(new NumChangeEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void numChanged(NumChangeEvent numChangeEvent) {
        // Rules run first, so "max" rules set stock and add buttons before the room and self
        // min/max checks; the price is computed last and sees the adjusted counts.
        if (CollectionUtil.size(mRuleCheckers) > 0) {
            for (NumRuleChecker checker : mRuleCheckers) {
                checker.checkRule();
            }
        }
        //检查房间数
        checkRoomNum(numChangeEvent);

        for (NumCategoryItemWidget itemWidget : mAllItemWidgets) {
            itemWidget.checkSelfMinMax();
        }

        calculatePrice(numChangeEvent);
    }
    
    /**检查这个ComponKey是否在欧元选项的列表中*/
    private boolean checkComponIsInEuroCharges(String componKey) {
        if (mEuroSurCharge != null && CollectionUtil.isNotEmpty(mEuroSurCharge.getCompon_keys()) && mEuroSurCharge.getCompon_keys().contains(componKey)) {
            return true;
        }
        return false;
    }

    /**
     * The room count follows the sum of the counts of the categories listed in the room widget's
     * hold_beds. For a sum of 5 and room_type 2, minRoom is (5+2-1)/2 = 3 and the maximum is 5,
     * one room per person.
     */
    private void checkRoomNum(NumChangeEvent numChangeEvent) {
        if(mRoomWidget != null && mRoomWidget.getHold_beds() != null) {
            int maxExcludeRoom = 0;
            for (String componKey : mRoomWidget.getHold_beds()) {
                NumCategoryItemWidget numCategoryItemWidget = getCategoryByComponKey(componKey);
                if(numCategoryItemWidget != null) {
                    maxExcludeRoom += numCategoryItemWidget.getNum();
                }
            }

            int minRoom = 0;
            try {
                // Ceiling division; if room_type is 0 the ArithmeticException is caught and
                // minRoom stays 0.
                minRoom = (maxExcludeRoom + mRoomWidget.getRoom_type() - 1) / mRoomWidget.getRoom_type();
            } catch (Exception e) {
                if (LogMgr.DEBUG) {
                    e.printStackTrace();
                }
            }

            // Besides raising a count below the minimum, a change to any hold_beds category resets
            // rooms to the minimum.
            if(mRoomWidget.getNum() < minRoom || mRoomWidget.getHold_beds().contains(numChangeEvent.getCompon_key())) {
                mRoomWidget.setNum(minRoom);
            }

            if(mRoomWidget.getNum() > maxExcludeRoom) {
                mRoomWidget.setNum(maxExcludeRoom);
            }

            mRoomWidget.setMin(minRoom);
            mRoomWidget.setMax(maxExcludeRoom);

            BigDecimal roomDiff;
            // The price difference is roomDiff times the number of empty beds. With 5 people and
            // room_type 2: at 0 rooms it uses ceil(5/2)*2-5 = 1 bed, and at 3 rooms 3*2-5 = 1 bed.
            if(mRoomWidget == null || mRoomWidget.getNum() == 0) {
                roomDiff = mRoomWidget.getRoom_type() == 0 ? BigDecimal.ZERO : new BigDecimal(mRoomWidget.getRoomDiff()).multiply(new BigDecimal(Math.ceil((double) maxExcludeRoom / mRoomWidget.getRoom_type()) * mRoomWidget.getRoom_type() - maxExcludeRoom));
            } else {
                roomDiff = new BigDecimal(mRoomWidget.getRoomDiff()).multiply(new BigDecimal(mRoomWidget.getNum() * mRoomWidget.getRoom_type() - maxExcludeRoom));
            }
            mRoomWidget.setRoomDiffPrice(roomDiff);

            // The add and reduce buttons stay enabled only while the count is strictly inside
            // [minRoom, maxExcludeRoom].
            mRoomWidget.setCanDoAdd(mRoomWidget.getNum() < maxExcludeRoom);
            mRoomWidget.setCanDoReduce(mRoomWidget.getNum() > minRoom);
        }
    }

    /**
     * Placeholder category with the key "#EMPTY_WIDGET#", default 1, min and max 0 and price "0",
     * shown when the order has no components.
     */
    private NumCategory getEmptyNumCategory() {
        NumCategory numCategory = new NumCategory();
        numCategory.setCompon_name(getActivity().getString(R.string.qyorder_travel_persion));
        numCategory.setCompon_key("#EMPTY_WIDGET#");
        numCategory.setDefault_value(1);
        numCategory.setPrice("0");
        numCategory.setMin(0);
        numCategory.setMax(0L);
        return numCategory;
    }

    /**
     * Linear search by key; returns the first match or null.
     */
    private NumCategoryItemWidget getCategoryByComponKey(String componKey) {
        for (NumCategoryItemWidget numCategoryItemWidget : mAllItemWidgets) {
            if(numCategoryItemWidget.getComponKey().equals(componKey)) {
                return numCategoryItemWidget;
            }
        }
        return null;
    }

    /**
     * 计算价格并更新UI
     */
    private void calculatePrice(NumChangeEvent numChangeEvent) {
        if (mCalculator == null) {
            LogMgr.d("PriceCalculator", "计算模型为null");
        }
        // Event type 1 marks a recalculation, unlike the plain "0" event posted for an empty
        // order.
        String totalPrice = mCalculator == null ? "0" : mCalculator.calculatePrice(numChangeEvent).toString();
        OrderPriceEvent orderPriceEvent = new OrderPriceEvent(totalPrice);
        orderPriceEvent.setEventType(1);
        if (mCalculator != null) {
            orderPriceEvent.setDiscountPrice(mCalculator.getDiscountPrice());
        }
        EventBus.getDefault().post(orderPriceEvent);
    }

    public String getComponDataJson() {
        return mCalculator == null ? "" : mCalculator.getComponDataJson();
    }

    public String getDateBegin() {
        return mCalculator == null ? "" : mCalculator.getDateBegin();
    }

    public String getDateEnd() {
        return mCalculator == null ? "" : mCalculator.getDateEnd();
    }

    /**
     * Joins the messages of all checkers with no separator; an empty result means no "min" rule is
     * currently unmet.
     */
    public String getCheckInfo() {
        if (CollectionUtil.size(mRuleCheckers) == 0) {
            return "";
        }
        String sb = "";
        for (NumRuleChecker checker : mRuleCheckers) {
            String checkInfo = checker.getCheckInfo();
            if (TextUtil.isNotEmpty(checkInfo)) {
                sb += checkInfo;
            }
        }
        return sb;
    }

    /**
     * 规则处理
     */
    private class NumRuleChecker {

        NumRules                    rule;
        List<NumCategoryItemWidget> widgets;
        String                      checkInfo;

        NumRuleChecker(NumRules rule, List<NumCategoryItemWidget> widgets) {
            this.rule = rule;
            this.widgets = widgets;
        }

        /**
         * A null rule or a rule with no matching widgets is skipped. Rule ids are compared
         * case-insensitively, and unknown ids do nothing.
         */
        void checkRule() {
            if (rule == null || CollectionUtil.size(widgets) == 0) {
                return;
            }
            int total = 0;
            for (NumCategoryItemWidget itemWidget : widgets) {
                total += itemWidget.getNum();
            }
            switch (rule.getRule_id().toLowerCase()) {
            case "min":
                // Only the "min" branch resets the message. For widgets named A and B and a value
                // of 2 with a total of 1, it becomes "A、B中至少选择2个"; once the total reaches the
                // value it is empty.
                checkInfo = "";
                if (total < rule.getValue()) {  //参数总数不够
                    for (int i = 0; i < CollectionUtil.size(widgets); i++) {
                        if (i == 0) {
                            checkInfo += widgets.get(i).getComponName();
                        } else {
                            checkInfo += "、" + widgets.get(i).getComponName();
                        }
                    }
                    checkInfo += "中至少选择" + rule.getValue() + "个";
                    if (LogMgr.DEBUG) {
                        ToastUtil.showToast(getActivity(), checkInfo);
                    }
                }
                break;
            case "max":
                for (NumCategoryItemWidget itemWidget : widgets) {
                    // Each widget's stock is the room left in the shared limit plus its own count.
                    // For a value of 4, a total of 3 and a widget count of 1, the stock is 4-3+1 =
                    // 2 and adding stays enabled.
                    itemWidget.setCanDoAdd(total < rule.getValue());
                    itemWidget.setStock(rule.getValue() - total + itemWidget.getNum());
                }
                break;
            }
        }

        public String getCheckInfo() {
            return checkInfo;
        }
    }

    /**
     * Maps component ids 9, 10, 13/14, 16 and 17 to dedicated factory methods, and all others to
     * the default; any exception is swallowed and null is returned.
     */
    private OrderPriceCalculator getPriceCalculator(int componId, List<NumCategoryItemWidget> allItemWidgets) {
        try {
            switch (componId) {
            case 9:
                return OrderPriceCalculatorFactory.getWiFiSingleCalculator(componId, allItemWidgets);
            case 10:
                return OrderPriceCalculatorFactory.getWifiPackageCalculator(componId, allItemWidgets);
            case 13:
            case 14:
                return OrderPriceCalculatorFactory.getEuroChargesCalculator(componId, allItemWidgets, mChargesWidget, mEuroSurCharge);
            case 16:
                return OrderPriceCalculatorFactory.getInsuranceByDayCalculator(componId, allItemWidgets);
            case 17:
                return OrderPriceCalculatorFactory.getInsuranceByYearCalculator(componId, allItemWidgets);
            default:
                return OrderPriceCalculatorFactory.getDefaultCalculator(componId, allItemWidgets);
            }
        } catch (Exception e) {
            if (LogMgr.DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
