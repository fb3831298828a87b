/*
 * Singleton front for instant messaging that holds the broadcast actions and extra keys used for
 * IM events and sequences login and logout. getInstance creates one instance from the first
 * Context it receives, and releaseForExitApp disconnects, releases the wrapper and drops that
 * instance so the next call builds a new one. loginIM refuses incomplete identities, then sets the
 * current user, starts push and connects, in that order. logoutIM disconnects, unbinds push,
 * clears stored data and resets the unread discussion flag. The remaining methods cover message,
 * chat, session, user and topic operations, typed against DBManager records and AnIMWrapper
 * callbacks.
 */
package com.torbelio.android.jinnang.manager.onway;

import android.content.Context;
import androidx.collection.LongSparseArray;

import com.arrownock.im.callback.IAnIMHistoryCallback;
import com.arrownock.im.callback.IAnIMPushNotificationSettingsCallback;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.onway.NoticeBoard;
import com.torbelio.android.jinnang.bean.share.ShareInfo;

import java.util.List;

/**
 * IM 管理类
 */
@Deprecated
public class IMManager {

    /**
     * 广播Action：私聊消息发生变化
     * <br />传递字段：{@link #EXTRA_INT_PRIVATE_MESSAGE_COUNT}（未读私聊IM消息数）
     */
    public static final String INTENT_ACTION_PRIVATE_MESSAGE_UPDATE = "android.intent.qa.action.private.message.update";

    /**
     * 广播Action：收到一条话题消息
     * <br />传递字段：{@link #EXTRA_TOPIC_ID}（话题Id）
     */
    public static final String INTENT_ACTION_TOPIC_MESSAGE_REC = "android.intent.qa.action.topic.message.received";

    /**
     * 强制下线Action
     */
    public static final String INTENT_ACTION_FORCE_OFFLINE = "intent.action.force.offline";

    /**
     * {@link #INTENT_ACTION_PRIVATE_MESSAGE_UPDATE}传递字段
     */
    public static final String EXTRA_INT_PRIVATE_MESSAGE_COUNT = "count";

    /**
     * Extra key carrying the topic id in INTENT_ACTION_TOPIC_MESSAGE_REC broadcasts.
     */
    public static final String EXTRA_TOPIC_ID = "extra_topic_id";


    /**
     * Context from the getInstance call that created the instance; contexts passed in later calls
     * are not stored.
     */
    private Context mContext;

    /**
     * Set lazily by getInstance and reset to null by releaseForExitApp.
     */
    private static IMManager mIMManager;

    /**
     * Starts false on every new instance and is changed only through setFirstJoined, so it
     * survives logoutIM but not releaseForExitApp.
     */
    private boolean mIsFirstJoined = false;


    /**
     * Private so instances come only from getInstance.
     */
    private IMManager(Context context) {
        mContext = context;
    }

    /**
     * 获取IM管理类实例
     *
     * @param context
     * @return
     */
    public static IMManager getInstance(Context context) {
        // Only the first call creates the instance; later calls return it whatever context they
        // pass.
        if (mIMManager == null) {
            mIMManager = new IMManager(context);
        }
        return mIMManager;
    }

    /**
     * Disconnects before releasing the wrapper, then nulls the instance, so a later getInstance
     * starts again with mIsFirstJoined false.
     */
    public static void releaseForExitApp() {
        if (mIMManager != null) {
            mIMManager.disconnect();
            mIMManager.releaseIMWrapper();
            mIMManager = null;
        }
    }

    public boolean isFirstJoined() {
        return mIsFirstJoined;
    }

    public void setFirstJoined(boolean isFirstJoined) {
        mIsFirstJoined = isFirstJoined;
    }


    private void initIMWrapper() {
    }

    private void releaseIMWrapper() {
    }

    private void setCurrentUser(String clientId, String username, String userAvatar) {
    }

    /**
     * 登录IM，参数有一个为空时不登录
     *
     * @param clientId
     * @param username
     * @param userAvatar
     */
    public void loginIM(String clientId, String username, String userAvatar) {
        // Any null or empty value returns silently without setting a user or connecting; for
        // example, an empty avatar string stops the login.
        if (TextUtil.isEmpty(clientId) || TextUtil.isEmpty(username) || TextUtil.isEmpty(userAvatar)) {
            return;
        }
        // The user is set before push setup and connect, so both run with the identity just
        // supplied.
        setCurrentUser(clientId, username, userAvatar);
        initAnPush();
        connect();
    }


    /**
     * 退出IM：断开连接，解绑推送，清空数据，并清除未读讨论消息标记
     */
    public void logoutIM() {
        // Teardown order: disconnect first, then unbind push, then clear local data.
        disconnect();
        unbindPush();
        clearAll();
        // Clears the unread-discussion marker in the BBS preferences so no unread indicator
        // survives logout.
        QaApplication.getBbsPrefs().setHasDiscussUnreadMsg(false);
    }

    public void deleteRollMessage(String topicId) {
    }

    public List<DBManager.RollMessage> readRollMessages(String topicId) {
        return null;
    }

    public DBManager.User updateUser(String clientId, String username, String userAvatar) {
        return null;
    }

    public DBManager.User getUser(String clientId) {
        return null;
    }

    public void deleteMessage(long rowId) {
    }


    public void deleteChat(long rowId) {
    }

    public void updateMsgSendStatus(String msgId, int sendStatus) {
    }

    public void updateChatSendStatus(long _id, String msgId, int sendStatus) {
    }

    public void updateSessionSendStatus(long _id, int sendStatus) {
    }

    public DBManager.Message readLatestMessage(String topicId) {
        return null;
    }

    public List<DBManager.Message> readMessages(String topicId, long beforeWhen, int count) {
        return null;
    }

    public List<DBManager.Session> getSessions() {
        return null;
    }

    public void updateSessionUnreadCount(long _id, int unreadCount) {
    }

    public int getUnreadMsgCount() {
        return 0;
    }

    public void addSession(DBManager.Session session) {
    }

    public void addSession(DBManager.Chat chat, DBManager.User remoteUser) {
    }

    public List<DBManager.Chat> getAllChats(long _id, long beforeWhen, int count) {
        return null;
    }

    public String getOriginalImgUrl(String imgPath) {
        return null;
    }

    public boolean isChatExists(String messageId) {
        return false;
    }

    public boolean isMessageExists(String topicId, String messageId) {
        return false;
    }

    public void clearChat() {
    }

    public void clearMessage() {
    }

    private void clearAll() {
    }


    public void updateMyAvatar(String currentUserAvatar) {
    }

    public LongSparseArray<String> getUserAvatars() {
        return null;
    }

    public void putUserAvatar(Long _id, String avatar) {
    }

    public DBManager.User getCurrentUser() {
        return null;
    }

    public void connect() {
    }

    private void disconnect() {
    }

    public void quitAllMyTopics() {
    }


    private void initAnPush() {
    }

    private void unbindPush() {
    }

    public void shareInfoToTopic(ShareInfo info, ResultCallback callback) {
    }

    public void sendWallToTopic(NoticeBoard data) {
    }

    public String sendTextToTopic(String text, String topicId, String topicName, AnIMWrapper.SendMessageCallback callback) {
        return null;
    }

    public String sendImgToTopic(byte[] imgBinaryData, String originalImgUrl, String topicId, String topicName,
                                 AnIMWrapper.SendMessageCallback callback) {
        return null;
    }

    public String sendTextToClient(String text, String remoteClientId, AnIMWrapper.SendMessageCallback callback) {
        return null;
    }

    public String sendImgToClient(byte[] imgBinaryData, String originalImgUrl, String remoteClientId,
                                  AnIMWrapper.SendMessageCallback callback) {
        return null;
    }

    public void getHistory(String remoteClientId, int limit, long timestamp, IAnIMHistoryCallback callback) {
    }

    public void getFullTopicHistory(String topicId, int limit, long timestamp, IAnIMHistoryCallback callback) {
    }

    public void getMyTopics(AnIMWrapper.ObtainTopicsCallback callback) {
    }

    public void joinTopic(String topicId, AnIMWrapper.JoinTopicCallback callback) {
    }

    public void quitTopic(String topicId, AnIMWrapper.QuitTopicCallback callback) {
    }

    public void verifyIsMyTopic(String topicId, AnIMWrapper.VerifyIsMyTopicCallback callback) {
    }

    public void setPushNotificationForTopic(String topicId, boolean isEnable, IAnIMPushNotificationSettingsCallback callback) {
    }

    public void setPushNotificationForNotice(boolean isEnable, IAnIMPushNotificationSettingsCallback callback) {
    }

    public void setUpdateSendStatusCallback(AnIMWrapper.UpdateSendStatusCallback callback) {
    }

    public void addReceivedTopicMessageCallback(AnIMWrapper.ReceivedTopicMessageCallback callback) {
    }

    public void removeReceivedTopicMessageCallback(AnIMWrapper.ReceivedTopicMessageCallback callback) {
    }

    public void addReceivedSessionMessageCallback(AnIMWrapper.ReceivedSessionMessageCallback callback) {
    }

    public void removeReceivedSessionMessageCallback(AnIMWrapper.ReceivedSessionMessageCallback callback) {
    }

    /**
     * <p>分享话题接口回调</p>
     */
    public interface ResultCallback {
        /** 成功 */
        void onSuccess();
        /** 失败 */
        void onFailed();
    }
}
