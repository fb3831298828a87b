/*
 * Renders one post-group card on the city page. The card shows a background picked by the item's
 * background index, the group name, a formatted count and up to three cover images. The number of
 * covers decides which image slots are visible. refreshView loads each shown cover and hides that
 * slot's two overlay icons. Only the whole card is registered for child clicks.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class BiuGroupProvider extends BaseItemProvider<CityHomeBean.CityPostGroup, BaseViewHolder> {

    private Activity mActivity;

    public BiuGroupProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.item_dest_city_detail_biu_guide_group;
    }

    @Override
    public void convert(BaseViewHolder helper, CityHomeBean.CityPostGroup data, int position) {
        helper.addOnClickListener(R.id.cdItem);

        // Indexes 0, 1 and 2 each pick their own background. Any other value, negatives included,
        // falls back to the first, so an index of 5 looks the same as 0.
        if (data.getmItemBgIndex() == 0) {
            helper.setBackgroundRes(R.id.contentDiv, R.drawable.bg_city_biu_guide_item_1);
        } else if (data.getmItemBgIndex() == 1) {
            helper.setBackgroundRes(R.id.contentDiv,  R.drawable.bg_city_biu_guide_item_2);
        } else if (data.getmItemBgIndex() == 2) {
            helper.setBackgroundRes(R.id.contentDiv,  R.drawable.bg_city_biu_guide_item_3);
        } else {
            helper.setBackgroundRes(R.id.contentDiv,  R.drawable.bg_city_biu_guide_item_1);
        }

        helper.setText(R.id.tvTagLabel, data.getName());
        helper.setText(R.id.tvNumber, mActivity.getString(R.string.fmt_number_choice, data.getNumber()));

        // With three or more covers only the first three are used, so a list of five fills slots 1
        // to 3 and ignores the rest. Two covers hide slot 3. One cover hides slots 2 and 3.
        List<String> items = data.getCover_list();
        if (CollectionUtil.isNotEmpty(items)) {
            // The cover row's setGone flag tracks whether covers exist: true here, false in the
            // empty branch below.
            helper.setGone(R.id.llBius, true);
            if (CollectionUtil.size(items) > 2) {
                helper.setVisible(R.id.rlImageView2, true);
                helper.setVisible(R.id.rlImageView3, true);

                refreshView(helper, R.id.sdvCover1, R.id.ivFullView1, R.id.ivType1, items.get(0));
                refreshView(helper, R.id.sdvCover2, R.id.ivFullView2, R.id.ivType2, items.get(1));
                refreshView(helper, R.id.sdvCover3, R.id.ivFullView3, R.id.ivType3, items.get(2));
            } else if (CollectionUtil.size(items) > 1) {
                helper.setVisible(R.id.rlImageView2, true);
                helper.setVisible(R.id.rlImageView3, false);

                refreshView(helper, R.id.sdvCover1, R.id.ivFullView1, R.id.ivType1, items.get(0));
                refreshView(helper, R.id.sdvCover2, R.id.ivFullView2, R.id.ivType2, items.get(1));
            } else {
                helper.setVisible(R.id.rlImageView2, false);
                helper.setVisible(R.id.rlImageView3, false);

                refreshView(helper, R.id.sdvCover1, R.id.ivFullView1, R.id.ivType1, items.get(0));
            }
        } else {
            helper.setGone(R.id.llBius, false);
        }
    }

    /**
     * Takes the slot's view ids so that one routine serves all three slots. The full-view and type
     * overlays are hidden for every cover, whatever its URL.
     */
    private void refreshView(BaseViewHolder helper, int sdvCoverId, int ivFullViewId, int ivTypeId, String item) {
        FrescoImageView sdvCover = helper.getView(sdvCoverId);
        sdvCover.setImageURI(item);

        helper.setVisible(ivFullViewId, false);
        helper.setVisible(ivTypeId, false);
    }

}
