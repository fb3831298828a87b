/*
 * Shows a city's not-miss entries in a LinearListView, with each row made of a screen-width
 * picture, a title and a description. onInitView must run before invalidate, because it finds the
 * list view and builds the adapter that invalidate fills. The adapter is attached to the list only
 * inside invalidate. Tapping a row logs an analytics event and opens the entry's link in a web
 * browser activity titled with the entry's name.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.DeviceUtil;
import com.rentalor.view.LinearListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.bean.dest.CityDetail;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.lib.util.UmengAgent;

/**
 * 不容错过
 * 
 */
public class CityDetailNMissWidget extends ExViewWidget {

	private LinearListView mListView;

	private DataAdapter mAdapter;

	public CityDetailNMissWidget(Activity activity, View contentView) {
		super(activity, contentView);
	}

	@Override
	protected void onInitView(View contentView, Object... args) {
		mListView = (LinearListView) contentView.findViewById(R.id.llvNMiss);

		mAdapter = new DataAdapter();
		// Row clicks reach this listener through callbackOnItemViewClickListener in the view
		// holder, and position indexes the adapter's current data.
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				UmengAgent.onEvent(getActivity(), "CityRecommEvent");
				WebBrowserActivity.startActivityByFixedTitle(getActivity(), mAdapter.getItem(position).getLink_url(), mAdapter.getItem(position).getName());
			}
		});
	}

	/**
	 * Replaces the rows with the city's not-miss entries, sets the adapter on the list again on
	 * every call, and then notifies it of the change.
	 */
	public void invalidate(CityDetail data) {
		mAdapter.setData(data.getNot_miss());
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	private class DataAdapter extends ExAdapter<CityDetail.NotMissEntity> {

		private final int mJnCoverWidth, mJnCoverHeight;

		public DataAdapter() {
			mJnCoverWidth = DeviceUtil.getScreenWidth();
			// Pictures span the full screen width at a 2.4:1 aspect ratio; for example, a
			// 1080-pixel screen gives 1080 / 2.4 = 450 pixels of height.
			mJnCoverHeight = (int) (mJnCoverWidth / 2.4f);
		}

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new NotMissListViewHolder();
		}

		private class NotMissListViewHolder extends ExViewHolderBase {

			private FrescoImageView mIvPic;
			private TextView mTvTitle;
			private TextView mTvDescription;
			private View mRootDiv;

			@Override
			public int getConvertViewRid() {
				return R.layout.item_dest_city_detail_nmiss;
			}

			@Override
			public void initConvertView(View convertView) {
				mIvPic = (FrescoImageView) convertView.findViewById(R.id.fivPic);
				RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) mIvPic.getLayoutParams();
				rllp.width = mJnCoverWidth;
				rllp.height = mJnCoverHeight;
				mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				// The title view gets exactly the picture's width and height, so its box matches
				// the image's box.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
				lp.width = mJnCoverWidth;
				lp.height = mJnCoverHeight;
				mTvDescription = (TextView) convertView.findViewById(R.id.tvDescription);

				mRootDiv = convertView.findViewById(R.id.rlRootDiv);
				mRootDiv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						callbackOnItemViewClickListener(mPosition, v);
					}
				});
			}

			@Override
			public void invalidateConvertView() {
				CityDetail.NotMissEntity data = getItem(mPosition);
				// A null entry leaves the recycled views showing whatever they last held.
				if (data != null) {
					mIvPic.setImageURI(data.getPic_url());

					mTvTitle.setText(data.getName());
					mTvDescription.setText(data.getDesc());
				}
			}
		}
	}

}
