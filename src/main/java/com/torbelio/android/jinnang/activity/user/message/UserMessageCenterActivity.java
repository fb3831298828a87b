/*
 * Message center: it pages private-message sessions from the fetch endpoint in steps of 10, and a
 * header widget shows unread counts for comments, likes, fans, orders, notices and activity
 * messages. Every fetch result goes both to the session list and to the header, and the activity
 * message list is kept from the last non-null result. Header taps open sub-screens for result with
 * the request codes below. A RESULT_OK return clears the matching header count, and a return from
 * a chat session reloads the list. A long press stores the chosen session in fields, and only
 * after the user confirms are that session's rows deleted on the server.
 */
package com.torbelio.android.jinnang.activity.user.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvActivityEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.adapter.user.message.UserMessageCenterAdapter;
import com.torbelio.android.jinnang.bean.newchat.NewChat;
import com.torbelio.android.jinnang.bean.user.message.ActivityMessage;
import com.torbelio.android.jinnang.bean.user.message.UserMessageFetch;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class UserMessageCenterActivity extends BaseHttpRvActivityEx<UserMessageFetch> implements ExBaseWidget.OnWidgetViewClickListener,
        BaseRvAdapter.OnItemClickListener<NewChat.ListEntity>, BaseRvAdapter.OnItemLongClickListener {

    /**
     * Request codes passed to the sub-screens and matched in onActivityResult to decide which
     * header count to clear.
     */
    public static final int REQ_CODE_USER_COMMENT_AND_ANSWER = 1000;
    public static final int REQ_CODE_USER_LIKE_AND_FAVORITE  = 1001;
    public static final int REQ_CODE_USER_NEW_FANS           = 1002;
    public static final int REQ_CODE_USER_ORDER              = 1003;
    public static final int REQ_CODE_USER_ACTIVITY           = 1004;
    public static final int REQ_CODE_USER_NOTICE             = 1005;
    public static final int REQ_CODE_CHAT_SESSION            = 1006;

    private UserMessageCenterAdapter  mAdapter;
    private UserMessageHeaderWidget   mHeaderWidget;
    /**
     * The long-pressed session and its position, kept in fields from the long press until the
     * delete response arrives.
     */
    private int preDeletePosition;
    private NewChat.ListEntity preDeleteEntity;
    /**
     * Activity messages from the latest non-null fetch. It is null until one arrives, and it is
     * passed as-is to the activity message screen.
     */
    private ArrayList<ActivityMessage> mActivityMsgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengAgent.onEvent(this, "Notice");
        QyerAgent.onQyEvent("Notice");
        // The page size of 10 also decides the offset computed in getRequest.
        setPageLimit(10);
        launchRefreshOnly();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns count. The notification screens built on
        // BaseUserMessageRvActivity send it only after the server has confirmed the read.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_USER_COMMENT_AND_ANSWER:
                    mHeaderWidget.commentMsgReaded();
                    break;
                case REQ_CODE_USER_LIKE_AND_FAVORITE:
                    mHeaderWidget.likeMsgReaded();
                    break;
                case REQ_CODE_USER_NEW_FANS:
                    mHeaderWidget.fansMsgReaded();
                    break;
                case REQ_CODE_USER_ORDER:
                    mHeaderWidget.orderMsgReaded();
                    break;
                case REQ_CODE_USER_NOTICE:
                    mHeaderWidget.noticeMsgReaded();
                    break;

                case REQ_CODE_CHAT_SESSION:// 私信有更新
                    // A chat session that returns RESULT_OK means private messages may have
                    // changed, so the list reloads if the device is online.
                    if (isNetworkEnable()) {
                        launchSwipeRefresh();
                    }
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHeaderWidget.onResume();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle("消息");
        addTitleBackView();
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mAdapter = new UserMessageCenterAdapter();
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);

        mHeaderWidget = new UserMessageHeaderWidget(this);
        mHeaderWidget.setOnWidgetViewClickListener(this);
        addHeaderView(mHeaderWidget.getContentView());

        ViewUtil.hideView(mHeaderWidget.getContentView());
    }

    @Override
    protected ObjectRequest<UserMessageFetch> getRequest(int pageIndex, int pageSize) {
        if (pageIndex == PAGE_START_INDEX) {
            setLoadMoreEnable(true);
        }

        // Turns the page index into an offset: index 1 maps to offset 0, and index 3 with size 10
        // asks for 10 sessions starting at offset 20.
        return QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, UserMessageFetch.class, UserHtpUtil.getMessageCenterParamsNew(pageSize,
                (pageIndex - 1) * pageSize), UserHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(UserMessageFetch content) {
        // The list is handled by super first. The header then receives the same content, even when
        // it is null.
        super.invalidateContent(content);
        mHeaderWidget.invalidate(content);
        if (content != null) {
            // Only a non-null result replaces the cached activity list, so a failed fetch keeps
            // the previous one.
            mActivityMsgList = content.getActivityList();
        }
        return content != null;
    }

    @Override
    protected List<?> getListInvalidateContent(UserMessageFetch result) {
        // Session rows come from the private-message part of the result; when that part is
        // missing, no list is returned.
        return result.getPmsList() == null ? null : result.getPmsList().getList();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, UserMessageCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onWidgetViewClick(View view) {
        // The label and its count view open the same screen, so both IDs share each case.
        switch (view.getId()) {
            case R.id.tvComment:
            case R.id.tvCommentCount:
                UserMessageCommentsLikesActivity.startActivityForResult(this, REQ_CODE_USER_COMMENT_AND_ANSWER, UserMessageCommentsLikesActivity.MSG_TYPE_COMMENT);
                break;
            case R.id.tvLike:
            case R.id.tvLikeCount:
                UserMessageCommentsLikesActivity.startActivityForResult(this, REQ_CODE_USER_LIKE_AND_FAVORITE, UserMessageCommentsLikesActivity.MSG_TYPE_LIKE);
                break;
            case R.id.tvFans:
            case R.id.tvFansCount:
                UserMessageNewFansActivity.startActivityForResult(this, REQ_CODE_USER_NEW_FANS);
                break;
            case R.id.clOrderMsg:
                UserMessagePaysActivity.startActivityForResult(this, REQ_CODE_USER_ORDER);
                break;
            case R.id.clNoticeMsg:
                UserMessageNoticesActivity.startActivityForResult(this, REQ_CODE_USER_NOTICE);
                break;
            case R.id.clActivityMsg:
                // This screen is started without a result, so the header count is cleared as soon
                // as it is tapped rather than on return.
                UserActivityMessageRvActivity.startActivity(this, mActivityMsgList);
                mHeaderWidget.activityMsgReaded();
                break;
            case R.id.tv_open_push:
                UmengAgent.onEvent(this, "Notice_openpush");
                QyerAgent.onQyEvent("Notice_openpush");
                openNotificationSwitch();
                break;
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, NewChat.ListEntity listEntity) {
        if (listEntity == null) {
            return;
        }

        // Opened for result so that coming back with RESULT_OK triggers the swipe refresh in
        // onActivityResult.
        ChatSessionActivityNew.startActivityForResult(this, REQ_CODE_CHAT_SESSION, listEntity.getMsgfromid(), listEntity.getMsgfrom_uname(),
                listEntity.getFromuser_qualif(), listEntity.getUser_relation(), null);

        // Clears the new flag locally without a request. The adapter position is offset by the
        // header count, so with one header, data row 0 is adapter position 1.
        if ("1".equals(listEntity.getIsnew())) {
            listEntity.setIsnew("0");
            mAdapter.notifyItemChanged(position + getHeaderViewsCount());
        }
    }


    @Override
    public boolean onItemLongClick(BaseRvAdapter adapter, View view, int position, Object item) {
        // The pending target is stored before the dialog opens, and the long press is consumed for
        // every item type.
        if (item instanceof NewChat.ListEntity) {
            preDeletePosition = position;
            preDeleteEntity = (NewChat.ListEntity) item;
            QaDialogUtil.getCommonDeleteDialog(this, new QaBaseDialog.OnViewClickListener() {

                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dialog.dismiss();
                    onSessionDelete();
                }
            }).show();
        }
        return true;
    }


    private void onSessionDelete() {
        // Nothing is sent unless a session was long-pressed first.
        if (preDeleteEntity == null) {
            return;
        }

        // The session is identified by the sender id, and the response body is not parsed (Void).
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_GET_DEL_SESSION, Void.class, UserHtpUtil.getDelSession(preDeleteEntity.getMsgfromid()), UserHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<List<Void>>() {
            @Override
            public void call(List<Void> list) {
                showToast("删除成功");
                // Removes the row at the position stored at long-press time, not a position looked
                // up from the response.
                mAdapter.remove(preDeletePosition);
            }
        }, new QyerErrorAction() {

            @Override
            public void call(JoyError e) {
                // Cancelled requests stay silent; otherwise the error is turned into display text,
                // which is shown only if there is some.
                if(e.isCancelCaused()){
                    return;
                }
                String errorType = ErrorHelper.getErrorType(UserMessageCenterActivity.this, e);
                if(TextUtil.isNotEmpty(errorType)){
                    showToast(errorType);
                }
            }
        });

    }

    /**
     * @des 打开推送通知设置
     */
    private void openNotificationSwitch() {
        ActivityUtil.startAPPNotifySetting(this);
    }
}
