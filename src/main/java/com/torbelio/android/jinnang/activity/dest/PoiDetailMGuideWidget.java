/*
 * Lists a point of interest's micro guides and routes two kinds of taps. A row tap logs an
 * analytics event and opens the guide's detail by id. A tap on the adapter's item view opens the
 * guide author's profile. invalidate must follow onCreateView, and an empty guide list hides the
 * whole section.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.view.LinearListView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.UserDetailTaActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiMGuideAdapter;
import com.torbelio.android.jinnang.bean.dest.MicroGuide;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.lib.util.UmengAgent;

/** 目的地-小锦囊*/
public class PoiDetailMGuideWidget extends ExLayoutWidget implements UmengEvent {

	/**
	 * The list is found inside the section container and fed by the adapter created in initData.
	 */
	private LinearListView mLLvMguides;
	private PoiMGuideAdapter mMguideAdapter;
	private LinearLayout mLlPoiMguideDiv;
	/**
	 * The last non-null detail given to invalidate.
	 */
	private PoiDetail mPoiDetail;

	public PoiDetailMGuideWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		initData();
		View contentView = activity.getLayoutInflater().inflate(R.layout.view_dest_poi_detail_mguide, null);
		initContentView(contentView);
		return contentView;
	}

	private void initData() {
		mMguideAdapter = new PoiMGuideAdapter();
		mMguideAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View view) {
				// The adapter's item-view taps resolve to the guide's author; a null item opens
				// nothing.
				MicroGuide microGuide = mMguideAdapter.getItem(position);
				if (microGuide != null) {
					startUserDetailActivity(microGuide.getUser_id());
				}
			}
		});
	}

	private void initContentView(View contentView) {
		mLlPoiMguideDiv = (LinearLayout) contentView.findViewById(R.id.llPoiMguideDiv);
		// The list is looked up inside the guide container rather than from the root view.
		mLLvMguides = (LinearListView) mLlPoiMguideDiv.findViewById(R.id.llvPoiMguide);
		mLLvMguides.setOnItemClickListener(new LinearListView.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				startMGuideActivity(position);
			}
		});
	}

	protected void invalidate(PoiDetail data) {
		if (null != data) {
			mPoiDetail = data;
			invalidateContent();
		}
	}

	private void invalidateContent() {
		// With no guides the container is set to GONE and the adapter keeps its earlier data.
		if (!CollectionUtil.isEmpty(mPoiDetail.getMguides())) {
			mMguideAdapter.setData(mPoiDetail.getMguides());
			mLLvMguides.setAdapter(mMguideAdapter);
			mMguideAdapter.notifyDataSetChanged();
			mLLvMguides.setVisibility(View.VISIBLE);
			mLlPoiMguideDiv.setVisibility(View.VISIBLE);
		} else {
			mLlPoiMguideDiv.setVisibility(View.GONE);
		}
	}

	private void startUserDetailActivity(String uid) {
		UserDetailTaActivity.startActivity(getActivity(), uid);
	}

	private void startMGuideActivity(int position) {
		// Logs the event first, then opens the detail using the tapped item's guide id.
		UmengAgent.onEvent(getActivity(),"POIMGuide");
		MicroGuideJnDetailActivity.startActivity(getActivity(), mMguideAdapter.getItem(position).getId());
	}

}
