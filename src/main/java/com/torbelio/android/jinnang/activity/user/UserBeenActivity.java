/*
 * Shows a user's visited countries as an expandable list whose cities are loaded per country on
 * demand. On creation the base screen fetches the country list through getRequest, and
 * invalidateContent rebuilds the adapter and expands the first group. Expanding a group calls
 * executeGetBeenCities, which moves that group through LOADING to SUCCESS or FAILED. In the user's
 * own mode (FROMSELF), empty entries can be deleted and new posts started; other screens signal
 * changes through broadcasts, post events or an activity result. Those signals mostly set flags
 * that updateViewsIfChanged consumes in onResume, using mGroupPos to reload a single group.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemChildViewClickListener;
import com.rentalor.adapter.OnItemChildViewLongClickListener;
import com.rentalor.adapter.OnItemGroupViewClickListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.auth.util.QyerAgent;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameELvActivity;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.main.NotePostWidget;
import com.torbelio.android.jinnang.activity.post.detail.UgcDetailListActivity;
import com.torbelio.android.jinnang.activity.post.detail.UgcRequestParams;
import com.torbelio.android.jinnang.adapter.user.BeenCountryAdapter;
import com.torbelio.android.jinnang.bean.user.FootprintCity;
import com.torbelio.android.jinnang.bean.user.FootprintCountry;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The type argument ties the response type of getRequest to the input of invalidateContent.
 */
public class UserBeenActivity extends QaHttpFrameELvActivity<List<FootprintCountry>> implements UmengEvent {

    /**
     * Intent extra keys written by startActivity; initData reads the user id, source page and
     * country count.
     */
    private static final String EXTRA_USER_ID     = "EXTRA_USER_ID";
    private static final String EXTRA_USER_FORM   = "EXTRA_USER_FORM";
    private static final String EXTRA_MAP_URL     = "EXTRA_MAP_URL";
    private static final String EXTRA_COUNTRIES   = "EXTRA_COUNTRIES";
    private static final String EXTRA_CITIES      = "EXTRA_CITIES";
    /**
     * Compared against mFromPage to switch between the user's own footprints and another user's
     * read-only view.
     */
    public static final  String FROMSELF          = "FROM_SELF";
    public static final  String FROMTA            = "FROM_TA";
    private              View   headlayout;
    /**
     * Sent only with detail screens opened from the user's own footprints; onActivityResult
     * reloads all countries when such a screen returns RESULT_OK with data.
     */
    private final int REQUEST_CODE_BIU_DETAIL = 101;
    private String mUserId;
    private String mFromPage;
    private BeenCountryAdapter mAdapter;
    private TextView mTvMyBeenCount;
    /**
     * The value -1 means no group, so updateViewsIfChanged reloads every country instead of one
     * group's cities.
     */
    private int mGroupPos             = -1;//当前操作的国家分组索引
    /**
     * Taken from the intent and shown in the header; the header is added only when this is above
     * zero.
     */
    private int mCountries;
    private NotePostWidget mPostWidget;
    /**
     * 标记是否要从调转页面刷新视图
     */
    private boolean mIsNeedToRefreshCountry = false;
    /**
     * Set by the city broadcast or a successful post and consumed in updateViewsIfChanged, where
     * the country flag takes precedence.
     */
    private boolean mIsNeedToRefreshCity    = false;
    /**
     * The receiver only sets flags, so changes made on another screen are applied on the next
     * onResume.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver();
        setContentListView();
        // Initial load of the country list through getRequest.
        launchRefreshOnly();
        // Subscribes to PostNoteEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies any refresh flagged while this screen was in the background.
        updateViewsIfChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void initData() {
        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        mFromPage = getIntent().getStringExtra(EXTRA_USER_FORM);
        // Defaults to 0 when absent, so startActivityByTA, which passes 0, never shows the header.
        mCountries = getIntent().getIntExtra(EXTRA_COUNTRIES, 0);
    }

    @Override
    protected void initTitleView() {
        // Writing the constant first means a null mFromPage gets the other-user title.
        if (FROMSELF.equals(mFromPage)) {
            addTitleMiddleTextViewWithBack(R.string.user_been);
        } else {
            addTitleMiddleTextViewWithBack(R.string.ta_been);
        }
        getTitleView().setElevation(DensityUtil.dip2px(this, 4.0F));
    }

    @Override
    protected void initContentView() {
        addFloatButtonOnView();
        // The header view is built here but attached to the list only in invalidateContent.
        getHeaderMapView();
        mPostWidget = new NotePostWidget(this);
        // The widget's callback is attached to upload tasks in onEventPostTaskStart so it can show
        // their progress.
        getFrameView().addView(mPostWidget.getContentView());
        getListView().setBackgroundColor(getResources().getColor(R.color.qa_f5f5f5));
        mAdapter = null;
        // Binds an adapter over the still-empty CoutryResult so the list has an adapter before the
        // first response.
        initAdapter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BIU_DETAIL) {
            if (resultCode == RESULT_OK && data != null) {
                launchRefreshOnly();
            }
        }
    }

    /**
     * Priority 2 with cancelEventDelivery makes this subscriber run before lower-priority ones and
     * stops the event from reaching them while this screen is registered.
     */
    @Subscribe(
            priority = 2
    )
    public void onEventPostTaskStart(PostNoteEvent event) {
        EventBus.getDefault().cancelEventDelivery(event);
        if (event.isStartType()) {
            event.getPostTask().addUploadCallback(mPostWidget.getPostCallback());
        }
        if (event.isSuccessType()) {
            //如果发布成功
            mIsNeedToRefreshCountry = true;
            mIsNeedToRefreshCity = true;
            // The country flag wins in updateViewsIfChanged, so the whole list reloads; clearing
            // the index keeps a stale group from being reused later.
            mGroupPos = -1;
            updateViewsIfChanged();
            // After the refresh, opens the detail list for the new post's id.
            UgcDetailListActivity.startActivityAfterPostSuccess(this, event.getPostItem().getId());
        }
    }


    /**
     * Backing list handed to the adapter; invalidateContent replaces it with each result.
     */
    List<FootprintCountry> CoutryResult = new ArrayList<>();

    /**
     * Builds an adapter over CoutryResult and wires all click and expand listeners; it runs again
     * for each result, which drops the earlier adapter and its listeners.
     */
    private void initAdapter() {
        mAdapter = new BeenCountryAdapter(mFromPage);

        mAdapter.setOnItemChildViewLongClickListener(new OnItemChildViewLongClickListener() {
            @Override
            public void onChildViewLongClick(final int groupPos, final int childPos, View childView) {
                //仅自己的足迹且没有内容时可删除
                if (mFromPage.equals(FROMSELF) && mAdapter.getChild(groupPos, childPos).getBiucounts
                        () == 0) {
                    // Example: a country with exactly one city and a country post count of 0 gives
                    // isLast true, so after deletion the whole list is reloaded instead of just
                    // this group.
                    boolean isLast = false;//根据是否删除的是最后一个分类的标识，再决定更新方式（重走请求还是重走当前分类）
                    // 增加删除功能
                    if (CollectionUtil.isNotEmpty(mAdapter.getGroup(groupPos).getCities()) &&
                            mAdapter.getGroup(groupPos).getCities().size() == 1
                            && mAdapter.getGroup(groupPos).getBiucounts() == 0) {
                        isLast = true;
                    }
                    // When the child's id is empty, exeBeenAction deletes by country id instead of
                    // city id.
                    showDeleteDialog(mAdapter.getChild(groupPos, childPos).getId(), mAdapter.getGroup
                            (groupPos).getId
                            (), groupPos, isLast);
                }
            }
        });

        mAdapter.setData(CoutryResult);
        mAdapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {
            @Override
            public void onChildViewClick(int groupPos, int childPos, View childView) {
                // Remembers the group so a later city broadcast reloads only this country's
                // cities.
                onUmengEvent("Mygonecityadd");
                mGroupPos = groupPos;
                // With zero posts the user's own view opens the post editor, and another user's
                // view does nothing.
                if (mAdapter.getChild(groupPos, childPos).getBiucounts() == 0) {
                    if (mFromPage.equals(FROMSELF)) {
                        QyerAgent.onQyEvent("tabbarAddBtn", new QyerAgent.QyEvent("type",
                                9));
                        BiuFromManager.saveFromSource(BiuFromManager.from_UserBeenActivity_ITEM_BIU_CLICK);
                        // A tag id of "0" opens the editor with no preset; otherwise it is preset
                        // with the city's tag, name, country id and city id.
                        if (TextUtil.isNotEmpty((mAdapter.getChild(groupPos, childPos)).getTag_id()) && (mAdapter.getChild
                                (groupPos,
                                        childPos)).getTag_id().equals("0"))
                            BiuRouterUtil.navigateToCommonBIU(UserBeenActivity.this, null);
                        else
                            BiuRouterUtil.navigateToCommonBIU(UserBeenActivity.this, mAdapter.getChild(
                                    groupPos, childPos)
                                    .getTag_id(), mAdapter.getChild
                                    (groupPos, childPos).getCnname(), mAdapter.getGroup(groupPos).getId(),
                                    mAdapter.getChild(groupPos, childPos).getId(), "");
                    }
                } else if (mAdapter.getChild(groupPos, childPos).getBiucounts() >= 0) {
                    // Parameters for the detail list filter it by this user, city and country.
                    UgcRequestParams params = new UgcRequestParams();
                    params.put("tuid", mUserId);
                    params.put("city_id", mAdapter.getChild(groupPos, childPos).getId());
                    params.put("country_id", mAdapter.getGroup(groupPos).getId());
                    if (mFromPage.equals(FROMSELF))//仅自己的足迹在返回后刷新
                        params.setRequestCode(REQUEST_CODE_BIU_DETAIL);
                    UgcDetailListActivity.startActivityByParams(UserBeenActivity.this, "", params);
                }
            }
        });
        mAdapter.setOnItemGroupViewClickListener(new OnItemGroupViewClickListener() {
            @Override
            public void onGroupViewClick(int groupPos, View groupView) {
                // Tapping the header of a failed group retries its city request.
                if (mAdapter.getGroup(groupPos).getItemStatus() == FootprintCountry.ItemStatusEnum.FAILED) {
                    executeGetBeenCities(groupPos, mAdapter.getGroup(groupPos).getId());
                }
            }
        });
        getListView().setAdapter(mAdapter);
        // The listener toggles the group itself and consumes the click, so the list's default
        // group-click handling does not run.
        getListView().setOnGroupClickListener(blockedScrollListener);// 抵挡自发获取数据，触发滚动效果。
        getListView().setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Only NONE and FAILED groups request cities on expand, so a LOADING or SUCCESS
                // group does not send a duplicate request.
                if (mAdapter.getGroup(groupPosition).getItemStatus() == FootprintCountry.ItemStatusEnum
                        .FAILED || mAdapter
                        .getGroup(groupPosition).getItemStatus() == FootprintCountry.ItemStatusEnum
                        .NONE) {
                    executeGetBeenCities(groupPosition, mAdapter.getGroup(groupPosition).getId());
                }
            }
        });
    }

    private ExpandableListView.OnGroupClickListener blockedScrollListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                parent.expandGroup(groupPosition);
            }
            // Returning true tells ExpandableListView that the click has been handled.
            return true;
        }
    };

    /**
     * The delete request is sent only from the dialog's confirm click, after the dialog is
     * dismissed.
     */
    protected void showDeleteDialog(final String cityId, final String countryId, final int groupPos,
                                    final boolean isLast) {
        QaConfirmDialog dialog = QaDialogUtil.getCommonDeleteDialog(this, new QaBaseDialog
                .OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog baseDialog, View v) {
                baseDialog.dismiss();
                exeBeenAction(cityId, countryId, groupPos, isLast);
            }
        });
        dialog.setContentText("确认删除去过吗？");
        dialog.show();
    }

    private void exeBeenAction(final String cityId, final String countryId, final int groupPos, final boolean
            isLast) {

        // POSTs the removal with the user token: the type is "country" with countryId when cityId
        // is empty, otherwise "city" with cityId, and "beento" as the list kind.
        JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<String>newPost(DestHtpUtil
                .URL_POST_REMOVE_FOOT_PRINT, String.class, DestHtpUtil.changeFootPrintParams
                (QaApplication.getUserManager().getUserToken(), TextUtil.isEmpty(cityId) ? "country" : "city", TextUtil.isEmpty
                        (cityId) ? countryId : cityId, "beento"), MainHtpUtil.getBaseHeader())).subscribe(new
                                                                                                                 Action1<String>() {
                                                                                                     @Override
                                                                                                     public void call(String votePostResult) {
                                                                                                         // When the country still has entries, only this
                                                                                                         // group's cities are reloaded; when the last entry
                                                                                                         // was removed, the whole country list is reloaded.
                                                                                                         if (!isLast) {
                                                                                                             executeGetBeenCities
                                                                                                                     (groupPos, mAdapter
                                                                                                                             .getGroup(groupPos)
                                                                                                                             .getId());
                                                                                                         } else {
                                                                                                             launchRefreshOnly();
                                                                                                         }
                                                                                                     }
                                                                                                 }, new QyerErrorAction() {
            @Override
            public void call(Throwable
                                     throwable) {
                // On failure only a toast is shown, and the list is left as it was.
                showToast("取消去过失败");
            }
        });
    }

    private void updateTvMyBeenCount() {
        // Example: mCountries of 3 gives "3个国家或地区的足迹待补充".
        mTvMyBeenCount.setText(mCountries + "个国家或地区的足迹待补充");
    }

    private View getHeaderMapView() {
        // Inflated without a parent because it is attached later with addHeaderView.
        headlayout = getLayoutInflater().inflate(R.layout.view_map_user_been, null);
        mTvMyBeenCount = (TextView) headlayout.findViewById(R.id.tvBeenDesc);
        updateTvMyBeenCount();

        return headlayout;
    }

    @Override
    protected boolean invalidateContent(List<FootprintCountry> result) {
        // Removing the header first keeps repeated reloads from adding it a second time.
        getListView().removeHeaderView(headlayout);
        // Each result gets a fresh list and a new adapter, so listeners and group
        // states start over. An empty result leaves the new adapter empty.
        CoutryResult = new ArrayList<>();
        mAdapter = null;
        CoutryResult.clear();
        if (CollectionUtil.isNotEmpty(result)) {
            CoutryResult.addAll(result);
        }
        initAdapter();
        mAdapter.notifyDataSetChanged();
        // The header is shown only for the user's own footprints, a non-empty result and a
        // positive country count.
        if (mFromPage.equals(FROMSELF) && CollectionUtil.isNotEmpty(result) && mTvMyBeenCount != null && mCountries > 0) {
            updateTvMyBeenCount();
            getListView().addHeaderView(headlayout);
        }

        if (CollectionUtil.isNotEmpty(result)) {
            mGroupPos = 0;//重置索引值
            // Expanding fires onGroupExpand, which loads the first country's cities if its status
            // is NONE or FAILED.
            getListView().expandGroup(0);
        }
        return !(mAdapter.isEmpty());// 是否有内容
    }

    @Override
    protected Request<List<FootprintCountry>> getRequest() {
        // GETs the visited countries for mUserId.
        return QyerReqFactory.newGet(HttpApi.URL_USER_BEEN_COUNTRY, FootprintCountry.class,
                UserHtpUtil.getBeenCountriesParams(mUserId), UserHtpUtil.getBaseHeader());
    }

    @Override
    protected void showEmptyTip() {
        super.showEmptyTip();
        // Replaces the tip text after the base class has set up the empty view.
        getTipView().getmContent().setText("还没有添加去过");
    }

    private void executeGetBeenCities(final int section, String countryId) {
        // A reload replaces the groups; an answer for a group that is no longer shown is dropped.
        final FootprintCountry country = mAdapter.getGroup(section);
        // GETs the visited cities of one country for mUserId.
        QyerRequest<List<FootprintCity>> request = QyerReqFactory.newGet(UserHtpUtil
                .URL_USER_BEEN_CITY, FootprintCity.class, UserHtpUtil.getBeenCitiesParams
                (mUserId, countryId + ""), UserHtpUtil.getBaseHeader());
        // doOnSubscribe marks the group LOADING and clears its cities before the request starts.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                refreshAdapter(section, FootprintCountry.ItemStatusEnum.LOADING);
            }
        }).subscribe(new Action1<List<FootprintCity>>() {
            @Override
            public void call(List<FootprintCity> footprintCities) {
                if (mAdapter.getGroup(section) != country) {
                    return;
                }
                mAdapter.getGroup(section).setCities(footprintCities);
                // Example: a country with no cities gets one child that copies the country's id,
                // tag, name, photo and post count, so child clicks and long clicks treat it like a
                // city.
                if (mAdapter.isChildrenEmpty(section)) {// 国家下面没有城市时，用国家本身作为唯一子项
                    FootprintCity tempFPcity = new FootprintCity();
                    tempFPcity.setCountry(true);
                    tempFPcity.setCountryId(mAdapter.getGroup(section).getId());
                    tempFPcity.setTag_id(mAdapter.getGroup(section).getTag_id());
                    tempFPcity.setPhoto(mAdapter.getGroup(section).getPhoto());
                    tempFPcity.setCnname(mAdapter.getGroup(section).getCnname());
                    tempFPcity.setBiucounts(mAdapter.getGroup(section).getBiucounts());
                    tempFPcity.setPhoto(mAdapter.getGroup(section).getPhoto());
                    List<FootprintCity> children = new ArrayList<>();
                    children.add(tempFPcity);
                    mAdapter.getGroup(section).setCities(children);
                }
                refreshAdapter(section, FootprintCountry.ItemStatusEnum.SUCCESS);
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                // Marks FAILED only if the group is unchanged, so tapping its header can retry.
                if (mAdapter.getGroup(section) == country) {
                    refreshAdapter(section, FootprintCountry.ItemStatusEnum.FAILED);
                }
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                // The error is also passed to the base class through onHttpFailed.
                onHttpFailed(joyError);
            }
        });
    }

    /**
     * A LOADING status clears the old cities so stale children are hidden; every status change
     * notifies the adapter.
     */
    private void refreshAdapter(int section, FootprintCountry.ItemStatusEnum itemStatus) {
        if (itemStatus == FootprintCountry.ItemStatusEnum.LOADING) {
            mAdapter.getGroup(section).getCities().clear();
        }
        mAdapter.getGroup(section).setItemStatus(itemStatus);
        mAdapter.notifyDataSetChanged();// 刷新
    }

    /**
     * Description 增加底部按钮（自己可看）
     * <p/>
     */
    private void addFloatButtonOnView() {
        // The bottom add-post bar and the list footer space are added only for the user's own
        // footprints.
        if (FROMSELF.equals(mFromPage)) {
            View messageView = View.inflate(this, R.layout.view_user_been_poi_footer, null);
            FrescoImageView ficAvatar = (FrescoImageView) messageView.findViewById(R.id.ficAvatar);
            messageView.findViewById(R.id.llAddPost).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QyerAgent.onQyEvent("tabbarAddBtn", new QyerAgent.QyEvent("type",
                            8));
                    BiuFromManager.saveFromSource(BiuFromManager.from_UserBeenActivity_BOTTOM_BIU_CLICK);
                    // The bottom button always opens the editor without a preset, unlike a child
                    // click.
                    BiuRouterUtil.navigateToCommonBIU(UserBeenActivity.this, null);
                }
            });
            if (QaApplication.getUserManager().isLogin()) {
                ficAvatar.setImageURI(QaApplication.getUserManager().getAvatar());
            } else {
                // Fixed app resource image used when no user is logged in.
                ficAvatar.setImageURI(Uri.parse("res://com.torbelio.android.jinnang/2131232668"));
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Pinned to the bottom of the frame, on top of the list.
            layoutParams.gravity = Gravity.BOTTOM;
            getFrameView().addView(messageView, layoutParams);
            // A 48dp spacer at the end of the list lets the last rows scroll clear of the bottom
            // bar.
            addFooterView(ViewUtil.inflateSpaceViewBydp(48));
        }
    }

    private void onReceiveBroadcast(Intent intent) {
        // Neither action reloads at once; the flags are acted on in updateViewsIfChanged.
        if (intent.getAction().equals("android.qa.intent.action.country.beento.update")) {
            mIsNeedToRefreshCountry = true;
        } else if (intent.getAction().equals("android.qa.intent.action.beento.update")) {
            mIsNeedToRefreshCity = true;
        }
    }

    /**
     * If both flags are set, the first resume reloads all countries and clears only the country
     * flag, so the city flag still triggers the city branch on the next resume.
     */
    private void updateViewsIfChanged() {
        if (mIsNeedToRefreshCountry) {
            mIsNeedToRefreshCountry = false;
            launchRefreshOnly();
        } else if (mIsNeedToRefreshCity) {
            mIsNeedToRefreshCity = false;
            // With no remembered group there is nothing to target, so the whole list is reloaded.
            if (mGroupPos != -1) {
                //判断是否有城市更改，处理其对应国家下面的城市列表
                executeGetBeenCities(mGroupPos, mAdapter.getGroup(mGroupPos).getId());
                // Cleared so a later city change does not reuse this group.
                mGroupPos = -1;
            } else {
                launchRefreshOnly();
            }
        }
    }

    /**
     * Listens for the two actions handled in onReceiveBroadcast.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.qa.intent.action.country.beento.update");
        filter.addAction("android.qa.intent.action.beento.update");
        registerReceiver(mReceiver, filter);
    }

    public static void startActivityByTA(Activity activity, String userId) {
        // Opens the read-only view with an empty map URL and zero counts, so no header is shown.
        startActivity(activity, userId, FROMTA, "", 0, 0);
    }

    public static void startActivityBySelf(Activity activity, String userId, String mapUrl, int countries, int cities) {
        startActivity(activity, userId, FROMSELF, mapUrl, countries, cities);
    }

    /**
     * Shared intent builder for both entry points; it writes every extra, including ones initData
     * does not read.
     */
    private static void startActivity(Activity activity, String userId, String fromPage, String mapUrl, int countries,
                                      int
                                              cities) {
        Intent intent = new Intent(activity, UserBeenActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_USER_FORM, fromPage);
        intent.putExtra(EXTRA_MAP_URL, mapUrl);
        intent.putExtra(EXTRA_COUNTRIES, countries);
        intent.putExtra(EXTRA_CITIES, cities);
        activity.startActivity(intent);
    }
}
