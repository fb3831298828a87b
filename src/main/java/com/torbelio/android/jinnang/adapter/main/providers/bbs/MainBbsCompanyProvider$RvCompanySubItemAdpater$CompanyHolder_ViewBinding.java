/*
 * Connects the company card holder's annotated view fields to the views found by id in the card
 * layout, and releases them again. The constructor resolves every field at once from the given
 * root view, and unbind undoes this exactly once.
 */
package com.torbelio.android.jinnang.adapter.main.providers.bbs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class MainBbsCompanyProvider$RvCompanySubItemAdpater$CompanyHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private MainBbsCompanyProvider.RvCompanySubItemAdpater.CompanyHolder target;

    public MainBbsCompanyProvider$RvCompanySubItemAdpater$CompanyHolder_ViewBinding(MainBbsCompanyProvider.RvCompanySubItemAdpater.CompanyHolder target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type under source, or ButterKnife throws
        // using the quoted field text; tvCompanyTitle is resolved from the tv_company_name id.
        target.viewTags = Utils.findRequiredViewAsType(source, R.id.viewTags, "field 'viewTags'", AutoChangeLineViewGroup.class);
        target.fivCompany = Utils.findRequiredViewAsType(source, R.id.fiv_company, "field 'fivCompany'", FrescoImageView.class);
        target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyTitle'", TextView.class);
        target.tvCompanyDay = Utils.findRequiredViewAsType(source, R.id.tv_company_day, "field 'tvCompanyDay'", TextView.class);
        target.tvCompanyNum = Utils.findRequiredViewAsType(source, R.id.tv_company_num, "field 'tvCompanyNum'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainBbsCompanyProvider.RvCompanySubItemAdpater.CompanyHolder target = this.target;
        // A second unbind finds target already null and fails loudly rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTags = null;
        target.fivCompany = null;
        target.tvCompanyTitle = null;
        target.tvCompanyDay = null;
        target.tvCompanyNum = null;
        target.rlItem = null;
    }
}
