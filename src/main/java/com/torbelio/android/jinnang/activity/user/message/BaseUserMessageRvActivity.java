/*
 * Base for the per-type notification lists: it pages a notification list whose type comes from the
 * subclass, and it displays items through the adapter the subclass supplies. Each time a page
 * result is rendered, it also asks the server to mark that type as read, until the server confirms
 * once. finish() turns that confirmation into RESULT_OK, which a caller started for result can use
 * to clear its unread count. Tapping an item routes its URL to a screen, and a long press confirms
 * and then deletes the notification on the server and in the adapter.
 */
package com.torbelio.android.jinnang.activity.user.message;

import android.os.Bundle;
import android.view.View;

import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.common.ResultJsonBean;
import com.torbelio.android.jinnang.bean.user.UserWebMsg;
import com.torbelio.android.jinnang.bean.user.message.UserMessageReadResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public abstract class BaseUserMessageRvActivity extends BaseHttpRvActivityEx<UserWebMsg> implements BaseRvAdapter.OnItemClickListener<UserWebMsg.Msg>, BaseRvAdapter.OnItemLongClickListener {


    /**
     * Created in initContentView from provideRvAdapter(), so subclasses can only use it after
     * super.initContentView() has run.
     */
    protected BaseRvAdapter<UserWebMsg.Msg, BaseViewHolder> mAdapter;
    /**
     * Set only from the server's reply to the mark-read request and read by finish(). A false
     * reply leaves it false, so the next page load tries again.
     */
    protected boolean                                       msgReaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the first page as soon as the screen is created.
        launchRefreshOnly();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleBackView();
        setTitle(getMiddleTitleRes());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The subclass decides the adapter type, but this class always wires its own click and
        // long-click handlers to it.
        mAdapter = provideRvAdapter();
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    protected abstract int getMiddleTitleRes();

    @Override
    protected ObjectRequest<UserWebMsg> getRequest(int pageIndex, int pageSize) {
        // Each first-page request switches load-more back on, so a reload pages again whatever
        // state an earlier load left behind.
        if (pageIndex == PAGE_START_INDEX) {
            setLoadMoreEnable(true);
        }
        return QyerReqFactory.newGet(HttpApi.URL_GET_NOTIFICATION_LIST, UserWebMsg.class, UserHtpUtil.getNotificationListParams(pageIndex,
                pageSize, getMessageTypeForRequest(), false));
    }

    @Override
    protected List<?> getListInvalidateContent(UserWebMsg result) {
        // Runs as a side effect of rendering every page, and the msgReaded guard inside turns the
        // later calls into no-ops.
        postServerMsgRead();
        return result.getList();
    }

    protected abstract String getMessageTypeForRequest();

    protected abstract BaseRvAdapter<UserWebMsg.Msg, BaseViewHolder> provideRvAdapter();


    @Override
    public void finish() {
        // Without a confirmed read the result is left unset, so the caller gets Android's default
        // RESULT_CANCELED and keeps its count.
        if (msgReaded) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Marks all messages of this type as read on the server, once per page.
     */
    private void postServerMsgRead() {

        // Skips the request once the read is confirmed, and also while offline; in both cases
        // msgReaded does not change.
        if (msgReaded || DeviceUtil.isNetworkDisable(getApplicationContext())) {
            return;
        }
        QyerRequest<UserMessageReadResult> request = QyerReqFactory.newPost(HttpApi.URL_POST_NOTIFICATION_READAD, UserMessageReadResult.class,
                UserHtpUtil.postNotificationReadedParams(null, getMessageTypeForRequest()));
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(
                result -> {
                    // The server's result flag decides the value, so a reply that does not confirm
                    // keeps the retry open for the next page load.
                    msgReaded = result.isResult();
                },
                throwable -> {
                    // Failures are only printed in debug builds, and the read state stays as it
                    // was.
                    if (LogMgr.isDebug()) {
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, UserWebMsg.Msg msg) {

        // Items without a URL have nowhere to go, so a tap on them does nothing.
        if (msg == null || TextUtil.isEmpty(msg.getUrl())) {
            return;
        }
        // Analytics for a list item tap, tagged with that message's typeid and xtypeid.
        QyerAgent.onQyEvent("app_msg_1", new QyerAgent.QyEvent("method", "2"), new QyerAgent.QyEvent("type", "1"),
                new QyerAgent.QyEvent("typeid", msg.getTypeid()), new QyerAgent.QyEvent("xtypeid", msg.getXtypeid()));

        // The router matches the URL, and the callback opens the matching screen with this
        // activity as the context.
        QaApplication.getUrlRouter().doMatch(msg.getUrl(), (matcher, params, rawUrl) -> {
            return ActivityUrlUtil2.startActivityByHttpUrl(this, matcher, params, rawUrl);
        });
    }

    @Override
    public boolean onItemLongClick(final BaseRvAdapter adapter, View view, final int position, final Object item) {

        // Only notification items can be deleted; for anything else the method returns false, so
        // the long press is not consumed.
        if (!(item instanceof UserWebMsg.Msg)) {
            return false;
        }

        QaDialogUtil.getCommonDeleteDialog(this, new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                // The delete starts only after the user confirms. It uses the position and item
                // captured when the long press happened.
                onNotificationDelete(position, (UserWebMsg.Msg) item);
            }
        }).show();
        return true;

    }

    private void onNotificationDelete(final int position, final UserWebMsg.Msg msg) {
        // The delete request carries the current user's token and the notification id, plus the
        // common header.
        QyerRequest request = QyerReqFactory.newGet(UserHtpUtil.URL_GET_NOTIFICATION_DELETE, ResultJsonBean.class, UserHtpUtil
                        .deleteNotificationsByIdParams(QaApplication.getUserManager()
                        .getUserToken(), msg.getNotification_id()),UserHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The "deleting" toast appears when the request is subscribed, before any
                // response.
                showToast(R.string.toast_delete_ing);
            }
        }).subscribe(new Action1<ResultJsonBean>() {
            @Override
            public void call(ResultJsonBean resultJsonBean) {
                if (resultJsonBean.isResult()) {
                    // Removes the row only after the server reports success; a false result keeps
                    // the row and shows the failure toast.
                    mAdapter.remove(position);
                    // When the last row is deleted, the list switches to the empty tip instead of
                    // showing an empty list.
                    if(mAdapter.getData().isEmpty()){
                        hideContent();
                        showEmptyTip();
                    }
                    showToast(R.string.toast_delete_success);
                } else {
                    showToast(R.string.toast_common_delete_failed);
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
                // Cancelled requests end silently after the base handling, and every other error
                // shows the delete-failed toast.
                if (joyError.isCancelCaused()) {
                    return;
                }
                showToast(R.string.toast_common_delete_failed);

            }
        });

    }
}
