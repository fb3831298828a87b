/*
 * Lists hot cities in a RecyclerView, each row a cover image with the city's Chinese and English
 * names. Each holder binds its views with ButterKnife and passes both the row view and cdItem to
 * the base click binding. It also fixes the image size in pixels once. Every bind resizes the
 * photo to that box and sets both names.
 */
package com.torbelio.android.jinnang.adapter.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.adapter.ExRvAdapter;
import com.ixletro.ui.adapter.ExRvViewHolder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.HotCity;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DestDestinationRvSubItemAdpater extends ExRvAdapter<DestDestinationRvSubItemAdpater.ViewHolder, HotCity> {
	private Activity mActivity;

	public DestDestinationRvSubItemAdpater(Activity activity) {
		mActivity = activity;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(inflateLayout(parent, R.layout.item_city_destination));
	}

	class ViewHolder extends ExRvViewHolder<HotCity> {
		@BindView(R.id.sdvCateCover)
		FrescoImageView sdvCateCover;
		@BindView(R.id.tvCnName)
		TextView        tvCnName;
		@BindView(R.id.tvEnName)
		TextView        tvEnName;
		@BindView(R.id.cdItem)
		RelativeLayout  cdItem;
		/**
		 * The 158.4 by 110.4 dp cover box converted to pixels, the same size the hotel cards use.
		 */
		private int     width, height;

		public ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
			bindOnClickListener(this, v,cdItem);

			width = DensityUtil.dip2px(158.4f);
			height = DensityUtil.dip2px(110.4f);
		}

		@Override
		public void invalidateItemView(int position, HotCity data) {
			// The photo is requested at the precomputed pixel size, so every row loads to the same
			// box whatever the source image size.
			sdvCateCover.resize(data.getPhoto(), width, height);
			tvCnName.setText(data.getCnname());
			tvEnName.setText(data.getEnname());
		}

	}
}
