/*
 * Posts chat notifications with unread counts kept in one static SparseIntArray. Private chats are
 * keyed by the hash of the peer's client id, while chat rooms and discussions use the fixed ids
 * 101 and 102. Each show increments the counter for its key and posts a notification using that
 * same key as its id. One conversation therefore keeps one notification whose number grows until
 * the matching reset method zeroes it. clearNotification cancels by that key but leaves the
 * counter untouched.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import android.util.SparseIntArray;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.manager.onway.DBManager;

public class NotificationUtil {
	private final static int ID_CHAT_ROOM = 101;
	private final static int ID_CHAT_DISCUSS = 102;

	/**
	 * Being static, the counts persist across calls for the life of the process and are lost when
	 * it ends.
	 */
	private final static SparseIntArray mSessionCount = new SparseIntArray();

	/**
	 * Must receive the same client id used when showing, since the key is its hashCode; the next
	 * message then shows 1.
	 */
	public static void resetSessionNotificationCount(String remoteClientId) {
		mSessionCount.put(remoteClientId.hashCode(), 0);
	}

	public static void resetRoomNotificationCount() {
		mSessionCount.put(ID_CHAT_ROOM, 0);
	}

	public static void resetDiscussNotificationCount() {
		mSessionCount.put(ID_CHAT_DISCUSS, 0);
	}

	public static void showSessionNotification(Context context, DBManager.Chat chat) {
		if (context != null && chat != null && chat.user != null) {
			Intent intent = MainActivity.getIntentByChatSession(context, chat.user.clientId, chat.user.username, chat.user.userAvatar);
			initNotification(context, intent, chat, 1);
		}
	}

	public static void showSessionNotificationFromPush(Context context, DBManager.Chat chat) {
		if (context != null && chat != null && chat.user != null) {
			Intent intent = MainActivity.getIntentByChatSession(context, chat.user.clientId, chat.user.username, chat.user.userAvatar);
			initNotification(context, intent, chat, 2);
		}
	}

	public static void showChatroomNotificationFromPush(Context context, String contentText, String topicId) {
		if (context != null) {
			// SparseIntArray.get returns 0 for an absent key, so the first room message sets the
			// count to 1.
			mSessionCount.put(ID_CHAT_ROOM, mSessionCount.get(ID_CHAT_ROOM) + 1);
			initNotification(context, MainActivity.getIntentChatRoom(context, topicId), contentText, ID_CHAT_ROOM);
		}
	}

	public static void showDiscussNotificationFromPush(Context context, String contentText, String topicId) {
		if (context != null) {
			// Discussion pushes also flag the topic and the global unread state in prefs before
			// counting.
			QaApplication.getBbsPrefs().setHasDiscussMsg(topicId, true);
			QaApplication.getBbsPrefs().setHasDiscussUnreadMsg(true);
			mSessionCount.put(ID_CHAT_DISCUSS, mSessionCount.get(ID_CHAT_DISCUSS) + 1);
			initNotification(context, MainActivity.getIntentDiscuss(context, topicId), contentText, ID_CHAT_DISCUSS);
		}
	}

	private static void initNotification(Context context, Intent intent, DBManager.Chat chat, int titleType) {
		int id = chat.user.clientId.hashCode();
		mSessionCount.put(id, mSessionCount.get(id) + 1);
		String contentText;
		// titleType 1 prefixes the sender name with a full-width colon, so user "u1" with text
		// "hi" gives "u1：hi". Any other value, such as 2 from push, shows the text alone.
		if (titleType == 1) {
			contentText = chat.user.username + "：" + chat.contentText;
		} else {
			contentText = chat.contentText;
		}
		initNotification(context, intent, contentText, id);
	}

	private static void initNotification(Context context, Intent intent, String contentText, int id) {
		Notification notification = new NotificationCompat.Builder(context)

				.setSmallIcon(R.drawable.ic_qyer_white_60)
				.setTicker(context.getResources().getString(R.string.app_name))
				.setWhen(System.currentTimeMillis())
				.setNumber(mSessionCount.get(id))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
				.setContentTitle(context.getResources().getString(R.string.app_name))
				.setContentText(contentText)
				.build();
		final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);
	}

	public static void clearNotification(Context context, int id) {
		final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
	}
}
