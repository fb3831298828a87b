/*
 * Multi-type adapter for the two-column post grid. Each item's getItemIType value selects the
 * registered provider that binds it. getItemProviders lists those providers: the post card, two ad
 * types, the uploading post, the post-detail bottom and the city board. getItemProviders passes
 * mActivity to the providers it builds, so both constructors assign the field before calling
 * finishInitialize. onViewAttachedToWindow stretches selected view types across both columns.
 */
package com.torbelio.android.jinnang.activity.launcher.browsepage;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.dest.providers.city.CityBoardProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomeUploaddingPostProvider;
import com.torbelio.android.jinnang.adapter.main.providers.post.PostAdProvider;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostBottomProvider;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

import java.util.ArrayList;
import java.util.List;

public class TagDetailPostRvAdapter2Temp extends BaseMultipleRvAdapter<IMainPostItem,BaseViewHolder>{

    private Activity mActivity;
    private String tagid;
    private String tagName;


    public TagDetailPostRvAdapter2Temp(Activity mActivity) {
        this.mActivity = mActivity;
        finishInitialize();
    }

    public TagDetailPostRvAdapter2Temp(Activity mActivity, String id, String name) {
        this.mActivity = mActivity;
        tagid = id;
        tagName = name;
        finishInitialize();
    }

    @Override
    protected int getItemViewType(IMainPostItem item) {
        // The item reports its own type, which must match a viewType of one of the providers
        // below.
        return item.getItemIType();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IMainPostItem item) {
        super.convert(baseViewHolder,item);
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        // Built without tag id or name, so like events from these cards carry no tag fields.
        providers.add(new HomePostProvider2Temp(mActivity, 1));


        // Types 3 and 4 are both bound by the ad provider.
        providers.add(new PostAdProvider(mActivity, 3));
        providers.add(new PostAdProvider(mActivity, 4));
        providers.add(new HomeUploaddingPostProvider(mActivity));


        //post详情底部
        providers.add(new PostBottomProvider());
        //城市板块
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
        int type = holder.getItemViewType();
        // header, footer, loading and full-width item types span both columns
        if (type == 273 || type == 819
                || type == 546 || type == 0
                || type == 14) {
            // Any other type takes up a single one of the two staggered columns.
            setFullSpan(holder);
        }
    }

}
