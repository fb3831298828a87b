package com.rentalor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * home键监听器
 * 
 */
public class HomeKeyWatcher {
    private Context mContext;
    private OnHomeKeyListener mListener;
    private InnerRecevier mRecevier; 

    public HomeKeyWatcher(Context context) {
        mContext = context;
    }

    /** 设置监听 */
    public void setOnHomePressedListener(OnHomeKeyListener listener) {
        mListener = listener;
        // The receiver is only created here, so startWatch and stopWatch do nothing until a
        // listener has been set.
        mRecevier = new InnerRecevier();
    }

    /** 开始监听 */
    public void startWatch() {
        if (mRecevier != null) {
            // Each call registers the same receiver again; pair every call with one stopWatch.
            mContext.registerReceiver(mRecevier, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /** 停止监听 */
    public void stopWatch() {
        if (mRecevier != null) {
            // Calling this without a matching startWatch makes unregisterReceiver throw
            // IllegalArgumentException.
            mContext.unregisterReceiver(mRecevier);
        }
    }

    /**
     * 广播接收者
     */
    class InnerRecevier extends BroadcastReceiver {

        final String SYSTEM_DIALOG_REASON_KEY       = "reason";
        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        final String SYSTEM_DIALOG_REASON_HOME_KEY  = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mListener == null)
                return;

            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (LogMgr.isDebug())
                    LogMgr.d("HomeWatcher", "~~reason = " + reason);

                // Only the reason extra tells a Home press apart from other dialog closes; without
                // it the broadcast is ignored.
                if (TextUtils.isEmpty(reason))
                    return;

                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {// 点home键
                    if (LogMgr.isDebug())
                        LogMgr.d("HomeWatcher", "~~home key pressed");
                    mListener.onHomePressed();
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {// 长按home键
                    if (LogMgr.isDebug())
                        LogMgr.d("HomeWatcher", "~~home key long pressed");
                    mListener.onHomeLongPressed();
                }
            }
        }
    }

    /** home键的监听器 */
    public interface OnHomeKeyListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
