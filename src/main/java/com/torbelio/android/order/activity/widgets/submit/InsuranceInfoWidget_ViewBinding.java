/*
 * Fills the insurance widget's two bound fields from a root view and clears them again on unbind.
 */
package com.torbelio.android.order.activity.widgets.submit;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.order.view.fill_component.InsuredFillComponentView;
import com.torbelio.order.R;

public class InsuranceInfoWidget_ViewBinding implements Unbinder {
    private InsuranceInfoWidget target;

    public InsuranceInfoWidget_ViewBinding(InsuranceInfoWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type.
        target.mInfoSelectArea = Utils.findRequiredViewAsType(source, R.id.infoSelectArea, "field 'mInfoSelectArea'", InsuredFillComponentView.class);
        target.mLlAddInsuranceTraveller = Utils.findRequiredViewAsType(source, R.id.llAddInsuranceTravellers, "field 'mLlAddInsuranceTraveller'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InsuranceInfoWidget target = this.target;
        // A second unbind throws; the target is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfoSelectArea = null;
        target.mLlAddInsuranceTraveller = null;
    }
}
