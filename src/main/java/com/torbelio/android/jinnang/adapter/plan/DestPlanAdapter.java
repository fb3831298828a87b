/*
 * Binds destination travel plans into list rows that show a title, a day count with the route, a
 * square picture and an author line. A flag set at construction decides, for every row, whether
 * the author line shows the plan's user name or a fixed planner label with its icon. Row taps go
 * back to the adapter's item-click callback with the row position.
 */
package com.torbelio.android.jinnang.adapter.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.plan.DestPlan;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

/**
 * 目的地行程规划Adapter
 */
public class DestPlanAdapter extends ExAdapter<DestPlan> implements QaDimenConstant{

	/**
	 * When true, rows show the plan's own user name and hide the planner icon. When false, they
	 * show the fixed planner label and the icon.
	 */
	private boolean mIsUserPlanType;

	public DestPlanAdapter(boolean isUserPlanType) {
		mIsUserPlanType = isUserPlanType;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}

	private class ViewHolder extends ExViewHolderBase {

		private TextView mTvTitle;
		private TextView mTvTime;
		private TextView mTvUserName;
		private ImageView mIvPlannerIcon;
		private FrescoImageView mIvPic;
		private int size;

		@Override
		public void initConvertView(View convertView) {
			mTvTitle = (TextView) convertView.findViewById(R.id.btvPlanTitle);
			mTvTime = (TextView) convertView.findViewById(R.id.srtvPlanInfo);
			mTvUserName = (TextView) convertView.findViewById(R.id.tvPlannerName);
			mIvPic = (FrescoImageView) convertView.findViewById(R.id.aivPlanImage);
			mIvPlannerIcon = (ImageView) convertView.findViewById(R.id.ivQyerPlannerIc);

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});

			// Picture edge in pixels: 116dp converted once per holder and used for both width and
			// height when the photo loads.
			size = DensityUtil.dip2px(116);
		}

		@Override
		public void invalidateConvertView() {
			DestPlan dataItem = getItem(mPosition);

			mTvTitle.setText(dataItem.getSubject());
			// Builds the info line from the localized day-count text and the route, passing 12dp
			// converted to pixels to the span helper.
			mTvTime.setText(QaTextSpanUtil.getUserPlanDayAndDescription(mTvTime.getResources().getString(R.string.fmt_user_plan_day, dataItem.getDay_count()), dataItem.getRoute(), DensityUtil.dip2px(12)));
			mIvPic.resize(dataItem.getPhoto(), size, size);

			// Both branches set the icon visibility and the name text, so a recycled row never
			// keeps the other mode's state.
			if (mIsUserPlanType) {
				mIvPlannerIcon.setVisibility(View.GONE);
				mTvUserName.setText(dataItem.getUsername());
			} else {
				mIvPlannerIcon.setVisibility(View.VISIBLE);
				mTvUserName.setText(R.string.qyer_plan);
			}

		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_plan_list;
		}
	}

}
