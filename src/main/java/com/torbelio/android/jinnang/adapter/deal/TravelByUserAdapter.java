/*
 * Lists travellers as rows whose row area or checkbox, when tapped, ticks the box and passes the
 * row position to the inherited item-click callback, leaving the choice to the listener. The edit
 * icon is hidden. Each redraw rebuilds isSelected and isCount from the caller's userIdList and
 * then renders the names and a masked identity number. setSelect holds a toggle that updates
 * isCount, isSelected and userIdList together and mirrors the result on a checkbox.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.utils.DealCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TravelByUserAdapter extends ExAdapter<TravellerBean> {
	/**
	 * Position to checked state. Only redraws and setSelect write it; the click handlers do not.
	 */
	public HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	private ArrayList<String> userIdList;
	public List<Integer> isCount = new ArrayList<Integer>();

	public TravelByUserAdapter() {

	}

	public void setUserIdList(ArrayList<String> userIdList) {
		this.userIdList = userIdList;
	}

	public List<Integer> getIsCount() {
		return isCount;
	}

	/**
	 * Marks positions 0 to n-1 unchecked, which setSelect needs before it unboxes isSelected.get.
	 */
	public void initDate(int n) {
		for (int i = 0; i < n; i++) {
			isSelected.put(i, false);
		}
	}

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new TravelHolder();
	}

	class TravelHolder extends ExViewHolderBase {
		private LinearLayout lLconcact;
		private TextView name, identity_num;
		private CheckBox delete_icon;
		private TextView modefy_icon;

		@Override
		public void initConvertView(View convertView) {
			delete_icon = (CheckBox) convertView.findViewById(R.id.delete_icon);
			modefy_icon = (TextView) convertView.findViewById(R.id.modefy_icon);
			name = (TextView) convertView.findViewById(R.id.contact_name);
			lLconcact = (LinearLayout) convertView.findViewById(R.id.lLconcact);
			identity_num = (TextView) convertView.findViewById(R.id.identity_num);

			// The edit icon is hidden, so its listener below fires only if another caller makes it
			// visible again.
			modefy_icon.setVisibility(View.GONE);
			delete_icon.setVisibility(View.VISIBLE);
			lLconcact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTrace.onClickEvent(view);
					// Ticks and never unticks. The stored state is not changed here, so the next
					// redraw resets the box from userIdList whenever that list is non-empty.
					delete_icon.setChecked(true);
					callbackOnItemViewClickListener(mPosition, view);
				}
			});
			delete_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTrace.onClickEvent(view);
					delete_icon.setChecked(true);
					callbackOnItemViewClickListener(mPosition, view);
				}
			});
			modefy_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTrace.onClickEvent(view);
					callbackOnItemViewClickListener(mPosition, view);
				}
			});
		}

		@Override
		public int getConvertViewRid() {
			return R.layout.item_deal_traveler_select;
		}

		@Override
		public void invalidateConvertView() {
			// Rows are re-synced only when the caller has supplied ids. With a null or empty list
			// the checkbox keeps whatever state the recycled view had.
			if (!CollectionUtil.isEmpty(userIdList)) {
				if (userIdList.contains(getItem(mPosition).getId())) {
					if (!isCount.contains(new Integer(mPosition))) {
						isCount.add(new Integer(mPosition));
					}
					isSelected.put(mPosition, true);
				} else {
					if (isCount.contains(new Integer(mPosition))) {
						isCount.remove(new Integer(mPosition));
					}
					isSelected.put(mPosition, false);
				}
				delete_icon.setChecked(isSelected.get(mPosition));
			}
			name.setText(getItem(mPosition).getFirstname() + getItem(mPosition).getLastname() + " " + getItem(mPosition).getFirstname_en() + "/" + getItem(mPosition).getLastname_en());
			String id_num = getItem(mPosition).getIdentity_num();
			// Masking keeps the first and last character. For a 6-character number it passes 5 to
			// getStarNum between them.
			if (TextUtil.filterNull(id_num) != null && id_num.length() > 1) {
				id_num = id_num.substring(0, 1) + DealCommonUtil.getStarNum(id_num.length() - 1) + id_num.substring(id_num.length() - 1, id_num.length());
			}
			identity_num.setText(DealCommonUtil.getIdentityType(getItem(mPosition).getIdentity_type()) + "  " + id_num);

		}

	}

	/**
	 * Flips the position in isCount and isSelected and adds or removes the item's id in
	 * userIdList. It needs an isSelected entry for the position and a non-null userIdList.
	 */
	private void setSelect(int mPosition, CheckBox delete_icon) {
		if (isCount.contains(new Integer(mPosition))) {
			isCount.remove(new Integer(mPosition));
		} else {
			isCount.add(new Integer(mPosition));
		}

		if (isSelected.get(mPosition)) {
			userIdList.remove(getItem(mPosition).getId());
			isSelected.put(mPosition, false);
		} else {
			userIdList.add(getItem(mPosition).getId());
			isSelected.put(mPosition, true);
		}

		delete_icon.setChecked(isSelected.get(mPosition));
	}

}
