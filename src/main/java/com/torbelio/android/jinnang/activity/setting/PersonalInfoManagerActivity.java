/*
 * Menu screen with two entries, passenger info and common contact info, each opening its own list
 * when the user is logged in. Logged-out taps start the login flow without requesting a result, so
 * after logging in the user comes back here and taps again.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.traveler.TravelListSwipActivity;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.lib.activity.QyerActivity;

public class PersonalInfoManagerActivity extends QyerActivity implements View.OnClickListener {

    private TextView tv_passenger_info;
    private TextView tv_common_info;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalInfoManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_personal_info);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.user_common_info_add);
        // Elevation of 4 dp is converted to pixels for the current screen density.
        getTitleView().setElevation(DensityUtil.dip2px(this, 4));
    }

    @Override
    protected void initContentView() {
        tv_passenger_info = (TextView) findViewById(R.id.tv_passenger_info);
        tv_common_info = (TextView) findViewById(R.id.tv_common_info);
        tv_passenger_info.setOnClickListener(this);
        tv_common_info.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Login state is checked on every click, and both entries share the same logged-out
        // fallback.
        User user = QaApplication.getUserManager().getUser();
        switch (id) {
            case R.id.tv_passenger_info:
                if (user.isLogin()) {
                    TravelListSwipActivity.startActivity(this);
                } else {
                    LoginActivity.startActivity(this);
                }
                break;
            case R.id.tv_common_info:
                if (user.isLogin()) {
                    ContactActivity.startActivity(this);
                } else {
                    LoginActivity.startActivity(this);
                }
                break;
        }
    }

    /**
     * Nothing to load for this screen.
     */
    @Override
    protected void initData() {

    }
}
