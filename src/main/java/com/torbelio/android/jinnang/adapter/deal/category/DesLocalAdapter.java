/*
 * Feeds a ListView-style list on a destination's local-tours page from one mixed List<Object>,
 * choosing a row layout by the runtime class of each element. getItemViewType maps the class to
 * one of five type constants, getViewHolder builds the matching inner holder, and the ExAdapter
 * base drives each holder through getConvertViewRid, initConvertView once per view and
 * invalidateConvertView on every bind. Holders read their element through getItem(mPosition) and
 * share the adapter's Activity and destination name. Taps open deal detail, subject, deal list or
 * web-URL screens after logging an analytics event. Question-flipper and more-product taps are
 * handed back through callbackOnItemViewClickListener.
 */
package com.torbelio.android.jinnang.adapter.deal.category;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.TabStripIndicator2;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.category.CommonProductSalesWidget;
import com.torbelio.android.jinnang.activity.deal.category.CouponsWidget;
import com.torbelio.android.jinnang.activity.deal.category.DesLocalSubjectActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.main.HorizontalDealRecyclerAdapterNew;
import com.torbelio.android.jinnang.bean.deal.category.CatagoryAskInfoItem;
import com.torbelio.android.jinnang.bean.deal.category.CategoryLocalDayTourItem;
import com.torbelio.android.jinnang.bean.deal.category.CategoryLocalResult;
import com.torbelio.android.jinnang.bean.deal.category.CategoryLocalTicketsItem;
import com.torbelio.android.jinnang.bean.deal.category.CategoryProductBlcok;
import com.torbelio.android.jinnang.bean.deal.category.CategorySubjectItem;
import com.torbelio.android.jinnang.bean.deal.category.Coupons;
import com.torbelio.android.jinnang.bean.deal.category.LocalCityPoiDeals;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.view.QaBoldTextView;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

/**
 * <p>
 * 目的地-当地参团adapter
 */
public class DesLocalAdapter extends ExAdapter<Object> {

    /**
     * Destination name passed on to the subject screen when a subject tile is tapped; it stays
     * null until setDesName is called.
     */
    private String mDesName;

    /**
     * Context for every screen launch, analytics event and inline widget built by the holders.
     */
    private Activity mActivity;

    /**
     * Type ids 0 to 4 double as the values returned by getItemViewType, so they must stay inside
     * the range set by getViewTypeCount.
     */
    private final int TYPE_LOCAL = 0;
    private final int TYPE_LIST = 1;
    private final int TYPE_DAY_TOUR = 2;
    private final int TYPE_TICKETS = 3;
    private final int TYPE_MORE_PRODUCT = 4;

    public DesLocalAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only takes effect for subject clicks handled after this call, because the click listeners
     * read the field when tapped.
     */
    public void setDesName(String desName) {
        this.mDesName = desName;
    }

    @Override
    public void setData(List<Object> data) {
        // Only delegates to ExAdapter; it adds no filtering or copying of its own.
        super.setData(data);
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of type constants: the list view recycles row views per type id,
        // and each id has to fall between 0 and this count minus one.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The element's class alone picks the row: a CategoryLocalResult header, a filtered deal
        // entry, a day-tour block, a ticket entry, or any String as the "more products" row.
        if (getItem(position) instanceof CategoryLocalResult) {
            return TYPE_LOCAL;
        } else if (getItem(position) instanceof DealFilterList.ListEntity) {
            return TYPE_LIST;
        } else if (getItem(position) instanceof CategoryLocalDayTourItem) {
            return TYPE_DAY_TOUR;
        } else if (getItem(position) instanceof CategoryLocalTicketsItem) {
            return TYPE_TICKETS;
        } else if (getItem(position) instanceof String) {
            return TYPE_MORE_PRODUCT;
        }
        // Any other element class yields -1, which matches no case in getViewHolder.
        return -1;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {

        // Each case builds a fresh holder of the class that knows how to cast and draw that
        // element type; an unmatched type falls through to null.
        switch (getItemViewType(position)) {
            case TYPE_LOCAL:
                return new LocalViewHolder();
            case TYPE_LIST:
                return new ListViewHolder();
            case TYPE_DAY_TOUR:
                return new DayTourViewHolder();
            case TYPE_MORE_PRODUCT:
                return new MoreProductHolder();
            case TYPE_TICKETS:
                return new TicketsViewHolder();
        }
        return null;
    }


    /**
     * Draws the single header row from a CategoryLocalResult: subject tiles, hot-place pager,
     * product blocks, selected products, nearby cities, coupons and a question flipper. Every
     * section hides itself when its data is empty.
     */
    class LocalViewHolder extends ExViewHolderBase {

        @BindView(R.id.vgSubject)
        AutoChangeLineViewGroup mVgSubject;
        @BindView(R.id.tabs)
        TabStripIndicator2 mPoiTabs;
        @BindView(R.id.vpPoi)
        ViewPager mVpPoi;
        @BindView(R.id.rlPoi)
        RelativeLayout mRlPoi;
        @BindView(R.id.vgNearByCity)
        AutoChangeLineViewGroup mVgNearByCity;
        @BindView(R.id.tvPoiTitle)
        QaTextView mTvPoiTitle;
        @BindView(R.id.rlNearByCity)
        RelativeLayout mRlNearByCity;
        @BindView(R.id.flSelectedProducts)
        FrameLayout mFlSelectedProducts;
        @BindView(R.id.flBlocks)
        FrameLayout mFlBlocks;
        @BindView(R.id.flCoupons)
        FrameLayout mFlCoupons;


        @Override
        public int getConvertViewRid() {
            return R.layout.view_des_local_item;
        }

        @Override
        public void initConvertView(View convertView) {
            // ButterKnife binds every annotated field, including mFlQuestion and viewFlipper
            // declared further down, so binding must come before the listener below is attached.
            ButterKnife.bind(this, convertView);
            mFlQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The question strip has no handler here; the tap goes to whatever item-view
                    // click listener the adapter's owner registered, along with this row's
                    // position.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Each section method below checks only its own data, so one empty section never stops
            // the others from being refreshed.
            CategoryLocalResult item = (CategoryLocalResult) getItem(mPosition);
            if (item == null) {
                return;
            }
            invalidateSubjectProducts(item.getSubject_products());
            invalidateHotPoi(item.getHot_place());
            invalidateBlocks(item.getBlocks());
            invalidateSelectedProducts(item.getSelected_products());
            invalidateNearByCity(item.getNearbycity());
            invalidateCoupons(item.getCoupons_list());
            invalidateViewFlipper(item.getAsk_product_info());
        }

        private void invalidateSubjectProducts(final List<CategorySubjectItem> subjectItemList) {
            // An empty or null subject list hides the tile group and leaves its old children in
            // place; they are cleared only when new data arrives.
            if (CollectionUtil.isEmpty(subjectItemList)) {
                ViewUtil.goneView(mVgSubject);
                return;
            }

            // Tiles are rebuilt on every bind, so the group must be emptied first or recycled
            // views would show duplicates.
            mVgSubject.removeAllViews();

            // Three tiles share one row after four 15dp gaps, and each tile is a third as tall as
            // it is wide. For example, on a 1080px screen at three pixels per dp: (1080 - 4*45) /
            // 3 = 300px wide and 100px tall.
            int width = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(15)
                    - DensityUtil.dip2px(15) - DensityUtil.dip2px(15) - DensityUtil.dip2px(15)) / 3;
            for (int i = 0; i < CollectionUtil.size(subjectItemList); i++) {
                final CategorySubjectItem subjectItem = subjectItemList.get(i);
                // Null entries are skipped, so fewer tiles than list entries may appear.
                if (subjectItem == null) {
                    continue;
                }
                QaTextView tv = getCategoryItemTextView();
                tv.setText(subjectItem.getSubject());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengAgent.onEvent(mActivity, "lm_destinationtopicclick");
                        // The destination name comes from the adapter and the ids and subject text
                        // come from the tapped entry, captured as a final local for the listener.
                        DesLocalSubjectActivity.startActivity(mActivity, mDesName, subjectItem.getCountry_id(), subjectItem.getCity_id(), subjectItem.getSubject());
                    }
                });
                mVgSubject.addView(tv, new ViewGroup.LayoutParams(width, width / 3));
            }

            ViewUtil.showView(mVgSubject);


        }

        private void invalidateViewFlipper(List<CatagoryAskInfoItem> data) {
            // No questions hides the whole flipper frame, not just the flipper.
            if (CollectionUtil.isEmpty(data)) {
                ViewUtil.goneView(mFlQuestion);
                return;
            }
            // The flipper is rebuilt on every bind; earlier children are removed so a recycled
            // view does not repeat questions.
            viewFlipper.removeAllViews();
            ViewUtil.showView(mFlQuestion);
            for (int i = 0; i < data.size(); i++) {
                viewFlipper.addView(createFlipperChild(data.get(i)));
            }

        }

        @BindView(R.id.vf)
        ViewFlipper viewFlipper;


        @BindView(R.id.flViewFlipper)
        FrameLayout mFlQuestion;


        /**
         * Inflates one flipper line and sets its title only when the question title is non-empty;
         * otherwise the layout's own text stays.
         */
        private View createFlipperChild(CatagoryAskInfoItem item) {
            View child = ViewUtil.inflateLayout(R.layout.item_main_deal_vf);

            TextView tvFirstTitle = child.findViewById(R.id.tvFirstTitle);

            if (TextUtil.isNotEmpty(item.getQuestion_title())) {
                tvFirstTitle.setText(item.getQuestion_title());
            }
            return child;
        }


        private void invalidateSelectedProducts(final CategoryProductBlcok data) {
            // The block counts as empty when it is null or its product list is empty, and then the
            // whole frame is hidden.
            if (data == null || CollectionUtil.isEmpty(data.getLastm_data())) {
                ViewUtil.goneView(mFlSelectedProducts);
                return;
            }

            mFlSelectedProducts.setBackgroundColor(QaApplication.getContext().getResources().getColor(R.color.white));
            mFlSelectedProducts.removeAllViews();

            // A new content view, RecyclerView and decoration are made on every bind, so the
            // spacing decoration is added to a fresh list each time and does not stack.
            View contentView = ViewUtil.inflateLayout(R.layout.view_category_product_sales, null);

            QaBoldTextView tvTitle = (QaBoldTextView) contentView.findViewById(R.id.tvTitle);
            QaTextView tvSubTitle = (QaTextView) contentView.findViewById(R.id.tvSubTitle);
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
            RelativeLayout rlTitle = (RelativeLayout) contentView.findViewById(R.id.rlTitle);
            View view = contentView.findViewById(R.id.view);
            // The view with id "view" inside the inflated layout is always hidden for this
            // section.
            view.setVisibility(View.GONE);

            rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUrlUtil.startActivityByHttpUrl(mActivity, data.getUrl());
                }
            });

            // The block's subheading goes into the bold title and its title into the subtitle, the
            // reverse of what the field names suggest.
            tvTitle.setText(data.getSubheading());
            tvSubTitle.setText(data.getTitle());

            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Horizontal list spacing: 13dp, 6dp and 13dp are handed to SpaceItemDecoration; the
            // meaning of each slot is defined by that class.
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil.dip2px(13)));

            HorizontalDealRecyclerAdapterNew adapter = new HorizontalDealRecyclerAdapterNew(true);
            adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<CategoryProductBlcok.ProductSalesItem>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View view, int position, CategoryProductBlcok.ProductSalesItem productSalesItem) {
                    // View type 0 is a normal product card and opens its deal detail page; any
                    // other type, such as an extra trailing cell, opens the block's web URL
                    // instead.
                    if (adapter.getItemViewType(position) == 0) {
                        if (productSalesItem != null) {
                            UmengAgent.onEvent(mActivity, "lmcity_selectionproductclick", productSalesItem.getTitle());
                            DealDetailActivity.startActivity(mActivity, String.valueOf(productSalesItem.getId()));
                        }
                    } else {
                        ActivityUrlUtil.startActivityByHttpUrl(mActivity, data.getUrl());
                    }
                }
            });
            adapter.setData(data.getLastm_data());
            recyclerView.setAdapter(adapter);
            mFlSelectedProducts.addView(contentView);
            ViewUtil.showView(mFlSelectedProducts);

        }

        private void invalidateCoupons(final List<Coupons> couponsList) {
            // Coupons are drawn by a CouponsWidget built anew on each bind, whose content view
            // replaces whatever the frame held before.
            if (CollectionUtil.isEmpty(couponsList)) {
                ViewUtil.goneView(mFlCoupons);
                return;
            }
            mFlCoupons.removeAllViews();
            CouponsWidget couponsWidget = new CouponsWidget(mActivity);
            couponsWidget.invalidate(couponsList);
            mFlCoupons.addView(couponsWidget.getContentView());
            ViewUtil.showView(mFlCoupons);
        }

        /**
         * All product blocks go through one CommonProductSalesWidget; title taps open the URL the
         * widget hands back, product taps open the deal detail.
         */
        private void invalidateBlocks(final List<CategoryProductBlcok> blockList) {
            if (CollectionUtil.isEmpty(blockList)) {
                ViewUtil.goneView(mFlBlocks);
                return;
            }

            mFlBlocks.setBackgroundColor(QaApplication.getContext().getResources().getColor(R.color.white));
            mFlBlocks.removeAllViews();
            CommonProductSalesWidget blocksWidget = new CommonProductSalesWidget(mActivity);
            blocksWidget.invalidate(blockList);
            blocksWidget.setOnSalesClickListener(new CommonProductSalesWidget.OnSalesClickListener() {
                @Override
                public void onTitleClick(String url) {
                    UmengAgent.onEvent(mActivity, "play_localsectionallclick");
                    ActivityUrlUtil.startActivityByHttpUrl(mActivity, url);
                }

                @Override
                public void onItemClick(int position, View view, CategoryProductBlcok.ProductSalesItem item) {
                    UmengAgent.onEvent(mActivity, "play_localsectionproductclick");
                    // The item id is turned into a String because the detail screen's starter
                    // takes the id as text.
                    DealDetailActivity.startActivity(mActivity, String.valueOf(item.getId()));
                }
            });
            mFlBlocks.addView(blocksWidget.getContentView());
            ViewUtil.showView(mFlBlocks);
        }

        private void invalidateHotPoi(final List<LocalCityPoiDeals> poiDeals) {
            if (CollectionUtil.isEmpty(poiDeals)) {
                ViewUtil.goneView(mRlPoi);
                return;
            }
            ViewUtil.showView(mRlPoi);
            // A new pager adapter is built on every bind and filled before it is attached, so the
            // pager never shows an adapter that holds stale data.
            DesCityPoiDealsPagerAdapter desCityPoiDealsPagerAdapter = new DesCityPoiDealsPagerAdapter(mActivity, true);
            desCityPoiDealsPagerAdapter.setData(poiDeals);
            desCityPoiDealsPagerAdapter.notifyDataSetChanged();
            // The pager's height is fixed from the adapter class's static getViewPagerHeight
            // before the adapter is set, because a ViewPager does not size itself to its pages.
            mVpPoi.getLayoutParams().height = DesCityPoiDealsPagerAdapter.getViewPagerHeight();
            mVpPoi.setAdapter(desCityPoiDealsPagerAdapter);
            // The tab strip is bound to the pager only after the adapter is attached, then
            // refreshed at the end so its tabs match the new page set.
            mPoiTabs.setViewPager(mVpPoi);
            mPoiTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Only page selection is logged; scroll callbacks are left empty.
                    UmengAgent.onEvent(mActivity, "play_localpoiclick");
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mPoiTabs.notifyDataSetChanged();
        }

        private void invalidateNearByCity(final List<CategoryLocalResult.NearByCityItem> nearByCityItemList) {
            // An empty list hides the wrapping layout rather than just the tile group.
            if (CollectionUtil.isEmpty(nearByCityItemList)) {
                ViewUtil.goneView(mRlNearByCity);
                return;
            }
            mVgNearByCity.removeAllViews();

            // Same three-per-row sizing as the subject tiles, but with 14dp, 14dp, 10dp and 10dp
            // subtracted. At 1080px and three pixels per dp: (1080 - 144) / 3 = 312px wide and
            // 104px tall.
            int width = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(14)
                    - DensityUtil.dip2px(14) - DensityUtil.dip2px(10) - DensityUtil.dip2px(10)) / 3;
            for (int i = 0; i < CollectionUtil.size(nearByCityItemList); i++) {
                final CategoryLocalResult.NearByCityItem setInfo = nearByCityItemList.get(i);
                if (setInfo == null) {
                    continue;
                }
                QaTextView tv = getCategoryItemTextView();
                tv.setText(setInfo.getCn_name());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengAgent.onEvent(mActivity, "play_aroundcityclick", setInfo.getCn_name());
                        // The fixed "180" goes to the deal list along with the tapped city's id;
                        // its meaning lies in DealListActivity.
                        DealListActivity.startActivityByCityId(mActivity, "180", setInfo.getCityid());
                    }
                });
                mVgNearByCity.addView(tv, new ViewGroup.LayoutParams(width, width / 3));
            }

        }

        /**
         * Builds one centred, single-line tile cut with an ellipsis at the end, 14dp text and a
         * gray rounded outline. It is made from the application context, so nothing holds the
         * activity.
         */
        private QaTextView getCategoryItemTextView() {
            QaTextView tv = new QaTextView(QaApplication.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            tv.setTextColor(QaApplication.getExResources().getColor(R.color.selector_text_color_category_type));
            tv.setBackgroundResource(R.drawable.shape_radius_corners_stroke_gray);
            return tv;
        }

    }

    /**
     * Draws a day-tour block: a full-width cover image, a title, and a horizontal product list
     * whose adapter is reused across binds.
     */
    class DayTourViewHolder extends ExViewHolderBase {

        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.ivImg)
        FrescoImageView mIvImg;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;

        HorizontalDealRecyclerAdapterNew mAdapter;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_des_local_daytour;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The layout manager, decoration and adapter are set once here because this
            // RecyclerView is reused on every bind; adding the decoration inside
            // invalidateConvertView would widen the spacing each time.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(13), DensityUtil.dip2px(6), DensityUtil.dip2px(13)));
            mAdapter = new HorizontalDealRecyclerAdapterNew(false);
            // Empty-state display is switched on for this list, unlike the selected-products list,
            // which is hidden when it has no data.
            mAdapter.setShowNoting(true);
            mRecyclerView.setAdapter(mAdapter);
        }

        @Override
        public void invalidateConvertView() {
            // The type check keeps a recycled view from casting an element of another class; in
            // that case the row keeps its previous contents.
            CategoryLocalDayTourItem item = null;
            if (getItem(mPosition) instanceof CategoryLocalDayTourItem) {
                item = (CategoryLocalDayTourItem) getItem(mPosition);
            }
            if (item != null) {
                // The cover fills the screen width at a 2.73 width-to-height ratio, truncated to
                // an int: a 1080px screen gives 1080 / 2.73 = 395.6, so 395px.
                mIvImg.resize(item.getCover(), DeviceUtil.getScreenWidth(), (int) (DeviceUtil.getScreenWidth() / 2.73));
                mTvTitle.setText(item.getTitle());
                // The listener is set again on each bind, but it only reads its arguments and the
                // holder's own adapter, so it does not depend on the row it was set for.
                mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<CategoryProductBlcok.ProductSalesItem>() {
                    @Override
                    public void onItemClick(BaseRvAdapter adapter, View view, int position, CategoryProductBlcok.ProductSalesItem productSalesItem) {
                        // Only type-0 cells open a deal; taps on any other cell type are ignored
                        // here.
                        if (mAdapter.getItemViewType(position) == 0) {
                            if (productSalesItem != null) {
                                UmengAgent.onEvent(mActivity, "lm_classicrouteproductclick");
                                DealDetailActivity.startActivity(mActivity, String.valueOf(productSalesItem.getId()));
                            }
                        }
                    }
                });
                mAdapter.setData(item.getLastm_data());
                // The adapter stays the same across binds, so it must be told its data changed
                // after setData.
                mAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Draws one filtered deal row from a DealFilterList.ListEntity: photo, title, up to two tags,
     * location, promotion text, sold count, price and a bottom divider.
     */
    private class ListViewHolder extends ExViewHolderBase {

        private View mConvertView;
        private FrescoImageView aiv_dealphoto;
        private TextView tv_dealtitle;
        private TextView tv_price;
        private TextView tv_promotxt;
        private TextView tvTag1;
        private TextView tvTag2;
        private TextView tv_location;
        private TextView tv_sold;
        private View viewBottomSplit;

        /**
         * Photo size of 100 by 86 dp, turned into pixels once per holder and reused for every
         * bind.
         */
        private int width = DensityUtil.dip2px(100);
        private int height = DensityUtil.dip2px(86);

        @Override
        public int getConvertViewRid() {
            return R.layout.item_deal_filter_list;
        }

        @Override
        public void initConvertView(View convertView) {
            mConvertView = convertView;
            aiv_dealphoto = (FrescoImageView) convertView
                    .findViewById(R.id.fiv_dealphoto);

            tv_dealtitle = (TextView) convertView.findViewById(R.id.tv_dealtitle);
            tvTag1 = (TextView) convertView.findViewById(R.id.tvTag1);
            tvTag2 = (TextView) convertView.findViewById(R.id.tvTag2);
            tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            tv_sold = (TextView) convertView.findViewById(R.id.tv_sold);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_promotxt = (TextView) convertView.findViewById(R.id.tvRecommend);
            viewBottomSplit = convertView.findViewById(R.id.viewBottomSplit);

            // The click listener is set once, so it re-reads the element at the current mPosition
            // when tapped and checks its type before opening the deal.
            mConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengAgent.onEvent(mActivity, "lmplay_tabproductclick");
                    if (getItem(mPosition) instanceof DealFilterList.ListEntity) {
                        DealDetailActivity.startActivity(mActivity, String.valueOf(((DealFilterList.ListEntity) getItem(mPosition)).getId()));
                    }
                }
            });
        }

        @Override
        public void invalidateConvertView() {

            DealFilterList.ListEntity listItem = (DealFilterList.ListEntity) getItem(mPosition);
            if (listItem == null) {
                // A null element keeps the row's slot but hides its contents.
                ViewUtil.hideView(mConvertView);
                return;
            }
            ViewUtil.showView(mConvertView);
            aiv_dealphoto.resize(listItem.getPhoto(), width, height);
            tv_dealtitle.setText(listItem.getTitle());
            // Tag 1 needs a non-empty first entry; tag 2 needs at least two entries and a
            // non-empty second one, so a blank first tag can still leave tag 2 showing.
            if (!CollectionUtil.isEmpty(listItem.getTags()) && !TextUtil.isEmpty(listItem.getTags().get(0))) {
                tvTag1.setText(listItem.getTags().get(0));
                ViewUtil.showView(tvTag1);
            } else {
                ViewUtil.goneView(tvTag1);
            }

            if (CollectionUtil.size(listItem.getTags()) >= 2 && !TextUtil.isEmpty(listItem.getTags().get(1))) {
                tvTag2.setText(listItem.getTags().get(1));
                ViewUtil.showView(tvTag2);
            } else {
                ViewUtil.goneView(tvTag2);
            }

            // the location is only shown when no tag is visible
            if (!TextUtil.isEmpty(listItem.getMark()) && tvTag1.getVisibility() != View.VISIBLE && tvTag2.getVisibility() != View.VISIBLE) {
                tv_location.setText(listItem.getMark());
                ViewUtil.showView(tv_location);
            } else {
                ViewUtil.hideView(tv_location);
            }

            if (TextUtil.isEmpty(listItem.getPromotxt())) {
                ViewUtil.hideView(tv_promotxt);
            } else {
                tv_promotxt.setText(listItem.getPromotxt());
                ViewUtil.showView(tv_promotxt);
            }

            // A sold value that parses as an int gets the "sold N items" wording, for example
            // "120" becomes 已售120件; anything else, such as text with units, is shown unchanged.
            try {
                Integer.parseInt(listItem.getSold());
                tv_sold.setText("已售" + listItem.getSold() + "件");
            } catch (NumberFormatException e) {
                tv_sold.setText(listItem.getSold());
            }

            // The price is wrapped in em tags with the "from ... yuan" suffix so that QaTextUtil
            // can style the price with the red colour and the 0.67 size factor.
            tv_price.setText(QaTextUtil.getPriceSpaned("<em>" + listItem.getPrice() + "</em>元起", R.color.ql_deal_price_red, 0.67f));

            // The divider is dropped only under the last element of the whole list, whatever type
            // that element is.
            if (mPosition == getCount() - 1) {
                ViewUtil.goneView(viewBottomSplit);
            } else {
                ViewUtil.showView(viewBottomSplit);
            }

        }


    }

    /**
     * Shows a fixed "see more products" label for String elements; the String's own content is
     * never read.
     */
    class MoreProductHolder extends ExViewHolderBase {

        private TextView mTvMoreProduct;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_des_local_more_product;
        }

        @Override
        public void initConvertView(View convertView) {
            mTvMoreProduct = convertView.findViewById(R.id.tvMoreProduct);
            mTvMoreProduct.setText("查看更多产品");
            mTvMoreProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the question strip, this tap is forwarded to the owner's item-view
                    // click listener with the row position.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {

        }
    }

    /**
     * Draws one ticket entry with photo, Chinese name and category name, and opens its web URL
     * when tapped.
     */
    class TicketsViewHolder extends ExViewHolderBase {
        @BindView(R.id.ivPic)
        FrescoImageView mIvPic;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.tvSubTitle)
        TextView mTvSubTitle;

        /**
         * Holds the item last bound so the click listener attached once in initConvertView opens
         * the current row's URL; it changes only when a ticket item is bound.
         */
        private CategoryLocalTicketsItem mItem;

        @Override
        public void initConvertView(View convertView) {

            ButterKnife.bind(this, convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItem != null) {
                        UmengAgent.onEvent(mActivity, "lm_destinationticketPOIclick");
                        // Ticket taps open the deal list from the item's web URL, not a deal
                        // detail page.
                        DealListActivity.startActivityByWebUrl(mActivity,mItem.getUrl());
                    }
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            CategoryLocalTicketsItem item = null;
            if (getItem(mPosition) instanceof CategoryLocalTicketsItem) {
                item = (CategoryLocalTicketsItem) getItem(mPosition);
            }

            if (item != null) {
                // Uses the same 100 by 86 dp photo size as the filtered deal rows.
                mIvPic.resize(item.getPhoto(), DensityUtil.dip2px(100), DensityUtil.dip2px(86));
                mTvTitle.setText(item.getCnname());
                mTvSubTitle.setText(item.getCatename());
                mItem = item;
            }

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_des_local_tickets;
        }
    }
}
