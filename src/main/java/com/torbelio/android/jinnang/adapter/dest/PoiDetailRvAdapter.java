/*
 * Multi-type adapter for the point-of-interest detail list. Each entry's view type comes from its
 * getItemIType value, and the provider registered for that type in getItemProviders renders it.
 * Both constructors assign mActivity before calling finishInitialize, because getItemProviders
 * passes mActivity into two of the providers. onViewAttachedToWindow makes the listed view types
 * span the full width.
 */
package com.torbelio.android.jinnang.adapter.dest;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.dest.providers.poi.PoiDetailCommentProvider;
import com.torbelio.android.jinnang.adapter.dest.providers.poi.PoiDetailPhotoProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostProvider;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostBottomProvider;
import com.torbelio.android.jinnang.bean.dest.poi.IPoiDetailItem;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailRvAdapter extends BaseMultipleRvAdapter<IPoiDetailItem, BaseViewHolder> {

    /**
     * Only the three-argument constructor sets these; with the one-argument constructor they stay
     * null.
     */
    private String tagid;
    private String tagName;

    private Activity mActivity;


    public PoiDetailRvAdapter(Activity activity) {
        this.mActivity = activity;
        finishInitialize();
    }


    public PoiDetailRvAdapter(Activity activity, String tagid, String tagName) {
        this.mActivity = activity;
        this.tagid = tagid;
        this.tagName = tagName;
        finishInitialize();
    }


    @Override
    protected int getItemViewType(IPoiDetailItem itemEntity) {
        return itemEntity.getItemIType();
    }

    @Override
    protected void convert(BaseViewHolder holder, IPoiDetailItem postMultipleItemIItemEntity) {
        super.convert(holder, postMultipleItemIItemEntity);
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        // Creates a new list with four new provider instances on every call.
        List<BaseItemProvider> mProviders = new ArrayList<>();
        mProviders.add(new HomePostProvider(mActivity, 1));
        mProviders.add(new PoiDetailCommentProvider(mActivity));
        mProviders.add(new PoiDetailPhotoProvider());
        mProviders.add(new PostBottomProvider(4));
        return mProviders;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder baseViewHolder) {
        // Any view type not listed in the check below keeps its default span.
        int viewType = baseViewHolder.getItemViewType();
        // fixed view types and the post bottom item span the full width
        if (viewType == 273 || viewType == 819
                || viewType == 546 || viewType == 4)
            setFullSpan(baseViewHolder);
    }
}
