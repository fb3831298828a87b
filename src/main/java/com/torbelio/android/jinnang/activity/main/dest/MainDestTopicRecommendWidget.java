/*
 * Shows a horizontal row of topic tags above a three-column grid of places that belong to the
 * highlighted tag. invalidate binds the tag list and shows the block, or hides the whole block
 * when the list is empty. Tapping a different tag moves the highlight and swaps the grid's data.
 * Tapping a grid cell opens a city, country, POI or micro-guide screen depending on the item's
 * kind. onCreateView must bind the views and create both adapters before invalidate is called.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.NoCacheGridView;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.MicroGuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.RvTagAdpater;
import com.torbelio.android.jinnang.bean.dest.MainDest;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class MainDestTopicRecommendWidget extends ExLayoutWidget {

    @BindView(R.id.rvTag)
    RecyclerView mRvTag;
    @BindView(R.id.gridView)
    NoCacheGridView mGridView;
    @BindView(R.id.llDestinationDiv)
    LinearLayout mLllDestinationDiv;
    private RvTagAdpater mRvTagAdpater;
    private GridAdpater mGridAdpater;
    /**
     * Index of the highlighted tag in the bound list. It is reset to 0 whenever a new list
     * instance is bound and is read by invalidate to choose the grid data.
     */
    private int mCurrentSelectedPosition;

    public MainDestTopicRecommendWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View view = ViewUtil.inflateLayout(R.layout.view_main_dest_topic_recommend_layout2);
        ButterKnife.bind(this, view);
        mRvTagAdpater = new RvTagAdpater();
        mRvTagAdpater.setOnItemClickListener((adapter, view1, position, currentClickItem) -> {
            // Tapping the tag that is already highlighted does nothing. Otherwise the selection
            // flags move, and the position only advances if both the old and new items are
            // non-null.
            if (position != mCurrentSelectedPosition) {
                MainDest.ThemePlaceOrMonthBean lastPositionItem = (MainDest.ThemePlaceOrMonthBean) adapter.getItem(mCurrentSelectedPosition);
                if (currentClickItem != null && lastPositionItem != null) {
                    lastPositionItem.setSelected(false);
                    currentClickItem.setSelected(true);
                    // The whole tag row is refreshed so that both the old and the new tag redraw
                    // their selected state.
                    adapter.notifyDataSetChanged();
                    mCurrentSelectedPosition = position;
                    mGridAdpater.setData(currentClickItem.getList());
                    mGridAdpater.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTag.setLayoutManager(llm);
        mRvTag.setAdapter(mRvTagAdpater);
        mRvTag.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10),0,DensityUtil.dip2px(10)));
        mGridAdpater = new GridAdpater(activity);
        mGridView.setAdapter(mGridAdpater);

        return view;
    }

    public void invalidate(List<MainDest.ThemePlaceOrMonthBean> dataSet) {

        if (CollectionUtil.isNotEmpty(dataSet)) {
            // The comparison is by reference. Re-binding the same list keeps the user's current
            // tag: for example, after the user has picked tag 2, a repeat call leaves tag 2
            // highlighted. A new list starts again at tag 0.
            if (mRvTagAdpater.getData() != dataSet) {
                mRvTagAdpater.setData(dataSet);
                dataSet.get(0).setSelected(true);
                mRvTagAdpater.notifyItemChanged(0);
                mCurrentSelectedPosition = 0;
            }
            // The grid shows the list of the currently selected tag, so re-binding the same
            // tag list keeps the grid in step with the highlighted tag.
            if (mGridAdpater.getData() == null || mGridAdpater.getData() != dataSet.get(mCurrentSelectedPosition).getList()) {
                mGridAdpater.setData(dataSet.get(mCurrentSelectedPosition).getList());
                mGridAdpater.notifyDataSetChanged();
            }
            ViewUtil.showView(mLllDestinationDiv);
        } else {
            // A null or empty list hides the tag row and the grid together.
            ViewUtil.goneView(mLllDestinationDiv);
        }
    }

    /**
     * A list-style adapter over the selected tag's places; every position gets its own ViewHolder
     * type.
     */
    static class GridAdpater extends ExAdapter<MainDest.ThemePlaceOrMonthBean.ListBeanX> {
        Activity mActivity;

        GridAdpater(Activity activity) {
            mActivity = activity;
        }

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new ViewHolder();
        }

        class ViewHolder extends ExViewHolderBase {
            /**
             * Computed once per holder in initConvertView and reused when the cover image is
             * loaded.
             */
            private int width;
            private int height;
            @BindView(R.id.sdvCateCover)
            FrescoImageView sdvCateCover;
            @BindView(R.id.tvCnName)
            TextView tvCnName;
            @BindView(R.id.llFiv)
            LinearLayout llFiv;

            @Override
            public int getConvertViewRid() {
                return R.layout.item_main_dest_topic_recommend;
            }

            @Override
            public void initConvertView(View convertView) {
                ButterKnife.bind(this, convertView);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is always logged. The kind checks then run in order
                        // city, country, POI, micro-guide, and an item matching none of them opens
                        // nothing.
                        UmengAgent.onEvent(mActivity,"place_topicrec");
                        MainDest.ThemePlaceOrMonthBean.ListBeanX data =
                                getItem(mPosition);
                        if (data.isCity()) {
                            CityDetailActivity.startActivity(mActivity, data.getId());
                        } else if (data.isCountry()) {
                            CountryDetailActivity.startActivity(mActivity, data.getId());
                        } else if (data.isPoi()) {
                            PoiDetailActivity.startActivity(mActivity, data.getId());
                        } else if (data.isMguide()) {
                            MicroGuideJnDetailActivity.startActivityByUrl(mActivity, data.getUrl());
                        }
                    }
                });

                // Square cells, three per row
                width = (DeviceUtil.getScreenWidth(mActivity) - DensityUtil.dip2px(24)) / 3;
                // Height repeats the width formula, which makes the cell square. For example, on a
                // screen 1080px wide where 24dp is 72px, (1080 - 72) / 3 gives 336px; integer
                // division drops any remainder.
                height = (DeviceUtil.getScreenWidth(mActivity) - DensityUtil.dip2px(24)) / 3;
                // The cast requires llFiv's parent in the item layout to be a RelativeLayout.
                RelativeLayout.LayoutParams Llp = (RelativeLayout.LayoutParams) llFiv.getLayoutParams();
                Llp.width = width;
                Llp.height = height;
                llFiv.setLayoutParams(Llp);

            }

            @Override
            public void invalidateConvertView() {
                MainDest.ThemePlaceOrMonthBean.ListBeanX data = getItem(mPosition);
                // The photo is requested at the cell size, which relies on initConvertView having
                // set width and height before this runs.
                sdvCateCover.resize(data.getPhoto(), width, height);
                tvCnName.setText(data.getTitle());
            }
        }
    }

}
