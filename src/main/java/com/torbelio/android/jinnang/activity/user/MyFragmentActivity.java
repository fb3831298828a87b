/*
 * Hosts the moment list for one user. startActivity passes the user id as the "userId" extra,
 * initData reads it back and then places a UserProfileMomentRvFragment for that id into
 * flContainer.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.jinnang.R;

public class MyFragmentActivity extends BaseUiActivity {

    private UserProfileMomentRvFragment momentRvFragment;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_fragment);
    }

    @Override
    protected void initTitleView() {
        // The title's "more" action is disabled before the base title setup runs; the custom back
        // button and a centre image are added afterwards.
        disableTitleMore();
        super.initTitleView();

        addTitleLeftView(R.drawable.ic_back_black, v -> MyFragmentActivity.this.onBackPressed());
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.ic_ugc_detail_title);
        addTitleMiddleView(iv, null);
    }

    @Override
    protected void initData() {
        getIntentData();
        initFragment();
    }

    /**
     * If the extra is missing, mUserId is null and is still passed to the fragment.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("userId");
    }


    private void initFragment() {
       // replace rather than add means any fragment already in flContainer is swapped out instead
       // of stacked.
       momentRvFragment = (UserProfileMomentRvFragment) UserProfileMomentRvFragment.newInstance(this, mUserId, 0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.flContainer, momentRvFragment);
        ft.commit();

    }


    public static void startActivity(Activity activity, String userId) {
        Intent intent = new Intent(activity, MyFragmentActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }
}
