/*
 * Shows a form for adding or editing one traveller, checks what was typed, and hands the result
 * back to the caller or posts it to the traveller endpoint. initData reads the intent extras and
 * sets the defaults that the title bar and content setup rely on, so it has to run before them.
 * Radio groups, the certificate-type popup and two date dialogs write into the shared fields
 * adultText, sexText and Identity_type and into the date labels. On save, postData validates and
 * fills travel and sets isRight, and the save handler reads isRight together with saveCommon to
 * decide between returning the bean and submitting it.
 */
package com.torbelio.android.jinnang.activity.deal.traveler;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ErrorHelper;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.pop.CertificateListPopWindow;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.activity.QyerActivity;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import rx.functions.Action0;
import rx.functions.Action1;

public class TravellerAddOrModifyActivity extends QyerActivity {

    /**
     * Not read anywhere in this class beyond being bound in initContentView.
     */
    private ScrollView        travel_scroll;
    RadioGroup                group;
    private QaTextView        certificate_date;
    private QaTextView        birthday_date;
    private QaTextView        certificate_type;

    private final int         HTTPTASK_WHAT_SUBMIT_TRAVEL = 1;
    RadioGroup                gender_group;
    private QaTextView        save_common;

    /**
     * Output bean. postData fills it, and it is then either put in the result intent or posted.
     * The same instance is reused for every save attempt on this screen.
     */
    TravellerBean             travel                      = new TravellerBean();
    private EditText          first_name;
    private EditText          first_name_chart;
    private EditText          second_name;
    private EditText          second_name_chart;
    private EditText          edNationnality;
    private EditText          certificate_num;
    private EditText          certificate_address;
    private EditText          birthday_address;
    /**
     * Bean passed in as the travelBean extra. It is null when adding a new traveller, and that
     * null is what switches the title, skips setData and leaves the id unset in postData.
     */
    private TravellerBean     getTravel;

    private View              CertificateListView;
    /**
     * Certificate type code sent to the server. The codes "1" to "6" and "99" map to popup
     * positions 0 to 6 in setData, and "99" is the type that needs no number, date or issuing
     * place.
     */
    private String            Identity_type;
    private ImageView         name_label;

    /**
     * Gender code: "-1" until the user picks one, "1" for R.id.boy and "2" for R.id.girl. postData
     * blocks saving while it is still "-1".
     */
    private String            sexText;

    /**
     * "1" for adult and "0" for child. It defaults to adult, so saving never fails for lack of
     * this choice.
     */
    private String            adultText;

    private CertificateListPopWindow typeWindows;
    /**
     * When true, saving posts to the server. When false and the form is valid, the bean goes back
     * to the caller through setResult without any network call.
     */
    private boolean            saveCommon                  = true;

    /**
     * Besides the case noted here, fromType also picks the add or modify failure message in
     * submitData and serves as the request code in startActivityforResult.
     */
    private int               fromType;// 1：添加新旅客

    private FrameLayout       identity_tip_layout;
    private QaTextView        tip_ok;

    SoftInputHandler          mSoftInputHandler;

    private DatePickerDialog  certificateDialog;
    private DatePickerDialog  birthDayDialog;
    /**
     * Each of these flags makes the uppercase hint toast appear only on the first tap of its
     * pinyin field for the life of this activity.
     */
    private boolean           isFirstClick;
    private boolean           isLastClick;
    /**
     * Result of the last postData call, read right after it by the save button handler. It is only
     * true when every check passed and travel was filled.
     */
    private boolean           isRight;
    /**
     * Forces the surname pinyin field to uppercase while typing. The watcher removes itself before
     * setText so that its own change does not call it again and loop, then adds itself back. The
     * cursor is put at the end because setText would otherwise reset the selection.
     */
    TextWatcher               textListener1               = new TextWatcher() {

                                                              @Override
                                                              public void onTextChanged(CharSequence s, int start,int before, int count) {
                                                                  first_name_chart.removeTextChangedListener(this);
                                                                  first_name_chart.setText(s.toString().toUpperCase());
                                                                  first_name_chart.setSelection(s.toString().length());
                                                                  first_name_chart.addTextChangedListener(this);
                                                              }

                                                              @Override
                                                              public void beforeTextChanged(CharSequence s, int start,int count, int after) {
                                                              }

                                                              @Override
                                                              public void afterTextChanged(Editable s) {
                                                                  // The uppercased text is checked against isCaseChar.
                                                                  // Anything that is not A–Z, such as digits, spaces
                                                                  // or an empty field after deleting everything, shows
                                                                  // the hint toast on every edit.
                                                                  try {
                                                                      String str = s.toString().toUpperCase();
                                                                      if (isCaseChar(str)) {
                                                                      }
                                                                      else {
                                                                          ToastUtil.showToast("请输入大写字母");
                                                                      }
                                                                  } catch (Exception e) {
                                                                  }
                                                              }
                                                          };
    /**
     * Same uppercase-forcing logic as textListener1, applied to the given-name pinyin field.
     */
    TextWatcher               textListener2               = new TextWatcher() {

                                                              @Override
                                                              public void onTextChanged(CharSequence s, int start,
                                                                      int before, int count) {
                                                                  second_name_chart.removeTextChangedListener(this);
                                                                  second_name_chart.setText(s.toString().toUpperCase());
                                                                  second_name_chart.setSelection(s.toString().length());
                                                                  second_name_chart.addTextChangedListener(this);
                                                              }

                                                              @Override
                                                              public void beforeTextChanged(CharSequence s, int start,
                                                                      int count, int after) {

                                                              }

                                                              @Override
                                                              public void afterTextChanged(Editable s) {
                                                                  try {
                                                                      String str = s.toString().toUpperCase();
                                                                      if (isCaseChar(str)) {
                                                                      }
                                                                      else {
                                                                          ToastUtil.showToast("请输入大写字母");
                                                                      }
                                                                  } catch (Exception e) {
                                                                  }
                                                              }
                                                          };

    /**
     * Today's date, filled in by initCalendar during initData, and used as the starting date of
     * the certificate validity dialog.
     */
    int                       year;
    int                       monthOfYear;
    int                       dayOfMonth;
    /**
     * Formats the certificate validity date as yyyy-MM-dd with zero padding. DatePicker months
     * start at 0, so month index 2 and day 5 become "-03-05". postData later reads this label text
     * back as-is.
     */
    OnDateSetListener         onCeDateSetListener         = new OnDateSetListener() {

                                                              @Override
                                                              public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                                  monthOfYear++;
                                                                  String month;
                                                                  String day;
                                                                  if (monthOfYear < 10) month = "0" + monthOfYear;
                                                                  else month = "" + monthOfYear;
                                                                  if (dayOfMonth < 10) day = "0" + dayOfMonth;
                                                                  else day = "" + dayOfMonth;

                                                                  String sDate = year + "-" + month + "-" + day;
                                                                  certificate_date.setText(sDate);
                                                                  certificateDialog.cancel();
                                                              }
                                                          };
    /**
     * Same zero-padded yyyy-MM-dd formatting as onCeDateSetListener, but it writes the birthday
     * label and closes the birthday dialog.
     */
    OnDateSetListener         onDateSetListener           = new OnDateSetListener() {

                                                              @Override
                                                              public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                                  monthOfYear++;
                                                                  String month;
                                                                  String day;
                                                                  if (monthOfYear < 10) month = "0" + monthOfYear;
                                                                  else month = "" + monthOfYear;
                                                                  if (dayOfMonth < 10) day = "0" + dayOfMonth;
                                                                  else day = "" + dayOfMonth;

                                                                  String sDate = year + "-" + month + "-" + day;
                                                                  birthday_date.setText(sDate);
                                                                  birthDayDialog.cancel();
                                                              }
                                                          };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deal_traveler_info_add_modefy);
    }

    @Override
    protected void initData() {
        mSoftInputHandler = new SoftInputHandler(this);
        // Bean to edit. It is absent for add flows; startActivityWithEdit is the only starter here
        // that supplies it.
        getTravel = (TravellerBean) getIntent().getSerializableExtra("travelBean");
        fromType = getIntent().getIntExtra("fromType", 0);
        // 默认
        sexText = "-1";
        adultText = "1";
        Identity_type = "1";
        initCalendar();
    }

    @Override
    protected void initTitleView() {
        addTitleLeftTextView(R.string.cancel, new OnClickListener() {

            @Override
            public void onClick(View v) {
                TravellerAddOrModifyActivity.this.finish();
            }
        });
        if (getTravel != null) {
            addTitleMiddleTextView("编辑旅客信息");
        }
        else addTitleMiddleTextView("添加新旅客信息");
        // postData runs first and sets isRight. An invalid form therefore does nothing here beyond
        // the toast postData already showed.
        addTitleRightTextView(R.string.save, new OnClickListener() {

            @Override
            public void onClick(View v) {
                postData();
                if (!saveCommon && isRight) {
                    // The activity's own launch intent is reused as the result data, with the
                    // filled bean under the "travel" key.
                    getIntent().putExtra("travel", travel);
                    TravellerAddOrModifyActivity.this.setResult(Activity.RESULT_OK, getIntent());
                    TravellerAddOrModifyActivity.this.finish();
                }
                else {
                    if (isRight) {
                        submitData(travel);
                    }
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        travel_scroll = (ScrollView) findViewById(R.id.travel_scroll);
        group = (RadioGroup) findViewById(R.id.adult_radioGroup);
        gender_group = (RadioGroup) findViewById(R.id.gender_radioGroup);
        name_label = (ImageView) findViewById(R.id.nameLabelTip);
        certificate_type = (QaTextView) findViewById(R.id.certificate_type);
        certificate_date = (QaTextView) findViewById(R.id.certificate_enddate);
        birthday_date = (QaTextView) findViewById(R.id.birthday_date);
        save_common = (QaTextView) findViewById(R.id.save_common);
        first_name = (EditText) findViewById(R.id.first_name);
        first_name_chart = (EditText) findViewById(R.id.first_name_chart);
        second_name = (EditText) findViewById(R.id.second_name);
        second_name_chart = (EditText) findViewById(R.id.second_name_chart);
        edNationnality = (EditText) findViewById(R.id.edNationnality);
        certificate_num = (EditText) findViewById(R.id.certificate_num);
        certificate_address = (EditText) findViewById(R.id.certificate_address);
        birthday_address = (EditText) findViewById(R.id.birthday_address);
        // TYPE_TEXT_FLAG_CAP_SENTENCES only asks the keyboard to capitalize. The watchers are what
        // actually uppercase each typed letter.
        first_name_chart.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        second_name_chart.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // fromType 1, and a launch that awaits no result, force saving to the server and hide the
        // toggle, so the user cannot switch it off.
        if (fromType == 1 || getCallingActivity() == null) {
            saveCommon = true;
            save_common.setSelected(true);
            save_common.setVisibility(View.GONE);
        }
        // Both dialog factories return null if construction throws. The click handlers check for
        // null, but setMaxDate and setData call methods on these dialogs directly.
        birthDayDialog = getBirthDayDialog();
        // Only the birthday dialog gets a maximum date. The certificate validity dialog has no
        // limit and starts at today.
        setMaxDate(birthDayDialog);
        certificateDialog = getCaDialog();
        identity_tip_layout = (FrameLayout) findViewById(R.id.identity_tip_layout);
        tip_ok = (QaTextView) findViewById(R.id.tip_ok);
        setListener();
        // The popup has to exist before setData runs, because setData moves its selected position
        // to match the stored type.
        initPopWin();
        // With the default type "1", the first popup entry is pre-selected before any stored
        // traveller data is applied.
        if (Identity_type != null && Identity_type.equals("1")) {
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(0);
            }
        }
        if (getTravel != null) setData();
    }

    /**
     * 最大日期只能选择昨天
     */
    private void setMaxDate(DatePickerDialog dialog) {
        // Takes the current date, moves it back one day, formats it without padding and parses it
        // again, which gives midnight of that day in the default time zone. On the first of a
        // month, setting day 0 rolls back to the last day of the previous month, because Calendar
        // is lenient by default.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, day - 1);
        int newYear = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int days = cal.get(Calendar.DAY_OF_MONTH);
        try {
            // Month is 0-based in Calendar, so one is added back. SimpleDateFormat accepts
            // single-digit months and days when parsing this pattern.
            Date date = sdf.parse(newYear + "-" + (month + 1) + "-" + days);
            dialog.getDatePicker().setMaxDate(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /** 初始信息，添加证件类型 */
    private void initPopWin() {
        typeWindows = new CertificateListPopWindow(this);
        typeWindows.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup's category list is the source of both the code stored in Identity_type
                // and the label shown. Nothing happens while that list is null.
                if (typeWindows.getCategoryTypes() != null) {
                    Identity_type = String.valueOf(typeWindows.getCategoryTypes().get(position).getId());
                    certificate_type.setText(typeWindows.getCategoryTypes().get(position).getTypeName());
                    // Type "99" greys out and disables the certificate number, validity and place
                    // fields. Any other type enables them again and clears them, because null is
                    // passed rather than a bean.
                    if (Identity_type != null && Identity_type.equals("99")) {
                        setCertificateFalseStatus();
                    }
                    else setCertificateStatus(null);
                    typeWindows.setSeletedPosition(position);
                    hideView(CertificateListView);
                }
            }
        });
        // The popup's content view is attached full-size to the decor view and hidden straight
        // away. The certificate_type click handler shows it again, and an item selection hides it.
        CertificateListView = typeWindows.getContentView();
        getExDecorView().addView(CertificateListView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        hideView(CertificateListView);
    }

    private void setListener() {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取变更后的选中项的ID
                int radioButtonId = group.getCheckedRadioButtonId();
                // 根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) TravellerAddOrModifyActivity.this.findViewById(radioButtonId);
                // The adult flag changes only through these two checked ids. Programmatic
                // setChecked calls in setData also pass through this listener.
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
                // 获取变更后的选中项的ID
                int radioButtonId = group.getCheckedRadioButtonId();
                // 根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) TravellerAddOrModifyActivity.this.findViewById(radioButtonId);
                if (radioButtonId == R.id.boy) {
                    sexText = "1";
                }
                if (radioButtonId == R.id.girl) {
                    sexText = "2";
                }
            }
        });

        first_name_chart.addTextChangedListener(textListener1);
        second_name_chart.addTextChangedListener(textListener2);
        // The click toast repeats the uppercase hint only once. Afterwards the watcher toast still
        // fires on bad input.
        first_name_chart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isFirstClick) {
                    isFirstClick = true;
                    ToastUtil.showToast("请输入大写字母");
                }
            }
        });
        second_name_chart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isLastClick) {
                    isLastClick = true;
                    ToastUtil.showToast("请输入大写字母");
                }
            }
        });
        // Opening the identity tip locks the main fields through setClickEnable(false). tip_ok
        // hides the tip and unlocks them in reverse.
        name_label.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setClickEnable(false);
                identity_tip_layout.setVisibility(View.VISIBLE);
            }
        });
        certificate_type.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // peekDecorView can return null before the window is set up, so the keyboard is
                // only hidden when a window token exists.
                View view = TravellerAddOrModifyActivity.this.getWindow().peekDecorView();
                if (view != null && view.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                showView(CertificateListView);
            }
        });
        certificate_date.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The isShowing check stops a second tap from calling show again on a dialog that
                // is already open.
                if (certificateDialog != null && !certificateDialog.isShowing()) certificateDialog.show();
            }
        });
        birthday_date.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (birthDayDialog != null && !birthDayDialog.isShowing()) birthDayDialog.show();
            }
        });
        tip_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                identity_tip_layout.setVisibility(View.GONE);
                setClickEnable(true);
            }
        });
        // Toggles between posting to the server and returning the bean to the caller. The selected
        // state of the view mirrors the flag so the checkbox look matches.
        save_common.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (saveCommon) {
                    saveCommon = false;
                    save_common.setSelected(false);
                }
                else {
                    saveCommon = true;
                    save_common.setSelected(true);
                }
            }
        });
    }

    /** 显示页面数据 */
    private void setData() {

        // Any stored value other than "1" is treated as child and as female, so a missing field
        // still leaves one radio button checked.
        if (getTravel.getIsadult() != null && getTravel.getIsadult().equals("1")) {
            adultText = "1";
            ((RadioButton) group.findViewById(R.id.adult)).setChecked(true);
        }
        else {
            adultText = "0";
            ((RadioButton) group.findViewById(R.id.child)).setChecked(true);
        }
        if (getTravel.getSex() != null && getTravel.getSex().equals("1")) {
            sexText = "1";
            ((RadioButton) gender_group.findViewById(R.id.boy)).setChecked(true);
        }
        else {
            sexText = "2";
            ((RadioButton) gender_group.findViewById(R.id.girl)).setChecked(true);
        }
        // This copy of the stored type is overwritten by the matching branch below. A code outside
        // "1" to "6" and "99" keeps the raw value but leaves the label and popup position
        // unchanged.
        Identity_type = getTravel.getIdentity_type();
        first_name.setText(getTravel.getFirstname());
        first_name_chart.setText(getTravel.getFirstname_en());
        second_name.setText(getTravel.getLastname());
        second_name_chart.setText(getTravel.getLastname_en());
        edNationnality.setText(getTravel.getNationnality());
        certificate_num.setText(getTravel.getIdentity_num());
        certificate_date.setText(getTravel.getIdentity_validity());
        certificate_address.setText(getTravel.getIdentity_place());
        birthday_address.setText(getTravel.getBirth_place());
        birthday_date.setText(getTravel.getBirthday());
        // Moves both dialogs to the stored dates so they open on them. getCalendarByInintData
        // throws NumberFormatException on non-numeric parts, and the catch here keeps that from
        // stopping the rest of setData.
        try {
            if (TextUtil.isNotEmpty(getTravel.getBirthday())) {
                Calendar mCalendar = getCalendarByInintData(getTravel.getBirthday());
                if (mCalendar != null) {
                    LogMgr.d("出生时间：" + mCalendar.get(Calendar.YEAR) + "-" + mCalendar.get(Calendar.MONTH) + "-" + mCalendar.get(Calendar.DATE));
                    // Calendar.MONTH is already 0-based, which is what updateDate expects, so no
                    // adjustment is needed. The logged month is therefore one lower than the one
                    // shown on screen.
                    birthDayDialog.updateDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
                }
            }
            if (TextUtil.isNotEmpty(getTravel.getIdentity_validity())) {
                Calendar mCalendar = getCalendarByInintData(getTravel.getIdentity_validity());
                if (mCalendar != null) {
                    LogMgr.d("证件有效期：" + mCalendar.get(Calendar.YEAR) + "-" + mCalendar.get(Calendar.MONTH) + "-" + mCalendar.get(Calendar.DATE));
                    certificateDialog.updateDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each branch pairs a type code with its label and popup index. Codes "1" to "6" restore
        // the bean's certificate fields through setCertificateStatus, while "99" disables them.
        if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("1")) {
            Identity_type = "1";
            certificate_type.setText("护照");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(0);
            }
        }
        else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("2")) {
            Identity_type = "2";
            certificate_type.setText("身份证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(1);
            }
        }
        else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("3")) {
            Identity_type = "3";
            certificate_type.setText("港澳通行证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(2);
            }
        }
        else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("4")) {
            Identity_type = "4";
            certificate_type.setText("大陆居民往来台湾通行证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(3);
            }
        }
        else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("5")) {
            Identity_type = "5";
            certificate_type.setText("回乡证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(4);
            }
        }
        else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("6")) {
            Identity_type = "6";
            certificate_type.setText("台胞证");
            setCertificateStatus(getTravel);
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(5);
            }
        }
        else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("99")) {
            Identity_type = "99";
            certificate_type.setText("其他");
            setCertificateFalseStatus();
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(6);
            }
        }
    }

    /**
     * Passing a bean refills the number, place and validity from it. Passing null clears all
     * three, which happens whenever the user picks a new non-"99" type.
     */
    private void setCertificateStatus(TravellerBean travel) {
        certificate_type.setBackgroundColor(getResources().getColor(android.R.color.white));
        if (travel != null) certificate_num.setText(travel.getIdentity_num());
        else certificate_num.setText("");
        certificate_num.setEnabled(true);
        certificate_num.setBackgroundColor(getResources().getColor(android.R.color.white));
        if (travel != null) certificate_address.setText(travel.getIdentity_place());
        else certificate_address.setText("");
        certificate_address.setEnabled(true);
        certificate_address.setBackgroundColor(getResources().getColor(android.R.color.white));
        certificate_date.setEnabled(true);
        if (travel != null) certificate_date.setText(travel.getIdentity_validity());
        else certificate_date.setText("");
        certificate_date.setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    /** 当证件类型为其他时 设置不可编辑 */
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

    /** 是否点击 */
    private void setClickEnable(boolean isClick) {
        hideKeyBoard();
        first_name.setFocusable(isClick);
        first_name_chart.setFocusable(isClick);
        second_name.setFocusable(isClick);
        second_name_chart.setFocusable(isClick);
        certificate_num.setFocusable(isClick);
        certificate_address.setFocusable(isClick);
        birthday_address.setFocusable(isClick);
        first_name.setFocusableInTouchMode(isClick);
        first_name_chart.setFocusableInTouchMode(isClick);
        second_name.setFocusableInTouchMode(isClick);
        second_name_chart.setFocusableInTouchMode(isClick);
        certificate_num.setFocusableInTouchMode(isClick);
        certificate_address.setFocusableInTouchMode(isClick);
        birthday_address.setFocusableInTouchMode(isClick);
        first_name.setClickable(isClick);
        first_name_chart.setClickable(isClick);
        second_name.setClickable(isClick);
        second_name_chart.setClickable(isClick);
        certificate_num.setClickable(isClick);
        certificate_type.setClickable(isClick);
        certificate_address.setClickable(isClick);
        certificate_date.setClickable(isClick);
        birthday_address.setClickable(isClick);
        birthday_date.setClickable(isClick);
    }

    /** 收集数据 */
    public void postData() {
        String firstName = first_name.getText().toString().trim();
        String firstNameChart = first_name_chart.getText().toString().trim();
        String lastName = second_name.getText().toString().trim();
        String lastNameChart = second_name_chart.getText().toString().trim();
        String certificateNum = certificate_num.getText().toString().trim();
        String certificateAddress = certificate_address.getText().toString().trim();
        String birthPlace = birthday_address.getText().toString().trim();
        // The date labels, certificate type and nationality are not trimmed, unlike the typed
        // fields, so a label holding only spaces counts as filled.
        String certificateType = certificate_type.getText().toString();
        String certificateDate = certificate_date.getText().toString();
        String birthDate = birthday_date.getText().toString();
        String nationnality = edNationnality.getText().toString();

        if (TextUtil.isEmpty(firstName)) {
            showToast(R.string.toast_contact_first);
            isRight = false;
            return;
        }
        // checkIsChinese needs every character to fall in the CJK range 0x4e00–0x9fa5, so a name
        // such as "李a" is rejected here.
        if (TextUtil.isNotEmpty(firstName) && !checkIsChinese(firstName)) {
            showToast(R.string.first_name_hint);
            isRight = false;
            return;
        }
        if (TextUtil.isEmpty(lastName)) {
            isRight = false;
            showToast(R.string.toast_contact_last);
            return;
        }
        if (TextUtil.isNotEmpty(lastName) && !checkIsChinese(lastName)) {
            showToast(R.string.second_name_hint);
            isRight = false;
            return;
        }
        if (TextUtil.isEmpty(firstNameChart)) {
            showToast(R.string.toast_contact_first_en);
            isRight = false;
            return;
        }
        else {
            // A non-null string never makes matches throw, so in practice the catch does not
            // change the flow.
            try {
                if (!isCaseChar(firstNameChart)) {
                    showToast("姓的拼音只能输入大写字母");
                    isRight = false;
                    return;
                }
            } catch (Exception e) {

            }
        }
        if (TextUtil.isNotEmpty(sexText) && sexText.equals("-1")) {
            showToast("请选择您的性别");
            isRight = false;
            return;
        }

        if (TextUtil.isEmpty(lastNameChart)) {
            isRight = false;
            showToast(R.string.toast_contact_last_en);
            return;
        }
        else {
            try {
                if (!isCaseChar(lastNameChart)) {
                    isRight = false;
                    showToast("名的拼音只能输入大写字母");
                    return;
                }
            } catch (Exception e) {
            }
        }
        if (TextUtil.isEmpty(birthDate)) {// 出生日期
            showToast(R.string.toast_contact_birth_date);
            isRight = false;
            return;
        }
        if (TextUtil.isEmpty(nationnality)) { // 国籍
            isRight = false;
            showToast(R.string.toast_contact_nationnality);
            return;
        }
        if (TextUtil.isEmpty(birthPlace)) {
            showToast(R.string.toast_contact_birth_add);
            isRight = false;
            return;
        }
        if (TextUtil.isEmpty(certificateType)) {
            isRight = false;
            showToast(R.string.toast_contact_certificateType);
            return;
        }
        if (Identity_type != null && !Identity_type.equals("99")) {
            if (TextUtil.isEmpty(certificateNum)) {
                isRight = false;
                showToast(R.string.toast_contact_certificateNum);
                return;
            }
            if (TextUtil.isEmpty(certificateDate)) {
                showToast(R.string.toast_contact_certificateEnd);
                isRight = false;
                return;
            }
            if (TextUtil.isEmpty(certificateAddress)) {
                showToast(R.string.toast_contact_certificateAdd);
                isRight = false;
                return;
            }
        }

        // Only edits carry the existing id, and that is what lets the server tell a modify from an
        // add.
        if (getTravel != null) travel.setId(getTravel.getId());
        travel.setIsadult(adultText);
        travel.setSex(sexText);

        travel.setFirstname(firstName);
        travel.setFirstname_en(firstNameChart);
        travel.setLastname(lastName);
        travel.setLastname_en(lastNameChart);
        travel.setNationnality(nationnality);
        travel.setIdentity_num(certificateNum);
        travel.setIdentity_place(certificateAddress);
        // Concatenating with "" turns a null type into the text "null" instead of passing null.
        travel.setIdentity_type("" + Identity_type);
        travel.setIdentity_validity(certificateDate);
        travel.setBirth_place(birthPlace);
        travel.setBirthday(birthDate);
        isRight = true;
    }

    /** 提交旅客数据 */
    private void submitData(TravellerBean travellerBean) {
        hideKeyBoard();

        // With no network the method returns before building the request, so the form stays open
        // and nothing changes.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        QyerRequest request = QyerReqFactory.newPost(HttpApi.URL_TRAVELLER_ADD_MODEFY,
                TravellerBean.class, DealHtpUtil.AddOrMedefyTraveller(travellerBean, ""), DealHtpUtil.getBaseHeader());
        // doOnSubscribe shows the progress toast when the request subscribes. Success closes the
        // screen without setResult, so a caller waiting for a result gets RESULT_CANCELED from
        // this path.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {

            @Override
            public void call() {
                showToast(R.string.toast_submit_travel_ing);
            }
        }).subscribe(new Action1<TravellerBean>() {

            @Override
            public void call(TravellerBean travellerBean) {
                showToast(R.string.toast_contact_add_success);
                finish();
            }
        }, new QyerErrorAction() {

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);
                // Cancelled requests end silently. Other errors get a helper-built message whose
                // fallback text depends on fromType: 1 gets the add failure text and anything else
                // the modify failure text.
                if (error.isCancelCaused()) {
                    return;
                }
                if (fromType != 1) {
                    showToast(ErrorHelper.getErrorType(TravellerAddOrModifyActivity.this, error,
                            getResources().getString(R.string.toast_contact_modefy_fail)));
                }
                else {
                    showToast(ErrorHelper.getErrorType(TravellerAddOrModifyActivity.this, error,
                            getResources().getString(R.string.toast_contact_add_fail)));
                }
            }
        });

    }

    // 是否为护照编号以EDSPG开头后面加数字
    private boolean isIsPassportNum(String str) {

        Pattern pattern = Pattern.compile("^[EDSPG]\\d+$");

        return pattern.matcher(str).matches();

    }

    // 身份证检验 15 或 18 位
    private boolean isIsSFZtNum(String str) {
        Pattern pattern = Pattern.compile("^([0-9]{17}[0-9X]{1})|([0-9]{15})$");
        return pattern.matcher(str).matches();
    }

    // 是否为大写字母
    private boolean isCaseChar(String str) {
        // Needs at least one character and only A–Z, so an empty string, spaces or lowercase
        // letters all fail. This is why pinyin with spaces is rejected.
        Pattern pattern = Pattern.compile("^[A-Z]+$");
        return pattern.matcher(str).matches();
    }

    private void hideKeyBoard() {
        // The handler is created in initData. Each field may still be null if this runs before
        // initContentView has bound the views.
        if (mSoftInputHandler == null) return;
        if (first_name != null) mSoftInputHandler.hideSoftInput(first_name);
        if (first_name_chart != null) mSoftInputHandler.hideSoftInput(first_name_chart);
        if (second_name != null) mSoftInputHandler.hideSoftInput(second_name);
        if (second_name_chart != null) mSoftInputHandler.hideSoftInput(second_name_chart);
        if (certificate_num != null) mSoftInputHandler.hideSoftInput(certificate_num);
        if (certificate_address != null) mSoftInputHandler.hideSoftInput(certificate_address);
        if (birthday_address != null) mSoftInputHandler.hideSoftInput(birthday_address);
    }

    private DatePickerDialog getBirthDayDialog() {
        try {
            // The Holo light dialog theme is applied through a ContextThemeWrapper. The picker
            // starts at a fixed year until setData moves it to a stored birthday.
            return new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog), onDateSetListener, 1980, 0, 1);
        } catch (Throwable e) {
            return null;
        }
    }

    private DatePickerDialog getCaDialog() {
        try {

            // Starts at the date captured by initCalendar, which is why initData has to run before
            // initContentView builds this dialog.
            return new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog), onCeDateSetListener, year, monthOfYear, dayOfMonth);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Checks each UTF-16 char against the basic CJK block 0x4e00–0x9fa5 and fails on the first one
     * outside it. When the default charset name is not utf-8, the loop is skipped and every name
     * passes.
     */
    private boolean checkIsChinese(String name) {
        String encoding = Charset.defaultCharset().name();
        int length;
        if ("utf-8".equals(encoding.toLowerCase())) {
            length = name.length();
            char[] mychar = new char[length];
            name.getChars(0, name.length(), mychar, 0);
            for (int i = 0; i < length; i++) {
                if (mychar[i] < 0x4e00 || mychar[i] > 0x9fa5) return false;
            }
        }
        return true;
    }

    /**
     * Takes a one-time snapshot of today. The values are not refreshed, so the certificate dialog
     * starts at the day the screen opened.
     */
    private void initCalendar() {
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        monthOfYear = cal.get(Calendar.MONTH);
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 跳转到添加或编辑新旅客信息
     * 
     * @param fromType fromType==1 为新增加旅客
     */
    public static void startActivity(Activity activity, int fromType) {
        Intent intent = new Intent(activity, TravellerAddOrModifyActivity.class);
        intent.putExtra("fromType", fromType);
        activity.startActivity(intent);
    }

    /**
     * fromType doubles as the request code, so callers match onActivityResult against the same
     * number they passed. With fromType 1 the save toggle is hidden and saving always posts, so no
     * bean is returned through the result.
     */
    public static void startActivityforResult(Activity activity, int fromType) {
        Intent intent = new Intent(activity, TravellerAddOrModifyActivity.class);
        intent.putExtra("fromType", fromType);
        activity.startActivityForResult(intent, fromType);
    }

    /**
     * No fromType extra is sent, so it reads as 0; as no result is awaited, the save toggle is hidden.
     */
    public static void startActivityWithEdit(Activity activity, TravellerBean bean) {
        Intent intent = new Intent(activity, TravellerAddOrModifyActivity.class);
        intent.putExtra("travelBean", bean);
        activity.startActivity(intent);
    }

    /**
     * Expects exactly three dash-separated numbers, year then month then day. For example
     * "1990-05-07" gives set(1990, 4, 7), because Calendar months start at 0. Other shapes return
     * null, and non-numeric parts throw NumberFormatException.
     */
    private Calendar getCalendarByInintData(String date) {
        Calendar mCalendar = null;
        String[] time = date.split("-");

        if (time != null && time.length == 3) {
            mCalendar = Calendar.getInstance();
            String year = time[0];
            String month = time[1];
            String day = time[2];
            // Only year, month and day are set, so the time of day stays at whatever
            // Calendar.getInstance returned.
            mCalendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1, Integer.valueOf(day.trim()));
        }

        return mCalendar;
    }

}
