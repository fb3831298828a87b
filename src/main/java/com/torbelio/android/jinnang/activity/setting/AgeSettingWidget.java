/*
 * Shows two radio buttons for the profile's privacy value and posts the chosen value to the server
 * as soon as the selection changes. onInitView casts the first params entry to a Bundle, reads a
 * UserProfile from it under the key userProfile, and pre-checks the matching button; only after
 * that does it install the change listener. executeChangeUserInfoRequest sends the key, the value
 * and the current user token. The response is ignored, and only errors produce feedback, as a
 * toast.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentalor.plugin.ExViewWidget;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.lib.QyerErrorAction;

import rx.functions.Action0;
import rx.functions.Action1;

public class AgeSettingWidget extends ExViewWidget {

    public AgeSettingWidget(Activity activity, View contentParentView, Bundle extras) {
        super(activity, contentParentView, extras);
    }

    @Override
    protected void onInitView(View contentParentView, Object... params) {
        // When params are missing or null, pre-selection is skipped and neither button is checked,
        // but the listener below is still installed.
        if (params != null && params.length != 0 && params[0] != null) {
            Bundle bundle = (Bundle) params[0];
            UserProfile userProfile = bundle.getParcelable("userProfile");

            if (userProfile != null) {
                // Privacy "0" or empty selects rb01, and "-1" selects rb02; any other value, such
                // as "1", leaves neither button checked.
                boolean privacy_default = (TextUtil.isEquals("0", userProfile.getPrivacy()) || TextUtil.isEmpty(userProfile.getPrivacy()));
                boolean privacy_self = TextUtil.isEquals("-1", userProfile.getPrivacy());
                if (privacy_default) {
                    RadioButton radioButton01 = contentParentView.findViewById(R.id.rb01);
                    // This runs before the listener is attached further down, so setting the
                    // initial state does not send a request.
                    radioButton01.setChecked(true);
                } else if (privacy_self) {
                    RadioButton radioButton02 = contentParentView.findViewById(R.id.rb02);
                    radioButton02.setChecked(true);
                }
            }
        }

        RadioGroup radioGroup = contentParentView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Every change posts at once: rb01 sends "0" and rb02 sends "-1", the same mapping
            // used for pre-selection.
            switch (checkedId) {
                case R.id.rb01:
                    executeChangeUserInfoRequest("privacy", "0");
                    break;
                case R.id.rb02:
                    executeChangeUserInfoRequest("privacy", "-1");
                    break;
                default:
                    break;
            }
        });
    }

    private void executeChangeUserInfoRequest(String editKey, String editValue) {
        // The token is read on each request, so the call uses the user who is logged in when the
        // button is tapped.
        String mUserToken = QaApplication.getUserManager().getUserToken();

        QyerRequest editRequest = QyerReqFactory.newPost(HttpApi.URL_POST_USER_EDIT,
                UserProfile.class, UserHtpUtil.postUserInforParams(editKey, editValue, mUserToken),
                UserHtpUtil.getBaseHeader());

        // The subscribe and success callbacks are empty; on success the screen does not change,
        // because the checked button already shows the new value.
        JoyHttp.getLauncher().launchRefreshOnly(editRequest)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Action1<UserProfile>() {

                    @Override
                    public void call(UserProfile userProfile) {

                    }
                }, new QyerErrorAction() {

                    @Override
                    public void call(Throwable error) {
                        super.call(error);
                    }

                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                        // Cancelled requests end silently; other errors are turned into a message,
                        // which is shown only when it is non-empty.
                        if (error.isCancelCaused()) {
                            return;
                        }
                        String msg = ErrorHelper.getErrorType(getActivity(), error);
                        if (TextUtil.isNotEmpty(msg)) {
                            ToastUtil.showToast(msg);
                        }
                    }
                });
    }
}
