/*
 * Opens a screen titled with the user article string and fills its frame with a
 * UserProfileArticleRvFragment for one user. startActivityByUserTa is the way in and puts the id
 * under 'userId'. initData reads that id back, and initContentView passes it to the fragment.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.user.UserProfileArticleRvFragment;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

/**
 * The board articles of another user, in one list.
 */
public class UserArticleActivity extends QyerFragmentActivity {

    private String mUserId;

    public static void startActivityByUserTa(Activity activity, String uid) {
        Intent intent = new Intent(activity, UserArticleActivity.class);
        intent.putExtra("userId", uid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_aframe_fragment_frame);
    }

    @Override
    protected void initData() {
        mUserId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.user_article_ta);
    }

    @Override
    protected void initContentView() {
        // mUserId is null if the activity was started without the extra, and the fragment receives
        // it as it is.
        addFragment(R.id.fl_common_Content, UserProfileArticleRvFragment.newInstance(this, mUserId));
    }
}
