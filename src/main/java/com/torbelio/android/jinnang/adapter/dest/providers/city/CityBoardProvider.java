/*
 * Binds a ranked board post under the fixed view type 46: title, a "Top." rank label and content
 * text. Up to three point-of-interest slots follow, each with a name, introduction and photo. How
 * many slots are filled and shown follows the size of the post's poi list, capped at three.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import com.rentalor.util.CollectionUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class CityBoardProvider extends BaseItemProvider<PostItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return 46;
    }

    @Override
    public int layout() {
        return R.layout.item_city_feed_board;
    }

    @Override
    public void convert(BaseViewHolder helper, PostItem item, int position) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // The rank is formatted with %s, so a getTop() of 5 gives "Top.5" and a null gives
        // "Top.null".
        helper.setText(R.id.tvTopNumber, String.format("Top.%s", item.getTop()));
        helper.setText(R.id.tvContent, item.getContent());

        // Size 1 fills slot one and hides groups two and three; the setGone flag is true for
        // groups with data and false for the rest. No branch matches size 0, so text, images and
        // group visibility keep their previous values.
        if(CollectionUtil.size(item.getPoi_list())==1){
            helper.setText(R.id.tvTop1, item.getPoi_list().get(0).getChinesename());
            helper.setText(R.id.tvDesc1, item.getPoi_list().get(0).getIntroduction());
            ((FrescoImageView) helper.getView(R.id.ivTop1)).setImageURI(item.getPoi_list().get(0).getPhoto());
            helper.setGone(R.id.group1,true);
            helper.setGone(R.id.group2,false);
            helper.setGone(R.id.group3,false);
        }else if(CollectionUtil.size(item.getPoi_list())==2){
            helper.setText(R.id.tvTop1, item.getPoi_list().get(0).getChinesename());
            helper.setText(R.id.tvDesc1, item.getPoi_list().get(0).getIntroduction());
            ((FrescoImageView) helper.getView(R.id.ivTop1)).setImageURI(item.getPoi_list().get(0).getPhoto());
            helper.setText(R.id.tvTop2, item.getPoi_list().get(1).getChinesename());
            helper.setText(R.id.tvDesc2, item.getPoi_list().get(1).getIntroduction());
            ((FrescoImageView) helper.getView(R.id.ivTop2)).setImageURI(item.getPoi_list().get(1).getPhoto());
            helper.setGone(R.id.group1,true);
            helper.setGone(R.id.group2,true);
            helper.setGone(R.id.group3,false);
        }else if(CollectionUtil.size(item.getPoi_list())>=3){
            helper.setText(R.id.tvTop1, item.getPoi_list().get(0).getChinesename());
            helper.setText(R.id.tvDesc1, item.getPoi_list().get(0).getIntroduction());
            ((FrescoImageView) helper.getView(R.id.ivTop1)).setImageURI(item.getPoi_list().get(0).getPhoto());
            helper.setText(R.id.tvTop2, item.getPoi_list().get(1).getChinesename());
            helper.setText(R.id.tvDesc2, item.getPoi_list().get(1).getIntroduction());
            ((FrescoImageView) helper.getView(R.id.ivTop2)).setImageURI(item.getPoi_list().get(1).getPhoto());
            helper.setText(R.id.tvTop3, item.getPoi_list().get(2).getChinesename());
            helper.setText(R.id.tvDesc3, item.getPoi_list().get(2).getIntroduction());
            ((FrescoImageView) helper.getView(R.id.ivTop3)).setImageURI(item.getPoi_list().get(2).getPhoto());

            helper.setGone(R.id.group1,true);
            helper.setGone(R.id.group2,true);
            helper.setGone(R.id.group3,true);
        }

    }
}
