/*
 * Fills the ad area of a post row and, for `UgcDetailViewHolder` hosts only, a horizontal snapping
 * list of hotel cards. `init` wires the hotel list once. `convert` records the current post,
 * refreshes the hotel cards, then turns the row position into an ad index for `setAds`. `setAds`
 * shows one of two ad layouts, inflating its `ViewStub` the first time it is needed, or hides
 * both. Ad view clicks are registered on the host holder. Hotel card clicks send analytics for the
 * bound post and open the card URL.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailViewHolder;
import com.torbelio.android.jinnang.adapter.post.detail.UgcHotelListAdapter;
import com.torbelio.android.jinnang.bean.post.UgcAdBean;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcHotelInfo;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravityPagerSnapHelper;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravitySnapHelper;
import com.torbelio.android.jinnang.view.gravitySnapHelper.OrientationAwareRecyclerView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

public class DetailAdsConverter extends BaseDetailConverter<UgcDetail, BaseViewHolder> {

    /**
     * Replaced on every `convert`. The hotel click listener reads it, so analytics describe the
     * post currently bound to this row.
     */
    private UgcDetail           mUgcDetail;
    /**
     * Assigned after `init` has already run from the base constructor, so `init` must not read it.
     */
    private List<UgcAdBean>     mAdsList;

    /**
     * Ad containers are looked up again on every `setAds`. They stay null until their stub has
     * been inflated.
     */
    private View                mViewAdsParent;
    private View                mViewAdsParent2;
    private FrescoImageView     mIvAds;
    private ImageView           mIvAdsTag;
    private OrientationAwareRecyclerView  mRvHotels;
    private UgcHotelListAdapter mHotelListAdapter;
    private LinearLayout        mLlTimeAndSource;
    private Context             mContext;

    /**
     * Decided once in `init`. For other hosts the hotel views and adapter stay null, which is why
     * `setHotelList` is called only when this is true.
     */
    private boolean             mIsUgc;


    public DetailAdsConverter(BaseViewHolder holder, View itemView, List<UgcAdBean> adsList) {
        super(holder, itemView);
        mAdsList = adsList;
    }

    @Override
    public void init(BaseViewHolder holder, View itemView) {

        mIsUgc = holder instanceof UgcDetailViewHolder;
        mContext = itemView.getContext();
        if (mIsUgc) {
            mRvHotels = itemView.findViewById(R.id.rvHotels);
            mLlTimeAndSource = itemView.findViewById(R.id.llTimeAndSource);

            // Cards scroll horizontally and a pager snap helper aligns them to the start edge. Its
            // snap callback does nothing.
            LinearLayoutManager manager = new LinearLayoutManager(mRvHotels.getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRvHotels.setLayoutManager(manager);
            GravityPagerSnapHelper snapHelper = new GravityPagerSnapHelper(Gravity.START, true, new GravitySnapHelper.SnapListener() {
                @Override
                public void onSnap(int position) {
                }
            });
            snapHelper.attachToRecyclerView(mRvHotels);

            // Adapter, click listener and spacing are set up once here rather than per bind.
            // Adding the item decoration again on each rebind would stack the spacing.
            mHotelListAdapter = new UgcHotelListAdapter();
            mHotelListAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<UgcHotelInfo>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View view, int position, UgcHotelInfo item) {
                    // A card without a URL is ignored completely: no analytics and no navigation.
                    if (item == null || TextUtil.isEmpty(item.getUrl())) {
                        return;
                    }

                    // Analytics are sent only when a post has been bound. Navigation below still
                    // happens without one.
                    if (mUgcDetail != null) {
                        if (mContext != null) {
                            //友盟
                            UmengAgent.onEvent(mContext, "contentClickHotelcard");
                        }
                        QyerAgent.onQyEvent("contentClickHotelcard",
                                new QyerAgent.QyEvent("postid", mUgcDetail.getId()),
                                new QyerAgent.QyEvent("hotelid", item.getId()),
                                new QyerAgent.QyEvent("url", item.getUrl())
                        );

                        QyHotelConfig.getHotelGio().onEvar(view.getContext(), "hotelSource_pvar", "Biu正文酒店卡片");
                        QyHotelConfig.getHotelGio().onEvent(view.getContext(), "biuContentHotelCardClick_event", new GioJson()
                                .putHotel(item.getCn_name(), item.getId())
                                .putUser(mUgcDetail.getUsername(), mUgcDetail.getUid())
                                .putBiu(mUgcDetail.getTitle(), mUgcDetail.getId())
                                .build());
                    }
                    // Casts the view's context to `Activity`, so the row must be inflated with an
                    // `Activity` context.
                    ActivityUrlUtil2.startActivityByHttpUrl((Activity) view.getContext(), item.getUrl());
                }
            });
            mRvHotels.setAdapter(mHotelListAdapter);
            mRvHotels.addItemDecoration(new SpaceItemDecoration(
                    DensityUtil.dip2px(15),
                    DensityUtil.dip2px(10),
                    DensityUtil.dip2px(15)));
        }
    }

    @Override
    public void convert(UgcDetail item, int adapterPosition) {
        // Stored before anything else so that later hotel clicks refer to this post.
        mUgcDetail = item;
        if (mIsUgc) {
            setHotelList(item);
        }
        // Uses the same position-to-ad-index mapping as the holder, so both agree on which ad
        // belongs to this row.
        int adsAdapter = UgcAdBean.getAdsPositionByListPosition(adapterPosition);
        setAds(adsAdapter);
    }

    private void setAds(int adsPosition) {
        // Found afresh each call because an inflated stub replaces itself in the hierarchy with
        // the real container.
        mViewAdsParent = mItemView.findViewById(R.id.rlAds);
        mViewAdsParent2 = mItemView.findViewById(R.id.llAds);
        // An index of -1 means this list position carries no ad. Both containers are hidden.
        if (CollectionUtil.isEmpty(mAdsList) || adsPosition == -1) {
            if (mViewAdsParent != null) {
                ViewUtil.goneView(mViewAdsParent);
            }
            if (mViewAdsParent2 != null) {
                ViewUtil.goneView(mViewAdsParent2);
            }
            return;
        }
        UgcAdBean adsData = null;
        // Any exception here, such as an out-of-range index, is swallowed and leaves `adsData`
        // null, which then takes the hide branch below.
        try {
            adsData = mAdsList.get(adsPosition);
        } catch (Exception e) {
        }

        // An ad is shown only when `isad` is exactly "1" and it has a non-empty cover. For
        // example, `isad` "0" or an empty cover hides both containers.
        if (adsData == null || !"1".equals(adsData.getIsad()) || TextUtil.isEmpty(adsData.getCover())) {
            //show gone
            if (mViewAdsParent != null) {
                ViewUtil.goneView(mViewAdsParent);
            }
            if (mViewAdsParent2 != null) {
                ViewUtil.goneView(mViewAdsParent2);
            }
            return;
        }

        // Type-one ads use the second layout (author avatar, cover, title and username). All other
        // ads use the first layout (cover plus watermark).
        if (adsData.isAdTypeOne()) {
            if (mViewAdsParent2 == null) {
                // The stub can be inflated only once. Afterwards it is gone and the container is
                // found by id at the top of `setAds`, so this branch runs just on first use.
                mViewAdsParent2 = ((ViewStub) mItemView.findViewById(R.id.viewStubAds2)).inflate();
            }

            FrescoImageView ivAdsAuthor = (FrescoImageView) mViewAdsParent2.findViewById(R.id.ivAuthor);
            FrescoImageView ivAds = (FrescoImageView) mViewAdsParent2.findViewById(R.id.ivAds);
            TextView tvAdsText = (TextView) mViewAdsParent2.findViewById(R.id.tvCon);
            TextView tvAdsAuthor = (TextView) mViewAdsParent2.findViewById(R.id.tvAuthorName);

            ivAdsAuthor.setImageURI(adsData.getAvatar());
            ivAds.setImageURI(adsData.getCover());
            tvAdsText.setText(adsData.getTitle());
            tvAdsAuthor.setText(adsData.getUsername());

            // If `ivAds` already has a listener, registration is skipped, so a rebind does not
            // register the same ids again.
            if (!ivAds.hasOnClickListeners()) {
                mHostHolder.addOnClickListener(R.id.ivAds);
                mHostHolder.addOnClickListener(R.id.tvCon);
            }

            // Only one ad layout is visible at a time: the other container is hidden before this
            // one is shown.
            ViewUtil.goneView(mViewAdsParent);
            ViewUtil.showView(mViewAdsParent2);
        } else {
            if (mViewAdsParent == null) {
                mViewAdsParent = ((ViewStub) mItemView.findViewById(R.id.viewStubAds)).inflate();
            }
            // Cached in fields and refreshed on each bind from the possibly newly inflated
            // container.
            mIvAds = (FrescoImageView) mViewAdsParent.findViewById(R.id.ivAds);
            mIvAdsTag = (ImageView) mViewAdsParent.findViewById(R.id.ivAdsTag);

            mIvAds.setImageURI(adsData.getCover());
            mIvAdsTag.setImageResource(R.drawable.ic_ad_water_mark);
            // Same once-only registration as in the type-one branch, here for the cover only.
            if (!mIvAds.hasOnClickListeners()) {
                mHostHolder.addOnClickListener(R.id.ivAds);
            }

            ViewUtil.goneView(mViewAdsParent2);
            ViewUtil.showView(mViewAdsParent);
        }
    }

    /**
     * With no hotel info the list is hidden and the time/source row gets a 3dp bottom margin. With
     * hotels the list shows and the margin becomes 10dp. This requires `mLlTimeAndSource` to sit
     * in a `RelativeLayout`.
     */
    public void setHotelList(UgcDetail ugc) {
        if (ugc == null || !CollectionUtil.isNotEmpty(ugc.getHotelinfo())) {
            ((RelativeLayout.LayoutParams) mLlTimeAndSource.getLayoutParams()).bottomMargin = DensityUtil.dip2px(3);
            ViewUtil.goneView(mRvHotels);
        } else {
            mHotelListAdapter.setData(ugc.getHotelinfo());
            ((RelativeLayout.LayoutParams) mLlTimeAndSource.getLayoutParams()).bottomMargin = DensityUtil.dip2px(10);
            ViewUtil.showView(mRvHotels);
        }
    }

    /**
     * Nothing is held that needs releasing on detach.
     */
    @Override
    public void onDetachedFormWindow() {

    }
}
