/*
 * Builds a "hot in season" section that pairs a horizontal row of tags with a ViewPager, with one
 * page for each tag. invalidateHotInSeason hands the same list of beans to both adapters, so tag
 * index N always matches page N. Selection state is kept in the beans themselves, which both
 * adapters share. Tapping a tag moves the pager, and settling on a page re-marks and scrolls to
 * the matching tag after a short delay. Each page holds a horizontal list of sub-items whose
 * clicks open a detail screen chosen by the item's type. onDestroy releases every page holder and
 * detaches the tag row.
 */
package com.torbelio.android.jinnang.activity.dest.maindest;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.ExViewPager;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.CityDetailActivity;
import com.torbelio.android.jinnang.activity.dest.CountryDetailActivity;
import com.torbelio.android.jinnang.activity.dest.MicroGuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.bean.dest.MainDest.ThemePlaceOrMonthBean;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * 目的地 当季热门切换模块
 */
public class MainDestHotInSeasonWidget extends ExLayoutWidget {

    /**
     * Pager adapter whose page positions must line up one-to-one with the tag adapter's items.
     */
    private MainDestPagerAdapter mAdapter;

    public MainDestHotInSeasonWidget(Activity activity) {
        super(activity);
    }

    private LinearLayout mLllDestinationDiv;
    private TextView mTvDestinationTitle;
    private ExViewPager mViewPager;
    private RecyclerView mRvTag;
    private RvTagAdpater mRvTagAdpater;

    @Override
    protected View onCreateView(Activity context, Object... args) {
        final View contentView = context.getLayoutInflater().inflate(R.layout.view_main_dest_hotinseason, null);
        // The child views are looked up here, right after inflation, so every field is set before
        // the root is returned.
        initContentView(contentView);
        return contentView;
    }

    private void initContentView(View contentView) {
        mLllDestinationDiv = (LinearLayout) contentView.findViewById(R.id.llDestinationDiv);
        mTvDestinationTitle = (TextView) contentView.findViewById(R.id.tvDestinationTitle);
        mViewPager = (ExViewPager) contentView.findViewById(R.id.vpContent);
        mRvTag = (RecyclerView) contentView.findViewById(R.id.rvTag);
        mRvTagAdpater = new RvTagAdpater();
        mAdapter = new MainDestPagerAdapter();
        mViewPager.setCurrentItem(0);
        mRvTagAdpater.setOnItemClickListener(new OnItemClickListener<ThemePlaceOrMonthBean>() {
            @Override
            public void onItemClick(int position, View view, ThemePlaceOrMonthBean data) {
                // Clears every flag before setting the tapped one, so only one tag shows as
                // selected. The tag's position is then used directly as the page index.
                for (ThemePlaceOrMonthBean bean : mRvTagAdpater.getData()) {
                    bean.setSelected(false);
                }
                data.setSelected(true);
                mRvTagAdpater.notifyDataSetChanged();
                // A smooth page change also fires onPageSelected below, which applies the same
                // selection again 150 ms later.
                mViewPager.setCurrentItem(position, true);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Runs 150 ms later on the tag view's queue. By then onDestroy may have nulled the
                // fields, and the check inside the runnable catches that.
                mRvTag.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRvTag == null || mRvTagAdpater == null) {
                            return;
                        }
                        for (ThemePlaceOrMonthBean bean : mRvTagAdpater.getData()) {
                            bean.setSelected(false);
                        }
                        mRvTag.scrollToPosition(position);
                        // getItem(position) assumes the tag list has at least position + 1 items,
                        // which holds because both adapters get the same list.
                        mRvTagAdpater.getItem(position).setSelected(true);
                        mRvTagAdpater.notifyDataSetChanged();
                    }
                }, 150);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTag.setLayoutManager(llm);
        mRvTag.setAdapter(mRvTagAdpater);
        mRvTag.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10)));

        mViewPager.setWrapContentEnabled(true);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * An empty or null list hides the whole section. Otherwise the section is shown, and the title
     * is set only when the string resource is not blank.
     */
    public void invalidateHotInSeason(List<ThemePlaceOrMonthBean> data) {
        if (CollectionUtil.isNotEmpty(data)) {
            ViewUtil.showView(mLllDestinationDiv);
            final String destHotSeasonTitle = ResourcesUtil.getString(R.string.dest_hot_season_title);
            if (!TextUtil.isEmptyTrim(destHotSeasonTitle)) {
                mTvDestinationTitle.setText(destHotSeasonTitle);
            }
            // The same list instance goes to both adapters, so a selection flag set through one is
            // seen by the other.
            mRvTagAdpater.setData(data);
            // Item 0 is marked selected to match the pager's first page.
            mRvTagAdpater.getItem(0).setSelected(true);
            mRvTagAdpater.notifyDataSetChanged();
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(mLllDestinationDiv);
        }
    }

    @Override
    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        if (mRvTag != null) {
            final ViewParent parent = mRvTag.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) (mRvTag.getParent())).removeView(mRvTag);
            }
            mRvTag.setAdapter(null);
            mRvTag = null;
            mRvTagAdpater = null;
        }
    }

    class MainDestPagerAdapter extends ExPagerAdapter<ThemePlaceOrMonthBean> {

        /**
         * Maps each page position to the holder most recently built for it, so onDestroy can
         * release them. A holder that has been replaced for the same position is no longer
         * tracked.
         */
        private SparseArray<DataViewHolder> mHolderArray;

        public MainDestPagerAdapter() {
            mHolderArray = new SparseArray<>();
        }

        @Override
        protected View getItem(ViewGroup container, int position) {
            // A new holder and view are built on every call. Nothing is reused.
            final DataViewHolder holder = new DataViewHolder();
            View view = ViewUtil.inflateLayout(holder.getConvertViewRid());
            holder.initConvertView(view);
            // The position is passed in here. The holder's override below reads mPosition to fetch
            // its bean.
            holder.invalidateConvertView(position);
            view.setTag(holder);

            // Because each holder is new, an existing entry is always a different object and takes
            // the else branch. For example, if page 2 is built twice, the second holder replaces
            // the first in the array.
            DataViewHolder preHolder = mHolderArray.get(position);
            if (null == preHolder) {
                mHolderArray.put(position, holder);
            } else if (preHolder != holder) {
                mHolderArray.remove(position);
                mHolderArray.put(position, holder);
            }
            return view;
        }

        public void onDestroy() {
            // Walks the array by index with valueAt, so the gaps between sparse keys are skipped.
            for (int i = 0; i < mHolderArray.size(); i++) {
                DataViewHolder holder = mHolderArray.valueAt(i);
                if (null != holder) {
                    holder.release();
                }
            }
        }

        /**
         * Adapter for one page's horizontal list of ListBeanX items, inflated from the month item
         * layout.
         */
        class RvSubItemAdpater extends ExRvAdapter<RvSubItemAdpater.ViewHolder, ThemePlaceOrMonthBean.ListBeanX> {

            @Override
            public RvSubItemAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(inflateLayout(parent, R.layout.item_main_dest_month));
            }

            class ViewHolder extends ExRvViewHolder<ThemePlaceOrMonthBean.ListBeanX> {

                @BindView(R.id.sdvCateCover)
                FrescoImageView sdvCateCover;
                @BindView(R.id.tvCnName)
                TextView        tvCnName;
                private int width, height;

                public ViewHolder(View itemView) {
                    super(itemView);
                    ButterKnife.bind(this, itemView);
                    bindOnClickListener(this, itemView);
                    // Width and height are the same dp value, so every cover is requested as a
                    // square of that size.
                    width = DensityUtil.dip2px(158.4f);
                    height = DensityUtil.dip2px(158.4f);
                }

                @Override
                public void invalidateItemView(int position, ThemePlaceOrMonthBean.ListBeanX data) {
                    // Loads the item's photo into the cover view at the square size set in the
                    // constructor, and shows the title below it.
                    sdvCateCover.resize(data.getPhoto(), width, height);
                    tvCnName.setText(data.getTitle());
                }

            }
        }

        class DataViewHolder extends ExViewHolderBase {

            @BindView(R.id.rvProduct)
            RecyclerView                    rvProduct;

            private RvSubItemAdpater mRvSubItemAdpater;

            @Override
            public int getConvertViewRid() {
                return R.layout.item_maindest_viewpager;
            }

            @Override
            public void initConvertView(View convertView) {
                // Must run before rvProduct is used below, because binding is what sets that
                // field.
                ButterKnife.bind(this, convertView);
                mRvSubItemAdpater = new RvSubItemAdpater();
                mRvSubItemAdpater.setOnItemClickListener(new OnItemClickListener<ThemePlaceOrMonthBean.ListBeanX>() {
                    @Override
                    public void onItemClick(int position, View view, ThemePlaceOrMonthBean.ListBeanX data) {

                        // The analytics event is logged for every click, before the type is
                        // checked. A type matching none of the four strings only logs the event.
                        UmengAgent.onEvent(getActivity(), "place_monthlyhot");
                        // getType() is compared with equals on the returned value, so an item with
                        // a null type throws here.
                        if (data.getType().equals("city")) {
                            CityDetailActivity.startActivity(getActivity(), data.getId());
                        } else if (data.getType().equals("country")) {
                            CountryDetailActivity.startActivity(getActivity(), data.getId());
                        } else if (data.getType().equals("poi")) {
                            PoiDetailActivity.startActivity(getActivity(), data.getId());
                        } else if (data.getType().equals("mguide")) {
                            // Only the "mguide" type opens its screen by URL. The other three open
                            // theirs by id.
                            MicroGuideJnDetailActivity.startActivityByUrl(getActivity(), data.getUrl());
                        }

                    }
                });
                // Each page gets its own layout manager and a new sub-item adapter, because one
                // layout manager cannot be attached to more than one RecyclerView.
                final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvProduct.setLayoutManager(llm);
                rvProduct.setAdapter(mRvSubItemAdpater);
                rvProduct.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(11), DensityUtil.dip2px(4), DensityUtil.dip2px(11)));
            }

            /**
             * Removes the list from its parent, drops its adapter and nulls both references.
             * invalidateConvertView must not run after this, because mRvSubItemAdpater is then
             * null.
             */
            public void release() {
                if (rvProduct != null) {
                    final ViewParent parent = rvProduct.getParent();
                    if (parent != null && parent instanceof ViewGroup) {
                        ((ViewGroup) (rvProduct.getParent())).removeView(rvProduct);
                    }
                    rvProduct.setAdapter(null);
                    rvProduct = null;
                    mRvSubItemAdpater = null;
                }
            }

            @Override
            public void invalidateConvertView() {
                // getItem comes from the enclosing pager adapter, so the page shows the sub-list
                // of the bean at its own position.
                ThemePlaceOrMonthBean data = getItem(mPosition);
                mRvSubItemAdpater.setData(data.getList());
                mRvSubItemAdpater.notifyDataSetChanged();
            }

        }

    }

    /**
     * Adapter for the tag row. It uses the same ThemePlaceOrMonthBean list as the pager.
     */
    class RvTagAdpater extends ExRvAdapter<RvTagAdpater.ViewHolder, ThemePlaceOrMonthBean> {

        @Override
        public RvTagAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_dest_month_tag_text));
        }

        class ViewHolder extends ExRvViewHolder<ThemePlaceOrMonthBean> {
            @BindView(R.id.tvTag)
            TextView tvTag;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Attaches the adapter's click handling to the whole row, which is what triggers
                // the listener set in initContentView.
                bindOnClickListener(this, itemView);
            }

            @Override
            public void invalidateItemView(int position, ThemePlaceOrMonthBean data) {
                tvTag.setText(data.getTitle());
                // The view's selected state mirrors the bean's flag, so a tag is redrawn as
                // selected only after notifyDataSetChanged.
                tvTag.setSelected(data.isSelected());
            }
        }
    }
}
