/*
 * Full-screen tip dialog that shows a given text. Tapping the OK view or the ll_dialog container
 * closes it. The text comes in through the constructor and is applied once in onCreate, so the
 * dialog keeps the text it was created with.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

public class ShareUserTipsDialog extends Dialog {
    private String text;

    public ShareUserTipsDialog(Context context, String text) {
        super(context, R.style.ex_theme_dialog);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_user_profile_share_tips);
        Window window = getWindow();
        // The window is made to fill the screen, overriding the theme's size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        // Both the OK view and the container dismiss, so a tap on either closes the tip.
        findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUserTipsDialog.this.dismiss();

            }
        });
        findViewById(R.id.ll_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUserTipsDialog.this.dismiss();
            }
        });
        // The view with id iv_share is cast to a TextView and receives the text; null text leaves
        // it blank.
        TextView tvTitle = (TextView) findViewById(R.id.iv_share);
        tvTitle.setText(text);

    }
}
