/*
 * List adapter for question autocomplete: each SearchAutoAskBean row shows its content passed
 * through QaTextUtil.getMatchSpannable with the key given at construction, in green. The holder
 * looks its views up once in initConvertView and refreshes them per position in
 * invalidateConvertView. Row clicks are forwarded with the holder's position to the adapter's
 * item-click callback.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchAutoAskBean;
import com.torbelio.android.jinnang.utils.QaTextUtil;

public class AskAutoCompleteAdapter extends ExAdapter<SearchAutoAskBean> {

	/**
	 * Set only by the constructor here and used for the highlighting in every row.
	 */
	String key;

	public AskAutoCompleteAdapter(String key){
		this.key = key;
	}

	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		return new ItemViwHolder();
	}

	class ItemViwHolder extends ExViewHolderBase {

		private TextView tvName;
		private View icon;
		private View lline, sline;

		@Override
		public void initConvertView(View convertView) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// mPosition is read when the click happens, so a reused view reports the
					// position it was last bound to.
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			tvName = (TextView) convertView.findViewById(R.id.tv_item_name);
			lline = convertView.findViewById(R.id.view_long_line);
			sline = convertView.findViewById(R.id.view_short_line);
			icon = convertView.findViewById(R.id.im_item_icon);
		}

		@Override
		public void invalidateConvertView() {
			// Only the first row shows the icon; later rows show the short divider, and the long
			// divider stays gone in both cases.
			if (mPosition == 0) {
				lline.setVisibility(View.GONE);
				sline.setVisibility(View.GONE);
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.GONE);
				sline.setVisibility(View.VISIBLE);
				lline.setVisibility(View.GONE);
			}
			SearchAutoAskBean item = getItem(mPosition);
			tvName.setText(QaTextUtil.getMatchSpannable(item.getContent(),key,key,R.color.qa_text_green));
			tvName.setSingleLine(true);
			tvName.setEllipsize(TextUtils.TruncateAt.END);
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_item_nocategory;
		}
	}
}
