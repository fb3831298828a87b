/*
 * Expandable-list variant of QaHttpFrameLvActivity. It creates the ExpandableListView with id elv
 * and refills its adapter with the list that the subclass extracts from each result.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.widget.ExpandableListView;

import com.rentalor.adapter.ExExpendAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

import java.util.List;

public abstract class QaHttpFrameELvActivity<T> extends QaHttpFrameLvActivity<T> {

	@Override
	protected ExpandableListView onCreateListView() {
		return ViewUtil.getCleanExpandListView(this, R.id.elv);
	}

	@Override
	protected ExpandableListView getListView() {
		return (ExpandableListView) super.getListView();
	}

	/**
	 * The adapter must be an ExExpendAdapter or the cast fails. Returns true only when the list
	 * has items, so an empty or null list gives false.
	 */
	@Override
	protected boolean invalidateContent(T data) {
		ExExpendAdapter adapter = (ExExpendAdapter) getListView().getExpandableListAdapter();
		List<?> list = getListOnInvalidateContent(data);
		adapter.setData(list);
		adapter.notifyDataSetChanged();
		return !CollectionUtil.isEmpty(list);
	}
}
