/*
 * Binds deal items into list rows showing an image, category and city labels, a title, a price, a
 * sales line, an optional tag and a bottom divider. Each row gets its own holder, which looks up
 * its views once in initConvertView and is then rebound per position in invalidateConvertView. Row
 * clicks go back through the base class's item click callback. The constructor flag decides
 * whether the last row keeps its divider.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.PriceReplaceHtml;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.order.bean.deal.DealItem;
import com.torbelio.android.order.utils.FrescoUtil;

public class DealListAdapter extends ExAdapter<DealItem> implements QaDimenConstant {

	/**
	 * When false, only the last row's divider is gone; every other row always shows it.
	 */
	private boolean mNeedLastSpit = true;

	public DealListAdapter() {
		mNeedLastSpit = true;
	}

	public DealListAdapter(boolean needLastSpit) {
		mNeedLastSpit = needLastSpit;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new LastminuteViewHolder();
	}

	class LastminuteViewHolder extends ExViewHolderBase {

		SimpleDraweeView aivDealImg;
		QaTextView tvPtype;
		QaTextView tvAddr;
		QaTextView tvTitle;
		QaTextView tvPrice;
		QaTextView tvSaleNum;
		QaTextView tvTag;
		View vSplit;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_local_lastminute;
		}

		@Override
		public void initConvertView(View convertView) {
			aivDealImg = (SimpleDraweeView) convertView.findViewById(R.id.aivDealImg);
			tvPtype = (QaTextView) convertView.findViewById(R.id.tvPtype);
			tvAddr = (QaTextView) convertView.findViewById(R.id.tvAddress);
			tvTitle = (QaTextView) convertView.findViewById(R.id.tvTitle);
			tvSaleNum = (QaTextView) convertView.findViewById(R.id.tvSaleOut);
			tvPrice = (QaTextView) convertView.findViewById(R.id.tvPrice);
			tvTag = (QaTextView) convertView.findViewById(R.id.tvTag);
			vSplit = convertView.findViewById(R.id.vSplit);
			// mPosition is read at tap time, so a recycled row reports the position it is bound to
			// now.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					callbackOnItemViewClickListener(mPosition, view);
				}
			});
		}

		@Override
		public void invalidateConvertView() {

			// A null or non-DealItem item leaves the row showing whatever it was last bound to.
			final Object itemDataSource = getItem(mPosition);
			if (itemDataSource == null || !(itemDataSource instanceof DealItem)) {
				return;
			}
			DealItem dealItem = (DealItem) itemDataSource;

			FrescoUtil.resizeInAdapter(aivDealImg, dealItem.getPic(), DensityUtil.dip2px(115.0F),
									   DensityUtil.dip2px(84.0F));
			tvPtype.setText(dealItem.getCate_short_name());
			tvAddr.setText(dealItem.getCity_name());// 目的地
			if (TextUtil.isEmptyTrim(dealItem.getCate_short_name())) {
				ViewUtil.goneView(tvPtype);
			} else {
				ViewUtil.showView(tvPtype);
			}
			if (TextUtil.isEmptyTrim(dealItem.getCity_name())) {
				ViewUtil.hideView(tvAddr);
			} else {
				ViewUtil.showView(tvAddr);
			}
			tvTitle.setText(dealItem.getTitle());
			tvPrice.setText(PriceReplaceHtml.getPriceSpaned(dealItem.getPrice()));
			// Any nonzero count, e.g. 12, gives gray text "12件已售"; zero gives green "新品上架". Both
			// branches set the color, so a recycled row never keeps the other case's color.
			if (dealItem.getSale_count() != 0) {
				tvSaleNum.setTextColor(QaApplication.getContext().getResources().getColor(R.color.ql_gray_trans_40));
				tvSaleNum.setText(dealItem.getSale_count() + "件已售");
			} else {
				tvSaleNum.setTextColor(QaApplication.getContext().getResources().getColor(R.color.ql_green));
				tvSaleNum.setText("新品上架");

			}

			// A blank tag only hides the view and leaves its previous text in place.
			if (TextUtil.isEmptyTrim(dealItem.getTag_txt())) {
				ViewUtil.hideView(tvTag);
			} else {
				tvTag.setText(dealItem.getTag_txt());
				ViewUtil.showView(tvTag);
			}

			// Example: with 5 items and the flag false, only position 4 loses its divider; with
			// the flag true, all five rows show it.
			if (mPosition == getCount() - 1 && !mNeedLastSpit) {
				ViewUtil.goneView(vSplit);
			} else {
				ViewUtil.showView(vSplit);
			}
		}

	}

}
