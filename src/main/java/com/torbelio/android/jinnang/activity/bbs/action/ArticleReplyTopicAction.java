/*
 * Posts a reply to a trip thread, or to one floor of it, and reports progress through a callback
 * that the caller supplies. executeArticlePosst builds a POST from the user token, the trip id,
 * the content, the type, qId, an optional floor id and extra, and launches it. It then turns the
 * ArticleReply into callback codes: 3 on subscription, 1 with the reply URL on success, and 2 on
 * failure. setCallBack has to be called before sending, because the subscribe hook invokes the
 * callback unconditionally. abort cancels the request that was stored last.
 */
package com.torbelio.android.jinnang.activity.bbs.action;

import android.app.Activity;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.bbs.ArticleReply;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.user.UserManager;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import rx.functions.Action0;
import rx.functions.Action1;

public class ArticleReplyTopicAction implements ArticleReplyAction, UmengEvent {

    Activity mActivity;
    /**
     * Each send overwrites this field, and abort targets only this request.
     */
    QyerRequest<ArticleReply> request;
    private ArticleReplyCallBack mArticleReplyCallBack;

    public ArticleReplyTopicAction(Activity active) {
        this.mActivity = active;
    }

    @Override
    public void executeArticlePosst(String content, String qId, String tripId, String type, String extra, final Object... os) {
        // 回复楼层时 os[0] 为楼层 id
        final boolean hasFloor=os!=null&&os.length>0;
        // An empty string, not null, marks a reply to the thread itself, and the same value later
        // picks the analytics event. For example, os = {"88"} gives floorId "88" and the
        // floor-reply event.
        final String floorId = hasFloor ? os[0].toString() : "";

        // floorId is never null here, so a reply to the thread sends "" as the floor id.
        request = QyerReqFactory.newPost(HttpApi.URL_POST_TRIP, ArticleReply.class,
                BbsHttpUtil.addTripDetailReplyParams(UserManager.getInstance(QaApplication.getContext()).getUserToken(), tripId, content,
                        type, qId, floorId, extra), BbsHttpUtil.getBaseHeader());


        // Code 3 fires on subscription, before the response arrives.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mArticleReplyCallBack.callBack(3,null);
            }

            }).subscribe(new Action1<ArticleReply>() {
                @Override
                public void call(ArticleReply reply) {

                    // A reply with a blank URL counts as a failed send, and the caller gets code 2.
                    if (TextUtil.isEmptyTrim(reply.getUrl())) {
                        ToastUtil.showToast("发送失败");
                        mArticleReplyCallBack.callBack(2,null);
                    }else {
                        ToastUtil.showToast(R.string.toast_common_send_success);
                        // An empty floorId means the reply went to the thread rather than to a
                        // floor.
                        if (TextUtil.isEmpty(floorId)){
                            UmengAgent.onEvent(mActivity, "Threadreplysuc");
                        }else{
                            UmengAgent.onEvent(mActivity, "Threadreplyfloorsuc");
                        }
                        // Only this success path hands data to the callback, and that data is the
                        // reply URL.
                        mArticleReplyCallBack.callBack(1,reply.getUrl());
                    }

                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Code 2 is sent before the base handler runs.
                        mArticleReplyCallBack.callBack(2,null);
                        super.call(throwable);
                    }


                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        // A cancelled request returns without a toast, and this override sends no
                        // callback code itself.
                        if (joyError.isCancelCaused()) {
                            return;
                        }
                        String errorType = ErrorHelper.getErrorType(mActivity, joyError, "发送失败");
                        // The toast is skipped when ErrorHelper returns an empty message.
                        if (TextUtil.isNotEmpty(errorType)) {
                            ToastUtil.showToast(errorType);
                        }
                    }


            });
    }

    /**
     * The isLogin argument is unused, and the login state comes from the application's user
     * manager. The checks run in order: empty content, then login, then network. The first one
     * that fails gives its own feedback and returns false.
     */
    @Override
    public boolean check(String content, boolean isLogin) {
        if(TextUtil.isEmpty(content)){
            ToastUtil.showToast(R.string.bbs_edit_empty);
            return false;
        }
        if(!QaApplication.getUserManager().getUser().isLogin()){
            LoginActivity.startActivity(mActivity);
            return false;
        }
        if(DeviceUtil.isNetworkDisable()){
            ToastUtil.showToast(R.string.toast_common_no_network);
            return false;
        }
        return true;

    }

    @Override
    public void abort() {
        if (request!= null){
            JoyHttp.abort(request);
        }

    }

    @Override
    public void setCallBack(ArticleReplyCallBack callBack) {
        this.mArticleReplyCallBack=callBack;
    }



}
