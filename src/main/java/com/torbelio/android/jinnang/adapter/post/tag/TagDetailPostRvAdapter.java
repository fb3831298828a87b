/*
 * Multi-type adapter for IMainPostItem rows, each of which reports its own view type.
 * getItemProviders builds home post, two post ad, uploading post, bottom and city board providers,
 * and passes mActivity to those that take it. Both constructors assign the fields before calling
 * finishInitialize. onViewAttachedToWindow gives a fixed set of view types full span.
 */
package com.torbelio.android.jinnang.adapter.post.tag;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityBoardProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomeUploaddingPostProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.PostAdProvider;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostBottomProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class TagDetailPostRvAdapter extends BaseMultipleRvAdapter<IMainPostItem, BaseViewHolder> {

    private Activity mActivity;

    /**
     * tagid and tagName are stored only by the three-argument constructor; the one-argument
     * constructor leaves both null.
     */
    private String tagid;
    private String tagName;

    public TagDetailPostRvAdapter(Activity activity){
        super();
        this.mActivity = activity;
        finishInitialize();
    }

    public TagDetailPostRvAdapter(Activity activity,String tagid,String tagName){
        super();
        this.mActivity = activity;

        this.tagid=tagid;

        this.tagName=tagName;

        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainPostItem model) {

        return model.getItemIType();
    }

    @Override
    protected void convert(BaseViewHolder holder, IMainPostItem model) {
        super.convert(holder, model);
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new HomePostProvider(mActivity, 1));
        // PostAdProvider is registered twice, with arguments 3 and 4, giving two separate provider
        // instances.
        providers.add(new PostAdProvider(mActivity, 3));
        providers.add(new PostAdProvider(mActivity, 4));
        providers.add(new HomeUploaddingPostProvider(mActivity));
        providers.add(new PostBottomProvider());
        providers.add(new CityBoardProvider());


        return providers;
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
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int viewType = holder.getItemViewType();
        // Only the five listed view types, three written in hex plus 0 and 14, get full span; any
        // other type is left with its normal layout.
        if (viewType == 0x111 || viewType == 0x333 || viewType == 0x222 || viewType == 0 || viewType == 14) {
            setFullSpan(holder);
        }
    }
}
