/*
 * Shows the user's locally stored guides as a list and checks the downloaded ones against the
 * server for updates. The list is built from the guide manager, with new download tasks placed
 * ahead of local downloads. If the manager is not initialized yet, onCreate starts its async init,
 * and the JnInitListener callbacks build the list when init finishes. Download start, completed
 * and cancelled broadcasts mark the list as stale, but it is rebuilt only while the activity is
 * started, so a change that arrives while stopped is applied in onStart. Adapter callbacks for
 * download and delete call the manager and rebuild the list straight away.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.guide.GuideJnInfoUserListAdapter;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.httptask.GuideHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.guide.GuideManager;
import com.torbelio.android.jinnang.manager.guide.JnDownloadInfo;
import com.torbelio.android.jinnang.manager.guide.JnInfo;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.view.GuideJnActionView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action1;

public class GuideJnListForUserActivity extends QaHttpFrameLvActivity<List<JnDownloadInfo>> implements GuideManager.JnInitListener {

	private BroadcastReceiver mJnDownloadReceiver;
	private GuideJnInfoUserListAdapter mAdapter;
	/** 是否需要刷新 */
	private boolean mJnNeedUpdate, mActivityIsStoped;
	/**
	 * Set when a user-started download has already rebuilt the list, so the next broadcast-driven
	 * refresh is used up without a second rebuild.
	 */
	private boolean mJnManualInvalidated;

	/**
	 * Two snapshots: the downloaded guides sent to the update check, and the full list handed to
	 * the content view.
	 */
	private static final class JnLocalListBean {
		public List<JnDownloadInfo> jnLocalDownloadedList;
		public List<JnDownloadInfo> jnLocalList;
	}

	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, GuideJnListForUserActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		registerJnDownloadBroadcast();
		// Either shows the list now or starts the manager's async init, whose success callback
		// calls the same method again.
		launchRefreshOnlyRequest();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mActivityIsStoped = false;
		// Applies any broadcast that arrived while the activity was stopped.
		notifyGuideJnDownloadChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mActivityIsStoped = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver lives from create to destroy.
		unRegisterJnDownloadBroadcast();
	}

	@Override
	protected void initData() {
		mAdapter = new GuideJnInfoUserListAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				onJnItemClick(position);
			}
		});
		mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {

			@Override
			public void onItemViewLongClick(int position, View clickView) {
				onJnItemLongClick(position);
			}
		});
		mAdapter.setOnJnBrokenDialogListener(new GuideJnActionView.OnJnBrokenDialogListener() {

			@Override
			public boolean onDialogDownloadViewClick(QaBaseDialog dialog, JnInfo jnInfo) {
				dialog.dismiss();
				if (jnInfo != null) {
					QaApplication.getGuideManager().startDownloadByJnInfo(jnInfo);
					// Rebuilds at once so the new task shows; the flag set next makes the matching
					// start broadcast skip a duplicate rebuild.
					switchContentOnFrameRefresh(getJnLocalListBean().jnLocalList);
					mJnManualInvalidated = true;
				}
				return true;
			}

			@Override
			public boolean onDialogDelViewClick(QaBaseDialog dialog, JnInfo jnInfo) {
				dialog.dismiss();
				if (jnInfo != null) {
					QaApplication.getGuideManager().deleteJnDownloadInfoByJnId(jnInfo.getJnId());
					switchContentOnFrameRefresh(getJnLocalListBean().jnLocalList);
				}
				return true;
			}
		});
		mAdapter.setOnJnDownloadClickListener(new GuideJnActionView.OnJnDownloadClickListener() {

			@Override
			public boolean onJnDownloadClick(JnInfo jnInfo) {
				if (jnInfo != null) {
					QaApplication.getGuideManager().startDownloadByJnInfo(jnInfo);
					switchContentOnFrameRefresh(getJnLocalListBean().jnLocalList);
					mJnManualInvalidated = true;
				}
				return true;
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.user_guide);
	}

	@Override
	protected void initContentView() {
		getListView().setBackgroundResource(android.R.color.white);
		getListView().setAdapter(mAdapter);
	}

	@Override
	protected Request<List<JnDownloadInfo>> getRequest() {
		// This screen makes no frame request of its own; its data comes from the guide manager and
		// from executeJnUpdateData.
		return null;
	}

	@Override
	protected boolean isFinalResponse() {
		return true;
	}

	/**
	 * When the manager is ready, shows the merged list and then sends the downloaded subset for
	 * the update check; otherwise asyncInit(this) reports back through onJnInitPre,
	 * onJnInitSuccess or onJnInitFailed.
	 */
	private void launchRefreshOnlyRequest() {
		if (QaApplication.getGuideManager().isAsyncInitCompleted()) {
			final JnLocalListBean bean = getJnLocalListBean();
			switchContentOnFrameRefresh(bean.jnLocalList);
			executeJnUpdateData(bean.jnLocalDownloadedList);
		} else {
			QaApplication.getGuideManager().asyncInit(this);
		}
	}

	@Override
	public void onJnInitPre() {
		switchLoadingOnFrameRefresh();
	}

	@Override
	public void onJnInitSuccess(GuideManager guideManager) {
		// Init can finish after the user has left, so no UI work is done while finishing.
		if (!isFinishing()) {
			launchRefreshOnlyRequest();
		}
	}

	@Override
	public void onJnInitFailed() {
		if (!isFinishing()) {
			switchFailedOnFrameRefresh();
		}
	}

	/**
	 * Does nothing when no guides are downloaded or the network is disabled. Otherwise it requests
	 * the update list for those guides and gives the result to the adapter, which updates its
	 * rows; errors go to the default QyerErrorAction handling.
	 */
	private void executeJnUpdateData(final List<JnDownloadInfo> JnDownloadedInfos) {
		if (!CollectionUtil.isEmpty(JnDownloadedInfos) && !DeviceUtil.isNetworkDisable()) {
			final Request<List<JnInfoJson>> request = QyerReqFactory.newGet(HttpApi.URL_GET_JN_UPDATE_LIST, JnInfoJson.class, GuideHtpUtil.getJnUpdateByIdsParams(JnDownloadedInfos), GuideHtpUtil
					.getBaseHeader());
			JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<JnInfoJson>>() {

				@Override
				public void call(List<JnInfoJson> result) {
					mAdapter.notifyDataSetChangedByUpdateData(result);
				}
			}, new QyerErrorAction() {

				@Override
				public void call(Throwable t) {
                    super.call(t);
				}

				@Override
				public void call(JoyError error) {
					super.call(error);
				}
			});
		}
	}

	/**
	 * Called from the receiver and from onStart, and acts only when the activity is started and an
	 * update is pending. Example: a completed broadcast while stopped only sets mJnNeedUpdate, and
	 * onStart then rebuilds once and clears it. If mJnManualInvalidated was set by a manual
	 * download, that flag is cleared instead of rebuilding.
	 */
	private void notifyGuideJnDownloadChanged() {
		if (!mActivityIsStoped && mJnNeedUpdate) {
			if (mJnManualInvalidated) {
				mJnManualInvalidated = false;
			} else {
				switchContentOnFrameRefresh(getJnLocalListBean().jnLocalList);
			}
			mJnNeedUpdate = false;
		}
	}

	/**
	 * New download tasks come first. When that list is non-empty, local downloads are appended to
	 * it; for example, 2 new tasks and 3 local entries give 5 rows with the tasks on top. When it
	 * is empty, the local list is used on its own.
	 */
	private JnLocalListBean getJnLocalListBean() {
		JnLocalListBean bean = new JnLocalListBean();
		bean.jnLocalDownloadedList = QaApplication.getGuideManager().getJnDownloadedLocalList();
		bean.jnLocalList = QaApplication.getGuideManager().getJnDownloadNewTaskList();
		if (CollectionUtil.isEmpty(bean.jnLocalList)) {
			bean.jnLocalList = QaApplication.getGuideManager().getJnDownloadLocalList();
		} else {
			final List<JnDownloadInfo> localJns = QaApplication.getGuideManager().getJnDownloadLocalList();
			if (!CollectionUtil.isEmpty(localJns)) {
				bean.jnLocalList.addAll(localJns);
			}
		}
		return bean;
	}

	private void onJnItemClick(int position) {
		final JnDownloadInfo jnInfo = mAdapter.getItem(position);
		if (jnInfo != null) {
			GuideJnDetailActivity.startActivity(this, jnInfo.getJnId());
		}
	}

	/**
	 * A long press asks for confirmation before the guide is deleted.
	 */
	protected void onJnItemLongClick(int position) {
		final JnDownloadInfo jnInfo = mAdapter.getItem(position);
		if (jnInfo != null) {
			showDeleteTipDialog(jnInfo);
		}
	}

	private void showDeleteTipDialog(final JnDownloadInfo info) {
		QaDialogUtil.getConfirmDialog(this, getString(R.string.fmt_guide_confirm_delete_jn, info.getNameCn()), new QaBaseDialog.OnViewClickListener() {

			@Override
			public void onViewClick(QaBaseDialog dialog, View view) {
				dialog.dismiss();
				// Cancels any running transfer for this guide before its record is deleted.
				QaApplication.getGuideManager().cancelDownload(info.getJnId());
				QaApplication.getGuideManager().deleteJnDownloadInfo(info);
				switchContentOnFrameRefresh(getJnLocalListBean().jnLocalList);
			}
		}).show();
	}

	private void registerJnDownloadBroadcast() {
		mJnDownloadReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Broadcasts are ignored once the activity is finishing.
				if (!isFinishing()) {
					mJnNeedUpdate = true;
					notifyGuideJnDownloadChanged();
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		// Only these three download events mark the list stale.
		filter.addAction("guide.jn.intent.action.download.start");
		filter.addAction("guide.jn.intent.action.download.completed");
		filter.addAction("guide.jn.intent.action.download.cancelled");
		registerReceiver(mJnDownloadReceiver, filter);
	}

	private void unRegisterJnDownloadBroadcast() {
		unregisterReceiver(mJnDownloadReceiver);
	}
}
