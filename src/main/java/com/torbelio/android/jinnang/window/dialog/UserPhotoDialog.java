/*
 * Offers two choices, taking a photo or picking an image from the album, as the top and bottom
 * text rows of a two-button layout. initContentView labels both rows and forwards taps to the
 * listener set by setOnUserEditDialogItemClickListener, doing nothing when no listener is set.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

/**
 * 拍照对话框
 */
public class UserPhotoDialog extends QaBaseDialog {
    public interface OnPhotoEditDialogItemClickListener {
        public void onPhotoItemClick(UserPhotoDialog dialog);

        public void onAlbumItemClick(UserPhotoDialog dialog);
    }

    private OnPhotoEditDialogItemClickListener mLisn;

    public UserPhotoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_twobtn_select);
    }

    @Override
    protected void initContentView() {
        // These lookups need the content view set in onCreate first; otherwise findViewById
        // returns null and setText throws.
        TextView tvTop = findViewById(R.id.tv_top);
        tvTop.setText("拍照");
        tvTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mLisn) {
                    mLisn.onPhotoItemClick(UserPhotoDialog.this);
                }
            }
        });

        TextView tvBottom = findViewById(R.id.tv_bottom);
        tvBottom.setText("从相册里选择图片");
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mLisn) {
                    mLisn.onAlbumItemClick(UserPhotoDialog.this);
                }
            }
        });
    }

    /**
     * Can be called at any time: the click handlers read mLisn when the tap happens, so a later
     * change takes effect on the next tap.
     */
    public void setOnUserEditDialogItemClickListener(OnPhotoEditDialogItemClickListener lisn) {
        mLisn = lisn;
    }

}
