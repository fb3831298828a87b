/*
 * Fragment counterpart of the pinned-header activity base. It builds the PinnedHeaderListView from
 * the hosting activity, feeds each result's list into the unwrapped ExPinnedHeaderAdapter, and
 * returns whether that list is non-empty.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.widget.HeaderViewListAdapter;

import com.rentalor.adapter.ExPinnedHeaderAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.torbelio.android.jinnang.R;

import java.util.List;

public abstract class QaHttpFramePlvFragment<T> extends QaHttpFrameLvFragment<T> {

	@Override
	protected PinnedHeaderListView onCreateListView() {
		return ViewUtil.getCleanPinnedHeaderListView(getActivity(), R.id.plv);
	}

	@Override
	protected PinnedHeaderListView getListView() {
		return (PinnedHeaderListView) super.getListView();
	}

	@Override
	protected boolean invalidateContent(T result) {
		ExPinnedHeaderAdapter pinAdapter = getExPinnedHeaderAdapter();
		List<?> listData = getListOnInvalidateContent(result);
		pinAdapter.setData(listData);
		pinAdapter.notifyDataSetChanged();
		// False for an empty or null list, even though the adapter was already updated and
		// notified.
		return !CollectionUtil.isEmpty(listData);
	}

	/** 判断是否有头已经给Adpter */
	protected ExPinnedHeaderAdapter<?, ?> getExPinnedHeaderAdapter() {
		// A ListView that has header or footer views reports a HeaderViewListAdapter, so the
		// wrapped adapter is taken out first. Without header or footer views, the adapter is cast
		// directly.
		if (super.getListView().getAdapter() instanceof HeaderViewListAdapter) {
			return (ExPinnedHeaderAdapter<?, ?>) ((HeaderViewListAdapter) super.getListView().getAdapter()).getWrappedAdapter();
		}
		return (ExPinnedHeaderAdapter<?, ?>) super.getListView().getAdapter();
	}
	
}
