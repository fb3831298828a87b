/*
 * Narrows the list fragment base to an ExpandableListView. Each result is turned into a list,
 * pushed into the view's ExExpendAdapter, and the return value reports whether that list has
 * items.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.widget.ExpandableListView;

import com.rentalor.adapter.ExExpendAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

import java.util.List;

public abstract class QaHttpFrameELvFragment<T> extends QaHttpFrameLvFragment<T> {

	@Override
	protected ExpandableListView onCreateListView() {
		return ViewUtil.getCleanExpandListView(getActivity(), R.id.elv);
	}

	@Override
	protected ExpandableListView getListView() {
		return (ExpandableListView) super.getListView();
	}

	@Override
	protected boolean invalidateContent(T result) {
		// Requires that the adapter set on the view is an ExExpendAdapter, because otherwise this
		// cast throws ClassCastException.
		ExExpendAdapter expandAdapter = (ExExpendAdapter) getListView().getExpandableListAdapter();
		List<?> listData = getListOnInvalidateContent(result);
		expandAdapter.setData(listData);
		expandAdapter.notifyDataSetChanged();
		// True only for a non-empty list, so an empty or null list counts as no content.
		return !CollectionUtil.isEmpty(listData);
	}

}
