/*
 * Shows autocomplete suggestions in a list inside an inflated popup layout and passes the tapped
 * item to a listener. onCreateView must run before setAdapter, because setAdapter uses the list
 * view found there. setData and clearData refill or empty the adapter, and they do nothing until
 * an adapter is set.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.jinnang.R;

import java.util.List;

public class QaAutoCompleteWidget<T extends ExAdapter> extends ExLayoutWidget {

	private ListView				mListView;
	private T						mAdapter;
	private SearchAutoCompleteListener	mListener;

	public QaAutoCompleteWidget(Activity owner) {
		super(owner);
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View rootView = inflater.inflate(R.layout.popup_poi_search_auto, null);
		initContentView(rootView);
		return rootView;
	}

	private void initContentView(View rootView) {
		mListView = (ListView) rootView.findViewById(R.id.lvAutocomplete);
	}

	public void setAdapter(T adapter) {
		// A null adapter is ignored, and any earlier adapter stays in place.
		if (adapter == null) {
			return;
		}
		mAdapter = adapter;
		mListView.setAdapter(mAdapter);
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View itemView) {
				// The item is passed on as an Object; with no listener set, the tap is dropped.
				Object destSearchBean = mAdapter.getItem(position);
				if (mListener != null) {
					mListener.onAutoCompleteItemClick(destSearchBean);
				}
			}
		});
	}

	public void setData(List list) {
		if (mAdapter != null) {
			// Clearing first removes the old rows before setData supplies the new ones.
			mAdapter.clear();
			mAdapter.setData(list);
			mAdapter.notifyDataSetChanged();
		}
	}

	public void clearData() {
		if (mAdapter != null) {
			mAdapter.clear();
			mAdapter.notifyDataSetChanged();
		}
	}

	public static interface SearchAutoCompleteListener {

		void onAutoCompleteItemClick(Object item);
	}

	public void setOnAutoCompleteItemClickListener(SearchAutoCompleteListener l) {
		mListener = l;
	}

}
