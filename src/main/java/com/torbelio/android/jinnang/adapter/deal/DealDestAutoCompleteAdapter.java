/*
 * Adapter for destination auto-complete results grouped into sections. A row with both a group
 * name and a group URL shows the name with the current keywords highlighted. It also shows the
 * group's tags in a three-column wrapping layout, where a tap logs an event and opens a deal list
 * for the tag's URL. It shows a "more" view whose click goes to the adapter's item-view listener.
 * A row missing either value collapses all four views. mKeywords is read on each bind, so rows
 * already on screen keep their old highlight until they are bound again after setKeywords.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.deal.DealDestAutoComplete;
import com.torbelio.android.jinnang.utils.IconListAutoChangeUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.lib.util.UmengAgent;

public class DealDestAutoCompleteAdapter extends ExAdapter<DealDestAutoComplete> {

    private Activity mActivity;
    /**
     * Starts non-null, so a row bound before setKeywords is called still passes a string to the
     * highlighter.
     */
    private String   mKeywords = "";

    public DealDestAutoCompleteAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setKeywords(String keywords) {
        mKeywords = keywords;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new DataHolder();
    }

    class DataHolder extends ExViewHolderBase {

        @BindView(R.id.tvTitle)
        QaTextView tvTitle;
        @BindView(R.id.tagsDiv)
        AutoChangeLineViewGroup    tagsDiv;
        @BindView(R.id.vSectionDivider)
        View vSectionDivider;
        @BindView(R.id.tvMore)
        QaTextView tvMore;

        private int mSubItemWidth;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // Subtracts 15dp of margin on each side and two 10dp gaps, then splits the rest into
            // three columns. At 1080px wide and density 3 this gives (1080 - 90 - 60) / 3 = 310px.
            // The width depends only on the screen, so it is computed once per holder.
            mSubItemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15) * 2 - DensityUtil.dip2px(10) * 2) / 3;
        }

        @Override
        public void invalidateConvertView() {
            DealDestAutoComplete item = getItem(mPosition);
            // A row needs both values to be shown; one with either value empty collapses to
            // nothing.
            if (TextUtil.isNotEmpty(item.getGroup_name()) && TextUtil.isNotEmpty(item.getGroup_url())) {
                ViewUtil.showView(vSectionDivider);
                ViewUtil.showView(tvTitle);
                ViewUtil.showView(tvMore);
                ViewUtil.showView(tagsDiv);
                // This runs after showView, so it overrides the divider for the first row only.
                // INVISIBLE keeps the divider's space but hides its line above the first section.
                vSectionDivider.setVisibility(mPosition == 0 ? View.INVISIBLE : View.VISIBLE);
                tvTitle.setText(QaTextUtil.getMatchSpannable(item.getGroup_name(), mKeywords, mKeywords, R.color.qa_bg_title_bar_main));
                // A new click callback is passed on every bind, so it always uses the adapter's
                // current activity; the tag's own URL is read only when the tag is tapped.
                IconListAutoChangeUtil.invalidateAutoViewList(mActivity, tagsDiv, item.getTag_list(), mSubItemWidth, new IconListAutoChangeUtil.AutoViewEntityClickListener<DealDestAutoComplete.TagListBean>() {
                    @Override
                    public void callbackEntryOnClick(ViewGroup parent, View view, DealDestAutoComplete.TagListBean tagListBean) {
                        UmengAgent.onEvent(mActivity, "lm_desassociativecpageclick");
                        DealListActivity.startActivityByWebUrl(mActivity, tagListBean.getTag_url());
                    }
                });
            } else {
                ViewUtil.goneView(vSectionDivider);
                ViewUtil.goneView(tvTitle);
                ViewUtil.goneView(tvMore);
                ViewUtil.goneView(tagsDiv);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_deal_search_dest_auto;
        }

        @OnClick(R.id.tvMore)
        public void onClick(View view) {
            // Passes the row position to the adapter's item-view click listener, so whoever
            // registered that listener decides what "more" opens.
            callbackOnItemViewClickListener(mPosition, view);
        }
    }
}
