/*
 * Hosts UserFavDealFragment alone in a single frame layout under a back-enabled title bar.
 * startActivity opens it directly, with no login check and no extras.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.UserFavDealFragment;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

public class UserFavDealActivity extends QyerFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_aframe_fragment_frame);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(getString(R.string.user_order_fav_wo));
    }

    @Override
    protected void initContentView() {
        // The fragment goes into the layout's frame set in onCreate, so that layout must contain
        // fl_common_Content.
        addFragment(R.id.fl_common_Content, UserFavDealFragment.instantiate(this));
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, UserFavDealActivity.class);
        activity.startActivity(intent);
    }
}
