/*
 * Header widget for a feed group that shows a picture, a title and a content text. onInitView
 * binds the three views from the supplied content view, and invalidateContent fills them in.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class FeedGroupHeaderWidget extends ExViewWidget {

    @BindView(R.id.fivPic)
    FrescoImageView mFivPic;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvContent)
    TextView mTvContent;


    public FeedGroupHeaderWidget(Activity rootActivity, View contentView) {
        super(rootActivity, contentView);
    }

    @Override
    protected void onInitView(View contentView, Object... args) {
        ButterKnife.bind(this, contentView);
    }

    /**
     * Only valid after onInitView has bound the views; the picture URI is passed along with the
     * screen width to FrescoImageView.
     */
    public void invalidateContent(String pic, String title, String content){

        mFivPic.setImageURI(pic, DeviceUtil.getScreenWidth());
        mTvTitle.setText(title);
        mTvContent.setText(content);

    }

}
