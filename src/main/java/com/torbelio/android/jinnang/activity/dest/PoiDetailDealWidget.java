/*
 * Shows the point of interest's discounts and opens a deal's detail page when one is tapped. The
 * adapter's item-view listener and the list's row listener both go to startDealDetailActivity,
 * which logs an analytics event before launching. invalidate must follow onCreateView, because
 * invalidateContent uses the inflated views and the adapter. The show-all text and its divider
 * start hidden, and only a refresh with more than three discounts reveals them. Show-all taps are
 * logged and then passed to the widget click callback.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.LinearListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiDealAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.lib.util.UmengAgent;

/** 目的地-优惠、折扣*/
public class PoiDetailDealWidget extends ExLayoutWidget implements android.view.View.OnClickListener {

	private PoiDetail mPoiDetail;
	private LinearLayout mLlPoiDealDiv;
	private LinearListView mLLvDeal;
	private PoiDealAdapter mDealAdapter;
	private View mShowAll;
	private View showAllLine;

	public PoiDetailDealWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		initData();
		View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_poi_detail_deal, null);
		initContentView(contentView);
		return contentView;
	}

	private void initData() {
		mDealAdapter = new PoiDealAdapter();
		mDealAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View v) {
				startDealDetailActivity(position);
			}
		});
	}

	private void initContentView(View contentView) {
		mLlPoiDealDiv = (LinearLayout) contentView.findViewById(R.id.llPoiDiscountDiv);
		mShowAll = contentView.findViewById(R.id.tv_showall);
		showAllLine = contentView.findViewById(R.id.showall_line);
		mShowAll.setOnClickListener(this);
		// The show-all text and its line start hidden; invalidateContent is the only place that
		// shows them.
		ViewUtil.goneView(mShowAll);
		ViewUtil.goneView(showAllLine);
		mLLvDeal = (LinearListView) contentView.findViewById(R.id.llvPoiDeal);
		// Row taps and the adapter's item-view taps both resolve the position through the adapter.
		mLLvDeal.setOnItemClickListener(new LinearListView.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				startDealDetailActivity(position);
			}
		});
	}

	/**
	 * A null detail is ignored and the previous content stays.
	 */
	protected void invalidate(PoiDetail data) {
		if (null != data) {
			mPoiDetail = data;
			invalidateContent();
		}
	}

	private void invalidateContent() {
		// With no discounts, the outer container is set to GONE and the list is left untouched.
		if (!CollectionUtil.isEmpty(mPoiDetail.getDiscounts())) {
			mDealAdapter.setData(mPoiDetail.getDiscounts());
			mLLvDeal.setAdapter(mDealAdapter);
			mDealAdapter.notifyDataSetChanged();
			// With 4 discounts the show-all text and its line appear; with 3 or fewer this branch
			// leaves them as they were.
			if (mPoiDetail.getDiscounts().size() > 3) {
				ViewUtil.showView(mShowAll);
				ViewUtil.showView(showAllLine);
			}
			mLLvDeal.setVisibility(View.VISIBLE);
			mLlPoiDealDiv.setVisibility(View.VISIBLE);
		} else {
			mLlPoiDealDiv.setVisibility(View.GONE);
		}

	}

	private void startDealDetailActivity(int position) {
		// A null item from the adapter stops both the event and the launch.
		PoiDeal deal = mDealAdapter.getItem(position);
		if (deal != null) {
			UmengAgent.onEvent(getActivity(),"POIdetaildisc");
			DealDetailActivity.startActivity(getActivity(), deal.getId());
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Records the show-all event before forwarding the view to the widget click callback.
		UmengAgent.onEvent(getActivity(),"POIdetailalldisc");
		callbackWidgetViewClickListener(view);
	}

}
