/*
 * Lists the travelers added while filling in an order, one row per TravellerBean. Each row shows a
 * running number, the name in two forms, the identity document and a separator line. Views are
 * looked up once in initConvertView and refilled on each bind from the item at mPosition.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.utils.DealCommonUtil;

/**
 *
 * 填写订单信息添加的旅客 列表信息显示
 *
 */
public class OrderInfoTravelerAdapter extends ExAdapter<TravellerBean> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new OrderInfoTravelerViewHolder();
	}

	class OrderInfoTravelerViewHolder extends ExViewHolderBase {
		private TextView tvTravelerNum;
		private TextView tvTravelerName;
		private TextView tvTravelerId;
		private View horiSplit;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_order_to_pay_traveler;
		}

		@Override
		public void initConvertView(View convertView) {
			tvTravelerNum = (TextView) convertView.findViewById(R.id.tvTravelerNum);
			tvTravelerName  = (TextView) convertView.findViewById(R.id.tvTravelerName);
			tvTravelerId = (TextView) convertView.findViewById(R.id.tvTravelerId);
			horiSplit = convertView.findViewById(R.id.vHoriSplit);
		}

		@Override
		public void invalidateConvertView() {
			TravellerBean traveler = getItem(mPosition);
			// Numbers are 1-based and capped: position 98 shows "99", and position 99 and beyond
			// show "99+".
			if (mPosition > 98) {
				tvTravelerNum.setText("99+");
			} else {
				tvTravelerNum.setText((mPosition + 1) + "");
			}
			// The native name parts are joined with no space. The English first and last names
			// follow after a space, separated by a slash.
			String name = traveler.getFirstname() + traveler.getLastname() + " " + traveler.getFirstname_en() + "/" + traveler.getLastname_en();
			tvTravelerName.setText(name);
			String identityNum =  DealCommonUtil.getIdentityNameById(traveler.getIdentity_type()) + " "  + traveler.getIdentity_num();
			tvTravelerId.setText(identityNum);
			// The separator is hidden only on the last row. It is set explicitly either way
			// because row views are reused.
			if (mPosition == getCount() - 1) {
				horiSplit.setVisibility(View.GONE);
			} else {
				horiSplit.setVisibility(View.VISIBLE);
			}
		}
	}

}
