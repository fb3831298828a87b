/*
 * Multi-type RecyclerView adapter for UGC search results that maps each item's getItemIType() to
 * one of seven providers. Types 5 and 25 get holders built here so that they can share widgets
 * created once in the constructor; all other types use the base class. When a holder is attached,
 * a fixed set of view types is made to span the full row, and the rest keep the default span.
 */
package com.torbelio.android.jinnang.adapter.search.result;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.activity.search.widget.QaSearchKeywordWidget;
import com.torbelio.android.jinnang.activity.search.widget.UgcAboutTagWidget;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostProvider;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.provider.SearchDestProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchFromOtherProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchGotoChatProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchKeyWordProvider;
import com.torbelio.android.jinnang.adapter.search.provider.SearchSeeMoreProvider;
import com.torbelio.android.jinnang.adapter.search.provider.UgcAboutTagProvider;

import java.util.ArrayList;
import java.util.List;

public class UgcRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {
    private Activity                  mActivity;
    /**
     * Shared by every type-5 holder this adapter creates.
     */
    private QaSearchKeywordWidget     mKeywordWidget;
    /**
     * Shared by every type-25 holder this adapter creates.
     */
    private UgcAboutTagWidget mTagWidget;

    public UgcRvAdapter(Activity activity) {
        mActivity = activity;
        if (mKeywordWidget == null) {
            mKeywordWidget = new QaSearchKeywordWidget(activity);
        }
        if (mTagWidget == null) {
            mTagWidget = new UgcAboutTagWidget(mActivity);
        }
        finishInitialize();
    }

    @Override
    protected int getItemViewType(ISearchAllType item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        // The numeric arguments here (12, 24, 26) are passed through unchanged; 12 and 26 also
        // appear in the full-span list in onViewAttachedToWindow.
        providers.add(new SearchDestProvider(12));
        providers.add(new SearchSeeMoreProvider());
        providers.add(new SearchKeyWordProvider());
        providers.add(new UgcAboutTagProvider());
        providers.add(new HomePostProvider(mActivity, 24));
        providers.add(new SearchGotoChatProvider());
        providers.add(new SearchFromOtherProvider(26));
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The layout still comes from the type delegate, so only the holder class and its injected
        // widget differ from the default path.
        if (viewType == 5) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new SearchKeyWordProvider.KeyWordTodayHolder(inflateItemView(layoutId, parent), mKeywordWidget);
        } else if (viewType == 25) {
            int layoutId = getMultiTypeDelegate().getLayoutId(viewType);
            return new UgcAboutTagProvider.UgcAboutTagHolder(inflateItemView(layoutId, parent), mTagWidget);
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }

    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // For example, a holder of type 12 or 26 gets setFullSpan, while a type-24 holder matches
        // no case and is left alone.
        int viewType = holder.getItemViewType();
        // these item types span the whole row
        switch (viewType) {
            case 273:
            case 819:
            case 546:
            case 12:
            case 9:
            case 5:
            case 25:
            case 10:
            case 26:
                setFullSpan(holder);
                break;
            default:
                break;
        }
    }
}
