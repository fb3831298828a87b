/*
 * Holds two lists of filter options built from string arrays: departure places in section 0 and
 * travel times in section 1. setData(section) shows one list at a time, while selections stay
 * stored in content across section switches. getTime and getAbroad join the selected keys with
 * commas, and setTime and setAbroad restore selections from such strings.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.DealFilter;

import java.util.ArrayList;

/**
 * 优惠搜索过滤器条件adapter
 */

public class DealFilterAdapter extends ExAdapter<DealFilter> {

	/**
	 * Index 0 holds the departure options and index 1 the time options; the getters and setters
	 * below depend on this order.
	 */
	ArrayList<ArrayList<DealFilter>> content = new ArrayList<ArrayList<DealFilter>>();// 包含所有的数据

	boolean isSingleState;// 设定是否单选

	public DealFilterAdapter(Context context) {
		super();
		ArrayList<DealFilter> array = new ArrayList<DealFilter>();
		String[] deal_start = context.getResources().getStringArray(R.array.deal_start);
		for (String location : deal_start) {
			// Each entry is split as name_key: "A_b" gives name A and key b. Without an underscore
			// the key is empty, and any parts after the second are ignored.
			String[] temp = location.split("_");
			DealFilter dealFilter = new DealFilter();
			if (temp.length > 1) {
				dealFilter.setKey(temp[1]);
			} else {
				dealFilter.setKey("");
			}
			dealFilter.setName(temp[0]);
			array.add(dealFilter);
		}
		content.add(array);

		ArrayList<DealFilter> array1 = new ArrayList<DealFilter>();
		String[] deal_time = context.getResources().getStringArray(R.array.deal_time);
		for (String time : deal_time) {
			DealFilter dealFilter = new DealFilter();
			// Time keys are 1-based positions: the first entry gets "1", the second "2", and so
			// on.
			dealFilter.setKey((array1.size() + 1) + "");
			dealFilter.setName(time);
			array1.add(dealFilter);
		}
		content.add(array1);

	}

	/**
	 * 设置过滤条件是单选还是多选
	 */
	public void setSingleState(boolean is_single) {
		this.isSingleState = is_single;
	}

	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		return new Holder();
	}

	private class Holder extends ExViewHolderBase {

		TextView title;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_filter;
		}

		@Override
		public void initConvertView(View convertView) {
			title = (TextView) convertView.findViewById(R.id.tv_title);
			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The item listener runs before this item's state changes and before the other
					// items are reset.
					callbackOnItemViewClickListener(mPosition, v);
					getItem(mPosition).setNotSelect();
					// 如果是单选，清除其他项的选中状态
					resetAllData();
					notifyDataSetChanged();
				}
			});
		}

		/**
		 * 如果是单选，那么 点击某一项，清除其他所有的选中状态
		 */
		private void resetAllData() {
			if (!isSingleState) {
				return;
			}
			// Walks only the list on display, so single-select clears other options in the same
			// section and leaves the other section alone.
			int count = getCount();
			for (int i = 0; i < count; i++) {
				if (mPosition != i) {
					getItem(i).setIsSelect(false);
				}
			}

		}

		@Override
		public void invalidateConvertView() {
			DealFilter item = getItem(mPosition);
			title.setText(item.getName());
			title.setSelected(item.isSelect());
		}

	}

	/**
	 * 不要忘记调用此方法设置数据
	 */
	public void setData(int section) {
		// Sections other than 0 and 1 throw IndexOutOfBoundsException.
		setData(content.get(section));
		notifyDataSetChanged();
	}

	/**
	 * 获取选中的时间，多个用逗号分隔
	 */
	public String getTime() {
		// With keys 1 and 3 selected this returns "1,3"; with none selected it returns an empty
		// string.
		StringBuilder b = new StringBuilder();
		for (DealFilter filter : content.get(1)) {
			if (filter.isSelect()) {
				if (b.length() > 0) {
					b.append(",");
				}
				b.append(filter.getKey());
			}
		}
		return b.toString();
	}

	/**
	 * 获取选中的出发地，多个用逗号分隔
	 */
	public String getAbroad() {
		StringBuilder b = new StringBuilder();
		for (DealFilter filter : content.get(0)) {
			if (filter.isSelect()) {
				if (b.length() > 0) {
					b.append(",");
				}
				b.append(filter.getKey());
			}
		}
		return b.toString();
	}

	/**
	 * 设置时间
	 */
	public void setTime(String timeStr) {
		// Only sets matching keys to selected and never clears earlier selections; keys that match
		// no option are ignored.
		if (TextUtil.isEmpty(timeStr)) {
			return;
		}
		String[] time = timeStr.split(",");
		for (String string : time) {
			for (DealFilter filter : content.get(1)) {
				if (string.equals(filter.getKey())) {
					filter.setIsSelect(true);
				}
			}
		}
	}

	/**
	 * 设置地点
	 */
	public void setAbroad(String typeStr) {
		// Unlike setTime there is no empty check, so a null argument throws NullPointerException.
		String[] time = typeStr.split(",");
		for (String string : time) {
			for (DealFilter filter : content.get(0)) {
				if (string.equals(filter.getKey())) {
					filter.setIsSelect(true);
				}
			}
		}

	}

	/**
	 * 清空过滤条件
	 */
	public void ClearData() {
		// Resets each section to its first option alone selected, which makes the first entry of
		// each array act as the default.
		for (ArrayList<DealFilter> list : content) {
			boolean isFristSelect = true;
			for (DealFilter dealFilter : list) {
				if (isFristSelect) {
					dealFilter.setIsSelect(true);
					isFristSelect = false;
				} else {
					dealFilter.setIsSelect(false);
				}
			}
		}
		notifyDataSetChanged();
	}

}
