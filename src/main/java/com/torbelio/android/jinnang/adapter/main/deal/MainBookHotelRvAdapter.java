/*
 * Multi-type RecyclerView adapter for hotel list rows. Each item reports its own view type, and
 * the four providers registered in getItemProviders render those types. Type 13 is special-cased
 * so that its view holder also receives the activity.
 */
package com.torbelio.android.jinnang.adapter.main.deal;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.main.providers.hotel.MainHotDestProvider;
import com.torbelio.android.jinnang.adapter.main.providers.hotel.MainHotelItemTitleProvider;
import com.torbelio.android.jinnang.adapter.main.providers.hotel.MainHotelSelectionProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchHotelProvider;
import com.torbelio.android.jinnang.bean.hotel.IMainHotelItem;

import java.util.ArrayList;
import java.util.List;

public class MainBookHotelRvAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> {


    private Activity mActivity;

    public MainBookHotelRvAdapter(Activity activity) {
        mActivity = activity;

        // Runs after mActivity is assigned, so any step it triggers that reads mActivity, such as
        // building the providers, sees the activity and not null.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainHotelItem item) {
        super.convert(helper, item);
    }

    @Override
    protected int getItemViewType(IMainHotelItem item) {
        // The number returned here must match a type registered by one of the providers, or the
        // row has no renderer.
        return item.getItemIType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // 13 is the same type number passed to SearchHotelProvider below. Its holder is inflated
        // from the layout registered for that type and is given the activity. Every other type
        // uses the default holder.
        if (viewType == 13) {
            return new SearchHotelProvider.SearchHotelViewHolder(inflateItemView(getMultiTypeDelegate().getLayoutId(viewType), parent), mActivity);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * 得到此适配器拥有的数据类型
     */
    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new MainHotelItemTitleProvider());
        providers.add(new MainHotelSelectionProvider());
        providers.add(new MainHotDestProvider());
        providers.add(new SearchHotelProvider(mActivity, 1, 13));
        return providers;
    }
}
