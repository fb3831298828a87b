/*
 * Shows a post's hotel cards in a horizontal RecyclerView that snaps page by page to the start
 * edge. init builds the layout manager, snap helper, adapter and spacing once. Each convert stores
 * the UgcDetail and calls convertHotelRv, which fills or hides the list. Item clicks read the
 * stored detail for analytics and then open the hotel's URL.
 */
package com.torbelio.android.jinnang.adapter.post.detail.converter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.post.detail.UgcHotelListAdapter;
import com.torbelio.android.jinnang.adapter.post.detail.UgcHotelSelectionViewHolder;
import com.torbelio.android.jinnang.bean.post.UgcDetail;
import com.torbelio.android.jinnang.bean.post.UgcHotelInfo;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravityPagerSnapHelper;
import com.torbelio.android.jinnang.view.gravitySnapHelper.GravitySnapHelper;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

public class HotelHorizontalRvConverter extends BaseDetailConverter<UgcDetail, UgcHotelSelectionViewHolder> {

	private RecyclerView          mRvHotels;
	private UgcHotelListAdapter   mHotelListAdapter;
	private UgcDetail             mUgcDetail;

	private Activity mActivity;

	public HotelHorizontalRvConverter(Activity activity, UgcHotelSelectionViewHolder holder, View itemView) {
		super(holder, itemView);
		this.mActivity = activity;
	}

	@Override
	public void init(UgcHotelSelectionViewHolder holder, View itemView) {
		// initHotelRv must run here, before any convert, because convertHotelRv uses
		// mHotelListAdapter.
		mRvHotels = itemView.findViewById(R.id.rvHotels);

		initHotelRv();
	}

	@Override
	public void onDetachedFormWindow() {

	}

	@Override
	public void convert(UgcDetail ugcDetail, int position) {
		mUgcDetail = ugcDetail;
		convertHotelRv();
	}

	private void initHotelRv() {
		LinearLayoutManager llmHorizontal = new LinearLayoutManager(mRvHotels.getContext(), LinearLayoutManager.HORIZONTAL, false);
		mRvHotels.setLayoutManager(llmHorizontal);
		// The snap listener does nothing; the helper is attached only for its snapping.
		GravityPagerSnapHelper gravityPagerSnapHelper = new GravityPagerSnapHelper(Gravity.START, true, new GravitySnapHelper.SnapListener() {
			@Override
			public void onSnap(int position) {
			}
		});
		gravityPagerSnapHelper.attachToRecyclerView(mRvHotels);

		mHotelListAdapter = new UgcHotelListAdapter();
		mHotelListAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<UgcHotelInfo>() {
			@Override
			public void onItemClick(BaseRvAdapter baseRvAdapter, View view, int position, UgcHotelInfo hotelInfo) {
				if (hotelInfo == null || TextUtil.isEmpty(hotelInfo.getUrl())) {
					return;
				}
				if (mUgcDetail != null) {
					if (mActivity != null) {
						UmengAgent.onEvent(mActivity, "contentClickHotelcard");
					}
					QyerAgent.onQyEvent("contentClickHotelcard",
										new QyerAgent.QyEvent("postid", mUgcDetail.getId()),
										new QyerAgent.QyEvent("hotelid", hotelInfo.getId()),
										new QyerAgent.QyEvent("url", hotelInfo.getUrl()));
				}
				ActivityUrlUtil2.startActivityByHttpUrl(mActivity, hotelInfo.getUrl());
			}
		});
		mRvHotels.setAdapter(mHotelListAdapter);
		// The decoration is added only once, in init; adding it on every bind would stack the
		// spacing.
		mRvHotels.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(15), DensityUtil.dip2px(10), DensityUtil.dip2px(15)));
	}

	public void convertHotelRv() {
		// A null detail or an empty hotel list hides the list, which stays hidden until a later
		// call brings hotels. Otherwise the list goes to the adapter and is shown.
		if (mUgcDetail == null || !CollectionUtil.isNotEmpty(mUgcDetail.getHotelinfo())) {
			ViewUtil.goneView(mRvHotels);
			return;
		}
		mHotelListAdapter.setData(mUgcDetail.getHotelinfo());
		ViewUtil.showView(mRvHotels);
	}

}
