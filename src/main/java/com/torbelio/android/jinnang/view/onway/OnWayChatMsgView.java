/*
 * A RelativeLayout that previews a chat topic by rolling one message at a time through a two-child
 * ViewSwitcher, advancing every three seconds. One of the two invalidate overloads sets it up:
 * city mode takes the chatroom from an OnWayCity, and discussion mode takes a discussion id. The
 * mode picks the layouts, the click targets and which message list the roller cycles. initChatRoom
 * then either rolls local demo messages (city mode, logged out) or verifies topic membership,
 * joins if needed, fetches recent history, caches it as roll messages and subscribes to live topic
 * messages. The host must call invalidate before initChatRoom and forward onResume/onPause, so
 * that listeners and the receiver are released when the activity finishes.
 */
package com.torbelio.android.jinnang.view.onway;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.activeandroid.ActiveAndroid;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.arrownock.exception.ArrownockException;
import com.arrownock.im.AnIMMessage;
import com.arrownock.im.callback.IAnIMHistoryCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.onway.ChatDiscussActivity;
import com.torbelio.android.jinnang.activity.onway.ChatRoomActivity;
import com.torbelio.android.jinnang.activity.onway.PeopleAroundActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.bean.onway.OnWayDemoMsg;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.manager.onway.AnIMWrapper;
import com.torbelio.android.jinnang.manager.onway.DBManager;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OnWayChatMsgView extends RelativeLayout implements UmengEvent {

    private View mIvLoading;
    private View mTvError;
    private View mTvTip;
    private View mVClicker;
    /**
     * Built once: null means its two children have not been inflated yet, and after that they are
     * reused by every fill call.
     */
    private ViewSwitcher mViewSwitcher;
    /**
     * Recreated by each initComponent call; it runs the roll ticks and receives the results posted
     * from IM callbacks before they touch views.
     */
    private Handler mHandler;
    /**
     * Local demo messages cycled by the roller in city mode while logged out.
     */
    private List<OnWayDemoMsg.DemoMsg> mDemoMsgs;

    /**
     * The name, member count, entered flag and id below are handed to ChatDiscussActivity on
     * click. In discussion mode they come from the verify result and are then adjusted by the
     * enter/quit broadcasts.
     */
    private String topicName;
    private boolean isDiscuss;
    private boolean isEnterState;
    private int peopleNum;
    private String mId;

    /**
     * Set by onPause and cleared by onResume, so onResume knows it is returning from a pause.
     */
    private boolean isPaused;

    /**
     * Grows without bound; the roller takes it modulo the list size, so with 3 messages ticks
     * 0,1,2,3 show entries 0,1,2,0.
     */
    private int mDemoIndex;
    /**
     * Also filled in city mode once history loads; its last entry is what onResume compares
     * against.
     */
    private List<DBManager.RollMessage> mRollMsgs;//讨论里面保存的滚动消息

    /**
     * Registered only in discussion mode. Enter/quit broadcasts for another discussion id are
     * ignored, and a login or logout reruns initChatRoom.
     */
    private BroadcastReceiver mDiscussReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isActivityFinishing()) {
                return;
            }

            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "action_enter_discuss":
                    if (mId.equals(intent.getStringExtra("id"))) {
                        isEnterState = true;
                        // The local count moves by one per broadcast, with no check against the
                        // server list fetched at verify time.
                        peopleNum++;
                    }
                    break;
                case "action_quit_discuss":
                    if (mId.equals(intent.getStringExtra("id"))) {
                        isEnterState = false;
                        peopleNum--;
                    }
                    break;
                //--------------- 注销登陆后重新建立AnimIM连接一次 start ---------------
                case "android.intent.qa.action.login":
                case "android.intent.qa.action.login.out":
                    initChatRoom();
                    break;
                case "intent.action.force.offline":
                    ToastUtil.showToast(R.string.toast_force_offline);
                    break;
            //--------------- 注销登陆后重新建立AnimIM连接一次 end ---------------
            }
        }
    };

    /**
     * Each tick shows the next message and reposts itself after 3000 ms, so it runs until
     * removeCallbacks stops it. The list being cycled must be non-empty because the modulo would
     * divide by zero; the discussion callers check mRollMsgs before starting it.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if (isDiscuss) {
                int index = mDemoIndex % mRollMsgs.size();
                DBManager.RollMessage msg = mRollMsgs.get(index);
                fillNextViewSwitcher(msg.userAvatar, msg.message);
            } else {
                int index = mDemoIndex % mDemoMsgs.size();
                OnWayDemoMsg.DemoMsg msg = mDemoMsgs.get(index);
                // Demo avatars are resource names, so the scheme prefix is added before handing
                // them to the image loader.
                fillNextViewSwitcher("resource://" + msg.getAvatar(), msg.getMsg());
            }
            mDemoIndex++;
            mHandler.postDelayed(this, 3000);
        }

    };

    /**
     * Filters out callbacks that arrive while the activity is finishing or that carry an empty
     * batch. It then posts to mHandler, because the view update must not run on the callback's
     * thread.
     */
    private AnIMWrapper.ReceivedTopicMessageCallback mReceivedTopicMessageCallback = new AnIMWrapper.ReceivedTopicMessageCallback() {

        @Override
        public void onReceivedTopicMessage(final List<DBManager.Message> msgs) {
            if (isActivityFinishing() || CollectionUtil.isEmpty(msgs)) {
                return;
            }
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Only the last message of a batch is shown; earlier ones in the same batch
                    // are skipped.
                    onReceivedTopicMessageCallback(msgs.get(msgs.size() - 1));
                }

            });
        }

    };

    public OnWayChatMsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnWayChatMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnWayChatMsgView(Context context) {
        super(context);
    }

    /**
     * Only in city mode after a pause: if the newest stored message differs from the last cached
     * roll entry, it is shown. With no roll messages cached, nothing is shown.
     */
    public void onResume() {
        if (isPaused && !isDiscuss) {
            DBManager.Message localMsg = QaApplication.getIMManager().readLatestMessage(mId);
            if (localMsg != null && !CollectionUtil.isEmpty(mRollMsgs)
                    && !mRollMsgs.get(mRollMsgs.size() - 1).messageId.equals(localMsg.messageId)) {
                fillNextViewSwitcher(localMsg.user == null ? null : localMsg.user.userAvatar, localMsg.contentText);
            }
        }
        isPaused = false;
    }

    /**
     * Teardown happens only when the activity is finishing. An ordinary pause leaves the receiver
     * and the message listener registered.
     */
    public void onPause() {
        isPaused = true;
        if (isActivityFinishing()) {
            if (isDiscuss) {
                unregisterDiscussReceiver();
            }
            removeMsgReceivedListener();
        }
    }

    /**
     * City mode. The labels are set first, and initComponent must run before initChatRoom because
     * initChatRoom uses mHandler.
     */
    public void invalidate(OnWayCity data) {
        TextView mTvName = (TextView)findViewById(R.id.tvChatRoomName);
        mTvName.setText(data.isHas_chatroom() ? R.string.chatroom : R.string.has_not_chatroom);

        String userTotal = data.getUser_total();
        SpannableString ss = new SpannableString(String.format(getResources().getString(R.string.fmt_qyer), userTotal));
        // The green, 15dp spans cover the first userTotal.length() characters, so for "128"
        // characters 0 to 2 are styled; they line up with the number only when the format puts the
        // count first.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qa_green)), 0, userTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(15)), 0, userTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView mTvNum = (TextView)findViewById(R.id.tvQyer);
        mTvNum.setText(ss);

        initComponent();
        if (data.isHas_chatroom()) {
            mId = data.getChatroom().getIm_topic_id();
            isDiscuss = false;
            initChatRoom();
            findViewById(R.id.vDividerH).setVisibility(VISIBLE);
            mViewSwitcher.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.vDividerH).setVisibility(GONE);
            mViewSwitcher.setVisibility(View.GONE);
            mIvLoading.setVisibility(View.GONE);
            mTvError.setVisibility(View.GONE);
        }
    }

    /**
     * Discussion mode; an empty id leaves the view untouched. isDiscuss is set before
     * initComponent because it selects the inflated layout and the clicker view.
     */
    public void invalidate(String disscussId, String bbsHeadImg) {
        if (TextUtil.isNotEmpty(disscussId)) {
            mId = disscussId;
            isDiscuss = true;
            initComponent();
            initChatRoom();
            registerDiscussReceiver();
            //保存话题头像
            QaApplication.getBbsPrefs().saveBbsHeadImg(disscussId, bbsHeadImg);
        }
    }

    /**
     * Any registration exception is swallowed and printed only in debug builds.
     */
    private void registerDiscussReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_enter_discuss");
            filter.addAction("action_quit_discuss");
            filter.addAction("android.intent.qa.action.login");
            filter.addAction("android.intent.qa.action.login.out");
            filter.addAction("intent.action.force.offline");
            getContext().registerReceiver(mDiscussReceiver, filter);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private void unregisterDiscussReceiver() {
        try {
            getContext().unregisterReceiver(mDiscussReceiver);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the views for the current mode. mVClicker is found only in discussion mode, and
     * setClickLis relies on it being set there.
     */
    private void initComponent() {
        mIvLoading = findViewById(R.id.ivChatroomLoading);
        mTvError = findViewById(R.id.tvChatroomError);
        if (isDiscuss) {
            mVClicker = findViewById(R.id.vClicker);
        }

        mHandler = new Handler();
        mDemoMsgs = new OnWayDemoMsg(getContext()).getDemoMsgs();

        if (mViewSwitcher == null) {
            mViewSwitcher = (ViewSwitcher)findViewById(R.id.vsChatroom);
            // The layout is chosen from isDiscuss at the first build only; later calls keep the
            // children already inflated.
            int layoutRes = isDiscuss ? R.layout.view_bbs_chatroom : R.layout.view_onway_chatroom;
            // A ViewSwitcher holds at most two children, so both slots are filled here and
            // alternated by showNext.
            mViewSwitcher.addView(ViewUtil.inflateLayout(layoutRes), 0);
            mViewSwitcher.addView(ViewUtil.inflateLayout(layoutRes), 1);
        }

        if (!isDiscuss) {
            TextView mTvNum = (TextView)findViewById(R.id.tvQyer);
            mTvNum.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    UmengAgent.onEvent(getContext(), "otwClickQyer");
                    PeopleAroundActivity.startActivity((Activity)getContext(), QaApplication.getOnWayManager().getCityId());
                }

            });
        }
    }

    /**
     * Clears the visible child in place, without switching, so no old message stays on screen
     * during loading or after failure.
     */
    private void fillNullViewSwitcher() {
        fillViewSwitcher(mViewSwitcher.getCurrentView(), null, null);
    }

    /**
     * Writes into the hidden child and then flips to it, so each message replaces the previous one
     * through the switcher.
     */
    private void fillNextViewSwitcher(String avatar, String msg) {
        fillViewSwitcher(mViewSwitcher.getNextView(), avatar, msg);
        mViewSwitcher.showNext();
    }

    private void fillViewSwitcher(View targetView, String avatar, String msg) {
        ((TextView)targetView.findViewById(R.id.tvOnwayChatroomMsg)).setText(msg);
        AsyncImageView iv = (AsyncImageView)targetView.findViewById(R.id.ivOnwayUserAvatar);
        iv.setAsyncCacheScaleImageByLp(avatar, R.drawable.ic_def_user_small);
        // Each loaded bitmap is cropped round by this listener before display.
        iv.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

            @Override
            public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
                return ImageUtil.toRoundBitmap(bitmap);
            }

        });
    }

    /**
     * A context that is not an Activity makes the cast throw, and that counts as finishing, so
     * every callback bails out.
     */
    private boolean isActivityFinishing() {
        try {
            return ((Activity)getContext()).isFinishing();
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /** 没有登录支线游额Demo消息打滚 */
    public void initChatRoom() {
        // Any running roll is cancelled before a path is chosen, so two loops never run at once on
        // this handler.
        mHandler.removeCallbacks(mRunnable);
        // The demo is used only in city mode when logged out; a discussion always loads its topic.
        if (!isLogin() && !isDiscuss) {
            showDemoMsg();
        } else {
            loadChatRoom();
        }
    }

    private boolean isLogin() {
        return QaApplication.getUserManager().isLogin();
    }

    /**
     * Makes the whole view a shortcut to the login screen.
     */
    private void setLoginLisn() {
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                LoginActivity.startActivity((Activity)getContext());
            }

        });
    }

    /**
     * Starts the roller on whichever list the mode uses. The index resets so it begins at the
     * first entry, and the immediate post shows it at once instead of after 3 s.
     */
    public void showDemoMsg() {
        mDemoIndex = 0;
        onChatRoomLoadSuccess();
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
    }

    /**
     * In discussion mode, cached roll messages start rolling before any network call. While that
     * cache exists, the spinner is skipped and later verify or history failures are dropped, so
     * the cached roll stays on screen.
     */
    private void loadChatRoom() {
        if (isDiscuss) {
            mRollMsgs = QaApplication.getIMManager().readRollMessages(mId);
            if (!CollectionUtil.isEmpty(mRollMsgs)) {
                showDemoMsg();//支线游不顾是否有缓存均开始初始化。
            }
        }
        if (!isDiscussHasRollMsgs()) {
            onChatRoomLoading();
        }
        QaApplication.getIMManager().verifyIsMyTopic(mId, new AnIMWrapper.VerifyIsMyTopicCallback() {

            @Override
            public void onVerifySuccess(String name, Set<String> clientIds) {
                if (isActivityFinishing()) {
                    return;
                }
                if (isDiscuss) {
                    // A null id set keeps the previous name, count and entered flag.
                    if (clientIds != null) {
                        topicName = name;
                        peopleNum = clientIds.size();
                        isEnterState = clientIds.contains(QaApplication.getUserManager().getImUserId());
                    }
                    loadChatRoomHistoryMsg();
                } else {
                    onVerifySuccessCallback(clientIds);
                }
            }

            @Override
            public void onVerifyFailed(String errorMsg) {
                if (isActivityFinishing()) {
                    return;
                }
                if (isDiscussHasRollMsgs()) {
                    return;
                }
                onVerifyFailedCallback();
            }

        });
    }

    private boolean isDiscussHasRollMsgs() {
        return isDiscuss && !CollectionUtil.isEmpty(mRollMsgs);
    }

    /**
     * Publishes the member count (0 for null or empty) and joins the topic when the current IM
     * user is not among the ids; members go straight to history.
     */
    private void onVerifySuccessCallback(Set<String> clientIds) {
        QaApplication.getOnWayManager().setChatRoomUserNum(CollectionUtil.isEmpty(clientIds) ? 0 : clientIds.size());
        if (CollectionUtil.isEmpty(clientIds) || !clientIds.contains(QaApplication.getUserManager().getImUserId())) {
            QaApplication.getIMManager().joinTopic(mId, new AnIMWrapper.JoinTopicCallback() {

                @Override
                public void onJoinTopicSuccess() {
                    // Recorded before the finishing check, so it is set even if the activity has
                    // gone.
                    QaApplication.getIMManager().setFirstJoined(true);
                    if (isActivityFinishing()) {
                        return;
                    }
                    onJoinTopicSuccessCallback();
                }

                @Override
                public void onJoinTopicFailed(String errorMsg) {
                    if (isActivityFinishing()) {
                        return;
                    }
                    onJoinTopicFailedCallback();
                }

            });
        } else {
            onJoinTopicSuccessCallback();
        }
    }

    private void onJoinTopicSuccessCallback() {
        loadChatRoomHistoryMsg();
    }

    private void onJoinTopicFailedCallback() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                onChatRoomLoadFailed(JoinFailed);
            }

        });
    }

    /**
     * Both outcomes bail out if the activity is finishing. Errors are also dropped while a
     * discussion has cached roll messages.
     */
    private void loadChatRoomHistoryMsg() {
        QaApplication.getIMManager().getFullTopicHistory(mId, 5, System.currentTimeMillis(), new IAnIMHistoryCallback() {

            @Override
            public void onSuccess(List msgs, int count) {
                if (isActivityFinishing()) {
                    return;
                }
                getHistorySuccessCallback(msgs);
            }

            @Override
            public void onError(ArrownockException exception) {
                if (isActivityFinishing()) {
                    return;
                }
                if (isDiscussHasRollMsgs()) {
                    return;
                }
                getHistoryErrorCallback();
            }

        });
    }

    /**
     * Reverses the fetched list in place, decides whether it differs from the cache and, if so,
     * rewrites the stored roll rows. UI changes are then posted to mHandler. Example: cache ids
     * [a,b,c] and fetched [a,b,c] keep the cache and the running roll; fetched [b,c,d] triggers a
     * rewrite. An empty fetch keeps rollMsgs null.
     */
    private void getHistorySuccessCallback(final List msgs) {
        boolean hasNewMsg = true;
        List<DBManager.RollMessage> rollMsgs = null;
        // Aliases msgs, so the reverse below is seen through both names.
        List<AnIMMessage> datas = msgs;
        if (!CollectionUtil.isEmpty(msgs)) {
            Collections.reverse(msgs);//数据是从新到旧的排列，这里需要颠倒一次。
            // Freshness is judged by the oldest and newest message ids. If both match the cached
            // first and last entries, the cache is kept and nothing is rewritten.
            hasNewMsg = CollectionUtil.isEmpty(mRollMsgs) || !datas.get(0).getMsgId().equals(mRollMsgs.get(0).messageId)
                    || !datas.get(datas.size() - 1).getMsgId().equals(mRollMsgs.get(mRollMsgs.size() - 1).messageId);
            if (hasNewMsg) {
                QaApplication.getIMManager().deleteRollMessage(mId);
                rollMsgs = new ArrayList<>(msgs.size());
                // All roll rows are saved in one transaction, replacing the rows deleted just
                // above. Messages from another topic are skipped, so the new list can end up
                // shorter than msgs or even empty.
                ActiveAndroid.beginTransaction();
                for (AnIMMessage data : datas) {
                    if (mId.equals(data.getTopicId())) {
                        DBManager.RollMessage rollMessage = new DBManager.RollMessage();
                        rollMessage.topicId = data.getTopicId();
                        rollMessage.messageId = data.getMsgId();
                        Map<String, String> customData = data.getCustomData();
                        rollMessage.userAvatar = customData.get("fromUserAvatar");
                        String type = customData.get("type");
                        // Types other than "0" and "1" leave the message text null.
                        if (type.equals("0")) {
                            rollMessage.message = data.getMessage();
                        } else if (type.equals("1")) {
                            rollMessage.message = getContext().getString(R.string.pic);
                        }
                        rollMsgs.add(rollMessage);
                        rollMessage.save();
                    }
                }
                ActiveAndroid.setTransactionSuccessful();
                ActiveAndroid.endTransaction();
            }
        }
        // Copied into finals so the posted Runnable can read them.
        final boolean hasNewMsg1 = hasNewMsg;
        final List<DBManager.RollMessage> rollMsgs1 = rollMsgs;
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // Only a rewritten cache stops the current roll and swaps the list; otherwise the
                // old list and its loop continue.
                if (rollMsgs1 != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mRollMsgs = rollMsgs1;
                }
                onChatRoomLoadSuccess();
                fillHistoryMsg(msgs, hasNewMsg1);
                // Live messages are subscribed only after history has loaded successfully.
                addMsgReceivedListener();
            }

        });
    }

    private void getHistoryErrorCallback() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                onChatRoomLoadFailed(GetHistoryFailed);
            }

        });
    }

    /**
     * An empty history shows a prompt. A discussion restarts the roll only when the cache changed,
     * leaving an unchanged loop running. City mode shows the newest cached entry once, without
     * rolling.
     */
    private void fillHistoryMsg(List msgs, boolean hasNewMsg) {
        if (CollectionUtil.isEmpty(msgs)) {
            fillNextViewSwitcher(null, getResources().getString(R.string.null_msg_prompt));
        } else {
            if (isDiscuss) {//支线游新讨论不需要停留最后一条。
                if (!CollectionUtil.isEmpty(mRollMsgs) && hasNewMsg) {
                    showDemoMsg();
                }
            } else {
                if (!CollectionUtil.isEmpty(mRollMsgs)) {
                    DBManager.RollMessage msg = mRollMsgs.get(mRollMsgs.size() - 1);
                    fillNextViewSwitcher(msg.userAvatar, msg.message);
                }
            }
        }
    }

    private void onVerifyFailedCallback() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                onChatRoomLoadFailed(VerifyFailed);
            }

        });
    }

    /**
     * Null-guarded because the tip view may not be present.
     */
    private void showOrHideTip(boolean isShow) {
        if (mTvTip != null) {
            mTvTip.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Discussion mode clicks on the clicker view and opens the discussion screen with the current
     * name, count and entered flag. City mode clicks on the switcher and opens the chatroom, or
     * the login screen when logged out. This replaces any retry listener set by a failure.
     */
    private void setClickLis() {
        OnClickListener lisn = new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (isDiscuss) {
                    UmengAgent.onEvent(getContext(), "ForumclickIM", topicName);
                    ChatDiscussActivity.startActivity((Activity)getContext(), mId, topicName, peopleNum, isEnterState);
                } else {
                    if (isLogin()) {
                        UmengAgent.onEvent(getContext(), "otwClickChatRoom");
                        ChatRoomActivity.startActivity((Activity)getContext());
                    } else {
                        LoginActivity.startActivity((Activity)getContext());
                    }
                }
            }

        };
        if (isDiscuss) {
            mVClicker.setOnClickListener(lisn);
        } else {
            mViewSwitcher.setOnClickListener(lisn);
        }
        if (mTvTip != null) {
            mTvTip.setOnClickListener(lisn);
        }
    }

    /**
     * Shows a linearly rotating spinner and blanks the current message. The click listener is set
     * even during loading, so a tap still opens the chat.
     */
    private void onChatRoomLoading() {
        mIvLoading.setVisibility(View.VISIBLE);
        mTvError.setVisibility(View.INVISIBLE);
        showOrHideTip(true);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ex_imageview_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        mIvLoading.startAnimation(anim);

        fillNullViewSwitcher();
        setClickLis();
    }

    private void onChatRoomLoadSuccess() {
        // connect is called on every success, including each demo start.
        QaApplication.getIMManager().connect();

        mIvLoading.clearAnimation();
        mIvLoading.setVisibility(View.GONE);
        mTvError.setVisibility(View.INVISIBLE);
        showOrHideTip(true);

        setClickLis();
    }

    /**
     * Blanks the message and hides the tip. The click target then retries the load instead of
     * opening the chat.
     */
    private void onChatRoomLoadFailed(int errorCode) {
        mIvLoading.clearAnimation();
        mIvLoading.setVisibility(View.GONE);
        mTvError.setVisibility(View.VISIBLE);
        showOrHideTip(false);

        fillNullViewSwitcher();

        OnClickListener lisn = new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                onReloadCallback();
            }

        };
        if (isDiscuss) {
            mVClicker.setOnClickListener(lisn);
        } else {
            mViewSwitcher.setOnClickListener(lisn);
        }
        if (mTvTip != null) {
            mTvTip.setOnClickListener(lisn);
        }
    }

    /**
     * Without a network the retry is not attempted and a toast is shown instead.
     */
    private void onReloadCallback() {
        if (DeviceUtil.isNetworkEnable()) {
            loadChatRoom();
        } else {
            ToastUtil.showToast(R.string.toast_common_no_network);
        }
    }

    /**
     * Added after each successful history load; onPause removes it once the activity finishes.
     */
    private void addMsgReceivedListener() {
        QaApplication.getIMManager().addReceivedTopicMessageCallback(mReceivedTopicMessageCallback);
    }

    private void removeMsgReceivedListener() {
        QaApplication.getIMManager().removeReceivedTopicMessageCallback(mReceivedTopicMessageCallback);
    }

    private void onReceivedTopicMessageCallback(DBManager.Message msg) {
        // Messages for another topic are ignored.
        if (msg.topicId.equals(mId)) {
            // only these content types are shown in the rolling preview
            switch (msg.contentType) {
                case 0:
                case 2:
                case 4:
                case 7:
                    fillNextViewSwitcher(msg.user == null ? null : msg.user.userAvatar, msg.contentText);
                    break;
            }
        }
    }

    /**
     * Failure codes passed to onChatRoomLoadFailed: verify, join and history stages respectively.
     */
    private static final int VerifyFailed = 0x11;
    private static final int JoinFailed = 0x12;
    private static final int GetHistoryFailed = 0x13;

}
