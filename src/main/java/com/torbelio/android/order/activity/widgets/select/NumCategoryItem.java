/*
 * Gives price code an item's unit price, deposit and count, and day-based repricing.
 */
package com.torbelio.android.order.activity.widgets.select;

import java.math.BigDecimal;

public interface NumCategoryItem {

    String getUnitPrice();

    String getDeposit();

    /**
     * 存在价格变化规则时，需要返回当前单价总价,无规则时不支持调用
     */
    BigDecimal getTotalPrice();

    void notifyDaysChanged();

    int getNum();

}
