/*
 * Form screen that collects one traveller's details: adult or child, sex, Chinese and uppercase
 * Latin names, nationality, birth date and place, and certificate type, number, expiry and place.
 * When a TravellerBean extra is passed, the form is prefilled from it. initData reads the intent
 * extras and sets defaults, and initContentView binds the views, builds the two date dialogs and
 * the certificate-type popup, then calls setData in edit mode. The save button runs postData,
 * which validates the fields in a fixed order and copies them into travel, setting isRight. On
 * success, the bean is either handed back to the caller as a result or posted to the server by
 * submitData.
 */
package com.torbelio.android.jinnang.activity.deal.traveler;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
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
import com.torbelio.android.jinnang.R;
import com.torbelio.android.hotel.bean.user.TravellerBean;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 添加编辑常用联系人
 */
public class TravellerAddAndModefy extends QyerActivity {

    private final int    HTTPTASK_WHAT_SUBMIT_TRAVEL = 1;

    /**
     * Current certificate type code as a string: "1" to "6" for the listed certificate kinds and
     * "99" for the "other" kind, which makes postData skip the number, expiry and place checks. It
     * starts as "1" in initData and changes through the popup or setData.
     */
    private String       Identity_type;
    /**
     * Reused across save presses; postData overwrites its fields only when every check passes, and
     * this object is what gets returned to the caller or submitted.
     */
    TravellerBean        travel                 = new TravellerBean(); // 保存的信息
    /**
     * Flipped by tapping save_common, whose selected state mirrors it; when false and validation
     * passes, saving returns the bean through setResult instead of posting it.
     */
    private boolean      saveCommon             = true; // 是否存为常用联系人
    private FrameLayout  identity_tip_layout;
    private QaTextView   tip_ok, certificate_type, certificate_date, birthday_date, save_common;
    private View         CertificateListView;
    private ImageView    name_label;
    private EditText    first_name, first_name_chart, second_name, second_name_chart, certificate_num, edNationnality,
            certificate_address, birthday_address;
    private ScrollView   travel_scroll;
    RadioGroup           group;
    RadioGroup           gender_group;
    // 区分成人和小孩或者婴儿
    private String       adultText;
    // 区分性别
    private String       sexText;
    /**
     * May be null, because the factory methods swallow any failure while building the dialog; the
     * click handlers check for this before showing it.
     */
    private  DatePickerDialog birthDayDialog;
    private  DatePickerDialog certificateDialog;
    /**
     * Together with isLastClick, limits the uppercase hint toast to the first tap on each
     * Latin-name field for this activity instance.
     */
    private boolean      isFirstClick;
    private boolean      isLastClick;
    // 编辑时传入的旅客信息
    private TravellerBean getTravel;
    /**
     * Read from the "fromType" extra and 0 when absent. A value of 1 hides the save toggle and
     * makes submitData use the add-failed message; any other value makes it use the modify-failed
     * message.
     */
    private int          fromType;
    /**
     * Result of the last postData run, set on every branch of it; the save handler reads it right
     * after calling postData.
     */
    private boolean      isRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout whose views initContentView looks up by id.
        setContentView(R.layout.act_deal_traveler_info_add_modefy);
    }

    @Override
    protected void initData() {
        // Made before any view is bound; hideKeyBoard checks both it and each field for null.
        mSoftInputHandler = new SoftInputHandler(this);
        // Non-null only when a caller put a "travelBean" extra, as startActivityWithEdit does; its
        // presence switches the screen to edit mode, which changes the title, prefills the fields
        // and keeps the id on save.
        getTravel = (TravellerBean) getIntent().getSerializableExtra("travelBean");
        fromType = getIntent().getIntExtra("fromType", 0);
        // "-1" means no sex has been chosen yet; postData rejects it until the gender group sets
        // "1" or "2".
        sexText = "-1";
        // "1" means adult and "0" means child, matching the values the adult radio group writes.
        adultText = "1";
        Identity_type = "1";
        // Stores today's year, zero-based month and day in fields that getCaDialog uses as the
        // certificate dialog's start date, so this must run before that dialog is built in
        // initContentView.
        initCalendar();
    }

    @Override
    protected void initTitleView() {
        addTitleLeftTextView(R.string.cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getTravel was set in initData, so a passed bean selects the edit title here.
        if(getTravel != null){
            addTitleMiddleTextView("编辑旅客信息");
        }else{
            addTitleMiddleTextView("添加新旅客信息");
        }
        addTitleRightTextView(R.string.save, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // postData reports its outcome only through isRight and travel, so the branches
                // below read those fields instead of a return value.
                postData();
                // 不存为常用联系人时直接把旅客信息返回给调用方
                if (!saveCommon && isRight) {
                    // The launch intent itself is reused as the result, so the caller gets back
                    // its own extras plus the filled "travel" bean.
                    Intent intent = getIntent();
                    intent.putExtra("travel", travel);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }else if(isRight){
                    // Reached only when validation passed and the contact is to be saved; on a
                    // failed check postData has already shown a toast and nothing happens here.
                    submitData(travel);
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
        // The sentence-caps flag only hints the keyboard; full uppercasing is enforced by
        // textListener1 and textListener2.
        first_name_chart.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        second_name_chart.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // fromType 1, and a launch that awaits no result, always save as a common contact and hide
        // the toggle, so the direct-return branch in the save handler is never taken for them.
        if(fromType == 1 || getCallingActivity() == null){
            saveCommon = true;
            save_common.setSelected(saveCommon);
            save_common.setVisibility(View.GONE);
        }
        // The birthday picker opens at year 1980, month index 0, day 1, and its upper limit
        // becomes yesterday.
        birthDayDialog = getBirthDayDialog();
        setMaxDate(birthDayDialog);
        // The certificate picker opens at today's date and has no limit set.
        certificateDialog = getCaDialog();
        identity_tip_layout = (FrameLayout) findViewById(R.id.identity_tip_layout);
        tip_ok = (QaTextView) findViewById(R.id.tip_ok);
        // Listeners are attached before setData runs, so the uppercase watchers and the radio
        // listeners also fire while the form is being prefilled.
        setListener();
        initPopWin();
        // Identity_type is still the "1" set in initData here, so the popup starts with position 0
        // selected; setData may move the selection afterwards.
        if (Identity_type!=null && Identity_type.equals("1") && typeWindows != null) {
            typeWindows.setSeletedPosition(0);
        }
        if(getTravel != null){
            setData();
        }
    }
    
    //设置生日可选的最大日期为昨天
    private void setMaxDate(DatePickerDialog birthDayDialog){
    	// Builds yesterday as a date string and parses it back, which gives yesterday at local
    	// midnight in milliseconds.
    	SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd"); 
    	Calendar curCalendar=Calendar.getInstance();
    	// Setting the day to one less relies on Calendar's default lenient rollover: on the 1st of
    	// a month, day 0 becomes the last day of the previous month, and the month and year move
    	// with it.
    	curCalendar.set(curCalendar.DAY_OF_MONTH, curCalendar.get(curCalendar.DAY_OF_MONTH)-1);  
    	int year=curCalendar.get(curCalendar.YEAR);
    	int month=curCalendar.get(curCalendar.MONTH);
    	int day=curCalendar.get(curCalendar.DAY_OF_MONTH);
    	 try {
    		    // Calendar months are zero-based, hence the +1 before formatting; the pattern also
    		    // accepts the unpadded month and day produced here.
    		    Date date=df.parse(year+"-"+(month+1)+"-"+day);
    		    birthDayDialog.getDatePicker().setMaxDate(date.getTime());
    	    } catch(ParseException e) { 
    	         e.printStackTrace(); 
    	    } 
    }

    private CertificateListPopWindow typeWindows;
    /**
     * Builds the certificate-type list once and adds its content view, full size, to the window's
     * decor view; it stays hidden until certificate_type is tapped.
     */
    private void initPopWin() {
    	typeWindows = new CertificateListPopWindow(this);
    	typeWindows.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps are ignored until the popup holds its type list; position indexes into that
				// list.
				if(typeWindows.getCategoryTypes() != null){
					// The chosen item's id becomes Identity_type. Id 99 blanks and disables the
					// certificate fields, and any other id re-enables them with empty text, so
					// switching type discards what was typed.
					Identity_type = String.valueOf(typeWindows.getCategoryTypes().get(position).getId());
					certificate_type.setText(typeWindows.getCategoryTypes().get(position).getTypeName());
					if(Identity_type != null && Identity_type.equals("99")){
						setCertificateFalseStatus();
					}else{
						setCertificateStatus(null);
					}
					// Keeps the popup's highlighted row in step with the choice before the list is
					// hidden.
					typeWindows.setSeletedPosition(position);
					hideView(CertificateListView);
				}
			}  
    	});
    	CertificateListView = typeWindows.getContentView();
    	getExDecorView().addView(CertificateListView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    	hideView(CertificateListView);
    }

    private void setListener() {
        //区分成人
        group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id back from the group rather than using checkedId; any id
                // other than adult or child leaves adultText unchanged.
                int radioButtonId = group.getCheckedRadioButtonId();
                // 根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                if (radioButtonId == R.id.adult) {
                    adultText = "1";
                }
                if (radioButtonId == R.id.child) {
                    adultText = "0";
                }
            }
        });
        //区分性别
        gender_group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same approach as the adult group: boy gives "1", girl gives "2", and any other
                // id leaves sexText as it was.
                int radioButtonId = group.getCheckedRadioButtonId();
                // 根据ID获取RadioButton的实例
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                if (radioButtonId == R.id.boy) {
                    sexText = "1";
                }
                if (radioButtonId == R.id.girl) {
                    sexText = "2";
                }
            }
        });
        // These watchers force the Latin names to uppercase as the user types; see textListener1.
        first_name_chart.addTextChangedListener(textListener1);
        second_name_chart.addTextChangedListener(textListener2);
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
        name_label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the identity tip locks the text fields and the date and type views,
                // until tip_ok reverses this with setClickEnable(true).
                setClickEnable(false);
                identity_tip_layout.setVisibility(View.VISIBLE);
            }
        });
        certificate_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only when the decor view exists and is attached to a
                // window token; otherwise the list is shown without hiding it.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    if (view.getWindowToken() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                showView(CertificateListView);
            }
        });

        certificate_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips a dialog that failed to build, and avoids showing one that is already
                // open.
                if (certificateDialog != null) {
                    if (!certificateDialog.isShowing()) {
                        certificateDialog.show();
                    }
                }
            }
        });

        birthday_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (birthDayDialog != null) {
                    if (!birthDayDialog.isShowing()) {
                        birthDayDialog.show();
                    }
                }
            }
        });
        tip_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                identity_tip_layout.setVisibility(View.GONE);
                setClickEnable(true);
            }
        });

        save_common.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips saveCommon and mirrors it in the view's selected state, which is what the
                // save handler checks.
                if (saveCommon) {
                    saveCommon = false;
                    save_common.setSelected(saveCommon);
                } else {
                    saveCommon = true;
                    save_common.setSelected(saveCommon);
                }
            }
        });

    }

    /**
     * Copies getTravel into the form and into the state fields. Any isadult value other than "1"
     * selects child, and any sex other than "1" selects girl, so a missing sex becomes "2" rather
     * than "-1".
     */
    private void setData() {
        if (getTravel.getIsadult() != null && getTravel.getIsadult().equals("1")) {
            adultText = "1";
            ((RadioButton) group.findViewById(R.id.adult)).setChecked(true);
        } else {
            adultText = "0";
            ((RadioButton) group.findViewById(R.id.child)).setChecked(true);
        }
        if (getTravel.getSex() != null && getTravel.getSex().equals("1")) {
            sexText = "1";
            ((RadioButton) gender_group.findViewById(R.id.boy)).setChecked(true);
        } else {
            sexText = "2";
            ((RadioButton) gender_group.findViewById(R.id.girl)).setChecked(true);
        }
        // Taken from the bean first; the chain below rewrites it only for known codes, so an
        // unknown code is kept as given and the type label is not set.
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
		// Both stored dates are parsed inside one try because getCalendarByInintData lets
		// NumberFormatException through; a bad birthday therefore also skips updating the
		// certificate dialog.
		try {
			if(TextUtil.isNotEmpty(getTravel.getBirthday())){
				Calendar calendar = getCalendarByInintData(getTravel.getBirthday());
				if(calendar != null){
					// The logged month is Calendar's zero-based value, one less than in the stored
					// text.
					LogMgr.d("出生时间：" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
					// updateDate expects a zero-based month, which the Calendar value already is.
					birthDayDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				}
			}
			if(TextUtil.isNotEmpty(getTravel.getIdentity_validity())){
				Calendar calendar = getCalendarByInintData(getTravel.getIdentity_validity());
				if(calendar != null){
					LogMgr.d("证件有效期：" + calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
					certificateDialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        // Codes 1 to 6 map to popup positions 0 to 5, and code 99 maps to position 6. Each known
        // code sets the label, and codes 1 to 6 reload the certificate fields from the bean.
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
        }else if (getTravel.getIdentity_type() != null && getTravel.getIdentity_type().equals("99")) {
            Identity_type = "99";
            certificate_type.setText("其他");
            setCertificateFalseStatus();
            if (typeWindows != null) {
                typeWindows.setSeletedPosition(6);
            }
        }
    }

    // 选择了非“其他”证件后的状态设置
    private void setCertificateStatus(TravellerBean getTravel) {
        // With a bean, the certificate fields get its values back; with null, as when a type is
        // picked in the popup, they are cleared. In both cases the fields are made editable with
        // white backgrounds.
        certificate_type.setBackgroundColor(getResources().getColor(android.R.color.white));
        	if(getTravel != null){
    			certificate_num.setText(getTravel.getIdentity_num());
    		}else{
    			certificate_num.setText("");
    		}
            certificate_num.setEnabled(true);
            certificate_num.setBackgroundColor(getResources().getColor(android.R.color.white));
            if(getTravel != null){
    			certificate_address.setText(getTravel.getIdentity_place());
    		}else{
    			certificate_address.setText("");
    		}
    		certificate_address.setEnabled(true);
    		certificate_address.setBackgroundColor(getResources().getColor(android.R.color.white));
    		
            certificate_date.setEnabled(true);
            if(getTravel != null){
            	certificate_date.setText(getTravel.getIdentity_validity());
    		}else{
    			certificate_date.setText("");
    		}
            certificate_date.setBackgroundColor(getResources().getColor(android.R.color.white));
    }

    // 证件选择其他后状态
    private void setCertificateFalseStatus() {
        // Fields are set to a single space rather than left empty. postData trims the number and
        // place, so for type 99 these are saved empty, while the expiry text is not trimmed and is
        // saved as one space.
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

    // 全局或单个弹出框点击
    private void setClickEnable(boolean isUsed) {
        // Hides the keyboard first so no locked field keeps it open. The EditTexts lose focus and
        // clicks, while the type and date views, which are not in the focus lists, only lose
        // clickability.
        hideKeyBoard();
        // 一旦触发弹框，全局其他地方不可点击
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

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast. The Chinese
     * names must be non-empty and pass checkIsChinese, and the Latin names must be A-Z only. Sex,
     * birth date, nationality, birth place and a type label are also required. The sex check sits
     * between the two Latin-name checks.
     */
    public void postData() {
        String firstName = first_name.getText().toString().trim();
        String firstNameChart = first_name_chart.getText().toString().trim();
        String secondName = second_name.getText().toString().trim();
        String secondNameChart = second_name_chart.getText().toString().trim();
        String certificateNum = certificate_num.getText().toString().trim();
        String certificateAddress = certificate_address.getText().toString().trim();
        String birthdayAddress = birthday_address.getText().toString().trim();
        // Unlike the fields above, these four values are read without trimming.
        String certificateType = certificate_type.getText().toString();
        String certificateDate = certificate_date.getText().toString();
        String birthdayDate = birthday_date.getText().toString();
        String nationnality = edNationnality.getText().toString();
        if (TextUtil.isEmpty(firstName)) {
        	showToast(R.string.toast_contact_first);
        	isRight = false;
        } else if (TextUtil.isNotEmpty(firstName) && !checkIsChinese(firstName)) {
        	showToast(R.string.first_name_hint);
        	isRight = false;
        } else if (TextUtil.isEmpty(secondName)) {
        	isRight = false;
        	showToast(R.string.toast_contact_last);
        } else if (TextUtil.isNotEmpty(secondName) && !checkIsChinese(secondName)) {
        	showToast(R.string.second_name_hint);
        	isRight = false;
        } else if (TextUtil.isEmpty(firstNameChart)) {
        	showToast(R.string.toast_contact_first_en);
        	isRight = false;
        } else if(!isCaseChar(firstNameChart)){
        	showToast("姓的拼音只能输入大写字母");
        	isRight = false;
        	return;
        } else if ( TextUtil.isNotEmpty(sexText) && sexText.equals("-1")) {
       	 	showToast("请选择您的性别");
       	 	isRight = false;
        } else if (TextUtil.isEmpty(secondNameChart)) {
        	isRight = false;
        	showToast(R.string.toast_contact_last_en);
        } else if(!isCaseChar(secondNameChart)){
        	isRight = false;
        	showToast("名的拼音只能输入大写字母");
        	return;
        } else if (TextUtil.isEmpty(birthdayDate)) {
        	showToast(R.string.toast_contact_birth_date);
        	isRight = false;
        } else if (TextUtil.isEmpty(nationnality)) {
        	isRight = false;
        	showToast(R.string.toast_contact_nationnality);
        }else if (TextUtil.isEmpty(birthdayAddress)) {
        	showToast(R.string.toast_contact_birth_add);
        	isRight = false;
        } else if (TextUtil.isEmpty(certificateType)) {
        	isRight = false;
        	showToast(R.string.toast_contact_certificateType);
        } else {
            // 证件类型为“其他”时不校验证件信息
            if (Identity_type!=null && !Identity_type.equals("99")) {
            	// For every type except 99, number, expiry and place are required in that order.
            	// The early returns only stop further checks, because isRight has already been set
            	// to false.
            	if(TextUtil.isEmpty(certificateNum)){
            		isRight = false;
            		showToast(R.string.toast_contact_certificateNum);
            		return;
            	}
                if (TextUtil.isEmpty(certificateDate)) {
                	showToast(R.string.toast_contact_certificateEnd);
                	isRight = false;
                	return;
                }else if (TextUtil.isEmpty(certificateAddress)) {
                	showToast(R.string.toast_contact_certificateAdd);
                	isRight = false;
                	return;
                }
            }
            // Carries the edited traveller's id into the saved bean; in add mode the id of travel
            // is left untouched.
            if(getTravel != null)
            	travel.setId(getTravel.getId());
            travel.setIsadult(adultText);
            travel.setSex(sexText);
            travel.setFirstname(firstName);
            travel.setFirstname_en(firstNameChart);
            travel.setLastname(secondName);
            travel.setLastname_en(secondNameChart);
            travel.setNationnality(nationnality);
            travel.setIdentity_num(certificateNum);
            travel.setIdentity_place(certificateAddress);
            travel.setIdentity_type("" + Identity_type);
            travel.setIdentity_validity(certificateDate);
            travel.setBirth_place(birthdayAddress);
            travel.setBirthday(birthdayDate);
            isRight = true;
        }
    }

    /**
     * Posts the bean as built by DealHtpUtil.AddOrMedefyTraveller and, on success, shows a toast
     * and finishes without setting a result. Nothing is sent while the network is reported
     * unavailable.
     */
    private void submitData(final TravellerBean travel) {
        // 隐藏键盘
    	hideKeyBoard();
        // 网络不可用返回
        if (DeviceUtil.isNetworkDisable()) {
            showToast(com.torbelio.android.jinnang.R.string.toast_common_no_network);
            return;
        }
        QyerRequest<TravellerBean> request = QyerReqFactory.newPost(HttpApi.URL_TRAVELLER_ADD_MODEFY,TravellerBean.class, DealHtpUtil.AddOrMedefyTraveller(travel,""),DealHtpUtil.getBaseHeader());
        // The "submitting" toast is shown through doOnSubscribe, that is, when the request is
        // subscribed.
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
                // Errors caused by cancellation show no toast; other errors get a message chosen
                // by fromType and passed to ErrorHelper.getErrorType with the error.
                if (!error.isCancelCaused()) {
                	if(fromType != 1){
                		showToast(ErrorHelper.getErrorType(TravellerAddAndModefy.this, error,getResources().getString(R.string.toast_contact_modefy_fail)));
                	}else{
                		showToast(ErrorHelper.getErrorType(TravellerAddAndModefy.this, error,getResources().getString(R.string.toast_contact_add_fail)));
                	}
                }

            }
        });
    }

    /**
     * 判断是否是护照号码
     */
    private boolean isIsPassportNum(String num) {
		// Requires one of E, D, S, P or G followed by one or more digits, with nothing else; for
		// example E1234 matches, while e1234 or E alone do not.
		String regex="^[EDSPG]\\d+$";
		Pattern p=Pattern.compile(regex);
		Matcher m=p.matcher(num);
		return m.matches();
	}
	/**
	 * 判断是否是身份证号码
	 */
	private boolean isIsSFZtNum(String num){
		// With matches(), the whole input must be either 17 digits followed by a digit or X, or
		// exactly 15 digits.
		String regex = "^([0-9]{17}[0-9X]{1})|([0-9]{15})$";
		Pattern p=Pattern.compile(regex);
		Matcher m=p.matcher(num);
		return m.matches();
	}
	private boolean isCaseChar(String strEnter){
		// Accepts one or more characters from A to Z only; empty text, spaces, digits, lowercase
		// and accented letters all fail.
		String regex="^[A-Z]+$";
		Pattern p=Pattern.compile(regex);
		Matcher m=p.matcher(strEnter);
		return m.matches();
	}

    /**
     * Keeps the Latin first name uppercase. onTextChanged detaches the watcher, rewrites the text
     * uppercased and reattaches it, so its own setText does not re-enter it. afterTextChanged
     * warns when the text still fails isCaseChar.
     */
    TextWatcher textListener1 = new TextWatcher() {
        public void afterTextChanged(Editable edt) {
            try {
            	String temp = edt.toString().toUpperCase();
				// Because isCaseChar rejects empty text, clearing the field also triggers the
				// warning toast.
				if( !isCaseChar(temp)){
					ToastUtil.showToast("请输入大写字母");
				}
			} catch (Exception e) {
			}
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	first_name_chart.removeTextChangedListener(this);
        	first_name_chart.setText(s.toString().toUpperCase());
            // The cursor always moves to the end, even after an edit in the middle of the text.
            first_name_chart.setSelection(s.toString().length());
            first_name_chart.addTextChangedListener(this);
        }

    };
    /**
     * Same behaviour as textListener1, applied to the Latin given-name field.
     */
    TextWatcher textListener2 = new TextWatcher() {

        public void afterTextChanged(Editable edt) {

        	try {
            	String temp = edt.toString().toUpperCase();
				if(!isCaseChar(temp)){
					ToastUtil.showToast("请输入大写字母");
				}
			} catch (Exception e) {
			}
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	second_name_chart.removeTextChangedListener(this);
        	second_name_chart.setText(s.toString().toUpperCase());
            second_name_chart.setSelection(s.toString().length());
            second_name_chart.addTextChangedListener(this);
        }

    };
	// 隐藏键盘
	private void hideKeyBoard() {
		// Asks the handler to hide the soft input for each bound EditText; the null checks let
		// this run safely before the views are bound.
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

	private DatePickerDialog getBirthDayDialog() {
		DatePickerDialog birthDayDialog = null;
		try {
			// Uses a Holo light dialog theme. Any exception or error during construction is
			// swallowed and null is returned, which callers must handle.
			birthDayDialog = new DatePickerDialog(new ContextThemeWrapper(this,android.R.style.Theme_Holo_Light_Dialog), onDateSetListener, 1980, 0, 1);
		} catch (Exception e) {
		} catch (Throwable e) {
		}
		return birthDayDialog;
	}
	
	private DatePickerDialog getCaDialog(){
		DatePickerDialog caDialog = null;
		try {
			// Starts at the date captured by initCalendar; construction failures are swallowed
			// here as well, returning null.
			caDialog = new DatePickerDialog(new ContextThemeWrapper(this,android.R.style.Theme_Holo_Light_Dialog), onCeDateSetListener, year, monthOfYear, dayOfMonth);
		} catch (Exception e) {
		} catch (Throwable e) {
		}
		return caDialog;
	}

	OnDateSetListener onCeDateSetListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// DatePicker months are zero-based, so one is added. Month and day are zero-padded, so
			// month index 2 and day 7 give the suffix -03-07, the year-month-day form that
			// getCalendarByInintData splits.
			monthOfYear +=1;
			String dayText = "";
			if(dayOfMonth < 10){
				dayText = "0" + dayOfMonth;
			}else{
				dayText =  "" + dayOfMonth;
			}
			String monthText = "";
			if(monthOfYear < 10){
				monthText = "0" + monthOfYear;
			}else{
				monthText = "" + monthOfYear;
			}
			String ceDate = year + "-" + monthText + "-" +dayText;
			certificate_date.setText(ceDate);
			// The dialog is cancelled only after the formatted text has been written to
			// certificate_date.
			certificateDialog.cancel();
		}
	};
	
	OnDateSetListener onDateSetListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Same formatting as the certificate listener, but writing to birthday_date, whose
			// text postData saves as the birthday.
			monthOfYear +=1;
			String dayText = "";
			if(dayOfMonth < 10){
				dayText = "0" + dayOfMonth;
			}else{
				dayText =  "" + dayOfMonth;
			}
			String monthText = "";
			if(monthOfYear < 10){
				monthText = "0" + monthOfYear;
			}else{
				monthText = "" + monthOfYear;
			}
			String birthDate = year + "-" + monthText + "-" +dayText;
			birthday_date.setText(birthDate);
			birthDayDialog.cancel();
		}
	};

    /**
     * 判断字符串是否全部由中文字符组成（仅在系统编码为utf-8时检查）
     *
     * @param str
     * @return true 全部为中文字符或系统编码不是utf-8 false 含有非中文字符
     */
    private boolean checkIsChinese(String str) {
        // When the default charset is not UTF-8, every string passes. Otherwise each char must lie
        // between U+4E00 and U+9FA5, so any ASCII letter, digit, space or dot fails, while an
        // empty string passes.
        if ("utf-8".equals(Charset.defaultCharset().name().toLowerCase())) {// 当前系统编码为utf-8
            char[] ch = new char[str.length()];
            str.getChars(0, str.length(), ch, 0);
            for (char ch1 : ch) {
                if (ch1 < '\u4e00' || ch1 > '\u9fa5') {// 采用Unicode编码方案
                    return false;
                }
            }
        }
        return true;
    }

	/**
	 * Today's date, set by initCalendar, with a zero-based month; getCaDialog reads these as the
	 * certificate picker's start date.
	 */
	int year;
	int monthOfYear;
	int dayOfMonth;

	private void initCalendar() {
		// 当前的年月日
		Calendar currentCalendar = Calendar.getInstance();
		year = currentCalendar.get(Calendar.YEAR);
		monthOfYear = currentCalendar.get(Calendar.MONTH);
		dayOfMonth = currentCalendar.get(Calendar.DAY_OF_MONTH);
	}


    /**
     * Launches without expecting a result, so the save toggle is hidden and a valid save always
     * posts to the server.
     */
    public static void startActivity(Activity activity, int fromType) {
        Intent intent = new Intent(activity, TravellerAddAndModefy.class);
        intent.putExtra("fromType", fromType);
        activity.startActivity(intent);
    }
    /**
     * fromType doubles as the request code for matching the result; when it is not 1, the save
     * toggle is shown and the bean can be returned without posting.
     */
    public static void startActivityforResult(Activity activity, int fromType) {
        Intent intent = new Intent(activity, TravellerAddAndModefy.class);
        intent.putExtra("fromType", fromType);
        activity.startActivityForResult(intent, fromType);
    }
    public static void startActivityWithEdit(Activity activity, TravellerBean travel) {
        // Edit-mode entry; the bean travels under "travelBean", which initData reads.
        Intent intent = new Intent(activity, TravellerAddAndModefy.class);
        // No fromType is passed here, so it reads as 0; as no result is awaited, the save toggle is hidden.
        intent.putExtra("travelBean", travel);
        activity.startActivity(intent);
    }

	/**
	 * 通过给定的日期字符串（年-月-日）取得Calendar
	 */
	private Calendar getCalendarByInintData(String initDateTime) {
		// Returns null unless the text splits on "-" into exactly three parts. Each part is
		// trimmed and parsed, and a non-number throws NumberFormatException to the caller. A
		// middle part of 5, for example, becomes month index 4.
		Calendar calendar = null;
		// 按“-”拆分日期字符串，必须为年、月、日三段
		String[] dateArray = initDateTime.split("-");
		if (dateArray != null && dateArray.length == 3) {
			// Starts from the current instant, so the time of day is kept; only year, month and
			// day are replaced.
			calendar = Calendar.getInstance();
			// 从字符串中读取年月日
			String yearStr = dateArray[0];
			String monthStr = dateArray[1];
			String dayStr = dateArray[2];
			int currentYear = Integer.valueOf(yearStr.trim()).intValue();
			// 月份从0开始计算
			int currentMonth = Integer.valueOf(monthStr.trim()).intValue() - 1;
			int currentDay = Integer.valueOf(dayStr.trim()).intValue();

			calendar.set(currentYear, currentMonth, currentDay);
		}
		return calendar;
	}
	/**
	 * Created in initData; hideKeyBoard does nothing while this is still null.
	 */
	SoftInputHandler mSoftInputHandler;
	
}
