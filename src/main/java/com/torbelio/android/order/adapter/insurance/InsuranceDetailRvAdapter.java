/*
 * Shows an insurance detail list built from IInsuranceDetailItem entries of mixed kinds. Each item
 * reports its own type, and the adapter routes it to the provider whose viewType matches: 0 title,
 * 1 title with HTML content, 2 PDF entry, 3 guarantee row. Item types should stay within these
 * four values.
 */
package com.torbelio.android.order.adapter.insurance;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.order.adapter.insurance.providers.InsuranceGuaranteeItemProvider;
import com.torbelio.android.order.adapter.insurance.providers.InsurancePdfProvider;
import com.torbelio.android.order.adapter.insurance.providers.InsuranceTitleContentProvider;
import com.torbelio.android.order.adapter.insurance.providers.InsuranceTitleProvider;
import com.torbelio.android.order.bean.insurance.IInsuranceDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 险种详情adapter
 */

public class InsuranceDetailRvAdapter extends BaseMultipleRvAdapter<IInsuranceDetailItem, BaseViewHolder> {

    public InsuranceDetailRvAdapter() {
        super();

        finishInitialize();
    }

    @Override
    protected int getItemViewType(IInsuranceDetailItem item) {
        // The returned number is matched against each provider's viewType, so title items and
        // title-with-content items must report different numbers here even though both use
        // InsuranceDetailItem.
        return item.getItemType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // A new list and new provider instances are built on every call; the order of adding does
        // not set the view types, since each provider declares its own viewType.
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new InsuranceTitleProvider());
        providers.add(new InsuranceTitleContentProvider());
        providers.add(new InsuranceGuaranteeItemProvider());
        providers.add(new InsurancePdfProvider());
        return providers;
    }
}
