/*
 * Binds a post item into a hotel-list card that is sized for two columns. The card size is worked
 * out once in the constructor and shared through one LayoutParams instance. On each bind, convert
 * reloads the cover only when its URL differs from the one stored in the image view's tag. The
 * selection info then decides which of the two title lines shows an icon and what text each line
 * gets.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelListProvider extends BaseItemProvider<PostItem, BaseViewHolder> {
    private int POST_HEGIT_1;
    private int POST_HEGIT_2;
    private RelativeLayout.LayoutParams paramRectangle;

    private Activity mActivity;

    public HotelListProvider(Activity mActivity) {
        this.mActivity = mActivity;
        // Card width is the screen width minus three 10 dp gaps, halved; e.g. a 1080 px screen
        // with 10 dp = 30 px gives (1080 - 90) / 2 = 495 px.
        POST_HEGIT_1 = (DimenCons.SCREEN_WIDTH - DensityUtil.dip2px(10) * 3) / 2;
        // Height is the width times 1.392, truncated, so 495 px gives 689 px.
        POST_HEGIT_2 = (int) (POST_HEGIT_1 * 1.392);
        // This one LayoutParams object is set on the image view of every holder this provider
        // binds.
        paramRectangle = new RelativeLayout.LayoutParams(POST_HEGIT_1, POST_HEGIT_2);
    }

    @Override
    public void convert(BaseViewHolder holder, PostItem item, int position) {
        // A null item hides the whole row and skips all binding.
        if (item == null) {
            ViewUtil.goneView(holder.itemView);
            return;
        }
        holder.getView(R.id.fivPic).setLayoutParams(paramRectangle);
        // The tag holds the cover URL last loaded into this recycled view, and TextUtils.equals
        // treats two nulls as equal, so an unchanged cover is not reloaded.
        String tag = (String) holder.getView(R.id.fivPic).getTag();
        if (!TextUtils.equals(item.getCover(), tag)) {
            ((FrescoImageView) holder.getView(R.id.fivPic)).setImageURI(item.getCover(), POST_HEGIT_1);
            holder.getView(R.id.fivPic).setTag(item.getCover());
        }
        // Selection info is read without a null check, so every item reaching this line must carry
        // it.
        boolean isCityList = item.getSelection_info().isCityHotelList();
        TextView tvTop = holder.getView(R.id.tvTopTitle);
        TextView tvBottom = holder.getView(R.id.tvBottomTitle);
        // City lists put the icon on the top line, with city name above hotel count; other lists
        // put tag name above city name with the icon below. Each branch clears the other line's
        // drawable because holders are reused.
        if (isCityList) {
            tvBottom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvTop.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_hotel_list_top_icon, 0, 0, 0);
            holder.setText(R.id.tvTopTitle, item.getSelection_info().getCity_name());
            holder.setText(R.id.tvBottomTitle, item.getSelection_info().getHotelCount());
        } else {
            holder.setText(R.id.tvTopTitle, item.getSelection_info().getTag_name());
            holder.setText(R.id.tvBottomTitle, item.getSelection_info().getCity_name());
            tvTop.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvBottom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_hotel_list_top_icon_bottom, 0, 0, 0);
        }
        holder.setText(R.id.tvbottomDes, item.getTitle());
    }

    @Override
    public int layout() {
        return R.layout.item_post_hotel_list;
    }

    @Override
    public int viewType() {
        return 28;
    }


}
