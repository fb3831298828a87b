/*
 * Fills the rows of a hotel-order list. ExAdapter obtains a ViewHolder from getViewHolder, which
 * supplies the layout id and binds the views with ButterKnife in initConvertView.
 * invalidateConvertView then writes the UserHotelOrderEntity at mPosition into those views.
 * Arrival and departure timestamps in seconds become day, month and weekday labels, and the order
 * type decides which action areas are visible. Taps on five views go back through
 * callbackOnItemViewClickListener with the row position and the tapped view.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserHotelOrderEntity;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.Date;

/**
 * 酒店列表使用的Adapter
 */
public class UserHotelOrderAdapter extends ExAdapter<UserHotelOrderEntity> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}

	class ViewHolder extends ExViewHolderBase {

		@BindView(R.id.rlItem)
		RelativeLayout rlItem;

		@BindView(R.id.fivCover)
		FrescoImageView fivCover;

		@BindView(R.id.tvCnName)
		TextView tvCnName;

		@BindView(R.id.tvEnName)
		TextView tvEnName;

		@BindView(R.id.tvAddress)
		TextView tvAddr;

		@BindView(R.id.tvBookingNum)
		TextView tvBookingNum;

		@BindView(R.id.tvStartDay)
		TextView tvStartDay;

		@BindView(R.id.tvStartMonth)
		TextView tvStartMonth;

		@BindView(R.id.tvStartWeekday)
		TextView tvStartWeekDay;

		@BindView(R.id.tvDepartDay)
		TextView tvDepartDay;

		@BindView(R.id.tvDepartMonth)
		TextView tvDepartMonth;

		@BindView(R.id.tvDepartWeekday)
		TextView tvDepartWeekday;

		@BindView(R.id.llInfo)
		LinearLayout llInfo;

		@BindView(R.id.tvInfo)
		TextView tvInfo;

		@BindView(R.id.tvLongAction)
		TextView tvLongAction;

		@BindView(R.id.tvWayCard)
		TextView tvWayCard;

		@BindView(R.id.tvMap)
		TextView tvMap;

		@BindView(R.id.ivCopy)
		ImageView ivCopy;

		@BindView(R.id.vTransluentCover)
		View vTransluentCover;

		@BindView(R.id.llNormalActions)
		LinearLayout mLlCard;

		int coverWidth;

		public ViewHolder() {
			// The width passed to the image loader is the screen width minus 28dp. For example, if
			// dip2px(28) gives 84 on a 1080-pixel screen, covers load at 996 pixels. The value is
			// computed once per holder.
			coverWidth = DeviceUtil.getScreenWidth(QaApplication.getContext()) - DensityUtil.dip2px(28);
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_user_hotel_order;
		}

		@Override
		public void initConvertView(View convertView) {
			ButterKnife.bind(this, convertView);
		}

		@Override
		public void invalidateConvertView() {
			UserHotelOrderEntity data = getItem(mPosition);
			fivCover.setImageURI(data.getPic(), coverWidth);
			tvCnName.setText(data.getCn_name());
			tvEnName.setText(data.getEn_name());
			tvAddr.setText(QaApplication.getExResources().getString(R.string.hotel_addr, data.getAddress()));
			tvBookingNum.setText(QaApplication.getExResources().getString(R.string.booking_num,
					data.getOrder_id()));
			try {
				// The timestamps are in seconds, so they are scaled to milliseconds. A null or
				// non-numeric value throws NumberFormatException, which skips the rest of this
				// block; fields not yet written keep their previous text.
				Date date = new Date(Long.parseLong(data.getArrival_time()) * 1000);
				int dayDate = date.getDate();
				// Pads the day to two digits: day 7 shows "07" and day 15 shows "15".
				tvStartDay.setText(dayDate < 10 ? "0" + dayDate : dayDate + "");
				// getMonth is zero-based, so January (0) shows as "1月".
				tvStartMonth.setText((date.getMonth() + 1) + "月");
				tvStartWeekDay.setText(getWeekDay(date));
				date = new Date(Long.parseLong(data.getDepart_time()) * 1000);
				dayDate = date.getDate();
				tvDepartDay.setText(dayDate < 10 ? "0" + dayDate : dayDate + "");
				tvDepartMonth.setText((date.getMonth() + 1) + "月");
				tvDepartWeekday.setText(getWeekDay(date));
			} catch (NumberFormatException e) {
				if (LogMgr.DEBUG) {
					e.printStackTrace();
				}
			}

			// All four optional areas are hidden first, so a recycled row does not keep what the
			// previous order showed. The switch then reveals only what this type needs. Any type
			// other than 0, 1 or 3 leaves all four hidden.
			ViewUtil.goneView(llInfo);
			ViewUtil.goneView(mLlCard);
			ViewUtil.goneView(tvLongAction);
			ViewUtil.goneView(vTransluentCover);
			switch (data.getOrderType()) {
				case 0:
					ViewUtil.showView(mLlCard);
					break;
				case 1:
					// Type 1 fills the info line with the question count and sets the long action
					// to "去回答".
					tvInfo.setText(QaApplication.getExResources().getString(R.string.hotel_question,
							"" + data.getQuestion_count()));
					tvInfo.setTextColor(QaApplication.getExResources().getColor(R.color.qa_text_green));
					tvLongAction.setText("去回答");
					ViewUtil.showView(llInfo);
					ViewUtil.showView(tvLongAction);
					break;
				// Type 3 also shows the translucent cover over the row, together with the
				// cancelled notice.
				case 3:
					tvInfo.setText("此订单已取消");
					tvInfo.setTextColor(QaApplication.getExResources().getColor(R.color.hotel_item_price));
					tvLongAction.setText("看看更好的选择吧");
					ViewUtil.showView(vTransluentCover);
					ViewUtil.showView(llInfo);
					ViewUtil.showView(tvLongAction);
					break;
			}
		}

		private String getWeekDay(Date date) {
			String weekDay = "";
			String[] oazReference = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
			// Date.getDay returns 0 for Sunday, which matches the array's first entry. Any value
			// outside 0..6 leaves the result as an empty string.
			int day = date.getDay();
			if (day >= 0 && day <= 6) {
				weekDay = oazReference[day];
			}
			return weekDay;
		}

		@OnClick({ R.id.rlItem, R.id.tvLongAction, R.id.tvWayCard, R.id.tvMap, R.id.ivCopy })
		public void onViewClick(View v) {
			callbackOnItemViewClickListener(mPosition, v);
		}
	}

}
