/*
 * Checks how the factory's calculators price NumCategoryItemWidget counts. One test covers an
 * insurance rule that prices each item by the band holding the trip's day count; the other covers
 * a step discount that cuts every step-th item. The widgets are built on a bare activity from
 * NumCategory values, and calculatePrice takes a date-change event or null. Results are compared
 * with compareTo, so a scale such as 100.00 against 100 still passes.
 */
package com.torbelio.android.order.activity.widgets.select;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torbelio.android.order.bean.NumCategory;
import com.torbelio.android.order.bean.OrderDiscountReportInfo;
import com.torbelio.android.order.bean.OrderInsurancePriceRule;
import com.torbelio.android.order.bean.OrderInsurancePriceUnit;
import com.torbelio.android.order.event.NumChangeEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

/**
 * The price rules of the option widgets: day bands of an insurance and the step discount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderPriceCalculatorTest {

    private Activity mActivity;

    @Before
    public void setUp() {
        // A plain activity is enough context for the widgets; they are never attached to a screen.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * One price band: days min to max at price, plus stepPrice for every step days, with an unused
     * price left as the empty string.
     */
    private static OrderInsurancePriceUnit band(int min, int max, String price, int step, String stepPrice) {
        OrderInsurancePriceUnit unit = new OrderInsurancePriceUnit();
        unit.setMin(min);
        unit.setMax(max);
        unit.setPrice(price);
        unit.setStep(step);
        unit.setStep_price(stepPrice);
        return unit;
    }

    /**
     * An item whose count starts at num as its default value, with step 1 and max 99, flagged for
     * price-down, and with rule as its price rule or none.
     */
    private NumCategoryItemWidget widget(String key, String price, int num, OrderInsurancePriceRule rule) {
        NumCategory category = new NumCategory();
        category.setCompon_key(key);
        category.setCompon_name(key);
        category.setPrice(price);
        category.setDefault_value(num);
        category.setStep(1);
        category.setMax(99);
        category.setIs_pricedown(1);
        category.setPrice_rule(rule);
        return new NumCategoryItemWidget(mActivity, category, 16);
    }

    /**
     * A date-change event carrying the trip's day count, which is what the day-band calculator
     * prices by.
     */
    private static NumChangeEvent days(int days) {
        NumChangeEvent event = new NumChangeEvent();
        event.setEventType(NumChangeEvent.TYPE_DATE_CHANGE_CAUSE);
        event.setDaysNum(days);
        return event;
    }

    @Test
    public void insuranceByDay_pricesByTheBandOfTheDays() {
        OrderInsurancePriceRule rule = new OrderInsurancePriceRule();
        // 1-7 days cost 50; 8-30 days take the last price and add 10 for every 2 days from day 8.
        rule.setData(Arrays.asList(band(1, 7, "50", 1, ""), band(8, 30, "", 2, "10")));
        // The base price is 0, so the whole price comes from the rule, times 2 adults.
        NumCategoryItemWidget adults = widget("adult", "0", 2, rule);
        OrderPriceCalculator calculator = OrderPriceCalculatorFactory.getInsuranceByDayCalculator(16, Collections.singletonList(adults));

        // 5 days fall in the 1-7 band: 50 each, 100 for two.
        assertEquals(0, new BigDecimal("100").compareTo(calculator.calculatePrice(days(5))));
        // day 10: 50 + 10 * ((10 - 8 + 1 + 2 - 1) / 2) = 70 each
        assertEquals(0, new BigDecimal("140").compareTo(calculator.calculatePrice(days(10))));
        // past the last band there is no price
        assertEquals(0, BigDecimal.ZERO.compareTo(calculator.calculatePrice(days(31))));
    }

    @Test
    public void stepPriceDown_takesTheCutOffEveryStepItem() {
        // Three adults at 100 and no rule make 300 before the discount.
        NumCategoryItemWidget adults = widget("adult", "100", 3, null);
        OrderPriceCalculator calculator = OrderPriceCalculatorFactory.getDefaultCalculator(0, Collections.singletonList(adults));
        OrderDiscountReportInfo discount = new OrderDiscountReportInfo();
        // Type 1, with step 2 and a cut of 30, is the step discount this test checks.
        discount.setCurrentDiscountType(1);
        discount.setStep("2");
        discount.setStepPriceDown(30);
        calculator.setDiscountInfo(discount);

        // three items at 100: the 2nd is cut by 30, the 3rd is not a multiple of the step
        assertEquals(0, new BigDecimal("270").compareTo(calculator.calculatePrice(null)));
    }
}
