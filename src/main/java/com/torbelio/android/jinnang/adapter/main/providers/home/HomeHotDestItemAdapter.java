/*
 * Binds one suggested destination into its row: cover, parent name and name. A null item hides the
 * row, and the name text is shrunk for mid-length names.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.main.HomeFeedPoiSuggest;
import com.torbelio.android.jinnang.widget.FrescoImageView;

@Deprecated
public class HomeHotDestItemAdapter extends BaseRvAdapter<HomeFeedPoiSuggest, BaseViewHolder> {

    public HomeHotDestItemAdapter() {
        super(R.layout.subitem_home_feed_poi_suggest);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeedPoiSuggest item) {
        if (null == item) {
            ViewUtil.goneView(helper.itemView);
            return;
        } else {
            // The name view is fetched directly because its text size may be changed before the
            // text is set.
            TextView name = helper.getView(R.id.poi_suggest_subitem_name);
            FrescoImageView imageView = helper.getView(R.id.poi_suggest_subitem_cover);
            imageView.setImageURI(item.getCover());
            helper.setText(R.id.poi_suggest_subitem_parent_name, item.getParent_name());
            // getName must not be null here, because its length is read before anything else
            // checks it.
            int length = item.getName().length();
            // Only names of 5 or 6 characters get size 10. For example, a 6-character name
            // shrinks, while a 4- or 7-character name keeps the size from the layout or from an
            // earlier bind of the same view.
            if (length > 4 && length < 7) {
                name.setTextSize(10);
            }
            name.setText(item.getName());
        }
    }
}
