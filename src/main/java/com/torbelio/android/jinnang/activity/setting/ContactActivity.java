/*
 * Shows a screen where the user views, edits or clears their common contact. onResume reads the
 * country-code list from an asset on a background thread and starts a refresh. getRequest builds
 * the contact GET request, and invalidateContent writes a returned OrderContacts into the form.
 * The title confirm button checks the fields and posts them. The delete button posts all-empty
 * values to the same endpoint. The country-code picker dialog is built on the first tap and reused
 * after that, with mIsShowDialog guarding against opening it twice.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.AssetsUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.adapter.setting.CountryCodeAdapter;
import com.torbelio.android.jinnang.bean.setting.CountryCode;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SettingHttpUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.order.bean.OrderContacts;
import com.torbelio.android.order.dialog.QaListTitleDialog;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class ContactActivity extends QaHttpFrameVActivity<OrderContacts> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_contact);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the screen comes back to the front, so the asset list is parsed
        // again and the contact is fetched again on each return, not only on creation.
        new LoadAssetsCountryCode().execute();
        launchRefreshOnly();
    }

    /**
     * Parses the country list off the main thread, then hands it to the adapter on the UI thread
     * in onPostExecute. Until that finishes, mTypeList stays null, and the picker's item click
     * handler checks for that.
     */
    private class LoadAssetsCountryCode extends AsyncTask<Integer, Integer,
            List<CountryCode>> {

        @Override
        protected List<CountryCode> doInBackground(Integer... params) {
            // The asset is read as UTF-8 text and parsed as a JSON array of CountryCode, so the
            // file must hold such an array.
            String countryCode = AssetsUtil.getTextByUtf8("country.txt");
            return JSON.parseArray(countryCode, CountryCode.class);
        }

        @Override
        protected void onPostExecute(List<CountryCode> codes) {
            mTypeList = codes;
            mCountryCodeAdapter.setData(codes);
            mCountryCodeAdapter.notifyDataSetChanged();
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    //  fields
    ///////////////////////////////////////////////////////////////////////////
    private SoftInputHandler mSoftInputHandler;
    private CountryCodeAdapter mCountryCodeAdapter;
    /**
     * Stays null until the asset task finishes, so it acts as the "codes loaded" flag for item
     * clicks.
     */
    private List<CountryCode> mTypeList;
    /**
     * Set to true when the picker is first built and shown, and set back to false by the dialog's
     * dismiss listener.
     */
    private boolean mIsShowDialog;
    private QaListTitleDialog mDialog;
    /**
     * Holds the contact being edited. It is either the fetched bean or, when the fetch returns
     * null, a fresh OrderContacts. Delete failure redisplays this object.
     */
    private OrderContacts mUserContact;

    ///////////////////////////////////////////////////////////////////////////
    //  view
    ///////////////////////////////////////////////////////////////////////////
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtEmail;
    private EditText mEtWeiXin;
    private LinearLayout mLlCountryCode;
    private QaTextView mTvCountryCode;
    private QaTextView mTvDelet;

    @Override
    protected void initData() {
        mSoftInputHandler = new SoftInputHandler(this);
        mCountryCodeAdapter = new CountryCodeAdapter();
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.modify_user_common_people);
        addTitleRightImageView(R.drawable.btn_edit_confirm, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current contact object, which postUserContactEdit fills with the
                // trimmed form values before posting.
                postUserContactEdit(mUserContact);
            }
        });
        getTitleView().setElevation(DensityUtil.dip2px(this, 4));
    }

    @Override
    protected void initContentView() {
        mEtName = (EditText) findViewById(R.id.etContactName);
        mEtPhone = (EditText) findViewById(R.id.etContactPhone);
        mEtEmail = (EditText) findViewById(R.id.etContactEmail);
        mEtWeiXin = (EditText) findViewById(R.id.etContactWeiXin);
        mTvDelet = (QaTextView) findViewById(R.id.tvContactDeleteBtn);
        mTvDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletUserContact();
            }
        });
        mLlCountryCode = (LinearLayout) findViewById(R.id.llCountryCode);
        mLlCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountry();
            }
        });
        mTvCountryCode = (QaTextView) findViewById(R.id.tvCountryCode);

    }

    @Override
    protected Request<OrderContacts> getRequest() {
        // A GET to the contact URL, with parameters built by SettingHttpUtil and the response
        // parsed as OrderContacts.
        return QyerReqFactory.newGet(HttpApi.URL_GET_CONTACT, OrderContacts.class, SettingHttpUtil
                .getUserContactInfo());
    }

    @Override
    protected boolean invalidateContent(OrderContacts bean) {
        // Returns true only for a non-null bean. A null bean still leaves mUserContact non-null,
        // so later edit and delete calls have an object to work with.
        boolean isInvalidateSuccess = false;
        if (bean != null) {
            mUserContact = bean;
            mEtName.setText(bean.getName());
            // Places the cursor after the last character of the name; this relies on getName()
            // returning a non-null string.
            mEtName.setSelection(bean.getName().length());
            mEtPhone.setText(bean.getPhone());
            mEtEmail.setText(bean.getEmail());
            mEtWeiXin.setText(bean.getWeixin_id());
            // An empty or missing nation code is shown as "86".
            mTvCountryCode.setText(TextUtil.isEmpty(bean
                    .getNationcode()) ? "86" : bean.getNationcode());
            // The delete button is visible only when the bean does not report itself empty, so
            // there is nothing to delete on a blank contact.
            if (bean.isEmpty()) {
                mTvDelet.setVisibility(View.GONE);
            } else {
                mTvDelet.setVisibility(View.VISIBLE);
            }
            isInvalidateSuccess = true;
        } else {
            mUserContact = new OrderContacts();
            mTvDelet.setVisibility(View.GONE);
        }
        return isInvalidateSuccess;
    }

    @Override
    protected void showEmptyTip() {
        // With nothing to show, the form is still displayed so the user can enter a new contact,
        // but without the delete button.
        mTvDelet.setVisibility(View.GONE);
        showContent();
    }

    /**
     * Checks run in this order: network, name, phone, email presence, then email format. The first
     * failure shows a toast and returns before any request is sent. For example, a name of "  "
     * stops at the name check. WeChat ID and country code are not checked.
     */
    private void postUserContactEdit(final OrderContacts bean) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        if (TextUtil.isEmptyTrim(mEtName.getText().toString())) {
            showToast(R.string.toast_input_name);
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtil.isEmptyTrim(phone)) {
            showToast(R.string.toast_input_phone);
            return;
        }


        String email = mEtEmail.getText().toString().trim();
        if (TextUtil.isEmpty(email)) {
            showToast(R.string.toast_input_email);
            return;
        }

        if (!TextUtil.checkMailFormat(email)) {
            showToast(R.string.toast_email_error);
            return;
        }
        // Writes the trimmed values back into the bean, so the error handler below can redisplay
        // what the user typed.
        bean.setName(mEtName.getText().toString().trim());
        bean.setPhone(phone);
        bean.setEmail(email);

        // The body reads the fields again instead of using the bean. The country code sent is the
        // TextView text, which is the simplified code after a pick, not the full code kept in the
        // tag.
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_CONTACT, String.class, SettingHttpUtil.postUserContactInfo(mEtName
                .getText().toString().trim(), mEtPhone.getText().toString().trim(), mEtEmail
                .getText().toString().trim(), mEtWeiXin.getText().toString().trim(), mTvCountryCode.getText().toString()), SettingHttpUtil.getBaseHeader());

        // doOnSubscribe switches the frame to loading as the request starts. On success a toast
        // appears and the screen closes.
        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        switchLoadingOnFrameRefresh();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        showToast("修改常用联系人信息成功");
                        finish();
                    }
                }, new QyerErrorAction() {

                    @Override
                    public void call(Throwable t) {
                        // On error, the form is restored with the edited bean before the base
                        // error action runs.
                        switchContentOnFrameRefresh(bean);
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        // For a JoyError, the base handling runs first, and then onHttpFailed gets
                        // the error and a fixed message.
                        onHttpFailed(joyError, "常用联系人信息删除失败，您可以重试。");
                    }
                });
    }

    /**
     * The first tap builds and shows the dialog. Later taps reuse it. Taps are ignored while the
     * flag says a dialog is showing.
     */
    private void showCountry() {
        if (!mIsShowDialog) {
            if (mDialog == null) {
                initTypeListDialog();
            } else {
                mDialog.show();
            }
        }

    }

    private void initTypeListDialog() {
        mDialog = new QaListTitleDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setTitleText("");
        // The adapter count is read once, when the dialog is built. For example, with 200 codes
        // loaded the list is capped at 290dp and scrolls. If the asset has not loaded yet, the
        // count is 0 and no cap is set.
        if (mCountryCodeAdapter.getCount() > 6) {
            mDialog.setListHeight(com.rentalor.util.DensityUtil.dip2px(290));
        }
        mDialog.setAdapter(mCountryCodeAdapter);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mIsShowDialog = false;
            }
        });
        mDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps that arrive before the asset list has been loaded.
                if (mTypeList == null) {
                    return;
                }
                CountryCode item = mCountryCodeAdapter.getItem(position);
                // The label shows the simplified form of the code, while the tag keeps the full
                // code from the list item.
                mTvCountryCode.setText(CountryCodeAdapter.getSimpleCountryCode(item.getCode()));
                mTvCountryCode.setTag(item.getCode());
                mDialog.dismiss();
            }
        });
        mDialog.show();
        mIsShowDialog = true;
    }

    private void deletUserContact() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }

        // Deleting posts five empty strings to the same endpoint used for editing, which clears
        // every contact field on the server.
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_POST_CONTACT, String.class, SettingHttpUtil.postUserContactInfo(
                "", "", "", "", ""), SettingHttpUtil.getBaseHeader());

        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        switchLoadingOnFrameRefresh();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        showToast("删除常用联系人信息成功");
                        finish();
                    }
                }, new QyerErrorAction() {

                    @Override
                    public void call(Throwable t) {
                        // On failure, the form is restored with the last loaded contact, since
                        // deleting changes nothing locally.
                        switchContentOnFrameRefresh(mUserContact);
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                        onHttpFailed(joyError, "常用联系人信息删除失败，您可以重试。");
                    }
                });
    }

    @Override
    public void finish() {
        // Hides the soft keyboard from the decor view before closing, so it does not stay open
        // over the previous screen.
        mSoftInputHandler.hideSoftInput(getExDecorView());
        super.finish();
    }

    /**
     * Starts this screen with an explicit intent and no extras; the contact is always fetched from
     * the server.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ContactActivity.class);
        context.startActivity(intent);
    }

}
