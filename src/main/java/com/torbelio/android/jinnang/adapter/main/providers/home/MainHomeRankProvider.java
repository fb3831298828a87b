/*
 * convert fills the texts and then the nested RecyclerView. That list's layout manager, spacing
 * and adapter are set up only on a holder's first bind and reused after that. The item's own
 * sub-item list is then edited in place (the more cell and the name lines) and handed to that
 * adapter. Taps reach onSubItemClick, which checks the ads flag, then the more cell, then the item
 * type, in that order.
 */
package com.torbelio.android.jinnang.adapter.main.providers.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.main.HomeFeedItem;
import com.torbelio.android.jinnang.bean.main.HomeFeedItemSubitems;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * Feed row of a rank (view type 3, item_home_feed_rank): column, title (with an arrow when the
 * rank opens a page) and subject, over a horizontal row of its places and deals. A rank with a
 * URL gets a last "more" cell that opens it; a tapped cell opens its country, city, place or deal
 * (an ad cell or any other its URL).
 */
public class MainHomeRankProvider extends BaseItemProvider<HomeFeedItem, BaseViewHolder> {

    /**
     * These are the item_type values carried by the sub-items; a tap on any other value is logged
     * but opens nothing.
     */
    private static final String TYPE_COUNTRY = "1";
    private static final String TYPE_CITY = "2";
    private static final String TYPE_POI = "3";
    private static final String TYPE_DEAL = "4";
    private static final String TYPE_OTHER = "5";
    /**
     * This is not a feed value: it is the item_type of the more cell that this class appends
     * itself.
     */
    private static final String TYPE_ALL = "item_type_more";

    private Activity mActivity;

    public MainHomeRankProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_home_feed_rank;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeFeedItem data, int position) {
        helper.setText(R.id.tvColumn, data.getColumn());
        helper.setText(R.id.tvSubject, data.getSubject());
        // The subject uses GONE, not INVISIBLE, so an empty subject takes no space.
        helper.getView(R.id.tvSubject).setVisibility(TextUtil.isEmpty(data.getSubject()) ? View.GONE : View.VISIBLE);
        if (TextUtil.isEmpty(data.getUrl())) {
            helper.setText(R.id.tvTitle, data.getTitle());
        } else {
            helper.setText(R.id.tvTitle, QaTextSpanUtil.getSpannableIconText(mActivity, data.getTitle(), R.drawable.ic_home_feed_rank_title_end));
        }

        RecyclerView rvSubItem = helper.getView(R.id.rvSubItem);
        // A recycled holder already has its adapter, so setup runs only once; adding the
        // decoration on every bind would stack the spacing.
        SubItemAdapter adapter = (SubItemAdapter) rvSubItem.getAdapter();
        if (adapter == null) {
            rvSubItem.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            rvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(12), DensityUtil.dip2px(9), DensityUtil.dip2px(12)));
            adapter = new SubItemAdapter();
            // Only the tapped sub-item is passed on; the adapter, view and position are ignored.
            adapter.setOnItemClickListener((a, view, pos, item) -> onSubItemClick(item));
            rvSubItem.setAdapter(adapter);
        }

        List<HomeFeedItemSubitems> subitems = data.getSubitems();
        // A missing or empty list ends the bind here, before the more cell and setData.
        if (subitems == null || subitems.isEmpty()) {
            return;
        }
        // The "more" cell is added to the item's own list once, so later binds find it last.
        if (TextUtil.isNotEmpty(data.getUrl()) && !TYPE_ALL.equals(subitems.get(subitems.size() - 1).getItem_type())) {
            // Example: a rank with a URL and three places shows four cells. The last is built from
            // the rank's id, its URL, a local drawable picture and its ads flag. The next bind of
            // the same item finds TYPE_ALL last and adds nothing.
            subitems.add(new HomeFeedItemSubitems(data.getId(), TYPE_ALL, data.getUrl(),
                    ImageUtil.getFrescoDrawableUri(R.drawable.ic_home_feed_rank_subitem_pic), data.isAds()));
        }
        // With a deal in the row every name takes two lines, so the cells line up.
        boolean hasDeal = false;
        for (HomeFeedItemSubitems subitem : subitems) {
            if (TYPE_DEAL.equals(subitem.getItem_type())) {
                hasDeal = true;
                break;
            }
        }
        if (hasDeal) {
            // Name lines are only ever raised to 2, never set back, and they are stored on the
            // sub-items themselves, so they persist into later binds of the same data.
            for (HomeFeedItemSubitems subitem : subitems) {
                subitem.setNameLines(2);
            }
        }
        adapter.setData(subitems);
        adapter.notifyDataSetChanged();
    }

    private void onSubItemClick(HomeFeedItemSubitems data) {
        if (data == null) {
            return;
        }
        // Ads are checked before the type, so an ad cell of any type opens its URL and logs no
        // event.
        if (data.isItemIsAds()) {
            ActivityUrlUtil.startActivityByHttpUrl(mActivity, data.getItem_url());
            return;
        }
        String type = data.getItem_type();
        if (TYPE_ALL.equals(type)) {
            // The more cell logs under its own event name before opening the URL it carries.
            UmengAgent.onEvent(mActivity, "home_feed_list_allItem_", data.getItem_id());
            ActivityUrlUtil.startActivityByHttpUrl(mActivity, data.getItem_url());
            return;
        }
        // Every other tap logs first, even when its type matches no branch below.
        UmengAgent.onEvent(mActivity, "home_feed_list_item_", data.getItem_id());
        if (TYPE_COUNTRY.equals(type)) {
            CountryDetailActivity.startActivity(mActivity, data.getItem_id());
        } else if (TYPE_CITY.equals(type)) {
            CityDetailActivity.startActivity(mActivity, data.getItem_id());
        } else if (TYPE_POI.equals(type)) {
            PoiDetailActivity.startActivity(mActivity, data.getItem_id());
        } else if (TYPE_DEAL.equals(type)) {
            DealDetailActivity.startActivity(mActivity, data.getItem_id());
        } else if (TYPE_OTHER.equals(type)) {
            ActivityUrlUtil.startActivityByHttpUrl(mActivity, data.getItem_url());
        }
    }

    /**
     * The adapter is inner, not static, so each cell can read mActivity for its colors.
     */
    private class SubItemAdapter extends BaseRvAdapter<HomeFeedItemSubitems, BaseViewHolder> {

        SubItemAdapter() {
            super(R.layout.item_home_feed_rank_subitem);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeFeedItemSubitems data) {
            ((FrescoImageView) helper.getView(R.id.fivPic)).resize(data.getItem_cover(), 300, 200);
            TextView tvName = helper.getView(R.id.tvName);
            tvName.setText(data.getItem_name());
            // setLines fixes the name's height at the stored count whatever the name's length,
            // which keeps the cells of one row level.
            tvName.setLines(data.getNameLines());
            TextView tvInfo = helper.getView(R.id.tvInfo);
            tvInfo.setText(data.getItem_address());
            boolean deal = TYPE_DEAL.equals(data.getItem_type());
            // Deal cells get the deal icon and the price color; all other cells, the more cell
            // included, get the place icon in gray.
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(deal ? R.drawable.ic_home_feed_rank_subitem_deal
                    : R.drawable.ic_home_feed_rank_subitem_pos, 0, 0, 0);
            tvInfo.setTextColor(mActivity.getResources().getColor(deal ? R.color.qa_text_deal_price : R.color.qa_text_gray_b2b2b2));
            // tvMore uses INVISIBLE, not GONE, so it keeps its space in every cell and only the
            // appended cell shows it.
            helper.getView(R.id.tvMore).setVisibility(TYPE_ALL.equals(data.getItem_type()) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
