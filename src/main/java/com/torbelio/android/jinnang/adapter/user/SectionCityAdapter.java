/*
 * Shows cities grouped into sections as one flat list. The data is a list of groups, and the row
 * count is the sum of their sizes. Each flat position is mapped back to a bean by walking the
 * groups. Section titles come from the first bean of each non-empty group and are used to find
 * where a section starts. Tapping a row sends the bound bean to the listener in a Bundle.
 */
package com.torbelio.android.jinnang.adapter.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.bean.user.CityBean;

import java.util.ArrayList;
import java.util.List;

public class SectionCityAdapter extends ExAdapter<List<CityBean>> {
	private AdapterClickListener mlistener;

	public SectionCityAdapter(AdapterClickListener listener) {
		mlistener = listener;
	}

	/**
	 * Null groups count as zero. Each call also rebuilds the section titles, so content follows
	 * the data last counted.
	 */
	@Override
	public int getCount() {
		List<List<CityBean>> list = getData();
		if (list == null) {
			return 0;
		}
		int num = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null) {
				num += list.get(i).size();
			}
		}
		getSectionContent();
		return num;
	}

	/**
	 * Holds one title per non-empty group, in group order.
	 */
	private ArrayList<String> content = new ArrayList<String>();

	private void getSectionContent() {
		List<List<CityBean>> list = getData();

		if (list == null) {
			return;
		}
		if (content == null) {
			content = new ArrayList<String>();
		} else {
			content.clear();
		}
		for (int i = 0; i < list.size(); i++) {
			List<CityBean> mlist = list.get(i);
			if (!CollectionUtil.isEmpty(mlist)) {
				content.add(mlist.get(0).getSection());
			}
		}
	}

	@Override
	protected ExViewHolder getViewHolder(int type) {
		return new ViewHolder();
	}

	class ViewHolder extends ExViewHolderBase implements View.OnClickListener {
		CityBean item;
		View line;
		TextView section;
		TextView cnname;
		TextView enname;

		@Override
		public void invalidateConvertView() {
			// mPosition is the flat row index. The bean is kept in item so onClick sends the row
			// that is currently shown.
			item = getDisplayData(mPosition);
			// A row whose bean has no section removes the divider and hides the header.
			// setText("") clears a title left over from a recycled row.
			if (TextUtil.isEmpty(item.getSection())) {
				ViewUtil.goneView(line);
				ViewUtil.hideView(section);
				section.setText("");
			} else {
				ViewUtil.showView(line);
				ViewUtil.showView(section);
				section.setText(item.getSection());
			}
			cnname.setText(item.getCnname());
			String en = "";
			// The second line falls back to getPyname() when the English name is empty.
			if (TextUtil.isEmpty(item.getEnname())) {
				en = item.getPyname();
			} else {
				en = item.getEnname();
			}
			enname.setText(en);
		}

		@Override
		public void initConvertView(View convertView) {
			convertView.setOnClickListener(this);
			line = convertView.findViewById(R.id.vline);
			section = (TextView) convertView.findViewById(R.id.tvsection);
			cnname = (TextView) convertView.findViewById(R.id.tv_cnname);
			enname = (TextView) convertView.findViewById(R.id.tv_enname);
			section.setTextColor(section.getResources().getColor(R.color.qa_text_green));
		}

		@Override
		public void onClick(View v) {
			if (mlistener == null) {
				return;
			}
			Bundle mBundle = new Bundle();
			mBundle.putParcelable("city", item);
			mlistener.OnClickListener(mBundle);
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_hotel_view;
		}
	}

	/**
	 * Subtracts each non-null group's size until the position fits. E.g. with sizes [3, 2],
	 * position 4 becomes 4 - 3 = 1, which is item 1 of the second group. A position past the end
	 * returns null.
	 */
	private CityBean getDisplayData(int section) {
		CityBean child = null;
		for (int i = 0, size = getData().size(); i < size; i++) {
			if (getData().get(i) == null) {
				continue;
			}
			if (section < getData().get(i).size()) {
				child = getData().get(i).get(section);
				break;
			} else {
				section -= getData().get(i).size();
			}
		}
		return child;
	}

	public List<String> getAllSection() {

		if (CollectionUtil.isEmpty(content)) {
			getSectionContent();
		}
		return content;
	}

	/**
	 * Sums the sizes of the non-empty groups before the section to get the flat index of its first
	 * row. E.g. with sizes [3, 0, 2, 4], titles A, C, D and section D, the result is 3 + 2 = 5. A
	 * section not in content gives -1 from indexOf, so the result is 0.
	 */
	public int getSectionPosition(String section) {
		List<List<CityBean>> list = getData();
		int position = content.indexOf(section);
		int count = 0;
		int index = 0;
		for (int i = 0; i < list.size(); i++) {
			List<CityBean> mlist = list.get(i);
			if (!CollectionUtil.isEmpty(mlist)) {
				// position is an index into the non-empty titles, so it is compared with the count
				// of non-empty sections seen so far.
				if (index++ < position) {
					count += mlist.size();
				} else {
					break;
				}
			}
		}
		return count;
	}

}
