/*
 * Shows country-code search matches as a flat list of CountryCode, one row each with the name and
 * "(+code)". A tap anywhere on a row passes its position to the adapter's item click listener,
 * which can read the chosen country with getItem.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit;

import android.view.View;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.view.QaTextView;

/**
 * @category 国家代码搜索列表Adapter
 */
public class CountryCodeSearchResultAdapter extends ExAdapter<CountryCode> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new MyHolder();
	}

	private class MyHolder extends ExViewHolderBase {

		private QaTextView	mTvName;
		private QaTextView	mTvCode;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_country_code_search_result;
		}

		@Override
		public void initConvertView(View convertView) {
			mTvName = (QaTextView) convertView.findViewById(R.id.tvName);
			mTvCode = (QaTextView) convertView.findViewById(R.id.tvCode);
			// The whole row is clickable, not just the text views.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			mTvName.setText(getItem(mPosition).getName());
			// Wraps the stored code, which has no leading zeros, as "(+86)".
			mTvCode.setText("(+" + getItem(mPosition).getCode() + ")");
		}
	}
}
