/*
 * Posts a reply to a partner-board article and reports progress through a callback that the caller
 * supplies. check validates the content, the session and the network before a send.
 * executeArticlePosst builds a POST from the user token and the given ids, launches it, and maps
 * the outcome to callback codes: 3 when the request is subscribed, 1 when it is sent and 2 when it
 * fails. setCallBack has to run before executeArticlePosst, because the subscribe hook calls the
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
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.PartnerHtpUtil;
import com.torbelio.android.jinnang.manager.user.UserManager;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.UmengAgent;

import rx.functions.Action0;
import rx.functions.Action1;

public class ArticleReplyPartnerAction  implements ArticleReplyAction,UmengEvent{

    Activity mActivity;
    /**
     * Each send replaces this field, and abort acts only on the request stored here.
     */
    private QyerRequest<Object> request;
    private ArticleReplyCallBack mArticleReplyCallBack;


    public ArticleReplyPartnerAction(Activity activity) {
        this.mActivity=activity;
    }
    //结伴回复提交：uid，articleId，floor，typeId
    @Override
    public void executeArticlePosst(String content,final String uid,String articleId, String floor, String typeId,final Object... objs) {

        // uid and floor pass through TextUtil.filterNull before going into the params, while
        // articleId, content and typeId are passed as given.
        request = QyerReqFactory.newPost(PartnerHtpUtil.URL_BBS_PARTNER_REPLAY, Object.class,
                PartnerHtpUtil.postAddReplyParams(UserManager.getInstance(QaApplication.getContext()).getUserToken(), TextUtil.filterNull(uid),
                        articleId, TextUtil.filterNull(floor),  content,
                         typeId), PartnerHtpUtil.getBaseHeader());


        // The doOnSubscribe hook sends code 3 as soon as the request is subscribed, before any
        // response comes back.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                mArticleReplyCallBack.callBack(3,null);
            }

            }).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {

                    // A null body counts as a failed send, so it shows the failure toast and sends
                    // code 2.
                    if (o ==null){
                        ToastUtil.showToast(R.string.toast_common_send_failed);
                        mArticleReplyCallBack.callBack(2,null);
                    }else {
                        // When objs[0] is present, its string form is compared with uid to pick
                        // the analytics event: objs[0] "42" with uid "42" logs the author event.
                        // With no objs, the send still succeeds but no event is logged.
                        if (objs!=null&&objs.length>0){
                            if (objs[0].toString().equals(uid)){
                                UmengAgent.onEvent(mActivity,"TogeDetailreplyauthorsuccess");
                            }else {
                                UmengAgent.onEvent(mActivity,"TogeDetailreplylcsuccess");
                            }

                    }
                        ToastUtil.showToast(R.string.toast_common_send_success);
                        mArticleReplyCallBack.callBack(1,null);
                }
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    // Code 2 is sent after the base handler has run.
                    mArticleReplyCallBack.callBack(2,null);
                }

                @Override
                public void call(JoyError joyError) {
                    super.call(joyError);
                    // A cancelled request returns here without a toast, and this override sends no
                    // callback code itself.
                    if (joyError.isCancelCaused()) {
                        return;
                    }
                    // ErrorHelper picks a message for the error and falls back to the generic
                    // send-failed string.
                    ToastUtil.showToast(ErrorHelper.getErrorType(mActivity, joyError, mActivity.getString(R.string.toast_common_send_failed)));
                }


            });
    }

    /**
     * The isLogin argument is ignored, and the login state is read from the application's user
     * manager. The checks run in order: empty content, then login, then network. The first one
     * that fails shows its own feedback (a toast or the login screen) and returns false.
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
        // This does nothing if executeArticlePosst has never run.
        if (request!=null){
            JoyHttp.abort(request);
        }

    }

    @Override
    public void setCallBack(ArticleReplyCallBack callBack) {
        this.mArticleReplyCallBack=callBack;
    }


}
