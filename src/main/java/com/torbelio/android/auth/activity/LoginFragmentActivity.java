/*
 * Runs the login screen: a pager that cannot be swiped, holding a phone-code page (index 0) and an
 * account page (index 1), plus a row of third-party sign-in buttons and an agreement checkbox that
 * each third-party button checks first. The switch buttons and the "loginType" extra move the
 * pager and keep currentType in step, and onActivityResult uses currentType to route picker
 * results to the right fragment. Every third-party flow reports to an SsoAuthListener, which
 * passes the returned SNSBean to loginBySSO; the user manager then yields a User that loginSuccess
 * stores, optionally binds to the launching SNS account, and uses to close the page. EventBus
 * events close the screen (LoginDoneEvent) or clear the account fields (VerifyDoneEvent), and
 * initContentView reads mUserManager and isThirdParyAuthBind, which initData sets.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletro.ui.adapter.ExFragmentPagerAdapter;
import com.ixletro.ui.fragment.BaseUiFragment;
import com.ixletro.ui.view.viewpager.JViewPager;
import com.ixletro.utils.SpannableStringUtils;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.SoftInputEvent;
import com.torbelio.android.auth.event.VerifyDoneEvent;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.sso.SSOListener;
import com.torbelio.android.auth.sso.qq.QQAuthActivity;
import com.torbelio.android.auth.sso.taobao.TbAuth;
import com.torbelio.android.auth.sso.weibo.WBAuthActivity;
import com.torbelio.android.auth.sso.weixin.WXAuthActivty;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.util.LoginAuthUtil;
import com.torbelio.android.auth.util.QyerAgent;
import com.torbelio.android.auth.util.ThirdUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragmentActivity extends BaseAccountActivity {

    /**
     * Third-party button labels; switchThirdPartyLogin hides the ones the user manager denies, and
     * showLastLoginState rewrites their text.
     */
    private        TextView        tvHelp, tvQQ, tvWeibo, tvWeiXin, tvTaobao, tvContract, tvHello;
    private        JViewPager      mViewPager;
    /**
     * Held as BaseUiFragment but cast to LoginPhoneNumberFragment wherever it is used; it sits at
     * pager index 0.
     */
    private        BaseUiFragment  loginPhoneFragment;
    /**
     * Cast to LoginAccountFragment wherever used; pager index 1, which is also the page that shows
     * overseas-phone results.
     */
    private        BaseUiFragment  loginAccountFragment;
    private        BaseUiFragment  loginOneKeyFragment;
    /**
     * Public so other code can launch QQ login with it; onActivityResult judges this request by
     * the user manager's login state, not by resultCode.
     */
    public static final int        REQ_QQ_LOGIN = 17;

    private TextView             tvByPhone, tvByAccount, tvOutSidePhone;
    private RelativeLayout       rlAction;
    private LinearLayout         llThirdAuthDiv, llContract;
    private CheckBox             cbContract;
    private QyerUserManager      mUserManager;
    private SNSBean              mBean;
    private String               mPhoneNumber;
    /**
     * True only when the launching intent carried a "snsbean" extra; then a successful login also
     * binds that SNS account to the user.
     */
    private boolean              isThirdParyAuthBind;
    /**
     * Also set to 1 after an overseas country is picked, so it mirrors the pager index rather than
     * the login mode.
     */
    private int                  currentType         = 0; // 0 = login_phone 1 = login_account
    /**
     * Taken from the "fromUrl" extra and copied into AuthInfoConfig.postUrl when a LoginDoneEvent
     * arrives.
     */
    private String               isFromAction;
    /**
     * Mirrors the agreement checkbox; it starts false, so every third-party button refuses until
     * the box is ticked.
     */
    public  boolean              isContractAgreed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Supplies the views that initContentView later looks up by id.
        setContentView(R.layout.act_login_new);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for request 1223 are forwarded to the fragment that currentType names; a
        // currentType other than 0 or 1 drops them.
        if (requestCode == 1223 && resultCode == RESULT_OK &&
            data != null) {
            //  手机登录或者账号登录
            if (currentType == 0) {
                ((LoginPhoneNumberFragment) loginPhoneFragment).onActivityResult(requestCode, resultCode, data);
            } else if (currentType == 1) {
                ((LoginAccountFragment) loginAccountFragment).onActivityResult(requestCode, resultCode, data);
            }

        } else if (requestCode == 1224 && resultCode == RESULT_OK &&
                   data != null) {
            // 海外手机登录
            ((LoginAccountFragment) loginAccountFragment).onActivityResult(requestCode, resultCode, data);

            // Request 1224 comes from the overseas button's country picker: the account fragment
            // reads the data first, then the pager moves to page 1 in type 2 mode, and both switch
            // buttons stay visible while the overseas one is hidden, unlike the type 1 path.
            mViewPager.setCurrentItem(1);
            currentType = 1;
            ((LoginPhoneNumberFragment) loginPhoneFragment).setPauseStatus();
            ((LoginAccountFragment) loginAccountFragment).setType(2);
            ViewUtil.showView(tvByPhone);
            ViewUtil.showView(tvByAccount);
            ViewUtil.goneView(tvOutSidePhone);

        } else if (requestCode == REQ_QQ_LOGIN) {

            // QQ success is decided by whether the user manager now reports a logged-in user, so
            // any result code counts as long as the login was stored.
            if (QyerUserManager.getInstance(getApplicationContext()).isLogin()) {
                mUserManager.loginIn();
                LoginAuthUtil.getInstance().quitLoginPage();
            } else {
                showToast("QQ登录失败");
            }

        } else {

            // Any other result that carries data puts its "phone" extra into the account fragment
            // and returns the pager to page 0 with animation; results without data are ignored.
            if (data != null) {
                String phone = TextUtil.filterNull(data.getStringExtra("phone"));

                ((LoginAccountFragment) loginAccountFragment).setPhoneNumber(phone);
                mViewPager.setCurrentItem(0, true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Each fragment is paused only if it exists and its views are built, since onPause can run
        // before the pager has created them.
        if (loginPhoneFragment != null && ((LoginPhoneNumberFragment) loginPhoneFragment).getWidget() != null) {
            ((LoginPhoneNumberFragment) loginPhoneFragment).setPauseStatus();
        }
        if (loginAccountFragment != null && ((LoginAccountFragment) loginAccountFragment).getNextView() != null) {
            ((LoginAccountFragment) loginAccountFragment).setPauseStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(LoginDoneEvent loginDoneEvent) {
        // With no "fromUrl" extra, postUrl keeps whatever value it already had.
        if (isFromAction != null) {
            AuthInfoConfig.postUrl = isFromAction;
        }
        // Reports success to a caller that used startActivityForResult before closing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A finished account verification clears the account page's input fields through
     * clearEditText(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(VerifyDoneEvent verifyDoneEvent) {
        ((LoginAccountFragment) loginAccountFragment).clearEditText(true);
    }

    @Override
    protected void initData() {
        super.initData();

        // Uses the application context so the singleton does not keep a reference to this
        // activity.
        mUserManager = QyerUserManager.getInstance(getApplicationContext());
        mUserManager.initLogin();
        mBean = (SNSBean) getIntent().getSerializableExtra("snsbean");
        mPhoneNumber = TextUtil.filterNull(getIntent().getStringExtra("phonenumber"));
        // Bind mode depends only on the extra being present; startActivityByThirdParty is the
        // launcher here that supplies it.
        isThirdParyAuthBind = mBean != null;
        isFromAction = getIntent().getStringExtra("fromUrl");

    }

    @Override
    protected void initTitleView() {
        super.initTitleView();

        // The title back arrow follows the same rules as the hardware back key through setBack.
        addTitleBackView(R.drawable.qyauth_ic_back_main).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setBack();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingUtil.hide();
    }

    @Override
    public void onBackPressed() {
        setBack();
    }

    /**
     * On page 0, while the code-entry row is visible, back returns to the phone row instead of
     * closing; in every other state the activity finishes.
     */
    private void setBack() {

        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            if (loginPhoneFragment != null && ((LoginPhoneNumberFragment) loginPhoneFragment).getLlNumCode() != null &&
                ((LoginPhoneNumberFragment) loginPhoneFragment).getLlNumCode().getVisibility() == View.VISIBLE) {
                ((LoginPhoneNumberFragment) loginPhoneFragment).getLlPhone().setVisibility(View.VISIBLE);
                ((LoginPhoneNumberFragment) loginPhoneFragment).getLlNumCode().setVisibility(View.INVISIBLE);
                // Restores the action, third-party and contract rows that
                // setOtherAction(View.GONE) hid during code entry.
                setOtherAction(View.VISIBLE);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * type is a View visibility: GONE shows the code row and hides the phone, action, third-party
     * and contract rows, while VISIBLE reverses that; in both cases the code row becomes INVISIBLE
     * rather than GONE, so it keeps its space.
     */
    public void setOtherAction(int type) {
        ((LoginPhoneNumberFragment) loginPhoneFragment).getLlPhone().setVisibility(type);
        ((LoginPhoneNumberFragment) loginPhoneFragment).getLlNumCode()
                .setVisibility(type == View.GONE ? View.VISIBLE : View.INVISIBLE);
        rlAction.setVisibility(type);
        llThirdAuthDiv.setVisibility(type);
        llContract.setVisibility(type);
    }

    @Override
    protected void initContentView() {
        tvQQ = (TextView) findViewById(R.id.ibQQ);
        tvWeibo = (TextView) findViewById(R.id.ibWeibo);
        tvWeiXin = (TextView) findViewById(R.id.ibWeixin);
        tvTaobao = (TextView) findViewById(R.id.ibTaobao);
        tvContract = (TextView) findViewById(R.id.tvContract);
        cbContract = (CheckBox) findViewById(R.id.cbContract);
        llContract = (LinearLayout) findViewById(R.id.llContract);
        tvHello = (TextView) findViewById(R.id.tvHello);
        // Greeting text is formatted with the configured app name.
        tvHello.setText(getString(R.string.fmt_login_hello, AuthInfoConfig.getInstance().APP_NAME));
        mViewPager = (JViewPager) findViewById(R.id.vpContent);
        tvByPhone = (TextView) findViewById(R.id.tvLoginByMsg);
        tvByAccount = (TextView) findViewById(R.id.tvLoginByAccount);
        tvOutSidePhone = (TextView) findViewById(R.id.tvLoginByOutside);
        tvHelp = (TextView) findViewById(R.id.tvHelp);

        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QyerAgent.onQyEvent("login_quick_needhelp");

                // urlListener is optional; without it, a tap on help only records the analytics
                // event.
                if (AuthInfoConfig.getInstance().urlListener != null) {
                    AuthInfoConfig.getInstance().urlListener.onOpenFeedBack(LoginFragmentActivity.this);
                }
            }
        });
        rlAction = (RelativeLayout) findViewById(R.id.rlAction);
        llThirdAuthDiv = (LinearLayout) findViewById(R.id.llThirdAuthDiv);

        //  切换状态
        ViewUtil.goneView(tvByPhone);
        // Initial buttons match page 0: only the switch to account login is offered.
        ViewUtil.showView(tvByAccount);
        ViewUtil.goneView(tvOutSidePhone);

        // Swiping is off, so only the switch buttons move the pager and currentType cannot drift
        // from the visible page.
        mViewPager.setScrollEnabled(false);
        ExFragmentPagerAdapter<BaseUiFragment> pagerAdapter = new ExFragmentPagerAdapter<>(getSupportFragmentManager());
        List<BaseUiFragment> listFragment = new ArrayList<>();
        // The order of the list, not the order of creation, fixes the pages: phone at 0 and
        // account at 1, matching currentType 0 and 1.
        loginAccountFragment = LoginAccountFragment.instantiate(this);
        loginPhoneFragment = LoginPhoneNumberFragment.instantiate(this);
        listFragment.add(loginPhoneFragment);
        listFragment.add(loginAccountFragment);
        pagerAdapter.setFragments(listFragment);
        mViewPager.setAdapter(pagerAdapter);

        tvByPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QyerAgent.onQyEvent("login_change_quicklogin");

                // Moving back to the phone page pauses the account page and shows only the account
                // switch button, the same state as on first display.
                mViewPager.setCurrentItem(0);
                currentType = 0;
                ((LoginAccountFragment) loginAccountFragment).setPauseStatus();
                ViewUtil.goneView(tvByPhone);
                ViewUtil.showView(tvByAccount);
                ViewUtil.goneView(tvOutSidePhone);
            }
        });

        tvByAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QyerAgent.onQyEvent("login_change_passwordlogin");

                // Account mode uses setType(1), while the overseas result path uses setType(2) on
                // the same fragment.
                mViewPager.setCurrentItem(1);
                currentType = 1;
                ((LoginPhoneNumberFragment) loginPhoneFragment).setPauseStatus();
                ((LoginAccountFragment) loginAccountFragment).setType(1);
                ViewUtil.showView(tvByPhone);
                ViewUtil.goneView(tvByAccount);
                ViewUtil.showView(tvOutSidePhone);
            }
        });

        tvOutSidePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QyerAgent.onQyEvent("login_change_oversealogin");
                // The picked country comes back through onActivityResult under request code 1224.
                CountryCodeActivity.startActivityForResult(LoginFragmentActivity.this, 1224);
            }
        });

        findViewById(R.id.ibWeixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QyerAgent.onQyEvent("login_wechat");

                // The analytics event fires before the agreement check, so refused taps are still
                // counted.
                if (!checkContractAgreed()){
                    return;
                }
                authLoginByWechat();
            }
        });

        findViewById(R.id.ibWeibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QyerAgent.onQyEvent("login_weibo");

                if (!checkContractAgreed()){
                    return;
                }

                WBAuthActivity.startActivity(LoginFragmentActivity.this, new SsoAuthListener());
            }
        });

        // The static IsShowThirdLogin flag decides whether the third-party row is shown at all.
        if (!AuthInfoConfig.IsShowThirdLogin) {
            ViewUtil.goneView(findViewById(R.id.llThirdAuthDiv));
        } else {
            ViewUtil.showView(findViewById(R.id.llThirdAuthDiv));
        }
        findViewById(R.id.ibTaobao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkContractAgreed()){
                    return;
                }

                loginTaoBao();
            }
        });

        findViewById(R.id.ibQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QyerAgent.onQyEvent("login_qq");

                if (!ThirdUtil.isQQClientAvailable(LoginFragmentActivity.this)) {
                    if (ThirdUtil.getInstalledQQPackage(LoginFragmentActivity.this) != null) {
                        ToastUtil.showToast("检测到QQ应用但无法启动，请检查QQ版本是否支持");
                    } else {
                        ToastUtil.showToast("未安装手机QQ，请先安装QQ应用");
                    }
                    return;
                }

                if (!checkContractAgreed()){
                    return;
                }

                QQAuthActivity.startActivity(LoginFragmentActivity.this, new SsoAuthListener());
            }
        });

        // Bind mode forces the third-party row visible; it runs after the IsShowThirdLogin check,
        // so it overrides a hidden setting.
        if (isThirdParyAuthBind) {
            showView(findViewById(R.id.llThirdAuthDiv));
        }

        // Denied providers are hidden and the agreement text built before the "loginType" extra is
        // applied, so the requested page replaces the default page 0 set above.
        switchThirdPartyLogin();
        initContract();
        executeLoginFromAuth();
    }

    /**
     * Reads the "loginType" extra that startActivityByOthers sets: "sms" selects page 0 and
     * "account" selects page 1, while a missing or other value keeps page 0; unlike the click
     * handlers, neither branch pauses the other fragment or calls setType.
     */
    private void executeLoginFromAuth() {
        String actionWithKey = getIntent().getStringExtra("loginType");

        if (TextUtil.isNotEmpty(actionWithKey)) {
            if (TextUtil.isEquals(actionWithKey, "sms")) {
                QyerAgent.onQyEvent("login_change_quicklogin");
                mViewPager.setCurrentItem(0);
                currentType = 0;
                ViewUtil.goneView(tvByPhone);
                ViewUtil.showView(tvByAccount);
                ViewUtil.goneView(tvOutSidePhone);
            } else if (TextUtil.isEquals(actionWithKey, "account")) {
                QyerAgent.onQyEvent("login_change_passwordlogin");
                mViewPager.setCurrentItem(1);
                currentType = 1;
                ViewUtil.showView(tvByPhone);
                ViewUtil.goneView(tvByAccount);
                ViewUtil.showView(tvOutSidePhone);
            }
        }
    }

    /**
     * Uses substring matching on the denied list, so for example "qq,weibo" hides the QQ and Weibo
     * buttons and leaves WeChat and Taobao visible.
     */
    private void switchThirdPartyLogin() {
        if (mUserManager != null && TextUtil.isNotEmpty(mUserManager.getDeniedThirdPartyLogin())) {
            // 把该类型的登录隐藏
            String deniedLogin = mUserManager.getDeniedThirdPartyLogin();

            if (deniedLogin.contains("qq")) {
                ViewUtil.goneView(tvQQ);
            }

            if (deniedLogin.contains("taobao")) {
                ViewUtil.goneView(tvTaobao);
            }

            if (deniedLogin.contains("weixin")) {
                ViewUtil.goneView(tvWeiXin);
            }

            if (deniedLogin.contains("weibo")) {
                ViewUtil.goneView(tvWeibo);
            }
        }
    }

    private void initContract() {
        // The same colour serves as the span foreground and in updateDrawState, so each link keeps
        // it when drawn as a link.
        final int contractColor = Color.parseColor("#15DB91");
        SpannableStringBuilder contracts = new SpannableStringUtils.Builder()
                .append("我已阅读并同意")
                // 穷游用户协议
                .append("《穷游网用户协议》")
                .setForegroundColor(contractColor)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // The default ClickableSpan paint uses the link colour with an underline;
                        // these two calls replace both.
                        super.updateDrawState(ds);
                        ds.setColor(contractColor);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // The user agreement link opens a fixed page, and only when a urlListener
                        // is configured.
                        if (AuthInfoConfig.getInstance().urlListener != null) {
                            AuthInfoConfig.getInstance().urlListener.onOpenUrl(LoginFragmentActivity.this, "http://static.example/open/mobile/user/user_agreement.html");
                        }
                    }
                })
                .append("和")
                .append("《穷游网隐私政策》")
                .setForegroundColor(contractColor)
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(contractColor);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // The privacy link opens the URL held in the configuration's
                        // clientPrivacyUrl field.
                        if (AuthInfoConfig.getInstance().urlListener != null) {
                            AuthInfoConfig.getInstance().urlListener.onOpenUrl(LoginFragmentActivity.this, AuthInfoConfig
                                    .getInstance()
                                    .clientPrivacyUrl);
                        }
                    }
                })
                .append("，并授权穷游使用该穷游账号信息（如昵称、头像、收获地址）进行统一管理")
                .create();


        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        tvContract.setMovementMethod(LinkMovementMethod.getInstance());
        tvContract.setText(contracts);

        cbContract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Apart from direct writes to the public field, this listener is what sets
                // isContractAgreed.
                isContractAgreed = isChecked;
            }
        });
    }

    /**
     * Marks the provider named by the last-login preference; for "weixin" the "last use" text
     * overwrites the no-bind label set just above, and an unknown value leaves all labels
     * unchanged.
     */
    private void showLastLoginState() {
        if (mUserManager != null && mUserManager.getUserPrefs() != null) {
            String lastLogin = mUserManager.getUserPrefs().getLastLogin();

            if (mUserManager.getUserPrefs().hasClickWeixinLogin()) {
                tvWeiXin.setText(getString(R.string.noneed_bind_phone));
            }

            switch (lastLogin) {
                case "qq":
                    tvQQ.setText(getString(R.string.last_use));
                    break;
                case "taobao":
                    tvTaobao.setText(getString(R.string.last_use));
                    break;
                case "weibo":
                    tvWeibo.setText(getString(R.string.last_use));
                    break;
                case "weixin":
                    tvWeiXin.setText(getString(R.string.last_use));
                    break;
            }
        }
    }

    /**
     * Returns true at once when agreed; otherwise it shows a toast, moves focus to the agreement
     * text and returns false so the caller stops.
     */
    public boolean checkContractAgreed() {

        if (isContractAgreed) {
            return true;
        }
        ToastUtil.show("请先阅读并同意相关协议");
        tvContract.requestFocus();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the phone fragment's onResume is forwarded from here; the account fragment gets no
        // such call.
        if (loginPhoneFragment != null) {
            loginPhoneFragment.onResume();
        }
    }

    public void loginTaoBao() {
        // Taobao results follow the same SsoAuthListener path as the other providers.
        TbAuth.getInstance().loginTaoBao(new SsoAuthListener());
    }

    private void loginBySSO(SNSBean bean) {
        // The loading dialog is shown when the task starts and hidden on both success and failure
        // before any further step.
        mUserManager.loginQyerBySSO(bean, new AccountListener() {
            @Override
            public void onAccountTaskPre() {
                LoadingUtil.show(LoginFragmentActivity.this);
            }

            @Override
            public void onAccountTaskSuccess(Object t) {
                LoadingUtil.hide();
                loginSuccess((User) t);
            }

            @Override
            public void onAccountTaskFailed(String msg, int status, SNSBean bean) {
                LoadingUtil.hide();

                // 第三方账号尚未绑定手机号
                if (status == 246306) {
                    // Status 246306 opens the bind screen with the bean from the failure callback;
                    // every other status only shows the message.
                    LoginThirdPartyAuthBindActivity.startActivity(LoginFragmentActivity.this, bean);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * The user is stored before the risk check, so a risky account goes to verification with the
     * user already set, but returns without loginIn or finish, leaving this page open.
     */
    public void loginSuccess(User user) {
        mUserManager.setUser(user);

        // 风险账号需要先验证
        if (user.isIsrisk()) {
            VerifyAccountMainActivity.startActivity(this);
            return;
        }

        // In bind mode the SNS account from the launching intent is linked before the login is
        // committed.
        if (isThirdParyAuthBind) {
            doBindAccount(user);
        }

        mUserManager.loginIn();
        LoginAuthUtil.getInstance().quitLoginPage();
        // A new uid gets a first-visit greeting; otherwise the greeting includes the username.
        WelcomeActivity.startActivity(this, user.isNewuid() ? "Hi，穷游er\n一起开启新旅程" : "Hi，" + user
                .getUsername() + "\n继续旅程吧");
        finish();
    }

    private void doBindAccount(User user) {
        // Binding uses the new user's access token and uid together with the bean that started
        // bind mode.
        mUserManager.bindThirdAuthAccount(user.getOauth_token().getAccess_token(), user.getUid(), mBean);
    }

    /**
     * 第三方登录或注册------微信登录
     */
    private void authLoginByWechat() {

        // The WeChat click is recorded before the install check, so it is saved even when WeChat
        // is missing.
        if (mUserManager != null && mUserManager.getUserPrefs() != null) {
            mUserManager.getUserPrefs().setClickWeixinLogin();
        }

        String appId = AuthInfoConfig.getInstance().SNS_WX_APP_ID;

        // 微信登录
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), appId, false);
        // The app id is registered with WeChat before any request is sent on this api object.
        api.registerApp(appId);

        if (api.isWXAppInstalled()) {
            // The WeChat result comes back through WXAuthActivty, so the listener is set there
            // statically rather than passed with the request.
            WXAuthActivty.setListener(new SsoAuthListener());
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for user profile access, and WeChat returns the state value
            // unchanged in its response.
            req.scope = "snsapi_userinfo";
            req.state = "qyer";
            api.sendReq(req);
        } else {
            showToast("未安装微信");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, a touch outside the focused EditText hides the keyboard and posts
        // SoftInputEvent(false); the event is still dispatched as usual afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                EventBus.getDefault().post(new SoftInputEvent(false));
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the field's window bounds using strict inequalities, so edges
     * count as outside: a field at left 40, top 300, width 600, height 100 spans up to 640 and
     * 400, and a touch at (50, 450) fails y < 400 and returns true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) ||
                   !(event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS asks the input method to hide only if the user did not explicitly
            // force it open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public QyerUserManager getUserManager() {
        return mUserManager;
    }


    public SNSBean getBean() {
        return mBean;
    }


    /**
     * Launches with no extras: normal login, not bind mode, starting on page 0.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {

        Intent intent = new Intent(activity, LoginFragmentActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * third party 登录
     */
    public static void startActivityByThirdParty(Activity activity, SNSBean bean, String phoneNumber) {

        Intent intent = new Intent(activity, LoginFragmentActivity.class);
        intent.putExtra("snsbean", bean);
        intent.putExtra("phonenumber", phoneNumber);
        activity.startActivity(intent);
    }


    /**
     * typeKey should be "sms" or "account" to preselect a page; other values leave the default
     * page.
     */
    public static void startActivityByOthers(Activity activity, String typeKey) {

        Intent intent = new Intent(activity, LoginFragmentActivity.class);
        intent.putExtra("fromLoginAuth", true);
        intent.putExtra("loginType", typeKey);
        activity.startActivity(intent);
    }

    class SsoAuthListener implements SSOListener {
        @Override
        public void onSSOSuccess(SNSBean bean) {
            loginBySSO(bean);

            // After the bean is handed to loginBySSO, a QQ login also logs out the Tencent SDK
            // session; other providers are left untouched.
            if (bean.getSnsType().equals("qq")) {
                //  Need to logout QQ data
                Tencent mTencent = Tencent.createInstance(AuthInfoConfig.getInstance().SNS_QQ_APPID,
                                                          LoginFragmentActivity.this);
                mTencent.logout(LoginFragmentActivity.this);
            }
        }

        @Override
        public void onSSOFaild(int code, String msg) {
            // On any failure the message is shown and the Tencent SDK session is logged out,
            // whatever the provider was.
            showToast(msg);

            Tencent mTencent = Tencent.createInstance(AuthInfoConfig.getInstance().SNS_QQ_APPID,
                                                      LoginFragmentActivity.this);
            mTencent.logout(LoginFragmentActivity.this);
        }

        @Override
        public void onSSOCancel() {
            // A cancelled authorisation only shows a toast; the page stays open.
            showToast(R.string.weibosdk_demo_toast_auth_canceled);
        }
    }
}
