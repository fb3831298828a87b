/*
 * Displays one user's profile page: a load built by getRequest from the "id" extra comes back as a
 * UserProfile, and invalidateContent fills the header, the footprint line, the follow button, the
 * chat and share labels and the pager tabs. The follow button runs a small state machine over the
 * codes 1 (none), 2 (you follow them), 3 (they follow you) and 4 (mutual). It is kept in both
 * mFollowStatus and mUserProfile, sent to the server by executeFollowHttpTask and broadcast to the
 * rest of the app after each success. A receiver for profile-change broadcasts reloads the page,
 * and the app bar offset drives the toolbar colours. Activity lifecycle calls are passed on to the
 * map header widget once it exists.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.tickerview.TickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.share.JoyShare;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.utils.StatusBarUtil;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.OnePhotoViewActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapFootPrintActivity;
import com.torbelio.android.jinnang.activity.guide.GuideOpenPushActivity;
import com.torbelio.android.jinnang.activity.guide.OpenPushType;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.center.UserArticleFragment;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.ShareUserTipsDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Description：用户主页
 */

public class UserProfileActivity extends BaseHttpUiActivity<UserProfile> implements AppBarLayout
        .OnOffsetChangedListener, UmengEvent {
    /** 关注用户状态改变action */
    public static final String INTENT_ACTION_USER_FOLLOW_STATUS_CHANGED = "android.intent.qa.action" + "" + "" + "" + ".user.follow_status_change";
    /** 用户信息变化action */
    public static final String INTENT_ACTION_USER_PROFILE_CHANGED       = "android.intent.qa.action"
            + ".user.profilechange";
    /**
     * Header block whose alpha fades from 1 to 0 as the app bar collapses (see
     * changeTitleBgAlpha).
     */
    @BindView(R.id.header) View mHeaderView;
    @BindView(R.id.tvFootprintLabel1) TextView        tvFootprintLabel1;
    @BindView(R.id.tickerFootPrint) TickerView        tickerFootPrint;
    @BindView(R.id.tvFootprintLabel2) TextView        tvFootprintLabel2;
    @BindView(R.id.vFootPrint1) View                  vFootPrint1;
    @BindView(R.id.fiv_user_avator) FrescoImageView   fivUserAvator;
    @BindView(R.id.tvUserName) TextView               tvUserName;
    @BindView(R.id.tv_follow_status) TextView         tvFollowStatus;
    @BindView(R.id.toolbar) Toolbar                   toolbar;
    /**
     * Its built-in title is disabled in initContentView, so the collapsing layout never draws a
     * title of its own over the header.
     */
    @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appbar) AppBarLayout               mAppbar;
    /**
     * Container for the footprint map: invalidateContent adds the map widget's view here, and the
     * pull-to-refresh header shifts it vertically.
     */
    @BindView(R.id.vMap) FrameLayout mapHeader;
    @BindView(R.id.tab_layout) TabLayout  mTabLayout;
    @BindView(R.id.viewpager) ViewPager   mViewPager;
    @BindView(R.id.tv_msg) TextView       tvMsg;
    @BindView(R.id.tv_edit_info) TextView tvEditMyInfo;
    @BindView(R.id.sdvAvatarCover) FrescoImageView sdvAvatarCover;
    /**
     * Pull-down gesture on this layout opens the footprint map instead of reloading the profile.
     */
    @BindView(R.id.refreshLayout) RefreshLayout         refreshLayout;
    /**
     * Confirmation dialog for unfollowing, built on first use and reused for every later tap.
     */
    private Dialog               mCancelDialog;
    private UserFormPagerAdapter mPagerAdapter;
    private UserProfileHeaderWidget mHeaderWidget;
    /**
     * Id of the profile being shown. initData reads it from the "id" extra and invalidateContent
     * overwrites it with the id the server returns; the receiver and the follow calls compare or
     * send this value.
     */
    private String                  mUserId;
    /**
     * Local copy of the follow code (1–4), updated after each successful follow or unfollow;
     * invalidateCancelFollowSuccess reads it to choose between 3 and 1.
     */
    private int                     mFollowStatus;
    /**
     * Created lazily by the first profile that has countries; the lifecycle overrides null-check
     * it for that reason.
     */
    UserMapBoxHeaderWidget mapViewWidget;

    /**
     * Tags passed as "what" to executeFollowHttpTask so the shared callback and errorProcess know
     * whether a follow or an unfollow finished.
     */
    private final int HTTP_TASK_WHAT_FOLLOW_TA = 1;
    private final int HTTP_TASK_WHAT_FOLLOW_CANCEL = 2;
    /**
     * Kept so onFollowActionViewClick can check whether the last follow or unfollow request is
     * still in flight and ignore repeat taps.
     */
    private QyerRequest<FollowResult> mFollowRequest;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or
     * unregisterReceiver will fail.
     */
    private BroadcastReceiver         mUserProfileReceiver;

    /**
     * Toolbar action that opens the name card screen; its label and colours change with ownership
     * and scroll position.
     */
    @BindView(R.id.tv_card) TextView mTvCard;
    private final int TOOLBAR_ANIM_HEIGHT = DensityUtil.dip2px(150);
    private JoyShare  mJoyShare;
    /** 该界面的数据 */
    private UserProfile mUserProfile;

    /**
     * Content is set before the status bar work because transparentStatusBar changes flags on the
     * content parent, which must already hold the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_profile);
        transparentStatusBar();
        // Starts loading the profile as soon as the activity is created; invalidateContent
        // receives the result.
        launchRefreshOnly();
        registerUserProfileReceiver();
    }

    /**
     * 将 StatusBar 设置成透明的
     */
    private void transparentStatusBar() {
        // Draws the layout under a transparent status bar so the header image reaches the top
        // edge, then asks for dark status icons on that background.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        getContentParent().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Listens for profile-change broadcasts carrying a "user_profile" extra and reloads only when
     * that profile's id equals mUserId, so edits to other users are ignored.
     */
    private void registerUserProfileReceiver() {
        mUserProfileReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                UserProfile userProfile = intent.getParcelableExtra("user_profile");
                if (userProfile != null && mUserId.equals(userProfile.getUser_id())) {
                    launchRefreshOnly();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(INTENT_ACTION_USER_PROFILE_CHANGED);
        registerReceiver(mUserProfileReceiver, intentFilter);
    }

    /**
     * Reads the user id from the "id" extra that the static startActivity puts in.
     */
    @Override
    protected void initData() {
        mUserId = getIntent().getStringExtra("id");
    }

    /**
     * Binds views, installs the toolbar as action bar with a white back arrow, and connects the
     * app bar, tabs, pager and refresh gestures; the pager starts with an adapter that receives
     * its fragments only after the first load.
     */
    @Override
    protected void initContentView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationOnClickListener(v -> UserProfileActivity.this.onBackPressed());
        mAppbar.addOnOffsetChangedListener(this);
        mCollapsingToolbarLayout.setTitleEnabled(false);
        mHeaderWidget = new UserProfileHeaderWidget(this, mHeaderView);
        tickerFootPrint.setTypeface(QaFontsUtil.getInstance(this).getDinCondensedTypeface());
        initTabLayout();
        mPagerAdapter = new UserFormPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Pull-to-refresh does not reload data here; the gestures drive the map header and open
        // the footprint screen.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator after 300 ms, then opens the map on the same rule
                // as a map tap: always for your own profile, otherwise only when the countries
                // count is not "0".
                refreshLayout.finishRefresh(300);
                if (QyerUserManager.getInstance(UserProfileActivity.this).isLogin() && (mUserProfile != null && mUserProfile.getUser_id().equalsIgnoreCase(QyerUserManager.getInstance(UserProfileActivity.this).getUserId()))) {
                    startMap();
                }else if (mUserProfile != null && !mUserProfile.getCountries().equalsIgnoreCase("0")){
                    startMap();
                }


            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more has nothing to fetch, so the indicator is closed after 2000 ms.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Moves the map container by half the pull distance, a parallax effect: a 120 px
                // pull gives a translation of 60 px, minus mScrollY.
                mOffset = offset / 2;
                mapHeader.setTranslationY(mOffset - mScrollY);
            }
        });
    }

    /**
     * Opens the footprint map with a custom scale animation, passing the whole profile plus its
     * id; with no profile loaded only the null profile extra is sent.
     */
    private void startMap() {
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.anim_scale_map_enter,
                R.anim.anim_scale_map_exit);
        Intent intent = new Intent(this, MapFootPrintActivity.class);
        intent.putExtra("userProfile", mUserProfile);
        if (mUserProfile != null) {
            intent.putExtra("id", mUserProfile.getUser_id());
        }
        ActivityCompat.startActivity(this, intent, compat.toBundle());
    }


    /**
     * Green indicator, half-transparent black for unselected tabs and black for the selected tab;
     * setupWithViewPager makes the tab titles come from the adapter's getPageTitle.
     */
    private void initTabLayout() {
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.green));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.black_trans50), getResources().getColor(R
                .color.black));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Fills the screen from a loaded profile and returns true; returns false for a null profile,
     * and also for an empty user id after a toast.
     */
    @Override
    protected boolean invalidateContent(UserProfile userProfile) {
        if (userProfile != null) {

            if (TextUtil.isEmpty(userProfile.getUser_id())) {
                ToastUtil.showToast("账号存在异常！");
                return false;
            }
            // The id from the server replaces the one from the intent, so later follow, chat and
            // map calls use the server's id.
            this.mUserProfile = userProfile;
            mUserId = mUserProfile.getUser_id();
            mFollowStatus = mUserProfile.getFollowStatus();
            mHeaderWidget.invaldateContent(mUserProfile);
            tvUserName.setText(mUserProfile.getUsername());
            fivUserAvator.setImageURI(mUserProfile.getAvatar());
            sdvAvatarCover.setImageURI(mUserProfile.getAvatar_pendant());
            setFollowState(mUserProfile.getFollowStatus());
            // A countries value of "0" hides the footprint counter and shows an empty-map
            // background; any other value shows "足迹遍布 N 个国家" with N in the ticker.
            if (mUserProfile.getCountries().equalsIgnoreCase("0")) {
                ViewUtil.goneView(tickerFootPrint);
                ViewUtil.goneView(tvFootprintLabel2);
                ViewUtil.goneView(tvFootprintLabel1);
                tvFootprintLabel1.setText("还未记录足迹");
                mapHeader.setBackgroundResource(R.drawable.bg_map_empty);

            } else {
                ViewUtil.showView(tickerFootPrint);
                ViewUtil.showView(tvFootprintLabel2);
                ViewUtil.showView(tvFootprintLabel1);

                // The first successful load with countries adds the map widget to mapHeader and
                // starts it; later loads keep that one. The lifecycle callbacks below reach it.
                if (mapViewWidget == null) {
                    mapViewWidget = new UserMapBoxHeaderWidget(this,mUserId);
                    mapHeader.addView(mapViewWidget.getContentView());
                    mapViewWidget.onStart();
                }
                tvFootprintLabel1.setText("足迹遍布 ");
                tickerFootPrint.setText(mUserProfile.getCountries() + "");
                tvFootprintLabel2.setText(" 个国家");
            }
            // On your own profile the chat, follow and edit views are hidden and the stored avatar
            // of the signed-in user is refreshed; for anyone else the chat label is chosen by
            // gender.
            if (mUserProfile.getUser_id().equals(QaApplication.getUserManager().getUserId())) {
                ViewUtil.hideView(tvMsg);
                ViewUtil.hideView(tvFollowStatus);
                ViewUtil.hideView(tvEditMyInfo);
                QaApplication.getUserManager().updateUserAvatar(mUserProfile.getAvatar());
            } else {
                tvMsg.setText(getInterestTxt(mUserProfile.getGender()));
            }
            if (mUserId.equals(QaApplication.getUserManager().getUserId())) {
                mTvCard.setText("名片");
            } else {
                mTvCard.setText("分享");
            }
            // The fragment list is rebuilt on every load: index 0 is always the moments list, and
            // index 1, the articles, exists only when has_thread is 1.
            List<Fragment> list = new ArrayList<>();
            list.add(UserProfileMomentRvFragment.newInstance(this, mUserId, 1));
            if (userProfile.getHas_thread() == 1) {
                list.add(UserArticleFragment.newInstance(this, mUserId));
            }
            // Offscreen limit equals the page count, so the pager keeps every page alive rather
            // than rebuilding them on swipe.
            mViewPager.setOffscreenPageLimit(list.size());
            mPagerAdapter.setFragments(list);
            mPagerAdapter.notifyDataSetChanged();

            // With one page the tab strip is removed; with two it stays, titled by getPageTitle.
            if (CollectionUtil.isNotEmpty(list) && list.size() == 1) {
                ViewUtil.goneView(mTabLayout);
            }

            return true;
        }

        return false;
    }

    /**
     * Builds a GET for the profile from the intent's "id" and the signed-in user's token; the
     * token lets the server report the follow status relative to that viewer.
     */
    @Override
    protected Request<UserProfile> getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_USER_PROFILE, UserProfile.class, UserHtpUtil
                .getUserProfileTaByUserIdParams(getIntent().getStringExtra("id"), QaApplication
                        .getUserManager().getUserToken()), UserHtpUtil.getBaseHeader());
    }

    @Override
    protected void initTitleView() {
    }

    /**
     * One handler for the avatar, follow button, footprint views, chat and edit buttons; each
     * branch except the avatar first logs an analytics event.
     */
    @OnClick({R.id.fiv_user_avator, R.id.tv_follow_status, R.id.vFootPrint1, R.id.tv_msg, R.id.tv_edit_info, R.id
            .vMap})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fiv_user_avator:
                // Opens the full-size avatar (getAvatar_orignal), not the thumbnail shown in the
                // header.
                if (mUserProfile != null) {
                    OnePhotoViewActivity.startActivity(UserProfileActivity.this, mUserProfile.getAvatar_orignal());
                }
                break;
            case R.id.tv_msg:
                UmengAgent.onEvent(this, "ProfileMail");
                QyerAgent.onQyEvent("ProfileMail", new QyerAgent.QyEvent("uid", mUserId));

                startPrivateMsgActivity();
                break;
            case R.id.vFootPrint1:
            case R.id.vMap:

                UmengAgent.onEvent(this, "ProfileGone");
                QyerAgent.onQyEvent("ProfileGone");

                // Own profile always opens the footprint map; for others it opens only when
                // countries is not "0", matching the pull-to-refresh rule.
                if (QyerUserManager.getInstance(this).isLogin() && (mUserProfile != null && mUserProfile.getUser_id().equalsIgnoreCase(QyerUserManager.getInstance(this).getUserId()))) {
                    MapFootPrintActivity.startActivity(UserProfileActivity.this,mUserProfile);
                }else if (mUserProfile != null && !mUserProfile.getCountries().equalsIgnoreCase("0")){
                    MapFootPrintActivity.startActivity(UserProfileActivity.this,mUserProfile);
                }
                break;
            case R.id.tv_edit_info:
                UmengAgent.onEvent(this, "ProfileEdit");
                QyerAgent.onQyEvent("ProfileEdit");
                EditeUserInforActivity.startActivity(this);
                break;
            case R.id.tv_follow_status:
                UmengAgent.onEvent(this, "ProfileFollowBtn");
                // Logs the follow tap with the user id and the profile's current status code
                // before any request is made.
                QyerAgent.onQyEvent("ProfileFollowBtn", new QyerAgent.QyEvent("uid", mUserId), new QyerAgent
                        .QyEvent("status", Integer.valueOf(mUserProfile.getStatusForQyerAgent())));
                onFollowActionViewClick();
                break;
            default:
                break;
        }
    }

    /**
     * Styles the follow button from a code: 3 shows "回粉", 2 grey "已关注", 4 "互相关注", and 1 or any
     * unknown value falls to the default bold "+ 关注".
     */
    public void setFollowState(int followStatus) {
        switch (followStatus) {
            case 3:// AVA指向你
                tvFollowStatus.setText("回粉");
                tvFollowStatus.setTypeface(Typeface.DEFAULT);
                tvFollowStatus.setTextColor(getResources().getColor(R.color.white_normal));
                tvFollowStatus.setBackground(getDrawable(R.drawable.shape_green_gradient_corner));
                break;
            case 2:// 你指向AVA
                tvFollowStatus.setText("已关注");
                tvFollowStatus.setTypeface(Typeface.DEFAULT);
                tvFollowStatus.setTextColor(getResources().getColor(R.color.qy_777777));
                tvFollowStatus.setBackground(getDrawable(R.drawable.shape_rectangle_radius_solid_gray_f0f0f0));
                break;
            case 4:// 互指
                tvFollowStatus.setText("互相关注");
                tvFollowStatus.setTypeface(Typeface.DEFAULT);
                tvFollowStatus.setTextColor(getResources().getColor(R.color.white_normal));
                tvFollowStatus.setBackground(getDrawable(R.drawable.shape_green_gradient_corner));
                break;
            case 1:// 无关系
            default:
                tvFollowStatus.setText("+ 关注");
                tvFollowStatus.setTypeface(Typeface.DEFAULT_BOLD);
                tvFollowStatus.setTextColor(getResources().getColor(R.color.white_normal));
                tvFollowStatus.setBackground(getDrawable(R.drawable.shape_green_gradient_corner));
                break;
        }
    }

    /**
     * Picks the chat label from the gender code: "1" gives 他, "2" gives 她, anything else TA.
     */
    private String getInterestTxt(String gender) {
        String txt;
        switch (gender) {
            case "1":
                txt = "和他聊聊";
                break;
            case "2":
                txt = "和她聊聊";
                break;
            default:
                txt = "和TA聊聊";
                break;
        }
        return txt;
    }

    /**
     * Turns the app bar offset into a 0–255 value: with a scroll range of 400 px and an offset of
     * -200, alpha is 200 / 400 × 255 = 127.5.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() * 255;
        changeTitleBgAlpha(alpha);

    }

    /**
     * Clamps alpha to 0–255, fades the header to 1 − alpha/255 (127.5 gives 0.5), and above 80
     * (about a third of the scroll range) switches to a white toolbar with black icons; at 80 or
     * below the toolbar is transparent with white icons.
     */
    private void changeTitleBgAlpha(float alpha) {
        if (alpha > 255) {
            alpha = 255;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        if (mHeaderView != null) {
            mHeaderView.setAlpha(1 - alpha / 255);
        }
        if (alpha > 80) {
            toolbar.setNavigationIcon(R.drawable.ic_back_black);
            mTvCard.setTextColor(Color.BLACK);
            mTvCard.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_stroke_black);
            toolbar.setBackgroundColor(Color.WHITE);
        } else {
            mTvCard.setTextColor(Color.WHITE);
            toolbar.setNavigationIcon(R.drawable.ic_back_white);
            mTvCard.setBackgroundResource(R.drawable.shape_bg_rectangle_corner_stroke_white);
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Each lifecycle override passes the same event to the map widget, which only exists after a
     * load that had countries.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mapViewWidget != null){
            mapViewWidget.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapViewWidget != null){
            mapViewWidget.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapViewWidget != null){
            mapViewWidget.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapViewWidget != null){
            mapViewWidget.onStop();
        }
    }

    /**
     * The map widget is destroyed before the receiver is unregistered; both happen after the base
     * class's onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapViewWidget!= null){
            mapViewWidget.onDestroy();
        }
        unregisterReceiver(mUserProfileReceiver);
    }

    /**
     * Pull-to-refresh parallax state: mOffset holds half the current pull distance and mScrollY is
     * subtracted from it.
     */
    private int mOffset = 0;
    private int mScrollY = 0;

    /**
     * 分享该页面
     */
    @OnClick(R.id.tv_card)
    public void onShareIconClick() {
        // Does nothing until a profile has loaded, since the name card screen needs the profile
        // object.
        if (mUserProfile != null) {
            UserNameCardActivity.startActivity(this,mUserProfile);

        }
    }



    /**
     * 关注/取消关注
     */
    private void executeFollowHttpTask(final int what, String url, Map<String, String> params, Map<String, String>
            headers) {
        // The request is stored in mFollowRequest before launch so a second tap can see it in
        // flight; bindToLifecycle ties the subscription to this activity's lifecycle.
        mFollowRequest = QyerReqFactory.newGet(url, FollowResult.class, params, headers);
        JoyHttp.getLauncher().launchRefreshOnly(mFollowRequest).compose(bindToLifecycle()).subscribe(new
                Action1<FollowResult>() {

                    @Override
                    public void call(FollowResult followResult) {
                        // A follow success also opens the push-permission guide with FIRST_FOUCUS;
                        // an unfollow success only updates state.
                        switch (what) {
                            case HTTP_TASK_WHAT_FOLLOW_TA:
                                invalidateFollowSuccess(followResult);
                                GuideOpenPushActivity.startActivity(UserProfileActivity.this, OpenPushType
                                        .FIRST_FOUCUS);
                                break;
                            case HTTP_TASK_WHAT_FOLLOW_CANCEL:
                                invalidateCancelFollowSuccess(followResult);
                                break;
                            default:
                                break;
                        }
                    }
                }, new QyerErrorAction() {

                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        errorProcess(what, joyError.isCancelCaused());
                    }
                });
    }

    /**
     * Guests are sent to login (request code 0). Signed-in users are ignored while a follow
     * request is in flight or the network is off; otherwise codes 1 and 3 follow directly and 2 or
     * 4 ask for confirmation before unfollowing.
     */
    private void onFollowActionViewClick() {
        if (!QaApplication.getUserManager().isLogin()) {
            LoginActivity.startLoginActivityForResult(this, 0);
        } else {
            if (mFollowRequest != null && JoyHttp.isRequestLaunched(mFollowRequest.getTag())) {
                return;
            }
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.toast_common_no_network);
                return;
            }
            // 1：无关系，3：对方关注了你
            if (mUserProfile.getFollowStatus() == 1 || mUserProfile.getFollowStatus()
                    == 3) {
                executeFollowHttpTask(HTTP_TASK_WHAT_FOLLOW_TA, UserHtpUtil.URL_USER_FOLLOW, UserHtpUtil
                                .getFollowTaParams(mUserId, QaApplication.getUserManager()
                                        .getUserToken()),
                        UserHtpUtil.getBaseHeader());
            } else {
                showCancelFollowDialog();
            }
        }
    }

    /**
     * @Description 关注成功
     */
    private void invalidateFollowSuccess(FollowResult result) {
        // A success flag from the server is required; when the other user already follows you the
        // status becomes 4, otherwise 2, and the new code goes into the profile, the button and
        // mFollowStatus before being broadcast.
        if (result.isResult()) {
            if (result.isEachOther()) {
                mUserProfile.setFollowStatusInt(4);
                setFollowState(4);
                mFollowStatus = 4;
            } else {
                mUserProfile.setFollowStatusInt(2);
                setFollowState(2);
                mFollowStatus = 2;
            }
            sendFollowStatusChangeBroadcast(mUserId, mFollowStatus);
            showToast(R.string.toast_follow_success);
        } else {
            errorProcess(HTTP_TASK_WHAT_FOLLOW_TA, false);
        }
    }

    /**
     * @Description 取消关注成功
     */
    private void invalidateCancelFollowSuccess(FollowResult result) {
        // Unfollowing steps back one level: from 4 (mutual) to 3 (they still follow you), from
        // anything else to 1; e.g. mFollowStatus 2 becomes 1.
        if (result.isResult()) {
            if (mFollowStatus == 4) {
                mUserProfile.setFollowStatusInt(3);
                setFollowState(3);
                mFollowStatus = 3;
            } else {
                mUserProfile.setFollowStatusInt(1);
                setFollowState(1);
                mFollowStatus = 1;
            }
            sendFollowStatusChangeBroadcast(mUserId, mFollowStatus);
            showToast(R.string.toast_follow_cancel_success);
        } else {
            errorProcess(HTTP_TASK_WHAT_FOLLOW_CANCEL, false);
        }
    }

    /**
     * 关注/取消关注失败
     */
    private void errorProcess(int what, boolean isCancelCaused) {
        // Follow failure restyles the button from mFollowStatus and writes 1 into the profile.
        // Unfollow failure re-applies 2 or 4 when the profile holds one of those codes. In both
        // cases the toast appears only if the request was not cancelled.
        if (what == HTTP_TASK_WHAT_FOLLOW_TA) {
            setFollowState(mFollowStatus);
            mUserProfile.setFollowStatusInt(1);
            if (!isCancelCaused) {
                showToast(R.string.toast_follow_failed);
            }
        } else if (what == HTTP_TASK_WHAT_FOLLOW_CANCEL) {
            if (mUserProfile.getFollowStatus() == 2) {
                mUserProfile.setFollowStatusInt(2);
                setFollowState(2);
            } else if (mUserProfile.getFollowStatus() == 4) {
                mUserProfile.setFollowStatusInt(4);
                setFollowState(4);
            }
            if (!isCancelCaused) {
                showToast(R.string.toast_follow_cancel_failed);
            }
        }
    }

    /**
     * 发出关注状态改变的广播
     */
    private void sendFollowStatusChangeBroadcast(String userId, int followStatus) {
        // Broadcast with extras "user_id" and "follow_status" (the new 1–4 code) so other screens
        // can update their follow buttons.
        Intent intent = new Intent();
        intent.setAction(INTENT_ACTION_USER_FOLLOW_STATUS_CHANGED);
        intent.putExtra("user_id", userId);
        intent.putExtra("follow_status", followStatus);
        sendBroadcast(intent);
    }

    /**
     * 显示取消关注提示框
     */
    private void showCancelFollowDialog() {
        // The dialog is created once; its confirm click dismisses it and sends the unfollow
        // request, and it is not shown again while already visible.
        if (mCancelDialog == null) {
            mCancelDialog = QaDialogUtil.getConfirmDialog(this, R.string.cancel_user_follow, new QaBaseDialog.OnViewClickListener() {

                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    dialog.dismiss();
                    executeFollowHttpTask(HTTP_TASK_WHAT_FOLLOW_CANCEL, UserHtpUtil.URL_USER_UNFOLLOW, UserHtpUtil
                            .getCancelFollowTaParams(mUserId, QaApplication.getUserManager().getUserToken()), UserHtpUtil.getBaseHeader());
                }
            });
        }
        if (mCancelDialog != null && !mCancelDialog.isShowing()) {
            mCancelDialog.show();
        }
    }

    /**
     * 启动私信页面
     */
    private void startPrivateMsgActivity() {
        // For a signed-in user, the chat opens only after a profile has loaded and when it is not
        // their own; the account type comes from the profile's author info. Guests go to login.
        if (QaApplication.getUserManager().getUser().isLogin()) {
            if (mUserProfile == null) {
                return;
            }
            if (QaApplication.getUserManager().getUserId().equals(mUserId)) {
                return;
            }
            String accountType = mUserProfile.getAuthor_info().getType();
            ChatSessionActivityNew.startActivity(this, mUserId, mUserProfile.getUsername(), accountType, 0, null);
        } else {
            LoginActivity.startActivity(this);
        }
    }

    /**
     * Titles for the pager tabs: position 0 uses a styled span from QaTextSpanUtil, position 1 is
     * "游记" at 14 dp, and any other position is empty.
     */
    class UserFormPagerAdapter extends ExFragmentFixedPagerAdapter {

        public UserFormPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title;
            switch (position) {
                case 0:
                    title = QaTextSpanUtil.getSpanBiu(UserProfileActivity.this, true);
                    break;
                case 1:
                    title = new SpannableString("游记");
                    //设字号
                    ((SpannableString) title).setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable
                            .SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                default:
                    title = "";
                    break;
            }
            return title;
        }
    }

    private void showTipsDiglog(String tips) {
        new ShareUserTipsDialog(this, tips).show();
    }

    /**
     * Starts this screen for a user id; "id" is the key initData and getRequest read, and
     * "isUserId" is set to true.
     */
    public static void startActivity(Activity activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, UserProfileActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("isUserId", true);
        activity.startActivity(intent);
    }
}
