/*
 * Lists past seckills in a paged list. On activity creation it sets up the list and triggers a
 * refresh; the frame base class then asks getHttpParamsOnFrameExecute for a request, which reuses
 * the paging request to fetch expired seckills 5 at a time, parsed as SecKillExpired. Tapping an
 * item flips its collapse flag and redraws the list.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.seckill.SecKillExpiredAdapter;
import com.torbelio.android.jinnang.bean.seckill.SecKillExpired;
import com.torbelio.android.jinnang.httptask.SecKillHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

public class SecKillMainPastFragment extends QaHttpFrameXlvFragment<List<SecKillExpired>> {

	private SecKillExpiredAdapter mAdapter;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The content list is set up before the first refresh request is made.
		setContentListView();

		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		this.mAdapter = new SecKillExpiredAdapter(getActivity());
		this.mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				SecKillExpired data = mAdapter.getItem(position);
				// The collapse state lives on the data bean itself, so it survives row recycling
				// once notifyDataSetChanged rebinds the rows.
				data.setIsCollapse(!data.isCollapse());
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void initContentView() {
		// Five items per page; getHttpParamsOnFrameExecute reads this through getPageLimit.
		setPageLimit(5);
		setAdapter(mAdapter);
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		return new HttpFrameParams(SecKillHtpUtil.getSecKillExpired(nextPageStartIndex, pageLimit), SecKillExpired.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The first load and refreshes reuse the paging request with the current start index and
		// limit.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	public static SecKillMainPastFragment newInstance(Context context) {
		// Creates the fragment through Fragment.instantiate with an empty Bundle as its arguments.
		return (SecKillMainPastFragment) Fragment.instantiate(context, SecKillMainPastFragment.class.getName(), new Bundle());
	}
}
