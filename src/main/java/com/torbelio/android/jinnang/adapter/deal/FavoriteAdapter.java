/*
 * Binds favorited deals to list rows. Each row shows a cover image scaled to the screen width, the
 * title, the departure time, the formatted price, a product-type colour bar and icon, and a status
 * label. initConvertView finds the views once, and invalidateConvertView refills them from the
 * item at mPosition. It then hands the status label to setBookTypeData, which chooses between
 * ended, sold-out, stock-remaining, hidden and starting-soon states from the deal's flags and its
 * timestamps in seconds.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DealListItem;
import com.torbelio.android.jinnang.utils.GetProductTypeUtil;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTextView;

public class FavoriteAdapter extends ExAdapter<DealListItem> implements QaDimenConstant {
	/**
	 * Row image width in pixels, worked out once in the constructor as the screen width minus
	 * 20dp.
	 */
	private int aivWidth;
	private Context context;
	// 服务器时间（秒）
	private String mServerTime;
	public FavoriteAdapter(Context context) {
		this.context = context;
		aivWidth = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(20);
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new DiscoverDealViewHolder();
	}
	public class DiscoverDealViewHolder extends ExViewHolderBase {
		private AsyncImageView aivDealImg;
	    private AsyncImageView ivProductTypeImg;
		private TextView tvTitle;
		private View vProductTypeColor;
		private TextView tvPrice;
		private TextView tvDate;
		private TextView tvProStatus;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_favorite_deal;
		}

		@Override
		public void initConvertView(View convertView) {
			aivDealImg = (AsyncImageView) convertView.findViewById(R.id.aivDealImg);
			ViewGroup.LayoutParams aas = aivDealImg.getLayoutParams();
			aas.width = aivWidth;
			// Height keeps a fixed 346:139 width-to-height ratio with integer division; for a
			// 1060px width, 1060*139/346 = 425px.
			aas.height = aivWidth * 139 / 346;
			tvTitle = (QaTextView) convertView.findViewById(R.id.tvTitle);
			tvDate = (QaTextView) convertView.findViewById(R.id.tvDate);
			tvPrice = (QaTextView) convertView.findViewById(R.id.tvPrice);
			tvProStatus = (QaTextView) convertView.findViewById(R.id.tvProStatus);
			vProductTypeColor = convertView.findViewById(R.id.vDealSplit);
			ivProductTypeImg = (AsyncImageView)convertView.findViewById(R.id.ivDealProductType);
		}

		@Override
		public void invalidateConvertView() {
			aivDealImg.setAsyncScaleImage(getItem(mPosition).getImgUrl(),
					aivWidth * aivWidth * 139 / 346,
					R.drawable.layer_bg_cover_def_120);
			tvTitle.setText(getItem(mPosition).getTitle());
			tvDate.setText(getItem(mPosition).getDepartureTime());
			tvPrice.setText(PriceReplaceHtml.getPriceSpaned(getItem(mPosition).getPrice()));
			// Only index 1 of the returned array is read, and it is passed together with the type
			// icon URL.
			int img[] = GetProductTypeUtil.getProduct(getItem(mPosition).getProductType());
			vProductTypeColor.setBackgroundColor(GetProductTypeUtil.getFrameProductTypeColor(getItem(mPosition).getProductType()));
			ivProductTypeImg.setAsyncImage(GetProductTypeUtil.getFrameProductTypeIconUrl(getItem(mPosition).getProductType()), img[1]);
			setBookTypeData(getItem(mPosition), tvProStatus);
		}
	}

	/**
	 * 设置booktype预售 状态
	 */
	public void setBookTypeData(DealListItem mDealDetail, TextView status) {

		// For booktype 1 the two end states are checked before any time window, so an expired deal
		// shows the ended label even with stock left, and only a deal that has not expired can
		// show sold out.
		if (mDealDetail.is_expired() && mDealDetail.getBooktype() == 1) {
			status.setText("已结束");
			status.setTextColor(context.getResources().getColor( R.color.white_trans50));
			status.setVisibility(View.VISIBLE);

		} else if (mDealDetail.getStock() <= 0 && mDealDetail.getBooktype() == 1) {
			status.setText("已售罄");
			status.setTextColor(context.getResources().getColor( R.color.white_trans50));
			status.setVisibility(View.VISIBLE);

		} else {

			// Server time and both pay times are in seconds, multiplied by 1000 to get
			// milliseconds; an empty or missing pay time counts as 0.
			long timeNow = mDealDetail.getServer_time() * 1000L;
			// Long.parseLong throws NumberFormatException on a non-numeric value, and nothing here
			// catches it.
			long timeFirstPayStart = TextUtil.isEmpty(mDealDetail.getPay_time()) ? 0L
					: Long.parseLong(mDealDetail.getPay_time()) * 1000L;
			long timeFirstPayEnd = TextUtil.isEmpty(mDealDetail.getFirstpay_end_time()) ? 0L
					: Long.parseLong(mDealDetail.getFirstpay_end_time()) * 1000L;
			// A positive distance means the server time is past that moment. Example: server time
			// 1000s, pay time 900s and first-pay end 1100s give +100000 ms and -100000 ms, which
			// falls into the stock-remaining case. An empty end time becomes 0, so for a
			// non-negative server time the end distance is not negative and the stock line is not
			// shown.
			long distanceStartTime = timeNow - timeFirstPayStart;
			long distanceEndTime = timeNow - timeFirstPayEnd;

			// && binds tighter than ||, so any deal whose booktype is not 1 enters this branch
			// whatever the times. A booktype 1 deal enters only once its first pay time has been
			// reached and it is on sale.
			if (distanceStartTime >= 0 && mDealDetail.is_on_sale() || mDealDetail.getBooktype() != 1) {

				// 有限定中的产品，显示实际剩余量
				if (distanceStartTime > 0 && distanceEndTime < 0 && mDealDetail.getBooktype() == 1) {

					status.setText("还剩" + mDealDetail.getStock() + "个");
					status.setVisibility(View.VISIBLE);
					status.setTextColor(context.getResources().getColor( R.color.qa_text_title_bar_main));

				} else {
					// Outside the first-pay window, or for other booktypes, the label is cleared
					// and removed from the layout.
					status.setText("");
					status.setTextColor(context.getResources().getColor( R.color.white_trans50));
					status.setVisibility(View.GONE);
				}

			} else {

				// Reached only by booktype 1 deals whose first pay time is still ahead or that are
				// not on sale.
				status.setText("即将开始");
				status.setVisibility(View.VISIBLE);
				status.setTextColor(context.getResources().getColor( R.color.qa_text_title_bar_main));
			}
		}
	}

	/**
	 * Returns the current time in milliseconds: the device clock when mServerTime is empty,
	 * otherwise mServerTime read as seconds and multiplied by 1000.
	 */
	protected long getSafeNowTimeStamp() {
		return TextUtil.isEmpty(mServerTime) ? System.currentTimeMillis()
				: Long.parseLong(mServerTime) * 1000L;
	}
}
