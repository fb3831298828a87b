/*
 * Shows a user's questions and answers in two tabs. The uid and the self flag come in the launch
 * intent. The flag only picks the title, while the uid goes to both tab fragments. initContentView
 * builds those fragments and hands them to setTabAndFragment with the first tab selected.
 */
package com.torbelio.android.jinnang.activity.bbs.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的问答：他提的问题、他回答过的问题两个标签。
 */
public class UserAskActivity extends QaTabViewPagerActivity {

    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_SELF = "self";

    public static void startActivityByUserSelf(Activity activity, String uid) {
        start(activity, uid, true);
    }

    public static void startActivityByUserTa(Activity activity, String uid) {
        start(activity, uid, false);
    }

    private static void start(Activity activity, String uid, boolean self) {
        Intent intent = new Intent(activity, UserAskActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_SELF, self);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithTab();
    }

    @Override
    protected void initTitleView() {
        // The self flag defaults to false, so an intent without it gets the other-user title.
        addTitleMiddleTextViewWithBack(getIntent().getBooleanExtra(EXTRA_SELF, false)
                ? R.string.user_ask_title_self : R.string.user_ask_title_ta);
    }

    @Override
    protected void initContentView() {
        String uid = getIntent().getStringExtra(EXTRA_UID);
        List<String> tabs = new ArrayList<>();
        tabs.add(getString(R.string.user_ask_tab_question));
        tabs.add(getString(R.string.user_ask_tab_answer));
        List<Fragment> fragments = new ArrayList<>();
        // The fragment order must match the tab titles above: questions asked first, then answers.
        fragments.add(UserAskFragment.newInstanceByUser(this, uid));
        // A null argument bundle makes the factory start from an empty one, and true makes the
        // answers list load as soon as it is created.
        fragments.add(UserAskListFragment.newInstanceByUserReplyAsk(this, null, uid, true));
        setTabAndFragment(tabs, fragments, 0, true);
    }
}
