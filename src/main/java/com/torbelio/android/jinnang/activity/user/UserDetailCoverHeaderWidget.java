/*
 * Builds the user center header: one inflated layout whose bound views show counters, avatar, a
 * footprint or mileage block, level icons, a task card, a message badge and a two-page ViewPager,
 * all filled from the UserProfile passed to invalidate. onCreateView must run first, since it
 * creates the page list, the pager adapter and both page fragments that later calls touch. A map
 * widget is made lazily for a profile with visited countries, and from then on it gets each
 * forwarded lifecycle call. App bar scrolling restyles the toolbar, a pull on the refresh layout
 * opens the footprint map, and most taps require login before launching a screen.
 */
package com.torbelio.android.jinnang.activity.user;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.NotchUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.view.tickerview.TickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.map.MapFootPrintActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.setting.SettingActivity;
import com.torbelio.android.jinnang.activity.user.center.UserArticleFragment;
import com.torbelio.android.jinnang.activity.user.follow.FollowFriendsActivity;
import com.torbelio.android.jinnang.activity.user.message.UserMessageCenterActivity;
import com.torbelio.android.jinnang.activity.user.message.UserMessageCommentsLikesActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.config.FliggyConfig;
import com.torbelio.android.jinnang.bean.main.HomeNewerTask;
import com.torbelio.android.jinnang.bean.user.QFLevelBean;
import com.torbelio.android.jinnang.bean.user.UserFliggyBean;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.qrcode.CaptureActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.IconListAutoChangeUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaFontsUtil;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.view.CenterAlignImageSpan;
import com.torbelio.android.jinnang.view.NewTaskProgressBar;
import com.torbelio.android.jinnang.view.onway.AutoChangeLineViewGroup;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaAlertDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;
import com.torbelio.android.lib.view.tablayout.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Registered as the app bar offset listener so that collapsing the header can restyle the toolbar.
 * The userProfile field is what the toolbar, click and level code read, so it must be set before
 * those paths run.
 */
public class UserDetailCoverHeaderWidget extends ExLayoutWidget implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Static, so every instance shares one dialog reference. It holds the permission explanation
     * shown while the camera request is pending and is dismissed when the answer arrives.
     */
    private static QaAlertDialog mAlertDialog;
    private UserProfile userProfile;
    /**
     * The last total and current task steps applied to the progress bar. Comparing a response
     * against them keeps the bar from being reset or re-animated when a repeated response carries
     * the same numbers.
     */
    private int maxProgress = 0, curProgress = 0;
    /**
     * mOffset is half the refresh header's drag offset; the map's vertical translation is mOffset
     * minus mScrollY.
     */
    private int mOffset = 0, mScrollY = 0;
    private List<Fragment> fragments;
    private UserTabAdapter adapter;
    private UserArticleFragment userArticleFragment;
    private UserProfileMomentRvFragment biuFragment;
    /**
     * isInit marks that the page list was just rebuilt with the article page, so initFragments
     * must ask that page to reload for the current user. hasAddThread records whether the article
     * page is in the list right now.
     */
    boolean isInit = false;
    boolean hasAddThread = false;
    /**
     * Holds the latest progress animation; a new one is created each time the current step
     * changes.
     */
    private ObjectAnimator animator;
    private View mContentView;

    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tvUserNameToolbar)
    TextView mTvTitle;

    @BindView(R.id.header)
    LinearLayout mHeaderView;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.ivUserDetailSetting)
    ImageView ivUserDetailSetting;
    @BindView(R.id.sdv_photo)
    FrescoImageView sdvPhoto;
    @BindView(R.id.sdvAvatarCover)
    FrescoImageView sdvAvatarCover;
    @BindView(R.id.headerDiv)
    LinearLayout headerDiv;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.autoVUserQFLevelDiv)
    AutoChangeLineViewGroup mAutoVUserQFLevelDiv;
    @BindView(R.id.editUserName)
    ImageView vEditUserName;
    @BindView(R.id.sdv_fliggy_banner)
    FrescoImageView sdvFliggyBanner;


    @BindView(R.id.llFootprint)
    LinearLayout llFootprint;
    @BindView(R.id.llMileageDiv)
    LinearLayout llMileageDiv;
    @BindView(R.id.vFootPrint1)
    View vFootPrint1;
    @BindView(R.id.tvSplite)
    TextView tvSplite;

    @BindView(R.id.ic_notifications)
    ImageView icNotifications;
    @BindView(R.id.tvNotiNum)
    TextView tvNotiNum;

    @BindView(R.id.vTipRed)
    View vTipRed;
    @BindView(R.id.vFootTipRed)
    View vFootTipRed;
    @BindView(R.id.tickerFollow)
    TickerView tickerFollow;
    @BindView(R.id.tickerFans)
    TickerView tickerFans;
    @BindView(R.id.tickerZanNum)
    TickerView tickerZanNum;
    @BindView(R.id.tickerFootPrint)
    TickerView tickerFootprint;
    @BindView(R.id.tickerFootPrint1)
    TickerView tickerFootprint1;
    @BindView(R.id.tickerMileage)
    TickerView tickerMileage;
    @BindView(R.id.tvFavorites)
    TextView tvFavorites;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tvAsk)
    TextView tvAsk;
    @BindView(R.id.tvSpecialDescription)
    TextView tvSpecialDescription;
    @BindView(R.id.tvMileage)
    TextView tvMileage;
    @BindView(R.id.vMap)
    FrameLayout mapHeader;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tvBiuTogether)
    TextView tvBiuTogether;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.fl_new_task)
    FrameLayout flNewTask;
    @BindView(R.id.new_task_title)
    TextView newTaskTitle;
    @BindView(R.id.new_task_quantity)
    TextView newTaskQuantity;
    @BindView(R.id.new_task_progress)
    NewTaskProgressBar newTaskBar;
    @BindView(R.id.new_task_background)
    FrescoImageView newTaskBackground;
    @BindView(R.id.new_task_progress_curr)
    TextView currStep;
    @BindView(R.id.gl_bottom_bar)
    ConstraintLayout gridLayout;

    /**
     * Kept from the constructor, while onCreateView builds the pager adapter from objects[0]
     * instead.
     */
    private FragmentManager fragmentManager;
    UserMapBoxHeaderWidget mapViewWidget;

    public UserDetailCoverHeaderWidget(Activity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {

        // Inflated without a parent, so the caller is responsible for attaching the returned view.
        mContentView = activity.getLayoutInflater().inflate(R.layout.fragment_user_center2,
                null);
        // Binding must come before every view access below, including the offset listener and the
        // toolbar cutout setup.
        ButterKnife.bind(this, mContentView);
        mAppbar.addOnOffsetChangedListener(this);

        // Adjusts the toolbar for display cutouts before any content is filled in.
        NotchUtil notchUtil = new NotchUtil(activity);
        notchUtil.setView(mToolbar).builder();

        // The list starts empty. initFragments relies on it being non-null here, and on its size
        // being zero, to know it still has to fill the pager.
        fragments = new ArrayList<>();
        initTabLayout();
        // objects[0] must be a FragmentManager. Any other type makes the cast throw
        // ClassCastException, and an empty varargs array throws ArrayIndexOutOfBoundsException.
        adapter = new UserTabAdapter((FragmentManager) objects[0]);
        viewPager.setAdapter(adapter);

        // Both pages are created once, for the user id current at creation time. Later user
        // changes reach them through updateAdapter and clearAdapter, not through new instances.
        biuFragment = (UserProfileMomentRvFragment) UserProfileMomentRvFragment.newInstance(getActivity(),
                QaApplication.getUserManager().getUserId(), 1);
        userArticleFragment = (UserArticleFragment) UserArticleFragment.newInstance(getActivity(),
                QaApplication.getUserManager().getUserId());

        // All six counters use the same numeral typeface so the digits line up while they tick.
        tickerFollow.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinTypeface());
        tickerFans.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinTypeface());
        tickerZanNum.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinTypeface());
        tickerFootprint.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinTypeface());
        tickerFootprint1.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinTypeface());
        tickerMileage.setTypeface(QaFontsUtil.getInstance(getActivity()).getDinTypeface());

        // The title shows either the footprint pill or, once the bar has collapsed, the username.
        // Comparing the text with the username means only the pill opens the footprint map.
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toolbarText = mTvTitle.getText().toString();
                if (QyerUserManager.getInstance(getActivity()).isLogin() && userProfile != null
                        && TextUtil.isNotEmpty(toolbarText) && !toolbarText.equalsIgnoreCase(userProfile.getUsername())) {
                    UmengAgent.onEvent(getActivity(), "MyTravelMap");
                    MapFootPrintActivity.startActivity(getActivity(), userProfile);
                }

            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after 300 ms whether or not the map opens, because the pull
                // works as a gesture rather than a reload.
                refreshLayout.finishRefresh(300);
                if (QyerUserManager.getInstance(getActivity()).isLogin() && userProfile != null) {
                    UmengAgent.onEvent(getActivity(), "MyTravelMap");
                    // Custom scale animations make the map appear to grow out of the header.
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeCustomAnimation(getActivity(), R.anim.anim_scale_map_enter, R.anim.anim_scale_map_exit);
                    Intent intent = new Intent(getActivity(), MapFootPrintActivity.class);
                    intent.putExtra("userProfile", userProfile);
                    if (userProfile != null) {
                        intent.putExtra("id", userProfile.getUser_id());
                    }
                    ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No data is loaded here; the indicator is simply ended after 2000 ms.
                refreshLayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Halving the offset moves the map at half the drag speed. For example, a 200 px
                // drag with mScrollY at 0 translates the map by 100 px.
                mOffset = offset / 2;
                mapHeader.setTranslationY(mOffset - mScrollY);
            }
        });

        return mContentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle forward is guarded because the map widget exists only after invalidate
        // has seen a profile with visited countries.
        if (mapViewWidget != null) {
            mapViewWidget.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapViewWidget != null) {
            mapViewWidget.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapViewWidget != null) {
            mapViewWidget.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapViewWidget != null) {
            mapViewWidget.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapViewWidget != null) {
            mapViewWidget.onDestroy();
        }
    }

    public TextView getTvFavorites() {
        return tvFavorites;
    }

    /**
     * Fetches the task card data. A shown task fills the card and zeroes the bottom grid's
     * margins. A hidden task or a failed request hides the card and restores a 4 dp top margin, so
     * every outcome leaves the layout consistent.
     */
    public void requestForNewerTask() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_UGC_NEWER_TASK, HomeNewerTask.class, MainHtpUtil
                .getNewerTask());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<HomeNewerTask>() {
                    @Override
                    public void call(final HomeNewerTask homeMessionTask) {
                        if (homeMessionTask == null) {
                            return;
                        } else {
                            // The bubble info is posted to the event bus for every non-null
                            // response, whether or not the card ends up shown.
                            EventBus.getDefault().post(homeMessionTask.getBubbleinfo());
                            if (homeMessionTask.isShowMession()) {
                                ViewUtil.showView(flNewTask);
                                LinearLayout.LayoutParams layoutParams
                                        = (LinearLayout.LayoutParams) gridLayout.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, 0);
                                gridLayout.setLayoutParams(layoutParams);

                                newTaskTitle.setText(homeMessionTask.getMessioninfo().getTitle());
                                Object tag = newTaskBackground.getTag();
                                // 背景图地址未变化时不重新加载
                                if(tag == null || !TextUtils.equals(homeMessionTask.getMessioninfo().getBar(), tag.toString())) {
                                    newTaskBackground.setImageUri("", homeMessionTask.getMessioninfo().getBar(),
                                            newTaskBackground.getWidth(), newTaskBackground.getHeight());
                                    newTaskBackground.setTag(homeMessionTask.getMessioninfo().getBar());
                                }
                                // The reward amount is shown only to logged-in users, and only
                                // when it is non-empty; logged-out users see an empty label.
                                if (QaApplication.getUserManager().isLogin()) {
                                    String stepRmb = homeMessionTask.getMessioninfo().getQuantity();
                                    if (TextUtil.isNotEmpty(stepRmb))
                                        newTaskQuantity.setText(QaTextSpanUtil.getMoneyWhilte(getActivity(), stepRmb));
                                } else {
                                    newTaskQuantity.setText("");
                                }
                                // For example, curr_step "2" and total_step "5" give the label
                                // "2/5", drawn at size 18.
                                String currStepString = homeMessionTask.getMessioninfo().getCurr_step() + "/" +
                                        homeMessionTask.getMessioninfo().getTotal_step();
                                currStep.setText(QaTextSpanUtil.getDingFontNum(getActivity(),currStepString, 18));
                                // The listener captures this response, so a tap opens the URL from
                                // the latest loaded task. Logged-out users are sent to login
                                // instead.
                                flNewTask.setOnClickListener(view -> {
                                    if (QaApplication.getUserManager().isLogin()) {
                                        UmengAgent.onEvent(getActivity(), "myTaskClick");
                                        SubjectDetailActivity.startActivity(getActivity(), homeMessionTask.getMessioninfo().getUrl());
                                    } else {
                                        LoginActivity.startActivity(getActivity());
                                    }
                                });

                                // Steps arrive as strings; parseInt throws NumberFormatException
                                // if either one is not a plain integer.
                                int total = Integer.parseInt(homeMessionTask.getMessioninfo().getTotal_step());
                                int curr = Integer.parseInt(homeMessionTask.getMessioninfo().getCurr_step());

                                if (maxProgress != total) {
                                    maxProgress = total;
                                    // The bar counts in hundredths of a step so the animation runs
                                    // smoothly. With total 5, the max becomes 500 and the bar is
                                    // split into 5 segments.
                                    newTaskBar.setMax(maxProgress * 100);
                                    newTaskBar.setSegment(maxProgress);
                                }
                                if (curProgress != curr) {
                                    curProgress = curr;
                                    // The animation always starts from 0 rather than from the old
                                    // value. With curr 2, progress animates from 0 to 200 over 500
                                    // ms.
                                    animator = ObjectAnimator.ofInt(newTaskBar, "progress", 0, curProgress * 100);
                                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                                    animator.setDuration(500);
                                    animator.start();
                                }
                            } else {
                                // For a hidden task, the card collapses and the grid gets its 4 dp
                                // top gap back.
                                ViewUtil.goneView(flNewTask);
                                LinearLayout.LayoutParams layoutParams
                                        = (LinearLayout.LayoutParams) gridLayout.getLayoutParams();
                                layoutParams.setMargins(0, DensityUtil.dip2px(4), 0, 0);
                                gridLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // super.call handles the error first; the card is then hidden exactly as
                        // in the not-shown case.
                        super.call(throwable);
                        ViewUtil.goneView(flNewTask);
                        LinearLayout.LayoutParams layoutParams
                                = (LinearLayout.LayoutParams) gridLayout.getLayoutParams();
                        layoutParams.setMargins(0, DensityUtil.dip2px(4), 0, 0);
                        gridLayout.setLayoutParams(layoutParams);
                    }
                });
    }

    private void initTabLayout() {
        mTabLayout.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.green));
        mTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.black_trans50), getActivity().getResources().getColor(R.color.black));
        // The tabs take their titles from the adapter's getPageTitle, so tab order follows page
        // order.
        mTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Sets up the map, stores the profile, refreshes the header and counters, then rebuilds the
     * pages. userProfile must be assigned before invalidateUserSelf and lazyLoad run, because both
     * read the field and not only the argument.
     */
    public void invalidate(UserProfile model, boolean hasArticle) {
        // A profile reporting "0" for countries_all gets the empty-map background instead of a
        // map. A null model takes the same branch.
        if (model != null && !model.getCountries_all().equalsIgnoreCase("0")) {
            // The map widget is created only once; later data reaches it through invalidateMap or
            // tabsLoginInAction. onStart is called right away because the widget may be created
            // after this widget's own onStart has already run.
            if (mapViewWidget == null) {
                mapViewWidget = new UserMapBoxHeaderWidget(getActivity(),QaApplication.getUserManager().getUserId());
                mapHeader.addView(mapViewWidget.getContentView());
                mapViewWidget.onStart();
            }
        } else {
            mapHeader.setBackgroundResource(R.drawable.bg_map_empty);
        }

        userProfile = model;
        invalidateUserSelf(model);
        lazyLoad(model);
        initFragments(hasArticle);
    }

    /**
     * Does nothing until the map widget exists.
     */
    public void invalidateMap() {
        if (mapViewWidget != null) {
            mapViewWidget.invaliteData(QaApplication.getUserManager().getUserId());
        }
    }

    /**
     * Restores the logged-in layout: a visible map, a 150 dp footprint area, and a reload of the
     * moment page and the map for the user id now current.
     */
    public void tabsLoginInAction() {
        if (mapHeader.getVisibility() != View.VISIBLE) {
            mapHeader.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vFootPrint1.getLayoutParams();
        params.height = DensityUtil.dip2px(150);
        vFootPrint1.setLayoutParams(params);
        biuFragment.updateAdapter(QaApplication.getUserManager().getUserId());
        if (mapViewWidget != null) {
            mapViewWidget.invaliteData(QaApplication.getUserManager().getUserId());
        }
    }

    /**
     * The map is made INVISIBLE rather than GONE so it keeps its space. The footprint area shrinks
     * to 90 dp and the title is cleared. Clearing the pages is wrapped in a try block, so a
     * failure there is only printed.
     */
    public void tabsLoginOutAction() {
        if (mapHeader.getVisibility() == View.VISIBLE) {
            mapHeader.setVisibility(View.INVISIBLE);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vFootPrint1.getLayoutParams();
        params.height = DensityUtil.dip2px(90);
        vFootPrint1.setLayoutParams(params);
        mTvTitle.setText("");
        mTvTitle.setVisibility(View.GONE);
        try {
            biuFragment.clearAdapter();
            userArticleFragment.clearAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the page list only when article availability flips. Switching to no articles, or to
     * having articles, replaces the list and sets isInit. An unchanged state returns early because
     * the list is already non-empty.
     */
    public void initFragments(boolean hasArticle) {
        if (hasAddThread && !hasArticle) {
            if (fragments != null && fragments.size() != 0) {
                // A rebuild happens only when there is a list to drop; on the first call, the
                // empty list from onCreateView is filled directly below.
                fragments = new ArrayList<>();
                isInit = true;
            }
        }

        if (!hasAddThread && hasArticle) {
            fragments = new ArrayList<>();
            isInit = true;
        }

        // Unchanged state: hasArticle true twice in a row, for example, leaves two pages and
        // returns here.
        if (fragments.size() != 0) {
            return;
        }

        // The moment page is always first, matching title position 0 in UserTabAdapter. The
        // article page, when present, is position 1.
        fragments.add(biuFragment);
        if (hasArticle) {
            mTabLayout.setVisibility(View.VISIBLE);
            fragments.add(userArticleFragment);
            hasAddThread = true;
        } else {
            mTabLayout.setVisibility(View.GONE);
            hasAddThread = false;
        }

        // Every page stays alive off screen, so swiping never recreates them.
        viewPager.setOffscreenPageLimit(fragments.size());
        adapter.setFragments(fragments);
        adapter.notifyDataSetChanged();

        // Runs only after a rebuild that added the article page: that page reloads for the current
        // user and the flag is cleared. A rebuild without articles leaves isInit true until the
        // next rebuild that includes them.
        if (isInit && hasAddThread) {
            userArticleFragment.updateAdapter(QaApplication.getUserManager().getUserId());
            isInit = false;
        }
    }

    /**
     * Fallback display when no profile is available. With no user, it shows the logged-out header
     * and zeroed counters. Otherwise it shows the user's avatar and name, with the pendant
     * cleared.
     */
    public void invalidateByError(User user) {
        if (user == null) {
            UnLoginStatus();
            lazyLoad(null);
        } else {
            sdvPhoto.setImageURI(user.getAvatar());
            tvUsername.setText(user.getUserName());
            sdvAvatarCover.setImageURI("");
        }
    }

    /**
     * For a loaded profile, fills the toolbar pill, the footprint area, the edit icon, the avatar
     * with its overlay and pendant, and the name. Null shows the logged-out look.
     */
    private void invalidateUserSelf(UserProfile model) {
        if (model != null) {
            if (model.getCountries_todo() + model.getCities_todo() > 0) {
                ViewUtil.showView(mTvTitle);
                // The count comes from the field and the argument, which are the same object when
                // called from invalidate. Example: 2 countries plus 3 cities still to fill gives "
                // 5个足迹待补充     ", and the span over index 3 to 4 replaces the fourth leading space
                // with the red dot.
                String tips = "      " + (userProfile.getCountries_todo() + model.getCities_todo()) + "个足迹待补充     ";
                SpannableString spannableString = new SpannableString(tips);
                Drawable point = mTvTitle.getResources().getDrawable(R.drawable.ic_red_oval);
                point.setBounds(0, 0, point.getMinimumWidth(), point.getMinimumHeight());
                spannableString.setSpan(new CenterAlignImageSpan(point), 3, 4, 1);
                mTvTitle.setText(spannableString);
                mTvTitle.setBackgroundResource(R.drawable.shape_bg_corner_stroke_white_solid_transparent);
                ViewUtil.showView(vFootTipRed);
            } else {
                ViewUtil.showView(mTvTitle);
                ViewUtil.goneView(vFootTipRed);
                // With nothing to fill, the pill shows the no-footprints text when countries is
                // "0", and otherwise the number of countries visited.
                if (userProfile.getCountries().equalsIgnoreCase("0"))
                    mTvTitle.setText("  还未记录足迹  ");
                else
                    mTvTitle.setText("  足迹遍布" + userProfile.getCountries() + "个国家  ");
                mTvTitle.setBackgroundResource(R.drawable.shape_bg_corner_stroke_white_solid_transparent);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vFootPrint1.getLayoutParams();
            params.height = DensityUtil.dip2px(150);
            vFootPrint1.setLayoutParams(params);
            mapHeader.setVisibility(View.VISIBLE);
            // When the avatar has an overlay, the edit icon is hidden and avatar taps open the
            // editor instead, as in the sdv_photo case.
            if (model.getOverlay() != null)
                ViewUtil.hideView(vEditUserName);
            else
                ViewUtil.showView(vEditUserName);
            sdvPhoto.setImageURI(model.getAvatar());
            sdvPhoto.getHierarchy().setOverlayImage(model.getOverlay());
            sdvAvatarCover.setImageURI(model.getAvatar_pendant());
            setUsernameAndGender(model);

        } else {
            UnLoginStatus();
        }
    }

    private void UnLoginStatus() {
        ViewUtil.goneView(mTvTitle);
        ViewUtil.goneView(vEditUserName);
        ViewUtil.goneView(vFootTipRed);
        headerDiv.setPadding(0, DensityUtil.dip2px(90), 0, 0);
        ViewUtil.goneView(mAutoVUserQFLevelDiv);
        if (CommonMMKV.getInstance(getActivity()).getFliggyEnableConfig()) {
            invalidateFliggyBannerMileage(null);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vFootPrint1.getLayoutParams();
        params.height = DensityUtil.dip2px(90);
        vFootPrint1.setLayoutParams(params);
        tvUsername.setText("登录获取更多体验");
        sdvPhoto.setImageURI("");
        sdvAvatarCover.setImageURI("");
    }

    /**
     * Null resets all six counters to "0" without touching visibility. A profile fills the follow,
     * fans and likes counters and the level row, then chooses between the mileage block and the
     * footprint block.
     */
    public void lazyLoad(UserProfile model) {
        if (model != null) {
            tickerFollow.setText(model.getFollow());
            tickerFans.setText(model.getFans());
            tickerZanNum.setText(model.getStaticdata());
            invalidateUserQFLevel();
            // The mileage block needs both the cached enable flag and mileage info on the profile;
            // otherwise the footprint block is used.
            if (CommonMMKV.getInstance(getActivity()).getFliggyEnableConfig() && model.getFz_info() != null) {
                invalidateFliggyBannerMileage(model.getFz_info());
            } else {
                ViewUtil.goneView(sdvFliggyBanner);
                ViewUtil.goneView(llMileageDiv);
                ViewUtil.showView(llFootprint);
                // The country counter and its separator are hidden when countries equals
                // countries_all. For example, "3" and "3" hide them, while "2" and "3" show both.
                if (TextUtil.isNotEmpty(model.getCountries())
                        && model.getCountries().equals(model.getCountries_all())) {
                    ViewUtil.goneView(tickerFootprint1);
                    ViewUtil.goneView(tvSplite);
                } else {
                    ViewUtil.showView(tickerFootprint1);
                    ViewUtil.showView(tvSplite);
                }
                tickerFootprint.setText(model.getCities());
                tickerFootprint1.setText(model.getCountries());
            }
        } else {
            tickerFollow.setText("0");
            tickerFans.setText("0");
            tickerZanNum.setText("0");
            tickerFootprint.setText("0");
            tickerFootprint1.setText("0");
            tickerMileage.setText("0");
        }
    }


    /**
     * 显示里程和飞猪活动 banner，fzInfo 为空时使用默认里程和缓存的飞猪配置
     */
private void invalidateFliggyBannerMileage(UserFliggyBean fzInfo) {
    // The footprint block is always hidden and the mileage block always shown, in one of three
    // states. Null info shows "0" in gold with the default label. Activated info shows its mileage
    // in gold. Non-activated info shows its other mileage value in a faded color with the
    // not-activated label.
    ViewUtil.goneView(llFootprint);
    if (fzInfo == null) {
        ViewUtil.showView(llMileageDiv);
        tickerMileage.setText("0");
        tickerMileage.setTextColor(getActivity().getResources().getColor(R.color.gold_e9c097));
        tvMileage.setText(R.string.mileage);
    } else if (fzInfo.isActivated()) {
        ViewUtil.goneView(llFootprint);
        ViewUtil.showView(llMileageDiv);
        tickerMileage.setText(fzInfo.getFz_mileages());
        tickerMileage.setTextColor(getActivity().getResources().getColor(R.color.gold_e9c097));
        tvMileage.setText(R.string.mileage);
    } else {
        ViewUtil.goneView(llFootprint);
        ViewUtil.showView(llMileageDiv);
        tickerMileage.setText(fzInfo.getQyfz_mileages());
        tickerMileage.setTextColor(getActivity().getResources().getColor(R.color.black_trans30));
        tvMileage.setText(R.string.un_activate_mileage);
    }
    // Banner source: with no info, the cached config's banner. With info, only when the info asks
    // for a banner and carries one. Anything else hides the banner.
    if (fzInfo == null && CommonMMKV.getInstance(getActivity()).getFliggyConfig() != null &&
            CommonMMKV.getInstance(getActivity()).getFliggyConfig().getActbanner() != null) {
        sdvFliggyBanner.setImageURI(CommonMMKV.getInstance(getActivity()).getFliggyConfig().getActbanner().getCover());
        ViewUtil.showView(sdvFliggyBanner);
    } else if (fzInfo != null && fzInfo.isShowActbanner() && fzInfo.getActbanner() != null) {
        sdvFliggyBanner.setImageURI(fzInfo.getActbanner().getCover());
        ViewUtil.showView(sdvFliggyBanner);
    } else {
        ViewUtil.goneView(sdvFliggyBanner);
    }
}

    /**
     * 显示用户QF会员等级信息
     */
    private void invalidateUserQFLevel() {
        // Reads the field, so userProfile must already be set. Without level icons, the header
        // padding is 90 dp and the row is hidden. With icons, the padding grows to 110 dp to make
        // room for the icon row, and each icon opens its level URL.
        if (userProfile.getFz_info() == null || CollectionUtil.isEmpty(userProfile.getFz_info().
                getLevel_icon_info())) {//用户的会员等级信息为空时
            headerDiv.setPadding(0, DensityUtil.dip2px(90), 0, 0);
            ViewUtil.goneView(mAutoVUserQFLevelDiv);
        } else {
            headerDiv.setPadding(0, DensityUtil.dip2px(110), 0, 0);
            ViewUtil.showView(mAutoVUserQFLevelDiv);
            IconListAutoChangeUtil.invalidateAutoViewList(getActivity(), mAutoVUserQFLevelDiv,
                    userProfile.getFz_info().getLevel_icon_info(), ViewGroup.LayoutParams.WRAP_CONTENT,
                    new IconListAutoChangeUtil.AutoViewEntityClickListener<QFLevelBean>() {

                        @Override
                        public void callbackEntryOnClick(ViewGroup parent, View view, QFLevelBean
                                entry) {
                            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), entry
                                    .getLevel_url());
                        }
                    });
        }
    }


    private void setUsernameAndGender(UserProfile model) {
        tvUsername.setText(model.getUsername());
    }

    public void invalidateAavatar(String url) {
        sdvPhoto.setImageURI(url);
    }

    @OnClick({R.id.llFollow, R.id.llFans, R.id.llZan, R.id.llFootprint, R.id.llMileageDiv, R.id.tvFavorites, R.id.tvOrder, R.id.sdv_photo, R
            .id.tvCoupon, R.id.tvAsk, R.id.tvSpecialDescription, R.id.ivUserDetailSetting, R.id.ivScan, R.id.rlNoti, R.id
            .vFootPrint1, R.id.vFootPrint2, R.id.vMap, R.id.tvBiuTogether, R.id.sdv_fliggy_banner, R.id.rl_content, R.id.editUserName})
    public void onClick(View v) {
        // Only the banner, scan and settings taps work while logged out. Any other tap first sends
        // the user to login and stops there.
        if (R.id.sdv_fliggy_banner != v.getId() && R.id.ivScan != v.getId() && R.id.ivUserDetailSetting != v.getId() &&
                !QaApplication.getUserManager().isLogin()) {
            LoginActivity.startActivity(getActivity());
            return;
        }
        switch (v.getId()) {
            case R.id.llFollow://我的关注
                UmengAgent.onEvent(getActivity(), "MyLikenfave");
                QyerAgent.onQyEvent("MyLikenfave");
                // An empty or zero follow count opens the friend-finding screen instead of the
                // follow list.
                if (userProfile != null && !TextUtil.isEmpty(userProfile.getFollow()) && !TextUtil.isZero(userProfile.getFollow()))
                    UserFriendsActivity.startActivityByUserSelf(getActivity(), QaApplication.getUserManager().getUserId(), false, userProfile.getFollow());
                else
                    FollowFriendsActivity.startActivity(getActivity());
                break;
            case R.id.llFans://我的粉丝
                UmengAgent.onEvent(getActivity(), "MyFans");
                QyerAgent.onQyEvent("MyFans");
                // The fans list reads no count; it opens before a profile is loaded too.
                UserFriendsActivity.startActivityByUserSelf(getActivity(), QaApplication.getUserManager().getUserId(), true, userProfile == null ? null : userProfile.getFollow());
                break;
            case R.id.llZan://我的点赞
                UserMessageCommentsLikesActivity.startActivityForResult(getActivity(), 1, 1);
                break;
            case R.id.llMileageDiv://我的里程
                // Needs a loaded profile with mileage info; in the default mileage state, shown
                // without one, a tap opens nothing.
                if (userProfile != null && userProfile.getFz_info() != null)
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), userProfile.getFz_info().getQyfz_mileages_url());
                break;
            case R.id.editUserName://编辑资料
                UmengAgent.onEvent(getActivity(), "MyEditprofile");
                EditeUserInforActivity.startActivity(getActivity());
                break;
            case R.id.llFootprint://我的足迹
            case R.id.tvSpecialDescription://定制专享
            case R.id.tvCoupon://我的卡券
            case R.id.tvAsk://我的发问
            case R.id.vFootPrint1:
            case R.id.tvBiuTogether:
            case R.id.vFootPrint2:
            case R.id.vMap:// 去地图
                // These taps are handed to the widget click listener registered by the owner and
                // are not handled here.
                callbackWidgetViewClickListener(v);
                break;
            case R.id.tvFavorites://我的收藏
                UserCollectionFolderActivity.startActivity(getActivity());
                UmengAgent.onEvent(getActivity(), "MyFavorite");
                QyerAgent.onQyEvent("MyFavorite");
                break;
            case R.id.tvOrder://我的订单
                UserOrderActivity.startActivity(getActivity());
                UmengAgent.onEvent(getActivity(), "MyOrders");
                QyerAgent.onQyEvent("MyOrders");
                break;
            case R.id.ivUserDetailSetting://我的设置
                UmengAgent.onEvent(getActivity(), "MySetting");
                QyerAgent.onQyEvent("MySetting");
                SettingActivity.startActivity(getActivity());
                break;
            case R.id.sdv_photo://头像
                UmengAgent.onEvent(getActivity(), "MyAvatar");
                QyerAgent.onQyEvent("MyAvatar");
                // With an overlay, avatar taps open the profile editor, matching the hidden edit
                // icon; otherwise they open the user's profile page.
                if (userProfile != null && userProfile.getOverlay() != null) {
                    EditeUserInforActivity.startActivity(getActivity());
                } else if (QaApplication.getUserManager() != null)
                    UserProfileActivity.startActivity(getActivity(), QaApplication.getUserManager().getUserId());
                break;
            case R.id.ivScan://扫一扫
                checkPermissions();
                break;
            case R.id.rlNoti://消息中心
                UserMessageCenterActivity.startActivity(getActivity());
                UmengAgent.onEvent(getActivity(), "Myinform");
                QyerAgent.onQyEvent("Myinform");
                break;
            case R.id.rl_content://个人中心
                UmengAgent.onEvent(getActivity(), "MyProfile");
                QyerAgent.onQyEvent("MyProfile");
                UserProfileActivity.startActivity(getActivity(), QaApplication.getUserManager().getUserId());
                break;
            case R.id.sdv_fliggy_banner://飞猪活动
                // When isLoginOut is true, the banner opens the cached config's URL, or login if
                // no config banner exists. Otherwise it opens the URL from the loaded profile's
                // mileage info, which therefore must carry a banner.
                if (QaApplication.getUserManager().isLoginOut()){
                    FliggyConfig fliggyConfig = CommonMMKV.getInstance(getActivity()).getFliggyConfig();
                    if (fliggyConfig != null && fliggyConfig.getActbanner() != null) {
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), fliggyConfig.getActbanner().getUrl());
                    } else {
                        LoginActivity.startActivity(getActivity());
                    }
                }else {
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), userProfile.getFz_info().
                            getActbanner().getUrl());
                }
                break;
        }
    }

    /**
     * 校验扫码权限
     */
    private void checkPermissions() {
        // Three outcomes. Already granted opens the scanner. Revoked shows a toast asking for the
        // permission. Otherwise the top-aligned explanation dialog is shown while the system
        // prompt runs.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        boolean hasPermissionCamera = rxPermissions.isGranted(Manifest.permission.CAMERA);
        if (hasPermissionCamera) {
            UmengAgent.onEvent(getActivity(), "my_scan");
            CaptureActivity.startActivity(getActivity());
        } else {
            boolean rejectedCamera = rxPermissions.isRevoked(Manifest.permission.CAMERA);
            if (rejectedCamera) {
                ToastUtil.showToast(R.string.toast_please_grant_permissons);
            }else {
                mAlertDialog = QaDialogUtil.getAlertDialog(getActivity(), R.string.tips_permission_scan);
                mAlertDialog.setCanceledOnTouchOutside(false);
                mAlertDialog.getWindow().setGravity(Gravity.TOP);
                mAlertDialog.show();
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // The dialog closes on either answer, before the scanner starts or
                                // the toast appears.
                                mAlertDialog.dismiss();
                                if (aBoolean) {
                                    UmengAgent.onEvent(getActivity(), "my_scan");
                                    CaptureActivity.startActivity(getActivity());
                                } else {
                                    ToastUtil.showToast(R.string.toast_please_grant_permissons);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }


    /**
     * Zero hides both marks. A positive count shows the number, capped at "99+": 120 shows "99+"
     * and 7 shows "7". A negative count shows only the red dot, with no number.
     */
    public void setMsgCount(int count) {
        if (count == 0) {
            ViewUtil.hideView(tvNotiNum);
            ViewUtil.hideView(vTipRed);
        } else if (count > 0) {
            ViewUtil.showView(tvNotiNum);
            ViewUtil.hideView(vTipRed);
            tvNotiNum.setText(QaTextSpanUtil.getDingFontNum(getActivity(), count > 99 ? "99+" : String.valueOf(count), 10));
        } else {
            ViewUtil.showView(vTipRed);
            ViewUtil.hideView(tvNotiNum);
            tvNotiNum.setText("");
        }
    }

    /**
     * Hides only the number; the red dot keeps whatever state it had.
     */
    public void hideMsgCount() {
        ViewUtil.hideView(tvNotiNum);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and grows negative while collapsing. An offset
        // of -150 with a 300 px range gives percent 0.5 and alpha 127.5.
        float percent = Math.abs(1.0f * verticalOffset) / appBarLayout.getTotalScrollRange();
        float alpha = percent * 255;
        changeTitleBgAlpha(alpha);
    }

    private void changeTitleBgAlpha(float alpha) {
        // The value is clamped to the range 0 to 255 before the style is chosen.
        if (alpha > 255) {
            alpha = 255f;
        }
        if (alpha < 0) {
            alpha = 0f;
        }
        // Above 90, about 35% of the scroll range, the toolbar turns white with dark icons and
        // shows the username when logged in and known. At or below 90, a logged-in user gets a
        // transparent toolbar, white icons and the footprint pill again.
        if (alpha > 90) {
            ivScan.setImageResource(R.drawable.ic_scan_svg);
            ivUserDetailSetting.setImageResource(R.drawable.ic_setting_svg);
            icNotifications.setImageResource(R.drawable.ic_notifications_black_svg);
            if (QaApplication.getUserManager().isLogin() && userProfile != null
                    && TextUtil.isNotEmpty(userProfile.getUsername())) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(userProfile.getUsername());
                mTvTitle.setBackground(null);
            } else
                mTvTitle.setVisibility(View.GONE);
            mTvTitle.setTextColor(0xFF000000);
            mToolbar.setBackgroundColor(0xFFFFFFFF);
        } else {
            // Logged-out users keep the white toolbar, dark icons and a hidden title at every
            // offset.
            if (QaApplication.getUserManager().isLogin()) {
                ivScan.setImageResource(R.drawable.ic_scan_white_svg);
                ivUserDetailSetting.setImageResource(R.drawable.ic_setting_white_svg);
                icNotifications.setImageResource(R.drawable.ic_notifications_white_svg);
                if (userProfile != null) {
                    if (userProfile.getCountries_todo() + userProfile.getCities_todo() > 0) {
                        String tips = "      " + (userProfile.getCountries_todo() + userProfile.getCities_todo()) + "个足迹待补充     ";
                        SpannableString spannableString = new SpannableString(tips);
                        Drawable point = mTvTitle.getResources().getDrawable(R.drawable.ic_red_oval);
                        point.setBounds(0, 0, point.getMinimumWidth(), point.getMinimumHeight());
                        spannableString.setSpan(new CenterAlignImageSpan(point), 3, 4, 1);
                        mTvTitle.setText(spannableString);
                        mTvTitle.setBackgroundResource(R.drawable.shape_bg_corner_stroke_white_solid_transparent);//transparent
                    } else {
                        if (userProfile.getCountries().equalsIgnoreCase("0"))
                            mTvTitle.setText("  还未记录足迹  ");
                        else
                            mTvTitle.setText("  足迹遍布" + userProfile.getCountries() + "个国家  ");
                        mTvTitle.setBackgroundResource(R.drawable.shape_bg_corner_stroke_white_solid_transparent);
                    }
                    mTvTitle.setVisibility(View.VISIBLE);
                }
                mTvTitle.setTextColor(0xFFFFFFFF);
                mToolbar.setBackgroundColor(0x00000000);
            } else {
                ivScan.setImageResource(R.drawable.ic_scan_svg);
                ivUserDetailSetting.setImageResource(R.drawable.ic_setting_svg);
                icNotifications.setImageResource(R.drawable.ic_notifications_black_svg);
                mTvTitle.setBackground(null);
                mTvTitle.setTextColor(0xFF000000);
                mTvTitle.setVisibility(View.GONE);
                mToolbar.setBackgroundColor(0xFFFFFFFF);
            }
        }
    }

    /**
     * Titles are fixed by position: 0 for the moment page and 1 for the travel notes page, the
     * order in which initFragments adds them. Any other position returns an empty title.
     */
    class UserTabAdapter extends ExFragmentFixedPagerAdapter {

        public UserTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence charTitle = "";
            switch (position) {
                case 0:
                    charTitle = QaTextSpanUtil.getSpanBiu(getActivity(), true);
                    break;
                case 1:
                    SpannableString styledText = new SpannableString("游记");
                    charTitle = styledText;
                    styledText.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置字体大小 true表示单位是sp
                    break;
            }
            return charTitle;
        }
    }
}
