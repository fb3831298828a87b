/*
 * Posts and clears the app's notifications through the system NotificationManager. Each kind of
 * notification has a fixed id, so posting a new one replaces the old one of that kind. Progress
 * updates keep rewriting ID_TASK, notifyFinish removes that one and posts ID_FINISH, and all
 * pushes share ID_PUSH. Every notification is built by newBuilder, which adds a tap action when an
 * intent is given.
 */
package com.torbelio.android.jinnang.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.DownloadTaskActivity;
import com.torbelio.android.jinnang.entity.PushExtend;

/**
 * Notifications of guide downloads (one ongoing progress notification, then a finished one that
 * opens the download list) and of pushes (opening the app).
 */
public class NotificationMgr {

    private static final int ID_TASK = 1001;
    private static final int ID_FINISH = 1002;
    private static final int ID_PUSH = 1003;

    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationMgr(Context context) {
        // Only the application context is kept, so the manager never holds on to an activity.
        mContext = context.getApplicationContext();
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The same as updateProgressing; the first call simply posts ID_TASK for the first time.
     */
    public void startProgressing(String jnName, int progress) {
        updateProgressing(jnName, progress);
    }

    public void updateProgressing(String jnName, int progress) {
        NotificationCompat.Builder builder = newBuilder(jnName, mContext.getString(R.string.downloading_jncore, progress), taskIntent())
                .setOngoing(true)
                .setProgress(100, progress, false);
        mManager.notify(ID_TASK, builder.build());
    }

    public void notifyFinish(String jnName) {
        // The progress notification is cancelled first, so only the finish notification remains.
        cancelTaskNotify();
        mManager.notify(ID_FINISH, newBuilder(jnName, mContext.getString(R.string.download_finish_jncore), taskIntent())
                .setAutoCancel(true).build());
    }

    public void notifyPush(PushExtend pushExtend, String pushContent) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        // The push's own title and content are used when they are set; otherwise the app name and
        // pushContent are used. A null launch intent leaves the notification with no tap action.
        String title = pushExtend != null && TextUtil.isNotEmpty(pushExtend.getTitle()) ? pushExtend.getTitle()
                : mContext.getString(R.string.app_name);
        String content = pushExtend != null && TextUtil.isNotEmpty(pushExtend.getContent()) ? pushExtend.getContent() : pushContent;
        mManager.notify(ID_PUSH, newBuilder(title, content, intent).setAutoCancel(true).build());
    }

    public void cancelTaskNotify() {
        mManager.cancel(ID_TASK);
    }

    /**
     * Cancels every notification this app has posted, not just these three ids.
     */
    public void cancelAll() {
        mManager.cancelAll();
    }

    private Intent taskIntent() {
        return new Intent(mContext, DownloadTaskActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private NotificationCompat.Builder newBuilder(String title, String text, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(R.drawable.ic_qyer_white_60)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis());
        if (intent != null) {
            // The request code is always 0, so with FLAG_UPDATE_CURRENT a pending intent equal to
            // an earlier one replaces that one's extras; the download and finish notifications
            // share one such intent.
            builder.setContentIntent(PendingIntent.getActivity(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder;
    }
}
