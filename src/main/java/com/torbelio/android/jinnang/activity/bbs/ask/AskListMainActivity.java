/*
 * Shows a three-tab question screen: a regional or latest ask list, the user's questions and the
 * user's answers. initData turns the launch bundle's country or city name into the first tab
 * label. initContentView wires the search box and installs the tabs built by getTabTexts and
 * getTabFragments, and onClickTabTriggered sends logged-out users to login instead of opening the
 * two personal tabs. A broadcast receiver registered in onCreate and removed in onDestroy
 * refreshes those fragments on login and when a question, same-ask entry or answer is added.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerActivity;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.event.UmengEvent;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AskListMainActivity extends QaTabViewPagerActivity implements UmengEvent {

    public static final int REQ_ADD_ASK_CODE = 1001;
    /**
     * These three action strings are also registered by AskListMainH5Activity, so one broadcast
     * refreshes both screens.
     */
    public static final String ACTION_NEW_QUESTION_ADDED = "ACTION_NEW_QUESTION_ADDED";
    public static final String ACTION_NEW_SAME_ASK_ADDED = "ACTION_NEW_SAME_ASK_ADDED";
    public static final String ACTION_NEW_ANSWER_ADDED = "ACTION_NEW_ANSWER_ADDED";

    private Bundle mBundle;
    /**
     * Stays null when the launch bundle is empty, which makes getTabTexts fall back to the
     * latest-answer label.
     */
    private StringBuilder mTabName;
    private AskListFragement mAskListFragement;
    private UserAskFragment mUserAskFragment;
    private UserAskListFragment mUserAskListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout llroot = (LinearLayout) ViewUtil.inflateLayout(R.layout.act_bbs_ask_ask_list);

        View view = onCreateContentWithTab();
        llroot.addView(view);
        setContentView(llroot);

        // Registered last in onCreate, after the tab content has been built and added to the root
        // layout.
        registerBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterBroadcastReceiver();
    }

    @Override
    protected void initData() {
        mBundle = getIntent().getExtras();
        // Every launcher in this class puts a bundle, so getExtras is not null here;
        // startActivity(Activity) passes an empty one, which leaves mTabName null.
        if (mBundle.isEmpty()) {
            return;
        }

        mTabName = new StringBuilder(TextUtil.filterNull(mBundle.getString("countryName")));

        String cityName = TextUtil.filterNull(mBundle.getString("cityName"));
        // A non-empty city name replaces the country name, so a city launch labels the tab by
        // city, while startActivityByCountry passes an empty city and keeps the country.
        if (TextUtil.isNotEmpty(cityName)) {
            mTabName.replace(0, mTabName.length(), cityName);
        }
        // Names longer than five characters are cut to five plus "...": a seven-character name
        // ABCDEFG becomes ABCDE..., and the ask label is then appended below.
        if (mTabName.length() > 5) {
            mTabName.replace(0, mTabName.length(), mTabName.substring(0, 5)).append("...");
        }

        mTabName.append(getString(R.string.bbs_ask));
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.bbs_ask);
    }

    @Override
    protected void initContentView() {
        findViewById(R.id.tvInputQuestion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskListMainActivity.this.onUmengEvent("Asklistsearch");
                QyerSearchActivity.startActivity(AskListMainActivity.this, 3);
            }
        });

        // Swiping is off, so tabs change only through tab clicks, which is where the login check
        // in onClickTabTriggered applies.
        setViewPagerScrollEnabled(false);
        setTabAndFragment(getTabTexts(), getTabFragments(), 0, true);
    }

    protected List<String> getTabTexts() {
        List<String> tabTexts = new ArrayList<>();
        tabTexts.add(mTabName == null ? getString(R.string.bbs_latest_answer) : mTabName.toString());
        tabTexts.add(getString(R.string.bbs_my_question));
        tabTexts.add(getString(R.string.user_answer_wo));
        return tabTexts;
    }


    protected List<Fragment> getTabFragments() {
        // The three fragments are kept in fields because the broadcast receiver reloads them
        // directly.
        mAskListFragement = AskListFragement.newInstance(this, mBundle, true, true);
        mUserAskFragment = UserAskFragment.newInstance(this, mBundle);
        // The user id is read here and set again on a login broadcast, so a user who logs in from
        // this screen gets their own answers.
        mUserAskListFragment = (UserAskListFragment) UserAskListFragment.newInstanceByUserReplyAsk(this, mBundle, QaApplication.getUserManager().getUserId(), true);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mAskListFragement);
        fragments.add(mUserAskFragment);
        fragments.add(mUserAskListFragment);
        return fragments;
    }

    @Override
    protected boolean onClickTabTriggered(int position) {
        switch (position) {
            // Tabs 1 and 2 are the user's questions and answers; when logged out, login is started
            // and false is returned instead of true, while tab 0 goes to the base handling.
            case 1:
            case 2:
                if (QaApplication.getUserManager().isLogin()) {
                    return true;
                }
                LoginActivity.startActivity(this);
                return false;
            default:
                return super.onClickTabTriggered(position);
        }
    }

    /******************************* Broadcast **********************************/
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while the activity is finishing are dropped, so fragments being
            // torn down are not reloaded.
            if (isFinishing()) {
                return;
            }
            String action = intent.getAction();
            if ("android.intent.qa.action.login".equals(action)) {
                if (QaApplication.getUserManager().isLogin()) {
                    // Only the questions tab reloads now; the answers fragment just gets the new
                    // user id in its arguments, to be read when it next loads.
                    mUserAskFragment.reload();
                    mUserAskListFragment.getArguments().putString("userId", QaApplication.getUserManager().getUserId());
                }
            } else if ("android.intent.qa.action.login.out".equals(action)) {
                // 登出时不做处理
            } else if (ACTION_NEW_QUESTION_ADDED.equals(action)) {
                // New questions and same-ask entries reload separate parts of the user's question
                // fragment, and a new answer reloads the answer list.
                mUserAskFragment.reloadAsk();
            } else if (ACTION_NEW_SAME_ASK_ADDED.equals(action)) {
                mUserAskFragment.reloadSameAsk();
            } else if (ACTION_NEW_ANSWER_ADDED.equals(action)) {
                mUserAskListFragment.reload();
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        //登录成功
        myIntentFilter.addAction("android.intent.qa.action.login");
        //登出成功
        myIntentFilter.addAction("android.intent.qa.action.login.out");
        //新问题加入
        myIntentFilter.addAction(ACTION_NEW_QUESTION_ADDED);
        //同城同行加入
        myIntentFilter.addAction(ACTION_NEW_SAME_ASK_ADDED);
        //新答案加入
        myIntentFilter.addAction(ACTION_NEW_ANSWER_ADDED);
        // A failed registration is swallowed, leaving the screen without live refresh rather than
        // crashing.
        try {
            registerReceiver(mReceiver, myIntentFilter);
        } catch (Exception e) {
        }
    }

    private void unRegisterBroadcastReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, such as after a failed registration; the catch ignores it.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 按国家开启
     *
     * @param activity
     * @param countryId
     * @param countryName
     */
    public static void startActivityByCountry(Activity activity, String countryId, String countryName) {
        // Country launch: city fields are empty and isCountry is true.
        startActivity(activity, countryId, countryName, "", "", true);
    }

    /**
     * 按城市开启
     *
     * @param activity
     * @param countryId
     * @param countryName
     * @param cityId
     * @param cityName
     */
    public static void startActivityByCity(Activity activity, String countryId, String countryName, String cityId, String cityName) {
        startActivity(activity, countryId, countryName, cityId, cityName, false);
    }

    /**
     * 按城市开启
     *
     * @param activity
     * @param cityId
     * @param cityName
     */
    public static void startActivityByCity(Activity activity, String cityId, String cityName) {
        // This overload leaves the country fields empty, so the tab label comes from the city name
        // alone.
        startActivity(activity, "", "", cityId, cityName, false);
    }

    /**
     * Builds the bundle that initData reads and that is passed unchanged to all three fragments.
     */
    private static void startActivity(Activity activity, String countryId, String countryName, String cityId, String cityName, boolean isCountry) {
        Intent intent = new Intent(activity, AskListMainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("countryId", countryId);
        bundle.putString("countryName", countryName);
        bundle.putString("cityId", cityId);
        bundle.putString("cityName", cityName);
        bundle.putBoolean("isCountry", isCountry);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startActivity(final Activity activity) {
        Intent intent = new Intent(activity, AskListMainActivity.class);
        // An empty bundle keeps getExtras non-null while making initData return early, so the
        // first tab shows the latest answers.
        intent.putExtras(new Bundle());
        activity.startActivity(intent);
    }
}
