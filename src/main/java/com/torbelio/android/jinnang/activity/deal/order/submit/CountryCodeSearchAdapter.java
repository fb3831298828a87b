/*
 * Feeds the country-code picker a list of groups, each a list of CountryCode, and shows them as
 * one flat list. Flat positions are mapped back into the groups by walking the group sizes.
 * setSortContent builds the groups: a "热门" group first, then groups A–Z. getAllSection and
 * getSectionPosition let an index bar jump to the first row of a group. getAllSection must run
 * before getSectionPosition so that mSectionList is filled.
 */
package com.torbelio.android.jinnang.activity.deal.order.submit;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @category 国别代码列表Adapter,有section
 */
public class CountryCodeSearchAdapter extends ExAdapter<List<CountryCode>> {
	private ArrayList<String>	mSectionList;

	@Override
	public int getCount() {
		// Total rows are the sum of all group sizes. For example, groups of 3 and 5 give 8.
		int count = 0;
		for (int i = 0; i < CollectionUtil.size(getData()); i++) {
			List<CountryCode> list = getData().get(i);
			count += CollectionUtil.size(list);
		}
		return count;
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new MyHolder();
	}

	private class MyHolder extends ExViewHolderBase {
		TextView	cnname;
		TextView	countryCode;
		TextView	section;
		View		line;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_country_code_view;
		}

		@Override
		public void initConvertView(View convertView) {
			line = convertView.findViewById(R.id.vline);
			section = (TextView) convertView.findViewById(R.id.tvsection);
			cnname = (TextView) convertView.findViewById(R.id.tvName);
			countryCode = (TextView) convertView.findViewById(R.id.tvCode);

			convertView.findViewById(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// Reports the flat position. The listener resolves it with
					// getDisplayItemByPosition.
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}

		@Override
		public void invalidateConvertView() {
			CountryCode item = getDisplayItemByPosition(mPosition);
			// Only the first item of a group carries a section label. That row shows the header
			// and hides the divider line; the other rows show the divider instead.
			if (TextUtil.isEmpty(item.getSection())) {
				ViewUtil.goneView(section);
				ViewUtil.showView(line);
			} else {
				ViewUtil.showView(section);
				ViewUtil.goneView(line);
				section.setText(item.getSection());
			}

			cnname.setText(item.getName());
			countryCode.setText("+" + item.getCode());
		}
	}

	/*
	 * 获取所有区域列表
	 */
	public List<String> getAllSection() {
		// The list is cached and is rebuilt only when it is empty.
		if (CollectionUtil.isEmpty(mSectionList)) {
			getSectionList();
		}
		return mSectionList;
	}

	private void getSectionList() {
		List<List<CountryCode>> data = getData();
		if (data != null) {
			if (mSectionList == null) {
				mSectionList = new ArrayList<String>();
			} else {
				mSectionList.clear();
			}
			for (int i = 0; i < data.size(); i++) {
				List<CountryCode> items = data.get(i);
				if (!CollectionUtil.isEmpty(items)) {
					// A group's label is taken from its first item, which setSortContent labelled.
					mSectionList.add(items.get(0).getSection());
				}
			}
		}
	}

	/*
	 * 根据集合区组index获取对应第一个item位置
	 */
	public int getSectionPosition(String section) {
		List<List<CountryCode>> data = getData();
		int position = 0;
		// An unknown section gives -1, so the loop breaks at once and position 0 is returned.
		int id = mSectionList.indexOf(section);

		for (int i = 0; i < data.size(); i++) {
			List<CountryCode> items = data.get(i);
			if (!CollectionUtil.isEmpty(items)) {
				// Sums the sizes of the groups before the target. With groups of 3 and 5 before
				// "B", B starts at flat position 8.
				if (i >= id) {
					break;
				} else {
					position += items.size();
				}
			}
		}
		LogMgr.w("CountryCodeSearchAdapter", "section = " + section + ",positon = " + position);
		return position;
	}

	/*
	 * 根据position 获取对应item
	 */
	public CountryCode getDisplayItemByPosition(int position) {
		for (int i = 0; i < getCount(); i++) {
			List<CountryCode> list = getData().get(i);
			// Subtracts each group's size until the position falls inside one. With groups of 3
			// and 5, position 4 becomes index 1 of the second group.
			if (position < CollectionUtil.size(list)) {
				return list.get(position);
			} else {
				position -= CollectionUtil.size(list);
			}

		}
		return null;
	}

	/**
	 * 静态方法 手动调用进行排序
	 */
	public static List<List<CountryCode>> setSortContent(List<CountryCode> data) {
		List<List<CountryCode>> content = new ArrayList<List<CountryCode>>();
		// Bucket 0 holds hot countries and buckets 1–26 hold letters A–Z, matching
		// CountryCode.getLev.
		for (int i = 0; i < 27; i++) {
			List<CountryCode> sub = new ArrayList<CountryCode>();
			content.add(sub);
		}
		Collections.sort(data);
		for (int i = 0; i < data.size(); i++) {
			CountryCode country = data.get(i);
			if (country.is_hot()) {
				// Only the first country added to a bucket gets the header label. Hot countries go
				// to bucket 0 whatever their letter.
				if (content.get(0).size() == 0) {
					country.setSection("热门");
				}
				content.get(0).add(country);
			} else {
				if (content.get(country.getLev()).size() == 0) {
					// Turns lev back into an upper-case letter: 1 + 64 = 65 = 'A'.
					country.setSection(((char) (country.getLev() + 64)) + "");
				}
				content.get(country.getLev()).add(country);
			}
		}
		// 去掉空的分区
		int y = 0;
		while (y < content.size()) {
			if (content.get(y).size() > 0) {
				y++;
			} else {
				// y is not advanced after a removal, because the next bucket has shifted into
				// index y.
				content.remove(y);
			}
		}
		return content;

	}

}
