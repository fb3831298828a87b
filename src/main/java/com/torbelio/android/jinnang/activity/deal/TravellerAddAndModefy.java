/*
 * An Android screen for adding or editing a traveller: native and romanized surname and given
 * name, identity document type, number, issue place and expiry, birth place and date, adult or
 * child, and gender. The static launchers pass "fromType", "fromPage" and, for editing,
 * "travelBean" extras, which initData reads; when a bean was passed, initContentView calls setData
 * to fill the form. The title-bar confirm button runs postData, which validates the inputs, copies
 * them into the shared travel bean and sets isRight. The bean is then either returned to the
 * caller or posted over the network by submitData. One date listener serves both date dialogs, and
 * the current field decides which text view gets the date.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.deal.IdentityType;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.pop.CertificateListPopWindow;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 联系人添加修改
 */
public class TravellerAddAndModefy extends QyerActivity {

    private ScrollView      travel_scroll;
    private EditText        first_name;
    private EditText        first_name_chart;
    private EditText        second_name;
    private EditText        second_name_chart;
    private EditText        certificate_num;
    private TextView        certificate_type;
    private EditText        certificate_address;
    private EditText        birthday_address;
    /**
     * Adult/child radio group; its listener keeps adultText in step with the checked button.
     */
    RadioGroup              group;
    /**
     * Boy/girl radio group; its listener keeps sexText in step with the checked button.
     */
    RadioGroup              gender_group;

    private Dialog          birthDayDialog;
    private Dialog          certificateDialog;
    /**
     * Today's year, zero-based month and day, filled by initCalendar and used as the starting date
     * of both date dialogs.
     */
    int                     year;
    int                     monthOfYear;
    int                     dayOfMonth;
    private TextView        certificate_date;
    private TextView        birthday_date;
    private TextView        xing_label;
    private TextView        name_label;

    /**
     * Gender code written to the bean: "1" for boy, "2" for girl.
     */
    private String          sexText;
    /**
     * Adult flag written to the bean: "1" for adult, "0" for child.
     */
    private String          adultText;
    private TextView        save_common;
    private FrameLayout     identity_tip_layout;
    private CertificateListPopWindow typeWindows;
    private View            CertificateListView;
    /**
     * Id of the chosen document type as a string, for example "1" to "6", or "99" for other. For
     * "99" the number, place and expiry fields are disabled and not validated.
     */
    private String          Identity_type;

    private TextView        tip_ok;

    SoftInputHandler        mSoftInputHandler;

    /**
     * The bean that postData fills and that is returned or submitted. The same instance is reused
     * on every confirm tap, so values from an earlier successful check stay until they are
     * overwritten.
     */
    TravellerBean           travel = new TravellerBean();

    /**
     * The "what" id passed to executeHttpTask for the save request.
     */
    private final int        HTTPTASK_WHAT_SUBMIT_TRAVEL = 1;

    /**
     * These flags make the uppercase hint toast appear only once per field for each instance of
     * the screen.
     */
    private boolean         isFirstClick;
    private boolean         isLastClick;
    /**
     * Outcome of the most recent postData call, read by the confirm click handler right after it.
     */
    private boolean         isRight;

    private TravellerBean   getTravel;
    /**
     * 0 means the expiry dialog is open and 1 means the birthday dialog is open. It stays -1 until
     * either is tapped, and onDateSet treats every value other than 1 as the expiry date.
     */
    private int             current     = -1; // 选中当前日期选取器
    /**
     * Defaults to 0. A value of 1 shows the save toggle and picks the "add failed" message, and
     * the same value is the request code in startActivityforResult.
     */
    private int             fromType;
    /**
     * Stays true unless the user turns the toggle off. When it is false, a valid form is handed
     * back to the caller without any network call.
     */
    private boolean         saveCommon  = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_traveler_info_add);
    }

    @Override
    protected void initData() {
        mSoftInputHandler = new SoftInputHandler(this);

        // This is non-null only when the screen was started through startActivityWithEdit, which
        // sets "travelBean".
        getTravel = (TravellerBean) getIntent().getSerializableExtra("travelBean");
        fromType = getIntent().getIntExtra("fromType", 0);
        // The default -1 keeps the normal title colours; any other value switches to the alternate
        // colours in initTitleView.
        mFromPage = getIntent().getIntExtra("fromPage", -1);

        // Starting codes are boy, adult and document type "1". setData overwrites them when an
        // existing traveller is edited.
        sexText = "1";
        adultText = "1";
        Identity_type = "1";
        initCalendar();
    }

    private int mFromPage = -1;
    @Override
    protected void initTitleView() {
        // An edit title is used when a traveller was passed in, otherwise an add title.
        if (getTravel!=null){
            addTitleMiddleTextViewWithBack("编辑旅客信息");
        }else{
            addTitleMiddleTextViewWithBack("添加新旅客信息");
        }
        addTitleRightImageView(R.drawable.selector_ic_contact_confirm, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // postData runs synchronously first, so the isRight value tested below always
                // reflects this tap's validation.
                postData();
                // 下单保存拟定游客的时候，可以没有网络
                if (!saveCommon && isRight) {
                    // getIntent returns the launching Intent object, so the "travel" extra put on
                    // it here is part of the result delivered to the caller.
                    Intent intent = getIntent();
                    intent.putExtra("travel", travel);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                } else if (isRight) { // 其他都需要有网络
                    // submitData closes the screen only on a successful response; a failure toast
                    // leaves the form open.
                    submitData(travel);
                }
            }
        });

        // Any explicit fromPage value recolours the status bar and the title bar.
        if(mFromPage != -1){
            setStatusBarColor(getResources().getColor(R.color.qa_bg_status_bar_seckill));
            getTitleView().setBackgroundColor(getResources().getColor(R.color.qa_bg_title_bar_main_seckill));
        }
    }

    @Override
    protected void initContentView() {
        travel_scroll = (ScrollView) findViewById(R.id.travel_scroll);
        group = (RadioGroup) findViewById(R.id.adult_radioGroup);
        gender_group = (RadioGroup) findViewById(R.id.gender_radioGroup);
        xing_label = (QaTextView) findViewById(R.id.xingLabel);
        name_label = (QaTextView) findViewById(R.id.nameLabel);
        certificate_type = (QaTextView) findViewById(R.id.certificate_type);
        certificate_date = (QaTextView) findViewById(R.id.certificate_enddate);
        birthday_date = (QaTextView) findViewById(R.id.birthday_date);
        save_common = (QaTextView) findViewById(R.id.save_common);

        first_name = (EditText) findViewById(R.id.first_name);// /名字
        first_name_chart = (EditText) findViewById(R.id.first_name_chart);
        second_name = (EditText) findViewById(R.id.second_name);
        second_name_chart = (EditText) findViewById(R.id.second_name_chart);
        certificate_num = (EditText) findViewById(R.id.certificate_num);
        certificate_address = (EditText) findViewById(R.id.certificate_address);
        birthday_address = (EditText) findViewById(R.id.birthday_address);

        // The capitalisation flag is only a hint to the keyboard. textListener1 and textListener2
        // are what actually force uppercase.
        first_name_chart.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        second_name_chart.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // When fromType is not 1 the toggle stays hidden and saveCommon keeps its value of true,
        // so confirming always goes through submitData.
        if (fromType == 1) {
            saveCommon = true;
            save_common.setSelected(true);
            save_common.setVisibility(View.VISIBLE);
        }

        // Each dialog is built once here and the same instance is reshown on every tap.
        birthDayDialog = getBirthDayDialog();
        certificateDialog = getCaDialog();
        identity_tip_layout = (FrameLayout) findViewById(R.id.identity_tip_layout);
        tip_ok = (QaTextView) findViewById(R.id.tip_ok);

        setListener();

        // The popup has to exist before setData, because setData moves its selection. Position 0
        // is preselected to match the default type "1".
        initPopWin();
        if (Identity_type != null && Identity_type.equals("1") && null != typeWindows) {
            typeWindows.setSeletedPosition(0);
        }

        if (getTravel != null) {
            setData();
        }
    }

    /**
     * 证件类型选择popWin
     */
    private void initPopWin() {
        // The popup lists IdentityType items. Picking one stores its id and name, sets the field
        // states, marks the row and hides the list.
        typeWindows = new CertificateListPopWindow(this);
        typeWindows.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (typeWindows.getCategoryTypes() != null) {
                    Identity_type = String.valueOf(((IdentityType) typeWindows.getCategoryTypes().get(position)).getId());
                    certificate_type.setText(((IdentityType) typeWindows.getCategoryTypes().get(position)).getTypeName());

                    // "99" greys out and blanks the document fields. Any other type clears and
                    // re-enables them, so switching type discards the number already typed.
                    if (Identity_type != null && Identity_type.equals("99")) {
                        setCertificateFalseStatus();
                    } else {
                        setCertificateStatus(null);
                    }

                    typeWindows.setSeletedPosition(position);
                    hideView(CertificateListView);
                }
            }
        });
        // The popup's content view is laid over the whole decor view and hidden. The
        // certificate_type click shows it, and picking an item hides it again.
        CertificateListView = typeWindows.getContentView();
        getExDecorView().addView(CertificateListView, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
        hideView(CertificateListView);

    }

    private void setListener() {

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's current checked id is read instead of checkedId. Ids other than
                // adult and child leave adultText unchanged.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) TravellerAddAndModefy.this.findViewById(radioButtonId);

                if (radioButtonId == R.id.adult) {
                    adultText = "1";
                }
                if (radioButtonId == R.id.child) {
                    adultText = "0";
                }
            }
        });

        gender_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the boy button to "1" and the girl button to "2"; any other id leaves
                // sexText as it was.
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) TravellerAddAndModefy.this.findViewById(radioButtonId);

                if (radioButtonId == R.id.boy) {
                    sexText = "1";
                }
                if (radioButtonId == R.id.girl) {
                    sexText = "2";
                }
            }
        });

        // These watchers rewrite the romanized name fields in uppercase as the user types.
        first_name_chart.addTextChangedListener(textListener1);
        second_name_chart.addTextChangedListener(textListener2);

        first_name_chart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows the uppercase hint only on the first tap on this field.
                if (!isFirstClick) {
                    isFirstClick = true;
                    ToastUtil.showToast("请输入大写字母");
                }
            }
        });

        second_name_chart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLastClick) {
                    isLastClick = true;
                    ToastUtil.showToast("请输入大写字母");
                }
            }
        });

        name_label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 显示出提示的张框的时候就把整个界面锁定
                setClickEnable(false);
                // The tip overlay stays visible, with the form locked, until tip_ok is tapped.
                identity_tip_layout.setVisibility(View.VISIBLE);
            }
        });

        xing_label.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 显示出提示的张框的时候就把整个界面锁定
                setClickEnable(false);
                if (fromType == 1) {
                }
                identity_tip_layout.setVisibility(View.VISIBLE);
            }
        });

        certificate_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the soft keyboard through the window token, when the window has one,
                // before showing the document type list.
                View view = TravellerAddAndModefy.this.getWindow().peekDecorView();
                if (view != null && view.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(TravellerAddAndModefy.this.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                showView(CertificateListView);
            }
        });

        certificate_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // current must be set before show so that onDateSet writes the date into the
                // expiry field.
                current = 0;
                certificateDialog.show();
            }
        });

        birthday_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the birthday field as the target of the shared date listener.
                current = 1;
                birthDayDialog.show();
            }
        });

        tip_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the tip and unlocks the inputs that the label clicks locked.
                identity_tip_layout.setVisibility(View.GONE);
                setClickEnable(true);
            }
        });

        save_common.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips both the flag and the selected look of the toggle, so the two stay in
                // step.
                if (saveCommon) {
                    saveCommon = false;
                    save_common.setSelected(false);
                } else {
                    saveCommon = true;
                    save_common.setSelected(true);
                }
            }
        });
    }

    /**
     * setText would fire this watcher again, so it unregisters itself, writes the uppercase text
     * and registers again. The caret is always moved to the end: typing "li" becomes "LI" with the
     * caret at 2, even after an edit in the middle.
     */
    TextWatcher textListener1 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            first_name_chart.removeTextChangedListener(this);
            first_name_chart.setText(s.toString().toUpperCase());
            first_name_chart.setSelection(s.toString().length());
            first_name_chart.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable edt) {
        }

    };

    TextWatcher textListener2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Same remove, uppercase, reselect and re-add cycle as textListener1, for the
            // romanized given name.
            second_name_chart.removeTextChangedListener(this);
            second_name_chart.setText(s.toString().toUpperCase());
            second_name_chart.setSelection(s.toString().length());

            second_name_chart.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable edt) {
        }

    };

    /**
     * An isadult value of "1" selects adult, and any other value, including null, selects child. A
     * sex value of "1" selects boy, and anything else, including null, selects girl. setChecked
     * fires the group listeners, which store the same codes again.
     */
    private void setData() {
        if (getTravel.getIsadult() != null) {
            if (getTravel.getIsadult().equals("1")) {
                adultText = "1";
                (((RadioButton) group.findViewById(R.id.adult))).setChecked(true);
            } else {
                adultText = "0";
                (((RadioButton) group.findViewById(R.id.child))).setChecked(true);
            }
        } else {
            adultText = "0";
            (((RadioButton) group.findViewById(R.id.child))).setChecked(true);
        }

        if (getTravel.getSex() != null) {
            if (getTravel.getSex().equals("1")) {
                sexText = "1";
                (((RadioButton) gender_group.findViewById(R.id.boy))).setChecked(true);
            } else {
                sexText = "2";
                (((RadioButton) gender_group.findViewById(R.id.girl))).setChecked(true);

            }
        } else {
            sexText = "2";
            (((RadioButton) gender_group.findViewById(R.id.girl))).setChecked(true);
        }
        // The raw type is copied first, so an unmatched value, including null, is kept. In that
        // case no type label or popup selection is set.
        Identity_type = getTravel.getIdentity_type();
        first_name.setText(getTravel.getFirstname());
        first_name_chart.setText(getTravel.getFirstname_en());
        second_name.setText(getTravel.getLastname());
        second_name_chart.setText(getTravel.getLastname_en());
        certificate_num.setText(getTravel.getIdentity_num());
        // For the known types setCertificateStatus writes these same values again. For "99"
        // setCertificateFalseStatus replaces them with a single space.
        certificate_date.setText(getTravel.getIdentity_validity());
        certificate_address.setText(getTravel.getIdentity_place());
        birthday_address.setText(getTravel.getBirth_place());
        birthday_date.setText(getTravel.getBirthday());

        // Type codes "1" to "6" map to popup positions 0 to 5, and "99" maps to position 6. Each
        // branch sets the matching label.
        if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("1")) {
            Identity_type = "1";
            certificate_type.setText("护照");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(0);
            }

        } else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("2")) {
            Identity_type = "2";
            certificate_type.setText("身份证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(1);
            }
        } else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("3")) {
            Identity_type = "3";
            certificate_type.setText("港澳通行证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(2);
            }
        } else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("4")) {
            Identity_type = "4";
            certificate_type.setText("大陆居民往来台湾通行证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(3);
            }
        } else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("5")) {
            Identity_type = "5";
            certificate_type.setText("回乡证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(4);
            }
        } else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("6")) {
            Identity_type = "6";
            certificate_type.setText("台胞证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(5);
            }
        } else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("99")) {
            Identity_type = "99";
            certificate_type.setText("其他");
            setCertificateFalseStatus();
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(6);
            }
        }
    }

    /**
     * Enables the number, place and expiry fields on a white background. Given a bean, it restores
     * that bean's values; given null, it empties the fields.
     */
    private void setCertificateStatus(TravellerBean getTravel) {

        certificate_type.setBackgroundColor(getResources().getColor(android.R.color.white));

        if (getTravel != null) {
            certificate_num.setText(getTravel.getIdentity_num());
        } else {
            certificate_num.setText("");
        }
        certificate_num.setEnabled(true);
        certificate_num.setBackgroundColor(getResources().getColor(android.R.color.white));

        if (getTravel != null) {
            certificate_address.setText(getTravel.getIdentity_place());
        } else {
            certificate_address.setText("");
        }
        certificate_address.setEnabled(true);
        certificate_address.setBackgroundColor(getResources().getColor(android.R.color.white));

        certificate_date.setEnabled(true);
        if (getTravel != null) {
            certificate_date.setText(getTravel.getIdentity_validity());
        } else {
            certificate_date.setText("");
        }
        certificate_date.setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Puts a single space in each field, then disables and greys it. postData trims the number and
     * place to empty strings, but the expiry date is not trimmed, so the bean stores " " for it.
     */
    private void setCertificateFalseStatus() {
        certificate_type.setBackgroundColor(getResources().getColor(R.color.ql_gray_trans_20));

        certificate_num.setText(" ");
        certificate_num.setEnabled(false);
        certificate_num.setBackgroundColor(getResources().getColor(R.color.ql_gray_trans_10));

        certificate_address.setText(" ");
        certificate_address.setEnabled(false);
        certificate_address.setBackgroundColor(getResources().getColor(R.color.ql_gray_trans_10));

        certificate_date.setEnabled(false);
        certificate_date.setText(" ");
        certificate_date.setBackgroundColor(getResources().getColor(R.color.ql_gray_trans_10));
    }

    /**
     * Locks or unlocks the form, closing the keyboard first. The seven edit texts lose or regain
     * focus and clicks, and the three tappable text views only their clicks. The radio groups are
     * left untouched.
     */
    private void setClickEnable(boolean isUsed) {
        hideKeyBoard();

        first_name.setFocusable(isUsed);
        first_name_chart.setFocusable(isUsed);
        second_name.setFocusable(isUsed);
        second_name_chart.setFocusable(isUsed);
        certificate_num.setFocusable(isUsed);
        certificate_address.setFocusable(isUsed);
        birthday_address.setFocusable(isUsed);

        first_name.setFocusableInTouchMode(isUsed);
        first_name_chart.setFocusableInTouchMode(isUsed);
        second_name.setFocusableInTouchMode(isUsed);
        second_name_chart.setFocusableInTouchMode(isUsed);
        certificate_num.setFocusableInTouchMode(isUsed);
        certificate_address.setFocusableInTouchMode(isUsed);
        birthday_address.setFocusableInTouchMode(isUsed);

        first_name.setClickable(isUsed);
        first_name_chart.setClickable(isUsed);
        second_name.setClickable(isUsed);
        second_name_chart.setClickable(isUsed);
        certificate_num.setClickable(isUsed);
        certificate_type.setClickable(isUsed);
        certificate_address.setClickable(isUsed);
        certificate_date.setClickable(isUsed);
        birthday_address.setClickable(isUsed);
        birthday_date.setClickable(isUsed);
    }

    // 校验填写好的数据，通过后存入 travel
    public void postData() {

        // The edit texts are trimmed. The type, expiry and birthday text views are read as they
        // are.
        String first_nameStr = first_name.getText().toString().trim();
        String first_name_chartStr = first_name_chart.getText().toString().trim();
        String second_nameStr = second_name.getText().toString().trim();
        String second_name_chartStr = second_name_chart.getText().toString().trim();
        String certificate_numStr = certificate_num.getText().toString().trim();
        String certificate_addressStr = certificate_address.getText().toString().trim();
        String birthday_addressStr = birthday_address.getText().toString().trim();
        String certificate_typeStr = certificate_type.getText().toString();
        String certificate_enddateStr = certificate_date.getText().toString();
        String birthday_dateStr = birthday_date.getText().toString();

        // The checks run in screen order. The first failure shows its toast, leaves isRight false
        // and skips the rest, so only one message appears for each tap.
        if (TextUtil.isEmpty(first_nameStr)) {
            showToast(R.string.toast_contact_first);
            isRight = false;
        } else if (TextUtil.isEmpty(first_name_chartStr)) {
            showToast(R.string.toast_contact_first_en);
            isRight = false;
        } else {
            // A romanized name must be one or more A to Z letters. "ZHANG" passes, but "ZHANG SAN"
            // fails on its inner space, because trim removes only the outer spaces. Any exception
            // is swallowed and the checks continue.
            try {
                if (!isCaseChar(first_name_chartStr)) {
                    showToast("姓的拼音只能输入大写字母");
                    isRight = false;
                    return;
                }
            } catch (Exception e) {
            }
            if (TextUtil.isEmpty(second_nameStr)) {
                isRight = false;
                showToast(R.string.toast_contact_last);
            } else if (TextUtil.isEmpty(second_name_chartStr)) {
                isRight = false;
                showToast(R.string.toast_contact_last_en);
            } else {
                try {
                    if (!isCaseChar(second_name_chartStr)) {
                        isRight = false;
                        showToast("名的拼音只能输入大写字母");
                        return;
                    }
                } catch (Exception e) {
                }
                // An empty type label fails here, even though Identity_type starts as "1".
                if (TextUtil.isEmpty(certificate_typeStr)) {
                    isRight = false;
                    showToast(R.string.toast_contact_certificateType);
                } else {
                    // Number, place and expiry are required only when Identity_type is non-null
                    // and not "99". A null type from an edited bean skips them too.
                    if (Identity_type != null && !Identity_type.equals("99")) {
                        if (TextUtil.isEmpty(certificate_numStr)) {
                            isRight = false;
                            showToast(R.string.toast_contact_certificateNum);
                            return;
                        }

                        if (TextUtil.isEmpty(certificate_addressStr)) {
                            showToast(R.string.toast_contact_certificateAdd);
                            isRight = false;
                            return;
                        }

                        if (TextUtil.isEmpty(certificate_enddateStr)) {
                            showToast(R.string.toast_contact_certificateEnd);
                            isRight = false;
                            return;
                        }
                    }
                    if (TextUtil.isEmpty(birthday_addressStr)) {
                        showToast(R.string.toast_contact_birth_add);
                        isRight = false;
                    } else if (TextUtil.isEmpty(birthday_dateStr)) {
                        showToast(R.string.toast_contact_birth_date);
                        isRight = false;
                    } else {
                        // The id is carried over only in edit mode. For a new traveller it stays
                        // at whatever the bean was created with.
                        if (getTravel != null) {
                            travel.setId(getTravel.getId());
                        }
                        travel.setIsadult(adultText);
                        travel.setSex(sexText);
                        travel.setFirstname(first_nameStr);
                        travel.setFirstname_en(first_name_chartStr);
                        travel.setLastname(second_nameStr);
                        travel.setLastname_en(second_name_chartStr);
                        travel.setIdentity_num(certificate_numStr);
                        travel.setIdentity_place(certificate_addressStr);
                        // Concatenation turns a null type into the text "null".
                        travel.setIdentity_type(Identity_type + "");
                        travel.setIdentity_validity(certificate_enddateStr);
                        travel.setBirth_place(birthday_addressStr);
                        travel.setBirthday(birthday_dateStr);
                        // isRight becomes true only when every field in the chain has passed.
                        isRight = true;
                    }
                }
            }
        }
    }

    /**
     * Without a network it shows a toast and sends nothing. On success it finishes without setting
     * a result. On failure it shows the server's message if that is not blank, and otherwise an
     * add or modify message chosen by fromType.
     */
    private void submitData(final TravellerBean travel) {
        hideKeyBoard();
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {

            QyerJsonListener<TravellerBean> httpListener = new QyerJsonListener<TravellerBean>(TravellerBean.class) {
                @Override
                public void onTaskPre() {
                    showToast(R.string.toast_submit_travel_ing);
                }

                @Override
                public void onTaskResult(TravellerBean result) {
                    showToast(R.string.toast_contact_add_success);
                    TravellerAddAndModefy.this.finish();
                }

                @Override
                public void onTaskFailed(int failedCode, String msg) {
                    if (TextUtil.isEmptyTrim(msg)) {
                        if (fromType != 1) {
                            showToast(R.string.toast_contact_modefy_fail);
                        } else {
                            showToast(R.string.toast_contact_add_fail);
                        }
                    } else {
                        showToast(msg);
                    }
                }
            };
            String gtonken = "";
            executeHttpTask(HTTPTASK_WHAT_SUBMIT_TRAVEL, DealHtpUtil.AddOrMedefyTraveller(travel, gtonken), httpListener);
        }
    }

    /**
     * Matches one of E, D, S, P or G followed by one or more digits; "E12345678" passes and "e123"
     * does not.
     */
    private boolean isIsPassportNum(String numStr) {
        String pattern = "^[EDSPG]\\d+$";
        Pattern re = Pattern.compile(pattern);
        Matcher m = re.matcher(numStr);
        return m.matches();
    }

    /**
     * Because matches() must cover the whole input, a number passes with 18 characters (17 digits
     * then a digit or X) or with exactly 15 digits.
     */
    private boolean isIsSFZtNum(String numStr) {
        String pattern = "^([0-9]{17}[0-9X]{1})|([0-9]{15})$";
        Pattern re = Pattern.compile(pattern);
        Matcher m = re.matcher(numStr);
        return m.matches();
    }

    /**
     * Used by postData: true only for a non-empty run of uppercase Latin letters.
     */
    private boolean isCaseChar(String strEnter) {
        String pattern = "^[A-Z]+$";
        Pattern re = Pattern.compile(pattern);
        Matcher m = re.matcher(strEnter);
        return m.matches();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // The null checks let this run even before the views are bound. Input is hidden for each
        // of the seven edit texts in turn.
        if (mSoftInputHandler != null) {
            if (first_name != null) {
                mSoftInputHandler.hideSoftInput(first_name);
            }
            if (first_name_chart != null) {
                mSoftInputHandler.hideSoftInput(first_name_chart);
            }
            if (second_name != null) {
                mSoftInputHandler.hideSoftInput(second_name);
            }
            if (second_name_chart != null) {
                mSoftInputHandler.hideSoftInput(second_name_chart);
            }
            if (certificate_num != null) {
                mSoftInputHandler.hideSoftInput(certificate_num);
            }
            if (certificate_address != null) {
                mSoftInputHandler.hideSoftInput(certificate_address);
            }
            if (birthday_address != null) {
                mSoftInputHandler.hideSoftInput(birthday_address);
            }
        }
    }

    /**
     * 生日日期选择框
     */
    private Dialog getBirthDayDialog() {
        // Both dialogs share onDateSetListener, so current is the only thing that tells their
        // results apart.
        return new DatePickerDialog(this, onDateSetListener, year, monthOfYear, dayOfMonth);
    }

    /**
     * 证件失效日期选择框
     */
    private Dialog getCaDialog() {
        return new DatePickerDialog(this, onDateSetListener, year, monthOfYear, dayOfMonth);
    }

    private void initCalendar() {
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    }

    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String dayOfMonthStr = "";
            // The picker's month is zero-based, so one is added before padding. Month index 2 and
            // day 5 give "yyyy-03-05".
            int month = monthOfYear + 1;
            if (dayOfMonth < 10) {
                dayOfMonthStr = "0" + dayOfMonth;
            } else {
                dayOfMonthStr = "" + dayOfMonth;
            }
            String monthStr = "";
            if (month < 10) {
                monthStr = "0" + month;
            } else {
                monthStr = "" + month;
            }
            String date = year + "-" + monthStr + "-" + dayOfMonthStr;
            // Only 1 goes to the birthday. Both 0 and the initial -1 go to the expiry field.
            if (current == 1) {
                birthday_date.setText(date);
                birthDayDialog.cancel();
            } else {
                certificate_date.setText(date);
                certificateDialog.cancel();
            }
        }
    };

    /**
     * Add mode with no result expected. fromPage is not set, so the normal title colours are used.
     */
    public static void startActivity(Activity activity,int fromType){
        Intent intent = new Intent(activity, TravellerAddAndModefy.class);
        intent.putExtra("fromType", fromType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zslide_in_up,R.anim.zslide_stay);
    }

    /**
     * Starts in add mode for a result, with the default fromPage of -1.
     */
    public static void startActivityforResult(Activity activity,int fromType){
        startActivityforResult(activity,fromType,-1);
    }

    public static void startActivityforResult(Activity activity,int fromType,int fromPage){
        Intent intent = new Intent(activity, TravellerAddAndModefy.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("fromPage", fromPage);
        // fromType is the request code, so the caller receives the result under that code, and a
        // negative value gets no result.
        activity.startActivityForResult(intent, fromType);
        activity.overridePendingTransition(R.anim.zslide_in_up,R.anim.zslide_stay);
    }

    /**
     * Edit mode with the default fromPage of -1.
     */
    public static void startActivityWithEdit(Activity activity, TravellerBean travel){
        startActivityWithEdit(activity,travel,-1);
    }

    /**
     * No fromType is passed here, so it reads as 0: the save toggle stays hidden and confirming
     * always submits to the server.
     */
    public static void startActivityWithEdit(Activity activity, TravellerBean travel, int fromPage){
        Intent intent = new Intent(activity, TravellerAddAndModefy.class);
        intent.putExtra("travelBean", travel);
        intent.putExtra("fromPage", fromPage);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zslide_in_up,R.anim.zslide_stay);
    }
}
