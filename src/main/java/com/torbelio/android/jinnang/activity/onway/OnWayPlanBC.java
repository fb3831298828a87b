package com.torbelio.android.jinnang.activity.onway;

import android.view.View;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.plan.PlanDetailActivity;
import com.torbelio.android.jinnang.adapter.onway.main.OnWayMainAdapter;
import com.torbelio.android.jinnang.bean.onway.MightBeen;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.bean.onway.OnwayPlanItem;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

public class OnWayPlanBC {

	public static final String TAG = "plan";

	private OnWayRecommendActivity mActivity;
	private OnWayMainAdapter mAdapter;
	private OnWayCity mCity;

	private boolean isNetError = false;
	private boolean isNone = false;

	public OnWayPlanBC(OnWayRecommendActivity activity, OnWayCity city, OnWayMainAdapter adapter) {
		this.mActivity = activity;
		this.mAdapter = adapter;
		this.mCity = city;
	}

	public boolean isNetError() {
		return isNetError;
	}

	public void setNone(boolean none) {
		isNone = none;
	}

	public void setNetError(boolean netError) {
		isNetError = netError;
	}

	public boolean isNone() {
		return isNone;
	}

	public void onItemViewClickListener(int position, View clickView) {
		Object object = mAdapter.getItem(position);
		if (object instanceof OnwayPlanItem) {
			OnwayPlanItem item = (OnwayPlanItem) object;
			PlanDetailActivity.startActivityByUserSelf(mActivity, Integer.toString(item.getId()), item.getUrl(), item.getTitle());
		} else if (object instanceof MightBeen) {
			final MightBeen data = (MightBeen) object;
			boolean isAdd = !data.getBeento();
			excutePoi(data.getId(), isAdd);
		}
	}

	public void excutePoi(final int poiId, final boolean isAdd) {
		HttpTaskParams httpTaskParams;
		if (isAdd) {
			httpTaskParams = DestPoiHtpUtil.getPoiBeenCreate(QaApplication.getUserManager().getUserToken(), Integer.toString(poiId));
		} else {
			httpTaskParams = DestPoiHtpUtil.getPoiBeenRemove(QaApplication.getUserManager().getUserToken(), Integer.toString(poiId));
		}
		mActivity.executeHttpTask(poiId, httpTaskParams, new QyerJsonListener<Object>(Object.class) {

			@Override
			public void onTaskPre() {
			}

			@Override
			public void onTaskResult(Object result) {
				mAdapter.setBeenTo(poiId, isAdd);
			}

			@Override
			public void onTaskFailed(int failedCode, String errorMsg) {
				mAdapter.setBeenTo(poiId, !isAdd);
			}

		});
	}

}
