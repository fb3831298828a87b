/*
 * Computes an order total that adds a per-person surcharge: each widget's unit price times its
 * count, plus the surcharge price times the summed counts of the widgets whose keys the surcharge
 * lists, minus a discount when the base class asks for one. The surcharge count is also pushed to
 * the charges widget for display.
 */
package com.torbelio.android.order.activity.widgets.select;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.order.bean.NumSurcharges;
import com.torbelio.android.order.event.NumChangeEvent;

import java.math.BigDecimal;
import java.util.List;

/**
 * 含欧元附加费的价格计算
 */
public class OrderEuroChargesPriceCalculator extends OrderPriceCalculator {

    private ExtraChargesWidget mChargesWidget;
    private NumSurcharges      mEuroSurCharge;

    public OrderEuroChargesPriceCalculator(int componId, List<NumCategoryItemWidget> itemWidgets, ExtraChargesWidget chargesWidget,
            NumSurcharges euroSurCharge) {
        super(componId, itemWidgets);
        mChargesWidget = chargesWidget;
        mEuroSurCharge = euroSurCharge;
    }

    /**
     * With no widgets the result is zero and the charges widget is not updated. Example: two items
     * at 100 whose key is listed, with a surcharge of 5, give 200 + 5*2 = 210 before any discount.
     */
    @Override
    public BigDecimal calculatePrice(NumChangeEvent numChangeEvent) {
        int chargesNums = 0;
        BigDecimal totalPrice = new BigDecimal(0);
        if (CollectionUtil.size(getWidgets()) > 0) {
            for (NumCategoryItemWidget itemWidget : getWidgets()) {
                totalPrice = totalPrice.add(getItemUnitPriceByConponId(itemWidget).multiply(new BigDecimal(itemWidget.getNum())));
                if (checkComponIsInEuroCharges(itemWidget.getComponKey())) {
                    chargesNums += itemWidget.getNum();
                }
            }
            if (mChargesWidget != null) {
                mChargesWidget.setChargesNumTxt(chargesNums);
            }
            // A null surcharge adds nothing, and then chargesNums is 0 because no key can match.
            if (mEuroSurCharge != null) {
                totalPrice = totalPrice.add(new BigDecimal(mEuroSurCharge.getPrice()).multiply(new BigDecimal(chargesNums)));
            }
            // The discount is subtracted after the surcharge, so it applies to the total that
            // already includes it.
            if (needCalculateDiscount()) {
                //特殊的折扣
                totalPrice = totalPrice.subtract(calculateDiscountPrice());
            }
        }

        return totalPrice;
    }
    
    /**检查这个ComponKey是否在欧元选项的列表中*/
    private boolean checkComponIsInEuroCharges(String componKey) {
        if (mEuroSurCharge != null && CollectionUtil.isNotEmpty(mEuroSurCharge.getCompon_keys()) && mEuroSurCharge.getCompon_keys().contains(componKey)) {
            return true;
        }
        return false;
    }
}
