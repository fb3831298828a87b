/*
 * Collects and checks one person's details, either the policy holder or an insured person, and
 * returns them to the caller as an InsuredPeopleInfo. A caller starts it through
 * startActivityForResult with a request key, an optional prefilled record, the identity-type list
 * and an optional age rule. initData reads these extras, and initTitleView and initContentView
 * depend on what it stores. Each input field carries check plugins. The right-hand title button
 * runs them in field order, and only when all pass is a record built and returned with RESULT_OK
 * together with the caller's key. The identity type is shown to the user by name but stored by id,
 * mapped through the passed list.
 */
package com.torbelio.android.order.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IntDef;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiActivity;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.order.activity.CountryCodeSearchActivity;
import com.torbelio.android.order.activity.widgets.submit.InsuranceInfoWidget.InfoToRequestAddInsured;
import com.torbelio.android.order.adapter.SelectTypeDialogAdapter;
import com.torbelio.android.order.bean.InsuranceProductsTravellerRule;
import com.torbelio.android.order.bean.insurance.IdentityInfo;
import com.torbelio.android.order.bean.insurance.InsuredPeopleInfo;
import com.torbelio.android.order.dialog.QaListTitleDialog;
import com.torbelio.android.order.utils.DatePickerUtil;
import com.torbelio.android.order.utils.DateUtils;
import com.torbelio.android.order.utils.DealTimeUtil;
import com.torbelio.android.order.utils.InputTypeUtil;
import com.torbelio.android.order.utils.ServerTimeUtil;
import com.torbelio.android.order.utils.SoftInputHandler;
import com.torbelio.android.order.view.WindowSoftModeAdjustResizeExecutor;
import com.torbelio.android.order.view.fill_component.BaseComponentView;
import com.torbelio.android.order.view.fill_component.InsuredFillComponentView;
import com.torbelio.order.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 投保人/被投保人信息填写页面
 */
public class InsuredPeopleAddActivity extends BaseHttpUiActivity<InsuredPeopleInfo> {

    /**
     * Extra carrying the InfoToRequestAddInsured, which supplies the age rule and the start date
     * against which an insured person's age is measured.
     */
    private static final String EX_INFO_TO_REQUEST_ADD        = "infoToRequest";
    /**
     * 身份证等证件信息列表
     */
    private static final String EX_IDENTITY_INFO              = "identityInfo";
    /**
     * Serves two purposes: it carries a prefilled record into the page, and it carries the built
     * record back in the result.
     */
    public static final String  EX_INSURED_INFO_RESULT        = "insuredInfo";
    /**
     * The key is read from the launching intent and copied unchanged into the result, so the
     * caller can tell which entry the returned record belongs to.
     */
    public static final String  EX_REQUEST_KEY_RESULT         = "key";

    /**
     * Request code for the country code picker; onActivityResult handles only this code and
     * ignores any other.
     */
    private static final int REQ_FOR_COUNTRY_CODE = 1;

    /**
     * Source retention means this annotation only lets lint check that annotated ints hold one of
     * the two type constants; it does not exist at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_POLICY_HOLDER, TYPE_INSURED})
    public @interface InsuredType {
    }

    public static final int TYPE_POLICY_HOLDER = 1;
    public static final int TYPE_INSURED       = 2;

    @BindView(R.id.InfoNameCn)
    InsuredFillComponentView mInfoNameCn;
    @BindView(R.id.InfoNameEn)
    InsuredFillComponentView mInfoNameEn;
    @BindView(R.id.InfoIdentityType)
    InsuredFillComponentView mInfoIdentityType;
    @BindView(R.id.InfoIdentityNum)
    InsuredFillComponentView mInfoIdentityNum;
    @BindView(R.id.InfoBirthday)
    InsuredFillComponentView mInfoBirthday;
    @BindView(R.id.InfoPhone)
    InsuredFillComponentView mInfoPhone;
    @BindView(R.id.InfoMail)
    InsuredFillComponentView mInfoMail;

    private SoftInputHandler      mSoftInputHandler;
    /**
     * Declared as a HashSet but filled with a LinkedHashSet, so check() walks the fields in
     * insertion order and stops at the first one that fails.
     */
    private HashSet<InsuredFillComponentView> mFillComponentList;

    private WindowSoftModeAdjustResizeExecutor mWindowSoftResizeExecutor;//软键盘弹出时调整布局

    @InsuredType
    private int mInsuredType = TYPE_INSURED;//默认为被投保人

    private QaListTitleDialog                   mSelectIdentityTypeDialog;//证件类型
    private SelectTypeDialogAdapter             mSelectTypeAdapter;
    private ArrayList<IdentityInfo>             mIdentityInfoList;//证件类型列表
    private InsuranceProductsTravellerRule      mTravellerRule;//年龄限制
    /**
     * When set, an insured person's age is measured up to this date rather than up to today.
     */
    private String                              mDateBegin;
    private DatePickerUtil mDatePicker;//时间选择


    /**
     * The type travels under the literal key "type", which initData reads back with the same
     * literal and a default of TYPE_INSURED.
     */
    public static void startActivityForResult(Activity activity, String key, InfoToRequestAddInsured infoToRequest, InsuredPeopleInfo
            insuredInfo, ArrayList<IdentityInfo> identityInfoList, @InsuredType int type, int reqcode) {
        Intent intent = new Intent(activity, InsuredPeopleAddActivity.class);
        intent.putExtra(EX_REQUEST_KEY_RESULT, key);
        intent.putExtra(EX_INSURED_INFO_RESULT, insuredInfo);
        intent.putExtra(EX_IDENTITY_INFO, identityInfoList);
        intent.putExtra("type", type);
        intent.putExtra(EX_INFO_TO_REQUEST_ADD, infoToRequest);
        activity.startActivityForResult(intent, reqcode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_act_add_insured_people);
        mWindowSoftResizeExecutor = WindowSoftModeAdjustResizeExecutor.assistActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWindowSoftResizeExecutor.addGlobalLayoutListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWindowSoftResizeExecutor.removeGlobalLayoutListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWindowSoftResizeExecutor.removeGlobalLayoutListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned code is shown with a leading "+", so "86" becomes "+86". A missing intent or
        // an empty code leaves the current code unchanged.
        switch (requestCode) {
            case REQ_FOR_COUNTRY_CODE:
                if (data != null) {
                    String countryCode = data.getStringExtra("countrycode");
                    if (TextUtil.isNotEmpty(countryCode)) {
                        mInfoPhone.setCountryCode("+" + countryCode);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // When the caller passed no list this is null, and both id/name lookups then return empty
        // strings.
        mIdentityInfoList = (ArrayList<IdentityInfo>) getIntent().getSerializableExtra(EX_IDENTITY_INFO);
        mInsuredType = getIntent().getIntExtra("type", TYPE_INSURED);
        InfoToRequestAddInsured infoToRequest = (InfoToRequestAddInsured) getIntent().getSerializableExtra(EX_INFO_TO_REQUEST_ADD);
        // Without the request object, mTravellerRule and mDateBegin stay null, and the insured
        // person's age check is skipped.
        if (infoToRequest != null) {
            mTravellerRule = infoToRequest.getRule();
            mDateBegin = infoToRequest.getDate_begin();
        }
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        addTitleBackView().setOnClickListener(v -> finishActivity());
        // Needs initData to have set mInsuredType and mTravellerRule first. If a rule is present,
        // its title text replaces the type-based title.
        String title = mInsuredType == TYPE_POLICY_HOLDER ? "投保人信息填写" : "被投保人信息填写";
        if (mTravellerRule != null) title = mTravellerRule.getTitleText();
        setTitle(title);
        // The page finishes only when getInsuredInfo returns a record. On a failed check it
        // returns null, the failing plugin has already shown a toast, and the page stays open.
        addTitleRightView("完成", v -> {
            InsuredPeopleInfo insuredInfo = getInsuredInfo();
            if (insuredInfo != null) {
                Intent intent = new Intent();
                intent.putExtra(EX_REQUEST_KEY_RESULT, getIntent().getStringExtra(EX_REQUEST_KEY_RESULT));
                intent.putExtra(EX_INSURED_INFO_RESULT, insuredInfo);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ButterKnife.bind(this);
        mInfoNameCn.getEditText().setFilters(new InputFilter[]{InputTypeUtil.getChineseInputFilter()});
        // A null name passes this check; only a name longer than 50 characters is rejected, so 50
        // characters pass and 51 fail.
        mInfoNameCn.getComponentView().addCheckPlugin(new BaseComponentView.CheckPlugin() {
            @Override
            public boolean check() {
                String name = mInfoNameCn.getComponentView().getFilledInfo();
                if (name != null) {
                    if (name.length() > 50) {
                        ToastUtil.showToast(InsuredPeopleAddActivity.this, R.string.qyorder_toast_name_length);
                        return false;
                    }
                }
                return true;
            }
        });
        mInfoNameEn.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mInfoNameEn.getEditText().setFilters(new InputFilter[]{InputTypeUtil.getEnglishInputFilter()});
        // The English name uses the same 50-character limit as the Chinese name.
        mInfoNameEn.getComponentView().addCheckPlugin(new BaseComponentView.CheckPlugin() {
            @Override
            public boolean check() {
                String name = mInfoNameEn.getComponentView().getFilledInfo();
                if (name != null) {
                    if (name.length() > 50) {
                        ToastUtil.showToast(InsuredPeopleAddActivity.this, R.string.qyorder_toast_name_length);
                        return false;
                    }
                }
                return true;
            }
        });
        // The identity type is never typed in; it can only be chosen from the dialog built out of
        // mIdentityInfoList.
        mInfoIdentityType.setOnClickListener((v) -> showIdentityTypeDialog());
        mInfoMail.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mInfoMail.getComponentView().addCheckPlugin(new BaseComponentView.CheckPlugin() {
            @Override
            public boolean check() {
                // This plugin runs only when mInfoMail is in mFillComponentList, which is the case
                // only for the policy holder.
                if (!com.torbelio.payment.TextUtil.checkMailFormat(mInfoMail.getComponentView().getFilledInfo())) {
                    ToastUtil.showToast(InsuredPeopleAddActivity.this, R.string.qyorder_toast_email_error);
                    return false;
                }
                return true;
            }
        });
        mInfoIdentityNum.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mInfoIdentityNum.getEditText().setFilters(new InputFilter[]{InputTypeUtil.getEnglishNumberInputFilter()});
        // Every edit to the number tries to derive the birthday again, so entering a valid ID
        // number overwrites any birthday picked earlier.
        mInfoIdentityNum.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setBirthdayByIdNo();
            }
        });
        mInfoIdentityNum.getComponentView().addCheckPlugin(new BaseComponentView.CheckPlugin() {
            @Override
            public boolean check() {
                //对身份证号进行校验判断
                if ("身份证".equals(mInfoIdentityType.getComponentView().getFilledInfo())) {
                    // Characters 6 to 13 of the ID number must equal the birthday with its dashes
                    // removed; for example, a birthday of "1990-01-15" must match "19900115". An
                    // empty birthday skips this comparison.
                    String id_num = mInfoIdentityNum.getComponentView().getFilledInfo();
                    if (!InputTypeUtil.isIdNoPattern(id_num)) {
                        ToastUtil.showToast(InsuredPeopleAddActivity.this, "身份证号格式不正确");
                        return false;
                    } else if (TextUtil.isNotEmpty(mInfoBirthday.getComponentView().getFilledInfo())) {
                        //身份证中的出生日期须与所填出生日期一致
                        if (!id_num.substring(6, 14).equals(mInfoBirthday.getComponentView().getFilledInfo().replace("-", ""))) {
                            ToastUtil.showToast(InsuredPeopleAddActivity.this, "出生日期请与身份证一致");
                            return false;
                        }
                    }
                }
                return true;
            }
        });
        mInfoPhone.setCountryCodeClickListener(v -> CountryCodeSearchActivity.startActivityForResult(this, REQ_FOR_COUNTRY_CODE));
        mInfoPhone.getComponentView().addCheckPlugin(() -> {
            // The "+" shown in the field is stripped first. Mainland codes "86" and "0086" require
            // isMobileSimple to pass, and any other code accepts the number without this check.
            String countryCode = mInfoPhone.getCountryCode().replace("+", "").trim();
            String phoneInput = mInfoPhone.getComponentView().getFilledInfo().trim();
            if (("86".equals(countryCode) || "0086".equals(countryCode)) && !com.torbelio.payment.TextUtil.isMobileSimple(phoneInput)) {
                ToastUtil.showToast(this, R.string.qyorder_toast_setting_phone_error);
                return false;
            }
            return true;
        });
        mInfoBirthday.getComponentView().addCheckPlugin(new BaseComponentView.CheckPlugin() {
            @Override
            public boolean check() {
                //进行年龄判断
                if (mInsuredType == TYPE_POLICY_HOLDER) {//投保人
                    // Today's date comes from server time, which is scaled by 1000 so Date
                    // receives milliseconds. A result of -1 from getAgeBetween skips the adult
                    // check.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String birthday = mInfoBirthday.getComponentView().getFilledInfo();
                    String date_end = sdf.format(new Date(ServerTimeUtil.getInstance().getCurrentTime() * 1000L));
                    int ageDay = DateUtils.getAgeBetween(birthday, date_end);
                    if (ageDay != -1) {
                        if (ageDay < 18) {//判断是否是未成年人
                            showToast("投保人须是成年人");
                            return false;
                        }
                    }
                } else {
                    // The rule's range is inclusive: with a minimum of 18 and a maximum of 65,
                    // ages 18 and 65 pass, while 17 and 66 fail. A missing start date, a missing
                    // rule or an age of -1 skips the check.
                    if (TextUtil.isNotEmpty(mDateBegin)) {
                        int ageDay = DateUtils.getAgeBetween(mInfoBirthday.getComponentView().getFilledInfo(), mDateBegin);
                        if (ageDay != -1 && mTravellerRule != null) {
                            if (ageDay < mTravellerRule.getAge_min() || ageDay > mTravellerRule.getAge_max()) {
                                showToast("被保险人年龄不符合要求");
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
        });
        mInfoBirthday.setOnClickListener(v -> showDatePicker());

        // Insertion order here sets the order in which check() tests the fields and which field's
        // toast appears first.
        mFillComponentList = new LinkedHashSet<>();
        mFillComponentList.add(mInfoNameCn);
        mFillComponentList.add(mInfoNameEn);
        mFillComponentList.add(mInfoIdentityType);
        mFillComponentList.add(mInfoIdentityNum);
        mFillComponentList.add(mInfoBirthday);
        mFillComponentList.add(mInfoPhone);

        // For an insured person the mail field is hidden and left out of the set, so a field the
        // user cannot see never blocks submission.
        if (mInsuredType == TYPE_POLICY_HOLDER) {//投保人
            mFillComponentList.add(mInfoMail);
        } else {
            ViewUtil.goneView(mInfoMail);
        }


        // Applied only after the plugins and the field set exist. A null record leaves every field
        // empty.
        initByExtraInfo((InsuredPeopleInfo) getIntent().getSerializableExtra(EX_INSURED_INFO_RESULT));

        // Created last; finishActivity relies on this handler to close the page.
        mSoftInputHandler = new SoftInputHandler(this);
    }

    /**
     * 通过身份证获取出生日期
     */
    private void setBirthdayByIdNo() {
        String idNo = mInfoIdentityNum.getComponentView().getFilledInfo();
        // The birthday is filled only when the type is the ID card and the number matches
        // isIdNoPattern; any other number leaves the birthday as it is.
        if (TextUtil.isNotEmpty(idNo) && "身份证".equals(mInfoIdentityType.getComponentView().getFilledInfo())) {
            if (InputTypeUtil.isIdNoPattern(idNo)) {//只在符合身份证规则时自动填充信息
                LogMgr.w("InsuredPeopleAddActivity", idNo.substring(6, 14));
                try {//格式化身份证出生日期
                    // For example, characters 6 to 13 of "19900115" become "1990-01-15", the same
                    // form the ID check compares against once the dashes are removed.
                    String temp = idNo.substring(6, 14);
                    temp = temp.substring(0, 4) + "-" + temp.substring(4, 6) + "-" + temp.substring(6, 8);
                    LogMgr.w("InsuredPeopleAddActivity", temp);
                    mInfoBirthday.invalidateContent(temp);
                } catch (Exception e) {
                    if (LogMgr.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 初始化信息内容
     */
    private void initByExtraInfo(InsuredPeopleInfo info) {
        if (info == null) return;
        mInfoNameCn.invalidateContent(info.getName());
        mInfoNameEn.invalidateContent(info.getName_en());
        mInfoPhone.invalidateContent(info.getPhone());
        // Prepends "+" only when a country code is saved; otherwise the field keeps its current code.
        if (TextUtil.isNotEmpty(info.getCountry_code())) {
            mInfoPhone.setCountryCode("+" + info.getCountry_code());
        }
        // Email is restored only for the policy holder, which matches the only case in which
        // getInsuredInfo writes it.
        if (mInsuredType == TYPE_POLICY_HOLDER) {//投保人有邮箱记录
            mInfoMail.invalidateContent(info.getEmail());
        }
        // The stored type is an id; it is shown by name. An id missing from the list, or a null
        // id, shows as empty.
        mInfoIdentityType.invalidateContent(getIdentityNameById(info.getIdentity_type()));
        // Restoring the number fires the text watcher, which may derive the birthday again before
        // the saved birthday is applied on the next line.
        mInfoIdentityNum.invalidateContent(info.getIdentity_num());
        mInfoBirthday.invalidateContent(info.getBirthday());
    }

    /**
     * 信息提交对象
     */
    private InsuredPeopleInfo getInsuredInfo() {
        // Runs every field check before building anything; a null result means some check failed.
        if (check()) {
            InsuredPeopleInfo info = new InsuredPeopleInfo();
            info.setName(mInfoNameCn.getComponentView().getFilledInfo());
            info.setName_en(mInfoNameEn.getComponentView().getFilledInfo());
            info.setBirthday(mInfoBirthday.getComponentView().getFilledInfo());
            if (mInsuredType == TYPE_POLICY_HOLDER) {//投保人
                info.setEmail(mInfoMail.getComponentView().getFilledInfo());
            }
            // The shown name is mapped back to its id; a name not found in the list is stored as
            // "".
            info.setIdentity_type(getIdentityIdByName(mInfoIdentityType.getComponentView().getFilledInfo()));
            info.setIdentity_num(mInfoIdentityNum.getComponentView().getFilledInfo());
            info.setPhone(mInfoPhone.getComponentView().getFilledInfo());
            // The country code is stored without its "+", so "+86" is saved as "86".
            info.setCountry_code(mInfoPhone.getCountryCode().replace("+", ""));
            return info;
        }
        return null;
    }

    //根据名称获取证件id
    private String getIdentityIdByName(String name) {
        // Returns "" when no list was passed or when no entry's name matches; null entries are
        // skipped.
        if (CollectionUtil.isEmpty(mIdentityInfoList)) {
            return "";
        }
        for(IdentityInfo info : mIdentityInfoList) {
            if (info != null && name.equals(info.getName())) {
                return info.getId();
            }
        }
        return "";
    }
    //根据id获取证件名称
    private String getIdentityNameById(String id) {
        // A null id, an empty list or an id with no match all give "", which leaves the field
        // blank.
        if (CollectionUtil.isEmpty(mIdentityInfoList)) {
            return "";
        }
        for (IdentityInfo info : mIdentityInfoList) {
            if (info != null && id != null && id.equals(info.getId())) {
                return info.getName();
            }
        }
        return "";
    }
    /**
     * 证件类型选择
     */
    private void initIdentityTypeDialog() {//初始化证件列表dialog
        // Built only once. Item titles follow the list's order, so a clicked position can index
        // mIdentityInfoList directly.
        if (mSelectIdentityTypeDialog == null) {
            mSelectIdentityTypeDialog = new QaListTitleDialog(this);
            mSelectIdentityTypeDialog.setCanceledOnTouchOutside(true);
            // 页面元素初始化
            List<String> itemTitle = new ArrayList<>();
            for (int i = 0; i < CollectionUtil.size(mIdentityInfoList); i++) {
                itemTitle.add(mIdentityInfoList.get(i).getName());
            }
            mSelectTypeAdapter = new SelectTypeDialogAdapter(itemTitle, "");
            mSelectIdentityTypeDialog.setAdapter(mSelectTypeAdapter);
            mSelectIdentityTypeDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    IdentityInfo info = mIdentityInfoList.get(position);
                    if (info != null) {
                        mInfoIdentityType.invalidateContent(info.getName());
                        // Choosing the ID card type derives the birthday from any number that was
                        // already typed.
                        if ("身份证".equals(info.getName())) {
                            setBirthdayByIdNo();
                        }
                    }
                    // The dialog is dismissed even when the clicked entry is null.
                    mSelectIdentityTypeDialog.dismiss();
                }
            });
        }
    }

    private void showIdentityTypeDialog() {
        if (mSelectIdentityTypeDialog == null) {
            initIdentityTypeDialog();
        }
        // Skipped while the page is finishing or the dialog is already showing. Before each show,
        // the adapter's selected item is set from the current field value.
        if (!isFinishing() && !mSelectIdentityTypeDialog.isShowing()) {
            mSelectTypeAdapter.setSelectedItem(mInfoIdentityType.getComponentView().getFilledInfo());
            mSelectIdentityTypeDialog.show();
        }
    }
    /**
     * 日期选择器
     */
    private void initDatePicker() {
        if (mDatePicker == null) {
            mDatePicker = new DatePickerUtil(this, (view, year, month, dayOfMonth) -> {
                // The date picker's month is zero-based, hence month + 1; for example, January
                // arrives as 0 and is passed on as 1.
                mInfoBirthday.invalidateContent(DealTimeUtil.getDateText(year, month + 1, dayOfMonth, 1));
                mDatePicker.cancel();
            }, true);
        }
    }

    private void showDatePicker() {
        if (mDatePicker == null) {
            initDatePicker();
        }
        if (!isFinishing()) {
            // The current birthday text is handed to the picker as its starting value.
            mDatePicker.show(mInfoBirthday.getComponentView().getFilledInfo());
        }
    }

    /**
     * 检测信息填充情况
     */
    private boolean check() {
        for (InsuredFillComponentView fillComponentView : mFillComponentList) {
            // Stops at the first field whose checks fail, so later fields are not checked in that
            // pass.
            if (!fillComponentView.getComponentView().checkFilledInfo()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets the activity's default cancelled
        // result and no record.
        finishActivity();
    }

    private void finishActivity() {
        // finish() is not called directly; it runs from the callback handed to the soft-input
        // handler.
        mSoftInputHandler.hideSoftInputPost(mInfoNameCn.getEditText(), new Runnable() {

            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * Returns no request, because this page's content comes from intent extras rather than a
     * network load.
     */
    @Override
    protected Request<InsuredPeopleInfo> getRequest() {
        return null;
    }

    @Override
    protected boolean invalidateContent(InsuredPeopleInfo result) {
        return false;
    }
}
