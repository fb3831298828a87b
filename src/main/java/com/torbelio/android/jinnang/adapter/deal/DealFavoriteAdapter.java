/*
 * Binds favorited DealItem entries into rows with a title, a bold price and a status label.
 * setBookTypeData works out that label from the expiry flag, stock, book type and server-relative
 * pay times. It is public so that other rows can reuse the same status rules.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.order.bean.deal.DealItem;

public class DealFavoriteAdapter extends ExAdapter<DealItem> {

	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		return new DealFavoriteHolder();
	}

	class DealFavoriteHolder extends ExViewHolderBase {

		private TextView tvTitle;

		private TextView tvPrice;

		private TextView tvStatus;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_favorite;
		}

		@Override
		public void initConvertView(View view) {
			tvTitle = (TextView) view.findViewById(R.id.mTvTitle);
			tvPrice = (TextView) view.findViewById(R.id.textView2);
			tvStatus = (TextView) view.findViewById(R.id.textView3);
		}

		@Override
		public void invalidateConvertView() {
			DealItem item = getItem(mPosition);
			tvTitle.setText(item.getTitle());
			// An empty price leaves the text blank; otherwise QaTextUtil formats it into styled
			// price text.
			tvPrice.setText(TextUtils.isEmpty(item.getPrice()) ? ""
					: QaTextUtil.getPriceSpaned(item.getPrice()));
			tvPrice.getPaint().setFakeBoldText(true);
			setBookTypeData(getItem(mPosition), tvStatus);

		}
	}

	/**
	 * Checks run in order: expired, then sold out (stock 0 or below), then timing. The first two
	 * apply only when booktype is 1.
	 */
	public void setBookTypeData(DealItem dealItemDetails, TextView tvDealBookStatus) {
		if (dealItemDetails.is_expired() && dealItemDetails.getBooktype() == 1) {// 已经过期，booktype为1才显示
			tvDealBookStatus.setText(R.string.deal_sale_over);
			tvDealBookStatus.setVisibility(View.VISIBLE);
		} else if (dealItemDetails.getStock() <= 0 && dealItemDetails.getBooktype() == 1) {// 已售完，booktype为1才显示
			tvDealBookStatus.setText(R.string.deal_sale_out);
			tvDealBookStatus.setVisibility(View.VISIBLE);
		} else {
			// Times arrive in seconds and are turned into milliseconds; an empty or missing
			// pay_time or firstpay_end_time counts as 0.
			long serverTime = dealItemDetails.getServer_time() * 1000L;
			long payTime = TextUtils.isEmpty(dealItemDetails.getPay_time()) ? 0L
					: Long.parseLong(dealItemDetails.getPay_time()) * 1000L;
			long salesEndTimeStr = TextUtils.isEmpty(dealItemDetails.getFirstpay_end_time()) ? 0L
					: Long.parseLong(dealItemDetails.getFirstpay_end_time()) * 1000L;
			// A negative firstPayTimeDiff means the server time is still before the first-pay end.
			// Example: server 1000s, pay 900s, end 1200s gives payTimeDiff 100000 and
			// firstPayTimeDiff -200000, so "还剩N个" is shown. A non-numeric time string makes
			// Long.parseLong throw NumberFormatException.
			long firstPayTimeDiff = serverTime - salesEndTimeStr;
			long payTimeDiff = serverTime - payTime;

			// A booktype other than 1 always enters here and always ends hidden, because the inner
			// test needs booktype 1. A pay time equal to the server time also ends hidden, since 0
			// is not greater than 0.
			if ((payTimeDiff >= 0 && dealItemDetails.is_on_sale())
					|| dealItemDetails.getBooktype() != 1) {// 在开始时间之后且已上架，或booktype不为1
				if (payTimeDiff > 0 && firstPayTimeDiff < 0 && dealItemDetails.getBooktype() == 1) {
					tvDealBookStatus.setText("还剩" + dealItemDetails.getStock() + "个");
					tvDealBookStatus.setVisibility(View.VISIBLE);
				} else {
					tvDealBookStatus.setText("");
					tvDealBookStatus.setVisibility(View.GONE);
				}
			} else {// 还未开始或未上架
				tvDealBookStatus.setText("即将开始");
				tvDealBookStatus.setVisibility(View.VISIBLE);
			}
		}
	}

}
