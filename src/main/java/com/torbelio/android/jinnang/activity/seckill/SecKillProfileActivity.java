/*
 * Loads a flash-sale profile for the id passed in the intent and fills the contact fields from the
 * returned user info. It shows the traveler widget only when the profile asks for travelers. The
 * confirm button hides the keyboard, validates the form through checkProfileIsAvailable, then
 * posts the join request; on success it opens the join-success screen and finishes. Traveler
 * choices come back from TravelListActivity through onActivityResult into two static lists, and
 * the widget also edits those lists when a row is deleted. initData empties travelersListAdd, but
 * travelersList is not reset there.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.deal.traveler.TravelListActivity;
import com.torbelio.android.jinnang.bean.deal.OrderContacts;
import com.torbelio.android.jinnang.bean.deal.TravelersList;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.bean.seckill.SecKillProfile;
import com.torbelio.android.jinnang.httptask.SecKillHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

public class SecKillProfileActivity extends QaHttpFrameVActivity<SecKillProfile> {

    /**
     * Value 0 serves as the request code for TravelListActivity and as the what code of the join
     * HTTP task; onActivityResult matches the picker result on it.
     */
    private final int               HTTPTASK_WHAT_USER_JOIN = 0;
    private SoftInputHandler        mInputHandler;

    private String                  mId;

    private EditText                mEtName;
    private EditText                mEtPhone;
    private EditText                mEtEmail;
    private EditText                mEtWx;
    private EditText                mEtMessage;
    private SecKillProfileTravelerWidget mContactsWidget;
    private SecKillProfile          mProfile;

    /**
     * Static so SecKillProfileTravelerWidget can remove deleted rows from them directly;
     * travelersListAdd holds the list returned with the "add" flag, travelersList the one returned
     * without it.
     */
    public static TravelersList     travelersListAdd;
    public static TravelersList     travelersList           = new TravelersList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_seckill_profile);
        // Starts the profile load; its request comes from getHttpParamsOnFrameExecute and its
        // result is handled in invalidateContent.
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        mInputHandler = new SoftInputHandler(this);
        // The same id goes into both the profile request and the join request.
        mId = TextUtil.filterNull(getIntent().getStringExtra("id"));
        travelersListAdd = new TravelersList();
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Back goes through the input handler with mEtName rather than calling finish
                // directly, so the soft keyboard is handled before the screen closes.
                mInputHandler.finishActivityBySoftInput(mEtName);
            }
        });
        addTitleMiddleTextView("填写个人信息");
    }

    @Override
    protected void initContentView() {

        getFrameView().setBackgroundColor(getResources().getColor(R.color.qa_bg_app_seckill));

        mEtName = (EditText) findViewById(R.id.etName);
        mEtPhone = (EditText) findViewById(R.id.etPhone);
        mEtEmail = (EditText) findViewById(R.id.etEmail);
        mEtWx = (EditText) findViewById(R.id.etWeChat);
        mEtMessage = (EditText) findViewById(R.id.etMessage);

        View tvConfirm = getLayoutInflater().inflate(R.layout.view_seckill_profile_confirm, null);
        tvConfirm.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // executeSecKillJoin runs inside the posted Runnable after the keyboard is hidden,
                // not directly in the click handler.
                mInputHandler.hideSoftInputPost(mEtName, new Runnable() {
                    @Override
                    public void run() {
                        executeSecKillJoin();
                    }
                });
            }
        });
        ((LinearLayout) findViewById(R.id.llConfirmDiv)).addView(tvConfirm);

        mContactsWidget = new SecKillProfileTravelerWidget(this);
        ((LinearLayout) findViewById(R.id.travel_layout)).addView(mContactsWidget.getContentView());

        mContactsWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
            @Override
            public void onWidgetViewClick(View v) {
                // Passes the ids of existing travelers, the count of newly added ones and the
                // required traveler count; that count falls back to 1 while no profile has loaded.
                TravelListActivity.startTravelListActivityForResult(SecKillProfileActivity.this, HTTPTASK_WHAT_USER_JOIN, mContactsWidget.getUserIdList(),
                        mContactsWidget.getAddListNum(), mProfile == null ? 1 : mProfile.getTraveler_count(), hashCode());
            }
        });
    }

    @Override
    protected void showFailed(int failedCode, String msg) {
        // A failed load still shows the empty form so it can be filled by hand; mProfile stays
        // null, so the traveler checks use a required count of 1.
        showContent();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(SecKillHtpUtil.getSecKillProfile(mId), SecKillProfile.class);
    }

    @Override
    protected boolean invalidateContent(SecKillProfile result) {
        // Kept so the picker and the validation can read traveler_count.
        mProfile = result;

        mEtName.setText(result.getUserinfo().getName());
        mEtPhone.setText(result.getUserinfo().getPhone());
        mEtEmail.setText(result.getUserinfo().getEmail());
        mEtWx.setText(result.getUserinfo().getWeixin_id());
        mEtMessage.setText(result.getUserinfo().getComment());

        // With a count of 0 the widget is gone, and checkProfileIsAvailable skips its traveler
        // checks because it tests this visibility.
        if (result.getTraveler_count() > 0) {
            ViewUtil.showView(mContactsWidget.getContentView());
        } else {
            ViewUtil.goneView(mContactsWidget.getContentView());
        }

        return true;
    }

    //检查用户输入信息
    private OrderContacts checkProfileIsAvailable() {
        // Returns null after showing a toast when any check fails, and the caller treats null as
        // "do not submit". Name, phone and a well-formed email are required; WeChat and message
        // may be empty. Travelers are checked only while the widget is visible: with
        // traveler_count 2 and one row selected, the result is toast_travel_error.
        OrderContacts userinfo = null;
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        boolean isEmail = TextUtil.checkMailFormat(email);
        String wx = mEtWx.getText().toString().trim();
        String message = mEtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.toast_profile_error);
        } else if (TextUtils.isEmpty(phone)) {
            showToast(R.string.toast_profile_error);
        } else if (TextUtils.isEmpty(email)) {
            showToast(R.string.toast_profile_error);
        } else if (!isEmail) {
            showToast(R.string.toast_profile_error);
        } else {
            if (mContactsWidget.getContentView().getVisibility() == View.VISIBLE) {
                if (CollectionUtil.isEmpty(mContactsWidget.getAllSelect())) {
                    showToast(R.string.toast_select_travel);
                    return userinfo;
                }
                // Fewer selected rows than the profile's traveler_count is rejected; more rows
                // pass this check.
                if (mContactsWidget.getAllSelect().size() < (mProfile == null ? 1 : mProfile.getTraveler_count())) {
                    showToast(R.string.toast_travel_error);
                    return userinfo;
                }
            }

            userinfo = new OrderContacts();
            userinfo.setName(name);
            userinfo.setPhone(phone);
            userinfo.setEmail(email);
            userinfo.setWeixin_id(wx);
            userinfo.setComment(message);
        }

        return userinfo;
    }

    //获取新增旅客的 ids，以逗号分隔
    private String getSelectedTravelerIds() {
        // Joins the ids of travelersListAdd with commas and no trailing comma, so ids a, b and c
        // give "a,b,c"; an empty list gives "".
        StringBuffer buffer = new StringBuffer();
        int listSize = CollectionUtil.size(travelersListAdd.getTravelers());
        for (int i = 0; i < listSize; i++) {
            TravellerBean data = travelersListAdd.getTravelers().get(i);
            buffer.append(data.getId());
            if (i != listSize - 1) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    //参与秒杀
    private void executeSecKillJoin() {
        // The request is only sent when validation produced a contacts object.
        OrderContacts userinfo = checkProfileIsAvailable();
        if (userinfo != null) {
            executeHttpTask(HTTPTASK_WHAT_USER_JOIN, SecKillHtpUtil.getSecKillJoin(mId, userinfo), new QyerJsonListener<Object>(Object.class) {
                @Override
                public void onTaskResult(Object object) {
                    SecKillJoinSucActivity.startActivity(SecKillProfileActivity.this, mId);
                    finish();
                }

                @Override
                public void onTaskFailed(int errorType, String errorMsg) {
                    // On failure the screen stays open for another try; a toast appears only when
                    // the server sent a message.
                    if (!TextUtil.isEmpty(errorMsg)) {
                        showToast(errorMsg);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's OK result. With "add" true, the returned travelers go ahead of
        // the ones added earlier: existing [A] plus returned [B] gives [B, A]. Otherwise
        // travelersList is replaced outright by the returned extra, which may be null.
        if (resultCode == Activity.RESULT_OK && requestCode == HTTPTASK_WHAT_USER_JOIN) {
            boolean isAdd = data.getBooleanExtra("add", false);
            ArrayList<TravellerBean> list = new ArrayList<>();
            if (isAdd) {
                TravelersList newList = (TravelersList) data.getSerializableExtra("TravelerListAdd");
                if (newList != null && newList.getTravelers() != null && newList.getTravelers().size() > 0) {
                    list.addAll(newList.getTravelers());
                }
                if (travelersListAdd != null && travelersListAdd.getTravelers() != null && travelersListAdd.getTravelers().size() > 0) {
                    list.addAll(travelersListAdd.getTravelers());
                }
                travelersListAdd.setTravelers(list);
            } else {
                travelersList = (TravelersList) data.getSerializableExtra("TravelerList");
            }
            // Empty or null lists are passed as null, and the widget rebuilds every row from the
            // two lists.
            mContactsWidget.setTravelData(travelersList != null && travelersList.getTravelers() != null && travelersList.getTravelers().size() > 0 ? travelersList.getTravelers() : null, travelersListAdd != null && travelersListAdd.getTravelers() != null && travelersListAdd.getTravelers().size() > 0 ? travelersListAdd.getTravelers() : null);
        }
    }


    /**
     * Launcher; the "id" extra is read back in initData.
     */
    public static void startActivity(Activity activity, String id) {
        Intent intent = new Intent();
        intent.setClass(activity, SecKillProfileActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
