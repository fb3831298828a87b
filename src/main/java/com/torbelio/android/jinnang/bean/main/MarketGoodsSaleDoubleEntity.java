/*
 * Holds two MarketGoodsSaleEntity items, a left and a right, as a single main-deal row with the
 * fixed item type 16. Each side stays null until its setter is called.
 */
package com.torbelio.android.jinnang.bean.main;

public class MarketGoodsSaleDoubleEntity implements IMainDealItem {

    public MarketGoodsSaleEntity getLeftEntity() {
        return leftEntity;
    }

    public void setLeftEntity(MarketGoodsSaleEntity leftEntity) {
        this.leftEntity = leftEntity;
    }

    public MarketGoodsSaleEntity getRightEntity() {
        return rightEntity;
    }

    public void setRightEntity(MarketGoodsSaleEntity rightEntity) {
        this.rightEntity = rightEntity;
    }

    private MarketGoodsSaleEntity leftEntity;
    private MarketGoodsSaleEntity rightEntity;

    @Override
    public int getItemIType() {
        return 16;
    }
}
