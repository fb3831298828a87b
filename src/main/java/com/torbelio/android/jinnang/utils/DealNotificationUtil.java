/*
 * Schedules and shows deal reminder notifications. A QaPushMessage is built from a title, message
 * and url, then put on an intent for DealAlarmReceiver as the pushExtend extra and handed to
 * AlarmerUtil with a delay. Separately, showDealAlarmNotification posts a notification whose tap
 * opens MainActivity with the message uri, but only when the title and uri are present and the uri
 * counts as remote.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;

import com.rentalor.util.AlarmerUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.DealAlarmReceiver;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.bean.main.QaPushMessage;

/**
 * 通知栏工具类
 * 
 */
public class DealNotificationUtil {

    /**
     * 通过闹钟延时发送Deal提醒
     * 
     * @param context
     * @param delayMillis 延时时间
     * @param cancelBefore
     * @param pushMessage 提醒内容
     */
    public static void startDealRemindMeByAlarmClock(Context context, long delayMillis, boolean cancelBefore,
            QaPushMessage pushMessage) {
        Intent intent = new Intent(context, DealAlarmReceiver.class);
        // The message travels as the pushExtend extra, so whatever reads this intent must use that
        // same key.
        intent.putExtra("pushExtend", pushMessage);
        AlarmerUtil.start(intent, delayMillis, true);
    }

    /**
     * 显示DealAlarm的通知
     * 
     * @param context
     * @param extend
     */
    public static void showDealAlarmNotification(Context context, QaPushMessage extend) {
        initNotification(context, extend);
    }

    private static void initNotification(Context context, QaPushMessage extend) {
        String uri = extend.getUri();
        // Returns without a notification when TextUtil.isEmptyTrim reports the title or the uri as
        // empty.
        if (TextUtil.isEmptyTrim(extend.getTitle()) || TextUtil.isEmptyTrim(uri)) {
            return;
        }

        PendingIntent contentIntent = getPendingIntentFromPushUrl(context, uri);
        Notification notify;
        // A uri that QaUrlUtil does not treat as remote yields no PendingIntent, so nothing is
        // posted for it.
        if (contentIntent != null) {
            notify = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_qyer_white_60)
                    .setTicker(extend.getTitle()).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                    .setContentIntent(contentIntent).setContentTitle(extend.getTitle())
                    .setContentText(extend.getMessage()).build();

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Each reminder uses notification id 0, so a new one replaces any earlier one from
            // this app that is still shown under id 0.
            mNotificationManager.notify(0, notify);

        }
    }

    public static QaPushMessage createDealAlarmPushExtend(String title, String content, String url) {
        QaPushMessage pushmessage = new QaPushMessage();
        pushmessage.setTitle(title);
        pushmessage.setMessage(content);
        pushmessage.setUri(url);
        return pushmessage;
    }

    /**
     * 供通知使用，非远程地址时返回null
     * 
     * @param context
     * @param uri
     */
    private static PendingIntent getPendingIntentFromPushUrl(Context context, String uri) {
        PendingIntent contentIntent = null;
        if (QaUrlUtil.isRemoteUri(uri)) {
            Intent intent = MainActivity.getIntentByPush(context, uri, "");
            // With request code 0 and FLAG_UPDATE_CURRENT, an intent that matches an earlier one
            // apart from extras replaces that PendingIntent's extras rather than keeping the old
            // ones.
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return contentIntent;
    }
}
