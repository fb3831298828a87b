/*
 * Multi-type adapter for the destination guide list, holding BaseRvTypeBean items that each report
 * their own view type. getItemProviders supplies a title provider and a guide provider.
 * onCreateDefViewHolder swaps in a dedicated holder class for type 2 and leaves other types to the
 * superclass.
 */
package com.torbelio.android.guide.dest.ui;

import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.guide.base.ui.adapter.BaseRvTypeBean;
import com.torbelio.android.guide.dest.ui.rv.GuideItemViewHolder;
import com.torbelio.android.guide.dest.ui.rv.RvGuideProvider;
import com.torbelio.android.guide.dest.ui.rv.RvTitleProvider;

import java.util.ArrayList;
import java.util.List;

public class DestGuideRvAdapter extends BaseMultipleRvAdapter<BaseRvTypeBean, BaseViewHolder> {

    public DestGuideRvAdapter() {
        super();
        finishInitialize();
    }

    @Override
    protected int getItemViewType(BaseRvTypeBean bean) {
        return bean.getItemType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new RvTitleProvider());
        providers.add(new RvGuideProvider());
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 类型 2 的锦囊条目使用专门的 GuideItemViewHolder
        if (viewType == 2) {
            // The layout id for type 2 is taken from the multi-type delegate, so the layout stays
            // whatever the delegate holds for that type; only the holder class changes.
            int layId = getMultiTypeDelegate().getLayoutId(viewType);
            return new GuideItemViewHolder(inflateItemView(layId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

}
