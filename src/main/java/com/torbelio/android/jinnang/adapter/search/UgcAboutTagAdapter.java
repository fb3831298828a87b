/*
 * RecyclerView adapter for tags related to user posts: each row shows the tag name in blue with a
 * leading icon chosen by the tag's type code. Codes "0", "1" and "2" pick the topic, POI and hotel
 * icons; other codes get no icon from this method.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.UgcAboutTag;

public class UgcAboutTagAdapter extends BaseRvAdapter<UgcAboutTag, BaseViewHolder> {

    public UgcAboutTagAdapter() {
        super(R.layout.item_search_post_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, UgcAboutTag item) {
        helper.setText(R.id.tvTag, item.getName());
        TextView tvView = helper.getView(R.id.tvTag);
         tvView.setTextColor(tvView.getResources().getColor(R.color.ugc_blue));
        // Stays null for type codes other than "0", "1" and "2", and then no compound drawable is
        // set.
        Drawable tagDesc = null;
        if (TextUtil.isEquals("0", item.getType())) {//话题
            tagDesc = tvView.getResources().getDrawable(R.drawable.ic_tag_detail_title_topic_q);
        } else if (TextUtil.isEquals("1", item.getType())) {//景点
            tagDesc = tvView.getResources().getDrawable(R.drawable.ic_tag_detail_title_poi_q);
        } else if (TextUtil.isEquals("2", item.getType())) {//酒店
            tagDesc = tvView.getResources().getDrawable(R.drawable.ic_tag_detail_title_hotel_q);
        }
        if (tagDesc != null) {
            // setCompoundDrawables draws with the bounds given, so they must be set first; (1,1)
            // to (40,40) makes a 39 by 39 pixel icon.
            tagDesc.setBounds(1, 1, 40, 40);   //此为明显地设定图片大小的代码
            tvView.setCompoundDrawables(tagDesc, null, null, null);
        }
        // Clears the background of the tag view in every row.
        helper.getView(R.id.tvTag).setBackground(null);
    }
}
