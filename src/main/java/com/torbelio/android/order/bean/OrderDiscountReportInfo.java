/*
 * Records which discount type applies to an order, along with that discount's values. The clearing
 * helpers run only from setCurrentDiscountType, which keeps the fields of the chosen type and
 * resets those of the other types.
 */
package com.torbelio.android.order.bean;

/**
 * 优惠信息
 */
public class OrderDiscountReportInfo {

    //阶梯降价
    private int stepPriceDown;
    //阶梯返利
    private String stepPriceRebate;
    /**
     * Shared by both stepped discount types, and cleared when switching to none or to app cut.
     */
    private String step = "";
    //app立减
    private String appCut;

    @OrderDiscountType
    private int currentDiscountType;

    public int getStepPriceDown() {
        return stepPriceDown;
    }

    public void setStepPriceDown(int stepPriceDown) {
        this.stepPriceDown = stepPriceDown;
    }

    public String getStepPriceRebate() {
        return stepPriceRebate;
    }

    public void setStepPriceRebate(String stepPriceRebate) {
        this.stepPriceRebate = stepPriceRebate;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getAppCut() {
        return appCut;
    }

    public void setAppCut(String appCut) {
        this.appCut = appCut;
    }

    @OrderDiscountType
    public int getCurrentDiscountType() {
        return currentDiscountType;
    }

    public void setCurrentDiscountType(@OrderDiscountType int currentDiscountType) {
        this.currentDiscountType = currentDiscountType;
        // Example: switching to TYPE_DISCOUNT_STEP_PRICE_REBATE with stepPriceDown 5 and appCut
        // "3" leaves 0 and "", while step and stepPriceRebate are kept. A value outside 0 to 3 is
        // stored but clears nothing. Values written after this call are never cleared, so the
        // one-type rule holds only as of the last switch.
        switch (currentDiscountType) {
            case OrderDiscountType.TYPE_DISCOUNT_NONE:
                clearAllDiscountInfo();
                break;
            case OrderDiscountType.TYPE_DISCOUNT_STEP_PRICE_DOWN:
                clearAppCutInfo();
                clearStepRebateInfo();
                break;
            case OrderDiscountType.TYPE_DISCOUNT_STEP_PRICE_REBATE:
                clearAppCutInfo();
                clearStepDownInfo();
                break;
            case OrderDiscountType.TYPE_DISCOUNT_APP_CUT:
                clearStepDownInfo();
                clearStepRebateInfo();
                this.step = "";
                break;

        }
    }

    private void clearAllDiscountInfo() {
        appCut = "";
        step = "";
        stepPriceRebate = "";
        stepPriceDown = 0;
    }

    private void clearStepRebateInfo() {
        stepPriceRebate = "";
    }

    private void clearAppCutInfo() {
        appCut = "";
    }

    private void clearStepDownInfo() {
        stepPriceDown = 0;
    }
}
