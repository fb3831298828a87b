/*
 * Shows and edits the user's push notification switches and keeps three sources in step: the
 * system notification permission, the flags saved in the prefs, and the server. On every resume
 * initPushState compares the system permission with the saved all-push flag. If they differ, it
 * posts the system value, so a change made in the system settings is carried over. For a logged-in
 * user the per-type switches are filled first from the prefs and then from the server status. Each
 * toggle goes through postPushStatus: success saves the new flag, and failure restores the switch
 * from the unchanged pref. When the user is logged out, every switch is disabled.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.lollipop.switchbutton.SwitchButton;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.setting.UserPushStatus;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SettingHttpUtil;
import com.torbelio.android.jinnang.prefs.CommonPrefs;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import rx.functions.Action1;

/**
 * Touches are gated on the network in onTouch before a switch can change, and the resulting
 * changes are routed in onCheckedChanged.
 */
public class PushSettingActivity extends QyerActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    @BindView(R.id.tbRemindLikeCollect)
    SwitchButton mSbLikeCollectRemind;
    @BindView(R.id.tbRemindPms)
    SwitchButton mSbPmsRemind;
    @BindView(R.id.tbRemindReply)
    SwitchButton mSbReplyRemind;
    @BindView(R.id.tbRemindNewFans)
    SwitchButton mSbNewFansRemind;
    @BindView(R.id.tbAllPush)
    SwitchButton mAllPush;
    /**
     * Shown only while the saved all-push flag is on; hidden otherwise and when logged out.
     */
    @BindView(R.id.llInteractiveDiv)
    LinearLayout mInteractiveDiv;


    /**
     * The last push status post, aborted before each new post is launched.
     */
    private QyerRequest<String> requestPushStatus;

    /**
     * Sent as the type field of the post and matched again in both result callbacks, so each value
     * must stay distinct.
     */
    private final String PUSH_TYPE_ALL_PUSH = "all_push";
    private final String PUSH_TYPE_PMS_PUSH = "pms_push";
    private final String PUSH_TYPE_NEW_FANS_PUSH = "newfans_push";
    private final String PUSH_TYPE_REPLY_PUSH = "replay_push";
    private final String PUSH_TYPE_LIKE_COLLECT_PUSH = "likecollect_push";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_push);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the system notification settings resyncs the
        // switches.
        initPushState();
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.push_setting);
        setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_main));
        // The title bar gets a 4 dp elevation, converted to pixels for this screen's density.
        getTitleView().setElevation(DensityUtil.dip2px(this,4));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        ButterKnife.bind(this);

        initPushState();

        if (QaApplication.getUserManager().isLogin()) {
            // Fills the switches from the saved prefs before the server answers. The listeners are
            // attached only afterwards, and each setChecked passes false, so filling them posts
            // nothing.
            invalidatePushButtonStateByEnable();

            requestForPushStatus();

            mAllPush.setOnCheckedChangeListener(this);
            mSbPmsRemind.setOnCheckedChangeListener(this);
            mSbNewFansRemind.setOnCheckedChangeListener(this);
            mSbReplyRemind.setOnCheckedChangeListener(this);
            mSbLikeCollectRemind.setOnCheckedChangeListener(this);
        } else {
            // When logged out, no switch listeners are attached, so the switches can post nothing.
            mAllPush.setEnabled(false);
            mSbPmsRemind.setEnabled(false);
            mSbNewFansRemind.setEnabled(false);
            mSbReplyRemind.setEnabled(false);
            mSbLikeCollectRemind.setEnabled(false);
            ViewUtil.hideView(mInteractiveDiv);
        }

    }

    private void initPushState() {
        // Example: the user turned notifications off in the system settings while the saved flag
        // is still on. The values differ, so all_push is posted as "0", and on success every
        // switch is turned off and saved.
        boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (notificationsEnabled != CommonPrefs.getInstance(PushSettingActivity.this).isAllPushEnable()) {
            postPushStatus(PUSH_TYPE_ALL_PUSH, notificationsEnabled);
        } else {
            // Equal values only need the switches redrawn from the prefs.
            invalidatePushButtonStateByEnable();
        }
    }

    /**
     * The second argument false sets each state without calling onCheckedChanged.
     */
    private void invalidatePushButtonStateByEnable() {
        mAllPush.setChecked(CommonPrefs.getInstance(PushSettingActivity.this).isAllPushEnable(), false);
        mSbPmsRemind.setChecked(QaApplication.getCommonPrefs().isSessionPushEnable(), false);
        mSbNewFansRemind.setChecked(CommonPrefs.getInstance(PushSettingActivity.this).isNewFansPushEnable(), false);
        mSbReplyRemind.setChecked(CommonPrefs.getInstance(PushSettingActivity.this).isReplyAnswerPushEnable(), false);
        mSbLikeCollectRemind.setChecked(CommonPrefs.getInstance(PushSettingActivity.this).isLikeCollectPushEnable(), false);

        if (CommonPrefs.getInstance(PushSettingActivity.this).isAllPushEnable()) {
            ViewUtil.showView(mInteractiveDiv);
        } else {
            ViewUtil.hideView(mInteractiveDiv);
        }
    }

    /**
     * Fetches the server's per-type flags, shows four of them and saves all five to the prefs,
     * including the thread flag, which has no switch here. Errors get only the default
     * QyerErrorAction handling, so the prefs keep their values.
     */
    private void requestForPushStatus() {

        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_USER_PUSH_STATUS, UserPushStatus.class,
                SettingHttpUtil.getPushStatus(QaApplication.getUserManager().getUserToken()),SettingHttpUtil.getBaseHeader());


        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<UserPushStatus>() {
            @Override
            public void call(UserPushStatus userPushStatus) {
                mSbPmsRemind.setChecked(userPushStatus.isPms_push_status(), false);
                mSbNewFansRemind.setChecked(userPushStatus.isNewfans_push_status(), false);
                mSbReplyRemind.setChecked(userPushStatus.isReplay_push_status(), false);
                mSbLikeCollectRemind.setChecked(userPushStatus.isLikecollect_push_status(), false);
                QaApplication.getCommonPrefs().saveSessionPushEnable(userPushStatus.isPms_push_status());
                QaApplication.getCommonPrefs().saveNewFansPushEnable(userPushStatus.isNewfans_push_status());
                QaApplication.getCommonPrefs().saveReplyAnswerPushEnable(userPushStatus.isReplay_push_status());
                QaApplication.getCommonPrefs().saveLikeCollectPushEnable(userPushStatus.isLikecollect_push_status());
                QaApplication.getCommonPrefs().saveThreadPushEnable(userPushStatus.isThread_push_status());
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Posts one type with "1" for on and "0" for off. Only success changes the prefs. The
     * Throwable callback shows a toast and resets the switch from the pref, which still holds the
     * old value.
     */
    private void postPushStatus(final String type, final boolean isChecked) {
        JoyHttp.abort(requestPushStatus);
        requestPushStatus = QyerReqFactory.newPost(HttpApi.URL_PUST_SET_USER_PUSH_STATUS, String.class,
                SettingHttpUtil.getPostPushStatus(QaApplication.getUserManager().getUserToken(), type, isChecked ? "1" : "0"),SettingHttpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(requestPushStatus).subscribe(new Action1<String>() {
            @Override
            public void call(String str) {
                onSetPushSuccessCallback(type, isChecked);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }

            @Override
            public void call(Throwable throwable) {
                onSetPushFailedCallback(type, isChecked);
                super.call(throwable);
            }


        });
    }

    /**
     * all_push cascades to every switch and flag. The other types save only their own flag, since
     * their switch already shows the new state.
     */
    private void onSetPushSuccessCallback(String type, boolean isChecked) {
        switch (type) {
            case PUSH_TYPE_ALL_PUSH: {
                invalidatePushButtonsAndSaveEnable(isChecked);
            }
            break;
            case PUSH_TYPE_PMS_PUSH: {
                QaApplication.getCommonPrefs().saveSessionPushEnable(isChecked);
            }
            break;
            case PUSH_TYPE_NEW_FANS_PUSH: {
                QaApplication.getCommonPrefs().saveNewFansPushEnable(isChecked);
            }
            break;
            case PUSH_TYPE_REPLY_PUSH: {
                QaApplication.getCommonPrefs().saveReplyAnswerPushEnable(isChecked);
            }
            break;
            case PUSH_TYPE_LIKE_COLLECT_PUSH: {
                QaApplication.getCommonPrefs().saveLikeCollectPushEnable(isChecked);
            }
            break;
        }
    }


    /**
     * Example: turning pms_push on fails; the open-failed toast for that type appears, and the
     * switch returns to the saved value, still off.
     */
    private void onSetPushFailedCallback(String type, boolean isChecked) {
        switch (type) {
            case PUSH_TYPE_ALL_PUSH: {
                showToast(isChecked ? R.string.toast_push_all_open_failed : R.string.toast_push_all_close_failed);
                mAllPush.setChecked(QaApplication.getCommonPrefs().isAllPushEnable(), false);
            }
            break;
            case PUSH_TYPE_PMS_PUSH: {
                showToast(isChecked ? R.string.toast_push_session_open_failed : R.string.toast_push_session_close_failed);
                mSbPmsRemind.setChecked(QaApplication.getCommonPrefs().isSessionPushEnable(), false);
            }
            break;
            case PUSH_TYPE_NEW_FANS_PUSH: {
                showToast(isChecked ? R.string.toast_push_new_fans_open_failed : R.string.toast_push_new_fans_close_failed);
                mSbNewFansRemind.setChecked(QaApplication.getCommonPrefs().isNewFansPushEnable(), false);
            }
            break;
            case PUSH_TYPE_REPLY_PUSH: {
                showToast(isChecked ? R.string.toast_push_reply_open_failed : R.string.toast_push_reply_close_failed);
                mSbReplyRemind.setChecked(QaApplication.getCommonPrefs().isReplyAnswerPushEnable(), false);
            }
            break;
            case PUSH_TYPE_LIKE_COLLECT_PUSH: {
                showToast(isChecked ? R.string.toast_push_like_collect_open_failed : R.string.toast_push_like_collect_close_failed);
                mSbLikeCollectRemind.setChecked(QaApplication.getCommonPrefs().isLikeCollectPushEnable(), false);
            }
            break;
        }
    }

    /**
     * Applies one value to all five switches and flags and shows or hides the section to match;
     * the thread flag saved by requestForPushStatus is left as it is.
     */
    private void invalidatePushButtonsAndSaveEnable(boolean enabled) {
        mAllPush.setChecked(enabled, false);
        mSbPmsRemind.setChecked(enabled, false);
        mSbNewFansRemind.setChecked(enabled, false);
        mSbReplyRemind.setChecked(enabled, false);
        mSbLikeCollectRemind.setChecked(enabled, false);
        QaApplication.getCommonPrefs().saveAllPushEnable(enabled);
        QaApplication.getCommonPrefs().saveSessionPushEnable(enabled);
        QaApplication.getCommonPrefs().saveNewFansPushEnable(enabled);
        QaApplication.getCommonPrefs().saveReplyAnswerPushEnable(enabled);
        QaApplication.getCommonPrefs().saveLikeCollectPushEnable(enabled);
        if (enabled) {
            ViewUtil.showView(mInteractiveDiv);
        } else {
            ViewUtil.hideView(mInteractiveDiv);
        }
    }

    /**
     * Returning true consumes the touch, so with no network the switch does not toggle and only
     * the toast appears. With a network it returns false and the switch handles the touch as
     * usual.
     */
    @OnTouch({
            R.id.tbRemindLikeCollect,
            R.id.tbRemindPms,
            R.id.tbRemindReply,
            R.id.tbRemindNewFans,
            R.id.tbAllPush})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean networkDisable = DeviceUtil.isNetworkDisable();
        if (networkDisable) {
            showToast(R.string.toast_common_no_network);
        }
        return networkDisable;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The master switch and any switch while all push is off go to the system notification settings
        if (buttonView.getId() != R.id.tbAllPush && CommonPrefs.getInstance(PushSettingActivity.this).isAllPushEnable()) {
            // The posted value is read from the switch that fired, which already shows the new
            // state.
            switch (buttonView.getId()) {
                case R.id.tbAllPush: {
                    postPushStatus(PUSH_TYPE_ALL_PUSH, mAllPush.isChecked());
                }
                break;
                case R.id.tbRemindPms: {
                    postPushStatus(PUSH_TYPE_PMS_PUSH, mSbPmsRemind.isChecked());
                }
                break;
                case R.id.tbRemindNewFans: {
                    postPushStatus(PUSH_TYPE_NEW_FANS_PUSH, mSbNewFansRemind.isChecked());
                }
                break;
                case R.id.tbRemindReply: {
                    postPushStatus(PUSH_TYPE_REPLY_PUSH, mSbReplyRemind.isChecked());
                }
                break;
                case R.id.tbRemindLikeCollect: {
                    postPushStatus(PUSH_TYPE_LIKE_COLLECT_PUSH, mSbLikeCollectRemind.isChecked());
                }
                break;
            }
        } else {
            // The switch has already flipped. After the user returns, onResume runs initPushState,
            // which either posts the new system value or redraws every switch from the prefs.
            ActivityUtil.startAPPNotifySetting(PushSettingActivity.this);
        }
    }

    /**
     * Resets the five push flags to on; the thread flag is not touched. Only prefs change here,
     * not the switches of an open screen.
     */
    public static void clearPrefs() {
        QaApplication.getCommonPrefs().saveAllPushEnable(true);
        QaApplication.getCommonPrefs().saveSessionPushEnable(true);
        QaApplication.getCommonPrefs().saveNewFansPushEnable(true);
        QaApplication.getCommonPrefs().saveReplyAnswerPushEnable(true);
        QaApplication.getCommonPrefs().saveLikeCollectPushEnable(true);
    }


    /**
     * Starts this screen from the given activity with an explicit intent.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PushSettingActivity.class));
    }

}
