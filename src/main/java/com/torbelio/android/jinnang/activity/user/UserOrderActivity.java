/*
 * Container screen with no title bar that hosts a single UserOrderFragment in
 * user_order_fragment_container; it reads no extras.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

public class UserOrderActivity extends QyerFragmentActivity {

    private UserOrderFragment userOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before content is added, so it comes before
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_order_2);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        // Reuses the fragment already held in the field instead of creating a new one.
        if (userOrderFragment == null) {
            userOrderFragment = UserOrderFragment.instantiate(UserOrderActivity.this);
        }
        addFragment(R.id.user_order_fragment_container, userOrderFragment);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, UserOrderActivity.class);
        activity.startActivity(intent);
    }

}
