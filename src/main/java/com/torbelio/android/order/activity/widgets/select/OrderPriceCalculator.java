/*
 * Computes an order's total price and discount from a list of per-component quantity widgets.
 * Subclasses implement calculatePrice: they take unit prices from getItemUnitPriceByConponId, may
 * add calculateRoomDiff, and subtract calculateDiscountPrice when needCalculateDiscount is true.
 * The selected date info and the discount info are set through setters and shared state. The
 * unit-price, discount and JSON methods all read them, so for compon ids 16 and 9 the date must be
 * set before prices are computed. calculateDiscountPrice also caches its result as text for
 * getDiscountPrice. assembleComponDataJson turns the current dates and quantities into a JSON
 * object string.
 */
package com.torbelio.android.order.activity.widgets.select;

import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.bean.OrderDiscountReportInfo;
import com.torbelio.android.order.bean.OrderInsurancePriceUnit;
import com.torbelio.android.order.event.NumChangeEvent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no price itself; each call recomputes from the widgets' current quantities plus the stored
 * date and discount info.
 */
public abstract class OrderPriceCalculator {
    private NumChangeEvent                  selectedDateInfo;
    private OrderDiscountReportInfo         discountInfo;
    private List<NumCategoryItemWidget>     widgets;
    /**
     * Chooses the unit-price branch: 16 uses tiered prices by day count, 9 charges per day and
     * other values use the flat unit price. 9 also adds the date fields to the JSON.
     */
    private int                             componId;//当前商品compon id类型
    /**
     * Text of the last computed discount; null until calculateDiscountPrice has run once.
     */
    private String                          discountPrice;


    public OrderPriceCalculator(int componId, List<NumCategoryItemWidget> widgets) {
        this.componId = componId;
        this.widgets = widgets;
    }

    /**
     * Uses the same test as calculateDiscountPrice, so missing discount info or type 0 means the
     * total is returned unreduced.
     */
    protected boolean needCalculateDiscount() {
        return discountInfo != null && discountInfo.getCurrentDiscountType() != 0;
    }

    /**
     * 计算优惠价格
     *
     * @return 优惠价格
     */
    protected BigDecimal calculateDiscountPrice() {
        BigDecimal discount = new BigDecimal(0);
        if (discountInfo != null && discountInfo.getCurrentDiscountType() != 0) {
            // Only types 1, 2 and 3 produce a discount; any other nonzero type leaves it at zero.
            switch (discountInfo.getCurrentDiscountType()) {
                case 1:
                    discount = calculateStepPriceDown();
                    break;
                case 2:
                    discount = calculateStepPriceRebate();
                    break;
                case 3:
                    discount = calculateAppCut();
                default:
            }
        }
        // Cached so getDiscountPrice shows the amount subtracted in the latest calculatePrice
        // call.
        this.discountPrice = String.valueOf(discount);
        return discount;
    }

    /**
     * 每隔step减amount
     *
     * @return BigDecimal ：优惠价格
     */
    private BigDecimal calculateStepPriceDown() {
        if (!CollectionUtil.isNotEmpty(widgets)) {
            return new BigDecimal(0);
        }
        BigDecimal result = new BigDecimal(0);
        // The step arrives as text and must be a positive integer string; parseInt throws on
        // non-numeric text.
        int step = Integer.parseInt(discountInfo.getStep());
        List<BigDecimal> priceList = getSortedPriceList();
        if (!CollectionUtil.isNotEmpty(priceList)) {
            return new BigDecimal(0);
        }
        BigDecimal stepPriceDown = new BigDecimal(discountInfo.getStepPriceDown());
        for (int i = 0; i < CollectionUtil.size(priceList); i++) {
            int countNum = i + 1;
            // Every step-th unit in descending price order gets the reduction, but only if its
            // price exceeds it. Example: step 2, prices 100, 80, 50, 30 and reduction 40 select
            // the 80 and the 30. Only the 80 exceeds 40, so the result is 40.
            if (countNum >= step && countNum % step == 0) {
                if (priceList.get(i).compareTo(stepPriceDown) > 0) {
                    //价格大于降低价格，减去降低价格
                    result = result.add(stepPriceDown);
                }
            }
        }
        return result;
    }

    /**
     * 每隔num件折扣
     *
     * @return BigDecimal(折扣)
     */
    private BigDecimal calculateStepPriceRebate() {
        if (!CollectionUtil.isNotEmpty(widgets)) {
            return new BigDecimal(0);
        }
        BigDecimal result = new BigDecimal(0);
        int step = Integer.parseInt(discountInfo.getStep());
        List<BigDecimal> priceList = getSortedPriceList();
        if (!CollectionUtil.isNotEmpty(priceList)) {
            return new BigDecimal(0);
        }
        BigDecimal stepPriceRebate = new BigDecimal(discountInfo.getStepPriceRebate());
        for (int i = 0; i < CollectionUtil.size(priceList); i++) {
            int countNum = i + 1;
            // The rebate is in tenths, so price*rebate/10 is the discounted price, rounded to 2
            // places, and the saving is the price minus that. Example: step 3, rebate 8, third
            // unit 50 gives 40.00, so the saving is 10.00.
            if (countNum >= step && countNum % step == 0) {
                //折扣
                result = result.add(priceList.get(i).subtract(priceList.get(i).multiply(stepPriceRebate)
                                                                     .divide(new BigDecimal(10), 2, RoundingMode.HALF_UP)));
            }
        }
        return result;
    }

    /**
     * App下单直接减:返回每件商品打折之后的折扣总价
     *
     * @return BigDecimal(结果为：商品件数*每件商品的折扣总价)
     */
    private BigDecimal calculateAppCut() {
        // A flat cut per unit, times the count of units from price-down widgets. Example: a cut of
        // 5 on 3 such units gives 15.
        return new BigDecimal(discountInfo.getAppCut()).multiply(new BigDecimal(CollectionUtil.size(getSortedPriceList())));
    }

    /**
     * 返回商品列表中商品金额，且按照商品从大到小排序
     *
     * @return 商品列表
     */
    private List<BigDecimal> getSortedPriceList() {
        // Each widget is expanded into one entry per unit so the step rules count single pieces.
        // Only widgets flagged isPriceDown contribute, and a quantity of 0 adds nothing.
        List<BigDecimal> priceList = new ArrayList<>();
        if (!CollectionUtil.isNotEmpty(widgets)) {
            return priceList;
        }
        for (NumCategoryItemWidget widget : widgets) {
            if (widget.isPriceDown()) {
                for (int i = widget.getNum(); i > 0; i--) {
                    priceList.add(getItemUnitPriceByConponId(widget));
                }
            }
        }
        if (CollectionUtil.isNotEmpty(priceList)) {
            // Sorting high to low fixes which units land on the step-th positions the step
            // discounts pick.
            Collections.sort(priceList, (o1, o2) -> o2.compareTo(o1));//从大到小排序
        }
        return priceList;
    }

    /**
     * 根据ComponId，每件商品的计算价格不一致
     *
     * @param widget 每件商品信息
     * @return BigDecimal
     */
    protected BigDecimal getItemUnitPriceByConponId(NumCategoryItemWidget widget) {
        BigDecimal budgetPrice = null;
        switch (componId) {
            case 16:
                // Needs the selected date info to be set; the widget picks the price unit that
                // covers that day count, and a missing unit prices the item at zero.
                OrderInsurancePriceUnit priceUnit = widget.getCurrentPriceUnit(selectedDateInfo.getDaysNum());
                if (priceUnit == null) {
                    return new BigDecimal(0);
                }
                //阶梯价 = 阶梯起始价格 + 阶梯份数(按天数向上取整) * 阶梯价
                budgetPrice = new BigDecimal(priceUnit.getPrice());
                if (TextUtil.isNotEmpty(priceUnit.getStep_price())) {
                    // This is integer ceiling division, ceil((days - min + 1) / step). Example: 10
                    // days, min 1, step 7 gives 16/7 = 2, so the price is the base price plus 2
                    // step prices.
                    int steMultiNum = (selectedDateInfo.getDaysNum() - priceUnit.getMin() + 1 + priceUnit.getStep() - 1) / priceUnit.getStep();
                    budgetPrice = budgetPrice.add(new BigDecimal(priceUnit.getStep_price()).multiply(new BigDecimal(steMultiNum)));
                }
                break;
            case 9:
                //当有组件是按天计费时:单价乘以天数
                budgetPrice = new BigDecimal(widget.getUnitPrice()).multiply(new BigDecimal(selectedDateInfo.getDaysNum()));
                break;
            default:
                budgetPrice = new BigDecimal(widget.getUnitPrice());
                break;
        }

        return budgetPrice;
    }

    /**
     * 生成需要接口验证的组件参数
     *
     * @return String
     */
    private String assembleComponDataJson() {
        // The body is built without braces. If nothing is appended, the empty string is returned
        // as is.
        String json = "";
        if (componId == 9 && selectedDateInfo != null) {
            json += "\"startdate\":\"" + selectedDateInfo.getStartdate() + "\",";
            json += "\"startmin\":" + selectedDateInfo.getStartmin() + ",";
            json += "\"enddate\":\"" + selectedDateInfo.getEnddate() + "\",";
            json += "\"endmin\":" + selectedDateInfo.getEndmin() + ",";
        }

        // Each widget appends "<componKey>_num":<num>, with commas between entries but none after
        // the last.
        for (int i = 0; i < CollectionUtil.size(widgets); i++) {
            NumCategoryItemWidget widget = widgets.get(i);
            json += "\"" + widget.getComponKey() + "_num\":" + widget.getNum();

            if (i != CollectionUtil.size(widgets) - 1) {
                json += ",";
            }

        }

        if (TextUtil.isNotEmpty(json)) {
            // Example result for compon 9:
            // {"startdate":"…","startmin":…,"enddate":"…","endmin":…,"a_num":2}.
            json = "{" + json + "}";
        }

        LogMgr.d("compon_data", json);
        return json;
    }

    /**
     * Returns the first widget whose compon key equals the given key, or null when none does; each
     * widget's key must be non-null.
     */
    protected NumCategoryItemWidget getCategoryByComponKey(String key) {
        if (CollectionUtil.size(widgets) > 0) {
            for (NumCategoryItemWidget widget : widgets) {
                if (widget.getComponKey().equals(key)) {
                    return widget;
                }
            }
        }
        return null;
    }

    /*---------------------------各商品之间通用的计算方式------------------------*/
    public BigDecimal calculateRoomDiff() {
        BigDecimal price = new BigDecimal(0);
        NumCategoryItemWidget roomWidget = getCategoryByComponKey("rooms");
        // The rooms widget lists bed component keys in getHold_beds; the quantities of those bed
        // widgets that exist are summed into bedNum.
        if (roomWidget != null && roomWidget.getHold_beds() != null) {
            int bedNum = 0;
            for (String bedKey : roomWidget.getHold_beds()) {
                NumCategoryItemWidget bedWidget = getCategoryByComponKey(bedKey);
                if (bedWidget != null) {
                    bedNum += bedWidget.getNum();
                }
            }
            // With no rooms chosen, the beds are rounded up to whole rooms of room_type places and
            // each empty place is charged. Example: room_type 2 and 3 beds gives ceil(1.5)*2 - 3 =
            // 1 place. A room_type of 0 gives zero.
            if (roomWidget.getNum() == 0) {//房间没选
                //房差*(∑所有房型(人数)-∑所有所选床位数)
                price = roomWidget.getRoom_type() == 0 ? new BigDecimal(0) : new BigDecimal(roomWidget.getRoomDiff()).multiply(new BigDecimal(Math.ceil((double) bedNum / roomWidget.getRoom_type()) * roomWidget.getRoom_type() - bedNum));
            } else {
                //房差*(∑所有房型(人数)-∑所有所选床位数)*房间个数
                price = new BigDecimal(roomWidget.getRoomDiff()).multiply(new BigDecimal(roomWidget.getNum() * roomWidget.getRoom_type() - bedNum));
            }

        }
        return price;
    }


    /*---------------------------各商品之间通用的计算方式end------------------------*/

    //公开方法-----------------------
    public String getDiscountPrice() {
        // Null until calculateDiscountPrice has run.
        return discountPrice;
    }

    public int getComponId() {
        return componId;
    }

    public String getComponDataJson() {
        // Rebuilt on every call from the current quantities and dates.
        return assembleComponDataJson();
    }

    public List<NumCategoryItemWidget> getWidgets() {
        return widgets;
    }

    public String getDateBegin() {
        // Empty string when no date has been selected yet; getDateEnd works the same way.
        return selectedDateInfo == null ? "" : selectedDateInfo.getStartdate();
    }

    public String getDateEnd() {
        return selectedDateInfo == null ? "" : selectedDateInfo.getEnddate();
    }

    //公开方法end-----------------------
    //setter/getter
    public OrderDiscountReportInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(OrderDiscountReportInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    public NumChangeEvent getSelectedDateInfo() {
        return selectedDateInfo;
    }

    public void setSelectedDateInfo(NumChangeEvent selectedDateInfo) {
        this.selectedDateInfo = selectedDateInfo;
    }

    //setter/getter end


    //不同商品计算价格的实现方式不一样，基类初始化价格，子类分别去自己实现价格计算方式
    public abstract BigDecimal calculatePrice(NumChangeEvent event);


}
