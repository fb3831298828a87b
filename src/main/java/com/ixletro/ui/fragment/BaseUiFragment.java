/*
 * Wraps each fragment's content in a FrameLayout it creates, so subclasses call setContentView
 * instead of returning a view from onCreateView. Adding content runs the templates initData and
 * then initContentView, once per created view. Visibility from a ViewPager hint, from show and
 * hide, and from resume is merged in dispatchVisible, which reports only real changes and the
 * first appearance. Lifecycle events go to a BehaviorSubject that the RxLifecycle bind methods
 * read, and requestPermissions wraps RxPermissions.
 */
package com.ixletro.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The fragment base: a content frame filled by setContentView, which runs the templates initData and
 * initContentView; tells when the fragment first shows and when it shows or hides afterwards.
 */
public abstract class BaseUiFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a bind made
     * mid-lifecycle knows the current state. Start-side events are emitted after the super call
     * and end-side ones before it.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    protected FrameLayout mContentParent;
    private View mContentView;
    /**
     * Never reset, so onFragmentFirstVisible runs once per instance, even when the view is
     * recreated.
     */
    private boolean mIsFirstVisible = true;
    private int mLabelResId;
    /**
     * Reset in onDestroyView so that a recreated view runs initData and initContentView again.
     */
    private boolean mTemplateDone;
    private boolean mIsFragmentVisible;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new frame is made each time the view is created; content is added to it through
        // setContentView.
        mContentParent = new FrameLayout(inflater.getContext());
        mContentParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mContentParent;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    /*=================================== template ==================================*/

    protected void initData() {
    }

    protected void initContentView() {
    }

    public void setContentView(int layoutResId) {
        // The frame is passed as parent only so the layout's own width and height are read;
        // attachToRoot false leaves the adding to the View overload.
        setContentView(LayoutInflater.from(getActivity()).inflate(layoutResId, getContentParent(), false));
    }

    public void setContentView(View view) {
        FrameLayout parent = getContentParent();
        // The old view is removed first, so the frame holds a single content view.
        if (mContentView != null) {
            parent.removeView(mContentView);
        }
        mContentView = view;
        if (view == parent) {
            // a fragment that inflates its own content parent shows it as it is
            onInitTemplate();
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only width and height carry over, so margins and gravity from the view's own params are
        // not kept; content without layout params fills the frame.
        FrameLayout.LayoutParams flp = lp == null ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(lp.width, lp.height);
        // Index 0 keeps the content beneath views added later, such as the loading and tip layers.
        parent.addView(view, 0, flp);
        onInitTemplate();
    }

    /** Runs the subclass templates once the content view stands. */
    protected void onInitTemplate() {
        // Calling setContentView again on the same view swaps the content without rerunning the
        // templates.
        if (mTemplateDone) {
            return;
        }
        mTemplateDone = true;
        initData();
        initContentView();
    }

    public FrameLayout getContentParent() {
        // If this is asked for before onCreateView, the frame is made here from the activity.
        if (mContentParent == null) {
            mContentParent = new FrameLayout(getActivity());
        }
        return mContentParent;
    }

    public View getContentView() {
        return mContentView;
    }

    public FrameLayout.LayoutParams getContentViewLp() {
        // Content added through setContentView always has FrameLayout params; this is null before
        // any content is set.
        return (FrameLayout.LayoutParams) mContentView.getLayoutParams();
    }

    public View findViewById(int id) {
        // Searches the whole frame, so views in the tip and loading layers are found too.
        return mContentParent == null ? null : mContentParent.findViewById(id);
    }

    public View inflateLayout(int layoutResId) {
        // With no root, the layout's own root layout params are dropped.
        return LayoutInflater.from(getActivity()).inflate(layoutResId, null);
    }

    public View inflateLayout(int layoutResId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(getActivity()).inflate(layoutResId, root, attachToRoot);
    }

    public void setBackgroundColor(int color) {
        getContentParent().setBackgroundColor(color);
    }

    public int getColorInt(int colorResId) {
        return ContextCompat.getColor(getActivity(), colorResId);
    }

    public boolean isFinishing() {
        Activity activity = getActivity();
        // A detached fragment counts as finishing.
        return activity == null || activity.isFinishing();
    }

    public int checkSelfPermission(String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), permission);
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void showToast(int resId) {
        if (getActivity() != null) Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        if (getActivity() != null) Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkEnable() {
        // Needs an attached activity, since getActivity is used without a null check.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) getActivity()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives false.
        return info != null && info.isConnected();
    }

    public void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        if (view != null) view.setVisibility(View.INVISIBLE);
    }

    public void goneView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    /** The page title of this fragment in an ExFragmentPagerAdapter. */
    public void setLabel(int labelResId) {
        mLabelResId = labelResId;
    }

    public int getLabel() {
        return mLabelResId;
    }

    /*=================================== visibility ==================================*/

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before content exists, or while the fragment is not resumed, the hint is only stored;
        // onResume reports the state later.
        if (mContentView != null && isResumed()) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mContentView != null && isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    private void dispatchVisible(boolean visible) {
        // Repeated values are dropped, so hint, hidden and resume calls that report the same state
        // fire once. Example: in a ViewPager, a page hinted visible before resume gets nothing at
        // that point. onResume then dispatches true, calling onFragmentFirstVisible and
        // onFragmentVisibleChanged(true). Swiping away dispatches false, and coming back calls
        // only onFragmentVisibleChanged(true).
        if (visible == mIsFragmentVisible) {
            return;
        }
        mIsFragmentVisible = visible;
        // The first-visible callback runs before the change callback.
        if (visible && mIsFirstVisible) {
            mIsFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChanged(visible);
    }

    /** Called once, the first time the fragment shows to the user. */
    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChanged(boolean isVisible) {
    }

    protected boolean isFirstVisible() {
        return mIsFirstVisible;
    }

    protected boolean isFragmentVisible() {
        return mIsFragmentVisible;
    }

    /*=================================== lifecycle ==================================*/

    @NonNull
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        // asObservable hides the subject, so callers cannot push events into it.
        return mLifecycleSubject.asObservable();
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that pairs with the one current at subscription, such as
        // DESTROY_VIEW for CREATE_VIEW.
        return RxLifecycleAndroid.bindFragment(mLifecycleSubject);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(FragmentEvent.START);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(FragmentEvent.RESUME);
        // Covers the first display and returns from the background; the fragment counts as visible
        // only if both the pager hint and the hidden state allow it.
        if (mContentView != null && getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        // End-side events go out before super, so bound streams stop while the fragment is still
        // in its current state.
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        mTemplateDone = false;
        // Clearing the content makes the visibility callbacks wait until new content is set.
        mContentView = null;
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Asks for the permissions; once the user has answered, emits the permission state, on which isGranted tells
     * each one.
     */
    public io.reactivex.Observable<RxPermissions> requestPermissions(String... permissions) {
        final RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Needs an attached activity. The Boolean from request, true only when every permission
        // was granted, is replaced with the RxPermissions instance. This stream is RxJava 2,
        // unlike the lifecycle stream.
        return rxPermissions.request(permissions).map(granted -> rxPermissions);
    }
}
