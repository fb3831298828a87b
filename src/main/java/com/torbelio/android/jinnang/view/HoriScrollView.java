/*
 * Fills the inherited horizontal container mLlDiv with image tiles, one per item, each showing the
 * item's photo and title. Each tile comes from an inflated item layout in which both the image and
 * the text view are forced to the requested width and height. The listener is read when a tap
 * happens, so it may be set before or after the tiles are built. Calls append tiles after any that
 * are already there.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.autoscrollviewpager.BaseImgInfo;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.ArrayList;

/**
 * 从真正的横向滚动<BR>
 */
public class HoriScrollView<T extends BaseImgInfo> extends HoriScrollViewBase {

    public HoriScrollView(Context context) {
        super(context);
    }

    /**
     * Uses a default tile size of 78 x 66 dp, converted to pixels; an empty list adds nothing.
     */
    public void invalidateImgView(ArrayList<T> cates) {
        if (CollectionUtil.isEmpty(cates)) {
            return;
        }

        for (int i = 0; i < cates.size(); i++) {
            mLlDiv.addView(initImgView(cates.get(i), DensityUtil.dip2px(78), DensityUtil.dip2px(66)));
        }
    }

    /**
     * Same as the default overload, but the width and height are taken as pixels from the caller.
     */
    public void invalidateImgView(ArrayList<T> cates, int width, int height) {
        if (CollectionUtil.isEmpty(cates)) {
            return;
        }

        for (int i = 0; i < cates.size(); i++) {
            mLlDiv.addView(initImgView(cates.get(i), width, height));
        }
    }

    private View initImgView(final T t, int width, int height) {
        // Inflated without a parent, so the root's XML layout params are not applied; they are
        // replaced below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_hori_scroll_img, null);
        FrescoImageView sdvCateCover = (FrescoImageView) view.findViewById(R.id.sdvCateCover);
        TextView tvCateName = (TextView) view.findViewById(R.id.tvCateName);
        // The casts require the image and text views to sit directly in a RelativeLayout in the
        // item layout.
        RelativeLayout.LayoutParams fivLP = (RelativeLayout.LayoutParams) sdvCateCover.getLayoutParams();
        fivLP.width = width;
        fivLP.height = height;
        RelativeLayout.LayoutParams tvLP = (RelativeLayout.LayoutParams) tvCateName.getLayoutParams();
        // The title view gets exactly the same box as the image.
        tvLP.width = width;
        tvLP.height = height;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtil.dip2px(10);
        // Wrapping params plus a 10 dp right margin space the tiles inside the horizontal
        // LinearLayout.
        view.setLayoutParams(layoutParams);

        sdvCateCover.setImageURI(t.getPhoto());
        tvCateName.setText(t.getTitle());
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(t);
                }
            }
        });
        return view;
    }

    /**
     * This listener is separate from the base class's private listener, which only the check
     * buttons use.
     */
    private OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<V extends BaseImgInfo> {
        void onItemClick(V model);
    }
}
