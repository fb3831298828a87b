/*
 * Binds the user's own plans into list rows that show the planner name as the title, a day-count
 * line with a description, and a square picture. Each row forwards both taps and long presses,
 * with its position, to the adapter's listener callbacks.
 */
package com.torbelio.android.jinnang.adapter.plan;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.plan.UserPlan;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class UserPlanAdapter extends ExAdapter<UserPlan> implements QaDimenConstant{


	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new MyPlanViewHolder();
	}

	private class MyPlanViewHolder extends ExViewHolderBase {

		private TextView mTvTitle;
		private TextView mTvTime;
		private FrescoImageView mIvPic;
		private int size;

		@Override
		public void initConvertView(View convertView) {

			// Picture edge in pixels: 116dp converted once when the row view is set up and reused
			// on every rebind.
			size = DensityUtil.dip2px(116);
			mTvTitle = (TextView) convertView.findViewById(R.id.btvPlanTitle);
			mTvTime = (TextView) convertView.findViewById(R.id.srtvPlanInfo);
			mIvPic = (FrescoImageView) convertView.findViewById(R.id.aivPlanImage);

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					callbackOnItemViewLongClickListener(mPosition, v);
					// Returning true marks the long press as handled, so Android does not also
					// deliver a normal click for the same touch.
					return true;
				}
			});
		}


		@Override
		public void invalidateConvertView() {
			UserPlan dataItem = UserPlanAdapter.this.getItem(mPosition);
			mTvTitle.setText(dataItem.getPlanner_name());
			// The day count is formatted into a localized string through the application context,
			// then combined with the description at a 12dp span size in pixels.
			mTvTime.setText(QaTextSpanUtil.getUserPlanDayAndDescription(QaApplication.getContext().getResources().getString(R.string.fmt_user_plan_day, dataItem.getTotal_day()), dataItem.getInfo_desc(),
					DensityUtil.dip2px(12)));
			mIvPic.resize(dataItem.getPic(), size, size);
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_plan_user;
		}
	}

}
