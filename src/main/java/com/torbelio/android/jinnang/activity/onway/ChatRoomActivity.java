/*
 * Runs a chat room screen for one IM topic: it shows that topic's messages from a local database,
 * pulls older pages from the IM service's topic history, sends text and image messages, and
 * toggles push notifications for the room. The list mDatas holds message rows and synthetic time
 * bars, and it is handed to ChatRoomAdapter as its data. On creation a background task reads up to
 * 15 stored messages and shows them. When the network is up, a page of history is then written to
 * the database in one ActiveAndroid transaction and read back from it for display. Each outgoing
 * message gets a bubble with status 11 first; the send callback later sets 12 or 13 on it by
 * message id, in the database and in the list.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.activeandroid.ActiveAndroid;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.arrownock.exception.ArrownockException;
import com.arrownock.im.AnIMMessage;
import com.arrownock.im.callback.IAnIMHistoryCallback;
import com.arrownock.im.callback.IAnIMPushNotificationSettingsCallback;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.dest.MicroGuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.jinnang.activity.guide.GuideJnDetailActivity;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.plan.PlanDetailActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectWebViewActivity;
import com.torbelio.android.jinnang.adapter.onway.ChatRoomAdapter;
import com.torbelio.android.jinnang.bean.onway.UploadImage;
import com.torbelio.android.jinnang.httptask.OnWayHtpUtil;
import com.torbelio.android.jinnang.manager.onway.AnIMWrapper;
import com.torbelio.android.jinnang.manager.onway.DBManager;
import com.torbelio.android.jinnang.manager.onway.DBManager.Message;
import com.torbelio.android.jinnang.manager.onway.DBManager.User;
import com.torbelio.android.jinnang.manager.onway.DBManager.Wall;
import com.torbelio.android.jinnang.manager.onway.IMManager;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.List;
import java.util.Map;

/**
 * Chat room screen built on ChatFrameActivity's message list. It also registers itself with the IM
 * manager to receive live messages for its topic.
 */
@SuppressLint("HandlerLeak")
public class ChatRoomActivity extends ChatFrameActivity<Message> implements AnIMWrapper.ReceivedTopicMessageCallback {

    public static void startActivity(Activity act) {
        if (act != null) {
            act.startActivity(new Intent(act, ChatRoomActivity.class));
        }
    }

    /**
     * Topic that every read, send and history request in this screen uses. It is set once in
     * initData and not changed afterwards.
     */
    protected String    imTopicId;
    protected String    imTopicName;

    /**
     * Push state the user has chosen on screen. It can differ from the saved preferences until
     * mRunnable's callbacks succeed, and onPause compares the two.
     */
    private boolean     mIsOpened;
    private ImageView   mIvPushSwitcher;
    /**
     * Applies mIsOpened to both the topic push setting and the notice push setting. Each
     * preference is saved only when its own call succeeds, so a failure leaves that preference at
     * its old value and shows a toast.
     */
    private Runnable    mRunnable = new Runnable() {

                                      @Override
                                      public void run() {
                                          // Reads mIsOpened when it runs, not when it is posted,
                                          // so a delayed post sends the latest toggle state.
                                          QaApplication
                                                  .getIMManager()
                                                  .setPushNotificationForTopic(
                                                          imTopicId,
                                                          mIsOpened,
                                                          new IAnIMPushNotificationSettingsCallback() {

                                                              @Override
                                                              public void onSuccess() {
                                                                  QaApplication.getCommonPrefs().setChatroomMsgPushEnable(
                                                                          mIsOpened);
                                                              }

                                                              @Override
                                                              public void onError(ArrownockException exception) {
                                                                  onOpenFailedCallback();
                                                                  if (LogMgr.isDebug()) {
                                                                      exception.printStackTrace();
                                                                  }
                                                              }
                                                          });
                                          // A second, independent request; its result does not
                                          // depend on the topic request above.
                                          QaApplication.getIMManager().setPushNotificationForNotice(mIsOpened,
                                                  new IAnIMPushNotificationSettingsCallback() {

                                                      @Override
                                                      public void onSuccess() {
                                                          QaApplication.getCommonPrefs().setChatroomNoticePushEnable(
                                                                  mIsOpened);
                                                      }

                                                      @Override
                                                      public void onError(ArrownockException exception) {
                                                          onOpenFailedCallback();
                                                          if (LogMgr.isDebug()) {
                                                              exception.printStackTrace();
                                                          }
                                                      }
                                                  });
                                      }
                                  };

    /**
     * Shared by every text and image send in this screen, so a status update finds its bubble only
     * through the message id.
     */
    private AnIMWrapper.SendMessageCallback sendMessageCallback = new AnIMWrapper.SendMessageCallback() {

                                                        @Override
                                                        public void onSendMessageSuccess(String msgId) {
                                                            // The database row is updated even when the screen
                                                            // is closing; the in-memory list is touched only
                                                            // while the activity is still alive.
                                                            QaApplication.getIMManager().updateMsgSendStatus(msgId,
                                                                    12);
                                                            // Status 12 is written on success and 13 on failure.
                                                            // updateSendStatus scans mDatas for the matching id
                                                            // before the redraw.
                                                            if (!isFinishing()) {
                                                                updateSendStatus(msgId, 12);
                                                                notifyDataSetChanged();
                                                            }
                                                        }

                                                        @Override
                                                        public void onSendMessageFailed(String msgId) {
                                                            QaApplication.getIMManager().updateMsgSendStatus(msgId,
                                                                    13);
                                                            if (!isFinishing()) {
                                                                updateSendStatus(msgId, 13);
                                                                notifyDataSetChanged();
                                                            }
                                                        }
                                                    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the local load starts, so live messages that arrive during loading are
        // still delivered to onReceivedTopicMessage.
        QaApplication.getIMManager().addReceivedTopicMessageCallback(this);
        // Starts the chain: local read first, then, from its onPostExecute, the network history
        // when connected.
        onCreateLoadLocalData();
    }

    @Override
    protected void initData() {
        super.initData();

        OnWayManager onWayMgr = QaApplication.getOnWayManager();
        // A notification names its topic; else the room is the one of the city the user is in.
        String topicId = getIntent().getStringExtra(MainActivity.EXTRA_STRING_TOPIC_ID);
        imTopicId = TextUtil.isEmpty(topicId) ? onWayMgr.getTopicId() : topicId;
        // The name always comes from the on-way manager, even when the topic id came from the
        // intent extra.
        imTopicName = onWayMgr.getTopicName();
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.chatroom);

        // Starts from the saved preferences, where push counts as on only if both the message and
        // the notice flags are set.
        mIsOpened = isPushOpened();
        mIvPushSwitcher = addTitleRightImageView(mIsOpened ? R.drawable.ic_chat_push_enable_normal
                : R.drawable.ic_chat_push_disable_normal, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mIsOpened 之前的状态
                setPushNotificationForTopic(!mIsOpened);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list, so changes made to mDatas while the screen was paused become visible.
        notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup runs only when the activity is really leaving, not on a plain pause.
        if (isFinishing()) {
            IMManager imMgr = QaApplication.getIMManager();
            imMgr.removeReceivedTopicMessageCallback(this);
            imMgr.setFirstJoined(false);
            // A toggle not yet confirmed into preferences is sent right away instead of waiting
            // out the 3-second delay. For example, if the user turns push off and backs out after
            // 1 second, the saved prefs still say on, so mRunnable is posted now.
            if (mIsOpened != isPushOpened()) {
                mHandler.post(mRunnable);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The callback is also removed here, so it is detached even if onPause ran while the
        // activity was not finishing.
        QaApplication.getIMManager().removeReceivedTopicMessageCallback(this);
        super.onDestroy();
    }

    /**
     * True only when both saved flags are true; one of them alone leaves the switch shown as off.
     */
    private boolean isPushOpened() {
        return QaApplication.getCommonPrefs().isChatroomMsgPushEnable()
                && QaApplication.getCommonPrefs().isChatroomNoticePushEnable();
    }

    /**
     * Picks the toast from the state that was being applied; it runs on the UI thread because the
     * IM callbacks may arrive elsewhere.
     */
    private void onOpenFailedCallback() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mIsOpened) {
                    showToast(R.string.toast_push_room_open_failed);
                } else {
                    showToast(R.string.toast_push_room_close_failed);
                }
            }
        });
    }

    /**
     * Updates the state and icon at once, then debounces the server call. Example: taps on, off,
     * on within 3 seconds cancel the earlier posts, so mRunnable runs once, with true.
     */
    private void setPushNotificationForTopic(boolean enable) {
        mIsOpened = enable;
        if (enable) {
            showToast(R.string.toast_push_opened);
            mIvPushSwitcher.setImageResource(R.drawable.ic_chat_push_enable_normal);
        } else {
            showToast(R.string.toast_push_closed);
            mIvPushSwitcher.setImageResource(R.drawable.ic_chat_push_disable_normal);
        }
        // Without this removal each tap would queue its own request, and they could finish in any
        // order.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 3000L);
    }

    //--------------------------------------监听消息-----------------------------------------//

    @Override
    public void onReceivedTopicMessage(final List<Message> msgs) {
        // Messages that arrive after finishing are dropped rather than added to a closing list.
        if (isFinishing()) {
            return;
        }

        // Only the first message's topicId is checked, so a batch is accepted or rejected as a
        // whole.
        if (!CollectionUtil.isEmpty(msgs) && msgs.get(0).topicId.equals(imTopicId)) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    addAll(msgs);
                    // The list follows new messages only when the user is already at the bottom;
                    // otherwise it redraws without moving the scroll position.
                    if (isLastItemVisible()) {
                        notifyDataSetChanged();
                        smoothScrollToLastPosition();
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    //--------------------------------------------------------------------------//

    private void removeMessageBubble(int position) {
        // With exactly two rows left, both are dropped and the IM manager clears the stored
        // messages, instead of removing the bubble alone.
        if (mDatas.size() == 2) {
            // 只包含一条消息以及开始聊天提示
            QaApplication.getIMManager().clearMessage();
            mDatas.clear();
        } else {
            // Neighbours are null at either end of the list, so the checks below never read out of
            // range.
            Message prevMsg = (position - 1) < 0 ? null : mDatas.get(position - 1);
            Message nextMsg = (position + 1) >= mDatas.size() ? null : mDatas.get(position + 1);
            boolean flag = false;

            // A time bar is a contentType 5 row with null contentText; a contentType 5 row with
            // text is a welcome item. The bar before the message is merged only when the row after
            // it is also contentType 5.
            if (prevMsg != null && prevMsg.contentType == 5 && prevMsg.contentText == null && nextMsg != null
                    && nextMsg.contentType == 5) {
                if (nextMsg.contentText == null) {
                    // 前后都是时间条，连同前一个时间条一起删除
                    flag = true;
                    QaApplication.getIMManager().deleteMessage(prevMsg.getId());
                } else {
                    // The row after is a welcome item, so the preceding bar takes its time instead
                    // of being removed.
                    prevMsg.time = nextMsg.time;
                }
            }

            QaApplication.getIMManager().deleteMessage(mDatas.get(position).getId());
            mDatas.remove(position);
            if (flag) {
                // Safe after the earlier remove because removing index position does not shift
                // index position - 1. Example: [T0, M1, T2, M3] with position 1 loses M1 and then
                // T0, leaving [T2, M3].
                mDatas.remove(position - 1);
            }
        }
    }

    /**
     * Copies the content of a failed message into a new row with a fresh id, the current time and
     * status 11. The old row is not changed.
     */
    private Message buildRetryMsg(Message msg, String msgId) {
        Message retryMsg = new Message();
        retryMsg.messageId = msgId;
        // The current time places the retry at the end of the list and may make addMessageBubble
        // add a new time bar.
        retryMsg.time = System.currentTimeMillis();
        retryMsg.contentText = msg.contentText;
        retryMsg.contentType = msg.contentType;
        retryMsg.imgPath = msg.imgPath;
        retryMsg.width = msg.width;
        retryMsg.height = msg.height;
        retryMsg.topicId = msg.topicId;
        retryMsg.sendStatus = 11;
        retryMsg.wall = msg.wall;
        retryMsg.user = msg.user;
        return retryMsg;
    }

    /**
     * Removes the failed bubble before adding the new one, so the time-bar check in
     * addMessageBubble compares against the rows that remain.
     */
    private Message buildRetryMsg(Message msg, String msgId, int position) {
        Message retryMsg = buildRetryMsg(msg, msgId);
        removeMessageBubble(position);
        addMessageBubble(retryMsg);
        return retryMsg;
    }

    /**
     * 添加失败重试消息气泡
     */
    private void addRetryMsgBubble(Message msg, String msgId, int position) {
        // An empty id means the IM manager did not accept the send, so the failed bubble stays
        // where it is and only a toast is shown.
        if (TextUtils.isEmpty(msgId)) {
            showToast(R.string.toast_common_send_failed_retry);
        } else {
            // 1，删除之前的异常消息
            // 2，构建重新发送者的消息
            // 3，添加消息气泡
            buildRetryMsg(msg, msgId, position);
        }
    }

    @Override
    protected void onRetryClick(int position) {
        Message msg = mDatas.get(position);
        // contentType 3 is the current user's image and 1 the current user's text, as set in
        // getHistorySuccessCallback. Rows of other types are not resent, but the menu is still
        // dismissed.
        if (msg.contentType == 3) {
            Bitmap thumbnailBitmap = ImageUtil.getScaleImageByDegree(
                    ImageUtil.getSampleSizeImage(msg.imgPath, DP_120_PX), DP_120_PX, msg.imgPath);
            // No original URL means the upload never finished. The bubble is rebuilt with a null
            // id and the image is uploaded again at 1080 pixels, JPEG-style quality 80.
            if (TextUtils.isEmpty(msg.originalImgUrl)) {
                Message retryMsg = buildRetryMsg(msg, null, position);
                Bitmap originalBitmap = ImageUtil.getScaleImageByDegree(ImageUtil.getSampleSizeImage(msg.imgPath, 1080),
                        1080, msg.imgPath);
                executeUploadImageTask(retryMsg, ImageUtil.bitmapToByteArray(originalBitmap, 80),
                        ImageUtil.bitmapToByteArray(thumbnailBitmap, 80));
            } else {
                // The original is already on the server, so only the thumbnail is sent, together
                // with the stored URL.
                String msgId = QaApplication.getIMManager().sendImgToTopic(ImageUtil.bitmapToByteArray(thumbnailBitmap, 80),
                        msg.originalImgUrl, imTopicId, imTopicName, sendMessageCallback);
                addRetryMsgBubble(msg, msgId, position);
            }
        } else if (msg.contentType == 1) {
            String msgId = QaApplication.getIMManager().sendTextToTopic(msg.contentText, imTopicId, imTopicName,
                    sendMessageCallback);
            addRetryMsgBubble(msg, msgId, position);
        }
        // Runs for every branch, including row types that cannot be resent.
        popupMenu.dismiss();
    }

    @Override
    protected void onWallMsgClickCallback(final int position) {
        Message msg = mDatas.get(position);
        if (msg != null) {
            Wall wall = msg.wall;
            if (wall != null) {
                // Opens the screen that matches the shared item's wallType. Types 1 to 3 share one
                // screen, and a value outside 1 to 13 does nothing.
                switch (wall.wallType) {
                    case 1:
                    case 2:
                    case 3:
                        NoticeBoardDetailActivity.startActivity(ChatRoomActivity.this, wall.wallId);
                        break;
                    case 4:
                        GuideJnDetailActivity.startActivity(ChatRoomActivity.this, wall.wallId);
                        break;
                    case 5:
                        ArticleDetailActivity.startActivityByTopic(ChatRoomActivity.this, wall.contentUrl, false);
                        break;
                    case 6:
                        PlanDetailActivity.startActivityByUserSelf(ChatRoomActivity.this, String.valueOf(wall.wallId), wall.contentUrl,
                                wall.title);
                        break;
                    case 7:
                        DealDetailActivity.startActivity(ChatRoomActivity.this, String.valueOf(wall.wallId));
                        break;
                    case 8:
                        MicroGuideJnDetailActivity.startActivity(ChatRoomActivity.this, String.valueOf(wall.wallId));
                        break;
                    case 9:
                        PoiDetailActivity.startActivity(ChatRoomActivity.this, String.valueOf(wall.wallId));
                        break;
                    case 10:
                        PlanDetailActivity.startActivityByUserTa(ChatRoomActivity.this, String.valueOf(wall.wallId), wall.contentUrl,
                                wall.title);
                        break;
                    case 11:
                        SubjectWebViewActivity.startActivity(this, wall.contentUrl);
                        break;
                    case 12:
                        ArticleDetailActivity.startActivity(this, wall.contentUrl);
                        break;
                    case 13:
                        AskDetailActivity.startActivity(this, wall.contentUrl);
                        break;
                }
            }
        }
    }

    //--------------------------------------------加载历史消息-------------------------------------------------//

    private void loadNetData(final boolean refresh) {
        // A top refresh already shows its own spinner; only the first load after the local read
        // starts it here.
        if (!refresh) {
            startSwipeRefresh();
        }
        // Cleared in both callbacks, but only while the activity is alive. onTopAutoLoadMore uses
        // it to avoid overlapping requests.
        isTaskRunning = true;
        // Requests 15 messages older than the timestamp cursor; getHistorySuccessCallback moves
        // the cursor after each page.
        QaApplication.getIMManager().getFullTopicHistory(imTopicId, 15, timestamp, new IAnIMHistoryCallback() {

            @Override
            public void onSuccess(final List msgList, int next) {
                if (!isFinishing()) {
                    isTaskRunning = false;
                    getHistorySuccessCallback(refresh, msgList);
                }
            }

            @Override
            public void onError(ArrownockException exception) {
                if (!isFinishing()) {
                    isTaskRunning = false;
                    getHistoryErrorCallback();
                }
            }
        });
    }

    /**
     * Saves a page of history into the database, then rereads up to 15 rows from the database for
     * display. Read-back rows include the generated time bars, and duplicates are already skipped.
     */
    private void getHistorySuccessCallback(final boolean refresh, final List msgList) {
        if (CollectionUtil.isEmpty(msgList)) {
            hasHistoryData = false;
            changeView();
        } else {
            int msgSize = msgList.size();
            // The last element of the returned list becomes the cursor for the next page.
            timestamp = ((AnIMMessage) msgList.get(msgSize - 1)).getTimestamp();
            // A full page of 15 means more may exist. For example, 15 results leave paging on,
            // while 9 turn it off.
            hasHistoryData = msgSize >= 15;
            // 0 means there is no earlier row, so the first saved message always gets a time bar.
            long prevTime = (refresh || mDatas.isEmpty()) ? 0 : mDatas.get(mDatas.size() - 1).time;

            int addSize = 0;
            // 在事务中批量插入数据库
            ActiveAndroid.beginTransaction();
            for (int i = msgSize - 1; i >= 0; i--) {
                AnIMMessage data = (AnIMMessage) msgList.get(i);
                // Already-stored messages are skipped and not counted, so a page made only of
                // known messages gives an addSize of 0.
                if (QaApplication.getIMManager().isMessageExists(imTopicId, data.getMsgId())) {
                    continue;
                }

                // 构建用户，消息和时间的子view
                Map<String, String> customData = data.getCustomData();
                DBManager.User currentUser = QaApplication.getIMManager().getCurrentUser();
                User user = null;
                if (currentUser != null) {
                    if (data.getFrom().equals(currentUser.clientId)) {
                        // 本人
                        user = currentUser;
                    } else {
                        // 它人
                        user = QaApplication.getIMManager().getUser(data.getFrom());
                    }
                }
                // A sender not found locally is created from the message's custom data and saved,
                // so later messages from that sender find the stored user.
                if (user == null) {
                    user = new User();
                    user.clientId = data.getFrom();
                    user.username = customData.get("fromUserName");
                    user.userAvatar = customData.get("fromUserAvatar");
                    user.save();
                }

                Message msg = new Message();
                msg.topicId = data.getTopicId();
                msg.messageId = data.getMsgId();
                msg.time = data.getTimestamp();
                msg.user = user;

                String type = customData.get("type");
                // Custom type "0" is text and "1" is an image. The contentType depends on whether
                // the sender is the current user: 1 or 0 for text, 3 or 2 for images.
                if (type.equals("0")) {
                    msg.contentText = data.getMessage();
                    msg.contentType = currentUser != null && msg.user.clientId.equals(currentUser.clientId) ? 1
                            : 0;
                } else if (type.equals("1")) {
                    msg.contentText = getString(R.string.pic);
                    msg.originalImgUrl = customData.get("imageUrl");
                    msg.imgPath = QaStorageUtil.addBitmapToCache(data.getContent());
                    int[] size = ImageUtil.getMaxNumOfPixels(data.getContent(), DP_120_PX);
                    msg.width = size[0];
                    msg.height = size[1];
                    msg.contentType = currentUser != null && msg.user.clientId.equals(currentUser.clientId) ? 3
                            : 2;
                }

                // TimeUtil decides from the gap to the previous row whether a time bar is needed.
                if (TimeUtil.isAddSysTime(msg.time, prevTime)) {
                    // 添加时间view
                    Message timeMsg = new Message();
                    timeMsg.contentType = 5;
                    timeMsg.topicId = imTopicId;
                    // One millisecond before its message, so a time-ordered read places the bar
                    // directly above it.
                    timeMsg.time = msg.time - 1;
                    long rowId = timeMsg.save();
                    addSize++;
                    if (prevTime == 0) {
                        // 记录本页第一个时间条的rowId
                        rowIds.append(pageIndex, rowId);
                    }
                }

                msg.save();
                addSize++;
                prevTime = msg.time;
            }
            ActiveAndroid.setTransactionSuccessful();
            ActiveAndroid.endTransaction();

            // Nothing new on the first load falls back to the welcome or empty view. A refresh
            // still rereads older rows from the database.
            if (addSize == 0 && !refresh) {
                changeView();
            } else {
                pageIndex++;
                // From the second page on, if this page's first message is close in time to the
                // previous cursor, the first time bar recorded for the batch before this one is
                // deleted from the database. rowIds.get(pageIndex - 2) looks up the index that was
                // current while that batch ran.
                if (pageIndex > 1 && !TimeUtil.isAddSysTime(currentTime, ((AnIMMessage) msgList.get(0)).getTimestamp())) {
                    // 删除上一时间条
                    Long id = rowIds.get(pageIndex - 2);
                    if (id != null) {
                        QaApplication.getIMManager().deleteMessage(id);
                    }
                }
                // Remembers this page's cursor for the time check on the next page.
                currentTime = timestamp;

                // On a first load that added rows, the list is rebuilt from the database rather
                // than merged with the local rows already shown.
                final boolean isSetAll = addSize > 0 && !refresh;
                // Now reads the newest 15 rows; otherwise the read is bounded by the oldest shown
                // row's time, which gives the next older 15.
                long readTime = (isSetAll || mDatas.isEmpty()) ? System.currentTimeMillis() : mDatas.get(0).time;
                // 重新从数据库读取一遍
                final List<Message> newMsgs = QaApplication.getIMManager().readMessages(imTopicId, readTime, 15);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Clearing first prevents the rows from the local load from being shown
                        // twice.
                        if (isSetAll) {
                            mDatas.clear();
                            notifyDataSetChanged();
                        }

                        if (refresh) {
                            if (!CollectionUtil.isEmpty(newMsgs)) {
                                addAll(0, newMsgs);
                                notifyDataSetChanged();
                                // Keeps the rows the user was looking at in place after older rows
                                // are inserted above them.
                                setSelectionFromTop(newMsgs.size());
                            }
                        } else {
                            if (!CollectionUtil.isEmpty(newMsgs)) {
                                addAll(0, newMsgs);
                            }

                            // A first join always adds the welcome row and scrolls. Otherwise an
                            // empty read ends here, with no redraw.
                            if (QaApplication.getIMManager().isFirstJoined()) {
                                addWelcomeItem(getWelcomeText());
                            } else if (CollectionUtil.isEmpty(newMsgs)) {
                                return;
                            }

                            notifyDataSetChanged();
                            fastScrollToLastPosition();
                        }
                    }
                });
            }
        }
    }

    private void getHistoryErrorCallback() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                stopSwipeRefresh();
                showToast(R.string.toast_obtain_failed);
            }
        });
    }

    /**
     * Used when the network gives nothing new. A first join shows a welcome row; otherwise the
     * spinner stops and addNullItem runs.
     */
    private void changeView() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (QaApplication.getIMManager().isFirstJoined()) {
                    // 添加一条欢迎消息
                    addWelcomeItem(getWelcomeText());
                    notifyDataSetChanged();
                } else {
                    stopSwipeRefresh();
                    addNullItem();
                }
            }
        });
    }

    /**
     * Builds the welcome text from the topic name, the room's user count and the city name held by
     * the on-way manager.
     */
    private String getWelcomeText() {
        OnWayManager onWayMgr = QaApplication.getOnWayManager();
        return "恭喜你已加入" + imTopicName + "聊天室\n这里还有" + onWayMgr.getChatRoomUserNum() + "位同在" + onWayMgr.getCityCnName()
                + "的穷游儿\n快和他们打个招呼吧！";
    }

    /**
     * The welcome row is contentType 5 with text, which removeMessageBubble tells apart from a
     * time bar. It is appended without a save, so it exists only in memory.
     */
    protected void addWelcomeItem(String content) {
        Message msg = new Message();
        msg.contentType = 5;
        msg.contentText = content;
        mDatas.add(msg);
    }

    /**
     * Empty here; subclasses can override it to show something when there is no history.
     */
    protected void addNullItem() {
    }

    /**
     * Reads the newest 15 stored rows; onPostExecute then goes on to the network load.
     */
    private void onCreateLoadLocalData() {
        new LoadLocalDataTask(false).execute(System.currentTimeMillis());
    }

    // 加载本地数据
    private void onRefreshLoadLocalData() {
        // The bound is the oldest shown row's time, so the read returns the page just above it; an
        // empty list falls back to now.
        new LoadLocalDataTask(true).execute(mDatas.isEmpty() ? System.currentTimeMillis() : mDatas.get(0).time);
    }

    //--------------------------------------------------------------------------//

    // 上传原图成功之后，发送新图片信息，更新数据库消息内容
    private void executeUploadImageTask(final Message msg, byte[] originalBinary, final byte[] thumbnailBinary) {
        // Uploads the full-size image with the user token; the thumbnail is sent through IM only
        // after the server returns the original URL.
        HttpTaskParams htp = OnWayHtpUtil.uploadImage(originalBinary,
                QaApplication.getUserManager().getUserToken());
        HttpTask ht = new HttpTask(htp);
        ht.setListener(new QyerJsonListener<UploadImage>(UploadImage.class) {
            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResult(UploadImage result) {
                // The bubble was added earlier without an id, so it gets one only here. Status
                // callbacks can match it only once this id is saved.
                String msgId = QaApplication.getIMManager().sendImgToTopic(thumbnailBinary, result.getOriginal_photo(), imTopicId,
                        imTopicName, sendMessageCallback);
                // An empty id leaves the row without messageId or URL, so a later retry uploads
                // the image again.
                if (TextUtil.isNotEmpty(msgId)) {
                    msg.messageId = msgId;
                    msg.originalImgUrl = result.getOriginal_photo();
                    msg.save();
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                // Marks the bubble as failed (13) after 500 ms and saves it; the delay is on
                // mHandler, so the redraw runs on the handler's thread.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        msg.sendStatus = 13;
                        msg.save();

                        notifyDataSetChanged();
                    }
                }, 500);
            }
        });
        ht.execute();
    }

    @Override
    protected void handleSendText() {
        // The text is sent as typed; this method does not check it for emptiness.
        String text = getEditText().getText().toString();
        String msgId = QaApplication.getIMManager().sendTextToTopic(text, imTopicId, imTopicName, sendMessageCallback);
        // When the send is refused the input is kept, so the user can try again.
        if (TextUtils.isEmpty(msgId)) {
            showToast(R.string.toast_common_send_failed_retry);
        } else {
            getEditText().setText(null);

            // 添加消息气泡
            Message msg = new Message();
            msg.messageId = msgId;
            msg.topicId = imTopicId;
            msg.contentText = text;
            msg.contentType = 1;
            msg.sendStatus = 11;
            msg.time = System.currentTimeMillis();
            msg.user = QaApplication.getIMManager().getCurrentUser();
            // The bubble appears with status 11 until sendMessageCallback reports the outcome for
            // msgId.
            addMessageBubble(msg);
        }
    }

    @Override
    protected void handleSendImg(String imgPath) {
        // A null thumbnail means the file could not be decoded; nothing is sent and no bubble is
        // added.
        Bitmap thumbnailBitmap = ImageUtil.getScaleImageByDegree(ImageUtil.getSampleSizeImage(imgPath, DP_120_PX), DP_120_PX,
                imgPath);
        if (thumbnailBitmap == null) {
            showToast(R.string.pic_not_exist);
        } else {
            final Message msg = new Message();
            msg.topicId = imTopicId;
            // 文本内容不为空（会话列表显示）
            msg.contentText = getString(R.string.pic);
            msg.imgPath = imgPath;
            // Display width and height are derived from the thumbnail within DP_120_PX, for the
            // bubble's layout.
            int[] size = ImageUtil.getMaxNumOfPixels(thumbnailBitmap, DP_120_PX);
            msg.width = size[0];
            msg.height = size[1];
            msg.contentType = 3;
            msg.sendStatus = 11;
            msg.time = System.currentTimeMillis();
            msg.user = QaApplication.getIMManager().getCurrentUser();
            addMessageBubble(msg);

            // A path the IM manager already knows an original URL for skips the upload and sends
            // the thumbnail directly.
            String originalImgUrl = QaApplication.getIMManager().getOriginalImgUrl(msg.imgPath);
            if (TextUtils.isEmpty(originalImgUrl)) {
                Bitmap originalBitmap = ImageUtil.getScaleImageByDegree(ImageUtil.getSampleSizeImage(imgPath, 1080),
                        1080, imgPath);
                executeUploadImageTask(msg, ImageUtil.bitmapToByteArray(originalBitmap, 80),
                        ImageUtil.bitmapToByteArray(thumbnailBitmap, 80));
            } else {
                String msgId = QaApplication.getIMManager().sendImgToTopic(ImageUtil.bitmapToByteArray(thumbnailBitmap, 80),
                        originalImgUrl, imTopicId, imTopicName, sendMessageCallback);
                if (TextUtil.isNotEmpty(msgId)) {
                    msg.messageId = msgId;
                    msg.originalImgUrl = originalImgUrl;
                    msg.save();
                }
            }
        }
    }

    /**
     * A time bar is saved before being appended, so removeMessageBubble can later delete it by id.
     */
    private void addTimeView(long time) {
        Message timeMsg = new Message();
        timeMsg.contentType = 5;
        timeMsg.topicId = imTopicId;
        timeMsg.time = time;
        timeMsg.save();
        mDatas.add(timeMsg);
    }

    private void addMessageView(Message msg) {
        msg.save();
        mDatas.add(msg);
    }

    /**
     * Appends a message to the end of the list, adding a time bar first when the list is empty or
     * the gap to the last row needs one. It then saves the message and redraws, following the
     * bottom only if the user is already there.
     */
    private void addMessageBubble(Message msg) {
        // 添加时间view
        if (mDatas.isEmpty() || TimeUtil.isAddSysTime(msg.time, mDatas.get(mDatas.size() - 1).time)) {
            // One millisecond before the message, the same rule as for bars created from history.
            addTimeView(msg.time - 1);
        }

        // 构建用户，消息和时间的子view
        addMessageView(msg);

        // 更新界面
        if (isLastItemVisible()) {
            notifyDataSetChanged();
            smoothScrollToLastPosition();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 更新添加消息气泡的发送状态（文本，或者上传图片成功）
     */
    private void updateSendStatus(String msgId, int status) {
        // Rows without an id, such as time bars and images still uploading, are skipped, and the
        // scan starts from the end, where new sends are added. It stops at the first match; an
        // unknown id changes nothing.
        if (TextUtils.isEmpty(msgId) || mDatas.isEmpty()) {
            return;
        }

        for (int i = mDatas.size() - 1; i >= 0; i--) {
            Message msg = mDatas.get(i);
            if (TextUtils.isEmpty(msg.messageId)) {
                continue;
            }

            if (msgId.equals(msg.messageId)) {
                msg.sendStatus = status;
                break;
            }
        }
    }

    @Override
    protected ExAdapter<?> onCreateAdapter() {
        // The adapter gets mDatas itself, so changes to the list show after notifyDataSetChanged.
        ChatRoomAdapter adapter = new ChatRoomAdapter();
        adapter.setOnItemClickListener(mOnItemClickLis);
        adapter.setData(mDatas);
        return adapter;
    }

    @Override
    protected void onTopAutoLoadMore() {
        // A top pull with history left loads from the network when connected and from local
        // storage when not. A pull while a request is running is ignored, and with no history left
        // the spinner stops.
        if (hasHistoryData) {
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
            // 没下一页了
            stopSwipeRefresh();
        }
    }

    /**
     * Reads stored messages off the UI thread; the single parameter is the time bound for
     * readMessages.
     */
    private class LoadLocalDataTask extends AsyncTask<Long, Void, List<Message>> {

        private boolean isRefresh;

        public LoadLocalDataTask(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        protected List<Message> doInBackground(Long... params) {
            // Up to 15 rows for this topic, bounded by params[0].
            return QaApplication.getIMManager().readMessages(imTopicId, params[0], 15);
        }

        @Override
        protected void onPostExecute(List<Message> result) {
            if (isFinishing()) {
                return;
            }

            // A refresh inserts older rows at the top and keeps the view steady. A first load
            // inserts, jumps to the bottom and then asks the network for newer history.
            if (isRefresh) {
                if (CollectionUtil.isEmpty(result)) {
                    showToast(R.string.toast_not_anymore);
                    // 没下一页了
                    stopSwipeRefresh();
                } else {
                    addAll(0, result);
                    notifyDataSetChanged();
                    // Keeps the previously first visible row in place after the insert.
                    setSelectionFromTop(result.size());
                }
            } else {
                if (CollectionUtil.isEmpty(result)) {
                    if (DeviceUtil.isNetworkDisable()) {
                        stopSwipeRefresh();
                    }
                } else {
                    addAll(0, result);
                    notifyDataSetChanged();
                    fastScrollToLastPosition();
                }

                // Even when local rows were found, the network load still runs when connected, so
                // new history replaces the local rows.
                if (DeviceUtil.isNetworkEnable()) {
                    loadNetData(false);
                } else {
                    showToast(R.string.toast_common_no_network);
                }
            }
        }
    }
}
