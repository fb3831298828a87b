/*
 * Lists the signed-in user's own together posts in a two-column grid, below a header widget that
 * holds a notification prompt and a super exposure button. onCreate registers a receiver for
 * profile-change broadcasts and loads the first page. The first non-empty page then decides, from
 * its first post's together info, whether exposure is allowed, which button image shows and
 * whether the exposure row appears. Tapping the button opens TogetherBiuExposureDialog, whose two
 * actions either open profile editing or send the exposure POST. The header's canDoExposure and
 * this class's isUserInfoComplete are the shared state that gate the dialog.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.user.EditeUserInforActivity;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.adapter.main.providers.post.HomePostRvAdapter;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.manager.storage.BiuFromManager;
import com.torbelio.android.jinnang.window.dialog.TogetherBiuExposureDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class UserTogetherBiuActivity extends BaseHttpRvActivityEx<List<PostItem>> implements ExBaseWidget.OnWidgetViewClickListener {

    private HomePostRvAdapter mAdapter;
    private UserTogetherBiuHeaderWidget mHeaderWidget;
    /**
     * Starts from the launch intent and is updated by profile-change broadcasts; it decides
     * whether the exposure dialog is shown in its complete-profile form.
     */
    private boolean isUserInfoComplete;
    private TogetherBiuExposureDialog mExposureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy; profile edits made elsewhere reach this
        // screen through this receiver.
        registerReceiver(mUserProfileChangeReceiver, new IntentFilter("android.intent.qa.action.user.profilechange"));
        launchRefreshOnly();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHeaderWidget != null) {
            mHeaderWidget.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mUserProfileChangeReceiver);
    }

    private BroadcastReceiver mUserProfileChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // If the broadcast carries no profile, the last known completeness flag is kept.
            UserProfile userProfile = intent.getParcelableExtra("user_profile");
            if (userProfile != null) {
                isUserInfoComplete = userProfile.isInfoComplete();
            }

            // Once the profile is complete and exposure is still allowed, the dialog is shown
            // again in its complete form, closing any copy already open so that only one is on
            // screen.
            if (isUserInfoComplete && mHeaderWidget.canDoExposure) {
                if (mExposureDialog.isShowing()) {
                    mExposureDialog.dismiss();
                }
                mExposureDialog.showDialog(true);
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // Defaults to true when the caller did not pass the extra.
        isUserInfoComplete = getIntent().getBooleanExtra("isUserInfoComplete", true);
    }

    @Override
    protected void initTitleView() {
        addTitleBackView();
        addTitleMiddleView(R.string.user_company_wo);
        disableTitleMore();
        // The title's right button logs the tap, records the post source, and then opens the
        // together-post creator with no preset data.
        addTitleRightView(inflateLayout(R.layout.qy_post_biu_together), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAgent.onEvent(UserTogetherBiuActivity.this, "banClickPost");
                QyerAgent.onQyEvent("tabbarAddBtn", new QyerAgent.QyEvent("type", 12));
                BiuFromManager.saveFromSource(BiuFromManager.from_UgcDetailListActivity_yue_CLICK);
                BiuRouterUtil.navigateToBIUTogether(UserTogetherBiuActivity.this, null, null);
            }
        });
        super.initTitleView();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mAdapter = new HomePostRvAdapter(this);
        setAdapter(mAdapter);

        PostItemDecoration decoration = new PostItemDecoration(10, 1);
        getRecyclerView().addItemDecoration(decoration);

        mHeaderWidget = new UserTogetherBiuHeaderWidget(this);
        // The tip view's reload button retries the list request.
        mHeaderWidget.getTipView().addTipViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnRetry();
            }
        });
        mHeaderWidget.setOnWidgetViewClickListener(this);
        addHeaderView(mHeaderWidget.getContentView());
        // A 10dp footer keeps the last row clear of the screen bottom.
        addFooterView(ViewUtil.inflateSpaceViewBydp(10));

        // Created once here and reused by every later show, so the receiver and onWidgetViewClick
        // both need initContentView to have run first.
        mExposureDialog = new TogetherBiuExposureDialog(this);
        mExposureDialog.setOnCompleteInfoClickListener(getCompleteInfoClick());
        mExposureDialog.setOnSuperExposureClickListener(getSuperExposureClick());

        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<IMainPostItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapterR, View view, final int position, final IMainPostItem t) {
                if (t instanceof PostItem) {
                    PostItem postItem = (PostItem) t;

                    QyerAgent.onQyEvent("clickFeed", new QyerAgent.QyEvent("postid", postItem.getId()),
                            new QyerAgent.QyEvent("is_together", postItem.getIs_together()));
                    Together together = postItem.getTogether_info();
                    // status -1 marks an ended together
                    if (together != null && together.getStatus() == -1) {
                        QyerAgent.onQyEvent("mytoge_card_end");
                        UmengAgent.onEvent(UserTogetherBiuActivity.this, "mytoge_card_end");
                    } else {
                        QyerAgent.onQyEvent("mytoge_card_ongoing");
                        UmengAgent.onEvent(UserTogetherBiuActivity.this, "mytoge_card_ongoing");
                    }

                    startActivity(UgcIntentHelper.getUserCenterTogetherIntent(UserTogetherBiuActivity.this, postItem.getId(),
                            QaApplication.getUserManager().getUserId(), position));

                }
            }
        });
    }


    @Override
    public RecyclerView.LayoutManager provideLayoutManager() {
        // Two columns laid out vertically; a staggered grid lets cards of different heights pack
        // together.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    protected ObjectRequest<List<PostItem>> getRequest(int page, int pageSize) {
        Map<String, String> params = UserHtpUtil.getMyMomentParams(page, pageSize);
        // Narrows the user's moments to together posts only.
        params.put("is_together", "1");
        return QyerReqFactory.newGet(HttpApi.URL_GET_USER_MOMENT, PostItem.class, params);
    }

    @Override
    protected List<?> getListInvalidateContent(List<PostItem> posts) {
        // Only the first page sets up the header, and only when it has data. Example: if the first
        // post has up_status 1 and status 0, exposure is turned off, the tomorrow image is shown,
        // and the row stays visible; with status -1 the row is hidden.
        if (mTempIndex == PAGE_START_INDEX && CollectionUtil.isNotEmpty(posts)) {
            Together together = posts.get(0).getTogether_info();
            mHeaderWidget.hideTipView();
            int superBtnId = together.getUp_status() == 0 ? R.drawable.ic_super_exposure_btn : R.drawable.ic_tomorrow_come;
            mHeaderWidget.canDoExposure = together.getUp_status() == 0;
            mHeaderWidget.setExposeImageResource(superBtnId);
            mHeaderWidget.setExposureVisible(together.getStatus() != -1);
        }
        return super.getListInvalidateContent(posts);
    }

    @Override
    public void showEmptyTip() {
        // The empty state is drawn in the header's tip view rather than by the base class.
        mHeaderWidget.showEmptyView();
    }

    @Override
    public void showErrorTip() {
        // Errors also go to the header's tip view, whose reload button calls doOnRetry.
        mHeaderWidget.showErrorTip();
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Only the exposure image is handled here. Analytics are logged on every tap, but the
        // dialog opens only while exposure is allowed.
        if (v.getId() == R.id.ivSuperExposure) {
            UmengAgent.onEvent(this, "mytoge_super");
            QyerAgent.onQyEvent("mytoge_super");
            if (mHeaderWidget.canDoExposure) {
                mExposureDialog.showDialog(isUserInfoComplete);
            }
        }
    }

    private View.OnClickListener getCompleteInfoClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before opening the profile editor.
                mExposureDialog.dismiss();
                EditeUserInforActivity.startActivityForUserTogether(UserTogetherBiuActivity.this);

                UmengAgent.onEvent(UserTogetherBiuActivity.this, "mytoge_super_improve");
                QyerAgent.onQyEvent("mytoge_super_improve");
            }
        };
    }

    private View.OnClickListener getSuperExposureClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExposureDialog.dismiss();
                // The dialog closes first, so any result appears as a toast on this screen.
                exposeRequest();

                UmengAgent.onEvent(UserTogetherBiuActivity.this, "mytoge_super_use");
                QyerAgent.onQyEvent("mytoge_super_use");
            }
        };
    }

    private void exposeRequest() {
        // When offline, only a toast is shown and no request is sent.
        if (DeviceUtil.isNetworkDisable(UserTogetherBiuActivity.this)) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        QyerRequest<String> request = QyerReqFactory.newPost(HttpApi.POST_TOGETHER_EXPOSE, String.class, UserHtpUtil.getUserExposeTogetherParams());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                showToast("超级曝光成功，已优先展示你的Biu伴\uD83C\uDF89");
                // Exposure is marked used and the icon is swapped in place, without reloading the
                // list.
                mHeaderWidget.canDoExposure = false;
                mHeaderWidget.setExposeImageResource(R.drawable.ic_tomorrow_come);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                // Only server-defined errors that carry a message are shown; all other failures
                // are silent.
                if (joyError.isServerDefinedError() && TextUtil.isNotEmpty(joyError.getMessage())) {
                    showToast(joyError.getMessage());
                }
            }
        });
    }

    public static void startActivity(Activity act, boolean isUserInfoComplete) {
        // A logged-out user is sent to login instead, and this screen is not opened.
        if (QaApplication.getUserManager().isLoginOut()) {
            LoginActivity.startActivity(act);
            return;
        }

        Intent intent = new Intent(act, UserTogetherBiuActivity.class);
        intent.putExtra("isUserInfoComplete", isUserInfoComplete);
        act.startActivity(intent);
    }
}
