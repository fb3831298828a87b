/*
 * Shows one image full screen: startActivity puts the image URL in the "avatar_url" extra, and
 * initContentView gives that string to the PhotoView.
 */
package com.torbelio.android.jinnang.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.view.photoview.PhotoView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.lib.activity.QyerActivity;

public class OnePhotoViewActivity extends QyerActivity {

    @BindView(R.id.pvAvatar)
    PhotoView mPvAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_one_photo_view);
    }

    @Override
    protected void initTitleView() {
        // Black status bar with a back button in the title.
        setStatusBarColor(getResources().getColor(R.color.black));
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        // Binding must come before mPvAvatar is used.
        ButterKnife.bind(this);
        mPvAvatar.setImageUri(getIntent().getStringExtra("avatar_url"));
    }

    @Override
    protected void initData() {
    }

    /**
     * Starts this screen from the given activity with the image URL to display.
     */
    public static void startActivity(Activity activity, String avatarUrl) {
        Intent intent = new Intent();
        intent.putExtra("avatar_url", avatarUrl);
        intent.setClass(activity, OnePhotoViewActivity.class);
        activity.startActivity(intent);
    }
}
