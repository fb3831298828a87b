/*
 * Shows a paged list of the user's notifications, requested from the notification-list endpoint
 * with the "pay" category and drawn by a UserWebMsgAdapter. onCreate builds the list view and
 * starts the first load, and later pages come from getXListViewRequest. initContentView needs
 * mAdapter, which initData creates. Tapping a row marks it read on the device and on the server,
 * then routes its URL through the app router. Long-pressing opens a delete confirmation, finds the
 * row's current position again when the user confirms, and removes the row only after the server
 * reports success.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.adapter.user.UserWebMsgAdapter;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class UserMessageOrderListActivity extends QaHttpFrameXlvActivity<UserWebMsg> {

	/**
	 * Created in initData and shared by the click, long-press and delete handlers, which look rows
	 * up by position.
	 */
	private UserWebMsgAdapter	mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		launchRefreshOnly();
	}

	@Override
	protected void initData() {
		mAdapter = new UserWebMsgAdapter(this);
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				onNotifyItemViewClick(position);
			}
		});
		mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {

			@Override
			public void onItemViewLongClick(int position, View clickView) {
				onNotifyItemViewLongClick(position);
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack("订单");
	}

	@Override
	protected void initContentView() {
		// getRequest passes this value as pageLimit, so each request asks for at most 20 messages.
		setPageLimit(20);
		setListViewBackground(android.R.color.white);
		setSwipeRefreshEnable(false);
		setAdapter(mAdapter);
	}

	@Override
	protected Request<UserWebMsg> getRequest() {
		// The first load starts from the base class's current page index and uses the same page
		// size as later pages.
		return getXListViewRequest(getCurrentPageIndex(), getPageLimit());
	}

	@Override
	protected Request<UserWebMsg> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
		// The first load and every later page are both built here with the "pay" category. The
		// caller picks the start index.
		return QyerReqFactory.newGet(HttpApi.URL_GET_NOTIFICATION_LIST, UserWebMsg.class, UserHtpUtil.getNotificationListParams(nextPageStartIndex, pageLimit, "pay", false));
	}

	@Override
	protected List<?> getListOnInvalidateContent(UserWebMsg result) {
		// The base class fills the list with the rows taken from this list of the response.
		return result.getList();
	}

	/** 点击某条消息 */
	private void onNotifyItemViewClick(final int position) {
		final UserWebMsg.Msg item = mAdapter.getItem(position);
		if (item != null) {
			// Only a row whose unread flag is 1 triggers the read request, so repeated taps do not
			// send it again.
			if (item.getUnread() == 1) {
				// The local flag is cleared first, so the redraw below removes the unread mark
				// without waiting for the server.
				item.setUnread(0);
				setCurrentMessageReaded(item.getNotification_id());
			}
			mAdapter.notifyDataSetChanged();
			// The boolean returned by startActivityByHttpUrl becomes the router callback's result.
			QaApplication.getUrlRouter().doMatch(item.getUrl(), new MatchListener() {

				@Override
				public boolean callBack(TypePool typePool, UrlOption urlOption, String tagPath) {
					return ActivityUrlUtil2.startActivityByHttpUrl(UserMessageOrderListActivity.this, typePool, urlOption, tagPath);
				}
			});
		}
	}

	/** 标记此系统消息已读 */
	private void setCurrentMessageReaded(String notificationId) {
		// The returned stream is ignored, so the row stays marked read even if this request fails.
		JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.newPost(HttpApi.URL_POST_NOTIFICATION_READAD, Void.class, UserHtpUtil.postNotificationReadedParams(notificationId, "pay"), UserHtpUtil.getBaseHeader()));
	}

	/** 长按某条消息 */
	private void onNotifyItemViewLongClick(final int position) {
		final UserWebMsg.Msg notify = mAdapter.getItem(position);
		if (notify != null) {
			// The item's current position is looked up again when the user confirms, since the list
			// may have changed while the dialog was open.
			QaConfirmDialog dialog = QaDialogUtil.getCommonDeleteDialog(UserMessageOrderListActivity.this, new QaBaseDialog.OnViewClickListener() {

				@Override
				public void onViewClick(QaBaseDialog dialog, View v) {
					dialog.dismiss();
					// If the row has left the adapter by the time the user confirms, the lookup
					// gives -1 and nothing is deleted.
					int currentPosition = indexOfNotify(notify);
					if (currentPosition >= 0) {
						onNotificationDelete(currentPosition);
					}
				}
			});
			dialog.show();
		}
	}

	/**
	 * A linear scan that compares by reference (==), not by content. A row replaced by a freshly
	 * parsed object with the same notification id is therefore not found, and the method returns
	 * -1. For example, a row first shown at index 4 returns 3 after one earlier row is removed.
	 */
	private int indexOfNotify(UserWebMsg.Msg notify) {
		for (int i = 0; i < mAdapter.getCount(); i++) {
			if (mAdapter.getItem(i) == notify) {
				return i;
			}
		}
		return -1;
	}

	/** 删除某条消息 */
	private void onNotificationDelete(final int position) {
		final UserWebMsg.Msg notify = mAdapter.getItem(position);
		if (notify != null) {
			// The delete URL constant here comes from UserHtpUtil, and the user token and
			// notification id are sent as parameters.
			QyerRequest<ResultJsonBean> request = QyerReqFactory.newGet(UserHtpUtil.URL_GET_NOTIFICATION_DELETE, ResultJsonBean.class, UserHtpUtil.deleteNotificationsByIdParams(QaApplication.getUserManager().getUserToken(), notify.getNotification_id()), UserHtpUtil.getBaseHeader());
			JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {

				@Override
				public void call() {
					// This toast appears when the request is subscribed, before any reply arrives.
					showToast(R.string.toast_delete_ing);
				}
			}).subscribe(new Action1<ResultJsonBean>() {

				@Override
				public void call(ResultJsonBean resultJsonBean) {
					if (resultJsonBean.isResult()) {
						// 根据postion查找再删除
						mAdapter.remove(notify);
						mAdapter.notifyDataSetChanged();
						// 若已经删除完，则显示空界面
						if (mAdapter.isEmpty()) {
							hideContent();
							showEmptyTip();
						}
						showToast(R.string.toast_delete_success);
					} else {
						showToast(R.string.toast_common_delete_failed);
					}
				}
			}, new QyerErrorAction() {

				@Override
				public void call(Throwable throwable) {
					super.call(throwable);
				}

				@Override
				public void call(JoyError joyError) {
					super.call(joyError);
					// Cancelled requests get only the base error handling. Any other error also
					// shows the delete-failed toast.
					if (!joyError.isCancelCaused()) {
						showToast(R.string.toast_common_delete_failed);
					}
				}
			});
		}
	}

	/**
	 * The intent carries no extras, because this screen always loads the fixed "pay" category.
	 */
	public static void startActivity(FragmentActivity act) {
		Intent it = new Intent(act, UserMessageOrderListActivity.class);
		act.startActivity(it);
	}
}
