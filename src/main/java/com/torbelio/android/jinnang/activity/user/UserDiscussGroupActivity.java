/*
 * Shows the user's discussion-group chat rooms in a list loaded from the IM manager, keeping only
 * rooms whose name starts with "discuss_". onCreate sets the list view, registers a broadcast
 * receiver and then starts the load. While the activity lives, the receiver keeps the adapter in
 * step with quit, enter and message broadcasts. Four switch methods pick which of the loading,
 * content, empty and failed views is visible. Tapping a row opens the chat, and tapping its ring
 * toggles push notifications for that topic on both the IM service and the BBS prefs.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.arrownock.exception.ArrownockException;
import com.arrownock.im.callback.IAnIMPushNotificationSettingsCallback;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.onway.ChatDiscussActivity;
import com.torbelio.android.jinnang.adapter.user.UserDiscussGroupAdapter;
import com.torbelio.android.jinnang.bean.onway.OnWayCity.ChatRoom;
import com.torbelio.android.jinnang.manager.onway.AnIMWrapper.ObtainTopicsCallback;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的讨论组
 */
public class UserDiscussGroupActivity extends QaHttpFrameVActivity<ChatRoom> {

	private ListView mLv;
	private UserDiscussGroupAdapter mAdapter;
	/**
	 * Holds only the last room removed by a quit broadcast, so it can be put back if that same
	 * topic is entered again; a second quit overwrites it.
	 */
	private ChatRoom mRmRoom;// 被移出的讨论组

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, UserDiscussGroupActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(onCreateListView());

		registerDiscussReceiver();

		loadDataFromArrownock();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The adapter is created in initData, so it may still be null here; redrawing picks up any
		// state changed while this screen was hidden.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The receiver stays registered across ordinary pauses, so broadcasts sent while a chat
		// screen is on top still update this list; it is removed only when the activity is
		// finishing.
		if (isFinishing()) {
			unregisterDiscussReceiver();

			// Leaving this screen clears the discuss-unread flag in the BBS prefs.
			QaApplication.getBbsPrefs().setHasDiscussUnreadMsg(false);
		}
	}

	private BroadcastReceiver mDiscussReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (isFinishing() || intent == null) {
				return;
			}

			String actionStr = intent.getAction();
			// Rooms are matched by im_topic_id against the "id" extra; only the first match is
			// removed and remembered in mRmRoom.
			if (actionStr.equals("action_quit_discuss")) {
				for (ChatRoom room : mAdapter.getData()) {
					if (room.getIm_topic_id().equals(intent.getStringExtra("id"))) {
						mRmRoom = room;
						mAdapter.remove(room);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}

			} else if (actionStr.equals("action_enter_discuss")) {
				// Re-adds the most recently removed room, once, when it is the room entered;
				// otherwise nothing happens.
				if (mRmRoom != null && mRmRoom.getIm_topic_id().equals(intent.getStringExtra("id"))) {
					mAdapter.add(mRmRoom);
					mRmRoom = null;
					mAdapter.notifyDataSetChanged();
				}

			} else if (actionStr.equals("android.intent.qa.action.topic.message.received")) {
				// A new topic message changes no data, so the rows are only redrawn.
				mAdapter.notifyDataSetChanged();
			}

			// This runs after every action; for example, quitting the last remaining group leaves
			// the adapter empty and switches to the empty view.
			if (mAdapter.isEmpty()) {
				switchDisable();
			}
		}
	};

	/**
	 * 注册receiver
	 */
	private void registerDiscussReceiver() {
		// A registration failure is only logged, and the list still loads without live updates.
		try {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("action_quit_discuss");
			intentFilter.addAction("action_enter_discuss");
			intentFilter.addAction("android.intent.qa.action.topic.message.received");
			registerReceiver(mDiscussReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注销receiver
	 */
	private void unregisterDiscussReceiver() {
		// Unregistering a receiver that is not registered throws; that is caught and logged here.
		try {
			unregisterReceiver(mDiscussReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected ListView onCreateListView() {
		// mLv must be set here before initContentView attaches the adapter to it.
		mLv = ViewUtil.getCleanListView(this, R.id.lv);
		return mLv;
	}

	private void loadDataFromArrownock() {
		// The loading view stays up until one of the two callbacks switches the state.
		switchLoading();

		QaApplication.getIMManager().getMyTopics(new ObtainTopicsCallback() {

			@Override
			public void onObtainSuccess(List<ChatRoom> chatRooms) {
				// Each callback returns early once the activity is finishing and posts its UI work
				// through runOnUiThread, because the adapter and views must only be touched on the
				// UI thread.
				if (isFinishing()) {
					return;
				}

				final List<ChatRoom> rooms = new ArrayList<ChatRoom>();
				// 只加进讨论组
				for (ChatRoom cr : chatRooms) {
					// A room named "discuss_hiking" is kept, while a room named "city_chat" is
					// dropped.
					if (cr.getName().startsWith("discuss_")) {
						rooms.add(cr);
					}
				}

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Having no discussion groups, even when other rooms came back, shows the
						// empty view rather than the failed view.
						if (rooms.isEmpty()) {
							switchDisable();
						} else {
							switchContent();
							mAdapter.setData(rooms);
							mAdapter.notifyDataSetChanged();
						}
					}
				});

			}

			@Override
			public void onObtainFailed(final int errorCode, String errorMsg) {
				if (isFinishing()) {
					return;
				}

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Error code 2114 is shown as the empty state; every other code shows the
						// failed view, which can be tapped to retry.
						if (errorCode == 2114) {
							switchDisable();
						} else {
							switchFailed();
						}
					}
				});
			}
		});
	}

	/**
	 * Each switch method shows one of the four frame views and hides the other three.
	 */
	protected void switchLoading() {
		showLoading();
		hideContent();
		hideContentDisable();
		hideFailed();
	}

	protected void switchContent() {
		showContent();
		hideContentDisable();
		hideLoading();
		hideFailed();
	}

	protected void switchDisable() {
		hideFailed();
		showContentDisable();
		hideContent();
		hideLoading();
	}

	protected void switchFailed() {
		hideContentDisable();
		showFailed(-1, "");
		hideLoading();
		hideContent();
	}

	@Override
	protected void onFrameTipViewClick() {
		// Taps on the tip view are ignored when it has no drawable or is the empty-state tip, so
		// only the failed state retries the load.
		if (getFrameTipView().getDrawable() == null || isDisableTipView()) {
			return;
		}

		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
		} else {
			loadDataFromArrownock();
		}
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... objects) {
		// No request parameters are supplied because the list comes from the IM manager instead.
		return null;
	}

	@Override
	protected boolean invalidateContent(ChatRoom object) {
		return false;
	}

	@Override
	protected void initData() {
		mAdapter = new UserDiscussGroupAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int pos, View v) {
				// The room is read from the adapter by position, so it reflects any removals or
				// re-adds made by the receiver.
				ChatRoom room = mAdapter.getItem(pos);

				switch (v.getId()) {
				case R.id.rlRoot:// 去讨论组
					// Opens the chat for this topic, passing its id, name and user count.
					ChatDiscussActivity.startActivity(UserDiscussGroupActivity.this, room.getIm_topic_id(), room.getName(), room
							.getIm_user_count(), true);
					break;
				case R.id.ivRing:// 消息推送switch
					// Tapping the ring toggles push notifications for this topic.
					onPushItemClickCallback(room.getIm_topic_id());
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.my_discuss_group_title);
	}

	@Override
	protected void initContentView() {
		// Throws if onCreateListView has not run yet, since mLv would still be null.
		mLv.setAdapter(mAdapter);
	}

	/**
	 * 消息推送状态回调
	 */
	private void onPushItemClickCallback(final String imTopicId) {
		// The loading view covers the screen until the IM callback hides it.
		showLoading();

		// The stored pref decides which way to toggle: an enabled topic is switched off, and any
		// other topic is switched on.
		if (QaApplication.getBbsPrefs().isDiscussMsgPushEnable(imTopicId)) {
			QaApplication.getIMManager().setPushNotificationForTopic(imTopicId, false, new IAnIMPushNotificationSettingsCallback() {

				@Override
				public void onSuccess() {
					// The pref is written before the finishing check, so local state matches the
					// service even if the screen has already closed.
					QaApplication.getBbsPrefs().setDiscussMsgPushEnable(imTopicId, false);

					if (isFinishing()) {
						return;
					}

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							hideLoading();
							showToast("已关闭推送提醒");

							// Redraws the rows so the ring reflects the new push state.
							mAdapter.notifyDataSetChanged();
						}
					});
				}

				@Override
				public void onError(ArrownockException e) {
					if (isFinishing()) {
						return;
					}

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							hideLoading();
							// On failure the pref is left unchanged, so the ring keeps showing the
							// old state.
							showToast("关闭推送失败");
						}
					});
				}
			});
		} else {
			QaApplication.getIMManager().setPushNotificationForTopic(imTopicId, true, new IAnIMPushNotificationSettingsCallback() {

				@Override
				public void onSuccess() {
					QaApplication.getBbsPrefs().setDiscussMsgPushEnable(imTopicId, true);

					if (isFinishing()) {
						return;
					}

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							hideLoading();
							showToast("已打开推送提醒");
							mAdapter.notifyDataSetChanged();
						}
					});
				}

				@Override
				public void onError(ArrownockException e) {
					if (isFinishing()) {
						return;
					}

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							hideLoading();
							// As with the disable path, a failure leaves the stored pref and the
							// ring as they were.
							showToast("打开推送失败");
						}
					});
				}
			});
		}
	}
}
