/*
 * Wraps an instant-messaging client (AnIM) and a push client (AnPush) so the rest of the package
 * can connect, join and leave topics, send text, images and notices, and store what arrives.
 * Outgoing requests go through anIM, and their replies come back later through the IAnIMCallback
 * methods this class implements. Each reply goes either to the single pending callback field that
 * the request saved (join, quit, verify, send) or to every listener in the obtain-topics or
 * received-message lists. Incoming messages become Chat or Message rows through DBManager,
 * preceded by a saved time-separator row when needed, and are then handed to the listeners.
 * Connection state lives in isOnline and changes only in statusUpdate, while network changes
 * schedule a delayed reconnect.
 */
package com.torbelio.android.jinnang.manager.onway;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import androidx.collection.LongSparseArray;
import android.text.TextUtils;

import com.rentalor.prefs.ExSharedPrefs;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.arrownock.exception.ArrownockException;
import com.arrownock.im.AnIM;
import com.arrownock.im.AnIMStatus;
import com.arrownock.im.AnPushType;
import com.arrownock.im.callback.AnIMAddClientsCallbackData;
import com.arrownock.im.callback.AnIMBinaryCallbackData;
import com.arrownock.im.callback.AnIMBindAnPushServiceCallbackData;
import com.arrownock.im.callback.AnIMCreateTopicCallbackData;
import com.arrownock.im.callback.AnIMGetClientIdCallbackData;
import com.arrownock.im.callback.AnIMGetClientsStatusCallbackData;
import com.arrownock.im.callback.AnIMGetSessionInfoCallbackData;
import com.arrownock.im.callback.AnIMGetTopicInfoCallbackData;
import com.arrownock.im.callback.AnIMGetTopicListCallbackData;
import com.arrownock.im.callback.AnIMMessageCallbackData;
import com.arrownock.im.callback.AnIMMessageSentCallbackData;
import com.arrownock.im.callback.AnIMNoticeCallbackData;
import com.arrownock.im.callback.AnIMReadACKCallbackData;
import com.arrownock.im.callback.AnIMReceiveACKCallbackData;
import com.arrownock.im.callback.AnIMRemoveClientsCallbackData;
import com.arrownock.im.callback.AnIMStatusUpdateCallbackData;
import com.arrownock.im.callback.AnIMTopicBinaryCallbackData;
import com.arrownock.im.callback.AnIMTopicMessageCallbackData;
import com.arrownock.im.callback.AnIMUnbindAnPushServiceCallbackData;
import com.arrownock.im.callback.AnIMUpdateTopicCallbackData;
import com.arrownock.im.callback.IAnIMCallback;
import com.arrownock.im.callback.IAnIMHistoryCallback;
import com.arrownock.im.callback.IAnIMPushNotificationSettingsCallback;
import com.arrownock.push.AnPush;
import com.arrownock.push.AnPushCallbackAdapter;
import com.arrownock.push.AnPushStatus;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivity;
import com.torbelio.android.jinnang.bean.onway.NoticeBoard;
import com.torbelio.android.jinnang.bean.onway.OnWayCity.ChatRoom;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.manager.onway.DBManager.Chat;
import com.torbelio.android.jinnang.manager.onway.DBManager.Message;
import com.torbelio.android.jinnang.manager.onway.DBManager.RollMessage;
import com.torbelio.android.jinnang.manager.onway.DBManager.Session;
import com.torbelio.android.jinnang.manager.onway.DBManager.User;
import com.torbelio.android.jinnang.manager.onway.DBManager.Wall;
import com.torbelio.android.jinnang.utils.NotificationUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaStorageUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AnIMWrapper implements IAnIMCallback, QaDimenConstant {

	private static final String TAG = "AnIMWrapper";

	/**
	 * App key given to both the AnIM and AnPush instances in the constructor, and passed again
	 * when bindPush links the push token to the IM service.
	 */
	private final static String APP_KEY = "YOUR_ARROWNOCK_APP_KEY";

	/**
	 * Set only by statusUpdate. buildConnection skips when it is true and disconnect skips when it
	 * is false, so both depend on the server having reported a status first.
	 */
	private boolean isOnline = false;

	/**
	 * Used to register the network receiver, send broadcasts, load string resources and find the
	 * main looper.
	 */
	private Context mContext;

	private AnIM anIM;
	private AnPush anPush;
	/**
	 * Becomes null after release. Every storage wrapper below checks it and returns null, false, 0
	 * or an empty array instead of touching the database.
	 */
	private DBManager dbManager;

	/**
	 * Preferences file that holds only the push device token under the key "anId".
	 */
	private ExSharedPrefs mSharedPrefs;

	/**
	 * Each of these four holds a single pending callback. A new request of the same kind replaces
	 * the stored one, so a late reply is delivered to whichever caller asked most recently.
	 */
	private JoinTopicCallback joinTopicCallback;
	private QuitTopicCallback quitTopicCallback;
	private SendMessageCallback sendMessageCallback;
	private VerifyIsMyTopicCallback verifyIsMyTopicCallback;

	/**
	 * A single reconnect task kept as one instance so the receiver can cancel a pending run with
	 * removeCallbacks before posting a new one.
	 */
	private Runnable mNetworkRunnable = new Runnable() {
		public void run() {
			buildConnection();
		}
	};

	/**
	 * On a connectivity broadcast with an available active network, it reschedules buildConnection
	 * 500 ms later. Removing the queued run first collapses a burst of broadcasts into one
	 * attempt. A lost network posts nothing.
	 */
	private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "network state changed.");
			}
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				mHandler.removeCallbacks(mNetworkRunnable);
				mHandler.postDelayed(mNetworkRunnable, 500);
			}
		}
	};
	/**
	 * Records whether the receiver is registered, so registering twice or unregistering an
	 * unregistered receiver is avoided.
	 */
	private boolean isNetworkReceiverRegisted = false;

	/**
	 * Created in the constructor, so it is bound to the constructing thread's looper, and every
	 * posted runnable below runs on that thread.
	 */
	private Handler mHandler;

	/**
	 * Listener lists created lazily by the add methods and cleared and nulled by release.
	 */
	private LinkedList<ReceivedTopicMessageCallback> receivedTopicMessageCallbacks;
	private LinkedList<ReceivedSessionMessageCallback> receivedSessionMessageCallbacks;

	/**
	 * Package-private constructor. Any exception is printed and swallowed, so the fields after the
	 * failing step stay null. All IM replies arrive at this object, and push status and
	 * registration replies arrive at mPushCallback.
	 */
	AnIMWrapper(Context context) {
		try {
			mContext = context;
			mHandler = new Handler();
			mSharedPrefs = new ExSharedPrefs(context, "qyer_im");
			dbManager = new DBManager();
			anIM = new AnIM(context, APP_KEY);
			anIM.setCallback(this);
			anPush = AnPush.getInstance(context);
			anPush.setAppKey(APP_KEY);
			anPush.setCallback(mPushCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the current user and the avatar cache while dbManager is still set, then drops the
	 * references. After this, the null-guarded storage wrappers do nothing, and methods that call
	 * anIM directly end in their catch blocks.
	 */
	void release() {
		destroyCurrentUser();
		clearUserAvatarMaps();
		anIM = null;
		anPush = null;
		dbManager = null;
		if (receivedTopicMessageCallbacks != null) {
			receivedTopicMessageCallbacks.clear();
			receivedTopicMessageCallbacks = null;
		}
		if (receivedSessionMessageCallbacks != null) {
			receivedSessionMessageCallbacks.clear();
			receivedSessionMessageCallbacks = null;
		}
	}

	/**
	 * Stores the logged-in identity. The getters below read it, and buildConnection, the send
	 * methods and the join or quit methods stay inactive until it has a non-empty clientId.
	 */
	void setCurrentUser(String clientId, String myName, String currentUserAvatar) {
		if (dbManager != null) {
			dbManager.setCurrentUser(clientId, myName, currentUserAvatar);
		}
	}

	void updateMyAvatar(String currentUserAvatar) {
		updateCurrentUser(currentUserAvatar);
	}

	/**
	 * Returns a new empty array rather than null once released, so callers can iterate without a
	 * check.
	 */
	LongSparseArray<String> getUserAvatars() {
		return dbManager == null ? new LongSparseArray<String>() : dbManager.getUserAvatars();
	}

	void putUserAvatar(Long clientId, String avatar) {
		if (dbManager != null) {
			dbManager.putUserAvatar(clientId, avatar);
		}
	}

	void clearUserAvatarMaps() {
		if (dbManager != null) {
			dbManager.clearUserAvatarMaps();
		}
	}

	DBManager.User getCurrentUser() {
		return dbManager == null ? null : dbManager.getCurrentUser();
	}

	String getCurrentImUserId() {
		// Returns "" when there is no user or no clientId. Callers test it with TextUtils.isEmpty,
		// so an empty string means nobody is logged in. The same lookup is repeated up to three
		// times per call.
		return getCurrentUser() == null ? "" : getCurrentUser().clientId == null ? "" : getCurrentUser().clientId;
	}

	String getCurrentImUsername() {
		return getCurrentUser() == null ? "" : getCurrentUser().username == null ? "" : getCurrentUser().username;
	}

	String getCurrentImUserAvatar() {
		return getCurrentUser() == null ? "" : getCurrentUser().userAvatar == null ? "" : getCurrentUser().userAvatar;
	}

	void destroyCurrentUser() {
		if (dbManager != null) {
			dbManager.destroyCurrentUser();
		}
	}

	void updateCurrentUser(String currentUserAvatar) {
		if (dbManager != null) {
			dbManager.updateCurrentUser(currentUserAvatar);
		}
	}

	/**
	 * Token saved by the push register callback. initAnPush registers when it is empty, and
	 * bindPush skips binding when it is empty.
	 */
	private String getAnId() {
		return mSharedPrefs.getString("anId", null);
	}

	private void setAnId(String anId) {
		mSharedPrefs.putString("anId", anId);
	}

	/**
	 * Lets the anonymous callbacks in quitOtherTopics and quitAllMyTopics remove themselves after
	 * their first reply, so later list replies no longer reach them.
	 */
	void removeObtainTopicsCallback(ObtainTopicsCallback callback) {
		if (!CollectionUtil.isEmpty(obtainTopicsCallbacks) && callback != null) {
			obtainTopicsCallbacks.remove(callback);
		}
	}

	/**
	 * Every listener here receives each topic-list reply, whichever request caused it.
	 */
	private LinkedList<ObtainTopicsCallback> obtainTopicsCallbacks;

	/**
	 * The request is sent before the callback is queued, and the reply arrives later through
	 * getTopicList. If getMyTopicList throws, the callback is never added and never called.
	 */
	void getMyTopics(ObtainTopicsCallback callback) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "getMyTopicList");
		}
		try {
			anIM.getMyTopicList();
			if (obtainTopicsCallbacks == null) {
				obtainTopicsCallbacks = new LinkedList<ObtainTopicsCallback>();
			}
			obtainTopicsCallbacks.add(callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing while online or without a user id. The receiver is registered before
	 * connecting, so a failed connect is retried on the next network change. The outcome arrives
	 * through statusUpdate, not through a return value.
	 */
	void buildConnection() {
		if (!isOnline) {
			final String clientId = getCurrentImUserId();
			if (!TextUtils.isEmpty(clientId)) {
				registerNetworkReceiver();
				try {
					anIM.connect(clientId);
					if (LogMgr.isDebug()) {
						LogMgr.e(TAG, "buildConnection.");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Only acts while online. Unregistering the receiver first stops network changes from
	 * reconnecting after a deliberate disconnect.
	 */
	void disconnect() {
		if (isOnline) {
			unregisterNetworkReceiver();
			try {
				anIM.disconnect();
				if (LogMgr.isDebug()) {
					LogMgr.e(TAG, "disconnect.");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void registerNetworkReceiver() {
		try {
			if (!isNetworkReceiverRegisted) {
				mContext.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
				isNetworkReceiverRegisted = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void unregisterNetworkReceiver() {
		try {
			if (isNetworkReceiverRegisted) {
				mContext.unregisterReceiver(networkStateReceiver);
				isNetworkReceiverRegisted = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports onError(null) at once if either id is empty or the call throws. Otherwise the
	 * library answers the callback. The set holds both parties, for example {"B", "A"}; because it
	 * is a HashSet, a remote id equal to the current id leaves one entry.
	 */
	void getHistory(String remoteClientId, int limit, long timestamp, IAnIMHistoryCallback callback) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "getHistory ## remoteClientId: " + remoteClientId + " # limit: " + limit + " # timestamp: " + timestamp + ".");
		}
		String currentClientId = getCurrentImUserId();
		if (TextUtils.isEmpty(remoteClientId) || TextUtils.isEmpty(currentClientId)) {
			if (callback != null) {
				callback.onError(null);
			}
			return;
		}
		Set<String> remoteClientIds = new HashSet<String>();
		remoteClientIds.add(remoteClientId);
		remoteClientIds.add(currentClientId);
		try {
			anIM.getHistory(remoteClientIds, currentClientId, limit, timestamp, callback);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(null);
			}
		}
	}

	/**
	 * Only topicId is validated here. clientId may be "" when nobody is logged in and is passed
	 * through as is.
	 */
	void getFullTopicHistory(String topicId, int limit, long timestamp, IAnIMHistoryCallback callback) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "getFullTopicHistory ## topicId: " + topicId + " # limit: " + limit + " # timestamp: " + timestamp + ".");
		}
		String clientId = getCurrentImUserId();
		if (TextUtils.isEmpty(topicId)) {
			if (callback != null) {
				callback.onError(null);
			}
			return;
		}
		try {
			anIM.getFullTopicHistory(topicId, clientId, limit, timestamp, callback);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(null);
			}
		}
	}

	@Override
	public void addClientsToTopic(AnIMAddClientsCallbackData callbackData) {
		if (callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback addClientsToTopic.");
			}
			if (callbackData.isError()) {
				ArrownockException exception = callbackData.getException();
				if (joinTopicCallback != null) {
					joinTopicCallback.onJoinTopicFailed(exception == null ? null : exception.getMessage());
				}
			} else {
				quitOtherTopics();
				sendJoinNotice(QaApplication.getOnWayManager().getTopicId(), null);
				if (joinTopicCallback != null) {
					joinTopicCallback.onJoinTopicSuccess();
				}
			}
		}
	}

	/**
	 * Fetches my topic list and quits every topic whose id differs from the current topic and
	 * whose name does not start with "discuss". For example, with t1 current, t2 named "city" and
	 * t3 named "discuss_x", only t2 is quit.
	 */
	void quitOtherTopics() {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "quitOtherTopics");
		}
		getMyTopics(new ObtainTopicsCallback() {
			@Override
			public void onObtainSuccess(List<ChatRoom> chatRooms) {
				removeObtainTopicsCallback(this);
				List<ChatRoom> rooms = new ArrayList<ChatRoom>();
				String curTopicId = QaApplication.getOnWayManager().getTopicId();
				for (ChatRoom cr : chatRooms) {
					if (!cr.getIm_topic_id().equals(curTopicId) && !cr.getName().startsWith("discuss")) {
						rooms.add(cr);
					}
				}
				if (!rooms.isEmpty()) {
					quitTopics(rooms);
				}
			}

			@Override
			public void onObtainFailed(int errorCode, String errorMsg) {
				removeObtainTopicsCallback(this);
			}
		});
	}

	/**
	 * Same flow as quitOtherTopics but keeps no current topic, so every non-discuss topic in the
	 * list is quit.
	 */
	void quitAllMyTopics() {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "quitAllMyTopics");
		}
		getMyTopics(new ObtainTopicsCallback() {
			@Override
			public void onObtainSuccess(List<ChatRoom> chatRooms) {
				removeObtainTopicsCallback(this);
				List<ChatRoom> rooms = new ArrayList<ChatRoom>();
				for (ChatRoom cr : chatRooms) {
					if (!cr.getName().startsWith("discuss")) {
						rooms.add(cr);
					}
				}
				if (!rooms.isEmpty()) {
					quitTopics(rooms);
				}
			}

			@Override
			public void onObtainFailed(int errorCode, String errorMsg) {
				removeObtainTopicsCallback(this);
			}
		});
	}

	/**
	 * On the first run (no stored token) it registers with a single channel set to the username.
	 * The token comes back through mPushCallback.register. Later runs only re-enable push when it
	 * is disabled.
	 */
	void initAnPush() {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "initAnPush.");
		}
		try {
			if (TextUtils.isEmpty(getAnId())) {
				List<String> channels = new ArrayList<String>();
				channels.add(getCurrentImUsername());
				anPush.register(channels, true);
			} else {
				if (!anPush.isEnabled()) {
					anPush.enable();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void bindAnPushService(AnIMBindAnPushServiceCallbackData callbackData) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "callback bindAnPushService.");
		}
	}

	@Override
	public void createTopic(AnIMCreateTopicCallbackData callbackData) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "callback createTopic.");
		}
	}

	@Override
	public void getClientId(AnIMGetClientIdCallbackData callbackData) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "callback getClientId.");
		}
	}

	@Override
	public void getClientsStatus(AnIMGetClientsStatusCallbackData callbackData) {
	}

	@Override
	public void getSessionInfo(AnIMGetSessionInfoCallbackData callbackData) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "callback getSessionInfo.");
		}
	}

	/**
	 * Returns null without sending when the text, topic, username or avatar is empty. Otherwise it
	 * returns the library's message id, or null if the call threw. The result arrives later at
	 * messageSent through the stored callback.
	 */
	String sendTextToTopic(String text, String topicId, String topicName, SendMessageCallback callback) {
		String msgId = null;
		String fromUserName = getCurrentImUsername();
		String fromUserAvatar = getCurrentImUserAvatar();
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(topicId) || TextUtils.isEmpty(fromUserName) || TextUtils.isEmpty(fromUserAvatar)) {
			return msgId;
		}
		sendMessageCallback = callback;
		Map<String, String> customData = new HashMap<String, String>();
		customData.put("fromUserName", fromUserName);
		// The custom "type" key tells receivers the kind of payload: "0" for text, "1" for image,
		// "3" for a join notice. The buildReceived methods read the same fromUserName and
		// fromUserAvatar keys.
		customData.put("type", "0");
		customData.put("fromUserAvatar", fromUserAvatar);
		// Marks discuss topics by name prefix. topicName must be non-null. receivedTopicMessage
		// reads this flag back with Boolean.valueOf.
		customData.put("isDiscuss", topicName.startsWith("discuss_") ? Boolean.toString(true) : Boolean.toString(false));
		try {
			msgId = anIM.sendMessageToTopic(topicId, text, customData, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msgId;
	}

	String sendImgToTopic(byte[] imgBinaryData, String originalImgUrl, String topicId, String topicName, SendMessageCallback callback) {
		String msgId = null;
		String fromUserName = getCurrentImUsername();
		String fromUserAvatar = getCurrentImUserAvatar();
		if (imgBinaryData == null || imgBinaryData.length == 0 || TextUtils.isEmpty(originalImgUrl) || TextUtils.isEmpty(topicId) || TextUtils.isEmpty(fromUserName)
				|| TextUtils.isEmpty(fromUserAvatar)) {
			return msgId;
		}
		if (LogMgr.isDebug()) {
			// Logs whole kilobytes by integer division. For example, 150000 bytes logs as 146k.
			LogMgr.e(TAG, "sendImgToTopic ## binary size: " + imgBinaryData.length / 1024 + "k.");
		}
		sendMessageCallback = callback;
		Map<String, String> customData = new HashMap<String, String>();
		customData.put("fromUserName", fromUserName);
		customData.put("type", "1");
		customData.put("fromUserAvatar", fromUserAvatar);
		customData.put("imageUrl", originalImgUrl);
		customData.put("isDiscuss", topicName.startsWith("discuss_") ? Boolean.toString(true) : Boolean.toString(false));
		try {
			// The raw bytes travel as the binary payload with file type "image", and imageUrl
			// carries the original picture's address for full-size viewing.
			msgId = anIM.sendBinaryToTopic(topicId, imgBinaryData, "image", customData, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msgId;
	}

	/**
	 * Direct-message variant. The recipient set has one id, and no isDiscuss flag is added because
	 * it applies only to topics.
	 */
	String sendTextToClient(String text, String remoteClientId, SendMessageCallback callback) {
		String msgId = null;
		String fromUserName = getCurrentImUsername();
		String fromUserAvatar = getCurrentImUserAvatar();
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(remoteClientId) || TextUtils.isEmpty(fromUserName) || TextUtils.isEmpty(fromUserAvatar)) {
			return msgId;
		}
		sendMessageCallback = callback;
		Map<String, String> customData = new HashMap<String, String>();
		customData.put("fromUserName", fromUserName);
		customData.put("type", "0");
		customData.put("fromUserAvatar", fromUserAvatar);
		Set<String> remoteClientIds = new HashSet<String>();
		remoteClientIds.add(remoteClientId);
		try {
			msgId = anIM.sendMessage(remoteClientIds, text, customData, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msgId;
	}

	String sendImgToClient(byte[] imgBinaryData, String originalImgUrl, String remoteClientId, SendMessageCallback callback) {
		String msgId = null;
		String fromUserName = getCurrentImUsername();
		String fromUserAvatar = getCurrentImUserAvatar();
		if (imgBinaryData == null || imgBinaryData.length == 0 || TextUtils.isEmpty(originalImgUrl) || TextUtils.isEmpty(remoteClientId) || TextUtils.isEmpty(fromUserName)
				|| TextUtils.isEmpty(fromUserAvatar)) {
			return msgId;
		}
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "sendImgToClient ## binary size: " + imgBinaryData.length / 1024 + "k.");
		}
		sendMessageCallback = callback;
		Map<String, String> customData = new HashMap<String, String>();
		customData.put("fromUserName", fromUserName);
		customData.put("type", "1");
		customData.put("fromUserAvatar", fromUserAvatar);
		customData.put("imageUrl", originalImgUrl);
		Set<String> remoteClientIds = new HashSet<String>();
		remoteClientIds.add(remoteClientId);
		try {
			msgId = anIM.sendBinary(remoteClientIds, imgBinaryData, "image", customData, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msgId;
	}

	/**
	 * Only the current user is added. The reply arrives at addClientsToTopic, which uses the
	 * callback stored here. A thrown exception reports failure at once with its message.
	 */
	void willJoinTopic(String topicId, JoinTopicCallback callback) {
		String clientId = getCurrentImUserId();
		if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(clientId)) {
			if (callback != null) {
				callback.onJoinTopicFailed("params error.");
			}
			return;
		}
		joinTopicCallback = callback;
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "will join the topic : " + topicId + ".");
		}
		Set<String> clientsToJoin = new HashSet<String>();
		clientsToJoin.add(clientId);
		try {
			anIM.addClientsToTopic(topicId, clientsToJoin);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onJoinTopicFailed(e.getMessage());
			}
		}
	}

	/**
	 * The reply arrives at removeClientsFromTopic. quitTopics calls this once per topic with
	 * equivalent callbacks, and each call replaces the stored one.
	 */
	void willQuitTopic(String topicId, QuitTopicCallback callback) {
		String clientId = getCurrentImUserId();
		if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(clientId)) {
			if (callback != null) {
				callback.onQuitTopicFailed("params error.");
			}
			return;
		}
		quitTopicCallback = callback;
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "will quit the topic : " + topicId + ".");
		}
		Set<String> clientsToAdd = new HashSet<String>();
		clientsToAdd.add(clientId);
		try {
			anIM.removeClientsFromTopic(topicId, clientsToAdd);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onQuitTopicFailed(e.getMessage());
			}
		}
	}

	/**
	 * Asks for the topic's info. The reply arrives at getTopicInfo, which reports the topic name
	 * and party set so the caller can check membership.
	 */
	void willVerifyIsMyTopic(String topicId, VerifyIsMyTopicCallback callback) {
		if (TextUtils.isEmpty(topicId)) {
			if (callback != null) {
				callback.onVerifyFailed("params error.");
			}
			return;
		}
		verifyIsMyTopicCallback = callback;
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "will get topicInfo: " + topicId + ".");
		}
		try {
			anIM.getTopicInfo(topicId);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onVerifyFailed(e.getMessage());
			}
		}
	}

	@Override
	public void getTopicInfo(AnIMGetTopicInfoCallbackData callbackData) {
		if (verifyIsMyTopicCallback != null && callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback getTopicInfo.");
			}
			if (callbackData.isError()) {
				ArrownockException exception = callbackData.getException();
				verifyIsMyTopicCallback.onVerifyFailed(exception == null ? null : exception.getMessage());
			} else {
				verifyIsMyTopicCallback.onVerifySuccess(callbackData.getTopicName(), callbackData.getParties());
			}
		}
	}

	@Override
	public void getTopicList(AnIMGetTopicListCallbackData callbackData) {
		if (callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback getTopicList.");
			}
			if (callbackData.isError()) {
				try {
					ArrownockException exception = callbackData.getException();
					if (!CollectionUtil.isEmpty(obtainTopicsCallbacks)) {
						for (ObtainTopicsCallback callback : obtainTopicsCallbacks) {
							callback.onObtainFailed(exception.getErrorCode(), exception.getMessage());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					List<JSONObject> objs = callbackData.getTopicList();
					List<ChatRoom> chatRooms = new ArrayList<ChatRoom>(objs.size());
					List<String> enableTopics = new ArrayList<String>();
					for (JSONObject obj : objs) {
						if (LogMgr.isDebug()) {
							LogMgr.e(TAG, "topic list json: " + obj);
						}
						ChatRoom chatRoom = new ChatRoom();
						chatRoom.setIm_topic_id(obj.getString("id"));
						chatRoom.setName(obj.getString("name"));
						chatRoom.setIm_user_count(obj.getInt("parties_count"));
						chatRooms.add(chatRoom);
						String topicId = chatRoom.getIm_topic_id();
						if (chatRoom.getName().startsWith("discuss_")) {
							if (QaApplication.getBbsPrefs().isDiscussMsgPushEnable(topicId)) {
								enableTopics.add(topicId);
							}
						} else {
							if (QaApplication.getCommonPrefs().isChatroomMsgPushEnable()) {
								enableTopics.add(topicId);
							}
							if (QaApplication.getCommonPrefs().isChatroomNoticePushEnable()) {
								// Runs once for every non-discuss room while the notice pref is
								// on, so several rooms lead to repeated identical requests.
								setPushNotificationForNotice(true, null);
							}
						}
					}
					setPushNotificationForTopics(enableTopics, true, null);
					if (!CollectionUtil.isEmpty(obtainTopicsCallbacks)) {
						for (ObtainTopicsCallback callback : obtainTopicsCallbacks) {
							callback.onObtainSuccess(chatRooms);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Skips discuss topics and quits the rest one by one. Each successful quit calls clearMessage,
	 * which takes no topic id, so its scope is decided by DBManager rather than by the topic that
	 * was left.
	 */
	private void quitTopics(List<ChatRoom> chatRooms) {
		for (ChatRoom chatRoom : chatRooms) {
			if (chatRoom.getName().startsWith("discuss")) {
				if (LogMgr.isDebug()) {
					LogMgr.e(TAG, "quitTopics ## discussId: " + chatRoom.getIm_topic_id() + ", to do nothing.");
				}
			} else {
				if (LogMgr.isDebug()) {
					LogMgr.e(TAG, "quitTopics ## topicId: " + chatRoom.getIm_topic_id() + ".");
				}
				willQuitTopic(chatRoom.getIm_topic_id(), new QuitTopicCallback() {

					@Override
					public void onQuitTopicSuccess() {
						clearMessage();
					}

					@Override
					public void onQuitTopicFailed(String errorMsg) {
					}
				});
			}
		}
	}

	@Override
	public void messageSent(final AnIMMessageSentCallbackData callbackData) {
		if (sendMessageCallback != null && callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback messageSent.");
			}
			final SendMessageCallback callback = sendMessageCallback;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (callbackData.isError()) {
						callback.onSendMessageFailed(callbackData.getMsgId());
					} else {
						callback.onSendMessageSuccess(callbackData.getMsgId());
					}
				}
			}, 500);
		}
	}

	boolean isUIThread() {
		// True only when the calling thread is the thread of the context's main looper.
		boolean isUIThread = Thread.currentThread() == mContext.getMainLooper().getThread() ? true : false;
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "isUIThread: " + isUIThread);
		}
		return isUIThread;
	}

	private void sendUnreadBroadcast() {
		// The unread count is read on the calling thread. Only the broadcast itself is posted to
		// the handler thread.
		final int unreadCount = getUnreadMsgCount();
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent("android.intent.qa.action.private.message.update");
				intent.putExtra("count", unreadCount);
				mContext.sendBroadcast(intent);
			}
		});
	}

	private void sendDiscussRecMsgBroadcast(final String topicId) {
		// Records in forum prefs that this discuss topic has news before broadcasting its id, so a
		// listener that reads the prefs sees the flag.
		QaApplication.getBbsPrefs().setHasDiscussMsg(topicId, true);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent("android.intent.qa.action.topic.message.received");
				intent.putExtra("extra_topic_id", topicId);
				mContext.sendBroadcast(intent);
			}
		});
	}

	/**
	 * Builds an incoming image chat: contentType 2 with the localized picture label as list text.
	 * The bytes are cached to a file, and the display size is bounded by DP_120_PX. updateUser
	 * inserts or refreshes the sender, and remoteId takes the sender's user id so the chat joins
	 * that sender's session.
	 */
	private Chat buildReceivedImgChat(AnIMBinaryCallbackData callbackData) {
		Map<String, String> customData = callbackData.getCustomData();
		Chat chat = new Chat();
		chat.time = callbackData.getTimestamp();
		chat.messageId = callbackData.getMsgId();
		chat.contentText = mContext.getString(R.string.pic);
		chat.contentType = 2;
		chat.originalImgUrl = customData.get("imageUrl");
		chat.imgPath = QaStorageUtil.addBitmapToCache(callbackData.getContent());
		int[] size = ImageUtil.getMaxNumOfPixels(callbackData.getContent(), DP_120_PX);
		chat.width = size[0];
		chat.height = size[1];
		chat.user = updateUser(callbackData.getFrom(), customData.get("fromUserName"), customData.get("fromUserAvatar"));
		chat.remoteId = chat.user.getId();
		return chat;
	}

	/**
	 * Text counterpart of buildReceivedImgChat, with contentType 0 and the message body as text.
	 */
	private Chat buildReceivedTextChat(AnIMMessageCallbackData callbackData) {
		Map<String, String> customData = callbackData.getCustomData();
		Chat chat = new Chat();
		chat.time = callbackData.getTimestamp();
		chat.messageId = callbackData.getMsgId();
		chat.contentText = callbackData.getMessage();
		chat.contentType = 0;
		chat.user = updateUser(callbackData.getFrom(), customData.get("fromUserName"), customData.get("fromUserAvatar"));
		chat.remoteId = chat.user.getId();
		return chat;
	}

	@Override
	public void receivedBinary(AnIMBinaryCallbackData callbackData) {
		if (callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback receivedBinary ## binary size: " + callbackData.getContent().length / 1024 + "k.");
			}
			Chat chat = buildReceivedImgChat(callbackData);
			addSession(chat, chat.user);
			sendUnreadBroadcast();
			if (!ChatSessionActivity.isAlive) {
				NotificationUtil.showSessionNotification(mContext, chat);
			}
			List<Chat> chats = buildChat(chat);
			if (!CollectionUtil.isEmpty(receivedSessionMessageCallbacks)) {
				for (ReceivedSessionMessageCallback callback : receivedSessionMessageCallbacks) {
					callback.onReceivedSessionMessage(chats);
				}
			}
		}
	}

	@Override
	public void receivedMessage(AnIMMessageCallbackData callbackData) {
		if (callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback receivedMessage.");
			}
			Chat chat = buildReceivedTextChat(callbackData);
			addSession(chat, chat.user);
			sendUnreadBroadcast();
			if (!ChatSessionActivity.isAlive) {
				NotificationUtil.showSessionNotification(mContext, chat);
			}
			List<Chat> chats = buildChat(chat);
			if (!CollectionUtil.isEmpty(receivedSessionMessageCallbacks)) {
				for (ReceivedSessionMessageCallback callback : receivedSessionMessageCallbacks) {
					callback.onReceivedSessionMessage(chats);
				}
			}
		}
	}

	@Override
	public void receivedNotice(AnIMNoticeCallbackData callbackData) {
		if (callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback receivedNotice.");
			}
			Message msg = new Message();
			msg.topicId = callbackData.getTopic();
			msg.messageId = callbackData.getMsgId();
			msg.time = callbackData.getTimestamp();
			Map<String, String> customData = callbackData.getCustomData();
			if (customData.containsKey("userName") && customData.get("type").equals("3")) {
				msg.contentType = 5;
				msg.contentText = customData.get("userName");
			} else {
				try {
					String action = customData.get("action");
					if (action.equals("wall")) {
						JSONObject dataObj = NBSJSONObjectInstrumentation.init(customData.get("data"));
						JSONObject userObj = NBSJSONObjectInstrumentation.init(customData.get("user"));
						msg.wall = saveWall(action, dataObj.getInt("wid"), dataObj.getInt("type"), dataObj.getString("title"), dataObj.getString("content"),
								dataObj.getString("photo"), null);
						msg.user = updateUser(callbackData.getFrom(), userObj.getString("fromUserName"), userObj.getString("fromUserAvatar"));
						msg.contentType = 4;
						msg.contentText = getWallDescription(msg.wall.wallType);
					} else if (action.equals("share")) {
						msg.wall = saveWall(action, customData.get("wid"), customData.get("type"), customData.get("title"), customData.get("content"), customData.get("photo"),
								customData.get("attribute1"));
						msg.user = updateUser(callbackData.getFrom(), customData.get("fromUserName"), customData.get("fromUserAvatar"));
						msg.contentType = 4;
						msg.contentText = getWallDescription(msg.wall.wallType);
					} else {
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			List<Message> msgs = buildMsg(msg);
			if (!CollectionUtil.isEmpty(receivedTopicMessageCallbacks)) {
				for (ReceivedTopicMessageCallback callback : receivedTopicMessageCallbacks) {
					callback.onReceivedTopicMessage(msgs);
				}
			}
		}
	}

	private String getWallDescription(int wallType) {
		// Maps a 1-based wall type to the string array. For example, type 2 gives wallDes[1],
		// while 0, negative values or values past the array length give null.
		String[] wallDes = QaApplication.getContext().getResources().getStringArray(R.array.onway_chatroom_wall_des);
		return wallType > 0 && wallType <= wallDes.length ? wallDes[wallType - 1] : null;
	}

	@Override
	public void receivedReadACK(AnIMReadACKCallbackData callbackData) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "callback receivedReadACK.");
		}
	}

	@Override
	public void receivedReceiveACK(AnIMReceiveACKCallbackData callbackData) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "callback receivedReceiveACK.");
		}
	}

	/**
	 * Topic counterpart of buildReceivedImgChat. It sets topicId instead of remoteId, so the
	 * message is grouped by topic rather than by sender.
	 */
	private Message buildReceivedImgMessage(AnIMTopicBinaryCallbackData callbackData) {
		Map<String, String> customData = callbackData.getCustomData();
		Message msg = new Message();
		msg.topicId = callbackData.getTopic();
		msg.time = callbackData.getTimestamp();
		msg.messageId = callbackData.getMsgId();
		msg.contentText = mContext.getString(R.string.pic);
		msg.contentType = 2;
		msg.originalImgUrl = customData.get("imageUrl");
		msg.imgPath = QaStorageUtil.addBitmapToCache(callbackData.getContent());
		int[] size = ImageUtil.getMaxNumOfPixels(callbackData.getContent(), DP_120_PX);
		msg.width = size[0];
		msg.height = size[1];
		msg.user = updateUser(callbackData.getFrom(), customData.get("fromUserName"), customData.get("fromUserAvatar"));
		return msg;
	}

	/**
	 * Text counterpart for topics, with contentType 0.
	 */
	private Message buildReceivedTextMessage(AnIMTopicMessageCallbackData callbackData) {
		Map<String, String> customData = callbackData.getCustomData();
		Message msg = new Message();
		msg.topicId = callbackData.getTopic();
		msg.time = callbackData.getTimestamp();
		msg.messageId = callbackData.getMsgId();
		msg.contentText = callbackData.getMessage();
		msg.contentType = 0;
		msg.user = updateUser(callbackData.getFrom(), customData.get("fromUserName"), customData.get("fromUserAvatar"));
		return msg;
	}

	@Override
	public void receivedTopicBinary(AnIMTopicBinaryCallbackData callbackData) {
		if (callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback receivedTopicBinary ## binary size: " + callbackData.getContent().length / 1024 + "k.");
			}
			Map<String, String> customData = callbackData.getCustomData();
			if (Boolean.valueOf(customData.get("isDiscuss"))) {
				sendDiscussRecMsgBroadcast(callbackData.getTopic());
			}
			List<Message> msgs = buildMsg(buildReceivedImgMessage(callbackData));
			if (!CollectionUtil.isEmpty(receivedTopicMessageCallbacks)) {
				for (ReceivedTopicMessageCallback callback : receivedTopicMessageCallbacks) {
					callback.onReceivedTopicMessage(msgs);
				}
			}
		}
	}

	@Override
	public void receivedTopicMessage(AnIMTopicMessageCallbackData callbackData) {
		if (callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback receivedTopicMessage.");
			}
			Map<String, String> customData = callbackData.getCustomData();
			if (Boolean.valueOf(customData.get("isDiscuss"))) {
				sendDiscussRecMsgBroadcast(callbackData.getTopic());
			}
			List<Message> msgs = buildMsg(buildReceivedTextMessage(callbackData));
			if (!CollectionUtil.isEmpty(receivedTopicMessageCallbacks)) {
				for (ReceivedTopicMessageCallback callback : receivedTopicMessageCallbacks) {
					callback.onReceivedTopicMessage(msgs);
				}
			}
		}
	}

	/**
	 * Creates the list on first use. Null and duplicate callbacks are ignored, with duplicates
	 * found by equals.
	 */
	void addReceivedTopicMessageCallback(ReceivedTopicMessageCallback callback) {
		if (receivedTopicMessageCallbacks == null) {
			receivedTopicMessageCallbacks = new LinkedList<ReceivedTopicMessageCallback>();
		}
		if (callback != null && !receivedTopicMessageCallbacks.contains(callback)) {
			receivedTopicMessageCallbacks.add(callback);
		}
	}

	void removeReceivedTopicMessageCallback(ReceivedTopicMessageCallback callback) {
		if (!CollectionUtil.isEmpty(receivedTopicMessageCallbacks) && callback != null) {
			receivedTopicMessageCallbacks.remove(callback);
		}
	}

	/**
	 * Session counterpart of addReceivedTopicMessageCallback, with the same lazy creation and
	 * duplicate check.
	 */
	void addReceivedSessionMessageCallback(ReceivedSessionMessageCallback callback) {
		if (receivedSessionMessageCallbacks == null) {
			receivedSessionMessageCallbacks = new LinkedList<ReceivedSessionMessageCallback>();
		}
		if (callback != null && !receivedSessionMessageCallbacks.contains(callback)) {
			receivedSessionMessageCallbacks.add(callback);
		}
	}

	void removeReceivedSessionMessageCallback(ReceivedSessionMessageCallback callback) {
		if (!CollectionUtil.isEmpty(receivedSessionMessageCallbacks) && callback != null) {
			receivedSessionMessageCallbacks.remove(callback);
		}
	}

	// Prepends a time separator chat when the gap to the latest stored chat is large enough.
	private List<Chat> buildChat(Chat chat) {
		List<Chat> chats = new ArrayList<Chat>();
		// Looks up the previous chat by the sender's user id before this one is saved, so the gap
		// is measured against earlier history. A sender with no history always gets a separator.
		Chat latestChat = getLatestChat(chat.user.getId());
		if (latestChat == null || TimeUtil.isAddSysTime(chat.time, latestChat.time)) {
			buildTimeChat(chats, chat);
		}
		buildRealChat(chats, chat);
		return chats;
	}

	/**
	 * The separator is a saved chat of contentType 5 in the same session, timed 1 ms earlier so it
	 * sorts just before the real chat. For example, a chat at 1000 gets a separator at 999.
	 */
	private void buildTimeChat(List<Chat> chats, Chat chat) {
		Chat timeChat = new Chat();
		timeChat.contentType = 5;
		timeChat.remoteId = chat.remoteId;
		timeChat.time = chat.time - 1;
		timeChat.save();
		chats.add(timeChat);
	}

	private void buildRealChat(List<Chat> chats, Chat chat) {
		chat.save();
		chats.add(chat);
	}

	// Join notices (type 5) are passed through without being stored.
	private List<Message> buildMsg(Message msg) {
		List<Message> msgs = new ArrayList<Message>();
		if (msg.contentType != 5) {
			// Compared against the topic's latest stored message before this one is saved. The
			// separator uses the same 1 ms offset as buildTimeChat.
			Message latestMsg = readLatestMessage(msg.topicId);
			if (latestMsg == null || TimeUtil.isAddSysTime(msg.time, latestMsg.time)) {
				buildTimeMsg(msgs, msg);
			}
			msg.save();
		}
		msgs.add(msg);
		return msgs;
	}

	private void buildTimeMsg(List<Message> msgs, Message msg) {
		Message timeMsg = new Message();
		timeMsg.contentType = 5;
		timeMsg.topicId = msg.topicId;
		timeMsg.time = msg.time - 1;
		timeMsg.save();
		msgs.add(timeMsg);
	}

	/**
	 * Both methods receive the message id from the messageSent reply, so the caller can find the
	 * matching pending item.
	 */
	public interface SendMessageCallback {
		void onSendMessageSuccess(String msgId);

		void onSendMessageFailed(String msgId);
	}

	public interface JoinTopicCallback {
		void onJoinTopicSuccess();

		void onJoinTopicFailed(String errorMsg);
	}

	public interface QuitTopicCallback {
		void onQuitTopicSuccess();

		void onQuitTopicFailed(String errorMsg);
	}

	public interface VerifyIsMyTopicCallback {
		void onVerifySuccess(String topicName, Set<String> parties);

		void onVerifyFailed(String errorMsg);
	}

	public interface ObtainTopicsCallback {
		void onObtainSuccess(List<ChatRoom> chatRooms);

		void onObtainFailed(int errorCode, String errorMsg);
	}

	/**
	 * Fired by updateSessionSendStatus after the database update.
	 */
	public interface UpdateSendStatusCallback {
		void onSendStatusChanged(long subSessionId, int sendStatus);
	}

	public interface ReceivedTopicMessageCallback {
		void onReceivedTopicMessage(List<DBManager.Message> msgs);
	}

	public interface ReceivedSessionMessageCallback {
		void onReceivedSessionMessage(List<DBManager.Chat> chats);
	}

	@Override
	public void removeClientsFromTopic(final AnIMRemoveClientsCallbackData callbackData) {
		if (quitTopicCallback != null && callbackData != null) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "callback removeClientsFromTopic.");
			}
			if (callbackData.isError()) {
				ArrownockException exception = callbackData.getException();
				quitTopicCallback.onQuitTopicFailed(exception == null ? null : exception.getMessage());
			} else {
				quitTopicCallback.onQuitTopicSuccess();
			}
		}
	}

	@Override
	public void statusUpdate(AnIMStatusUpdateCallbackData statusUpdateCallbackData) {
		if (statusUpdateCallbackData != null) {
			if (statusUpdateCallbackData.getStatus() == AnIMStatus.OFFLINE) {
				if (LogMgr.isDebug()) {
					LogMgr.e(TAG, "statusUpdate ## status: OFFLINE.");
				}
				isOnline = false;
				ArrownockException exception = statusUpdateCallbackData.getException();
				if (exception != null && exception.getErrorCode() == 3105) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mContext.sendBroadcast(new Intent("intent.action.force.offline"));
						}
					});
				}
			} else if (statusUpdateCallbackData.getStatus() == AnIMStatus.ONLINE) {
				if (LogMgr.isDebug()) {
					LogMgr.e(TAG, "statusUpdate ## status: ONLINE.");
				}
				isOnline = true;
				bindPush();
			}
		}
	}

	/**
	 * Sends a notice whose type "3" and userName pair is exactly what receivedNotice treats as a
	 * join notice. userName holds the sender's name followed by a fixed suffix. Nothing is sent
	 * when the topic or username is empty.
	 */
	private void sendJoinNotice(String topicId, SendMessageCallback callback) {
		String fromUserName = getCurrentImUsername();
		if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(fromUserName)) {
			return;
		}
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "sendJoinNotice ## topicId: " + topicId + ".");
		}
		sendMessageCallback = callback;
		Map<String, String> customData = new HashMap<String, String>();
		customData.put("type", "3");
		customData.put("userName", fromUserName + "加入聊天室");
		try {
			anIM.sendNoticeToTopic(topicId, "new user joined.", customData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the user's own shared wall item locally, with no network call. It is stored as
	 * contentType 7 with the current user as sender, saved with a separator if needed, and handed
	 * to the topic listeners.
	 */
	void deliverLocalWallMessage(String msgId, ShareInfo info) {
		String topicId = QaApplication.getOnWayManager().getTopicId();
		if (TextUtils.isEmpty(topicId) || info == null) {
			return;
		}
		Message msg = new Message();
		msg.topicId = topicId;
		msg.messageId = msgId;
		msg.time = System.currentTimeMillis();
		msg.wall = saveWall("share", info.getContentId(), info.getImWallType(), info.getTitle(), info.getContent(), info.getImageUri(), info.getUrl());
		msg.contentType = 7;
		msg.contentText = getWallDescription(msg.wall.wallType);
		msg.user = getCurrentUser();
		List<Message> msgs = buildMsg(msg);
		if (!CollectionUtil.isEmpty(receivedTopicMessageCallbacks)) {
			for (ReceivedTopicMessageCallback callback : receivedTopicMessageCallbacks) {
				callback.onReceivedTopicMessage(msgs);
			}
		}
	}

	/**
	 * Local copy of a notice-board item, with wall type fixed at 1 and the message time taken from
	 * the publish time. A null wall, which happens when the database is released, gives a null
	 * description.
	 */
	void deliverLocalWallMessage(NoticeBoard data) {
		String topicId = QaApplication.getOnWayManager().getTopicId();
		if (TextUtils.isEmpty(topicId) || data == null) {
			return;
		}
		Message msg = new Message();
		msg.topicId = topicId;
		msg.time = data.getPublishTime();
		msg.wall = saveWall("wall", data.getWall_id(), String.valueOf(1), data.getTitle(), data.getContent(), data.getPhoto(), null);
		msg.contentType = 7;
		msg.contentText = getWallDescription(msg.wall == null ? -1 : msg.wall.wallType);
		msg.user = getCurrentUser();
		List<Message> msgs = buildMsg(msg);
		if (!CollectionUtil.isEmpty(receivedTopicMessageCallbacks)) {
			for (ReceivedTopicMessageCallback callback : receivedTopicMessageCallbacks) {
				callback.onReceivedTopicMessage(msgs);
			}
		}
	}

	/**
	 * Sends a share as a notice with action "share" so receivedNotice's share branch rebuilds the
	 * wall from these keys. Nothing is sent for a missing topic, name, avatar or info, or for
	 * content id -1. The URL is UTF-8 URL-encoded into attribute1.
	 */
	void shareInfoToTopic(ShareInfo info, SendMessageCallback callback) {
		String topicId = QaApplication.getOnWayManager().getTopicId();
		String fromUserName = getCurrentImUsername();
		String fromUserAvatar = getCurrentImUserAvatar();
		if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(fromUserName) || TextUtils.isEmpty(fromUserAvatar) || info == null || info.getContentId() == -1) {
			return;
		}
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "shareInfoToTopic");
		}
		sendMessageCallback = callback;
		try {
			Map<String, String> customData = new HashMap<String, String>();
			customData.put("title", info.getTitle());
			customData.put("photo", info.getImageUri());
			customData.put("action", "share");
			customData.put("content", info.getContent());
			customData.put("type", String.valueOf(info.getImWallType()));
			customData.put("wid", String.valueOf(info.getContentId()));
			customData.put("attribute1", URLEncoder.encode(info.getUrl(), "UTF-8"));
			customData.put("fromUserName", fromUserName);
			customData.put("fromUserAvatar", fromUserAvatar);
			anIM.sendNoticeToTopic(topicId, "share", customData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports onError(null) without a logged-in user or on a thrown exception. Otherwise the
	 * library answers the callback.
	 */
	void setPushNotificationForChatSession(boolean isEnable, IAnIMPushNotificationSettingsCallback callback) {
		String clientId = getCurrentImUserId();
		if (TextUtils.isEmpty(clientId)) {
			if (callback != null) {
				callback.onError(null);
			}
			return;
		}
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "setPushNotificationForChatSession ## isEnable: " + isEnable);
		}
		try {
			anIM.setPushNotificationForChatSession(clientId, isEnable, callback);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(null);
			}
		}
	}

	/**
	 * Wraps one topic id into a list and delegates, so single and batch updates share one path.
	 */
	void setPushNotificationForTopic(String topicId, boolean isEnable, IAnIMPushNotificationSettingsCallback callback) {
		if (TextUtil.isEmpty(topicId)) {
			if (callback != null) {
				callback.onError(null);
			}
			return;
		}
		List<String> topicIds = new ArrayList<String>(1);
		topicIds.add(topicId);
		setPushNotificationForTopics(topicIds, isEnable, callback);
	}

	/**
	 * A missing user or an empty or null topic list reports onError(null) and sends nothing.
	 * isEnable chooses between the enable and disable calls.
	 */
	void setPushNotificationForTopics(List<String> topicIds, boolean isEnable, IAnIMPushNotificationSettingsCallback callback) {
		String clientId = getCurrentImUserId();
		if (TextUtils.isEmpty(clientId) || CollectionUtil.isEmpty(topicIds)) {
			if (callback != null) {
				callback.onError(null);
			}
			return;
		}
		if (LogMgr.isDebug()) {
			for (String topicId : topicIds) {
				LogMgr.e(TAG, "setPushNotificationForTopics ## topicId: " + topicId + " isEnable: " + isEnable);
			}
		}
		try {
			if (isEnable) {
				anIM.enablePushNotificationForTopics(clientId, topicIds, callback);
			} else {
				anIM.disablePushNotificationForTopics(clientId, topicIds, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(null);
			}
		}
	}

	/**
	 * Same checks and error reporting as setPushNotificationForChatSession, applied to notices.
	 */
	void setPushNotificationForNotice(boolean isEnable, IAnIMPushNotificationSettingsCallback callback) {
		String clientId = getCurrentImUserId();
		if (TextUtils.isEmpty(clientId)) {
			if (callback != null) {
				callback.onError(null);
			}
			return;
		}
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "setPushNotificationForNotice ## isEnable: " + isEnable);
		}
		try {
			anIM.setPushNotificationForNotice(clientId, isEnable, callback);
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(null);
			}
		}
	}

	/**
	 * Runs on every ONLINE status. Binding is skipped until register has stored a token, so a
	 * token saved after connecting is bound only at the next ONLINE status.
	 */
	private void bindPush() {
		String anId = getAnId();
		if (TextUtils.isEmpty(anId)) {
			return;
		}
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "bindPush.");
		}
		try {
			anIM.bindAnPushService(anId, APP_KEY, AnPushType.AnPushTypeAndroid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void unbindPush() {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "unbindPush.");
		}
		try {
			anIM.unbindAnPushService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void unbindAnPushService(AnIMUnbindAnPushServiceCallbackData callbackData) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "callback unbindAnPushService.");
		}
	}

	@Override
	public void updateTopic(AnIMUpdateTopicCallbackData callbackData) {
		if (LogMgr.isDebug()) {
			LogMgr.e(TAG, "callback updateTopic.");
		}
	}

	/**
	 * Push client listener. Only the register reply changes state: on success it saves the token
	 * and enables push. Failed registrations and unregister only log or do nothing.
	 */
	private AnPushCallbackAdapter mPushCallback = new AnPushCallbackAdapter() {

		@Override
		public void statusChanged(AnPushStatus status, ArrownockException exception) {
			if (status == AnPushStatus.ENABLE) {
				if (LogMgr.isDebug()) {
					LogMgr.e(TAG, "push statusChanged ## status: ENABLE.");
				}
			} else if (status == AnPushStatus.DISABLE) {
				if (LogMgr.isDebug()) {
					LogMgr.e(TAG, "push statusChanged ## status: DISABLE.");
				}
			}
		}

		@Override
		public void register(boolean error, String deviceToken, ArrownockException exception) {
			if (!error) {
				if (LogMgr.isDebug()) {
					LogMgr.e(TAG, "register push service.");
				}
				setAnId(deviceToken);
				try {
					if (!anPush.isEnabled()) {
						anPush.enable();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void unregister(boolean error, ArrownockException exception) {
			if (LogMgr.isDebug()) {
				LogMgr.e(TAG, "unregister push service.");
			}
		}
	};

	void deleteRollMessage(String topicId) {
		if (dbManager != null) {
			dbManager.deleteRollMessage(topicId);
		}
	}

	List<RollMessage> readRollMessages(String topicId) {
		if (dbManager != null) {
			return dbManager.readRollMessages(topicId);
		}
		return null;
	}

	/**
	 * Inserts or refreshes the sender's name and avatar. Returns null once released, and the
	 * buildReceived methods then read the id of a null user.
	 */
	User updateUser(String clientId, String username, String userAvatar) {
		return dbManager == null ? null : dbManager.updateUser(clientId, username, userAvatar);
	}

	User getUser(String clientId) {
		return dbManager == null ? null : dbManager.getUser(clientId);
	}

	void deleteMessage(long subSessionId) {
		if (dbManager != null) {
			dbManager.deleteMessage(subSessionId);
		}
	}

	void deleteChat(long subSessionId) {
		if (dbManager != null) {
			dbManager.deleteChat(subSessionId);
		}
	}

	void updateMsgSendStatus(String msgId, int sendStatus) {
		if (dbManager != null) {
			dbManager.updateMsgSendStatus(msgId, sendStatus);
		}
	}

	private UpdateSendStatusCallback updateSendStatus;

	void setUpdateSendStatusCallback(UpdateSendStatusCallback callback) {
		updateSendStatus = callback;
	}

	/**
	 * Updates the chat row found by message id, then the session row by subSessionId, and notifies
	 * the status listener through updateSessionSendStatus.
	 */
	void updateChatSendStatus(long subSessionId, String msgId, int sendStatus) {
		if (dbManager != null) {
			dbManager.updateChatSendStatus(msgId, sendStatus);
		}
		updateSessionSendStatus(subSessionId, sendStatus);
	}

	/**
	 * The listener is called even after release, when the database step is skipped.
	 */
	void updateSessionSendStatus(long subSessionId, int sendStatus) {
		if (dbManager != null) {
			dbManager.updateSessionSendStatus(subSessionId, sendStatus);
		}
		if (updateSendStatus != null) {
			updateSendStatus.onSendStatusChanged(subSessionId, sendStatus);
		}
	}

	Message readLatestMessage(String topicId) {
		return dbManager == null ? null : dbManager.readLatestMessage(topicId);
	}

	List<Message> readMessages(String topicId, long beforeWhen, int limit) {
		return dbManager == null ? null : dbManager.readMessages(topicId, beforeWhen, limit);
	}

	List<Session> getSessions() {
		return dbManager == null ? null : dbManager.getSessions();
	}

	void updateSessionUnreadCount(long subSessionId, int unreadCount) {
		if (dbManager != null) {
			dbManager.updateSessionUnreadCount(subSessionId, unreadCount);
		}
	}

	/**
	 * Returns 0 after release, so the unread broadcast then reports zero.
	 */
	int getUnreadMsgCount() {
		return dbManager == null ? 0 : dbManager.getUnreadMsgCount();
	}

	void addSession(Session mSession) {
		if (dbManager != null) {
			dbManager.addSession(mSession);
		}
	}

	void addSession(Chat chat, User user) {
		if (dbManager != null) {
			dbManager.addSession(chat, user);
		}
	}

	List<Chat> getAllChats(long subSessionId, long beforeWhen, int limit) {
		return dbManager == null ? null : dbManager.getAllChats(subSessionId, beforeWhen, limit);
	}

	String getOriginalImgUrl(String imgPath) {
		return dbManager == null ? null : dbManager.getOriginalImgUrl(imgPath);
	}

	Chat getLatestChat(long subSessionId) {
		return dbManager == null ? null : dbManager.getLatestChat(subSessionId);
	}

	boolean isChatExists(String msgId) {
		return dbManager == null ? false : dbManager.isChatExists(msgId);
	}

	boolean isMessageExists(String topicId, String msgId) {
		return dbManager == null ? false : dbManager.isMessageExists(topicId, msgId);
	}

	boolean isWallExists(int wallId, int wallType) {
		return dbManager == null ? false : dbManager.isWallExists(wallId, wallType);
	}

	Wall getWall(int wallId, int wallType) {
		return dbManager == null ? null : dbManager.getWall(wallId, wallType);
	}

	/**
	 * Integer overload that does the actual save. It returns null after release.
	 */
	private Wall saveWall(String action, int wallId, int wallType, String title, String content, String photo, String attribute) {
		return dbManager == null ? null : dbManager.saveWall(action, wallId, wallType, title, content, photo, attribute);
	}

	/**
	 * String overload used for notice data. It parses with Integer.valueOf, so "12" and "3" become
	 * 12 and 3. A null or non-numeric value is printed and gives a null wall.
	 */
	private Wall saveWall(String action, String wallId, String wallType, String title, String content, String photo, String attribute) {
		Wall wall = null;
		try {
			wall = saveWall(action, Integer.valueOf(wallId), Integer.valueOf(wallType), title, content, photo, attribute);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wall;
	}

	void clearChat() {
		if (dbManager != null) {
			dbManager.clearChat();
		}
	}

	void clearSession() {
		if (dbManager != null) {
			dbManager.clearSession();
		}
	}

	void clearMessage() {
		if (dbManager != null) {
			dbManager.clearMessage();
		}
	}

	void clearWall() {
		if (dbManager != null) {
			dbManager.clearWall();
		}
	}

	void clearUser() {
		if (dbManager != null) {
			dbManager.clearUser();
		}
	}

	/**
	 * Clears the chat, session, message, wall and user tables in turn, each of them skipped after
	 * release.
	 */
	void clearAll() {
		clearChat();
		clearSession();
		clearMessage();
		clearWall();
		clearUser();
	}

}
