/*
 * Draws flash-sale product rows that wait for a sale start. While seconds remain and stock is
 * positive, the row is grayed and unclickable, and a one-second timer shows the time left. Each
 * tick writes the seconds left back into the product and keeps its click flag off. When the timer
 * ends, the product is marked clickable and the row gets normal colors. Otherwise any timer on the
 * view is cancelled and the row is shown in its static state. Timers are keyed by the recycled
 * time view.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.Product;
import com.torbelio.android.jinnang.utils.DealCommonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 秒杀商品
 *
 */
public class SecondKillAdapter extends ExAdapter<Product> {

	/**
	 * Timer per recycled time view; each bind looks it up to cancel the countdown of the product
	 * previously shown there.
	 */
	private HashMap<TextView,CountDownTimer> counters;

	public SecondKillAdapter(List<Product> authors) {
		super();
		setData(authors);
		counters = new HashMap<TextView,CountDownTimer>();
	}

	@Override
	public ExViewHolder getViewHolder(int position) {
		return new DataHolder();
	}

	private class DataHolder extends ExViewHolderBase {

		private TextView tvTitle;

		private TextView tvPrice;

		private TextView tvTime;

		public ImageView select;

		private RelativeLayout llRootDiv;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_order_secondkill_product;
		}

		@Override
		public void initConvertView(View convertView) {
			llRootDiv = (RelativeLayout) convertView.findViewById(R.id.llRootDiv);
			tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			tvTime = (TextView) convertView.findViewById(R.id.tvTime);
			select = (ImageView) convertView.findViewById(R.id.product_select);
		}

		@Override
		public void invalidateConvertView() {

			final Product data = getItem(mPosition);
			tvTitle.setText(data.getTitle());
			int stock = data.getStock();

			final TextView tv_order_pay_time = tvTime;
			// The countdown runs only while seconds remain and stock is positive; until then the
			// row is grayed and its background marks it as not yet on sale.
			if (data.getRemaining_time() > 0 && stock > 0) {
				llRootDiv.setClickable(false);
				llRootDiv.setBackgroundResource(R.drawable.bg_order_product_kill);
				CountDownTimer cdt = counters.get(tv_order_pay_time);
				if (cdt != null) {
					cdt.cancel();
				}

				cdt = new CountDownTimer(data.getRemaining_time() * 1000, 1000) {

					public void onTick(long millisUntilFinished) {
						if (null == tv_order_pay_time) {
							return;
						}
						data.setIsClick(false);
						// Seconds left are stored back on the product, rounded up (4001 ms gives
						// 5), so a later bind starts a new timer from where this one stood.
						data.setRemaining_time((int) ((millisUntilFinished + 999) / 1000));
						tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_40));
						tvTime.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_40));
						tvPrice.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_40));
						tvTime.setVisibility(View.VISIBLE);
						tv_order_pay_time.setText("距离开售" + DealCommonUtil.getOrderOrangeNotifiTxt(DealCommonUtil.getDifference(millisUntilFinished, 1), "", 0));
					}


					public void onFinish() {
						// At zero the product's flag allows clicks, and the row switches to normal
						// colors and the selectable background.
						data.setIsClick(true);
						data.setRemaining_time(0);
						tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_80));
						tvTime.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_80));
						tvPrice.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_80));
						tvTime.setVisibility(View.GONE);
						llRootDiv.setBackgroundResource(R.drawable.selector_bg_deal_product_type);
					}
				}.start();

				counters.put(tv_order_pay_time, cdt);

			} else {
				// Cancels any countdown still tied to this view before showing the static state.
				CountDownTimer cdt = counters.get(tv_order_pay_time);
				if (cdt != null) {
					cdt.cancel();
				}
				data.setRemaining_time(0);
				tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_80));
				tvTime.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_80));
				tvPrice.setTextColor(tvTitle.getResources().getColor(R.color.ql_gray_trans_80));
				tvTime.setVisibility(View.GONE);
				// Sold-out rows keep the kill background; others get the selectable one.
				if(data.getStock() == 0) {
					llRootDiv.setBackgroundResource(R.drawable.bg_order_product_kill);
				} else {
					llRootDiv.setBackgroundResource(R.drawable.selector_bg_deal_product_type);
				}
			}
		}



	}
}
