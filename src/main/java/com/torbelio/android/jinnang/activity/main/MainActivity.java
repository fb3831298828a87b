package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.rentalor.util.TextUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.ClickOnSpecialOfferEvent;
import com.torbelio.android.jinnang.activity.onway.ChatRoomActivity;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivity;
import com.torbelio.android.jinnang.activity.user.UserDiscussGroupActivity;
import com.torbelio.android.jinnang.bean.main.HotelOrderSwitch;
import com.torbelio.android.jinnang.event.DraftDbEvent;
import com.torbelio.android.jinnang.event.PostUgcEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaQyerIntent;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.library.qyappupdate.QYAppUpdate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * The app's main screen: hosts the bottom tabs of {@link MainActivityWidget} and opens what the
 * intent that started it names (a qyer:// uri, a push url or a chat).
 */
public class MainActivity extends QyerActivity {

    private static final String MARKET_URI = "qyer://main/type/discount";

    public static final int VAL_INTEGER_INTENT_TYPE_CHAT_SESSION = 2;
    public static final int VAL_INTEGER_INTENT_TYPE_CHAT_ROOM = 3;
    public static final int VAL_INTEGER_INTENT_TYPE_CHAT_DISCUSS = 4;

    public static final String EXTRA_STRING_CLIENT_ID = "client_id";
    public static final String EXTRA_STRING_USER_NAME = "user_name";
    public static final String EXTRA_STRING_USER_AVATAR = "user_avatar";
    public static final String EXTRA_STRING_TOPIC_ID = "topic_id";

    private MainActivityWidget mMainWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivityIntentHelper.mIsMainActivityAlive = true;
        View contentView = getLayoutInflater().inflate(R.layout.act_main, null);
        setContentView(contentView);
        mMainWidget = new MainActivityWidget(this, contentView);
        if (savedInstanceState == null) {
            mMainWidget.switchHomeTab(MainActivityWidget.HOME_TAB_POS);
            QYAppUpdate.get(this).startFromRelease(AuthInfoConfig.getInstance().CLIENT_ID, AuthInfoConfig.getInstance().CLIENT_SECRET,
                    "9.53.11", Integer.toString(95311), DeviceCons.APP_CHANNEL_NAME,
                    Integer.toString(QaApplication.getCommonPrefs().getHybirdVersion()), "qyer_hyb_app");
            getFunctionSwitches();
        } else {
            mMainWidget.onRestoreInstanceState(savedInstanceState);
        }
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
    }

    /** Fetches the app's function switches once and saves the parts the app reads back. */
    private void getFunctionSwitches() {
        JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<HotelOrderSwitch>newGet(HttpApi.URL_GET_USER_ORDER_SWITCH,
                HotelOrderSwitch.class, MainHtpUtil.getHotelOrderSwitch())).subscribe(new Action1<HotelOrderSwitch>() {
            @Override
            public void call(HotelOrderSwitch switches) {
                QaApplication.getCommonPrefs().saveBiuTogetherConfig(switches.getTogether());
                QaApplication.getCommonPrefs().saveShareWxConfig(switches.isShare_wx());
            }
        }, new QyerErrorAction());
    }

    /** The tabs bring their own title bars, so the frame's title bar is not shown. */
    @Override
    protected void initTitleView() {
        getTitleView().setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (MainActivityIntentHelper.checkIsPushIntent(intent)) {
            MainActivityIntentHelper.mIsFromPush = true;
            String url = intent.getStringExtra(MainActivityIntentHelper.EXTRA_STRING_INTENT_MSG_URL);
            if (TextUtil.isNotEmpty(url)) {
                ActivityUrlUtil2.startActivityByHttpUrl(this, url);
            }
            return;
        }
        int type = intent.getIntExtra(MainActivityIntentHelper.EXTRA_INTEGER_INTENT_TYPE,
                MainActivityIntentHelper.VAL_INTEGER_INTENT_TYPE_NONE);
        switch (type) {
            case VAL_INTEGER_INTENT_TYPE_CHAT_SESSION:
                ChatSessionActivity.startActivity(this, intent.getStringExtra(EXTRA_STRING_CLIENT_ID),
                        intent.getStringExtra(EXTRA_STRING_USER_NAME), intent.getStringExtra(EXTRA_STRING_USER_AVATAR));
                return;
            case VAL_INTEGER_INTENT_TYPE_CHAT_ROOM:
                startActivity(new Intent(this, ChatRoomActivity.class).putExtra(EXTRA_STRING_TOPIC_ID,
                        intent.getStringExtra(EXTRA_STRING_TOPIC_ID)));
                return;
            case VAL_INTEGER_INTENT_TYPE_CHAT_DISCUSS:
                // the notification has marked the topic's group in the list of discussion groups
                UserDiscussGroupActivity.startActivity(this);
                return;
            default:
                break;
        }
        QaQyerIntent.startQyerActivity(this, intent, mMainWidget);
    }

    public MainActivityWidget getMainWidget() {
        return mMainWidget;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPostUgc(PostUgcEvent event) {
        mMainWidget.setTagGroup(event.getTagGroup());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDraftDb(DraftDbEvent event) {
        mMainWidget.configBiuDraftCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSpecialOffer(ClickOnSpecialOfferEvent event) {
        mMainWidget.switchHomeTab(MainActivityWidget.DEAL_TAB_POS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMainWidget.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMainWidget.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mMainWidget.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMainWidget.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mMainWidget.onDestroy();
        MainActivityIntentHelper.mIsMainActivityAlive = false;
        super.onDestroy();
    }

    public static void startActivity(Context context) {
        Intent intent = MainActivityIntentHelper.getIntentByNormal(context);
        startActivity(context, intent);
    }

    /**
     * Opens the main screen with the action and data of the given intent (a splash forwards the
     * intent that launched it, so a deep link reaches the main screen).
     */
    public static void startActivity(Context context, Intent from) {
        Intent intent = MainActivityIntentHelper.getIntentByNormal(context);
        if (from != null) {
            intent.setAction(from.getAction());
            intent.setData(from.getData());
            if (from.getExtras() != null) {
                intent.putExtras(from.getExtras());
            }
        }
        start(context, intent);
    }

    public static void startActivity(Context context, Uri uri, String action) {
        Intent intent = MainActivityIntentHelper.getIntentByNormal(context);
        intent.setAction(action);
        intent.setData(uri);
        start(context, intent);
    }

    /** Opens the main screen on its deal tab. */
    public static void startActivityForMarket(Context context) {
        startActivity(context, Uri.parse(MARKET_URI), Intent.ACTION_VIEW);
    }

    public static Intent getIntentByPush(Context context, String url, String title) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MainActivityIntentHelper.EXTRA_INTEGER_INTENT_TYPE, MainActivityIntentHelper.VAL_INTEGER_INTENT_TYPE_PUSH);
        intent.putExtra(MainActivityIntentHelper.EXTRA_STRING_INTENT_MSG_URL, url);
        intent.putExtra(MainActivityIntentHelper.EXTRA_STRING_INTENT_MSG_TITLE, title);
        return intent;
    }

    public static Intent getIntentByChatSession(Context context, String clientId, String userName, String userAvatar) {
        Intent intent = getIntentByType(context, VAL_INTEGER_INTENT_TYPE_CHAT_SESSION);
        intent.putExtra(EXTRA_STRING_CLIENT_ID, clientId);
        intent.putExtra(EXTRA_STRING_USER_NAME, userName);
        intent.putExtra(EXTRA_STRING_USER_AVATAR, userAvatar);
        return intent;
    }

    public static Intent getIntentChatRoom(Context context, String topicId) {
        Intent intent = getIntentByType(context, VAL_INTEGER_INTENT_TYPE_CHAT_ROOM);
        intent.putExtra(EXTRA_STRING_TOPIC_ID, topicId);
        return intent;
    }

    public static Intent getIntentDiscuss(Context context, String topicId) {
        Intent intent = getIntentByType(context, VAL_INTEGER_INTENT_TYPE_CHAT_DISCUSS);
        intent.putExtra(EXTRA_STRING_TOPIC_ID, topicId);
        return intent;
    }

    private static Intent getIntentByType(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MainActivityIntentHelper.EXTRA_INTEGER_INTENT_TYPE, type);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
