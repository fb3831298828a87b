/*
 * Shows a hot place list made of title rows, one selected-place row and hot place rows. Each
 * item's getType picks one of the three providers. The span start index is handed only to the hot
 * place provider.
 */
package com.torbelio.android.jinnang.adapter.post;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TogetherHotDesAdapter extends BaseMultipleRvAdapter<IHotPlaceAdapterType,
        BaseViewHolder> {

    private int spanStartIndex;

    public TogetherHotDesAdapter(int spanStartIndex) {
        this.spanStartIndex = spanStartIndex;
        finishInitialize();

    }

    @Override
    protected int getItemViewType(IHotPlaceAdapterType obj) {

        // The item reports its own code, so no instanceof checks are needed.
        return obj.getType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> delegates = new ArrayList<>();
        delegates.add(new TogetherHotDesTitleProvider());
        delegates.add(new TogetherHotDesSelectedProvider());
        delegates.add(new TogetherHotPlaceProvider(spanStartIndex));
        return delegates;
    }

    //除热门地点外的类型均按固定类型处理
    @Override
    protected boolean isFixedViewType(int viewType) {
        // Every type other than TYPE_HOT_PLACE counts as fixed, on top of whatever the base class
        // already treats as fixed.
        return super.isFixedViewType(viewType) || viewType != IHotPlaceAdapterType.TYPE_HOT_PLACE;
    }


}
