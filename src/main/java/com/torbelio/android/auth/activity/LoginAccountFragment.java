/*
 * Runs the account-and-password login screen: two EditTexts feed text watchers that keep the
 * NextView's button state, account string and password in step with what is typed, with a
 * country-code prefix whenever the CountryCodeView is visible. The layout is set in
 * onActivityCreated, after which the base class is expected to call initData and initContentView
 * to bind views and listeners; setType and the other view setters depend on those views already
 * existing. The fragment is registered on the default EventBus from onActivityCreated until
 * onDestroy, and a VerifyAccountDoneEvent ends the screen by opening WelcomeActivity. A private
 * loginByAccount path also logs in directly through the user manager taken from the hosting
 * LoginFragmentActivity.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.ixletro.ui.fragment.BaseUiFragment;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.event.SoftInputEvent;
import com.torbelio.android.auth.event.VerifyAccountDoneEvent;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.CountryCodeListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.util.QyerAgent;
import com.torbelio.android.auth.util.SoftInputHandler;
import com.torbelio.android.auth.view.CountryCodeView;
import com.torbelio.android.auth.view.NextView;
import com.torbelio.android.auth.view.loading.BallPulseIndicator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginAccountFragment extends BaseUiFragment implements View.OnClickListener {

    private EditText mEtAccount;
    private EditText mEtPassword;
    private TextInputLayout tilAccount;
    private TextInputLayout tilPassword;
    /**
     * Loaded in initContentView and reused by setType to restore the account field's left icon
     * after it has been cleared for phone entry.
     */
    Drawable drawableAccout = null;
    private CountryCodeView countryCodeView;
    private NextView nextView;


    private ImageView icAccountClear;
    private ImageView icPsdClear;
    /**
     * Taken from the hosting LoginFragmentActivity in initData.
     */
    private QyerUserManager mManager;
    private SoftInputHandler mSoftInputHandler;
    /**
     * setType compares this against 2, so only the value 2 switches the screen to phone-number
     * entry.
     */
    private int type = 1;//默认是邮箱登录



    /**
     * Needs initContentView to have run first, since every view touched here is bound there.
     * Clearing both fields fires their text watchers, which in turn reset the NextView's stored
     * account and password to empty.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 2) {
            ViewUtil.showView(countryCodeView);
            mEtAccount.setHint("手机号");
            mEtAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            ViewUtil.goneView(countryCodeView);
            mEtAccount.setHint("手机号/邮箱/用户名");
            mEtAccount.setCompoundDrawablesWithIntrinsicBounds(drawableAccout, null, null, null);
        }
        // The button is disabled and its label restored because both fields were just emptied,
        // leaving nothing that could be submitted.
        nextView.setEnabled(false);
        nextView.getIndicatorView().hide();
        nextView.getNextButton().setText("下一步");
        mEtAccount.setText("");
        mEtPassword.setText("");
    }

    public NextView getNextView() {
        return nextView;
    }

    /**
     * Does nothing unless the loading indicator is visible, so a request that is still waiting is
     * reset: the label comes back, the button is enabled again and the stored credentials are
     * wiped.
     */
    public void setPauseStatus() {
        if (nextView.getIndicatorView().isShown()) {
            nextView.getNextButton().setText("下一步");
            nextView.getNextButton().setEnabled(true);
            nextView.getIndicatorView().hide();
            nextView.setMobile("");
            nextView.setPassword("");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.fragment_accunt_login);
        // The check matters because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Casts the host activity, so this fragment may only be attached to a
        // LoginFragmentActivity.
        mManager = ((LoginFragmentActivity) getActivity()).getUserManager();
        mSoftInputHandler = new SoftInputHandler(getActivity());
    }

    @Override
    protected void initContentView() {
        mEtAccount = (EditText) getContentView().findViewById(R.id.etAccount);
        mEtPassword = (EditText) getContentView().findViewById(R.id.etPassword);
        icAccountClear = (ImageView) getContentView().findViewById(R.id.icAccoutClear);
        icPsdClear = (ImageView) getContentView().findViewById(R.id.icPasClear);
        tilAccount = (TextInputLayout) getContentView().findViewById(R.id.tilAccount);
        tilPassword = (TextInputLayout) getContentView().findViewById(R.id.tilPass);
        nextView = (NextView) getContentView().findViewById(R.id.nextView);
        // The bouncing-ball indicator replaces the button while a request is in flight; setType
        // and setPauseStatus hide it again.
        nextView.initType(getActivity(), 2);
        nextView.getIndicatorView().setIndicator(new BallPulseIndicator());
        countryCodeView = (CountryCodeView) getContentView().findViewById(R.id.codeView);
        countryCodeView.setListener(new CountryCodeListener() {
            @Override
            public void onCodeListener() {
                QyerAgent.onQyEvent("login_add86");
            }
        });
        drawableAccout = mEtAccount.getResources().getDrawable(R.drawable.qyauth_ic_login_account);
        getContentView().findViewById(R.id.tvForget).setOnClickListener(this);
        // Both setEditTextInhibitInputSpace calls replace each field's input filters, including
        // any length limit set in the layout.
        setEditTextInhibitInputSpace(mEtAccount);
        setEditTextInhibitInputSpace(mEtPassword);
        icAccountClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtAccount.setText("");
            }
        });
        icPsdClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPassword.setText("");
            }
        });
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only when both fields hold text; the password watcher below runs
                // the mirror-image check, so whichever field changes last decides.
                if (mEtAccount.getText().length() > 0) {
                    tilAccount.setHintEnabled(true);
                    if (TextUtil.isEmpty(mEtPassword.getText().toString())) {
                        nextView.getNextButton().setEnabled(false);
                    } else {
                        nextView.getNextButton().setEnabled(true);
                    }
                    // The country prefix is added only while the code view is on screen, that is
                    // after setType(2); otherwise the raw text is passed on unchanged.
                    String account = (countryCodeView.isShown() ? countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode()) +
                            "-" + mEtAccount.getText().toString() : mEtAccount.getText().toString());
                    nextView.setMobile(account);
                    nextView.setPassword(mEtPassword.getText().toString());

                    // Filled fields are drawn bold at 20dip and empty ones at 15dip; the password
                    // watcher switches only the size.
                    mEtAccount.getPaint().setFakeBoldText(true);
                    mEtAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    ViewUtil.showView(icAccountClear);
                } else {
                    mEtAccount.getPaint().setFakeBoldText(false);
                    mEtAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    nextView.setMobile("");
                    nextView.setPassword("");
                    tilAccount.setHintEnabled(false);
                    nextView.getNextButton().setEnabled(false);
                    nextView.getNextButton().setText("下一步");
                    nextView.getIndicatorView().hide();
                    ViewUtil.goneView(icAccountClear);
                }
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEtPassword.getText().length() > 0) {
                    tilPassword.setHintEnabled(true);
                    if (TextUtil.isEmpty(mEtAccount.getText().toString())) {
                        nextView.getNextButton().setEnabled(false);
                    } else {
                        nextView.getNextButton().setEnabled(true);
                    }
                    String account = (countryCodeView.isShown() ? countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode())
                            + "-" + mEtAccount.getText().toString() : mEtAccount.getText().toString());
                    nextView.setMobile(account);
                    nextView.setPassword(mEtPassword.getText().toString());

                    mEtPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    ViewUtil.showView(icPsdClear);
                } else {
                    nextView.setMobile("");
                    nextView.setPassword("");
                    tilPassword.setHintEnabled(false);
                    nextView.getNextButton().setEnabled(false);
                    nextView.getNextButton().setText("下一步");
                    nextView.getIndicatorView().hide();
                    mEtPassword.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    ViewUtil.goneView(icPsdClear);
                }
            }
        });
        // Initialised after all listeners are attached.
        countryCodeView.init(getActivity());
    }

    /**
     * MAIN delivery matters because the toast and the activity start must happen on the UI thread
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(VerifyAccountDoneEvent event) {
        ToastUtil.show("登录成功");
        WelcomeActivity.startActivity(getActivity(), event.getMsg());
        finish();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String countrycode = data.getStringExtra("countrycode");
        countryCodeView.updateCode(countrycode);
        // Unlike the text watchers, this joins the full getCountryCode value with the account
        // rather than the value of getSimpleCountryCode.
        String account = countryCodeView.getCountryCode() + "-" + mEtAccount.getText().toString();
        nextView.setMobile(account);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvForget) {
            QyerAgent.onQyEvent("login_password_forget");
            LoginForgetPasswordActivity.startActivity(getActivity(), AuthApi.URL_FIND_PWD_MOBILE);
        }
    }
    public void getFocusShowSoftInput(EditText editText) {
        showSoftInputFromWindow(editText);
    }

    /**
     * Focus is forced first so the keyboard has a target, and the SoftInputEvent is posted only
     * when the keyboard is judged hidden, which stops repeated calls from posting twice.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (!isSoftShowing(getActivity())) {
            EventBus.getDefault().post(new SoftInputEvent(true));
            mSoftInputHandler.showSoftInput(editText, 0);
        }
    }

    /**
     * Treats the keyboard as open when the visible frame's bottom plus the nav-bar height falls
     * below two thirds of the decor height. For example, height 1800 gives 1200, so a bottom of
     * 900 with no nav bar returns true. The multiplication comes before the integer division.
     */
    public static boolean isSoftShowing(Activity activity) {
        //获取当前屏幕的大小
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight * 2 / 3 > rect.bottom + getSoftButtonsBarHeight(activity);
    }
    /**
     * Compares the app-usable display height with the real one; 2400 real against 2280 usable
     * returns 120, and equal or smaller values return 0.
     */
    private static int getSoftButtonsBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * The filter drops an inserted chunk only when it is exactly one space, so typed spaces are
     * blocked while pasted text that contains spaces still goes through. Returning null keeps the
     * input unchanged.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return source.equals(" ") ? "" : null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Any inserted chunk that holds even one listed ASCII or full-width punctuation mark is
     * discarded as a whole. The pattern is compiled again on every call to filter.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern patter = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");

                Matcher matcher = patter.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }



    /**
     * Shows a toast and stops when either field is blank after trimming, but sends the untrimmed
     * values when both are filled.
     */
    private void loginByAccount() {
        String account = mEtAccount.getText().toString();
        String password = mEtPassword.getText().toString();
        boolean isEmptyAccount = TextUtil.isEmpty(account.trim());
        boolean isEmptyPassword = TextUtil.isEmpty(password.trim());
        if (isEmptyAccount || isEmptyPassword) {
            showToast(R.string.toast_input_finish);
        } else {
            // 纯数字账号视为手机号，加上 86 区号
            if (account.matches("^\\d{10,}")) {
                account = "86-" + account;
            }

            mManager.loginQyerByAccount(account, password, "", new AccountListener() {
                @Override
                public void onAccountTaskPre() {
                    // The loading dialog shown in onAccountTaskPre is hidden in both the success
                    // and the failure callback.
                    LoadingUtil.show(getContext());
                }

                @Override
                public void onAccountTaskSuccess(Object data) {
                    LoadingUtil.hide();
                    // The check skips the hand-off when the fragment has already been detached by
                    // the time the result arrives.
                    if (getActivity() != null)
                        ((LoginFragmentActivity) getActivity()).loginSuccess((User) data);
                }

                @Override
                public void onAccountTaskFailed(String message, int status, SNSBean data) {
                    LoadingUtil.hide();
                    showToast(message);
                }
            });
        }
    }

    /**
     * The password is always cleared and the account only when isUsername is true; each setText
     * fires the matching watcher.
     */
    public void clearEditText(boolean isUsername) {
        mEtPassword.setText("");
        if (isUsername) {
            mEtAccount.setText("");
        }
    }

    /**
     * Builds the fragment through its no-argument constructor and attaches the label the host
     * shows for it.
     */
    public static BaseUiFragment instantiate(Context context) {
        BaseUiFragment fragment = (BaseUiFragment) Fragment.instantiate(context, LoginAccountFragment.class.getName());
        fragment.setLabel(R.string.email_acount_login);
        return fragment;
    }

    /**
     * Goes through setText, so the account watcher refreshes the NextView's stored account and the
     * button state.
     */
    public void setPhoneNumber(String mobile) {
        mEtAccount.setText(mobile);
    }
}
