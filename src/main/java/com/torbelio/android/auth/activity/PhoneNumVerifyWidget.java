/*
 * Drives a two-step SMS sign-in inside an ExLayoutWidget: the user types a phone number in
 * llPhone, then a six-digit code in editCodeText. Typing a number passes nextView the mobile
 * string (simple country code, a dash, the digits) and snsBean, and nextView's button does the
 * sending. When EventBus delivers a VerifySmsDoneEvent or VerifyGtTestDoneEvent whose type matches
 * the host activity, changeCodeState saves that same string in phone, focuses the code entry and
 * starts the DisTime countdown that locks tvReSetCode. A complete code is then submitted through
 * QyerUserManager, and the call used depends on whether the host is LoginFragmentActivity or
 * LoginThirdPartyAuthBindActivity.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixletro.utils.LayoutInflater;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.event.VerifyGtTestDoneEvent;
import com.torbelio.android.auth.event.VerifySmsDoneEvent;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.CountryCodeListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.manager.ThirdAccountListener;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoadingUtil;
import com.torbelio.android.auth.util.QyerAgent;
import com.torbelio.android.auth.view.CountryCodeView;
import com.rentalor.plugin.ExLayoutWidget;
import com.torbelio.android.auth.view.NextView;
import com.torbelio.android.auth.view.PinEntryEditText;
import com.torbelio.android.auth.view.loading.BallPulseIndicator;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneNumVerifyWidget extends ExLayoutWidget {

    private EditText  editText;
    private NextView  nextView;
    private TextView  tvPhoneNum;
    private TextView  tvReSetCode;
    private TextView  tvHelpCode;
    private CountryCodeView countryCodeView;
    private PinEntryEditText editCodeText;
    private LinearLayout llPhone;
    private LinearLayout llNumCode;
    private TextInputLayout til_mobile;
    private SNSBean snsBean;


    /**
     * The one running resend countdown; startDisTime cancels any earlier one before replacing it,
     * so only one timer updates tvReSetCode at a time.
     */
    private DisTime mDisTime;
    private TextView                        tvTip;

    /**
     * Countdown length in seconds; startDisTime multiplies it by 1000, giving a 60000 ms timer
     * that ticks once a second.
     */
    private final int START_TIME = 60;
    private Activity activity;
    /**
     * Mobile string saved when a send completes, in the same country-code-dash-number form given
     * to nextView. Code submission uses this value, not the live editText, so edits made after
     * sending do not change what is submitted. It stays null until the first send event.
     */
    private String phone;


    public PhoneNumVerifyWidget(Activity activity, SNSBean snsBean) {
        super(activity);
        this.activity = activity;
        this.snsBean = snsBean;
        // EventBus throws if the same subscriber is registered twice, hence the check; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, send events would keep reaching a destroyed widget that still holds its
        // views and activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets the send button only while its loading indicator is showing, which means a send was
     * in progress; otherwise the button stays as the text watcher left it.
     */
    public void setPauseStatus() {
        if (nextView.getIndicatorView().isShown()) {
            nextView.getNextButton().setText("获取验证码");
            nextView.getNextButton().setEnabled(true);
            nextView.getIndicatorView().hide();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the picked code from the "countrycode" extra and rebuilds nextView's mobile
        // string, so the new code applies without retyping the number. Unlike the text watcher,
        // this uses the raw code rather than getSimpleCountryCode.
        String countryCode = data.getStringExtra("countrycode");
        countryCodeView.updateCode(countryCode);
        nextView.setMobile(countryCode + "-" + editText.getText());
    }


    public LinearLayout getLlNumCode() {
        return llNumCode;
    }

    public LinearLayout getLlPhone() {
        return llPhone;
    }

    @Override
    protected View onCreateView(final Activity activity, Object... args) {
        View view = LayoutInflater.inflate(activity, R.layout.view_phone_verify);
        editText = view.findViewById(R.id.etPhoneNumber);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus starts on the phone number field, since the code block is hidden at first.
        editText.requestFocus();
        til_mobile = view.findViewById(R.id.til_mobile);
        nextView = view.findViewById(R.id.nextView);
        nextView.initType(activity, 1);
        nextView.getNextButton().setText("获取验证码");
        nextView.getIndicatorView().setIndicator(new BallPulseIndicator());
        tvPhoneNum = view.findViewById(R.id.tvPhoneNum);
        llPhone = view.findViewById(R.id.llPhone);
        llNumCode = view.findViewById(R.id.llverifyCode);
        tvTip = view.findViewById(R.id.tvTip);
        tvHelpCode = view.findViewById(R.id.tvHelpCode);
        tvHelpCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QyerAgent.onQyEvent("login_vertify_noreceive");
                // The feedback page opens only if the host app has set urlListener on
                // AuthInfoConfig; otherwise the click just records the event.
                if (AuthInfoConfig.getInstance().urlListener != null) {
                    AuthInfoConfig.getInstance().urlListener.onOpenFeedBack(activity);
                }
            }
        });

        // In the third-party bind flow the tip is hidden and the phone block is pinned to the top.
        // The cast requires llPhone's parent to be a FrameLayout.
        if (getActivity() != null && getActivity() instanceof LoginThirdPartyAuthBindActivity) {
            ViewUtil.goneView(tvTip);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llPhone.getLayoutParams();
            layoutParams.gravity = Gravity.TOP;
            llPhone.setLayoutParams(layoutParams);
        }

        ViewUtil.showView(llPhone);
        // The code block starts invisible, so while llPhone stays visible onResume's timer selects
        // editText and does not raise the keyboard.
        ViewUtil.isInvisible(llNumCode);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty number enables the send button and hands nextView the full mobile
                // string. For example, if getSimpleCountryCode returns "86" and the field holds
                // 13800000000, the string is "86-13800000000". The password is blanked on every
                // edit.
                if (editText.getText().length() > 0) {
                    til_mobile.setHintEnabled(true);
                    nextView.getNextButton().setEnabled(true);
                    nextView.getNextButton().setText("获取验证码");
                    nextView.setPassword("");
                    nextView.setSnsBean(snsBean);
                    nextView.setMobile(countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode()) + "-" + editText.getText());
                    nextView.getIndicatorView().hide();
                    editText.getPaint().setFakeBoldText(true);
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                } else {
                    // Empty input clears mobile and snsBean from nextView and disables the button,
                    // so nothing can be sent without a number.
                    nextView.setMobile("");
                    nextView.setPassword("");
                    nextView.setSnsBean(null);
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    til_mobile.setHintEnabled(false);
                    nextView.getNextButton().setEnabled(false);
                    nextView.getNextButton().setText("获取验证码");
                    nextView.getIndicatorView().hide();
                    editText.getPaint().setFakeBoldText(false);

                }


            }
        });
        tvReSetCode = view.findViewById(R.id.tvReSetCode);
        tvReSetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setCanUse(false) disables this link during the countdown, so clicks then do
                // nothing. When it is enabled, resending reuses nextView's own click handling and
                // sends whatever mobile string nextView holds at that moment.
                if (tvReSetCode.isEnabled()) {
                    QyerAgent.onQyEvent("login_vertify_again");
                    nextView.onClick(nextView);
                }

            }
        });

        editCodeText = view.findViewById(R.id.txt_pin_entry1);
        editCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submits as soon as the text reaches exactly six characters. The failure
                // callbacks clear the field, which drops the length to zero and re-arms this check
                // for the next try.
                if (editCodeText.getText().length() == 6) {
                    if (getActivity() != null && getActivity() instanceof LoginFragmentActivity) {
                        // Plain SMS login: on success the returned User goes to the activity's
                        // loginSuccess.
                        QyerUserManager.getInstance(getActivity()).loginBySmsCode(phone, editCodeText.getText().toString(), new AccountListener() {
                            @Override
                            public void onAccountTaskPre() {
                                LoadingUtil.show(getActivity());
                            }

                            @Override
                            public void onAccountTaskSuccess(Object result) {
                                LoadingUtil.hide();
                                if (getActivity() != null && getActivity() instanceof LoginFragmentActivity) {
                                    ((LoginFragmentActivity) getActivity()).loginSuccess((User) result);
                                }

                            }

                            @Override
                            public void onAccountTaskFailed(String error, int errorCode, SNSBean bean) {
                                LoadingUtil.hide();
                                ToastUtil.show(error);
                                editCodeText.setText("");
                            }
                        });
                    } else if (getActivity() != null && getActivity() instanceof LoginThirdPartyAuthBindActivity) {


                        // Bind-flow login sends snsBean along with the saved phone and the entered
                        // code.
                        QyerUserManager.getInstance(getActivity()).loginBySmsCodeByThird(phone, editCodeText.getText().toString(), snsBean, "", new ThirdAccountListener() {
                            @Override
                            public void onThirdAccountTaskPre() {
                                LoadingUtil.show(getActivity());
                            }

                            @Override
                            public void onThirdAccountTaskSuccess(Object result) {
                                LoadingUtil.hide();
                                User user = (User) result;
                                // A returned error of 900120 opens UserConflictActivity with the
                                // bind data instead of logging in. Otherwise login completes only
                                // when a uid is present; a success with an empty uid leaves the
                                // screen unchanged.
                                if (user.getError() == 900120) {
                                    UserConflictActivity.startActivity(activity, user, snsBean, phone, editCodeText.getText().toString());
                                } else {

                                    if (TextUtil.isNotEmpty(user.getUid())) {
                                        //login success
                                        ToastUtil.show("登录成功");
                                        String rightBtnTxt = null;
                                        // The welcome text differs for a new account and a
                                        // returning one; the returning one is greeted by username.
                                        if (user.isNewuid()) {
                                            rightBtnTxt = "Hi，穷游er\n一起开启新旅程";
                                        } else {
                                            rightBtnTxt = "Hi，" + user.getUsername() + "\n继续旅程吧";
                                        }
                                        // The user is stored and logged in before WelcomeActivity
                                        // starts, and the host activity is finished last.
                                        QyerUserManager.getInstance(activity).setUser(user);
                                        QyerUserManager.getInstance(activity).loginIn();
                                        WelcomeActivity.startActivity(activity, rightBtnTxt);
                                        activity.finish();
                                    }

                                }
                            }

                            @Override
                            public void onThirdAccountTaskFailed(String error, int errorCode, User user) {
                                LoadingUtil.hide();
                                ToastUtil.show(error);
                                editCodeText.setText("");
                            }
                        });

                    }


                }
            }
        });


        countryCodeView = view.findViewById(R.id.codeView);
        countryCodeView.init(activity);
        countryCodeView.setListener(new CountryCodeListener() {
            @Override
            public void onCodeListener() {
                // The country-code click is recorded only in the third-party flow, where snsBean
                // is set.
                if (snsBean != null) {
                    QyerAgent.onQyEvent("login_oauth_add86");
                }

            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A one-shot Timer waits 500 ms after resume. It raises the keyboard only for
        // editCodeText, which happens when llPhone is no longer visible.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                View viewToFocus;
                if (llPhone.getVisibility() == View.VISIBLE) {
                    viewToFocus = editText;
                } else {
                    viewToFocus = editCodeText;
                }
                if (viewToFocus != null && viewToFocus == editCodeText) {
                    InputMethodManager imm = (InputMethodManager) viewToFocus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(viewToFocus, 0);
                }

            }
        }, 500);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(VerifySmsDoneEvent event) {
        // Type 2 is accepted only when the host is the bind activity and type 1 only when it is
        // LoginFragmentActivity; any other pairing is ignored.
        if (event.getType() == 2 && getActivity() instanceof LoginThirdPartyAuthBindActivity) {
            ((LoginThirdPartyAuthBindActivity) getActivity()).setOtherAction(8);
            changeCodeState();

        } else if (event.getType() == 1 && getActivity() instanceof LoginFragmentActivity) {
            ((LoginFragmentActivity) getActivity()).setOtherAction(8);
            changeCodeState();

        }


    }

    private void changeCodeState() {
        // phone is fixed here from the current country code and number; this is the value later
        // submitted with the code.
        phone = countryCodeView.getSimpleCountryCode(countryCodeView.getCountryCode()) + "-" + editText.getText();
        String value = "已发送至" + editText.getText();

        SpannableString spannable = new SpannableString(value);
        // The span starts at index 4, the length of the four-character prefix, so only the number
        // itself is coloured.
        spannable.setSpan(new ForegroundColorSpan(tvPhoneNum.getResources().getColor(R.color.black_trans90)), 4, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPhoneNum.setText(spannable);
        // The code field is cleared and focused for a fresh entry. The label is set to the full 60
        // seconds before the timer starts, so it is right before the first tick.
        editCodeText.setText("");
        editCodeText.setFocusable(true);
        editCodeText.setFocusableInTouchMode(true);
        editCodeText.focus();
        updateVerificationResendView(START_TIME);
        setCanUse(false);
        startDisTime(START_TIME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(VerifyGtTestDoneEvent event) {
        // Handled exactly like VerifySmsDoneEvent, so either kind of completed send starts the
        // code step.
        if (event.getType() == 2 && getActivity() instanceof LoginThirdPartyAuthBindActivity) {
            ((LoginThirdPartyAuthBindActivity) getActivity()).setOtherAction(8);
            changeCodeState();

        } else if (event.getType() == 1 && getActivity() instanceof LoginFragmentActivity) {
            ((LoginFragmentActivity) getActivity()).setOtherAction(8);
            changeCodeState();

        }

    }


    /**
     * For example, time 60 gives a 60000 ms timer with 1000 ms ticks; any running timer is
     * cancelled first so two cannot race on the label.
     */
    private void startDisTime(int time) {
        if (mDisTime != null) {
            mDisTime.cancel();
            mDisTime = null;
        }
        mDisTime = new DisTime(time * 1000, 1000);
        mDisTime.start();
    }

    private void updateVerificationResendView(int sec) {

        // Returns early once the activity is gone or finishing, because the countdown can still
        // fire after the screen closes.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Positive seconds show the formatted countdown; zero or less shows the plain resend
        // label.
        if (sec > 0) {
            tvReSetCode.setText(activity.getString(R.string.fmt_phone_code_resend, sec));
        } else {
            tvReSetCode.setText(activity.getString(R.string.phone_code_resend));
        }
    }

    private void setCanUse(boolean enable) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The click handler checks this enabled state; the colour switch between black_trans80 and
        // black_trans50 only makes it visible.
        tvReSetCode.setEnabled(enable);
        if (enable) {
            tvReSetCode.setTextColor(tvReSetCode.getResources().getColor(R.color.black_trans80));
        } else {
            tvReSetCode.setTextColor(tvReSetCode.getResources().getColor(R.color.black_trans50));
        }

    }

    /**
     * Non-static inner CountDownTimer, so its callbacks can reach the widget's label and enable
     * helpers.
     */
    class DisTime extends CountDownTimer {
        public DisTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mDisTime.cancel();
            // When the countdown ends, the label shows the plain resend text and the link is
            // enabled again.
            updateVerificationResendView(0);
            setCanUse(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates; for example, 59400 ms remaining shows 59.
            updateVerificationResendView((int) (millisUntilFinished / 1000));
        }
    }

}
