/*
 * Drives the country detail screen as a multi-type RecyclerView whose item types each get their
 * own provider. getItemViewType reads the type from each item, the providers listed in
 * getItemProviders render the sections, and view type 8 is special-cased so its holder wraps one
 * header widget built in the constructor. The hosting screen forwards its lifecycle here: onResume
 * and onPause reach the header widget, and onDestroy reaches the mall provider.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.dest.DestCountryDetailHeaderWidget;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestAskProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestCountryDetailEntryProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestCountryDetailGuideInfoProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestCountryHeaderProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestDestinationProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestQyerMallProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestSeeMoreProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.country.DestTravelNoteProvider;
import com.torbelio.android.jinnang.adapter.main.providers.dest.MainDestAdvertisementProvider;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地国家详情页
 */
public class CountryDetailRvAdapter extends BaseMultipleRvAdapter<IMainDestItem, BaseViewHolder> {
    /**
     * Passed to every provider that needs a context, and to the header widget.
     */
    private final Activity mActivity;
    /**
     * Created once per adapter, so every header holder shares this one widget and its state.
     */
    private DestCountryDetailHeaderWidget mCountryHeaderWidget;       //国家信息头部View

    /**
     * Kept so onDestroy can reach the mall provider; it is reassigned whenever getItemProviders
     * runs.
     */
    private DestQyerMallProvider mDestQyerMallProvider;

    public CountryDetailRvAdapter(Activity activity) {
        mActivity = activity;
        if (mCountryHeaderWidget == null) {
            mCountryHeaderWidget = new DestCountryDetailHeaderWidget(mActivity);
        }
        // Called after mActivity and the header widget are set, since getItemProviders hands
        // mActivity to the providers.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, IMainDestItem item) {
        super.convert(helper, item);
    }

    @Override
    protected int getItemViewType(IMainDestItem iMainDestItem) {
        // The item itself decides its row type, which selects the matching provider.
        return iMainDestItem.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> list = new ArrayList<>();
        // Created before the list is built so the field and the list hold the same instance that
        // onDestroy releases.
        mDestQyerMallProvider = new DestQyerMallProvider(mActivity);
        list.add(new DestCountryHeaderProvider());                                                      //国家头部数据
        list.add(new DestCountryDetailEntryProvider(mActivity));                                        //国家入口区域
        list.add(new DestCountryDetailGuideInfoProvider(mActivity));                                    //国家宝典区域
        list.add(new MainDestAdvertisementProvider(mActivity, 4));                                      //广告区域
        list.add(new DestDestinationProvider(mActivity));                                               //目的地推荐区域
        list.add(new DestTravelNoteProvider(mActivity));                                                //游记区域
        list.add(new DestAskProvider(mActivity));                                                       //问问区域
        list.add(mDestQyerMallProvider);                                                                      //商城区域
        list.add(new DestSeeMoreProvider());                                                            //底部查看更多按钮
        return list;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Type 8 gets a header holder wrapping the shared widget instead of the default holder;
        // the layout still comes from the type delegate.
        if (viewType == 8) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            holder = new DestCountryHeaderProvider.DestCountryHeaderRv(inflateItemView(layoutId, parent), mCountryHeaderWidget);
        } else {
            holder = super.onCreateDefViewHolder(parent, viewType);
        }
        return holder;
    }

    public void onResume() {
        // Only the header widget receives resume and pause; no provider is told.
        mCountryHeaderWidget.onResume();
    }

    public void onPause() {
        mCountryHeaderWidget.onPause();
    }

    public void onDestroy() {
        // Guarded because the field is only set once getItemProviders has run.
        if (mDestQyerMallProvider != null) {
            mDestQyerMallProvider.onDestroy();
        }
    }

}
