/*
 * Flattens a list of SearchItem groups, each holding a list of entry strings, into one list of
 * rows, with one row per entry. getCount sums the entry counts, and getcontent and the holder's
 * getItemDetail walk the groups to turn a flat row position back into a group and an index within
 * it. The first row of each group shows the group name as a header. The first row of the whole
 * list shows a clear button for a fixed history group name, which calls the listener set with
 * setOnClearListener. setIsShow hides or shows every row at once.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchItem;

import java.util.List;

public class HotAdapter extends ExAdapter<SearchItem> {

	View.OnClickListener	clear;
	boolean					isShow	= true;

	/**
	 * Groups with a null entry list count as zero rows, for example groups with 3, null and 2
	 * entries give 5 rows.
	 */
	@Override
	public int getCount() {
		if (!isShow) return 0;
		List<SearchItem> list = getData();
		if (list == null) return 0;
		int size = 0;
		for (SearchItem item : list) {
			size = size + (item.getEntry() == null ? 0 : item.getEntry().size());
		}
		return size;
	}

	public void setIsShow(boolean isShow) {
		// Refreshes the list only when the flag actually changes.
		if (isShow == this.isShow) return;
		this.isShow = isShow;
		notifyDataSetChanged();
	}

	@Override
	protected ExViewHolder getViewHolder(int type) {
		return new CateViewHolder();
	}

	/**
	 * Subtracts each group's size until the position falls inside one, for example sizes [3, 2]
	 * and position 4 give 4 - 3 = 1, which is entry 1 of group 1. A position past the end returns
	 * an empty string.
	 */
	public String getcontent(int itemPosition) {
		SearchItem searchItem = null;
		int size = getData().size();
		for (int i = 0; i < size; i++) {
			if (getData().get(i).getEntry() == null) continue;
			if (itemPosition < getData().get(i).getEntry().size()) {
				searchItem = getItem(i);
				break;
			} else {
				itemPosition = itemPosition - getData().get(i).getEntry().size();
			}
		}
		return searchItem != null ? searchItem.getEntry().get(itemPosition) : "";
	}

	public void setOnClearListener(View.OnClickListener clear) {
		this.clear = clear;
	}

	class CateViewHolder extends ExViewHolderBase {

		View	contentView;
		TextView	cate;
		TextView	name;
		View	sspilt;
		View	del;
		boolean	first;
		SearchItem	currentitem;
		String	title;
		int	historyicon	= R.drawable.ic_search_history;// 默认
		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_item_category;
		}

		@Override
		public void initConvertView(View contentView) {
			this.contentView = contentView;
			contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			cate = (TextView) contentView.findViewById(R.id.tv_item_category);
			name = (TextView) contentView.findViewById(R.id.tv_item_name);
			sspilt = contentView.findViewById(R.id.view_short_line);
			del = contentView.findViewById(R.id.im_item_clear);
			del.setVisibility(View.GONE);
		}

		@Override
		public void invalidateConvertView() {
			// getItemDetail also sets currentitem and first as side effects, so it must run before
			// the lines below read them.
			title = getItemDetail(mPosition);
			// The clear button appears only on the very first row, and only when that row's group
			// has the fixed history name compared here.
			if (mPosition == 0
					&& currentitem.getName().equals("\u641c\u7d22\u5386\u53f2")) {
				del.setVisibility(View.VISIBLE);
				del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clear != null) clear.onClick(v);
					}
				});
			} else {
				del.setVisibility(View.GONE);
			}
			// Only a group's first entry shows the group name header, and the other entries show a
			// short divider line instead.
			if (first) {
				sspilt.setVisibility(View.GONE);
				cate.setText(currentitem.getName());
				cate.setVisibility(View.VISIBLE);
			} else {
				sspilt.setVisibility(View.VISIBLE);
				cate.setVisibility(View.GONE);
			}
			name.setText(title);
		}

		/**
		 * Uses the same position walk as getcontent, but also keeps the group found in currentitem
		 * and records whether the entry is that group's first.
		 */
		private String getItemDetail(int itemPosition) {
			int size = getData().size();
			for (int i = 0; i < size; i++) {
				if (getData().get(i).getEntry() == null) continue;
				if (itemPosition < getData().get(i).getEntry().size()) {
					currentitem = getItem(i);
					break;
				} else {
					itemPosition = itemPosition - getData().get(i).getEntry().size();
				}
			}
			if (currentitem != null) {
				if (itemPosition == 0) {
					first = true;
				} else {
					first = false;
				}
				return currentitem.getEntry().get(itemPosition);
			}
			return "";
		}
	}
}
