/*
 * Shows a text dialog with a loading indicator centred in the content frame. The constructor reads
 * an optional loading drawable from the context theme. getLoadingView turns that drawable into an
 * ImageView, or falls back to the shared JLoadingView, and initContentView adds the result at 30dp
 * square. onStart and onStop start and stop the animation only when the view is an ImageView
 * holding an AnimationDrawable; other loading views are not touched.
 */
package com.torbelio.android.order.dialog.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixletro.R;
import com.ixletro.ui.view.JLoadingView;
import com.ixletro.utils.DensityUtil;

public class QaTextProgressDialog extends QaTextDialog {

    /**
     * -1 means the theme gives no loading drawable; the constructor replaces it with a resource id
     * when one is found.
     */
    private int         LOADING_RES_ID = -1;
    private View   mLoadingView;

    public QaTextProgressDialog(Context context) {
        super(context);
        TypedArray array = context.obtainStyledAttributes(R.styleable.Theme);
        LOADING_RES_ID = array.getResourceId(R.styleable.Theme_loadingView, -1);
        // A TypedArray must be recycled after use; the id has already been copied out of it.
        array.recycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(com.torbelio.order.R.layout.qyorder_dialog_qa_text_progress);
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        FrameLayout fl = (FrameLayout) findViewById(com.torbelio.order.R.id.flContent);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DensityUtil.dip2px(getContext(), 30),
                DensityUtil.dip2px(getContext(), 30));
        params.gravity = Gravity.CENTER;

        mLoadingView = getLoadingView();
        // flContent must exist in the layout, or this call throws a NullPointerException.
        fl.addView(mLoadingView, params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mLoadingView stays null until initContentView runs, and instanceof is false for null, so
        // a start before that does nothing.
        if (mLoadingView instanceof ImageView) {
            Drawable drawable = ((ImageView) mLoadingView).getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLoadingView instanceof ImageView) {
            Drawable drawable = ((ImageView) mLoadingView).getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    public View getLoadingView(){
        if(LOADING_RES_ID == -1){//默认全局设置的loading 样式
            return JLoadingView.get(getContext());
        }
        // Each call builds a new ImageView, so only the view stored in initContentView is the one
        // the start and stop hooks act on.
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(LOADING_RES_ID);
        return iv;
    }
}
