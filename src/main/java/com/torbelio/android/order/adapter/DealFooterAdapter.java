/*
 * Binds recommended-deal rows, each filled from a RecommendItemBean with a photo, a title, a
 * formatted price, a sold text and a mark text.
 */
package com.torbelio.android.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.adapter.ExLvAdapter;
import com.ixletro.ui.adapter.ExLvViewHolder;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.utils.SpannableStringUtils;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.order.R;

public class DealFooterAdapter extends ExLvAdapter<DealFooterAdapter.DealFooterItemViewHolder, DealDetail.RecommendItemBean> {

	@Override
	public DealFooterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DealFooterItemViewHolder(inflateLayout(parent, R.layout.qyorder_item_deal_recommend_item));
	}

	class DealFooterItemViewHolder extends ExLvViewHolder<DealDetail.RecommendItemBean> {


		public DealFooterItemViewHolder(View itemView) {
			super(itemView);
			bindOnClickListener(this);
		}

		@Override
		public void invalidateItemView(int position, DealDetail.RecommendItemBean item) {
			// A null item returns before any view is set, so the row keeps its current content.
			if (item == null) {
				return;
			}
			((FrescoImage) findViewById(R.id.fivPhoto)).setImageURI(item.getPhoto());

			TextView tv = (TextView) findViewById(R.id.tvTitle);
			// Self-support items get a drawable icon and a space ahead of the title, built into
			// one spannable text.
			if (item.isSelfSupport()) {
				tv.setText(new SpannableStringUtils.Builder().setResourceId(R.drawable.qyorder_ic_qyer_self)
					.append(" ")
					.append(item.getTitle())
					.create());
			} else {
				tv.setText(item.getTitle());
			}

			((TextView)findViewById(R.id.tvPrice)).setText(DealDetail.RecommendItemBean.getPriceSSB(item.getPrice(), BaseApplication.getContext()));
			((TextView)findViewById(R.id.tvSold)).setText(item.getSold());
			((TextView)findViewById(R.id.tvSourcePlace)).setText(item.getMark());
		}
	}
}
