/*
 * Hosts the sign-in web page in a full-screen WebView and turns certain links clicked inside it
 * into native actions. Help and lottery links open a detail page, the add-mileage link posts a
 * sign-in request, and the exchange link asks for confirmation before posting an exchange. After a
 * successful request the page's JavaScript updateNumber is called with the new mileage, so the
 * page shows it without a reload. Exchange failures with two specific status codes show a dialog,
 * and one of them reloads the page when dismissed. The title bar text comes from the intent or, if
 * that is empty, from the first non-empty title the page reports.
 */
package com.torbelio.android.jinnang.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaWebFrameActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.sign.ExchangeResult;
import com.torbelio.android.jinnang.bean.sign.SignMileage;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SignHtpUtil;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.window.dialog.QaAlertDialog;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerLoadingUtils;
import com.torbelio.android.lib.util.UmengAgent;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 签到-首页界面
 */
public class SignWebViewActivity extends QaWebFrameActivity implements UmengEvent,QaDimenConstant {

    /**
     * Request code matched in onActivityResult: for it, a non-empty "data" extra is pushed into
     * the page instead of reloading.
     */
    private final int REQ_CODE_LOTTERY = 0;

    /**
     * URL fragments matched in onWebViewShouldOverrideUrlLoading. The two with an action query
     * mark page links that trigger native requests rather than navigation.
     */
    private final String URL_SIGN = "torbelio.com/mileage/sign/sign";
    private final String URL_HELP = "torbelio.com/mileage/sign/help";
    private final String URL_ADD_MILEAGE = "mileage/sign/sign?action=addMileage";
    private final String URL_EXCHANGE = "mileage/sign/sign?action=exchange";
    private final String URL_LOTTERY_JOIN = "torbelio.com/mileage/lottery";
    /**
     * Page address built in initData from the "url" extra plus the shared sign web parameters, and
     * loaded again when successBackToSign is asked to refresh.
     */
    private String mUrl;

    /**
     * Last exchange request, kept so that onClickExchange can ignore taps while it is still
     * launched.
     */
    private QyerRequest<ExchangeResult> mExchangeRequest;

    /**
     * Exchange failure status codes that get a dialog. The first reloads the page when the dialog
     * is dismissed; the second only closes the dialog.
     */
    private final int ERROR_CODE_EXCHANGE_EMPTY = 2468028;
    private final int ERROR_CODE_EXCHANGE_NO = 2468029;


    private TextView mTvTitleView;

    /**
     * True until the title bar has text. It is cleared by a non-empty intent title or by the first
     * non-empty page title.
     */
    private boolean mFirstReceiveTitle = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFullScreenWebView(true);
        // With LOAD_NO_CACHE the WebView does not use its cache, so each load fetches fresh page
        // content such as the current mileage.
        setWebViewCacheMode(WebSettings.LOAD_NO_CACHE);
        // Uses mUrl, which initData must have set before this line.
        loadUrl(mUrl);
    }

    @Override
    protected void initData() {
        // filterNull guards against a missing extra before the web parameters are appended below.
        mUrl = TextUtil.filterNull(getIntent().getStringExtra("url"));
        mUrl = mUrl + HttpApi.URL_SIGN_WEB_PARAMS;
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void initTitleView() {
        String title = TextUtil.filterNull(getIntent().getStringExtra("title"));
        if(TextUtil.isEmpty(title)){
            // An empty intent title leaves the bar blank and mFirstReceiveTitle true, so
            // onWebViewReceiveTitle fills it from the page.
            mTvTitleView = addTitleMiddleTextViewWithBack("");
        } else {
            mTvTitleView = addTitleMiddleTextViewWithBack(title);
            mFirstReceiveTitle = false;
        }
    }

    /**
     * Branches are tested in order and the first match wins, returning true so the WebView itself
     * does not navigate. Only URLs that match none fall back to the base class. Help and lottery
     * links open SubjectDetailActivity with the sign web parameters appended, and a sign-page link
     * is loaded in this same WebView.
     */
    @Override
    public boolean onWebViewShouldOverrideUrlLoading(String url) {
        //帮助说明
        if (ActivityUrlUtil.checkHttpUrl(url, URL_HELP)) {
            SubjectDetailActivity.startActivity(this, url + HttpApi.URL_SIGN_WEB_PARAMS);
            return true;
            //签到加里程
        } else if (ActivityUrlUtil.checkHttpUrl(url, URL_ADD_MILEAGE)) {
            // Posts the sign-in request; the page is updated through JavaScript rather than by
            // following the link.
            executeAddMileAge();
            return true;
            //兑换里程
        } else if (ActivityUrlUtil.checkHttpUrl(url, URL_EXCHANGE)) {
            onClickExchange(url);
            return true;
            //抽奖入口
        } else if (ActivityUrlUtil.checkHttpUrl(url, URL_LOTTERY_JOIN)) {
            UmengAgent.onEvent(this, "checkinClickLJCJ");
            SubjectDetailActivity.startActivity(this, url + HttpApi.URL_SIGN_WEB_PARAMS);
            return true;

        } else if (ActivityUrlUtil.checkHttpUrl(url, URL_SIGN)) {
            loadUrl(url);
            return true;
        }
        return super.onWebViewShouldOverrideUrlLoading(url);
    }

    /**
     * 兑换
     * @param url
     */
    private void onClickExchange(final String url) {
        //判断是否加载，if后true，return
        if (mExchangeRequest !=null && JoyHttp.isRequestLaunched(mExchangeRequest.getTag())) {
            // A tap while the previous exchange request is still launched is ignored, so a second
            // exchange cannot start on top of the first.
            return;
        }
        // Example: a link ending in "&mileage=200" gives "200", which is formatted into the
        // confirmation text. The exchange only starts after the user confirms.
        String mileage = QaTextUtil.getParameterValue(url, "mileage");
        String message = this.getString(R.string.fmt_sign_exchange, mileage);
        QaDialogUtil.getConfirmDialog(SignWebViewActivity.this, message, new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog baseDialog, View view) {
                baseDialog.dismiss();
                // Passes the same URL on, so executeExchange reads award_id, mileage and type from
                // it.
                executeExchange(url);
            }
        }).show();
    }

    /**
     * 加里程（签到）
     */
    private void executeAddMileAge(){
        User user = QaApplication.getUserManager().getUser();
        // Posts the user's uid, a fixed value and the device IMEI as the sign-in parameters.
        QyerRequest<SignMileage> request = QyerReqFactory.newPost(HttpApi.URL_GET_SIGN_ADD_MILEAGE, SignMileage.class,
                SignHtpUtil.getSignAddMileage(user.getUid(), "150827", DeviceCons.DEVICE_IMEI), SignHtpUtil.getBaseHeader());
        // The loading view is shown when the request is subscribed and removed on both success and
        // error.
        JoyHttp.getLauncher().launchRefreshOnly(request)
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    QyerLoadingUtils.showLoadingView(SignWebViewActivity.this);
                }
            })
            .subscribe(new Action1<SignMileage>() {
                @Override
                public void call(SignMileage signMileage) {
                    UmengAgent.onEvent(SignWebViewActivity.this, "checkInSuccess");
                    String mileage = signMileage.getMileage();
                    // The mileage string is placed unquoted in the JavaScript call, so it reaches
                    // the page as a literal: "120" gives javascript:updateNumber(120).
                    loadUrl("javascript:updateNumber(" + mileage + ")");
                    QyerLoadingUtils.removeLoadingView(SignWebViewActivity.this);
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable e) {
                    QyerLoadingUtils.removeLoadingView(SignWebViewActivity.this);
                    super.call(e);
                }

                @Override
                public void call(JoyError e) {
                    super.call(e);
                    // A cancelled request ends here without a toast.
                    if (e.isCancelCaused()) {
                        return;
                    }
                    String error = ErrorHelper.getErrorType(SignWebViewActivity.this, e);
                    if(TextUtil.isNotEmpty(error)){
                        showToast(error);
                    }
                }
            });
    }

    /**
     * 兑换
     * @param url
     */
    private void executeExchange(final String url){
        String id = QaTextUtil.getParameterValue(url, "award_id");
        final String mileage = QaTextUtil.getParameterValue(url, "mileage");
        final String type = QaTextUtil.getParameterValue(url, "type");
        // Stored in the field so that later taps can check whether this request is still launched.
        mExchangeRequest = QyerReqFactory.newPost(HttpApi.URL_POST_SIGN_EXCHANGE, ExchangeResult.class,
                SignHtpUtil.getSignExchange(id, mileage, type) , SignHtpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(mExchangeRequest)
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    QyerLoadingUtils.showLoadingView(SignWebViewActivity.this);
                }
            })
            .subscribe(new Action1<ExchangeResult>() {
                @Override
                public void call(ExchangeResult exchangeResult) {
                    // The page gets the user's remaining mileage from the response. Type "1" then
                    // picks the virtual-prize message, and any other value, including a missing
                    // one, picks the physical-prize message. Both dialogs pass false, so
                    // dismissing them does not reload the page.
                    loadUrl("javascript:updateNumber(" + exchangeResult.getUser_mileage() + ")");
                    QyerLoadingUtils.removeLoadingView(SignWebViewActivity.this);
                    //1是虚拟奖品，其他为实体奖品
                    if ("1".equals(type)) {
                        successBackToSign(getString(R.string.alert_exchange_success_virtual), false);
                    } else {
                        successBackToSign(getString(R.string.alert_exchange_success_entity), false);
                    }
                }
            }, new QyerErrorAction() {
                @Override
                public void call(Throwable e) {
                    QyerLoadingUtils.removeLoadingView(SignWebViewActivity.this);
                    super.call(e);

                }

                @Override
                public void call(JoyError e) {
                    super.call(e);
                    String error = ErrorHelper.getErrorType(SignWebViewActivity.this, e);
                    // The two exchange codes are checked before the cancellation test, so they
                    // always get a dialog. Every other error shows a toast, but only if it was not
                    // caused by cancellation and its message is non-empty.
                    if (e.getStatusCode() == ERROR_CODE_EXCHANGE_EMPTY) {
                        failedRefreshPage(error, true);

                    } else if (e.getStatusCode() == ERROR_CODE_EXCHANGE_NO) {
                        failedRefreshPage(error, false);

                    } else {
                        if (e.isCancelCaused()) {
                            return;
                        }
                        if(TextUtil.isNotEmpty(error)){
                            showToast(error);
                        }
                    }
                }
            });

    }

    /**
     *兑换成功 点击知道了的dialog
     * @param message
     */
    private void successBackToSign( String message, final boolean refreshToSign) {
        QaAlertDialog alertDialog = QaDialogUtil.getAlertDialog(this, message, getString(R.string.alert_btn_i_know));
        alertDialog.setOnConfirmViewClickListener( new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog baseDialog, View view) {
                //返回签到页却要刷新
                if (refreshToSign) {
                    // Loads the original page address built in initData rather than the page
                    // currently shown.
                    loadUrl(mUrl);
                }
                baseDialog.dismiss();
            }});
        alertDialog.show();
    }

    /**
     * 对话框样式提示失败
     * 兑换的错误提示加载页面,不影响其他接口
     * @param errorMessage
     */
    private void failedRefreshPage(String errorMessage, final boolean refreshPage) {
        QaAlertDialog alertDialog = QaDialogUtil.getAlertDialog(this, errorMessage, getString(R.string.alert_btn_i_know));
        alertDialog.setOnConfirmViewClickListener( new QaBaseDialog.OnViewClickListener() {

            @Override
            public void onViewClick(QaBaseDialog baseDialog, View view) {
                if (refreshPage) {
                    // Only ERROR_CODE_EXCHANGE_EMPTY passes true here, so only that failure
                    // reloads the page.
                    reloadUrl();
                }
                baseDialog.dismiss();
            }});
        alertDialog.show();
    }


    @Override
    public void onWebViewReceiveTitle(String title) {
        super.onWebViewReceiveTitle(title);
        // Applies only the first non-empty title; later titles, for example after navigation
        // inside the page, leave the bar unchanged.
        if (mFirstReceiveTitle && !TextUtil.isEmpty(title)) {
            mTvTitleView.setText(title);
            mFirstReceiveTitle = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so the "data" extra is read only after a
        // successful result.
        if (resultCode != Activity.RESULT_OK) return;
        String result = TextUtil.filterNull(data.getStringExtra("data"));
        switch (requestCode) {
            case REQ_CODE_LOTTERY:
                // For the lottery code, a non-empty result is pushed to the page and break exits.
                // An empty one falls through to default and reloads, as every other request code
                // does.
                if (!TextUtil.isEmpty(result)) {
                    loadUrl("javascript:updateNumber(" + result + ")");
                    break;
                }
            default:
                reloadUrl();
                break;
        }
    }


    /**
     * 打开
     * @param activity
     * @param uri
     */
    public static void startActivity(Activity activity, String uri) {
        // The empty title makes initTitleView take the title from the page.
        startActivity(activity, uri, "");
    }

    public static void startActivity(Activity activity, String uri, String title) {
        Intent intent = new Intent(activity, SignWebViewActivity.class);
        intent.putExtra("url", uri);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

}
