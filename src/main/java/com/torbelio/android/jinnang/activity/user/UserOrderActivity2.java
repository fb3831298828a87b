/*
 * Hosts the user order screen as a single UserOrderFragment placed in its container. Title and
 * data setup are left empty, and startActivity is the way other screens open it.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

public class UserOrderActivity2 extends QyerFragmentActivity {

    private UserOrderFragment userOrderFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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
        // Keeps the existing fragment instance if initContentView runs again on the same activity
        // object.
        if (userOrderFragment == null) {
            userOrderFragment = UserOrderFragment.instantiate(this);
        }
        addFragment(R.id.user_order_fragment_container, userOrderFragment);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, UserOrderActivity2.class);
        activity.startActivity(intent);
    }
}
