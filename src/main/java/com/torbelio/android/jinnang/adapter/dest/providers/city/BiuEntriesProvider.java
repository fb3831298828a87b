/*
 * Renders the city page's guide-entry row of three cards and registers each card for the outer
 * adapter's child-click callback. The guide count picks the styling. An empty or "0" count gives
 * the outer cards their "_big" backgrounds and calls setGone on the middle card with false. Any
 * other count uses the regular backgrounds and passes true.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.city;

import android.app.Activity;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.city.BiuGuideEntriesData;

public class BiuEntriesProvider extends BaseItemProvider<BiuGuideEntriesData, BaseViewHolder> {

    private Activity mActivity;

    public BiuEntriesProvider(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int viewType() {
        // View type 11 has to differ from the types of the other providers here, which use 9, 10,
        // 12 and 20.
        return 11;
    }

    @Override
    public int layout() {
        return R.layout.item_dest_city_detail_biu_guide_entries;
    }

    @Override
    public void convert(BaseViewHolder helper, BiuGuideEntriesData data, int position) {
        helper.addOnClickListener(R.id.cdItem1);
        helper.addOnClickListener(R.id.cdItem2);
        helper.addOnClickListener(R.id.cdItem3);

        // The count text is written before the check, so it is set in both branches, including for
        // "0".
        helper.setText(R.id.tvNumber2, mActivity.getString(R.string.fmt_number_guide, data.getGuide_number()));

        // The equals call comes first and is made on the literal, so a null count cannot throw
        // there before isEmpty is reached.
        if ("0".equals(data.getGuide_number()) || TextUtil.isEmpty(data.getGuide_number())) {
            helper.setBackgroundRes(R.id.contentDiv1, R.drawable.bg_city_biu_guide_entry_travel_big);
            helper.setBackgroundRes(R.id.contentDiv3, R.drawable.bg_city_biu_guide_entry_ask_big);

            helper.setGone(R.id.cdItem2, false);
        } else {
            helper.setBackgroundRes(R.id.contentDiv1, R.drawable.bg_city_biu_guide_entry_travel);
            helper.setBackgroundRes(R.id.contentDiv3, R.drawable.bg_city_biu_guide_entry_ask);

            helper.setGone(R.id.cdItem2, true);
        }
    }
}
