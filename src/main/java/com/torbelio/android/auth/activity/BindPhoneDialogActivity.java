/*
 * Dialog-style activity with two buttons. Either button closes it, and only tvOK starts the next
 * screen before finishing.
 */
package com.torbelio.android.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbelio.android.auth.R;

/**
 * Asks a signed-in user without a phone number to bind one; "bind" opens LoginBindPhoneActivity.
 */
public class BindPhoneDialogActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_phone_dialog);
        // Touches outside don't dismiss it, so only the two buttons end it.
        setFinishOnTouchOutside(false);
        findViewById(R.id.tvOK).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvOK) {
            LoginBindPhoneActivity.startActivity(this, false);
        }
        // Reached for both buttons, so cancel just closes the dialog.
        finish();
    }

    /**
     * Started from an Activity context, so no new-task flag is needed.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BindPhoneDialogActivity.class));
    }
}
