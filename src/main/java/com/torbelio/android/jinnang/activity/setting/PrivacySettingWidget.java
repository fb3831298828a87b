/*
 * Shows the privacy settings page inside a host activity's existing view and keeps two
 * server-backed switches in step with the account: the contact switch, backed by is_deny_contact,
 * and the push switch, whose value is also cached in CommonMMKV. For a logged-in user,
 * initContentView starts a load built by getRequest. invalidateContent applies the loaded
 * ContactSet and only then attaches the change listeners. The listeners send each toggle through
 * launchSetContactSetRequest, which keeps one set request in mSetRequest and rolls the switch back
 * on failure. A third switch never toggles itself: touching it opens a confirm dialog whose action
 * clears the stored user and calls finishAllActivity.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.lollipop.switchbutton.SwitchButton;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.widget.ExBaseHttpWidget;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.ContractWebActivity;
import com.torbelio.android.jinnang.bean.setting.ContactSet;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SettingHttpUtil;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.QaDialogBaseUtil;
import com.torbelio.android.jinnang.window.AtyContainer;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Intro: 隐私设置
 */
public class PrivacySettingWidget extends ExBaseHttpWidget<ContactSet> implements View.OnClickListener {
    /**
     * Bound to tbSearchPhone; checked means the server reports is_deny_contact as "0". Its current
     * state is also sent as op with every set request, whichever switch changed.
     */
    private SwitchButton switchButton;
    private SwitchButton tbPushPersonal;
    private SwitchButton tbAcceptPrivacy;
    private View rlSystemSetting;
    private View rlThirdParty;
    private View rlSearchPhone;
    private View rlPushPersonal;
    private TextView tvWatchAcceptPrivacy;
    /**
     * Built once in initListener and reused; the touch listener on tbAcceptPrivacy shows it only
     * when it is not already showing.
     */
    private QaConfirmDialog qycontractdialog;
    /**
     * The last set request launched, kept so the next toggle can abort it before launching its
     * own.
     */
    private QyerRequest mSetRequest;

    public PrivacySettingWidget(Activity activity, View rootView) {
        super(activity);
        setContentView(rootView);

    }

    @Override
    protected void initContentView() {
        super.initContentView();
        switchButton = (SwitchButton) findViewById(R.id.tbSearchPhone);
        tbPushPersonal = (SwitchButton) findViewById(R.id.tbPushPersonal);
        tbAcceptPrivacy = (SwitchButton) findViewById(R.id.tbAcceptPrivacy);
        rlSystemSetting = findViewById(R.id.rlSystemSetting);
        rlThirdParty = findViewById(R.id.rlThirdParty);
        rlSearchPhone = findViewById(R.id.rlSearchPhone);
        rlPushPersonal = findViewById(R.id.rlPushPersonal);
        tvWatchAcceptPrivacy = (TextView) findViewById(R.id.tvWatchAcceptPrivacy);
        // setFlags replaces every paint flag, anti-aliasing included, so the next line turns
        // anti-aliasing back on.
        tvWatchAcceptPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvWatchAcceptPrivacy.getPaint().setAntiAlias(true);
        // All three switches start checked. For a logged-in user the loaded settings overwrite the
        // first two in invalidateContent. tbAcceptPrivacy keeps this state because its touch
        // listener consumes every touch.
        switchButton.setChecked(true);
        tbPushPersonal.setChecked(true);
        tbAcceptPrivacy.setChecked(true);

        // The settings load and the two server-backed rows depend on a logged-in user, whose token
        // getRequest sends; when logged out, neither happens.
        if (QaApplication.getUserManager().isLogin()) {
            launchRefreshOnly();
            ViewUtil.showView(rlPushPersonal);
            ViewUtil.showView(rlSearchPhone);
        }
        initListener();
    }

    /**
     * The values are set before the listeners are attached, so on the first call setting them
     * sends no request. The push switch takes its value from the local CommonMMKV cache, not from
     * the loaded model.
     */
    @Override
    protected boolean invalidateContent(ContactSet listModel) {
        boolean canPush = CommonMMKV.getInstance(getActivity()).getKeyCacheCanPush();
        tbPushPersonal.setChecked(canPush);
        // Only the exact string "0" checks the switch; for example "1", or a null field, leaves it
        // unchecked.
        switchButton.setChecked("0".equals(listModel.getIs_deny_contact()));
        // Each toggle sends the new state under the key is_can_push, together with the contact
        // switch state as op.
        tbPushPersonal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tbPushPersonal.setChecked(isChecked);
            launchSetContactSetRequest(isChecked, "is_can_push");
            // The cache is written straight away, before the request result is known. A failed
            // request rolls this value back.
            CommonMMKV.getInstance(getActivity()).setKeyCacheCanPush(isChecked);
        });
        // The empty key makes the request carry only op, which already holds this switch's new
        // state.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            switchButton.setChecked(isChecked);
            launchSetContactSetRequest(isChecked, "");
        });
        return true;
    }

    private void initListener() {
        rlSystemSetting.setOnClickListener(this);
        rlThirdParty.setOnClickListener(this);
        tvWatchAcceptPrivacy.setOnClickListener(this);
        // The confirm action clears the QYCONTRACTDIALOG preferences, clears the stored user,
        // dismisses the dialog and calls finishAllActivity. An exception in any step is printed
        // and skips the steps after it.
        qycontractdialog = QaDialogBaseUtil.getConfirmDialog(getActivity(), getActivity().getString(R.string.qy_unaccpet_privacy),
                getActivity().getString(R.string.qy_ensure_unaccept_privacy), (dialog, v) -> {
                    try {
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("QYCONTRACTDIALOG", Context.MODE_PRIVATE);
                        if (sharedPreferences != null) {
                            sharedPreferences.edit().clear().apply();
                        }
                        QaApplication.getUserManager().clearUser();
                        dialog.dismiss();
                        AtyContainer.getInstance().finishAllActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        // Returning true consumes every touch, so the switch itself never changes; the dialog is
        // the only way to act on it.
        tbAcceptPrivacy.setOnTouchListener((v, event) -> {
            if (qycontractdialog != null && !qycontractdialog.isShowing()) {
                qycontractdialog.show();
            }
            return true;
        });
    }

    /**
     * Builds the GET for the contact settings from the current user token; the typed result is a
     * ContactSet.
     */
    @Override
    protected Request<ContactSet> getRequest(String... params) {
        return QyerReqFactory.newGet(HttpApi.GET_SETTING_GET_CONTACT_SET,
                ContactSet.class, SettingHttpUtil.getGetContactSet(QaApplication.getUserManager().getUserToken()));
    }

    /**
     * key names the extra field for the switch that changed, or is empty for the contact switch.
     * Values are inverted flags: checked sends "0", unchecked "1". Example: turning push on while
     * the contact switch is on sends is_can_push=0 and op=0.
     */
    private void launchSetContactSetRequest(final boolean checked, String key) {
        Map<String, String> map = SettingHttpUtil.getSetContactSet(QaApplication.getUserManager().getUserToken());

        if (TextUtil.isNotEmpty(key)) {
            map.put(key, checked ? "0" : "1");
        }
        map.put("op", switchButton.isChecked() ? "0" : "1");

        // Aborts the previous set request before the field is replaced, so a quick second toggle
        // replaces the first one's request.
        JoyHttp.abort(mSetRequest);
        mSetRequest = QyerReqFactory.newGet(HttpApi.GET_SETTING_SET_CONTACT_SET,
                String.class, map);
        JoyHttp.getLauncher().launchRefreshOnly(mSetRequest)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                hideLoading();
            }
        }, new QyerErrorAction() {
            @Override
            public void call(JoyError joyError) {
                super.call(joyError);

                // Any error reverts the switch that triggered the call, without calling its listener.
                // Cancellations from the abort above also revert it, but they show no toast.
                (TextUtil.isNotEmpty(key) ? tbPushPersonal : switchButton).setChecked(!checked, false);
                // Only the push switch's listener wrote the cache, so only that case rolls it
                // back.
                if (TextUtil.isNotEmpty(key)) {
                    CommonMMKV.getInstance(getActivity()).setKeyCacheCanPush(!checked);
                }
                if (joyError.isCancelCaused()) {
                    return;
                }
                ToastUtil.showToast(ErrorHelper.getErrorType(getActivity(), joyError, getActivity().getString(R.string.toast_been_create_failed)));

            }

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // Hides the loading indicator shown in doOnSubscribe.
                hideLoading();
            }
        });

    }


    /**
     * Only the three views registered in initListener reach here, and each id is tested in its own
     * if.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlSystemSetting) {
            Intent intent = new Intent();
            // This action with a package: URI opens the system's details screen for this app.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            getActivity().startActivity(intent);
        }
        if (v.getId() == R.id.tvWatchAcceptPrivacy) {
            ContractWebActivity
                    .startActivity(getActivity(), "https://static.vendor.example/open/mobile/user/privacy_agreement.html");
        }
        if (v.getId() == R.id.rlThirdParty) {
            ContractWebActivity
                    .startActivity(getActivity(), "https://static.vendor.example/open/mobile/user/privacy_agreement_sdk.html");
        }
    }
}
