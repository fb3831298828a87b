/*
 * Shows a titled, horizontally scrolling row of destination cards; the same layout and adapter
 * serve three sections: hot recommendations, visa-free destinations and popular islands.
 * onCreateView inflates the layout and wires the RecyclerView. Each invalidate variant then sets
 * its section title from a string resource, replaces the adapter data and hides the whole block
 * when the list is empty. Tapping a card logs an analytics event picked by the title currently
 * shown, then opens a city or country detail screen by the item's type. The invalidate methods
 * need onCreateView to have run and onDestroy not to have run yet, since both fill in or clear
 * mAdapter.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 目的地主界面Widget
 */

public class MainDestWidget extends ExLayoutWidget {
    /**
     * Outer block that is shown or gone as a whole, depending on whether the last list passed in
     * had items.
     */
    private LinearLayout  mLlCityDestinationDiv;
    private TextView      mTvDestinationTitle;
    private RecyclerView  mRvSubItem;
    /**
     * One adapter, reused by all three invalidate variants; created in initContentView and set to
     * null in onDestroy.
     */
    private RvSubItemAdpater mAdapter;

    public MainDestWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void onDestroy() {
        // Only acts once the view exists, and a second call does nothing because mRvSubItem is
        // null afterwards. Detaching the list and dropping the adapter stops the widget from
        // holding the holders and the click listener after destroy.
        if (mRvSubItem != null) {
            ViewParent viewParent = mRvSubItem.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(mRvSubItem);
            }
            mRvSubItem.setAdapter(null);
            mRvSubItem = null;
            mAdapter = null;
        }
    }

    @Override
    protected View onCreateView(Activity activity, Object... otherParams) {
        // No parent is passed, so layout attributes on the layout's root are not applied at
        // inflation time.
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_city_destination, null);
        initContentView(contentView);
        return contentView;
    }

    //region 视图相关
    private void initContentView(View contentView) {
        mLlCityDestinationDiv = (LinearLayout) contentView.findViewById(R.id.llCityDestinationDiv);
        mTvDestinationTitle = (TextView) contentView.findViewById(R.id.tvDestinationTitle);
        mRvSubItem = (RecyclerView) contentView.findViewById(R.id.rvSubItem);

        mAdapter = new RvSubItemAdpater();
        // 设置点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener<MainDest.MainDestBean>() {
            @Override
            public void onItemClick(int position, View v, MainDest.MainDestBean data) {
                // The section is recognised by the title text shown at tap time, so the event
                // depends on which invalidate variant ran last and on its string resource matching
                // one of these literals; a title matching none logs nothing.
                if (mTvDestinationTitle.getText().equals("热门推荐")) {
                    // 热门推荐
                    UmengAgent.onEvent(getActivity(), "place_hotrec");
                } else if (mTvDestinationTitle.getText().equals("免签落地签")) {
                    // 免签落地签
                    UmengAgent.onEvent(getActivity(), "place_freeofvisa");
                } else if (mTvDestinationTitle.getText().equals("人气海岛")) {
                    // 人气海岛
                    UmengAgent.onEvent(getActivity(), "place_island");
                }
                // Navigation happens whether or not an event was logged.
                callbackOnSubitemClickListener(position, v, data);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSubItem.setLayoutManager(llm);
        mRvSubItem.setAdapter(mAdapter);
        // Gaps are given in dp and converted to pixels, so the spacing looks the same across
        // screen densities.
        mRvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(9f), 0, DensityUtil.dip2px(9f)));
    }

    /**
     * Fills the block as the hot-recommendation section. A null or empty list only hides the
     * block; the title and the adapter's old items stay as they were until a non-empty list
     * arrives.
     */
    public void invalidate(List<MainDest.MainDestBean> mDestinationList) {
        if (CollectionUtil.isNotEmpty(mDestinationList)) {
            ViewUtil.showView(mLlCityDestinationDiv);
            String destHotRecommendTitle = ResourcesUtil.getString(R.string.dest_hot_recommend_title);
            // A blank resource keeps the previous title, which also keeps the click event tied to
            // the earlier section.
            if (!TextUtil.isEmptyTrim(destHotRecommendTitle)) {
                mTvDestinationTitle.setText(destHotRecommendTitle);
            }
            mAdapter.setData(mDestinationList);
            // A full refresh, because the whole list is replaced rather than edited item by item.
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(mLlCityDestinationDiv);
        }
    }

    /**
     * Same flow as invalidate, with the visa-free title.
     */
    public void invalidateVisaFree(List<MainDest.MainDestBean> mDestinationList) {
        if (CollectionUtil.isNotEmpty(mDestinationList)) {
            ViewUtil.showView(mLlCityDestinationDiv);
            String destFreeVisaTitle = ResourcesUtil.getString(R.string.dest_free_visa_title);
            if (!TextUtil.isEmptyTrim(destFreeVisaTitle)) {
                mTvDestinationTitle.setText(destFreeVisaTitle);
            }
            mAdapter.setData(mDestinationList);
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(mLlCityDestinationDiv);
        }
    }

    /**
     * Same flow as invalidate, with the popular-place title.
     */
    public void invalidatePopularIsland(List<MainDest.MainDestBean> mDestinationList) {
        if (CollectionUtil.isNotEmpty(mDestinationList)) {
            ViewUtil.showView(mLlCityDestinationDiv);
            String destPopularPlaceTitle = ResourcesUtil.getString(R.string.dest_popular_place_title);
            if (!TextUtil.isEmptyTrim(destPopularPlaceTitle)) {
                mTvDestinationTitle.setText(destPopularPlaceTitle);
            }
            mAdapter.setData(mDestinationList);
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(mLlCityDestinationDiv);
        }
    }


    //endregion

    //region 回调接口
    private void callbackOnSubitemClickListener(int position, View v, MainDest.MainDestBean data) {
        // Only the types "city" and "country" lead anywhere; any other type is ignored. getType
        // must be non-null here, because equals is called on it.
        if (data.getType().equals("city")) {
            CityDetailActivity.startActivity(getActivity(), data.getId());
        } else if (data.getType().equals("country")) {
            CountryDetailActivity.startActivity(getActivity(), data.getId());
        }
    }
    //endregion

    class RvSubItemAdpater extends ExRvAdapter<MainDestWidget.RvSubItemAdpater.ViewHolder, MainDest.MainDestBean> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_city_destination));
        }

        class ViewHolder extends ExRvViewHolder<MainDest.MainDestBean> {
            @BindView(R.id.sdvCateCover)
            FrescoImageView sdvCateCover;
            @BindView(R.id.tvCnName)
            TextView        tvCnName;
            @BindView(R.id.tvEnName)
            TextView        tvEnName;
            @BindView(R.id.cdItem)
            RelativeLayout  cdItem;

            private int width;
            private int height;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                // The fields must already be bound when cdItem is passed here, which is why
                // ButterKnife.bind comes first.
                bindOnClickListener(this, v, cdItem);
                // The card's fixed target size is 158.4 by 110.4 dp, which at a density of 3 is
                // about 475 by 331 px.
                width = DensityUtil.dip2px(158.4f);
                height = DensityUtil.dip2px(110.4f);
            }

            @Override
            public void invalidateItemView(int position, MainDest.MainDestBean data) {
                // The photo is requested at that fixed card size rather than at the image's own
                // size.
                sdvCateCover.resize(data.getPhoto(), width, height);
                tvCnName.setText(data.getCn_name());
                tvEnName.setText(data.getEn_name());
            }
        }
    }
}
