/*
 * Two-item dialog for updating the avatar or the cover. initContentView wires both items to one
 * OnUserEditDialogItemClickListener, which receives the dialog so the caller can act on the choice
 * and dismiss it.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torbelio.android.jinnang.R;

public class UserEditDialog extends QaBaseDialog {

    /**
     * One callback per item; the dialog does not dismiss itself after either one.
     */
    public interface OnUserEditDialogItemClickListener {

        void onAvatarItemClick(UserEditDialog dialog);

        void onCoverItemClick(UserEditDialog dialog);
    }

    private OnUserEditDialogItemClickListener mLisn;

    public UserEditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain tvUpdateAvatar and tvUpdateCover, which initContentView uses
        // without null checks.
        setContentView(R.layout.dialog_user_edit);
    }

    @Override
    protected void initContentView() {
        findViewById(R.id.tvUpdateAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set before or after
                // initContentView; without one, clicks do nothing.
                if (mLisn != null) {
                    mLisn.onAvatarItemClick(UserEditDialog.this);
                }
            }
        });
        findViewById(R.id.tvUpdateCover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisn != null) {
                    mLisn.onCoverItemClick(UserEditDialog.this);
                }
            }
        });
    }

    public void setOnUserEditDialogItemClickListener(OnUserEditDialogItemClickListener lisn){
        mLisn = lisn;
    }
}
