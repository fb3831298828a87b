/*
 * Lists the logged-in user's notifications in pages of 20, loaded over HTTP through the base frame
 * activity. onCreate sets up the list view and starts the first refresh. The base class gets its
 * requests from getHttpParamsOnFrameExecute and getXListViewHttpParams, which both build the
 * notification-list request from the user token. A tap opens a detail screen chosen by the
 * notification type. A long press asks for confirmation and then sends a delete request, keyed by
 * row position, removing the item from the adapter if the request succeeds.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.onway.NoticeBoardDetailActivity;
import com.torbelio.android.jinnang.adapter.user.UserWebMsgAdapter;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;

public class UserWebMsgListActivity extends QaHttpFrameXlvActivity<List<UserWebMsg>> {

	/**
	 * Created in initData and handed to the list in initContentView, so initData has to run before
	 * initContentView.
	 */
	private UserWebMsgAdapter	mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		// The list view must be set up before the first refresh is started.
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		mAdapter = new UserWebMsgAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				onNotifyItemViewClick(position);
			}
		});
		mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
			@Override
			public void onItemViewLongClick(final int position, View clickView) {
				onNotifyItemViewLongClick(position);
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.notification);
	}

	@Override
	protected void initContentView() {
		// This limit is the pageLimit later passed to getXListViewHttpParams.
		setPageLimit(20);
		setListViewBackground(android.R.color.white);
		setLoadmoreProgressBackgroundIcon(R.drawable.ic_loading_yuan_gray);
		setAdapter(mAdapter);
	}

	private void onNotifyItemViewClick(int position) {
		UserWebMsg notify = mAdapter.getItem(position);
		if (notify != null) {
			String type = notify.getType();
			// With more than one follower, the user's own friends list opens; with exactly one,
			// that follower's profile opens, using object_id as the user id.
			if ("follow".equals(type)) {
				if (notify.getNumbers() > 1) {
					UserFriendsActivity.startActivityByUserSelf(this, QaApplication.getUserManager().getUserId(), true);
				} else {
					UserDetailTaActivity.startActivity(this, notify.getObject_id());
				}
			} else if ("wall".equals(type)) {
				// A non-numeric id parses to -1, so for example "abc" opens nothing, and neither
				// does zero.
				int wallId = NumberUtil.parseInt(notify.getObject_id(), -1);
				if (wallId > 0) {
					NoticeBoardDetailActivity.startActivity(this, wallId);
				}
			} else if ("thread".equals(type)) {
				// A non-empty appview_url is preferred; otherwise a detail URL is built from
				// object_id. The "ask" branch below works the same way.
				if (TextUtil.isEmpty(notify.getAppview_url())) {
					ArticleDetailActivity.startActivity(this, QaUrlUtil.wrapTripArticleDetailUrl(notify.getObject_id()));
				} else {
					ArticleDetailActivity.startActivity(this, notify.getAppview_url());
				}
			} else if ("discount".equals(type)) {
				// Types that match none of these branches are ignored when tapped.
				DealDetailActivity.startActivity(this, notify.getObject_id());
			} else if ("ask".equals(type)) {
				if (TextUtil.isEmpty(notify.getAppview_url())) {
					AskDetailActivity.startActivity(this, QaUrlUtil.wrapAskDetailUrl(notify.getObject_id()));
				} else {
					AskDetailActivity.startActivity(this, notify.getAppview_url());
				}
			}
		}
	}

	private void onNotifyItemViewLongClick(final int position) {
		UserWebMsg notify = mAdapter.getItem(position);
		if (notify != null) {
			QaConfirmDialog dialog = QaDialogUtil.getCommonDeleteDialog(this, new QaBaseDialog.OnViewClickListener() {
				@Override
				public void onViewClick(QaBaseDialog dialog, View v) {
					// The dialog is dismissed before the delete request starts.
					dialog.dismiss();
					onNotificationDelete(position);
				}
			});
			dialog.show();
		}
	}

	private void onNotificationDelete(final int position) {
		// The item is captured as final so the success handler removes that object instead of
		// whatever sits at the position by then.
		final UserWebMsg notify = mAdapter.getItem(position);
		if (notify != null) {
			// Tasks are keyed by row position, so a second delete on the same row is ignored while
			// the first is still running.
			if (isHttpTaskRunning(position)) {
				return;
			}

			executeHttpTask(position,
					UserHtpUtil.deleteNotificationsById(QaApplication.getUserManager().getUserToken(),
							notify.getNotification_id()),
					new QyerJsonListener<ResultJsonBean>(ResultJsonBean.class) {
						@Override
						public void onTaskPre() {
							showToast(R.string.toast_delete_ing);
						}

						@Override
						public void onTaskResult(ResultJsonBean result) {
							if (result.isResult()) {
								mAdapter.remove(notify);
								mAdapter.notifyDataSetChanged();
								// Removing the last item hides the list and shows the empty state.
								if (mAdapter.isEmpty()) {
									hideContent();
									showContentDisable();
								}
								showToast(R.string.toast_delete_success);
							} else {
								// A result reporting failure gives the same toast as a failed
								// request.
								onTaskFailed(-1, "");
							}
						}

						@Override
						public void onTaskFailed(int failedCode, String msg) {
							showToast(R.string.toast_common_delete_failed);
						}
					});
		}
	}

	/********************************************************************************/
	/*************************************** Http ***********************************/
	/********************************************************************************/

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		return new HttpFrameParams(UserHtpUtil.getNotificationList(QaApplication.getUserManager().getUserToken(),
				nextPageStartIndex, pageLimit, false), UserWebMsg.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The frame refresh uses the same request as paging, starting from the current page index
		// with the page limit.
		return getXListViewHttpParams(getCurrentPageIndex(), getPageLimit());
	}

	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, UserWebMsgListActivity.class);
		activity.startActivity(intent);
	}

}
