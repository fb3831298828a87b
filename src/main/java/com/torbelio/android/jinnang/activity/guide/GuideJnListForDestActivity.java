/*
 * Shows the guide list for a city or country destination, fetched by the base HTTP list frame. A
 * refresh may fetch only once the guide manager has finished its async init. Otherwise the refresh
 * starts that init with this activity as listener, and the success callback calls
 * executeFrameRefresh again, which then reaches the base fetch. The request URL comes from the
 * isCountryDest and destId extras written by the static starters, and a tapped row opens that
 * guide's detail page.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.guide.GuideJnInfoJsonListAdapter;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.httptask.GuideHtpUtil;
import com.torbelio.android.jinnang.manager.guide.GuideManager;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 目的地攻略列表，刷新前若攻略未初始化完成，则先异步初始化攻略
 */
public class GuideJnListForDestActivity extends QaHttpFrameLvActivity<List<JnInfoJson>> implements GuideManager.JnInitListener {

	private GuideJnInfoJsonListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		executeFrameRefresh();
	}

	/**
	 * initContentView attaches mAdapter to the list, so the adapter must already be created here.
	 */
	@Override
	protected void initData() {
		mAdapter = new GuideJnInfoJsonListAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				onJnItemClick(position);
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.qyer_guide_jn);
	}

	@Override
	protected void initContentView() {
		getListView().setBackgroundResource(android.R.color.white);
		getListView().setAdapter(mAdapter);
	}

	/**
	 * Returns true while init is pending, so the caller sees the refresh as started. The loading
	 * and failed states are then set by the JnInitListener callbacks below.
	 */
	@Override
	protected boolean executeFrameRefresh(Object... params) {
		if (QaApplication.getGuideManager().isAsyncInitCompleted()) {// 攻略已初始化完成
			return super.executeFrameRefresh(params);
		} else {
			QaApplication.getGuideManager().asyncInit(this);
			return true;
		}
	}

	@Override
	public void onJnInitPre() {
		switchLoadingOnFrameRefresh();
	}

	@Override
	public void onJnInitSuccess(GuideManager manager) {
		// Skipped once the activity is finishing, so a late init result does not start a fetch for
		// a closing screen.
		if (!isFinishing()) {
			executeFrameRefresh();
		}
	}

	@Override
	public void onJnInitFailed() {
		if (!isFinishing()) {
			switchFailedOnFrameRefresh();
		}
	}

	@Override
	protected boolean invalidateContent(List<JnInfoJson> listData) {
		if (LogMgr.isDebug()) {
			LogMgr.d(simpleTag(), simpleTag() + " invalidateContent: " + listData.toString());
		}
		return super.invalidateContent(listData);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// A missing isCountryDest extra defaults to true and selects the country endpoint.
		// startActivityByCityId writes false, which routes to getJnAllByCityId.
		boolean isCountry = getIntent().getBooleanExtra("isCountryDest", true);
		String destId = TextUtil.filterNull(getIntent().getStringExtra("destId"));
		return isCountry ? new HttpFrameParams(GuideHtpUtil.getJnAllByCountryId(destId), JnInfoJson.class)
				: new HttpFrameParams(GuideHtpUtil.getJnAllByCityId(destId), JnInfoJson.class);
	}

	private void onJnItemClick(int position) {
		// A null item makes the tap do nothing.
		JnInfoJson jnInfo = mAdapter.getItem(position);
		if (jnInfo != null) {
			GuideJnDetailActivity.startActivity(this, jnInfo.getJnId());
		}
	}

	public static void startActivityByCityId(Activity activity, String cityId) {
		startActivity(activity, cityId, false);
	}

	public static void startActivityByCountryId(Activity activity, String countryId) {
		startActivity(activity, countryId, true);
	}

	/**
	 * The two extras written here are the ones getHttpParamsOnFrameExecute reads back.
	 */
	private static void startActivity(Activity activity, String destId, boolean isCountryDest) {
		Intent intent = new Intent();
		intent.setClass(activity, GuideJnListForDestActivity.class);
		intent.putExtra("isCountryDest", isCountryDest);
		intent.putExtra("destId", destId);
		activity.startActivity(intent);
	}

}
