/*
 * Shows one discussion-group chat and manages the user's membership and push setting for it. The
 * launch intent carries the group id, name, member count and whether the user has joined. When the
 * user has not joined, the input row is replaced by a join prompt whose click either opens login
 * or joins. Joining and quitting go through the IM manager, whose callbacks move to the UI thread
 * to flip isEnterState, adjust mPeopleNum and the title, and broadcast ACTION_ENTER_DISCUSS or
 * ACTION_QUIT_DISCUSS with the group id. The push on/off setting is stored per group in the app
 * prefs only after the IM call succeeds, and the title menu reads that pref to label its toggle.
 */
package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.window.pop.ExListPopWindow;
import com.arrownock.exception.ArrownockException;
import com.arrownock.im.callback.IAnIMPushNotificationSettingsCallback;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.onway.SimpleStrAdapter;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.manager.onway.AnIMWrapper;
import com.torbelio.android.lib.util.QyerLoadingUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatDiscussActivity extends ChatRoomActivity implements UmengEvent {

    /**
     * Broadcast actions sent after a join or quit succeeds; each intent carries the group id in
     * the "id" extra so screens listening for it can update.
     */
    public static final String ACTION_ENTER_DISCUSS = "action_enter_discuss";//进入讨论组
    public static final String ACTION_QUIT_DISCUSS  = "action_quit_discuss";//退出讨论组

    private TextView mTvTitle;//标题
    private ImageView mRightView;//标题右侧按钮
    /**
     * Member count shown in the title; it starts from the launch extra, rises by one on a
     * successful join and falls by one on a successful quit, with no refresh from the server.
     */
    private int mPeopleNum;//讨论组人数(状态)
    /**
     * Chooses at setup between building the chat content and showing the join prompt; only the
     * join and quit success callbacks change it afterwards.
     */
    private boolean isEnterState;//进入讨论组状态(true:进入/false:未进入)
    /**
     * A new popup is built on every menu-button click, and its item listener dismisses it before
     * acting.
     */
    private ExListPopWindow mPopWindow;//菜单栏

    /**
     * 进入讨论组页面
     *
     * @param discussId topic id
     * @param topicName topic name
     * @param peopleNum people number
     */
    public static void startActivity(Activity act, String discussId, String topicName,
                                     int peopleNum, boolean isEnterState) {
        // Nothing is launched without an activity, an id and a name, so getTopicName always
        // receives a non-empty name when the screen is started through this method.
        if (act == null || TextUtil.isEmpty(discussId) || TextUtil.isEmpty(topicName)) {
            return;
        }
        Intent intent = new Intent(act, ChatDiscussActivity.class);
        intent.putExtra("discussId", discussId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("peopleNum", peopleNum);
        intent.putExtra("isEnterState", isEnterState);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the unread-discussion flag for this group; this depends on imTopicId having been
        // set from the intent (see initData) by the time super.onCreate returns.
        QaApplication.getBbsPrefs().setHasDiscussMsg(imTopicId, false);
        // The login receiver stays registered until the activity finishes, so a login started from
        // the join prompt can carry on into the join here.
        registerLoginBroadcastReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered only when finishing, because a paused screen must still receive the login
        // broadcast sent while LoginActivity is on top.
        if (isFinishing()) {
            unregisterLoginBroadcastReceiver();
        }
    }

    /**
     * 处理登录广播的receiver
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any login broadcast received while this screen is alive triggers joinTopic, which
            // joins the group and then quietly turns push on.
            if (intent.getAction().equals("android.intent.qa.action.login")) {// 登录成功
                //执行（加入讨论组 -> open push）逻辑
                joinTopic();
            }
        }
    };

    /**
     * 注册broadcast
     */
    private void registerLoginBroadcastReceiver() {
        // A registration failure is swallowed and only printed in debug builds.
        try {
            IntentFilter intentFilter = new IntentFilter("android.intent.qa.action.login");
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 销毁broadcast
     */
    private void unregisterLoginBroadcastReceiver() {
        try {
            // unregisterReceiver throws if the receiver was never registered, for example after a
            // failed registration; the catch keeps finishing from crashing.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected View onCreateSwipeRefreshWidget(View contentView) {
        // Wraps the parent's swipe-refresh view in a FrameLayout that fills its parent and returns
        // the frame in its place.
        FrameLayout flFrame = new FrameLayout(this);
        flFrame.addView(super.onCreateSwipeRefreshWidget(contentView), new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return flFrame;
    }

    @Override
    protected void initData() {
        super.initData();
        onUmengEvent("DiscussIMINTO");
        // Reads the four extras written by startActivity; a missing count defaults to 0 and a
        // missing state defaults to not joined.
        imTopicId = getIntent().getStringExtra("discussId");
        imTopicName = getIntent().getStringExtra("topicName");
        mPeopleNum = getIntent().getIntExtra("peopleNum", 0);
        isEnterState = getIntent().getBooleanExtra("isEnterState", false);
    }

    @Override
    protected void initTitleView() {
        // The title combines the trimmed group name and the member count; for example, imTopicName
        // "a_Tokyo" with 12 members formats "Tokyo" and 12 into fmt_discuss_title.
        mTvTitle = addTitleMiddleTextViewWithBack(getString(R.string.fmt_discuss_title, getTopicName(), mPeopleNum));
        // The more-options menu button is shown only to members.
        if (isEnterState) addTitleRightView();
    }

    @Override
    protected void initContentView() {
        // While not joined, the parent's content setup is skipped; the join success callback runs
        // it later.
        if (isEnterState) {
            super.initContentView();
        } else {
            switchBtmViewState();
            findViewById(R.id.rlReplyDiv).setOnClickListener(mJoinLis);
        }
    }

    private String getTopicName() {
        String name = imTopicName;
        // Drops everything up to and including the first underscore: "x_Tokyo" becomes "Tokyo" and
        // "a_b_c" becomes "b_c", while a name without an underscore is returned unchanged.
        if (name.contains("_")) {
            name = name.substring(name.indexOf("_") + 1);
        }
        return name;
    }

    @Override
    protected void addNullItem() {
        ExAdapter adapter = getAdapter();
        // The welcome line is added only when an adapter exists and holds no messages.
        if (adapter != null && CollectionUtil.isEmpty(adapter.getData())) {
            addWelcomeItem("喊一嗓子，让潜水的伙伴都出来！");
            notifyDataSetChanged();
            fastScrollToLastPosition();
        }
    }

    // 显示Loading
    protected void showLoading() {
        QyerLoadingUtils.showLoadingView(this);
    }

    // 隐藏Loading
    protected void hideLoading() {
        QyerLoadingUtils.removeLoadingView(this);
    }

    /**
     * 1.加入Topic
     * 2.open push
     */
    private void joinTopic() {
        // Either join callback hides this loading view.
        showLoading();
        QaApplication.getIMManager().joinTopic(imTopicId, new AnIMWrapper.JoinTopicCallback() {
            @Override
            public void onJoinTopicSuccess() {
                onJoinTopicSuccessCallback();
            }

            @Override
            public void onJoinTopicFailed(String errorMsg) {
                onJoinTopicFailedCallback();
            }
        });
    }

    private void onJoinTopicSuccessCallback() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Turns push on without prompts; the loading view is hidden by the next line
                // rather than by openPush, because openPush touches the UI only when isPrompt is
                // true.
                openPush(false);
                hideLoading();
                //1.弹Toast
                showToast("加入成功");
                isEnterState = true;//2.改变「进入」状态
                switchBtmViewState();//3.刷新按钮状态
                // For example, a group opened with 5 members shows 6 in the title and in the
                // welcome text after joining.
                mPeopleNum++;//4.改变人数
                mTvTitle.setText(getString(R.string.fmt_discuss_title, getTopicName(), mPeopleNum));
                addTitleRightView();//5.标题右侧显示菜单按钮
                // Removes the join click so the reply row no longer acts as a join button.
                findViewById(R.id.rlReplyDiv).setOnClickListener(null);//6.传送门
                // Runs the chat content setup that initContentView skipped while the user was not
                // a member.
                ChatDiscussActivity.super.initContentView();//7.ChatRoom初始化
                Intent intent = new Intent(ACTION_ENTER_DISCUSS);//8.发广播进行前页面更新
                intent.putExtra("id", imTopicId);
                sendBroadcast(intent);
                //9.显示欢迎内容
                addWelcomeItem("恭喜你已加入" + getTopicName() + "讨论组\n这里还有" + mPeopleNum + "位同在" + getTopicName() + "讨论组的穷游儿\n快和他们打个招呼吧！");
                notifyDataSetChanged();
                fastScrollToLastPosition();
            }
        });
    }

    private void onJoinTopicFailedCallback() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToast("加入失败");
                // Re-attaches the join listener so the user can try again.
                findViewById(R.id.rlReplyDiv).setOnClickListener(mJoinLis);//传送门
            }
        });
    }

    /**
     * 未进入状态 -> 「加入讨论」点击事件
     */
    private View.OnClickListener mJoinLis = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // A logged-out user is sent to LoginActivity; the login broadcast caught by mReceiver
            // then performs the join.
            if (QaApplication.getUserManager().isLogin()) {
                joinTopic();
            } else {
                LoginActivity.startActivity(ChatDiscussActivity.this);
            }
        }
    };

    private void switchBtmViewState() {
        // These four views are switched together: members see the picture, send and text inputs,
        // and non-members see only the join label.
        findViewById(R.id.ivAddPic).setVisibility(isEnterState ? View.VISIBLE : View.GONE);
        findViewById(R.id.ivSend).setVisibility(isEnterState ? View.VISIBLE : View.GONE);
        findViewById(R.id.etText).setVisibility(isEnterState ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvAddDiscuss).setVisibility(!isEnterState ? View.VISIBLE : View.GONE);
    }

    /**
     * add right image view(更多菜单)
     */
    private void addTitleRightView() {
        mRightView = addTitleRightImageView(R.drawable.ic_more_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                showPopWindow(v);
            }
        });
    }

    private void showPopWindow(View v) {
        // The pref is read each time the menu opens, so the second item always offers the opposite
        // of the stored push state.
        boolean isEnable = QaApplication.getBbsPrefs().isDiscussMsgPushEnable(imTopicId);
        List<String> datas = new ArrayList<>(2);
        datas.add(getString(R.string.exit));
        datas.add(getString((isEnable ? R.string.close_msg_push : R.string.open_msg_push)));
        SimpleStrAdapter adapter = new SimpleStrAdapter();
        adapter.setData(datas);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                mPopWindow.dismiss();
                // Position 0 is the exit item and position 1 is the push toggle, matching the
                // order in which datas was filled.
                if (position == 0) {
                    onQuitItemClickCallback();
                } else if (position == 1) {
                    onPushItemClickCallback();
                }
            }
        });

        mPopWindow = new ExListPopWindow(this, adapter);
        mPopWindow.getListView().setBackgroundResource(R.drawable.bg_card_item_round_deep);
        // Anchored to the menu button and shifted left and up by inherited dp constants; the width
        // is DP_154_PX and the height wraps the two rows.
        mPopWindow.setDropDownAttr(v, -DP_100_PX, -DP_40_PX);
        mPopWindow.setLayoutParams(DP_154_PX, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.showAsDropDown();
    }

    /**
     * 退出按钮点击事件
     */
    private void onQuitItemClickCallback() {
        // The loading view is hidden by whichever quit callback runs.
        showLoading();
        QaApplication.getIMManager().quitTopic(imTopicId, new AnIMWrapper.QuitTopicCallback() {
            @Override
            public void onQuitTopicSuccess() {
                onQuitTopicSuccessCallback();
            }

            @Override
            public void onQuitTopicFailed(String errorMsg) {
                onQuitTopicFailedCallback();
            }
        });
    }

    private void onQuitTopicSuccessCallback() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                //1.弹Toast
                showToast("退出成功");
                isEnterState = false;//2.改变「进入」状态
                switchBtmViewState();//3.刷新按钮状态
                // For example, a title showing 6 members drops to 5 before the screen closes.
                mPeopleNum--;//4.改变人数
                mTvTitle.setText(getString(R.string.fmt_discuss_title, getTopicName(), mPeopleNum));
                goneView(mRightView);//5.标题右侧隐藏菜单按钮
                findViewById(R.id.rlReplyDiv).setOnClickListener(mJoinLis);//6.传送门
                //7.发广播进行前页面更新
                Intent intent = new Intent(ACTION_QUIT_DISCUSS);
                intent.putExtra("id", imTopicId);
                sendBroadcast(intent);
                //8.离开页面
                finish();
            }
        });
    }

    private void onQuitTopicFailedCallback() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToast("退出失败");
                // After a failed quit the user is still a member, so the reply row gets no join
                // listener.
                findViewById(R.id.rlReplyDiv).setOnClickListener(null);//传送门
            }
        });
    }

    /**
     * push按钮点击事件
     */
    private void onPushItemClickCallback() {
        showLoading();
        // The stored pref decides the direction: if push is currently enabled it is closed,
        // otherwise it is opened, both with prompts.
        if (QaApplication.getBbsPrefs().isDiscussMsgPushEnable(imTopicId)) {
            closePush(true);
        } else {
            openPush(true);
        }
    }

    /**
     * close push
     */
    private void closePush(final boolean isPrompt) {
        QaApplication.getIMManager().setPushNotificationForTopic(imTopicId, false, new IAnIMPushNotificationSettingsCallback() {
            @Override
            public void onSuccess() {
                // The pref changes only on success, so after a failure the menu still shows the
                // old state.
                QaApplication.getBbsPrefs().setDiscussMsgPushEnable(imTopicId, false);
                // With isPrompt false nothing is shown and the loading view is left to the caller;
                // UI work goes through runOnUiThread so it runs on the main thread whatever thread
                // calls back.
                if (isPrompt) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToast("已关闭推送提醒");
                        }
                    });
                }
            }

            @Override
            public void onError(ArrownockException e) {
                if (isPrompt) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToast("关闭推送失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * open push
     */
    private void openPush(final boolean isPrompt) {
        // Mirrors closePush with the value true: the pref is set only on success, and the toast
        // and loading view are handled only when isPrompt is true.
        QaApplication.getIMManager().setPushNotificationForTopic(imTopicId, true, new IAnIMPushNotificationSettingsCallback() {
            @Override
            public void onSuccess() {
                QaApplication.getBbsPrefs().setDiscussMsgPushEnable(imTopicId, true);
                if (isPrompt) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToast("已打开推送提醒");
                        }
                    });
                }
            }

            @Override
            public void onError(ArrownockException e) {
                if (isPrompt) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showToast("打开推送失败");
                        }
                    });
                }
            }
        });
    }

}
