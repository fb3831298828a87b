/*
 * Shows the signed-in user's profile page. A cover header widget supplies the whole content view,
 * and the base HTTP frame fetches the profile, which invalidateContent pushes into both the header
 * and the app-wide user manager. Loading is lazy: setUserVisibleHint, onActivityCreated and
 * onResume call lazyLoad only after the view exists and the page has been seen once, and lazyLoad
 * registers a broadcast receiver the first time before re-reading the login state. Login and
 * logout arrive both as EventBus events and as broadcasts, and switchUserLoginState compares the
 * stored user with the manager's user to decide between refreshing the profile and clearing the
 * header. An edited avatar goes through onActivityResult into an upload task, whose success flag
 * is consumed by the next final profile response.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.NumberUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.LogoutEvent;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVFragment;
import com.torbelio.android.jinnang.activity.bbs.ask.UserAskActivity;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.activity.deal.coupon.CouponListActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapFootPrintActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.UserAvatarEditActivity;
import com.torbelio.android.jinnang.activity.user.UserDetailCoverHeaderWidget;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.bean.user.QFLevelBean;
import com.torbelio.android.jinnang.bean.user.UserAvatarUpdate;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.event.BiuDeleteRfhEvent;
import com.torbelio.android.jinnang.event.QaNoticeEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.utils.UserForbinUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.UserEditDialog;
import com.torbelio.android.jinnang.window.pop.TipsNoBiuPopWindow;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 *
 */
public class UserDetailFragment extends QaHttpFrameVFragment<UserProfile> implements ExBaseWidget.OnWidgetViewClickListener, QaDimenConstant, UmengEvent {
    /**
     * Request codes for screens this page starts. Of these, handleActivityResult acts only on
     * REQUEST_CODE_AVATAR_EDIT, and it remembers any code above 1000 in mRequestCode.
     */
    private final int REQUEST_CODE_LOGIN         = 1;
    private final int REQUEST_CODE_AVATAR_PHOTO  = 2;
    private final int REQUEST_CODE_COVER_PHOTO   = 3;
    private final int REQUEST_CODE_AVATAR_EDIT   = 4;
    /**
     * Task ids passed to executeHttpTask, abortHttpTask and JoyHttp.abort, so a pending avatar,
     * cover or notice request can be cancelled on a user change or a logout.
     */
    private final int HTTP_TASK_WHAT_COVER_UPDATE = 100;
    private final int HTTP_TASK_WHAT_AVATAR_UPDATE = 101;
    private final int HTTP_TASK_WHAT_UNREAD_NOTICE   = 102;
    private final int INTENT_REQUEST_CODE_BEENTO = 1011;
    private final int INTENT_REQUEST_CODE_ARTICLE = 1014;
    private final int INTENT_REQUEST_CODE_ASK = 1015;
    private final int INTENT_REQUEST_CODE_PARTNER = 1016;
    private final int INTENT_REQUEST_CODE_DISCOUNT_ORDER = 1018;
    private final int INTENT_REQUEST_CODE_UGC = 1025;
    private final int INTENT_REQUEST_CODE_COUPON = 1026;

    /**
     * Built in onActivityCreated. The event handlers and lazyLoad call it without a null check, so
     * they depend on onActivityCreated having run first.
     */
    private UserDetailCoverHeaderWidget mHeaderWidget;

    /**
     * Last profile whose user id matched the current user; the footprint map and the level check
     * read it.
     */
    private UserProfile mUserProfile;//数据实体
    /**
     * Snapshot of the manager's user, taken by switchUserLoginState. It is null before the first
     * check and after a logout broadcast, and then getCurrentUserId and getCurrentUserToken return
     * "".
     */
    private User        mCurrentUser;
    private UserEditDialog mUserEditDialog;
    private TipsNoBiuPopWindow mPopWindow;

    /**
     * Local path returned by the avatar edit screen. Together with isUpdatePhoto, it makes the
     * next final profile response redraw the avatar, after which both are reset.
     */
    private String EditPhotoUrl;
    private boolean isUpdatePhoto;
    /**
     * rootView是否被创建了
     */
    private boolean mRootViewCreated;
    /**
     * 是否被加载过
     */
    private boolean hasLoaded;
    /**
     * Receives login, logout and post-success broadcasts and ignores them once the host activity
     * is finishing. lazyLoad registers it once, and onDestroy unregisters it only when hasLoaded
     * is set.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!isActivityFinishing()){
                onReceiveBoradcast(intent);
            }
        }
    };
    /**
     * 登录完成的
     */
    private boolean isLoginDone;
    /**
     * Set by a post-success broadcast; onResume then redraws the header map once and clears the
     * flag.
     */
    private boolean isPostBiuSuccess;
    /**
     * Stays true until the first true visibility hint. While it is true, onActivityCreated and
     * onResume skip lazyLoad, so the first load happens in setUserVisibleHint, or in
     * onActivityCreated if the hint came before the view existed.
     */
    private boolean mIsFirstVisible = true;

    /**
     * Creates the fragment through Fragment.instantiate with an empty argument bundle.
     */
    public static UserDetailFragment instantiate(FragmentActivity activity) {
        return (UserDetailFragment) Fragment.instantiate(activity, UserDetailFragment.class.getName(), new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHeaderWidget = new UserDetailCoverHeaderWidget(getActivity(), getChildFragmentManager());
        // The header view becomes the fragment's content. Setting mRootViewCreated afterwards lets
        // later visibility hints start loading.
        setFragmentContentView(mHeaderWidget.getContentView());
        mRootViewCreated = true;
        if (!mIsFirstVisible
                && getUserVisibleHint()) {
            lazyLoad();
        }
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered( this)) {
            EventBus.getDefault().register(this );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume once the page has been seen and is visible; lazyLoad registers
        // the receiver only the first time.
        if(getUserVisibleHint()&&!mIsFirstVisible){
            lazyLoad();
        }
        if (mHeaderWidget != null) {
            mHeaderWidget.onResume();
            // A post made while this page was away shows on the map only after this one redraw.
            if (isPostBiuSuccess) {
                mHeaderWidget.invalidateMap();
                isPostBiuSuccess = false;
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mHeaderWidget != null) {
            mHeaderWidget.onPause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(LoginDoneEvent event) {
        // invalidateContent reads this flag so that tabsLoginInAction runs once, on the first
        // matching profile response after this login.
        isLoginDone = true;
        switchUserLoginState();
        mHeaderWidget.requestForNewerTask();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOut(LogoutEvent event) {
        // Unlike login, this sets no flag; the header's tabs are switched to the logged-out state
        // at once.
        switchUserLoginState();
        mHeaderWidget.requestForNewerTask();
        mHeaderWidget.tabsLoginOutAction();
    }


    /**
     * 懒加载
     */
    private void lazyLoad(){
        // hasLoaded makes the receiver register only once. onDestroy reads the same flag to decide
        // whether to unregister it.
        if(!hasLoaded){
            hasLoaded=true;
            registerMessageBroadcast();
        }
        switchUserLoginState();
        mHeaderWidget.requestForNewerTask();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cleared on the first true hint even before the view exists, so onActivityCreated can do
        // the load later.
        if(mIsFirstVisible&&isVisibleToUser){
            mIsFirstVisible = false;
        }
        // Before onActivityCreated the header is null, so loading has to wait.
        if(mRootViewCreated == false){
            return;
        }
        if(isVisibleToUser){
            lazyLoad();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the avatar edit result is handled there; codes above 1000 are only recorded.
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mHeaderWidget != null) {
            mHeaderWidget.onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHeaderWidget != null) {
            mHeaderWidget.onDestroy();
        }
        // Unregistering a receiver that was never registered throws, so this follows the same flag
        // that lazyLoad set.
        if(hasLoaded){
            unRegisterMessageBroadcast();
        }
        if (EventBus.getDefault().isRegistered( this)) {
            EventBus.getDefault().unregister(this );
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifaction(QaNoticeEvent event) {
        // A null event shows a count of zero.
        int count = event == null ? 0 : event.getNoticeCount();
        mHeaderWidget.setMsgCount(count);
    }

    /**
     * 删除后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBiuRfhByDelete(BiuDeleteRfhEvent event) {
        // After a delete, the profile is reloaded and the map is redrawn, unless the activity is
        // gone or finishing.
        if (event != null && getActivity() != null && !getActivity().isFinishing()) {
            launchRefreshOnly();
            if (mHeaderWidget != null) {
                mHeaderWidget.invalidateMap();
            }

        }
    }

    @Override
    protected void initContentView() {
        // Called by the base frame; header clicks are routed to onWidgetViewClick.
        mHeaderWidget.setOnWidgetViewClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Request<UserProfile> getRequest() {
        // Profile GET built from the current user id and the manager's token. With no stored user
        // the id sent is "".
        return QyerReqFactory.newGet(HttpApi.URL_USER_PROFILE, UserProfile.class, UserHtpUtil.getUserProfileWoParams(getCurrentUserId(), QaApplication.getUserManager().getUserToken()), UserHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(UserProfile data) {
        // Returns true for a profile without a user id, which is handled as a failed login, and
        // for a profile matching the current user. Returns false for null, or for another user's
        // profile, which leaves the header untouched.
        if (data != null) {
            if (TextUtil.isEmpty(data.getUser_id())) {
                ToastUtil.showToast("账号存在异常！");
                if (getActivity() != null && !getActivity().isFinishing()) {
                    UserForbinUtil.handleUserForFailLogin(0,getActivity());
                    if (mHeaderWidget != null) {
                        mHeaderWidget.invalidateByError(null);
                        mHeaderWidget.tabsLoginOutAction();
                    }
                }
                return true;
            }
            mUserProfile = data;
            // True when the response belongs to the current user. For example, current id "42"
            // with response id "42" gives true, while a late response for a previous user gives
            // false and is not shown.
            boolean uidChanged = getCurrentUserId().equals(data.getUser_id());
            if (uidChanged) {
                //更新发布问答是否可见
                if (data != null && data.getHas_thread() == 1) {
                    mHeaderWidget.invalidate(mUserProfile, true);
                } else {
                    mHeaderWidget.invalidate(mUserProfile, false);
                }
                if (isLoginDone) {
                    isLoginDone = false;
                    //第一次同步
                    mHeaderWidget.tabsLoginInAction();
                }
                // Keeps the app-wide user manager in step with the server: avatar, cover and the
                // phone-binding flag.
                QaApplication.getUserManager().updateUserAvatar(mUserProfile.getAvatar());
                QaApplication.getUserManager().updateUserCover(mUserProfile.getCover());
                //是否绑定手机号
                QaApplication.getUserManager().setUserBindPhone(mUserProfile.is_bind_phone());
                // Applied only on the final response of a load, so an earlier response in the same
                // load cannot consume the edited avatar.
                if(TextUtil.isNotEmpty(EditPhotoUrl)&&isUpdatePhoto&&isFinalResponse()){
                    mHeaderWidget.invalidateAavatar(EditPhotoUrl);
                    isUpdatePhoto = false;
                    EditPhotoUrl = "";
                }
                saveQFLevelAndShowQFUpLevelAlert();
            }
            // A recorded result code above 1000 is cleared once any profile has been processed.
            if(mRequestCode > 1000){
                mRequestCode = -1;
            }
            return uidChanged;
        }
        return false;
    }

    @Override
    protected void onHttpFailed(JoyError err) {
        super.onHttpFailed(err);
        // For this particular status code, the user is handled as a failed login and the header is
        // reset to the logged-out tabs, provided the activity is still alive.
        if (err != null && err.getStatusCode() == 24620324 && getActivity() != null && !getActivity().isFinishing()) {
            UserForbinUtil.handleUserForFailLogin(0,getActivity());
            if (mHeaderWidget != null) {
                mHeaderWidget.invalidateByError(null);
                mHeaderWidget.tabsLoginOutAction();
            }
        }
    }



    @Override
    protected void hideLoading() {
        super.hideLoading();
    }

    /**
     * Compares the cached level with the profile's level and shows an upgrade dialog when the new
     * level is higher. Past the early return, it always stores newQFLevel, even when no dialog is
     * shown.
     */
    private void saveQFLevelAndShowQFUpLevelAlert() {
        if(!QaApplication.getUserManager().isLogin()||mUserProfile==null||mUserProfile.getFz_info()==null){
            return;
        }
        String cacheLevel=CommonMMKV.getInstance(getActivity()).getUserQFLevel();
        String newQFLevel = mUserProfile.getFz_info().getQyfz_level();
        // The alert is considered only when a level was cached before, so the first save after
        // install or login never shows an upgrade dialog. The new level must also be a single
        // character from "123", for example "2" passes and "4" does not.
        if(TextUtil.isNotEmpty(cacheLevel)&&newQFLevel!=null&&newQFLevel.length()==1&&"123".contains(newQFLevel)){
            //展示升级弹框
            if(NumberUtil.parseInt(cacheLevel,0)<NumberUtil.parseInt(newQFLevel,0)){
                // Stays "" when the cached config has no entry whose level equals the new level.
                String levelUrl="";
                if(CommonMMKV.getInstance(getActivity()).getFliggyConfig()!=null&& CollectionUtil.isNotEmpty(CommonMMKV.getInstance(getActivity()).getFliggyConfig().getQyerfz_conf())){
                    for (QFLevelBean qfLevelBean : CommonMMKV.getInstance(getActivity()).getFliggyConfig().getQyerfz_conf()) {
                        if(TextUtil.isEquals(newQFLevel,qfLevelBean.getLevel())){
                            levelUrl=qfLevelBean.getLevel_url();
                            break;
                        }
                    }
                }
                showQFUpLevelAlertDialog(newQFLevel,levelUrl);
            }
        }
        //存储新的信息
        CommonMMKV.getInstance(getActivity()).saveUserQFLevel(newQFLevel);
    }

    /**
     * Tapping the dialog dismisses it and opens rightsUrl.
     */
    private void showQFUpLevelAlertDialog(String svipLevel, String rightsUrl) {
        QaDialogUtil.getUserQFLevelUpAlertDialog(getActivity(), svipLevel, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(),rightsUrl);
            }
        }).show();
    }

    /**
     * While logged out, every click opens the login screen, whichever view was tapped.
     */
    private void startActivityByView(View view) {
        view.getId();
        LoginActivity.startActivity(getActivity());
    }


    @Override
    public void onWidgetViewClick(View view) {
        // The login check uses the mCurrentUser snapshot rather than asking the manager.
        if(mCurrentUser!=null&&mCurrentUser.isLogin()){
            switch (view.getId()) {
                case R.id.llFootprint:
                case R.id.vMap:
                case R.id.vFootPrint1:
                case R.id.vFootPrint2:
                    // The map and footprint views log an analytics event and the footprint row
                    // does not. Opening the map also needs a loaded profile.
                    if (view.getId() != R.id.llFootprint) {
                        UmengAgent.onEvent(getActivity(), "MyTravelMap");
                    }
                    if (QyerUserManager.getInstance(getActivity()).isLogin() && mUserProfile != null) {
                        MapFootPrintActivity.startActivity(getActivity(), mUserProfile);
                    }
                    break;
                case R.id.tvAsk: //我的问答
                    UserAskActivity.startActivityByUserSelf(getActivity(), mCurrentUser.getUid());
                    onUmengEvent("MyAsk");
                    QyerAgent.onQyEvent("MyAsk");
                    break;
                case R.id.tvBiuTogether:
                    //结伴筛选
                    TogetherFilterConditions conditions = new TogetherFilterConditions();
                    getActivity().startActivity(UgcIntentHelper.getFilterTogetherIntent(getActivity(), "", conditions));
                    break;
                case R.id.tvCoupon:
                    //点击特价优惠
                    CouponListActivity.startActivity(getActivity());
                    break;
                case R.id.tvSpecialDescription:
                    //点击专题
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(),"https://m.travel.example/zt/");
                    break;
            }
        }else{
            startActivityByView(view);
        }

    }

    /**
     * If the stored user has the same uid as the manager's user, the profile refreshes only when
     * logged in. Otherwise, which includes the first call, pending uploads are aborted, the new
     * user is stored, and the page either refreshes or clears the header to the logged-out state.
     */
    private void switchUserLoginState() {
        User user = QaApplication.getUserManager().getUser();
        if (mCurrentUser != null && mCurrentUser.getUid().equals(user.getUid())) {
            if (mCurrentUser.isLogin()) {
                //登陆数据变化
                launchCacheAndRefreshByNetworkStatus();
            }
        } else {
            // An upload started for the previous user must not finish under the new one.
            abortHttpTask(HTTP_TASK_WHAT_AVATAR_UPDATE);
            abortHttpTask(HTTP_TASK_WHAT_COVER_UPDATE);
            mCurrentUser = user;
            if (mCurrentUser.isLogin()) {
                //登陆数据变化
                launchCacheAndRefreshByNetworkStatus();
            } else {
                //登出了
                mHeaderWidget.invalidate(null, false);
                ViewUtil.hideView(findViewById(R.id.vUnreadTip));
                mHeaderWidget.hideMsgCount();
            }
        }
    }

    /**
     * Left empty so the base frame shows no loading view on this page.
     */
    @Override
    protected void showLoading() {
    }

    /**
     * On a failed load, the error tip is hidden. The header falls back to the locally stored user
     * when logged in, or to the logged-out state otherwise.
     */
    @Override
    protected void switchFailedOnFrameRefresh() {
        hideLoading();
        showContent();
        hideErrorTip();
        if (mCurrentUser != null && mCurrentUser.isLogin()) {
            mHeaderWidget.invalidateByError(mCurrentUser);
            mHeaderWidget.hideMsgCount();
        } else {
            mHeaderWidget.invalidate(null, false);
            mHeaderWidget.hideMsgCount();
        }
    }

    /**
     * Holds the last result code above 1000, or -1.
     */
    int mRequestCode = -1;

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_AVATAR_EDIT) {
           onActivityAvatarEditResult(resultCode, data);
        }
        // For example, 1014 is kept and 2 gives -1.
        mRequestCode = requestCode > 1000 ? requestCode : -1;
    }

    /**
     * The dialog is built once and reused; each item closes it before starting the single-photo
     * picker with its own request code.
     */
    private void showUserEditDialog() {
        if (mUserEditDialog == null) {
            mUserEditDialog = QaDialogUtil.getUserEditDialog(getActivity(), new UserEditDialog.OnUserEditDialogItemClickListener() {

                @Override
                public void onAvatarItemClick(UserEditDialog dialog) {
                    dismissUserEditDialog();
                    PhotoAlbumPickActivity.startSinglePhotoPick(getActivity(), false, REQUEST_CODE_AVATAR_PHOTO);
                }

                @Override
                public void onCoverItemClick(UserEditDialog dialog) {
                    dismissUserEditDialog();
                    PhotoAlbumPickActivity.startSinglePhotoPick(getActivity(), false, REQUEST_CODE_COVER_PHOTO);
                }
            });
        }
        if (mUserEditDialog != null && !mUserEditDialog.isShowing()) {
            mUserEditDialog.show();
        }
    }

    private void dismissUserEditDialog() {
        if (mUserEditDialog != null && mUserEditDialog.isShowing()) {
            mUserEditDialog.dismiss();
        }
    }

    /**
     * An empty picked path is ignored; otherwise the avatar edit screen opens with
     * REQUEST_CODE_AVATAR_EDIT.
     */
    private void onActivityAvatarResult(Intent data) {
        String imgPath = QaIntentUtil.parseSingleImagePathFromPhotoPickerIntent(data);
        if (TextUtil.isEmpty(imgPath)) {
            return;
        }
        UserAvatarEditActivity.startActivityForResult(getActivity(), imgPath, REQUEST_CODE_AVATAR_EDIT);
    }



    /**
     * Uploads only on RESULT_OK with a non-null "userAvatar" extra. When the network is down, a
     * toast is shown and nothing is sent.
     */
    private void onActivityAvatarEditResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            EditPhotoUrl = data.getStringExtra("userAvatar");
            if(EditPhotoUrl==null){
                return;
            }
            // 上传头像
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.toast_common_no_network);
                return;
            }
            executeHttpTask(HTTP_TASK_WHAT_AVATAR_UPDATE, UserHtpUtil.getUserUpdateAvatar(getCurrentUserToken(), ImageUtil.loadBitmapByteArray(EditPhotoUrl)),
                    new QyerJsonListener<UserAvatarUpdate>(UserAvatarUpdate.class) {

                        @Override
                        public void onTaskPre() {
                            showToast(R.string.toast_avatar_update_start);
                            LoadingUtil.show(getActivity());
                        }

                        @Override
                        public void onTaskResult(UserAvatarUpdate result) {
                            LoadingUtil.hide();
                            // The result is applied only if the stored user still matches the
                            // manager's user.
                            if (getCurrentUserId().equals(QaApplication.getUserManager().getUserId())) {
                                // invalidateContent consumes this flag on the next final profile
                                // response.
                                isUpdatePhoto = true;
                                mHeaderWidget.invalidateAavatar(EditPhotoUrl);
                                showToast(R.string.toast_avatar_update_success);
                            }
                        }

                        @Override
                        public void onTaskFailed(int errType, String errMsg) {
                            LoadingUtil.hide();
                            if (getCurrentUserId().equals(QaApplication.getUserManager().getUserId())) {
                                showToast(R.string.toast_avatar_update_failed);
                            }
                        }
                    });
        }
    }


    /**
     * Encodes the bitmap as PNG, with the buffer presized to the bitmap's byte count.
     */
    public byte[] getBytesByBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private boolean isCurrentUserLogin() {
        return mCurrentUser != null && mCurrentUser.isLogin();
    }

    /**
     * Empty when no user is stored, as after a logout broadcast.
     */
    private String getCurrentUserToken() {
        return mCurrentUser == null ? "" : mCurrentUser.getAccessToken();
    }

    private String getCurrentUserId() {
        return mCurrentUser == null ? "" : mCurrentUser.getUid();
    }

    /**
     * Listens for logout, login and post-success actions.
     */
    private void registerMessageBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.qa.action.login.out");
        filter.addAction("android.intent.qa.action.login");
        filter.addAction("com.torbelio.android.jinnang.biu.common.post.success");
        // requireNonNull throws if the fragment is not attached to an activity.
        Objects.requireNonNull(getActivity()).registerReceiver(mMessageReceiver, filter);
    }

    private void unRegisterMessageBroadcast() {
        Objects.requireNonNull(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    private void onReceiveBoradcast(Intent intent) {
        // Dropping the snapshot makes the next switchUserLoginState treat the manager's user as a
        // new user. The notice and upload requests are cancelled, and the message count is hidden.
        if ("android.intent.qa.action.login.out".equals(intent.getAction())) {
            mCurrentUser = null;
            JoyHttp.abort(HTTP_TASK_WHAT_UNREAD_NOTICE);
            abortHttpTask(HTTP_TASK_WHAT_AVATAR_UPDATE);
            abortHttpTask(HTTP_TASK_WHAT_COVER_UPDATE);
            mHeaderWidget.hideMsgCount();
        }else if ("com.torbelio.android.jinnang.biu.common.post.success".equals(intent.getAction())) {
            isPostBiuSuccess = true;
        }
    }
}
