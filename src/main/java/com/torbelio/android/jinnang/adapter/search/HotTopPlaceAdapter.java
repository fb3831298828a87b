/*
 * Flattens a list of city groups into one list: getCount adds up the sizes of the non-null groups,
 * and each row maps its flat position back to an item by walking the groups in order and
 * subtracting their sizes. getCount also rebuilds content, the section titles with one per
 * non-empty group. getAllSection returns that list, and getSectionPosition searches it to find the
 * first flat position of a section. A row click sends the item's id and getCnname value in a
 * Bundle to the listener given at construction.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.bean.search.HotCityItem;

import java.util.ArrayList;
import java.util.List;

public class HotTopPlaceAdapter extends ExAdapter<List<HotCityItem>> {

	/**
	 * Section titles in group order, rebuilt on every getCount, so they match the data the last
	 * count was taken from.
	 */
	ArrayList<String> content;
	AdapterClickListener mlistener;

	public HotTopPlaceAdapter(AdapterClickListener mlistener) {
		super();
		content = new ArrayList<String>();
		this.mlistener = mlistener;
	}

	@Override
	public int getCount() {
		List<List<HotCityItem>> data = getData();
		if (data == null) {
			return super.getCount();
		} else {
			// Null groups add nothing, so with groups of sizes 3, null and 5 the count is 8.
			int countSum = 0;
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i) != null) {
					countSum += data.get(i).size();
				}
			}

			// Refreshing here keeps the titles in step with any data change, with no separate
			// update call.
			getSectionContent();

			return countSum;
		}

	}

	/**
	 * Takes one title per non-null, non-empty group from its first item.
	 */
	private void getSectionContent() {
		List<List<HotCityItem>> data = getData();
		if (data == null)
			return;
		if (content == null) {
			content = new ArrayList<String>();
		} else {
			content.clear();
		}
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i) != null && !data.get(i).isEmpty()) {
				content.add(data.get(i).get(0).getSection());
			}
		}
	}

	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		return new ViewHolder();
	}

	class ViewHolder extends ExViewHolderBase implements View.OnClickListener {

		TextView section;
		TextView cnname;// 城市
		View line;

		HotCityItem item;

		@Override
		public void initConvertView(View root) {
			root.setOnClickListener(this);
			line = root.findViewById(R.id.vline);
			section = (TextView) root.findViewById(R.id.tvsection);
			cnname = (TextView) root.findViewById(R.id.tv_cnname);
		}

		@Override
		public void invalidateConvertView() {

			// mPosition is a flat position across all groups, and getDisplayData turns it into the
			// item inside its group.
			item = getDisplayData(mPosition);
			getgroup(mPosition);
			// Items with an empty section keep the divider but hide the section label.
			if (TextUtil.isEmpty(item.getSection())) {
				ViewUtil.showView(line);
				section.setText("热门热门");
				ViewUtil.hideView(section);
			} else {
				ViewUtil.showView(line);
				ViewUtil.showView(section);
				section.setText(item.getSection());
			}
			cnname.setText(item.getCnname());

		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_planto_search_view;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle;

			// Without a listener a click does nothing.
			if (mlistener == null) {
				return;
			}
			bundle = new Bundle();
			// The listener reads the keys "id" and "name".
			bundle.putString("id", item.getId());
			bundle.putString("name", item.getCnname());
			mlistener.OnClickListener(bundle);
		}
	}

	/**
	 * With groups of sizes 3 and 5, position 4 gives index 1 of group 1. A position past the end
	 * returns null. As in getCount, a null group is skipped here.
	 */
	private HotCityItem getDisplayData(int position) {
		int groupsize = getData().size();
		for (int group = 0; group < groupsize; group++) {
			if (getData().get(group) == null) {
				continue;
			}
			if (position < getData().get(group).size()) {
				return getData().get(group).get(position);
			} else {
				position = position - getData().get(group).size();
			}
		}
		return null;
	}

	/**
	 * Uses the same walk as getDisplayData but returns the group index, so with sizes 3 and 5
	 * position 4 gives 1; a position past the end gives 0, the same as the first group.
	 */
	private int getgroup(int position) {
		int groupsize = getData().size();
		for (int group = 0; group < groupsize; group++) {
			if (getData().get(group) == null) {
				continue;
			}
			int citysize = getData().get(group).size();
			if (position < citysize) {
				return group;
			} else {
				position = position - citysize;
			}
		}
		return 0;
	}

	/**
	 * Returns the index inside the group, so with group sizes 3 and 5 position 4 gives 1.
	 */
	private int getcity(int position) {
		int groupsize = getData().size();
		for (int group = 0; group < groupsize; group++) {
			int citysize = getData().get(group).size();
			if (position < citysize) {
				return position;
			} else {
				position = position - citysize;
			}
		}
		return 0;
	}

	/**
	 * Builds the titles on demand if no count has filled them yet, and returns the field itself
	 * rather than a copy.
	 */
	public List<String> getAllSection() {
		if (content == null || content.size() == 0)
			getSectionContent();
		return content;
	}

	/**
	 * Sums the sizes of the non-null groups whose index is below the title's index in content;
	 * with titles A and B over groups of sizes 3 and 5, B gives 3. A title not in the list has
	 * index -1, so the loop breaks at once and 0 is returned.
	 */
	public int getSectionPosition(String content) {
		List<List<HotCityItem>> data = getData();
		int position = 0;
		int i = 0;
		int index = this.content.indexOf(content);
		for (i = 0; i < data.size(); i++) {
			if (data.get(i) != null) {
				if (i < index) {
					position += data.get(i).size();
				} else {
					break;
				}
			}
		}
		return position;
	}
}
