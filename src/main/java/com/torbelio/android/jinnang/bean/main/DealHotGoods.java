/*
 * Holds one main-list item that pairs two hot-goods products, one for the left slot and one for
 * the right; both stay null until set.
 */
package com.torbelio.android.jinnang.bean.main;

/**
 * 左右各一个热门商品的数据
 * 
 */
public class DealHotGoods implements IMainDealItem {

    private DealMarketHomeProduct leftHotGoods;
    private DealMarketHomeProduct rightHotGoods;

    @Override
    public int getItemIType() {
        // Fixed item type code 8 identifies this pair layout in the main list.
        return 8;
    }

    public DealMarketHomeProduct getLeftHotGoods() {
        return leftHotGoods;
    }

    public void setLeftHotGoods(DealMarketHomeProduct leftHotGoods) {
        this.leftHotGoods = leftHotGoods;
    }

    public DealMarketHomeProduct getRightHotGoods() {
        return rightHotGoods;
    }

    public void setRightHotGoods(DealMarketHomeProduct rightHotGoods) {
        this.rightHotGoods = rightHotGoods;
    }

}
