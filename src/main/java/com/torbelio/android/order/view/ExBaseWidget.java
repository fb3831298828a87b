/*
 * Holds one content view for a host activity and gives subclasses the activity's strings, intent,
 * toasts and visibility helpers. The lifecycle methods and onActivityResult are empty hooks, so
 * the host has to call them itself and subclasses override the ones they need. Clicks go outward
 * through two separate listener slots, and each is called only when it has been set.
 */
package com.torbelio.android.order.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * A piece of an order or hotel screen: one content view owned by an activity, with the
 * activity's lifecycle handed on and its clicks reported to a listener.
 */
public class ExBaseWidget {

    private Activity mActivity;
    private View mContentView;
    private OnWidgetViewClickListener mWidgetViewClickLisn;
    private OnViewClickListener mViewClickLisn;

    public ExBaseWidget(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setContentView(View view) {
        mContentView = view;
    }

    /**
     * The params are set on the view because a view inflated with no parent carries none of its
     * root layout_ attributes.
     */
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        mContentView = view;
    }

    public void setContentView(int layoutResId) {
        setContentView(inflateLayout(layoutResId));
    }

    public void setContentView(int layoutResId, ViewGroup.LayoutParams params) {
        setContentView(inflateLayout(layoutResId), params);
    }

    /**
     * With a null root the inflater returns the layout's root view unattached, and that view's
     * layout_ attributes are not applied.
     */
    protected View inflateLayout(int layoutResId) {
        return LayoutInflater.from(mActivity).inflate(layoutResId, null);
    }

    /**
     * With a non-null root the inflater attaches the inflated view to root and returns root, not
     * the inflated view.
     */
    protected View inflateLayout(int layoutResId, ViewGroup root) {
        return LayoutInflater.from(mActivity).inflate(layoutResId, root);
    }

    /**
     * Returns null until a content view is set, so lookups made before setContentView get null.
     */
    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public String getString(int resId) {
        return mActivity.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return mActivity.getString(resId, formatArgs);
    }

    public Intent getIntent() {
        return mActivity.getIntent();
    }

    /**
     * A missing activity counts as finishing, so a callback can check this one call before it
     * touches views.
     */
    public boolean isActivityFinishing() {
        return mActivity == null || mActivity.isFinishing();
    }

    protected void showToast(int resId) {
        Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    protected void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    protected void hideView(View view) {
        // INVISIBLE keeps the view's space in the layout; goneView below gives that space up.
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    protected void goneView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setOnWidgetViewClickListener(OnWidgetViewClickListener lisn) {
        mWidgetViewClickLisn = lisn;
    }

    public void setOnViewClickListener(OnViewClickListener lisn) {
        mViewClickLisn = lisn;
    }

    protected void callbackWidgetViewClickListener(View v) {
        if (mWidgetViewClickLisn != null) {
            mWidgetViewClickLisn.onWidgetViewClick(v);
        }
    }

    protected void callbackOnViewClickListener(View v) {
        if (mViewClickLisn != null) {
            mViewClickLisn.onViewClick(v);
        }
    }

    public interface OnWidgetViewClickListener {
        void onWidgetViewClick(View v);
    }

    public interface OnViewClickListener {
        void onViewClick(View view);
    }
}
