/*
 * Lets the user create or edit a saved passenger and hands the result back to the caller. An
 * optional UserTravellerInfo arrives in the "traveller" extra. initData stores it in mTravller,
 * initContentView copies it into the form, and the save button runs saveTraveller. saveTraveller
 * uses getTravellerJsonInfo to check every field and write the form back into mTravller, creating
 * a new record with a random UUID when none was passed in. When the user is logged in, the JSON is
 * posted to the server before returning; otherwise the updated object goes straight back as a
 * RESULT_OK extra.
 */
package com.torbelio.android.order.activity.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.ui.activity.BaseHttpUiActivity;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.user.UserTravellerInfo;
import com.torbelio.android.order.http.OrderApi;
import com.torbelio.android.order.utils.DatePickerUtil;
import com.torbelio.android.order.utils.SoftInputHandler;
import com.torbelio.android.order.view.WindowSoftModeAdjustResizeExecutor;
import com.torbelio.order.R;
import com.torbelio.order.R2;

import java.util.UUID;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 实现新增或编辑常用乘客的
 */
public class TravellerAddActivity extends BaseHttpUiActivity {

    /**
     * These views are bound by TravellerAddActivity_ViewBinding. The form is read and written only
     * through them.
     */
    @BindView(R2.id.etLastName)
    EditText mEtLastName;
    @BindView(R2.id.etFirstName)
    EditText mEtFirstName;
    @BindView(R2.id.etBirthDay)
    EditText mEtBirthDay;
    @BindView(R2.id.boy)
    RadioButton mRbBoy;
    @BindView(R2.id.girl)
    RadioButton mRbGirl;
    @BindView(R2.id.etID)
    EditText mEtID;
    @BindView(R2.id.etCountry)
    EditText mEtCountry;

    /**
     * The record being edited, or null for a new passenger until getTravellerJsonInfo creates one.
     * It is also the object returned to the caller under "traveller".
     */
    private UserTravellerInfo mTravller;

    private SoftInputHandler mInputHandler;
    private DatePickerUtil mDatePicker;
    private WindowSoftModeAdjustResizeExecutor mAdjustResizeExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_act_add_traveller);
        this.mAdjustResizeExecutor = WindowSoftModeAdjustResizeExecutor.assistActivity(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout listener is attached only while the activity is in the foreground and removed
        // again on pause. onDestroy removes it a second time.
        this.mAdjustResizeExecutor.addGlobalLayoutListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mAdjustResizeExecutor.removeGlobalLayoutListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mAdjustResizeExecutor.removeGlobalLayoutListener();
    }

    @Override
    protected void initData() {
        super.initData();
        mTravller = (UserTravellerInfo) getIntent().getSerializableExtra("traveller");
        mInputHandler = new SoftInputHandler(this);
    }

    @Override
    protected void initTitleView() {
        disableTitleBack();
        super.initTitleView();
        // Cancel asks for the keyboard to be hidden and calls finish only from the callback passed
        // to hideSoftInputPost.
        addTitleLeftTextView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravellerAddActivity.this.mInputHandler.hideSoftInputPost(TravellerAddActivity.this.mEtFirstName, new Runnable() {
                    @Override
                    public void run() {
                        TravellerAddActivity.this.finish();
                    }
                });
            }
        }).setTextSize(14);
        addTitleRightView("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTraveller();
            }
        }).setTextSize(14);
        addTitleMiddleView("新增乘客");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        // Not focusable, so tapping the birthday field never brings up the keyboard. The tap
        // reaches selectBirthDay through the click binding instead.
        this.mEtBirthDay.setFocusable(false);
        // The picked date arrives in onDateSetListener, which writes the formatted text back into
        // mEtBirthDay.
        this.mDatePicker = new DatePickerUtil(this, onDateSetListener, true);
        if (this.mTravller != null) {
            this.mEtFirstName.setText(this.mTravller.getFirstname_en());
            this.mEtLastName.setText(this.mTravller.getLastname_en());
            this.mEtBirthDay.setText(this.mTravller.getBirthday());
            this.mEtCountry.setText(this.mTravller.getNationnality());
            this.mEtID.setText(this.mTravller.getIdentity_num());
            // Only sex "1" checks the boy button. Any other value, including null, checks the girl
            // button.
            if ("1".equals(this.mTravller.getSex())) {
                this.mRbBoy.setChecked(true);
                this.mRbGirl.setChecked(false);
            } else {
                this.mRbGirl.setChecked(true);
                this.mRbBoy.setChecked(false);
            }
        }
    }

    private void saveTraveller() {
        // This first call checks the fields and, as a side effect, fills mTravller, creating it if
        // needed. A null or empty result means a required field is missing, and a toast has
        // already been shown.
        if (TextUtil.isEmpty(getTravellerJsonInfo()))
            return;
        this.mInputHandler.hideSoftInputPost(this.mEtFirstName, new Runnable() {
            @Override
            public void run() {
                if (OrderService.getUserLoginHelper().isLogin()) {
                    // The JSON is rebuilt inside the callback from the current form. A record
                    // created in getTravellerJsonInfo has isNew set, so an empty id is sent
                    // instead of its local UUID; an existing record sends its own id.
                    JoyHttp.getLauncher().launchRefreshOnly(OrderApi.postSaveTraveller(mTravller.isNew() ? "" : mTravller.getId(), getTravellerJsonInfo()))
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    showLoading();
                                }
                            })
                            .compose(bindToLifecycle())
                            .subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object object) {
                                    // On success the same mTravller object, now holding the form
                                    // values, is handed back to the caller.
                                    hideLoading();
                                    showToast("保存成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("traveller", mTravller);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }, new JoyErrorAction() {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                    hideLoading();
                                    showToast("保存失败");
                                }
                            });
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("traveller", mTravller);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private String getTravellerJsonInfo() {
        // The checks short-circuit in this order, so only the first empty field gets a toast. For
        // example, with both last name and birthday empty, only "请填写您的姓" is shown.
        if (this.checkItem(this.mEtLastName, "请填写您的姓") && this.checkItem(this.mEtFirstName, "请填写您的名") && this.checkItem(this.mEtBirthDay, "请选择您的出生日期")
                && this.checkItem(this.mEtID, "请填写您的护照号") && this.checkItem(this.mEtCountry, "请填写您的居住国家")) {
            if (this.mTravller == null) {
                this.mTravller = new UserTravellerInfo();
                // A new record gets a random UUID so it has an id before any save. setNew(true)
                // makes saveTraveller send an empty id instead.
                this.mTravller.setId(UUID.randomUUID().toString());
                this.mTravller.setNew(true);
            }
            this.mTravller.setFirstname_en(this.mEtFirstName.getText().toString());
            this.mTravller.setIdentity_num(this.mEtID.getText().toString());
            this.mTravller.setBirthday(this.mEtBirthDay.getText().toString());
            this.mTravller.setLastname_en(this.mEtLastName.getText().toString());
            this.mTravller.setNationnality(this.mEtCountry.getText().toString());
            // Sex is stored as "1" when the boy button is checked and "2" otherwise, the same
            // coding initContentView reads back.
            this.mTravller.setSex(this.mRbBoy.isChecked() ? "1" : "2");
            return this.mTravller.toJsonString();
        }
        return null;
    }

    private boolean checkItem(EditText editText, String remindText) {
        // Only emptiness is checked; the text is stored exactly as typed.
        if (TextUtil.isEmpty(editText.getText().toString())) {
            showToast(remindText);
            return false;
        }
        return true;
    }

    @Override
    public void doOnRetry() {

    }

    /**
     * Both the birthday field and its icon open the picker, preset from the field's current text.
     */
    @OnClick({R2.id.etBirthDay, R2.id.ivSelectBirthDay})
    void selectBirthDay() {
        this.mDatePicker.show(this.mEtBirthDay.getText().toString());
    }

    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int i, int j, int k) {
            // DatePicker months start at 0, so one is added, and day and month are zero-padded to
            // two digits. For example, year 1990, j 0, k 5 gives "1990-01-05".
            int month = j + 1;
            String day;
            String cMonth;
            if (k < 10) day = "0" + k;
            else day = k + "";
            if (month < 10) cMonth = "0" + month;
            else cMonth = month + "";
            String date = i + "-" + cMonth + "-" + day;
            TravellerAddActivity.this.mEtBirthDay.setText(date);
            TravellerAddActivity.this.mDatePicker.cancel();
        }
    };


    /**
     * Passing null opens an empty form for a new passenger. The caller's onActivityResult receives
     * the saved traveller in the "traveller" extra.
     */
    public static void startActivityForResult(Activity activity, UserTravellerInfo traveller, int requestCode) {
        Intent intent = new Intent(activity, TravellerAddActivity.class);
        intent.putExtra("traveller", traveller);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 新建或编辑一个常用乘客。
     */
    public static void startActivity(Activity activity, UserTravellerInfo traveller) {
        Intent intent = new Intent(activity, TravellerAddActivity.class);
        intent.putExtra("traveller", traveller);
        activity.startActivity(intent);
    }

    /**
     * 新建一个常用乘客。
     */
    public static void startActivity(Activity activity) {
        startActivity(activity, null);
    }
}
