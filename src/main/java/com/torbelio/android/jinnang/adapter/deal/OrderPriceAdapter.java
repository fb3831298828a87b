/*
 * Lists order price lines, each showing an OrderPrice's text and price, with the last line's price
 * drawn in fake bold.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.order.OrderPrice;
import com.torbelio.android.jinnang.view.QaTextView;

public class OrderPriceAdapter extends ExAdapter<OrderPrice> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new OrderPriceViewHolder();
	}

	class OrderPriceViewHolder extends ExViewHolderBase {
		QaTextView tvTitle,tvPrice;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_order_price;
		}

		@Override
		public void initConvertView(View convertView) {
			tvTitle  = (QaTextView) convertView.findViewById(R.id.tvTitle);
			tvPrice = (QaTextView) convertView.findViewById(R.id.tvPrice);
		}

		@Override
		public void invalidateConvertView() {
			tvTitle.setText(getItem(mPosition).getTxt());
			tvPrice.setText(getItem(mPosition).getPrice());
			// Bold is switched off on every other row, because a reused view may still carry bold
			// paint from when it was the last row; with three lines, only position 2 is bold.
			if(mPosition== getCount()-1){
				tvPrice.getPaint().setFakeBoldText(true);
			}else {
				tvPrice.getPaint().setFakeBoldText(false);
			}
		}
	}

}
