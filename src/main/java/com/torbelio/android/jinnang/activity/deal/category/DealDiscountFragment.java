/*
 * Shows a paged list of discount deals of one type, fetched over HTTP. newInstance stores the type
 * in the arguments, and initData reads it back. onActivityCreated installs the list view and
 * starts the first refresh, and each page request is built from the type plus paging values. Once
 * a non-empty result arrives, a one-second timer keeps asking the adapter to refresh its
 * countdowns until onDestroy cancels it. Tapping an item opens the deal's detail screen.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rentalor.adapter.OnItemViewClickListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.adapter.deal.category.DealDiscountAdapter;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;
import java.util.Map;

public class DealDiscountFragment extends QaHttpFrameXlvFragment<List<DealFilterList.ListEntity>> {

	/**
	 * Created lazily by the first non-empty result; at most one exists per fragment.
	 */
	private CountDownTimer mCountDownTimer;

	private DealDiscountAdapter mAdapter;

	/**
	 * Sent unchanged as the "type" query parameter.
	 */
	private String mDiscountType;

	@Override
	protected void initData() {
		// Depends on the fragment having been built through newInstance; without arguments
		// getArguments() returns null and this line throws.
		mDiscountType = getArguments().getString("type");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void initContentView() {
		mAdapter = new DealDiscountAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View convertView) {
				// The null check covers a position with no backing item.
				DealFilterList.ListEntity listEntity = mAdapter.getItem(position);
				if (null != listEntity) {
					DealDetailActivity.startActivity(getActivity(), String.valueOf(listEntity.getId()));
				}
			}
		});
		setAdapter(mAdapter);
	}

	@Override
	protected List<?> getListOnInvalidateContent(List<DealFilterList.ListEntity> result) {
		// The timer starts only once there is something to count down; repeat calls are ignored
		// inside startCountDown.
		if (CollectionUtil.isNotEmpty(result)) {
			startCountDown();
		}
		return super.getListOnInvalidateContent(result);
	}

	@Override
	protected Request<List<DealFilterList.ListEntity>> getRequest() {
		// The first request asks for the starting page with the standard page size.
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<List<DealFilterList.ListEntity>> getXListViewRequest(int page, int pageLimit) {
		// Base parameters come first, then type, page and page_size; for example page 2 with a
		// limit of 20 adds page=2 and page_size=20.
		Map<String, String> params = BaseHtpUtil.getBaseParams();
		params.put("type", mDiscountType);
		params.put("page", String.valueOf(page));
		params.put("page_size", String.valueOf(pageLimit));
		return QyerReqFactory.newGet(HttpApi.URL_DEAL_DISCOUNT, DealFilterList.ListEntity.class, params, BaseHtpUtil.getBaseHeader());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is absent if no non-empty result ever arrived.
		if (null != mCountDownTimer) {
			mCountDownTimer.cancel();
		}
	}

	private void startCountDown() {
		if (null == mCountDownTimer) {
			// Ticks every second for practically unlimited time, refreshing the countdowns in the list
			mCountDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					if (mAdapter != null) {
						mAdapter.notifyCountDown();
					}
				}

				@Override
				public void onFinish() {

				}
			};
			mCountDownTimer.start();
		}
	}

	public static DealDiscountFragment newInstance(Context context, String type) {
		Bundle args = new Bundle();
		args.putString("type", type);
		// instantiate builds the fragment through its no-argument constructor and attaches args,
		// so the type survives recreation.
		return (DealDiscountFragment) Fragment.instantiate(context, DealDiscountFragment.class.getName(), args);
	}

}
