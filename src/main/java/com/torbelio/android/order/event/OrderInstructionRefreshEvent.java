/*
 * Event carrying the insurance instruction entries to show and whether insurance is selected, both
 * given at construction and replaceable through setters. The list reference is stored as given,
 * not copied, so later changes to the caller's list are seen by receivers.
 */
package com.torbelio.android.order.event;

import com.torbelio.android.order.bean.InsuranceProductsInfo;

import java.util.List;

public class OrderInstructionRefreshEvent {

    private List<InsuranceProductsInfo.InsuranceInstruction> infoPdfs;
    private boolean insuranceSelected;

    public OrderInstructionRefreshEvent(List<InsuranceProductsInfo.InsuranceInstruction> infoPdfs, boolean insuranceSelected) {
        this.infoPdfs = infoPdfs;
        this.insuranceSelected = insuranceSelected;
    }


    public List<InsuranceProductsInfo.InsuranceInstruction> getInfoPdfs() {
        return infoPdfs;
    }

    public void setInfoPdfs(List<InsuranceProductsInfo.InsuranceInstruction> infoPdfs) {
        this.infoPdfs = infoPdfs;
    }

    public boolean isInsuranceSelected() {
        return insuranceSelected;
    }

    public void setInsuranceSelected(boolean insuranceSelected) {
        this.insuranceSelected = insuranceSelected;
    }
}
