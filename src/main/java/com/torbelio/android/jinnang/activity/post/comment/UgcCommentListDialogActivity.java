/*
 * Hosts UgcCommentListDialogFragment in an otherwise empty activity so any screen can open the
 * comment list as a dialog by calling startActivity with a post id. initContentView creates the
 * fragment, hands it the id from the intent and shows it, and activity results are forwarded to
 * the fragment. When the fragment is dismissed the activity finishes 250 ms later, with enter and
 * exit transitions turned off.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ixletro.ui.activity.BaseUiActivity;
import com.ixletro.utils.StatusBarUtil;
import com.torbelio.android.jinnang.R;

public class UgcCommentListDialogActivity extends BaseUiActivity {

    private UgcCommentListDialogFragment mDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ugc_comment_list_dialog);
    }

    /**
     * Results of screens launched from the fragment arrive here first; forwarding lets the
     * fragment act on them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDialogFragment != null) {
            mDialogFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        StatusBarUtil.setTranslucent(this, 0);
        // The status bar is made translucent while the translucent navigation flag is cleared.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mDialogFragment = new UgcCommentListDialogFragment();
        mDialogFragment.setPostId(getIntent().getStringExtra("id"));
        mDialogFragment.setOnDismissListener(new UgcCommentListDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Finishing is posted on the content view after a 250 ms delay rather than
                // immediately.
                getContentView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 250);
            }
        });
        mDialogFragment.show(getSupportFragmentManager(), "dialog");

    }

    /**
     * The "id" extra must match the key initContentView reads.
     */
    public static void startActivity(Activity activity, String postId) {
        Intent intent = new Intent(activity, UgcCommentListDialogActivity.class);
        intent.putExtra("id", postId);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
