/*
 * Fills horizontally listed hotel detail posts with avatar, author name, title, cover, a
 * media-type tag and an image count. The row width depends on how many posts the adapter holds.
 */
package com.torbelio.android.hotel.adapter.detail;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.post.PostBase;

public class HotelDetailPostRvAdapter extends BaseRvAdapter<PostBase, BaseViewHolder> {


    public HotelDetailPostRvAdapter() {
        super(R.layout.qh_item_hotel_detail_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostBase item) {

        // A lone post nearly fills the screen width minus 15 dp on each side, and otherwise each
        // card is 285 dp. For example, at density 3 and 1080 px width, one post is 1080 − 90 = 990
        // px, and several posts are 855 px each.
        helper.itemView.getLayoutParams().width = CollectionUtil.size(getData()) == 1 ? DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(2 * 15) : DensityUtil.dip2px(285);

        helper.setFrescoImage(R.id.fivAvatar, item.getAvator());
        helper.setText(R.id.tvName, item.getUsername());
        helper.setText(R.id.tvContent, item.getTitle());
        helper.setFrescoImage(R.id.fivPic, item.getCover());
        // 标签类型
        if (item.isFullView()) {
            helper.getView(R.id.ivType).setBackgroundResource(R.drawable.ic_tag_pic_3d);
            helper.setGone(R.id.ivType, true);
        } else if (item.isVideo()) {
            helper.getView(R.id.ivType).setBackgroundResource(R.drawable.ic_tag_video);
            helper.setGone(R.id.ivType, true);
        } else if (item.hasVoice()) {
            helper.getView(R.id.ivType).setBackgroundResource(R.drawable.ic_tag_sound);
            helper.setGone(R.id.ivType, true);
        } else {
            helper.setGone(R.id.ivType, false);
        }
        // With no images the count label is hidden, though its text is still set to "0图".
        int length = CollectionUtil.size(item.getImg_info());
        helper.setVisible(R.id.tvPhotoCount, length > 0);
        helper.setText(R.id.tvPhotoCount, String.format("%s图", length));

    }
}
