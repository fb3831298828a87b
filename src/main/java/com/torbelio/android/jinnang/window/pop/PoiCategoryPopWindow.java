/*
 * Shows a two-column drop-down for choosing a POI category and, optionally, one of its child
 * categories, with the layout's third list hidden. mFirstPosition and mSecondPosition are shared
 * by the click listeners, the view holders, updateData and setSelection; -1 in either means no row
 * is chosen. Clicking a category clears the child choice and, when the category has no children,
 * reports its id with a null child id. Clicking a child reports both ids through
 * OnDataAttachListener. setSelection restores a choice from ids once updateData has loaded the
 * categories.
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
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.dest.PoiCategory;
import com.torbelio.android.jinnang.bean.dest.PoiCategory.ChildrenEntity;

import java.util.ArrayList;
import java.util.List;

public class PoiCategoryPopWindow extends PopupWindow {

	private CategoryAdapter mFirstAdapter;
	private ChildAdapter mSecondAdapter;

	/**
	 * Index of the highlighted category; setSelection may set it to -1.
	 */
	private int mFirstPosition;
	/**
	 * Index of the highlighted child, -1 when none is chosen.
	 */
	private int mSecondPosition;

	private LayoutInflater inflater;
	private View contentView;
	private ListView mLvFirst;
	private ListView mLvSecond;


	public PoiCategoryPopWindow(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.view_deal_pop_selection_mult_listview, null);
		mLvFirst = (ListView) contentView.findViewById(R.id.lv_frist_selection);
		mFirstAdapter = new CategoryAdapter();
		mLvFirst.setAdapter(mFirstAdapter);
		mLvSecond = (ListView) contentView.findViewById(R.id.lv_second_selection);
		mSecondAdapter = new ChildAdapter();
		mLvSecond.setAdapter(mSecondAdapter);
		contentView.findViewById(R.id.lv_third_selection).setVisibility(View.GONE);
		// Height fills the parent only below Android N; no height is set here on N and later.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
		}
		setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		setBackgroundDrawable(new BitmapDrawable());

		mLvFirst.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mFirstPosition = position;
				mFirstAdapter.notifyDataSetChanged();
				// A newly clicked category starts with no child highlighted.
				mSecondPosition = -1;
				List<ChildrenEntity> item = mFirstAdapter.getItem(position).getChildren();
				mSecondAdapter.setData(item);
				mSecondAdapter.notifyDataSetChanged();
				// An empty child list hides the right column, as setSelection also does.
				mLvSecond.setVisibility(item.size() > 0 ? View.VISIBLE : View.GONE);
				if (item.size() == 0) {
					// A null child id tells the listener that the category itself was chosen.
					callbackDataAttached(mFirstAdapter.getItem(position).getId(), null);
				}
			}
		});
		mLvSecond.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mSecondPosition = position;
				mSecondAdapter.notifyDataSetChanged();
				// 将一级列表位置限制在有效范围内
				if (mFirstPosition > (mFirstAdapter.getCount() - 1)) {
					mFirstPosition = mFirstAdapter.getCount() - 1;
				}
				// The lower bound runs after the upper one, so -1 from setSelection, or -1
				// produced by the upper bound, ends as 0; with 5 categories a stale 7 becomes 4.
				if (mFirstPosition < 0) {
					mFirstPosition = 0;
				}
				// Reports the clamped category's id together with the clicked child's id.
				callbackDataAttached(mFirstAdapter.getItem(mFirstPosition).getId(), mSecondAdapter.getItem(position).getId());
			}
		});
	}

	/**
	 * Id of the child at mSecondPosition; any exception from the lookup yields an empty string.
	 */
	public String getChildID() {
		try {
			return mSecondAdapter.getItem(mSecondPosition).getId();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Same lookup as getChildID, returning the child name, or an empty string if it throws.
	 */
	public String getChildName() {
		try {
			return mSecondAdapter.getItem(mSecondPosition).getName();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Both mFirstPosition and mSecondPosition may be -1 after setSelection, so the category index
	 * is kept within the list here. An empty or null list is ignored.
	 */
	public void updateData(ArrayList<PoiCategory> list) {
		if (CollectionUtil.isNotEmpty(list)) {
			mFirstAdapter.setData(list);
			mFirstAdapter.notifyDataSetChanged();
			// Only this local index is clamped: mFirstPosition -1 with 4 categories gives max(0,
			// min(-1, 3)) = 0, and 6 gives 3. mFirstPosition itself keeps its value, so the left
			// highlight still follows it.
			int firstPos = Math.max(0, Math.min(mFirstPosition, list.size() - 1));
			mSecondAdapter.setData(list.get(firstPos).getChildren());
			mSecondAdapter.notifyDataSetChanged();
		}
	}




	class CategoryAdapter extends ExAdapter<PoiCategory> {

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
				textView.setText(getItem(mPosition).getCategory());
				// Rows are rebound on notifyDataSetChanged; a mFirstPosition of -1 matches no row,
				// so every row stays gray.
				if (mPosition == mFirstPosition) {
					mRlRootDiv.setBackgroundResource(android.R.color.white);
					textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
				} else {
					mRlRootDiv.setBackgroundResource(R.color.ql_dst_pop_bg_gray);
					textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
				}
			}

		}
	}

	class ChildAdapter extends ExAdapter<ChildrenEntity> {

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
				// The choice is matched by index alone; a mSecondPosition of -1 leaves every row
				// gray.
				if (mPosition == mSecondPosition) {
					textView.setTextColor(textView.getResources().getColor(R.color.qa_text_green));
				} else {
					textView.setTextColor(textView.getResources().getColor(R.color.ql_gray_trans_80));
				}
				textView.setText(getItem(mPosition).getName());
			}

		}
	}


	//--------------数据改变回调--------------------
	private OnDataAttachListener mListener;

	public void setOnDataAttachListener(OnDataAttachListener listener) {
		this.mListener = listener;
	}

	/**
	 * categoryChildId is null when a category without children was picked.
	 */
	private void callbackDataAttached(String categoryId, String categoryChildId) {
		if (mListener != null) {
			mListener.onDataAttach(categoryId, categoryChildId);
		}
	}

	public static interface OnDataAttachListener {
		public void onDataAttach(String categoryId, String categoryChildId);
	}


	@Override
	public void showAsDropDown(View anchor) {
		setContentView(contentView);
		super.showAsDropDown(anchor);
	}

	/**
	 * Matches categoryId against the loaded categories, first match winning, then fills the right
	 * column with that category's children and matches categoryChildId there. Both indices are
	 * stored even when a match fails. Only data already in the adapters is searched, so updateData
	 * must run first, and no notifyDataSetChanged follows the new indices, so highlights change on
	 * the next redraw.
	 */
	public void setSelection(String categoryId, String categoryChildId) {
		int firstPos = -1;
		if (mFirstAdapter != null && TextUtil.isNotEmpty(categoryId)) {
			final int categoryCount = mFirstAdapter.getCount();
			for (int i = 0; i < categoryCount; i++) {
				if (categoryId.equals(mFirstAdapter.getItem(i).getId())) {
					firstPos = i;
					break;
				}
			}
		}
		if (mFirstAdapter != null && firstPos != -1) {
			List<ChildrenEntity> child = mFirstAdapter.getItem(firstPos).getChildren();
			if (child.size() > 0) {
				if (mSecondAdapter != null) {
					mSecondAdapter.setData(child);
					mSecondAdapter.notifyDataSetChanged();
				}
				ViewUtil.showView(mLvSecond);
			} else {
				ViewUtil.goneView(mLvSecond);
			}
		}

		int secondPos = -1;
		// When no category matched, the right adapter still holds the child list it had before,
		// and that older list is searched.
		if (mSecondAdapter != null && TextUtil.isNotEmpty(categoryChildId)) {
			final int childCount = mSecondAdapter.getCount();
			for (int i = 0; i < childCount; i++) {
				if (categoryChildId.equals(mSecondAdapter.getItem(i).getId())) {
					secondPos = i;
					break;
				}
			}
		}
		mFirstPosition = firstPos;
		mSecondPosition = secondPos;
		// ListView.setSelection scrolls the matched row into view; it is skipped when the index is
		// -1.
		if (mLvFirst != null && firstPos != -1) {
			mLvFirst.setSelection(firstPos);
		}
		if (mLvSecond != null && secondPos != -1) {
			mLvSecond.setSelection(secondPos);
		}
	}

}
