/*
 * Multi-type adapter in which each ISearchUgcAllType item reports its own view type through
 * getItemIType. The adapter routes the item to the matching one of the four tag providers
 * registered in getItemProviders. The no-argument constructor calls finishInitialize. The flag
 * constructor chains to it first and only then stores isForBiuTogether.
 */
package com.torbelio.android.jinnang.adapter.post.tag;

import android.view.ViewGroup;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseMultipleRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostNoteLoadingTagProvider;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostNoteMoreTagProvider;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostNotePlaceTagProvider;
import com.torbelio.android.jinnang.adapter.post.tag.provider.PostNoteSuggestTagProvider;

import java.util.ArrayList;
import java.util.List;

public class PostNoteTopTagSuggestRvAdapter extends BaseMultipleRvAdapter<ISearchUgcAllType, BaseViewHolder> {

    /**
     * Defaults to false when the no-argument constructor is used.
     */
    public boolean isForBiuTogether;

    public PostNoteTopTagSuggestRvAdapter(){
        finishInitialize();
    }

    public PostNoteTopTagSuggestRvAdapter(boolean isForBiuTogether){
        // Because finishInitialize runs inside this() before the assignment below, anything it
        // does still sees the flag as false.
        this();
        this.isForBiuTogether = isForBiuTogether;
    }

    @Override
    protected int getItemViewType(ISearchUgcAllType model) {
        return model.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new PostNoteLoadingTagProvider());
        providers.add(new PostNoteMoreTagProvider());
        providers.add(new PostNotePlaceTagProvider());
        providers.add(new PostNoteSuggestTagProvider());
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        return super.onCreateDefViewHolder(parent, viewType);
    }


}
