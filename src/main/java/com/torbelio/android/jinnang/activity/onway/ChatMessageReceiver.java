/*
 * Reacts to two broadcasts. After the device boots, it restarts the push service for a logged-in
 * user. When a push message arrives, it parses the JSON payload and shows a system notification
 * whose kind depends on the payload's "st" value. Nothing is stored, and each broadcast is handled
 * on its own.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentalor.util.LogMgr;
import com.arrownock.push.PushService;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.manager.onway.DBManager;
import com.torbelio.android.jinnang.utils.NotificationUtil;

import org.json.JSONObject;

public class ChatMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both checks run before either object is used, so a call with a missing context or intent
		// does nothing.
		if (context == null || intent == null) {
			return;
		}

		final String action = intent.getAction();

		// 开机后的处理：如果已登录，却又没有开启推送服务，则开启
		if (action.equals("android.intent.action.BOOT_COMPLETED")) {

			// The service is started only when it is off and a user is logged in, so a logged-out
			// user gets no push after a reboot.
			if (!PushService.isEnabled() && QaApplication.getUserManager().isLogin()) {
				PushService.actionStart(context);
			}

			// 收到消息后的处理
		} else if (action.equals(PushService.ACTION_MSG_ARRIVAL)) {

			// Any parse failure, missing key or non-numeric "st" lands in the catch below, and the
			// message is dropped without a notification.
			try {
				// 消息内容
				JSONObject payloadObject = new JSONObject(intent.getStringExtra("payload"));
				if (LogMgr.isDebug()) {
					LogMgr.e("ChatMessageReceiver", "push receiver: " + payloadObject);
				}
				JSONObject androidObj = payloadObject.getJSONObject("android");
				String alert = androidObj.getString("alert");

				// 状态 1=私聊 2=chatroom 3=讨论组
				int type = payloadObject.getInt("st");
				// Values of "st" other than 1, 2 and 3 match no branch and are ignored.
				if (type == 1) {
					DBManager.Chat chat = new DBManager.Chat();
					chat.contentText = alert;
					DBManager.User user = new DBManager.User();
					user.clientId = payloadObject.getString("from");
					user.username = payloadObject.getString("fromUserName");
					// The push carries no avatar, so the notification is built from the sender id
					// and sender name alone.
					user.userAvatar = null;
					chat.user = user;
					NotificationUtil.showSessionNotificationFromPush(context.getApplicationContext(), chat);

				} else if (type == 2) {// 大话题通知
					NotificationUtil.showChatroomNotificationFromPush(context.getApplicationContext(), alert,payloadObject.getString("topic_id"));

				} else if (type == 3) {
					NotificationUtil.showDiscussNotificationFromPush(context.getApplicationContext(), alert,payloadObject.getString("topic_id"));
				}
			} catch (Exception e) {
				if (LogMgr.isDebug()) {
					e.printStackTrace();
				}
			}
		}
	}
}
