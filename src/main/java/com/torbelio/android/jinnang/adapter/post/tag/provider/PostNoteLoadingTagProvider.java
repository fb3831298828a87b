/*
 * Renders a placeholder tag chip that shows an animated loading indicator in place of a name.
 * convert sets the row's views for the loading state and picks the indicator colour from the
 * owning adapter's isForBiuTogether flag through isBiuTogether. It then attaches the shared
 * indicator and starts it.
 */
package com.torbelio.android.jinnang.adapter.post.tag.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.ISearchUgcAllType;
import com.torbelio.android.jinnang.adapter.post.tag.PostNoteTopTagSuggestRvAdapter;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.view.avloading.AVLoadingIndicatorView;
import com.torbelio.android.jinnang.view.avloading.Indicator;
import com.torbelio.android.jinnang.view.avloading.indicators.TagLodingIndicator;

public class PostNoteLoadingTagProvider extends BaseItemProvider<ISearchUgcAllType, BaseViewHolder> {

    /**
     * One indicator instance is kept per provider and set on every loading view it binds.
     */
    Indicator indicator = new TagLodingIndicator();

    @Override
    public int layout() {
        return R.layout.item_post_note_suggest_tag;
    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public void convert(BaseViewHolder holder, ISearchUgcAllType data, int position) {
        holder.setGone(R.id.poi, false);
        holder.setGone(R.id.tvName, true);
        holder.setVisible(R.id.loading, true);
        AVLoadingIndicatorView indicatorView = holder.getView(R.id.loading);
        // White on the isForBiuTogether variant, translucent black otherwise; the colour is set
        // before setIndicator and show are called.
        if(isBiuTogether(holder)) {
            indicatorView.setIndicatorColor(ResourcesUtil.getColor(R.color.white));
        }else{
            indicatorView.setIndicatorColor(ResourcesUtil.getColor(R.color.black_trans80));
        }
        indicatorView.setIndicator(indicator);
        indicatorView.show();
    }

    /**
     * Reads the flag only when the holder belongs to a PostNoteTopTagSuggestRvAdapter; in any
     * other adapter it returns false, giving the default colour.
     */
    private boolean isBiuTogether(BaseViewHolder holder) {
        BaseRvAdapter adapter = holder.getAdapter();
        if(adapter instanceof PostNoteTopTagSuggestRvAdapter){
            return ((PostNoteTopTagSuggestRvAdapter)adapter).isForBiuTogether;
        }
        return false;
    }
}
