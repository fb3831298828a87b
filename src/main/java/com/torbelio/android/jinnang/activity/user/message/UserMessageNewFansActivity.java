/*
 * Shows the signed-in user's new-follower notifications as a list and lets them follow back or
 * unfollow from each row. The base class does the loading: getRequest builds the GET for "fans"
 * notifications, and getListInvalidateContent receives each loaded bean and returns its list for
 * display. Each load also calls postServerMsgRead. That method sets mMsgReaded once the server
 * confirms the read mark, and finish then returns RESULT_OK to the caller that used
 * startActivityForResult. Tapping a row opens the author's profile. The follow button posts follow
 * or unfollow, then updates the row's relationship and button text in place.
 */
package com.torbelio.android.jinnang.activity.user.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.user.message.UserNewFansAdapter;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.bean.user.message.UserMessageReadResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * Description :新粉丝列表
 */
public class UserMessageNewFansActivity extends BaseHttpRvActivityEx<UserWebMsg> {

    private UserNewFansAdapter mAdapter;
    /**
     * Becomes true only after the server reports the fans notifications as read; postServerMsgRead
     * and finish both read it.
     */
    private boolean mMsgReaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is turned off, so the list loads only through the single refresh started
        // on the next line.
        setSwipeRefreshEnable(false);
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle(R.string.new_fans);
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The adapter is stored in mAdapter and handed to the base class before the click
        // listeners are attached to it.
        setAdapter(mAdapter = new UserNewFansAdapter());
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<UserWebMsg.Msg>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, UserWebMsg.Msg clickItem) {
                // Rows with no item or a blank author id ignore the tap instead of opening an
                // empty profile.
                if (clickItem != null && TextUtil.isNotEmpty(clickItem.getAuthor_id())) {
                    UserProfileActivity.startActivity(UserMessageNewFansActivity.this, clickItem.getAuthor_id());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<UserWebMsg.Msg>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, int position, UserWebMsg.Msg clickItem) {
                if (clickItem == null) {
                    return;
                }
                final int viewId = view.getId();
                // Only the follow button reacts; clicks on any other child view of the row do
                // nothing.
                if (viewId == R.id.tvFollow) {
                    followFans(view, position, clickItem);
                }
            }
        });
    }

    @Override
    protected ObjectRequest<UserWebMsg> getRequest(int page, int pageSize) {
        // page and pageSize come from the base class's paging; "fans" selects which notification
        // type the server returns.
        return QyerReqFactory.newGet(HttpApi.URL_GET_NOTIFICATION_LIST, UserWebMsg.class, UserHtpUtil.getNotificationListParams(page, pageSize, "fans", false));
    }

    @Override
    protected List<?> getListInvalidateContent(UserWebMsg bean) {
        // This runs on every page load, but postServerMsgRead does nothing once mMsgReaded is
        // true.
        postServerMsgRead();

        return bean.getList();
    }


    private void followFans(final View view, int position, final UserWebMsg.Msg clickItem) {
        if (DeviceUtil.isNetworkDisable(getApplicationContext())) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        // The row position is also the request tag (set below), so a second tap on a row whose
        // request is still launched is dropped.
        if (JoyHttp.isRequestLaunched(position)) {
            return;
        }

        // The author id is needed for the request, the author info for the relationship, and a
        // TextView because the button text is rewritten on success.
        if (TextUtil.isNotEmpty(clickItem.getAuthor_id()) && clickItem.getAuthor_info() != null && view instanceof TextView) {
            // relationship 用户关系：可选值，fans 他是我粉丝，following 我已关注他，both 相互关注，none 没有关系
            String followUrl;
            // "fans" or "none" means the user does not follow yet, so the tap follows;
            // "following", "both" or any other value, null included, unfollows.
            if ("fans".equals(clickItem.getAuthor_info().getRelationship()) || "none".equals(clickItem.getAuthor_info().getRelationship())) {
                followUrl = HttpApi.URL_USER_FOLLOW;
            } else {
                followUrl = HttpApi.URL_USER_UNFOLLOW;
            }
            // Follow and unfollow send the same parameters: the author id and the current user
            // token.
            final QyerRequest request = QyerReqFactory.newPost(followUrl, FollowResult.class, UserHtpUtil.getCancelFollowTaParams(clickItem.getAuthor_id(), QaApplication.getUserManager().getUserToken()));
            request.setTag(position);

            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<FollowResult>() {
                @Override
                public void call(FollowResult followResult) {
                    String prevRelationship = clickItem.getAuthor_info().getRelationship();
                    // The branch is picked from the URL the request was built with, so it matches
                    // the call that was actually sent.
                    if (request.getOriginUrl().equals(HttpApi.URL_USER_FOLLOW)) {
                        // 关注他（原关系是fans 则变成both ； 否则变成following）
                        if (followResult.isResult()) {
                            // For example, "fans" becomes "both" and "none" becomes "following";
                            // if the result is false, neither the relationship nor the text
                            // changes.
                            clickItem.getAuthor_info().setRelationship("fans".equals(prevRelationship) ? "both" : "following");
                            ((TextView) view).setText("已关注");
                        }
                    } else {// 取消关注（原关系是both 则变成fans ； 否则变成none）
                        if (followResult.isResult()) {
                            // For example, "both" drops back to "fans" and "following" becomes
                            // "none".
                            clickItem.getAuthor_info().setRelationship("both".equals(prevRelationship) ? "fans" : "none");
                            ((TextView) view).setText("回粉");
                        }
                    }
                }
            }, new JoyErrorAction() {
                @Override
                public void call(Throwable th) {
                    super.call(th);
                    if (LogMgr.isDebug()) {
                        th.printStackTrace();
                    }
                }

                @Override
                public void call(JoyError err) {
                    super.call(err);
                    // Only errors the server defines are shown as a toast; all other handling is
                    // left to the base error action.
                    if (err.isServerDefinedError()) {
                        UserMessageNewFansActivity.this.showToast(err.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // If the read mark was never confirmed, the result is left as set elsewhere, so the caller
        // does not get RESULT_OK.
        if (mMsgReaded) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    private void postServerMsgRead() {
        // Skipped when already read or when offline; a skipped or failed attempt is tried again on
        // the next list load.
        if (!mMsgReaded && !DeviceUtil.isNetworkDisable(getApplicationContext())) {
            QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_NOTIFICATION_READAD, UserMessageReadResult.class, UserHtpUtil.postNotificationReadedParams(null, "fans"));
            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<UserMessageReadResult>() {
                @Override
                public void call(UserMessageReadResult result) {
                    // A false result leaves the flag false, so later loads post the read mark
                    // again.
                    mMsgReaded = result.isResult();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable th) {
                    if (LogMgr.isDebug()) {
                        th.printStackTrace();
                    }
                }
            });
        }
    }

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent it = new Intent();
        it.setClass(activity, UserMessageNewFansActivity.class);
        activity.startActivityForResult(it, requestCode);
    }

}
