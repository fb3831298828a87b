/*
 * Shows travellers as checkable rows with their Chinese and English names, identity type and a
 * masked identity number. Selection is kept in three places that the checkbox handler and the
 * redraw keep in step: isSelected (position to checked), isCount (checked positions) and the
 * caller's userIdList (checked traveller ids). Call initDate with at least the item count, and
 * setUserIdList, before any click, because the toggle unboxes isSelected.get and edits userIdList
 * directly.
 */
package com.torbelio.android.jinnang.adapter.deal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TravelAdapter extends ExAdapter<TravellerBean> {
	/**
	 * A position with no entry unboxes to a NullPointerException when its checkbox is clicked.
	 */
	public HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	private ArrayList<String> userIdList;
	public List<Integer> isCount = new ArrayList<Integer>();
	/**
	 * Stays -1 with the no-arg constructor; any other value recolors the row's separator line.
	 */
	private int mfromPage = -1;

	public TravelAdapter(int fromPage) {
		mfromPage = fromPage;
	}

	public TravelAdapter() {
	}

	public void setUserIdList(ArrayList<String> userIdList) {
		this.userIdList = userIdList;
	}

	public List<Integer> getIsCount() {
		return isCount;
	}

	/**
	 * Marks positions 0 to n-1 unchecked; for example, n = 3 puts false at 0, 1 and 2 and
	 * overwrites any earlier state there.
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
		private QaTextView name, identity_num;
		private CheckBox delete_icon;
		private TextView modefy_icon;
		
		@Override
		public void initConvertView(View convertView) {
			delete_icon = (CheckBox) convertView.findViewById(R.id.delete_icon);
			modefy_icon = (TextView) convertView.findViewById(R.id.modefy_icon);
			name = (QaTextView) convertView.findViewById(R.id.contact_name);
			identity_num = (QaTextView) convertView.findViewById(R.id.identity_num);
			
			if(mfromPage != -1){
				
				View line = convertView.findViewById(R.id.line);
				line.setBackgroundColor(ResLoader.getColorById(R.color.slipt_orange_dark));
			}
			
			delete_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					NBSEventTrace.onClickEvent(view);
					// Passing an Integer object makes remove drop that value rather than the
					// element at that index.
					if (isCount.contains(new Integer(mPosition))) {
						isCount.remove(new Integer(mPosition));
					} else {
						isCount.add(new Integer(mPosition));
					}
					
					// Flips the row and adds or removes its traveller id in the shared userIdList,
					// so the caller sees the choice.
					if(isSelected.get(mPosition)){
						userIdList.remove(getItem(mPosition).getId());
						isSelected.put(mPosition, false);
					}else{
						userIdList.add(getItem(mPosition).getId());
						isSelected.put(mPosition, true);
					}
					
					delete_icon.setChecked(isSelected.get(mPosition));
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
			// When ids are present, state is rebuilt from userIdList, so a recycled row shows its
			// own traveller's state. A null or empty list leaves the checkbox untouched.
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
			// Keeps the first and last characters and passes length minus one to getStarNum for
			// the middle. For "A1234567" that is "A", getStarNum(7), then "7". A one-character
			// number is shown as is.
			if (TextUtil.filterNull(id_num) != null && id_num.length() > 1) {
				id_num = id_num.substring(0, 1) + DealCommonUtil.getStarNum(id_num.length() - 1) + id_num.substring(id_num.length() - 1, id_num.length());
			}
			identity_num.setText(DealCommonUtil.getIdentityType(getItem(mPosition).getIdentity_type()) + "  " + id_num);
		}
		
	}

}
