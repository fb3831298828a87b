/*
 * Shows place suggestions for a typed key. Each row joins the item's getCnname and getEnname with
 * a space and highlights the key in that text. A description line is shown, or hidden when it
 * holds only spaces. Row clicks go to the base adapter's item click callback with the row
 * position.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.PlaceAutoComplete;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.lib.util.UmengAgent;

public class PlaceAutoCompleteAdapter extends ExAdapter<PlaceAutoComplete.PlaceAutoCompleteItem> {

	/**
	 * Text to highlight in each name, fixed at construction.
	 */
	String key;

	public PlaceAutoCompleteAdapter(String key) {
		super();
		this.key = key;
	}

	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		return new ItemViwHolder();

	}

	class ItemViwHolder extends ExViewHolderBase {
		private TextView tvName;
		private TextView tvCountry;
		private View lline;
		private View sline;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_auto_item_place;
		}

		@Override
		public void initConvertView(View root) {
			root.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);

				}
			});
			tvName = (TextView) root.findViewById(R.id.tv_item_name);
			tvCountry = (TextView) root.findViewById(R.id.tv_item_country_name);
			lline = root.findViewById(R.id.view_long_line);
			sline = root.findViewById(R.id.view_short_line);
		}

		@Override
		public void invalidateConvertView() {
			// Both branches hide both divider views, so no row shows them whatever its position.
			if (mPosition == 0) {
				lline.setVisibility(View.GONE);
				sline.setVisibility(View.GONE);
			} else {
				sline.setVisibility(View.GONE);
				lline.setVisibility(View.GONE);
			}

			PlaceAutoComplete.PlaceAutoCompleteItem item = getItem(mPosition);
			// If highlighting throws, the error is reported with both names and the row falls back
			// to the plain getCnname text.
			try {
				String name = item.getCnname() + " " + item.getEnname();
				tvName.setText(QaTextUtil.highLight(name, key, Color.parseColor("#11bf79")));
			} catch (Exception e) {
				UmengAgent.onException(tvName.getContext(), "全局搜索联想结果|PlaceAutoCompleteAdapter|target:" + item.getEnname() + "  Text:" + item.getCnname());
				tvName.setText(item.getCnname());
			}
			String desc = item.getDesc();

			// Spaces are removed before the emptiness check, so a desc made only of spaces hides
			// the line and clears its text.
			if (!TextUtil.isEmptyTrim(desc.replaceAll(" ", ""))) {
				tvCountry.setText(desc);
				tvCountry.setVisibility(View.VISIBLE);
			} else {
				tvCountry.setText("");
				tvCountry.setVisibility(View.GONE);
			}

		}

	}

}
