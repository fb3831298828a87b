/*
 * Builds a city page block with two parts: a horizontal strip of recommended local deals and a
 * vertical list of travel-necessity entries. onCreateView inflates the layout and wires both
 * adapters once. After that, invalidate(CityDetail) fills or hides each part and stores the city
 * name used when a deal list is opened. Taps on strip cards go through callbackSubItemOnClick and
 * taps on list entries through the anonymous listener. Each logs an analytics event for the known
 * cases, then starts a deal, deal-list or web page activity.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.CityDetailDiscountAdapter;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

public class CityDetailLocalWidget extends ExLayoutWidget {

    /**
     * 推荐
     */
    private RecyclerView rvSubItem;
    private LinearLayout rlCityDayLocalDiv;
    private LinearLayout rlCityLocalDiv;
    private LinearListView mListView;
    private RvSubItemAdpater adapter;
    private CityDetailDiscountAdapter mAdapter;
    /**
     * Starts as an empty string, so a list tap before invalidate passes "" instead of null as the
     * city name.
     */
    private String mCityName = "";

    public CityDetailLocalWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_city_detail_discount, null);
        initContentView(contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Only below Android N is the strip detached from its parent, its adapter cleared and both
        // fields nulled; on N and later this method releases nothing.
        if (rvSubItem != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ViewParent viewParent = rvSubItem.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rvSubItem);
            }
            rvSubItem.setAdapter(null);
            rvSubItem = null;
            adapter = null;
        }
    }

    protected void initContentView(View contentView) {
        rlCityDayLocalDiv = (LinearLayout) contentView.findViewById(R.id.rlCityDayLocalDiv);
        rvSubItem = (RecyclerView) contentView.findViewById(R.id.rvSubItem);
        // In spite of the variable name this is a plain horizontal linear manager, so the
        // recommended cards scroll sideways in one row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSubItem.setLayoutManager(gridLayoutManager);
        adapter = new RvSubItemAdpater();
        rvSubItem.setAdapter(adapter);
        // The three spacings, 12, 9 and 12 dp, are converted to pixels here; SpaceItemDecoration
        // decides where each one applies.
        rvSubItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(12), DensityUtil.dip2px(9),
                DensityUtil.dip2px(12)));

        rlCityLocalDiv = (LinearLayout) contentView.findViewById(R.id.rlCityLocalDiv);
        mListView = (LinearListView) contentView.findViewById(R.id.llvLocal);
        mAdapter = new CityDetailDiscountAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View itemView) {
                // The position comes from this adapter's own list, so the item is what
                // invalidate() set on it.
                CityDetail.TravelNecessaryBean data = mAdapter.getItem(position);
                if (data != null) {
                    onNescessaryUmengEvent(data.getName());
                    // A non-empty url takes priority and opens as a web page; otherwise the deal
                    // list for the entry's category in the stored city opens.
                    if (TextUtil.isNotEmpty(data.getUrl())) {
                        ActivityUrlUtil.startActivityByHttpUrl(getActivity(), data.getUrl());
                    } else {
                        DealListActivity.startActivityByHome(CityDetailLocalWidget.this.getActivity(), data.getCategory_id
                                (), mCityName, -1, false);
                    }
                }
            }
        });
    }

    public void invalidate(CityDetail data) {
        mCityName = data.getCnname();
        // The strip's container is shown only when the recommend list has entries; with a null or
        // empty list the whole row is gone.
        if (CollectionUtil.isNotEmpty(data.getRecommend_discount())) {
            ViewUtil.showView(rlCityDayLocalDiv);
            // A see-more card is added only when there are at least two deals, so 3 deals become 4
            // cards with see-more last, while a single deal shows alone. The card goes into the
            // list returned by getRecommend_discount(), and that list is what the adapter
            // receives.
            if (CollectionUtil.size(data.getRecommend_discount()) > 1) {
                data.getRecommend_discount().add(new CityDetail.RecommendDiscountBean(getActivity().getResources()
                        .getString(R.string.see_more), ImageUtil.getFrescoDrawableUri(R.drawable
                        .ic_home_feed_rank_subitem_pic), true));
            }
            adapter.setData(data.getRecommend_discount());
            adapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(rlCityDayLocalDiv);
        }

        if (CollectionUtil.isNotEmpty(data.getTravel_necessary())) {
            ViewUtil.showView(rlCityLocalDiv);
            mAdapter.setData(data.getTravel_necessary());
            // Unlike the strip, whose adapter is attached once at setup, the list view gets its
            // adapter set again on every invalidate call.
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            ViewUtil.goneView(rlCityLocalDiv);
        }
    }

    /**
     * Maps four fixed entry names to analytics event ids; any other name, null included, logs
     * nothing because equals is called on the constant.
     */
    private void onNescessaryUmengEvent(String name) {
        if ("机加酒".equals(name)) {
            UmengAgent.onEvent(getActivity(), "City_Necessary_Flight");
        } else if ("签证".equals(name)) {
            UmengAgent.onEvent(getActivity(), "City_Necessary_Visa");
        } else if ("WiFi".equals(name)) {
            UmengAgent.onEvent(getActivity(), "City_Necessary_WiFi");
        } else if ("当地交通".equals(name)) {
            UmengAgent.onEvent(getActivity(), "City_Necessary_LocalTransport");
        }
    }

    /**
     * The see-more card opens the deal list for the recommended-fun category; any other card opens
     * that deal's detail page by its id.
     */
    private void callbackSubItemOnClick(CityDetail.RecommendDiscountBean data) {
        if (data.isMore()) {
            UmengAgent.onEvent(getActivity(), "City_LocalTour_More");
            DealListActivity.startActivityByCategoryId(getActivity(), DealCategory.RECOMMEND_FUN.ids);
        } else {
            UmengAgent.onEvent(getActivity(), "City_LocalTour");
            DealDetailActivity.startActivity(getActivity(), data.getId());
        }
    }

    /**
     * Card adapter for the strip; each item's isMore flag decides both where a tap leads and how
     * the card is laid out.
     */
    class RvSubItemAdpater extends ExRvAdapter<RvSubItemAdpater.ViewHolder, CityDetail.RecommendDiscountBean> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_dest_city_detail_discount));
        }

        class ViewHolder extends ExRvViewHolder<CityDetail.RecommendDiscountBean> {
            @BindView(R.id.sdvCateCover)
            FrescoImageView sdvCateCover;
            @BindView(R.id.tvCateName)
            TextView tvCateName;
            @BindView(R.id.tvCateTag)
            TextView tvCateTag;
            /**
             * Both layout params are cached once from the inflated views, so invalidateItemView
             * can change their widths on every bind. They are set back with setLayoutParams so the
             * new width takes effect.
             */
            private RelativeLayout.LayoutParams sdvLayoutParams;
            private RelativeLayout.LayoutParams tvLayoutParams;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up at tap time from the holder's current position, so
                        // a recycled holder reports the item it now shows.
                        callbackSubItemOnClick(RvSubItemAdpater.this.getItem(getPosition()));
                    }
                });
                sdvLayoutParams = (RelativeLayout.LayoutParams) sdvCateCover.getLayoutParams();
                tvLayoutParams = (RelativeLayout.LayoutParams) tvCateName.getLayoutParams();
            }

            @Override
            public void invalidateItemView(int position, CityDetail.RecommendDiscountBean data) {
                // The image is requested at a 2:1 size, twice dip2px(100) by dip2px(100), for
                // every card, including see-more cards whose view is then narrowed.
                sdvCateCover.resize(data.getPhoto(), DensityUtil.dip2px(100) * 2, DensityUtil.dip2px(100));
                tvCateTag.setText(data.getPrice() + "元起");
                tvCateName.setText(data.getTitle());
                // A recycled holder can switch between see-more and regular cards, so each branch
                // resets everything the other one changes: width, gravity, color and tag
                // visibility. If dip2px(100) returns 300, a regular card is 600 px wide and a
                // see-more card 300 px.
                if (data.isMore()) {
                    sdvLayoutParams.width = DensityUtil.dip2px(100);
                    tvLayoutParams.width = DensityUtil.dip2px(100);
                    sdvCateCover.setLayoutParams(sdvLayoutParams);
                    tvCateName.setLayoutParams(tvLayoutParams);
                    tvCateName.setGravity(Gravity.CENTER_HORIZONTAL);

                    tvCateName.setTextColor(tvCateName.getResources().getColor(R.color.qa_text_green));
                    // INVISIBLE rather than GONE keeps the tag line's space in the layout.
                    tvCateTag.setVisibility(View.INVISIBLE);
                } else {
                    sdvLayoutParams.width = DensityUtil.dip2px(100) * 2;
                    tvLayoutParams.width = DensityUtil.dip2px(100) * 2;
                    sdvCateCover.setLayoutParams(sdvLayoutParams);
                    tvCateName.setLayoutParams(tvLayoutParams);
                    tvCateName.setGravity(Gravity.LEFT);

                    tvCateName.setTextColor(tvCateName.getResources().getColor(R.color.qa_text_body));
                    tvCateTag.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
