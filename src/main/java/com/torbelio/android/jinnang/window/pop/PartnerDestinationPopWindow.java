/*
 * Shows a two-column drop-down picker: the left list holds Destination entries named by continent,
 * the right list holds the places of the chosen continent, and the layout's third list is hidden.
 * The choice lives in continentPosition, placePosition and place. The click listeners write these
 * fields, and the view holders read them whenever notifyDataSetChanged redraws the rows. Choosing
 * a continent clears the place choice; it then lists that continent's places, or reports the
 * continent name through OnDataAttachListener when it has none. Choosing a place reports the place
 * name. The lists stay empty until updateData supplies data, and the content view is attached only
 * in showAsDropDown.
 */
package com.torbelio.android.jinnang.window.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerFilters;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerFilters.Destination;
import com.torbelio.android.jinnang.bean.bbs.partner.PartnerFilters.Destination.Place;

import java.util.ArrayList;

public class PartnerDestinationPopWindow extends PopupWindow {

	private DestinationAdapter	continentAdapter;
	private PlaceAdapter		placeAdapter;

	/**
	 * Index of the highlighted continent row; it starts at 0, so the first continent is
	 * highlighted once data arrives.
	 */
	private int					continentPosition;
	/**
	 * Index of the chosen place, set to -1 by a continent click; the getters below read the place
	 * row at this index.
	 */
	private int					placePosition;
	/**
	 * Name of the chosen place; a place row is drawn as selected only when both this name and
	 * placePosition match it.
	 */
	private String				place;
	private LayoutInflater		inflater;
	private View				contentView;
	private ListView			continentLV;
	private ListView			placeLV;

	public PartnerDestinationPopWindow(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.view_deal_pop_selection_mult_listview, null);
		continentLV = (ListView) contentView.findViewById(R.id.lv_frist_selection);
		continentAdapter = new DestinationAdapter();
		continentLV.setAdapter(continentAdapter);
		placeLV = (ListView) contentView.findViewById(R.id.lv_second_selection);
		placeAdapter = new PlaceAdapter();
		placeLV.setAdapter(placeAdapter);
		contentView.findViewById(R.id.lv_third_selection).setVisibility(View.GONE);
		// Height is set to fill the parent only below Android N; no height is set here on N and
		// later.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
		}
		setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// A background drawable is set because PopupWindow on older Android releases dismisses on
		// outside touches only when it has one.
		setBackgroundDrawable(new BitmapDrawable());

		continentLV.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				continentPosition = position;
				continentAdapter.notifyDataSetChanged();
				// Switching continent drops the previous place choice, so no row in the new place
				// list starts highlighted.
				place = null;
				placePosition = -1;
				// This local list named place shadows the field place, so from here on place means
				// this continent's list, not the chosen name.
				ArrayList<PartnerFilters.Destination.Place> place = continentAdapter.getItem(position).getPlace();
				placeAdapter.setData(place);
				placeAdapter.notifyDataSetChanged();
				placeLV.setVisibility(place.size() > 0 ? View.VISIBLE : View.GONE);
				// A continent with no places is itself the final choice: the right list is hidden
				// and the continent name is sent at once.
				if (place.size() == 0) {
					callbackDataAttached(continentAdapter.getItem(position).getContinent());
				}
			}
		});
		placeLV.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index and name are stored before the redraw so the clicked row turns green.
				placePosition = position;
				place = placeAdapter.getItem(position).getPlace_name();
				placeAdapter.notifyDataSetChanged();
				// Listeners get the place name; the id and type are read afterwards through
				// getPlaceID and getPlaceType.
				callbackDataAttached(place);
			}
		});
	}
	/**
	 * Reads the id of the place at placePosition; any exception from the lookup, whatever
	 * placePosition holds, is caught and an empty string returned.
	 */
	public String getPlaceID() {
		try {
			return placeAdapter.getItem(placePosition).getPlace_id();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Same lookup as getPlaceID, returning the place name, or an empty string if it throws.
	 */
	public String getPlaceName() {
		try {
			return placeAdapter.getItem(placePosition).getPlace_name();
		} catch (Exception e) {
			return "";
		}
	}

	public String getPlaceType() {
		try {
			return placeAdapter.getItem(placePosition).getPlace_type();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * A list shorter than the old selection moves the continent selection back to the first one.
	 * An empty or null list leaves both adapters unchanged.
	 */
	public void updateData(ArrayList<Destination> list) {
		if (CollectionUtil.isNotEmpty(list)) {
			// Example: with continentPosition 3 and a new list of 2 continents the index becomes
			// 0, and the right column is refilled from the first continent's places; placePosition
			// keeps its value.
			if (continentPosition >= list.size()) continentPosition = 0;
			continentAdapter.setData(list);
			continentAdapter.notifyDataSetChanged();
			placeAdapter.setData(list.get(continentPosition).getPlace());
			placeAdapter.notifyDataSetChanged();
		}
	}

	class DestinationAdapter extends ExAdapter<Destination> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new DataHolder();
		}

		private class DataHolder extends ExViewHolderBase {
			private TextView textView;
			private RelativeLayout mRlRootDiv;

			@Override
			public int getConvertViewRid() {
				return R.layout.item_deal_pop_selected_simple_text;
			}

			@Override
			public void initConvertView(View convertView) {
				mRlRootDiv = (RelativeLayout) convertView.findViewById(R.id.rlRootDiv);
				textView = (TextView) convertView.findViewById(R.id.textview1);
			}

			@Override
			public void invalidateConvertView() {
				textView.setText(getItem(mPosition).getContinent());
				// Every row is rebound on notifyDataSetChanged, so the white, green-text style
				// goes to the row matching continentPosition and all others turn gray.
				if (mPosition == continentPosition) {
					mRlRootDiv.setBackgroundResource(android.R.color.white);
					textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
				} else {
					mRlRootDiv.setBackgroundResource(R.color.ql_dst_pop_bg_gray);
					textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
				}
			}

		}
	}

	class PlaceAdapter extends ExAdapter<Place> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new DataHolder();
		}

		private class DataHolder extends ExViewHolderBase {
			private TextView textView;

			@Override
			public int getConvertViewRid() {
				return R.layout.item_deal_pop_selected_image_text_dest;
			}

			@Override
			public void initConvertView(View convertView) {
				textView = (TextView) convertView.findViewById(R.id.textview1);
			}

			@Override
			public void invalidateConvertView() {
				// Both checks must pass; after a continent click place is null, and equals(null)
				// is false, so no row is highlighted even if an index matched.
				if (getItem(mPosition).getPlace_name().equals(place) && mPosition == placePosition) {
					textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
				} else {
					textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
				}
				textView.setText(getItem(mPosition).getPlace_name());
			}

		}
	}


	//--------------数据改变回调--------------------
	private OnDataAttachListener mListener;

	public void setOnDataAttachListener(OnDataAttachListener listener) {
		this.mListener = listener;
	}

	private void callbackDataAttached(String content) {
		if (mListener != null) {
			mListener.onDataAttach(content);
		}
	}

	/**
	 * content is either a continent name, when that continent has no places, or a place name.
	 */
	public static interface OnDataAttachListener {
		public void onDataAttach(String content);
	}


	@Override
	public void showAsDropDown(View anchor) {
		// The constructor only inflates the content; it is attached here each time the window
		// drops down below anchor.
		setContentView(contentView);
		super.showAsDropDown(anchor);
	}


	//------------reset--------------
	public void resetDestinationStatus() {
		// Resets the stored choice to the first continent and first place index without notifying
		// the adapters, so highlights change on the next redraw.
		continentPosition = 0;
		placePosition = 0;
		place = "";
	}
}
