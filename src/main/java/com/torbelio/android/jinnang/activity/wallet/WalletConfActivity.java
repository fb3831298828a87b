/*
 * Runs the withdrawal screen: the base class loads a WalletConf through getRequest, and
 * invalidateContent fills a three-column amount grid and the warning text. The withdraw button
 * then runs a chain of steps. doNeedGetAuthIds checks the balance and the terms box, and asks for
 * identity if needed. doCheckWxAuthStatus shows the auth dialog. Confirming it calls
 * doGetServerTime and then doGetMoney, which encodes and posts the draw. Cancelling it calls
 * doGetWxAuth, which runs a WeChat login and then doUpdateAuthInfo. The asynchronous callbacks
 * share the fields selectNum, identity, realname, wxAuth and walletConf.
 */
package com.torbelio.android.jinnang.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.ui.utils.DimenCons;
import com.torbelio.analytics.utils.GsonUtils;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.encrypt.Base64;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.sso.SSOListener;
import com.torbelio.android.auth.sso.weixin.WXAuthActivty;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.follow.FollowContactFragment;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.wallet.WalletNumAdapter;
import com.torbelio.android.jinnang.bean.wallet.Identityinfo;
import com.torbelio.android.jinnang.bean.wallet.WalletConf;
import com.torbelio.android.jinnang.bean.wallet.WalletDetail;
import com.torbelio.android.jinnang.bean.wallet.WalletLog;
import com.torbelio.android.jinnang.bean.wallet.WxAuth;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.WalletHttpUtil;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.android.jinnang.window.dialog.wallet.WalletAuthDialog;
import com.torbelio.android.jinnang.window.dialog.wallet.WalletIdDialog;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.order.bean.ServerTime;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class WalletConfActivity extends BaseHttpUiActivity<WalletConf> {
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    /**
     * Read from the "total" extra in initData. doNeedGetAuthIds uses it without a null check, so
     * it must be set before the withdraw button is tapped.
     */
    private WalletDetail walletDetail;
    /**
     * Set only by invalidateContent after a non-null load, so it stays null until the config
     * arrives; doGetWxAuth returns early while it is null.
     */
    private WalletConf walletConf;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private WalletNumAdapter walletNumAdapter;
    @BindView(R.id.tvGetMoney)
    TextView tvGetMoney;

    @BindView(R.id.cbOk)
    CheckBox cbOK;
    @BindView(R.id.tvServiceOK)
    TextView tvServiceOK;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.view_wallet_detail_get);
    }

    @Override
    protected void initData() {
        // The key must match the one written by startActivity below.
        walletDetail = getIntent().getParcelableExtra("total");
    }

    @Override
    protected void initTitleView() {
        disableTitleMore();
        super.initTitleView();
        addTitleLeftTextView("我的提现", null);
    }

    @Override
    protected void initContentView() {
        // Starts the base-class load of getRequest. Its result reaches invalidateContent, which
        // uses walletNumAdapter and tvDes, so it must arrive after the rest of this method has
        // created and bound them.
        launchRefreshOnly();
        // Must run before any @BindView field below is touched; until then those fields are null.
        ButterKnife.bind(this);
        walletNumAdapter = new WalletNumAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DimenCons.DP_10, DimenCons.DP_10, DimenCons.DP_10));
        recyclerView.setAdapter(walletNumAdapter);
        // Created once and reused. Confirm goes on to the actual withdrawal through
        // doGetServerTime; cancel starts a WeChat login to bind a different account.
        walletAuthDialog = new WalletAuthDialog(this);
        walletAuthDialog.setActionCallBack(new WalletAuthDialog.OnActionCallBack() {
            @Override
            public void onConfirm(String... args) {
                doGetServerTime();
            }

            @Override
            public void onCancel() {
                doGetWxAuth();
            }

        });
        walletNumAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            // Records the selection inside the adapter; doNeedGetAuthIds reads it back with
            // getNum.
            walletNumAdapter.clickItem(position);
        });
        if (walletDetail != null) {
            tvTotal.setText((QaTextSpanUtil.getDingFontNum(this, walletDetail.getRemain(), 40)));
        }
        // throttleFirst lets only the first tap in any 2-second window through, so rapid taps do
        // not start several parallel withdrawal flows.
        RxView.clicks(tvGetMoney)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((v) -> doNeedGetAuthIds());
        tvServiceOK.setOnClickListener(v -> {
            // Opening the rules also ticks the agreement box, so the later check in
            // doNeedGetAuthIds passes.
            cbOK.setChecked(true);
            SubjectDetailActivity.startActivity(this, "https://nav.example/wallet/rules");
        });
    }

    @Override
    public void doOnRetry() {
        // When offline, shows a toast and does not reload; otherwise it repeats the same request
        // as initContentView.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        launchRefreshOnly();
    }

    @Override
    protected boolean invalidateContent(WalletConf walletConf) {
        if (walletConf == null) {
            // A null config is reported back to the base class as not displayed, and walletConf
            // keeps its previous value.
            return false;
        }
        this.walletConf = walletConf;
        // Each entry of draw_range becomes one selectable amount cell in the grid.
        walletNumAdapter.setData(walletConf.getDraw_range());
        tvDes.setText(walletConf.getDraw_warn().getContent());
        return true;
    }

    @Override
    protected Request<WalletConf> getRequest() {
        return QyerReqFactory.newGet(HttpApi.GET_WALLET_CONFIG, WalletConf.class, WalletHttpUtil.getWalletDetail());
    }

    /**
     * The amount chosen when the button was tapped. It is kept so that doGetMoney and the done
     * screen use the same value, even if the grid selection changes while the requests run.
     */
    private String selectNum;

    /**
     * Checks, in order, the balance, the terms agreement and whether identity is needed, and stops
     * at the first failing check. Only when all pass does it go on to the WeChat authorization
     * status.
     */
    public void doNeedGetAuthIds() {
        if (walletNumAdapter == null) {
            return;
        }
        selectNum = walletNumAdapter.getNum();
        // getNum must return numeric text; Double.valueOf throws on null or non-numeric input.
        double s = Double.valueOf(selectNum);
        // The comparison is strict: with a remain of 50.0, choosing "100" shows the toast and
        // stops, while choosing "50" passes.
        if (s > walletDetail.getRemainDouble()) {
            showToast("余额不足");
            return;
        }
        if (!cbOK.isChecked()) {
            showToast("未同意服务条款");
            return;
        }
        if (walletDetail.isIdsEmpty() && walletConf.isNeedGetIds(this, selectNum)) {
            //身份证信息为空且需要验证身份时，弹框上传
            if (walletIdDialog == null) {
                walletIdDialog = new WalletIdDialog(this);
            }
            // The callback is replaced on every tap, so it always refers to this activity's
            // current doUpidentity.
            walletIdDialog.setActionCallBack(new WalletAuthDialog.OnActionCallBack() {
                @Override
                public void onConfirm(String... args) {
                    doUpidentity(args);
                }

                @Override
                public void onCancel() {

                }
            });
            walletIdDialog.show();
            // The flow ends here. After a successful upload the user must tap again, and the next
            // pass goes on to the authorization check.
            return;
        }
        //统一走授权逻辑
        identity = walletDetail.getIdentityinfo().identity;
        realname = walletDetail.getIdentityinfo().realname;
        doCheckWxAuthStatus();
    }

    private WalletAuthDialog walletAuthDialog;
    private WalletIdDialog walletIdDialog;

    /**
     * Filled either from walletDetail or from the identity dialog; doUpdateAuthInfo sends both to
     * the server.
     */
    private String identity;
    private String realname;

    public void doUpidentity(String... args) {
        // Expects at least two values from WalletIdDialog, identity first and name second; fewer
        // values throw ArrayIndexOutOfBoundsException.
        identity = args[0];
        realname = args[1];
        QyerRequest request = QyerReqFactory.newPost(HttpApi.GET_WALLET_UPIDENTITY, String.class,
                WalletHttpUtil.upidentity(identity, realname));
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .subscribe((res) -> {
                    // On success both local models get the new Identityinfo (constructor order is
                    // name, then identity), so they match what was uploaded without a reload.
                    walletDetail.setIdentityinfo(new Identityinfo(realname, identity));
                    walletConf.setIdentityinfo(new Identityinfo(realname, identity));
                    showToast("保存成功");
                    if (walletIdDialog != null)
                        walletIdDialog.dismiss();
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable t) {
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError que) {
                        super.call(que);
                        showToast(que.getMessage());
                    }
                });
    }


    /**
     * Queries the current WeChat binding. On success it stores the result and shows the auth
     * dialog. Any JoyError is treated as having no usable binding and falls straight into
     * doGetWxAuth.
     */
    public void doCheckWxAuthStatus() {
        QyerRequest request = QyerReqFactory.newGet(HttpApi.GET_WALLET_WXAUTH_STATUS,
                WxAuth.class,
                WalletHttpUtil.getWalletDetail());
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .subscribe(new Action1<WxAuth>() {
                    @Override
                    public void call(WxAuth wxAuth) {
                        WalletConfActivity.this.wxAuth = wxAuth;
                        walletAuthDialog.show();
                        walletAuthDialog.setData(wxAuth);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable t) {
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError que) {
                        super.call(que);
                        doGetWxAuth();
                    }
                });
    }


    /**
     * The known WeChat account. It comes from the status check or is created in the login
     * listener, and doUpdateAuthInfo and the auth dialog read it.
     */
    private WxAuth wxAuth;

    /**
     * Needs both models loaded. It registers the app with the WeChat SDK, installs a static login
     * listener on WXAuthActivty, and then sends the login request, so the listener must be set
     * before sendReq. The result arrives later through that listener.
     */
    public void doGetWxAuth() {
        if (null == walletConf || walletDetail == null) {
            return;
        }
        String appid = AuthInfoConfig.getInstance().SNS_WX_APP_ID;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), appid, false);
        iwxapi.registerApp(appid);
        if (iwxapi.isWXAppInstalled()) {
            WXAuthActivty.setListener(new SSOListener() {

                @Override
                public void onSSOSuccess(SNSBean infos) {
                    if (infos != null) {
                        if (wxAuth == null) {
                            wxAuth = new WxAuth();
                        }
                        // Only a different account is uploaded. If the current openid is "A" and
                        // the login returns "A", the user only sees a toast; a new openid
                        // overwrites the openid, avatar and nickname and then calls
                        // doUpdateAuthInfo.
                        if (!TextUtils.equals(wxAuth.getOpenid(), infos.getSnsUserId())) {
                            wxAuth.setOpenid(infos.getSnsUserId());
                            wxAuth.setHeadimgurl(infos.getSnsAvatar());
                            wxAuth.setNickname(infos.getSnsName());
                            doUpdateAuthInfo();

                        } else {
                            ToastUtil.show("更换的微信账号与当前一致，请调整后重试");
                        }
                    }
                }

                @Override
                public void onSSOFaild(int code, String msg) {
                    showToast(msg);
                }

                @Override
                public void onSSOCancel() {
                    showToast(R.string.weibosdk_demo_toast_auth_canceled);
                }
            });
            final SendAuth.Req req = new SendAuth.Req();
            // This scope makes the login return profile data, which supplies the avatar and
            // nickname copied in onSSOSuccess.
            req.scope = "snsapi_userinfo";
            //"state":环境变量，针对终端信息做的一个标识，非必选
            req.state = "qyer";
            iwxapi.sendReq(req);
        } else {
            showToast("未安装微信");
        }
    }


    /**
     * Sends the WeChat profile together with realname and identity. On success it reopens the auth
     * dialog with the updated wxAuth so the user can confirm the withdrawal. wxAuth must be
     * non-null here, which the login listener guarantees.
     */
    public void doUpdateAuthInfo() {
        QyerRequest request = QyerReqFactory.newPost(HttpApi.GET_WALLET_WXAUTH,
                String.class, WalletHttpUtil.getWallet2WxAuth(wxAuth.getNickname(),
                        realname,
                        identity,
                        wxAuth.getHeadimgurl(),
                        wxAuth.getOpenid()));
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String title) {
                        walletAuthDialog.show();
                        walletAuthDialog.setData(wxAuth);
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable t) {
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError que) {
                        super.call(que);
                        showToast(que.getMessage());
                    }
                });
    }

    public void doGetServerTime() {
        // The server's time, not the device clock, goes into the draw payload; a null result ends
        // the flow silently.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_USERDEAL_ORDER_GET_SERVER_TIME, ServerTime.class);
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .subscribe(new Action1<ServerTime>() {
                    @Override
                    public void call(ServerTime result) {
                        if (result != null)
                            doGetMoney(result.getTime());
                    }
                }, new QyerErrorAction() {
                    @Override
                    public void call(Throwable t) {
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError que) {
                        super.call(que);
                        showToast(que.getMessage());
                    }
                });
    }

    /**
     * Builds a JSON object from selectNum and the server time, Base64-encodes its UTF-8 bytes, and
     * then substitutes characters with encryptJson on the io thread. The result is used as the
     * draw request parameter on the main thread. For example, amount "100" and time "T" give the
     * JSON value "100" and the "t" value "T" before encoding. A successful draw opens the done
     * screen and closes this one.
     */
    public void doGetMoney(String time) {
        Observable
                .create((ObservableOnSubscribe<String>) emitter ->
                        emitter.onNext(String.format("{\"qyer_47ef9e0fe1b496c124cbf4d8a48d6179\":\"%s\",\"t\":\"%s\"}",
                                selectNum,
                                time)))
                .map(data -> Base64.encode(data.getBytes(StandardCharsets.UTF_8)))
                .map(this::encryptJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String md5sign) {
                        QyerRequest request = QyerReqFactory.newPost(HttpApi.GET_WALLET_DRAW, WalletLog.class,
                                WalletHttpUtil.getWalletDraw(md5sign));
                        JoyHttp.getLauncher()
                                .launchRefreshOnly(request)
                                .subscribe(new Action1<WalletLog>() {
                                    @Override
                                    public void call(WalletLog log) {
                                        if (log != null) {
                                            WalletDetailDoneActivity.startActivity(WalletConfActivity.this, walletConf.getDraw_warn().getContent(), selectNum);
                                            finish();
                                        }
                                    }
                                }, new QyerErrorAction() {
                                    @Override
                                    public void call(Throwable t) {
                                        super.call(t);
                                    }

                                    @Override
                                    public void call(JoyError que) {
                                        super.call(que);
                                        showToast(que.getMessage());
                                    }
                                });
                    }

                    // Errors from the encoding steps end here without any message to the user.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Parsed again from FollowContactFragment.jsonKv on every encryptJson call.
     */
    private Map mMap;

    //按映射表逐字符替换，无映射的字符保持原样
    public String encryptJson(String data) {
        mMap = GsonUtils.fromJson(FollowContactFragment.jsonKv, Map.class);
        StringBuilder sb = new StringBuilder();
        // If parsing yields null the loop is skipped and an empty string is returned, so the draw
        // request would carry an empty value.
        if (mMap != null) {
            for (char c : data.toCharArray()) {
                // For example, a map of {"a":"x"} turns "ab" into "xb".
                sb.append(mMap.get(String.valueOf(c)) == null ? String.valueOf(c) : mMap.get(String.valueOf(c)));
            }
        }
        return sb.toString();
    }


    /**
     * Does nothing visible when walletDetail is null; when offline it only shows the no-network
     * toast.
     */
    public static void startActivity(final Activity currentActivity, WalletDetail walletDetail) {
        if (DeviceUtil.isNetworkEnable()) {
            if (walletDetail == null) {
                return;
            }
            Intent intent = new Intent(currentActivity, WalletConfActivity.class);
            intent.putExtra("total", walletDetail);
            currentActivity.startActivity(intent);
        } else {
            ToastUtil.show(R.string.toast_common_no_network);
        }

    }


}
