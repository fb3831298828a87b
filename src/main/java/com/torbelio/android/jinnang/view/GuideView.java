/*
 * Shows one guide page. The constructor inflates view_guide into this frame and keeps the image id
 * and start flag. show() then sets that image as the Fresco placeholder and reveals the start text
 * only for a start page, and setStartClick wires that text's tap handler.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class GuideView extends FrameLayout implements QaDimenConstant {

    private FrescoImageView mIvMain;
    private TextView mTvStart;
    private int mMainImageResId;
    private boolean isStart;

    public GuideView(Context context, int resId, boolean isStart) {
        super(context);
        this.mMainImageResId = resId;
        this.isStart = isStart;

        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view and returns this, so the
        // cast holds and the lookups search this view.
        FrameLayout view = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_guide, this);
        mIvMain = (FrescoImageView) view.findViewById(R.id.ivBg);
        mTvStart = (TextView) view.findViewById(R.id.tvStart);
    }

    public void show() {
        // Any failure in setting the placeholder is printed and ignored, so the start text is
        // still shown.
        try {
            mIvMain.getHierarchy().setPlaceholderImage(mMainImageResId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A false flag never hides the start text; its visibility is then whatever the layout
        // declares.
        if (isStart) {
            mTvStart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works any time after construction, before or after show, because the views are found in the
     * constructor.
     */
    public void setStartClick(OnClickListener l) {
        mTvStart.setOnClickListener(l);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

}
