/*
 * Static factory methods that return OrderPriceCalculator variants. Most are anonymous subclasses
 * whose calculatePrice sums unit price times quantity in its own way and subtracts the discount
 * when one applies. The variants differ in whether a date event (event type 2) is stored into the
 * shared selected-date state. They also differ in whether a missing date makes the price zero and
 * whether deposits or room differences are added. The euro-charges variant is built by its own
 * subclass instead.
 */
package com.torbelio.android.order.activity.widgets.select;

import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.order.bean.NumSurcharges;
import com.torbelio.android.order.event.NumChangeEvent;

import java.math.BigDecimal;
import java.util.List;

public class OrderPriceCalculatorFactory {


    /**
     * wifi、电话计算器
     *
     * @param componId compon_id
     * @param widgets  当前选择的数据
     * @return OrderPriceCalculator
     */
    public static OrderPriceCalculator getWiFiSingleCalculator(int componId, List<NumCategoryItemWidget> widgets) {
        // Prices only the first widget in the list, so the list needs at least one entry.
        return new OrderPriceCalculator(componId, widgets) {
            @Override
            public BigDecimal calculatePrice(NumChangeEvent event) {
                // Only date events with a nonzero day count replace the stored date; other events
                // reuse the previous one.
                if (event != null && event.getEventType() == 2 && event.getDaysNum() != 0) {
                    setSelectedDateInfo(event);
                }

                // Returns zero until a date is chosen, since the per-day unit price for compon 9
                // multiplies by the day count.
                if (getSelectedDateInfo() == null) {
                    //还没选择日期
                    return new BigDecimal(0);
                }

                NumCategoryItemWidget widget = getWidgets().get(0);
                //每份wifi单价*份数 + deposit*份数
                BigDecimal budgetPrice = getItemUnitPriceByConponId(widget)
                        .multiply(new BigDecimal(widget.getNum()))
                        .add(new BigDecimal(widget.getDeposit())
                                .multiply(new BigDecimal(widget.getNum())));
                // calculateDiscountPrice also caches the discount text used by getDiscountPrice.
                return needCalculateDiscount() ? budgetPrice.subtract(calculateDiscountPrice()) : budgetPrice;
            }
        };
    }

    public static OrderPriceCalculator getWifiPackageCalculator(int componId, List<NumCategoryItemWidget> widgets) {
        return new OrderPriceCalculator(componId, widgets) {
            @Override
            public BigDecimal calculatePrice(NumChangeEvent event) {
                // No event handling here; any per-day pricing uses whatever date was last passed
                // to setSelectedDateInfo.
                NumCategoryItemWidget widget = getWidgets().get(0);
                //每份wifi单价*份数 + deposit*份数
                BigDecimal budgetPrice = getItemUnitPriceByConponId(widget)
                        .multiply(new BigDecimal(widget.getNum()))
                        .add(new BigDecimal(widget.getDeposit())
                                .multiply(new BigDecimal(widget.getNum())));
                return needCalculateDiscount() ? budgetPrice.subtract(calculateDiscountPrice()) : budgetPrice;
            }
        };
    }

    public static OrderPriceCalculator getInsuranceByDayCalculator(int componId, List<NumCategoryItemWidget> widgets) {
        return new OrderPriceCalculator(componId, widgets) {
            @Override
            public BigDecimal calculatePrice(NumChangeEvent event) {
                BigDecimal totalCount = new BigDecimal(0);
                // Here the event must be non-null, unlike the other variants, which check for it.
                if (event.getEventType() == 2) {
                    setSelectedDateInfo(event);
                }
                if (getSelectedDateInfo() == null) {
                    return totalCount;
                }
                if (CollectionUtil.size(widgets) > 0) {
                    for (NumCategoryItemWidget widget : widgets) {
                        BigDecimal itemPrice = getItemUnitPriceByConponId(widget);
                        // The recomputed unit price is pushed back to every widget, including
                        // those with quantity 0, so the displayed prices follow the chosen days.
                        widget.updatePriceByDaysChanged(String.valueOf(itemPrice));
                        // Only insurances with a selected quantity add to the total.
                        if (widget.getNum() != 0) {//有选择右保险才计算
                            totalCount = totalCount.add(itemPrice.multiply(new BigDecimal(widget.getNum())));
                        }
                    }
                }
                return needCalculateDiscount() ? totalCount.subtract(calculateDiscountPrice()) : totalCount;
            }
        };
    }

    public static OrderPriceCalculator getInsuranceByYearCalculator(int componId, List<NumCategoryItemWidget> widgets) {
        return new OrderPriceCalculator(componId, widgets) {
            @Override
            public BigDecimal calculatePrice(NumChangeEvent event) {
                // The date is stored when given, but the total is computed with or without it.
                if (event != null && event.getEventType() == 2) {
                    setSelectedDateInfo(event);
                }
                BigDecimal totalCount = new BigDecimal(0);
                if (CollectionUtil.size(widgets) > 0) {
                    for (NumCategoryItemWidget widget : widgets) {
                        totalCount = totalCount.add(getItemUnitPriceByConponId(widget).multiply(new BigDecimal(widget.getNum())));
                    }
                }
                return needCalculateDiscount() ? totalCount.subtract(calculateDiscountPrice()) : totalCount;
            }
        };
    }

    public static OrderPriceCalculator getDefaultCalculator(int componId, List<NumCategoryItemWidget> widgets) {
        return new OrderPriceCalculator(componId, widgets) {
            @Override
            public BigDecimal calculatePrice(NumChangeEvent event) {
                BigDecimal totalCount = new BigDecimal(0);
                if (CollectionUtil.size(widgets) > 0) {
                    for (NumCategoryItemWidget widget : widgets) {
                        totalCount = totalCount.add(getItemUnitPriceByConponId(widget).multiply(new BigDecimal(widget.getNum())));
                    }
                }
                // The room-difference surcharge is added before the discount is subtracted.
                totalCount = totalCount.add(calculateRoomDiff());
                return needCalculateDiscount() ? totalCount.subtract(calculateDiscountPrice()) : totalCount;
            }
        };
    }

    public static OrderPriceCalculator getEuroChargesCalculator(int componId, List<NumCategoryItemWidget> widgets, ExtraChargesWidget extraCharges,
                                                                NumSurcharges numSurcharges) {
        // The extra-charges widget and the surcharge data go to the euro subclass alongside the
        // usual id and widgets.
        return new OrderEuroChargesPriceCalculator(componId, widgets, extraCharges, numSurcharges);
    }

}
