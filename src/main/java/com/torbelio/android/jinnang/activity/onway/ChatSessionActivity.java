/*
 * Shows a one-to-one chat with the single remote user held in the static remoteUser. Pages of 15
 * messages come first from the local database and then from the IM server's history; new server
 * messages are saved and the page is read back from the database. Text is sent straight through
 * the IM manager, while an image is scaled, its original uploaded over HTTP unless a URL is
 * already known, and then sent as a thumbnail plus that URL. Each outgoing message is stored with
 * sendStatus 11 and later set to 12 or 13 by the shared sendMessageCallback. Time-separator rows
 * (contentType 5) go into both the list and the database whenever TimeUtil.isAddSysTime asks for
 * one.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.arrownock.exception.ArrownockException;
import com.arrownock.im.AnIMMessage;
import com.arrownock.im.callback.IAnIMHistoryCallback;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.onway.ChatSessionAdapter;
import com.torbelio.android.jinnang.bean.onway.UploadImage;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.manager.onway.AnIMWrapper.ReceivedSessionMessageCallback;
import com.torbelio.android.jinnang.manager.onway.AnIMWrapper.SendMessageCallback;
import com.torbelio.android.jinnang.manager.onway.DBManager.Chat;
import com.torbelio.android.jinnang.manager.onway.DBManager.User;
import com.torbelio.android.jinnang.manager.onway.IMManager;
import com.torbelio.android.jinnang.utils.NotificationUtil;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;
import java.util.Map;

public class ChatSessionActivity extends ChatFrameActivity<Chat> implements ReceivedSessionMessageCallback {

    /**
     * True only between onResume and onPause; static, so it can be read without an instance of
     * this activity.
     */
    public static boolean isAlive = false;
    /**
     * Only startActivity assigns this, before the Intent is sent; nearly every method dereferences
     * it, and the title falls back to the chatroom string when it is null.
     */
    private static User remoteUser;

    /** 启动聊天页面 */
    public static void startActivity(Context context, String remoteClientId, String remoteUsername, String remoteUserAvatar) {
        // All four values are required; if any is null or empty the call returns without launching
        // anything.
        if (context == null || TextUtils.isEmpty(remoteClientId) || TextUtils.isEmpty(remoteUsername) || TextUtils.isEmpty(remoteUserAvatar)) {
            return;
        }
        // A null User from updateUser also cancels the launch, so the activity only starts with
        // remoteUser set.
        remoteUser = QaApplication.getIMManager().updateUser(remoteClientId, remoteUsername, remoteUserAvatar);
        if (remoteUser != null) {
            context.startActivity(new Intent(context, ChatSessionActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removed again in onPause when finishing and in onDestroy.
        QaApplication.getIMManager().addReceivedSessionMessageCallback(this); // 添加接受会话消息监听
        // The local load runs first; its onPostExecute starts the network load when the device is
        // online.
        onCreateLoadLocalData();
    }

    @Override
    protected void initTitleView() {
        if (remoteUser != null && !TextUtil.isEmpty(remoteUser.username)) {
            addTitleMiddleTextViewWithBack(remoteUser.username);
        } else {
            addTitleMiddleTextViewWithBack(R.string.chatroom);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The redraw shows send-status changes that sendMessageCallback applied to mDatas while
        // the screen was paused.
        isAlive = true;
        notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAlive = false;
        // Only when the chat is being closed: unregister, mark this session's unread count as 0,
        // and broadcast the new total under the custom action with extra "count".
        if (isFinishing()) {
            IMManager imMgr = QaApplication.getIMManager();
            imMgr.removeReceivedSessionMessageCallback(this); // 移除接受会话消息监听
            if (remoteUser != null) {
                imMgr.updateSessionUnreadCount(remoteUser.getId(), 0); // 主动清空未读消息
            }
            Intent intent = new Intent("android.intent.qa.action.private.message.update");
            intent.putExtra("count", imMgr.getUnreadMsgCount());
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        QaApplication.getIMManager().removeReceivedSessionMessageCallback(this);
        // remoteUser is static and shared by every instance; it is cleared only when the chat is
        // closed, so an instance recreated after a configuration change keeps it.
        if (isFinishing()) {
            remoteUser = null;
        }
    }

    @Override
    public void onReceivedSessionMessage(final List<Chat> chats) {
        // Messages that arrive after finish are dropped here with no notification.
        if (isFinishing()) {
            return;
        }
        // Expects a non-empty list; only the last chat's sender decides whether the whole batch
        // belongs to this session.
        Chat chat = chats.get(chats.size() - 1);
        if (chat.user.clientId.equals(remoteUser.clientId)) { // 消息为本次会话聊天
            // List changes are posted to the UI thread because this callback may be called from
            // another thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    addAll(chats);
                    // Auto-scroll only when the user is already at the bottom, so reading older
                    // messages is not interrupted.
                    if (isLastItemVisible()) {
                        notifyDataSetChanged();
                        smoothScrollToLastPosition();
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        } else { // 非本次会话
            NotificationUtil.showSessionNotification(this.getApplicationContext(), chat);
        }
    }

    /**
     * Removes the chat at position from the database and the list, plus a separator left with no
     * message of its own. Example: list [T, A, T, B], remove A at 1: prev T(0) and next T(2) are
     * both type 5, so T(0) is deleted from the database, index 1 is removed, then index 0, leaving
     * [T, B]. With size 2 only a separator and this message remain, so clearChat is called and the
     * list emptied instead of deleting rows one by one.
     */
    private void removeChatBubble(int position) {
        if (mDatas.size() == 2) { // 当前item为删除后会话中最后一条消息
            QaApplication.getIMManager().clearChat();
            mDatas.clear();
        } else {
            Chat prevChat = (position - 1 < 0) ? null : mDatas.get(position - 1);
            Chat nextChat = (position + 1 >= mDatas.size()) ? null : mDatas.get(position + 1);
            boolean isNeedDeleteTime = false; // 前后均为时间控件时删除前一个时间控件
            if (prevChat != null && prevChat.contentType == 5 && nextChat != null && nextChat.contentType == 5) { // 5: 时间控件
                QaApplication.getIMManager().deleteChat(prevChat.getId()); // 删除数据库对应上述时间
                isNeedDeleteTime = true;
            }
            QaApplication.getIMManager().deleteChat(mDatas.get(position).getId()); // 删除数据库对应消息
            mDatas.remove(position); // 删除自身列表对应消息
            if (isNeedDeleteTime) {
                // The earlier separator sat before the removed item, so its index position - 1 is
                // unchanged by the first removal.
                mDatas.remove(position - 1); // 删除自身列表对应时间
            }
        }
    }

    /** 构建重试Chat */
    private Chat buildRetryChat(Chat chat, String msgId) {
        // Copies the content of a failed message into a new Chat stamped with the current time and
        // status 11; msgId may be null when an image must be uploaded first.
        Chat retryChat = new Chat();
        retryChat.remoteId = chat.remoteId;
        retryChat.messageId = msgId;
        retryChat.time = System.currentTimeMillis();
        retryChat.contentText = chat.contentText;
        retryChat.contentType = chat.contentType;
        retryChat.originalImgUrl = chat.originalImgUrl;
        retryChat.imgPath = chat.imgPath;
        retryChat.width = chat.width;
        retryChat.height = chat.height;
        retryChat.sendStatus = 11; // 发送中
        retryChat.user = chat.user;
        return retryChat;
    }

    /** 构建重试Chat(包含本地数据库增加) */
    private Chat buildRetryChat(Chat chat, String msgId, int position) {
        // Order: store the new chat, delete the old bubble and its row, then append the new one at
        // the end so the retry shows as the newest message.
        Chat retryChat = buildRetryChat(chat, msgId);
        QaApplication.getIMManager().addSession(retryChat, remoteUser);
        removeChatBubble(position);
        addChatBubble(retryChat);
        return retryChat;
    }

    private void addRetryChatBubble(Chat chat, String msgId, int position) {
        // An empty id means the IM manager did not accept the send; the old failed bubble stays so
        // the user can retry again.
        if (TextUtils.isEmpty(msgId)) {
            showToast(R.string.toast_common_send_failed_retry);
        } else {
            buildRetryChat(chat, msgId, position);
        }
    }

    @Override
    protected void onRetryClick(int position) {
        // Only own text (1) and own image (3) are retried; for any other type the menu is just
        // dismissed.
        Chat chat = mDatas.get(position);
        if (chat.contentType == 3) { // 自己发送的图片
            // The thumbnail is decoded from the local imgPath before branching because both
            // branches send it.
            Bitmap thumbnailBitmap = ImageUtil.getScaleImageByDegree(ImageUtil.getSampleSizeImage(chat.imgPath, DP_120_PX), DP_120_PX, chat.imgPath);
            if (TextUtils.isEmpty(chat.originalImgUrl)) { // 未上传原图
                // msgId is null here; UploadImageCallback fills in messageId once the upload
                // succeeds and the thumbnail is sent.
                Chat retryChat = buildRetryChat(chat, null, position); // 构建重试聊天并且重试上传
                Bitmap originalBitmap = ImageUtil.getScaleImageByDegree(ImageUtil.getSampleSizeImage(chat.imgPath, 1080), 1080, chat.imgPath);
                executeUploadImageTask(retryChat, ImageUtil.bitmapToByteArray(originalBitmap, 80), ImageUtil.bitmapToByteArray(thumbnailBitmap, 80));
            } else { // 已经上传原图
                String msgId = QaApplication.getIMManager().sendImgToClient(ImageUtil.bitmapToByteArray(thumbnailBitmap, 80), chat.originalImgUrl, remoteUser.clientId, sendMessageCallback);
                addRetryChatBubble(chat, msgId, position); // 重新添加新的聊天数据
            }
        } else if (chat.contentType == 1) { // 自己发送的文字
            String msgId = QaApplication.getIMManager().sendTextToClient(chat.contentText, remoteUser.clientId, sendMessageCallback);
            addRetryChatBubble(chat, msgId, position); // 重新添加新的聊天数据
        }
        popupMenu.dismiss();
    }

    /**
     * Reads up to 15 chats of this session keyed by the given time: creation passes now, a top
     * refresh passes the time of the first shown item. isRefresh picks between prepending older
     * rows and the initial load, which also starts the network load.
     */
    private class LoadLocalDataTask extends AsyncTask<Long, Void, List<Chat>> {
        private boolean isRefresh;

        public LoadLocalDataTask(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        protected List<Chat> doInBackground(Long... params) {
            return QaApplication.getIMManager().getAllChats(remoteUser.getId(), params[0], 15);
        }

        @Override
        protected void onPostExecute(List<Chat> result) {
            if (isFinishing()) {
                return;
            }
            if (isRefresh) {
                if (CollectionUtil.isEmpty(result)) { // 本地已经没有数据-显示已经滑到顶部
                    showToast(R.string.toast_not_anymore);
                    stopSwipeRefresh();
                } else { // 本地存在数据
                    ChatSessionActivity.this.addAll(0, result);
                    notifyDataSetChanged();
                    // Selecting index result.size() keeps the previously first row in place after
                    // result.size() rows are prepended.
                    setSelectionFromTop(result.size());
                }
            } else {
                // With no local rows the spinner keeps running while online, since
                // loadNetData(false) follows.
                if (CollectionUtil.isEmpty(result)) { // 本地没有数据-无网络时停止刷新
                    if (DeviceUtil.isNetworkDisable()) {
                        stopSwipeRefresh();
                    }
                } else { // 本地有数据
                    addAll(0, result);
                    notifyDataSetChanged();
                    fastScrollToLastPosition();
                }
                if (DeviceUtil.isNetworkEnable()) {
                    loadNetData(false);
                } else {
                    showToast(R.string.toast_common_no_network);
                }
            }
        }
    }

    /** 加载远程聊天数据 */
    private void loadNetData(final boolean isRefresh) {
        // Only the initial load starts the spinner here; a top refresh does not.
        if (!isRefresh) {
            startSwipeRefresh();
        }
        // Checked by onTopAutoLoadMore to avoid overlapping requests; both callbacks clear it
        // unless the activity is already finishing.
        isTaskRunning = true;
        // timestamp is the paging anchor: after each success it moves to the timestamp of the last
        // message returned, so the next call asks for the following page of 15.
        QaApplication.getIMManager().getHistory(remoteUser.clientId, 15, timestamp, new IAnIMHistoryCallback() {

            @Override
            public void onSuccess(List messages, int count) {
                // Hands off on the callback's thread; getHistorySuccessCallback does its database
                // work there and posts UI work with runOnUiThread.
                if (isFinishing()) {
                    return;
                }
                isTaskRunning = false;
                getHistorySuccessCallback(isRefresh, messages);
            }

            @Override
            public void onError(ArrownockException exception) {
                if (isFinishing()) {
                    return;
                }
                isTaskRunning = false;
                getHistoryErrorCallback();
            }
        });
    }

    /**
     * Saves server messages not yet stored in one ActiveAndroid transaction, adding separators,
     * then reads a page of 15 back from the database and shows it.
     */
    private void getHistorySuccessCallback(final boolean isRefresh, List messages) {
        // Time of the previously saved message, compared against each new one to decide on a
        // separator; 0 means none has been saved yet in this pass.
        long tempTime = 0;
        if (CollectionUtil.isEmpty(messages)) {
            hasHistoryData = false;
            resetTitleBarStatusOnUiThread();
        } else {
            int msgSize = messages.size();
            timestamp = ((AnIMMessage) messages.get(msgSize - 1)).getTimestamp(); // 改变本地请求的基准时间
            // Fewer than 15 means the server has no more pages. Example: 9 messages give false,
            // and the next top pull only shows the "not anymore" toast.
            hasHistoryData = msgSize >= 15 ? true : false;
            // 若非刷新操作且已经存在数据
            // 获取从后往前已经存在数据的第一条时间
            if (!isRefresh && !mDatas.isEmpty()) {
                // On the initial load with rows already shown, separators are judged against the
                // newest shown row's time.
                tempTime = mDatas.get(mDatas.size() - 1).time;
            }
            int addSize = 0; // 新增的Chat(不包含存在的)数目

            // 本地数据库保存数据
            ActiveAndroid.beginTransaction();
            // Saving goes from index msgSize - 1 down to 0; messages whose id is already stored
            // are skipped, so repeated pages add nothing twice.
            for (int i = msgSize - 1; i >= 0; i--) {
                AnIMMessage data = (AnIMMessage) messages.get(i);
                if (QaApplication.getIMManager().isChatExists(data.getMsgId())) { // 存在直接跳过
                    continue;
                }
                Chat chat = new Chat(); // 构建chat对象-迭代添加
                chat.remoteId = remoteUser.getId(); // 会话remoteId
                chat.messageId = data.getMsgId(); // 会话messageId
                chat.time = data.getTimestamp(); // 会话时间
                // A message from the remote client id belongs to remoteUser; any other sender is
                // taken as the current user.
                chat.user = data.getFrom().equals(remoteUser.clientId) ? remoteUser : QaApplication.getIMManager().getCurrentUser(); // 会话user
                Map<String, String> customData = data.getCustomData();

                // 数据补充
                if (TextUtils.isEmpty(remoteUser.userAvatar)) { // 数据库端无头像补充
                    remoteUser.userAvatar = customData.get("fromUserAvatar");
                    remoteUser.save();
                    QaApplication.getIMManager().putUserAvatar(remoteUser.getId(), remoteUser.userAvatar);
                }

                // 类型判断
                String type = customData.get("type");
                // Type "0" is text and "1" is image; remote messages get the even code (0, 2) and
                // own messages the odd one (1, 3). Any other type keeps the default contentType
                // and is still saved.
                if (type.equals("0")) { // 文字消息
                    chat.contentText = data.getMessage();
                    chat.contentType = chat.user.clientId.equals(remoteUser.clientId) ? 0 : 1;
                } else if (type.equals("1")) { // 图片消息
                    chat.contentText = getString(R.string.pic);
                    chat.originalImgUrl = customData.get("imageUrl");
                    // The thumbnail bytes in the message are written to the cache, and imgPath
                    // points to that copy.
                    chat.imgPath = QaStorageUtil.addBitmapToCache(data.getContent());
                    // 动态获取当前的imageView的大小
                    int[] widthAndHeight = ImageUtil.getMaxNumOfPixels(data.getContent(), DP_120_PX);
                    chat.width = widthAndHeight[0];
                    chat.height = widthAndHeight[1];
                    chat.contentType = chat.user.clientId.equals(remoteUser.clientId) ? 2 : 3;
                }

                // 数据保存(本地保存)
                if (TimeUtil.isAddSysTime(chat.time, tempTime)) { // 需要插入时间控件
                    Chat timeView = new Chat();
                    timeView.contentType = 5;
                    timeView.remoteId = chat.remoteId;
                    timeView.time = chat.time - 1;
                    long rowId = timeView.save();
                    addSize++;
                    // rowIds remembers, per pageIndex, the row id of the separator before the
                    // first message of that page, so it can be deleted later.
                    if (tempTime == 0) { // 此类肯定为传递下来的第一个数据时间
                        rowIds.append(pageIndex, rowId);
                    }
                }

                chat.save(); // 本地保存数据
                addSize++;

                tempTime = chat.time; // 改变基准时间
            }
            ActiveAndroid.setTransactionSuccessful();
            ActiveAndroid.endTransaction();

            // 经过存在过滤后无增加-视为无数据
            if (addSize == 0 && !isRefresh) {
                resetTitleBarStatusOnUiThread();
            } else {
                pageIndex++;

                // 若前一页的时间缓存无需保留则删除
                if (pageIndex > 1 && !TimeUtil.isAddSysTime(currentTime, ((AnIMMessage) messages.get(0)).getTimestamp())) {
                    Long id = rowIds.get(pageIndex - 2);
                    if (id != null) {
                        QaApplication.getIMManager().deleteChat(id); // 删除前一个完成分页的第一个时间缓存
                    }
                }
                currentTime = timestamp; // 记录本页基准时间
                // New rows on the initial load replace the list with the newest 15 from the
                // database (firstTime = now); a refresh reads the 15 before the first shown row
                // and prepends them.
                final boolean isClearDatas = addSize > 0 && !isRefresh; // 是否清空自身数据
                // 获取本地当前显示数据中的第一个时间值-若清空不管,若不清空则从第0个位置开始且逐步增加
                long firstTime = mDatas.isEmpty() || isClearDatas ? System.currentTimeMillis() : mDatas.get(0).time;
                // Read on the callback's thread; only the list changes are posted to the UI
                // thread.
                final List<Chat> newChats = QaApplication.getIMManager().getAllChats(remoteUser.getId(), firstTime, 15);

                // 此处就放置UI显示方面
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isClearDatas) { // 清空自身数据
                            mDatas.clear();
                            notifyDataSetChanged();
                        }
                        if (isRefresh) {
                            if (!CollectionUtil.isEmpty(newChats)) { // 经过增加后再从本地拉取一次数据
                                addAll(0, newChats);
                                notifyDataSetChanged();
                                setSelectionFromTop(newChats.size());
                            }
                        } else {
                            if (!CollectionUtil.isEmpty(newChats)) { // 经过增加后再从本地拉取一次数据
                                addAll(0, newChats);
                                notifyDataSetChanged();
                                fastScrollToLastPosition();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * isTaskRunning is already reset by the caller; this only stops the spinner and reports the
     * failure.
     */
    private void getHistoryErrorCallback() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                stopSwipeRefresh();
                showToast(R.string.toast_obtain_failed);
            }
        });
    }

    private void resetTitleBarStatusOnUiThread() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                stopSwipeRefresh();
            }
        });
    }

    private void onCreateLoadLocalData() {
        new LoadLocalDataTask(false).execute(System.currentTimeMillis());
    }

    /** 加载更早的本地数据 */
    private void onRefreshLoadLocalData() {
        // The first shown row's time is the anchor, so older local rows are loaded; with an empty
        // list the current time is used.
        new LoadLocalDataTask(true).execute(mDatas.isEmpty() ? System.currentTimeMillis() : mDatas.get(0).time);
    }

    /** 上传图片回调函数 */
    private class UploadImageCallback extends QyerJsonListener<UploadImage> {

        /**
         * Set when the callback is created, so the thumbnail still goes to the user of that moment
         * even if the static remoteUser is cleared or replaced before the upload finishes.
         */
        private Chat chat;
        private byte[] thumbnailBinary;
        private User user = remoteUser;

        public UploadImageCallback(Chat chat, byte[] thumbnailBinary) {
            super(UploadImage.class);
            this.chat = chat;
            this.thumbnailBinary = thumbnailBinary;
        }

        @Override
        public void onTaskPre() {

        }

        @Override
        public void onTaskResult(UploadImage result) {
            // Stores the id and original URL only when the IM manager returns an id; with the URL
            // stored, a later retry sends the thumbnail without uploading again.
            String msgId = QaApplication.getIMManager().sendImgToClient(thumbnailBinary, result.getOriginal_photo(), user.clientId, sendMessageCallback);
            if (!TextUtils.isEmpty(msgId)) {
                chat.messageId = msgId;
                chat.originalImgUrl = result.getOriginal_photo();
                chat.save();
            }
        }

        @Override
        public void onTaskFailed(int errorCode, String errorMsg) {
            // Marks the chat and its session as failed (13) half a second later, then redraws so
            // the retry button appears.
            mHandler.postDelayed(new Runnable() { // 延迟500毫秒
                        public void run() {
                            chat.sendStatus = 13; // 发送失败
                            chat.save();
                            QaApplication.getIMManager().updateSessionSendStatus(user.getId(), 13);
                            notifyDataSetChanged();
                        }
                    }, 500);
        }
    }

    /** 执行上传图片任务 */
    private void executeUploadImageTask(Chat chat, byte[] originalBinary, byte[] thumbnailBinary) {
        // Uploads the original bytes with the user's token; the thumbnail is held in the callback
        // until the upload succeeds.
        HttpTaskParams htp = OnWayHtpUtil.uploadImage(originalBinary, QaApplication.getUserManager().getUserToken());
        HttpTask ht = new HttpTask(htp);
        ht.setListener(new UploadImageCallback(chat, thumbnailBinary));
        ht.execute();
    }

    /**
     * Shared by text sends, image sends and retries; it updates the stored row through
     * updateChatSendStatus and the shown row through updateSendStatus, both matched by msgId.
     */
    private SendMessageCallback sendMessageCallback = new SendMessageCallback() {

        @Override
        public void onSendMessageSuccess(String msgId) {
            if (isFinishing()) {
                return;
            }
            QaApplication.getIMManager().updateChatSendStatus(remoteUser.getId(), msgId, 12); // 发送成功
            updateSendStatus(msgId, 12);
            notifyDataSetChanged();
        }

        @Override
        public void onSendMessageFailed(String msgId) {
            if (isFinishing()) {
                return;
            }
            QaApplication.getIMManager().updateChatSendStatus(remoteUser.getId(), msgId, 13); // 发送失败
            updateSendStatus(msgId, 13);
            notifyDataSetChanged();
        }
    };

    @Override
    protected void handleSendText() {
        String text = getEditText().getText().toString();
        // The text is sent first; the input is cleared and a chat row created only once an id
        // comes back, so a rejected text stays in the input box.
        String msgId = QaApplication.getIMManager().sendTextToClient(text, remoteUser.clientId, sendMessageCallback);
        if (TextUtils.isEmpty(msgId)) {
            showToast(R.string.toast_common_send_failed_retry);
        } else {
            getEditText().setText(null);

            Chat chat = new Chat();
            chat.remoteId = remoteUser.getId();
            chat.messageId = msgId;
            chat.contentText = text;
            chat.contentType = 1;
            chat.sendStatus = 11;
            chat.time = System.currentTimeMillis();
            chat.user = QaApplication.getIMManager().getCurrentUser();
            QaApplication.getIMManager().addSession(chat, remoteUser);
            addChatBubble(chat);
        }
    }

    @Override
    protected void handleSendImg(String imgPath) {
        // A null thumbnail means the image at imgPath could not be decoded, so nothing is stored
        // or sent.
        Bitmap thumbnailBitmap = ImageUtil.getScaleImageByDegree(ImageUtil.getSampleSizeImage(imgPath, DP_120_PX), DP_120_PX, imgPath);
        if (thumbnailBitmap == null) {
            showToast(R.string.pic_not_exist);
        } else {
            Chat chat = new Chat();
            chat.remoteId = remoteUser.getId();
            chat.contentText = getString(R.string.pic);
            chat.imgPath = imgPath;

            int[] widthAndHeight = ImageUtil.getMaxNumOfPixels(thumbnailBitmap, DP_120_PX);
            chat.width = widthAndHeight[0];
            chat.height = widthAndHeight[1];
            // messageId stays empty until the thumbnail is actually sent, so updateSendStatus
            // cannot match this row before then.
            chat.contentType = 3;

            chat.sendStatus = 11;
            chat.time = System.currentTimeMillis();
            chat.user = QaApplication.getIMManager().getCurrentUser();
            QaApplication.getIMManager().addSession(chat, remoteUser);
            addChatBubble(chat);

            // A URL already recorded for this local path lets the upload be skipped.
            String originalImgUrl = QaApplication.getIMManager().getOriginalImgUrl(imgPath);
            if (TextUtils.isEmpty(originalImgUrl)) { // 未上传原图
                Bitmap originalBitmap = ImageUtil.getScaleImageByDegree(ImageUtil.getSampleSizeImage(imgPath, 1080), 1080, imgPath);
                executeUploadImageTask(chat, ImageUtil.bitmapToByteArray(originalBitmap, 80), ImageUtil.bitmapToByteArray(thumbnailBitmap, 80));
            } else { // 已经上传原图
                String msgId = QaApplication.getIMManager().sendImgToClient(ImageUtil.bitmapToByteArray(thumbnailBitmap, 80), originalImgUrl, remoteUser.clientId, sendMessageCallback);
                if (!TextUtils.isEmpty(msgId)) {
                    chat.messageId = msgId;
                    chat.originalImgUrl = originalImgUrl;
                    chat.save();
                }
            }
        }
    }

    /**
     * Appends and saves a separator row; the caller redraws.
     */
    private void addTimeView(long time) {
        Chat timeView = new Chat();
        timeView.contentType = 5;
        timeView.remoteId = remoteUser.getId();
        timeView.time = time;
        timeView.save();
        mDatas.add(timeView);
    }

    private void addChatView(Chat chat) {
        chat.save();
        mDatas.add(chat);
    }

    private void addChatBubble(Chat chat) {
        // A separator is added when the list is empty or when isAddSysTime judges the gap from the
        // last row large enough.
        if (mDatas.isEmpty() || TimeUtil.isAddSysTime(chat.time, mDatas.get(mDatas.size() - 1).time)) { // 需要插入时间控件
            addTimeView(chat.time - 1);
        }
        addChatView(chat); // 添加聊天数据
        if (isLastItemVisible()) {
            notifyDataSetChanged();
            smoothScrollToLastPosition();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Scans from the end, where recent sends sit, and stops at the first row with this messageId;
     * rows with no id are skipped.
     */
    private void updateSendStatus(String msgId, int status) {
        if (TextUtils.isEmpty(msgId) || mDatas.isEmpty()) {
            return;
        }
        for (int i = mDatas.size() - 1; i >= 0; i--) {
            Chat chat = mDatas.get(i);
            if (!TextUtils.isEmpty(chat.messageId) && msgId.equals(chat.messageId)) {
                chat.sendStatus = status;
                break;
            }
        }
    }

    @Override
    protected ExAdapter<?> onCreateAdapter() {
        ChatSessionAdapter adapter = new ChatSessionAdapter(this, false);
        // The session adapter's listener also has the kinds of bubble this screen doesn't send
        // (together, deal, report); those clicks do nothing here.
        adapter.setOnItemClickListener(new ChatSessionAdapter.OnItemClickListener() {
            public void onWallMsgClick(int position) { mOnItemClickLis.onWallMsgClick(position); }
            public void onTextMsgClick(View v, int position) { mOnItemClickLis.onTextMsgClick(v, position); }
            public void onImgMsgClick(int position) { mOnItemClickLis.onImgMsgClick(position); }
            public void onImgMsgLongClick(View v, int position) { }
            public void onRetryClick(View v, int position) { mOnItemClickLis.onRetryClick(v, position); }
            public void onHeadClick(int position) { mOnItemClickLis.onHeadClick(position); }
            public void onTogetherMsgClick(int position) { }
            public void onTogetherPostClick(int position) { }
            public void onReport(int position) { }
            public void onDealProductClick(int position) { }
        });
        adapter.setData(mDatas);
        return adapter;
    }

    @Override
    protected void onTopAutoLoadMore() {
        // No history left: report it and stop the spinner. A running request makes this a no-op;
        // offline, the next older local page is loaded instead.
        boolean hasHistory = hasHistoryData;
        if (hasHistory) {
            if (!isTaskRunning) {
                if (DeviceUtil.isNetworkEnable()) {
                    loadNetData(true);
                } else {
                    onRefreshLoadLocalData();
                    showToast(R.string.toast_common_no_network);
                }
            }
        } else {
            showToast(R.string.toast_not_anymore);
            stopSwipeRefresh();
        }
    }
}
