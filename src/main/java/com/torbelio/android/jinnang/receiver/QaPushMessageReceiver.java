/*
 * Handles MiPush callbacks for the app. A pass-through message has its JSON content parsed into a
 * QaPushMessage, which is shown as a high-importance notification only when its uri and message id
 * pass the checks in sendPushNotifiCationCompat. A successful register result subscribes the
 * device to the "all" topic and sets its alias. startMiPushServer starts registration, but only
 * from the main process as judged by shouldInit, and the register callback follows from that.
 * reportMessageClicked lets other code report a click for a message id.
 */
package com.torbelio.android.jinnang.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivityIntentHelper;
import com.torbelio.android.jinnang.bean.main.QaPushMessage;
import com.torbelio.android.jinnang.utils.QaUrlUtil;
import com.torbelio.android.lib.util.DeviceCons;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONObject;

/**
 *
 * 类描述: 消息推送接收器
 */
public class QaPushMessageReceiver extends PushMessageReceiver {

	private static String getTag() {
		return QaPushMessageReceiver.class.getSimpleName();
	}
	
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		super.onReceivePassThroughMessage(context, message);
		if(LogMgr.isDebug()) LogMgr.i(getTag(), "onReceivePassThroughMessage is called. " + message.toString());
		if (message != null) {
			try {
				// A failed parse returns null, so the send call throws on its first use of the
				// message. The catch below swallows that, and no notification appears.
				sendPushNotifiCationCompat(context, praseMiPushMessage(message));
			} catch (Exception e) {
				if(LogMgr.isDebug()) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void sendPushNotifiCationCompat(Context context, QaPushMessage pushMessage) throws Exception {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (null != notificationManager) {
			String uri = pushMessage.getUri();
			String msgId = pushMessage.getMessageId();;
			if (LogMgr.isDebug()) {
				LogMgr.d(getTag(), "sendPushNotifiCationCompat uri = " + uri + ", msg id = " + msgId);
			}
			// Nothing is shown unless the uri is non-blank, the message id is non-empty and the
			// uri is either remote or starts with the app's own scheme. For example, a push with
			// an empty message id ends here silently.
			if(!TextUtil.isEmptyTrim(uri) && !TextUtil.isEmpty(msgId) 
					&& (QaUrlUtil.isRemoteUri(uri) || uri.startsWith("qyer://"))) {
				
				String channelId = "Qyer_Push";
				/**
				 * SDK版本不低于26时(Android 8.0及之后)，必须设置通知的渠道Id
				 */
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					// Creating a channel whose id already exists does not add a second one, so
					// running this on every push still leaves a single channel.
					NotificationChannel channel = new NotificationChannel(
							channelId, "推送消息", NotificationManager.IMPORTANCE_HIGH);
					notificationManager.createNotificationChannel(channel);
				}
				
				// The fixed id 0 serves as both the notification id and the PendingIntent request
				// code. Each new push therefore replaces the previous notification, and
				// FLAG_UPDATE_CURRENT replaces the previous intent's extras.
				int notifyId = 0;
				Intent intent = MainActivityIntentHelper.getIntentByPush(uri, msgId);
				// getBroadcast means a tap sends the intent as a broadcast rather than starting an
				// activity directly.
				Notification notify = new NotificationCompat.Builder(context, channelId)
						.setContentIntent(PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
						.setSmallIcon(R.drawable.ic_qyer_white_60)
						.setTicker(pushMessage.getTitle())
						.setContentTitle(pushMessage.getTitle())
						.setContentText(pushMessage.getMessage())
						.setDefaults(Notification.DEFAULT_ALL)
						.setChannelId(channelId)
						.setAutoCancel(true)
						.build();
				
				notificationManager.notify(notifyId, notify);
			}
		}
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		super.onNotificationMessageArrived(context, message);
		if(LogMgr.isDebug()) LogMgr.i(getTag(), "onNotificationMessageArrived");
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		super.onNotificationMessageClicked(context, message);
		if(LogMgr.isDebug()) LogMgr.i(getTag(), "onNotificationMessageClicked");
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		if(LogMgr.isDebug()) LogMgr.i(getTag(), "onReceiveRegisterResult is called. " + message.toString());
		String command = null;
		if (message != null) {
			command = message.getCommand();
			List<String> arguments = message.getCommandArguments();
			if ("register".equals(command)) {
				// A result code of 0 marks success; a failed registration does nothing here.
				if (message.getResultCode() == 0L) {
					registerMiPushInfo(context);
					// The first command argument holds the registration id, which is logged only
					// in debug mode.
					if(LogMgr.isDebug()) LogMgr.i(getTag(), "rid = " + arguments.get(0));
				}
			}
		}
	}

	/**
	 * 订阅主题并设置alias
	 */
	private void registerMiPushInfo(Context context) {
		try {
			// Topic subscription and alias setup run after each successful registration; any
			// exception they throw is logged and dropped.
			MiPushClient.subscribe(context, "all", null);
			MiPushClient.setAlias(context, DeviceCons.DEVICE_IMEI, null);
		} catch (Exception e) {
			if(LogMgr.isDebug()) LogMgr.e(getTag(), "onCommandResult error: " + e.getMessage());
		}
	}

	private QaPushMessage praseMiPushMessage(MiPushMessage pushMessage) {
		QaPushMessage qaMessage = null;
		try {
			qaMessage = new QaPushMessage();
			// getString throws when any of title, message, type or uri is missing. The catch then
			// turns the whole result into null rather than a partly filled object.
			JSONObject json = new JSONObject(pushMessage.getContent());
			qaMessage.setTitle(json.getString("title"));
			qaMessage.setMessage(json.getString("message"));
			qaMessage.setType(json.getString("type"));
			qaMessage.setUri(json.getString("uri"));
			qaMessage.setMessageId(pushMessage.getMessageId());
		} catch (Exception e) {
			if(LogMgr.isDebug()) LogMgr.e(getTag(), "praseMiPushMessage error: " + e.getMessage());
			qaMessage = null;
		}
		return qaMessage;
	}
	
	public static void startMiPushServer(Context context) {
		if (shouldInit(context)) {
			MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID",
					"YOUR_XIAOMI_APP_KEY");
		}
	}
	
	public static void reportMessageClicked(Context context, String msgId) {
		MiPushClient.reportMessageClicked(context, TextUtil.filterNull(msgId));
	}
	
	/**
	 * Returns true only when a running process has this pid and is named exactly as the package,
	 * which is the app's default process. Any other process of the app returns false, and so does
	 * any exception, including one from a null process list.
	 */
	private static boolean shouldInit(Context context) {
		try {
			ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
			List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
			String mainProcessName = context.getPackageName();
			int myPid = android.os.Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : processInfos) {
				if (info.pid == myPid && mainProcessName.equals(info.processName)) {
					return true;
				}
			}
		} catch (Exception e) { // 判断失败时视为非主进程
			if(LogMgr.isDebug()) e.printStackTrace();
		}
		return false;
	}
}
