// Stand-in for the Arrownock push SDK's AnPush (the Arrownock push service is not rebuilt here).
// It connects to nothing: push is never enabled, and register() and enable() report, on the main
// looper, a failed registration and the DISABLE status with a "not connected" ArrownockException.
package com.arrownock.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.arrownock.exception.ArrownockException;

import java.util.List;

public class AnPush {

    private static final int ERROR_NOT_CONNECTED = 1;
    private static AnPush instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnPushCallbackAdapter callback;

    private AnPush() {
    }

    public static synchronized AnPush getInstance(Context context) {
        if (instance == null) {
            instance = new AnPush();
        }
        return instance;
    }

    /**
     * The app key is dropped in this stub.
     */
    public void setAppKey(String appKey) {
    }

    public void setCallback(AnPushCallbackAdapter callback) {
        this.callback = callback;
    }

    /**
     * Always false in this stub, even after enable(), unlike the Arrownock SDK, which reports the
     * actual push state.
     */
    public boolean isEnabled() {
        return false;
    }

    public void register(List<String> channels, boolean overwrite) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.register(true, null, new ArrownockException("not connected", ERROR_NOT_CONNECTED));
                }
            }
        });
    }

    public void enable() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.statusChanged(AnPushStatus.DISABLE, new ArrownockException("not connected", ERROR_NOT_CONNECTED));
                }
            }
        });
    }
}
