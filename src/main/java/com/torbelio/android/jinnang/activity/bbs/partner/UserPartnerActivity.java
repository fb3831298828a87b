/*
 * Shows a user's partner posts, with the title chosen by whether the user is viewing their own
 * posts or someone else's. Both start methods pass the user id and that flag in the intent, and
 * initData reads them back. initContentView adds one fragment, for published posts. getTabTexts
 * and getTabFragments describe a published tab and a replied tab for the same user.
 */
package com.torbelio.android.jinnang.activity.bbs.partner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaTabViewPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class UserPartnerActivity extends QaTabViewPagerActivity {
    private String mUserId;

    private boolean mIsUserSelf;

    /**
     * Opens the screen for the current user's own posts.
     */
    public static void startActivityByUserSelf(Activity activity, String uid) {
        startActivity(activity, uid, true);
    }

    /**
     * Opens the screen for another user's posts.
     */
    public static void startActivityByUserTa(Activity activity, String uid) {
        startActivity(activity, uid, false);
    }

    /**
     * The "userId" and "isUserSelf" extras written here are the ones initData reads.
     */
    private static void startActivity(Activity activity, String uid, boolean isUserSelf) {
        final Intent intent = new Intent(activity, UserPartnerActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("isUserSelf", isUserSelf);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_aframe_fragment_frame);
    }

    @Override
    protected void initData() {
        // A missing flag defaults to false, which gives the title for another user's posts.
        mIsUserSelf = getIntent().getBooleanExtra("isUserSelf", false);
        mUserId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initTitleView() {
        if (mIsUserSelf) {
            addTitleMiddleTextViewWithBack(R.string.user_company_wo);
        } else {
            addTitleMiddleTextViewWithBack(R.string.user_company_ta);
        }
    }

    @Override
    protected void initContentView() {
        // Only the published-posts list is placed into fl_common_Content here.
        addFragment(R.id.fl_common_Content, UserPartnerListFragment.newInstanceByUserPartner(this, mUserId, mIsUserSelf));
    }

    protected List<String> getTabTexts() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.publish_company));
        list.add(getString(R.string.reply_company));
        return list;
    }

    /**
     * The fragment order matches getTabTexts: index 0 holds published posts and index 1 holds
     * replied posts.
     */
    protected List<Fragment> getTabFragments() {
        final List<Fragment> list = new ArrayList<Fragment>();
        list.add(UserPartnerListFragment.newInstanceByUserPartner(this, mUserId, mIsUserSelf));
        list.add(UserPartnerListFragment.newInstanceByUserReplyPartner(this, mUserId, mIsUserSelf));
        return list;
    }

}
