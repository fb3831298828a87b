/*
 * Binds a country or province destination card made of an open-status banner with up to two tags
 * and a three-column grid of hot cities. convert picks the banner style from the country detail,
 * then hands the hot-city list to invalidate, which shows or hides the grid section. The grid's
 * adapter, RecyclerView and section view live in provider fields rather than in the holder. The
 * RecyclerView's tag first marks one-time setup and later holds the last bound list. A tap on a
 * city logs an analytics event and opens MainDestRvActivity for that city.
 */
package com.torbelio.android.jinnang.adapter.dest.providers.country;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.extension.adapter.BaseItemProvider;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.dest.MainDestRvActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.DestDestinationRvSubItemAdapter;
import com.torbelio.android.jinnang.bean.dest.HotCity;
import com.torbelio.android.jinnang.bean.dest.country.CountryDestinationData;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class CountryDetailDestinationProvider extends BaseItemProvider<CountryDestinationData, BaseViewHolder> {

    private FragmentActivity           mActivity;
    /**
     * These fields point to the views of the most recently bound row and are shared by every row
     * this provider binds. invalidate relies on convert having set them first.
     */
    private RecyclerView               mRvSubItem;
    private DestDestinationRvSubItemAdapter mAdapter;
    private LinearLayout mLlCityDestinationDiv;

    private String mCountryName;
    private String mCountryId;

    public CountryDetailDestinationProvider(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 23;
    }

    @Override
    public int layout() {
        return R.layout.view_city_destination_new;
    }

    @Override
    public void convert(BaseViewHolder helper, final CountryDestinationData data, final int position) {
        // Returning early leaves a recycled row showing whatever the previous item bound.
        if (data == null || data.getCountryDetail() == null) {
            return;
        }
        // When both flags are true the full-open style wins, because it is tested first. The two
        // styled branches set the same views and differ only in icons, colors and tag backgrounds.
        if (data.getCountryDetail().isOpen()) {
            ViewUtil.showView(helper.getView(R.id.openLayout));
            helper.setImageResource(R.id.ivOpenIcon, R.drawable.icon_dest_all_open);
            helper.setImageResource(R.id.ivArrow, R.drawable.icon_dest_all_open_arrow);
            helper.setBackgroundColor(R.id.openLayout, helper.itemView.getResources().getColor(R.color.qy_dest_bg_all_open));
            int textColor = helper.itemView.getResources().getColor(R.color.qy_dest_tv_all_open);
            helper.setTextColor(R.id.tvOpenTitle, textColor);
            helper.setText(R.id.tvOpenTitle, data.getCountryDetail().getFeiyan().getStatus_format());
            helper.setBackgroundRes(R.id.tvTag1, R.drawable.shape_tv_dest_all_open);
            helper.setBackgroundRes(R.id.tvTag2, R.drawable.shape_tv_dest_all_open);
            helper.setTextColor(R.id.tvTag1, textColor);
            helper.setTextColor(R.id.tvTag2, textColor);
        } else if (data.getCountryDetail().isPartOpen()) {
            ViewUtil.showView(helper.getView(R.id.openLayout));
            helper.setImageResource(R.id.ivOpenIcon, R.drawable.icon_dest_part_open);
            helper.setImageResource(R.id.ivArrow, R.drawable.icon_dest_part_open_arrow);
            helper.setBackgroundColor(R.id.openLayout, helper.itemView.getResources().getColor(R.color.qy_dest_bg_part_open));
            int textColor = helper.itemView.getResources().getColor(R.color.qy_dest_tv_part_open);
            helper.setTextColor(R.id.tvOpenTitle, textColor);
            helper.setText(R.id.tvOpenTitle, data.getCountryDetail().getFeiyan().getStatus_format());
            helper.setBackgroundRes(R.id.tvTag1, R.drawable.shape_tv_dest_part_open);
            helper.setBackgroundRes(R.id.tvTag2, R.drawable.shape_tv_dest_part_open);
            helper.setTextColor(R.id.tvTag1, textColor);
            helper.setTextColor(R.id.tvTag2, textColor);
        } else {
            ViewUtil.goneView(helper.getView(R.id.openLayout));
        }

        // setGone is called with true for the tags that receive text and with false for the rest.
        // For example, tags [a, b, c] put a in tvTag1 and b in tvTag2 and drop c, while a single
        // tag hides tvTag2.
        if (data.getCountryDetail().isOpen() || data.getCountryDetail().isPartOpen()) {
            if (CollectionUtil.size(data.getCountryDetail().getFeiyan().getTags()) > 1) {
                helper.setGone(R.id.tvTag1, true);
                helper.setGone(R.id.tvTag2, true);
                helper.setText(R.id.tvTag1, data.getCountryDetail().getFeiyan().getTags().get(0));
                helper.setText(R.id.tvTag2, data.getCountryDetail().getFeiyan().getTags().get(1));
            } else if (CollectionUtil.size(data.getCountryDetail().getFeiyan().getTags()) == 1) {
                helper.setGone(R.id.tvTag1, true);
                helper.setGone(R.id.tvTag2, false);
                helper.setText(R.id.tvTag1, data.getCountryDetail().getFeiyan().getTags().get(0));
            } else {
                helper.setGone(R.id.tvTag1, false);
                helper.setGone(R.id.tvTag2, false);
            }
        } else {
            helper.setGone(R.id.tvTag1, false);
            helper.setGone(R.id.tvTag2, false);
        }

        mCountryId = data.getCountryDetail().getId();
        mCountryName = data.getCountryDetail().getEffectiveName();

        // The adapter and its listener are created on the first bind only. The listener therefore
        // keeps the data of that first call, and isProvince() is read from it, not from later
        // items.
        if(mAdapter == null){
            mAdapter = new DestDestinationRvSubItemAdapter();
            mAdapter.setOnItemClickListener(new OnItemClickListener<HotCity>() {
                @Override
                public void onItemClick(int position, View item, HotCity hotCity) {
                    UmengAgent.onEvent(mActivity, data.isProvince() ? "9.36.5_province_city" : "CountryCity");
                    callbackOnSubItemClickListener(position, item, hotCity);
                }
            });
        }

        mRvSubItem = (RecyclerView) helper.getView(R.id.rvSubItem);
        // A null tag means this RecyclerView has not been set up yet. The check stops later binds
        // from adding another SpaceItemDecoration, since each addItemDecoration call adds to the
        // existing ones.
        if(mRvSubItem.getTag() == null) {
            mLlCityDestinationDiv = (LinearLayout) helper.getView(R.id.llCityDestinationDiv);
            mRvSubItem.setAdapter(mAdapter);
            mRvSubItem.setLayoutManager(new GridLayoutManager(mActivity, 3));
            mRvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(8.0f), 0 ,0));//只需改变此处来调整间距
            mRvSubItem.setTag(Boolean.TRUE);
        }
        // invalidate needs mRvSubItem and mLlCityDestinationDiv, which are set above, so it must
        // follow the setup step.
        invalidate(data.getCountryDetail().getHot_city());

        helper.addOnClickListener(R.id.tvSeeMore);
        helper.addOnClickListener(R.id.openLayout);
    }

    public void invalidate(List<HotCity> list){
        if(CollectionUtil.isNotEmpty(list)){
            ViewUtil.showView(mLlCityDestinationDiv);
            // The comparison is by reference. A new list with equal contents still triggers a
            // refresh, while a list mutated in place and passed again is skipped.
            if(list == mRvSubItem.getTag()){
                return;
            }
            // The tag holds the last list bound once the list is non-empty; an empty first bind
            // leaves the setup flag, so the setup branch does not run again.
            mRvSubItem.setTag(list);
            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }else{
            // An empty list hides the whole city section rather than showing an empty grid.
            ViewUtil.goneView(mLlCityDestinationDiv);
        }
    }

    private void callbackOnSubItemClickListener(int position, View view, HotCity htitem) {
        // The new screen is opened from mActivity with the tapped city's id and its getCnname()
        // value.
        MainDestRvActivity.startActivityForCity(mActivity, htitem.getId(), htitem.getCnname());
    }
}
