/*
 * Binds a suggested place tag from a SearchUgcItem: it builds the display name, then sets the
 * icon, text colour and background. isBiuTogether reads a flag from the owning adapter. Inside
 * that variant the item's selected state picks between two backgrounds and text colours; outside
 * it one fixed style is used and the selected state is ignored.
 */
package com.torbelio.android.jinnang.adapter.post.tag.provider;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.post.tag.PostNoteTopTagSuggestRvAdapter;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import com.torbelio.android.jinnang.utils.ResourcesUtil;

public class PostNotePlaceTagProvider extends BaseItemProvider<SearchUgcItem, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_post_note_suggest_tag;
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public void convert(BaseViewHolder holder, SearchUgcItem data, int position) {
        String itemName = data.getName();
        // For ptype "4" the second ' · '-separated part of desc is appended in brackets: name "A"
        // with desc "X · Y · Z" splits into X, Y, Z and shows "A(Y)". The length check matters
        // because String.split drops trailing empty parts, so a desc of "X · " yields one part and
        // leaves the name unchanged.
        if ("4".equals(data.getPtype())) {
            String desc = data.getDesc();
            if (desc != null && desc.contains(" · ")) {
                String[] split = desc.split(" · ");
                if (split.length > 1) {
                    itemName += "(" + split[1] + ")";
                }
            }
        }
        holder.setText(R.id.tvName, itemName);
        if(isBiuTogether(holder)){
            if (!data.isSelected()) {
                holder.setImageResource(R.id.poi, R.drawable.ic_tag_poi_whit);
                holder.setTextColor(R.id.tvName, ResourcesUtil.getColor(R.color.white));
                holder.setBackgroundRes(R.id.rlItem,R.drawable.shape_biu_together_place);
            }else{
                holder.setImageResource(R.id.poi, R.drawable.ic_tag_poi_whit);
                holder.setTextColor(R.id.tvName, ResourcesUtil.getColor(R.color.white_trans75));
                holder.setBackgroundRes(R.id.rlItem,R.drawable.shape_biu_together_place_selected);
            }
        }else {
            holder.setImageResource(R.id.poi, R.drawable.ic_tag_poi);
            holder.setBackgroundRes(R.id.rlItem, R.drawable.shape_ugc_focus_bg);
            holder.setTextColor(R.id.tvName, ResourcesUtil.getColor(R.color.black_trans80));
        }
    }

    /**
     * False whenever the holder's adapter is not a PostNoteTopTagSuggestRvAdapter, so rows outside
     * it always get the plain style.
     */
    private boolean isBiuTogether(BaseViewHolder holder) {
        BaseRvAdapter adapter = holder.getAdapter();
        if(adapter instanceof PostNoteTopTagSuggestRvAdapter){
            return ((PostNoteTopTagSuggestRvAdapter)adapter).isForBiuTogether;
        }
        return false;
    }
}
