/*
 * Shows a form of four text fields built in code, filled from the "address" extra or blank when
 * there is none. Saving posts the trimmed values together with the existing id. Only after the
 * server accepts them does it write the values into the address object and return it as "address"
 * with RESULT_OK. On failure it shows a toast and stays on the form. Both the add and the edit
 * entries of UserAddressListActivity come here through startActivityForResult.
 */
package com.torbelio.android.order.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.bean.user.UserPostAddressInfo;
import com.torbelio.android.order.http.OrderApi;

import rx.functions.Action1;

/**
 * Adds a postal address, or edits the one it is given, and hands the saved address back as
 * "address". Name, phone and address are required.
 */
public class UserAddressAddActivity extends BaseHttpUiActivity {

    /**
     * Never null after onCreate. It carries the id sent with the save and is the object handed
     * back.
     */
    private UserPostAddressInfo mAddress;
    private EditText mEtName;
    private EditText mEtPhoneCode;
    private EditText mEtPhone;
    private EditText mEtAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so mAddress is already set while the base class
        // runs its own setup.
        mAddress = (UserPostAddressInfo) getIntent().getSerializableExtra("address");
        if (mAddress == null) {
            // With no extra, the form edits a fresh empty info, which is the add case.
            mAddress = new UserPostAddressInfo();
        }
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // The order of the addField calls is the top-to-bottom order of the fields on screen.
        mEtName = addField(form, "收件人", mAddress.getName(), InputType.TYPE_CLASS_TEXT);
        // When the address has no country code, the field is prefilled with 86.
        mEtPhoneCode = addField(form, "国家区号", TextUtil.isEmpty(mAddress.getCountry_code()) ? "86" : mAddress.getCountry_code(),
                InputType.TYPE_CLASS_NUMBER);
        mEtPhone = addField(form, "手机号", mAddress.getPhone(), InputType.TYPE_CLASS_PHONE);
        mEtAddress = addField(form, "详细地址", mAddress.getAddress(), InputType.TYPE_CLASS_TEXT);
        setContentView(form);
    }

    /**
     * Builds one full-width EditText with the given hint, input type and initial text, appends it
     * to form, and returns it so the caller can read it on save.
     */
    private EditText addField(LinearLayout form, String hint, String text, int inputType) {
        EditText et = new EditText(this);
        et.setHint(hint);
        et.setInputType(inputType);
        et.setText(text);
        form.addView(et, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return et;
    }

    @Override
    protected void initTitleView() {
        setTitle("邮寄地址");
        addTitleBackView();
        addTitleRightView("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    private void saveAddress() {
        final String name = mEtName.getText().toString().trim();
        final String phoneCode = mEtPhoneCode.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        final String address = mEtAddress.getText().toString().trim();
        // Only name, phone and address are required; an empty country code passes and is sent as
        // is.
        if (TextUtil.isEmpty(name) || TextUtil.isEmpty(phone) || TextUtil.isEmpty(address)) {
            showToast("请填写完整的邮寄信息");
            return;
        }
        // bindToLifecycle ties the request to this screen's lifecycle, so a result arriving after
        // the screen has gone does not run the callbacks.
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.postSavePostAddress(mAddress.getId(), name, phoneCode, phone, address))
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The typed values go into mAddress only on success, and the whole object
                        // is returned so the caller also gets its id and any other fields.
                        mAddress.setName(name);
                        mAddress.setCountry_code(phoneCode);
                        mAddress.setPhone(phone);
                        mAddress.setAddress(address);
                        Intent intent = new Intent();
                        intent.putExtra("address", mAddress);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // The base error handling runs first, then the toast; the form stays open
                        // so the user can retry.
                        super.call(throwable);
                        showToast("保存失败");
                    }
                });
    }

    /**
     * Pass null to add a new address, or an existing one to edit it.
     */
    public static void startActivityForResult(Activity activity, UserPostAddressInfo address, int requestCode) {
        Intent intent = new Intent(activity, UserAddressAddActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, requestCode);
    }
}
