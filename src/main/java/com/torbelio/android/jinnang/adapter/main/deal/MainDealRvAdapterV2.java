/*
 * Multi-type adapter for the second deal home layout: it registers six section providers and
 * builds holders by hand for the banner (type 0), destination card (type 5) and search (type 7)
 * sections so each gets the single widget instance this adapter creates. The host forwards
 * onResume and onPause, which pass straight to the banner widget.
 */
package com.torbelio.android.jinnang.adapter.main.deal;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.main.deal.MainDealBannerWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealDestCardWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealProductWidget;
import com.torbelio.android.jinnang.activity.main.deal.MainDealSearchWidget;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealAdProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealBannerProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealDestCardProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealImageLinkProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealSearchProvider;
import com.torbelio.android.jinnang.adapter.main.providers.deal.MainDealTitleProvider;
import com.torbelio.android.jinnang.bean.main.IMainDealItemV2;

import java.util.ArrayList;
import java.util.List;

public class MainDealRvAdapterV2 extends BaseMultipleRvAdapter<IMainDealItemV2, BaseViewHolder> {

    /**
     * 如果开启嵌套RecyclerView时，画面滑动不流畅时，可以考虑使用共享RecycledViewPool的方式，也就是所有的RecyclerView都共享一个RecycledViewPool，可以减轻画面滑动时RecyclerView重绘视图的时间
     */
    private RecyclerView.RecycledViewPool mViewPool;
    private RecyclerView.RecycledViewPool mHorizontalDealViewPool;
    private Activity            mActivity;
    /**
     * Created in the constructor, so onResume and onPause can call it without a null check.
     */
    private MainDealBannerWidget mBannerWidget;
    private MainDealDestCardWidget mDealDestCardWidget;
    private MainDealSearchWidget mDealSearchWidget;
    private MainDealProductWidget mDealProductWidget;

    /**
     * Lifecycle calls reach only the banner widget; the destination card and search widgets
     * receive none.
     */
    public void onResume(){
        mBannerWidget.onResume();
    }

    public void onPause(){
        mBannerWidget.onPause();
    }

    /**
     * The activity is stored first because every widget below is built from it; the widgets exist
     * before any holder is created, so onCreateDefViewHolder can hand them out.
     */
    public MainDealRvAdapterV2(Activity activity, Fragment fragment) {
        super();
        this.mActivity = activity;
        this.mViewPool = new RecyclerView.RecycledViewPool();
        this.mHorizontalDealViewPool = new RecyclerView.RecycledViewPool();
        if (mBannerWidget == null) {
            mBannerWidget = new MainDealBannerWidget(mActivity);
        }
        if (mDealDestCardWidget == null) {
            mDealDestCardWidget = new MainDealDestCardWidget(mActivity);
        }
        if (mDealSearchWidget == null) {
            mDealSearchWidget = new MainDealSearchWidget(mActivity);
        }

        // 注意，完成注册后,一定要将finishInitialize()
        this.finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder holder, IMainDealItemV2 item) {
        super.convert(holder, item);
    }

    /**
     * The view type comes from the bean; it must equal 0, 5 or 7 to reach the custom holders
     * below.
     */
    @Override
    protected int getItemViewType(IMainDealItemV2 item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new MainDealTitleProvider());
        providers.add(new MainDealBannerProvider());
        providers.add(new MainDealAdProvider());
        providers.add(new MainDealDestCardProvider());
        providers.add(new MainDealSearchProvider());
        providers.add(new MainDealImageLinkProvider());

        return providers;
    }

    /**
     * Each handled type inflates the layout the multi-type delegate maps to it and wraps it in
     * that provider's holder with the shared widget, so every type-0 holder, for example, drives
     * the same MainDealBannerWidget.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 0:
                int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                baseViewHolder = new MainDealBannerProvider.MainDealIconListHolderRv(inflateItemView(layoutId, parent), mBannerWidget);
                break;

            case 5:
                layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                baseViewHolder = new MainDealDestCardProvider.MainDealIconListHolderRv(inflateItemView(layoutId, parent), mDealDestCardWidget);
                break;

            case 7:
                layoutId = getMultiTypeDelegate().getLayoutId(viewType);
                baseViewHolder = new MainDealSearchProvider.MainDealIconListHolderRv(inflateItemView(layoutId, parent), mDealSearchWidget);
                break;
        }

        // Types other than 0, 5 and 7 fall back to the base adapter's holder creation.
        if (baseViewHolder == null) {
            baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        }
        return baseViewHolder;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        // Every view type is reported as fixed, unlike MainDealRvAdapter, which excludes type 8.
        return true;
    }
}
