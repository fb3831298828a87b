/*
 * Bottom sheet that shows an icon and a text taken from a UgcExtraInfo, with its window pinned to
 * the bottom. onCreate binds the two views, and each call to show fills them from the info set
 * through setRtInfo, so setRtInfo must come before show for the data to appear.
 */
package com.torbelio.android.jinnang.window.dialog.post;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixletro.ui.view.bottomsheet.JBottomSheetDialog;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcExtraInfo;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class ResponsibleTravelDialog extends JBottomSheetDialog {

    private FrescoImageView mIvTitle;

    private TextView mTvContent;

    private UgcExtraInfo mRtInfo;
    public ResponsibleTravelDialog(@NonNull Context context) {
        super(context);
    }

    public ResponsibleTravelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final View       rootView       = inflateLayout( R.layout.view_ugc_rt_dialog );
        mIvTitle= rootView.findViewById(R.id.ivTitle);
        mTvContent= rootView.findViewById(R.id.tvContent);


        setContentView(rootView);

        // Clearing the sheet container's background leaves only the view_ugc_rt_dialog layout's
        // own background visible.
        getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if(window != null){
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setRtInfo(UgcExtraInfo mRtInfo) {
        this.mRtInfo = mRtInfo;
    }

    @Override
    public void show() {
        // super.show() runs first because the first show triggers onCreate, which assigns mIvTitle
        // and mTvContent; with no info set, the views keep their layout defaults.
        super.show();
        if(mRtInfo != null){
            if(mIvTitle != null){
                mIvTitle.setImageURI(mRtInfo.getIcon());
            }
            if(mTvContent != null){
                mTvContent.setText(mRtInfo.getContent());
            }
        }
    }
}
