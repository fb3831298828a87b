/*
 * Fills the hotel search block of a detail item: a cover image, a city title, start and end dates
 * and a day count, plus a horizontal list of hotel entries for UGC holders only. init must run
 * before convert, because it inflates the ViewStub, looks up the views, registers click ids on the
 * holder and, for UGC holders, builds the list adapter. convert stores the bound detail in
 * mUgcDetail, which the list's item click listener reads later. convert also shows or hides the
 * whole block according to isShowHotelSearch.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.post.detail.UgcDetailViewHolder;
import com.torbelio.android.jinnang.adapter.post.detail.UgcHotelSearchListAdapter;
import com.torbelio.android.jinnang.bean.post.HotelListDes;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.view.gravitySnapHelper.OrientationAwareRecyclerView;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

public class DetailHotelSearchConverter extends BaseDetailConverter<UgcDetail, BaseViewHolder>{

    /**
     * Root view inflated from the ViewStub. It is kept so the stub is inflated at most once, since
     * a ViewStub can only be inflated a single time.
     */
    private View mViewHotelSearchParent;
    private FrescoImageView ivPhoto;
    private TextView tvSearchTitle,tvLeftDate,tvRightDate,tvTotal;
    private Context mContext;
    private UgcHotelSearchListAdapter mHotelSearchListAdapter;
    /**
     * The detail last passed to convert. Item clicks read the city id from it, so a click uses
     * whatever item the holder is currently bound to.
     */
    private UgcDetail mUgcDetail;
    private View line;
    /**
     * Set in init from the holder's type. When it is false, no list adapter is created and
     * mHotelSearchListAdapter stays null.
     */
    private boolean mIsUgc;
    private OrientationAwareRecyclerView mRvHotels;


    public DetailHotelSearchConverter(BaseViewHolder helper, View itemView) {
        super(helper, itemView);
    }

    @Override
    public void init(BaseViewHolder helper, View itemView) {
        mIsUgc = helper instanceof UgcDetailViewHolder;
        mContext = itemView.getContext();

        // Inflation is skipped if the root already exists, which avoids a second inflate of the
        // same stub.
        if (null == mViewHotelSearchParent){
            mViewHotelSearchParent = ((ViewStub)itemView.findViewById(R.id.viewStubHotelsSearch)).inflate();
        }
        mRvHotels = mViewHotelSearchParent.findViewById(R.id.rvHotelList);
        ivPhoto = (FrescoImageView)mViewHotelSearchParent.findViewById(R.id.ivPhoto);
        tvSearchTitle =  (TextView)mViewHotelSearchParent.findViewById(R.id.tvSearchTitle);
        tvLeftDate = (TextView)mViewHotelSearchParent.findViewById(R.id.tvLeftDate);
        tvRightDate = (TextView)mViewHotelSearchParent.findViewById(R.id.tvRightDate);
        tvTotal = (TextView)mViewHotelSearchParent.findViewById(R.id.tvTotal);

        // Taps on these ids go to the holder's click handling and are not handled in this
        // converter.
        helper.addOnClickListener(R.id.llleft);
        helper.addOnClickListener(R.id.llright);
        helper.addOnClickListener(R.id.tvToSearch);

        // Only a UGC holder gets a layout manager, an adapter and a decoration. For any other
        // holder convert sees a null adapter and takes the branch without the list.
        if (mIsUgc) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRvHotels.getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRvHotels.setLayoutManager(linearLayoutManager);
            mHotelSearchListAdapter = new UgcHotelSearchListAdapter();
            mHotelSearchListAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<HotelListDes>() {
                @Override
                public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable HotelListDes item) {
                    // A tap is ignored when the entry is null, when no detail has been bound yet,
                    // or when the bound detail has hotel search turned off.
                    if (item != null && (mUgcDetail != null && mUgcDetail.isShowHotelSearch())) {
                        HotelJumpUtils.goHotelSelectionFromUgcSearchHotelSelectionList(mContext, mUgcDetail.getSelection_info()
                                .getCity_id(), item.getId());
                    }
                }
            });
            mRvHotels.setAdapter(mHotelSearchListAdapter);
            // The decoration is added here in init only. Adding it on every bind would stack
            // decorations.
            mRvHotels.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(12), DensityUtil.dip2px(5), DensityUtil.dip2px(12)));
        }
    }

    @Override
    public void convert(UgcDetail ugcDetail, int position) {
        mUgcDetail = ugcDetail;
        // This fallback inflation uses mItemView. Normally init has already inflated the root, so
        // this does nothing.
        if (null == mViewHotelSearchParent){
            mViewHotelSearchParent = ((ViewStub)mItemView.findViewById(R.id.viewStubHotelsSearch)).inflate();
        }

        // The cast assumes ivPhoto sits inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) ivPhoto.getLayoutParams());
        if (mUgcDetail.isShowHotelSearch()) {
            // The impression event is sent to both agents on every bind where the block is
            // visible, not once per item.
            UmengAgent.onEvent(mContext, "contentHotellmpressions");
            QyerAgent.onQyEvent("contentHotellmpressions");
            ViewUtil.showView(mViewHotelSearchParent);

            ivPhoto.setImageURI(mUgcDetail.getSelection_info().getCover());
            tvSearchTitle.setText(mUgcDetail.getSelection_info().getCityHotelCount());
            tvLeftDate.setText(mUgcDetail.getStartDate());
            tvRightDate.setText(mUgcDetail.getEndDate());
            tvTotal.setText(mUgcDetail.getDays());
            if (mHotelSearchListAdapter != null && CollectionUtil.isNotEmpty(mUgcDetail.getSelection_info().getList())) {
                // Reached only for a UGC holder, whose adapter is created in init, and a non-empty
                // list.
                mHotelSearchListAdapter.setData(mUgcDetail.getSelection_info().getList());
                ViewUtil.showView(mRvHotels);
                ViewUtil.showView(line);
                // The cover is 380 dp tall when the list is shown and 210 dp tall without it. In
                // both cases it spans the full screen width.
                layoutParams.height = DensityUtil.dip2px(380);
                layoutParams.width = DimenCons.SCREEN_WIDTH;
                ivPhoto.setLayoutParams(layoutParams);
            } else {
                // The list is hidden for non-UGC holders and for empty lists, so a recycled holder
                // does not show old entries.
                ViewUtil.goneView(mRvHotels);
                layoutParams.height = DensityUtil.dip2px(210);
                layoutParams.width = DimenCons.SCREEN_WIDTH;
                ivPhoto.setLayoutParams(layoutParams);
            }
        }else{
            // When hotel search is off, the whole block is gone and none of its views are updated.
            ViewUtil.goneView(mViewHotelSearchParent);
        }
    }

    /**
     * Nothing is released on detach.
     */
    @Override
    public void onDetachedFormWindow() {

    }
}
