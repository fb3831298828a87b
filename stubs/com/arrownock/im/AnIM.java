// Stand-in for the Arrownock IM SDK's AnIM client (the Arrownock IM service is not rebuilt here).
// It connects to nothing: every request is answered, on the main looper, through the callbacks
// with a "not connected" ArrownockException (connect() reports the OFFLINE status). Sends return
// a new message id and then report that message as failed. Nothing is ever received.
package com.arrownock.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.arrownock.exception.ArrownockException;
import com.arrownock.im.callback.AnIMAddClientsCallbackData;
import com.arrownock.im.callback.AnIMBindAnPushServiceCallbackData;
import com.arrownock.im.callback.AnIMGetTopicInfoCallbackData;
import com.arrownock.im.callback.AnIMGetTopicListCallbackData;
import com.arrownock.im.callback.AnIMMessageSentCallbackData;
import com.arrownock.im.callback.AnIMRemoveClientsCallbackData;
import com.arrownock.im.callback.AnIMStatusUpdateCallbackData;
import com.arrownock.im.callback.AnIMUnbindAnPushServiceCallbackData;
import com.arrownock.im.callback.IAnIMCallback;
import com.arrownock.im.callback.IAnIMHistoryCallback;
import com.arrownock.im.callback.IAnIMPushNotificationSettingsCallback;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AnIM {

    private static final int ERROR_NOT_CONNECTED = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnIMCallback callback;

    /**
     * The context and app key are ignored in this stub, whereas the Arrownock SDK uses the app key
     * to reach its IM service.
     */
    public AnIM(Context context, String appKey) {
    }

    public void setCallback(IAnIMCallback callback) {
        this.callback = callback;
    }

    private static ArrownockException notConnected() {
        return new ArrownockException("not connected", ERROR_NOT_CONNECTED);
    }

    /** Runs the report on the main looper if a callback is set then. */
    private abstract class Report implements Runnable {
        @Override
        public void run() {
            if (callback != null) {
                report(callback);
            }
        }

        abstract void report(IAnIMCallback callback);
    }

    /**
     * The client id is ignored and no connection is ever opened in this stub: every call posts
     * OFFLINE with a not-connected error, unlike the Arrownock SDK, which connects to its IM
     * service.
     */
    public void connect(String clientId) {
        handler.post(new Report() {
            @Override
            void report(IAnIMCallback callback) {
                callback.statusUpdate(new AnIMStatusUpdateCallbackData(AnIMStatus.OFFLINE, notConnected()));
            }
        });
    }

    public void disconnect() {
        handler.post(new Report() {
            @Override
            void report(IAnIMCallback callback) {
                callback.statusUpdate(new AnIMStatusUpdateCallbackData(AnIMStatus.OFFLINE, null));
            }
        });
    }

    public void getMyTopicList() {
        handler.post(new Report() {
            @Override
            void report(IAnIMCallback callback) {
                callback.getTopicList(new AnIMGetTopicListCallbackData(true, notConnected(), null));
            }
        });
    }

    public void getTopicInfo(String topicId) {
        handler.post(new Report() {
            @Override
            void report(IAnIMCallback callback) {
                callback.getTopicInfo(new AnIMGetTopicInfoCallbackData(true, notConnected(), null, null));
            }
        });
    }

    public void addClientsToTopic(String topicId, Set<String> clientIds) {
        handler.post(new Report() {
            @Override
            void report(IAnIMCallback callback) {
                callback.addClientsToTopic(new AnIMAddClientsCallbackData(true, notConnected()));
            }
        });
    }

    public void removeClientsFromTopic(String topicId, Set<String> clientIds) {
        handler.post(new Report() {
            @Override
            void report(IAnIMCallback callback) {
                callback.removeClientsFromTopic(new AnIMRemoveClientsCallbackData(true, notConnected()));
            }
        });
    }

    public void bindAnPushService(String anId, String appKey, AnPushType type) {
        handler.post(new Report() {
            @Override
            void report(IAnIMCallback callback) {
                callback.bindAnPushService(new AnIMBindAnPushServiceCallbackData(true, notConnected()));
            }
        });
    }

    public void unbindAnPushService() {
        handler.post(new Report() {
            @Override
            void report(IAnIMCallback callback) {
                callback.unbindAnPushService(new AnIMUnbindAnPushServiceCallbackData(true, notConnected()));
            }
        });
    }

    /**
     * Each send here only makes a random id, returns it and posts a failed messageSent for that
     * id; the message, recipients and other arguments are dropped, whereas the Arrownock SDK
     * transmits the message.
     */
    private String failSend() {
        final String msgId = UUID.randomUUID().toString();
        handler.post(new Report() {
            @Override
            void report(IAnIMCallback callback) {
                callback.messageSent(new AnIMMessageSentCallbackData(true, notConnected(), msgId));
            }
        });
        return msgId;
    }

    public String sendMessage(Set<String> clientIds, String message, Map<String, String> customData, boolean receiveACK) {
        return failSend();
    }

    public String sendBinary(Set<String> clientIds, byte[] content, String fileType, Map<String, String> customData,
                             boolean receiveACK) {
        return failSend();
    }

    public String sendMessageToTopic(String topicId, String message, Map<String, String> customData, boolean receiveACK) {
        return failSend();
    }

    public String sendBinaryToTopic(String topicId, byte[] content, String fileType, Map<String, String> customData,
                                    boolean receiveACK) {
        return failSend();
    }

    public String sendNoticeToTopic(String topicId, String notice, Map<String, String> customData) {
        return failSend();
    }

    /**
     * History requests ignore their arguments and always report a not-connected error in this
     * stub, unlike the Arrownock SDK, which fetches stored messages.
     */
    public void getHistory(Set<String> clientIds, String clientId, int limit, long timestamp,
                           final IAnIMHistoryCallback historyCallback) {
        failHistory(historyCallback);
    }

    public void getFullTopicHistory(String topicId, String clientId, int limit, long timestamp,
                                    final IAnIMHistoryCallback historyCallback) {
        failHistory(historyCallback);
    }

    private void failHistory(final IAnIMHistoryCallback historyCallback) {
        if (historyCallback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                historyCallback.onError(notConnected());
            }
        });
    }

    public void setPushNotificationForChatSession(String clientId, boolean enable,
                                                  IAnIMPushNotificationSettingsCallback settingsCallback) {
        failSettings(settingsCallback);
    }

    public void enablePushNotificationForTopics(String clientId, List<String> topicIds,
                                                IAnIMPushNotificationSettingsCallback settingsCallback) {
        failSettings(settingsCallback);
    }

    public void disablePushNotificationForTopics(String clientId, List<String> topicIds,
                                                 IAnIMPushNotificationSettingsCallback settingsCallback) {
        failSettings(settingsCallback);
    }

    public void setPushNotificationForNotice(String clientId, boolean enable,
                                             IAnIMPushNotificationSettingsCallback settingsCallback) {
        failSettings(settingsCallback);
    }

    private void failSettings(final IAnIMPushNotificationSettingsCallback settingsCallback) {
        if (settingsCallback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                settingsCallback.onError(notConnected());
            }
        });
    }
}
